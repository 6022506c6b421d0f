/*
 * Builds an AWT editor panel that shows and edits an ExNumberFormat. Six radio checkboxes choose
 * the format type, three dependent choices pick language, country and variant, a text field edits
 * the pattern, a choice picks the date style, and two sample fields show a number formatted with
 * the current settings. setFormat loads a format into the widgets. After that, each widget event
 * goes through the shared IvjEventHandler to a connEtoC wrapper and then to a handler that writes
 * the change into the format and calls updateWidgetState, which re-enables widgets and reformats
 * the sample. Child widgets are created lazily by their getters and placed at fixed coordinates
 * under a null layout.
 */
package com.gp.wcised;

import com.gp.webcharts3D.util.ExNumberFormat;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class FormatPanel extends Panel {
    private BeveledPanel ivjBeveledPanel1 = null;
    private BeveledPanel ivjBeveledPanel2 = null;
    private BeveledPanel ivjBeveledPanel3 = null;
    private Choice ivjcbCountry = null;
    private Choice ivjcbLanguage = null;
    private Checkbox ivjcbUseCurrentLocale = null;
    private Choice ivjcbVariant = null;
    private Checkbox ivjCurrency = null;
    private Checkbox ivjDate = null;
    private Checkbox ivjDefault = null;
    private Label ivjLabel1 = null;
    private Label ivjLabel2 = null;
    private Label ivjLabel3 = null;
    private Label ivjLabel4 = null;
    private Checkbox ivjNumber = null;
    private Checkbox ivjPattern = null;
    private Checkbox ivjPercent = null;
    private TextField ivjtxtPattern = null;

    /**
     * The format being edited. It stays null until setFormat runs, and every widget handler except
     * txtPattern_TextValueChanged dereferences it without a check, so events before setFormat end
     * in the wrappers' exception path.
     */
    private ExNumberFormat format;
    private TextField ivjtxtFormatted = null;
    private TextField ivjtxtRaw = null;
    private Choice ivjcbDateStyle = null;
    private Panel ivjfrmDateStyle = null;
    private Label ivjLabel5 = null;
    /**
     * Shared by the six type checkboxes once the connPtoP methods attach them, which makes them
     * behave as one radio group.
     */
    private CheckboxGroup ivjCheckboxGroup1 = null;
    /**
     * One listener instance serves every interactive widget; initConnections registers it, and it
     * tells the sources apart by identity.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

/**
 * Dispatches on the event source by reference comparison. This works because each getter returns
 * the same widget after its first call. Every branch calls a connEtoC wrapper rather than the
 * handler directly, so exceptions are caught in one place.
 */
class IvjEventHandler implements ItemListener, TextListener {
	/**
	 * All six type checkboxes end up in type_ItemStateChanged (through connEtoC1 to connEtoC6),
	 * which rereads every box, so it does not matter which one fired.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == FormatPanel.this.getDefault())
			connEtoC1(e);
		if (e.getSource() == FormatPanel.this.getCurrency())
			connEtoC2(e);
		if (e.getSource() == FormatPanel.this.getPercent())
			connEtoC3(e);
		if (e.getSource() == FormatPanel.this.getNumber())
			connEtoC4(e);
		if (e.getSource() == FormatPanel.this.getPattern())
			connEtoC5(e);
		if (e.getSource() == FormatPanel.this.getDate())
			connEtoC6(e);
		if (e.getSource() == FormatPanel.this.getcbUseCurrentLocale())
			connEtoC7(e);
		if (e.getSource() == FormatPanel.this.getcbLanguage())
			connEtoC8(e);
		if (e.getSource() == FormatPanel.this.getcbCountry())
			connEtoC9(e);
		if (e.getSource() == FormatPanel.this.getcbVariant())
			connEtoC10(e);
		if (e.getSource() == FormatPanel.this.getcbDateStyle())
			connEtoC12(e);
	}
	/**
	 * Only the pattern field is registered as a text source, so this is the only branch.
	 */
	public void textValueChanged(TextEvent e) {
		if (e.getSource() == FormatPanel.this.gettxtPattern())
			connEtoC11(e);
	}
}
/**
 * Builds all child widgets and registers the listeners through initialize; setFormat must still be
 * called before the panel reflects or edits a format.
 */
public FormatPanel() {
	super();
	initialize();

}
/**
 * @param layout java.awt.LayoutManager
 */
public FormatPanel(LayoutManager layout) {
	// Only applies the given layout; no child widgets are created and no listeners are registered
	// here.
	super(layout);
}
/**
 * Fills the choice from parallel arrays: items[0] holds codes and items[1] holds descriptions at
 * the same index, each shown as "code-description", which is the form getCode and getItem rely on.
 * items[1] must be at least as long as items[0].
 */
private void addItemsTo(Choice c, String[][] items) {
	c.removeAll();
	for (int i = 0; i < items[0].length; i++) {
		String description = items[1][i];
		// Entries with an empty code are skipped, so a choice index need not equal the array index
		// it came from.
		if (items[0][i].length() > 0) {
			c.addItem(new StringBuffer().append(items[0][i]).append("-").append(description).toString());
		}
	}
}
/**
 * Writes the new country code into the format first, then rebuilds the variant list for the new
 * language and country pair, then refreshes enablement and the sample.
 */
public void cbCountry_ItemStateChanged(ItemEvent e) {
	format.setCountry(getCode(getcbCountry()));
	updateVariant();
	updateWidgetState();
	Changed();
}
/**
 * Converts the list position to a style code, e.g. picking "LongDate" at index 2 stores code 1
 * through IndexToDateTimeStyle.
 */
public void cbDateStyle_ItemStateChanged(ItemEvent e) {
	format.setDateStyle(IndexToDateTimeStyle(getcbDateStyle().getSelectedIndex()));
	updateWidgetState();
	Changed();

}
/**
 * The country list is rebuilt before the variant list because updateVariant reads the country that
 * is selected after that rebuild.
 */
public void cbLanguage_ItemStateChanged(ItemEvent e) {
	format.setLanguage(getCode(getcbLanguage()));
	updateCountry();
	updateVariant();
	updateWidgetState();
	Changed();
}
/**
 * Clearing the box makes the three locale choices active again, so their current codes are copied
 * into the format before the dependent lists are refreshed; when the box is set, only the flag
 * changes.
 */
public void cbUseCurrentLocale_ItemStateChanged(ItemEvent e) {
	format.setUseDefaultLocale(getcbUseCurrentLocale().getState());
	if(! getcbUseCurrentLocale().getState()){
		format.setLanguage(getCode(getcbLanguage()));
		format.setCountry(getCode(getcbCountry()));
		format.setVariant(getCode(getcbVariant()));
		updateCountry();
		updateVariant();
	}
	updateWidgetState();
	Changed();
}
public void cbVariant_ItemStateChanged(ItemEvent e) {
	format.setVariant(getCode(getcbVariant()));
	updateWidgetState();
	Changed();
}
private void Changed(){
}
/**
 * Each connEtoC wrapper catches any Throwable from its handler and passes it to
 * DesignXml.handleChildException, so no exception leaves the AWT event dispatch call.
 */
void connEtoC1(ItemEvent e) {
	try {
		this.type_ItemStateChanged(e);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
void connEtoC10(ItemEvent arg1) {
	try {
		this.cbVariant_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
void connEtoC11(TextEvent arg1) {
	try {
		this.txtPattern_TextValueChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
void connEtoC12(ItemEvent arg1) {
	try {
		this.cbDateStyle_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
private void connEtoC12(TextEvent arg1) {
	try {
		this.txtPattern_TextValueChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
private void connEtoC13(ItemEvent arg1) {
	try {
		this.cbDateStyle_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
void connEtoC2(ItemEvent e) {
	try {
		this.type_ItemStateChanged(e);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
void connEtoC3(ItemEvent e) {
	try {
		this.type_ItemStateChanged(e);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
void connEtoC4(ItemEvent e) {
	try {
		this.type_ItemStateChanged(e);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
void connEtoC5(ItemEvent e) {
	try {
		this.type_ItemStateChanged(e);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
void connEtoC6(ItemEvent e) {
	try {
		this.type_ItemStateChanged(e);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
void connEtoC7(ItemEvent arg1) {
	try {
		this.cbUseCurrentLocale_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
void connEtoC8(ItemEvent arg1) {
	try {
		this.cbLanguage_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
void connEtoC9(ItemEvent arg1) {
	try {
		this.cbCountry_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
/**
 * connPtoP1SetTarget:  (CheckboxGroup.this --> Default.checkboxGroup)
 */
private void connPtoP1SetTarget() {
	try {
		// A checkbox joined to a CheckboxGroup is drawn as a radio button, and AWT clears the
		// other members when one is checked.
		this.getDefault().setCheckboxGroup(this.getCheckboxGroup1());
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
		
	}
}
/**
 * connPtoP2SetTarget:  (CheckboxGroup.this --> Currency.checkboxGroup)
 */
private void connPtoP2SetTarget() {
	try {
		this.getCurrency().setCheckboxGroup(this.getCheckboxGroup1());
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
/**
 * connPtoP3SetTarget:  (CheckboxGroup.this --> Percent.checkboxGroup)
 */
private void connPtoP3SetTarget() {
	try {
		this.getPercent().setCheckboxGroup(this.getCheckboxGroup1());
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
/**
 * connPtoP4SetTarget:  (CheckboxGroup.this --> Number.checkboxGroup)
 */
private void connPtoP4SetTarget() {
	try {
		this.getNumber().setCheckboxGroup(this.getCheckboxGroup1());
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
/**
 * connPtoP5SetTarget:  (CheckboxGroup.this --> Pattern.checkboxGroup)
 */
private void connPtoP5SetTarget() {
	try {
		this.getPattern().setCheckboxGroup(this.getCheckboxGroup1());
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
/**
 * connPtoP6SetTarget:  (CheckboxGroup.this --> Date.checkboxGroup)
 */
private void connPtoP6SetTarget() {
	try {
		this.getDate().setCheckboxGroup(this.getCheckboxGroup1());
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
// Maps a date/time style code to its index in the date style list; unknown codes map to 10.
private int DateTimeStyleToIndex(int style){
	// Codes 64, 51, 34 and 0 give indices 7 to 10, beyond the seven entries cbDateStyle holds, so
	// setFormat leaves the selection unchanged for them.
	switch(style){
		case 3: return 0;
		case 2: return 1;
		case 1: return 2;
		case 4: return 3;
		case 48: return 4;
		case 32: return 5;
		case 16: return 6;
		case 64: return 7;
		case 51: return 8;
		case 34: return 9;
		case 0: return 10;
	}
	return 10;
}
/**
 * Parses the raw sample text as a double and shows the format's output, e.g. the default "1000" is
 * formatted with the current type and locale. Any parse or format failure, including a null
 * format, is swallowed and the formatted field keeps its previous text.
 */
private void formatSample(){
	try{
		gettxtFormatted().setText(format.format(new Double(gettxtRaw().getText()).doubleValue()));
		
	}catch(Exception e){
	}
	
}
/**
 * Return the BeveledPanel1 property value.
 * @return com.gp.wcised.BeveledPanel
 */
private BeveledPanel getBeveledPanel1() {
	// The field is assigned before the getBeveledPanel1() calls below, so those calls return the
	// new panel instead of recursing; the same holds in the other lazy container getters.
	if (ivjBeveledPanel1 == null) {
		try {
			ivjBeveledPanel1 = new BeveledPanel();
			ivjBeveledPanel1.setName("BeveledPanel1");
			ivjBeveledPanel1.setLayout(null);
			ivjBeveledPanel1.setBackground(new java.awt.Color(192,192,192));
			// The six type checkboxes are placed in this panel at fixed coordinates, because its
			// layout is null.
			ivjBeveledPanel1.setLabel("Type");
			ivjBeveledPanel1.setInsets(new Insets(1,16,1,1));
			ivjBeveledPanel1.setBounds(0, -3, 81, 123);
			getBeveledPanel1().add(getDefault(), getDefault().getName());
			getBeveledPanel1().add(getCurrency(), getCurrency().getName());
			getBeveledPanel1().add(getPercent(), getPercent().getName());
			getBeveledPanel1().add(getNumber(), getNumber().getName());
			getBeveledPanel1().add(getDate(), getDate().getName());
			getBeveledPanel1().add(getPattern(), getPattern().getName());
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjBeveledPanel1;
}
/**
 * Return the BeveledPanel2 property value.
 * @return com.gp.wcised.BeveledPanel
 */
private BeveledPanel getBeveledPanel2() {
	if (ivjBeveledPanel2 == null) {
		try {
			ivjBeveledPanel2 = new BeveledPanel();
			ivjBeveledPanel2.setName("BeveledPanel2");
			ivjBeveledPanel2.setLayout(null);
			ivjBeveledPanel2.setBackground(new java.awt.Color(192,192,192));
			ivjBeveledPanel2.setLabel("Sample");
			ivjBeveledPanel2.setInsets(new Insets(1,16,1,1));
			ivjBeveledPanel2.setBounds(0, 119, 115, 65);
			// The raw field above the formatted field makes up the sample area that formatSample
			// reads and writes.
			getBeveledPanel2().add(gettxtRaw(), gettxtRaw().getName());
			getBeveledPanel2().add(gettxtFormatted(), gettxtFormatted().getName());
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjBeveledPanel2;
}
/**
 * Return the BeveledPanel3 property value.
 * @return com.gp.wcised.BeveledPanel
 */
private BeveledPanel getBeveledPanel3() {
	if (ivjBeveledPanel3 == null) {
		try {
			ivjBeveledPanel3 = new BeveledPanel();
			ivjBeveledPanel3.setName("BeveledPanel3");
			ivjBeveledPanel3.setLayout(null);
			ivjBeveledPanel3.setBackground(new java.awt.Color(192,192,192));
			ivjBeveledPanel3.setLabel("Locale");
			ivjBeveledPanel3.setInsets(new Insets(1,16,1,1));
			ivjBeveledPanel3.setBounds(86, -2, 196, 122);
			// The three locale choices live here; updateWidgetState disables them while the
			// default-locale box is checked.
			getBeveledPanel3().add(getcbUseCurrentLocale(), getcbUseCurrentLocale().getName());
			getBeveledPanel3().add(getLabel1(), getLabel1().getName());
			getBeveledPanel3().add(getLabel2(), getLabel2().getName());
			getBeveledPanel3().add(getLabel3(), getLabel3().getName());
			getBeveledPanel3().add(getcbLanguage(), getcbLanguage().getName());
			getBeveledPanel3().add(getcbCountry(), getcbCountry().getName());
			getBeveledPanel3().add(getcbVariant(), getcbVariant().getName());
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjBeveledPanel3;
}
/**
 * Return the CheckboxGroup1 property value.
 * @return java.awt.CheckboxGroup
 */
private CheckboxGroup getCheckboxGroup1() {
	if (ivjCheckboxGroup1 == null) {
		try {
			ivjCheckboxGroup1 = new CheckboxGroup();
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjCheckboxGroup1;
}
/**
 * Returns the code part of the selected "code-description" entry, e.g. "en-English" gives "en".
 * Text without a dash is cut to its first two characters, e.g. "abc" gives "ab", and anything of
 * two characters or fewer is returned whole.
 */
private String getCode(Choice c){
	String S = getSelectedItem(c);
	// An empty or unselected choice yields "", which is then passed on to the format as the code.
	if(S == null || (S.length() == 0)) return "";
	int i = S.indexOf('-');
	if(i== -1){
		if(S.length() <=2)
			return S;
		else
			return S.substring(0,2);
	}
	return S.substring(0,i);
}
/**
 * Return the cbCountry property value.
 * @return java.awt.Choice
 */
Choice getcbCountry() {
	if (ivjcbCountry == null) {
		try {
			ivjcbCountry = new Choice();
			ivjcbCountry.setName("cbCountry");
			ivjcbCountry.setBackground(Color.white);
			ivjcbCountry.setBounds(73, 60, 112, 25);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjcbCountry;
}
/**
 * Return the cbLanguage property value.
 * @return java.awt.Choice
 */
Choice getcbLanguage() {
	if (ivjcbLanguage == null) {
		try {
			ivjcbLanguage = new Choice();
			ivjcbLanguage.setName("cbLanguage");
			ivjcbLanguage.setBackground(Color.white);
			ivjcbLanguage.setBounds(73, 35, 112, 25);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjcbLanguage;
}
/**
 * Return the useCurrentLocale property value.
 * @return java.awt.Checkbox
 */
Checkbox getcbUseCurrentLocale() {
	if (ivjcbUseCurrentLocale == null) {
		try {
			ivjcbUseCurrentLocale = new Checkbox();
			ivjcbUseCurrentLocale.setName("cbUseCurrentLocale");
			ivjcbUseCurrentLocale.setBackground(new java.awt.Color(192,192,192));
			ivjcbUseCurrentLocale.setLabel("Use default locale");
			ivjcbUseCurrentLocale.setBounds(7, 18, 145, 16);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjcbUseCurrentLocale;
}
/**
 * Return the cbVariant property value.
 * @return java.awt.Choice
 */
Choice getcbVariant() {
	if (ivjcbVariant == null) {
		try {
			ivjcbVariant = new Choice();
			ivjcbVariant.setName("cbVariant");
			ivjcbVariant.setBackground(Color.white);
			ivjcbVariant.setBounds(73, 87, 112, 25);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjcbVariant;
}
/**
 * Return the Currency property value.
 * @return java.awt.Checkbox
 */
Checkbox getCurrency() {
	if (ivjCurrency == null) {
		try {
			ivjCurrency = new Checkbox();
			ivjCurrency.setName("Currency");
			ivjCurrency.setBackground(new java.awt.Color(192,192,192));
			ivjCurrency.setLabel("Currency");
			ivjCurrency.setBounds(6, 35, 72, 15);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjCurrency;
}
/**
 * Return the Date property value.
 * @return java.awt.Checkbox
 */
Checkbox getDate() {
	if (ivjDate == null) {
		try {
			ivjDate = new Checkbox();
			ivjDate.setName("Date");
			ivjDate.setBackground(new java.awt.Color(192,192,192));
			ivjDate.setLabel("Date");
			ivjDate.setBounds(6, 102, 49, 15);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjDate;
}
/**
 * Return the Default property value.
 * @return java.awt.Checkbox
 */
Checkbox getDefault() {
	if (ivjDefault == null) {
		try {
			ivjDefault = new Checkbox();
			ivjDefault.setName("Default");
			ivjDefault.setBackground(new java.awt.Color(192,192,192));
			ivjDefault.setLabel("Default");
			ivjDefault.setBounds(6, 18, 62, 15);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjDefault;
}
/**
 * Return the frmDateStyle property value.
 * @return java.awt.Panel
 */
private Panel getfrmDateStyle() {
	if (ivjfrmDateStyle == null) {
		try {
			ivjfrmDateStyle = new Panel();
			ivjfrmDateStyle.setName("frmDateStyle");
			ivjfrmDateStyle.setLayout(null);
			ivjfrmDateStyle.setBackground(new java.awt.Color(192,192,192));
			ivjfrmDateStyle.setBounds(117, 153, 163, 26);
			getfrmDateStyle().add(getLabel5(), getLabel5().getName());
			getfrmDateStyle().add(getcbDateStyle(), getcbDateStyle().getName());
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjfrmDateStyle;
}
/**
 * Return the Label1 property value.
 * @return java.awt.Label
 */
private Label getLabel1() {
	if (ivjLabel1 == null) {
		try {
			ivjLabel1 = new Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setText("Language:");
			ivjLabel1.setBackground(new java.awt.Color(192,192,192));
			ivjLabel1.setBounds(7, 38, 61, 18);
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
			ivjLabel2 = new Label();
			ivjLabel2.setName("Label2");
			ivjLabel2.setText("Country:");
			ivjLabel2.setBackground(new java.awt.Color(192,192,192));
			ivjLabel2.setBounds(7, 65, 52, 14);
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
			ivjLabel3 = new Label();
			ivjLabel3.setName("Label3");
			ivjLabel3.setText("Variant:");
			ivjLabel3.setBackground(new java.awt.Color(192,192,192));
			ivjLabel3.setBounds(7, 91, 52, 16);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjLabel3;
}
/**
 * Return the Label4 property value.
 * @return java.awt.Label
 */
private Label getLabel4() {
	if (ivjLabel4 == null) {
		try {
			ivjLabel4 = new Label();
			ivjLabel4.setName("Label4");
			ivjLabel4.setText("Pattern:");
			ivjLabel4.setBackground(new java.awt.Color(192,192,192));
			ivjLabel4.setBounds(119, 128, 52, 19);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjLabel4;
}
/**
 * Return the Label5 property value.
 * @return java.awt.Label
 */
private Label getLabel5() {
	if (ivjLabel5 == null) {
		try {
			ivjLabel5 = new Label();
			ivjLabel5.setName("Label5");
			ivjLabel5.setText("Date Style:");
			ivjLabel5.setBackground(new java.awt.Color(192,192,192));
			ivjLabel5.setBounds(4, 6, 63, 15);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjLabel5;
}
/**
 * Return the Number property value.
 * @return java.awt.Checkbox
 */
Checkbox getNumber() {
	if (ivjNumber == null) {
		try {
			ivjNumber = new Checkbox();
			ivjNumber.setName("Number");
			ivjNumber.setBackground(new java.awt.Color(192,192,192));
			ivjNumber.setLabel("Number");
			ivjNumber.setBounds(6, 69, 68, 15);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjNumber;
}
/**
 * Return the Pattern property value.
 * @return java.awt.Checkbox
 */
Checkbox getPattern() {
	if (ivjPattern == null) {
		try {
			ivjPattern = new Checkbox();
			ivjPattern.setName("Pattern");
			ivjPattern.setBackground(new java.awt.Color(192,192,192));
			ivjPattern.setLabel("Pattern");
			ivjPattern.setBounds(6, 85, 62, 15);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjPattern;
}
/**
 * Return the Percent property value.
 * @return java.awt.Checkbox
 */
Checkbox getPercent() {
	if (ivjPercent == null) {
		try {
			ivjPercent = new Checkbox();
			ivjPercent.setName("Percent");
			ivjPercent.setBackground(new java.awt.Color(192,192,192));
			ivjPercent.setLabel("Percent");
			ivjPercent.setBounds(6, 52, 62, 15);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjPercent;
}
/**
 * Return the cbDateStyle property value.
 * @return java.awt.Choice
 */
Choice getcbDateStyle() {
	if (ivjcbDateStyle == null) {
		try {
			ivjcbDateStyle = new Choice();
			ivjcbDateStyle.setName("cbDateStyle");
			ivjcbDateStyle.setBackground(Color.white);
			ivjcbDateStyle.setBounds(72, 1, 86, 24);
			// The order of these seven entries must match indices 0 to 6 in IndexToDateTimeStyle
			// and DateTimeStyleToIndex; reordering them changes which style code is stored.
			ivjcbDateStyle.addItem("ShortDate");
			ivjcbDateStyle.addItem("MediumDate");
			ivjcbDateStyle.addItem("LongDate");
			ivjcbDateStyle.addItem("FullDate");
			ivjcbDateStyle.addItem("ShortTime");
			ivjcbDateStyle.addItem("MediumTime");
			ivjcbDateStyle.addItem("LongTime");

		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjcbDateStyle;
}
/**
 * Builds the same "code-description" text that addItemsTo adds, so select(String) can find the
 * entry. If description is null, or either part is null or empty, the result has no '-' and so
 * matches no entry in the list.
 */
private String getItem(String[] description) {
	if (description != null && description[0] != null && description[1] != null && 
	description[0].length() != 0 && description[1].length() != 0) {
		return new StringBuffer().append(description[0]).append('-').append(description[1]).
		toString();
	}
	return new String();
}
/**
 * Return the txtPattern property value.
 * @return java.awt.TextField
 */
TextField gettxtPattern() {
	if (ivjtxtPattern == null) {
		try {
			ivjtxtPattern = new TextField();
			ivjtxtPattern.setName("txtPattern");
			ivjtxtPattern.setBackground(Color.white);
			ivjtxtPattern.setBounds(172, 126, 103, 23);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjtxtPattern;
}
/**
 * Return the txtFormatted property value.
 * @return java.awt.TextField
 */
private TextField gettxtFormatted() {
	if (ivjtxtFormatted == null) {
		try {
			ivjtxtFormatted = new TextField();
			ivjtxtFormatted.setName("txtFormatted");
			ivjtxtFormatted.setBackground(Color.white);
			ivjtxtFormatted.setBounds(7, 39, 102, 20);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjtxtFormatted;
}
/**
 * Return the txtRaw property value.
 * @return java.awt.TextField
 */
private TextField gettxtRaw() {
	if (ivjtxtRaw == null) {
		try {
			ivjtxtRaw = new TextField();
			ivjtxtRaw.setName("txtRaw");
			// A starting value means formatSample has a number to show as soon as a format is
			// loaded.
			ivjtxtRaw.setText("1000");
			ivjtxtRaw.setBackground(Color.white);
			ivjtxtRaw.setBounds(6, 16, 102, 20);
		} catch (java.lang.Throwable ivjExc) {
			DesignXml.handleChildException(ivjExc);
			
		}
	}
	return ivjtxtRaw;
}
// Maps an index in the date style list to its date/time style code.
private int IndexToDateTimeStyle(int idx){
	// This is the inverse of DateTimeStyleToIndex for indices 0 to 10, e.g. index 4 ("ShortTime")
	// gives 48, and 48 maps back to index 4.
	switch(idx){
		case 0: return 3;
		case 1: return 2;
		case 2 : return 1;
		case 3 : return 4;
		case 4 : return 48;
		case 5: return 32;
		case 6: return 16;
		case 7: return 64;
		case 8: return 51;
		case 9: return 34;
		case 10: return 0;
	}
	return 0;
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// Registers the shared handler on exactly the widgets whose sources IvjEventHandler compares
	// against; a widget added here also needs a branch there.
	this.getDefault().addItemListener(ivjEventHandler);
	this.getCurrency().addItemListener(ivjEventHandler);
	this.getPercent().addItemListener(ivjEventHandler);
	this.getNumber().addItemListener(ivjEventHandler);
	this.getPattern().addItemListener(ivjEventHandler);
	this.getDate().addItemListener(ivjEventHandler);
	this.getcbUseCurrentLocale().addItemListener(ivjEventHandler);
	this.getcbLanguage().addItemListener(ivjEventHandler);
	this.getcbCountry().addItemListener(ivjEventHandler);
	this.getcbVariant().addItemListener(ivjEventHandler);
	this.gettxtPattern().addTextListener(ivjEventHandler);
	this.getcbDateStyle().addItemListener(ivjEventHandler);
	// Attaches the six type checkboxes to the shared group, so only one can be checked at a time.
	connPtoP1SetTarget();
	connPtoP2SetTarget();
	connPtoP3SetTarget();
	connPtoP4SetTarget();
	connPtoP5SetTarget();
	connPtoP6SetTarget();
}
/**
 * Initialize the class.
 */
private void initialize() {
	// Creates and places every widget through the lazy getters and then wires the listeners; any
	// failure is passed to DesignXml.handleChildException and the panel may be left partly built.
	try {
		this.setName("FormatPanel");
		this.setBounds(new java.awt.Rectangle(0, 0, 401, 196));
		this.setLayout(null);
		this.setBackground(new java.awt.Color(192,192,192));
		// This replaces the 401x196 size from setBounds, leaving the panel 289x188 at the origin.
		this.setSize(289, 188);
		add(getBeveledPanel1(), getBeveledPanel1().getName());
		add(getBeveledPanel2(), getBeveledPanel2().getName());
		add(getBeveledPanel3(), getBeveledPanel3().getName());
		add(getLabel4(), getLabel4().getName());
		add(gettxtPattern(), gettxtPattern().getName());
		// The date style frame is added here but shown or hidden by updateWidgetState according to
		// the Date checkbox.
		add(getfrmDateStyle(), getfrmDateStyle().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		DesignXml.handleChildException(ivjExc);
	}
}
/**
 * Loads f into the widgets and keeps it as the object every later handler edits. Checkbox.setState
 * and Choice.select do not fire item events, so loading does not write values back into the
 * format. A type code outside 0 to 5 leaves every type box unchecked.
 */
public void setFormat(ExNumberFormat f){
	format = f;
	getDefault().setState(format.getType() == 4);
	getPercent().setState(format.getType() == 2);
	getPattern().setState(format.getType() == 0);
	getCurrency().setState(format.getType() == 1);
	getNumber().setState(format.getType() == 3);
	getDate().setState(format.getType() == 5);
	// The language list does not depend on any other selection, so it is filled only the first
	// time; the country and variant lists are rebuilt on every call.
	if(getcbLanguage().getItemCount() == 0)addItemsTo(getcbLanguage(), format.getLanguages());
	getcbLanguage().select(getItem(format.getLanguageDescription()));
	// The country and variant lists are looked up with the format's own codes rather than the
	// choices' text, and the matching entries are then selected through getItem.
	addItemsTo(getcbCountry(), format.getCountriesFor(format.getLanguage()));
	getcbCountry().select(getItem(format.getCountryDescription()));
	addItemsTo(getcbVariant(), format.getVariantsFor(format.getLanguage(), format.getCountry()));
	getcbVariant().select(getItem(format.getVariantDescription()));
	gettxtPattern().setText(format.getPattern());
	getcbUseCurrentLocale().setState(format.getUseDefaultLocale());
	int idx = DateTimeStyleToIndex(format.getDateStyle());
	// This guard stops select from throwing for style indices 7 to 10, which have no entry in the
	// list.
	if(idx < getcbDateStyle().getItemCount() ){
		getcbDateStyle().select(idx);
	}
	// Runs after all widget values are set, so enablement, the pattern text and the sample reflect
	// the loaded format.
	updateWidgetState();
}
/**
 * Returns "" for a choice with no selection (for example an empty list) instead of failing on
 * index -1.
 */
private String getSelectedItem(Choice c) {
	if(c.getSelectedIndex() == -1)return "";
	else return c.getItem(c.getSelectedIndex());
}
/**
 * Stores each non-empty pattern edit straight into the format and refreshes the sample. An empty
 * field is ignored, so clearing it keeps the previous pattern.
 */
public void txtPattern_TextValueChanged(TextEvent e) {
	String S = gettxtPattern().getText();
	if(S.length() > 0 && format != null){
		format.setPattern(S);
		formatSample();
		Changed();
	}
}
/**
 * Rebuilds the country list for the selected language and tries to keep the previously selected
 * country.
 */
private void updateCountry(){
	String selected = getSelectedItem(getcbCountry());
	String language = getSelectedItem(getcbLanguage());
	// Cuts the "code-description" text to the first two characters, e.g. "en-English" gives "en";
	// this assumes two-letter codes.
	if(language.length() > 2)language = language.substring(0,2);
	addItemsTo(getcbCountry(), format.getCountriesFor(language));

	// AWT selects the first item added to an empty Choice, so if the old entry is gone from the
	// new list, the first country stays selected.
	if(selected != null) getcbCountry().select(selected);
}
private void updateExampleFields(){
}
/**
 * Rebuilds the variant list for the selected language and country, trimmed to two characters each
 * as in updateCountry, and keeps the previous variant if it is still listed.
 */
private void updateVariant(){
	String selected = getSelectedItem(getcbVariant());
	String language = getSelectedItem(getcbLanguage());
	if(language.length() > 2)language = language.substring(0,2);
	String country = getSelectedItem(getcbCountry());
	if(country.length() > 2)country = country.substring(0, 2);
	addItemsTo(getcbVariant(), format.getVariantsFor(language,country));
	if(selected != null)getcbVariant().select(selected);
}
/**
 * Syncs widget enablement and visibility with the current choices and refreshes the sample. Every
 * handler calls it after changing the format, so it must run with format set.
 */
private void updateWidgetState(){
	getcbLanguage().setEnabled(! getcbUseCurrentLocale().getState());
	getcbCountry().setEnabled(! getcbUseCurrentLocale().getState());
	getcbVariant().setEnabled(! getcbUseCurrentLocale().getState());
	formatSample();
	gettxtPattern().setEnabled(getPattern().getState());
	// While a non-pattern type is chosen, the disabled field shows the format's current pattern,
	// e.g. what the format reports for a Currency type.
	if(! gettxtPattern().isEnabled()) gettxtPattern().setText(format.getPattern());
	getfrmDateStyle().setEnabled(getDate().getState());
	// The date style choice is hidden unless Date is the chosen type.
	getfrmDateStyle().setVisible(getDate().getState());
}
/**
 * Rebuilds the type code from the checkbox states instead of using the event, e.g. with Currency
 * checked the chain gives 1.
 */
public void type_ItemStateChanged(ItemEvent e) {
	// The first checked box wins in this order. If none of the first five is checked, the code
	// falls through to 5 (Date) without reading the Date box.
	format.setType(getDefault().getState() ? 4 :
		getPercent().getState() ? 2 :
		getPattern().getState() ? 0 :
		getCurrency().getState() ? 1 :
		getNumber().getState() ? 3 :
		5);
	updateWidgetState();
	Changed();
}
}
