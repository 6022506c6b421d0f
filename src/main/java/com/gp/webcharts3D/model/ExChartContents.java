/*
 * Wraps an ExContents table of values with row and column labels behind a small public API. Reads,
 * writes, label edits and row or column inserts and deletes are all forwarded to it. It can also
 * render the table as XML through ExContentsXmlFormat10 or as an HTML table string.
 */
package com.gp.webcharts3D.model;

import com.gp.webcharts3D.util.ExNumberFormat;
import com.gp.webcharts3D.xml.ExXmlDocument;
import com.gp.webcharts3D.xml.ExXmlElement;

public final class ExChartContents {

  /**
   * Set once by either constructor; every method works on this shared instance.
   */
  private final ExContents contents;

  public Object getValue(int row, int col)
  {
    return contents.valueAt(row, col);
  }

  public void setValue(int row, int col, Object val)
  {
    contents.valueAtPut(row, col, val);
  }

  public int getColCount()
  {
    return contents.colCount();
  }

  public String getColLabel(int col)
  {
    return contents.getColLabelAt(col);
  }

  public String getRowLabel(int row)
  {
    return contents.getRowLabelAt(row);
  }

  public ExChartContents(String text, ExNumberFormat num)
  {
    contents = new ExContents(text, num);
  }

  /**
   * Wraps an existing table without building a new one; only getSampleContents uses it.
   */
  private ExChartContents(ExContents source)
  {
    contents = source;
  }

  public void setColLabel(int col, String label)
  {
    contents.setColLabelAt(col, label);
  }

  public void setRowLabel(int row, String label)
  {
    contents.setRowLabelAt(row, label);
  }

  public int getRowCount()
  {
    return contents.rowCount();
  }

  public String getXml()
  {
    ExXmlDocument document = new ExXmlDocument();
    ExXmlElement root = document.createXmlElement("xml");
    document.setRoot(root);
    // The XML is written with writeXml11 under a root element named xml, whatever the F11 flag
    // holds.
    ExContentsXmlFormat10 format = new ExContentsXmlFormat10(contents);
    format.writeXml11(contents, document, root);
    return document.toString();
  }

  public String getHtml()
  {
    StringBuffer sb = new StringBuffer("<TABLE>");
    // The header row appears only when there are column labels. When row labels also exist it
    // starts with an empty corner cell so the columns line up.
    if (contents.hasColLabels())
    {
      sb.append("<TR>");
      if (contents.hasRowLabels())
      {
        sb.append("<TH>&nbsp;</TH>");
      }
      for (int i = 0; i < contents.colCount(); i++)
        sb.append("<TH>").append(contents.getColLabelAt(i)).append("</TH>");
      sb.append("</TR>\n");
    }

    for (int i = 0; i < contents.rowCount(); i++)
    {
      sb.append("<TR>");
      if (contents.hasRowLabels())
        sb.append("<TD>").append(contents.getRowLabelAt(i)).append("</TD>");
      for (int j = 0; j < contents.colCount(); j++)
        sb.append("<TD align=right>").append(contents.valueAt(i, j)).append("</TD>");
      sb.append("</TR>\n");
    }
    sb.append("</TABLE>");
    return sb.toString();
  }

  public void insertRow(int nRow)
  {
    // The new row holds one Double 0.0 per column and an empty label; insertCol does the same with
    // one per row.
    Object[] oRow = new Object[contents.colCount()];
    for (int i = 0; i < oRow.length; i++)
      oRow[i] = new Double(0.0);
    contents.insertRow(oRow, "", nRow);
  }

  public void deleteRow(int nRow)
  {
    contents.deleteRow(nRow);
  }

  public void insertCol(int nCol)
  {
    Object[] oCol = new Object[contents.rowCount()];
    for (int i = 0; i < oCol.length; i++)
      oCol[i] = new Double(0.0);
    contents.insertCol(oCol, "", nCol);
  }

  public static ExChartContents getSampleContents()
  {
    return new ExChartContents(ExContents.getSampleContents());
  }

  public void deleteCol(int col)
  {
    contents.deleteCol(col);
  }

}
