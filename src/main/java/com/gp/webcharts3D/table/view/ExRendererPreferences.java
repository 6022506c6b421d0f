package com.gp.webcharts3D.table.view;

import com.gp.webcharts3D.table.model.ExTableDescription;

import java.awt.Color;
import java.awt.Font;

/**
 * Per-cell colours and font that override the table's style (labels are addressed with -1 for
 * the other index). A null font means the table's own.
 */
public interface ExRendererPreferences
{
  public Font getFont(ExTableDescription table, int row, int column, boolean bIsSelected);

  public Color getForeground(ExTableDescription table, int row, int column, boolean bIsSelected);

  public Color getBackground(ExTableDescription table, int row, int column, boolean bIsSelected);
}
