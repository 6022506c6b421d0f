package com.gp.webcharts3D.table.view;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/** Draws one table cell or label value into a rectangle, in the Graphics' colour and font. */
public interface ExRenderer
{
  /**
   * Draws value inside (x, y, width, height); bIsSelected tells a selected cell, context is the
   * ExTableDescription the value comes from (null outside a table).
   */
  public void display(Object value, Graphics g, int x, int y, int width, int height,
                      boolean bIsSelected, Object context);

  /** The room value needs, padding included, for the table's auto resize. */
  public Dimension preferredSize(Object value, FontMetrics fm);
}
