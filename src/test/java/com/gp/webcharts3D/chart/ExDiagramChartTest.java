package com.gp.webcharts3D.chart;

import static org.junit.Assert.*;

import com.gp.webcharts3D.ChartApplet;
import com.gp.webcharts3D.model.ExChartDictionary;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The axis diagrams as a page uses them: a ChartApplet whose code base holds webcharts.txt gets a
 * style and contents, is sized, and gives its chart image, hit tests, tooltips and image map.
 */
public class ExDiagramChartTest
{
  static final String DATA = "<xml colTitle='Quarter' valTitle='Sales'>"
      + "<ROW Q1='10' Q2='20' Q3='30'>North</><ROW Q1='5' Q2='15' Q3='25'>South</></>";

  static ChartApplet applet;

  @BeforeClass
  public static void startApplet()
  {
    final Hashtable params = new Hashtable();
    params.put("xmlContents", DATA);
    applet = new ChartApplet();
    applet.setStub(new AppletStub()
    {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return getCodeBase(); }
      public URL getCodeBase()
      {
        try
        {
          return new URL(ChartApplet.class.getResource("/webcharts.txt"), ".");
        } catch (Exception e)
        {
          throw new RuntimeException(e);
        }
      }
      public String getParameter(String name) { return (String)params.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    applet.init();
    // the page shows the applet: only a showing chart prints into the chart image
    java.awt.Frame page = new java.awt.Frame();
    page.setLayout(null);
    page.add(applet);
    page.setSize(640, 480);
    page.setVisible(true);
    applet.setBounds(0, 0, 480, 360);
    applet.validate();
  }

  /** The chart of kind name with extra style XML, drawn as the page would show it. */
  static BufferedImage draw(String name, String style, String contents)
  {
    applet.setXmlStyle("<CHART class='" + name + "'>" + style + "</CHART>");
    applet.setXmlContents(contents);
    return (BufferedImage)applet.getChartImage();
  }

  /** Runs a test on the event thread, where the applet paints too, so no paint runs meanwhile. */
  static void onEdt(Runnable r) throws Exception
  {
    try
    {
      java.awt.EventQueue.invokeAndWait(r);
    } catch (java.lang.reflect.InvocationTargetException e)
    {
      throw (Exception)(e.getCause() instanceof Error ? new Exception(e.getCause()) : e.getCause());
    }
  }

  static Ex3DDiagram diagram()
  {
    return (Ex3DDiagram)applet.getDiagram();
  }

  static int greenPixels(BufferedImage img)
  {
    int n = 0;
    for (int x = 0; x < img.getWidth(); x++)
      for (int y = 0; y < img.getHeight(); y++)
      {
        int rgb = img.getRGB(x, y), r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
        if (g > r + 60 && g > b + 60)
          n++;
      }
    return n;
  }

  @Test
  public void everyKindDrawsItsDataFlatAndIn3D() throws Exception
  {
    onEdt(() -> {
      // the kinds webcharts.txt defines (the applets' shared dictionary may hold others' too)
      ExChartDictionary defs = new ExChartDictionary();
      defs.initialize(new java.util.Scanner(ChartApplet.class.getResourceAsStream("/webcharts.txt"), "UTF-8").useDelimiter("\\A").next());
      java.util.Vector v = new java.util.Vector();
      for (String kind : defs.getCharts())
        if (defs.getChartDescription(kind).classname.contains(".Ex3D"))
          v.addElement(kind);
      String[] kinds = (String[])v.toArray(new String[0]);
      assertEquals(12, kinds.length);
      String green = "<foreColor>#00c000</foreColor><hasLegend>off</hasLegend><bShowMarker>on</bShowMarker>";
      for (int r = 0; r < 4; r++)
        green += "<ELEMENT row='" + r + "'><foreColor>#00c000</foreColor></ELEMENT>";
      String data = "<xml><ROW X='1' Y='2' Z='3' W='5'>a</><ROW X='4' Y='6' Z='2' W='1'>b</>"
          + "<ROW X='3' Y='1' Z='5' W='4'>c</><ROW X='2' Y='4' Z='4' W='2'>d</></>";
      for (int i = 0; i < kinds.length; i++)
      {
        int flat = greenPixels(draw(kinds[i], green + "<bIs3D>off</bIs3D><zExtent>0,0</zExtent>", data));
        int deep = greenPixels(draw(kinds[i], green + "<bIs3D>on</bIs3D><zExtent>0.1,0.1</zExtent>", data));
        assertTrue(kinds[i] + " flat " + flat, flat > 30);
        assertTrue(kinds[i] + " 3D " + deep, deep > 30);
        assertNull(kinds[i], ((ExDiagramChart)applet.getDiagram()).message);
      }
    });
  }

  @Test
  public void placementsGiveTheRangesOfTheirEnumerations() throws Exception
  {
    onEdt(() -> {
      draw("BAR CHART", "<placeStyle>PLS_CLUSTERED</placeStyle>", DATA);
      assertEquals(0, diagram().minY, 0);
      assertEquals(30, diagram().maxY, 0);
      draw("BAR CHART", "<placeStyle>PLS_STACKED</placeStyle>", DATA);
      assertEquals(55, diagram().maxY, 0);
      assertTrue(diagram().yAxis.getScaleDimension().max >= 55);
      draw("BAR CHART", "<placeStyle>PLS_PERCENT</placeStyle>", DATA);
      assertEquals(1, diagram().maxY, 1e-9);
      assertNull(diagram().yAxis2);
      // in 3D by default rows stand one behind the other: one depth slot each
      draw("BAR CHART", "", DATA);
      assertEquals(2, diagram().zAxis.depth);
      assertEquals(diagram().GetZExtentX() / 2, diagram().unitD.x);
      assertTrue(diagram().unitD.y > 0);
    });
  }

  @Test
  public void aRowOnTheSecondAxisIsScaledByIt() throws Exception
  {
    onEdt(() -> {
      draw("BAR CHART", "<bIs3D>off</bIs3D><zExtent>0,0</zExtent>"
          + "<ELEMENT row='1'><bSecondYAxis>on</bSecondYAxis></ELEMENT>",
          "<xml><ROW A='10' B='20'>small</><ROW A='500' B='1000'>large</></>");
      Ex3DDiagram d = diagram();
      assertEquals(20, d.maxY, 0);
      assertEquals(1000, d.maxY2, 0);
      assertSame(d.yAxis2, d.getYAxis(1));
      assertEquals(com.gp.webcharts3D.chart.axis.ExChartAxis.LEFT, d.yAxis.orientation);
      assertEquals(com.gp.webcharts3D.chart.axis.ExChartAxis.RIGHT, d.yAxis2.orientation);
      // both rows' highest bars reach the top of the plot, each on its own scale
      assertEquals(d.yAxis.getScaleDimension().getPosition(20), d.getElementAt(0, 1).bounds.y, 1);
      assertEquals(d.yAxis2.getScaleDimension().getPosition(1000), d.getElementAt(1, 1).bounds.y, 1);
    });
  }

  @Test
  public void theImageMapHasOneAreaPerBar() throws Exception
  {
    onEdt(() -> {
      draw("BAR CHART", "<bIs3D>off</bIs3D><zExtent>0,0</zExtent>", DATA);
      String map = applet.getImageMap(null, "sales");
      assertEquals(map, 6, map.split("<AREA").length - 1);
      assertTrue(map, map.indexOf("North") > 0 && map.indexOf("Q3") > 0);
      // columns without labels still get a bucket each
      draw("BAR CHART", "<bIs3D>off</bIs3D><zExtent>0,0</zExtent>", "<xml><ROW a0='1' a1='2'>r</></>");
      String[] areas = applet.getImageMap(null, "m").split("coords=\"");
      assertFalse(areas[1].split(",")[0].equals(areas[2].split(",")[0]));
    });
  }

  @Test
  public void missingValuesDatesAndOverlapsDrawAndHitRight() throws Exception
  {
    onEdt(() -> {
      String flat = "<bIs3D>off</bIs3D><zExtent>0,0</zExtent>";
      // a row that starts a new group stands behind the first: a click on the front bar finds it
      draw("BAR CHART", flat + "<ELEMENT row='1'><bForceBreak>on</bForceBreak></ELEMENT>",
          "<xml><COL>Q1</><ROW a0='10'>front</><ROW a0='20'>back</></>");
      java.awt.Rectangle front = diagram().getElementAt(0, 0).bounds;
      assertEquals(new java.awt.Point(0, 0), diagram().findElement(new java.awt.Point(front.x + front.width / 2, front.y + front.height / 2)));
      String map = applet.getImageMap(null, "m");
      assertTrue(map, map.indexOf("front") < map.indexOf("back"));

      // a date axis of four steps over six days: labels every two days, the last on the maximum
      draw("LINE CHART", flat + "<inputLabelFormat>5|0||yyyy-MM-dd</inputLabelFormat><xAxis><axisType>AXIS_SCALE</axisType>"
          + "<bIsAbsolute>off</bIsAbsolute><labelCount>5</labelCount><labelFormat>5|0||yyyy-MM-dd</labelFormat></xAxis>",
          "<xml><COL>2024-03-01</><COL>2024-03-04</><COL>2024-03-07</><ROW a0='1' a1='3' a2='2'>r</></>");
      com.gp.webcharts3D.chart.axis.ExScaleDimension dates = diagram().xAxis.getScaleDimension();
      double[] v = dates.valueArray;
      assertEquals(dates.max, v[v.length - 1], 0);
      for (int i = 1; i < v.length; i++)
        assertEquals(v[1] - v[0], v[i] - v[i - 1], 0);

      // an empty cell in a stacked column leaves the segments after it in place
      draw("BAR CHART", flat + "<placeStyle>PLS_STACKED</placeStyle>",
          "<xml><COL>A</><ROW a0='-5'>r0</><ROW a0=''>r1</><ROW a0='-4'>r2</></>");
      assertNotNull(diagram().getElementAt(2, 0).bounds);
      assertEquals(-9, diagram().minY, 0);

      // a trendline over a row with an empty cell, and a surface with one
      String gap = "<xml><COL>A</><COL>B</><COL>C</><ROW a0='2' a1='' a2='5'>r0</><ROW a0='3' a1='4' a2='6'>r1</></>";
      draw("BAR CHART", flat + "<trendlineStyle>1</trendlineStyle>", gap);
      assertNull(((ExDiagramChart)applet.getDiagram()).message);
      draw("LINE CHART", "<shapeStyle>20</shapeStyle>", gap);
      assertNull(((ExDiagramChart)applet.getDiagram()).message);
    });
  }

  @Test
  public void transposedChartsSwapRowsAndColumns() throws Exception
  {
    onEdt(() -> {
      draw("BAR CHART", "<isTransposed>on</isTransposed>", DATA);
      Ex3DDiagram d = diagram();
      assertEquals(3, d.getRowCount());
      assertEquals(2, d.getColCount());
      assertEquals("Q2", d.getRowLabelAt(1));
      assertEquals("South", d.getColLabelAt(1));
      assertEquals(15, d.valueAt(1, 1), 0);
      d.setContentsRowSelection(1);
      d.setContentsColSelection(2);
      assertEquals(2, d.getRowSelection());
      assertEquals(1, d.getColSelection());
      assertEquals("Q3", d.selectedRowLabels().elementAt(0));
      assertEquals(1, applet.getRowSelection());
      // the view's columns are the scroll window of the contents' columns (rows when transposed)
      draw("BAR CHART", "<scrollExtent>2</scrollExtent><scrollOrigin>-1</scrollOrigin>", DATA);
      d = diagram();
      assertEquals(2, d.getColCount());
      assertEquals("Q2", d.getColLabelAt(0));
      assertEquals(25, d.valueAt(1, 1), 0);
      d.setContentsColSelection(2);
      assertEquals(1, d.getColSelection());
      assertEquals(2, applet.getColSelection());
    });
  }

  @Test
  public void bubblesAreRowsAndRotatedTooltipsReadTheTurnedAxes() throws Exception
  {
    onEdt(() -> {
      draw("BUBBLE CHART", "", "<xml><COL>X</><COL>Y</><COL>Size</><ROW a0='1' a1='2' a2='3'>P1</><ROW a0='3' a1='1' a2='5'>P2</></>");
      applet.setRowSelection(1);
      applet.getChartImage();
      Ex3DBubbleDiagram bubbles = (Ex3DBubbleDiagram)applet.getDiagram();
      for (int i = 0; i < 2; i++)
        assertEquals(bubbles.bubbles[i].colIndex == 1, bubbles.bubbles[i].foreColor.equals(bubbles.diagramSelectionForeColor()));
      String map = applet.getImageMap("go?r=$ROW", "m");
      assertTrue(map, map.indexOf("go?r=P1") > 0 && map.indexOf("go?r=P2") > 0);
      // sizes all zero are equal sizes: every bubble is drawn, all as large
      draw("BUBBLE CHART", "", "<xml><COL>X</><COL>Y</><COL>Size</><ROW a0='1' a1='2' a2='0'>P1</><ROW a0='3' a1='1' a2='0'>P2</></>");
      bubbles = (Ex3DBubbleDiagram)applet.getDiagram();
      assertTrue(bubbles.bubbles[0].bounds.width > 10);
      assertEquals(bubbles.bubbles[0].bounds.width, bubbles.bubbles[1].bounds.width);

      // the tooltip of a rotated scatter chart: x on the upright axis, y across
      BufferedImage img = draw("SCATTER CHART", "<bIs3D>off</bIs3D><zExtent>0,0</zExtent><bIsRotated>on</bIsRotated>"
          + "<xAxis><axisType>AXIS_SCALE</axisType></xAxis>", "<xml><COL>2</><COL>4</><COL>8</><ROW a0='10' a1='30' a2='20'>r</></>");
      String[] tags = null;
      for (int x = 0; x < img.getWidth() && tags == null; x++)
        for (int y = 0; y < img.getHeight() && tags == null; y++)
          if (new java.awt.Point(0, 1).equals(diagram().findElement(new java.awt.Point(x, y))))
            tags = diagram().getTags(new java.awt.Point(0, 1), new java.awt.Point(x, y));
      assertEquals(4, ExRadarLevelProfileTest.number(tags[1], "\t"), 0.3);
      assertEquals(30, ExRadarLevelProfileTest.number(tags[2], "\t"), 1);
    });
  }
}
