package com.gp.webcharts3D.chart.statistic;

import com.gp.webcharts3D.chart.Ex3DDiagram;
import com.gp.webcharts3D.chart.ExDiagramChart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * Base of the statistical charts. Every view column is a sequence of values (its empty cells left
 * out); the chart shows the sequence of the selected column, the first when none is, in that
 * column's colour, on an x range minX..maxX and the value range minY..maxY. Moving the pointer
 * draws a cross through the plot.
 */
public class ExStatisticalChart extends Ex3DDiagram {
  ExSequence[] sequence;
  double minX, maxX;
  private Point cross;

  /** Makes the sequences and the ranges (initialize()), then lays the axes out. */
  public void initialize(Graphics g) {
    sequence = new ExSequence[Math.max(1, getColCount())];
    for (int col = 0; col < sequence.length; col++) {
      double[] v = new double[getRowCount()];
      int n = 0;
      for (int row = 0; row < v.length; row++)
        if (!Double.isNaN(v[n] = valueAt(row, col)))
          n++;
      double[] values = new double[n];
      System.arraycopy(v, 0, values, 0, n);
      sequence[col] = new ExSequence(values);
    }
    initialize();
    if (minY > maxY)
      minY = maxY = 0;
    // the distribution of values that do not vary cannot be drawn
    if (getCurrentSequence().stddev() == 0)
      throw new IllegalStateException("The values of " + getColLabelAt(getSequenceIndex()) + " do not vary");
    super.initialize(g);
  }

  /**
   * The ranges: the values of every sequence, so that all share one scale, widened by the value
   * axis style; x from 0 to 1.
   */
  void initialize() {
    minY = styles.yAxis.min();
    maxY = styles.yAxis.max();
    for (int i = 0; i < sequence.length; i++) {
      minY = ExDiagramChart.MIN(minY, sequence[i].min());
      maxY = ExDiagramChart.MAX(maxY, sequence[i].max());
    }
    minX = 0;
    maxX = 1;
  }

  /** The shown sequence: of the selected column, else of the first. */
  int getSequenceIndex() {
    return colSelectionIndex >= 0 && colSelectionIndex < sequence.length ? colSelectionIndex : 0;
  }

  ExSequence getCurrentSequence() {
    return sequence[getSequenceIndex()];
  }

  /** The legend names the sequences in their colours. */
  protected String[] getLegendLabels() {
    return getColLabels();
  }

  protected String getLegendTitle() {
    return getColTitle();
  }

  Color getChartColor(int index) {
    return diagramForeColorAt(index);
  }

  /** The reference curve of sequence index: its colour halfway to the plot's background. */
  Color getCurveColor(int index) {
    Color c = getChartColor(index), b = styles.backColor != null ? styles.backColor : Color.white;
    return new Color((c.getRed() + b.getRed()) / 2, (c.getGreen() + b.getGreen()) / 2, (c.getBlue() + b.getBlue()) / 2);
  }

  /** Draws lines through (x, y) across the plot, after erasing the last ones. */
  void showCross(int x, int y) {
    Graphics g = getGraphics();
    if (g == null)
      return;
    hideCross(g);
    cross = new Point(x, y);
    drawCross(g);
    g.dispose();
  }

  private void drawCross(Graphics g) {
    Rectangle r = viewBounds;
    g.setColor(getForeground());
    g.drawLine(r.x, cross.y, r.x + r.width, cross.y);
    g.drawLine(cross.x, r.y, cross.x, r.y + r.height);
  }

  /** Erasing the tooltip paints over the cross, so it is drawn again. */
  public void hideActiveElements() {
    super.hideActiveElements();
    Graphics g = cross == null ? null : getGraphics();
    if (g != null) {
      drawCross(g);
      g.dispose();
    }
  }

  /** Erases the cross by painting the chart again under its lines. */
  private void hideCross(Graphics g) {
    if (cross == null)
      return;
    Rectangle r = viewBounds;
    g.setClip(r.x, cross.y, r.width + 1, 1);
    paint(g);
    g.setClip(cross.x, r.y, 1, r.height + 1);
    paint(g);
    g.setClip(null);
    cross = null;
  }

  /** The cross goes when the pointer leaves the chart. */
  protected void processMouseEvent(MouseEvent e) {
    if (e.getID() == MouseEvent.MOUSE_EXITED) {
      Graphics g = getGraphics();
      if (g != null) {
        hideCross(g);
        g.dispose();
      }
    }
    super.processMouseEvent(e);
  }
}
