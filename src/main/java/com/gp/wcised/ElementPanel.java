/*
 * Builds an AWT panel that edits one entry of an ExChartStyle collection. The panel holds a color
 * field, shape and marker choices that each have a reset button, and two checkboxes for the
 * secondary Y axis and forced break. setStyles must supply the collection before setIndex or any
 * event runs, because every handler writes straight into styles.getStyleAt(selectedIndex).
 * setIndex copies the entry's values into the controls. A user change travels from the single
 * IvjEventHandler, through a connEtoC wrapper that passes any Throwable to
 * DesignXml.handleChildException, into a handler that writes the new value back into the entry.
 */
package com.gp.wcised;

import com.gp.webcharts3D.model.ExChartStyle;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;

/**
 * Uses a null layout, so each child's setBounds call fixes its place. Controls sit in columns at x
 * 5 (labels), about 54 (color, shape, marker), 158 (reset buttons) and 220 (checkboxes), and in
 * rows near y 9, 39 and 69.
 */
public class ElementPanel extends Panel {

	/**
	 * Collection being edited; it stays null until setStyles is called, and setIndex and every
	 * handler dereference it.
	 */
	private ExChartStyle styles;
	/**
	 * Entry within styles that the controls show and write to; it starts at 0 and only setIndex
	 * changes it.
	 */
	private int selectedIndex;
	private Label ivjLabel1 = null;
	private Label ivjLabel2 = null;
	private Label ivjLabel3 = null;

	/**
	 * Shape codes in the same order as the Shape choice items after "Default". Choice position p
	 * maps to shapeCodes[p-1], so selecting "PYRAMID" (position 2) stores 3. The 13 entries must stay
	 * aligned with the 13 non-default items added in getShape().
	 */
	private final int[] shapeCodes= new int[] {
	    1,
	    3,
	    5,
	    7,
		
	    6,
	    2,
	    4,
	    8,

	    10,
	    
	    9,
	    11,

		17,
		18
	};

	/**
	 * Marker codes in the same order as the Marker choice items after "Default". Selecting
	 * "TRIANGLE" (position 2) stores markerCodes[1] = 1. Keep the 9 entries in step with the 9
	 * non-default items in getMarker().
	 */
	private final int[] markerCodes= new int[] {
	    0,
	    1,
	    2,
	    3,
	    4,
	    5,
	    6,
		7,
		8
	};
	private Checkbox ivjcbForceBreak = null;
	private Checkbox ivjcbUseSecondaryAxis = null;
	private ColorField ivjColor = null;
	private Button ivjcolorReset = null;
	/**
	 * One listener instance serves all eight controls and tells them apart by event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Choice ivjMarker = null;
	private Button ivjmarkerReset = null;
	private Choice ivjShape = null;
	private Button ivjshapeReset = null;

/**
 * Builds and wires every child control through initialize, which sends its failures to
 * DesignXml.handleChildException instead of throwing them out of the constructor.
 */
public ElementPanel() {
	super();
	initialize();
}

/**
 * Applies the given layout but skips initialize, so nothing is added or wired here; controls come
 * into being only when a getter first runs, and no listeners are registered.
 */
public ElementPanel(LayoutManager layout) {
	super(layout);
}

	/**
	 * Stores the collection by reference without refreshing the controls; call setIndex afterwards
	 * to load an entry's values.
	 */
	public void setStyles(ExChartStyle styles) {
		this.styles = styles;
	}

	/**
	 * Called after every write to the entry; its body is empty, so an edit only changes the shared
	 * styles object.
	 */
	private void Changed() {
	}
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			colorReset_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
private void connEtoC3(java.awt.event.ActionEvent arg1) {
	try {
		this.markerReset_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
	/**
	 * The handler reaches this for events from the Shape choice; overloads of each connEtoC name
	 * are picked by event type, so the ItemEvent version is the one that runs.
	 */
	void connEtoC1(java.awt.event.ItemEvent arg1) {
		try {
			this.shape_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	/**
 * connEtoC4:  (colorReset.action.actionPerformed(java.awt.event.ActionEvent) --> ElementPanel.colorReset_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
void connEtoC4(java.awt.event.ActionEvent arg1) {
	try {
		this.colorReset_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
private void connEtoC4(java.awt.event.ItemEvent arg1) {
	try {
		this.color_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
	/**
 * connEtoC5:  (shapeReset.action.actionPerformed(java.awt.event.ActionEvent) --> ElementPanel.shapeReset_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
void connEtoC5(java.awt.event.ActionEvent arg1) {
	try {
		this.shapeReset_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
private void connEtoC5(java.awt.event.ItemEvent arg1) {
	try {
		this.shape_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
	/**
 * connEtoC6:  (markerReset.action.actionPerformed(java.awt.event.ActionEvent) --> ElementPanel.markerReset_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
void connEtoC6(java.awt.event.ActionEvent arg1) {
	try {
		this.markerReset_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
private void connEtoC6(java.awt.event.ItemEvent arg1) {
	try {
		this.marker_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
	/**
 * connEtoC7:  (cbUseSecondaryAxis.item.itemStateChanged(java.awt.event.ItemEvent) --> ElementPanel.cbUseSecondaryAxis_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
void connEtoC7(java.awt.event.ItemEvent arg1) {
	try {
		this.cbUseSecondaryAxis_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
	/**
 * connEtoC8:  (cbForceBreak.item.itemStateChanged(java.awt.event.ItemEvent) --> ElementPanel.cbForceBreak_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
void connEtoC8(java.awt.event.ItemEvent arg1) {
	try {
		this.cbForceBreak_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
/**
 * Copies the checkbox state into bForceBreak of the current entry; the event argument is ignored
 * and the state is read from the control itself.
 */
public void cbForceBreak_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	styles.getStyleAt(selectedIndex).bForceBreak=getcbForceBreak().getState();
	Changed();
	return;
}
/**
 * Same pattern as the force-break handler, writing bSecondYAxis from the secondary-axis checkbox.
 */
public void cbUseSecondaryAxis_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	styles.getStyleAt(selectedIndex).bSecondYAxis=getcbUseSecondaryAxis().getState();
	Changed();
	return;
}
/**
 * Stores the color the field now reports as the entry's foreColor; the reset path calls this with
 * a null event, which works because the event is never read.
 */
public void color_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	styles.getStyleAt(selectedIndex).foreColor=getColor().getColor();
	Changed();
	return;
}
/**
 * Clears the field's color, then writes it back through color_ItemStateChanged, because the
 * setColor call alone does not update the style entry.
 */
public void colorReset_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	getColor().setColor(null);
	color_ItemStateChanged(null);
	return;
}
	/**
	 * Creates the field once and caches it, starting it in the same gray as the panel background.
	 * Later calls return the same instance, which the event handler's identity checks depend on.
	 */
	ColorField getColor() {
		if (ivjColor == null) {
			try {
				ivjColor = new ColorField();
				ivjColor.setName("Color");
				ivjColor.setBackground(new java.awt.Color(192, 192, 192));
				ivjColor.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 10));
				ivjColor.setColor(new java.awt.Color(192, 192, 192));
				
				ivjColor.setBounds(54, 9, 88, 21);
			} catch (java.lang.Throwable ivjExc) {
				DesignXml.handleChildException(ivjExc);
			}
		}

		return ivjColor;
	}

/**
 * Return the colorReset property value.
 * @return java.awt.Button
 */
Button getcolorReset() {
	// All three reset buttons share the action command "Reset", so the handler tells them apart by
	// source, not by command.
	if (ivjcolorReset == null) {
		try {
			ivjcolorReset = new java.awt.Button();
			ivjcolorReset.setName("colorReset");
			ivjcolorReset.setBackground(new java.awt.Color(192, 192, 192));
			ivjcolorReset.setActionCommand("Reset");
			ivjcolorReset.setLabel("Reset");
			ivjcolorReset.setBounds(158, 9, 49, 21);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcolorReset;
}
	/**
 * Return the Label1 property value.
 * @return java.awt.Label
 */
private Label getLabel1() {
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new java.awt.Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setText("Color:");
			ivjLabel1.setBackground(new java.awt.Color(192, 192, 192));
			ivjLabel1.setBounds(5, 12, 32, 15);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel1;
}
	/**
 * Return the Label2 property value.
 * @return java.awt.Label
 */
private Label getLabel2() {
	if (ivjLabel2 == null) {
		try {
			ivjLabel2 = new java.awt.Label();
			ivjLabel2.setName("Label2");
			ivjLabel2.setText("Shape:");
			ivjLabel2.setBackground(new java.awt.Color(192, 192, 192));
			ivjLabel2.setBounds(5, 43, 38, 13);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel2;
}
	/**
 * Return the Label3 property value.
 * @return java.awt.Label
 */
private Label getLabel3() {
	if (ivjLabel3 == null) {
		try {
			ivjLabel3 = new java.awt.Label();
			ivjLabel3.setName("Label3");
			ivjLabel3.setText("Marker:");
			ivjLabel3.setBackground(new java.awt.Color(192, 192, 192));
			ivjLabel3.setBounds(5, 72, 41, 15);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel3;
}
	/**
 * Return the cbForceBreak property value.
 * @return java.awt.Checkbox
 */
Checkbox getcbForceBreak() {
	if (ivjcbForceBreak == null) {
		try {
			ivjcbForceBreak = new java.awt.Checkbox();
			ivjcbForceBreak.setName("cbForceBreak");
			ivjcbForceBreak.setBackground(new java.awt.Color(192, 192, 192));
			ivjcbForceBreak.setLabel("Force Break");
			ivjcbForceBreak.setBounds(220, 35, 133, 14);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbForceBreak;
}
/**
 * Return the cbUseSecondaryAxis property value.
 * @return java.awt.Checkbox
 */
Checkbox getcbUseSecondaryAxis() {
	if (ivjcbUseSecondaryAxis == null) {
		try {
			ivjcbUseSecondaryAxis = new java.awt.Checkbox();
			ivjcbUseSecondaryAxis.setName("cbUseSecondaryAxis");
			ivjcbUseSecondaryAxis.setBackground(new java.awt.Color(192, 192, 192));
			ivjcbUseSecondaryAxis.setLabel("Use secondary Y Axis");
			ivjcbUseSecondaryAxis.setBounds(220, 11, 150, 16);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbUseSecondaryAxis;
}
	/**
 * Return the Marker property value.
 * @return java.awt.Choice
 */
Choice getMarker() {
	if (ivjMarker == null) {
		try {
			ivjMarker = new java.awt.Choice();
			ivjMarker.setName("Marker");
			ivjMarker.setBackground(new java.awt.Color(255, 255, 255));
			ivjMarker.setBounds(54, 69, 88, 21);
			// "Default" sits at position 0 and stands for a stored markerStyle of -1, which puts
			// each later item one place past its markerCodes index.
			ivjMarker.addItem("Default");
			ivjMarker.addItem("RECTANGLE");
			ivjMarker.addItem("TRIANGLE");
			ivjMarker.addItem("ROMB");
			ivjMarker.addItem("CIRCLE");
			ivjMarker.addItem("LETTERX");
			ivjMarker.addItem("MCROSS");
			ivjMarker.addItem("SNOW");
			ivjMarker.addItem("RCROSS");
			ivjMarker.addItem("NONE");
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjMarker;
}
	/**
 * Return the markerReset property value.
 * @return java.awt.Button
 */
Button getmarkerReset() {
	if (ivjmarkerReset == null) {
		try {
			ivjmarkerReset = new java.awt.Button();
			ivjmarkerReset.setName("markerReset");
			ivjmarkerReset.setBackground(new java.awt.Color(192, 192, 192));
			ivjmarkerReset.setActionCommand("Reset");
			ivjmarkerReset.setLabel("Reset");
			ivjmarkerReset.setBounds(158, 69, 49, 21);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjmarkerReset;
}
	/**
 * Return the Shape property value.
 * @return java.awt.Choice
 */
Choice getShape() {
	if (ivjShape == null) {
		try {
			ivjShape = new java.awt.Choice();
			ivjShape.setName("Shape");
			ivjShape.setBackground(new java.awt.Color(255, 255, 255));
			ivjShape.setBounds(55, 39, 88, 21);
			// "Default" at position 0 stands for a stored shapeStyle of -1; items after it line up
			// with shapeCodes one place later.
			ivjShape.addItem("Default");
			ivjShape.addItem("BAR");
			ivjShape.addItem("PYRAMID");
			ivjShape.addItem("CONE");
			ivjShape.addItem("CYLINDER");
			ivjShape.addItem("CURVE");
			ivjShape.addItem("LINE");
			ivjShape.addItem("AREA");
			ivjShape.addItem("STEP");
			ivjShape.addItem("SCATTER");
			ivjShape.addItem("PYRAMID_CUT");
			ivjShape.addItem("CONE_CUT");
			ivjShape.addItem("STOCK");
			ivjShape.addItem("CANDLE");
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjShape;
}
	/**
 * Return the shapeReset property value.
 * @return java.awt.Button
 */
Button getshapeReset() {
	if (ivjshapeReset == null) {
		try {
			ivjshapeReset = new java.awt.Button();
			ivjshapeReset.setName("shapeReset");
			ivjshapeReset.setBackground(new java.awt.Color(192, 192, 192));
			ivjshapeReset.setActionCommand("Reset");
			ivjshapeReset.setLabel("Reset");
			ivjshapeReset.setBounds(158, 39, 49, 21);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjshapeReset;
}
/**
 * Returns the choice position of the value (1-based), or 0 (Default) if not found.
 */
private int indexOf(int code, int[] codes) {
	// Linear search that returns the first match, so a duplicated code would select its earlier
	// item. Example: shapeStyle 5 is shapeCodes[2], giving position 3, "CONE". A stored -1 or any
	// unlisted code gives 0, and the choice then shows "Default".
	for (int i=0; i<codes.length; i++) {
		if (codes[i]==code)
			return i + 1;
	}
	return 0;
}
/**
 * Registers the event handler on all components.
 */
private void initConnections() throws java.lang.Exception {
	// Runs after initialize has added the controls, so each getter returns the instance already on
	// screen and the listener is attached to that control.
	getShape().addItemListener(ivjEventHandler);
	getMarker().addItemListener(ivjEventHandler);
	getColor().addItemListener(ivjEventHandler);
	getcolorReset().addActionListener(ivjEventHandler);
	getshapeReset().addActionListener(ivjEventHandler);
	getmarkerReset().addActionListener(ivjEventHandler);
	getcbUseSecondaryAxis().addItemListener(ivjEventHandler);
	getcbForceBreak().addItemListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		// The setSize call after setBounds replaces the 184x109 size, leaving the panel at 382x101
		// at the origin.
		setName("ElementPanel");
		setBounds(new java.awt.Rectangle(0, 0, 184, 109));
		setLayout(null);
		setBackground(new java.awt.Color(192, 192, 192));
		setSize(382, 101);
		add(getLabel1(), getLabel1().getName());
		add(getLabel2(), getLabel2().getName());
		add(getLabel3(), getLabel3().getName());
		add(getColor(), getColor().getName());
		add(getShape(), getShape().getName());
		add(getMarker(), getMarker().getName());
		add(getcolorReset(), getcolorReset().getName());
		add(getshapeReset(), getshapeReset().getName());
		add(getmarkerReset(), getmarkerReset().getName());
		add(getcbUseSecondaryAxis(), getcbUseSecondaryAxis().getName());
		add(getcbForceBreak(), getcbForceBreak().getName());
		// Listeners are attached last, after every control has been added; an exception here also
		// goes to handleChildException.
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
/**
 * Maps the selected position to a code. For example, "RCROSS" at position 8 stores markerCodes[7]
 * = 7, and setIndex later turns that 7 back into position 8 through indexOf.
 */
public void marker_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	// Position 0 ("Default") stores -1. Any other position p stores markerCodes[p-1].
	styles.getStyleAt(selectedIndex).markerStyle=
		getMarker().getSelectedIndex()==0?-1:markerCodes[getMarker().getSelectedIndex()-1];
	Changed();
	return;
}
/**
 * Selects the style at the given index and shows its settings.
 * @param selectedIndex int
 */
public void setIndex(int selectedIndex) {
	// Set first, since every following line reads the entry through this index.
	this.selectedIndex=selectedIndex;
	getColor().setColor(styles.getStyleAt(selectedIndex).foreColor);
	// In AWT, Choice.select and Checkbox.setState change the control without firing an ItemEvent,
	// so loading values here does not write them back into the entry.
	getShape().select(indexOf(styles.getStyleAt(selectedIndex).shapeStyle, shapeCodes));
	getMarker().select(indexOf(styles.getStyleAt(selectedIndex).markerStyle, markerCodes));
	getcbForceBreak().setState(styles.getStyleAt(selectedIndex).bForceBreak);
	getcbUseSecondaryAxis().setState(styles.getStyleAt(selectedIndex).bSecondYAxis);
}
/**
 * Selects "Default" and then calls the handler directly, because a programmatic select fires no
 * ItemEvent; the entry's markerStyle becomes -1.
 */
public void markerReset_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	getMarker().select(0);
	marker_ItemStateChanged(null);
	return;
}
	/**
	 * The handler reaches this for events from the Marker choice.
	 */
	void connEtoC2(java.awt.event.ItemEvent arg1) {
		try {
			this.marker_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
private void connEtoC2(java.awt.event.ActionEvent arg1) {
	try {
		this.shapeReset_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
/**
 * The handler reaches this for item events from the color field.
 */
void connEtoC3(java.awt.event.ItemEvent arg1) {
	try {
		this.color_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
/**
 * Maps positions through shapeCodes, whose codes differ from the positions. For example, "LINE" at
 * position 6 stores shapeCodes[5] = 2.
 */
public void shape_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	// Position 0 stores -1 and position p stores shapeCodes[p-1]. For example, "CANDLE" at position
	// 13 stores 18.
	styles.getStyleAt(selectedIndex).shapeStyle=
		getShape().getSelectedIndex()==0?-1:shapeCodes[getShape().getSelectedIndex()-1];
	Changed();
	return;
}
/**
 * Resets the choice to "Default" and calls the handler directly, so the entry's shapeStyle becomes
 * -1.
 */
public void shapeReset_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	getShape().select(0);
	shape_ItemStateChanged(null);
	return;
}

	/**
	 * Single listener for both the action events and the item events of the panel's controls.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener {
		IvjEventHandler() {
		}

		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Each test stands on its own and compares the source by identity with the cached
			// control, so an event reaches at most one wrapper.
			if (e.getSource() == ElementPanel.this.getcolorReset())
				connEtoC4(e);
			if (e.getSource() == ElementPanel.this.getshapeReset())
				connEtoC5(e);
			if (e.getSource() == ElementPanel.this.getmarkerReset())
				connEtoC6(e);
		};

		public void itemStateChanged(java.awt.event.ItemEvent e) {
			// Item events go to the ItemEvent overloads: Shape to connEtoC1, Marker to connEtoC2,
			// Color to connEtoC3, and the two checkboxes to connEtoC7 and connEtoC8.
			if (e.getSource() == ElementPanel.this.getShape())
				connEtoC1(e);
			if (e.getSource() == ElementPanel.this.getMarker())
				connEtoC2(e);
			if (e.getSource() == ElementPanel.this.getColor())
				connEtoC3(e);
			if (e.getSource() == ElementPanel.this.getcbUseSecondaryAxis())
				connEtoC7(e);
			if (e.getSource() == ElementPanel.this.getcbForceBreak())
				connEtoC8(e);
		};
	};
}
