package com.gp.webcharts3D;

/**
 * Callbacks of a ChartApplet's host (the designer, a script bridge), one per diagram event; the
 * labels are those of the event's row and column.
 */
public interface ChartAppletListener {

  /** A cell, row or column was selected by a click. */
  public void onclick(String rowLabel, String colLabel);

  /** A cell value was changed. */
  public void onchange(String rowLabel, String colLabel);

  public void onRowLabelClicked(String label);

  public void onColLabelClicked(String label);

  /** The applet is ready; also sent once to the first listener added. */
  public void oninit();

  public void onPopupRequested();

  public void onPopupCompleted();
}
