package com.gp.webcharts3D.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class ExSortAndSequenceTest {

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

  /** ExChartDictionary.getCharts: the chart names of a Vector come back sorted in place. */
  @Test
  public void vectorSorterSortsNames() {
    Vector v = new Vector(Arrays.asList("PIE", "BAR CHART", "TABLE", "AREA"));
    ExVectorSorter sorter = new ExVectorSorter();
    sorter.sortOrder(ExSimpleSortOrder.Default);
    sorter.contents(v);
    sorter.sort();
    assertEquals(Arrays.asList("AREA", "BAR CHART", "PIE", "TABLE"), v);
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
    e.setIndicies(sorter.getCompanion());
    assertEquals("68759", walk(e.reset(), true));
    e.setReverse(true);
    assertEquals("95786", walk(e.reset(), true));
    assertEquals("56789", walk(rows.reset(), true));   // the original keeps its order
  }

  @Test
  public void sequenceWalksForwardBackwardAndReversed() {
    ExIntSequenceEnumeration e = new ExIntSequenceEnumeration(2, 5);
    assertEquals(4, e.size());
    assertEquals(2, e.min());
    assertEquals(5, e.max());
    assertEquals(2, e.seq.indexOf(4));
    assertEquals(0, e.reset().getIndex());
    assertEquals("2345", walk(e, true));
    assertEquals(4, e.getIndex());
    // After a full forward pass the cursor walks back over every element without a reset.
    assertEquals("5432", walk(e, false));
    assertEquals("5432", walk(e.toEnd(), false));

    e.setReverse(true);
    ExIntSequenceEnumeration c = e.copy().reset();
    assertEquals("5432", walk(c, true));
    assertEquals("2345", walk(c, false));
    assertEquals(2, e.seq.indexOf(4));            // seq keeps natural order when reversed
    assertEquals(2, e.elementAt(0));
    c.setReverse(false);                          // the copy is independent
    assertEquals("5432", walk(e.reset(), true));

    ExIntSequenceEnumeration none = new ExIntSequenceEnumeration(0, -1);
    assertEquals(0, none.size());
    assertFalse(none.copy().reset().hasNextElement());
    assertFalse(none.toEnd().hasPrevElement());
    assertTrue(none.min() > none.max());
  }
}
