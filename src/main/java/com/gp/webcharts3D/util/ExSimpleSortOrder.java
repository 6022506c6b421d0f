package com.gp.webcharts3D.util;

/**
 * Ascending comparison used by the sorters: numbers by value, anything else by its text.
 */
public class ExSimpleSortOrder {

  public static final ExSimpleSortOrder Default = new ExSimpleSortOrder();

  /** Negative, zero or positive as a sorts before, with or after b. */
  public int compare(Object a, Object b) {
    if (a instanceof Number && b instanceof Number)
      return Double.compare(((Number)a).doubleValue(), ((Number)b).doubleValue());
    return a.toString().compareTo(b.toString());
  }
}
