package com.gp.webcharts3D;

import static org.junit.Assert.*;

import com.gp.host.AppletPage;
import com.gp.webcharts3D.chart.ExDiagramChart;
import com.gp.webcharts3D.event.ExItemSelectedEvent;
import com.gp.webcharts3D.event.ExItemSelectedListener;
import com.gp.webcharts3D.model.ExChartStyle;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The example page examples/chart.html run by the browser stand-in AppletPage, with its code base
 * moved to the classes under test and, per test, a few params added or changed.
 */
public class ChartAppletPageTest {

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  private final Vector windows = new Vector();

  @After
  public void closePages() {
    for (int i = 0; i < windows.size(); i++)
      ((Window) windows.elementAt(i)).dispose();
  }

  /** Opens the example page with the regex from replaced by to and extra params added; returns its applet. */
  private ChartApplet open(String from, String to, String extra) throws Exception {
    String html = new String(Files.readAllBytes(new File("examples/chart.html").toPath()), StandardCharsets.UTF_8)
        .replace("../target/classes", ChartApplet.class.getResource("/webcharts.txt").toString().replace("webcharts.txt", ""))
        .replaceFirst(from, to).replace("</applet>", extra + "</applet>");
    File page = new File(dir.getRoot(), "page.html");
    Files.write(page.toPath(), html.getBytes(StandardCharsets.UTF_8));
    AppletPage host = new AppletPage(page.getPath());
    host.open();
    ChartApplet applet = (ChartApplet) host.getApplets().nextElement();
    windows.addElement(applet.getParent());
    EventQueue.invokeAndWait(() -> { });
    return applet;
  }

  @Test
  public void thePageParamsReachTheChart() throws Exception {
    ChartApplet a = open("", "", "<param name=\"rowSelection\" value=\"1\"><param name=\"colSelection\" value=\"2\">");
    assertEquals("", a.getErrorMessage());
    assertEquals("BAR CHART", a.getDiagramClass());
    ExChartStyle s = a.getStyles();
    assertTrue(s.bIs3D);
    assertEquals(ExChartStyle.PLS_CLUSTERED, s.placeStyle);
    assertEquals("Sales (k$)", s.yAxis.title);
    assertEquals(3, a.getRowCount());
    assertEquals(4, a.getColCount());
    assertEquals("Region", a.getRowTitle());
    assertEquals("Q4", a.getColLabel(3));
    assertEquals(22, a.getDoubleValueAt(0, 3), 0);
    assertEquals("[South]", a.getRowSelectionLabels().toString());
    assertEquals("[Q3]", a.getColSelectionLabels().toString());
    assertEquals(18, a.getInsets().bottom);  // unlicensed: the banner band stays

    // Contents from xmlContentsURL alone (relative to the page), before any other contents.
    Files.write(new File(dir.getRoot(), "data.xml").toPath(),
        "<XML><COL>Mon</COL><COL>Tue</COL><ROW a0='3' a1='4'>Visits</ROW></XML>".getBytes(StandardCharsets.UTF_8));
    a = open("(?s)<param name=\"xmlContents\".*?</XML>\">", "<param name=\"xmlContentsURL\" value=\"data.xml\">", "");
    assertEquals("", a.getErrorMessage());
    assertEquals("Visits", a.getRowLabel(0));
    assertEquals(4, a.getDoubleValueAt(0, 1), 0);
  }

  @Test
  public void aClickOnABarReachesListenersAndThePageScript() throws Exception {
    ChartApplet a = open("", "", "");
    final ExDiagramChart chart = (ExDiagramChart) a.getDiagram();
    final Point[] at = new Point[1];
    EventQueue.invokeAndWait(() -> {
      a.getChartImage();  // lays the bars out at the applet's size
      for (int y = 0; y < chart.getHeight() && at[0] == null; y += 2)
        for (int x = 0; x < chart.getWidth() && at[0] == null; x += 2)
          if (new Point(0, 3).equals(chart.findElement(new Point(x, y))))
            at[0] = new Point(x + 1, y + 1);
    });
    assertNotNull("North/Q4 bar", at[0]);
    final StringBuffer events = new StringBuffer();
    chart.addExItemSelectedListener(new ExItemSelectedListener() {
      public void itemStateChanged(ExItemSelectedEvent e) {
        events.append(e.getID()).append(' ').append(e.getRowIndex()).append(' ').append(e.getColIndex());
      }
    });

    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try {
      Point p = chart.getLocationOnScreen();
      Robot robot = new Robot();
      robot.mouseMove(p.x + at[0].x, p.y + at[0].y);
      robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
      robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
      for (int i = 0; i < 100 && buf.toString().indexOf(')') < 0; i++)
        Thread.sleep(50);
    } finally {
      System.setOut(out);
    }
    assertEquals("0 0 3", events.toString());
    assertEquals("JavaScript call: showClick(North, Q4)", buf.toString().trim());
  }

  @Test
  public void imageBytesDecodeToTheAppletsSize() throws Exception {
    ChartApplet a = open("", "", "");
    BufferedImage img = ImageIO.read(new ByteArrayInputStream(a.getImageBytes("PNG")));
    assertEquals(a.getWidth(), img.getWidth());
    assertEquals(a.getHeight(), img.getHeight());
    // the banner's frame line at the top of the bottom band
    assertEquals(0, img.getRGB(img.getWidth() / 2, img.getHeight() - 18) & 0xffffff);
  }

  @Test
  public void anUnknownChartShowsItsErrorMessage() throws Exception {
    ChartApplet a = open("class='BAR CHART'", "class='NO SUCH CHART'", "");
    assertNull(a.getDiagram());
    assertTrue(a.getErrorMessage(), a.getErrorMessage().startsWith(" Undefined chart type: NO SUCH CHART"));
    BufferedImage img = new BufferedImage(a.getWidth(), a.getHeight(), BufferedImage.TYPE_INT_RGB);
    a.paint(img.getGraphics());
    int dark = 0;
    for (int y = 0; y < 20; y++)
      for (int x = 0; x < img.getWidth(); x++)
        dark += (img.getRGB(x, y) & 0xff) < 128 ? 1 : 0;
    assertTrue(dark > 50);  // the message's first line, on white
    assertEquals(0xffffff, img.getRGB(a.getWidth() / 2, a.getHeight() / 2) & 0xffffff);
  }
}
