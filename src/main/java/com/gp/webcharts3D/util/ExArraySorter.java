package com.gp.webcharts3D.util;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Sorts an Object[] in place (stable, ascending under the sort order). On request it keeps a
 * companion permutation: companion[k] is the original index of the element now at k.
 */
public class ExArraySorter {

  private Object[] array;
  private ExSimpleSortOrder order = ExSimpleSortOrder.Default;
  private boolean bCompanion;
  private int[] companion;

  public void contents(Object[] array) { this.array = array; }

  public void sortOrder(ExSimpleSortOrder order) { this.order = order; }

  public void setCompanion() { bCompanion = true; }

  /** The permutation built by the last sort(); null unless setCompanion was called. */
  public int[] getCompanion() { return companion; }

  public void sort() {
    Integer[] idx = new Integer[array.length];
    for (int i = 0; i < idx.length; i++)
      idx[i] = Integer.valueOf(i);
    Arrays.sort(idx, new Comparator() {
      public int compare(Object i, Object j) {
        return order.compare(array[((Integer) i).intValue()], array[((Integer) j).intValue()]);
      }
    });
    Object[] old = array.clone();
    int[] perm = new int[idx.length];
    for (int k = 0; k < idx.length; k++) {
      perm[k] = idx[k].intValue();
      array[k] = old[perm[k]];
    }
    if (bCompanion)
      companion = perm;
  }
}
