package com.gp.webcharts3D.model;

import java.util.Vector;

/**
 * Objects (renderers, renderer preferences, editors) registered for table cells by the class of
 * the cell value and/or the cell position; forObject finds the one that applies to a cell. Not
 * kept in the style XML.
 */
public class ExCellLookup {

  /** Row or column wildcard of register. */
  public static final int ANY = Integer.MIN_VALUE;

  private Vector entries = new Vector();   // Object[] {Class, Integer row, Integer col, Object}

  /**
   * Registers item for the values of valueClass (null: any value, also none) at row and col
   * (ANY: every row or column). A later registration wins over an earlier one that also applies.
   */
  public void register(Class valueClass, int row, int col, Object item) {
    entries.addElement(new Object[] {valueClass, Integer.valueOf(row), Integer.valueOf(col), item});
  }

  /** The object last registered for this value at this cell, or null. */
  public Object forObject(Object value, int row, int col) {
    for (int i = entries.size() - 1; i >= 0; i--) {
      Object[] e = (Object[]) entries.elementAt(i);
      int r = ((Integer) e[1]).intValue(), c = ((Integer) e[2]).intValue();
      if ((e[0] == null || ((Class) e[0]).isInstance(value)) && (r == ANY || r == row)
          && (c == ANY || c == col))
        return e[3];
    }
    return null;
  }
}
