/*
 * Checks that a chart style survives being written to CHART XML and read back. It also checks that
 * writeXml emits only fields that differ from a parent style, and that readXml tolerates null
 * input, odd case and unknown tags. A last test checks which registration a cell lookup returns.
 * The helpers xml and write convert between text and style; write builds a fresh document with a
 * CHART root on each call, so its results are independent strings that can be compared for
 * equality.
 */
package com.gp.webcharts3D.model;

import static org.junit.Assert.*;

import com.gp.webcharts3D.util.ExNumberFormat;
import com.gp.webcharts3D.xml.ExXmlDocument;
import com.gp.webcharts3D.xml.ExXmlElement;
import java.awt.Color;
import org.junit.Test;

import static com.gp.webcharts3D.xml.ExXmlDocumentTest.child;

public class ExChartStyleTest {

  /**
   * Parses text and returns its root element; used both for hand-written fixtures and for the
   * output of write.
   */
  private static ExXmlElement xml(String text) {
    return new ExXmlDocument(text).getRoot();
  }

  /** The CHART element writeXml fills, as ChartApplet.getXmlStyle makes it. */
  private static String write(ExChartStyle s) {
    ExXmlDocument doc = new ExXmlDocument();
    doc.setRoot(doc.createXmlElement("CHART"));
    s.writeXml(doc, doc.getRoot());
    return doc.toString(true);
  }

  @Test
  public void writtenStyleReadsBackTheSame() {
    // The fields set here each reach a different kind of output: enumerated names, on/off flags,
    // hex colours, a null colour, nested axis styles and per-row ELEMENT blocks.
    ExChartStyle s = new ExChartStyle();
    s.bIs3D = false;
    s.placeStyle = ExChartStyle.PLS_STACKED;
    s.background = new Color(0xf3f8f6);
    // A null colour is written as an empty element (<backColor/>) and reads back as null.
    s.backColor = null;
    s.pieAngle = 1.25;
    s.zExtent.y = 0.08;
    s.font.setFontBold(true);
    s.tableFormat = ExNumberFormat.fromXmlString("0|||#,##0.00");
    s.xAxis.title = "Currency";
    s.yAxis.scaleMax = 100;
    s.yAxis2.scaleType = ExAxisStyle.SCALE_LOG_GM;
    s.getStyleAt(2).shapeStyle = 2;
    s.getStyleAt(2).foreColor = Color.red;
    s.getStyleAt(3).bSecondYAxis = true;
    // Row 4 gets an explicit height; row 3 never does, so hasRowHeight reports false for it after
    // the read.
    s.setRowHeight(4, 40);
    String text = write(s);
    assertTrue(text, text.contains("<placeStyle>PLS_STACKED</>") && text.contains("<bIs3D>off</>")
        && text.contains("<background>#f3f8f6</>") && text.contains("<backColor/>")
        && text.contains("<scaleType>SCALE_LOG_GM</>") && text.contains("<ELEMENT row='2'>"));

    ExChartStyle r = new ExChartStyle();
    r.readXml(xml(text));
    // Writing the read-back style must give exactly the same text, so readXml must restore every
    // field that writeXml emitted.
    assertEquals(text, write(r));
    assertFalse(r.bIs3D);
    assertEquals(2, r.placeStyle);
    assertEquals(new Color(0xf3f8f6), r.background);
    assertNull(r.backColor);
    assertEquals(1.25, r.pieAngle, 0);
    assertEquals(0.08, r.zExtent.y, 0);
    // zExtent.x is never set in this test, so the 0.1 read back is the value of a new style.
    assertEquals(0.1, r.zExtent.x, 0);
    assertTrue(r.font.getFontBold());
    assertEquals("#,##0.00", r.tableFormat.getPattern());
    assertEquals("Currency", r.xAxis.title);
    assertEquals(100, r.yAxis.scaleMax, 0);
    assertEquals(ExAxisStyle.AXIS_SCALE, r.yAxis.axisType);
    assertEquals(2, r.getShapeStyleAt(2));
    // Row 3 only had bSecondYAxis set, so its shape style is that of a new style, 1.
    assertEquals(1, r.getShapeStyleAt(3));
    assertEquals(Color.red, r.getStyleAt(2).foreColor);
    assertTrue(r.getHasSecondYAxisAt(3));
    assertFalse(r.getHasSecondYAxisAt(2));
    assertTrue(r.hasRowHeight(4));
    assertEquals(40, r.getRowHeight(4));
    assertFalse(r.hasRowHeight(3));
  }

  @Test
  public void writesOnlyWhatDiffersFromTheParent() {
    // The same CHARTDEF text feeds both parent and child, so after setParent nothing differs and
    // the written CHART is empty.
    String chartdef =
        "<CHARTDEF><bIs3D>off</><yAxis><title>T</></><ELEMENT row='1'><shapeStyle>2</></></>";
    ExChartStyle parent = new ExChartStyle();
    parent.readXml(xml(chartdef));
    ExChartStyle s = new ExChartStyle();
    s.readXml(xml(chartdef));
    s.setParent(parent);
    assertEquals("<CHART/>", write(s));
    s.hasLegend = false;
    s.yAxis.labelCount = 5;
    s.getStyleAt(1).markerStyle = 3;
    // Only reading row 7's style changes nothing, so no ELEMENT for row 7 is written; the count of
    // 3 below confirms this.
    s.getStyleAt(7);   // looked at only
    ExXmlElement out = xml(write(s));
    // The three children are hasLegend, yAxis and the ELEMENT for row 1. The yAxis title T and row
    // 1's shapeStyle 2 match the parent, so they are left out.
    assertEquals(3, count(out));
    assertEquals("off", child(out, "hasLegend").getText());
    assertEquals(1, count(child(out, "yAxis")));
    assertEquals("5", child(child(out, "yAxis"), "labelCount").getText());
    ExXmlElement el = child(out, "ELEMENT");
    assertEquals("1", el.getAttribute("row"));
    assertEquals(1, count(el));
    // markerStyle is written by name, so the value 3 appears as CIRCLE.
    assertEquals("CIRCLE", child(el, "markerStyle").getText());

    // Layering: a later, silent XML keeps what the earlier one set.
    s.readXml(xml("<CHART><placeStyle>1</><ELEMENT row='1'><bForceBreak>on</></></>"));
    // placeStyle takes the later value. bIs3D, the axis title, and row 1's shape and marker styles
    // keep their earlier values because the second XML does not mention them.
    assertEquals(1, s.placeStyle);
    assertFalse(s.bIs3D);
    assertEquals("T", s.yAxis.title);
    assertEquals(2, s.getShapeStyleAt(1));
    assertEquals(3, s.getStyleAt(1).markerStyle);
    assertTrue(s.getStyleAt(1).bForceBreak);
  }

  /**
   * Counts the direct child elements of el: nextElement advances in the for header and n grows
   * once per child.
   */
  private static int count(ExXmlElement el) {
    int n = 0;
    for (java.util.Enumeration e = el.getElements(); e.hasMoreElements(); e.nextElement())
      n++;
    return n;
  }

  @Test
  public void readsTheSampleStyleLeniently() {
    ExChartStyle s = new ExChartStyle();
    // A null element leaves the style as it was, so it still writes as an empty CHART.
    s.readXml(null);
    assertEquals("<CHART/>", write(s));
    // This fixture mixes tag case (PLACESTYLE), a lower-case enum name (pls_stacked) and
    // true/false in place of on/off. It also has unknown tags at both levels and an empty
    // gridColor. The known fields must still be read and the rest passed over without an
    // exception.
    s.readXml(xml("<CHART class='BAR CHART'><yAxis><title>Net asset value</></>"
        + "<PLACESTYLE>pls_stacked</><bIs3D>off</><bisxgridvisible>false</><hasBorder>true</>"
        + "<noSuchField>1</><xAxis><axisType>AXIS_SCALE</><bogus/></><gridColor></></>"));
    assertEquals("Net asset value", s.yAxis.title);
    assertEquals(ExChartStyle.PLS_STACKED, s.placeStyle);
    assertFalse(s.bIs3D);
    assertFalse(s.bIsXGridVisible);
    assertTrue(s.hasBorder);
    assertEquals(ExAxisStyle.AXIS_SCALE, s.xAxis.axisType);
    // The empty gridColor element clears the colour to null, matching how writeXml emits a null
    // colour.
    assertNull(s.gridColor);
  }

  @Test
  public void cellLookupFindsByValueClassAndPosition() {
    ExCellLookup l = new ExCellLookup();
    // With nothing registered, the lookup returns null.
    assertNull(l.forObject("x", 0, 0));
    l.register(null, ExCellLookup.ANY, ExCellLookup.ANY, "any");
    l.register(Number.class, ExCellLookup.ANY, 2, "numbers in col 2");
    l.register(null, 1, ExCellLookup.ANY, "row 1");
    // A null value does not match the Number entry for column 2, and row -1 is not row 1, so the
    // catch-all answers.
    assertEquals("any", l.forObject(null, -1, 2));
    assertEquals("numbers in col 2", l.forObject(Double.valueOf(1), 0, 2));
    assertEquals("any", l.forObject("text", 0, 2));
    // A number at row 1, column 2 matches both the column-2 Number entry and the row-1 entry, and
    // the row-1 entry is returned.
    assertEquals("row 1", l.forObject(Double.valueOf(1), 1, 2));
  }
}
