package com.gp.webcharts3D.model;

import com.gp.webcharts3D.util.ExNumberFormat;
import com.gp.webcharts3D.xml.ExXmlDocument;
import com.gp.webcharts3D.xml.ExXmlElement;

import java.util.Vector;

/**
 * The data of a chart: a table of values (Double, NaN for an empty cell, or the text of a cell
 * that is not a number) with a label per row and per column ("" when there is none) and three
 * titles. Read from and written to contents XML by ExContentsXmlFormat10.
 */
public class ExContents {

  /** The format the values were parsed with; callers reuse it to parse appended XML. */
  public ExNumberFormat valueFormat;

  Vector rows = new Vector();       // Object[colCount] per row
  Vector rowLabels = new Vector();  // String per row
  Vector colLabels = new Vector();  // String per column, so its size is the column count
  String rowTitle = "", colTitle = "", valTitle = "";

  private ExContents(ExNumberFormat fmt) {
    valueFormat = fmt;
  }

  /** Reads contents XML; a syntax error or a layout it cannot read throws a RuntimeException. */
  public ExContents(String xml, ExNumberFormat fmt) {
    this(fmt);
    new ExContentsXmlFormat10(this).readXml(new ExXmlDocument(xml).getRoot());
  }

  /** Net asset values of three funds in five currencies, for sample charts. */
  public static ExContents getSampleContents() {
    return new ExContents(
        "<xml rowTitle='Fund' colTitle='Currency' valTitle='Net asset value'>"
        + "<ROW USD='120.5' EUR='98.2' GBP='64.8' JPY='45.1' CHF='30.6'>Growth</>"
        + "<ROW USD='85.3' EUR='77.9' GBP='40.2' JPY='52.7' CHF='22.4'>Income</>"
        + "<ROW USD='60.1' EUR='55.4' GBP='35.9' JPY='20.3' CHF='41.8'>Balanced</>"
        + "</>", new ExNumberFormat(4));
  }

  /** An independent copy: values, labels and titles; the value format is shared. */
  public ExContents copy() {
    ExContents c = new ExContents(valueFormat);
    for (int i = 0; i < rows.size(); i++)
      c.rows.addElement(((Object[]) rows.elementAt(i)).clone());
    c.rowLabels = (Vector) rowLabels.clone();
    c.colLabels = (Vector) colLabels.clone();
    c.rowTitle = rowTitle;
    c.colTitle = colTitle;
    c.valTitle = valTitle;
    return c;
  }

  public int rowCount() {
    return rows.size();
  }

  public int colCount() {
    return colLabels.size();
  }

  public Object valueAt(int row, int col) {
    return ((Object[]) rows.elementAt(row))[col];
  }

  public void valueAtPut(int row, int col, Object val) {
    ((Object[]) rows.elementAt(row))[col] = val;
  }

  /** A copy of the values of a row. */
  public Object[] rowAt(int row) {
    return (Object[]) ((Object[]) rows.elementAt(row)).clone();
  }

  public void rowAt(int row, Object[] data) {
    rows.setElementAt(fit(data, colCount()), row);
  }

  public Object[] colAt(int col) {
    Object[] data = new Object[rowCount()];
    for (int i = 0; i < data.length; i++)
      data[i] = valueAt(i, col);
    return data;
  }

  public void colAt(int col, Object[] data) {
    data = fit(data, rowCount());
    for (int i = 0; i < data.length; i++)
      valueAtPut(i, col, data[i]);
  }

  /** Inserts a row before index; -1 appends. */
  public void insertRow(Object[] data, String label, int index) {
    if (index == -1)
      index = rowCount();
    rows.insertElementAt(fit(data, colCount()), index);
    rowLabels.insertElementAt(label == null ? "" : label, index);
  }

  /** Inserts a column before index; -1 appends. */
  public void insertCol(Object[] data, String label, int index) {
    if (index == -1)
      index = colCount();
    data = fit(data, rowCount());
    for (int i = 0; i < data.length; i++) {
      Object[] old = (Object[]) rows.elementAt(i);
      Object[] row = new Object[old.length + 1];
      System.arraycopy(old, 0, row, 0, index);
      row[index] = data[i];
      System.arraycopy(old, index, row, index + 1, old.length - index);
      rows.setElementAt(row, i);
    }
    colLabels.insertElementAt(label == null ? "" : label, index);
  }

  /** Removes a row with its label; -1 removes the last. */
  public void deleteRow(int row) {
    if (row == -1)
      row = rowCount() - 1;
    rows.removeElementAt(row);
    rowLabels.removeElementAt(row);
  }

  /** Removes a column with its label; -1 removes the last. */
  public void deleteCol(int col) {
    if (col == -1)
      col = colCount() - 1;
    for (int i = 0; i < rows.size(); i++) {
      Object[] old = (Object[]) rows.elementAt(i);
      Object[] row = new Object[old.length - 1];
      System.arraycopy(old, 0, row, 0, col);
      System.arraycopy(old, col + 1, row, col, row.length - col);
      rows.setElementAt(row, i);
    }
    colLabels.removeElementAt(col);
  }

  /** The label of a row, "" when it has none; null for -1 (no row), as events pass it. */
  public String getRowLabelAt(int row) {
    return row < 0 ? null : (String) rowLabels.elementAt(row);
  }

  public String getColLabelAt(int col) {
    return col < 0 ? null : (String) colLabels.elementAt(col);
  }

  public void setRowLabelAt(int row, String label) {
    rowLabels.setElementAt(label == null ? "" : label, row);
  }

  public void setColLabelAt(int col, String label) {
    colLabels.setElementAt(label == null ? "" : label, col);
  }

  public boolean hasRowLabels() {
    return hasLabels(rowLabels);
  }

  public boolean hasColLabels() {
    return hasLabels(colLabels);
  }

  private static boolean hasLabels(Vector labels) {
    for (int i = 0; i < labels.size(); i++)
      if (((String) labels.elementAt(i)).length() > 0)
        return true;
    return false;
  }

  public String getRowTitle() { return rowTitle; }

  public String getColTitle() { return colTitle; }

  public String getValTitle() { return valTitle; }

  public void setRowTitle(String title) { rowTitle = title == null ? "" : title; }

  public void setColTitle(String title) { colTitle = title == null ? "" : title; }

  public void setValTitle(String title) { valTitle = title == null ? "" : title; }

  /** The contents as XML in layout 1.0, or 1.1 when ExContentsXmlFormat10.F11 is set. */
  public String getXmlContents() {
    ExXmlDocument doc = new ExXmlDocument();
    ExXmlElement root = doc.createXmlElement("xml");
    doc.setRoot(root);
    ExContentsXmlFormat10 f = new ExContentsXmlFormat10(this);
    if (ExContentsXmlFormat10.F11)
      f.writeXml11(this, doc, root);
    else
      f.writeXml(doc, root);
    return doc.toString();
  }

  /** data cut or padded with NaN to n values, so every row keeps colCount values. */
  private static Object[] fit(Object[] data, int n) {
    Object[] a = new Object[n];
    for (int i = 0; i < n; i++)
      a[i] = i < data.length ? data[i] : new Double(Double.NaN);
    return a;
  }
}
