/*
 * Opens the example chart page through the AppletPage host and checks what a ChartApplet does with
 * the page's params, clicks, its popup menu, scrolling, data calls, image maps, image bytes and
 * errors. open rewrites the page text, writes it to a temporary folder, starts the host and
 * returns the page's first applet, keeping its window for disposal after the test. Script calls
 * and document requests are printed to standard output, so tests that check them redirect
 * System.out with capture and poll for the text with await. Mouse tests either move the real
 * pointer with Robot or dispatch mouse events on the event thread.
 */
package com.gp.webcharts3D;

import static org.junit.Assert.*;

import com.gp.host.AppletPage;
import com.gp.webcharts3D.chart.ExDiagramChart;
import com.gp.webcharts3D.event.ExItemSelectedEvent;
import com.gp.webcharts3D.event.ExItemSelectedListener;
import com.gp.webcharts3D.model.ExChartStyle;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Scrollbar;
import java.awt.Window;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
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

  /**
   * A fresh folder for each test, deleted afterwards; the page and any data file it names relative
   * to itself are written here.
   */
  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  /**
   * Windows holding the applets that open created; closePages disposes each one after the test.
   */
  private final Vector windows = new Vector();

  @After
  public void closePages() {
    for (int i = 0; i < windows.size(); i++)
      ((Window) windows.elementAt(i)).dispose();
  }

  /** Opens the example page with the regex from replaced by to and extra params added; returns its applet. */
  private ChartApplet open(String from, String to, String extra) throws Exception {
    ChartApplet.bThrowException = false;  // as in a browser's JVM; the designer's own tests set it
    // The page's code base is pointed at the directory holding webcharts.txt on the classpath;
    // then the first match of the regex from is replaced with to, and extra is inserted before
    // each closing applet tag. With from and to both empty the text is unchanged; to is a regex
    // replacement, so a $ or \ in it would be read as a group reference or escape.
    String html = new String(Files.readAllBytes(new File("examples/chart.html").toPath()), StandardCharsets.UTF_8)
        .replace("../target/classes", ChartApplet.class.getResource("/webcharts.txt").toString().replace("webcharts.txt", ""))
        .replaceFirst(from, to).replace("</applet>", extra + "</applet>");
    File page = new File(dir.getRoot(), "page.html");
    Files.write(page.toPath(), html.getBytes(StandardCharsets.UTF_8));
    AppletPage host = new AppletPage(page.getPath());
    host.open();
    ChartApplet applet = (ChartApplet) host.getApplets().nextElement();
    windows.addElement(applet.getParent());
    // The event queue runs in order, so an empty task that has finished means every event queued
    // before it, such as the applet's layout, has been handled.
    EventQueue.invokeAndWait(() -> { });
    return applet;
  }

  @Test
  public void thePageParamsReachTheChart() throws Exception {
    // Unchanged page plus a selection of row 1 and column 2, which the labels show as South and
    // Q3.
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
    // Placeholders resolve on the selected cell (1, 2): $VALUE 16.0, $row South, $ROWINDEX 1,
    // $(COLLABEL) Q3, $COLINDEX 2.
    assertEquals("16.0 South/1 Q3/2", a.doFormatRequest("$VALUE $row/$ROWINDEX $(COLLABEL)/$COLINDEX"));
    // a '$' that names no placeholder stays as written
    assertEquals("US$ 16.0 for South $NAME $(X) $", a.doFormatRequest("US$ $VALUE for $ROW $NAME $(X) $"));
    assertEquals(18, a.getInsets().bottom);  // unlicensed: the banner band stays

    // Contents from xmlContentsURL alone (relative to the page), before any other contents.
    Files.write(new File(dir.getRoot(), "data.xml").toPath(),
        "<XML><COL>Mon</COL><COL>Tue</COL><ROW a0='3' a1='4'>Visits</ROW></XML>".getBytes(StandardCharsets.UTF_8));
    // (?s) lets . cross lines, and the lazy .*? stops at the first closing XML tag, so only the
    // inline xmlContents param is replaced by the URL param.
    a = open("(?s)<param name=\"xmlContents\".*?</XML>\">", "<param name=\"xmlContentsURL\" value=\"data.xml\">", "");
    assertEquals("", a.getErrorMessage());
    assertEquals("Visits", a.getRowLabel(0));
    assertEquals(4, a.getDoubleValueAt(0, 1), 0);
  }

  /** A point on the bar of view cell (row, col) of the page's chart. */
  private static Point bar(final ChartApplet a, final int row, final int col) throws Exception {
    final ExDiagramChart chart = (ExDiagramChart) a.getDiagram();
    final Point[] at = new Point[1];
    // Runs on the event thread so the layout and the hit test see one state. The chart is scanned
    // on a 2-pixel grid, and findElement reports the (row, col) under each point; the first hit
    // gives the point one pixel right of and below it.
    EventQueue.invokeAndWait(() -> {
      a.getChartImage();  // lays the bars out at the applet's size
      for (int y = 0; y < chart.getHeight() && at[0] == null; y += 2)
        for (int x = 0; x < chart.getWidth() && at[0] == null; x += 2)
          if (new Point(row, col).equals(chart.findElement(new Point(x, y))))
            at[0] = new Point(x + 1, y + 1);
    });
    // Fails with the wanted row and column named when no scanned point lies on that bar.
    assertNotNull("bar " + row + "/" + col, at[0]);
    return at[0];
  }

  /**
   * Receives standard output after capture; stdout keeps the original so release can restore it
   * after every test, including tests that never captured.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final PrintStream stdout = System.out;

  /** What the page prints (script calls, showDocument) from now on. */
  private void capture() {
    // Autoflush, so each println reaches the buffer at once and await can see it.
    System.setOut(new PrintStream(out, true));
  }

  @After
  public void release() {
    System.setOut(stdout);
  }

  /**
   * Polls up to 100 times 50 ms, about 5 s, then fails with the whole captured output as the
   * message.
   */
  private void await(String text) throws Exception {
    for (int i = 0; i < 100 && out.toString().indexOf(text) < 0; i++)
      Thread.sleep(50);
    assertTrue(out.toString(), out.toString().indexOf(text) >= 0);
  }

  /** Presses and releases button at (x, y) of c on the screen. */
  private static void click(Component c, int x, int y, int button) throws Exception {
    // Robot works in screen coordinates, so the offset is added to the component's place on
    // screen; the native press and release are handled asynchronously, which is why callers await
    // the output.
    Point p = c.getLocationOnScreen();
    Robot robot = new Robot();
    robot.mouseMove(p.x + x, p.y + y);
    robot.mousePress(button);
    robot.mouseRelease(button);
  }

  @Test
  public void aClickOnABarReachesListenersAndThePageScript() throws Exception {
    ChartApplet a = open("", "", "");
    final ExDiagramChart chart = (ExDiagramChart) a.getDiagram();
    // Bar (0, 3) is North in Q4.
    Point at = bar(a, 0, 3);
    final StringBuffer events = new StringBuffer();
    chart.addExItemSelectedListener(new ExItemSelectedListener() {
      public void itemStateChanged(ExItemSelectedEvent e) {
        // Each event is recorded as its id, row and column; exactly one event must arrive, giving
        // 0 0 3.
        events.append(e.getID()).append(' ').append(e.getRowIndex()).append(' ').append(e.getColIndex());
      }
    });
    capture();
    click(chart, at.x, at.y, InputEvent.BUTTON1_DOWN_MASK);
    // Waits for the closing parenthesis of the script call the click prints.
    await(")");
    assertEquals("0 0 3", events.toString());
    assertEquals("JavaScript call: showClick(North, Q4)", out.toString().trim());
  }

  @Test
  public void theMenuRaisesPopupEventsAndItsItemCallsTheApplet() throws Exception {
    // Row 0 is selected, and the two params name script functions called when the menu opens and
    // when it closes.
    ChartApplet a = open("", "", "<param name=\"rowSelection\" value=\"0\">"
        + "<param name=\"onPopupRequested\" value=\"menuOpened\"><param name=\"onPopupCompleted\" value=\"menuDone\">");
    Component chart = (Component) a.getDiagram();
    capture();
    click(chart, 100, 100, InputEvent.BUTTON3_DOWN_MASK);
    await("JavaScript call: menuOpened()");
    // The menu is open but no item is chosen yet, so the row count is still 3.
    assertEquals(3, a.getRowCount());
    click(chart, 130, 100 + 30, InputEvent.BUTTON1_DOWN_MASK);  // the second item, Append Row
    await("JavaScript call: menuDone()");
    // With row 0 selected the appended row lands at index 1, labelled row 3.
    assertEquals(4, a.getRowCount());
    assertEquals("row 3", a.getRowLabel(1));
  }

  @Test
  public void theSelectionStaysOnItsCellWhenTheChartScrollsAndGoesWithItsCell() throws Exception {
    // The scroll extent is inserted beside the 3D flag, so two columns are in view at a time and
    // the applet gets a scrollbar.
    ChartApplet a = open("<bIs3D>on</bIs3D>", "<bIs3D>on</bIs3D><scrollExtent>2</scrollExtent>", "");
    final ExDiagramChart chart = (ExDiagramChart) a.getDiagram();
    Point at = bar(a, 0, 1);
    // A MOUSE_CLICKED event dispatched on the event thread selects the bar's column, 1 (Q2),
    // without moving the pointer.
    EventQueue.invokeAndWait(() -> chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_CLICKED, 0, 0, at.x, at.y, 1, false)));
    assertEquals(1, a.getColSelection());
    Scrollbar sb = null;
    for (Component c : a.getComponents())
      if (c instanceof Scrollbar)
        sb = (Scrollbar) c;
    // The first pass scrolls Q2 to view column 0, so the view index is 0; the second scrolls Q3
    // first, leaving Q2 out of view at -1, while the model selection stays column 1, Q2.
    for (int view = 0; view >= -1; view--) {  // Q2 Q3 in view, then Q3 Q4
      sb.setValue(sb.getValue() + 1);
      // setValue posts no AdjustmentEvent, so one is dispatched to make the chart scroll.
      sb.dispatchEvent(new AdjustmentEvent(sb, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.UNIT_INCREMENT, sb.getValue()));
      assertEquals("Q" + (sb.getValue() + 1), chart.getColLabelAt(0));
      assertEquals(view, chart.colSelectionIndex);
      assertEquals(1, a.getColSelection());
      assertEquals("[Q2]", a.getColSelectionLabels().toString());
    }
    // Deletes the selected column Q2: Q3 moves to index 1 and the selection is cleared.
    a._colDelete();
    assertEquals("Q3", a.getColLabel(1));
    assertEquals(-1, a.getColSelection());

    // new contents with fewer rows and columns drop a selection past them
    a.setColSelection(2);
    // Row 2 and column 2 lie past the new contents' single row and two columns, so both selections
    // drop to -1.
    a.setRowSelection(2);
    a.setXmlContents("<XML><COL>Mon</COL><COL>Tue</COL><ROW a0='3' a1='4'>Visits</ROW></XML>");
    assertEquals(-1, a.getColSelection());
    assertEquals(-1, a.getRowSelection());
    assertEquals("", a.getErrorMessage());
  }

  @Test
  public void theDataCallsKeepToTheContents() throws Exception {
    ChartApplet a = open("", "", "");
    // Appends East as row 3, with 7 and 8 in the first two columns.
    a.appendXmlRows("<xml><ROW a0='7' a1='8'>East</></>");
    assertEquals(4, a.getRowCount());
    assertEquals(8, a.getDoubleValueAt(3, 1), 0);
    // Index equal to the count is one past the last row or column.
    a.deleteRow(a.getRowCount());  // past the end: ignored
    a.deleteCol(a.getColCount());
    assertEquals(4, a.getRowCount());
    assertEquals(4, a.getColCount());
    capture();
    a.showImage("chartimage", null);
    // showImage prints the image request it would open, with the applet's size and the style in
    // XSTL.
    assertTrue(out.toString(), out.toString().indexOf("/chartimage?WIDTH=560&HEIGHT=380&XSTL=") > 0);
  }

  @Test
  public void theImageMapLinksEachBar() throws Exception {
    ChartApplet a = open("", "", "<param name=\"onclickTarget\" value=\"javascript:pick('$ROW')\">");
    // Draws the chart first so there are bars to map.
    a.getChartImage();
    String map = a.getImageMap("show?r=$(ROW)+1&v=$VALUE", "m");
    // One area per bar: 3 rows by 4 columns give 12.
    assertEquals(map, 12, map.split("<AREA").length - 1);
    // $(ROW) becomes North while the +1 stays literal; & is escaped as &amp;, and the tooltip's
    // lines are joined with the &#10; newline entity.
    assertTrue(map, map.indexOf(" href=\"show?r=North+1&amp;v=22.0\" title=\"Region: North&#10;Quarter: Q4&#10;") > 0);
    // With no href template, the onclickTarget param is used, and $ROW fills in each bar's row.
    map = a.getImageMap(null, "m");
    assertTrue(map, map.indexOf("href=\"javascript:pick('West')\"") > 0);
    String html = a.getHtmlDescription("show?r=$ROW&c=$COL");
    assertTrue(html, html.indexOf("<TD align=right><a href=\"show?r=North&c=Q4\">22.0</a></TD>") > 0);
  }

  @Test
  public void imageBytesDecodeToTheAppletsSize() throws Exception {
    ChartApplet a = open("", "", "");
    // The PNG decodes at the applet's own width and height.
    BufferedImage img = ImageIO.read(new ByteArrayInputStream(a.getImageBytes("PNG")));
    assertEquals(a.getWidth(), img.getWidth());
    assertEquals(a.getHeight(), img.getHeight());
    // the banner's frame line at the top of the bottom band
    assertEquals(0, img.getRGB(img.getWidth() / 2, img.getHeight() - 18) & 0xffffff);
  }

  @Test
  public void anUnknownChartShowsItsErrorMessage() throws Exception {
    // Changing the class attribute makes the page ask for a chart type that is not defined, so no
    // diagram is built.
    ChartApplet a = open("class='BAR CHART'", "class='NO SUCH CHART'", "");
    assertNull(a.getDiagram());
    assertTrue(a.getErrorMessage(), a.getErrorMessage().startsWith(" Undefined chart type: NO SUCH CHART"));
    BufferedImage img = new BufferedImage(a.getWidth(), a.getHeight(), BufferedImage.TYPE_INT_RGB);
    a.paint(img.getGraphics());
    // Counts pixels in the top 20 rows whose blue channel is under 128; more than 50 shows the
    // message's first line was drawn.
    int dark = 0;
    for (int y = 0; y < 20; y++)
      for (int x = 0; x < img.getWidth(); x++)
        dark += (img.getRGB(x, y) & 0xff) < 128 ? 1 : 0;
    assertTrue(dark > 50);  // the message's first line, on white
    assertEquals(0xffffff, img.getRGB(a.getWidth() / 2, a.getHeight() / 2) & 0xffffff);

    // a style of an unknown class leaves the chart as it was
    a = open("", "", "");
    // The unknown class only sets the error; the bar chart and its style are kept.
    a.setXmlStyle("<CHART class='NO SUCH CHART'/>");
    assertTrue(a.getErrorMessage().startsWith(" Undefined chart type: NO SUCH CHART"));
    assertEquals("BAR CHART", a.getDiagramClass());
    assertTrue(a.getXmlStyle().indexOf("<CHART CLASS='BAR CHART'") > 0);
  }
}
