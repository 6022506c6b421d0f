package com.gp.webcharts3D.model;

import static org.junit.Assert.*;

import com.gp.webcharts3D.util.ExNumberFormat;
import org.junit.Test;

public class ExContentsTest {

  private static final ExNumberFormat PLAIN = new ExNumberFormat(4);

  /** Titles, labels and values of c on one line, to compare tables. */
  private static String dump(ExContents c) {
    StringBuffer sb = new StringBuffer(c.getRowTitle() + "|" + c.getColTitle() + "|" + c.getValTitle() + "|");
    for (int j = 0; j < c.colCount(); j++)
      sb.append(c.getColLabelAt(j)).append(',');
    for (int i = 0; i < c.rowCount(); i++) {
      sb.append('\n').append(c.getRowLabelAt(i)).append(':');
      for (int j = 0; j < c.colCount(); j++)
        sb.append(c.valueAt(i, j)).append(',');
    }
    return sb.toString();
  }

  @Test
  public void readsBothAttributeForms() {
    // The designer's layout for labels that are not names: COL elements, then a<index>.
    ExContents c = new ExContents("<xml rowTitle='Year' colTitle='Quarter' valTitle='Sales'>"
        + "<COL>Q 1</><COL>Q 2</><COL>Q 3</>"
        + "<ROW a0=\"1.5\" a1=\"\" a2=\"n/a\">2001</><ROW a2='4' a0='3'>2002</></>", PLAIN);
    assertEquals("Year|Quarter|Sales|Q 1,Q 2,Q 3,\n2001:1.5,NaN,n/a,\n2002:3.0,NaN,4.0,", dump(c));
    assertTrue(c.valueAt(0, 0) instanceof Double);
    assertTrue(c.valueAt(0, 2) instanceof String);
    assertTrue(c.hasRowLabels() && c.hasColLabels());

    // Labels as attribute names, without COL elements: the first ROW names the columns.
    c = new ExContents("<xml><ROW USD='1' EUR='2'>A</><ROW eur='4' USD='3'>B</></>", PLAIN);
    assertEquals("|||USD,EUR,\nA:1.0,2.0,\nB:3.0,4.0,", dump(c));

    // Index names without COL elements: no column labels; rows of different length are padded.
    c = new ExContents("<xml><ROW a0='1' a1='2'/><ROW a2='3'/></>", PLAIN);
    assertEquals("|||,,,\n:1.0,2.0,NaN,\n:NaN,NaN,3.0,", dump(c));
    assertFalse(c.hasRowLabels() || c.hasColLabels());
  }

  @Test
  public void roundTripsInBothLayouts() {
    ExContents c = new ExContents("<xml rowTitle='Year' colTitle='Quarter' valTitle='Sales'>"
        + "<COL>Q 1</><COL>Q2</><ROW a0='1.25' a1='x &amp; y'>2001</><ROW a0='' a1='-2'>A &lt; B</></>", PLAIN);
    ExContents sample = ExContents.getSampleContents();
    assertEquals("Currency", sample.getColTitle());
    try {
      for (int layout = 0; layout < 2; layout++) {
        ExContentsXmlFormat10.F11 = layout == 1;
        String xml = c.getXmlContents();
        assertEquals(xml, dump(c), dump(new ExContents(xml, PLAIN)));
        assertEquals(dump(sample), dump(new ExContents(sample.getXmlContents(), PLAIN)));
        // 1.1 names the values by label when every label can be a name.
        assertEquals(layout == 1, sample.getXmlContents().indexOf("USD=") >= 0);
        assertEquals(layout == 0, sample.getXmlContents().indexOf("a0=") >= 0);
      }
    } finally {
      ExContentsXmlFormat10.F11 = false;
    }

    // A locale format whose grouping sign is '.' keeps every digit both ways.
    ExNumberFormat de = new ExNumberFormat(3);
    de.setUseDefaultLocale(false);
    de.setLanguage("de");
    de.setCountry("DE");
    c = new ExContents("<xml><ROW a0='1.500' a1='1,23456'>r</></>", de);
    assertEquals(new Double(1500), c.valueAt(0, 0));
    assertEquals(new Double(1.23456), c.valueAt(0, 1));
    c.valueAtPut(0, 0, new Double(0.1 + 0.2));
    assertEquals(dump(c), dump(new ExContents(c.getXmlContents(), de)));
    // A date format drops the milliseconds, so such a value is written as plain number text.
    c = new ExContents("<xml><ROW a0='1704067200123'>r</></>", new ExNumberFormat(5));
    assertEquals(dump(c), dump(new ExContents(c.getXmlContents(), c.valueFormat)));
  }

  @Test
  public void editsRowsAndColumns() {
    ExContents c = new ExContents("<xml><COL>A</><COL>B</><ROW a0='1' a1='2'>r0</><ROW a0='3' a1='4'>r1</></>", PLAIN);
    c.insertRow(new Object[] { new Double(5), new Double(6) }, "r2", -1);
    c.insertRow(new Object[] { new Double(7), new Double(8) }, "rx", 1);
    c.insertCol(new Object[] { "a", "b", "c", "d" }, "C", -1);
    c.insertCol(new Object[] { "e", "f", "g", "h" }, "X", 0);
    assertEquals("|||X,A,B,C,\nr0:e,1.0,2.0,a,\nrx:f,7.0,8.0,b,\nr1:g,3.0,4.0,c,\nr2:h,5.0,6.0,d,", dump(c));
    c.deleteRow(1);
    c.deleteRow(-1);
    c.deleteCol(0);
    c.deleteCol(-1);
    assertEquals("|||A,B,\nr0:1.0,2.0,\nr1:3.0,4.0,", dump(c));
    c.rowAt(1, new Object[] { new Double(9), new Double(10) });
    c.colAt(0, new Object[] { "p", "q" });
    assertEquals("q", c.rowAt(1)[0]);
    assertEquals(new Double(2), c.colAt(1)[0]);
    // No row or column (events and the applet's selection use -1): no label, no exception.
    assertNull(c.getRowLabelAt(-1));
    assertNull(c.getColLabelAt(-1));

    ExContents copy = c.copy();
    copy.valueAtPut(0, 0, "changed");
    copy.setRowLabelAt(0, "changed");
    copy.setColTitle("changed");
    copy.insertCol(new Object[] { "z", "z" }, "Z", -1);
    copy.deleteRow(1);
    assertEquals("|||A,B,\nr0:p,2.0,\nr1:q,10.0,", dump(c));
  }

  @Test
  public void malformedContentsThrow() {
    String[] bad = {
        "<xml><ROW a0='1'>r</>",                                   // not closed
        "<xml><COL>A</><ROW a0='1' B='2'>r</></>",                 // no column B
        "<xml><ROW USD='1'>A</><ROW GBP='2'>B</></>",              // GBP not in the first ROW
        "<xml><ROW a0='1'/><ROW USD='2'/></>",                     // a label after index names
        "<xml><CELL a0='1'/></>" };
    for (int i = 0; i < bad.length; i++) {
      try {
        new ExContents(bad[i], PLAIN);
        fail(bad[i]);
      } catch (RuntimeException e) {
        assertNotNull(e.getMessage());
      }
    }
  }
}
