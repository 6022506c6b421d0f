/*
 * Builds an AWT page for editing a chart's basic style settings. It holds a chart-class list,
 * checkboxes, radio-button groups, drop-downs and two number fields, all placed at fixed pixel
 * positions. Each control is created by its own getter on first use and cached in a field, so
 * later calls return the same instance whatever the call order. reset copies the values from
 * getStyles() and getChart() into the controls. Each later user change reaches itemStateChanged or
 * textValueChanged, which either switches the diagram class or calls accept to copy every control
 * back into the styles. The no-argument constructor runs initialize, which adds the controls to
 * the pane and wires the listeners and radio groups.
 */
package com.gp.wcised;

import com.gp.webcharts3D.ScrollApplet;
import com.gp.webcharts3D.model.ExChartStyle;

import java.awt.Checkbox;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;

/**
 * Extends ExStylesPane, which supplies getStyles(), getChart() and the title constructor. The pane
 * registers itself as the listener on its own controls, so one instance is both the view and the
 * event handler for everything wired in initConnections.
 */
public class ExBasicStylesPane extends ExStylesPane implements java.awt.event.ItemListener, java.awt.event.TextListener {
	/**
	 * Each panel field is assigned once by its getter and then added to this pane by initialize.
	 * Find a panel by the caption its getter sets (for example, BeveledPanel6 carries "Curve"),
	 * not by its number.
	 */
	private BeveledPanel ivjBeveledPanel1 = null;
	private BeveledPanel ivjBeveledPanel10 = null;
	private BeveledPanel ivjBeveledPanel11 = null;
	private BeveledPanel ivjBeveledPanel12 = null;
	private BeveledPanel ivjBeveledPanel2 = null;
	private BeveledPanel ivjBeveledPanel3 = null;
	private BeveledPanel ivjBeveledPanel4 = null;
	private BeveledPanel ivjBeveledPanel5 = null;
	private BeveledPanel ivjBeveledPanel6 = null;
	private BeveledPanel ivjBeveledPanel7 = null;
	private BeveledPanel ivjBeveledPanel8 = null;
	/**
	 * The thickness caption and its text field sit directly on the pane, outside every beveled
	 * panel.
	 */
	private Label ivjThicknessLabel = null;
	/**
	 * The cb* checkboxes each map one-to-one to a boolean style field, copied out in accept and
	 * back in reset.
	 */
	private Checkbox ivjcbBorder = null;
	private Checkbox ivjcbOutline = null;
	private Checkbox ivjcbLabels = null;
	private Checkbox ivjcbLegend = null;
	private Checkbox ivjcbShowXGrid = null;
	private Checkbox ivjcbShowYGrid = null;
	private Checkbox ivjcbTransposed = null;
	private Checkbox ivjcbZGrid = null;
	/**
	 * There are six radio groups, one per exclusive choice: 1 label position, 2 reversed axes, 3
	 * tips, 4 paint, 5 contents placement, 6 curve. Membership is set only by the
	 * connPtoP*SetTarget methods, not by the control getters.
	 */
	private java.awt.CheckboxGroup ivjCheckboxGroup1 = null;
	private java.awt.CheckboxGroup ivjCheckboxGroup2 = null;
	private java.awt.CheckboxGroup ivjCheckboxGroup3 = null;
	private java.awt.CheckboxGroup ivjCheckboxGroup4 = null;
	private java.awt.CheckboxGroup ivjCheckboxGroup5 = null;
	private java.awt.CheckboxGroup ivjCheckboxGroup6 = null;
	private java.awt.Checkbox ivjchkIsRotated = null;
	/**
	 * These are free-text number fields; accept turns their text into ints with Integer.parseInt.
	 */
	private java.awt.TextField ivjifMarkerSize = null;
	private java.awt.TextField ivjThickness = null;
	private java.awt.Label ivjLabel1 = null;
	private java.awt.Label ivjLabel11 = null;
	private java.awt.Label ivjLabel2 = null;
	private java.awt.Label ivjLabel3 = null;
	private java.awt.Label ivjLabel4 = null;
	private java.awt.Label ivjLabel6 = null;
	private java.awt.Label ivjPieModeLabel = null;
	/**
	 * The rb* fields are plain Checkbox objects. They act as radio buttons only after
	 * initConnections puts them in a CheckboxGroup; rbShowMarkers is put in none and stays an
	 * ordinary checkbox.
	 */
	private java.awt.Checkbox ivjrbCluster = null;
	private java.awt.Checkbox ivjrbDefault = null;
	private java.awt.Checkbox ivjrbDraw = null;
	private java.awt.Checkbox ivjrbFill = null;
	private java.awt.Checkbox ivjrbLeftBottom = null;
	private java.awt.Checkbox ivjrbLeftTop = null;
	private java.awt.Checkbox ivjrbLight = null;
	private java.awt.Checkbox ivjrbNone = null;
	private java.awt.Checkbox ivjrbPercent = null;
	private java.awt.Checkbox ivjrbPlain = null;
	private java.awt.Checkbox ivjrbRaise = null;
	private java.awt.Checkbox ivjrbRightTop = null;
	private java.awt.Checkbox ivjrbRigthBottom = null;
	private java.awt.Checkbox ivjrbRVB = null;
	private java.awt.Checkbox ivjrbRVNONE = null;
	private java.awt.Checkbox ivjrbRVX = null;
	private java.awt.Checkbox ivjrbRVY = null;
	private java.awt.Checkbox ivjrbShade = null;
	private java.awt.Checkbox ivjrbShowMarkers = null;
	private java.awt.Checkbox ivjrbStacked = null;
	private java.awt.Checkbox ivjrbVaR = null;
	private java.awt.Checkbox ivjchkIs3D = null;
	/**
	 * The selected index of each Choice is stored directly as a style int, so the order of addItem
	 * calls defines the stored numbers.
	 */
	private java.awt.Choice ivjcmbDataLabels = null;
	private java.awt.Choice ivjcmbPieLabels = null;
	private java.awt.Choice ivjcmbPieStyle = null;
	private java.awt.Choice ivjcmbPieType = null;
	private java.awt.Choice ivjcmbPieMode = null;
	/**
	 * The list holds the chart class names taken from ScrollApplet.charts; the selected entry
	 * names the diagram class.
	 */
	private java.awt.List ivjlsChartList = null;
	private java.awt.Checkbox ivjrbMouseDown = null;
	private java.awt.Checkbox ivjrbMouseNever = null;
	private java.awt.Checkbox ivjrbMouseOver = null;
	/**
	 * The font panel receives the same styles object in reset and edits its font settings itself;
	 * accept does not read it.
	 */
	private FontPanel ivjFontPanel = null;

/**
 * Gets the rbRVNONE property (java.awt.Checkbox) value.
 * @return The rbRVNONE property value.
 */
private java.awt.Checkbox getrbRVNONE() {
	// Built on first call and cached. If a setup step throws, the error goes to
	// DesignXml.handleChildException and the getter still returns the field, which is null if the
	// constructor itself failed.
	if (ivjrbRVNONE == null) {
		try {
			ivjrbRVNONE = new java.awt.Checkbox();
			ivjrbRVNONE.setName("rbRVNONE");
			ivjrbRVNONE.setBackground(new java.awt.Color(192,192,192));
			ivjrbRVNONE.setLabel("None");
			// These bounds are relative to BeveledPanel11, which has a null layout, so the pixel
			// values here are the final position.
			ivjrbRVNONE.setBounds(18, 65, 50, 15);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbRVNONE;
}

/**
 * Gets the rbCluster property (java.awt.Checkbox) value.
 * @return The rbCluster property value.
 */
private java.awt.Checkbox getrbCluster() {
	// Last choice of the Contents group. accept stores PLS_CLUSTERED whenever none of Default,
	// Stacked or Percent is on, so this box is also the fallback value.
	if (ivjrbCluster == null) {
		try {
			ivjrbCluster = new java.awt.Checkbox();
			ivjrbCluster.setName("rbCluster");
			ivjrbCluster.setBackground(new java.awt.Color(192,192,192));
			ivjrbCluster.setLabel("Clustered");
			// The y positions 17, 32, 48 and 64 stack Default, Stacked, Percent and Clustered from
			// top to bottom in BeveledPanel4.
			ivjrbCluster.setBounds(6, 64, 80, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbCluster;
}

/**
 * Gets the CheckboxGroup2 property (java.awt.CheckboxGroup) value.
 * @return The CheckboxGroup2 property value.
 */
private java.awt.CheckboxGroup getCheckboxGroup2() {
	// Shared by rbRVNONE, rbRVY, rbRVB and rbRVX through connPtoP5 to connPtoP8. The cached
	// instance is what makes the four boxes exclude each other; a fresh group per call would split
	// them.
	if (ivjCheckboxGroup2 == null) {
		try {
			ivjCheckboxGroup2 = new java.awt.CheckboxGroup();
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjCheckboxGroup2;
}

/**
 * Gets the BeveledPanel6 property (com.gp.wcised.BeveledPanel) value.
 * @return The BeveledPanel6 property value.
 */
private BeveledPanel getBeveledPanel6() {
	// Curve panel: holds the four curve radio buttons that accept maps to curveStyle 0 to 3.
	if (ivjBeveledPanel6 == null) {
		try {
			ivjBeveledPanel6 = new BeveledPanel();
			ivjBeveledPanel6.setName("BeveledPanel6");
			ivjBeveledPanel6.setLayout(null);
			ivjBeveledPanel6.setBackground(new java.awt.Color(192,192,192));
			ivjBeveledPanel6.setLabel("Curve");
			ivjBeveledPanel6.setInsets(new java.awt.Insets(17, 17, 2, 2));
			ivjBeveledPanel6.setBounds(298, 199, 96, 84);
			// The nested getBeveledPanel6() call does not recurse into setup, because the field
			// was already assigned above and the null check skips straight to the return. Each add
			// passes the child's name as the constraint, which has no effect under a null layout.
			getBeveledPanel6().add(getrbNone(), getrbNone().getName());
			getBeveledPanel6().add(getrbDraw(), getrbDraw().getName());
			getBeveledPanel6().add(getrbFill(), getrbFill().getName());
			getBeveledPanel6().add(getrbVaR(), getrbVaR().getName());
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel6;
}

/**
 * Gets the FontPanel property (FontPanel) value.
 * @return The FontPanel property value.
 */
private FontPanel getFontPanel() {
	// Only the location is set here, so the visible size is whatever FontPanel gives itself.
	if (ivjFontPanel == null) {
		try {
			ivjFontPanel = new FontPanel();
			ivjFontPanel.setName("FontPanel");
			ivjFontPanel.setLocation(11, 253);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjFontPanel;
}

/**
 * connPtoP11SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> MouseNever.group)
 */
private void connPtoP11SetTarget() {
	// Third member of the tips group; together with rbMouseOver and rbMouseDown it makes tipStyle
	// an exclusive 0, 1 or 2.
	try {
		getrbMouseNever().setCheckboxGroup(getCheckboxGroup3());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * Method to handle events for the ItemListener interface.
 * @param e java.awt.event.ItemEvent
 */
public void itemStateChanged(ItemEvent e) {
	// Every item event from a registered control arrives here. A change in the chart list only
	// switches the diagram class. Any other checkbox, radio or drop-down change re-reads all
	// controls through accept, not just the one that changed, so the styles object always reflects
	// the whole pane.
	if (e.getSource() == getlsChartList()) ChartClass_Changed();
	else accept();
}

/**
 * connPtoP14SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> Raise.group)
 */
private void connPtoP14SetTarget() {
	// Raise joins the paint group; accept maps it to paintStyle 1.
	try {
		getrbRaise().setCheckboxGroup(getCheckboxGroup4());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP1SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbLeftBottom.group)
 */
private void connPtoP1SetTarget() {
	// LeftBottom joins the label-position group; accept maps it to labelStyle 0.
	try {
		getrbLeftBottom().setCheckboxGroup(getCheckboxGroup1());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP4SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbRightTop.group)
 */
private void connPtoP4SetTarget() {
	// RightTop joins the label-position group. accept gives it labelStyle 3, which is also the
	// value stored when none of the other three is on.
	try {
		getrbRightTop().setCheckboxGroup(getCheckboxGroup1());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * Gets the rbStacked property (java.awt.Checkbox) value.
 * @return The rbStacked property value.
 */
private java.awt.Checkbox getrbStacked() {
	// Contents choice that accept maps to ExChartStyle.PLS_STACKED.
	if (ivjrbStacked == null) {
		try {
			ivjrbStacked = new java.awt.Checkbox();
			ivjrbStacked.setName("rbStacked");
			ivjrbStacked.setBackground(new java.awt.Color(192,192,192));
			ivjrbStacked.setLabel("Stacked");
			ivjrbStacked.setBounds(6, 32, 68, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbStacked;
}

/**
 * Gets the BeveledPanel2 property (com.gp.wcised.BeveledPanel) value.
 * @return The BeveledPanel2 property value.
 */
private BeveledPanel getBeveledPanel2() {
	// Labels panel holding the four label-position radio buttons. Their top-to-bottom order (y 16,
	// 31, 48, 63) is LeftBottom, RightBottom, LeftTop, RightTop, which follows labelStyle 0 to 3.
	if (ivjBeveledPanel2 == null) {
		try {
			ivjBeveledPanel2 = new BeveledPanel();
			ivjBeveledPanel2.setName("BeveledPanel2");
			ivjBeveledPanel2.setLayout(null);
			ivjBeveledPanel2.setBackground(new java.awt.Color(192,192,192));
			ivjBeveledPanel2.setLabel("Labels");
			ivjBeveledPanel2.setInsets(new java.awt.Insets(17, 17, 2, 2));
			ivjBeveledPanel2.setBounds(166, 262, 123, 83);
			getBeveledPanel2().add(getrbLeftBottom(), getrbLeftBottom().getName());
			getBeveledPanel2().add(getrbRigthBottom(), getrbRigthBottom().getName());
			getBeveledPanel2().add(getrbLeftTop(), getrbLeftTop().getName());
			getBeveledPanel2().add(getrbRightTop(), getrbRightTop().getName());
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel2;
}

/**
 * Copies the state of the controls into the chart styles.
 */
public void accept() {
	// Reads every control on each call, so one changed checkbox rewrites all of these fields,
	// including those the user did not touch. It only assigns fields on the object returned by
	// getStyles().
	getStyles().isTransposed = getcbTransposed().getState();
	getStyles().hasBorder = getcbBorder().getState();
	getStyles().hasLegend = getcbLegend().getState();
	getStyles().bDrawOutline = getcbOutline().getState();
	getStyles().bIsXGridVisible = getcbShowXGrid().getState();
	getStyles().bIsYGridVisible = getcbShowYGrid().getState();
	getStyles().bIsRotated = getchkIsRotated().getState();
	getStyles().bIs3D = getchkIs3D().getState();
	// Each chained ternary picks the first selected box in test order and falls through to the
	// last value. So reverse is 3 (Both) when rbRVB is on, and also when no box in the group is
	// on. Example: with rbRVY on, RVNONE and RVX test false and RVY tests true, so reverse = 2.
	getStyles().reverse = (
		getrbRVNONE().getState() ? 0 :
		getrbRVX().getState() ? 1 :
		getrbRVY().getState() ? 2 : 3);
	// The test order here is LeftBottom, LeftTop, RigthBottom, which differs from the numbering:
	// LeftTop gives 2 and RigthBottom gives 1. With RightTop on, all three tests fail and 3
	// results. reset uses the same mapping, so the two must change together.
	getStyles().labelStyle = (
		getrbLeftBottom().getState() ? 0 :
		getrbLeftTop().getState() ? 2 :
		getrbRigthBottom().getState() ? 1 : 3);
	// Uses the ExChartStyle constants rather than literals; PLS_CLUSTERED is the fall-through
	// value, as with rbCluster.
	getStyles().placeStyle = (
		getrbDefault().getState() ? ExChartStyle.PLS_DEFAULT :
		getrbStacked().getState() ? ExChartStyle.PLS_STACKED :
		getrbPercent().getState() ? ExChartStyle.PLS_PERCENT : ExChartStyle.PLS_CLUSTERED);
	// Plain gives 0, Raise 1 and Shade 2; Light, or no selection, gives 3.
	getStyles().paintStyle = (
		getrbPlain().getState() ? 0 :
		getrbRaise().getState() ? 1 :
		getrbShade().getState() ? 2 : 3);
	// None gives 0, Draw 1 and Fill 2; VaR, or no selection, gives 3.
	getStyles().curveStyle = (
		getrbNone().getState() ? 0 :
		getrbDraw().getState() ? 1 :
		getrbFill().getState() ? 2 : 3);
	getStyles().bIsZGridVisible =  getcbZGrid().getState();
	getStyles().bShowZLabels =  getcbLabels().getState();
	// Indices are stored as they are, so picking "Labels" in cmbDataLabels stores dlStyle 2. AWT
	// selects the first item when a Choice receives its first item, so after construction these
	// indices start at 0, not -1.
	getStyles().dlStyle = getcmbDataLabels().getSelectedIndex();
	getStyles().pieLabel=  getcmbPieLabels().getSelectedIndex();
	getStyles().pieStyle = getcmbPieStyle().getSelectedIndex();
	getStyles().pieType =  getcmbPieType().getSelectedIndex();
	getStyles().pieMode =  getcmbPieMode().getSelectedIndex();
	// Mouse over gives 0 and Mouse down 1; Disabled, or no selection, gives 2.
	getStyles().tipStyle =  getrbMouseOver().getState() ? 0
							: getrbMouseDown().getState() ? 1 : 2;
	getStyles().bShowMarker = getrbShowMarkers().getState();
	// Text that Integer.parseInt rejects throws, and the exception is swallowed, leaving the
	// previous markerSize in place. This covers an empty field, "abc", or " 7" with a space. "12"
	// stores 12, and "-3" parses and is stored as -3.
	try { getStyles().markerSize = Integer.parseInt(getifMarkerSize().getText());}
	catch (Exception iae){}
	// Thickness follows the same rule. Each field is parsed in its own try, so bad marker-size
	// text does not stop thickness from updating.
	try { getStyles().thickness = Integer.parseInt(getThickness().getText());}
	catch (Exception iae){}
}

/**
 * Gets the rbMouseDown property (java.awt.Checkbox) value.
 * @return The rbMouseDown property value.
 */
private java.awt.Checkbox getrbMouseDown() {
	// No background is set on the three tip buttons, unlike most other boxes, so they show the
	// background they inherit from their container.
	if (ivjrbMouseDown == null) {
		try {
			ivjrbMouseDown = new java.awt.Checkbox();
			ivjrbMouseDown.setName("rbMouseDown");
			ivjrbMouseDown.setBounds(10, 34, 91, 17);
			ivjrbMouseDown.setLabel("Mouse down");
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbMouseDown;
}

/**
 * Gets the Label6 property (java.awt.Label) value.
 * @return The Label6 property value.
 */
private java.awt.Label getLabel6() {
	// Caption for ifMarkerSize, placed to its left in the Markers panel (x 9 against the field's x
	// 45).
	if (ivjLabel6 == null) {
		try {
			ivjLabel6 = new java.awt.Label();
			ivjLabel6.setName("Label6");
			ivjLabel6.setText("Size:");
			ivjLabel6.setBackground(new java.awt.Color(192,192,192));
			ivjLabel6.setBounds(9, 38, 34, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel6;
}

/**
 * Gets the CheckboxGroup3 property (java.awt.CheckboxGroup) value.
 * @return The CheckboxGroup3 property value.
 */
private java.awt.CheckboxGroup getCheckboxGroup3() {
	// Tips group, shared by rbMouseOver, rbMouseDown and rbMouseNever through connPtoP9 to
	// connPtoP11.
	if (ivjCheckboxGroup3 == null) {
		try {
			ivjCheckboxGroup3 = new java.awt.CheckboxGroup();
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjCheckboxGroup3;
}

/**
 * Gets the Label2 property (java.awt.Label) value.
 * @return The Label2 property value.
 */
private java.awt.Label getLabel2() {
	// Caption for cmbPieStyle. The captions at y 18, 43, 65 and 88 line up with the four pie
	// drop-downs at y 16, 39, 62 and 85.
	if (ivjLabel2 == null) {
		try {
			ivjLabel2 = new java.awt.Label();
			ivjLabel2.setName("Label2");
			ivjLabel2.setText("Style:");
			ivjLabel2.setBounds(6, 18, 37, 17);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel2;
}

/**
 * Gets the rbVaR property (java.awt.Checkbox) value.
 * @return The rbVaR property value.
 */
private java.awt.Checkbox getrbVaR() {
	// Last curve choice; accept stores curveStyle 3 when it is on or when no curve box is on.
	if (ivjrbVaR == null) {
		try {
			ivjrbVaR = new java.awt.Checkbox();
			ivjrbVaR.setName("rbVaR");
			ivjrbVaR.setBackground(new java.awt.Color(192,192,192));
			ivjrbVaR.setLabel("VaR");
			ivjrbVaR.setBounds(8, 64, 48, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbVaR;
}

/**
 * Gets the rbMouseNever property (java.awt.Checkbox) value.
 * @return The rbMouseNever property value.
 */
private java.awt.Checkbox getrbMouseNever() {
	// Labelled "Disabled"; maps to tipStyle 2, the fall-through value in accept.
	if (ivjrbMouseNever == null) {
		try {
			ivjrbMouseNever = new java.awt.Checkbox();
			ivjrbMouseNever.setName("rbMouseNever");
			ivjrbMouseNever.setBounds(10, 54, 91, 15);
			ivjrbMouseNever.setLabel("Disabled");
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbMouseNever;
}

/**
 * Gets the rbMouseOver property (java.awt.Checkbox) value.
 * @return The rbMouseOver property value.
 */
private java.awt.Checkbox getrbMouseOver() {
	// Mouse over is tipStyle 0 and is the first box tested in accept.
	if (ivjrbMouseOver == null) {
		try {
			ivjrbMouseOver = new java.awt.Checkbox();
			ivjrbMouseOver.setName("rbMouseOver");
			ivjrbMouseOver.setBounds(10, 18, 91, 13);
			ivjrbMouseOver.setLabel("Mouse over");
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbMouseOver;
}

/**
 * Gets the BeveledPanel3 property (com.gp.wcised.BeveledPanel) value.
 * @return The BeveledPanel3 property value.
 */
private BeveledPanel getBeveledPanel3() {
	// Markers panel: the Show Markers checkbox plus the size caption and its text field.
	if (ivjBeveledPanel3 == null) {
		try {
			ivjBeveledPanel3 = new BeveledPanel();
			ivjBeveledPanel3.setName("BeveledPanel3");
			ivjBeveledPanel3.setLayout(null);
			ivjBeveledPanel3.setBackground(new java.awt.Color(192,192,192));
			ivjBeveledPanel3.setLabel("Markers");
			ivjBeveledPanel3.setInsets(new java.awt.Insets(17, 17, 2, 2));
			ivjBeveledPanel3.setBounds(401, 283, 122, 62);
			getBeveledPanel3().add(getrbShowMarkers(), getrbShowMarkers().getName());
			getBeveledPanel3().add(getLabel6(), getLabel6().getName());
			getBeveledPanel3().add(getifMarkerSize(), getifMarkerSize().getName());
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel3;
}

/**
 * Gets the cmbPieMode property (java.awt.Choice) value.
 * @return The cmbPieMode property value.
 */
private java.awt.Choice getcmbPieMode() {
	// Unlike most getters this one has no try/catch, so a failure here propagates to the caller;
	// when called from getBeveledPanel12 it lands in that method's catch.
	if (ivjcmbPieMode == null) {
		ivjcmbPieMode = new java.awt.Choice();
		ivjcmbPieMode.setName("cmbPieMode");
		ivjcmbPieMode.setBounds(54, 85, 63, 20);
		// The stored pieMode is the item index: Pie 0, Nut 1/4 1, Nut 1/2 2, Nut 3/4 3.
		ivjcmbPieMode.addItem("Pie");
		ivjcmbPieMode.addItem("Nut 1/4");
		ivjcmbPieMode.addItem("Nut 1/2");
		ivjcmbPieMode.addItem("Nut 3/4");
	}
	return ivjcmbPieMode;
}

/**
 * Gets the rbShowMarkers property (java.awt.Checkbox) value.
 * @return The rbShowMarkers property value.
 */
private java.awt.Checkbox getrbShowMarkers() {
	// Despite the rb prefix, this box is in no group; accept copies its on/off state to
	// bShowMarker.
	if (ivjrbShowMarkers == null) {
		try {
			ivjrbShowMarkers = new java.awt.Checkbox();
			ivjrbShowMarkers.setName("rbShowMarkers");
			ivjrbShowMarkers.setBackground(new java.awt.Color(192,192,192));
			ivjrbShowMarkers.setLabel("Show Markers");
			ivjrbShowMarkers.setBounds(9, 19, 98, 15);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbShowMarkers;
}

/**
 * Gets the Thickness property (java.awt.TextField) value.
 * @return The Thickness property value.
 */
private java.awt.TextField getThickness() {
	// Placed directly on the pane beside ThicknessLabel. accept parses its text into thickness,
	// and reset refills it from that field.
	if (ivjThickness == null) {
		try {
			ivjThickness = new java.awt.TextField();
			ivjThickness.setName("Thickness");
			ivjThickness.setBackground(new java.awt.Color(255,255,255));
			ivjThickness.setBounds(470, 182, 56, 22);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjThickness;
}

/**
 * Gets the BeveledPanel10 property (com.gp.wcised.BeveledPanel) value.
 * @return The BeveledPanel10 property value.
 */
private BeveledPanel getBeveledPanel10() {
	// This getter sets no layout and no background, so the drop-down inside is arranged by
	// whatever layout BeveledPanel has by default. Panels 8 and 12 are built the same way.
	if (ivjBeveledPanel10 == null) {
		try {
			ivjBeveledPanel10 = new BeveledPanel();
			ivjBeveledPanel10.setName("BeveledPanel10");
			ivjBeveledPanel10.setBounds(398, 25, 126, 45);
			ivjBeveledPanel10.setLabel("Data labels:");
			getBeveledPanel10().add(getcmbDataLabels(), getcmbDataLabels().getName());
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel10;
}

/**
 * Gets the cbShowXGrid property (java.awt.Checkbox) value.
 * @return The cbShowXGrid property value.
 */
private java.awt.Checkbox getcbShowXGrid() {
	// Maps to bIsXGridVisible in both directions.
	if (ivjcbShowXGrid == null) {
		try {
			ivjcbShowXGrid = new java.awt.Checkbox();
			ivjcbShowXGrid.setName("cbShowXGrid");
			ivjcbShowXGrid.setBackground(new java.awt.Color(192,192,192));
			ivjcbShowXGrid.setLabel("Show X Grid");
			ivjcbShowXGrid.setBounds(10, 34, 88, 18);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbShowXGrid;
}

/**
 * Gets the Label3 property (java.awt.Label) value.
 * @return The Label3 property value.
 */
private java.awt.Label getLabel3() {
	// Caption for cmbPieType in the Pie styles panel.
	if (ivjLabel3 == null) {
		try {
			ivjLabel3 = new java.awt.Label();
			ivjLabel3.setName("Label3");
			ivjLabel3.setText("Type:");
			ivjLabel3.setBounds(6, 43, 41, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel3;
}

/**
 * Gets the cmbPieType property (java.awt.Choice) value.
 * @return The cmbPieType property value.
 */
private java.awt.Choice getcmbPieType() {
	// Item order fixes pieType: Plain 0, Medium 1, Thick 2, Thin 3. Like the other pie drop-downs,
	// it has no try/catch.
	if (ivjcmbPieType == null) {
		ivjcmbPieType = new java.awt.Choice();
		ivjcmbPieType.setName("cmbPieType");
		ivjcmbPieType.setBounds(54, 39, 63, 20);
		ivjcmbPieType.addItem("Plain");
		ivjcmbPieType.addItem("Medium");
		ivjcmbPieType.addItem("Thick");
		ivjcmbPieType.addItem("Thin");
	}
	return ivjcmbPieType;
}

/**
 * connPtoP19SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> Cluster.group)
 */
private void connPtoP19SetTarget() {
	// Clustered joins the Contents group with Default, Stacked and Percent.
	try {
		getrbCluster().setCheckboxGroup(getCheckboxGroup5());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * Switches the chart to the diagram class selected in the list.
 */
public void ChartClass_Changed() {
	// Passes the selected list text to the chart as the diagram class name.
	// java.awt.List.getSelectedItem returns null when nothing is selected, and that value is
	// passed on as it is. reset selects the matching entry so the list shows the current class.
	getChart().setDiagramClass(getlsChartList().getSelectedItem());
}

/**
 * connPtoP20SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbNone.group)
 */
private void connPtoP20SetTarget() {
	// None joins the curve group; accept maps it to curveStyle 0.
	try {
		getrbNone().setCheckboxGroup(getCheckboxGroup6());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP23SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbVaR.group)
 */
private void connPtoP23SetTarget() {
	// VaR joins the curve group as its fourth member, which is also the fall-through value.
	try {
		getrbVaR().setCheckboxGroup(getCheckboxGroup6());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP9SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> MouseOver.group)
 */
private void connPtoP9SetTarget() {
	// Mouse over joins the tips group.
	try {
		getrbMouseOver().setCheckboxGroup(getCheckboxGroup3());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * Gets the cmbDataLabels property (java.awt.Choice) value.
 * @return The cmbDataLabels property value.
 */
private java.awt.Choice getcmbDataLabels() {
	// None (0), Values (1) and Labels (2) become dlStyle. reset's select(dlStyle) needs a value
	// from 0 to 2.
	if (ivjcmbDataLabels == null) {
		try {
			ivjcmbDataLabels = new java.awt.Choice();
			ivjcmbDataLabels.setName("cmbDataLabels");
			ivjcmbDataLabels.setBounds(9, 16, 106, 25);
			ivjcmbDataLabels.addItem("None");
			ivjcmbDataLabels.addItem("Values");
			ivjcmbDataLabels.addItem("Labels");
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcmbDataLabels;
}

/**
 * Gets the rbLight property (java.awt.Checkbox) value.
 * @return The rbLight property value.
 */
private java.awt.Checkbox getrbLight() {
	// Fourth paint choice, paintStyle 3; its y of 61 places it below Shade at 46.
	if (ivjrbLight == null) {
		try {
			ivjrbLight = new java.awt.Checkbox();
			ivjrbLight.setName("rbLight");
			ivjrbLight.setBackground(new java.awt.Color(192,192,192));
			ivjrbLight.setLabel("Light");
			ivjrbLight.setBounds(8, 61, 56, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbLight;
}

/**
 * Gets the cbBorder property (java.awt.Checkbox) value.
 * @return The cbBorder property value.
 */
private java.awt.Checkbox getcbBorder() {
	// Maps to hasBorder.
	if (ivjcbBorder == null) {
		try {
			ivjcbBorder = new java.awt.Checkbox();
			ivjcbBorder.setName("cbBorder");
			ivjcbBorder.setBackground(new java.awt.Color(192,192,192));
			ivjcbBorder.setLabel("Border");
			ivjcbBorder.setBounds(10, 71, 59, 16);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbBorder;
}

/**
 * Gets the rbPlain property (java.awt.Checkbox) value.
 * @return The rbPlain property value.
 */
private java.awt.Checkbox getrbPlain() {
	// Plain is paintStyle 0 and is the first box tested in accept.
	if (ivjrbPlain == null) {
		try {
			ivjrbPlain = new java.awt.Checkbox();
			ivjrbPlain.setName("rbPlain");
			ivjrbPlain.setBackground(new java.awt.Color(192,192,192));
			ivjrbPlain.setLabel("Plain");
			ivjrbPlain.setBounds(8, 17, 63, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbPlain;
}

/**
 * Gets the PieModeLabel property (java.awt.Label) value.
 * @return The PieModeLabel property value.
 */
private java.awt.Label getPieModeLabel() {
	// Caption for cmbPieMode.
	if (ivjPieModeLabel == null) {
		try {
			ivjPieModeLabel = new java.awt.Label();
			ivjPieModeLabel.setName("PieModeLabel");
			ivjPieModeLabel.setText("Mode:");
			ivjPieModeLabel.setBounds(6, 88, 42, 16);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjPieModeLabel;
}

/**
 * Gets the rbDefault property (java.awt.Checkbox) value.
 * @return The rbDefault property value.
 */
private java.awt.Checkbox getrbDefault() {
	// Default maps to ExChartStyle.PLS_DEFAULT and is the first Contents box tested in accept.
	if (ivjrbDefault == null) {
		try {
			ivjrbDefault = new java.awt.Checkbox();
			ivjrbDefault.setName("rbDefault");
			ivjrbDefault.setBackground(new java.awt.Color(192,192,192));
			ivjrbDefault.setLabel("Default");
			ivjrbDefault.setBounds(6, 17, 72, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbDefault;
}

/**
 * Gets the rbLeftTop property (java.awt.Checkbox) value.
 * @return The rbLeftTop property value.
 */
private java.awt.Checkbox getrbLeftTop() {
	// LeftTop is labelStyle 2, and it is the third box from the top.
	if (ivjrbLeftTop == null) {
		try {
			ivjrbLeftTop = new java.awt.Checkbox();
			ivjrbLeftTop.setName("rbLeftTop");
			ivjrbLeftTop.setBackground(new java.awt.Color(192,192,192));
			ivjrbLeftTop.setLabel("LeftTop");
			ivjrbLeftTop.setBounds(5, 48, 91, 14);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbLeftTop;
}

/**
 * Gets the rbRightTop property (java.awt.Checkbox) value.
 * @return The rbRightTop property value.
 */
private java.awt.Checkbox getrbRightTop() {
	// RightTop is labelStyle 3 and the fall-through value in accept.
	if (ivjrbRightTop == null) {
		try {
			ivjrbRightTop = new java.awt.Checkbox();
			ivjrbRightTop.setName("rbRightTop");
			ivjrbRightTop.setBackground(new java.awt.Color(192,192,192));
			ivjrbRightTop.setLabel("RightTop");
			ivjrbRightTop.setBounds(5, 63, 91, 16);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbRightTop;
}

/**
 * Builds the pane, wires the listeners and fills the chart list.
 */
private void initialize() {
	// The pane uses a null layout, so every child keeps the bounds its getter gave it inside a
	// fixed 530 by 352 area. Each add triggers the child's getter, which for a panel builds its
	// whole subtree before the panel is added.
	try {
		// This name is replaced by "Basic Styles" after the try block.
		setName("ExMainStylesPane");
		setLayout(null);
		setBackground(java.awt.Color.lightGray);
		setSize(530, 352);
		add(getLabel1(), getLabel1().getName());
		add(getlsChartList(), getlsChartList().getName());
		add(getFontPanel(), getFontPanel().getName());
		add(getBeveledPanel1(), getBeveledPanel1().getName());
		add(getBeveledPanel7(), getBeveledPanel7().getName());
		add(getBeveledPanel3(), getBeveledPanel3().getName());
		add(getBeveledPanel2(), getBeveledPanel2().getName());
		add(getBeveledPanel6(), getBeveledPanel6().getName());
		add(getBeveledPanel5(), getBeveledPanel5().getName());
		add(getBeveledPanel4(), getBeveledPanel4().getName());
		add(getBeveledPanel11(), getBeveledPanel11().getName());
		add(getBeveledPanel8(), getBeveledPanel8().getName());
		add(getThicknessLabel(), getThicknessLabel().getName());
		add(getThickness(), getThickness().getName());
		add(getBeveledPanel10(), getBeveledPanel10().getName());
		add(getBeveledPanel12(), getBeveledPanel12().getName());
		// Runs after all children are added. The checked exceptions it declares are caught by the
		// surrounding catch.
		initConnections();
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
	// user code begin {3}
	setName("Basic Styles");
    // The names added here are the strings reset compares with getChart().getDiagramClass() to
    // find the current entry.
    String[] charts = ScrollApplet.charts.getCharts();
    for(int i=0;i<charts.length;i++){getlsChartList().add(charts[i]);
    }
	// user code end
}

/**
 * Gets the BeveledPanel8 property (com.gp.wcised.BeveledPanel) value.
 * @return The BeveledPanel8 property value.
 */
private BeveledPanel getBeveledPanel8() {
	// Tips panel with the three tip radio buttons, stacked at y 18, 34 and 54 in tipStyle order 0,
	// 1, 2.
	if (ivjBeveledPanel8 == null) {
		try {
			ivjBeveledPanel8 = new BeveledPanel();
			ivjBeveledPanel8.setName("BeveledPanel8");
			ivjBeveledPanel8.setBounds(398, 205, 126, 77);
			ivjBeveledPanel8.setLabel("Tips");
			getBeveledPanel8().add(getrbMouseOver(), getrbMouseOver().getName());
			getBeveledPanel8().add(getrbMouseDown(), getrbMouseDown().getName());
			getBeveledPanel8().add(getrbMouseNever(), getrbMouseNever().getName());
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel8;
}

/**
 * Gets the rbPercent property (java.awt.Checkbox) value.
 * @return The rbPercent property value.
 */
private java.awt.Checkbox getrbPercent() {
	// Maps to ExChartStyle.PLS_PERCENT; third Contents box tested in accept.
	if (ivjrbPercent == null) {
		try {
			ivjrbPercent = new java.awt.Checkbox();
			ivjrbPercent.setName("rbPercent");
			ivjrbPercent.setBackground(new java.awt.Color(192,192,192));
			ivjrbPercent.setLabel("Percent");
			ivjrbPercent.setBounds(6, 48, 71, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbPercent;
}

/**
 * Gets the cbLegend property (java.awt.Checkbox) value.
 * @return The cbLegend property value.
 */
private java.awt.Checkbox getcbLegend() {
	// Maps to hasLegend.
	if (ivjcbLegend == null) {
		try {
			ivjcbLegend = new java.awt.Checkbox();
			ivjcbLegend.setName("cbLegend");
			ivjcbLegend.setBackground(new java.awt.Color(192,192,192));
			ivjcbLegend.setLabel("Legend");
			ivjcbLegend.setBounds(10, 88, 64, 18);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbLegend;
}

/**
 * Gets the chkIsRotated property (java.awt.Checkbox) value.
 * @return The chkIsRotated property value.
 */
private java.awt.Checkbox getchkIsRotated() {
	// Maps to bIsRotated; sits at the top of the Orientation panel above Is 3D.
	if (ivjchkIsRotated == null) {
		try {
			ivjchkIsRotated = new java.awt.Checkbox();
			ivjchkIsRotated.setName("chkIsRotated");
			ivjchkIsRotated.setBackground(new java.awt.Color(192,192,192));
			ivjchkIsRotated.setLabel("Is Rotated");
			ivjchkIsRotated.setBounds(6, 17, 91, 16);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjchkIsRotated;
}

/**
 * Gets the ThicknessLabel property (java.awt.Label) value.
 * @return The ThicknessLabel property value.
 */
private java.awt.Label getThicknessLabel() {
	// The text is given to the constructor and no name is set, unlike the other children built in
	// this class.
	if (ivjThicknessLabel == null) {
		try {
			ivjThicknessLabel = new java.awt.Label("Thickness:");
			ivjThicknessLabel.setBounds(398, 184, 65, 18);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjThicknessLabel;
}

/**
 * Gets the cbShowYGrid property (java.awt.Checkbox) value.
 * @return The cbShowYGrid property value.
 */
private java.awt.Checkbox getcbShowYGrid() {
	// Maps to bIsYGridVisible.
	if (ivjcbShowYGrid == null) {
		try {
			ivjcbShowYGrid = new java.awt.Checkbox();
			ivjcbShowYGrid.setName("cbShowYGrid");
			ivjcbShowYGrid.setBackground(new java.awt.Color(192,192,192));
			ivjcbShowYGrid.setLabel("Show Y Grid");
			ivjcbShowYGrid.setBounds(10, 53, 88, 16);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbShowYGrid;
}

/**
 * Gets the BeveledPanel11 property (com.gp.wcised.BeveledPanel) value.
 * @return The BeveledPanel11 property value.
 */
private BeveledPanel getBeveledPanel11() {
	// Orientation panel: the rotated and 3D checkboxes, then a "Reversed:" caption, then the four
	// reverse radio buttons in a two-by-two grid (None and Both at x 18, X and Y at x 75).
	if (ivjBeveledPanel11 == null) {
		try {
			ivjBeveledPanel11 = new BeveledPanel();
			ivjBeveledPanel11.setName("BeveledPanel11");
			ivjBeveledPanel11.setLayout(null);
			ivjBeveledPanel11.setBackground(new java.awt.Color(192,192,192));
			ivjBeveledPanel11.setLabel("Orientation");
			ivjBeveledPanel11.setInsets(new java.awt.Insets(17, 17, 2, 2));
			ivjBeveledPanel11.setBounds(165, 155, 124, 104);
			getBeveledPanel11().add(getchkIsRotated(), getchkIsRotated().getName());
			getBeveledPanel11().add(getchkIs3D(), getchkIs3D().getName());
			getBeveledPanel11().add(getLabel11(), getLabel11().getName());
			getBeveledPanel11().add(getrbRVNONE(), getrbRVNONE().getName());
			getBeveledPanel11().add(getrbRVB(), getrbRVB().getName());
			getBeveledPanel11().add(getrbRVX(), getrbRVX().getName());
			getBeveledPanel11().add(getrbRVY(), getrbRVY().getName());
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel11;
}

/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// Registers this pane itself as the listener, so every event goes through this class's
	// itemStateChanged or textValueChanged.
	getlsChartList().addItemListener(this);
	getcbTransposed().addItemListener(this);
	getcbShowXGrid().addItemListener(this);
	getcbShowYGrid().addItemListener(this);
	getcbBorder().addItemListener(this);
	getcbLegend().addItemListener(this);
	getcbOutline().addItemListener(this);
	getchkIsRotated().addItemListener(this);
	getchkIs3D().addItemListener(this);
	getrbRVNONE().addItemListener(this);
	getrbRVB().addItemListener(this);
	getrbRVX().addItemListener(this);
	getrbRVY().addItemListener(this);
	getrbLeftBottom().addItemListener(this);
	getrbRigthBottom().addItemListener(this);
	getrbLeftTop().addItemListener(this);
	getrbRightTop().addItemListener(this);
	getrbDefault().addItemListener(this);
	getrbStacked().addItemListener(this);
	getrbPercent().addItemListener(this);
	getrbCluster().addItemListener(this);
	getrbPlain().addItemListener(this);
	getrbRaise().addItemListener(this);
	getrbShade().addItemListener(this);
	getrbLight().addItemListener(this);
	getrbNone().addItemListener(this);
	getrbDraw().addItemListener(this);
	getrbFill().addItemListener(this);
	getrbVaR().addItemListener(this);
	getcbZGrid().addItemListener(this);
	getcbLabels().addItemListener(this);
	getrbShowMarkers().addItemListener(this);
	// The text fields get TextListeners, so accept runs on each edit. Partial input such as "-"
	// fails parseInt and leaves the old value until the text parses.
	getifMarkerSize().addTextListener(this);
	getThickness().addTextListener(this);
	getrbMouseNever().addItemListener(this);
	getrbMouseDown().addItemListener(this);
	getrbMouseOver().addItemListener(this);
	getcmbPieLabels().addItemListener(this);
	getcmbPieType().addItemListener(this);
	getcmbPieMode().addItemListener(this);
	getcmbPieStyle().addItemListener(this);
	getcmbDataLabels().addItemListener(this);
	// Group membership is set after the listeners. Each call puts one box into its group, 23 calls
	// in all across the six groups.
	connPtoP1SetTarget();
	connPtoP2SetTarget();
	connPtoP3SetTarget();
	connPtoP4SetTarget();
	connPtoP5SetTarget();
	connPtoP6SetTarget();
	connPtoP7SetTarget();
	connPtoP8SetTarget();
	connPtoP9SetTarget();
	connPtoP10SetTarget();
	connPtoP11SetTarget();
	connPtoP12SetTarget();
	connPtoP13SetTarget();
	connPtoP14SetTarget();
	connPtoP15SetTarget();
	connPtoP16SetTarget();
	connPtoP17SetTarget();
	connPtoP18SetTarget();
	connPtoP19SetTarget();
	connPtoP20SetTarget();
	connPtoP21SetTarget();
	connPtoP22SetTarget();
	connPtoP23SetTarget();
}

/**
 * Gets the CheckboxGroup5 property (java.awt.CheckboxGroup) value.
 * @return The CheckboxGroup5 property value.
 */
private java.awt.CheckboxGroup getCheckboxGroup5() {
	// Contents group: Default, Stacked, Percent and Clustered, joined through connPtoP16 to
	// connPtoP19.
	if (ivjCheckboxGroup5 == null) {
		try {
			ivjCheckboxGroup5 = new java.awt.CheckboxGroup();
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjCheckboxGroup5;
}

/**
 * Gets the cbOutline property (java.awt.Checkbox) value.
 * @return The cbOutline property value.
 */
private java.awt.Checkbox getcbOutline() {
	// Maps to bDrawOutline; the lowest of the six Basic Styles boxes, at y 106.
	if (ivjcbOutline == null) {
		try {
			ivjcbOutline = new java.awt.Checkbox();
			ivjcbOutline.setName("cbOutline");
			ivjcbOutline.setBackground(new java.awt.Color(192,192,192));
			ivjcbOutline.setLabel("Outline");
			ivjcbOutline.setBounds(10, 106, 64, 18);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbOutline;
}

/**
 * Gets the BeveledPanel5 property (com.gp.wcised.BeveledPanel) value.
 * @return The BeveledPanel5 property value.
 */
private BeveledPanel getBeveledPanel5() {
	// Paint panel with Plain, Raise, Shade and Light from top to bottom, matching paintStyle 0 to
	// 3.
	if (ivjBeveledPanel5 == null) {
		try {
			ivjBeveledPanel5 = new BeveledPanel();
			ivjBeveledPanel5.setName("BeveledPanel5");
			ivjBeveledPanel5.setLayout(null);
			ivjBeveledPanel5.setBackground(new java.awt.Color(192,192,192));
			ivjBeveledPanel5.setLabel("Paint");
			ivjBeveledPanel5.setInsets(new java.awt.Insets(17, 17, 2, 2));
			ivjBeveledPanel5.setBounds(297, 111, 95, 84);
			getBeveledPanel5().add(getrbPlain(), getrbPlain().getName());
			getBeveledPanel5().add(getrbRaise(), getrbRaise().getName());
			getBeveledPanel5().add(getrbShade(), getrbShade().getName());
			getBeveledPanel5().add(getrbLight(), getrbLight().getName());
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel5;
}

/**
 * Gets the lsChartList property (java.awt.List) value.
 * @return The lsChartList property value.
 */
private java.awt.List getlsChartList() {
	// Starts empty; initialize fills it. It is the only control whose item events lead to
	// ChartClass_Changed instead of accept.
	if (ivjlsChartList == null) {
		try {
			ivjlsChartList = new java.awt.List();
			ivjlsChartList.setName("lsChartList");
			ivjlsChartList.setBackground(java.awt.Color.white);
			ivjlsChartList.setBounds(11, 31, 147, 221);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjlsChartList;
}

/**
 * Gets the BeveledPanel7 property (com.gp.wcised.BeveledPanel) value.
 * @return The BeveledPanel7 property value.
 */
private BeveledPanel getBeveledPanel7() {
	// Z Axis panel: Grid lines maps to bIsZGridVisible and Labels to bShowZLabels.
	if (ivjBeveledPanel7 == null) {
		try {
			ivjBeveledPanel7 = new BeveledPanel();
			ivjBeveledPanel7.setName("BeveledPanel7");
			ivjBeveledPanel7.setLayout(null);
			ivjBeveledPanel7.setBackground(new java.awt.Color(192,192,192));
			ivjBeveledPanel7.setLabel("Z Axis");
			ivjBeveledPanel7.setInsets(new java.awt.Insets(17, 17, 2, 2));
			ivjBeveledPanel7.setBounds(297, 283, 99, 62);
			getBeveledPanel7().add(getcbZGrid(), getcbZGrid().getName());
			getBeveledPanel7().add(getcbLabels(), getcbLabels().getName());
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel7;
}

/**
 * connPtoP10SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> MouseDown.group)
 */
private void connPtoP10SetTarget() {
	// Mouse down joins the tips group; accept maps it to tipStyle 1.
	try {
		getrbMouseDown().setCheckboxGroup(getCheckboxGroup3());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * Method to handle events for the TextListener interface.
 * @param e java.awt.event.TextEvent
 */
public void textValueChanged(TextEvent e) {
	// An edit in either the marker-size or the thickness field re-reads the whole pane, not just
	// that number.
	accept();
}

/**
 * connPtoP13SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> Shade.group)
 */
private void connPtoP13SetTarget() {
	// Shade joins the paint group; accept maps it to paintStyle 2.
	try {
		getrbShade().setCheckboxGroup(getCheckboxGroup4());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP16SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbDefault.group)
 */
private void connPtoP16SetTarget() {
	// Default joins the Contents group.
	try {
		getrbDefault().setCheckboxGroup(getCheckboxGroup5());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP18SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbPercent.group)
 */
private void connPtoP18SetTarget() {
	// Percent joins the Contents group.
	try {
		getrbPercent().setCheckboxGroup(getCheckboxGroup5());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP22SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbFill.group)
 */
private void connPtoP22SetTarget() {
	// Fill joins the curve group; accept maps it to curveStyle 2.
	try {
		getrbFill().setCheckboxGroup(getCheckboxGroup6());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP3SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbLeftTop.group)
 */
private void connPtoP3SetTarget() {
	// LeftTop joins the label-position group; accept maps it to labelStyle 2.
	try {
		getrbLeftTop().setCheckboxGroup(getCheckboxGroup1());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP6SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbRVB.group)
 */
private void connPtoP6SetTarget() {
	// Both joins the reverse group; it gives reverse 3 and is the fall-through value.
	try {
		getrbRVB().setCheckboxGroup(getCheckboxGroup2());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP8SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbRVX.group)
 */
private void connPtoP8SetTarget() {
	// X joins the reverse group; accept maps it to reverse 1.
	try {
		getrbRVX().setCheckboxGroup(getCheckboxGroup2());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * Gets the cbLabels property (java.awt.Checkbox) value.
 * @return The cbLabels property value.
 */
private java.awt.Checkbox getcbLabels() {
	// Z-axis labels checkbox; maps to bShowZLabels and has nothing to do with the label-position
	// group.
	if (ivjcbLabels == null) {
		try {
			ivjcbLabels = new java.awt.Checkbox();
			ivjcbLabels.setName("cbLabels");
			ivjcbLabels.setBackground(new java.awt.Color(192,192,192));
			ivjcbLabels.setLabel("Labels");
			ivjcbLabels.setBounds(10, 32, 59, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbLabels;
}

/**
 * Gets the cbTransposed property (java.awt.Checkbox) value.
 * @return The cbTransposed property value.
 */
private java.awt.Checkbox getcbTransposed() {
	// Maps to isTransposed; the top box in the Basic Styles panel.
	if (ivjcbTransposed == null) {
		try {
			ivjcbTransposed = new java.awt.Checkbox();
			ivjcbTransposed.setName("cbTransposed");
			ivjcbTransposed.setBackground(new java.awt.Color(192,192,192));
			ivjcbTransposed.setLabel("Transposed");
			ivjcbTransposed.setBounds(10, 17, 88, 17);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbTransposed;
}

/**
 * Gets the CheckboxGroup4 property (java.awt.CheckboxGroup) value.
 * @return The CheckboxGroup4 property value.
 */
private java.awt.CheckboxGroup getCheckboxGroup4() {
	// Paint group: Plain, Raise, Shade and Light, joined through connPtoP12 to connPtoP15.
	if (ivjCheckboxGroup4 == null) {
		try {
			ivjCheckboxGroup4 = new java.awt.CheckboxGroup();
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjCheckboxGroup4;
}

/**
 * Gets the cmbPieLabels property (java.awt.Choice) value.
 * @return The cmbPieLabels property value.
 */
private java.awt.Choice getcmbPieLabels() {
	// Left (0), Right (1), Top (2) and Bottom (3) become pieLabel. There is no try/catch here, as
	// in the other pie drop-downs.
	if (ivjcmbPieLabels == null) {
		ivjcmbPieLabels = new java.awt.Choice();
		ivjcmbPieLabels.setName("cmbPieLabels");
		ivjcmbPieLabels.setBounds(54, 62, 63, 20);
		ivjcmbPieLabels.addItem("Left");
		ivjcmbPieLabels.addItem("Right");
		ivjcmbPieLabels.addItem("Top");
		ivjcmbPieLabels.addItem("Bottom");
	}
	return ivjcmbPieLabels;
}

/**
 * Gets the cmbPieStyle property (java.awt.Choice) value.
 * @return The cmbPieStyle property value.
 */
private java.awt.Choice getcmbPieStyle() {
	// Default (0), Sliced (1) and Solid (2) become pieStyle, so reset needs pieStyle from 0 to 2.
	if (ivjcmbPieStyle == null) {
		ivjcmbPieStyle = new java.awt.Choice();
		ivjcmbPieStyle.setName("cmbPieStyle");
		ivjcmbPieStyle.setBounds(54, 16, 63, 20);
		ivjcmbPieStyle.addItem("Default");
		ivjcmbPieStyle.addItem("Sliced");
		ivjcmbPieStyle.addItem("Solid");
	}
	return ivjcmbPieStyle;
}

/**
 * Gets the rbDraw property (java.awt.Checkbox) value.
 * @return The rbDraw property value.
 */
private java.awt.Checkbox getrbDraw() {
	// Draw is curveStyle 1.
	if (ivjrbDraw == null) {
		try {
			ivjrbDraw = new java.awt.Checkbox();
			ivjrbDraw.setName("rbDraw");
			ivjrbDraw.setBackground(new java.awt.Color(192,192,192));
			ivjrbDraw.setLabel("Draw");
			ivjrbDraw.setBounds(8, 32, 64, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbDraw;
}

/**
 * Gets the rbFill property (java.awt.Checkbox) value.
 * @return The rbFill property value.
 */
private java.awt.Checkbox getrbFill() {
	// Fill is curveStyle 2.
	if (ivjrbFill == null) {
		try {
			ivjrbFill = new java.awt.Checkbox();
			ivjrbFill.setName("rbFill");
			ivjrbFill.setBackground(new java.awt.Color(192,192,192));
			ivjrbFill.setLabel("Fill");
			ivjrbFill.setBounds(8, 48, 50, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbFill;
}

/**
 * Gets the rbRVY property (java.awt.Checkbox) value.
 * @return The rbRVY property value.
 */
private java.awt.Checkbox getrbRVY() {
	// Y is reverse 2.
	if (ivjrbRVY == null) {
		try {
			ivjrbRVY = new java.awt.Checkbox();
			ivjrbRVY.setName("rbRVY");
			ivjrbRVY.setBackground(new java.awt.Color(192,192,192));
			ivjrbRVY.setLabel("Y");
			ivjrbRVY.setBounds(75, 82, 29, 16);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbRVY;
}

/**
 * Gets the BeveledPanel12 property (com.gp.wcised.BeveledPanel) value.
 * @return The BeveledPanel12 property value.
 */
private BeveledPanel getBeveledPanel12() {
	// Pie styles panel pairing four captions with four drop-downs. None of the four drop-down
	// getters has a try/catch, so a failure in one skips the remaining adds and lands in this
	// catch.
	if (ivjBeveledPanel12 == null) {
		try {
			ivjBeveledPanel12 = new BeveledPanel();
			ivjBeveledPanel12.setName("BeveledPanel12");
			ivjBeveledPanel12.setBounds(399, 70, 126, 110);
			ivjBeveledPanel12.setLabel("Pie styles");
			getBeveledPanel12().add(getLabel2(), getLabel2().getName());
			getBeveledPanel12().add(getLabel3(), getLabel3().getName());
			getBeveledPanel12().add(getLabel4(), getLabel4().getName());
			getBeveledPanel12().add(getPieModeLabel(), getPieModeLabel().getName());
			getBeveledPanel12().add(getcmbPieStyle(), getcmbPieStyle().getName());
			getBeveledPanel12().add(getcmbPieType(), getcmbPieType().getName());
			getBeveledPanel12().add(getcmbPieLabels(), getcmbPieLabels().getName());
			getBeveledPanel12().add(getcmbPieMode(), getcmbPieMode().getName());
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel12;
}

/**
 * Gets the BeveledPanel4 property (com.gp.wcised.BeveledPanel) value.
 * @return The BeveledPanel4 property value.
 */
private BeveledPanel getBeveledPanel4() {
	// Contents panel for the placement choice that accept stores as placeStyle.
	if (ivjBeveledPanel4 == null) {
		try {
			ivjBeveledPanel4 = new BeveledPanel();
			ivjBeveledPanel4.setName("BeveledPanel4");
			ivjBeveledPanel4.setLayout(null);
			ivjBeveledPanel4.setBackground(new java.awt.Color(192,192,192));
			ivjBeveledPanel4.setLabel("Contents");
			ivjBeveledPanel4.setInsets(new java.awt.Insets(17, 17, 2, 2));
			ivjBeveledPanel4.setBounds(297, 25, 96, 84);
			getBeveledPanel4().add(getrbDefault(), getrbDefault().getName());
			getBeveledPanel4().add(getrbStacked(), getrbStacked().getName());
			getBeveledPanel4().add(getrbPercent(), getrbPercent().getName());
			getBeveledPanel4().add(getrbCluster(), getrbCluster().getName());
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel4;
}

/**
 * Copies the current chart and style values into the controls, the reverse of accept; a caller
 * runs it before the page is shown so the controls match the chart.
 */
public void reset() {
	// Selects the first list entry equal to the current diagram class; if none matches, the loop
	// ends without changing the selection. equals is called on getDiagramClass()'s result, so that
	// value must not be null.
	int i = 0;
	for (i=0;i<getlsChartList().getItemCount();i++){
		if (getChart().getDiagramClass().equals(getlsChartList().getItem(i))){
			getlsChartList().select(i);
			break;
		}
	}
	// The font panel receives the styles object itself and keeps its own controls in step.
	getFontPanel().setStyles(getStyles());
	getcbTransposed().setState(getStyles().isTransposed);
	getcbBorder().setState(getStyles().hasBorder);
	getcbLegend().setState(getStyles().hasLegend);
	getcbOutline().setState(getStyles().bDrawOutline);
	getcbShowXGrid().setState(getStyles().bIsXGridVisible);
	getcbShowYGrid().setState(getStyles().bIsYGridVisible);
	getchkIsRotated().setState(getStyles().bIsRotated);
	getchkIs3D().setState(getStyles().bIs3D);

    // Each group is set by comparing the stored number with each box's value. Exactly one
    // comparison is true for values 0 to 3, and setState(true) on a grouped box clears the others
    // in its group. A stored reverse of 5 matches none of the four.
    getrbRVNONE().setState(getStyles().reverse == 0);
	getrbRVX().setState(getStyles().reverse == 1);
	getrbRVY().setState(getStyles().reverse == 2);
	getrbRVB().setState(getStyles().reverse == 3);
	
    // Uses the same mapping as accept: LeftBottom 0, RigthBottom 1, LeftTop 2, RightTop 3.
    getrbLeftBottom().setState(getStyles().labelStyle == 0);
	getrbLeftTop().setState(getStyles().labelStyle == 2);
	getrbRigthBottom().setState(getStyles().labelStyle ==  1);
	getrbRightTop().setState(getStyles().labelStyle ==  3);
	
    // Compares against the same ExChartStyle constants that accept writes.
    getrbDefault().setState(getStyles().placeStyle == ExChartStyle.PLS_DEFAULT);
	getrbStacked().setState(getStyles().placeStyle == ExChartStyle.PLS_STACKED);
	getrbPercent().setState(getStyles().placeStyle == ExChartStyle.PLS_PERCENT);
	getrbCluster().setState(getStyles().placeStyle == ExChartStyle.PLS_CLUSTERED);
    
	getrbPlain().setState(getStyles().paintStyle == 0);
	getrbRaise().setState(getStyles().paintStyle == 1);
	getrbShade().setState(getStyles().paintStyle == 2);
	getrbLight().setState(getStyles().paintStyle == 3);
    
	getrbNone().setState(getStyles().curveStyle == 0);
	getrbDraw().setState(getStyles().curveStyle == 1);
	getrbFill().setState(getStyles().curveStyle == 2);
	getrbVaR().setState(getStyles().curveStyle == 3);
	getcbZGrid().setState(getStyles().bIsZGridVisible);
	getcbLabels().setState(getStyles().bShowZLabels);
	getcmbDataLabels().select(getStyles().dlStyle);
	// Integer.toString turns thickness back into text; for example, 3 becomes "3", which accept
	// parses back to 3.
	getThickness().setText(Integer.toString(getStyles().thickness));
	// Choice.select(int) throws IllegalArgumentException for an index outside its items. So
	// pieLabel, pieType and pieMode must be 0 to 3, and pieStyle must be 0 to 2.
	getcmbPieLabels().select(getStyles().pieLabel);
	getcmbPieStyle().select(getStyles().pieStyle);
	getcmbPieType().select(getStyles().pieType);
	getcmbPieMode().select(getStyles().pieMode);
	// Same tip mapping as accept: 0 Mouse over, 1 Mouse down, 2 Disabled.
	getrbMouseOver().setState(getStyles().tipStyle == 0);
	getrbMouseDown().setState(getStyles().tipStyle == 1);
	getrbMouseNever().setState(getStyles().tipStyle == 2);
	getrbShowMarkers().setState(getStyles().bShowMarker);
	getifMarkerSize().setText(Integer.toString(getStyles().markerSize));
}

/**
 * connPtoP12SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbLight.group)
 */
private void connPtoP12SetTarget() {
	// Light joins the paint group; accept maps it to paintStyle 3.
	try {
		getrbLight().setCheckboxGroup(getCheckboxGroup4());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP15SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbPlain.group)
 */
private void connPtoP15SetTarget() {
	// Plain joins the paint group; accept maps it to paintStyle 0.
	try {
		getrbPlain().setCheckboxGroup(getCheckboxGroup4());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP17SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbStacked.group)
 */
private void connPtoP17SetTarget() {
	// Stacked joins the Contents group.
	try {
		getrbStacked().setCheckboxGroup(getCheckboxGroup5());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP21SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbDraw.group)
 */
private void connPtoP21SetTarget() {
	// Draw joins the curve group; accept maps it to curveStyle 1.
	try {
		getrbDraw().setCheckboxGroup(getCheckboxGroup6());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * Creates a new instance of the ExBasicStylesPane class.
 */
public ExBasicStylesPane() {
	// Builds the whole page, so controls, listeners and groups all exist once this returns.
	super();
	initialize();
}

/**
 * Creates the pane with the given title without building its controls.
 * @param title java.lang.String
 */
public ExBasicStylesPane(String title) {
	// Only the superclass gets the title; initialize is not called, so no controls are added and
	// no listeners are registered. The getters still build controls on demand if reset or accept
	// is called.
	super(title);
}

/**
 * connPtoP2SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbRigthBottom.group)
 */
private void connPtoP2SetTarget() {
	// RightBottom joins the label-position group; accept maps it to labelStyle 1.
	try {
		getrbRigthBottom().setCheckboxGroup(getCheckboxGroup1());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP5SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbRVNONE.group)
 */
private void connPtoP5SetTarget() {
	// None joins the reverse group; accept maps it to reverse 0.
	try {
		getrbRVNONE().setCheckboxGroup(getCheckboxGroup2());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * connPtoP7SetTarget:  (CheckboxGroup.<The CheckboxGroup property value.>
 * <--> rbRVY.group)
 */
private void connPtoP7SetTarget() {
	// Y joins the reverse group; accept maps it to reverse 2.
	try {
		getrbRVY().setCheckboxGroup(getCheckboxGroup2());
	} catch (Throwable ivjExc) {
		com.gp.wcised.DesignXml.handleChildException(ivjExc);
	}
}

/**
 * Gets the CheckboxGroup1 property (java.awt.CheckboxGroup) value.
 * @return The CheckboxGroup1 property value.
 */
private java.awt.CheckboxGroup getCheckboxGroup1() {
	// Label-position group: LeftBottom, RightBottom, LeftTop and RightTop, joined through
	// connPtoP1 to connPtoP4.
	if (ivjCheckboxGroup1 == null) {
		try {
			ivjCheckboxGroup1 = new java.awt.CheckboxGroup();
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjCheckboxGroup1;
}

/**
 * Gets the rbRVB property (java.awt.Checkbox) value.
 * @return The rbRVB property value.
 */
private java.awt.Checkbox getrbRVB() {
	// Both is reverse 3 and the fall-through value in accept.
	if (ivjrbRVB == null) {
		try {
			ivjrbRVB = new java.awt.Checkbox();
			ivjrbRVB.setName("rbRVB");
			ivjrbRVB.setBackground(new java.awt.Color(192,192,192));
			ivjrbRVB.setLabel("Both");
			ivjrbRVB.setBounds(18, 83, 49, 15);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbRVB;
}

/**
 * Gets the rbRVX property (java.awt.Checkbox) value.
 * @return The rbRVX property value.
 */
private java.awt.Checkbox getrbRVX() {
	// X is reverse 1, placed to the right of None at x 75.
	if (ivjrbRVX == null) {
		try {
			ivjrbRVX = new java.awt.Checkbox();
			ivjrbRVX.setName("rbRVX");
			ivjrbRVX.setBackground(new java.awt.Color(192,192,192));
			ivjrbRVX.setLabel("X");
			ivjrbRVX.setBounds(75, 64, 30, 16);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbRVX;
}

/**
 * Gets the ifMarkerSize property (java.awt.TextField) value.
 * @return The ifMarkerSize property value.
 */
private java.awt.TextField getifMarkerSize() {
	// Marker size field inside the Markers panel. accept parses it into markerSize, and reset
	// writes that value back as text.
	if (ivjifMarkerSize == null) {
		try {
			ivjifMarkerSize = new java.awt.TextField();
			ivjifMarkerSize.setName("ifMarkerSize");
			ivjifMarkerSize.setBackground(new java.awt.Color(255,255,255));
			ivjifMarkerSize.setBounds(45, 36, 42, 19);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjifMarkerSize;
}

/**
 * Gets the Label4 property (java.awt.Label) value.
 * @return The Label4 property value.
 */
private java.awt.Label getLabel4() {
	// Caption for cmbPieLabels.
	if (ivjLabel4 == null) {
		try {
			ivjLabel4 = new java.awt.Label();
			ivjLabel4.setName("Label4");
			ivjLabel4.setText("Labels:");
			ivjLabel4.setBounds(6, 65, 42, 16);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel4;
}

/**
 * Gets the rbLeftBottom property (java.awt.Checkbox) value.
 * @return The rbLeftBottom property value.
 */
private java.awt.Checkbox getrbLeftBottom() {
	// LeftBottom is labelStyle 0 and the first label box tested in accept.
	if (ivjrbLeftBottom == null) {
		try {
			ivjrbLeftBottom = new java.awt.Checkbox();
			ivjrbLeftBottom.setName("rbLeftBottom");
			ivjrbLeftBottom.setBackground(new java.awt.Color(192,192,192));
			ivjrbLeftBottom.setLabel("LeftBottom");
			ivjrbLeftBottom.setBounds(5, 16, 91, 14);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbLeftBottom;
}

/**
 * Gets the rbRigthBottom property (java.awt.Checkbox) value.
 * @return The rbRigthBottom property value.
 */
private java.awt.Checkbox getrbRigthBottom() {
	// RightBottom is labelStyle 1 and is tested third in accept. The field, component name and
	// getter keep the spelling Rigth, while the visible label reads RightBottom.
	if (ivjrbRigthBottom == null) {
		try {
			ivjrbRigthBottom = new java.awt.Checkbox();
			ivjrbRigthBottom.setName("rbRigthBottom");
			ivjrbRigthBottom.setBackground(new java.awt.Color(192,192,192));
			ivjrbRigthBottom.setLabel("RightBottom");
			ivjrbRigthBottom.setBounds(5, 31, 91, 16);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbRigthBottom;
}

/**
 * Gets the rbRaise property (java.awt.Checkbox) value.
 * @return The rbRaise property value.
 */
private java.awt.Checkbox getrbRaise() {
	// Raise is paintStyle 1.
	if (ivjrbRaise == null) {
		try {
			ivjrbRaise = new java.awt.Checkbox();
			ivjrbRaise.setName("rbRaise");
			ivjrbRaise.setBackground(new java.awt.Color(192,192,192));
			ivjrbRaise.setLabel("Raise");
			ivjrbRaise.setBounds(8, 31, 63, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbRaise;
}

/**
 * Gets the rbNone property (java.awt.Checkbox) value.
 * @return The rbNone property value.
 */
private java.awt.Checkbox getrbNone() {
	// Curve None is curveStyle 0; it is a different box from rbRVNONE, which also shows "None".
	if (ivjrbNone == null) {
		try {
			ivjrbNone = new java.awt.Checkbox();
			ivjrbNone.setName("rbNone");
			ivjrbNone.setBackground(new java.awt.Color(192,192,192));
			ivjrbNone.setLabel("None");
			ivjrbNone.setBounds(8, 16, 58, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbNone;
}

/**
 * Gets the BeveledPanel1 property (com.gp.wcised.BeveledPanel) value.
 * @return The BeveledPanel1 property value.
 */
private BeveledPanel getBeveledPanel1() {
	// Basic Styles panel with six independent checkboxes that are in no group, so any number can
	// be on at once.
	if (ivjBeveledPanel1 == null) {
		try {
			ivjBeveledPanel1 = new BeveledPanel();
			ivjBeveledPanel1.setName("BeveledPanel1");
			ivjBeveledPanel1.setLayout(null);
			ivjBeveledPanel1.setBackground(new java.awt.Color(192,192,192));
			ivjBeveledPanel1.setLabel("Basic Styles");
			ivjBeveledPanel1.setInsets(new java.awt.Insets(1, 16, 1, 1));
			ivjBeveledPanel1.setBounds(165, 25, 124, 128);
			getBeveledPanel1().add(getcbTransposed(), getcbTransposed().getName());
			getBeveledPanel1().add(getcbShowXGrid(), getcbShowXGrid().getName());
			getBeveledPanel1().add(getcbShowYGrid(), getcbShowYGrid().getName());
			getBeveledPanel1().add(getcbBorder(), getcbBorder().getName());
			getBeveledPanel1().add(getcbLegend(), getcbLegend().getName());
			getBeveledPanel1().add(getcbOutline(), getcbOutline().getName());
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel1;
}

/**
 * Gets the Label11 property (java.awt.Label) value.
 * @return The Label11 property value.
 */
private java.awt.Label getLabel11() {
	// Caption placed above the four reverse radio buttons.
	if (ivjLabel11 == null) {
		try {
			ivjLabel11 = new java.awt.Label();
			ivjLabel11.setName("Label11");
			ivjLabel11.setText("Reversed:");
			ivjLabel11.setBackground(new java.awt.Color(192,192,192));
			ivjLabel11.setBounds(7, 49, 68, 16);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel11;
}

/**
 * Gets the chkIs3D property (java.awt.Checkbox) value.
 * @return The chkIs3D property value.
 */
private java.awt.Checkbox getchkIs3D() {
	// Maps to bIs3D; sits below Is Rotated in the Orientation panel.
	if (ivjchkIs3D == null) {
		try {
			ivjchkIs3D = new java.awt.Checkbox();
			ivjchkIs3D.setName("chkIs3D");
			ivjchkIs3D.setBackground(new java.awt.Color(192,192,192));
			ivjchkIs3D.setLabel("Is 3D");
			ivjchkIs3D.setBounds(6, 33, 91, 16);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjchkIs3D;
}

/**
 * Gets the cbZGrid property (java.awt.Checkbox) value.
 * @return The cbZGrid property value.
 */
private java.awt.Checkbox getcbZGrid() {
	// Labelled "Grid lines"; maps to bIsZGridVisible.
	if (ivjcbZGrid == null) {
		try {
			ivjcbZGrid = new java.awt.Checkbox();
			ivjcbZGrid.setName("cbZGrid");
			ivjcbZGrid.setBackground(new java.awt.Color(192,192,192));
			ivjcbZGrid.setLabel("Grid lines");
			ivjcbZGrid.setBounds(10, 16, 75, 16);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbZGrid;
}

/**
 * Gets the Label1 property (java.awt.Label) value.
 * @return The Label1 property value.
 */
private java.awt.Label getLabel1() {
	// Caption above the chart list (y 10, while the list starts at y 31).
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new java.awt.Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setText("Chart:");
			ivjLabel1.setBounds(9, 10, 52, 17);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel1;
}

/**
 * Gets the rbShade property (java.awt.Checkbox) value.
 * @return The rbShade property value.
 */
private java.awt.Checkbox getrbShade() {
	// Shade is paintStyle 2.
	if (ivjrbShade == null) {
		try {
			ivjrbShade = new java.awt.Checkbox();
			ivjrbShade.setName("rbShade");
			ivjrbShade.setBackground(new java.awt.Color(192,192,192));
			ivjrbShade.setLabel("Shade");
			ivjrbShade.setBounds(8, 46, 61, 13);
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbShade;
}

/**
 * Gets the CheckboxGroup6 property (java.awt.CheckboxGroup) value.
 * @return The CheckboxGroup6 property value.
 */
private java.awt.CheckboxGroup getCheckboxGroup6() {
	// Curve group: None, Draw, Fill and VaR, joined through connPtoP20 to connPtoP23.
	if (ivjCheckboxGroup6 == null) {
		try {
			ivjCheckboxGroup6 = new java.awt.CheckboxGroup();
		} catch (Throwable ivjExc) {
			com.gp.wcised.DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjCheckboxGroup6;
}

/**
 * Forwards item and text events to the pane.
 */
class IvjEventHandler implements java.awt.event.ItemListener, java.awt.event.TextListener {
	/**
	 * Same dispatch as the pane's own itemStateChanged: the chart list switches the diagram class,
	 * and anything else runs accept. As an inner class, it calls the enclosing pane's getters and
	 * methods.
	 */
	public void itemStateChanged(java.awt.event.ItemEvent e) {
		if (e.getSource() == getlsChartList()) ChartClass_Changed();
		else accept();
	}
	/**
	 * A text change always leads to accept, as in the pane's own textValueChanged.
	 */
	public void textValueChanged(TextEvent e) {
		accept();
	}
}
}
