/*
 * Exercises ExXmlDocument's reading and writing of a loose XML dialect: tag and attribute lookups
 * in any case, '</>' as a closing tag, a skipped prolog and comments, and decoded entities. The
 * reading test finds children through the child helper. The writing test builds a tree, writes it
 * in three layouts and reparses each one. The error test compares whole messages, including line
 * and position.
 */
package com.gp.webcharts3D.xml;

import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.Vector;
import org.junit.Test;

public class ExXmlDocumentTest {

  private static Vector children(ExXmlElement el) {
    Vector v = new Vector();
    for (Enumeration e = el.getElements(); e.hasMoreElements(); )
      v.addElement(e.nextElement());
    return v;
  }

  @Test
  public void readsTheDialect() {
    // End tags in another case (</chartdef>, </root>) still close their elements, '</>' closes the
    // open one, and comments add no child, so root has four children.
    ExXmlDocument doc = new ExXmlDocument(
        "<?xml version=\"1.0\"?>\n<!-- defs -->\n<Root license='' >\n"
        + "  <CHARTDEF name='BAR CHART' class=\"a.B\" default=''><title> Net &lt;a&gt; &amp; &quot;b&apos; &x </title></chartdef>\n"
        + "  <!-- skipped --><ROW 2001=\"1.5\" a0='x'>Q1</>\n"
        + "  <DEFAULT><CONTENT:FORMAT>1.1</><ENCODING>UTF-8</ENCODING></>\n"
        + "  <CHART class='y'/>\n"
        + "</root>\n<!-- end -->");
    ExXmlElement root = doc.getRoot();
    assertEquals("Root", root.getTagName());
    // Attribute names match in any case; an empty value reads as "", an absent one as null.
    assertEquals("", root.getAttribute("LICENSE"));
    assertNull(root.getAttribute("connect"));
    Vector kids = children(root);
    assertEquals(4, kids.size());

    ExXmlElement def = (ExXmlElement) kids.elementAt(0);
    assertEquals("CHARTDEF", def.getTagName());
    assertEquals("BAR CHART", def.getAttribute("NAME"));
    assertEquals("a.B", def.getAttribute("Class"));
    assertEquals("", def.getText());
    // Entities are decoded and outer blanks trimmed; the unknown reference &x stays as written.
    assertEquals("Net <a> & \"b' &x", child(def, "TITLE").getText());

    ExXmlElement row = (ExXmlElement) kids.elementAt(1);
    assertEquals("1.5", row.getAttribute("2001"));
    assertEquals("x", row.getAttribute("A0"));
    assertEquals("Q1", row.getText());

    ExXmlElement dflt = (ExXmlElement) kids.elementAt(2);
    // Tag names keep their written case and may hold a colon.
    assertEquals("CONTENT:FORMAT", child(dflt, "content:format").getTagName());
    assertEquals("1.1", child(dflt, "CONTENT:FORMAT").getText());
    assertEquals("UTF-8", child(dflt, "encoding").getText());
    assertNull(child(dflt, "missing"));

    ExXmlElement chart = (ExXmlElement) kids.elementAt(3);
    assertEquals("y", chart.getAttribute("CLASS"));
    assertFalse(chart.getElements().hasMoreElements());
  }

  @Test
  public void writesWhatItReads() {
    // A tree built as getXmlStyle builds it, with values that need quoting and escaping.
    ExXmlDocument doc = new ExXmlDocument();
    ExXmlElement root = doc.createXmlElement("XML");
    doc.setRoot(root);
    ExXmlElement chart = root.addChild(doc.createXmlElement("CHART"));
    chart.setAttribute("class", "old");
    // The second set replaces the first under the new spelling, which is why the expected output
    // shows only CLASS.
    chart.setAttribute("CLASS", "BAR CHART");
    chart.setAttribute("q", "it's \"x\" & <y>");
    ExXmlElement axis = chart.addChild(doc.createXmlElement("yAxis"));
    axis.addChild(doc.createXmlElement("title")).setText("a < b & c's");
    chart.setText("mixed");
    root.addChild(doc.createXmlElement("CONTENT:FORMAT")).setText("1.1");

    // Layout 0 uses toString(), 1 the compact toString(true) and 2 the indented toString(false);
    // each must reparse to the same compact text.
    for (int layout = 0; layout < 3; layout++) {
      String s = layout == 0 ? doc.toString() : doc.toString(layout == 1);
      ExXmlElement r = new ExXmlDocument(s).getRoot();
      assertEquals(s, doc.toString(true), new ExXmlDocument(s).toString(true));
      ExXmlElement c = child(r, "chart");
      assertEquals("BAR CHART", c.getAttribute("class"));
      assertEquals("it's \"x\" & <y>", c.getAttribute("Q"));
      assertEquals("mixed", c.getText());
      assertEquals("a < b & c's", child(child(c, "YAXIS"), "TITLE").getText());
      assertEquals("1.1", child(r, "content:format").getText());
    }
    // Values go in single quotes unless they hold one, then in double quotes with &quot;. Text
    // escapes < and & but keeps the apostrophe, text comes before children, and every end tag is
    // '</>'.
    assertEquals("<XML><CHART CLASS='BAR CHART' q=\"it's &quot;x&quot; &amp; &lt;y&gt;\">mixed"
        + "<yAxis><title>a &lt; b &amp; c's</></></><CONTENT:FORMAT>1.1</></>", doc.toString(true));

    // The designer's Code tab keeps the lines between the first and the last: one per ROW.
    String xml = new ExXmlDocument("<xml><COL>Q 1</><ROW a0=\"1.0\">Jan</><ROW a0='2'/></xml>")
        .toString(false);
    // Indented output puts two spaces per level, self-closes childless elements and rewrites
    // a0="1.0" with single quotes.
    String[] lines = xml.split("\n");
    assertEquals(5, lines.length);
    assertEquals("<xml>", lines[0]);
    assertEquals("  <COL>Q 1</>", lines[1]);
    assertEquals("  <ROW a0='1.0'>Jan</>", lines[2]);
    assertEquals("  <ROW a0='2'/>", lines[3]);
    assertEquals("</>", lines[4]);
  }

  @Test
  public void syntaxErrorsSayWhatAndWhere() {
    String[][] cases = {
        {"<XML>\n  <CHART class='x'>\n", "expected '</>' or '</CHART>' but found end of text at line 3, position 1"},
        {"<XML>\n <A></B>", "expected '</>' or '</A>' but found '<' at line 2, position 5"},
        {"<XML>\n<A b=1/></>", "expected a quoted value but found '1' at line 2, position 6"},
        {"<A/><B/>", "expected end of text but found '<' at line 1, position 5"},
        {"", "expected '<' but found end of text at line 1, position 1"},
    };
    for (int i = 0; i < cases.length; i++) {
      try {
        new ExXmlDocument().parse(cases[i][0]);
        fail("no error for " + cases[i][0]);
      } catch (RuntimeException e) {
        // toString includes the class name, so only a plain RuntimeException matches.
        assertEquals("java.lang.RuntimeException: " + cases[i][1], e.toString());
      }
    }
  }

  /** The first child of el whose tag matches (any case), or null. */
  public static ExXmlElement child(ExXmlElement el, String tag) {
    // Matching ignores case, so callers may spell a tag differently from the document.
    for (Enumeration e = el.getElements(); e.hasMoreElements(); ) {
      ExXmlElement c = (ExXmlElement) e.nextElement();
      if (c.getTagName().equalsIgnoreCase(tag))
        return c;
    }
    return null;
  }
}
