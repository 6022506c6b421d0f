/*
 * Lays out and draws one side axis of a 3D diagram chart, either as category groups or as a
 * numeric scale. One of the initialize overloads must run first to create the dimension.
 * reserveSpace then maps the dimension to a rectangle derived from the chart's viewBounds, decides
 * whether labels are rotated and shrinks viewBounds in place by the room that labels, ticks and
 * title need. Map re-maps after layout, and the draw methods use the mapped bounds plus the
 * chart's depth offset (GetZExtentX/Y) to place ticks, labels, grid lines, the zero line and the
 * title. Vertical axes keep their bounds rotated, so bounds.y holds their x coordinate.
 */
package com.gp.webcharts3D.chart.axis;

import com.gp.webcharts3D.awt.ExGraphicsInterface;
import com.gp.webcharts3D.awt.ExPolygon;
import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.chart.ExDiagramChart;
import com.gp.webcharts3D.model.ExAxisStyle;
import com.gp.webcharts3D.util.ExNumberFormat;
import com.gp.webcharts3D.util.ExStringMeasure;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.Serializable;

public class ExChartAxis
    implements Serializable
{

  private ExDiagramChart chart;
  private ExDimension dim;
  public boolean bIsReversed;
  public boolean bLabelsRotated;
  public boolean bIsGridVisible;
  /**
   * One of RIGHT, BOTTOM, LEFT, TOP. The odd values (RIGHT, LEFT) are the vertical axes, and the 2
   * bit is set only for BOTTOM and LEFT; getBounds and several tests depend on this bit pattern.
   */
  public int orientation;
  public ExAxisStyle style;
  public String title;
  public static final int RIGHT = 1;
  public static final int BOTTOM = 2;
  public static final int LEFT = 3;
  public static final int TOP = 4;
  /**
   * Tick length and the gap between tick and label, in pixels; both are counted in maxWidth and
   * maxHeight.
   */
  public static final int DASHEXTENT = 3;
  public static final int DASHOFFSET = 3;
  public static final int TITLESPACE = 1;

  /**
   * Shrinks chart.viewBounds in place. First it removes i pixels on this axis's side, less any
   * depth offset already on that side, then the overhang that the end labels need on the
   * neighbouring sides.
   */
  public void reserveSpace(int i, FontMetrics fontmetrics) {
    insetRectBy(chart.viewBounds, newInsets(i));
    insetRectBy(chart.viewBounds, newInsets(fontmetrics, chart.viewBounds));
  }

  public ExGroupDimension getGroupDimension() {
    return (ExGroupDimension)dim;
  }

  /**
   * Builds a group axis from the labels, or a scale whose range is the style's min and max widened
   * by every label parsed as a number; e.g. a style range of 0..10 with labels "-5" and "20" gives
   * -5..20.
   */
  public void initialize(String labels[], ExNumberFormat format, boolean centered) {
    if(style.axisType == ExAxisStyle.AXIS_GROUP) {
      dim = new ExGroupDimension(labels, centered);
    } else {
      double min = style.min();
      double max = style.max();
      for(int i = 0; i < labels.length; i++) {
        double value = format.parse(labels[i]);
        min = ExDiagramChart.MIN(min, value);
        max = ExDiagramChart.MAX(max, value);
      }

      dim = new ExScaleDimension(style, format, min, max, style.base);
    }
  }

  /**
   * Widens the style's range to include min and max; no number format is passed to the scale.
   */
  public void initialize(double min, double max) {
    dim = new ExScaleDimension(style, null, ExDiagramChart.MIN(style.min(), min), ExDiagramChart.MAX(style.max(), max), style.base);
  }

  public void initialize(double min, double max, double values[], String labels[]) {
    dim = new ExScaleDimension(style, null, ExDiagramChart.MIN(style.min(), min), ExDiagramChart.MAX(style.max(), max), values, labels);
  }

  /**
   * Draws one bottom tick, downward from j, or a circle, then the label below it. Rotated labels
   * start DASHEXTENT + DASHOFFSET below j, and unrotated ones have their baseline one font height
   * plus one below j. Null or empty labels draw nothing.
   */
  private final void DrawB(Graphics g, String s, int i, int j, int k) {
    if(s != null && s.length() > 0) {
      switch(style.axisDecoration) {
      default:
        g.drawLine(i, j + DASHEXTENT, i, j);
        break;

      case ExAxisStyle.LF_CIRCLES:
        fillOval(g, i, j, k);
        break;
      }
      if(bLabelsRotated) {
        if(g instanceof ExGraphicsInterface) {
          ((ExGraphicsInterface)g).drawStringV(s, i - g.getFontMetrics().getHeight() / 2, (j + DASHEXTENT) + DASHOFFSET, style.bMultiLineLabel);
        } else {
          // Without ExGraphicsInterface the text is rendered into a rotated image and centred
          // horizontally on the tick.
          Image image = chart.buildRotatedImage(s, g.getFont(), style.bMultiLineLabel);
          g.drawImage(image, i - image.getWidth(chart) / 2, (j + DASHEXTENT) + DASHOFFSET, chart);
        }
      } else {
        ExDimension.drawXLabelOnAt(g, s, i, (j + 1) + g.getFontMetrics().getHeight(), style.bMultiLineLabel);
      }
    }
  }

  public ExScaleDimension getScaleDimension() {
    return (ExScaleDimension)dim;
  }

  public void drawZeroLine(Graphics g) {
    Polygon polygon = getZeroLine();
    if(polygon != null) {
      g.drawPolyline(polygon.xpoints, polygon.ypoints, polygon.npoints);
    }
  }

  /**
   * Returns a three-point polyline along the value-zero position across the view, then back by the
   * depth offset; returns null for group axes.
   */
  private ExPolygon getZeroLine() {
    if(dim.isGroupDimension()) {
      return null;
    }
    ExScaleDimension scaleDimension = (ExScaleDimension)dim;
    // no zero line unless the scale range crosses zero
    if((scaleDimension.max > 0D) == (scaleDimension.min > 0D)) {
      return null;
    }
    // Ranges that only touch zero also reach here, e.g. min 0 and max 10, because 0 > 0 is false.
    ExPolygon polygon = new ExPolygon();
    int i = chart.GetZExtentX();
    int j = chart.GetZExtentY();
    int k = scaleDimension.getPosition(0.0D);
    Rectangle rectangle = chart.viewBounds;
    // Horizontal orientations put k on y and vertical ones put it on x; an unknown orientation
    // returns an empty polygon.
    switch(orientation) {
    default:
      break;

    case LEFT:
      polygon.append(rectangle.x, k).append(rectangle.x + rectangle.width, k).append((rectangle.x + rectangle.width) + i, k - j);
      break;

    case RIGHT:
      polygon.append(rectangle.x + rectangle.width, k).append(rectangle.x, k).append(rectangle.x + i, k - j);
      break;

    case TOP:
      polygon.append(k, rectangle.y).append(k, rectangle.y + rectangle.height).append(k + i, ((rectangle.y + rectangle.height) - j));
      break;

    case BOTTOM:
      polygon.append(k, rectangle.y + rectangle.height).append(k, rectangle.y).append(k + i, rectangle.y - j);
      break;
    }
    return polygon;
  }

  /**
   * k is the end marker from drawLabels: the first and last labels (k of -1 or 1) get radius 2, a
   * 5-pixel circle, and all others get radius 3, a 7-pixel circle.
   */
  private void fillOval(Graphics g, int i, int j, int k) {
    int l = k != 0 ? 2 : 3;
    g.fillOval(i - l, j - l, (l << 1) + 1, (l << 1) + 1);
  }

  public void drawLabels(Graphics g) {
    if(style.bIsVisible)
      drawTitle(g);
    String labels[] = dim.labelArray;
    // Counts how many labels fit: three quarters of the axis length divided by font height plus 2.
    // E.g. width 400 and font height 12 give 300 / 14 = 21.
    int i = Math.max(1, (((orientation & 1) != 0 ? chart.viewBounds.height : chart.viewBounds.width) * 3) / 4 / (g.getFontMetrics().getHeight() + 2));
    // Step between shown labels. With 50 labels and 21 fitting, j = 2, so labels 1, 3, 5 and so on
    // are drawn, since l - j / 2 must divide by j.
    int j = Math.max(1, dim.getLabelCount() / i);
    // When a selected label is empty, handOn makes the next label eligible in its place.
    boolean handOn = false;
    // For group axes, grid lines shift back half a group width so they fall between categories;
    // scale axes put them on the labels.
    int k = !dim.isGroupDimension() ? 0 : -dim.extent() / dim.getLabelCount() / 2;
    for(int l = 0; l < labels.length; l++) {
      int pos = dim.getLabelPosition(l);
      String s = null;
      if(handOn || (l - j / 2) % j == 0) {
        s = labels[l] != null && labels[l].length() != 0 ? labels[l] : null;
        handOn = s == null;
      }
      // -1 for the first label, 1 for the last and 0 otherwise; a lone label gets -1.
      int end = l != 0 ? l != labels.length - 1 ? 0 : 1 : -1;
      switch(orientation) {
      case TOP:
        if(style.bIsVisible)
          DrawT(g, s, pos, dim.bounds.y, end);
        if(bIsGridVisible && s != null)
          DrawGridLine(g, pos + k, dim.bounds.y, 0, dim.bounds.height);
        break;

      // Vertical axes pass bounds.y as the x coordinate because their bounds are rotated.
      case RIGHT:
        if(style.bIsVisible)
          DrawR(g, s, dim.bounds.y, pos, end);
        if(bIsGridVisible && s != null)
          DrawGridLine(g, dim.bounds.y, pos + k, dim.bounds.height, 0);
        break;

      case BOTTOM:
        if(style.bIsVisible)
          DrawB(g, s, pos, dim.bounds.y, end);
        if(bIsGridVisible && s != null)
          DrawGridLine(g, pos + k, dim.bounds.y, 0, dim.bounds.height);
        break;

      case LEFT:
        if(style.bIsVisible)
          DrawL(g, s, dim.bounds.y, pos, end);
        if(bIsGridVisible && s != null)
          DrawGridLine(g, dim.bounds.y, pos + k, dim.bounds.height, 0);
        break;
      }
    }

  }

  /**
   * Top counterpart of DrawB: the tick goes upward, and rotated text is placed so its end sits 4
   * pixels above j. Multi-line unrotated labels move up by the height of their extra lines.
   */
  private final void DrawT(Graphics g, String s, int i, int j, int k) {
    if(s != null && s.length() > 0) {
      switch(style.axisDecoration) {
      default:
        g.drawLine(i, j - DASHEXTENT, i, j);
        break;

      case ExAxisStyle.LF_CIRCLES:
        fillOval(g, i, j, k);
        break;
      }
      if(bLabelsRotated) {
        if(g instanceof ExGraphicsInterface) {
          FontMetrics fontmetrics = g.getFontMetrics();
          ((ExGraphicsInterface)g).drawStringV(s, i - fontmetrics.getHeight() / 2, (j - fontmetrics.stringWidth(s)) - 1 - 3, style.bMultiLineLabel);
        } else {
          Image image = chart.buildRotatedImage(s, g.getFont(), style.bMultiLineLabel);
          g.drawImage(image, i - image.getWidth(chart) / 2, (j - image.getHeight(chart)) - 1 - 3, chart);
        }
      } else {
        int l = 0;
        if(style.bMultiLineLabel)
          l = ExStringMeasure.stringHeight(g.getFontMetrics(), s, style.bMultiLineLabel) - g.getFontMetrics().getHeight();
        ExDimension.drawXLabelOnAt(g, s, i, (j - l - DASHEXTENT) - DASHOFFSET, style.bMultiLineLabel);
      }
    }
  }

  /**
   * Draws the title in a bold variant of the current font, outside the labels by the maxWidth or
   * maxHeight offset and centred on the middle of dim.bounds. The caller's font is restored
   * afterwards.
   */
  private void drawTitle(Graphics g) {
    if(title == null || title.length() == 0)
      return;
    int i = maxWidth(g);
    int j = maxHeight(g);
    Font font = g.getFont();
    g.setFont(getBoldFont(font));
    FontMetrics fontmetrics = g.getFontMetrics();
    int k = ExStringMeasure.stringWidth(fontmetrics, title);
    int l = fontmetrics.getHeight();
    int center = dim.bounds.x + dim.bounds.width / 2;
    switch(orientation) {
    case TOP:
      g.drawString(title, center - k / 2, dim.bounds.y - j + l);
      break;

    case LEFT:
      drawVString(g, title, dim.bounds.y - i, center - k / 2, false);
      break;

    case RIGHT:
      drawVString(g, title, (dim.bounds.y + i) - l, center - k / 2, false);
      break;

    case BOTTOM:
      g.drawString(title, center - k / 2, dim.bounds.y + j);
      break;
    }
    g.setFont(font);
  }

  /**
   * Returns the 3D wall of this axis. polygon is the side face, spanning the depth offset and the
   * view height; polygon1 is the top face, spanning the depth offset and the view width. Each is
   * shifted to the bottom or right edge as needed, and an unknown orientation returns null.
   */
  public final Polygon getBoundingPolygon() {
    int i = chart.GetZExtentX();
    int j = chart.GetZExtentY();
    ExPolygon polygon = (new ExPolygon()).append(0, 0).append(i, -j).append(i, chart.viewBounds.height - j).append(0, chart.viewBounds.height).translated(chart.viewBounds.x, chart.viewBounds.y);
    ExPolygon polygon1 = (new ExPolygon()).append(0, 0).append(i, -j).append(chart.viewBounds.width + i, -j).append(chart.viewBounds.width, 0).translated(chart.viewBounds.x, chart.viewBounds.y);
    switch(orientation) {
    case TOP:
      return polygon1;

    case LEFT:
      return polygon;

    case BOTTOM:
      return polygon1.translated(0, chart.viewBounds.height);

    case RIGHT:
      return polygon.translated(chart.viewBounds.width, 0);
    }
    return null;
  }

  private ExRectangle getBounds() {
    return getBounds(chart.viewBounds);
  }

  /**
   * Orients the rectangle for the dimension. After the first Y flip, vertical axes are rotated,
   * RIGHT and TOP (2 bit clear) flip Y back, and bIsReversed mirrors X.
   */
  private ExRectangle getBounds(Rectangle rectangle) {
    ExRectangle exRectangle = new ExRectangle(rectangle);
    exRectangle.reverseY();
    if((orientation & 1) != 0)
      exRectangle.rotated();
    if((orientation & 2) == 0)
      exRectangle.reverseY();
    if(bIsReversed)
      exRectangle.reverseX();
    return exRectangle;
  }

  /**
   * Space taken by rotated or vertical-axis labels: tick, gap, widest label and title height, or 0
   * when the axis is hidden.
   */
  public int maxWidth(Graphics g) {
    return !style.bIsVisible ? 0 : DASHEXTENT + DASHOFFSET + ExStringMeasure.maxWidth(g.getFontMetrics(), dim.labelArray, style.bMultiLineLabel) + getTitleHeight(g);
  }

  /**
   * Without ExGraphicsInterface, the title is drawn as a rotated image at (i, j).
   */
  private void drawVString(Graphics g, String s, int i, int j, boolean multiLine) {
    if(g instanceof ExGraphicsInterface) {
      ((ExGraphicsInterface)g).drawStringV(s, i, j, multiLine);
    } else {
      g.drawImage(chart.buildRotatedImage(title, g.getFont()), i, j, null);
    }
  }

  /**
   * Returns d unchanged; FORMAT passes every value through it before formatting.
   */
  public double ROUND(double d) {
    return d;
  }

  /**
   * Re-maps the dimension to the current viewBounds. Horizontal axes keep rotation once it is set
   * (|=), and vertical axes never rotate labels.
   */
  public void Map(Graphics g) {
    dim.map(getBounds());
    if((orientation & 1) == 0)
      bLabelsRotated |= dim.isLabelRotated(g.getFontMetrics(), style.bMultiLineLabel);
    else
      bLabelsRotated = false;
  }

  public ExChartAxis(ExDiagramChart chart, ExAxisStyle style, String s, int orientation, boolean bIsGridVisible, boolean bIsReversed) {
    bLabelsRotated = false;
    this.chart = chart;
    this.bIsReversed = bIsReversed;
    this.bIsGridVisible = bIsGridVisible;
    this.orientation = orientation;
    this.style = style;
    // A non-empty style.title takes precedence over the passed s.
    title = style.title == null || style.title.length() <= 0 ? s : style.title;
  }

  /**
   * Only the default decoration draws the line. Vertical axes swap x and y because their bounds
   * are rotated.
   */
  public void drawAxisLine(Graphics g) {
    if(style.axisDecoration != ExAxisStyle.LF_DEFAULT)
      return;
    if((orientation & 1) == 0)
      g.drawLine(dim.bounds.x, dim.bounds.y, dim.bounds.x + dim.bounds.width, dim.bounds.y);
    else
      g.drawLine(dim.bounds.y, dim.bounds.x, dim.bounds.y, dim.bounds.x + dim.bounds.width);
  }

  /**
   * Draws a dotted line from the front point back by the depth offset, then along the back wall by
   * (k, l), and restores the caller's colour.
   */
  public void DrawGridLine(Graphics g, int i, int j, int k, int l) {
    Color color = g.getColor();
    g.setColor(chart.styles.gridColor);
    int zx = chart.GetZExtentX();
    int zy = chart.GetZExtentY();
    chart.drawDottedLine(g, i, j, i + zx, j - zy);
    chart.drawDottedLine(g, i + zx, j - zy, (i + zx) + k, (j - zy) + l);
    g.setColor(color);
  }

  /**
   * Tick to the right of the axis, with the label starting DASHEXTENT + DASHOFFSET beyond it.
   */
  private final void DrawR(Graphics g, String s, int i, int j, int k) {
    if(s != null && s.length() > 0) {
      switch(style.axisDecoration) {
      default:
        g.drawLine(i, j, i + DASHEXTENT, j);
        break;

      case ExAxisStyle.LF_CIRCLES:
        fillOval(g, i, j, k);
        break;
      }
      ExDimension.drawYLabelOnAt(g, s, i + DASHEXTENT + DASHOFFSET, j, false, style.bMultiLineLabel);
    }
  }

  /**
   * Mutates rectangle: the origin moves by left and top, and the size shrinks by both sides of
   * each pair.
   */
  private static void insetRectBy(Rectangle rectangle, Insets insets) {
    rectangle.x += insets.left;
    rectangle.y += insets.top;
    rectangle.width -= insets.left + insets.right;
    rectangle.height -= insets.top + insets.bottom;
  }

  private Font getBoldFont(Font font) {
    // Font.BOLD is added to the existing style.
    return new Font(font.getName(), font.getStyle() | Font.BOLD, font.getSize());
  }

  public boolean initialized() {
    return dim != null;
  }

  /**
   * Puts i on this axis's side only, after subtracting the depth offset where the 3D back wall
   * already extends that way. E.g. RIGHT with GetZExtentX 10 and i 30 gives a right inset of 20,
   * and the result never drops below 0.
   */
  private Insets newInsets(int i) {
    int j = chart.GetZExtentX();
    int k = chart.GetZExtentY();
    // the depth offset already covers part of the space on that side
    if(orientation == RIGHT && j > 0)
      i = Math.max(0, i - j);
    if(orientation == LEFT && j < 0)
      i = Math.max(0, i + j);
    if(orientation == BOTTOM && k < 0)
      i = Math.max(0, i + k);
    if(orientation == TOP && k > 0)
      i = Math.max(0, i - k);
    Insets insets = new Insets(0, 0, 0, 0);
    switch(orientation) {
    default:
      break;

    case LEFT:
      insets.left = i;
      break;

    case RIGHT:
      insets.right = i;
      break;

    case TOP:
      insets.top = i;
      break;

    case BOTTOM:
      insets.bottom = i;
      break;
    }
    return insets;
  }

  public ExDimension getDimension() {
    return dim;
  }

  /**
   * Space needed across the axis: tick, gap, title and the tallest label, or the widest label for
   * horizontal axes whose labels must rotate. Maps the dimension first if it has no bounds yet.
   */
  public int maxHeight(Graphics g) {
    FontMetrics fontmetrics = g.getFontMetrics();
    if(dim.bounds == null)
      dim.map(getBounds());
    return !style.bIsVisible ? 0 : DASHEXTENT + DASHOFFSET + getTitleHeight(g) + ((orientation & 1) == 0 && dim.isLabelRotated(fontmetrics, style.bMultiLineLabel) ? ExStringMeasure.maxWidth(fontmetrics, dim.labelArray, style.bMultiLineLabel) : ExStringMeasure.maxHeight(fontmetrics, dim.labelArray, style.bMultiLineLabel));
  }

  private int getTitleHeight(Graphics g) {
    return title == null || title.length() <= 0 ? 0 : getTitleHeight(g.getFontMetrics(getBoldFont(g.getFont())));
  }

  /**
   * TITLESPACE plus one line height of the given metrics, or 0 without a title.
   */
  private int getTitleHeight(FontMetrics fontmetrics) {
    return title == null || title.length() <= 0 ? 0 : TITLESPACE + fontmetrics.getHeight();
  }

  /**
   * Room for a value axis's end labels where they overhang the axis ends, less what the margin
   * already gives. Horizontal axes use half the width of the first and last labels plus 1, picked
   * by the sign of bounds.width so a reversed axis swaps them. Vertical axes use half a font
   * height at the top and a quarter at the bottom. Other dimensions get no insets.
   */
  private Insets newInsets(FontMetrics fontmetrics, Rectangle rectangle) {
    if(!dim.isValueDimension()) {
      return new Insets(0, 0, 0, 0);
    }
    int i = fontmetrics.getHeight() / 2;
    int j = fontmetrics.getHeight() / 2;
    switch(orientation) {
    case TOP:
    case BOTTOM:
      if(!bLabelsRotated) {
        String left = dim.bounds.width <= 0 ? dim.labelArray[dim.labelArray.length - 1] : dim.labelArray[0];
        String right = dim.bounds.width >= 0 ? dim.labelArray[dim.labelArray.length - 1] : dim.labelArray[0];
        i = ExStringMeasure.stringWidth(fontmetrics, left) / 2 + 1;
        j = ExStringMeasure.stringWidth(fontmetrics, right) / 2 + 1;
      }
      // Subtracts the existing left margin rect.x and the right margin (chart width - rect.width -
      // rect.x); e.g. an overhang of 20 with rect.x 12 leaves a left inset of 8.
      i -= rectangle.x;
      j -= chart.getBounds().width - rectangle.width - rectangle.x;
      return new Insets(0, Math.max(0, i), 0, Math.max(0, j));

    case LEFT:
    case RIGHT:
      i -= rectangle.y;
      j /= 2;
      break;

    default:
      return new Insets(0, 0, 0, 0);
    }
    j -= chart.getBounds().height - rectangle.height - rectangle.y;
    return new Insets(Math.max(0, i), 0, Math.max(0, j), 0);
  }

  public String FORMAT(double d) {
    return style.labelFormat.getFormatInstance().format(ROUND(d));
  }

  /**
   * Completes the zero polyline into a parallelogram whose fourth point is p0 + p2 - p1. E.g. LEFT
   * with p0 (x, k), p1 (x+w, k) and p2 (x+w+i, k-j) adds (x+i, k-j).
   */
  public void drawZeroPlane(Graphics g) {
    ExPolygon polygon = getZeroLine();
    if(polygon != null && polygon.npoints == 3)
      g.drawPolygon(polygon.append((polygon.xpoints[0] + polygon.xpoints[2]) - polygon.xpoints[1], (polygon.ypoints[0] + polygon.ypoints[2]) - polygon.ypoints[1]));
  }

  /**
   * Formats the value that the scale dimension gives for i; group axes return the text ERROR.
   */
  public String FORMAT(int i) {
    if(dim.isGroupDimension())
      return "ERROR";
    else
      return FORMAT(getScaleDimension().getValue(i));
  }

  /**
   * Left counterpart of DrawR: the tick points left, and the label ends DASHEXTENT + DASHOFFSET
   * left of the axis.
   */
  private final void DrawL(Graphics g, String s, int i, int j, int k) {
    if(s != null && s.length() > 0) {
      switch(style.axisDecoration) {
      default:
        g.drawLine(i - DASHEXTENT, j, i, j);
        break;

      case ExAxisStyle.LF_CIRCLES:
        fillOval(g, i, j, k);
        break;
      }
      ExDimension.drawYLabelOnAt(g, s, (i - DASHEXTENT) - DASHOFFSET, j, true, style.bMultiLineLabel);
    }
  }

  /**
   * Two-pass layout that must run after initialize. It maps to the full view, then to a trial
   * rectangle inset by the label space.
   */
  public void reserveSpace(Graphics g) {
    FontMetrics fontmetrics = g.getFontMetrics();
    dim.map(getBounds());
    bLabelsRotated = dim.isLabelRotated(fontmetrics, style.bMultiLineLabel);
    ExRectangle rectangle = new ExRectangle(chart.viewBounds);
    insetRectBy(rectangle, newInsets(maxHeight(g)));
    insetRectBy(rectangle, newInsets(fontmetrics, rectangle));
    dim.map(getBounds(rectangle));
    // If the narrower trial axis now forces rotation, the real reservation uses maxWidth, the
    // label length, instead of maxHeight.
    if(!bLabelsRotated && dim.isLabelRotated(fontmetrics, style.bMultiLineLabel)) {
      bLabelsRotated = true;
      reserveSpace(maxWidth(g), fontmetrics);
    } else {
      reserveSpace(maxHeight(g), fontmetrics);
    }
  }

}
