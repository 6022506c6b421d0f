/*
 * Draws each data row as a polygon over radial axes, one axis per column, all from the view
 * centre. draw sets the value range by styles.placeStyle (stacked running totals, cumulative
 * percentages or plain values), builds axes and row polygons, then paints fills, grid rings,
 * outlines, markers and axes in that order. The polygons in shapes serve later hit tests, image
 * map areas and tooltips; NaN values add no vertex, so vertex j of a row is matched to its column
 * by skipping NaN columns. asum holds per-column absolute sums for the percent style and also
 * feeds tooltip percentages.
 */
package com.gp.webcharts3D.chart;

import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.chart.axis.ExRadarAxis;
import com.gp.webcharts3D.chart.axis.ExScaleDimension;
import com.gp.webcharts3D.model.ExChartStyle;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;

/**
 * The representation of a radar chart (a variation of the pie chart with multiple axes stemming from
 * the same central point).
 */
public class ExRadarChart extends ExDiagramChart {
  /**
   * Centre shared by all axes; size below is the radius; both are recomputed on each draw.
   */
  private Point mid = new Point();
  private int size;
  private double min, max;
  ExRadarAxis[] axes;
  Polygon[] shapes;
  private double[] asum;

  /** The series legend tells the rows' polygons apart. */
  protected boolean showChartLegend() {
    return styles.hasLegend;
  }

  public   void mouseDragEventAt(MouseEvent e) {
    // Any tip style other than 2 shows the tooltip for a vertex under the pointer, otherwise
    // clears active elements.
    if(styles.tipStyle != 2) {
      Point p = findElement(e.getX(), e.getY());
      if (p != null) {
        showTagAt(getTags(p), e.getX(), e.getY());
      } else {
        hideActiveElements();
      }
    }
  }
  public Point findElement(int x, int y) {
    if (shapes == null)
      return null;

    // Rows are searched from last to first, so where vertices overlap the row drawn later wins.
    for(int i = shapes.length-1; i >= 0; i--) { // for every row
      int k = 0;
      for(int j = 0; j < shapes[i].npoints; j++, k++) {
        // Advances k past NaN values, which made no vertex, so k stays the column of vertex j.
        while(Double.isNaN(valueAt(i, k)))
          k++;
        int xx = shapes[i].xpoints[j], yy = shapes[i].ypoints[j];
        // A hit lies within 2 px of the vertex each way, the comparisons being strict.
        if(xx - 3 < x && x < xx + 3 && yy - 3 < y && y < yy + 3) {
          return new Point(i, k);
        }
      }
    }
    return null;
  }

  public void draw(Graphics g) {
    super.draw(g); // set general viewing area, all chart components, etc.

    FontMetrics fm = g.getFontMetrics();
    // Two text lines are kept free above and two below the plot.
    viewBounds.y += fm.getHeight() * 2;
    viewBounds.height -= fm.getHeight() * 4;

    mid.x = viewBounds.x + viewBounds.width/2;
    mid.y = viewBounds.y + viewBounds.height/2;
    // The radius is half the smaller side, never negative.
    size = Math.max(0, Math.min(viewBounds.width, viewBounds.height)/2);

    // The axis's own range is the start; data can only widen it.
    min = styles.yAxis.min();
    max = styles.yAxis.max();

    switch (styles.placeStyle) { // find max and min according to the type
      case ExChartStyle.PLS_STACKED:
        for(int i = 0; i < getColCount(); i++) {
          // Sums start as NaN so an all-NaN column leaves the range alone; the first number sets
          // both to zero. Example: 3, -2, 5 give a positive total 8 and a negative total -2.
          double sn = Double.NaN,
            sp = sn; // neg, pos
          for(int j = 0; j < getRowCount(); j++) {
            double value = valueAt(j, i);
            if(!Double.isNaN(value)) {
              if (Double.isNaN(sn))
                sp = sn = 0;
              if (value >= 0)
                sp += value;
              else
                sn += value;
              min = min(min, sn);
              max = max(max, sp);
            }
          }
        }
        break;
      case ExChartStyle.PLS_PERCENT:
        // Percent draws cumulative shares of each column's absolute total, so the range is fixed
        // to 0..1.
        min = 0;
        max = 1;
        asum = new double[getColCount()];
        for(int i = 0; i < getRowCount(); i++)
          for(int j = 0; j < getColCount(); j++) {
            double value = valueAt(i, j);
            if(!Double.isNaN(value))
              asum[j] += Math.abs(value);
          }
        break;
      default:
        for(int i = 0; i < getRowCount(); i++)
          for(int j = 0; j < getColCount(); j++) {
            // NaN values are skipped by the min and max helpers.
            min = min(min, valueAt(i, j));
            max = max(max, valueAt(i, j));
          }
        break;
    }

    ExScaleDimension sd = new ExScaleDimension(styles.yAxis, null, min, max, styles.yAxis.base);
    // The scale is mapped onto a square of side size at the centre, which the axes then read.
    sd.map(new Rectangle(mid.x, mid.y, size, size));

    axes = new ExRadarAxis[getColCount()];

    if (axes.length == 0) {
      // No points: clears the last draw's shapes, which the image map and hit tests read.
      shapes = new Polygon[0];
      return;
    }

    for(int i = 0; i < axes.length; i++)
      axes[i] = new ExRadarAxis(sd, i, axes.length, mid, size, getColLabelAt(i));

    // One polygon per row, filled column by column below.
    shapes = new Polygon[getRowCount()];

    for(int i = 0; i < getRowCount(); i++)
      shapes[i] = new Polygon();

    for(int i = 0; i < getColCount(); i++) {
      // Running totals restart for each column.
      double sn = 0, sp = 0;
      for(int j = 0; j < getRowCount(); j++) {
        double value = valueAt(j, i);
        if(!Double.isNaN(value)) {
          switch (styles.placeStyle) {
            case ExChartStyle.PLS_STACKED: // need to count it
              if (value >= 0)
                value = sp = sp + value;
              else
                value = sn = sn + value;
              break;
            case ExChartStyle.PLS_PERCENT:
              // Percent vertices are running shares: a column with 1 and 3 (sum 4) puts row 0 at
              // 0.25 and row 1 at 1.0.
              value = sp += Math.abs(value);
              value /= asum[i];
              break;
          }
          // The axis turns the value into a ratio along itself and then a pixel point.
          double r = axes[i].getRatio(value);
          shapes[j].addPoint(axes[i].getX(r), axes[i].getY(r));
        }
      }
    }

    for(int i = 0; i < getRowCount(); i++)
      fillshape(g, i);

    g.setColor(styles.gridColor);

    if ( styles.bIsXGridVisible) {
      for(int i = 0; i < sd.valueArray.length; i++) {
        double r = axes[0].getRatio(sd.valueArray[i]);
        // A near-zero ratio is skipped, since that ring would collapse to the centre.
        if(Math.abs(r) < 0.0001)
          continue;

        // Starting from the last axis closes each grid ring back to the first.
        int x0 = axes[axes.length - 1].getX(r),
          y0 = axes[axes.length - 1].getY(r);

        for(int j = 0; j < axes.length; j++) {
          int x = axes[j].getX(r), y = axes[j].getY(r);
          g.drawLine(x0, y0, x, y);
          x0 = x; y0 = y;
        }
      }
    }

    for(int i = 0; i < getRowCount(); i++)
      drawshape(g, i);

    if (styles.bShowMarker)
      for(int i = 0; i < getRowCount(); i++) {
        for(int j = 0; j < shapes[i].npoints; j++) {
          // Paint style 0 uses the row colour for markers; other styles use the foreground so
          // markers show against the fill.
          if (styles.getPaintStyleAt(i) != 0)
            g.setColor(getForeground());
          else
            g.setColor(diagramForeColorAt(i));
          getMarkerShape(						// Returns a shaped indicator
            shapes[i].xpoints[j], shapes[i].ypoints[j], i)
            .fill(g);
        }
    }

    g.setColor(getForeground());
    for(int i = 0; i < axes.length; i++)
      axes[i].drawAxis(g);
    // Only the first axis draws value labels.
    axes[0].drawLabels(g);
    g.setColor(getForeground());
  }

  private double max(double a, double b) {
    // A NaN in b is ignored, letting the range loops skip missing values.
    return Double.isNaN(b) ? a : Math.max(a, b);
  }

  private void drawshape(Graphics g, int i) {
    // Outlines are drawn only when bDrawOutline is set; style 0 gets the row colour, styles 1 to 3
    // the foreground.
    if(!getStyles().bDrawOutline) return;
    Polygon p = shapes[i];
    switch (styles.getPaintStyleAt(i)) {
      case 0:
        g.setColor(diagramForeColorAt(i));
        break;
      case 1:
      case 2:
      case 3:
        g.setColor(getForeground());
        break;
    }
    g.drawPolygon(p);
  }

  private void fillshape(Graphics g, int i) {
    Polygon p = shapes[i];
    g.setColor(diagramForeColorAt(i));
    switch (styles.getPaintStyleAt(i)) {
      // Style 0 is outline only; 1 to 3 fill with the row colour.
      case 0:
        break;
      case 1:
      case 2:
      case 3:
        g.fillPolygon(p);
        break;
    }
  }

  public void mouseClickedEventAt(MouseEvent e){
    Point p = findElement(e.getX(), e.getY());
    if (p != null) {
      // A hit vertex selects its row and column together, then the chart is redrawn and listeners
      // are told.
      rowSelectionIndex = p.x;
      colSelectionIndex = p.y;
      refreshZBuffer();
      repaint(0);
      triggerIndexSelectedEvent(p.x, p.y);
    }
  }

  public void buildImageMap(ExImageMap map) {
    super.buildImageMap(map);
    // add focusable elements first
    for(int i = shapes.length-1; i >= 0; i--) { // for every row
      int k = 0;
      for(int j = 0; j < shapes[i].npoints; j++, k++) {
        while(Double.isNaN(valueAt(i, k)))
          k++;
        int xx = shapes[i].xpoints[j], yy = shapes[i].ypoints[j];
        map.init(k, i, getTags(new Point(i, k)));
        map.open("rect");
        map.append(xx - 2, yy - 2, 5, 5);
        map.close();
      }
    }
  }

  public   void mouseMoveEventAt(MouseEvent e) {
    // Hover tooltips need tip style 0 and a cached chart.
    if(styles.tipStyle == 0 && styles.bIsCached) {
      mouseDragEventAt(e);
    }
  }

  private double min(double a, double b) {
    return Double.isNaN(b) ? a : Math.min(a, b);
  }

  private String[] getTags(Point p) {
    String vtl = getValTitle();
    String ctl = getColTitle();
    String rtl = getRowTitle();

    // Non-empty titles get a trailing colon; null or empty ones become "".
    if (vtl != null && vtl.length() != 0) {
      vtl += ":";
    } else {
      vtl = "";
    }

    if (ctl != null && ctl.length() != 0) {
      ctl += ":";
    } else {
      ctl = "";
    }

    if (rtl != null && rtl.length() != 0) {
      rtl += ":";
    } else {
      rtl = "";
    }

    String col = getColLabelAt(p.y);
    String val = null;
    double value = valueAt(p.x, p.y);
    NumberFormat nf = styles.yAxis.labelFormat.getFormatInstance();
    // The percent style shows the raw value followed by its share of the column's absolute total.
    switch(getStyles().getPlaceStyleAt(p.x)) {
    case ExChartStyle.PLS_PERCENT:
      val = value + " (" + nf.format(Math.abs(value)/asum[p.y]) + ")";
      break;
    default:
      val = nf.format(value);
      break;
    }

    // The row line appears when a row title exists or the row label is non-empty and not "0";
    // otherwise only column and value lines. Each line is title, tab, text.
    if (rtl.length() != 0 || getRowLabelAt(p.x).length() != 0 && !getRowLabelAt(p.x).equals("0")) {
      // row title or row label provided
      return new String[]{
        rtl + "\t" + getRowLabelAt(p.x),
        ctl + "\t" + col,
        vtl + "\t" + val
      };
    } else {
      return new String[]{
        ctl + "\t" + col,
        vtl + "\t" + val
      };
    }

  }
}
