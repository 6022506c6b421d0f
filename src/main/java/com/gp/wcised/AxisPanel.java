/*
 * Builds an AWT form for editing one ExAxisStyle and keeps the form and the style in step in both
 * directions. The constructor creates every widget through its lazy getter, places each one with
 * absolute bounds, registers one IvjEventHandler on all of them and joins the radio buttons into
 * three CheckboxGroups. setStyle and apply copy the style's fields into the widgets and work out
 * which controls are enabled. User edits then arrive through the handler, which writes the
 * matching style field and calls Changed(). Both directions share the single object returned by
 * getStyle(), which is created empty on first use if none was set.
 */
package com.gp.wcised;

import com.gp.webcharts3D.model.ExAxisStyle;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class AxisPanel extends Panel {
	/**
	 * The style being edited. setStyle stores the caller's reference here and the handlers write
	 * into that same object, so the caller sees each edit in it directly.
	 */
	private ExAxisStyle vExAxisStyle;
	private Checkbox ivjcbIsAbsolute = null;
	private Checkbox ivjcbMLlabels = null;
	private java.awt.Label ivjLabel1 = null;
	private java.awt.Label ivjLabel2 = null;
	private java.awt.Label ivjLabel3 = null;
	private java.awt.Label ivjLabel4 = null;
	private java.awt.Label ivjLabel5 = null;
	private Checkbox ivjrbAri = null;
	private Checkbox ivjrbCategory = null;
	private Checkbox ivjrbGeo = null;
	private Checkbox ivjrbLog = null;
	private Checkbox ivjrbNormal = null;
	private Checkbox ivjrbValue = null;
	private TextField ivjtxtBase = null;
	private TextField ivjtxtLabelCount = null;
	private TextField ivjtxtMax = null;
	private TextField ivjtxtMin = null;
	private TextField ivjtxtTitle = null;
	/**
	 * Three radio groups, as joined in the constructor: Category/Value, Normal/Logarithmic and
	 * Arithmetic/Geometric.
	 */
	private CheckboxGroup ivjCheckboxGroup1 = null;
	private CheckboxGroup ivjCheckboxGroup2 = null;
	private CheckboxGroup ivjCheckboxGroup3 = null;

	/**
	 * One listener serves every widget. It compares the event source by identity with each
	 * getter's result, which works because a getter returns the same cached instance after its
	 * first call. Item events pass through the connEtoC wrappers, which catch any Throwable. Text
	 * events call the handlers directly, so their exceptions are not caught here.
	 */
	class IvjEventHandler implements ItemListener, TextListener {
		public void itemStateChanged(ItemEvent e) {
			if (e.getSource() == AxisPanel.this.getcbIsAbsolute())
				connEtoC6(e);
			if (e.getSource() == AxisPanel.this.getrbCategory())
				connEtoC7(e);
			if (e.getSource() == AxisPanel.this.getrbValue())
				connEtoC8(e);
			if (e.getSource() == AxisPanel.this.getrbNormal())
				connEtoC9(e);
			if (e.getSource() == AxisPanel.this.getrbLog())
				connEtoC10(e);
			if (e.getSource() == AxisPanel.this.getrbAri())
				connEtoC11(e);
			if (e.getSource() == AxisPanel.this.getrbGeo())
				connEtoC12(e);
			if (e.getSource() == AxisPanel.this.getcbMLlabels())
				connEtoC13(e);

		}

		;

		/**
		 * Each text change writes its value straight into the style; see the individual handlers
		 * for how empty or unparsable text is treated.
		 */
		public void textValueChanged(TextEvent e) {
			if (e.getSource() == AxisPanel.this.gettxtTitle())
				txtTitle_TextValueChanged(e);
			if (e.getSource() == AxisPanel.this.gettxtLabelCount())
				txtLabelCount_TextValueChanged(e);
			if (e.getSource() == AxisPanel.this.gettxtBase())
				txtBase_TextValueChanged(e);
			if (e.getSource() == AxisPanel.this.gettxtMin())
				txtMin_TextValueChanged(e);
			if (e.getSource() == AxisPanel.this.gettxtMax())
				txtMax_TextValueChanged(e);
		}

		;
	}

	;
	/**
	 * Created once per panel and shared by all thirteen listening widgets.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private BeveledPanel ivjBeveledPanel1 = null;
	private BeveledPanel ivjBeveledPanel2 = null;
	private BeveledPanel ivjBeveledPanel3 = null;

	/**
	 * Every getter follows this lazy pattern: it builds the object on the first call and caches it
	 * in its field. A Throwable thrown during creation is handed to DesignXml.handleChildException
	 * instead of propagating.
	 */
	private CheckboxGroup getCheckboxGroup2() {
		if (ivjCheckboxGroup2 == null) {
			try {
				ivjCheckboxGroup2 = new java.awt.CheckboxGroup();
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjCheckboxGroup2;
	}

	/**
	 * Same lazy creation as getStyle, but construction failures go to
	 * DesignXml.handleChildException. Both methods share vExAxisStyle, so whichever one creates
	 * the style, the other then returns it.
	 */
	private ExAxisStyle getExAxisStyle1() {
		if (vExAxisStyle == null) {
			try {
				vExAxisStyle = new ExAxisStyle();
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return vExAxisStyle;
	}

	/**
	 * Geometric choice of the log-variant group; its bounds are relative to BeveledPanel2, which
	 * uses a null layout.
	 */
	Checkbox getrbGeo() {
		if (ivjrbGeo == null) {
			try {
				ivjrbGeo = new Checkbox();
				ivjrbGeo.setName("rbGeo");
				ivjrbGeo.setBackground(new java.awt.Color(192, 192, 192));
				ivjrbGeo.setLabel("Geometric");
				ivjrbGeo.setBounds(25, 63, 82, 14);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjrbGeo;
	}

	/**
	 * Stores the raw text, so clearing the field stores an empty string rather than null; apply,
	 * in the other direction, shows a null title as empty text.
	 */
	public void txtTitle_TextValueChanged(TextEvent arg1) {
		getStyle().title = gettxtTitle().getText();
		Changed();
	}

	/**
	 * Empty text leaves base unchanged. Text that fails to parse, such as "2,5", is ignored
	 * silently, so base keeps its last parsed value. Changed() runs in every case.
	 */
	public void txtBase_TextValueChanged(TextEvent arg1) {
		String s = gettxtBase().getText();
		if (s.length() > 0) {
			try {
				// Double parsing trims surrounding whitespace and accepts exponent forms, so " 1e3
				// " stores 1000.0.
				getStyle().base = new Double(s).doubleValue();
			} catch (Exception e) {
			}
		}
		Changed();
	}

	/**
	 * Same rules as the base field: empty or unparsable text keeps the previous scaleMin, and
	 * Changed() still runs.
	 */
	public void txtMin_TextValueChanged(TextEvent arg1) {
		String s = gettxtMin().getText();
		if (s.length() > 0) {
			try {
				getStyle().scaleMin = new Double(s).doubleValue();
			} catch (Exception e) {
			}
		}
		Changed();
	}

	/**
	 * Routes the Arithmetic button's event to its handler. Any Throwable the handler raises goes
	 * to DesignXml.handleChildException instead of reaching the AWT event thread.
	 */
	void connEtoC11(ItemEvent arg1) {
		try {
			this.rbAri_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}

	/**
	 * TextEvent overload with the same name; it routes to the max handler behind the same
	 * catch-all.
	 */
	private void connEtoC11(TextEvent arg1) {
		try {
			this.txtMax_TextValueChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}

	/**
	 * Lazily creates an empty ExAxisStyle, so handlers that fire before setStyle still have an
	 * object to write into. A later setStyle replaces it, and edits made before then stay in the
	 * replaced object.
	 */
	public ExAxisStyle getStyle() {
		if (vExAxisStyle == null)
			vExAxisStyle = new ExAxisStyle();

		return vExAxisStyle;
	}

	/**
	 * Scale frame that holds the Normal/Logarithmic and Arithmetic/Geometric buttons together with
	 * the base label and field.
	 */
	private BeveledPanel getBeveledPanel2() {
		if (ivjBeveledPanel2 == null) {
			try {
				ivjBeveledPanel2 = new BeveledPanel();
				ivjBeveledPanel2.setName("BeveledPanel2");
				ivjBeveledPanel2.setLayout(null);
				ivjBeveledPanel2.setBackground(new java.awt.Color(192, 192, 192));
				ivjBeveledPanel2.setLabel("Scale");
				ivjBeveledPanel2.setInsets(new java.awt.Insets(1, 16, 1, 1));
				ivjBeveledPanel2.setBounds(106, 27, 111, 108);
				// These nested getBeveledPanel2() calls return the field assigned just above,
				// because it is no longer null, so they do not recurse again.
				getBeveledPanel2().add(getrbNormal(), getrbNormal().getName());
				getBeveledPanel2().add(getrbLog(), getrbLog().getName());
				getBeveledPanel2().add(getrbAri(), getrbAri().getName());
				getBeveledPanel2().add(getrbGeo(), getrbGeo().getName());
				getBeveledPanel2().add(getLabel2(), getLabel2().getName());
				getBeveledPanel2().add(gettxtBase(), gettxtBase().getName());
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjBeveledPanel2;
	}

	/**
	 * Takes the reference itself, not a copy, and pushes its values into the widgets at once. If
	 * null is passed, getStyle inside apply creates a fresh empty style.
	 */
	public void setStyle(ExAxisStyle style) {
		vExAxisStyle = style;
		apply();
	}

	Checkbox getcbIsAbsolute() {
		if (ivjcbIsAbsolute == null) {
			try {
				ivjcbIsAbsolute = new Checkbox();
				ivjcbIsAbsolute.setName("cbIsAbsolute");
				ivjcbIsAbsolute.setBackground(new java.awt.Color(192, 192, 192));
				ivjcbIsAbsolute.setLabel("IsAbsolute");
				ivjcbIsAbsolute.setBounds(7, 20, 91, 15);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjcbIsAbsolute;
	}

	Checkbox getrbValue() {
		if (ivjrbValue == null) {
			try {
				ivjrbValue = new Checkbox();
				ivjrbValue.setName("rbValue");
				ivjrbValue.setBackground(new java.awt.Color(192, 192, 192));
				ivjrbValue.setLabel("Value");
				ivjrbValue.setBounds(6, 32, 68, 14);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjrbValue;
	}

	/**
	 * Changes only whether the Value button is enabled; the style's axisType is left as it is.
	 */
	public void rbValueSetEnabled(boolean enabled) {
		getrbValue().setEnabled(enabled);
		Changed();
	}

	private Checkbox getcbMLlabels() {
		if (ivjcbMLlabels == null) {
			try {
				ivjcbMLlabels = new Checkbox();
				ivjcbMLlabels.setName("cbMLlabels");
				ivjcbMLlabels.setBackground(new java.awt.Color(192, 192, 192));
				ivjcbMLlabels.setLabel("Mutli-line labels");
				ivjcbMLlabels.setBounds(107, 160, 107, 17);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjcbMLlabels;
	}

	/**
	 * Copies the style into every widget, then recomputes the enabled states. Calling setState on
	 * an AWT Checkbox fires no ItemEvent, so no item handler runs here, and the enabling logic at
	 * the end has to be applied explicitly.
	 */
	public void apply() {
		gettxtTitle().setText(getStyle().title == null ? "" : getStyle().title);
		gettxtLabelCount().setText(Integer.toString(getStyle().labelCount));
		// Numbers are shown through Double.toString, so a base of 10 appears as "10.0".
		gettxtBase().setText(Double.toString(getStyle().base));
		gettxtLabelCount().setText(Integer.toString(getStyle().labelCount));
		gettxtMin().setText(Double.toString(getStyle().scaleMin));
		gettxtMax().setText(Double.toString(getStyle().scaleMax));
		getcbIsAbsolute().setState(getStyle().bIsAbsolute);

		// axisType: 0 = category, 1 = value; scaleType: 0 = normal, 1 = arithmetic, 2 = geometric
		getrbCategory().setState(getStyle().axisType == ExAxisStyle.AXIS_GROUP);
		// Category and Value are set as complements: every axisType other than AXIS_GROUP selects
		// Value.
		getrbValue().setState(getStyle().axisType != ExAxisStyle.AXIS_GROUP);
		getrbNormal().setState(getStyle().scaleType == ExAxisStyle.SCALE_NORMAL);
		// Logarithmic is on for every scaleType except SCALE_NORMAL. Arithmetic and Geometric are
		// each on only when scaleType equals their own constant.
		getrbLog().setState(getStyle().scaleType != ExAxisStyle.SCALE_NORMAL);
		getrbAri().setState(getStyle().scaleType == ExAxisStyle.SCALE_LOG_AR);
		getrbGeo().setState(getStyle().scaleType == ExAxisStyle.SCALE_LOG_GM);

		getcbMLlabels().setState(getStyle().bMultiLineLabel);

		// Min and max are editable only for an absolute range. The log variants and the base are
		// editable only for a log scale.
		gettxtMin().setEnabled(getStyle().bIsAbsolute);
		gettxtMax().setEnabled(getStyle().bIsAbsolute);
		// Normal/Log follow the axis type, while Arithmetic, Geometric and Base follow logScale
		// alone. Example: axisType AXIS_GROUP with scaleType SCALE_LOG_GM leaves Normal and Log
		// disabled but Arithmetic, Geometric and Base enabled.
		boolean valueAxis = getStyle().axisType != ExAxisStyle.AXIS_GROUP;
		getrbNormal().setEnabled(valueAxis);
		getrbLog().setEnabled(valueAxis);
		boolean logScale = getStyle().scaleType != ExAxisStyle.SCALE_NORMAL;
		getrbAri().setEnabled(logScale);
		getrbGeo().setEnabled(logScale);
		gettxtBase().setEnabled(logScale);

	}

	/**
	 * Sets the log-variant enablement from the Value button, then sets this component's name to a
	 * new empty string. Failures go to DesignXml.handleChildException.
	 */
	private void connEtoM1(ItemEvent arg1) {
		try {
			this.enableLogScaleType();
			this.setName(new java.lang.String());
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}

	private CheckboxGroup getCheckboxGroup3() {
		if (ivjCheckboxGroup3 == null) {
			try {
				ivjCheckboxGroup3 = new java.awt.CheckboxGroup();
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjCheckboxGroup3;
	}

	private java.awt.Label getLabel2() {
		if (ivjLabel2 == null) {
			try {
				ivjLabel2 = new java.awt.Label();
				ivjLabel2.setName("Label2");
				ivjLabel2.setText("Base:");
				ivjLabel2.setBackground(new java.awt.Color(192, 192, 192));
				ivjLabel2.setBounds(25, 82, 37, 13);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjLabel2;
	}

	TextField gettxtBase() {
		if (ivjtxtBase == null) {
			try {
				ivjtxtBase = new TextField();
				ivjtxtBase.setName("txtBase");
				ivjtxtBase.setBackground(new java.awt.Color(255, 255, 255));
				ivjtxtBase.setBounds(65, 78, 35, 21);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjtxtBase;
	}

	/**
	 * Reads the checkbox itself rather than the event, so the style follows the box on both check
	 * and uncheck. Min and max are editable only while the box is checked.
	 */
	public void cbIsAbsolute_ItemStateChanged(ItemEvent arg1) {
		getStyle().bIsAbsolute = getcbIsAbsolute().getState();
		gettxtMin().setEnabled(getStyle().bIsAbsolute);
		gettxtMax().setEnabled(getStyle().bIsAbsolute);
		Changed();
	}

	/**
	 * Selecting Normal disables the log variants and the base but leaves their selection and the
	 * stored base untouched. Choosing Logarithmic again therefore restores the earlier variant
	 * through rbLog_ItemStateChanged.
	 */
	public void rbNormal_ItemStateChanged(ItemEvent arg1) {
		getStyle().scaleType = ExAxisStyle.SCALE_NORMAL;

		getrbAri().setEnabled(false);
		getrbGeo().setEnabled(false);
		gettxtBase().setEnabled(false);
		Changed();
	}

	/**
	 * Arithmetic, Geometric and Base follow the Log button, so they are enabled only when a logarithmic
	 * scale is already chosen.
	 */
	public void rbValue_ItemStateChanged(ItemEvent arg1) {
		// Normal and Logarithmic become available again. scaleType is not touched, so the style
		// keeps whatever scale it had before the axis changed.
		getStyle().axisType = ExAxisStyle.AXIS_SCALE;
		getrbNormal().setEnabled(true);
		getrbLog().setEnabled(true);
		getrbAri().setEnabled(getrbLog().getState());
		getrbGeo().setEnabled(getrbLog().getState());
		gettxtBase().setEnabled(getrbLog().getState());

		Changed();
	}

	/**
	 * Return the BeveledPanel3 property value.
	 */
	private BeveledPanel getBeveledPanel3() {
		if (ivjBeveledPanel3 == null) {
			try {
				ivjBeveledPanel3 = new BeveledPanel();
				ivjBeveledPanel3.setName("BeveledPanel3");
				ivjBeveledPanel3.setLayout(null);
				ivjBeveledPanel3.setBackground(new java.awt.Color(192, 192, 192));
				ivjBeveledPanel3.setLabel("Range");
				ivjBeveledPanel3.setInsets(new java.awt.Insets(1, 16, 1, 1));
				ivjBeveledPanel3.setBounds(3, 82, 100, 95);
				// Range frame: the IsAbsolute box plus the min and max fields that this box
				// enables and disables.
				getBeveledPanel3().add(getcbIsAbsolute(), getcbIsAbsolute().getName());
				getBeveledPanel3().add(getLabel3(), getLabel3().getName());
				getBeveledPanel3().add(gettxtMin(), gettxtMin().getName());
				getBeveledPanel3().add(getLabel4(), getLabel4().getName());
				getBeveledPanel3().add(gettxtMax(), gettxtMax().getName());
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjBeveledPanel3;
	}

	/**
	 * Return the rbCategory property value.
	 * 
	 * @return java.awt.Checkbox
	 */
	Checkbox getrbCategory() {
		if (ivjrbCategory == null) {
			try {
				ivjrbCategory = new Checkbox();
				ivjrbCategory.setName("rbCategory");
				ivjrbCategory.setBackground(new java.awt.Color(192, 192, 192));
				ivjrbCategory.setLabel("Category");
				ivjrbCategory.setBounds(6, 16, 74, 14);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjrbCategory;
	}

	/**
	 * Return the Label5 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabel5() {
		if (ivjLabel5 == null) {
			try {
				ivjLabel5 = new java.awt.Label();
				ivjLabel5.setName("Label5");
				ivjLabel5.setText("Labels:");
				ivjLabel5.setBackground(new java.awt.Color(192, 192, 192));
				ivjLabel5.setBounds(107, 138, 43, 18);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjLabel5;
	}

	/**
	 * Catch-all wrapper around the Geometric handler, like the other item wrappers.
	 */
	void connEtoC12(ItemEvent arg1) {
		try {
			this.rbGeo_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}

	void connEtoC10(ItemEvent arg1) {
		try {
			this.rbLog_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}

	/**
	 * TextEvent overload with the same name; it routes to the min handler behind the same
	 * catch-all.
	 */
	private void connEtoC10(TextEvent arg1) {
		try {
			this.txtMin_TextValueChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}

	void connEtoC8(ItemEvent arg1) {
		try {
			this.rbValue_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}

	/**
	 * Sets only the log variant; the Log button and the base are not touched.
	 */
	public void rbGeo_ItemStateChanged(ItemEvent arg1) {
		getStyle().scaleType = ExAxisStyle.SCALE_LOG_GM;
		Changed();
	}

	void connEtoC6(ItemEvent arg1) {
		try {
			this.cbIsAbsolute_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}

	private java.awt.Label getLabel3() {
		if (ivjLabel3 == null) {
			try {
				ivjLabel3 = new java.awt.Label();
				ivjLabel3.setName("Label3");
				ivjLabel3.setText("Min:");
				ivjLabel3.setBackground(new java.awt.Color(192, 192, 192));
				ivjLabel3.setBounds(14, 39, 28, 12);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjLabel3;
	}

	/**
	 * Sizes the panel and fills it, then wires the listeners and finally the radio groups. By the
	 * time listeners are added, every getter has already built its widget.
	 */
	public AxisPanel() {
		setName("AxisPanel");
		setBounds(new java.awt.Rectangle(0, 0, 247, 189));
		setLayout(null);
		setBackground(new java.awt.Color(192, 192, 192));
		// setSize after setBounds overrides the 247x189 size, so the panel ends up 222x182 at the
		// origin.
		setSize(222, 182);

		add(getLabel1(), getLabel1().getName());
		add(gettxtTitle(), gettxtTitle().getName());
		add(getLabel5(), getLabel5().getName());
		add(gettxtLabelCount(), gettxtLabelCount().getName());
		add(getcbMLlabels(), getcbMLlabels().getName());
		add(getBeveledPanel1(), getBeveledPanel1().getName());
		add(getBeveledPanel2(), getBeveledPanel2().getName());
		add(getBeveledPanel3(), getBeveledPanel3().getName());
		// The one shared handler is registered on all five text fields and all eight checkboxes.
		gettxtTitle().addTextListener(ivjEventHandler);
		gettxtLabelCount().addTextListener(ivjEventHandler);
		gettxtBase().addTextListener(ivjEventHandler);
		gettxtMin().addTextListener(ivjEventHandler);
		gettxtMax().addTextListener(ivjEventHandler);
		getcbIsAbsolute().addItemListener(ivjEventHandler);
		getcbMLlabels().addItemListener(ivjEventHandler);
		getrbCategory().addItemListener(ivjEventHandler);
		getrbValue().addItemListener(ivjEventHandler);
		getrbNormal().addItemListener(ivjEventHandler);
		getrbLog().addItemListener(ivjEventHandler);
		getrbAri().addItemListener(ivjEventHandler);
		getrbGeo().addItemListener(ivjEventHandler);
		// Sharing a group turns each pair into radio buttons: selecting one deselects its partner.
		getrbCategory().setCheckboxGroup(getCheckboxGroup1());
		getrbValue().setCheckboxGroup(getCheckboxGroup1());
		getrbNormal().setCheckboxGroup(getCheckboxGroup2());
		getrbLog().setCheckboxGroup(getCheckboxGroup2());
		getrbAri().setCheckboxGroup(getCheckboxGroup3());
		getrbGeo().setCheckboxGroup(getCheckboxGroup3());

	}

	/**
	 * Unlike rbValueSetEnabled, this does not call Changed().
	 */
	public void rbCategorySetEnabled(boolean enabled) {
		getrbCategory().setEnabled(enabled);
	}

	/**
	 * Integer.parseInt neither trims nor accepts decimals, so " 5", "5.0" and empty text all
	 * throw. The method then returns before Changed(), whereas the double fields call Changed()
	 * even on bad input.
	 */
	public void txtLabelCount_TextValueChanged(TextEvent arg1) {
		try {
			getStyle().labelCount = Integer.parseInt(gettxtLabelCount().getText());
		} catch (Exception e) {
			return;
		}
		Changed();
	}

	private CheckboxGroup getCheckboxGroup1() {
		if (ivjCheckboxGroup1 == null) {
			try {
				ivjCheckboxGroup1 = new java.awt.CheckboxGroup();
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjCheckboxGroup1;
	}

	/**
	 * Reads the fields directly, so it depends on the constructor having built rbAri, rbGeo and
	 * rbValue first. It enables the log variants whenever Value is selected, whatever the
	 * Normal/Log choice.
	 */
	public void enableLogScaleType() {
		ivjrbAri.setEnabled(ivjrbValue.getState());
		ivjrbGeo.setEnabled(ivjrbValue.getState());
	}

	/**
	 * Performs the same two steps as connEtoM1 behind the same catch-all.
	 */
	private void connEtoM2(ItemEvent arg1) {
		try {
			this.enableLogScaleType();
			this.setName(new java.lang.String());
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}

	private java.awt.Label getLabel4() {
		if (ivjLabel4 == null) {
			try {
				ivjLabel4 = new java.awt.Label();
				ivjLabel4.setName("Label4");
				ivjLabel4.setText("Max:");
				ivjLabel4.setBackground(new java.awt.Color(192, 192, 192));
				ivjLabel4.setBounds(14, 60, 29, 18);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjLabel4;
	}

	/**
	 * Catch-all wrapper around the Normal handler.
	 */
	void connEtoC9(ItemEvent arg1) {
		try {
			this.rbNormal_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}

	/**
	 * Copies the checkbox state into bMultiLineLabel on every toggle.
	 */
	public void cbMLlabels_ItemStateChanged(ItemEvent arg1) {
		getStyle().bMultiLineLabel = getcbMLlabels().getState();
		Changed();
	}

	/**
	 * Common notification point that every edit handler calls after writing the style. Its body is
	 * empty, so edits reach other code only through the shared style object.
	 */
	private void Changed() {
	}

	/**
	 * Type frame with the Category and Value radio buttons, which share CheckboxGroup1.
	 */
	private BeveledPanel getBeveledPanel1() {
		if (ivjBeveledPanel1 == null) {
			try {
				ivjBeveledPanel1 = new BeveledPanel();
				ivjBeveledPanel1.setName("BeveledPanel1");
				ivjBeveledPanel1.setLayout(null);
				ivjBeveledPanel1.setBackground(new java.awt.Color(192, 192, 192));
				ivjBeveledPanel1.setLabel("Type");
				ivjBeveledPanel1.setInsets(new java.awt.Insets(1, 16, 1, 1));
				ivjBeveledPanel1.setBounds(3, 27, 99, 55);
				getBeveledPanel1().add(getrbCategory(), getrbCategory().getName());
				getBeveledPanel1().add(getrbValue(), getrbValue().getName());
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjBeveledPanel1;
	}

	TextField gettxtMin() {
		if (ivjtxtMin == null) {
			try {
				ivjtxtMin = new TextField();
				ivjtxtMin.setName("txtMin");
				ivjtxtMin.setBackground(new java.awt.Color(255, 255, 255));
				ivjtxtMin.setBounds(45, 35, 44, 21);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjtxtMin;
	}

	/**
	 * Sets only the arithmetic log variant; the enabled states stay as they are.
	 */
	public void rbAri_ItemStateChanged(ItemEvent arg1) {
		getStyle().scaleType = ExAxisStyle.SCALE_LOG_AR;
		Changed();
	}

	/**
	 * A category axis gets no scale choice, so every scale control is disabled. The style's
	 * scaleType is kept as it was.
	 */
	public void rbCategory_ItemStateChanged(ItemEvent arg1) {
		getStyle().axisType = ExAxisStyle.AXIS_GROUP;
		getrbNormal().setEnabled(false);
		getrbLog().setEnabled(false);
		getrbAri().setEnabled(false);
		getrbGeo().setEnabled(false);
		gettxtBase().setEnabled(false);
		Changed();
	}

	/**
	 * Picks the log variant from the Geometric button: if it is selected, scaleType becomes
	 * SCALE_LOG_GM, otherwise SCALE_LOG_AR. So when neither variant is selected, for example after
	 * apply on a normal-scale style, choosing Log stores arithmetic without switching the
	 * Arithmetic button on.
	 */
	public void rbLog_ItemStateChanged(ItemEvent arg1) {
		getrbAri().setEnabled(true);
		getrbGeo().setEnabled(true);
		gettxtBase().setEnabled(true);
		if (getrbGeo().getState())
			getStyle().scaleType = ExAxisStyle.SCALE_LOG_GM;
		else
			getStyle().scaleType = ExAxisStyle.SCALE_LOG_AR;
		Changed();

	}

	/**
	 * Same parsing rules as min. Nothing compares max with min, so each value is stored as typed.
	 */
	public void txtMax_TextValueChanged(TextEvent arg1) {
		String s = gettxtMax().getText();
		if (s.length() > 0) {
			try {
				getStyle().scaleMax = new Double(s).doubleValue();
			} catch (Exception e) {
			}
		}
		Changed();
	}

	/**
	 * Catch-all wrapper around the multi-line label handler.
	 */
	private void connEtoC13(ItemEvent arg1) {
		try {
			this.cbMLlabels_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}

	void connEtoC7(ItemEvent arg1) {
		try {
			this.rbCategory_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}

	Checkbox getrbLog() {
		if (ivjrbLog == null) {
			try {
				ivjrbLog = new Checkbox();
				ivjrbLog.setName("rbLog");
				ivjrbLog.setBackground(new java.awt.Color(192, 192, 192));
				ivjrbLog.setLabel("Logarithmic");
				ivjrbLog.setBounds(8, 32, 91, 14);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjrbLog;
	}

	TextField gettxtLabelCount() {
		if (ivjtxtLabelCount == null) {
			try {
				ivjtxtLabelCount = new TextField();
				ivjtxtLabelCount.setName("txtLabelCount");
				ivjtxtLabelCount.setBackground(new java.awt.Color(255, 255, 255));
				ivjtxtLabelCount.setBounds(154, 137, 39, 21);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjtxtLabelCount;
	}

	/**
	 * setState fires no ItemEvent, so rbValue_ItemStateChanged does not run: the style's axisType
	 * and the scale buttons' enabled states stay as they were. Within the radio group, setting
	 * true also deselects Category.
	 */
	public void rbValueSetState(boolean state) {
		getrbValue().setState(state);
		Changed();
	}

	private java.awt.Label getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new java.awt.Label();
				ivjLabel1.setName("Label1");
				ivjLabel1.setText("Title:");
				ivjLabel1.setBackground(new java.awt.Color(192, 192, 192));
				ivjLabel1.setBounds(3, 6, 28, 14);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjLabel1;
	}

	/**
	 * Return the rbNormal property value.
	 * 
	 * @return java.awt.Checkbox
	 */
	Checkbox getrbNormal() {
		if (ivjrbNormal == null) {
			try {
				ivjrbNormal = new Checkbox();
				ivjrbNormal.setName("rbNormal");
				ivjrbNormal.setBackground(new java.awt.Color(192, 192, 192));
				ivjrbNormal.setLabel("Normal");
				ivjrbNormal.setBounds(8, 16, 91, 14);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjrbNormal;
	}

	TextField gettxtMax() {
		if (ivjtxtMax == null) {
			try {
				ivjtxtMax = new TextField();
				ivjtxtMax.setName("txtMax");
				ivjtxtMax.setBackground(new java.awt.Color(255, 255, 255));
				ivjtxtMax.setBounds(45, 59, 44, 21);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjtxtMax;
	}

	Checkbox getrbAri() {
		if (ivjrbAri == null) {
			try {
				ivjrbAri = new Checkbox();
				ivjrbAri.setName("rbAri");
				ivjrbAri.setBackground(new java.awt.Color(192, 192, 192));
				ivjrbAri.setLabel("Arithmetic");
				ivjrbAri.setBounds(25, 48, 77, 14);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjrbAri;
	}

	TextField gettxtTitle() {
		// The title field sits directly on the panel, outside the beveled frames, so its bounds
		// are relative to the panel itself.
		if (ivjtxtTitle == null) {
			try {
				ivjtxtTitle = new TextField();
				ivjtxtTitle.setName("txtTitle");
				ivjtxtTitle.setBackground(new java.awt.Color(255, 255, 255));
				ivjtxtTitle.setBounds(36, 3, 85, 21);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjtxtTitle;
	}
}
