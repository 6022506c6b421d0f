package com.gp.webcharts3D.table;

import com.gp.webcharts3D.ChartMenu;
import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.event.ExItemSelectedEvent;
import com.gp.webcharts3D.event.ExItemSelectedListener;
import com.gp.webcharts3D.model.ExCellLookup;
import com.gp.webcharts3D.model.ExChartStyle;
import com.gp.webcharts3D.model.ExContents;
import com.gp.webcharts3D.model.ExContentsXmlFormat10;
import com.gp.webcharts3D.model.ExDiagramInterface;
import com.gp.webcharts3D.table.component.ExTableComponent;
import com.gp.webcharts3D.table.model.ExTableDescription;
import com.gp.webcharts3D.table.view.ExStringRenderer;
import com.gp.webcharts3D.util.ExRotateFilter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
 * The TABLE diagram: the contents as a grid (pane, an ExTableComponent) with the row and column
 * labels, inside a 1-pixel border when the style has one. The grid follows the table styles; a
 * click reports the selected cell, row or column (events 0 to 2), a label click event 3, an edit
 * in place (bIsEditable) stores the value, read with inputValueFormat, and reports event 5. All
 * indices of the ExDiagramInterface methods and events are contents indices.
 */
public class ExDiagramTable extends Panel implements ExDiagramInterface, ExTableDescription
{
  /** The grid; it takes the keys and the mouse. */
  protected ExTableComponent pane;

  private ExChartStyle styles = new ExChartStyle();

  private ExContents contents;

  private ExRotateFilter rotator;

  private Image backgroundImage;

  private Vector listeners = new Vector();

  private boolean hadFocus;

  public ExDiagramTable()
  {
    setLayout(null);
    pane = new ExTableComponent(this, new ExDiagramGUIAdaptor(this));
    add(pane);
    // mouse events of the grid reach the table's own listeners (the applet's popup menu)
    pane.addMouseListener(new MouseListener()
    {
      public void mouseClicked(MouseEvent e) { forward(e); }
      public void mousePressed(MouseEvent e) { forward(e); }
      public void mouseReleased(MouseEvent e) { forward(e); }
      public void mouseEntered(MouseEvent e) { forward(e); }
      public void mouseExited(MouseEvent e) { forward(e); }
    });
  }

  private void forward(MouseEvent e)
  {
    processMouseEvent(new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getX() + pane.getX(),
        e.getY() + pane.getY(), e.getClickCount(), e.isPopupTrigger(), e.getButton()));
  }

  /** The grid component, which takes keyboard and mouse input. */
  public Component getComponent()
  {
    return pane;
  }

  public void requestFocus()
  {
    pane.requestFocus();
  }

  /**
   * The applet disables itself and its diagram while it reports an event, which sends the keyboard
   * focus on to the next component of the window; the grid takes it back when enabled again.
   */
  public void setEnabled(boolean b)
  {
    if (!b)
      hadFocus |= isAncestorOf(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
    super.setEnabled(b);
    if (b && hadFocus)
    {
      hadFocus = false;
      if (!pane.isEditing())
        pane.requestFocus();
    }
  }

  /** A new object on each call: 1 pixel on each side for the border. */
  public Insets getInsets()
  {
    int b = styles.hasBorder ? 1 : 0;
    return new Insets(b, b, b, b);
  }

  /** The whole grid inside the insets. */
  public Dimension getPreferredSize()
  {
    Insets in = getInsets();
    Dimension d = pane.getPreferredSize();
    return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
  }

  public void doLayout()
  {
    Insets in = getInsets();
    pane.setBounds(in.left, in.top, getWidth() - in.left - in.right, getHeight() - in.top - in.bottom);
    pane.doLayout();
  }

  /** The style's background, so what the grid leaves (the heat map's legend strip) matches it. */
  public Color getBackground()
  {
    return styles != null && styles.background != null ? styles.background : super.getBackground();
  }

  /** The border; the grid paints the rest. */
  public void paint(Graphics g)
  {
    if (styles.hasBorder)
    {
      g.setColor(styles.foreground != null ? styles.foreground : getForeground());
      g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    }
    super.paint(g);
  }

  // ---------------------------------------------------------------- styles and contents

  public ExChartStyle getStyles()
  {
    return styles;
  }

  /**
   * Applies styles. Cells with a value take an ExStringRenderer (the adaptor keeps its format at
   * tableFormat) unless the style has a renderer for every cell already.
   */
  public void setStyles(ExChartStyle styles)
  {
    this.styles = styles;
    if (styles.renderers.forObject(new Double(0), -2, -2) == null)
      styles.renderers.register(Object.class, ExCellLookup.ANY, ExCellLookup.ANY, new ExStringRenderer());
    if (styles.font != null)
      setFont(styles.font.getFont());
    refresh();
  }

  public ExContents getContents()
  {
    return contents;
  }

  public void setContents(ExContents contents)
  {
    pane.cancelEdit();
    this.contents = contents;
    refresh();
  }

  public void setSampleContents()
  {
    setContents(ExContents.getSampleContents());
  }

  /** The contents in the order the grid shows them (sorted or moved rows and columns). */
  public String getTableXmlContents()
  {
    ExContents c = contents.copy();
    for (int r = 0; r < pane.viewRowCount(); r++)
    {
      c.setRowLabelAt(r, contents.getRowLabelAt(pane.contentsRow(r)));
      for (int k = 0; k < pane.viewColCount(); k++)
        c.valueAtPut(r, k, contents.valueAt(pane.contentsRow(r), pane.contentsCol(k)));
    }
    for (int k = 0; k < pane.viewColCount(); k++)
      c.setColLabelAt(k, contents.getColLabelAt(pane.contentsCol(k)));
    return c.getXmlContents();
  }

  // ---------------------------------------------------------------- ExTableDescription

  /** The value of a contents cell; null outside the contents (labels ask with -1). */
  public Object valueAt(int row, int col)
  {
    if (row < 0 || col < 0 || row >= rowCount() || col >= colCount())
      return null;
    return contents.valueAt(row, col);
  }

  public int rowCount()
  {
    return contents == null ? 0 : contents.rowCount();
  }

  public int colCount()
  {
    return contents == null ? 0 : contents.colCount();
  }

  public String getRowLabelAt(int row)
  {
    return row < 0 || row >= rowCount() ? "" : contents.getRowLabelAt(row);
  }

  public String getColLabelAt(int col)
  {
    return col < 0 || col >= colCount() ? "" : contents.getColLabelAt(col);
  }

  // ---------------------------------------------------------------- editing

  /** A cell's value as the text to edit: numbers in inputValueFormat with all their digits. */
  public String editText(int row, int col)
  {
    return ExContentsXmlFormat10.formatValue(styles.inputValueFormat, valueAt(row, col));
  }

  /** Stores an edited value (text is read with the input format) and reports event 5. */
  public void cellEdited(int row, int col, Object value)
  {
    if (row >= rowCount() || col >= colCount())
      return;
    contents.valueAtPut(row, col, value instanceof String
        ? ExContentsXmlFormat10.parseValue(styles.inputValueFormat, (String)value) : value);
    refresh();
    fire(ExItemSelectedEvent.VALUE_CHANGED, row, col);
  }

  // ---------------------------------------------------------------- selection and events

  /** The current cell's row; -1 when the selection mode selects columns or nothing. */
  public int getContentsRowSelection()
  {
    return styles.selectionMode == 0 || styles.selectionMode == 1 ? -1 : pane.getLeadRow();
  }

  /** The current cell's column; -1 when the selection mode selects rows or nothing. */
  public int getContentsColSelection()
  {
    return styles.selectionMode == 0 || styles.selectionMode == 2 ? -1 : pane.getLeadCol();
  }

  public void setContentsRowSelection(int row)
  {
    pane.setLead(true, row < rowCount() ? row : -1);
  }

  public void setContentsColSelection(int col)
  {
    pane.setLead(false, col < colCount() ? col : -1);
  }

  public Vector selectedRowLabels()
  {
    return labels(pane.selectedIndices(true), true);
  }

  public Vector selectedColLabels()
  {
    return labels(pane.selectedIndices(false), false);
  }

  private Vector labels(Vector indices, boolean rows)
  {
    Vector v = new Vector();
    for (int i = 0; i < indices.size(); i++)
    {
      int k = ((Integer)indices.elementAt(i)).intValue();
      v.addElement(rows ? getRowLabelAt(k) : getColLabelAt(k));
    }
    return v;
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

  public void fire(int id, int row, int col)
  {
    ExItemSelectedEvent e = new ExItemSelectedEvent(this, id, row, col);
    Vector v = (Vector)listeners.clone();
    for (int i = 0; i < v.size(); i++)
      ((ExItemSelectedListener)v.elementAt(i)).itemStateChanged(e);
  }

  /** Reports a click on a cell, or on a row (col -1) or a column (row -1) of the selection mode. */
  public void fireSelection(int row, int col)
  {
    fire(col < 0 ? ExItemSelectedEvent.ROW_CLICKED : row < 0 ? ExItemSelectedEvent.COL_CLICKED
        : ExItemSelectedEvent.CELL_CLICKED, row, col);
  }

  /** Reports a click on a row label (col -1) or a column label (row -1). */
  public void fireLabel(int row, int col)
  {
    fire(ExItemSelectedEvent.LABEL_CLICKED, row, col);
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
    pane.repaint();
  }

  public Image getBackgroundImage()
  {
    return backgroundImage;
  }

  public ChartMenu getPopup()
  {
    return null;
  }

  public boolean isChart()
  {
    return false;
  }

  public boolean isTable()
  {
    return true;
  }

  /** The grid scrolls itself. */
  public boolean needsContentScrollbar()
  {
    return false;
  }

  /** One area per cell on screen. */
  public void buildImageMap(ExImageMap map)
  {
    pane.buildImageMap(map);
  }

  /** Re-reads styles and contents: sizes, scrollbars, layout, repaint. */
  public void refresh()
  {
    pane.refresh();
    doLayout();
    repaint();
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
    pane.inserted(true, row);
    refresh();
  }

  public void updateOnColInserted(int col)
  {
    pane.inserted(false, col);
    refresh();
  }

  /** The row is still in the contents: the grid drops it now and repaints later. */
  public void updateOnRowDeleted(int row)
  {
    pane.cancelEdit();
    pane.deleted(true, row);
    pane.doLayout();
    pane.repaint();
  }

  public void updateOnColDeleted(int col)
  {
    pane.cancelEdit();
    pane.deleted(false, col);
    pane.doLayout();
    pane.repaint();
  }

  public void updateOnRowLabelChanged(int row)
  {
    refresh();
  }

  public void updateOnColLabelChanged(int col)
  {
    refresh();
  }
}
