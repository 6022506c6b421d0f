/*
 * Draws a profile of the current sequence: after sorting, its values are plotted against their
 * rank fraction from 0 to 1, with a reference curve from ExSequence.N drawn beneath them.
 * initialize fixes the x range to 0..1 and sets the y range. bindAxis passes that x range to a
 * scale axis, and drawChart then uses both axis scales. On mouse moves, confLevel turns the
 * pointer into a fraction along the x axis, which findElement makes into a crosshair point and
 * getTags into tooltip text.
 */
package com.gp.webcharts3D.chart.statistic;

import com.gp.webcharts3D.awt.ExPolygon;
import com.gp.webcharts3D.model.ExAxisStyle;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class ExProfileChart extends ExStatisticalChart {
  void initialize() {
    // Sorting comes first so that the i/n positions in drawChart follow the sorted order.
    getCurrentSequence().sort();
    // With an absolute y axis the y range is the sequence's own minimum and maximum; otherwise the
    // superclass decides it.
    if (!styles.yAxis.bIsAbsolute)
      super.initialize();
    else {
      minY = getCurrentSequence().min();
      maxY = getCurrentSequence().max();
    }
    minX = 0;
    maxX = 1;
  }
  public Point findElement(Point pmouse) {
    double fx = confLevel(pmouse);
    // The sequence value at that fraction becomes a pixel position on the y axis, so the cross
    // follows the data line rather than the raw mouse height.
    int nForm = yAxis.getScaleDimension().getPosition(getCurrentSequence().varActual(fx));
    if (styles.bIsRotated)
      return new Point(nForm,pmouse.y);
    else
      return new Point(pmouse.x,nForm);
  }
  public void drawChart(java.awt.Graphics g) {
    int iColor = getSequenceIndex();
    ExSequence seq = sequence[iColor];
    ExPolygon gp = new ExPolygon(), gp2 = new ExPolygon();
    // Sample i sits at x = i/n, so the first is at 0 and the last at (n-1)/n, never reaching 1.
    for (int i=0; i < seq.length(); i++)
      gp.addPoint(xAxis.getScaleDimension().getPosition((double)i/seq.length()),
                  yAxis.getScaleDimension().getPosition(seq.at(i)));
    // Walks the y range in steps of one twentieth of the standard deviation; each value is
    // standardized (mean 10, stddev 2 and d 12 give 1) and passed to ExSequence.N for its x
    // position.
    for (double d = minY; d <= maxY; d += seq.stddev()*0.05)
      gp2.append(xAxis.getScaleDimension().getPosition(ExSequence.N((d-seq.mean())/seq.stddev())),
                 yAxis.getScaleDimension().getPosition(d));
    // The reference curve is drawn first so that the data line is painted over it.
    g.setColor(getCurveColor(iColor));
    // When rotated, the x and y arrays are swapped.
    if (!styles.bIsRotated)
      g.drawPolyline(gp2.xpoints,gp2.ypoints,gp2.npoints);
    else
      g.drawPolyline(gp2.ypoints,gp2.xpoints,gp2.npoints);
    g.setColor(getChartColor(iColor));
    if (!styles.bIsRotated)
      g.drawPolyline(gp.xpoints,gp.ypoints,gp.npoints);
    else
      g.drawPolyline(gp.ypoints,gp.xpoints,gp.npoints);
  }
  public void bindAxis() {
    if (xAxis != null) {
      if (styles.xAxis.axisType == ExAxisStyle.AXIS_SCALE)
        xAxis.initialize(minX,maxX);
      else
        xAxis.initialize(getColLabels(),styles.inputLabelFormat,false);
    }
    super.bindAxis();
  }
  /**
   * Clicks are ignored in this chart.
   */
  public void mouseClickedEventAt(MouseEvent pmouse) {
  }
  private double confLevel(Point pmouse) {
    // Offset along the x axis divided by its extent: with origin 50, extent 200 and the mouse at
    // 150 this is 0.5. Positions off the axis give values outside 0..1.
    double fx = (styles.bIsRotated==true?pmouse.y:pmouse.x) - xAxis.getDimension().origin();
    fx /= xAxis.getDimension().extent();
    return fx;
  }
  public void mouseMoveEventAt(MouseEvent pmouse) {
    Point pmpos = findElement(pmouse.getPoint());
    showCross(pmpos.x,pmpos.y);
    super.mouseMoveEventAt(pmouse);
  }
  /**
   * Each tag is a label, a tab and a value that the axis rounds and formats: the level, then the
   * sequence's varNormal and varActual at that level.
   */
  public String[] getTags(Point pos, Point mpos) {
    double conf = confLevel(mpos);
    return new String[] {new StringBuffer().append("Level:\t").append(xLabelFormat(xAxis.ROUND(conf))).toString(),
                         new StringBuffer().append("Normal:\t").append(yLabelFormat(yAxis.ROUND(getCurrentSequence().varNormal(conf)))).toString(),
                         new StringBuffer().append("Actual:\t").append(yLabelFormat(yAxis.ROUND(getCurrentSequence().varActual(conf)))).toString() };
  }
}
