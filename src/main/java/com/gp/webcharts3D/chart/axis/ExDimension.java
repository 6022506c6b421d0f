package com.gp.webcharts3D.chart.axis;

import com.gp.webcharts3D.util.ExStringMeasure;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Maps data to pixels along an axis. The mapped bounds run from bounds.x over the signed length
 * bounds.width (negative for upward or reversed axes); bounds.y is the cross position of the axis
 * line and bounds.height the signed distance to the opposite side of the plot.
 */
public abstract class ExDimension implements Serializable
{
  /** Label texts, index-aligned with getLabelPosition. */
  public String[] labelArray;

  /** The mapped axis rectangle, null until map. */
  public Rectangle bounds;

  public void map( Rectangle bounds )
  {
    this.bounds = bounds;
  }

  /** Pixel where the axis starts. */
  public int origin()
  {
    return bounds.x;
  }

  /** Signed pixel length of the axis. */
  public int extent()
  {
    return bounds.width;
  }

  public int getLabelCount()
  {
    return labelArray.length;
  }

  /** Pixel along the axis of label i. */
  public abstract int getLabelPosition( int i );

  /** True for category buckets. */
  public abstract boolean isGroupDimension();

  /** True when labels sit exactly at the axis ends, so the end labels overhang the axis. */
  public boolean isValueDimension()
  {
    return !isGroupDimension();
  }

  /** True when the widest label does not fit in its share of the axis length. */
  public boolean isLabelRotated( FontMetrics fm, boolean multiLine )
  {
    return ExStringMeasure.maxWidth( fm, labelArray, multiLine ) * getLabelCount() > Math
        .abs( extent() );
  }

  /** Draws s centred on x with its first baseline at y; further lines go below. */
  public static void drawXLabelOnAt( Graphics g, String s, int x, int y, boolean multiLine )
  {
    FontMetrics fm = g.getFontMetrics();
    String[] lines = lines( s, multiLine );
    for( int i = 0; i < lines.length; i++ )
      g.drawString( lines[ i ], x - fm.stringWidth( lines[ i ] ) / 2, y + i * fm.getHeight() );
  }

  /**
   * Draws s vertically centred on y, ending at x when alignRight (left of an axis) or starting at
   * x otherwise; the lines of a multi-line label are aligned the same way.
   */
  public static void drawYLabelOnAt( Graphics g, String s, int x, int y, boolean alignRight,
      boolean multiLine )
  {
    FontMetrics fm = g.getFontMetrics();
    String[] lines = lines( s, multiLine );
    int base = y - lines.length * fm.getHeight() / 2 + fm.getAscent();
    for( int i = 0; i < lines.length; i++ )
      g.drawString( lines[ i ], alignRight ? x - fm.stringWidth( lines[ i ] ) : x, base + i
          * fm.getHeight() );
  }

  private static String[] lines( String s, boolean multiLine )
  {
    return multiLine ? s.replace( "\r", "" ).split( "\n", -1 ) : new String[] { s };
  }
}
