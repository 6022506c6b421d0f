/*
 * Runs a real ChartApplet in a visible AWT frame. It drives the TABLE and HEATMAP diagrams and the
 * combined chart-and-table view by dispatching synthetic mouse and key events on the event thread.
 * The applet is started once for the class, with script events on and onclick, onchange and
 * onColLabelClicked mapped to page function names. Standard output is redirected into a buffer
 * that is cleared before each test, and tests poll it for the printed call lines. Tests also read
 * selection and contents back from the applet and sample pixels of the chart image to check
 * highlight and bucket colours.
 */
package com.gp.webcharts3D.table;

import static org.junit.Assert.*;

import com.gp.webcharts3D.ChartApplet;
import com.gp.webcharts3D.model.ExContents;
import com.gp.webcharts3D.model.ExDiagramInterface;
import com.gp.webcharts3D.table.component.ExTableComponent;
import com.gp.webcharts3D.util.ExNumberFormat;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Hashtable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The TABLE and HEATMAP diagrams and Show Data Table in a shown ChartApplet, driven by mouse and
 * key events sent to the grid; the page's event scripts print to standard output.
 */
public class ExDiagramTableTest {
  /**
   * Columns are named by attribute (USD, EUR), so the first ROW gives the column labels, and row
   * labels are the element texts: three rows by two columns.
   */
  static final String DATA = "<xml><ROW USD='120.5' EUR='98.2'>Growth</><ROW USD='85.3' EUR='77.9'>Income</>"
      + "<ROW USD='60.1' EUR='55.4'>Balanced</></>";

  static ChartApplet applet;
  static Frame page;
  /**
   * The real standard output, kept so stopApplet can restore it.
   */
  static PrintStream stdout = System.out;
  /**
   * Collects everything printed while the tests run; the helpers and lambdas all share this one
   * buffer.
   */
  static final ByteArrayOutputStream out = new ByteArrayOutputStream();

  @BeforeClass
  public static void startApplet() throws Exception {
    // The applet reads these through the stub's getParameter. Each on... entry gives the function
    // name that appears in printed calls such as clicked(Income, EUR).
    final Hashtable params = new Hashtable();
    params.put("FiresScriptEvents", "true");
    params.put("onclick", "clicked");
    params.put("onchange", "changed");
    params.put("onColLabelClicked", "colClicked");
    applet = new ChartApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      // The document base equals the code base, which is the directory holding the webcharts.txt
      // resource; resolving "." against that resource's URL yields its directory.
      public URL getDocumentBase() { return getCodeBase(); }
      public URL getCodeBase() {
        try { return new URL(ChartApplet.class.getResource("/webcharts.txt"), "."); }
        catch (Exception e) { throw new RuntimeException(e); }
      }
      public String getParameter(String name) { return (String)params.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    // init runs after setStub because Applet.getParameter reads through the stub.
    applet.init();
    page = new Frame();
    // With a null layout the frame does not resize its children, so the bounds set below stay as
    // given.
    page.setLayout(null);
    page.add(applet);
    page.setSize(640, 480);
    page.setVisible(true);
    applet.setBounds(0, 0, 480, 360);
    // Redirected after the applet is up, so only what the tests trigger is captured.
    System.setOut(new PrintStream(out, true));
  }

  @AfterClass
  public static void stopApplet() {
    System.setOut(stdout);
    page.dispose();
  }

  @Before
  public void clearOutput() {
    // Output from earlier tests is dropped here, so awaitOutput cannot match stale text.
    out.reset();
  }

  static void onEdt(Runnable r) throws Exception {
    // invokeAndWait runs r on the AWT event thread and blocks until it finishes, so changes made
    // there are visible when the test continues; an exception in r comes back wrapped in
    // InvocationTargetException.
    EventQueue.invokeAndWait(r);
  }

  /** Shows the contents in the diagram of kind name with extra style XML. */
  static ExDiagramInterface show(final String name, final String style, final String data) throws Exception {
    // Style, contents and validation run together on the event thread, so the new diagram is laid
    // out before getDiagram is read.
    onEdt(() -> {
      // The class attribute picks the chart definition by name, such as TABLE, HEATMAP or BAR
      // CHART.
      applet.setXmlStyle("<CHART class='" + name + "'>" + style + "</CHART>");
      applet.setXmlContents(data);
      applet.validate();
    });
    return applet.getDiagram();
  }

  static ExTableComponent grid(ExDiagramInterface table) {
    // Only table diagrams work here: for any other kind, the cast throws ClassCastException.
    return (ExTableComponent)((ExDiagramTable)table).getComponent();
  }

  /** Clicks (count times) in the middle of view cell (row, col) of the grid; -1 is a label. */
  static void click(final ExTableComponent grid, int row, int col, final int count) throws Exception {
    // Bounds are in the grid's own coordinates, which are what a MouseEvent whose source is the
    // grid expects.
    final Rectangle r = grid.cellBounds(row, col);
    onEdt(() -> {
      // Each round sends press, release and click with click count n, so a count of 2 gives a
      // single click and then a double click, as a real double click does.
      for (int n = 1; n <= count; n++)
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
          grid.dispatchEvent(new MouseEvent(grid, id, System.currentTimeMillis(), 0, r.x + r.width / 2,
              r.y + r.height / 2, n, false, MouseEvent.BUTTON1));
    });
  }

  static void press(final Component c, final int code, final char ch) throws Exception {
    // The event is dispatched straight to c, so c receives it whichever component has the focus.
    onEdt(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, ch)));
  }

  static void type(final Component c, final String text) throws Exception {
    onEdt(() -> {
      // KEY_TYPED events carry only a character, and AWT requires VK_UNDEFINED as their key code.
      for (char ch : text.toCharArray())
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ch));
    });
  }

  /** Waits for the page script call the event thread of the applet prints. */
  static void awaitOutput(String text) throws Exception {
    // Polls at most 100 times at 50 ms, about five seconds in all, because the call is printed on
    // the applet's event thread and not on the test thread.
    for (int i = 0; i < 100 && out.toString().indexOf(text) < 0; i++)
      Thread.sleep(50);
    // On failure the message is the whole captured output, showing what was printed instead.
    assertTrue(out.toString(), out.toString().indexOf(text) >= 0);
  }

  static Color pixel(ExTableComponent grid, int row, int col) throws Exception {
    // Samples the chart image one pixel inside the cell's top-left corner. The cell bounds are
    // relative to the grid and the grid is placed within the diagram, so both offsets are added to
    // get image coordinates.
    Rectangle r = grid.cellBounds(row, col);
    Component diagram = (Component)applet.getDiagram();
    // A one-slot array lets the lambda hand the colour back, because locals a lambda uses must be
    // effectively final.
    final Color[] c = new Color[1];
    onEdt(() -> c[0] = new Color(((BufferedImage)applet.getChartImage()).getRGB(diagram.getX() + grid.getX() + r.x + 1,
        diagram.getY() + grid.getY() + r.y + 1)));
    return c[0];
  }

  @Test
  public void tableShowsContentsAndSelects() throws Exception {
    // With tableFormat 3||en_US, the image map titles hold the row label, a line-break entity, and
    // then column: value.
    ExTableComponent grid = grid(show("TABLE", "<tableFormat>3||en_US</tableFormat>", DATA));
    String map = applet.getImageMap("", "m");
    assertTrue(map, map.indexOf("title=\"Income&#10;EUR: 77.9\"") > 0);
    assertTrue(map, map.indexOf("title=\"Balanced&#10;USD: 60.1\"") > 0);

    // Cell (1,1) is Income, EUR; the click selects it, fires onclick with both labels and paints
    // the cell in the selection colour (0,0,128).
    click(grid, 1, 1, 1);
    assertEquals(1, applet.getRowSelection());
    assertEquals(1, applet.getColSelection());
    awaitOutput("JavaScript call: clicked(Income, EUR)");
    assertEquals(new Color(0, 0, 128), pixel(grid, 1, 1));
    // Down moves the selection to row 2, Balanced, and fires onclick again.
    press(grid, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
    assertEquals(2, applet.getRowSelection());
    awaitOutput("JavaScript call: clicked(Balanced, EUR)");

    // row selection: the click gives the row alone
    grid = grid(show("TABLE", "<selectionMode>2</selectionMode>", DATA));
    // With selectionMode 2 the click selects only the row, so the column selection is -1, and
    // column 0, which was not clicked, also shows the selection colour.
    click(grid, 0, 1, 1);
    assertEquals(0, applet.getRowSelection());
    assertEquals(-1, applet.getColSelection());
    assertEquals(new Color(0, 0, 128), pixel(grid, 0, 0));
  }

  @Test
  public void editStoresParsedValueAndFiresOnchange() throws Exception {
    ExDiagramInterface table = show("TABLE", "<bIsEditable>on</bIsEditable>", DATA);
    // Set on the diagram's styles after show, so input is read with the de_DE format, where '.'
    // groups digits and ',' marks decimals: 1.234,5 is 1234.5.
    table.getStyles().inputValueFormat = ExNumberFormat.fromXmlString("3||de_DE");
    ExTableComponent grid = grid(table);
    click(grid, 0, 0, 1);
    // Typing a character on the selected cell starts editing in a text field, the grid's child 0,
    // and the rest of the text is typed into that field.
    type(grid, "1");
    assertTrue(grid.isEditing());
    type(grid.getComponent(0), ".234,5");
    press(grid.getComponent(0), KeyEvent.VK_ENTER, '\n');
    assertFalse(grid.isEditing());
    // Enter commits the edit: the parsed number replaces 120.5 and onchange fires with the cell's
    // labels.
    assertEquals(new Double(1234.5), table.getContents().valueAt(0, 0));
    awaitOutput("JavaScript call: changed(Growth, USD)");

    click(grid, 1, 1, 2);  // a double click edits the value as it is
    // The field shows the current 77.9 in the input format's locale, with a decimal comma.
    assertEquals("77,9", ((TextField)grid.getComponent(0)).getText());
    type(grid.getComponent(0), "0");
    // Escape drops the typed 0, so the value stays 77.9.
    press(grid.getComponent(0), KeyEvent.VK_ESCAPE, (char)27);
    assertEquals(new Double(77.9), table.getContents().valueAt(1, 1));
    click(grid, 2, 1, 2);
    ((TextField)grid.getComponent(0)).setText("n/a");
    press(grid.getComponent(0), KeyEvent.VK_ENTER, '\n');
    assertEquals("n/a", table.getContents().valueAt(2, 1));
    awaitOutput("JavaScript call: changed(Balanced, EUR)");
    // The cancelled edit on Income fired no onchange.
    assertTrue(out.toString().indexOf("changed(Income") < 0);
  }

  @Test
  public void labelClickFiresLabelEventAndSorts() throws Exception {
    ExTableComponent grid = grid(show("TABLE", "", DATA));
    // Row -1 is the column label row: clicking EUR's label fires onColLabelClicked and selects the
    // column with no row.
    click(grid, -1, 1, 1);
    awaitOutput("JavaScript call: colClicked(EUR)");
    assertEquals(1, applet.getColSelection());
    assertEquals(-1, applet.getRowSelection());

    // With onColClick 3, a label click sorts the rows by that column. The first click on USD puts
    // Balanced (60.1) first and Growth (120.5) last, and the second click puts Growth first;
    // colClicked still fires.
    grid = grid(show("TABLE", "<onColClick>3</onColClick>", DATA));
    click(grid, -1, 0, 1);
    ExContents sorted = new ExContents(applet.getTableXmlContents(), new ExNumberFormat(4));
    assertEquals("Balanced", sorted.getRowLabelAt(0));
    assertEquals("Growth", sorted.getRowLabelAt(2));
    // The EUR value moves with its row: Balanced's 55.4 is now in row 0.
    assertEquals(new Double(55.4), sorted.valueAt(0, 1));
    click(grid, -1, 0, 1);
    assertEquals("Growth", new ExContents(applet.getTableXmlContents(), new ExNumberFormat(4)).getRowLabelAt(0));
    awaitOutput("JavaScript call: colClicked(USD)");
  }

  @Test
  public void heatMapStepsBucketsAndColoursByValue() throws Exception {
    // One row with values 0, 40 and 90, which the buckets divide.
    ExDiagramHeatMap map = (ExDiagramHeatMap)show("HEATMAP", "", "<xml><ROW a='0' b='40' c='90'>r</></>");
    ExTableComponent grid = grid(map);
    // Plus adds a bucket, giving 11. Forty presses of minus from 11 stop at 2, and forty of plus
    // from 2 stop at 32, so the count is held between 2 and 32.
    press(grid, KeyEvent.VK_ADD, '+');
    assertEquals(11, map.getBucketCount());
    for (int i = 0; i < 40; i++)
      press(grid, KeyEvent.VK_SUBTRACT, '-');
    assertEquals(2, map.getBucketCount());
    // With two buckets, the lowest value takes green and the highest takes red.
    assertEquals(Color.green, pixel(grid, 0, 0));
    assertEquals(Color.red, pixel(grid, 0, 2));
    assertEquals(Color.green, pixel(grid, 0, 1));  // 40 of 0..90 falls in the lower of two buckets
    for (int i = 0; i < 40; i++)
      press(grid, KeyEvent.VK_ADD, '+');
    assertEquals(32, map.getBucketCount());
    // With 32 buckets, the value 40 no longer shares the lowest bucket's colour.
    assertFalse(Color.green.equals(pixel(grid, 0, 1)));
  }

  @Test
  public void showAndHideDataTableKeepChartAndContents() throws Exception {
    // Made editable so that the data table shown below can change the contents.
    ExDiagramInterface chart = show("BAR CHART", "<bIsEditable>on</bIsEditable>", DATA);
    ExContents contents = chart.getContents();
    // showDataTable puts a container in the diagram's place that is neither chart nor table. It
    // holds the same chart as child 0 and a table as child 1, and the table uses the same contents
    // object.
    onEdt(() -> applet.showDataTable());
    ExDiagramInterface both = applet.getDiagram();
    assertFalse(both.isChart() || both.isTable());
    assertSame(chart, ((Container)both).getComponent(0));
    ExDiagramInterface table = (ExDiagramInterface)((Container)both).getComponent(1);
    assertSame(contents, table.getContents());
    // Validation lays out the new container, so the grid has cell bounds before it is clicked.
    onEdt(() -> applet.validate());

    ExTableComponent grid = grid(table);
    click(grid, 1, 0, 1);
    // Selecting a row in the table selects the same contents row in the chart.
    assertEquals(1, chart.getContentsRowSelection());
    awaitOutput("JavaScript call: clicked(Income, USD)");
    // Typing 7 and pressing Enter edit the selected cell (Income, USD) in the contents that the
    // chart shares.
    type(grid, "7");
    press(grid, KeyEvent.VK_ENTER, '\n');
    assertEquals(new Double(7), contents.valueAt(1, 0));
    awaitOutput("JavaScript call: changed(Income, USD)");

    // hideDataTable puts the same chart back as the applet's diagram and direct child, still
    // holding the same contents.
    onEdt(() -> applet.hideDataTable());
    assertSame(chart, applet.getDiagram());
    assertSame(applet, ((Component)chart).getParent());
    assertSame(contents, chart.getContents());
    assertTrue(chart.isChart());
  }
}
