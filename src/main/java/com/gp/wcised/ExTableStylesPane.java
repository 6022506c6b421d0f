/*
 * Edits a table styles object, reached through the inherited getStyles(), using AWT radio groups,
 * checkboxes, drop-down lists, number fields and two buttons placed at fixed pixel positions.
 * initialize() builds the controls through caching getters, nests them in four beveled panels and
 * registers one IvjEventHandler. That handler routes events through connEtoC wrappers to handlers
 * that mostly write control state into the styles object, refresh which controls are enabled and
 * call Changed(). reset() works the other way: it fills the lists once and loads the controls from
 * the styles object. Row heights and column widths for 256 indexes are mirrored in two arrays,
 * where -1 means no explicit size.
 */
package com.gp.wcised;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;

/**
 * Controls are created on first use by their getters and cached in the ivj fields, so a getter can
 * be called from anywhere without ordering concerns. The constructor only builds and wires the
 * controls; the lists stay empty and no values are loaded until reset() runs.
 */
public class ExTableStylesPane extends ExStylesPane {
	/**
	 * Width chosen for columns 0 to 255, one slot per entry reset() puts in the column list. -1
	 * means no explicit width, and the width field then shows the default width text instead.
	 * Example: colWidths[4] == -1 with a default of "80" shows "80" when column "5" is picked.
	 */
	private int[] colWidths = new int[256];
	/**
	 * Height chosen for rows 0 to 255, kept the same way as colWidths: -1 shows the default height
	 * text, any other value is shown as typed.
	 */
	private int[] rowHeights = new int[256];
	private BeveledPanel ivjBeveledPanel1 = null;
	private BeveledPanel ivjBeveledPanel2 = null;
	private BeveledPanel ivjBeveledPanel21 = null;
	private BeveledPanel ivjBeveledPanel3 = null;
	private Checkbox ivjcbAutoResize = null;
	private Choice ivjcbColIndex = null;
	private Checkbox ivjcbEqualCols = null;
	private Checkbox ivjcbEqualRows = null;
	private Checkbox ivjcbMoveableCols = null;
	private Checkbox ivjcbMoveableRows = null;
	private Checkbox ivjcbResizableCols = null;
	private Checkbox ivjcbResizableRows = null;
	private Choice ivjcbRowIndex = null;
	private Checkbox ivjcbShowColLabels = null;
	private Checkbox ivjcbShowRowLabels = null;
	/**
	 * Makes the None, Row, Column and Cell radios mutually exclusive; the buttons are attached in
	 * connPtoP1SetTarget to connPtoP4SetTarget.
	 */
	private CheckboxGroup ivjCheckboxGroup1 = null;
	/**
	 * Makes Single and Multiple mutually exclusive; together they decide the multipleSelection
	 * flag.
	 */
	private CheckboxGroup ivjCheckboxGroup2 = null;
	/**
	 * Makes Extended and Windows/NT mutually exclusive; enableControls leaves these two enabled
	 * only while Multiple is checked.
	 */
	private CheckboxGroup ivjCheckboxGroup3 = null;
	private Checkbox ivjchkCached = null;
	private Checkbox ivjchkEditable = null;
	private Checkbox ivjchkRedNegativeValues = null;
	private Choice ivjcmbHScrollbarPolicy = null;
	private Choice ivjcmbOnColLabelClick = null;
	private Choice ivjcmbOnRowLabelClick = null;
	private Choice ivjcmbVScrollbarPolicy = null;
	private Button ivjcmdResetHeight = null;
	private Button ivjcmdResetWidth = null;
	private Label ivjLabel1 = null;
	private Label ivjLabel11 = null;
	private Label ivjLabel2 = null;
	private Label ivjLabel21 = null;
	private Label ivjLabel3 = null;
	private Label ivjLabel31 = null;
	private Label ivjLabel4 = null;
	private Label ivjLabel41 = null;
	private Label ivjLabel5 = null;
	private Label ivjLabel51 = null;
	private Label ivjLabel6 = null;
	private Label ivjLabel61 = null;
	private Label ivjLabel7 = null;
	private Label ivjLabel8 = null;
	private Checkbox ivjrbCell = null;
	private Checkbox ivjrbCols = null;
	private Checkbox ivjrbExtended = null;
	private Checkbox ivjrbMulti = null;
	private Checkbox ivjrbNone = null;
	private Checkbox ivjrbRows = null;
	private Checkbox ivjrbSingle = null;
	private Checkbox ivjrbWindowsNT = null;
	private TextField ivjtxtColLabelHeight = null;
	private TextField ivjtxtColWidth = null;
	private TextField ivjtxtDefaultColWidth = null;
	private TextField ivjtxtDefaultRowHeight = null;
	private TextField ivjtxtFixedCols = null;
	private TextField ivjtxtFixedRows = null;
	private TextField ivjtxtRowHeight = null;
	private TextField ivjtxtRowLabelWidth = null;
	/**
	 * Panel for the Single, Multiple, Extended and Windows/NT radios; enableControls disables the
	 * whole panel while the None selection style is checked.
	 */
	private BeveledPanel ivjfrmSelectionMode = null;
	/**
	 * One listener instance shared by the item, text and action sources; initConnections registers
	 * it and the inner class dispatches on the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

/** Routes component events to the matching connection method. */
class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener, java.awt.event.TextListener {
		/**
		 * Compares the source with each control getter in turn. The tests are separate ifs, but
		 * the getters return distinct cached components, so at most one branch runs. Style radios
		 * lead to selectionStyle_ItemStateChanged, mode radios to selectionMode_ItemStateChanged,
		 * the row and column checkboxes and label-click lists to tableValueChanged, and the index
		 * lists to the methods that show a stored size.
		 */
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == ExTableStylesPane.this.getrbNone()) 
				connEtoC1(e);
			if (e.getSource() == ExTableStylesPane.this.getrbRows()) 
				connEtoC2(e);
			if (e.getSource() == ExTableStylesPane.this.getrbCols()) 
				connEtoC3(e);
			if (e.getSource() == ExTableStylesPane.this.getrbCell()) 
				connEtoC4(e);
			if (e.getSource() == ExTableStylesPane.this.getrbExtended()) 
				connEtoC5(e);
			if (e.getSource() == ExTableStylesPane.this.getrbWindowsNT()) 
				connEtoC6(e);
			if (e.getSource() == ExTableStylesPane.this.getrbSingle()) 
				connEtoC7(e);
			if (e.getSource() == ExTableStylesPane.this.getrbMulti()) 
				connEtoC8(e);
			if (e.getSource() == ExTableStylesPane.this.getchkEditable()) 
				connEtoC9(e);
			if (e.getSource() == ExTableStylesPane.this.getchkRedNegativeValues()) 
				connEtoC10(e);
			if (e.getSource() == ExTableStylesPane.this.getcbAutoResize()) 
				connEtoC11(e);
			if (e.getSource() == ExTableStylesPane.this.getchkCached()) 
				connEtoC12(e);
			if (e.getSource() == ExTableStylesPane.this.getcbEqualRows()) 
				connEtoC13(e);
			if (e.getSource() == ExTableStylesPane.this.getcbMoveableRows()) 
				connEtoC14(e);
			if (e.getSource() == ExTableStylesPane.this.getcbResizableRows()) 
				connEtoC15(e);
			if (e.getSource() == ExTableStylesPane.this.getcbShowRowLabels()) 
				connEtoC16(e);
			if (e.getSource() == ExTableStylesPane.this.getcmbOnRowLabelClick()) 
				connEtoC20(e);
			if (e.getSource() == ExTableStylesPane.this.getcbEqualCols()) 
				connEtoC21(e);
			if (e.getSource() == ExTableStylesPane.this.getcbMoveableCols()) 
				connEtoC22(e);
			if (e.getSource() == ExTableStylesPane.this.getcbResizableCols()) 
				connEtoC23(e);
			if (e.getSource() == ExTableStylesPane.this.getcbShowColLabels()) 
				connEtoC24(e);
			if (e.getSource() == ExTableStylesPane.this.getcmbOnColLabelClick()) 
				connEtoC28(e);
			if (e.getSource() == ExTableStylesPane.this.getcmbHScrollbarPolicy()) 
				connEtoC29(e);
			if (e.getSource() == ExTableStylesPane.this.getcmbVScrollbarPolicy()) 
				connEtoC30(e);
			if (e.getSource() == ExTableStylesPane.this.getcbColIndex()) 
				connEtoC31(e);
			if (e.getSource() == ExTableStylesPane.this.getcbRowIndex()) 
				connEtoC32(e);
		};
		/**
		 * Default size, fixed count and label size fields re-read the whole form through
		 * tableValueChanged; the two per-index size fields store into the width and height arrays
		 * instead.
		 */
		public void textValueChanged(java.awt.event.TextEvent e) {
			if (e.getSource() == ExTableStylesPane.this.gettxtDefaultRowHeight()) 
				connEtoC17(e);
			if (e.getSource() == ExTableStylesPane.this.gettxtFixedRows()) 
				connEtoC18(e);
			if (e.getSource() == ExTableStylesPane.this.gettxtRowLabelWidth()) 
				connEtoC19(e);
			if (e.getSource() == ExTableStylesPane.this.gettxtDefaultColWidth()) 
				connEtoC25(e);
			if (e.getSource() == ExTableStylesPane.this.gettxtFixedCols()) 
				connEtoC26(e);
			if (e.getSource() == ExTableStylesPane.this.gettxtColLabelHeight()) 
				connEtoC27(e);
			if (e.getSource() == ExTableStylesPane.this.gettxtColWidth()) 
				connEtoC35(e);
			if (e.getSource() == ExTableStylesPane.this.gettxtRowHeight()) 
				connEtoC36(e);
		};
		/**
		 * Only the two Reset buttons send action events; they share the action command "Reset", so
		 * the handler tells them apart by source.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == ExTableStylesPane.this.getcmdResetHeight()) 
				connEtoC33(e);
			if (e.getSource() == ExTableStylesPane.this.getcmdResetWidth()) 
				connEtoC34(e);
		};
	};

/**
 * Called after a handler has updated the styles object. Its body is empty in this class, and
 * because it is public, a subclass can override it to react to edits.
 */
public void Changed()
{
};


/**
 * Reached from rbNone. Every connEtoC wrapper catches any Throwable from its handler, including
 * index errors, and passes it to DesignXml.handleChildException, so the exception does not leave
 * the listener call.
 */
void connEtoC1(ItemEvent arg1) {
	try {
		this.selectionStyle_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the Red negative values checkbox.
 */
void connEtoC10(ItemEvent arg1) {
	try {
		this.chkRedNegativeValues_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the Auto Resize checkbox; its handler also changes which size controls are enabled.
 */
void connEtoC11(ItemEvent arg1) {
	try {
		this.cbAutoResize_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the Cache image checkbox.
 */
void connEtoC12(ItemEvent arg1) {
	try {
		this.chkCached_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the rows Equal size checkbox. Like the other tableValueChanged routes, it rewrites
 * all row, column and label settings, not only the one that changed.
 */
void connEtoC13(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the rows Moveable checkbox.
 */
void connEtoC14(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the rows Resizeable checkbox.
 */
void connEtoC15(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the rows Show labels checkbox; tableValueChanged then also enables or disables the
 * row label width field and click list.
 */
void connEtoC16(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC17(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the default row height field on every text change, so each keystroke re-parses
 * every numeric field into the styles object.
 */
void connEtoC17(TextEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC18(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the fixed rows field.
 */
void connEtoC18(TextEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC19(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the row label width field.
 */
void connEtoC19(TextEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the Row selection-style radio.
 */
void connEtoC2(ItemEvent arg1) {
	try {
		this.selectionStyle_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached when a row label click action is picked in the list.
 */
void connEtoC20(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC20(TextEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the columns Equal size checkbox.
 */
void connEtoC21(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC21(TextEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the columns Moveable checkbox.
 */
void connEtoC22(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC22(TextEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the columns Resizeable checkbox.
 */
void connEtoC23(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC25(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the default column width field on every text change.
 */
void connEtoC25(TextEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC26(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the fixed columns field.
 */
void connEtoC26(TextEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the column label height field.
 */
void connEtoC27(TextEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached when a column label click action is picked in the list.
 */
void connEtoC28(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC28(TextEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the horizontal scrollbar list; the shared handler uses the event source to pick
 * which policy to write.
 */
void connEtoC29(ItemEvent arg1) {
	try {
		this.cmbScrollbarPolicy_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC29(TextEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the Column selection-style radio.
 */
void connEtoC3(ItemEvent arg1) {
	try {
		this.selectionStyle_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the vertical scrollbar list.
 */
void connEtoC30(ItemEvent arg1) {
	try {
		this.cmbScrollbarPolicy_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached when another column is picked; it only updates the width field and does not write to the
 * styles object.
 */
void connEtoC31(ItemEvent arg1) {
	try {
		this.cbColIndex_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC31(TextEvent arg1) {
	try {
		this.txtRowHeight_TextValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC32(ActionEvent arg1) {
	try {
		this.cmdResetHeight_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached when another row is picked; it only updates the height field.
 */
void connEtoC32(ItemEvent arg1) {
	try {
		this.cbRowIndex_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the row Reset button.
 */
void connEtoC33(ActionEvent arg1) {
	try {
		this.cmdResetHeight_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC33(TextEvent arg1) {
	try {
		this.txtColWidth_TextValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the column Reset button.
 */
void connEtoC34(ActionEvent arg1) {
	try {
		this.cmdResetWidth_ActionPerformed(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC35(ItemEvent arg1) {
	try {
		this.cbColIndex_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached on every change to the per-column width field.
 */
void connEtoC35(TextEvent arg1) {
	try {
		this.txtColWidth_TextValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


private void connEtoC36(ItemEvent arg1) {
	try {
		this.cbRowIndex_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached on every change to the per-row height field.
 */
void connEtoC36(TextEvent arg1) {
	try {
		this.txtRowHeight_TextValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the Cell selection-style radio.
 */
void connEtoC4(ItemEvent arg1) {
	try {
		this.selectionStyle_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the Extended radio.
 */
void connEtoC5(ItemEvent arg1) {
	try {
		this.selectionMode_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the Windows/NT radio.
 */
void connEtoC6(ItemEvent arg1) {
	try {
		this.selectionMode_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the Single radio.
 */
void connEtoC7(ItemEvent arg1) {
	try {
		this.selectionMode_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the Multiple radio.
 */
void connEtoC8(ItemEvent arg1) {
	try {
		this.selectionMode_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Reached from the Editable checkbox.
 */
void connEtoC9(ItemEvent arg1) {
	try {
		this.chkEditable_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Puts rbNone into the selection-style group. Once grouped, checking any of the four radios
 * unchecks the others, which GetSelectionMode relies on to read one style.
 */
private void connPtoP1SetTarget() {
	try {
		this.getrbNone().setCheckboxGroup(this.getCheckboxGroup1());
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Adds rbRows to the selection-style group.
 */
private void connPtoP2SetTarget() {
	try {
		this.getrbRows().setCheckboxGroup(this.getCheckboxGroup1());
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Adds rbCols to the selection-style group.
 */
private void connPtoP3SetTarget() {
	try {
		this.getrbCols().setCheckboxGroup(this.getCheckboxGroup1());
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Adds rbCell to the selection-style group.
 */
private void connPtoP4SetTarget() {
	try {
		this.getrbCell().setCheckboxGroup(this.getCheckboxGroup1());
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Adds rbSingle to the Single/Multiple group.
 */
private void connPtoP5SetTarget() {
	try {
		this.getrbSingle().setCheckboxGroup(this.getCheckboxGroup2());
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Adds rbMulti to the Single/Multiple group.
 */
private void connPtoP6SetTarget() {
	try {
		this.getrbMulti().setCheckboxGroup(this.getCheckboxGroup2());
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Adds rbExtended to the Extended/Windows/NT group, which is separate from the Single/Multiple
 * group, so both pairs keep their own choice.
 */
private void connPtoP7SetTarget() {
	try {
		this.getrbExtended().setCheckboxGroup(this.getCheckboxGroup3());
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Adds rbWindowsNT to the Extended/Windows/NT group.
 */
private void connPtoP8SetTarget() {
	try {
		this.getrbWindowsNT().setCheckboxGroup(this.getCheckboxGroup3());
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Writes the auto resize flag, then calls enableControls, which disables the default size fields,
 * the per-index fields and both index lists while auto resize is on. The stored width and height
 * arrays are not cleared.
 */
public void cbAutoResize_ItemStateChanged(java.awt.event.ItemEvent e) {
	getStyles().doAutoResize = getcbAutoResize().getState();
	enableControls();
	Changed();
	return;
}


/**
 * Shows the width stored for the picked column. It assumes reset() has filled the list, so the
 * selected index lies in 0 to 255 and matches a colWidths slot.
 */
public void cbColIndex_ItemStateChanged(java.awt.event.ItemEvent e) {
	int index = getcbColIndex().getSelectedIndex();
	// A -1 slot has no explicit width, so the current default width text is shown. Example: with
	// colWidths[2] == 120, picking "3" shows "120".
	gettxtColWidth().setText(colWidths[index] == -1 ? gettxtDefaultColWidth().getText() : Integer.toString(colWidths[index]));
	return;
}


/**
 * Shows the height stored for the picked row, falling back to the default height text for -1
 * slots. It assumes the list was filled by reset().
 */
public void cbRowIndex_ItemStateChanged(java.awt.event.ItemEvent e) {
	int index = getcbRowIndex().getSelectedIndex();
	gettxtRowHeight().setText(rowHeights[index] == -1 ? gettxtDefaultRowHeight().getText() : Integer.toString(rowHeights[index]));
	return;
}


/**
 * Copies the Cache image checkbox into the styles object.
 */
public void chkCached_ItemStateChanged(java.awt.event.ItemEvent e) {
	getStyles().bIsCached = getchkCached().getState();
	Changed();
	return;
}


/**
 * Copies the Editable checkbox into the styles object.
 */
public void chkEditable_ItemStateChanged(java.awt.event.ItemEvent e) {
	getStyles().bIsEditable = getchkEditable().getState();
	Changed();
	return;
}


public void chkRedNegativeValues_ItemStateChanged(java.awt.event.ItemEvent e) {
	// Checked stores red as the negative foreground colour and unchecked stores null; reset()
	// treats any non-null colour as checked.
	getStyles().negativeForeColor = getchkRedNegativeValues().getState() ? java.awt.Color.red : null;
	Changed();
	return;
}


public void cmbScrollbarPolicy_ItemStateChanged(java.awt.event.ItemEvent e) {
	// One handler serves both policy lists: the horizontal list is matched by source, and any
	// other source writes the vertical policy. The stored value is the list index: 0 Always, 1 As
	// needed, 2 Never, in the order reset() adds them.
	if (e.getSource() == getcmbHScrollbarPolicy())
		getStyles().hScrollbarPolicy = getcmbHScrollbarPolicy().getSelectedIndex();
	else
		getStyles().vScrollbarPolicy = getcmbVScrollbarPolicy().getSelectedIndex();
	Changed();
	return;
}


/**
 * Clears all 256 explicit row heights to -1 and writes the default height into the styles object
 * for each row. Example: with a default of "20", setRowHeight(i, 20) runs for rows 0 to 255.
 */
public void cmdResetHeight_ActionPerformed(java.awt.event.ActionEvent e) {
	for (int i = 0; i < rowHeights.length; i++)
	{
		rowHeights[i] = -1;
		// The default text is parsed again for each row; if it is not an integer, every parse
		// fails and is ignored, so the styles heights stay as they were while the array still
		// becomes -1.
		try {
			getStyles().setRowHeight(i, Integer.parseInt(gettxtDefaultRowHeight().getText()));
		} catch (Exception ex) {
		}
	}
	// Reuses the row-list handler to refresh the height field, which now shows the default text
	// because the slot is -1. The event only serves as an argument, since that handler ignores it.
	cbRowIndex_ItemStateChanged(new ItemEvent(getcbRowIndex(), ItemEvent.ITEM_STATE_CHANGED, null, 0));
	return;
}


/**
 * Mirror of cmdResetHeight_ActionPerformed for the 256 columns and the default width field.
 */
public void cmdResetWidth_ActionPerformed(java.awt.event.ActionEvent e) {
	for (int i = 0; i < colWidths.length; i++)
	{
		colWidths[i] = -1;
		try {
			getStyles().setColWidth(i, Integer.parseInt(gettxtDefaultColWidth().getText()));
		} catch (Exception ex) {
		}
	}
	// Refreshes the width field for the picked column, which now shows the default width text.
	cbColIndex_ItemStateChanged(new ItemEvent(getcbColIndex(), ItemEvent.ITEM_STATE_CHANGED, null, 0));
	return;
}


/**
 * Multiple selection is on unless Single is checked. The extended flag follows rbExtended even
 * while Multiple is off, when those radios are disabled but keep their state.
 */
public void selectionMode_ItemStateChanged(java.awt.event.ItemEvent e) {
	getStyles().multipleSelection = !getrbSingle().getState();
	getStyles().extendedSelection = getrbExtended().getState();
	enableControls();
	Changed();
	return;
}


/**
 * Maps the four style radios to a code through GetSelectionMode, then lets enableControls disable
 * the selection-mode panel if None was picked.
 */
public void selectionStyle_ItemStateChanged(java.awt.event.ItemEvent e) {
	getStyles().selectionMode = GetSelectionMode();
	enableControls();
	Changed();
	return;
}


void connEtoC24(ItemEvent arg1) {
	try {
		this.tableValueChanged(arg1);
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}


/**
 * Recomputes every dependent enabled state from the current checkbox states, without reading the
 * styles object. Handlers call it after changing a controlling box, and reset() calls it after
 * loading.
 */
private void enableControls() {
	// With no selection style, the single/multiple/extended choice has no effect, so its panel is
	// disabled.
	getfrmSelectionMode().setEnabled(!getrbNone().getState());
	getrbExtended().setEnabled(getrbMulti().getState());
	getrbWindowsNT().setEnabled(getrbMulti().getState());
	// Label click actions and label sizes are editable only while the matching Show labels box is
	// checked.
	getcmbOnColLabelClick().setEnabled(getcbShowColLabels().getState());
	getcmbOnRowLabelClick().setEnabled(getcbShowRowLabels().getState());
	gettxtColLabelHeight().setEnabled(getcbShowColLabels().getState());
	gettxtRowLabelWidth().setEnabled(getcbShowRowLabels().getState());
	// Auto resize on disables the seven size controls: both default fields, both per-index fields
	// and both index lists.
	gettxtDefaultRowHeight().setEnabled(!getcbAutoResize().getState());
	gettxtDefaultColWidth().setEnabled(!getcbAutoResize().getState());
	gettxtRowHeight().setEnabled(!getcbAutoResize().getState());
	gettxtColWidth().setEnabled(!getcbAutoResize().getState());
	getcbRowIndex().setEnabled(!getcbAutoResize().getState());
	getcbColIndex().setEnabled(!getcbAutoResize().getState());
}


/** Selection style codes: 0 none, 1 columns, 2 rows, 3 cell. */
private int GetSelectionMode() {
	if (getrbNone().getState())
		return 0;
	if (getrbRows().getState())
		return 2;
	if (getrbCols().getState())
		return 1;
	// Any case not caught above returns 3, including when no radio in the group is checked yet.
	return 3;
}


/**
 * Builds the Selection Style panel once. Its radios are placed in a two-by-two grid: None (6,19),
 * Column (65,19), Row (5,37), Cell (65,37).
 */
private BeveledPanel getBeveledPanel1() {
	if (ivjBeveledPanel1 == null) {
		try {
			ivjBeveledPanel1 = new BeveledPanel();
			ivjBeveledPanel1.setName("BeveledPanel1");
			// A null layout means children keep the bounds their getters set, measured from this
			// panel's top-left corner.
			ivjBeveledPanel1.setLayout(null);
			ivjBeveledPanel1.setBackground(new java.awt.Color(192,192,192));
			ivjBeveledPanel1.setLabel("Selection Style");
			ivjBeveledPanel1.setInsets(new java.awt.Insets(1, 16, 1, 1));
			ivjBeveledPanel1.setBounds(4, 4, 131, 58);
			// This call to getBeveledPanel1 inside its own initializer returns the field assigned
			// above, because the field is no longer null, so there is no second construction.
			getBeveledPanel1().add(getrbNone(), getrbNone().getName());
			getBeveledPanel1().add(getrbRows(), getrbRows().getName());
			getBeveledPanel1().add(getrbCols(), getrbCols().getName());
			getBeveledPanel1().add(getrbCell(), getrbCell().getName());
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel1;
}


/**
 * Builds the Rows panel. Its children use the same coordinates as the matching controls in the
 * Columns panel, which is why paired getters such as getcbEqualRows and getcbEqualCols set
 * identical bounds.
 */
private BeveledPanel getBeveledPanel2() {
	if (ivjBeveledPanel2 == null) {
		try {
			ivjBeveledPanel2 = new BeveledPanel();
			ivjBeveledPanel2.setName("BeveledPanel2");
			ivjBeveledPanel2.setLayout(null);
			ivjBeveledPanel2.setBackground(new java.awt.Color(192,192,192));
			ivjBeveledPanel2.setLabel("Rows");
			ivjBeveledPanel2.setInsets(new java.awt.Insets(1, 16, 1, 1));
			ivjBeveledPanel2.setBounds(143, 4, 243, 146);
			getBeveledPanel2().add(getcbEqualRows(), getcbEqualRows().getName());
			getBeveledPanel2().add(getcbMoveableRows(), getcbMoveableRows().getName());
			getBeveledPanel2().add(getcbResizableRows(), getcbResizableRows().getName());
			getBeveledPanel2().add(getcbShowRowLabels(), getcbShowRowLabels().getName());
			getBeveledPanel2().add(getLabel1(), getLabel1().getName());
			getBeveledPanel2().add(getLabel2(), getLabel2().getName());
			getBeveledPanel2().add(getLabel3(), getLabel3().getName());
			getBeveledPanel2().add(getLabel4(), getLabel4().getName());
			getBeveledPanel2().add(getcmbOnRowLabelClick(), getcmbOnRowLabelClick().getName());
			getBeveledPanel2().add(getLabel5(), getLabel5().getName());
			getBeveledPanel2().add(getcbRowIndex(), getcbRowIndex().getName());
			getBeveledPanel2().add(getLabel6(), getLabel6().getName());
			getBeveledPanel2().add(gettxtRowHeight(), gettxtRowHeight().getName());
			getBeveledPanel2().add(getcmdResetHeight(), getcmdResetHeight().getName());
			getBeveledPanel2().add(gettxtDefaultRowHeight(), gettxtDefaultRowHeight().getName());
			getBeveledPanel2().add(gettxtFixedRows(), gettxtFixedRows().getName());
			getBeveledPanel2().add(gettxtRowLabelWidth(), gettxtRowLabelWidth().getName());
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel2;
}


/**
 * Builds the Columns panel, placed below the Rows panel in the pane.
 */
private BeveledPanel getBeveledPanel21() {
	if (ivjBeveledPanel21 == null) {
		try {
			ivjBeveledPanel21 = new BeveledPanel();
			ivjBeveledPanel21.setName("BeveledPanel21");
			ivjBeveledPanel21.setLayout(null);
			ivjBeveledPanel21.setBackground(new java.awt.Color(192,192,192));
			ivjBeveledPanel21.setLabel("Columns");
			ivjBeveledPanel21.setInsets(new java.awt.Insets(1, 16, 1, 1));
			ivjBeveledPanel21.setBounds(142, 153, 243, 146);
			getBeveledPanel21().add(getcbEqualCols(), getcbEqualCols().getName());
			getBeveledPanel21().add(getcbMoveableCols(), getcbMoveableCols().getName());
			getBeveledPanel21().add(getcbResizableCols(), getcbResizableCols().getName());
			getBeveledPanel21().add(getcbShowColLabels(), getcbShowColLabels().getName());
			getBeveledPanel21().add(getLabel11(), getLabel11().getName());
			getBeveledPanel21().add(getLabel21(), getLabel21().getName());
			getBeveledPanel21().add(getLabel31(), getLabel31().getName());
			getBeveledPanel21().add(getLabel41(), getLabel41().getName());
			getBeveledPanel21().add(getcmbOnColLabelClick(), getcmbOnColLabelClick().getName());
			getBeveledPanel21().add(getLabel51(), getLabel51().getName());
			getBeveledPanel21().add(getcbColIndex(), getcbColIndex().getName());
			getBeveledPanel21().add(getLabel61(), getLabel61().getName());
			getBeveledPanel21().add(gettxtColWidth(), gettxtColWidth().getName());
			getBeveledPanel21().add(getcmdResetWidth(), getcmdResetWidth().getName());
			getBeveledPanel21().add(gettxtDefaultColWidth(), gettxtDefaultColWidth().getName());
			getBeveledPanel21().add(gettxtFixedCols(), gettxtFixedCols().getName());
			getBeveledPanel21().add(gettxtColLabelHeight(), gettxtColLabelHeight().getName());
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel21;
}


/**
 * Builds the Scrollbars panel holding the vertical and horizontal policy lists and their labels.
 */
private BeveledPanel getBeveledPanel3() {
	if (ivjBeveledPanel3 == null) {
		try {
			ivjBeveledPanel3 = new BeveledPanel();
			ivjBeveledPanel3.setName("BeveledPanel3");
			ivjBeveledPanel3.setLayout(null);
			ivjBeveledPanel3.setBackground(new java.awt.Color(192,192,192));
			ivjBeveledPanel3.setLabel("Scrollbars");
			ivjBeveledPanel3.setInsets(new java.awt.Insets(1, 16, 1, 1));
			ivjBeveledPanel3.setBounds(4, 162, 131, 65);
			getBeveledPanel3().add(getLabel7(), getLabel7().getName());
			getBeveledPanel3().add(getLabel8(), getLabel8().getName());
			getBeveledPanel3().add(getcmbVScrollbarPolicy(), getcmbVScrollbarPolicy().getName());
			getBeveledPanel3().add(getcmbHScrollbarPolicy(), getcmbHScrollbarPolicy().getName());
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjBeveledPanel3;
}


/**
 * Auto Resize sits directly on the pane, not in a panel, below the Scrollbars panel; its bounds
 * are pane coordinates.
 */
Checkbox getcbAutoResize() {
	if (ivjcbAutoResize == null) {
		try {
			ivjcbAutoResize = new Checkbox();
			ivjcbAutoResize.setName("cbAutoResize");
			ivjcbAutoResize.setBackground(new java.awt.Color(192,192,192));
			ivjcbAutoResize.setLabel("Auto Resize");
			ivjcbAutoResize.setBounds(7, 264, 97, 17);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbAutoResize;
}


/**
 * The column index list is created empty; reset() adds the entries "1" to "256" the first time it
 * runs.
 */
Choice getcbColIndex() {
	if (ivjcbColIndex == null) {
		try {
			ivjcbColIndex = new Choice();
			ivjcbColIndex.setName("cbColIndex");
			ivjcbColIndex.setBackground(java.awt.Color.white);
			ivjcbColIndex.setBounds(46, 118, 41, 21);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbColIndex;
}


/**
 * Group for the four selection-style radios; created empty and filled by the connPtoP methods.
 */
private CheckboxGroup getCheckboxGroup1() {
	if (ivjCheckboxGroup1 == null) {
		try {
			ivjCheckboxGroup1 = new CheckboxGroup();
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjCheckboxGroup1;
}


private CheckboxGroup getCheckboxGroup2() {
	if (ivjCheckboxGroup2 == null) {
		try {
			ivjCheckboxGroup2 = new CheckboxGroup();
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjCheckboxGroup2;
}


private CheckboxGroup getCheckboxGroup3() {
	if (ivjCheckboxGroup3 == null) {
		try {
			ivjCheckboxGroup3 = new CheckboxGroup();
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjCheckboxGroup3;
}


/**
 * Cache image checkbox, placed on the pane itself.
 */
Checkbox getchkCached() {
	if (ivjchkCached == null) {
		try {
			ivjchkCached = new Checkbox();
			ivjchkCached.setName("chkCached");
			ivjchkCached.setBackground(new java.awt.Color(192,192,192));
			ivjchkCached.setLabel("Cache image");
			ivjchkCached.setBounds(7, 281, 107, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjchkCached;
}


Checkbox getchkEditable() {
	if (ivjchkEditable == null) {
		try {
			ivjchkEditable = new Checkbox();
			ivjchkEditable.setName("chkEditable");
			ivjchkEditable.setBackground(new java.awt.Color(192,192,192));
			ivjchkEditable.setLabel("Editable");
			ivjchkEditable.setBounds(7, 228, 91, 19);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjchkEditable;
}


Checkbox getchkRedNegativeValues() {
	if (ivjchkRedNegativeValues == null) {
		try {
			ivjchkRedNegativeValues = new Checkbox();
			ivjchkRedNegativeValues.setName("chkRedNegativeValues");
			ivjchkRedNegativeValues.setBackground(new java.awt.Color(192,192,192));
			ivjchkRedNegativeValues.setLabel("Red negative values");
			ivjchkRedNegativeValues.setBounds(7, 247, 134, 18);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjchkRedNegativeValues;
}


/**
 * Horizontal scrollbar policy list, empty until reset() adds Always, As needed and Never.
 */
Choice getcmbHScrollbarPolicy() {
	if (ivjcmbHScrollbarPolicy == null) {
		try {
			ivjcmbHScrollbarPolicy = new Choice();
			ivjcmbHScrollbarPolicy.setName("cmbHScrollbarPolicy");
			ivjcmbHScrollbarPolicy.setBackground(java.awt.Color.white);
			ivjcmbHScrollbarPolicy.setBounds(71, 38, 53, 23);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcmbHScrollbarPolicy;
}


/**
 * Same bounds as the row click list, because the two sit in different panels with identical
 * layouts.
 */
Choice getcmbOnColLabelClick() {
	if (ivjcmbOnColLabelClick == null) {
		try {
			ivjcmbOnColLabelClick = new Choice();
			ivjcmbOnColLabelClick.setName("cmbOnColLabelClick");
			ivjcmbOnColLabelClick.setBackground(java.awt.Color.white);
			ivjcmbOnColLabelClick.setBounds(99, 92, 135, 22);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcmbOnColLabelClick;
}


Choice getcmbOnRowLabelClick() {
	if (ivjcmbOnRowLabelClick == null) {
		try {
			ivjcmbOnRowLabelClick = new Choice();
			ivjcmbOnRowLabelClick.setName("cmbOnRowLabelClick");
			ivjcmbOnRowLabelClick.setBackground(java.awt.Color.white);
			ivjcmbOnRowLabelClick.setBounds(99, 92, 135, 22);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcmbOnRowLabelClick;
}


Choice getcmbVScrollbarPolicy() {
	if (ivjcmbVScrollbarPolicy == null) {
		try {
			ivjcmbVScrollbarPolicy = new Choice();
			ivjcmbVScrollbarPolicy.setName("cmbVScrollbarPolicy");
			ivjcmbVScrollbarPolicy.setBackground(java.awt.Color.white);
			ivjcmbVScrollbarPolicy.setBounds(71, 14, 53, 24);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcmbVScrollbarPolicy;
}


/**
 * Row index list, filled by reset() with the entries "1" to "256".
 */
Choice getcbRowIndex() {
	if (ivjcbRowIndex == null) {
		try {
			ivjcbRowIndex = new Choice();
			ivjcbRowIndex.setName("cbRowIndex");
			ivjcbRowIndex.setBackground(java.awt.Color.white);
			ivjcbRowIndex.setBounds(49, 118, 38, 21);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbRowIndex;
}


Checkbox getcbEqualCols() {
	if (ivjcbEqualCols == null) {
		try {
			ivjcbEqualCols = new Checkbox();
			ivjcbEqualCols.setName("cbEqualCols");
			ivjcbEqualCols.setBackground(new java.awt.Color(192,192,192));
			ivjcbEqualCols.setLabel("Equal size");
			ivjcbEqualCols.setBounds(6, 18, 80, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbEqualCols;
}


Checkbox getcbEqualRows() {
	if (ivjcbEqualRows == null) {
		try {
			ivjcbEqualRows = new Checkbox();
			ivjcbEqualRows.setName("cbEqualRows");
			ivjcbEqualRows.setBackground(new java.awt.Color(192,192,192));
			ivjcbEqualRows.setLabel("Equal size");
			ivjcbEqualRows.setBounds(6, 18, 80, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbEqualRows;
}


Checkbox getcbMoveableCols() {
	if (ivjcbMoveableCols == null) {
		try {
			ivjcbMoveableCols = new Checkbox();
			ivjcbMoveableCols.setName("cbMoveableCols");
			ivjcbMoveableCols.setBackground(new java.awt.Color(192,192,192));
			ivjcbMoveableCols.setLabel("Moveable");
			ivjcbMoveableCols.setBounds(6, 35, 77, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbMoveableCols;
}


Checkbox getcbMoveableRows() {
	if (ivjcbMoveableRows == null) {
		try {
			ivjcbMoveableRows = new Checkbox();
			ivjcbMoveableRows.setName("cbMoveableRows");
			ivjcbMoveableRows.setBackground(new java.awt.Color(192,192,192));
			ivjcbMoveableRows.setLabel("Moveable");
			ivjcbMoveableRows.setBounds(6, 35, 77, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbMoveableRows;
}


Checkbox getcbResizableCols() {
	if (ivjcbResizableCols == null) {
		try {
			ivjcbResizableCols = new Checkbox();
			ivjcbResizableCols.setName("cbResizableCols");
			ivjcbResizableCols.setBackground(new java.awt.Color(192,192,192));
			ivjcbResizableCols.setLabel("Resizeable");
			ivjcbResizableCols.setBounds(6, 51, 85, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbResizableCols;
}


Checkbox getcbResizableRows() {
	if (ivjcbResizableRows == null) {
		try {
			ivjcbResizableRows = new Checkbox();
			ivjcbResizableRows.setName("cbResizableRows");
			ivjcbResizableRows.setBackground(new java.awt.Color(192,192,192));
			ivjcbResizableRows.setLabel("Resizeable");
			ivjcbResizableRows.setBounds(6, 51, 85, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbResizableRows;
}


Checkbox getcbShowColLabels() {
	if (ivjcbShowColLabels == null) {
		try {
			ivjcbShowColLabels = new Checkbox();
			ivjcbShowColLabels.setName("cbShowColLabels");
			ivjcbShowColLabels.setBackground(new java.awt.Color(192,192,192));
			ivjcbShowColLabels.setLabel("Show labels");
			ivjcbShowColLabels.setBounds(6, 69, 91, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbShowColLabels;
}


Checkbox getcbShowRowLabels() {
	if (ivjcbShowRowLabels == null) {
		try {
			ivjcbShowRowLabels = new Checkbox();
			ivjcbShowRowLabels.setName("cbShowRowLabels");
			ivjcbShowRowLabels.setBackground(new java.awt.Color(192,192,192));
			ivjcbShowRowLabels.setLabel("Show labels");
			ivjcbShowRowLabels.setBounds(6, 69, 91, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcbShowRowLabels;
}


/**
 * Reset button for row heights; its small font at size 10 lets the label fit the 45 by 17 bounds.
 */
Button getcmdResetHeight() {
	if (ivjcmdResetHeight == null) {
		try {
			ivjcmdResetHeight = new Button();
			ivjcmdResetHeight.setName("cmdResetHeight");
			ivjcmdResetHeight.setBackground(new java.awt.Color(192,192,192));
			ivjcmdResetHeight.setActionCommand("Reset");
			ivjcmdResetHeight.setLabel("Reset");
			ivjcmdResetHeight.setFont(new java.awt.Font("dialog", 0, 10));
			ivjcmdResetHeight.setBounds(189, 120, 45, 17);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcmdResetHeight;
}


Button getcmdResetWidth() {
	if (ivjcmdResetWidth == null) {
		try {
			ivjcmdResetWidth = new Button();
			ivjcmdResetWidth.setName("cmdResetWidth");
			ivjcmdResetWidth.setBackground(new java.awt.Color(192,192,192));
			ivjcmdResetWidth.setActionCommand("Reset");
			ivjcmdResetWidth.setLabel("Reset");
			ivjcmdResetWidth.setFont(new java.awt.Font("dialog", 0, 10));
			ivjcmdResetWidth.setBounds(189, 120, 45, 17);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjcmdResetWidth;
}


/**
 * Selection Mode panel, placed under the Selection Style panel. enableControls enables or disables
 * it as a whole.
 */
private BeveledPanel getfrmSelectionMode() {
	if (ivjfrmSelectionMode == null) {
		try {
			ivjfrmSelectionMode = new BeveledPanel();
			ivjfrmSelectionMode.setName("frmSelectionMode");
			ivjfrmSelectionMode.setLayout(null);
			ivjfrmSelectionMode.setBackground(new java.awt.Color(192,192,192));
			ivjfrmSelectionMode.setLabel("Selection Mode");
			ivjfrmSelectionMode.setInsets(new java.awt.Insets(1, 16, 1, 1));
			ivjfrmSelectionMode.setBounds(4, 68, 131, 90);
			getfrmSelectionMode().add(getrbSingle(), getrbSingle().getName());
			getfrmSelectionMode().add(getrbMulti(), getrbMulti().getName());
			getfrmSelectionMode().add(getrbExtended(), getrbExtended().getName());
			getfrmSelectionMode().add(getrbWindowsNT(), getrbWindowsNT().getName());
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjfrmSelectionMode;
}


private Label getLabel1() {
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setText("Default height:");
			ivjLabel1.setBackground(new java.awt.Color(192,192,192));
			ivjLabel1.setBounds(98, 18, 86, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel1;
}


private Label getLabel11() {
	if (ivjLabel11 == null) {
		try {
			ivjLabel11 = new Label();
			ivjLabel11.setName("Label11");
			ivjLabel11.setText("Default width:");
			ivjLabel11.setBackground(new java.awt.Color(192,192,192));
			ivjLabel11.setBounds(98, 18, 86, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel11;
}


private Label getLabel2() {
	if (ivjLabel2 == null) {
		try {
			ivjLabel2 = new Label();
			ivjLabel2.setName("Label2");
			ivjLabel2.setText("Fixed rows:");
			ivjLabel2.setBackground(new java.awt.Color(192,192,192));
			ivjLabel2.setBounds(98, 42, 68, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel2;
}


private Label getLabel21() {
	if (ivjLabel21 == null) {
		try {
			ivjLabel21 = new Label();
			ivjLabel21.setName("Label21");
			ivjLabel21.setText("Fixed cols:");
			ivjLabel21.setBackground(new java.awt.Color(192,192,192));
			ivjLabel21.setBounds(98, 42, 68, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel21;
}


private Label getLabel3() {
	if (ivjLabel3 == null) {
		try {
			ivjLabel3 = new Label();
			ivjLabel3.setName("Label3");
			ivjLabel3.setText("Label width:");
			ivjLabel3.setBackground(new java.awt.Color(192,192,192));
			ivjLabel3.setBounds(98, 68, 76, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel3;
}


private Label getLabel31() {
	if (ivjLabel31 == null) {
		try {
			ivjLabel31 = new Label();
			ivjLabel31.setName("Label31");
			ivjLabel31.setText("Label height:");
			ivjLabel31.setBackground(new java.awt.Color(192,192,192));
			ivjLabel31.setBounds(98, 68, 78, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel31;
}


private Label getLabel4() {
	if (ivjLabel4 == null) {
		try {
			ivjLabel4 = new Label();
			ivjLabel4.setName("Label4");
			ivjLabel4.setText("On label click:");
			ivjLabel4.setBackground(new java.awt.Color(192,192,192));
			ivjLabel4.setBounds(9, 95, 84, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel4;
}


private Label getLabel41() {
	if (ivjLabel41 == null) {
		try {
			ivjLabel41 = new Label();
			ivjLabel41.setName("Label41");
			ivjLabel41.setText("On label click:");
			ivjLabel41.setBackground(new java.awt.Color(192,192,192));
			ivjLabel41.setBounds(9, 95, 84, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel41;
}


private Label getLabel5() {
	if (ivjLabel5 == null) {
		try {
			ivjLabel5 = new Label();
			ivjLabel5.setName("Label5");
			ivjLabel5.setText("Row:");
			ivjLabel5.setBackground(new java.awt.Color(192,192,192));
			ivjLabel5.setBounds(15, 120, 32, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel5;
}


private Label getLabel51() {
	if (ivjLabel51 == null) {
		try {
			ivjLabel51 = new Label();
			ivjLabel51.setName("Label51");
			ivjLabel51.setText("Col:");
			ivjLabel51.setBackground(new java.awt.Color(192,192,192));
			ivjLabel51.setBounds(15, 120, 27, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel51;
}


private Label getLabel6() {
	if (ivjLabel6 == null) {
		try {
			ivjLabel6 = new Label();
			ivjLabel6.setName("Label6");
			ivjLabel6.setText("height:");
			ivjLabel6.setBackground(new java.awt.Color(192,192,192));
			ivjLabel6.setBounds(99, 120, 43, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel6;
}


private Label getLabel61() {
	if (ivjLabel61 == null) {
		try {
			ivjLabel61 = new Label();
			ivjLabel61.setName("Label61");
			ivjLabel61.setText("width:");
			ivjLabel61.setBackground(new java.awt.Color(192,192,192));
			ivjLabel61.setBounds(99, 120, 43, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel61;
}


private Label getLabel7() {
	if (ivjLabel7 == null) {
		try {
			ivjLabel7 = new Label();
			ivjLabel7.setName("Label7");
			ivjLabel7.setText("Vertical:");
			ivjLabel7.setBackground(new java.awt.Color(192,192,192));
			ivjLabel7.setBounds(4, 17, 52, 19);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel7;
}


private Label getLabel8() {
	if (ivjLabel8 == null) {
		try {
			ivjLabel8 = new Label();
			ivjLabel8.setName("Label8");
			ivjLabel8.setText("Horizontal:");
			ivjLabel8.setBackground(new java.awt.Color(192,192,192));
			ivjLabel8.setBounds(4, 41, 61, 17);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjLabel8;
}


Checkbox getrbCell() {
	if (ivjrbCell == null) {
		try {
			ivjrbCell = new Checkbox();
			ivjrbCell.setName("rbCell");
			ivjrbCell.setBackground(new java.awt.Color(192,192,192));
			ivjrbCell.setLabel("Cell");
			ivjrbCell.setBounds(65, 37, 61, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbCell;
}


Checkbox getrbCols() {
	if (ivjrbCols == null) {
		try {
			ivjrbCols = new Checkbox();
			ivjrbCols.setName("rbCols");
			ivjrbCols.setBackground(new java.awt.Color(192,192,192));
			ivjrbCols.setLabel("Column");
			ivjrbCols.setBounds(65, 19, 61, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbCols;
}


/**
 * Extended is indented to x = 23, under Multiple, since it applies only while Multiple is checked.
 */
Checkbox getrbExtended() {
	if (ivjrbExtended == null) {
		try {
			ivjrbExtended = new Checkbox();
			ivjrbExtended.setName("rbExtended");
			ivjrbExtended.setBackground(new java.awt.Color(192,192,192));
			ivjrbExtended.setLabel("Extended");
			ivjrbExtended.setBounds(23, 53, 91, 17);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbExtended;
}


Checkbox getrbMulti() {
	if (ivjrbMulti == null) {
		try {
			ivjrbMulti = new Checkbox();
			ivjrbMulti.setName("rbMulti");
			ivjrbMulti.setBackground(new java.awt.Color(192,192,192));
			ivjrbMulti.setLabel("Multiple");
			ivjrbMulti.setBounds(6, 36, 70, 17);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbMulti;
}


/**
 * None radio; together with the other three style radios it determines the selection code.
 */
Checkbox getrbNone() {
	if (ivjrbNone == null) {
		try {
			ivjrbNone = new Checkbox();
			ivjrbNone.setName("rbNone");
			ivjrbNone.setBackground(new java.awt.Color(192,192,192));
			ivjrbNone.setLabel("None");
			ivjrbNone.setBounds(6, 19, 55, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbNone;
}


Checkbox getrbRows() {
	if (ivjrbRows == null) {
		try {
			ivjrbRows = new Checkbox();
			ivjrbRows.setName("rbRows");
			ivjrbRows.setBackground(new java.awt.Color(192,192,192));
			ivjrbRows.setLabel("Row");
			ivjrbRows.setBounds(5, 37, 53, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbRows;
}


Checkbox getrbSingle() {
	if (ivjrbSingle == null) {
		try {
			ivjrbSingle = new Checkbox();
			ivjrbSingle.setName("rbSingle");
			ivjrbSingle.setBackground(new java.awt.Color(192,192,192));
			ivjrbSingle.setLabel("Single");
			ivjrbSingle.setBounds(7, 19, 69, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbSingle;
}


Checkbox getrbWindowsNT() {
	if (ivjrbWindowsNT == null) {
		try {
			ivjrbWindowsNT = new Checkbox();
			ivjrbWindowsNT.setName("rbWindowsNT");
			ivjrbWindowsNT.setBackground(new java.awt.Color(192,192,192));
			ivjrbWindowsNT.setLabel("Windows/NT");
			ivjrbWindowsNT.setBounds(23, 71, 91, 16);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjrbWindowsNT;
}


/**
 * Column label height field; its text is parsed as an integer by tableValueChanged, and
 * non-numbers are ignored.
 */
TextField gettxtColLabelHeight() {
	if (ivjtxtColLabelHeight == null) {
		try {
			ivjtxtColLabelHeight = new TextField();
			ivjtxtColLabelHeight.setName("txtColLabelHeight");
			ivjtxtColLabelHeight.setBackground(java.awt.Color.white);
			ivjtxtColLabelHeight.setBounds(184, 66, 50, 23);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjtxtColLabelHeight;
}


/**
 * Per-column width field; its text changes go to txtColWidth_TextValueChanged for the column
 * picked in the list.
 */
TextField gettxtColWidth() {
	if (ivjtxtColWidth == null) {
		try {
			ivjtxtColWidth = new TextField();
			ivjtxtColWidth.setName("txtColWidth");
			ivjtxtColWidth.setBackground(java.awt.Color.white);
			ivjtxtColWidth.setBounds(145, 117, 36, 23);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjtxtColWidth;
}


TextField gettxtDefaultColWidth() {
	if (ivjtxtDefaultColWidth == null) {
		try {
			ivjtxtDefaultColWidth = new TextField();
			ivjtxtDefaultColWidth.setName("txtDefaultColWidth");
			ivjtxtDefaultColWidth.setBackground(java.awt.Color.white);
			ivjtxtDefaultColWidth.setBounds(184, 16, 50, 23);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjtxtDefaultColWidth;
}


TextField gettxtDefaultRowHeight() {
	if (ivjtxtDefaultRowHeight == null) {
		try {
			ivjtxtDefaultRowHeight = new TextField();
			ivjtxtDefaultRowHeight.setName("txtDefaultRowHeight");
			ivjtxtDefaultRowHeight.setBackground(java.awt.Color.white);
			ivjtxtDefaultRowHeight.setBounds(184, 16, 50, 23);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjtxtDefaultRowHeight;
}


TextField gettxtFixedCols() {
	if (ivjtxtFixedCols == null) {
		try {
			ivjtxtFixedCols = new TextField();
			ivjtxtFixedCols.setName("txtFixedCols");
			ivjtxtFixedCols.setBackground(java.awt.Color.white);
			ivjtxtFixedCols.setBounds(184, 40, 50, 23);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjtxtFixedCols;
}


TextField gettxtFixedRows() {
	if (ivjtxtFixedRows == null) {
		try {
			ivjtxtFixedRows = new TextField();
			ivjtxtFixedRows.setName("txtFixedRows");
			ivjtxtFixedRows.setBackground(java.awt.Color.white);
			ivjtxtFixedRows.setBounds(184, 40, 50, 23);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjtxtFixedRows;
}


/**
 * Per-row height field; its text changes go to txtRowHeight_TextValueChanged for the row picked in
 * the list.
 */
TextField gettxtRowHeight() {
	if (ivjtxtRowHeight == null) {
		try {
			ivjtxtRowHeight = new TextField();
			ivjtxtRowHeight.setName("txtRowHeight");
			ivjtxtRowHeight.setBackground(java.awt.Color.white);
			ivjtxtRowHeight.setBounds(145, 117, 36, 23);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjtxtRowHeight;
}


TextField gettxtRowLabelWidth() {
	if (ivjtxtRowLabelWidth == null) {
		try {
			ivjtxtRowLabelWidth = new TextField();
			ivjtxtRowLabelWidth.setName("txtRowLabelWidth");
			ivjtxtRowLabelWidth.setBackground(java.awt.Color.white);
			ivjtxtRowLabelWidth.setBounds(184, 66, 50, 23);
		} catch (Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
		}
	}
	return ivjtxtRowLabelWidth;
}


/**
 * Registers the shared handler on all 36 checkboxes, lists, text fields and buttons, then forms
 * the three radio groups. Any exception raised here reaches the Throwable catch in initialize().
 */
private void initConnections() throws java.lang.Exception {
	getrbNone().addItemListener(ivjEventHandler);
	getrbRows().addItemListener(ivjEventHandler);
	getrbCols().addItemListener(ivjEventHandler);
	getrbCell().addItemListener(ivjEventHandler);
	getrbExtended().addItemListener(ivjEventHandler);
	getrbWindowsNT().addItemListener(ivjEventHandler);
	getrbSingle().addItemListener(ivjEventHandler);
	getrbMulti().addItemListener(ivjEventHandler);
	getchkEditable().addItemListener(ivjEventHandler);
	getchkRedNegativeValues().addItemListener(ivjEventHandler);
	getcbAutoResize().addItemListener(ivjEventHandler);
	getchkCached().addItemListener(ivjEventHandler);
	getcbEqualRows().addItemListener(ivjEventHandler);
	getcbMoveableRows().addItemListener(ivjEventHandler);
	getcbResizableRows().addItemListener(ivjEventHandler);
	getcbShowRowLabels().addItemListener(ivjEventHandler);
	gettxtDefaultRowHeight().addTextListener(ivjEventHandler);
	gettxtFixedRows().addTextListener(ivjEventHandler);
	gettxtRowLabelWidth().addTextListener(ivjEventHandler);
	getcmbOnRowLabelClick().addItemListener(ivjEventHandler);
	getcbEqualCols().addItemListener(ivjEventHandler);
	getcbMoveableCols().addItemListener(ivjEventHandler);
	getcbResizableCols().addItemListener(ivjEventHandler);
	getcbShowColLabels().addItemListener(ivjEventHandler);
	gettxtDefaultColWidth().addTextListener(ivjEventHandler);
	gettxtFixedCols().addTextListener(ivjEventHandler);
	gettxtColLabelHeight().addTextListener(ivjEventHandler);
	getcmbOnColLabelClick().addItemListener(ivjEventHandler);
	getcmbHScrollbarPolicy().addItemListener(ivjEventHandler);
	getcmbVScrollbarPolicy().addItemListener(ivjEventHandler);
	getcbColIndex().addItemListener(ivjEventHandler);
	getcbRowIndex().addItemListener(ivjEventHandler);
	getcmdResetHeight().addActionListener(ivjEventHandler);
	getcmdResetWidth().addActionListener(ivjEventHandler);
	gettxtColWidth().addTextListener(ivjEventHandler);
	gettxtRowHeight().addTextListener(ivjEventHandler);
	connPtoP1SetTarget();
	connPtoP2SetTarget();
	connPtoP3SetTarget();
	connPtoP4SetTarget();
	connPtoP5SetTarget();
	connPtoP6SetTarget();
	connPtoP7SetTarget();
	connPtoP8SetTarget();
}


/**
 * Sets up the pane as a 396 by 304 absolute layout. It adds the four beveled panels and the four
 * loose checkboxes, then wires listeners; values come later from reset().
 */
private void initialize() {
	try {
		setName("Table Styles");
		setBounds(new java.awt.Rectangle(0,0,396,304));
		setLayout(null);
		setBackground(new java.awt.Color(192,192,192));
		setSize(396, 304);
		add(getBeveledPanel1(), getBeveledPanel1().getName());
		add(getfrmSelectionMode(), getfrmSelectionMode().getName());
		add(getchkEditable(), getchkEditable().getName());
		add(getchkRedNegativeValues(), getchkRedNegativeValues().getName());
		add(getcbAutoResize(), getcbAutoResize().getName());
		add(getchkCached(), getchkCached().getName());
		add(getBeveledPanel2(), getBeveledPanel2().getName());
		add(getBeveledPanel21(), getBeveledPanel21().getName());
		add(getBeveledPanel3(), getBeveledPanel3().getName());
		initConnections();
	} catch (Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
/**
 * Loads every control from the styles object. Programmatic setState and select calls in AWT do not
 * fire ItemEvents, so loading does not run the handlers or write back to the styles object.
 */
public void reset()
{
	// The selection code is turned back into the checked style radio; SetSelectionMode uses the
	// same 0 to 3 codes as GetSelectionMode.
	SetSelectionMode(getStyles().selectionMode);
	// Both radios of each pair are set; the group keeps just one of them checked.
	getrbSingle().setState(!getStyles().multipleSelection);
	getrbMulti().setState(getStyles().multipleSelection);
	getrbExtended().setState(getStyles().extendedSelection);
	getrbWindowsNT().setState(!getStyles().extendedSelection);

	// Any non-null negative colour shows as checked.
	getchkRedNegativeValues().setState(getStyles().negativeForeColor != null);
	getchkEditable().setState(getStyles().bIsEditable);
	getchkCached().setState(getStyles().bIsCached);
	getcbAutoResize().setState(getStyles().doAutoResize);

	// Items are added only while the list is empty, so repeated reset() calls do not duplicate
	// entries.
	if (getcmbHScrollbarPolicy().getItemCount() == 0)
	{
		getcmbHScrollbarPolicy().add("Always");
		getcmbHScrollbarPolicy().add("As needed");
		getcmbHScrollbarPolicy().add("Never");
	}
	// The horizontal policy goes straight to Choice.select, while the other lists use the select
	// helper below.
	getcmbHScrollbarPolicy().select(getStyles().hScrollbarPolicy);

	if (getcmbVScrollbarPolicy().getItemCount() == 0)
	{
		getcmbVScrollbarPolicy().add("Always");
		getcmbVScrollbarPolicy().add("As needed");
		getcmbVScrollbarPolicy().add("Never");
	}
	// Goes through the helper, so a negative stored policy leaves the current selection in place.
	select(getcmbVScrollbarPolicy(), getStyles().vScrollbarPolicy);

	if (getcmbOnRowLabelClick().getItemCount() == 0)
	{
		getcmbOnRowLabelClick().add("Move");
		getcmbOnRowLabelClick().add("Select");
		getcmbOnRowLabelClick().add("Notify");
	}
	// The helper accepts the -1 that tableValueChanged stores when the list had no selection, so
	// that value can be reloaded without an exception.
	select(getcmbOnRowLabelClick(), getStyles().onRowClick);

	if (getcmbOnColLabelClick().getItemCount() == 0)
	{
		getcmbOnColLabelClick().add("Move");
		getcmbOnColLabelClick().add("Select");
		getcmbOnColLabelClick().add("Notify");
		// Sort is offered only for column labels, so column click codes reach 3 while row codes
		// stop at 2.
		getcmbOnColLabelClick().add("Sort");
	}
	select(getcmbOnColLabelClick(), getStyles().onColClick);

	getcbShowRowLabels().setState(getStyles().bShowRowLabels);
	getcbShowColLabels().setState(getStyles().bShowColLabels);
	getcbEqualRows().setState(getStyles().equalRows);
	getcbEqualCols().setState(getStyles().equalCols);
	getcbMoveableRows().setState(getStyles().bMoveableRows);
	getcbMoveableCols().setState(getStyles().bMoveableCols);
	getcbResizableRows().setState(getStyles().bResizableRows);
	getcbResizableCols().setState(getStyles().bResizableCols);

	// Numeric settings are shown as decimal text; these fields are parsed back by
	// tableValueChanged.
	gettxtDefaultColWidth().setText(Integer.toString(getStyles().defaultColWidth));
	gettxtDefaultRowHeight().setText(Integer.toString(getStyles().defaultRowHeight));
	gettxtRowLabelWidth().setText(Integer.toString(getStyles().rowLabelWidth));
	gettxtColLabelHeight().setText(Integer.toString(getStyles().colLabelHeight));
	gettxtFixedRows().setText(Integer.toString(getStyles().fixedRows));
	gettxtFixedCols().setText(Integer.toString(getStyles().fixedCols));

	// Entries are labelled from 1, so list index i refers to rowHeights[i] and is shown as i + 1.
	if (getcbRowIndex().getItemCount() == 0) {
		for (int i = 0; i < rowHeights.length; i++)
			getcbRowIndex().addItem(Integer.toString(i + 1));
	}
	for (int i = 0; i < rowHeights.length; i++)
		rowHeights[i] = getStyles().doAutoResize || !getStyles().hasRowHeight(i) ? -1 : getStyles().getRowHeight(i);
	// Row "1" is picked, and its height or the default text is shown to match.
	getcbRowIndex().select(0);
	gettxtRowHeight().setText(rowHeights[0] == -1 ? gettxtDefaultRowHeight().getText() : Integer.toString(rowHeights[0]));

	if (getcbColIndex().getItemCount() == 0) {
		for (int i = 0; i < colWidths.length; i++)
			getcbColIndex().addItem(Integer.toString(i + 1));
	}
	// Columns are loaded the same way as rows, through hasColWidth and getColWidth.
	for (int i = 0; i < colWidths.length; i++)
		colWidths[i] = getStyles().doAutoResize || !getStyles().hasColWidth(i) ? -1 : getStyles().getColWidth(i);
	getcbColIndex().select(0);
	gettxtColWidth().setText(colWidths[0] == -1 ? gettxtDefaultColWidth().getText() : Integer.toString(colWidths[0]));

	// Because the setState calls above fire no events, the enabled states are brought in line with
	// the loaded values here.
	enableControls();
}


/** Selects the item only for a non-negative index. */
private void select(Choice cmb, int index)
{
	// Choice.select rejects indexes outside the list, so negative values are skipped here.
	if (index >= 0)
		cmb.select(index);
}

/**
 * Stores the typed width for the picked column and writes it into the styles object. Example:
 * column "3" picked, "90" typed gives colWidths[2] = 90 and setColWidth(2, 90).
 */
public void txtColWidth_TextValueChanged(java.awt.event.TextEvent e) {
	int index = getcbColIndex().getSelectedIndex();
	// Guards against -1 from an empty list and indexes beyond the 256 slots.
	if (index >= 0 && index < colWidths.length)
	{
		try {
			// Text that is not an integer, such as "9x" or "", leaves the slot at its previous
			// value, which is then written again below.
			colWidths[index] = Integer.parseInt(gettxtColWidth().getText());
		} catch (Exception ex) {
		}
		// While auto resize is checked, the styles object receives -1 for the column although the
		// array keeps the typed width.
		getStyles().setColWidth(index, getcbAutoResize().getState() ? -1 : colWidths[index]);
		Changed();
	}
	return;
}


/**
 * Checks the radio whose code matches: 0 None, 1 Column, 2 Row, 3 Cell. Only one comparison can be
 * true, so the order of the four calls does not matter.
 */
private void SetSelectionMode(int selMode)
{
	getrbNone().setState(selMode == 0);
	getrbRows().setState(selMode == 2);
	getrbCols().setState(selMode == 1);
	getrbCell().setState(selMode == 3);
}

/**
 * Height counterpart of txtColWidth_TextValueChanged. Example: row "1" picked and "24" typed gives
 * rowHeights[0] = 24 and setRowHeight(0, 24), or -1 in the styles object while auto resize is
 * checked.
 */
public void txtRowHeight_TextValueChanged(java.awt.event.TextEvent e) {
	int index = getcbRowIndex().getSelectedIndex();
	if (index >= 0 && index < rowHeights.length)
	{
		try {
			rowHeights[index] = Integer.parseInt(gettxtRowHeight().getText());
		} catch (Exception ex) {
		}
		getStyles().setRowHeight(index, getcbAutoResize().getState() ? -1 : rowHeights[index]);
		Changed();
	}
	return;
}

/**
 * Copies all row, column and label settings from the controls into the styles object, whichever
 * control fired. The event argument is not read. Click actions are stored as list indexes, and are
 * -1 when a list has no selection.
 */
private void tableValueChanged(AWTEvent e)
{
	getStyles().onRowClick = getcmbOnRowLabelClick().getSelectedIndex();
	getStyles().onColClick = getcmbOnColLabelClick().getSelectedIndex();

	getStyles().bShowRowLabels = getcbShowRowLabels().getState();
	getStyles().bShowColLabels = getcbShowColLabels().getState();

	getStyles().equalRows = getcbEqualRows().getState();
	getStyles().equalCols = getcbEqualCols().getState();

	getStyles().bMoveableRows = getcbMoveableRows().getState();
	getStyles().bMoveableCols = getcbMoveableCols().getState();

	getStyles().bResizableRows = getcbResizableRows().getState();
	getStyles().bResizableCols = getcbResizableCols().getState();

	// Each numeric field is parsed in its own try block, so a field that is not an integer keeps
	// its previous styles value without blocking the others. Example: "" in fixed rows still lets
	// "2" in fixed columns through.
	try {
		getStyles().defaultColWidth = Integer.parseInt(gettxtDefaultColWidth().getText());
	} catch (Exception ex) {
	}
	try {
		getStyles().defaultRowHeight = Integer.parseInt(gettxtDefaultRowHeight().getText());
	} catch (Exception ex) {
	}
	try {
		getStyles().rowLabelWidth = Integer.parseInt(gettxtRowLabelWidth().getText());
	} catch (Exception ex) {
	}
	try {
		getStyles().colLabelHeight = Integer.parseInt(gettxtColLabelHeight().getText());
	} catch (Exception ex) {
	}
	try {
		getStyles().fixedRows = Integer.parseInt(gettxtFixedRows().getText());
	} catch (Exception ex) {
	}
	try {
		getStyles().fixedCols = Integer.parseInt(gettxtFixedCols().getText());
	} catch (Exception ex) {
	}
	// Show labels may have changed, so the dependent label controls are re-enabled or disabled
	// before notifying.
	enableControls();
	Changed();
}
/**
 * Builds and wires the controls only; the owner must call reset() to fill the lists and load
 * values.
 */
public ExTableStylesPane() {
	super();
	initialize();
}
}
