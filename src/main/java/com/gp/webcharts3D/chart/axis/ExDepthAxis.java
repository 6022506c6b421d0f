package com.gp.webcharts3D.chart.axis;

import com.gp.webcharts3D.chart.ExDiagramChart;
import com.gp.webcharts3D.util.ExStringMeasure;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * The depth (z) axis of a 3D diagram: depth slots one behind the other from the front plane of
 * the plot (chart.viewBounds) back by the chart's Z extent. Rows are named beside the edge of the
 * floor on the side the depth runs to, one label per slot, and dotted grid lines part the slots
 * on the planes of the other axes.
 */
public class ExDepthAxis implements Serializable
{
  private ExDiagramChart chart;

  public boolean bIsGridVisible;

  /** One label per depth slot, front first; null for none. */
  public String[] labelArray;

  /** Number of depth slots. */
  public int depth;

  public ExDepthAxis(ExDiagramChart chart, boolean bIsGridVisible)
  {
    this.chart = chart;
    this.bIsGridVisible = bIsGridVisible;
  }

  public void initialize(String[] labels, int depth)
  {
    this.labelArray = labels;
    this.depth = depth;
  }

  /** Labels show only when each slot has its own. */
  private boolean hasLabels()
  {
    return labelArray != null && depth > 0 && labelArray.length == depth;
  }

  /** Width of the label band beside the depth edge; 0 without labels. */
  public int maxWidth(Graphics g)
  {
    return hasLabels() ? 6 + ExStringMeasure.maxWidth(g.getFontMetrics(), labelArray, false) : 0;
  }

  /** Takes the label band from chart.viewBounds on the side the depth runs to. */
  public void reserveSpace(Graphics g)
  {
    int w = maxWidth(g);
    if (chart.GetZExtentX() < 0)
      chart.viewBounds.x += w;
    chart.viewBounds.width -= w;
  }

  private int dx(double slots)
  {
    return (int)Math.round(slots * chart.GetZExtentX() / Math.max(1, depth));
  }

  private int dy(double slots)
  {
    return -(int)Math.round(slots * chart.GetZExtentY() / Math.max(1, depth));
  }

  /**
   * Dotted lines between the slots across the plane of an axis of the given orientation
   * (ExChartAxis.BOTTOM, TOP, LEFT or RIGHT).
   */
  public void drawGrid(Graphics g, int orientation)
  {
    if (!bIsGridVisible)
      return;
    Rectangle r = chart.viewBounds;
    int x1 = orientation == ExChartAxis.RIGHT ? r.x + r.width : r.x;
    int y1 = orientation == ExChartAxis.BOTTOM ? r.y + r.height : r.y;
    int x2 = orientation == ExChartAxis.LEFT ? r.x : r.x + r.width;
    int y2 = orientation == ExChartAxis.TOP ? r.y : r.y + r.height;
    g.setColor(chart.styles.gridColor);
    for (int k = 1; k < depth; k++)
      chart.drawDottedLine(g, x1 + dx(k), y1 + dy(k), x2 + dx(k), y2 + dy(k));
  }

  /** The row labels at the middle of their slots, outside the floor edge the depth runs along. */
  public void drawLabels(Graphics g)
  {
    if (!hasLabels())
      return;
    Rectangle r = chart.viewBounds;
    boolean toRight = chart.GetZExtentX() >= 0;
    int cx = toRight ? r.x + r.width : r.x;
    int cy = chart.GetZExtentY() >= 0 ? r.y + r.height : r.y;
    FontMetrics fm = g.getFontMetrics();
    // a label that would run into the last one drawn is left out
    Rectangle last = null;
    for (int k = 0; k < depth; k++)
    {
      String s = labelArray[k];
      if (s == null || s.length() == 0)
        continue;
      int x = cx + dx(k + 0.5), y = cy + dy(k + 0.5), w = ExStringMeasure.stringWidth(fm, s);
      Rectangle box = new Rectangle(toRight ? x + 6 : x - 6 - w, y - fm.getHeight() / 2, w, fm.getHeight() - 2);
      if (last != null && last.intersects(box))
        continue;
      last = box;
      g.drawLine(x, y, x + (toRight ? 3 : -3), y);
      g.drawString(s, box.x, y + (fm.getAscent() - fm.getDescent()) / 2);
    }
  }
}
