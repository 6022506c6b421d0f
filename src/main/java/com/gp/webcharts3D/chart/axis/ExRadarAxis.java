/*
 * Draws one spoke of a radar chart with its scale ticks and labels. The constructor fixes the
 * spoke's direction and stores sin and cos already scaled by size, so getX and getY turn a ratio
 * from getRatio (0 at mid, 1 at the tip) into a pixel point.
 */
package com.gp.webcharts3D.chart.axis;

import com.gp.webcharts3D.util.ExStringMeasure;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

public class ExRadarAxis
{

  private final ExScaleDimension dim;
  private final double sin;
  private final double cos;
  private final int size;
  private final Point mid;
  private final String label;

  public int getX(double d) {
    return (int)(sin * d + mid.x);
  }

  public ExRadarAxis(ExScaleDimension dim, int index, int count, Point mid, int size, String label) {
    this.label = label;
    this.dim = dim;
    this.mid = mid;
    this.size = size;
    // Index 0 gives angle π, so sin is 0 and cos is -size, pointing straight up from mid; with
    // count 4, index 1 gives π/2 and points right.
    double angle = Math.PI - (6.2831853071795862D * index) / count;
    sin = Math.sin(angle) * size;
    cos = Math.cos(angle) * size;
  }

  /**
   * Each scale value gets a 4-pixel tick with its label right-aligned one '+' width left of the
   * tick and centred vertically by half the ascent.
   */
  public void drawLabels(Graphics g) {
    FontMetrics fontmetrics = g.getFontMetrics();
    int i = fontmetrics.getAscent() / 2;
    for(int j = 0; j < dim.labelArray.length; j++) {
      int k = ExStringMeasure.stringWidth(fontmetrics, dim.labelArray[j]) + fontmetrics.charWidth('+');
      double d = getRatio(dim.valueArray[j]);
      int l = getX(d);
      int i1 = getY(d);
      g.drawLine(l - 2, i1, l + 2, i1);
      g.drawString(dim.labelArray[j], l - k, i1 + i);
    }

  }

  public int getY(double d) {
    return (int)(cos * d + mid.y);
  }

  /**
   * Applies dim.LOG first on log scales, then divides by range(); e.g. min 0, range 50 and d 25
   * give 0.5.
   */
  public double getRatio(double d) {
    return ((dim.bIsLogScale ? dim.LOG(d) : d) - dim.min) / dim.range();
  }

  public void drawAxis(Graphics g) {
    int i = getX(1.0D);
    int j = getY(1.0D);
    g.drawLine(mid.x, mid.y, i, j);
    FontMetrics fontmetrics = g.getFontMetrics();
    int k;
    // Near-vertical spokes centre the label on the tip, other spokes place it right or left by
    // direction, and near-horizontal ones also shift it down half an ascent.
    if(Math.abs(sin) < 0.001D)
      k = j + (int)((cos * fontmetrics.getHeight()) / size);
    else
      k = j + (cos < 0.0D ? (int)((cos * fontmetrics.getHeight()) / 2.0D / size) : (int)((cos * fontmetrics.getHeight()) * 3.0D / 2.0D / size));
    int l;
    if(Math.abs(sin) < 0.001D)
      l = i - fontmetrics.stringWidth(label) / 2;
    else
      l = i + ((sin > 0.0D ? 0 : -fontmetrics.stringWidth(label)) + (int)((fontmetrics.stringWidth("w") * sin) / size));
    if(Math.abs(cos) < 0.001D)
      k += fontmetrics.getAscent() / 2;
    g.drawString(label, l, k);
  }
}
