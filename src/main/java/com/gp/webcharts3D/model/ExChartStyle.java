package com.gp.webcharts3D.model;

import com.gp.webcharts3D.awt.ExFont;
import com.gp.webcharts3D.util.ExNumberFormat;
import com.gp.webcharts3D.xml.ExXmlDocument;
import com.gp.webcharts3D.xml.ExXmlElement;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Point2D;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The style of a chart or table: public fields for every option, edited in place by the designer
 * and kept in the style XML (see ExPersistentStyle). Besides the fields the XML holds the
 * per-series styles as <ELEMENT row='n'> elements and the table's explicit sizes as
 * <rowHeights>row:height,...</> and <colWidths>col:width,...</>. The defaults are those of a 3D
 * bar chart.
 */
public class ExChartStyle extends ExPersistentStyle {

  // AXES
  public ExAxisStyle xAxis = new ExAxisStyle(ExAxisStyle.AXIS_GROUP);
  public ExAxisStyle yAxis = new ExAxisStyle(ExAxisStyle.AXIS_SCALE);
  public ExAxisStyle yAxis2 = new ExAxisStyle(ExAxisStyle.AXIS_SCALE);
  /** Row labels along the depth axis; grid lines along it. */
  public boolean bShowZLabels = true;
  public boolean bIsZGridVisible = false;
  public boolean bIsXGridVisible = true;
  public boolean bIsYGridVisible = true;
  /** Axis label sides: bit 0 right (else left), bit 1 top (else bottom). */
  public int labelStyle = 0;
  /** Reversed axes: bit 0 x, bit 1 y. */
  public int reverse = 0;

  // LAYOUT
  public boolean bIs3D = true;
  /** Depth of the 3D projection as fractions of the plot width and height. */
  public Point2D.Double zExtent = new Point2D.Double(0.1, 0.1);
  /** Horizontal bars: the value axis runs across. */
  public boolean bIsRotated = false;
  /** Rows and columns swap roles. */
  public boolean isTransposed = false;
  public boolean hasBorder = false;
  public boolean hasLegend = true;
  public boolean hasPopupMenu = true;

  // SERIES
  public static final int PLS_DEFAULT = 0;
  public static final int PLS_CLUSTERED = 1;
  public static final int PLS_STACKED = 2;
  public static final int PLS_PERCENT = 3;
  /** How the rows are placed: in depth, side by side, stacked, stacked to 100%. */
  public int placeStyle = PLS_DEFAULT;
  /** Indexed by the PLS_ constants; keep the order in step. */
  public static final String[] placeStyle_ENUM = {"PLS_DEFAULT", "PLS_CLUSTERED", "PLS_STACKED",
      "PLS_PERCENT"};
  /**
   * Shape of the rows: odd codes solid (1 bar, 3 pyramid, 5 cone, 7 cylinder, 9 cut pyramid,
   * 11 cut cone, 17 stock, 19 circle), even codes lines (2 line, 4 area, 6 curve, 8 step,
   * 10 scatter, 18 candle, 20 surface); codes with 0x10 are never grouped with others.
   */
  public int shapeStyle = 1;
  /** Fill: 0 plain, 1 raised, 2 shaded, 3 lit. */
  public int paintStyle = 0;
  /** Extra curve: 0 none, 1 drawn, 2 filled, 3 value at risk. */
  public int curveStyle = 0;
  /** Trendline of each row: 0 none, 1 linear regression, 2 moving average. */
  public int trendlineStyle = 0;
  public boolean bDrawOutline = true;
  /** Line thickness in pixels, 0 thin. */
  public int thickness = 1;
  public boolean bShowMarker = false;
  public int markerSize = 6;
  /** Data labels: 0 none, 1 values, 2 column labels. */
  public int dlStyle = 0;
  /** Tooltips: 0 on mouse over, 1 while the button is down, 2 never. */
  public int tipStyle = 0;
  /** Keep the drawing in an off-screen image. */
  public boolean bIsCached = true;

  // PIE
  /** Legend side: 0 left, 1 right, 2 top, 3 bottom. */
  public int pieLabel = 1;
  /** 0 only the selected slice apart, 1 all slices apart, 2 solid. */
  public int pieStyle = 0;
  /** 3D thickness: 0 flat, 1 medium, 2 thick, 3 thin. */
  public int pieType = 1;
  /** Hole: 0 none, 1/2/3 a quarter, half, three quarters of the radius. */
  public int pieMode = 0;
  /** Angle of the first slice in radians. */
  public double pieAngle = 0;

  // COLOURS (null shows as "Default" in the designer)
  public Color background = Color.white;
  public Color foreground = Color.black;
  public Color backColor = Color.white;
  public Color foreColor = Color.black;
  public Color gridColor = Color.lightGray;
  public Color tagColor = new Color(255, 255, 225);
  public Color selectionBackColor = new Color(0, 0, 128);
  public Color selectionForeColor = Color.yellow;
  /** Text colour of negative numbers in the table; null: as the others. */
  public Color negativeForeColor = null;
  /** Heat map colours of the lowest and highest value. */
  public Color hmMinColor = Color.green;
  public Color hmMaxColor = Color.red;
  /** Heat map colour steps, 2..32; 32 is continuous. */
  public int nBuckets = 10;

  // TEXT
  public ExFont font = new ExFont();
  /** Format that reads the contents' values. */
  public ExNumberFormat inputValueFormat = new ExNumberFormat(4);
  /** Format that reads column labels on a scale x axis. */
  public ExNumberFormat inputLabelFormat = new ExNumberFormat(4);
  /** Format of the table's cells. */
  public ExNumberFormat tableFormat = new ExNumberFormat(3);

  // SCROLLING
  /** Groups shown at once, 0 all; the +/- buttons change it by scrollDelta. */
  public int scrollExtent = 0;
  public int scrollDelta = 1;
  /** First group shown; negative counts from the end. */
  public int scrollOrigin = 0;
  /** Scroll controls: 0 none, 2 at the right, others at the bottom. */
  public int scrollLayout = 0;

  // TABLE
  /** 0 none, 1 column, 2 row, 3 cell. */
  public int selectionMode = 3;
  public boolean multipleSelection = false;
  public boolean extendedSelection = false;
  public boolean bIsEditable = false;
  public boolean doAutoResize = true;
  /** Scrollbars: 0 always, 1 as needed, 2 never. */
  public int hScrollbarPolicy = 1;
  public int vScrollbarPolicy = 1;
  /** Label clicks: 0 move, 1 select, 2 notify, 3 sort (columns only). */
  public int onRowClick = 1;
  public int onColClick = 1;
  public boolean bShowRowLabels = true;
  public boolean bShowColLabels = true;
  public boolean equalRows = true;
  public boolean equalCols = false;
  public boolean bMoveableRows = false;
  public boolean bMoveableCols = false;
  public boolean bResizableRows = true;
  public boolean bResizableCols = true;
  public int defaultColWidth = 60;
  public int defaultRowHeight = 22;
  public int rowLabelWidth = 80;
  public int colLabelHeight = 22;
  public int fixedRows = 0;
  public int fixedCols = 0;
  /** Cell renderers, renderer preferences and editors (not kept in the XML). */
  public ExCellLookup renderers = new ExCellLookup();
  public ExCellLookup preferences = new ExCellLookup();
  public ExCellLookup editors = new ExCellLookup();

  private Hashtable elements = new Hashtable();    // Integer row -> ExElementStyle
  private Hashtable rowHeights = new Hashtable();  // Integer row -> Integer pixels
  private Hashtable colWidths = new Hashtable();   // Integer col -> Integer pixels

  public ExChartStyle() {
  }

  /** The style of series row, made on first use and kept, so edits to it stay. */
  public ExElementStyle getStyleAt(int row) {
    ExElementStyle s = (ExElementStyle) elements.get(Integer.valueOf(row));
    if (s == null)
      elements.put(Integer.valueOf(row), s = new ExElementStyle());
    return s;
  }

  public int getShapeStyleAt(int row) {
    ExElementStyle s = (ExElementStyle) elements.get(Integer.valueOf(row));
    return s == null || s.shapeStyle == -1 ? shapeStyle : s.shapeStyle;
  }

  public boolean getHasSecondYAxisAt(int row) {
    ExElementStyle s = (ExElementStyle) elements.get(Integer.valueOf(row));
    return s != null && s.bSecondYAxis;
  }

  public int getPaintStyleAt(int row) {
    return paintStyle;
  }

  public int getPlaceStyleAt(int row) {
    return placeStyle;
  }

  public int getTrendlineStyle(int row) {
    return trendlineStyle;
  }

  public Font getJavaFont() {
    return font.getFont();
  }

  public boolean hasRowHeight(int row) {
    return rowHeights.containsKey(Integer.valueOf(row));
  }

  /** The explicit height of row, else defaultRowHeight. */
  public int getRowHeight(int row) {
    Integer h = (Integer) rowHeights.get(Integer.valueOf(row));
    return h == null ? defaultRowHeight : h.intValue();
  }

  /** Height -1 drops the explicit height. */
  public void setRowHeight(int row, int height) {
    setSize(rowHeights, row, height);
  }

  public boolean hasColWidth(int col) {
    return colWidths.containsKey(Integer.valueOf(col));
  }

  /** The explicit width of col, else defaultColWidth. */
  public int getColWidth(int col) {
    Integer w = (Integer) colWidths.get(Integer.valueOf(col));
    return w == null ? defaultColWidth : w.intValue();
  }

  /** Width -1 drops the explicit width. */
  public void setColWidth(int col, int width) {
    setSize(colWidths, col, width);
  }

  private static void setSize(Hashtable sizes, int index, int size) {
    if (size == -1)
      sizes.remove(Integer.valueOf(index));
    else
      sizes.put(Integer.valueOf(index), Integer.valueOf(size));
  }

  public void readXml(ExXmlElement el) {
    super.readXml(el);
    if (el == null)
      return;
    for (Enumeration en = el.getElements(); en.hasMoreElements(); ) {
      ExXmlElement child = (ExXmlElement) en.nextElement();
      String tag = child.getTagName();
      if (tag.equalsIgnoreCase("ELEMENT"))
        getStyleAt(Integer.parseInt(child.getAttribute("row").trim())).readXml(child);
      else if (tag.equalsIgnoreCase("rowHeights"))
        readSizes(rowHeights, child.getText());
      else if (tag.equalsIgnoreCase("colWidths"))
        readSizes(colWidths, child.getText());
    }
  }

  protected void writeXml(ExXmlDocument doc, ExXmlElement el, ExPersistentStyle ref) {
    super.writeXml(doc, el, ref);
    ExChartStyle parent = (ExChartStyle) ref;
    writeSizes(doc, el, "rowHeights", rowHeights, parent.rowHeights);
    writeSizes(doc, el, "colWidths", colWidths, parent.colWidths);
    for (Enumeration en = sorted(elements); en.hasMoreElements(); ) {
      Integer row = (Integer) en.nextElement();
      ExElementStyle p = (ExElementStyle) parent.elements.get(row);
      ExXmlElement child = doc.createXmlElement("ELEMENT");
      child.setAttribute("row", row.toString());
      ExElementStyle style = (ExElementStyle) elements.get(row);
      style.writeXml(doc, child, p == null ? new ExElementStyle() : p);
      if (child.getElements().hasMoreElements())
        el.addChild(child);
    }
  }

  private static Enumeration sorted(Hashtable table) {
    Vector keys = new Vector(table.keySet());
    Collections.sort(keys);
    return keys.elements();
  }

  /** Replaces the sizes by those of "index:size,..." text (empty text: none). */
  private static void readSizes(Hashtable sizes, String text) {
    sizes.clear();
    String[] pairs = text.split(",");
    for (int i = 0; i < pairs.length; i++) {
      int colon = pairs[i].indexOf(':');
      if (colon > 0)
        sizes.put(Integer.valueOf(pairs[i].substring(0, colon).trim()),
            Integer.valueOf(pairs[i].substring(colon + 1).trim()));
    }
  }

  /** Writes all sizes when they differ from the parent's. */
  private static void writeSizes(ExXmlDocument doc, ExXmlElement el, String tag, Hashtable sizes,
      Hashtable parent) {
    if (sizes.equals(parent))
      return;
    StringBuffer sb = new StringBuffer();
    for (Enumeration en = sorted(sizes); en.hasMoreElements(); ) {
      Object key = en.nextElement();
      sb.append(sb.length() > 0 ? "," : "").append(key).append(':').append(sizes.get(key));
    }
    el.addChild(doc.createXmlElement(tag)).setText(sb.toString());
  }
}
