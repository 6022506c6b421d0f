/*
 * Hosts one chart diagram inside an applet and connects it to page parameters, page script and
 * other charts on the same page. init loads the chart description text into charts, then
 * initCharts reads applet parameters to build a diagram from XML style (setXmlStyle → setDiagram)
 * and fill it with XML contents. User actions on the diagram arrive in itemStateChanged, run on a
 * background thread through dispatchEventSync, perform the Source/Target action configured for
 * that event, and then call each ChartAppletListener, or NetscapeEventListener when none is
 * registered. URLs and scripts may hold $NAME placeholders that doFormatRequest fills from this
 * applet's selection, or from another applet found by its name parameter. The diagram,
 * CurrentClass, bStopped and fireAttachedEvent are shared by all of these paths.
 */
package com.gp.webcharts3D;

import com.gp.webcharts3D.event.ExItemSelectedEvent;
import com.gp.webcharts3D.event.ExItemSelectedListener;
import com.gp.webcharts3D.model.ExChartDescription;
import com.gp.webcharts3D.model.ExChartStyle;
import com.gp.webcharts3D.model.ExContents;
import com.gp.webcharts3D.model.ExDiagramInterface;
import com.gp.webcharts3D.util.ExRotateFilter;
import com.gp.webcharts3D.xml.ExXmlDocument;
import com.gp.webcharts3D.xml.ExXmlElement;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import netscape.javascript.JSObject;

/**
 * Applet that owns the current diagram component. It also serializes itself through
 * Externalizable, and only the XML style is written, never the contents.
 */
@SuppressWarnings({"unused", "CallToPrintStackTrace", "UseSpecificCatch", "UnnecessaryReturnStatement", "ThrowablePrintedToSystemOut", "deprecation", "UseOfSystemOutOrSystemErr"})
public class ChartApplet extends ScrollApplet implements ExItemSelectedListener, Externalizable {
  // Set to true by init, after which addChartAppletListener ignores every registration, so
  // listeners can only attach before init runs.
  private boolean bDisableMSEvents = false;
  // Read relative to the code base in init, inside a folder in load, and as a classpath resource
  // by getDefaultDefinition.
  public static final String DescriptionFile = "webcharts.txt";
  public static boolean bOptimizeFlash = true;
  // Static and so shared by every instance. When true, setXmlStyle, setXmlContents and
  // loadXmlContents let failures propagate instead of recording them through setErrorMessage.
  public static boolean bThrowException = false;
  // Kept here so that each diagram installed later by setDiagram receives the same background
  // image.
  protected transient Image bgimage = null;
  // Name of the chart description used to build the diagram. getChartDescription looks it up, and
  // getXmlStyle writes it as the CLASS attribute. It stays empty until a style or the sample
  // diagram is set.
  protected transient String CurrentClass = "";
  // Created on first add. A null or empty list makes dispatchEventSync fall back to
  // NetscapeEventListener.
  private transient Vector m_listeners = null;
  // One-shot flag for the init notification. Either the first listener added gets oninit directly,
  // or start dispatches an INIT event, whichever happens first, and the flag is then cleared.
  private boolean fireAttachedEvent = true;
  // True before start and after stop. While it is true, component events are dropped and isReady
  // returns false.
  private transient boolean bStopped = true;
  // Filled by page script through setretval during a "javascript:" loadDocument call, then
  // returned as that call's result.
  private transient Object retval = new String();
  // Parsed root of the custom menu. When it is non-null, showPopupMenu builds its menu from this
  // instead of the chart description's popup XML.
  private transient ExXmlElement customMenuXml = null;

  // Fallback listener that turns each callback into page script. The script is taken from the
  // applet parameter whose name equals the callback name, such as "onclick".
  final ChartAppletListener NetscapeEventListener = new ChartAppletListener() {
      @Override
    public void onPopupCompleted() { fireNetscapeEvent("onPopupCompleted", new String[]{""}); }
      @Override
    public void onchange(String rowLabel, String colLabel) { fireNetscapeEvent("onchange", new String[]{rowLabel, colLabel}); }
      @Override
    public void onColLabelClicked(String label) { fireNetscapeEvent("onColLabelClicked", new String[]{label}); }
      @Override
    public void onRowLabelClicked(String label) { fireNetscapeEvent("onRowLabelClicked", new String[]{label}); }
      @Override
    public void onPopupRequested() { fireNetscapeEvent("onPopupRequested", new String[]{""}); }
      @Override
    public void onclick(String rowLabel, String colLabel) { fireNetscapeEvent("onclick", new String[]{rowLabel, colLabel}); }
      @Override
    public void oninit() { fireNetscapeEvent("oninit", new String[]{""}); }

    // Does nothing unless the event's parameter is non-empty and FiresScriptEvents equals "true"
    // in any case. A bare identifier is called as a script function with the labels as arguments.
    // Any other text is evaluated as an expression after placeholder expansion with script-escaped
    // values.
    private void fireNetscapeEvent(String eventName, String[] args) {
      String script = getParameter(eventName);
      String fires = getParameter("FiresScriptEvents");
      if ((script == null || script.length() <= 0) || (fires == null || !fires.equalsIgnoreCase("true"))) {
        return;
      }
      if (isExpression(script)) {
        evalJavaScript(doFormatScript(script));
      } else {
        callJavaScript(script, args);
      }
    }

    // Returns true at the first character that is not a letter, digit or underscore. For example,
    // "showRow" returns false and is called as a function, while "alert($ROW)" returns true at
    // '('.
    private boolean isExpression(String script) {
      for (int i = 0; i < script.length(); i++) {
        if (!Character.isLetterOrDigit(script.charAt(i)) && script.charAt(i) != '_') {
          return true;
        }
      }
      return false;
    }
  };

  // The first listener added while fireAttachedEvent is still set receives oninit at once, which
  // also stops start from dispatching INIT later. Adding the same listener again (by equals) is
  // ignored.
  public void addChartAppletListener(ChartAppletListener listener) {
    if (bDisableMSEvents) {
      return;
    }

    if (fireAttachedEvent) {
      fireAttachedEvent = false;
      listener.oninit();
    }
    if (m_listeners == null) {
      m_listeners = new Vector();
    }
    if (!m_listeners.contains(listener)) {
      m_listeners.addElement(listener);
    }
  }

  // Validates by actually parsing with the current style's input value format and catching any
  // Throwable. A missing diagram therefore also yields false. A blank string is rejected before
  // parsing, and xml itself must be non-null.
  public boolean isValidXmlContents(String xml) {
    if (xml.trim().length() == 0) {
      return false;
    }
    try {
      new ExContents(xml, diagram.getStyles().inputValueFormat);
      return true;
    } catch (Throwable t) {
      return false;
    }
  }

  public void recycleImage(Image image) {
  }

  public String getProperty(String propertyName) {
    return charts.getProperty(propertyName);
  }

  public void setProperty(String name, String value) {
    charts.setProperty(name, value);
  }

  // On null only the field is cleared, and the current diagram keeps its image until setDiagram
  // runs again.
  public void setBackgroundImage(Image image) {
    MediaTracker tracker = new MediaTracker(this);

    if (image == null) {
      this.bgimage = null;
      return;
    }

    tracker.addImage(image, 1);
    try {
      // Blocks the calling thread until the image has finished loading. If interrupted, the
      // background is cleared and the diagram is not updated.
      tracker.waitForID(1);
      this.bgimage = image;
    } catch (InterruptedException exception) {
      this.bgimage = null;
      return;
    }
    // With no diagram yet, the image is handed over later by setDiagram.
    if (diagram != null) {
      diagram.setBackgroundImage(this.bgimage);
    }
  }

  @Override
  public void itemStateChanged(ExItemSelectedEvent e) {
    // Diagram events are not handled on the event thread but on a separate thread.
    dispatchEventAsync(e);
  }

  // Uses the charset named by the chart description, or the platform default when none is given.
  public Reader getStreamReader(InputStream inStream) throws UnsupportedEncodingException {
    String ch = getDefaultEncoding();
    if (ch == null) {
      return new InputStreamReader(inStream);
    } else {
      return new InputStreamReader(inStream, ch);
    }
  }

  // Disables the applet and its diagram so no further input arrives while the handler runs. The
  // finally block re-enables both, even if dispatch throws.
  public void dispatchEventAsync(final ExItemSelectedEvent e) {
    setEnabled(false);
    if (diagram != null) {
      ((Component) diagram).setEnabled(false);
    }
    new Thread() {
        @Override
      public void run() {
        try {
          dispatchEventSync(e);
        } finally {
          ChartApplet.this.setEnabled(true);
          if (ChartApplet.this.diagram != null) {
            ((Component)ChartApplet.this.diagram).setEnabled(true);
          }
        }
      }
    }.start();
  }

  // init enables component events so they reach this method. They are passed on only after start
  // has cleared bStopped.
  @Override
  protected void processComponentEvent(ComponentEvent e) {
    if (!bStopped) {
      super.processComponentEvent(e);
    }
  }

  // Appends arg and value unless the original url already contains arg. The separator is '?' if
  // the buffer has none yet, else '&'. For example, "chart.jsp" with WIDTH=300 and then HEIGHT=200
  // gives "chart.jsp?WIDTH=300&HEIGHT=200".
  private void showImage_append(StringBuffer sbuf, String url, String arg, Object value) {
    if (url.indexOf(arg) == -1) {
      sbuf.append(sbuf.toString().indexOf('?') == -1 ? '?' : '&').append(arg).append(value);
    }
  }

  // Only loads the chart description from a fixed URL and checks insets. No window is shown.
  public static void main(String[] args) throws Exception {
    final ChartApplet applet = new ChartApplet();
    charts.initialize(applet.loadDocument(new URL("http://localhost/website5/WebCharts3D/webcharts.txt")));
    applet.chkInsets();
  }

  // A Container diagram, such as the wrapper built by showDataTable, is replaced by its first
  // child. setDiagram is told not to carry contents over.
  public void hideDataTable() {
    if (diagram instanceof Container) {
      setDiagram((ExDiagramInterface) ((Container) diagram).getComponent(0), false);
    }
  }

  @Override
  public void printAll(Graphics g) {
    Thread.yield();
    ((Component) diagram).printAll(g);
  }

  // Serializes the stored root back to text, so showPopupMenu reparses it on every call.
  public String getCustomMenuXml() {
    if (customMenuXml == null) {
      return null;
    } else {
      return customMenuXml.toString();
    }
  }

  // A null or empty string removes the custom menu. A parse error is shown in the status bar, and
  // the previous menu stays.
  public void setCustomMenuXml(String xmlString) {
    try {
      if ((xmlString == null) || (xmlString.length() == 0)) {
        customMenuXml = null;
      } else {
        customMenuXml = new ExXmlDocument(xmlString).getRoot();
      }
    } catch (Exception e) {
      showStatus("XML: " + e.getMessage());
    }
  }

  public String getXmlContentsURL() {
    return getParameter("xmlContentsURL");
  }

  // Does nothing when the style disables popups. The menu comes either from the diagram's own
  // popup (or a new ChartMenu) filled with the chart description's popup XML, or from the custom
  // XML. A build failure is shown in the status bar and no menu appears.
  public void showPopupMenu(int x, int y) {
    ChartMenu mnu;
    if (!getStyles().hasPopupMenu) {
      return;
    }
    try {
      if (getCustomMenuXml() == null) {
        mnu = diagram.getPopup();
        if (mnu == null) {
          mnu = new ChartMenu(this);
        }
        mnu.readXml(charts.getPopupXml(getChartDescription()));
      } else {
        mnu = new ChartMenu(this);
        mnu.readXml((new ExXmlDocument(getCustomMenuXml())).getRoot());
      }
    } catch (Exception ioe) {
      showStatus("ERROR:" + ioe.getMessage());
      return;
    }

    mnu.addSeparator();
    // A chart gets "Show Data Table", a table gets no entry, and any other diagram, such as the
    // showDataTable wrapper, gets "Hide Data Table".
    if (supportDataTable()) {
      if (diagram.isChart() || diagram.isTable()) {
        if (diagram.isChart()) {
          mnu.addFunctionCall("Show Data Table", "showDataTable");
        }
      } else {
        mnu.addFunctionCall("Hide Data Table", "hideDataTable");
      }
    }


    mnu.addFunctionCall("About", "about");
    add(mnu);
    // Row and column -1 mean the event refers to no cell.
    diagram.fire(ExItemSelectedEvent.POPUP_REQUESTED, -1, -1);
    mnu.show(this, x, y);
  }

  // Expects "applet.field". For example, "_self.xmlContents" becomes "<name>.getXmlContents",
  // which is invoked on that applet, and the result is converted with toString.
  private String getPropertyValue(String fieldName) {
    String propertyPath = buildPropertyAccessor(fieldName, "get");
    return getPropertyValue(propertyPath.substring(0, propertyPath.indexOf('.')),
        propertyPath.substring(propertyPath.indexOf('.') + 1)).toString();
  }

  // Same path as the getter, but calls the "set" method with the value and then refreshes the
  // target applet.
  private void setPropertyValue(String fieldName, String value) {
    String propertyPath = buildPropertyAccessor(fieldName, "set");
    setPropertyValue(propertyPath.substring(0, propertyPath.indexOf('.')),
        propertyPath.substring(propertyPath.indexOf('.') + 1),
        value);
  }

  // Cached so that reflective lookups resolve ChartApplet only once.
  private static Class chartAppletClass;
  // Looks up a public no-argument method on ChartApplet and invokes it on the applet found by
  // name. Any failure, including a missing method or applet, is rethrown unchecked with the applet
  // and method names appended.
  private Object getPropertyValue(String appletName, String methodName) {
    try {
      Class clazz = (chartAppletClass == null) ? (chartAppletClass = classForName("com.gp.webcharts3D.ChartApplet")) : chartAppletClass;
      return clazz.getMethod(methodName).invoke(getAppletByName(appletName));
    } catch (Exception e) {
      throw new RuntimeException(e.toString() + ":" + appletName + "." + methodName);
    }
  }

  public ExDiagramInterface getDiagram() {
    return diagram;
  }

  // Replaces the diagram component. With bKeepContents, the old contents and row/column selections
  // are read before removal and installed on the new diagram. The new one is kept invisible while
  // that happens, then shown, validated if the applet is visible, and given focus and the
  // background image.
  protected void setDiagram(ExDiagramInterface diagram, boolean bKeepContents) {
    ExContents contents = null;
    int rowsel = -1;
    int colsel = -1;

    if ((this.diagram != null) && bKeepContents) {
      contents = this.diagram.getContents();
      rowsel = this.diagram.getContentsRowSelection();
      colsel = this.diagram.getContentsColSelection();
    }

    if (this.diagram != null) {
      // Detaching both listeners stops the removed diagram's events from reaching this applet.
      remove((Component) this.diagram);
      this.diagram.removeExItemSelectedListener(this);
      ((Component)this.diagram).removeMouseListener(this);
    }

    this.diagram = diagram;
    if (this.diagram != null) {
      this.diagram.setRotator(rotator);
      ((Component)this.diagram).setForeground(getForeground());
      ((Component)this.diagram).setBackground(getBackground());
      this.diagram.addExItemSelectedListener(this);
      ((Component) this.diagram).addMouseListener(this);
      ((Component) this.diagram).setVisible(false);
      add((Component) this.diagram);
      doLayout();
      if (contents != null) {
        diagram.setContents(contents);
        diagram.setContentsRowSelection(rowsel);
        diagram.setContentsColSelection(colsel);
      }
      ((Component) this.diagram).setVisible(true);
      if (isVisible()) {
        ((Component) this.diagram).validate();
      }
      ((Component) this.diagram).requestFocus();
      this.diagram.setBackgroundImage(bgimage);
    }
  }
  
  public String getDefaultEncoding() {
    return charts.getDefaultEncoding();
  }

  // The setter is looked up by the value's exact runtime class. handleEvent passes a String, so
  // the target needs a String setter. Afterwards the target applet's Refresh is called.
  private void setPropertyValue(String appletName, String methodName, Object value) {
    try {
      Class clazz = (chartAppletClass == null) ? (chartAppletClass = classForName("com.gp.webcharts3D.ChartApplet")) : chartAppletClass;
      clazz.getMethod(methodName, value.getClass()).invoke(getAppletByName(appletName), value);
      ((ChartApplet) getAppletByName(appletName)).Refresh();
    } catch (Exception e) {
      throw new RuntimeException(e.toString() + ":" + appletName + "." + methodName);
    }
  }

  public synchronized String getTableXmlContents() {
    return diagram.getTableXmlContents();
  }

  // Stores app's current selection under prefix as COL/COLLABEL, COLINDEX, ROW/ROWLABEL, ROWINDEX
  // and VALUE. Hashtable rejects null values, so null labels are skipped, and VALUE is left out
  // when getValueAt throws or returns null. For example, prefix "CHART2." gives keys like
  // "CHART2.ROW".
  private static void injectArguments(Hashtable properties, String prefix, ChartApplet app) {
    int col = app.getColSelection();
    int row = app.getRowSelection();
    String colName = app.getColLabel(col);
    String rowName = app.getRowLabel(row);

    // inject properties
    if (colName != null) {
      properties.put(prefix + "COL", colName);
      properties.put(prefix + "COLLABEL", colName);
    }
    properties.put(prefix + "COLINDEX", new Integer(col));
    if (rowName != null) {
      properties.put(prefix + "ROW", rowName);
      properties.put(prefix + "ROWLABEL", rowName);
    }
    properties.put(prefix + "ROWINDEX", new Integer(row));
    try {
      properties.put(prefix + "VALUE", app.getValueAt(row, col));
    } catch (Exception e) {
    }
  }

  // Expands placeholders using this applet's current selection. Values are inserted as they are,
  // without URL encoding.
  public String doFormatRequest(String url) {
    Hashtable properties = new Hashtable();
    injectArguments(properties, "", this);
    return doFormatRequest(url, properties, this);
  }

  // Same expansion, but each value is escaped so it can sit inside a script string literal.
  private String doFormatScript(String script) {
    Hashtable properties = new Hashtable();
    injectArguments(properties, "", this);
    return doFormatRequest(script, properties, this, true);
  }

  private static String escapeScriptValue(String value) {
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c < 0x20 || c == 0x2028 || c == 0x2029) {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int j = hex.length(); j < 4; j++) {
          sb.append('0');
        }
        sb.append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }
  // Uses the labels and indices supplied for an event instead of the current selection, and adds
  // EVENT. Both labels must be non-null, because Hashtable rejects null values.
  String doFormatRequest(String url, String EventName, int RowIndex, int ColIndex, String RowLabel, String ColLabel) {
    Hashtable properties = new Hashtable();
    properties.put("COL", ColLabel);
    properties.put("COLLABEL", ColLabel);
    properties.put("COLINDEX", new Integer(ColIndex));
    properties.put("ROW", RowLabel);
    properties.put("ROWLABEL", RowLabel);
    properties.put("ROWINDEX", new Integer(RowIndex));
    properties.put("EVENT", EventName);

    return doFormatRequest(url, properties, this);
  }

  // Replaces $NAME and $(NAME) placeholders with values from properties; any other '$' stays as written
  public static String doFormatRequest(String url, Hashtable properties, ChartApplet inst) {
    return doFormatRequest(url, properties, inst, false);
  }

  // A '$' starts a name, read either up to ')' after '(' or as a run of letters and digits, then
  // uppercased. Only the parenthesized form can hold a dot, so "$(CHART2.ROW)" pulls in another
  // applet's selection, whereas "$CHART2.ROW" reads just "CHART2". For example,
  // "p.jsp?r=$ROW&c=$(COL)" with ROW=East and COL=Q1 gives "p.jsp?r=East&c=Q1". A trailing lone
  // '$' is kept.
  private static String doFormatRequest(String url, Hashtable properties, ChartApplet inst, boolean bScript) {
    if (url == null) {
      return null;
    }

    StringBuffer sb = new StringBuffer();
    int i = 0;
    while (i < url.length()) {
      if (url.charAt(i) != '$') {
        sb.append(url.charAt(i++));
        continue;
      } else {
        i++;
      }

      if (i < url.length()) {
        int start = i - 1;
        StringBuffer name = new StringBuffer();
        if (url.charAt(i) == '(') {
          i++;
          while (i < url.length() && url.charAt(i) != ')') {
             name.append(url.charAt(i++));
          }
          i++;
        } else {
          while (i < url.length() && Character.isLetterOrDigit(url.charAt(i))) {
            name.append(url.charAt(i++));
          }
        }

        String key = name.toString().toUpperCase();
        // A dotted key names another applet by the text before the dot, and that applet's
        // selection is added to properties under "ID." only on first use.
        if (!properties.containsKey(key) && (key.indexOf('.') != -1) && (inst != null)) {
          String id = key.substring(0, key.indexOf('.'));
          ChartApplet app = (ChartApplet) inst.getAppletByName(id);
          if (app != null) {
            injectArguments(properties, id + ".", app);
          }
        }
        Object value = properties.get(key);
        if (value == null) {
          // not a known placeholder: the text stays as written
          sb.append(url.substring(start, Math.min(i, url.length())));
          continue;
        }
        sb.append(bScript ? escapeScriptValue(value.toString()) : value.toString());
      } else {
        sb.append('$');
      }
    }
    return sb.toString();
  }

  // Returns false only when no image map URL is given and tipStyle is 2. Every other case returns
  // true.
  public boolean needsImageMap(String imagemapURL) {
    if (((imagemapURL == null) || (imagemapURL.length() <= 0)) &&
        (getStyles().tipStyle == 2)) {
      return false;
    }
    return true;
  }

  // Wraps a missing class in NoClassDefFoundError, an Error, so callers' catch (Exception) blocks
  // do not catch it.
  private static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  // Opens a copy in a new visible frame at this applet's screen position and size.
  public ChartApplet tearOff() {
    return tearOff(null, null, null, true);
  }

  public void UseSampleContents() {
    if (diagram != null) {
      diagram.setSampleContents();
    }
  }

  // Prefers the stream returned by a reflective call to getInputStream on ExChartDefinition. When
  // that class is absent, it falls back to the DescriptionFile classpath resource and throws
  // FileNotFoundException if that is missing too.
  private InputStream getDefaultDefinition() throws Exception {
    try {
      Class definitionClass = Class.forName("com.gp.webcharts3D.model.ExChartDefinition");
      Method getInputStream = definitionClass.getMethod("getInputStream");
      return (InputStream) getInputStream.invoke(definitionClass);
    } catch (ClassNotFoundException cnfe) {
      InputStream inStream = getClass().getResourceAsStream("/" + DescriptionFile);
      if (inStream == null) {
        throw new FileNotFoundException("Resource /" + DescriptionFile + " not found.");
      }
      return inStream;
    }
  }

  // With bThrowException set, only IOException is turned into a RuntimeException carrying the URL.
  // Otherwise loading happens only when clrErrorMessage(DataError) returns true, and any failure
  // is recorded as DataError.
  public void loadXmlContents(String url) {
    if (bThrowException) {
      try {
        setXmlContents(loadDocument(url));
      } catch (IOException ioe) {
        throw new RuntimeException(url.toString());
      }
    } else
      if (clrErrorMessage(DataError)) {
      try {
        setXmlContents(loadDocument(url));
      } catch (Exception ioe) {
        setErrorMessage(ioe, DataError);
      }
    }
  }

  // Every failure, including a missing window, is rethrown unchecked with the script text
  // appended.
  void evalJavaScript(String script) {
    try {
      JSObject win = JSObject.getWindow(this);
      if (win != null) {
        win.eval(script);
      } else {
        throw new RuntimeException("Cannot access jsWindow");
      }
    } catch (Exception e) {
      throw new RuntimeException(e.getMessage() + "(" + script + ")");
    }
  }


  // The copy is independent of this applet and fills the frame through a one-cell GridLayout. The
  // frame is disposed on close. A null location uses getLocationOnScreen, which AWT allows only
  // while this applet is showing.
  public ChartApplet tearOff(String name, Point location, Dimension size, boolean visible) {
    ChartApplet applet = getAppletCopy();
    Frame window = (name == null) || (name.length() == 0) ? new Frame() : new Frame(name);

    window.addWindowListener(new WindowAdapter() {
        @Override
      public void windowClosing(WindowEvent e) {
        e.getWindow().dispose();
      }
    });
    window.setLayout(new GridLayout(1, 1));
    window.setLocation((location == null) ? getLocationOnScreen() : location);
    window.setSize((size == null) ? getSize() : size);
    window.add(applet);
    window.setVisible(visible);
    return applet;
  }

  // Reads parameters in a fixed order. bgimage comes first so setDiagram can pass the image on.
  // xmlStyle is used if present, otherwise the sample diagram. Inline xmlContents are set before
  // xmlContentsURL loads, so the URL wins. "sample" overrides both. A non-numeric selection makes
  // parseInt throw, which init reports as InitError.
  public void initCharts() {
    if (getParameter("bgimage") != null) {
      setBackgroundImageURL(getParameter("bgimage"));
    }
    if (getParameter("xmlStyle") != null) {
      setXmlStyle(getParameter("xmlStyle"));
    } else {
      UseSampleDiagram();
    }
    if (diagram == null) {
      return;
    }

    if (getParameter("xmlContents") != null) {
      setXmlContents(getParameter("xmlContents"));
    }
    if (getXmlContentsURL() != null) {
      loadXmlContents(getXmlContentsURL());
    }

    if ((getParameter("sample") != null) && getParameter("sample").equalsIgnoreCase("true")) {
      diagram.setSampleContents();
    }
    if (getParameter("colSelection") != null) {
      setColSelection(Integer.parseInt(getParameter("colSelection")));
    }
    if (getParameter("rowSelection") != null) {
      setRowSelection(Integer.parseInt(getParameter("rowSelection")));
    }
    setCustomMenuXml(getParameter("menu"));
  }

  // Loads the description from the code base, stopping with InitError on failure. initCharts runs
  // only when no diagram exists yet, for example when readExternal has already applied a style.
  @Override
  public void init() {
    bDisableMSEvents = true;
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
    try {
      charts.initialize(loadDocument(new URL(getCodeBase(), DescriptionFile)));
    } catch (Exception e) {
      setErrorMessage(e, InitError);
      return;
    }
    chkInsets();
    super.init();
    if (diagram == null) {
      try {
        initCharts();
      } catch (Exception e) {
        setErrorMessage(e, InitError);
        return;
      }
      setVisible(true);
    }
  }

  // An empty target, or a frame starting with "javascript:" in any case, evaluates the frame's
  // script. A frame without '.' and without "java:" navigates to the expanded URL, in "_self" by
  // default. Otherwise the loaded document is passed to a setter. For example, Source "data.xml"
  // with Target "chart2.xmlContents" calls chart2's setXmlContents.
  public void handleEvent(String targetURL, String frameName) throws MalformedURLException, IOException {
    if ((targetURL == null) || (targetURL.length() == 0) ||
            ((frameName != null) && (frameName.toLowerCase().startsWith("javascript:")))) {
      if ((frameName != null) && (frameName.length() != 0)) {
        evalJavaScript(noprefix(frameName, "javascript:"));
      }
      return;
    }
    if ((((frameName == null) ? -1 : frameName.indexOf('.')) == -1) &&
        ((frameName == null) || (!frameName.startsWith("java:")))) {
      showDocument(targetURL, (frameName == null) ? "_self" : frameName);
    } else {
      setPropertyValue(noprefix(frameName, "java:"), loadDocument(targetURL));
    }
  }

  public void print() {
    print(null, null);
  }

  // Requests the printing permission reflectively and ignores any failure. A copy of the chart is
  // placed in a frame that gets a peer through addNotify but is never shown, then sized to the
  // page (unless size is given) and printed. A cancelled job still disposes the frame, and errors
  // go to the status bar.
  public void print(String jobTitle, Dimension size) {
    try {
      ScrollApplet.getAssertPermissionMethod().invoke(ScrollApplet.getPolicyEngineClass(), 
          ScrollApplet.getPermissionID("PRINTING"));
    } catch (Throwable t) {
    }
    try {
      if (jobTitle == null) {
        jobTitle = "CHART";
      }
      Properties jobAttributes = new Properties();
      ChartApplet applet = getAppletCopy();
      Frame window = new Frame(jobTitle);

      window.setLayout(new GridLayout(1, 1));
      window.add(applet);
      window.addNotify();
      PrintJob job = Toolkit.getDefaultToolkit().getPrintJob(window, jobTitle, jobAttributes);
      if (job != null) {
        Graphics pageGraphics = job.getGraphics();
        if (pageGraphics != null) {
          if (size == null) {
            size = job.getPageDimension();
          }
          applet.setSize(size.width, size.height);
          applet.doLayout();
          applet.validate();
          applet.setVisible(true);
          ((Component)applet.diagram).printAll(pageGraphics);
          job.end();
          pageGraphics.dispose();

        }
      }
      window.dispose();
    } catch (Exception e) {
      showStatus(e.toString());
    }
  }

  public Object getretval() {
    return retval;
  }

  // Called from page script during a "javascript:" loadDocument.
  public synchronized void setretval(Object result) {
    retval = result;
  }

  protected ExChartDescription getChartDescription() {
    return charts.getChartDescription(CurrentClass);
  }

  // After asking for the network permission, returns false only when an installed SecurityManager
  // refuses a connection to the URL's host. With no manager it returns true.
  protected final boolean securityCheckConnect(URL u) {
    try {
      ScrollApplet.getAssertPermissionMethod().invoke(ScrollApplet.getPolicyEngineClass(), 
          ScrollApplet.getPermissionID("NETIO"));
    } catch (Throwable t) {
    }

    SecurityManager sm = System.getSecurityManager();
    if (sm != null) {
      try {
        sm.checkConnect(u.getHost(), -1);
      } catch (SecurityException e) {
        return false;
      }
    }
    return true;
  }

  // Marks the applet stopped before the superclass stops it, so component events are dropped from
  // then on.
  @Override
  public void stop() {
    bStopped = true;
    super.stop();
  }

  public String[] getCharts() {
    return charts.getCharts();
  }

  // Handles three forms. A "javascript:" source is expanded with escaped values and wrapped in
  // "document.<name>.setretval(...)", so the name parameter must match the applet's name in the
  // page, and retval is returned. "java:applet.field" returns a getter's value after expansion.
  // Anything else is a URL relative to the document base, and its failure is recorded as error 1
  // and rethrown unchecked.
  public String loadDocument(String Source) throws MalformedURLException, IOException {
    if (Source.toLowerCase().startsWith("javascript:")) {
      evalJavaScript("document." + getParameter("name") + ".setretval(" + doFormatScript(Source.substring("javascript:".length())) + ")");
      return getretval().toString();
    }
    Source = doFormatRequest(Source);
    if (Source.toLowerCase().startsWith("java:")) {
      return getPropertyValue(Source.substring("java:".length()));
    }

    try {
      return loadDocument(new URL(getDocumentBase(), Source));
    } catch (Exception e) {
      setErrorMessage(e, 1);
      throw new RuntimeException(e.toString());
    }
  }

  // Asks for network and file permissions, ignoring failures. The wait cursor shown during the
  // read is restored in finally, even when opening or reading throws.
  private String loadDocument(final URL url) throws IOException {
    try {
      ScrollApplet.getAssertPermissionMethod().invoke(ScrollApplet.getPolicyEngineClass(), 
          ScrollApplet.getPermissionID("NETIO"));
    } catch (Throwable t) {
    }
    try {
      ScrollApplet.getAssertPermissionMethod().invoke(ScrollApplet.getPolicyEngineClass(),
          ScrollApplet.getPermissionID("FILEIO"));
    } catch (Throwable t) {
    }
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    try {
      return loadStream(url.openStream());
    } finally {
      setCursor(cursor);
    }
  }

  // Reads the whole stream one character at a time using the description's encoding. The reader,
  // and through it the stream, is closed even on failure.
  protected String loadStream(InputStream inStream) throws IOException {
    Reader reader = new BufferedReader(getStreamReader(inStream), 8096);
    int c;
    StringBuffer sbuf = new StringBuffer(8096);
    try {
      while ((c = reader.read()) != -1) {
        sbuf.append((char) c);
      }
    } finally {
      reader.close();
    }
    return sbuf.toString();
  }

  // Requires a '.' in fieldName and splits at the first one. An empty or "_self" applet name
  // becomes the name parameter. For example, "_self.xmlStyle" with "get" gives
  // "<name>.getXmlStyle".
  private String buildPropertyAccessor(String fieldName, String prefix) {
    StringBuffer sbuf = new StringBuffer();
    int dotPos = fieldName.indexOf('.');
    String appletName = fieldName.substring(0, dotPos);
    fieldName = fieldName.substring(dotPos + 1);

    if ((appletName.length() == 0) || appletName.equals("_self")) {
      appletName = getParameter("name");
    }
    sbuf.append(appletName).append('.').append(prefix).
     append(Character.toUpperCase(fieldName.charAt(0))).append(fieldName.substring(1));

    return sbuf.toString();
  }

  // Runs only when clrErrorMessage(StyleError) returns true. It installs the description's default
  // chart without keeping contents.
  public void UseSampleDiagram() {
    if (!clrErrorMessage(StyleError)) {
      return;
    }
    ExChartDescription description = charts.getDefaultChart();
    CurrentClass = description.chartname;
    try {
      setDiagram(description.newInst(), false);
    } catch (Exception e) {
      setErrorMessage(e, StyleError);
    }
  }

  // Resolves the image against the document base. When that base is unavailable, because the
  // lookup throws or returns null, the string is taken as an absolute URL. A malformed URL is
  // silently ignored.
  public void setBackgroundImageURL(String imageURL) {
    try {
      ScrollApplet.getAssertPermissionMethod().invoke(ScrollApplet.getPolicyEngineClass(), ScrollApplet.getPermissionID("NETIO"));
    } catch (Throwable t) {
    }
    try {
      ScrollApplet.getAssertPermissionMethod().invoke(ScrollApplet.getPolicyEngineClass(), ScrollApplet.getPermissionID("FILEIO"));
    } catch (Throwable t) {
    }
    Image img = null;
    URL documentBase;
    try {
      documentBase = getDocumentBase();
    } catch (Exception e) {
      documentBase = null;
    }
    try {
      if (documentBase == null) {
        img = getImage(new URL(imageURL));
      } else {
        img = getImage(getDocumentBase(), imageURL);
      }
    } catch (Exception e) {
      return;
    }
    setBackgroundImage(img);
  }

  // Initializes from a local folder instead of the code base. It falls back to the default
  // definition, and if that also fails it records the original FileNotFoundException as InitError.
  // Read errors from loadStream propagate.
  public void load(String folder) throws IOException {
    clrErrorMessage(InitError);
    try {
      ScrollApplet.getAssertPermissionMethod().invoke(ScrollApplet.getPolicyEngineClass(), ScrollApplet.getPermissionID("FILEIO"));
    } catch (Throwable t) {
    }
    InputStream inStream;
    try {
      inStream = new FileInputStream(new File(folder, DescriptionFile));
    } catch (FileNotFoundException fnfe) {
      try {
        inStream = getDefaultDefinition();
      } catch (Exception e) {
        setErrorMessage(fnfe, InitError);
        return;
      }
    }

    charts.initialize(loadStream(inStream));
    chkInsets();
    super.init();
  }

  // Detaches the diagram and its listeners, then asks the JVM to collect garbage.
  public void cleanUp() {
    if (diagram != null) {
      setDiagram(null, false);
    }
    System.gc();
  }

  // Parses rows with the current contents' value format and inserts each one, passing -1 as the
  // position. A diagram must exist.
  public void appendXmlRows(String Contents) {
    ExContents c = new ExContents(Contents, diagram.getContents().valueFormat);

    for (int i = 0; i < c.rowCount(); i++) {
      diagram.getContents().insertRow(c.rowAt(i), c.getRowLabelAt(i), -1);
    }
  }

  // If no listener received oninit earlier, INIT is dispatched synchronously here. Exceptions that
  // escape dispatchEventSync's own handler, such as those raised while reading labels, are
  // printed. bStopped is cleared only afterwards, so isReady is false during INIT.
  @Override
  public void start() {
    super.start();
    try {
      if (fireAttachedEvent) {
        fireAttachedEvent = false;
        dispatchEventSync(new ExItemSelectedEvent(diagram, ExItemSelectedEvent.INIT, -1, -1));
      }
    } catch (Exception e) {
      System.out.println("START:" + e.toString());
    }
    bStopped = false;
  }

  // Builds a request carrying size, URL-encoded formatted style and contents, selections only when
  // they are ≥0, and the name, then opens it in target ("_blank" by default). Arguments already in
  // imageurl are not added again, so the caller's values take precedence.
  public void showImage(String imageurl, String target) {
    if ((imageurl == null) || (imageurl.length() <= 0)) {
      return;
    }
    try {
      StringBuffer sbuf = new StringBuffer(imageurl);

      showImage_append(sbuf, imageurl, "WIDTH=", new Integer(getBounds().width));
      showImage_append(sbuf, imageurl, "HEIGHT=", new Integer(getBounds().height));
      showImage_append(sbuf, imageurl, "XSTL=", URLEncoder.encode(FormatXml(getXmlStyle(), true)));
      showImage_append(sbuf, imageurl, "XCNT=", URLEncoder.encode(FormatXml(getXmlContents(), true)));
      if (getColSelection() >= 0) {
        showImage_append(sbuf, imageurl, "CSEL=", new Integer(getColSelection()));
      }
      if (getRowSelection() >= 0) {
        showImage_append(sbuf, imageurl, "RSEL=", new Integer(getRowSelection()));
      }
      showImage_append(sbuf, imageurl, "NAME=", getParameter("name"));

      getAppletContext().showDocument(new URL(getDocumentBase(), sbuf.toString()),
          ((target == null) ? "_blank" : target));
    } catch (MalformedURLException e) {
      showStatus("Invalid URL: " + e.getMessage());
    }
  }

  public void removeChartAppletListener(ChartAppletListener listener) {
    if (m_listeners != null) {
      m_listeners.removeElement(listener);
    }
  }

  // Ignored when there is no diagram or the text is blank. Parsing uses the style's input value
  // format, and errors follow the bThrowException / DataError rules used for styles.
  public synchronized void setXmlContents(String Contents) {
    if (diagram == null) {
      return;
    }
    if ((Contents == null) || (Contents.trim().length() == 0)) {
      return;
    }
    if (bThrowException) {
      diagram.setContents(new ExContents(Contents, diagram.getStyles().inputValueFormat));
    } else if (clrErrorMessage(DataError)) {
      try {
        diagram.setContents(new ExContents(Contents, diagram.getStyles().inputValueFormat));
      } catch (Exception e) {
        setErrorMessage(e, DataError);
      }
    }
  }

  public synchronized String getXmlContents() {
    return diagram.getContents().getXmlContents();
  }

  // Writes the style's length and then its bytes in the platform default charset. readExternal
  // decodes with the same default, so both sides must share it for non-ASCII text.
  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    byte[] buffer = getXmlStyle().getBytes();

    out.writeInt(buffer.length);
    for (int i = 0; i < buffer.length; i++) {
      out.writeByte(buffer[i]);
    }
  }

  @Override
  public void readExternal(ObjectInput in) throws IOException {
    byte[] buffer = new byte[in.readInt()];

    for (int i = 0; i < buffer.length; i++) {
      buffer[i] = in.readByte();
    }
    setXmlStyle(new String(buffer));
  }

  // The copy gets this style, a copy of the contents and the same selections. Its diagram is
  // created only by setXmlStyle, so the copy depends on the style parsing.
  private ChartApplet getAppletCopy() {
    ChartApplet applet = new ChartApplet();
    applet.setLayout(new GridLayout(1, 1));
    applet.setXmlStyle(getXmlStyle());
    applet.diagram.setContents(diagram.getContents().copy());
    applet.setColSelection(getColSelection());
    applet.setRowSelection(getRowSelection());
    applet.chkInsets();
    return applet;
  }

  // Produces <XML><CHART CLASS=...>. Before writing, the diagram's styles are given a fresh style
  // from the chart description as their parent.
  public synchronized String getXmlStyle() {
    ExXmlDocument document = new ExXmlDocument();
    ExXmlElement root, xmlChart;
    document.setRoot(root = document.createXmlElement("XML"));
    xmlChart = root.addChild(document.createXmlElement("CHART"));
    xmlChart.setAttribute("CLASS", CurrentClass);
    if (diagram != null) {
      diagram.getStyles().setParent(getChartDescription().newChartStyle());
      diagram.getStyles().writeXml(document, xmlChart);
    }
    return document.toString();
  }

  public synchronized void setXmlStyle(String Xml) {
    if (bThrowException) {
      _setXmlStyle(Xml);
    } else if (clrErrorMessage(StyleError)) {
      try {
        _setXmlStyle(Xml);
      } catch (Exception e) {
        setErrorMessage(e, StyleError);
      }
    }
  }

  // Tries the root and then each direct child. Only elements named CHART (any case) build a
  // diagram, so both <CHART> and <XML><CHART> are accepted, and with several CHART children the
  // last one wins.
  private void _setXmlStyle(final String Xml) {
    ExXmlDocument document = new ExXmlDocument();
    document.parse(Xml);
    setXmlStyle(document.getRoot());
    Enumeration elements = document.getRoot().getElements();
    while (elements.hasMoreElements()) {
      setXmlStyle((ExXmlElement) elements.nextElement());
    }
  }

  // Requires a CLASS attribute. CurrentClass changes only after newInst succeeds, and the new
  // diagram keeps the old contents and selections.
  protected void setXmlStyle(ExXmlElement xmlStyle) {
    if (xmlStyle.getTagName().toString().equalsIgnoreCase("CHART")) {
      String name = xmlStyle.getAttribute("CLASS").toString();
      ExDiagramInterface d = charts.getChartDescription(name).newInst(xmlStyle);
      CurrentClass = name;
      setDiagram(d, true);
    }
  }

  // Always true here, so the data-table entries and showDataTable are always enabled.
  boolean supportDataTable() {
    return true;
  }

  // Labels are read from the event source's contents for the event's indices. The actions in the
  // parameters <externalName>Source and <externalName>Target run before any listener. CELL, ROW
  // and COL clicks all map to onclick, and a label click with row -1 is a column label. Any
  // exception stops the remaining listeners and is shown in the status bar and on stderr.
  public void dispatchEventSync(final ExItemSelectedEvent e) {
    int rowIndex = e.getRowIndex();
    int colIndex = e.getColIndex();
    String rowLabel = e.getSource().getContents().getRowLabelAt(rowIndex);
    String colLabel = e.getSource().getContents().getColLabelAt(colIndex);
    ChartAppletListener[] listeners = getChartAppletListeners();
    if (listeners.length == 0) {
      listeners = new ChartAppletListener[]{NetscapeEventListener};
    }
    try {
      handleEvent(getParameter(e.getExternalName() + "Source"),
          getParameter(e.getExternalName() + "Target"));
      for (int i = 0; i < listeners.length; i++) {
        switch (e.getID()) {
          case ExItemSelectedEvent.CELL_CLICKED:
          case ExItemSelectedEvent.ROW_CLICKED:
          case ExItemSelectedEvent.COL_CLICKED:
            listeners[i].onclick(rowLabel, colLabel);
            break;

          case ExItemSelectedEvent.LABEL_CLICKED:
            if (rowIndex == -1) {
              listeners[i].onColLabelClicked(colLabel);
            } else {
              listeners[i].onRowLabelClicked(rowLabel);
            }
            break;

          case ExItemSelectedEvent.INIT:
            listeners[i].oninit();
            break;

          case ExItemSelectedEvent.VALUE_CHANGED:
            listeners[i].onchange(rowLabel, colLabel);
            break;

          case ExItemSelectedEvent.POPUP_REQUESTED:
            listeners[i].onPopupRequested();
            break;

          case ExItemSelectedEvent.POPUP_COMPLETED:
            listeners[i].onPopupCompleted();
            break;
        }
      }
    } catch (Exception exception) {
      String message;

      // RuntimeException messages are used alone because the script and property helpers already
      // append the script or member name to them.
      if (exception instanceof RuntimeException) {
        message = exception.getMessage();
      } else {
        message = exception.toString();
      }
      showStatus(message);
      System.err.println("Event dispatching failed");
      System.err.println(message);
    }
  }

  public ChartApplet() {
    rotator = new ExRotateFilter(this);
  }

  public void showDocument(String spec, String window) throws MalformedURLException {
    getAppletContext().showDocument(new URL(getDocumentBase(), doFormatRequest(spec)), window);
  }
  private static Class diagramInterfaceClass;
  private static Class chartDictionaryClass;
  // Wraps the current diagram in an ExDiagramContainer built reflectively from (charts, diagram),
  // then swaps it in without copying contents. Constructor failures show the underlying exception
  // in the status bar.
  public void showDataTable() {
    if (supportDataTable()) {
      try {
        ExDiagramInterface chart = (ExDiagramInterface) Class.forName("com.gp.webcharts3D.chart.ExDiagramContainer").
            getConstructor(new Class[]{
              (chartDictionaryClass == null) ? (chartDictionaryClass = classForName("com.gp.webcharts3D.model.ExChartDictionary")) : chartDictionaryClass,
              (diagramInterfaceClass == null) ? (diagramInterfaceClass = classForName("com.gp.webcharts3D.model.ExDiagramInterface"))
                  : diagramInterfaceClass
                                  }).
            newInstance(new Object[]{charts, diagram});
        setDiagram(chart, false);
      } catch (InvocationTargetException e) {
        showStatus(e.getTargetException().toString());
      } catch (Exception e) {
        showStatus(e.toString());
      }
    }
  }

  // Calls a global script function by name with string arguments. Any failure is rethrown
  // unchecked with the function name appended.
  Object callJavaScript(String script, String[] args) {
    try {
      JSObject win = JSObject.getWindow(this);
      if (win != null) {
        return win.call(script, args);
      } else {
        throw new RuntimeException("Cannot access jsWindow");
      }
    } catch (Exception e) {
      throw new RuntimeException(e.getMessage() + "(" + script + ")");
    }
  }

  // Reformats the XML text, returning the input unchanged if it does not parse.
  public String FormatXml(String Xml, boolean bNewLine) {
    try {
      return (new ExXmlDocument(Xml)).toString(bNewLine);
    } catch (Exception e) {
      return Xml;
    }
  }

  // Returns a snapshot array, so the dispatch loop works on a fixed list.
  protected synchronized ChartAppletListener[] getChartAppletListeners() {
    if (m_listeners == null) {
      return new ChartAppletListener[0];
    }

    ChartAppletListener[] listeners = new ChartAppletListener[m_listeners.size()];
    m_listeners.copyInto(listeners);
    return listeners;
  }

  // Column counterpart of appendXmlRows, with the same -1 position and the same need for a
  // diagram.
  public void appendXmlCols(String Contents) {
    ExContents c = new ExContents(Contents, diagram.getContents().valueFormat);

    for (int i = 0; i < c.colCount(); i++) {
      diagram.getContents().insertCol(c.colAt(i), c.getColLabelAt(i), -1);
    }
  }

  public boolean isReady() {
    if (bStopped) {
      return false;
    }
    return true;
  }

  // The match is case-sensitive, and null passes through unchanged.
  private String noprefix(String source, String prefix) {
    if ((source != null) && source.startsWith(prefix)) {
      return source.substring(prefix.length());
    }
    return source;
  }

  public String getDiagramClass() {
    return CurrentClass;
  }

  // Switches the chart type but keeps the current styles (or a new ExChartStyle when there is no
  // diagram) and the contents. A null class name is ignored, and a build failure is recorded as
  // StyleError.
  public void setDiagramClass(String ChartClass) {
    if (!clrErrorMessage(StyleError)) {
      return;
    }

    if (ChartClass == null) {
      return;
    }
    CurrentClass = ChartClass;
    try {
      setDiagram(getChartDescription().newInst((diagram == null) ? new ExChartStyle() : diagram.getStyles()), true);
    } catch (Exception e) {
      setErrorMessage(e, StyleError);
      return;
    }
    doLayout();
    if (isVisible()) {
      ((Component) diagram).validate();
    }
    ((Component) diagram).requestFocus();
  }

  // Null, empty or "_self" means this applet. Otherwise it returns the first applet in the context
  // whose name parameter matches ignoring case, or null if none does.
  public Applet getAppletByName(String appletName) {
    if ((appletName == null) || (appletName.length() == 0) || appletName.equals("_self")) {
      return this;
    }
    Enumeration applets = getAppletContext().getApplets();

    while (applets.hasMoreElements()) {
      Applet applet = (Applet) applets.nextElement();
      String name = applet.getParameter("name");
      if ((name != null) && (name.equalsIgnoreCase(appletName))) {
        return applet;
      }
    }
    return null;
  }
}
