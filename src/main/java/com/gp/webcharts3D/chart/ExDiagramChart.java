package com.gp.webcharts3D.chart;

import com.gp.webcharts3D.ChartMenu;
import com.gp.webcharts3D.awt.ExCircle;
import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.awt.ExPoint;
import com.gp.webcharts3D.awt.ExPolygon;
import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.awt.ExShape;
import com.gp.webcharts3D.event.ExItemSelectedEvent;
import com.gp.webcharts3D.event.ExItemSelectedListener;
import com.gp.webcharts3D.model.ExChartStyle;
import com.gp.webcharts3D.model.ExContents;
import com.gp.webcharts3D.model.ExDiagramInterface;
import com.gp.webcharts3D.model.ExElementStyle;
import com.gp.webcharts3D.util.ExNumberFormat;
import com.gp.webcharts3D.util.ExRotateFilter;
import com.gp.webcharts3D.util.ExStringMeasure;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Base of every chart component. It holds the styles and the contents and shows the contents
 * through a view: rows and columns swap when styles.isTransposed, and the columns of the view are
 * the window styles.scrollOrigin/scrollExtent (as ScrollApplet counts them). Row and column
 * indices of the chart methods are view indices; the ExDiagramInterface methods use contents
 * indices. paint calls draw (through an off-screen image when styles.bIsCached), which paints the
 * frame (background, border, vertical title, legend) and leaves the plot area in viewBounds for
 * the subclass. The mouse shows tooltips (findElement, getTags) and selects elements.
 */
public class ExDiagramChart extends Canvas implements ExDiagramInterface
{
  public ExChartStyle styles;

  /** Empty until data are set: the applet reads labels and the value format before any arrive. */
  protected ExContents contents = new ExContents("<xml/>", new ExNumberFormat(4));

  /** Plot area left by draw, in component pixels; null before the first draw. */
  public Rectangle viewBounds;

  /** Selected view row and column, -1 for none; -1 too for a selected column out of view. */
  public int rowSelectionIndex = -1;

  public int colSelectionIndex = -1;

  /**
   * The selected column of all view columns, which stays on its cell when the view scrolls, and
   * the scroll start and view column it was last shown at (see followSelection).
   */
  private int selectedCol = -1, shownStart, shownCol = -1;

  /** Error text shown instead of the chart; tooltips are suppressed while it is set. */
  public String message;

  /** The tooltip image and where it was last drawn (null when none is shown). */
  protected Image tag;

  protected Point tagAt;

  protected Image backgroundImage;

  protected ExRotateFilter rotator;

  private transient Image zBuffer;

  private Vector listeners = new Vector();

  /** Series colours, cycled by index. */
  protected static final Color[] PALETTE = {
    new Color(0x3060c0), new Color(0xd03020), new Color(0x30a040), new Color(0xf09020),
    new Color(0x8040b0), new Color(0x20a0b0), new Color(0xc0b020), new Color(0x905030),
    new Color(0xe070b0), new Color(0x607080), new Color(0x90c040), new Color(0x4090e0)
  };

  public ExDiagramChart()
  {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  // ---------------------------------------------------------------- helpers

  /** The smaller of a and b; a NaN operand is ignored (NaN only when both are). */
  public static double MIN(double a, double b)
  {
    return Double.isNaN(a) ? b : Double.isNaN(b) ? a : Math.min(a, b);
  }

  public static double MAX(double a, double b)
  {
    return Double.isNaN(a) ? b : Double.isNaN(b) ? a : Math.max(a, b);
  }

  /** An angle in radians brought into one turn. */
  public static double normalized(double angle)
  {
    return ExRectangle.normalizedAngle(angle);
  }

  public RuntimeException internalErrorException()
  {
    return new IllegalStateException("Internal error in " + getClass().getName());
  }

  // ---------------------------------------------------------------- styles and contents

  public ExChartStyle getStyles()
  {
    return styles;
  }

  public void setStyles(ExChartStyle styles)
  {
    this.styles = styles;
    if (styles.font != null)
      setFont(styles.font.getFont());
    tag = null;
    tagAt = null;
    refreshZBuffer();
    repaint();
  }

  public ExContents getContents()
  {
    return contents;
  }

  public void setContents(ExContents contents)
  {
    this.contents = contents;
    refresh();
  }

  public void setSampleContents()
  {
    setContents(ExContents.getSampleContents());
  }

  public String getTableXmlContents()
  {
    return contents.getXmlContents();
  }

  /** Number of view columns before the scroll window is applied. */
  private int allColCount()
  {
    if (contents == null)
      return 0;
    return styles.isTransposed ? contents.rowCount() : contents.colCount();
  }

  /** The label of column c of all view columns; an unlabelled column gets its number. */
  private String allColLabel(int c)
  {
    String label = styles.isTransposed ? contents.getRowLabelAt(c) : contents.getColLabelAt(c);
    return label == null || label.length() == 0 ? String.valueOf(c + 1) : label;
  }

  /** First contents column (row when transposed) of the scroll window. */
  protected int scrollStart()
  {
    int count = allColCount();
    if (styles.scrollExtent <= 0 || count <= 0)
      return 0;
    int v = Math.min(styles.scrollExtent, count);
    if (styles.scrollOrigin >= 0)
      return Math.max(0, Math.min(styles.scrollOrigin, count - v));
    return Math.max(-count, Math.min(styles.scrollOrigin, -v)) + count;
  }

  public int getRowCount()
  {
    if (contents == null)
      return 0;
    return styles.isTransposed ? contents.colCount() : contents.rowCount();
  }

  public int getColCount()
  {
    int count = allColCount();
    return styles.scrollExtent > 0 ? Math.min(styles.scrollExtent, count) : count;
  }

  /** Contents row of the view cell (row, col); -1 stays -1. */
  protected int contentsRow(int row, int col)
  {
    if (styles.isTransposed)
      return col < 0 ? -1 : col + scrollStart();
    return row;
  }

  protected int contentsCol(int row, int col)
  {
    if (styles.isTransposed)
      return row;
    return col < 0 ? -1 : col + scrollStart();
  }

  /** The cell value; NaN for an empty or text cell and outside the view. */
  public double valueAt(int row, int col)
  {
    if (row < 0 || col < 0 || row >= getRowCount() || col >= getColCount())
      return Double.NaN;
    Object v = contents.valueAt(contentsRow(row, col), contentsCol(row, col));
    return v instanceof Number ? ((Number)v).doubleValue() : Double.NaN;
  }

  /** The label of a view row, "" when it has none or lies outside the view. */
  public String getRowLabelAt(int row)
  {
    if (row < 0 || row >= getRowCount())
      return "";
    return styles.isTransposed ? contents.getColLabelAt(row) : contents.getRowLabelAt(row);
  }

  /**
   * The label of a view column; null outside the view. The x axis places columns by label, so an
   * unlabelled column gets its number.
   */
  public String getColLabelAt(int col)
  {
    if (col < 0 || col >= getColCount())
      return null;
    return allColLabel(col + scrollStart());
  }

  public String[] getRowLabels()
  {
    String[] labels = new String[getRowCount()];
    for (int i = 0; i < labels.length; i++)
      labels[i] = getRowLabelAt(i);
    return labels;
  }

  public String[] getColLabels()
  {
    String[] labels = new String[getColCount()];
    for (int i = 0; i < labels.length; i++)
      labels[i] = getColLabelAt(i);
    return labels;
  }

  public boolean hasColLabels()
  {
    if (contents == null)
      return false;
    return styles.isTransposed ? contents.hasRowLabels() : contents.hasColLabels();
  }

  public String getRowTitle()
  {
    if (contents == null)
      return "";
    return styles.isTransposed ? contents.getColTitle() : contents.getRowTitle();
  }

  public String getColTitle()
  {
    if (contents == null)
      return "";
    return styles.isTransposed ? contents.getRowTitle() : contents.getColTitle();
  }

  public String getValTitle()
  {
    return contents == null ? "" : contents.getValTitle();
  }

  public String xLabelFormat(double value)
  {
    return styles.xAxis.labelFormat.format(value);
  }

  public String yLabelFormat(double value)
  {
    return styles.yAxis.labelFormat.format(value);
  }

  // ---------------------------------------------------------------- selection

  public int getRowSelection()
  {
    return rowSelectionIndex;
  }

  public int getColSelection()
  {
    return colSelectionIndex;
  }

  /**
   * Takes a view column selected since the last call at the scroll start it was shown at, drops a
   * selection at or past the counts, and shows the selected column in the current view.
   */
  private void followSelection()
  {
    if (styles == null)
      return;
    if (colSelectionIndex != shownCol)
      selectedCol = colSelectionIndex < 0 ? -1 : colSelectionIndex + shownStart;
    if (selectedCol >= allColCount())
      selectedCol = -1;
    if (rowSelectionIndex >= getRowCount())
      rowSelectionIndex = -1;
    shownStart = scrollStart();
    int col = selectedCol < 0 ? -1 : selectedCol - shownStart;
    colSelectionIndex = shownCol = col < getColCount() ? Math.max(-1, col) : -1;
  }

  public int getContentsRowSelection()
  {
    followSelection();
    return styles.isTransposed ? selectedCol : rowSelectionIndex;
  }

  public int getContentsColSelection()
  {
    followSelection();
    return styles.isTransposed ? rowSelectionIndex : selectedCol;
  }

  public void setContentsRowSelection(int row)
  {
    followSelection();
    if (styles.isTransposed)
      selectedCol = row;
    else
      rowSelectionIndex = row;
    refresh();
  }

  public void setContentsColSelection(int col)
  {
    followSelection();
    if (styles.isTransposed)
      rowSelectionIndex = col;
    else
      selectedCol = col;
    refresh();
  }

  /** Label of the selected view row (the chart's own rows; ScrollApplet swaps when transposed). */
  public Vector selectedRowLabels()
  {
    Vector v = new Vector();
    if (rowSelectionIndex >= 0 && rowSelectionIndex < getRowCount())
      v.addElement(getRowLabelAt(rowSelectionIndex));
    return v;
  }

  public Vector selectedColLabels()
  {
    Vector v = new Vector();
    followSelection();
    if (selectedCol >= 0)
      v.addElement(allColLabel(selectedCol));
    return v;
  }

  /** The labels of the selected row and column, null when nothing is selected. */
  public Object[] getSelectedObjects()
  {
    Vector v = selectedRowLabels();
    Vector c = selectedColLabels();
    for (int i = 0; i < c.size(); i++)
      v.addElement(c.elementAt(i));
    if (v.isEmpty())
      return null;
    Object[] a = new Object[v.size()];
    v.copyInto(a);
    return a;
  }

  public void addExItemSelectedListener(ExItemSelectedListener l)
  {
    if (!listeners.contains(l))
      listeners.addElement(l);
  }

  public void removeExItemSelectedListener(ExItemSelectedListener l)
  {
    listeners.removeElement(l);
  }

  /** Tells the listeners that the view cell (row, col) was clicked; col or row may be -1. */
  public void triggerIndexSelectedEvent(int row, int col)
  {
    int id = col < 0 ? ExItemSelectedEvent.ROW_CLICKED : row < 0 ? ExItemSelectedEvent.COL_CLICKED : ExItemSelectedEvent.CELL_CLICKED;
    fire(id, contentsRow(row, col), contentsCol(row, col));
  }

  public void fire(int id, int row, int col)
  {
    ExItemSelectedEvent e = new ExItemSelectedEvent(this, id, row, col);
    Vector v = (Vector)listeners.clone();
    for (int i = 0; i < v.size(); i++)
      ((ExItemSelectedListener)v.elementAt(i)).itemStateChanged(e);
  }

  // ---------------------------------------------------------------- ExDiagramInterface rest

  public void setRotator(ExRotateFilter rotator)
  {
    this.rotator = rotator;
  }

  public ExRotateFilter getRotator()
  {
    if (rotator == null)
      rotator = new ExRotateFilter(this);
    return rotator;
  }

  public void setBackgroundImage(Image image)
  {
    backgroundImage = image;
    refresh();
  }

  public ChartMenu getPopup()
  {
    return null;
  }

  public boolean isChart()
  {
    return true;
  }

  public boolean isTable()
  {
    return false;
  }

  public boolean needsContentScrollbar()
  {
    return true;
  }

  /** The chart frame has no clickable areas; subclasses add one per element. */
  public void buildImageMap(ExImageMap map)
  {
  }

  public void refresh()
  {
    followSelection();
    tagAt = null;
    refreshZBuffer();
    repaint(0);
  }

  /** Drops the cached drawing, so the next paint draws anew. */
  public void refreshZBuffer()
  {
    zBuffer = null;
  }

  public void updateOnCellChanged(int row, int col)
  {
    refresh();
  }

  public void updateOnRowChanged(int row)
  {
    refresh();
  }

  public void updateOnColChanged(int col)
  {
    refresh();
  }

  public void updateOnRowInserted(int row)
  {
    int sel = getContentsRowSelection();
    if (sel >= row)
      setContentsRowSelection(sel + 1);
    refresh();
  }

  public void updateOnColInserted(int col)
  {
    int sel = getContentsColSelection();
    if (sel >= col)
      setContentsColSelection(sel + 1);
    refresh();
  }

  public void updateOnRowDeleted(int row)
  {
    int sel = getContentsRowSelection();
    if (sel == row)
      setContentsRowSelection(-1);
    else if (sel > row)
      setContentsRowSelection(sel - 1);
    refresh();
  }

  public void updateOnColDeleted(int col)
  {
    int sel = getContentsColSelection();
    if (sel == col)
      setContentsColSelection(-1);
    else if (sel > col)
      setContentsColSelection(sel - 1);
    refresh();
  }

  public void updateOnRowLabelChanged(int row)
  {
    refresh();
  }

  public void updateOnColLabelChanged(int col)
  {
    refresh();
  }

  // ---------------------------------------------------------------- colours and markers

  /** Text and outline colour: the style's foreground, else the component's, else black. */
  public Color getForeground()
  {
    if (styles != null && styles.foreground != null)
      return styles.foreground;
    Color c = super.getForeground();
    return c == null ? Color.black : c;
  }

  /** Colour of series index (a row, or a column for pies and dials): the element style's, else the palette's. */
  public Color diagramForeColorAt(int index)
  {
    ExElementStyle es = index < 0 ? null : styles.getStyleAt(index);
    if (es != null && es.foreColor != null)
      return es.foreColor;
    return PALETTE[Math.abs(index) % PALETTE.length];
  }

  /** The one colour of a chart that does not tell its series apart. */
  public Color diagramForeColor()
  {
    return styles.foreColor != null ? styles.foreColor : PALETTE[0];
  }

  public Color diagramSelectionForeColor()
  {
    return styles.selectionForeColor != null ? styles.selectionForeColor : Color.yellow;
  }

  public ExShape getMarkerShape(ExPoint p, int row)
  {
    return getMarkerShape((int)Math.round(p.x), (int)Math.round(p.y), row);
  }

  /**
   * The marker of row centred on (x, y), styles.markerSize pixels wide: the element style's
   * markerStyle (0 rectangle, 1 triangle, 2 romb, 3 circle, 4 letter x, 5 cross, 6 snow,
   * 7 rotated cross, 8 none), or by default one per row in that order.
   */
  public ExShape getMarkerShape(int x, int y, int row)
  {
    int type = styles.getStyleAt(row).markerStyle;
    if (type < 0)
      type = row % 8;
    int r = Math.max(1, styles.markerSize / 2);
    switch (type)
    {
    case 0:
      return new ExRectangle(x - r, y - r, 2 * r, 2 * r);
    case 1:
      return new ExPolygon().append(x, y - r).append(x + r, y + r).append(x - r, y + r);
    case 2:
      return new ExPolygon().append(x, y - r).append(x + r, y).append(x, y + r).append(x - r, y);
    case 3:
      return new ExCircle(x, y, r);
    case 4:
      return cross(x, y, r, Math.max(1, r / 4), Math.PI / 4);
    case 5:
      return cross(x, y, r, Math.max(1, r / 3), 0);
    case 6:
      // an eight-pointed star
      ExPolygon star = new ExPolygon();
      for (int i = 0; i < 16; i++)
      {
        double a = i * Math.PI / 8, d = (i & 1) == 0 ? r : r / 3.;
        star.append(x + d * Math.cos(a), y - d * Math.sin(a));
      }
      return star;
    case 7:
      return cross(x, y, r, Math.max(1, r / 2), Math.PI / 4);
    default:
      return new ExPolygon();
    }
  }

  /** A cross of arms r long and 2t wide, turned by angle. */
  private static ExPolygon cross(int x, int y, int r, int t, double angle)
  {
    int[][] p = {{-t, -r}, {t, -r}, {t, -t}, {r, -t}, {r, t}, {t, t}, {t, r}, {-t, r}, {-t, t}, {-r, t}, {-r, -t}, {-t, -t}};
    double c = Math.cos(angle), s = Math.sin(angle);
    ExPolygon poly = new ExPolygon();
    for (int i = 0; i < p.length; i++)
      poly.append(x + p[i][0] * c - p[i][1] * s, y + p[i][0] * s + p[i][1] * c);
    return poly;
  }

  // ---------------------------------------------------------------- drawing

  /** Pixel offset of the back of the plot; 0 for flat charts. */
  public int GetZExtentX()
  {
    return 0;
  }

  public int GetZExtentY()
  {
    return 0;
  }

  public void update(Graphics g)
  {
    paint(g);
  }

  public synchronized void paint(Graphics g)
  {
    int w = getBounds().width, h = getBounds().height;
    if (styles == null || w <= 0 || h <= 0)
      return;
    if (styles.bIsCached)
    {
      if (zBuffer == null || zBuffer.getWidth(this) != w || zBuffer.getHeight(this) != h)
      {
        zBuffer = createImage(w, h);
        if (zBuffer == null)
          zBuffer = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics zg = zBuffer.getGraphics();
        drawSafely(zg);
        zg.dispose();
      }
      g.drawImage(zBuffer, 0, 0, this);
    } else
      drawSafely(g);
  }

  /** Draws; an error is shown as the message instead of the chart. */
  private void drawSafely(Graphics g)
  {
    message = null;
    try
    {
      draw(g);
    } catch (RuntimeException e)
    {
      message = e.toString();
      g.setColor(Color.white);
      g.fillRect(0, 0, getBounds().width, getBounds().height);
      g.setColor(Color.red);
      ExStringMeasure.DrawString(g, message, 4, g.getFontMetrics().getHeight(), getBounds().width - 8);
    }
  }

  /**
   * Paints the frame: background colour and image, border, the vertical value title and the
   * legend, and leaves the plot area in viewBounds.
   */
  public void draw(Graphics g)
  {
    int w = getBounds().width, h = getBounds().height;
    if (styles.font != null)
      g.setFont(styles.font.getFont());
    else if (getFont() != null)
      g.setFont(getFont());
    g.setColor(styles.background != null ? styles.background : getBackground() != null ? getBackground() : Color.white);
    g.fillRect(0, 0, w, h);
    if (backgroundImage != null)
      g.drawImage(backgroundImage, 0, 0, w, h, this);
    g.setColor(getForeground());
    if (styles.hasBorder)
      g.drawRect(0, 0, w - 1, h - 1);
    viewBounds = new Rectangle(4, 4, w - 8, h - 8);
    drawVTitle(g, getValTitle());
    if (showChartLegend())
      viewBounds.width -= drawChartLegend(g);
    g.setColor(getForeground());
  }

  /** Draws title turned upwards at the left of the plot area and takes its room. */
  protected void drawVTitle(Graphics g, String title)
  {
    if (title == null || title.length() == 0)
      return;
    Image image = buildRotatedImage(title, g.getFont());
    int iw = image.getWidth(this), ih = image.getHeight(this);
    g.drawImage(image, viewBounds.x, viewBounds.y + (viewBounds.height - ih) / 2, this);
    viewBounds.x += iw + 4;
    viewBounds.width -= iw + 4;
  }

  /** Whether draw shows the series legend; charts that draw their own legend keep the default false. */
  protected boolean showChartLegend()
  {
    return false;
  }

  /** The legend texts, one per series colour index. */
  protected String[] getLegendLabels()
  {
    return getRowLabels();
  }

  /** The legend's heading: the title of what its labels name. */
  protected String getLegendTitle()
  {
    return getRowTitle();
  }

  /**
   * Draws the legend (a heading from getLegendTitle, then a colour box and label per series) at
   * the right of the plot area and returns the width it takes.
   */
  public int drawChartLegend(Graphics g)
  {
    String[] labels = getLegendLabels();
    if (labels.length == 0)
      return 0;
    FontMetrics fm = g.getFontMetrics();
    int lh = fm.getHeight() + 2, box = fm.getAscent() * 3 / 4;
    String head = getLegendTitle();
    int heads = head == null || head.length() == 0 ? 0 : 1;
    int perCol = Math.max(1, (viewBounds.height - heads * lh) / lh);
    int cols = (labels.length + perCol - 1) / perCol;
    int colWidth = box + 6 + ExStringMeasure.maxWidth(fm, labels, false) + 8;
    int width = Math.max(cols * colWidth, heads == 0 ? 0 : ExStringMeasure.stringWidth(fm, head) + 8) + 4;
    int x0 = viewBounds.x + viewBounds.width - width + 4;
    int y0 = viewBounds.y + (viewBounds.height - (Math.min(perCol, labels.length) + heads) * lh) / 2;
    int base = (lh + fm.getAscent() - fm.getDescent()) / 2;
    g.setColor(getForeground());
    if (heads != 0)
    {
      g.drawString(head, x0, y0 + base);
      y0 += lh;
    }
    for (int i = 0; i < labels.length; i++)
    {
      int x = x0 + (i / perCol) * colWidth, y = y0 + (i % perCol) * lh;
      g.setColor(diagramForeColorAt(i));
      g.fillRect(x, y + (lh - box) / 2, box, box);
      g.setColor(getForeground());
      g.drawRect(x, y + (lh - box) / 2, box, box);
      if (labels[i] != null)
        g.drawString(labels[i], x + box + 6, y + base);
    }
    return width;
  }

  public Image buildRotatedImage(String text, Font font)
  {
    return buildRotatedImage(text, font, false);
  }

  /** An image of text turned 90 degrees (reading upwards) in the chart's foreground colour. */
  public Image buildRotatedImage(String text, Font font, boolean multiLine)
  {
    return getRotator().buildRotatedImage(this, text, font, multiLine);
  }

  /** A line of dots, every other pixel, in the current colour. */
  public void drawDottedLine(Graphics g, int x1, int y1, int x2, int y2)
  {
    int n = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
    for (int i = 0; i <= n; i += 2)
    {
      int x = n == 0 ? x1 : x1 + (x2 - x1) * i / n, y = n == 0 ? y1 : y1 + (y2 - y1) * i / n;
      g.drawLine(x, y, x, y);
    }
  }

  // ---------------------------------------------------------------- mouse and tooltips

  public boolean isRightMouseEvent(MouseEvent e)
  {
    return (e.getModifiers() & InputEvent.BUTTON3_MASK) != 0 || e.isPopupTrigger();
  }

  /** Clicks select and report the element; tooltips follow tipStyle; listeners get every event (the popup trigger too). */
  protected void processMouseEvent(MouseEvent e)
  {
    switch (e.getID())
    {
    case MouseEvent.MOUSE_PRESSED:
      requestFocus();
      if (styles.tipStyle == 1 && !isRightMouseEvent(e))
        mouseDragEventAt(e);
      break;
    case MouseEvent.MOUSE_RELEASED:
      if (styles.tipStyle == 1)
        hideActiveElements();
      break;
    case MouseEvent.MOUSE_CLICKED:
      if (!isRightMouseEvent(e))
        mouseClickedEventAt(e);
      break;
    case MouseEvent.MOUSE_EXITED:
      hideActiveElements();
      break;
    }
    super.processMouseEvent(e);
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    if (e.getID() == MouseEvent.MOUSE_MOVED)
      mouseMoveEventAt(e);
    else if (e.getID() == MouseEvent.MOUSE_DRAGGED)
      mouseDragEventAt(e);
    super.processMouseMotionEvent(e);
  }

  public void mouseMoveEventAt(MouseEvent e)
  {
    if (styles.tipStyle == 0)
      showTipAt(e.getPoint());
  }

  public void mouseDragEventAt(MouseEvent e)
  {
    if (styles.tipStyle == 1)
      showTipAt(e.getPoint());
  }

  /** Selects the element under the pointer and reports it to the listeners. */
  public void mouseClickedEventAt(MouseEvent e)
  {
    Point p = findElement(e.getPoint());
    if (p == null)
      return;
    rowSelectionIndex = p.x;
    colSelectionIndex = p.y;
    refresh();
    triggerIndexSelectedEvent(p.x, p.y);
  }

  private void showTipAt(Point pos)
  {
    Point p = findElement(pos);
    if (p == null)
      hideActiveElements();
    else
      showTagAt(getTags(p, pos), pos.x, pos.y);
  }

  /** The element (x = row, y = column) under pos after a draw, or null. */
  public Point findElement(Point pos)
  {
    return null;
  }

  /** Tooltip lines "caption\tvalue" of the element dataIndex found at pos. */
  public String[] getTags(Point dataIndex, Point pos)
  {
    return null;
  }

  /**
   * Shows tags as a tooltip near (x, y), captions in one column and values in the next, and
   * erases the previous one.
   */
  public void showTagAt(String[] tags, int x, int y)
  {
    hideActiveElements();
    if (tags == null || message != null)
      return;
    Graphics g = getGraphics();
    if (g == null)
      return;
    Font font = styles.font != null ? styles.font.getFont() : g.getFont();
    FontMetrics fm = getFontMetrics(font);
    String[] caps = new String[tags.length], vals = new String[tags.length];
    int cw = 0, vw = 0;
    for (int i = 0; i < tags.length; i++)
    {
      int t = tags[i].indexOf('\t');
      caps[i] = t < 0 ? tags[i] : tags[i].substring(0, t);
      vals[i] = t < 0 ? "" : tags[i].substring(t + 1);
      cw = Math.max(cw, fm.stringWidth(caps[i]));
      vw = Math.max(vw, fm.stringWidth(vals[i]));
    }
    int gap = cw > 0 && vw > 0 ? 6 : 0;
    int w = cw + gap + vw + 8, h = tags.length * fm.getHeight() + 4;
    if (tag == null || tag.getWidth(this) != w || tag.getHeight(this) != h)
      tag = createImage(w, h);
    if (tag == null)
    {
      g.dispose();
      return;
    }
    Graphics tg = tag.getGraphics();
    tg.setFont(font);
    tg.setColor(styles.tagColor != null ? styles.tagColor : new Color(255, 255, 225));
    tg.fillRect(0, 0, w, h);
    tg.setColor(getForeground());
    tg.drawRect(0, 0, w - 1, h - 1);
    for (int i = 0; i < tags.length; i++)
    {
      int by = 2 + i * fm.getHeight() + fm.getAscent();
      tg.drawString(caps[i], 4, by);
      tg.drawString(vals[i], 4 + cw + gap, by);
    }
    tg.dispose();
    // below right of the pointer, turned back inside the component
    int px = x + 12, py = y + 12;
    if (px + w > getBounds().width)
      px = Math.max(0, x - w - 4);
    if (py + h > getBounds().height)
      py = Math.max(0, y - h - 4);
    g.drawImage(tag, px, py, this);
    tagAt = new Point(px, py);
    g.dispose();
  }

  /** Removes the tooltip by repainting its area. */
  public void hideActiveElements()
  {
    if (tagAt == null || tag == null)
      return;
    Graphics g = getGraphics();
    if (g != null)
    {
      g.setClip(tagAt.x, tagAt.y, tag.getWidth(this), tag.getHeight(this));
      paint(g);
      g.dispose();
    }
    tagAt = null;
  }
}
