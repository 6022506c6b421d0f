package com.gp.webcharts3D.chart;

import static com.gp.webcharts3D.chart.ExDiagramChartTest.applet;
import static com.gp.webcharts3D.chart.ExDiagramChartTest.draw;
import static com.gp.webcharts3D.chart.ExDiagramChartTest.greenPixels;
import static com.gp.webcharts3D.chart.ExDiagramChartTest.onEdt;
import static org.junit.Assert.*;

import com.gp.webcharts3D.chart.axis.ExDimension;
import com.gp.webcharts3D.chart.statistic.ExProfileChart;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;

import org.junit.BeforeClass;
import org.junit.Test;

/** The radar, level and profile charts in a ChartApplet, set up as ExDiagramChartTest does. */
public class ExRadarLevelProfileTest
{
  static final String GREEN = "<ELEMENT row='0'><foreColor>#00c000</foreColor></ELEMENT>"
      + "<ELEMENT row='1'><foreColor>#00c000</foreColor></ELEMENT>";

  /** Fractional values whose column sums are no whole numbers. */
  static final String FRACTIONS = "<xml><ROW A='0.5' B='1.25' C='0.75'>r0</><ROW A='0.25' B='0.5' C='1.5'>r1</></>";

  /** A column of five values (1, 2, 3, 4, 10: mean 4, median 3) listed unsorted. */
  static final String COLUMN = "<xml><ROW v='4'/><ROW v='10'/><ROW v='1'/><ROW v='3'/><ROW v='2'/></>";

  @BeforeClass
  public static void startApplet()
  {
    ExDiagramChartTest.startApplet();
  }

  @Test
  public void eachChartDrawsItsData() throws Exception
  {
    onEdt(() -> {
      String[] kinds = {"RADAR CHART", "LEVEL CHART", "PROFILE CHART"};
      String[] data = {FRACTIONS, FRACTIONS, COLUMN};
      for (int i = 0; i < kinds.length; i++)
      {
        int n = greenPixels(draw(kinds[i], GREEN + "<paintStyle>1</paintStyle>", data[i]));
        assertNull(kinds[i], ((ExDiagramChart)applet.getDiagram()).message);
        assertTrue(kinds[i] + " " + n, n > 100);
      }
    });
  }

  /** Where the radar put the point of (row, col), as a fraction of the radius. */
  static double radius(ExRadarChart radar, int row, int col)
  {
    Polygon p = radar.shapes[row];
    int tipX = radar.axes[col].getX(1), tipY = radar.axes[col].getY(1);
    int midX = radar.axes[col].getX(0), midY = radar.axes[col].getY(0);
    return Point.distance(midX, midY, p.xpoints[col], p.ypoints[col]) / Point.distance(midX, midY, tipX, tipY);
  }

  @Test
  public void radarStacksAndSharesFractionalValues() throws Exception
  {
    onEdt(() -> {
      draw("RADAR CHART", "<placeStyle>PLS_STACKED</placeStyle>", FRACTIONS);
      ExRadarChart radar = (ExRadarChart)applet.getDiagram();
      // the second row stands on the first: its point is at the column's sum
      double[] sums = {0.75, 1.75, 2.25};
      for (int c = 0; c < 3; c++)
        assertEquals(radar.axes[c].getRatio(sums[c]), radius(radar, 1, c), 0.02);
      assertTrue(radius(radar, 1, 2) > radius(radar, 0, 2));
      // the scale follows the running sums: the largest reaches the outer ring
      assertEquals(1, radius(radar, 1, 2), 0.02);

      draw("RADAR CHART", "<placeStyle>PLS_PERCENT</placeStyle>", FRACTIONS);
      radar = (ExRadarChart)applet.getDiagram();
      // shares of the absolute column sums: the last row closes at the outer ring
      assertEquals(0.5 / 0.75, radius(radar, 0, 0), 0.02);
      assertEquals(1.25 / 1.75, radius(radar, 0, 1), 0.02);
      for (int c = 0; c < 3; c++)
        assertEquals(1, radius(radar, 1, c), 0.02);
      // the tooltips of the image map show the value and its share
      String map = applet.getImageMap(null, "radar");
      assertEquals(map, 6, map.split("<AREA").length - 1);
      String share = NumberFormat.getNumberInstance().format(0.25 / 0.75);
      assertTrue(map, map.indexOf("0.25 (" + share + ")") > 0);
      // a radar without columns has no points to map
      draw("RADAR CHART", "", "<xml><ROW>r0</><ROW>r1</></>");
      assertNull(((ExDiagramChart)applet.getDiagram()).message);
      map = applet.getImageMap(null, "radar");
      assertEquals(map, -1, map.indexOf("<AREA"));
    });
  }

  /** Pixels of colour rgb in the columns x0..x1-1 and rows y0..y1-1 of img. */
  static int count(BufferedImage img, int rgb, int x0, int x1, int y0, int y1)
  {
    int n = 0;
    for (int x = x0; x < x1; x++)
      for (int y = y0; y < y1; y++)
        n += (img.getRGB(x, y) & 0xffffff) == rgb ? 1 : 0;
    return n;
  }

  @Test
  public void theRadarsLegendNamesItsRowsAndTheLevelChartItsColumns() throws Exception
  {
    onEdt(() -> {
      BufferedImage img = draw("RADAR CHART", "<ELEMENT row='2'><foreColor>#00c000</foreColor></ELEMENT>",
          "<xml><ROW A='1' B='2' C='3'>r0</><ROW A='2' B='1' C='2'>r1</><ROW A='3' B='3' C='1'>r2</></>");
      Rectangle plot = ((ExRadarChart)applet.getDiagram()).viewBounds;
      assertTrue(count(img, 0x00c000, plot.x + plot.width, img.getWidth(), 0, img.getHeight()) > 20);

      // the level chart's column labels stand above its stripes, or left of them when rotated,
      // each by its own column's stripes; the axis and its title (on top when rotated, as
      // labelStyle 2 sets) move the plot away from the window's edge
      for (int rotated = 0; rotated < 2; rotated++)
      {
        img = draw("LEVEL CHART", "<foreground>#000000</foreground><labelStyle>2</labelStyle><bIsRotated>"
            + (rotated == 0 ? "off" : "on") + "</bIsRotated><yAxis><title>T</title></yAxis>", FRACTIONS);
        plot = ((ExDiagramChart)applet.getDiagram()).viewBounds;
        int half = (rotated == 0 ? plot.width : plot.height) / 6;
        for (int c = 0, from = half / 2; c < 3; c++, from += half * 2)
          assertTrue(rotated + " " + c, (rotated == 0 ? count(img, 0, plot.x + from, plot.x + from + half, 1, plot.y)
              : count(img, 0, 1, plot.x, plot.y + from, plot.y + from + half)) > 10);
      }
    });
  }

  @Test
  public void theProfileShowsTheQuantilesOfAColumn() throws Exception
  {
    onEdt(() -> {
      BufferedImage img = draw("PROFILE CHART", "<ELEMENT row='0'><foreColor>#0000ff</foreColor></ELEMENT>", COLUMN);
      ExProfileChart profile = (ExProfileChart)applet.getDiagram();
      assertNull(profile.message);
      assertEquals(1, profile.minY, 0);
      assertEquals(10, profile.maxY, 0);
      // the pointer half way along the x axis: the median of the sorted values and the normal
      // quantile there, the mean
      ExDimension x = profile.xAxis.getDimension();
      Point at = new Point(x.origin() + x.extent() / 2, 100);
      String[] tags = profile.getTags(profile.findElement(at), at);
      assertTrue(tags[0], tags[0].startsWith("Level:\t"));
      assertEquals(3.5, number(tags[2], "Actual:\t"), 0.03);
      assertEquals(4, number(tags[1], "Normal:\t"), 0.03);
      assertEquals(profile.yAxis.getScaleDimension().getPosition(3.5), profile.findElement(at).y, 1);
      // the reference curve (the series colour half way to white) passes level N(1) at one
      // standard deviation (sqrt(12.5)) above the mean
      int curveX = x.origin() + (int)Math.round(x.extent() * 0.8413), sdY = profile.yAxis.getScaleDimension().getPosition(4 + Math.sqrt(12.5));
      boolean crosses = false;
      for (int y = sdY - 3; y <= sdY + 3; y++)
        crosses |= (img.getRGB(curveX, y) & 0xffffff) == 0x7f7fff;
      assertTrue(crosses);

      // values that do not vary have no distribution: a message, not a drawing
      draw("PROFILE CHART", "", "<xml><ROW v='3'/><ROW v='3'/></>");
      assertNotNull(((ExDiagramChart)applet.getDiagram()).message);
    });
  }

  static double number(String tag, String caption)
  {
    assertTrue(tag, tag.startsWith(caption));
    try
    {
      return NumberFormat.getNumberInstance().parse(tag.substring(caption.length())).doubleValue();
    } catch (java.text.ParseException e)
    {
      throw new AssertionError(tag);
    }
  }
}
