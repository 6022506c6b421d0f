/*
 * Checks that sorting a Double array with a companion records each sorted slot's original index,
 * and that a copied row enumeration visits its rows in that index order, forwards or reversed.
 */
package com.gp.webcharts3D.util;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class ExSortAndSequenceTest {

  /**
   * Concatenates every element met in one direction; callers pass reset() so the walk starts from
   * an end.
   */
  private static String walk(ExIntSequenceEnumeration e, boolean forward) {
    StringBuffer sb = new StringBuffer();
    if (forward)
      while (e.hasNextElement())
        sb.append(e.nextElement());
    else
      while (e.hasPrevElement())
        sb.append(e.prevElement());
    return sb.toString();
  }

  /** Ex3DStackedEnumeration.rowsAt: rows visited by ascending value through the companion. */
  @Test
  public void arraySorterCompanionOrdersTheRows() {
    Double[] values = { 3.0, -1.0, 2.0, -1.0, 10.0 };
    ExArraySorter sorter = new ExArraySorter();
    sorter.contents(values);
    sorter.setCompanion();
    sorter.sortOrder(ExSimpleSortOrder.Default);
    sorter.sort();
    // Numbers by value, not by text ("10" < "2"); equal values keep their order.
    assertEquals(Arrays.asList(-1.0, -1.0, 2.0, 3.0, 10.0), Arrays.asList(values));
    assertArrayEquals(new int[] { 1, 3, 2, 0, 4 }, sorter.getCompanion());

    ExIntSequenceEnumeration rows = new ExIntSequenceEnumeration(5, 9);
    ExIntSequenceEnumeration e = rows.copy();
    // The companion {1,3,2,0,4} over rows 5..9 picks rows 5+1=6, then 8, 7, 5 and 9, giving
    // "68759".
    e.setIndices(sorter.getCompanion());
    assertEquals("68759", walk(e.reset(), true));
    e.setReverse(true);
    assertEquals("95786", walk(e.reset(), true));
    assertEquals("56789", walk(rows.reset(), true));   // the original keeps its order
  }
}
