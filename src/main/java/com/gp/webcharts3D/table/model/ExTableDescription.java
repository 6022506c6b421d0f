package com.gp.webcharts3D.table.model;

/**
 * Read view of the data a table shows, in contents indices: values (a Number, a String, or null
 * outside the data) and the row and column labels.
 */
public interface ExTableDescription
{
  public Object valueAt(int row, int col);

  public int rowCount();

  public int colCount();

  public String getRowLabelAt(int row);

  public String getColLabelAt(int col);
}
