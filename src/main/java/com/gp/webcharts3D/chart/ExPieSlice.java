/*
 * Records one pie slice: its column index, start, sweep and end angles, a normalized middle angle,
 * an offset and a position in the slice sequence; bind turns these into an arc on the given
 * rectangle shifted by that offset.
 */
package com.gp.webcharts3D.chart;

import com.gp.webcharts3D.awt.ExArc;
import com.gp.webcharts3D.awt.ExPoint;
import com.gp.webcharts3D.awt.ExRectangle;

import java.io.Serializable;

final class ExPieSlice implements Serializable {
  int index;
  double start,
    middle,
    stop,
    angle;
  ExPoint offset;
  int pos;
  ExArc arc;
  /**
   * SINGLE counts as both first and last, as isFirst and isLast show.
   */
  static final int SINGLE = 0,
    FIRST=1,
    LAST=2,
    MIDDLE=3;
  ExPieSlice(int index, double start, double angle, ExPoint offset) {
    this(index, start, angle, offset, SINGLE);
  }
  ExPieSlice(int index, double start, double angle, ExPoint offset, int pos) {
    this.start = start;
    this.angle = angle;
    this.middle = ExPieChart.normalized(start + angle/2.);
    this.stop = start + angle;
    this.index = index;
    this.offset = offset;
    this.pos = pos;
  }
  void bind(ExRectangle rect) {
    arc = new ExArc(offset.translateRect(rect), start, angle);
  }
  boolean isLast() {
    return pos == LAST || pos == SINGLE;
  }
  boolean isFirst() {
    return pos == FIRST || pos == SINGLE;
  }
}
