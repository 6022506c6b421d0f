package com.gp.webcharts3D.chart;

import com.gp.webcharts3D.ChartMenu;
import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.event.ExItemSelectedEvent;
import com.gp.webcharts3D.event.ExItemSelectedListener;
import com.gp.webcharts3D.model.ExChartDictionary;
import com.gp.webcharts3D.model.ExChartStyle;
import com.gp.webcharts3D.model.ExContents;
import com.gp.webcharts3D.model.ExDiagramInterface;
import com.gp.webcharts3D.util.ExRotateFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
 * "Show Data Table": a chart (component 0, so the applet gets it back with getComponent(0)) above
 * the TABLE diagram of the same contents object. A selection in either is shown in the other and
 * an edit in the table redraws the chart. Styles, contents and selection are the chart's; listeners
 * and updates go to both. Neither chart nor table, so the popup offers "Hide Data Table".
 */
public class ExDiagramContainer extends Panel implements ExDiagramInterface, ExItemSelectedListener
{
  private final ExDiagramInterface chart;

  private final ExDiagramInterface table;

  public ExDiagramContainer(ExChartDictionary charts, ExDiagramInterface chart) throws Exception
  {
    this.chart = chart;
    // the chart's style says how its data table formats, reads and edits values
    ExChartStyle style = new ExChartStyle();
    style.font = chart.getStyles().font;
    style.tableFormat = chart.getStyles().tableFormat;
    style.inputValueFormat = chart.getStyles().inputValueFormat;
    style.bIsEditable = chart.getStyles().bIsEditable;
    table = charts.newInst("TABLE", style);
    setLayout(null);
    add((Component)chart);
    add((Component)table);
    table.setContents(chart.getContents());
    table.setContentsRowSelection(chart.getContentsRowSelection());
    table.setContentsColSelection(chart.getContentsColSelection());
    chart.addExItemSelectedListener(this);
    table.addExItemSelectedListener(this);
    // clicks on either reach the container's own mouse listeners (the applet's popup menu)
    MouseListener forward = new MouseListener()
    {
      public void mouseClicked(MouseEvent e) { forward(e); }
      public void mousePressed(MouseEvent e) { forward(e); }
      public void mouseReleased(MouseEvent e) { forward(e); }
      public void mouseEntered(MouseEvent e) { forward(e); }
      public void mouseExited(MouseEvent e) { forward(e); }
    };
    ((Component)chart).addMouseListener(forward);
    ((Component)table).addMouseListener(forward);
  }

  private void forward(MouseEvent e)
  {
    Component c = (Component)e.getSource();
    if (c.getParent() != this)
      return;
    processMouseEvent(new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getX() + c.getX(),
        e.getY() + c.getY(), e.getClickCount(), e.isPopupTrigger(), e.getButton()));
  }

  /** The table below takes the height of its rows (and a scrollbar when too wide), at most half. */
  public void doLayout()
  {
    int w = getWidth(), h = getHeight();
    Dimension d = ((Component)table).getPreferredSize();
    int th = Math.min(d.height + (d.width > w ? 16 : 0), h / 2);
    ((Component)chart).setBounds(0, 0, w, h - th);
    ((Component)table).setBounds(0, h - th, w, th);
    ((Component)chart).validate();
    ((Component)table).validate();
  }

  /** Keeps chart and table showing the same selection; a table edit redraws the chart. */
  public void itemStateChanged(ExItemSelectedEvent e)
  {
    if (((Component)chart).getParent() != this)
    {
      // the applet has taken the chart back: this container is done
      chart.removeExItemSelectedListener(this);
      return;
    }
    ExDiagramInterface other = e.getSource() == table ? chart : table;
    if (e.getID() <= ExItemSelectedEvent.COL_CLICKED)
    {
      other.setContentsRowSelection(e.getRowIndex());
      other.setContentsColSelection(e.getColIndex());
    } else if (e.getID() == ExItemSelectedEvent.VALUE_CHANGED && other == chart)
      chart.updateOnCellChanged(e.getRowIndex(), e.getColIndex());
  }

  public void requestFocus()
  {
    ((Component)chart).requestFocus();
  }

  public ExChartStyle getStyles()
  {
    return chart.getStyles();
  }

  public void setStyles(ExChartStyle styles)
  {
    chart.setStyles(styles);
  }

  public ExContents getContents()
  {
    return chart.getContents();
  }

  public void setContents(ExContents contents)
  {
    chart.setContents(contents);
    table.setContents(contents);
    doLayout();
  }

  public void setSampleContents()
  {
    chart.setSampleContents();
    table.setContents(chart.getContents());
    doLayout();
  }

  public String getTableXmlContents()
  {
    return chart.getTableXmlContents();
  }

  public int getContentsRowSelection()
  {
    return chart.getContentsRowSelection();
  }

  public int getContentsColSelection()
  {
    return chart.getContentsColSelection();
  }

  public void setContentsRowSelection(int row)
  {
    chart.setContentsRowSelection(row);
    table.setContentsRowSelection(row);
  }

  public void setContentsColSelection(int col)
  {
    chart.setContentsColSelection(col);
    table.setContentsColSelection(col);
  }

  public Vector selectedRowLabels()
  {
    return chart.selectedRowLabels();
  }

  public Vector selectedColLabels()
  {
    return chart.selectedColLabels();
  }

  public void addExItemSelectedListener(ExItemSelectedListener l)
  {
    chart.addExItemSelectedListener(l);
    table.addExItemSelectedListener(l);
  }

  public void removeExItemSelectedListener(ExItemSelectedListener l)
  {
    chart.removeExItemSelectedListener(l);
    table.removeExItemSelectedListener(l);
  }

  /** The chart fires: the listeners of the container are the chart's and the table's. */
  public void fire(int id, int row, int col)
  {
    chart.fire(id, row, col);
  }

  public void setRotator(ExRotateFilter rotator)
  {
    chart.setRotator(rotator);
    table.setRotator(rotator);
  }

  public void setBackgroundImage(Image image)
  {
    chart.setBackgroundImage(image);
  }

  public ChartMenu getPopup()
  {
    return chart.getPopup();
  }

  public boolean isChart()
  {
    return false;
  }

  public boolean isTable()
  {
    return false;
  }

  public boolean needsContentScrollbar()
  {
    return chart.needsContentScrollbar();
  }

  /** The chart's areas (it lies at the top left). */
  public void buildImageMap(ExImageMap map)
  {
    chart.buildImageMap(map);
  }

  public void refresh()
  {
    chart.refresh();
    table.refresh();
    doLayout();
  }

  public void updateOnCellChanged(int row, int col)
  {
    chart.updateOnCellChanged(row, col);
    table.updateOnCellChanged(row, col);
  }

  public void updateOnRowChanged(int row)
  {
    chart.updateOnRowChanged(row);
    table.updateOnRowChanged(row);
  }

  public void updateOnColChanged(int col)
  {
    chart.updateOnColChanged(col);
    table.updateOnColChanged(col);
  }

  public void updateOnRowInserted(int row)
  {
    chart.updateOnRowInserted(row);
    table.updateOnRowInserted(row);
    doLayout();
  }

  public void updateOnColInserted(int col)
  {
    chart.updateOnColInserted(col);
    table.updateOnColInserted(col);
  }

  public void updateOnRowDeleted(int row)
  {
    chart.updateOnRowDeleted(row);
    table.updateOnRowDeleted(row);
  }

  public void updateOnColDeleted(int col)
  {
    chart.updateOnColDeleted(col);
    table.updateOnColDeleted(col);
  }

  public void updateOnRowLabelChanged(int row)
  {
    chart.updateOnRowLabelChanged(row);
    table.updateOnRowLabelChanged(row);
  }

  public void updateOnColLabelChanged(int col)
  {
    chart.updateOnColLabelChanged(col);
    table.updateOnColLabelChanged(col);
  }
}
