package com.gp.webcharts3D.util;

import java.util.Vector;

/**
 * Sorts a Vector in place, through the array sorter.
 */
public class ExVectorSorter extends ExArraySorter {

  private Vector vector;

  public void contents(Vector v) { vector = v; }

  public void sort() {
    Object[] a = new Object[vector.size()];
    vector.copyInto(a);
    contents(a);
    super.sort();
    for (int i = 0; i < a.length; i++)
      vector.setElementAt(a[i], i);
  }
}
