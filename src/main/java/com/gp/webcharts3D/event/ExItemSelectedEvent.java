package com.gp.webcharts3D.event;

import com.gp.webcharts3D.model.ExDiagramInterface;

import java.awt.AWTEvent;

/**
 * An event of a diagram about the contents cell (row, col); -1 stands for no row or no column.
 * The id says what happened; ChartApplet.dispatchEventSync turns it into the ChartAppletListener
 * callback whose name getExternalName gives.
 */
public class ExItemSelectedEvent extends AWTEvent {

  public static final int CELL_CLICKED = 0;
  public static final int ROW_CLICKED = 1;
  public static final int COL_CLICKED = 2;
  /** A row label (col -1) or a column label (row -1) was clicked. */
  public static final int LABEL_CLICKED = 3;
  public static final int INIT = 4;
  public static final int VALUE_CHANGED = 5;
  public static final int POPUP_REQUESTED = 6;
  public static final int POPUP_COMPLETED = 7;

  private final int rowIndex;
  private final int colIndex;

  public ExItemSelectedEvent(ExDiagramInterface source, int id, int rowIndex, int colIndex) {
    super(source, id);
    this.rowIndex = rowIndex;
    this.colIndex = colIndex;
  }

  @Override
  public ExDiagramInterface getSource() {
    return (ExDiagramInterface) super.getSource();
  }

  public int getRowIndex() {
    return rowIndex;
  }

  public int getColIndex() {
    return colIndex;
  }

  /** The applet parameter prefix of this event: the name of its ChartAppletListener callback. */
  public String getExternalName() {
    switch (getID()) {
      case LABEL_CLICKED:
        return rowIndex == -1 ? "onColLabelClicked" : "onRowLabelClicked";
      case INIT:
        return "oninit";
      case VALUE_CHANGED:
        return "onchange";
      case POPUP_REQUESTED:
        return "onPopupRequested";
      case POPUP_COMPLETED:
        return "onPopupCompleted";
      default:
        return "onclick";
    }
  }
}
