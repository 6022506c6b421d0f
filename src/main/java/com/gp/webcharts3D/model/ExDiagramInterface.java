package com.gp.webcharts3D.model;

import com.gp.webcharts3D.ChartMenu;
import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.event.ExItemSelectedListener;
import com.gp.webcharts3D.util.ExRotateFilter;

import java.awt.Image;
import java.util.Vector;

/**
 * What the applet and the designer ask of a diagram (a chart or the table). Implementors are
 * java.awt.Component subclasses with a public no-argument constructor, named by a CHARTDEF class.
 * Row and column indices are contents indices; -1 means none.
 */
public interface ExDiagramInterface
{
  /** The live style object; callers change it and then refresh. */
  public ExChartStyle getStyles();

  /** Installs styles and applies them, even when the same object is passed again. */
  public void setStyles(ExChartStyle styles);

  /** The live contents; ScrollApplet edits them in place and then calls an updateOn* method. */
  public ExContents getContents();

  public void setContents(ExContents contents);

  /** Shows the built-in sample contents. */
  public void setSampleContents();

  /** The contents as XML, in the order the diagram shows them. */
  public String getTableXmlContents();

  public int getContentsRowSelection();

  public int getContentsColSelection();

  /** Selects a row programmatically (-1 clears); fires no event. */
  public void setContentsRowSelection(int row);

  /** Selects a column programmatically (-1 clears); fires no event. */
  public void setContentsColSelection(int col);

  /** Labels (Strings) of the selected rows, in order; empty when none. */
  public Vector selectedRowLabels();

  /** Labels (Strings) of the selected columns, in order; empty when none. */
  public Vector selectedColLabels();

  public void addExItemSelectedListener(ExItemSelectedListener l);

  public void removeExItemSelectedListener(ExItemSelectedListener l);

  /** Tells the listeners of an ExItemSelectedEvent of id about the cell (row, col). */
  public void fire(int id, int row, int col);

  public void setRotator(ExRotateFilter rotator);

  /** Image drawn behind the diagram; null clears it. */
  public void setBackgroundImage(Image image);

  /** The diagram's own popup menu, to which the MENUDEF items are added, or null. */
  public ChartMenu getPopup();

  /** True for a plain chart: the popup offers to show the data table. */
  public boolean isChart();

  /** True for the table; a chart with its table attached is neither chart nor table. */
  public boolean isTable();

  /** True when the applet should show its own scroll strip for styles.scrollExtent. */
  public boolean needsContentScrollbar();

  /** Adds one area per clickable element of the last drawing. */
  public void buildImageMap(ExImageMap map);

  /** Re-reads styles and contents and repaints. */
  public void refresh();

  public void updateOnCellChanged(int row, int col);

  public void updateOnRowChanged(int row);

  public void updateOnColChanged(int col);

  /** Called after the row exists in the contents. */
  public void updateOnRowInserted(int row);

  /** Called after the column exists in the contents. */
  public void updateOnColInserted(int col);

  /** Called before the row leaves the contents. */
  public void updateOnRowDeleted(int row);

  /** Called before the column leaves the contents. */
  public void updateOnColDeleted(int col);

  public void updateOnRowLabelChanged(int row);

  public void updateOnColLabelChanged(int col);
}
