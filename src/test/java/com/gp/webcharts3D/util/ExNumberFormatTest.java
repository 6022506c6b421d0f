package com.gp.webcharts3D.util;

import static org.junit.Assert.*;

import java.util.GregorianCalendar;

import org.junit.Test;

public class ExNumberFormatTest {

  private static ExNumberFormat us(int type) {
    ExNumberFormat f = new ExNumberFormat(type);
    f.setUseDefaultLocale(false);
    f.setLanguage("en");
    f.setCountry("US");
    return f;
  }

  /** Each kind formats a value, reads its own text back and gives NaN for text it cannot read. */
  @Test
  public void formatsAndParsesEveryKind() {
    ExNumberFormat f = us(0);
    f.setPattern("#,##0.00");
    assertEquals("1,234.50", f.format(1234.5));
    assertEquals(1234.5, f.parse(" 1,234.50 "), 0);
    assertEquals("$1,234.50", us(1).format(1234.5));
    assertEquals(1234.5, us(1).parse("$1,234.50"), 0);
    assertEquals("25%", us(2).format(0.25));
    assertEquals(0.25, us(2).parse("25%"), 0);
    assertTrue(Double.isNaN(us(2).parse("25")));
    assertEquals("1,234.5", us(3).format(1234.5));
    assertEquals(1234.5, us(3).parse("1,234.5"), 0);
    // Default: plain Java number text, as contents XML holds it.
    assertEquals("1000", us(4).format(1000));
    assertEquals("0.3", us(4).format(0.3));
    assertEquals(1.0E-4, us(4).parse("1.0E-4"), 0);
    for (int t = 0; t <= 5; t++) {
      assertTrue("kind " + t, Double.isNaN(us(t).parse("abc")));
      assertTrue("kind " + t, Double.isNaN(us(t).parse(null)));
    }

    ExNumberFormat d = us(5);   // short date by default
    long day = new GregorianCalendar(2003, 0, 15).getTimeInMillis();
    assertEquals("1/15/03", d.format(day));
    assertEquals(day, d.parse("1/15/03"), 0);
    assertTrue(d.isDateOnly());
    d.setDateStyle(51);         // short date and time
    assertFalse(d.isDateOnly());
    assertEquals(day + 3600000, d.parse(d.format(day + 3600000)), 0);
    d.setDateStyle(0);          // no style: the pattern decides
    d.setPattern("yyyy-MM-dd");
    assertEquals("2003-01-15", d.format(day));
    assertTrue(d.isDateOnly());
    assertFalse(us(3).isDateOnly());
  }

  /** The designer writes the shown pattern back in every mode; the type and output stay. */
  @Test
  public void patternWriteBackKeepsTypeAndStyleText() {
    ExNumberFormat f = us(1);
    f.setPattern(f.getPattern());
    assertEquals(1, f.getType());
    assertEquals("$2.00", f.format(2));
    // An unused pattern is not part of the XML text, so the style still equals its parent's.
    assertEquals(us(1), f);
    assertEquals("1||en_US", f.toXmlString());
    f.setType(0);                                 // Pattern mode starts from that pattern
    assertEquals("0||en_US|\u00a4#,##0.00", f.toXmlString());
    assertEquals("$2.00", f.format(2));

    ExNumberFormat[] all = { new ExNumberFormat(3), us(5), f, new ExNumberFormat(0) };
    all[1].setDateStyle(34);
    all[3].setPattern("0.0 'a|b'");
    for (int i = 0; i < all.length; i++) {
      ExNumberFormat back = ExNumberFormat.fromXmlString(" " + all[i].toXmlString() + "\n");
      assertEquals(all[i], back);
      assertEquals(all[i].format(12.5), back.format(12.5));
    }
    assertEquals("3", all[0].toXmlString());
    assertFalse(all[1].equals(us(5)));
    assertEquals(all[1], all[1].clone());
    try {
      ExNumberFormat.fromXmlString("number");
      fail();
    } catch (NumberFormatException e) {
    }
  }
}
