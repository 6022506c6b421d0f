package com.gp.webcharts3D.table.view;

import com.gp.webcharts3D.util.ExNumberFormat;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * One line of text per cell: numbers in format (an empty cell for NaN) right-aligned, any other
 * value as its text left-aligned, centred vertically, PAD pixels from the sides.
 */
public class ExStringRenderer implements ExRenderer
{
  public static final int PAD = 4;

  /** Format of numeric values; null shows them as plain Java number text. */
  public ExNumberFormat format;

  /** The text shown for value. */
  public String getText(Object value)
  {
    if (value instanceof Number)
    {
      double d = ((Number)value).doubleValue();
      if (Double.isNaN(d))
        return "";
      return format == null ? value.toString() : format.format(d);
    }
    return value == null ? "" : value.toString();
  }

  public void display(Object value, Graphics g, int x, int y, int width, int height,
                      boolean bIsSelected, Object context)
  {
    String s = getText(value);
    FontMetrics fm = g.getFontMetrics();
    int w = fm.stringWidth(s);
    int tx = value instanceof Number ? x + width - PAD - w : x + PAD;
    g.drawString(s, tx, y + (height - fm.getHeight()) / 2 + fm.getAscent());
  }

  public Dimension preferredSize(Object value, FontMetrics fm)
  {
    return new Dimension(fm.stringWidth(getText(value)) + 2 * PAD, fm.getHeight() + 2 * PAD);
  }
}
