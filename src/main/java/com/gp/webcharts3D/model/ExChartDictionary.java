/*
 * Keeps the chart types, popup menus and default properties parsed from one XML definition string,
 * and checks a license string. initialize must run first: it resets the EXCEPTION description,
 * then files each child of the root into chartdefs, menudefs or properties by its tag name,
 * compared case-insensitively. Instances are later made by name through getChartDescription. The
 * license checks combine lkey, which validates the key, with expd, which decodes a date from it.
 */
package com.gp.webcharts3D.model;

import com.gp.webcharts3D.util.ExSimpleSortOrder;
import com.gp.webcharts3D.util.ExVectorSorter;
import com.gp.webcharts3D.xml.ExXmlDocument;
import com.gp.webcharts3D.xml.ExXmlElement;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ExChartDictionary {

  private static final String chartdef = "CHARTDEF";
  private static final String menudef  = "MENUDEF"; 
  private static final String defaults = "DEFAULT"; 
  
  /**
   * Chart descriptions keyed by chart name; a later CHARTDEF with the same name replaces the
   * earlier one.
   */
  private Hashtable chartdefs = new Hashtable();
  private Hashtable menudefs = new Hashtable();
  private Hashtable properties = new Hashtable();
  public String license = null;
  public boolean connect = true;
  
  /**
   * Static, so it is shared by every dictionary and rebuilt by each initialize call.
   */
  public static ExChartDescription EXCEPTION;

  private void addmenu(ExXmlElement root) {
    String menuname = root.getAttribute("name");
    menudefs.put(menuname,root);
  }

  public String[] getCharts() {
    Vector v = new Vector();
    for (Enumeration e=chartdefs.keys(); e.hasMoreElements(); ) 
      v.addElement(e.nextElement());
    ExVectorSorter sorter = new ExVectorSorter();
    sorter.sortOrder(ExSimpleSortOrder.Default);
    sorter.contents(v);
    sorter.sort();
    String names[] = new String[v.size()];
    v.copyInto(names);
    return names;
  }

  public void initialize(String def) {
    EXCEPTION = new ExChartDescription();
    EXCEPTION.chartname = "EXCEPTION";
    EXCEPTION.classname = "com.gp.webcharts3D.chart.ExDiagramChart";
    if (def.length() > 0) {
      ExXmlDocument xmldoc = new ExXmlDocument();
      xmldoc.parse(def);
      license = xmldoc.getRoot().getAttribute("license");
      // Any connect attribute, whatever its value, turns connect off.
      connect = xmldoc.getRoot().getAttribute("connect")==null;
      for (Enumeration e=xmldoc.getRoot().getElements(); e.hasMoreElements(); ) {
        ExXmlElement el = (ExXmlElement) e.nextElement();
        if (el.getTagName().toString().equalsIgnoreCase(chartdef))
          register(el);
        if (el.getTagName().toString().equalsIgnoreCase(menudef))
          addmenu(el);
        if (el.getTagName().toString().equalsIgnoreCase(defaults))
          defaults(el);
      }
    }
    // getProperty returns an empty string for a missing key, so this comparison needs no null
    // check; F11 is only ever set to true here.
    if (getProperty("CONTENT:FORMAT").equals("1.1"))
      ExContentsXmlFormat10.F11 = true;
  }

  private void defaults(ExXmlElement root) {
    for (Enumeration e=root.getElements(); e.hasMoreElements(); ) {
      ExXmlElement el = (ExXmlElement) e.nextElement();
      // Only children with non-empty text are kept, keyed by their tag name.
      if (el.getText() != null && el.getText().length()>0)
        properties.put(el.getTagName().toString(),el.getText());
    }
  }
  
  public String getProperty(String key) {
    if (properties.containsKey(key))
      return properties.get(key).toString();
    else
      return new String();
  }
  
  public void setProperty(String key, String value) {
    properties.put(key,value);
  }

  /**
   * True only for a key that passes lkey and carries no date, that is, one below 100000.
   */
  public boolean vlic() {
    long key = lkey();
    if (key != -1 && expd(key) == null)
        return true;
      else
        return false;
  }
  
  public String getDefaultEncoding() {
    String enc = getProperty("ENCODING");
    if (enc == null || enc.length() == 0)
      return null; 
    else
      return enc;
  }

  public ExChartDescription getDefaultChart() {
    // Returns the first description flagged default in Hashtable enumeration order, which is
    // unspecified. With none flagged it returns the last one enumerated, and null when there are
    // none.
    ExChartDescription def = null;
    for (Enumeration e=chartdefs.elements(); e.hasMoreElements(); ) {
      def = (ExChartDescription) e.nextElement();
      if (def.bdefault)
        return def;
    }
    return def;
  }
  
  /**
   * Removing 100000 leaves the date digits. The ten-thousands and above give the month, minus one
   * because Calendar months start at zero. The next two digits give the day, and the last two a
   * year read as 19xx from 60 up and 20xx below.
   */
  public Date expd(long key) {
    if (key == -1 || key < 100000)
      return null;
    key -= 100000;
    int imonth = (int) (key / 10000) - 1;  
    int iday   = (int) ((key / 100) % 100);
    int iyear  = (int) (key % 100) + 1900;
    if (iyear < 1960)
      iyear += 100;
    Calendar cal = Calendar.getInstance();
    // Calendar.set leaves the current time of day in place, so the result carries today's clock
    // time.
    cal.set(iyear,imonth,iday);
    return cal.getTime();
  }
  
  public long lkey() {
    if (license == null || ! license.toUpperCase().startsWith("WC-"))
      return -1;
    // A suffix that is not a number makes the Long constructor throw NumberFormatException.
    long LIC = new Long(license.substring(3)).longValue();
    // The last digit must equal the rest modulo 7, and the digit before it must equal the repeated
    // digit sum of what remains; a remainder of 9 or less leaves that sum at 0.
    long dg = LIC % 10;
    LIC /= 10;
    long sum = 0;
    if ((LIC % 7) != dg)
      return -1;
    dg = LIC % 10;
    LIC /= 10;
    // repeated digit sum of the remaining key, down to a single digit
    for (long n = LIC; n > 9; n = sum)
      for (sum = 0; n > 0; n /= 10)
        sum += (n % 10);
    if (sum != dg)
      return -1;
    // The remaining number is XORed with a fixed constant, and results below 350 are rejected.
    long k = LIC ^ 0x1D7BE;
    if (k < 350)
      return -1;
    return k;
  }
  
  /**
   * True only while the current time is before a fixed cutoff set through Calendar.
   */
  private boolean bowstreet() {
    Calendar cal = Calendar.getInstance();
    cal.set(2003+1,5,1);
    Date enddate = cal.getTime();
    Date today = new Date();
    return today.before(enddate);
  }
  
  public ExXmlElement getPopupXml(ExChartDescription description) {
    String menu = "default";
    // A missing or empty menu name falls back to the menu named default; getPopupXml returns null
    // when no menu has that name.
    if (description.menuname != null && description.menuname.length()!=0)
      menu = description.menuname;
    return getPopupXml(menu);
  }
  
  public ExXmlElement getPopupXml(String menuname) {
    return (ExXmlElement) menudefs.get(menuname);
  }
  
  public ExDiagramInterface newInst(String chartName, ExChartStyle aStyle) throws Exception {
    return getChartDescription(chartName).newInst(aStyle);
  }
  
  private void register(ExXmlElement root) {
    ExChartDescription def = new ExChartDescription();
    def.chartname = root.getAttribute("name");
    def.classname = root.getAttribute("class");
    def.initfunc = root.getAttribute("init");
    def.menuname = root.getAttribute("menu");
    def.basename = root.getAttribute("base");
    def.bdefault = root.getAttribute("default") != null;
    def.root = root;
    chartdefs.put(def.chartname,def);
  }
  
  public ExDiagramInterface newInst(String chartName) throws Exception {
    return getChartDescription(chartName).newInst();
  }
  
  /**
   * The special license value is judged only by that cutoff. Otherwise an invalid key fails, a key
   * without a date passes, and a dated key passes until more than 30 whole days after its date.
   */
  public boolean checkLicenseKey() {
    if (license != null && license.equalsIgnoreCase("BOWSTREET"))
      return bowstreet();
    long k = lkey();
    Date fdate = expd(k);
    if (k == -1)
      return false;
    else if (fdate == null)
      return true;
    else {
      Date cdate = new Date();
      long msec = cdate.getTime() - fdate.getTime();
      if (msec / 1000 / 60 / 60 / 24 > 30)
        return false;
      else
        return true;
    }
  }

  public ExChartDescription getChartDescription(String name) {
    // Registered names are checked first, so a CHARTDEF named EXCEPTION takes the place of the
    // built-in one.
    if (chartdefs.containsKey(name))
      return (ExChartDescription) chartdefs.get(name);
    else if (name.equals("EXCEPTION"))
      return EXCEPTION;
    else
      throw new RuntimeException("Undefined chart type: " + name);
  }
}
