package com.gp.webcharts3D.model;

import com.gp.webcharts3D.util.ExNumberFormat;
import com.gp.webcharts3D.xml.ExXmlDocument;
import com.gp.webcharts3D.xml.ExXmlElement;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Reads and writes the XML layouts of ExContents. The titles are attributes of the root
 * (rowTitle, colTitle, valTitle), each row a ROW element whose text is the row label and whose
 * attributes are the values, and optional COL elements give the column labels in column order.
 * Layout 1.0 names the values a0, a1, ... by column index (COL elements only when there are column
 * labels); layout 1.1 always writes the COL elements and names the values by the column labels,
 * unless a label cannot serve as a name. Both are read, and so is a ROW layout without COL
 * elements whose first ROW names the columns by their labels.
 */
public class ExContentsXmlFormat10 {

  /** Write layout 1.1 (the DEFAULT property CONTENT:FORMAT of the chart definitions). */
  public static boolean F11 = false;

  private static final ExNumberFormat PLAIN = new ExNumberFormat(4);

  private final ExContents contents;

  public ExContentsXmlFormat10(ExContents contents) {
    this.contents = contents;
  }

  /** Fills the (empty) contents from root; throws a RuntimeException on a layout it cannot read. */
  void readXml(ExXmlElement root) {
    ExContents c = contents;
    c.setRowTitle(root.getAttribute("rowTitle"));
    c.setColTitle(root.getAttribute("colTitle"));
    c.setValTitle(root.getAttribute("valTitle"));
    for (Enumeration e = root.getElements(); e.hasMoreElements(); ) {
      ExXmlElement el = (ExXmlElement) e.nextElement();
      if (el.getTagName().equalsIgnoreCase("COL"))
        c.colLabels.addElement(el.getText());
      else if (!el.getTagName().equalsIgnoreCase("ROW"))
        throw new RuntimeException("Invalid contents: unknown element <" + el.getTagName() + ">");
    }
    // Without COL elements the first ROW sets the columns: by index (a0, a1, ...) or by label.
    boolean fixed = c.colLabels.size() > 0, byIndex = false;
    Vector cells = new Vector();  // per row the values by column, growing with the index form
    for (Enumeration e = root.getElements(); e.hasMoreElements(); ) {
      ExXmlElement el = (ExXmlElement) e.nextElement();
      if (!el.getTagName().equalsIgnoreCase("ROW"))
        continue;
      if (!fixed && cells.isEmpty()) {
        byIndex = true;
        for (Enumeration n = el.getAttributeNames(); n.hasMoreElements(); )
          byIndex &= indexOf((String) n.nextElement()) >= 0;
        if (!byIndex)
          for (Enumeration n = el.getAttributeNames(); n.hasMoreElements(); )
            c.colLabels.addElement(n.nextElement());
      }
      Vector row = new Vector();
      for (Enumeration n = el.getAttributeNames(); n.hasMoreElements(); ) {
        String name = (String) n.nextElement();
        // With COL elements a0, a1, ... name the columns by index first, as the designer writes
        // them; names taken from the first ROW are labels only.
        int col = byIndex || fixed ? indexOf(name) : -1;
        if (!byIndex && (col < 0 || col >= c.colLabels.size()))
          col = labelOf(name);
        if (col < 0)
          throw new RuntimeException("Invalid contents: ROW " + (cells.size() + 1)
              + " (" + el.getText() + ") has an unknown attribute " + name);
        if (row.size() <= col)
          row.setSize(col + 1);
        row.setElementAt(parseValue(c.valueFormat, el.getAttribute(name)), col);
      }
      cells.addElement(row);
      c.rowLabels.addElement(el.getText());
    }
    int cols = c.colLabels.size();
    for (int i = 0; i < cells.size(); i++)
      cols = Math.max(cols, ((Vector) cells.elementAt(i)).size());
    while (c.colLabels.size() < cols)
      c.colLabels.addElement("");
    for (int i = 0; i < cells.size(); i++) {
      Vector row = (Vector) cells.elementAt(i);
      Object[] data = new Object[cols];
      for (int j = 0; j < cols; j++)
        data[j] = j < row.size() && row.elementAt(j) != null ? row.elementAt(j) : new Double(Double.NaN);
      c.rows.addElement(data);
    }
  }

  /** The column index of a name a0, a1, ...; -1 for any other name. */
  private static int indexOf(String name) {
    if (name.length() < 2 || Character.toLowerCase(name.charAt(0)) != 'a')
      return -1;
    for (int i = 1; i < name.length(); i++)
      if (name.charAt(i) < '0' || name.charAt(i) > '9')
        return -1;
    return name.length() > 10 ? -1 : Integer.parseInt(name.substring(1));
  }

  /** The column whose label is name (any case), -1 if none. */
  private int labelOf(String name) {
    for (int i = 0; i < contents.colLabels.size(); i++)
      if (name.equalsIgnoreCase((String) contents.colLabels.elementAt(i)))
        return i;
    return -1;
  }

  /**
   * A Double when the whole text parses with format, or else as plain Java number text (as the
   * designer writes values); NaN for empty text; otherwise the text itself.
   */
  public static Object parseValue(ExNumberFormat format, String text) {
    String t = text.trim();
    if (t.length() == 0)
      return new Double(Double.NaN);
    ParsePosition pos = new ParsePosition(0);
    Number n = format.getFormatInstance().parse(t, pos);
    if (n != null && pos.getIndex() == t.length())
      return new Double(n.doubleValue());
    try {
      return new Double(t);
    } catch (NumberFormatException e) {
      return text;
    }
  }

  /**
   * The text of a value: a number in format with all its digits when that reads back to the same
   * number, else as plain number text; NaN as empty text.
   */
  public static String formatValue(ExNumberFormat format, Object value) {
    if (!(value instanceof Number))
      return value == null ? "" : value.toString();
    double d = ((Number) value).doubleValue();
    if (Double.isNaN(d))
      return "";
    NumberFormat nf = (NumberFormat) format.getFormatInstance().clone();
    nf.setMaximumFractionDigits(340);
    String s = nf.format(d);
    return parseValue(format, s).equals(new Double(d)) ? s : PLAIN.format(d);
  }

  /** Appends the contents to root in layout 1.0. */
  public void writeXml(ExXmlDocument doc, ExXmlElement root) {
    write(contents, doc, root, contents.hasColLabels(), false);
  }

  /** Appends the contents to root in layout 1.1. */
  public void writeXml11(ExContents contents, ExXmlDocument doc, ExXmlElement root) {
    write(contents, doc, root, true, true);
  }

  private void write(ExContents c, ExXmlDocument doc, ExXmlElement root, boolean cols, boolean byLabel) {
    if (c.getRowTitle().length() > 0)
      root.setAttribute("rowTitle", c.getRowTitle());
    if (c.getColTitle().length() > 0)
      root.setAttribute("colTitle", c.getColTitle());
    if (c.getValTitle().length() > 0)
      root.setAttribute("valTitle", c.getValTitle());
    if (cols)
      for (int j = 0; j < c.colCount(); j++)
        root.addChild(doc.createXmlElement("COL")).setText(c.getColLabelAt(j));
    // Labels name the values only when each is a distinct name of letters and digits that
    // cannot be taken for an index name.
    for (int j = 0; j < c.colCount() && byLabel; j++) {
      String label = c.getColLabelAt(j);
      byLabel = label.length() > 0 && indexOf(label) < 0;
      for (int k = 0; k < label.length() && byLabel; k++)
        byLabel = Character.isLetterOrDigit(label.charAt(k));
      for (int k = 0; k < j && byLabel; k++)
        byLabel = !label.equalsIgnoreCase(c.getColLabelAt(k));
    }
    for (int i = 0; i < c.rowCount(); i++) {
      ExXmlElement row = root.addChild(doc.createXmlElement("ROW"));
      for (int j = 0; j < c.colCount(); j++)
        row.setAttribute(byLabel ? c.getColLabelAt(j) : "a" + j, formatValue(c.valueFormat, c.valueAt(i, j)));
      row.setText(c.getRowLabelAt(i));
    }
  }
}
