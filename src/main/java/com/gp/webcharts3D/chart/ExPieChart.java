/*
 * Draws one data row as a pie chart. draw places an optional legend beside, above or below the
 * plot and shrinks viewBounds by the space it takes. It then builds an ExPieModel over the
 * remaining area and keeps it in model, so tooltips, slice clicks, drag rotation and the image map
 * all hit-test against the last drawn layout. A mouse press on the plot stores lastMousePosition,
 * and each following drag turns styles.pieAngle by the angle swept. Tooltips come from one cached
 * tag image, repainted only when the hovered slice changes and wiped by repainting its rectangle.
 */
package com.gp.webcharts3D.chart;

import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.chart.pie.ExPieModel;
import com.gp.webcharts3D.model.ExChartStyle;
import com.gp.webcharts3D.util.ExStringMeasure;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;

/**
 * A pie chart which represents a selected row data.
 *
 */
public class ExPieChart extends ExDiagramChart {

  /**
   * Rebuilt on every draw with columns; null until the first such draw.
   */
  ExPieModel model;

  /**
   * Anchor of a drag rotation: set by a press on the plot, cleared on focus loss or a click, so a
   * drag rotates only after a fresh press.
   */
  private Point lastMousePosition;
  /**
   * Slice whose text is currently painted into the tag image; -1 until the first tooltip, so the
   * first one is always painted.
   */
  private int noteIndex=-1;

  /**
   * Gets the data model index for viewing.
   * @return the data model index used for viewing, default zero
   */
  public int getRowSelection() {
    // A negative selection (none) is mapped to row 0, so the pie always has a row to show.
    return Math.max(0,super.getRowSelection());
  }

  /**
   * Sets the selected column index.
   * @param colSelectionIndex the selected column index, -1 for none
   */
  public void setColSelection(int colSelectionIndex) {
    // Followed by refresh so the new selection shows.
    this.colSelectionIndex = colSelectionIndex;
    refresh();
  }

  public Object[] getSelectedObjects() { return null; }

  /**
   * Sets the display style of the pie plot.
   * @param styles a display style of the pie plot
   */
  public final void setStyles(ExChartStyle styles) {
    super.setStyles(styles);
    refresh();
  }

  public void mouseDragEventAt(MouseEvent e) {
    if (styles.tipStyle == 1)
      showTag(e);
  }

  protected void drawHLegend(Graphics g, boolean top) {
    FontMetrics fm = g.getFontMetrics();
    int ll = fm.getHeight() + 1; // line height
    int mlc = 0;
    for(int i = 0; i < getColCount(); i++) // find max label
      mlc = Math.max(mlc,
        ExStringMeasure.stringWidth(fm, getColLabelAt(i)) +
        ExStringMeasure.stringWidth(fm, yLabelString(i)) +
        lenW(fm) * 3/2);
    // Example: a 400 px wide view whose widest entry is 84 px gives 400/(84+16) = 4 entries per
    // line; the max below keeps at least one.
    int lc = viewBounds.width/(mlc+16); // split to lc columns
    lc = Math.max(1, lc);
    // Lines needed, rounding up: 10 columns at 4 per line give 2 + 1 = 3 lines.
    int ll2 = getColCount()/lc + ((getColCount() % lc == 0) ? 0 : 1); // lines
    while(getColCount()%lc != 0 && getColCount()/(lc-1) == ll2)
      lc--;
    // Dividing by the smaller of lc and the column count lets a few entries share the whole width
    // instead of leaving empty slots.
    int tw = viewBounds.width/Math.min(lc, getColCount()); // column width
    for(int i = 0; i < getColCount(); i++) {
      // Bottom legends are laid from the bottom edge: entry row r sits at y + height + (r - ll2) *
      // ll, so the last line starts ll above the edge.
      drawLegendAt(g, viewBounds.x + (i % lc) * tw,
        viewBounds.y + (top ? // top or bottom
        (i/lc) * ll :
        viewBounds.height + (i/lc-ll2) * ll),
        i, tw);
    }
    // The legend lines are taken from the plot area so the pie is not drawn over them; a top
    // legend also pushes the plot down.
    viewBounds.height -= ll2 * ll;
    if (top)
      viewBounds.y += ll2 * ll;
  }

  protected void drawVLegend(Graphics g, boolean left) {
    FontMetrics fm = g.getFontMetrics();
    int ll = fm.getHeight() + 1;
    // Entries per legend column: a 100 px tall view with 13 px lines holds 7, so 10 data columns
    // need 2 legend columns.
    int lc = Math.max(1, viewBounds.height/ll); // line count, at least one
    int[] cw = new int[getColCount()/lc + ((getColCount() % lc == 0) ? 0 : 1)]; // column widths

    int index = 0;
    for(int i = 0; i < cw.length; i++) {
      // Each legend column is as wide as its widest entry: label plus value plus one and a half
      // 'W' widths plus 16 px.
      cw[i] = 0;
      for(int j = 0; j < lc && index < getColCount(); j++, index++)
        cw[i] = Math.max(cw[i],
          ExStringMeasure.stringWidth(fm, getColLabelAt(index)) +
          ExStringMeasure.stringWidth(fm, yLabelString(index)) +
          lenW(fm) * 3/2 + 16);
    }

    index = 0;
    int y0 = 0;

    int x0 = viewBounds.x;

    for(int i = 0; i < cw.length; i++) {
      // All legend columns are taken from the plot width before drawing; a right legend then
      // starts where the narrowed plot ends.
      viewBounds.width -= cw[i];
    }

    if (!left)
      x0 += viewBounds.width;

    for(int i = 0; i < cw.length; i++) {
      y0 = viewBounds.y;
      // A single legend column is centred vertically on the plot; with more columns each starts at
      // the top.
      if (cw.length == 1)
        y0 += viewBounds.height/2 - getColCount() * ll/2;
      for(int j = 0; j < lc && index < getColCount(); j++, index++) {
        drawLegendAt(g, x0, y0, index, cw[i]);
        y0 += ll;
      }
      x0 += cw[i];
    }

    // A left legend moves the plot start to just past its last column.
    if (left)
      viewBounds.x = x0;
  }

  public void processFocusEvent(FocusEvent e) {
    super.processFocusEvent(e);
    // Losing focus wipes any tooltip and drops the drag anchor.
    if (e.getID() == FocusEvent.FOCUS_LOST) {
      hideTag();
      lastMousePosition = null;
    }
  }

  public void draw(Graphics g) {
    super.draw(g);

    // With no columns nothing beyond super.draw is drawn and model keeps its previous value.
    if(getColCount() == 0) return;

    if (styles.hasLegend && hasColLabels()) {
      // pieLabel 0 and 1 put the legend left or right, 2 and 3 on top or bottom; any other value
      // draws no legend.
      switch(styles.pieLabel) {
        case 0:
          drawVLegend(g, true);
          break;
        case 1:
          drawVLegend(g, false);
          break;
        case 2:
          drawHLegend(g, true);
          break;
        case 3:
          drawHLegend(g, false);
          break;
      }
    }

    g.setColor(getForeground());

    if (viewBounds == null) // if super is not drawn
      viewBounds = new Rectangle(0,0,getBounds().width,getBounds().height);

    // The model covers only the area left after the legend and reads the shown row.
    model = new ExPieModel(g, this,
      viewBounds.x, viewBounds.y,
      viewBounds.width, viewBounds.height,
      getRowSelection());
    model.draw(g);


  }

  public ExPieChart() {
    enableEvents(AWTEvent.FOCUS_EVENT_MASK);
  }

  protected void drawLegendAt(Graphics g, int x, int y, int index, int colWidth) {
    FontMetrics fm = g.getFontMetrics();
    int ll = fm.getHeight(),
      rs = ll * 3/4, al = fm.getAscent();
    g.setColor(diagramForeColorAt(index));
    // y moves from the top of the entry to the text baseline shared by both strings.
    y += al/2 + rs/2 + rs/4;
    g.fillRect(x + 2, y - al/2 - rs/2, rs, rs); // rect symbol
    g.setColor(getForeground());
    g.drawRect(x + 2, y - al/2 - rs/2, rs, rs); // rect symbol frame
    g.drawString(getColLabelAt(index), x + rs*5/3, y); // value
    // The percentage text is right-aligned in the entry, half a 'W' width from its right edge.
    g.drawString(
      yLabelString(index),
      x + colWidth -
      ExStringMeasure.stringWidth(fm, yLabelString(index)) -
      lenW(fm) / 2,
      y); // label
  }

  public void processMouseEvent(MouseEvent e) {
    if(getColCount() > 0 && viewBounds != null &&
      viewBounds.contains(e.getPoint()) && !isRightMouseEvent(e)) {
      switch (e.getID()){
        case MouseEvent.MOUSE_PRESSED:
          hideTag();
          lastMousePosition = e.getPoint();
          break;
      }
    }
    super.processMouseEvent(e);
  }


  private void showTag(MouseEvent e) {
    int x = e.getX(), y = e.getY();

    if(getColCount() == 0) return;
    Graphics g = getGraphics();
    // Without a drawn model there is nothing to hit-test; each early return releases the graphics
    // context.
    if (model == null) {
      g.dispose();
      return;
    }
    int index = model.indexAt(x, y);

    if (index == -1 || getColLabelAt(index) == null) {
      g.dispose();
      return;
    }

    int tipWidth, tipHeight;

    // The tag image is made once, sized to the widest label or value text over all columns: widest
    // text 80 px and line height 15 give markSize 30 and a 105 × 30 tag, the image one pixel
    // larger each way.
    if (tag == null) {
      FontMetrics fm = getFontMetrics(getFont());
      int wMax = 0;
      for(int i = 0; i < getColCount(); i++) {
        wMax = Math.max(
          wMax, ExStringMeasure.stringWidth(fm, getColLabelAt(i)));
        wMax = Math.max(
          wMax, ExStringMeasure.stringWidth(fm, yLabelString(i)));
      }
      int markSize = 2 * fm.getHeight();
      tipWidth = wMax + 5 + 5 + markSize/2;
      tipHeight = Math.max(markSize,10);
      tag = createImage(tipWidth + 1,tipHeight + 1);
    } else {
      tipWidth = tag.getWidth(this);
      tipHeight = tag.getHeight(this);
    }

    // Repainted only when the hovered slice changes: background, a small colour square at the top
    // left, then label and value on two lines.
    if (noteIndex != index) {
      Graphics btg = tag.getGraphics();
      noteIndex = index;
      int al = getFontMetrics(getFont()).getAscent();
      btg.setColor(styles.tagColor);
      btg.fillRect(0, 0, tipWidth - 1, tipHeight - 1);
      btg.setColor(diagramForeColorAt(index));
      btg.fillRect(tipHeight/8, tipHeight/8, tipHeight/4, tipHeight/4);
      btg.setColor(Color.black);
      btg.drawRect(0, 0, tipWidth - 1, tipHeight);
      btg.drawString(getColLabelAt(index), tipHeight/2, al);
      btg.drawString(yLabelString(index), tipHeight/2, tipHeight/2 + al);
      btg.dispose();
    }

    // The previous tag position is wiped before drawing at the new one.
    hideTag();

    if (message == null) // draw tag only if no message is shown
      g.drawImage(tag, x, y, this);

    // tagAt is recorded even when a message suppresses the tag, so hideTag repaints that area next
    // time.
    tagAt = new Point(x,y);

    g.dispose();
  }

  private int lenW(FontMetrics fm) {
    // Width of "W", used as the legend spacing unit.
    return ExStringMeasure.stringWidth(fm, "W");
  }

  public void mouseClickedEventAt(MouseEvent e) {
    if(getColCount() == 0) return;
    if (viewBounds == null) return;
    if(!viewBounds.contains(e.getPoint()) || isRightMouseEvent(e)) return;
    int index = model.indexAt(e.getX(), e.getY());

    // Clicking the selected slice again clears the selection (-1); any other slice becomes
    // selected.
    setColSelection(index == colSelectionIndex ? -1 : index);
    lastMousePosition = null;

    // Listeners get the shown row and the new column selection.
    triggerIndexSelectedEvent(getRowSelection(), getColSelection());
  }

  public void processMouseMotionEvent(MouseEvent e) {
    if(getColCount() == 0) return;
    int id = e.getID();
    // Only drags that began with a press on the plot rotate; other motion goes to super.
    if(id != MouseEvent.MOUSE_DRAGGED ||
       lastMousePosition == null) {
      super.processMouseMotionEvent(e);
      return;
    }

    // The rotation added is the difference between the model's angles for the previous and current
    // pointer points, e.g. 30 then 45 add 15 to pieAngle before normalizing.
    double oa = model.angleTo(
      lastMousePosition.x,
      lastMousePosition.y);

    double na = model.angleTo(
      e.getX(), e.getY());

    styles.pieAngle = ExRectangle.
        normalizedAngle(styles.pieAngle +
                        na - oa);
    // Advancing the anchor makes each drag step add only its own increment.
    lastMousePosition = e.getPoint();
    refresh();
  }

  public void buildImageMap(ExImageMap map) {
    super.buildImageMap(map);
    // Uses the model from the last draw, so draw must have run first.
    model.buildImageMap(map);
  }

  private void hideTag() {
    if(tagAt != null) {
      Graphics g = getGraphics();
      // Only the tag's rectangle is repainted, restoring the chart beneath it.
      g.setClip(
        tagAt.x, tagAt.y,
        tag.getWidth(this),
        tag.getHeight(this));
      paint(g); // wipe the tag out
      g.dispose();
    }
  }

  public void mouseMoveEventAt(MouseEvent e) {
    if(styles.tipStyle == 0)
      showTag(e);
  }

  /**
   * Overridden with an empty body, so calls to it draw no vertical title here.
   */
  protected void drawVTitle(Graphics g, String title) {
  }

  public double valueAt(int index) {
    // One-argument lookups read the shown row, so index is a column.
    return valueAt(getRowSelection(), index);
  }

  public String yLabelString(int index) {

    // Percentages use the sum of absolute values, skipping NaN: values 2, -2, NaN and 4 give 8, so
    // index 1 shows its value and (25%). A zero sum shows 0%.
    double sum = 0;
    for(int i = 0; i < getColCount(); i++){
      double value = valueAt(i);
      if(!Double.isNaN(value))
        sum += Math.abs(value);
    }

    return new StringBuffer()
        .append(yLabelFormat(valueAt(index)))
        .append("(").append(
            NumberFormat.getPercentInstance().
              format((sum == 0) ? 0.0 :
                     Math.abs(valueAt(index)) / sum))
        .append(")").toString();
    }
}
