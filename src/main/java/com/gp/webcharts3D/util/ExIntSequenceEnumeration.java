package com.gp.webcharts3D.util;

import java.io.Serializable;
import java.util.Vector;

/**
 * Two-way cursor over a set of ints (row or column indexes). seq holds the values in natural
 * order; the visiting order (positions into seq, identity unless set by setIndices) is walked
 * from its end when reversed. The cursor sits between elements, as in a ListIterator.
 */
public class ExIntSequenceEnumeration implements Serializable {

  /** Values in natural order, unaffected by the visiting order and the reverse flag. */
  public Vector seq = new Vector();
  private int[] order;
  private boolean bReverse;
  /** Number of elements nextElement has returned since reset. */
  private int index;

  /** The values first..last; empty when last < first. */
  public ExIntSequenceEnumeration(int first, int last) {
    for (int i = first; i <= last; i++)
      seq.addElement(Integer.valueOf(i));
    order = new int[seq.size()];
    for (int i = 0; i < order.length; i++)
      order[i] = i;
  }

  private ExIntSequenceEnumeration() {
  }

  public ExIntSequenceEnumeration copy() {
    ExIntSequenceEnumeration e = new ExIntSequenceEnumeration();
    e.seq = (Vector)seq.clone();
    e.order = order.clone();
    e.bReverse = bReverse;
    e.index = index;
    return e;
  }

  public ExIntSequenceEnumeration reset() {
    index = 0;
    return this;
  }

  public ExIntSequenceEnumeration toEnd() {
    index = order.length;
    return this;
  }

  public boolean hasNextElement() { return index < order.length; }

  public boolean hasPrevElement() { return index > 0; }

  public int nextElement() { return visit(index++); }

  public int prevElement() { return visit(--index); }

  /** The k-th value of the visiting order, counted from its end when reversed. */
  private int visit(int k) {
    return elementAt(order[bReverse ? order.length - 1 - k : k]);
  }

  public int elementAt(int i) { return ((Integer)seq.elementAt(i)).intValue(); }

  public int getIndex() { return index; }

  public int size() { return seq.size(); }

  /** Smallest value; Integer.MAX_VALUE when empty, so no index lies within min()..max(). */
  public int min() {
    int m = Integer.MAX_VALUE;
    for (int i = 0; i < seq.size(); i++)
      m = Math.min(m, elementAt(i));
    return m;
  }

  public int max() {
    int m = Integer.MIN_VALUE;
    for (int i = 0; i < seq.size(); i++)
      m = Math.max(m, elementAt(i));
    return m;
  }

  /** Sets the visiting order as positions into seq, e.g. a sorter's companion. */
  public void setIndices(int[] order) { this.order = order; }

  public void setReverse(boolean reverse) { bReverse = reverse; }
}
