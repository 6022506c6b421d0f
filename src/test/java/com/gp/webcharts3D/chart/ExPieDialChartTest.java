package com.gp.webcharts3D.chart;

import static com.gp.webcharts3D.chart.ExDiagramChartTest.applet;
import static com.gp.webcharts3D.chart.ExDiagramChartTest.draw;
import static com.gp.webcharts3D.chart.ExDiagramChartTest.onEdt;
import static org.junit.Assert.*;

import com.gp.webcharts3D.ChartApplet;
import com.gp.webcharts3D.ChartAppletListener;

import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/** The pie and the dial in the applet of ExDiagramChartTest: drawing, slice clicks, the needle, the image map. */
public class ExPieDialChartTest
{
  static final String DATA = "<xml><ROW Q1='10' Q2='20' Q3='30' Q4='15'>North</><ROW Q1='75' Q2='40' Q3='60' Q4='90'>South</></>";

  @BeforeClass
  public static void startApplet()
  {
    ExDiagramChartTest.startApplet();
  }

  static int count(BufferedImage img, Color c)
  {
    int n = 0;
    for (int x = 0; x < img.getWidth(); x++)
      for (int y = 0; y < img.getHeight(); y++)
        if (img.getRGB(x, y) == c.getRGB())
          n++;
    return n;
  }

  /** The coordinates of each area of the pie's image map. */
  static int[][] areas(ChartApplet applet)
  {
    String[] parts = applet.getImageMap(null, "pie").split("coords=\"");
    int[][] areas = new int[parts.length - 1][];
    for (int i = 1; i < parts.length; i++)
    {
      String[] c = parts[i].substring(0, parts[i].indexOf('"')).split(",");
      areas[i - 1] = new int[c.length];
      for (int k = 0; k < c.length; k++)
        areas[i - 1][k] = Integer.parseInt(c[k]);
    }
    return areas;
  }

  /** The pie's centre, where the first area (a slice without a hole) closes. */
  static Point centre()
  {
    int[] a = areas(applet)[0];
    return new Point(a[a.length - 2], a[a.length - 1]);
  }

  /** Dark lines crossed going down from (x, y) until the background. */
  static int rimsBelow(BufferedImage img, int x, int y)
  {
    int rims = 0;
    boolean dark = false;
    for (; img.getRGB(x, y) != Color.white.getRGB(); y++)
    {
      Color c = new Color(img.getRGB(x, y));
      if (c.getRed() + c.getGreen() + c.getBlue() < 150 != dark && (dark = !dark))
        rims++;
    }
    return rims;
  }

  @Test
  public void piesAndDialsDrawTheirData() throws Exception
  {
    onEdt(() -> {
      BufferedImage img = draw("PIE CHART", "<pieType>2</pieType>", DATA);
      ExDiagramChart d = (ExDiagramChart)applet.getDiagram();
      assertTrue(d instanceof ExPieChart);
      assertNull(d.message);
      assertTrue(count(img, d.diagramForeColorAt(2)) > 5000);
      // the image map's areas close at the centre: a thick 3D pie shows its top rim and its lower rim
      Point c = centre();
      assertEquals(2, rimsBelow(img, c.x, c.y + 4));
      img = draw("PIE CHART", "<bIs3D>off</bIs3D>", DATA);
      c = centre();
      assertEquals(1, rimsBelow(img, c.x, c.y + 4));
      // a donut has a hole where the pie has its centre
      assertNotEquals(Color.white.getRGB(), img.getRGB(c.x, c.y + 2));
      img = draw("PIE CHART", "<bIs3D>off</bIs3D><pieMode>2</pieMode>", DATA);
      assertEquals(Color.white.getRGB(), img.getRGB(c.x, c.y + 2));
      assertTrue(count(img, d.diagramForeColorAt(2)) > 3000);
      // a legend left of a view lower than one of its lines still draws, one line per column
      draw("PIE CHART", "<pieLabel>0</pieLabel><font>Dialog,400</font>", DATA);
      assertNull(((ExDiagramChart)applet.getDiagram()).message);

      img = draw("DIAL CHART", "", DATA);
      d = (ExDiagramChart)applet.getDiagram();
      assertTrue(d instanceof ExDialChart);
      assertNull(d.message);
      assertTrue(count(img, d.diagramForeColorAt(1)) > 3000);
    });
  }

  @Test
  public void aClickedSliceIsSelectedAndReportedAndASecondClickClearsIt() throws Exception
  {
    // listeners of an applet that a page has started (init) are switched off: take one it has not
    final ChartApplet page = new ChartApplet();
    page.setStub((AppletStub)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {AppletStub.class},
        (p, m, args) -> m.getName().equals("isActive") ? (Object)Boolean.TRUE : null));
    final ArrayBlockingQueue clicks = new ArrayBlockingQueue(4);
    page.addChartAppletListener(new ChartAppletListener() {
      public void onclick(String r, String c) { clicks.add(r + "/" + c); }
      public void onchange(String r, String c) { }
      public void onRowLabelClicked(String r) { }
      public void onColLabelClicked(String c) { }
      public void oninit() { }
      public void onPopupRequested() { }
      public void onPopupCompleted() { }
    });
    final ExPieChart[] pie = new ExPieChart[1];
    final Point[] at = new Point[1];
    onEdt(() -> {
      applet.getParent().add(page);
      page.setBounds(0, 0, 480, 360);
      page.validate();
      page.setXmlStyle("<CHART class='PIE CHART'/>");
      page.setXmlContents(DATA);
      // without init the applet has no layout of its own
      ((java.awt.Component)page.getDiagram()).setBounds(0, 0, 480, 360);
      page.getChartImage();
      pie[0] = (ExPieChart)page.getDiagram();
      // halfway from the centre to the middle of the rim of slice Q3
      int[] a = areas(page)[2];
      int m = (a.length / 2 - 1) / 2 * 2;
      at[0] = new Point((a[a.length - 2] + a[m]) / 2, (a[a.length - 1] + a[m + 1]) / 2);
    });
    for (int i = 0; i < 2; i++)
    {
      onEdt(() -> pie[0].dispatchEvent(new MouseEvent(pie[0], MouseEvent.MOUSE_CLICKED, 0, 0, at[0].x, at[0].y, 1, false)));
      assertEquals(i == 0 ? "North/Q3" : "North/null", clicks.poll(5, TimeUnit.SECONDS));
      assertEquals(i == 0 ? 2 : -1, pie[0].getColSelection());
      assertEquals(i == 0 ? 2 : -1, page.getColSelection());
      while (!pie[0].isEnabled())
        Thread.sleep(10);
    }
    onEdt(() -> page.getParent().remove(page));
  }

  @Test
  public void theNeedleShowsColumnZeroOfTheSelectedRow() throws Exception
  {
    onEdt(() -> {
      draw("DIAL CHART", "<yAxis><scaleMax>100</scaleMax></yAxis>", DATA);
      // 3D dial: the y axis's 0..100 over 300 degrees from lower left; 10 points lower left, 75 upper right
      for (int row = 0; row < 2; row++)
      {
        applet.setRowSelection(row);
        BufferedImage img = (BufferedImage)applet.getChartImage();
        Color needle = ((ExDiagramChart)applet.getDiagram()).diagramForeColorAt(0);
        double[] hub = centroid(img, Color.lightGray), tip = centroid(img, needle);
        double angle = Math.toDegrees(Math.atan2(tip[1] - hub[1], tip[0] - hub[0]));
        assertEquals(row == 0 ? 150 : -15, angle, 4);
      }
    });
  }

  static double[] centroid(BufferedImage img, Color c)
  {
    double sx = 0, sy = 0, n = 0;
    for (int x = 0; x < img.getWidth(); x++)
      for (int y = 0; y < img.getHeight(); y++)
        if (img.getRGB(x, y) == c.getRGB())
        {
          sx += x;
          sy += y;
          n++;
        }
    return new double[] {sx / n, sy / n};
  }

  @Test
  public void thePiesImageMapHasOneAreaPerSlice() throws Exception
  {
    onEdt(() -> {
      draw("PIE CHART", "<pieMode>1</pieMode>", DATA);
      applet.setRowSelection(1);
      applet.getChartImage();
      String map = applet.getImageMap(null, "pie");
      assertEquals(map, 4, map.split("<AREA").length - 1);
      assertTrue(map, map.indexOf("title=\"Q4: 90(34%)\"") > 0);
    });
  }
}
