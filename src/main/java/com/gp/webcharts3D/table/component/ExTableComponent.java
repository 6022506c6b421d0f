package com.gp.webcharts3D.table.component;

import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.model.ExChartStyle;
import com.gp.webcharts3D.table.ExDiagramTable;
import com.gp.webcharts3D.table.edit.ExEditorInterface;
import com.gp.webcharts3D.table.model.ExTableGUIAdaptor;
import com.gp.webcharts3D.table.view.ExRenderer;
import com.gp.webcharts3D.table.view.ExRendererPreferences;
import com.gp.webcharts3D.table.view.ExStringRenderer;
import com.gp.webcharts3D.util.ExArraySorter;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

/**
 * The grid of an ExDiagramTable: column labels on top, row labels at the left, fixedRows and
 * fixedCols frozen, the rest scrolled by row and column under the scrollbar policies. Cells are
 * painted with the colours, font and renderer guiAdaptor gives. The mouse and keys select (rows,
 * columns or cells as selectionMode says, several under multipleSelection), click labels (select,
 * notify, sort or move as onRowClick/onColClick say), resize rows and columns, and edit cells in
 * place when bIsEditable. Views may be sorted or moved, so view indices map to contents indices;
 * the selection and every report to the table use contents indices.
 */
public class ExTableComponent extends Panel implements AdjustmentListener
{
  public ExTableGUIAdaptor guiAdaptor;

  private final ExDiagramTable table;

  private static final int SB = 16;          // scrollbar thickness
  private static final int GRIP = 3;         // half width of a resize grip
  private static final Color HEADER = new Color(224, 224, 224);

  private final Scrollbar hbar = new Scrollbar(Scrollbar.HORIZONTAL);
  private final Scrollbar vbar = new Scrollbar(Scrollbar.VERTICAL);

  /** View index -> contents index. */
  private int[] rowOrder = new int[0], colOrder = new int[0];
  /** Pixel sizes per view index. */
  private int[] rowSize = new int[0], colSize = new int[0];
  /** First scrolled view row and column (the frozen ones come before). */
  private int topRow, leftCol;

  /** Selected contents rows, columns and cells (Point(col, row)). */
  private Vector selRows = new Vector(), selCols = new Vector(), selCells = new Vector();
  /** Current cell and the start of a shift range, contents indices, -1 for none. */
  private int leadRow = -1, leadCol = -1, anchorRow = -1, anchorCol = -1;

  private int sortCol = -1;
  private boolean sortAscending;

  private static final int NONE = 0, SELECT = 1, RESIZE_COL = 2, RESIZE_ROW = 3, MOVE_COL = 4, MOVE_ROW = 5;
  private int dragMode = NONE, dragIndex, dragOrigin;
  /** View index of the label a press hit (pressedCol: a column label), -1 for none. */
  private int pressedLabel = -1;
  private boolean pressedCol;

  private ExEditorInterface editor;
  private Component editorComponent;
  private int editRow, editCol;
  private final TextEditor textEditor = new TextEditor();

  private Image buffer;

  public ExTableComponent(ExDiagramTable table, ExTableGUIAdaptor guiAdaptor)
  {
    this.table = table;
    this.guiAdaptor = guiAdaptor;
    setLayout(null);
    add(hbar);
    add(vbar);
    hbar.addAdjustmentListener(this);
    vbar.addAdjustmentListener(this);
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    textEditor.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        editorKey(e);
      }
    });
    textEditor.addFocusListener(new FocusAdapter()
    {
      public void focusLost(FocusEvent e)
      {
        if (!e.isTemporary())
          commitEdit();
      }
    });
  }

  private ExChartStyle styles()
  {
    return table.getStyles();
  }

  // ---------------------------------------------------------------- view and sizes

  /** Follows the contents: view orders of the right length, sizes, scrollbars; repaints. */
  public void refresh()
  {
    int rows = table.rowCount(), cols = table.colCount();
    if (rowOrder.length != rows)
      rowOrder = identity(rows);
    if (colOrder.length != cols)
      colOrder = identity(cols);
    prune(selRows, rows);
    prune(selCols, cols);
    for (int i = selCells.size() - 1; i >= 0; i--)
    {
      Point p = (Point)selCells.elementAt(i);
      if (p.x >= cols || p.y >= rows)
        selCells.removeElementAt(i);
    }
    if (leadRow >= rows)
      leadRow = -1;
    if (leadCol >= cols)
      leadCol = -1;
    computeSizes();
    doLayout();
    repaint();
  }

  private static int[] identity(int n)
  {
    int[] a = new int[n];
    for (int i = 0; i < n; i++)
      a[i] = i;
    return a;
  }

  private static void prune(Vector v, int n)
  {
    for (int i = v.size() - 1; i >= 0; i--)
      if (((Integer)v.elementAt(i)).intValue() >= n)
        v.removeElementAt(i);
  }

  /** A contents row or column was inserted at index: later indices move up by one. */
  public void inserted(boolean rows, int index)
  {
    int[] order = rows ? rowOrder : colOrder;
    int[] a = new int[order.length + 1];
    int at = order.length;
    for (int i = 0, j = 0; i < order.length; i++)
    {
      if (order[i] == index)
        at = j;
      if (j == at)
        j++;
      a[j++] = order[i] >= index ? order[i] + 1 : order[i];
    }
    a[at] = index;
    if (rows)
      rowOrder = a;
    else
      colOrder = a;
    shift(rows, index, 1);
  }

  /**
   * A contents row or column at index is about to go (the contents still hold it, so sizes are
   * not computed anew): its view entry and selection go, later indices move down.
   */
  public void deleted(boolean rows, int index)
  {
    int[] order = rows ? rowOrder : colOrder, size = rows ? rowSize : colSize;
    int[] a = new int[Math.max(0, order.length - 1)], b = new int[a.length];
    for (int i = 0, j = 0; i < order.length; i++)
      if (order[i] != index && j < a.length)
      {
        b[j] = i < size.length ? size[i] : 0;
        a[j++] = order[i] > index ? order[i] - 1 : order[i];
      }
    if (rows)
    {
      rowOrder = a;
      rowSize = b;
    } else
    {
      colOrder = a;
      colSize = b;
    }
    if (sortCol == index && !rows)
      sortCol = -1;
    shift(rows, index, -1);
  }

  private void shift(boolean rows, int index, int delta)
  {
    Vector v = rows ? selRows : selCols;
    for (int i = v.size() - 1; i >= 0; i--)
    {
      int k = ((Integer)v.elementAt(i)).intValue();
      if (delta < 0 && k == index)
        v.removeElementAt(i);
      else if (k >= index)
        v.setElementAt(Integer.valueOf(k + delta), i);
    }
    for (int i = selCells.size() - 1; i >= 0; i--)
    {
      Point p = (Point)selCells.elementAt(i);
      int k = rows ? p.y : p.x;
      if (delta < 0 && k == index)
        selCells.removeElementAt(i);
      else if (k >= index)
        selCells.setElementAt(rows ? new Point(p.x, k + delta) : new Point(k + delta, p.y), i);
    }
    if (rows)
    {
      leadRow = shifted(leadRow, index, delta);
      anchorRow = shifted(anchorRow, index, delta);
    } else
    {
      leadCol = shifted(leadCol, index, delta);
      anchorCol = shifted(anchorCol, index, delta);
    }
  }

  private static int shifted(int k, int index, int delta)
  {
    return k < index ? k : delta < 0 && k == index ? -1 : k + delta;
  }

  public int contentsRow(int viewRow)
  {
    return rowOrder[viewRow];
  }

  public int contentsCol(int viewCol)
  {
    return colOrder[viewCol];
  }

  public int viewRowCount()
  {
    return rowOrder.length;
  }

  public int viewColCount()
  {
    return colOrder.length;
  }

  private static int viewIndex(int[] order, int index)
  {
    for (int i = 0; i < order.length; i++)
      if (order[i] == index)
        return i;
    return -1;
  }

  private Font cellFont(Font f)
  {
    if (f != null)
      return f;
    return getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12);
  }

  /**
   * Column widths and row heights: fitted to labels and cells under doAutoResize, else the style's
   * per-index sizes (defaultColWidth/defaultRowHeight where none is set); equalCols/equalRows give
   * every column (row) the same size, the widest fit or the default.
   */
  private void computeSizes()
  {
    ExChartStyle s = styles();
    int rows = rowOrder.length, cols = colOrder.length;
    colSize = new int[cols];
    rowSize = new int[rows];
    if (s.doAutoResize)
    {
      FontMetrics lfm = getFontMetrics(cellFont(null));
      for (int c = 0; c < cols; c++)
        colSize[c] = s.bShowColLabels ? guiAdaptor.getLabelRenderer(-1, c).preferredSize(table.getColLabelAt(colOrder[c]), lfm).width + 1 : 0;
      for (int r = 0; r < rows; r++)
        rowSize[r] = s.bShowRowLabels ? guiAdaptor.getLabelRenderer(r, -1).preferredSize(table.getRowLabelAt(rowOrder[r]), lfm).height + 1 : 0;
      for (int r = 0; r < rows; r++)
        for (int c = 0; c < cols; c++)
        {
          int row = rowOrder[r], col = colOrder[c];
          FontMetrics fm = getFontMetrics(cellFont(guiAdaptor.fontAt(table, row, col, false)));
          Dimension d = guiAdaptor.rendererAt(table, row, col).preferredSize(table.valueAt(row, col), fm);
          colSize[c] = Math.max(colSize[c], d.width + 1);
          rowSize[r] = Math.max(rowSize[r], d.height + 1);
        }
    } else
    {
      for (int c = 0; c < cols; c++)
        colSize[c] = s.equalCols ? s.defaultColWidth : s.getColWidth(colOrder[c]);
      for (int r = 0; r < rows; r++)
        rowSize[r] = s.equalRows ? s.defaultRowHeight : s.getRowHeight(rowOrder[r]);
    }
    equalize(colSize, s.equalCols);
    equalize(rowSize, s.equalRows);
  }

  private static void equalize(int[] size, boolean equal)
  {
    int max = 0;
    for (int i = 0; i < size.length; i++)
      max = Math.max(max, size[i]);
    for (int i = 0; i < size.length; i++)
      size[i] = equal ? max : Math.max(size[i], 2);
  }

  private int headerWidth()
  {
    return styles().bShowRowLabels ? styles().rowLabelWidth : 0;
  }

  private int headerHeight()
  {
    return styles().bShowColLabels ? styles().colLabelHeight : 0;
  }

  private int fixedCols()
  {
    return Math.max(0, Math.min(styles().fixedCols, colOrder.length));
  }

  private int fixedRows()
  {
    return Math.max(0, Math.min(styles().fixedRows, rowOrder.length));
  }

  private static int sum(int[] size, int from, int to)
  {
    int n = 0;
    for (int i = from; i < to; i++)
      n += size[i];
    return n;
  }

  /** The smallest first scrolled index that still fills room with the last entries. */
  private static int maxFirst(int[] size, int fixed, int room)
  {
    int first = size.length;
    while (first > fixed && room - size[first - 1] >= 0)
      room -= size[--first];
    return first == size.length ? Math.max(fixed, size.length - 1) : first;
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(headerWidth() + sum(colSize, 0, colSize.length) + 1,
        headerHeight() + sum(rowSize, 0, rowSize.length) + 1);
  }

  /** Shows the scrollbars the policies and sizes ask for and sets their ranges. */
  public void doLayout()
  {
    ExChartStyle s = styles();
    int fc = fixedCols(), fr = fixedRows();
    int scrollW = sum(colSize, fc, colSize.length), scrollH = sum(rowSize, fr, rowSize.length);
    int fixedW = headerWidth() + sum(colSize, 0, fc), fixedH = headerHeight() + sum(rowSize, 0, fr);
    boolean hb = s.hScrollbarPolicy == 0, vb = s.vScrollbarPolicy == 0;
    for (int pass = 0; pass < 2; pass++)
    {
      if (s.hScrollbarPolicy == 1)
        hb = scrollW > getWidth() - (vb ? SB : 0) - fixedW;
      if (s.vScrollbarPolicy == 1)
        vb = scrollH > getHeight() - (hb ? SB : 0) - fixedH;
    }
    int w = getWidth() - (vb ? SB : 0), h = getHeight() - (hb ? SB : 0);
    int maxLeft = maxFirst(colSize, fc, w - fixedW), maxTop = maxFirst(rowSize, fr, h - fixedH);
    leftCol = Math.max(fc, Math.min(leftCol, maxLeft));
    topRow = Math.max(fr, Math.min(topRow, maxTop));
    hbar.setVisible(hb);
    vbar.setVisible(vb);
    hbar.setBounds(0, h, w, SB);
    vbar.setBounds(w, 0, SB, h);
    hbar.setValues(leftCol, Math.max(1, colOrder.length - maxLeft), fc, Math.max(fc + 1, colOrder.length));
    vbar.setValues(topRow, Math.max(1, rowOrder.length - maxTop), fr, Math.max(fr + 1, rowOrder.length));
    hbar.setEnabled(maxLeft > fc);
    vbar.setEnabled(maxTop > fr);
    if (editorComponent != null)
    {
      Rectangle r = cellBounds(viewIndex(rowOrder, editRow), viewIndex(colOrder, editCol));
      if (r == null)
        commitEdit();
      else
        editorComponent.setBounds(r);
    }
  }

  private int viewWidth()
  {
    return getWidth() - (vbar.isVisible() ? SB : 0);
  }

  private int viewHeight()
  {
    return getHeight() - (hbar.isVisible() ? SB : 0);
  }

  /** The view indices on screen, in order (frozen ones, then from first while they start in room), with their left (top) edges. */
  private static int[][] visible(int[] size, int fixed, int first, int start, int room)
  {
    Vector v = new Vector();
    int x = start;
    for (int i = 0; i < fixed && x < room; x += size[i++])
      v.addElement(new int[] {i, x});
    for (int i = Math.max(first, fixed); i < size.length && x < room; x += size[i++])
      v.addElement(new int[] {i, x});
    int[][] a = new int[2][v.size()];
    for (int k = 0; k < a[0].length; k++)
    {
      a[0][k] = ((int[])v.elementAt(k))[0];
      a[1][k] = ((int[])v.elementAt(k))[1];
    }
    return a;
  }

  private int[][] visibleCols()
  {
    return visible(colSize, fixedCols(), leftCol, headerWidth(), viewWidth());
  }

  private int[][] visibleRows()
  {
    return visible(rowSize, fixedRows(), topRow, headerHeight(), viewHeight());
  }

  private static int edge(int[][] vis, int index)
  {
    for (int k = 0; k < vis[0].length; k++)
      if (vis[0][k] == index)
        return vis[1][k];
    return -1;
  }

  /** Bounds of a view cell on screen (-1: its label), grid line excluded; null when not shown. */
  public Rectangle cellBounds(int viewRow, int viewCol)
  {
    int x = viewCol < 0 ? 0 : edge(visibleCols(), viewCol), y = viewRow < 0 ? 0 : edge(visibleRows(), viewRow);
    if (x < 0 || y < 0)
      return null;
    return new Rectangle(x, y, (viewCol < 0 ? headerWidth() : colSize[viewCol]) - 1,
        (viewRow < 0 ? headerHeight() : rowSize[viewRow]) - 1);
  }

  /** The view index under a coordinate: -1 in the label strip, -2 outside. */
  private static int indexAt(int[][] vis, int[] size, int pos, int header)
  {
    if (pos < header)
      return -1;
    for (int k = 0; k < vis[0].length; k++)
      if (pos >= vis[1][k] && pos < vis[1][k] + size[vis[0][k]])
        return vis[0][k];
    return -2;
  }

  /** The view index whose far edge is within GRIP of pos, or -1. */
  private static int gripAt(int[][] vis, int[] size, int pos)
  {
    for (int k = 0; k < vis[0].length; k++)
      if (Math.abs(vis[1][k] + size[vis[0][k]] - pos) <= GRIP)
        return vis[0][k];
    return -1;
  }

  /** Scrolls so the view cell shows (frozen rows and columns always do). */
  private void scrollToVisible(int viewRow, int viewCol)
  {
    int fc = fixedCols(), fr = fixedRows();
    if (viewCol >= fc)
    {
      if (viewCol < leftCol)
        leftCol = viewCol;
      int room = viewWidth() - headerWidth() - sum(colSize, 0, fc);
      while (leftCol < viewCol && sum(colSize, leftCol, viewCol + 1) > room)
        leftCol++;
    }
    if (viewRow >= fr)
    {
      if (viewRow < topRow)
        topRow = viewRow;
      int room = viewHeight() - headerHeight() - sum(rowSize, 0, fr);
      while (topRow < viewRow && sum(rowSize, topRow, viewRow + 1) > room)
        topRow++;
    }
    doLayout();
  }

  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    if (e.getSource() == hbar)
      leftCol = e.getValue();
    else
      topRow = e.getValue();
    doLayout();
    repaint();
  }

  // ---------------------------------------------------------------- selection

  public int getLeadRow()
  {
    return leadRow;
  }

  public int getLeadCol()
  {
    return leadCol;
  }

  public boolean isSelected(int row, int col)
  {
    return selRows.contains(Integer.valueOf(row)) || selCols.contains(Integer.valueOf(col))
        || selCells.contains(new Point(col, row));
  }

  /** Sets the current row (rows true) or column from outside and makes it the whole selection. */
  public void setLead(boolean rows, int index)
  {
    if (rows)
      leadRow = anchorRow = index;
    else
      leadCol = anchorCol = index;
    selRows.removeAllElements();
    selCols.removeAllElements();
    selCells.removeAllElements();
    int mode = styles().selectionMode;
    if (mode == 1 && leadCol >= 0)
      selCols.addElement(Integer.valueOf(leadCol));
    else if (mode == 2 && leadRow >= 0)
      selRows.addElement(Integer.valueOf(leadRow));
    else if (mode == 3 && leadRow >= 0 && leadCol >= 0)
      selCells.addElement(new Point(leadCol, leadRow));
    if (leadRow >= 0 || leadCol >= 0)
      scrollToVisible(Math.max(-1, viewIndex(rowOrder, leadRow)), Math.max(-1, viewIndex(colOrder, leadCol)));
    repaint();
  }

  /** Selected contents rows (rows true) or columns in view order: whole ones and those of selected cells. */
  public Vector selectedIndices(boolean rows)
  {
    Vector v = new Vector();
    int[] order = rows ? rowOrder : colOrder;
    for (int i = 0; i < order.length; i++)
    {
      boolean sel = (rows ? selRows : selCols).contains(Integer.valueOf(order[i]));
      for (int k = 0; !sel && k < selCells.size(); k++)
      {
        Point p = (Point)selCells.elementAt(k);
        sel = (rows ? p.y : p.x) == order[i];
      }
      if (sel)
        v.addElement(Integer.valueOf(order[i]));
    }
    return v;
  }

  /**
   * Selects at view cell (viewRow, viewCol) as a click with these modifiers does: under
   * multipleSelection Shift takes the range from the anchor; extendedSelection toggles on a plain
   * click, otherwise (the Windows way) Ctrl toggles and a plain click selects only this.
   */
  private void selectAt(int viewRow, int viewCol, boolean shift, boolean ctrl)
  {
    ExChartStyle s = styles();
    int row = viewRow < 0 ? -1 : rowOrder[viewRow], col = viewCol < 0 ? -1 : colOrder[viewCol];
    int mode = viewRow < 0 ? 1 : viewCol < 0 ? 2 : s.selectionMode;
    boolean range = s.multipleSelection && shift && (mode == 1 ? anchorCol >= 0 : mode == 2 ? anchorRow >= 0 : anchorRow >= 0 && anchorCol >= 0);
    boolean toggle = s.multipleSelection && !range && (s.extendedSelection || ctrl);
    if (!toggle && mode != 0)
    {
      selRows.removeAllElements();
      selCols.removeAllElements();
      selCells.removeAllElements();
    }
    if (range)
    {
      int r0 = Math.min(viewIndex(rowOrder, anchorRow), viewRow), r1 = Math.max(viewIndex(rowOrder, anchorRow), viewRow);
      int c0 = Math.min(viewIndex(colOrder, anchorCol), viewCol), c1 = Math.max(viewIndex(colOrder, anchorCol), viewCol);
      if (mode == 1)
        for (int c = c0; c <= c1; c++)
          selCols.addElement(Integer.valueOf(colOrder[c]));
      else if (mode == 2)
        for (int r = r0; r <= r1; r++)
          selRows.addElement(Integer.valueOf(rowOrder[r]));
      else if (mode == 3)
        for (int r = r0; r <= r1; r++)
          for (int c = c0; c <= c1; c++)
            selCells.addElement(new Point(colOrder[c], rowOrder[r]));
    } else
    {
      Object item = mode == 1 ? Integer.valueOf(col) : mode == 2 ? Integer.valueOf(row) : new Point(col, row);
      Vector v = mode == 1 ? selCols : mode == 2 ? selRows : selCells;
      if (mode == 0)
        ;
      else if (toggle && v.contains(item))
        v.removeElement(item);
      else
        v.addElement(item);
      anchorRow = row;
      anchorCol = col;
    }
    leadRow = row;
    leadCol = col;
    repaint();
  }

  /** Reports a cell selection: rows or columns alone under those selection modes. */
  private void fireSelection()
  {
    int mode = styles().selectionMode;
    table.fireSelection(mode == 1 ? -1 : leadRow, mode == 2 ? -1 : leadCol);
  }

  /** Moves the current cell by (dr, dc) in view order, as the arrow keys do. */
  private void moveLead(int dr, int dc, boolean shift)
  {
    if (rowOrder.length == 0 || colOrder.length == 0)
      return;
    int vr = leadRow < 0 ? 0 : Math.max(0, Math.min(rowOrder.length - 1, viewIndex(rowOrder, leadRow) + dr));
    int vc = leadCol < 0 ? 0 : Math.max(0, Math.min(colOrder.length - 1, viewIndex(colOrder, leadCol) + dc));
    selectAt(vr, vc, shift, false);
    scrollToVisible(vr, vc);
    fireSelection();
  }

  // ---------------------------------------------------------------- labels: sort and move

  /** Sorts the rows by a contents column; a second click on it reverses the order. */
  private void sortBy(int col)
  {
    sortAscending = sortCol != col || !sortAscending;
    sortCol = col;
    Object[] values = new Object[rowOrder.length];
    for (int r = 0; r < values.length; r++)
      values[r] = table.valueAt(rowOrder[r], col);
    ExArraySorter sorter = new ExArraySorter();
    sorter.contents(values);
    sorter.setCompanion();
    sorter.sort();
    int[] perm = sorter.getCompanion(), order = new int[rowOrder.length];
    for (int k = 0; k < perm.length; k++)
      order[sortAscending ? k : perm.length - 1 - k] = rowOrder[perm[k]];
    rowOrder = order;
    computeSizes();
    doLayout();
    repaint();
  }

  /** Moves view entry from to position to, with its size. */
  private static void move(int[] order, int[] size, int from, int to)
  {
    int o = order[from], s = size[from], d = to > from ? 1 : -1;
    for (int i = from; i != to; i += d)
    {
      order[i] = order[i + d];
      size[i] = size[i + d];
    }
    order[to] = o;
    size[to] = s;
  }

  // ---------------------------------------------------------------- mouse and keys

  protected void processMouseEvent(MouseEvent e)
  {
    boolean left = e.getButton() == MouseEvent.BUTTON1 && !e.isPopupTrigger();
    if (e.getID() == MouseEvent.MOUSE_PRESSED)
    {
      requestFocus();
      commitEdit();
      if (left)
        mousePressed(e);
    } else if (e.getID() == MouseEvent.MOUSE_RELEASED && dragMode != NONE)
    {
      if (dragMode == RESIZE_COL || dragMode == RESIZE_ROW)
        storeSize(dragMode == RESIZE_COL);
      else if (dragMode == SELECT)
        fireSelection();
      dragMode = NONE;
      dragIndex = -1;
    } else if (e.getID() == MouseEvent.MOUSE_CLICKED && left && pressedLabel >= 0)
      labelClicked(e);
    else if (e.getID() == MouseEvent.MOUSE_CLICKED && left && e.getClickCount() == 2 && dragMode == NONE)
    {
      int[][] rows = visibleRows(), cols = visibleCols();
      if (indexAt(rows, rowSize, e.getY(), headerHeight()) >= 0 && indexAt(cols, colSize, e.getX(), headerWidth()) >= 0)
        startEdit(null);
    }
    super.processMouseEvent(e);
  }

  /** Picks what a press starts: a resize grip, a label (click or move), or a cell selection. */
  private void mousePressed(MouseEvent e)
  {
    ExChartStyle s = styles();
    int[][] rows = visibleRows(), cols = visibleCols();
    int vr = indexAt(rows, rowSize, e.getY(), headerHeight()), vc = indexAt(cols, colSize, e.getX(), headerWidth());
    dragIndex = pressedLabel = -1;
    if (vr == -1 && vc >= -1)
    {
      int grip = gripAt(cols, colSize, e.getX());
      if (grip >= 0 && s.bResizableCols && !s.doAutoResize)
      {
        dragMode = RESIZE_COL;
        dragIndex = grip;
        dragOrigin = e.getX() - colSize[grip];
      } else if (vc >= 0)
      {
        dragMode = s.onColClick == 0 && s.bMoveableCols ? MOVE_COL : NONE;
        dragIndex = pressedLabel = vc;
        pressedCol = true;
      }
    } else if (vc == -1 && vr >= 0)
    {
      int grip = gripAt(rows, rowSize, e.getY());
      if (grip >= 0 && s.bResizableRows && !s.doAutoResize)
      {
        dragMode = RESIZE_ROW;
        dragIndex = grip;
        dragOrigin = e.getY() - rowSize[grip];
      } else
      {
        dragMode = s.onRowClick == 0 && s.bMoveableRows ? MOVE_ROW : NONE;
        dragIndex = pressedLabel = vr;
        pressedCol = false;
      }
    } else if (vr >= 0 && vc >= 0)
    {
      selectAt(vr, vc, e.isShiftDown(), e.isControlDown());
      dragMode = SELECT;
    }
  }

  /** A label click: select (Select), sort (Sort, columns), then the label event in every mode. */
  private void labelClicked(MouseEvent e)
  {
    ExChartStyle s = styles();
    boolean col = pressedCol;
    int view = pressedLabel, index = col ? colOrder[view] : rowOrder[view];
    int action = col ? s.onColClick : s.onRowClick;
    pressedLabel = -1;
    if (action == 1 && s.selectionMode != 0 && s.selectionMode != (col ? 2 : 1))
      selectAt(col ? -1 : view, col ? view : -1, e.isShiftDown(), e.isControlDown());
    else if (action == 3 && col)
      sortBy(index);
    table.fireLabel(col ? -1 : index, col ? index : -1);
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    ExChartStyle s = styles();
    if (e.getID() == MouseEvent.MOUSE_MOVED)
    {
      boolean colGrip = e.getY() < headerHeight() && s.bResizableCols && !s.doAutoResize && gripAt(visibleCols(), colSize, e.getX()) >= 0;
      boolean rowGrip = e.getX() < headerWidth() && s.bResizableRows && !s.doAutoResize && gripAt(visibleRows(), rowSize, e.getY()) >= 0;
      setCursor(Cursor.getPredefinedCursor(colGrip ? Cursor.E_RESIZE_CURSOR : rowGrip ? Cursor.S_RESIZE_CURSOR : Cursor.DEFAULT_CURSOR));
    } else if (e.getID() == MouseEvent.MOUSE_DRAGGED)
      mouseDragged(e);
    super.processMouseMotionEvent(e);
  }

  private void mouseDragged(MouseEvent e)
  {
    ExChartStyle s = styles();
    int[][] rows = visibleRows(), cols = visibleCols();
    int vr = indexAt(rows, rowSize, e.getY(), headerHeight()), vc = indexAt(cols, colSize, e.getX(), headerWidth());
    switch (dragMode)
    {
    case RESIZE_COL:
      colSize[dragIndex] = Math.max(2 * GRIP + 1, e.getX() - dragOrigin);
      if (s.equalCols)
        Arrays.fill(colSize, colSize[dragIndex]);
      break;
    case RESIZE_ROW:
      rowSize[dragIndex] = Math.max(2 * GRIP + 1, e.getY() - dragOrigin);
      if (s.equalRows)
        Arrays.fill(rowSize, rowSize[dragIndex]);
      break;
    case MOVE_COL:
      if (vc >= 0 && vc != dragIndex)
      {
        move(colOrder, colSize, dragIndex, vc);
        dragIndex = vc;
      }
      break;
    case MOVE_ROW:
      if (vr >= 0 && vr != dragIndex)
      {
        move(rowOrder, rowSize, dragIndex, vr);
        dragIndex = vr;
      }
      break;
    case SELECT:
      if (s.multipleSelection && vr >= 0 && vc >= 0 && (rowOrder[vr] != leadRow || colOrder[vc] != leadCol))
        selectAt(vr, vc, true, false);
      return;
    default:
      return;
    }
    doLayout();
    repaint();
  }

  /** Keeps a dragged size in the style: the default when all are equal, else the index's own. */
  private void storeSize(boolean col)
  {
    ExChartStyle s = styles();
    if (col && s.equalCols)
      s.defaultColWidth = colSize[dragIndex];
    else if (col)
      s.setColWidth(colOrder[dragIndex], colSize[dragIndex]);
    else if (s.equalRows)
      s.defaultRowHeight = rowSize[dragIndex];
    else
      s.setRowHeight(rowOrder[dragIndex], rowSize[dragIndex]);
  }

  /**
   * Arrow keys move the current cell (Shift extends), Enter or F2 edit it, a typed character
   * starts an edit with that character; while an edit runs, keys that still arrive here go to it.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    if (editorComponent != null)
    {
      if (e.getID() == KeyEvent.KEY_PRESSED)
        editorKey(e);
      else if (e.getID() == KeyEvent.KEY_TYPED && editorComponent == textEditor && printable(e))
      {
        textEditor.setText(textEditor.getText() + e.getKeyChar());
        textEditor.setCaretPosition(textEditor.getText().length());
      }
    } else if (e.getID() == KeyEvent.KEY_PRESSED)
    {
      switch (e.getKeyCode())
      {
      case KeyEvent.VK_UP:
        moveLead(-1, 0, e.isShiftDown());
        break;
      case KeyEvent.VK_DOWN:
        moveLead(1, 0, e.isShiftDown());
        break;
      case KeyEvent.VK_LEFT:
        moveLead(0, -1, e.isShiftDown());
        break;
      case KeyEvent.VK_RIGHT:
        moveLead(0, 1, e.isShiftDown());
        break;
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_F2:
        startEdit(null);
        break;
      }
    } else if (e.getID() == KeyEvent.KEY_TYPED && printable(e))
      startEdit(String.valueOf(e.getKeyChar()));
    super.processKeyEvent(e);
  }

  private static boolean printable(KeyEvent e)
  {
    char c = e.getKeyChar();
    return c >= ' ' && c != KeyEvent.CHAR_UNDEFINED && c != 127 && !e.isControlDown() && !e.isAltDown();
  }

  // ---------------------------------------------------------------- editing

  public boolean isEditing()
  {
    return editorComponent != null;
  }

  /**
   * Edits the current cell in place when the style is editable: the cell's editor (or a text
   * field) over the cell, starting with text, or with the value as input text when text is null.
   */
  public void startEdit(String text)
  {
    if (!styles().bIsEditable || leadRow < 0 || leadCol < 0 || editorComponent != null)
      return;
    scrollToVisible(viewIndex(rowOrder, leadRow), viewIndex(colOrder, leadCol));
    Rectangle r = cellBounds(viewIndex(rowOrder, leadRow), viewIndex(colOrder, leadCol));
    if (r == null)
      return;
    editRow = leadRow;
    editCol = leadCol;
    editor = guiAdaptor.editorAt(table, editRow, editCol);
    if (editor == null)
      editor = textEditor;
    editorComponent = editor.getEditorComponent(text != null ? text : table.editText(editRow, editCol));
    if (editorComponent != textEditor)
      editorComponent.addKeyListener(new KeyAdapter()
      {
        public void keyPressed(KeyEvent e)
        {
          editorKey(e);
        }
      });
    else
      textEditor.setFont(cellFont(guiAdaptor.fontAt(table, editRow, editCol, false)));
    editorComponent.setBounds(r);
    add(editorComponent, 0);
    editorComponent.validate();
    if (editorComponent == textEditor && text == null)
      textEditor.selectAll();
    else if (editorComponent == textEditor)
      textEditor.setCaretPosition(text.length());
    editorComponent.requestFocus();
  }

  /**
   * Keys of a running edit: Escape cancels; Enter and Down commit and go to the next row, Up to the
   * one before (reported as a selection, so listeners see the new value under it).
   */
  private void editorKey(KeyEvent e)
  {
    switch (e.getKeyCode())
    {
    case KeyEvent.VK_ESCAPE:
      e.consume();
      cancelEdit();
      break;
    case KeyEvent.VK_ENTER:
    case KeyEvent.VK_UP:
    case KeyEvent.VK_DOWN:
      e.consume();
      commitEdit();
      moveLead(e.getKeyCode() == KeyEvent.VK_UP ? -1 : 1, 0, false);
      break;
    }
  }

  /** Ends a running edit and hands the value to the table, which stores it and reports it. */
  public void commitEdit()
  {
    if (editorComponent == null)
      return;
    Object value = editor.getEditorValue();
    endEdit();
    table.cellEdited(editRow, editCol, value);
  }

  public void cancelEdit()
  {
    if (editorComponent != null)
      endEdit();
  }

  private void endEdit()
  {
    Component c = editorComponent;
    editorComponent = null;
    editor = null;
    remove(c);
    requestFocus();
    repaint();
  }

  /** The default editor: a text field. */
  private static class TextEditor extends TextField implements ExEditorInterface
  {
    public Component getEditorComponent(String text)
    {
      setText(text);
      return this;
    }

    public Object getEditorValue()
    {
      return getText();
    }
  }

  // ---------------------------------------------------------------- painting

  public void update(Graphics g)
  {
    paint(g);
  }

  /** Paints through an off-screen image when the style caches, so repaints do not flicker. */
  public void paint(Graphics g)
  {
    int w = viewWidth(), h = viewHeight();
    if (w <= 0 || h <= 0)
      return;
    if (styles().bIsCached)
    {
      if (buffer == null || buffer.getWidth(null) != w || buffer.getHeight(null) != h)
        buffer = createImage(w, h);
      if (buffer != null)
      {
        Graphics bg = buffer.getGraphics();
        paintGrid(bg, w, h);
        bg.dispose();
        g.drawImage(buffer, 0, 0, null);
      } else
        paintGrid(g, w, h);
    } else
      paintGrid(g, w, h);
    if (hbar.isVisible() && vbar.isVisible())
    {
      g.setColor(HEADER);
      g.fillRect(w, h, SB, SB);
    }
  }

  private void paintGrid(Graphics g, int w, int h)
  {
    ExChartStyle s = styles();
    g.setColor(s.background != null ? s.background : getBackground() != null ? getBackground() : Color.white);
    g.fillRect(0, 0, w, h);
    if (table.getBackgroundImage() != null)
      g.drawImage(table.getBackgroundImage(), 0, 0, w, h, this);
    int[][] rows = visibleRows(), cols = visibleCols();
    Color grid = s.gridColor != null ? s.gridColor : Color.lightGray;
    for (int i = 0; i < rows[0].length; i++)
      for (int k = 0; k < cols[0].length; k++)
      {
        int vr = rows[0][i], vc = cols[0][k], row = rowOrder[vr], col = colOrder[vc];
        int x = cols[1][k], y = rows[1][i], cw = colSize[vc] - 1, ch = rowSize[vr] - 1;
        boolean sel = isSelected(row, col);
        Color bg = guiAdaptor.backgroundAt(table, row, col, sel), fg = guiAdaptor.foregroundAt(table, row, col, sel);
        g.setColor(bg != null ? bg : Color.white);
        g.fillRect(x, y, cw, ch);
        g.setColor(fg != null ? fg : sel ? Color.white : Color.black);
        g.setFont(cellFont(guiAdaptor.fontAt(table, row, col, sel)));
        Graphics cg = g.create(x, y, cw, ch);
        guiAdaptor.rendererAt(table, row, col).display(table.valueAt(row, col), cg, 0, 0, cw, ch, sel, table);
        cg.dispose();
        g.setColor(grid);
        g.drawLine(x + cw, y, x + cw, y + ch);
        g.drawLine(x, y + ch, x + cw, y + ch);
      }
    if (s.bShowColLabels)
      for (int k = 0; k < cols[0].length; k++)
        paintLabel(g, -1, cols[0][k], cols[1][k], 0, colSize[cols[0][k]], headerHeight());
    if (s.bShowRowLabels)
      for (int i = 0; i < rows[0].length; i++)
        paintLabel(g, rows[0][i], -1, 0, rows[1][i], headerWidth(), rowSize[rows[0][i]]);
    if (s.bShowRowLabels && s.bShowColLabels)
      paintLabel(g, -1, -1, 0, 0, headerWidth(), headerHeight());
    // the frozen part ends in a darker line
    g.setColor(Color.gray);
    if (fixedCols() > 0 && cols[0].length > 0)
    {
      int x = headerWidth() + sum(colSize, 0, fixedCols()) - 1;
      g.drawLine(x, 0, x, h);
    }
    if (fixedRows() > 0 && rows[0].length > 0)
    {
      int y = headerHeight() + sum(rowSize, 0, fixedRows()) - 1;
      g.drawLine(0, y, w, y);
    }
    int vr = viewIndex(rowOrder, leadRow), vc = viewIndex(colOrder, leadCol);
    Rectangle r = vr < 0 || vc < 0 ? null : cellBounds(vr, vc);
    if (r != null && s.selectionMode != 0)
    {
      g.setColor(s.foreground != null ? s.foreground : Color.black);
      g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
    }
  }

  /** A raised label cell at view (viewRow, viewCol), -1 on the header axis; (-1, -1) is the corner. */
  private void paintLabel(Graphics g, int viewRow, int viewCol, int x, int y, int w, int h)
  {
    int row = viewRow < 0 ? -1 : rowOrder[viewRow], col = viewCol < 0 ? -1 : colOrder[viewCol];
    boolean sel = row >= 0 ? selectedIndices(true).contains(Integer.valueOf(row))
        : col >= 0 && selectedIndices(false).contains(Integer.valueOf(col));
    ExRendererPreferences p = viewRow < 0 && viewCol < 0 ? null : guiAdaptor.getLabelRendererPreferences(viewRow, viewCol);
    Color bg = p != null ? p.getBackground(table, row, col, sel) : null;
    Color fg = p != null ? p.getForeground(table, row, col, sel) : null;
    Font f = p != null ? p.getFont(table, row, col, sel) : null;
    g.setColor(bg != null ? bg : sel ? HEADER.darker() : HEADER);
    g.fillRect(x, y, w, h);
    g.setColor(Color.white);
    g.drawLine(x, y, x + w - 2, y);
    g.drawLine(x, y, x, y + h - 2);
    g.setColor(Color.gray);
    g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
    g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
    if (viewRow < 0 && viewCol < 0)
      return;
    ExChartStyle s = styles();
    g.setColor(fg != null ? fg : s.foreground != null ? s.foreground : Color.black);
    g.setFont(cellFont(f));
    Graphics lg = g.create(x, y, w - 1, h - 1);
    ExRenderer rend = guiAdaptor.getLabelRenderer(viewRow, viewCol);
    rend.display(row >= 0 ? table.getRowLabelAt(row) : table.getColLabelAt(col), lg, 0, 0, w - 1, h - 1, sel, table);
    lg.dispose();
    if (col >= 0 && col == sortCol)
    {
      // a small triangle at the right: up when ascending
      int cx = x + w - 8, cy = y + h / 2;
      int d = sortAscending ? -1 : 1;
      g.fillPolygon(new int[] {cx - 4, cx + 4, cx}, new int[] {cy - 2 * d, cy - 2 * d, cy + 2 * d}, 3);
    }
  }

  /** One rectangle per cell on screen, in the coordinates of the table that holds this grid. */
  public void buildImageMap(ExImageMap map)
  {
    int[][] rows = visibleRows(), cols = visibleCols();
    for (int i = 0; i < rows[0].length; i++)
      for (int k = 0; k < cols[0].length; k++)
      {
        int row = rowOrder[rows[0][i]], col = colOrder[cols[0][k]];
        ExRenderer rend = guiAdaptor.rendererAt(table, row, col);
        String text = rend instanceof ExStringRenderer ? ((ExStringRenderer)rend).getText(table.valueAt(row, col))
            : String.valueOf(table.valueAt(row, col));
        map.init(col, row, new String[] {table.getRowLabelAt(row) + "\t", table.getColLabelAt(col) + ":\t" + text});
        map.open("rect");
        map.append(getX() + cols[1][k], getY() + rows[1][i], colSize[cols[0][k]] - 1, rowSize[rows[0][i]] - 1);
        map.close();
      }
  }
}
