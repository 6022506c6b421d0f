package com.gp.webcharts3D.chart;

import com.gp.webcharts3D.chart.axis.ExChartAxis;
import com.gp.webcharts3D.chart.axis.ExDepthAxis;
import com.gp.webcharts3D.chart.shape.Ex3DDiagramElement;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * A diagram on axes: the x (category) axis, the value axis, a second value axis for the rows
 * that ask for it, and in 3D (styles.bIs3D) the depth axis along which rows stand one behind the
 * other. The back of the plot lies styles.zExtent (fractions of the plot width and height, x to
 * the right, y upwards) behind the front. draw paints, after the frame: layout (initialize: axes bound by bindAxis, room for
 * the depth and the labels, axes mapped), walls, labels and grid, the zero line or plane, the
 * data (drawChart) and the axis lines.
 */
public class Ex3DDiagram extends ExDiagramChart
{
  public ExChartAxis xAxis;

  public ExChartAxis yAxis;

  public ExChartAxis yAxis2;

  /** The depth axis; null unless the chart is 3D. */
  public ExDepthAxis zAxis;

  /** Value ranges of the main and the second value axis, set before initialize. */
  public double minY, maxY, minY2, maxY2;

  /** Pixel offset of one depth slot: x to the right, y upwards. */
  public Point unitD = new Point();

  private int zExtentX, zExtentY;

  private Hashtable session = new Hashtable();

  public Ex3DDiagram()
  {
  }

  public int GetZExtentX()
  {
    return zExtentX;
  }

  /** Upward pixel offset of the back of the plot. */
  public int GetZExtentY()
  {
    return zExtentY;
  }

  /** Direction of the depth as fractions 0..1 (0.5 straight on), for shading round shapes. */
  public double GetZRatioX()
  {
    return Math.max(0, Math.min(1, 0.5 + styles.zExtent.x));
  }

  public double GetZRatioY()
  {
    return Math.max(0, Math.min(1, 0.5 + styles.zExtent.y));
  }

  /** Scratch table of one layout, renewed by initialize. */
  public Hashtable getSession()
  {
    return session;
  }

  public ExChartAxis getYAxis(int row)
  {
    return styles.getHasSecondYAxisAt(row) ? yAxis2 : yAxis;
  }

  /** The element of the cell (row, col), null outside the data. */
  public Ex3DDiagramElement getElementAt(int row, int col)
  {
    return null;
  }

  /** Binds the axes to their ranges once they exist; subclasses bind the x and depth axes. */
  public void bindAxis()
  {
    if (yAxis != null)
      yAxis.initialize(minY, maxY);
    if (yAxis2 != null)
      yAxis2.initialize(minY2, maxY2);
  }

  /** Paints the data elements. */
  public void drawChart(Graphics g)
  {
  }

  protected boolean showChartLegend()
  {
    return styles.hasLegend && getRowCount() > 0;
  }

  /** The value axis shows the value title. */
  protected void drawVTitle(Graphics g, String title)
  {
  }

  /** The axes that are bound, value axes first. */
  private ExChartAxis[] getAxes()
  {
    ExChartAxis[] all = {yAxis, yAxis2, xAxis};
    int n = 0;
    for (int i = 0; i < all.length; i++)
      if (all[i] != null && all[i].initialized())
        all[n++] = all[i];
    ExChartAxis[] axes = new ExChartAxis[n];
    System.arraycopy(all, 0, axes, 0, n);
    return axes;
  }

  /**
   * Lays the chart out in viewBounds: makes and binds the axes, takes the room of the depth, of
   * the depth labels and of the axis labels, maps the axes to the front plane that is left and
   * sets unitD. The value ranges must be set before.
   */
  public void initialize(Graphics g)
  {
    session = new Hashtable();
    boolean rotated = styles.bIsRotated, right = (styles.labelStyle & 1) != 0, top = (styles.labelStyle & 2) != 0;
    int xSide = rotated ? (right ? ExChartAxis.RIGHT : ExChartAxis.LEFT) : (top ? ExChartAxis.TOP : ExChartAxis.BOTTOM);
    int ySide = rotated ? (top ? ExChartAxis.TOP : ExChartAxis.BOTTOM) : (right ? ExChartAxis.RIGHT : ExChartAxis.LEFT);
    boolean yReversed = (styles.reverse & 2) != 0;
    xAxis = new ExChartAxis(this, styles.xAxis, getColTitle(), xSide, styles.bIsXGridVisible, (styles.reverse & 1) != 0);
    yAxis = new ExChartAxis(this, styles.yAxis, getValTitle(), ySide, styles.bIsYGridVisible, yReversed);
    yAxis2 = null;
    for (int i = 0; i < getRowCount() && yAxis2 == null; i++)
      if (styles.getHasSecondYAxisAt(i))
        // the sides are numbered RIGHT 1, BOTTOM 2, LEFT 3, TOP 4
        yAxis2 = new ExChartAxis(this, styles.yAxis2, null, (ySide + 1) % 4 + 1, false, yReversed);
    zAxis = styles.bIs3D ? new ExDepthAxis(this, styles.bIsZGridVisible) : null;
    bindAxis();

    // the back of the plot lies the Z extent behind the front plane
    int zx = GetZExtentX(), zy = GetZExtentY();
    if (zx < 0)
      viewBounds.x -= zx;
    viewBounds.width -= Math.abs(zx);
    if (zy > 0)
      viewBounds.y += zy;
    viewBounds.height -= Math.abs(zy);
    if (zAxis != null)
      zAxis.reserveSpace(g);
    ExChartAxis[] axes = getAxes();
    // the label band of a vertical axis is as wide as its widest label and its title
    for (int i = 0; i < axes.length; i++)
      if ((axes[i].orientation & 1) != 0)
        axes[i].reserveSpace(axes[i].maxWidth(g), g.getFontMetrics());
      else
        axes[i].reserveSpace(g);
    for (int i = 0; i < axes.length; i++)
      axes[i].Map(g);
    int depth = zAxis == null ? 1 : Math.max(1, zAxis.depth);
    unitD = new Point(zx / depth, zy / depth);
  }

  public void draw(Graphics g)
  {
    super.draw(g);
    zExtentX = (int)Math.round(styles.zExtent.x * viewBounds.width);
    zExtentY = (int)Math.round(styles.zExtent.y * viewBounds.height);
    initialize(g);
    drawWalls(g);
    ExChartAxis[] axes = getAxes();
    if (zAxis != null)
    {
      for (int i = 0; i < axes.length; i++)
        zAxis.drawGrid(g, axes[i].orientation);
      g.setColor(getForeground());
      zAxis.drawLabels(g);
    }
    for (int i = 0; i < axes.length; i++)
    {
      g.setColor(getForeground());
      axes[i].drawLabels(g);
    }
    g.setColor(getForeground());
    if (yAxis != null && yAxis.initialized())
    {
      if (GetZExtentX() != 0 || GetZExtentY() != 0)
        yAxis.drawZeroPlane(g);
      else
        yAxis.drawZeroLine(g);
    }
    drawChart(g);
    g.setColor(getForeground());
    for (int i = 0; i < axes.length; i++)
      axes[i].drawAxisLine(g);
  }

  /** The back wall and, in 3D, the planes of the x and value axes, in styles.backColor. */
  protected void drawWalls(Graphics g)
  {
    int zx = GetZExtentX(), zy = GetZExtentY();
    Rectangle back = new Rectangle(viewBounds);
    back.translate(zx, -zy);
    Color wall = styles.backColor;
    if (wall != null)
    {
      g.setColor(wall);
      g.fillRect(back.x, back.y, back.width, back.height);
    }
    if (zx == 0 && zy == 0)
      return;
    Polygon[] planes = {
      xAxis.initialized() ? xAxis.getBoundingPolygon() : null,
      yAxis.initialized() ? yAxis.getBoundingPolygon() : null
    };
    for (int i = 0; i < planes.length; i++)
      if (planes[i] != null)
      {
        if (wall != null)
        {
          g.setColor(new Color(wall.getRed() * 7 / 8, wall.getGreen() * 7 / 8, wall.getBlue() * 7 / 8));
          g.fillPolygon(planes[i]);
        }
        g.setColor(getForeground());
        g.drawPolygon(planes[i]);
      }
    g.setColor(getForeground());
    g.drawRect(back.x, back.y, back.width, back.height);
  }
}
