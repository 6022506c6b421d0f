/*
 * Drives a Designer panel, built through its String[] constructor and placed in a Frame, and
 * checks each tab's pane against the ChartApplet the designer edits. Tests reach a pane by its
 * index in getTabComponents, find widgets by component name, and imitate the user by dispatching
 * item, action and text events straight to the components or their handlers. Selecting a tab is
 * imitated with onTabChange, which refreshes that tab's pane from the chart before its text is
 * read. The open and close fixtures give every test a fresh designer and frame, so state left by
 * one test does not reach the next.
 */
package com.gp.wcised;

import static org.junit.Assert.*;

import com.gp.webcharts3D.ChartApplet;
import java.awt.*;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Each tab's job, through a Designer built as Designer.main builds it (the frame is not shown). */
public class DesignerTest {

  /**
   * Parent container for the designer under test; close disposes it after every test.
   */
  private Frame frame;
  private Designer d;
  /**
   * The chart the designer edits; assertions read the result of each edit here rather than from
   * the panes.
   */
  private ChartApplet chart;

  @Before
  public void open() throws Exception {
    // The String[] constructor is fetched with getDeclaredConstructor and setAccessible, so it is
    // reached whether or not it is public.
    Constructor<Designer> c = Designer.class.getDeclaredConstructor(String[].class);
    c.setAccessible(true);
    // The array is cast to Object so newInstance takes it as the one constructor argument and not
    // as its varargs list; an uncast empty array would mean no arguments and fail.
    d = c.newInstance((Object) new String[0]);
    frame = new Frame("Chart Designer");
    frame.add(d);
    chart = d.getChart();
  }

  @After
  public void close() {
    frame.dispose();
  }

  @Test
  public void chartTabShowsTheStackedSampleAndItsArrowsAndResetWork() {
    // Tab 0 is the preview; its children 0 to 4 are the arrow buttons and Reset, picked by
    // position.
    PreviewPane preview = (PreviewPane) d.getTabComponents()[0];
    assertEquals("BAR CHART", chart.getDiagramClass());
    assertEquals(2, chart.getStyles().placeStyle);
    assertEquals("Balanced", chart.getRowLabel(2));
    // Records the depth extent before the arrows; each press moves it by 0.02, up subtracting from
    // y and right adding to x.
    double x = chart.getStyles().zExtent.x, y = chart.getStyles().zExtent.y;
    press(preview, preview.getComponent(0));  // up
    press(preview, preview.getComponent(3));  // right
    assertEquals(y - .02, chart.getStyles().zExtent.y, 1e-9);
    assertEquals(x + .02, chart.getStyles().zExtent.x, 1e-9);
    press(preview, preview.getComponent(4));  // Reset: the chart's default style, and the panes follow
    assertEquals("BAR CHART", chart.getDiagramClass());
    assertEquals(0, chart.getStyles().placeStyle);
    assertEquals(y, chart.getStyles().zExtent.y, 1e-9);
    // The designer's own stacked radio box is cleared too, which shows the style panes were
    // refreshed from the reset chart.
    assertFalse(((Checkbox) find(d, "rbStacked")).getState());
  }

  @Test
  public void stylesPanesEditTheChartStyle() throws Exception {
    // Tab 1 holds the style panes; find searches its whole component tree, so the list can sit at
    // any depth.
    MSTabPanel styles = (MSTabPanel) d.getTabComponents()[1];
    java.awt.List list = (java.awt.List) find(styles, "lsChartList");
    // The entry is picked by its label, since its index depends on the chart types loaded; if no
    // item matches, nothing is selected and the assert after fire fails.
    for (int i = 0; i < list.getItemCount(); i++)
      if (list.getItem(i).equals("LINE CHART"))
        list.select(i);
    // A programmatic List.select posts no ItemEvent in AWT, so fire dispatches one to reach the
    // pane's listener.
    fire(list);
    assertEquals("LINE CHART", chart.getDiagramClass());
    Checkbox legend = (Checkbox) find(styles, "cbLegend");
    // setState on a Checkbox also posts no event, hence the explicit fire on the next step.
    legend.setState(false);
    fire(legend);
    assertFalse(chart.getStyles().hasLegend);

    // Advanced: selecting its tab resets it to the chart's style; series 0 gets a shape and,
    // through the modal colour dialog, a colour.
    ((ExStylesPane) styles.getComponent(1)).reset();
    Choice shape = (Choice) find(styles, "Shape");
    shape.select("CYLINDER");
    fire(shape);
    assertEquals(7, chart.getStyles().getStyleAt(0).shapeStyle);
    // Polls every open window until a showing ColorDialog appears, queues the colour choice and
    // its accept on the event thread, then ends.
    Thread user = new Thread(() -> {
      while (true)
        for (Window w : Window.getWindows())
          if (w instanceof ColorDialog && w.isShowing()) {
            ColorDialog dlg = (ColorDialog) w;
            EventQueue.invokeLater(() -> { dlg.colorPanel.setColor(Color.orange); dlg.colorPanel.accept(); });
            return;
          }
    });
    // A daemon thread, so if the dialog never appears the polling loop does not keep the JVM
    // alive.
    user.setDaemon(true);
    user.start();
    // On the event thread the accept can only run once the dialog's modal loop dispatches it.
    ColorField color = (ColorField) find(styles, "Color");
    // The handler opens the modal dialog, so it must run on the event thread; invokeAndWait blocks
    // this test thread until the accept queued by the helper closes it.
    EventQueue.invokeAndWait(() -> color.actionPerformed(null));  // returns when the dialog closes
    assertEquals(Color.orange, chart.getStyles().getStyleAt(0).foreColor);
  }

  @Test
  public void stylesXmlShowsAndAppliesTheStyleAndReportsBadXml() throws Exception {
    XmlStylePane pane = (XmlStylePane) d.getTabComponents()[2];
    // Selecting the tab fills the pane's text from the chart's current style, here the stacked
    // sample.
    d.onTabChange(2);
    assertTrue(pane.getText().getText().contains("<placeStyle>PLS_STACKED</>"));
    // The short form </> closes whichever element is open.
    pane.getText().setText("<CHART class='PIE CHART'><hasLegend>off</></>");
    pane.actionPerformed(null);
    // An empty message label means the XML was applied without error.
    assertEquals("", message(pane));
    assertEquals("PIE CHART", chart.getDiagramClass());
    assertFalse(chart.getStyles().hasLegend);
    // Applying the XML also refreshes the list and legend box on the Styles tab.
    assertEquals("PIE CHART", ((java.awt.List) find(d, "lsChartList")).getSelectedItem());
    assertFalse(((Checkbox) find(d, "cbLegend")).getState());

    // The CHART element is left unclosed: the error names the missing </CHART> and the chart keeps
    // its pie class.
    pane.getText().setText("<CHART class='BAR CHART'><hasLegend>on</>");
    pane.actionPerformed(null);
    assertTrue(message(pane).contains("</CHART>"));
    assertEquals("PIE CHART", chart.getDiagramClass());
    // an unknown class is reported, and the chart and the tabs stay as they were
    pane.getText().setText("<CHART class='NO SUCH CHART'/>");
    pane.actionPerformed(null);
    assertTrue(message(pane).contains("Undefined chart type"));
    assertEquals("PIE CHART", chart.getDiagramClass());
    // Reselecting the tab rebuilds the text from the chart, so the rejected text is replaced by
    // the pie chart's style.
    d.onTabChange(2);
    assertTrue(pane.getText().getText().contains("PIE CHART"));
  }

  @Test
  public void contentsGridEditsReachTheChart() throws Exception {
    // Tab 3 is the grid editor; the sample contents have 3 rows.
    TableXMLPane pane = (TableXMLPane) d.getTabComponents()[3];
    d.onTabChange(3);
    assertEquals(3, pane.table.getRowCount());
    // With cell (1, 1) selected, the value field edits that cell, the row label field edits row 1,
    // and the column title applies to the whole chart.
    pane.table.setRowSelection(1);
    pane.table.setColSelection(1);
    type(pane, pane.pane1.gettxtValLabel(), "150");
    type(pane, pane.pane1.gettxtRowLabel(), "Yield");
    type(pane, pane.pane1.gettxtColTitle(), "Currency");
    assertEquals(150, chart.getDoubleValueAt(1, 1), 0);
    assertEquals("Yield", chart.getRowLabel(1));
    assertEquals("Currency", chart.getColTitle());
    // a value typed into the grid reaches the chart
    ((com.gp.webcharts3D.table.ExDiagramTable) pane.table.getDiagram()).cellEdited(0, 0, "55");
    // The grid edit reaches the chart asynchronously, so the test polls up to 100 times 50 ms,
    // about 5 s.
    for (int i = 0; i < 100 && chart.getDoubleValueAt(0, 0) != 55; i++)
      Thread.sleep(50);
    assertEquals(55, chart.getDoubleValueAt(0, 0), 0);

    // Inserting a row with row 1 selected puts the new row at index 1 and pushes Yield to index 2,
    // taking the count from 3 to 4.
    pane.actionPerformed(new ActionEvent(pane.pane2.getbtnInsRow(), ActionEvent.ACTION_PERFORMED, ""));
    assertEquals(4, chart.getRowCount());
    assertEquals("Row3", chart.getRowLabel(1));
    assertEquals("Yield", chart.getRowLabel(2));
    // Deleting the selected column 1 takes the sample's five currency columns to four, so GBP
    // moves from index 2 to index 1.
    pane.actionPerformed(new ActionEvent(pane.pane2.getbtnDelCol(), ActionEvent.ACTION_PERFORMED, ""));
    assertEquals(4, chart.getColCount());
    assertEquals("GBP", chart.getColLabel(1));
  }

  @Test
  public void contentsXmlShowsAndAppliesTheDataAndReportsBadXml() throws Exception {
    XmlContentsPane pane = (XmlContentsPane) d.getTabComponents()[4];
    d.onTabChange(4);
    // Each row is written with one attribute per column and the row label as its text.
    assertTrue(pane.getText().getText().contains("USD=\"60.1\" EUR=\"55.4\" GBP=\"35.9\" JPY=\"20.3\" CHF=\"41.8\">Balanced</>"));
    // The columns come from the attribute names in the order met, so A is column 0 and B column 1;
    // row Second, column B holds 15.
    pane.getText().setText("<xml><ROW A='10' B='20'>First</><ROW A='5' B='15'>Second</></xml>");
    pane.actionPerformed(null);
    assertEquals("", message(pane));
    assertEquals(2, chart.getRowCount());
    assertEquals("B", chart.getColLabel(1));
    assertEquals(15, chart.getDoubleValueAt(1, 1), 0);

    // The unterminated quote makes the XML fail to parse; the error is shown and the two rows
    // applied before stay.
    pane.getText().setText("<xml><ROW A='10>First</></xml>");
    pane.actionPerformed(null);
    assertTrue(message(pane).length() > 0);
    assertEquals(2, chart.getRowCount());
  }

  @Test
  public void codeTemplatesHoldTheCurrentChartAndCopyPutsThemOnTheClipboard() throws Exception {
    d.setXmlStyle("<CHART class='PIE CHART'><hasLegend>off</></>");
    HtmlPane pane = (HtmlPane) d.getTabComponents()[5];
    // The pane's first child is the generated code and its second the template choice.
    TextArea text = (TextArea) pane.getComponent(0);
    Choice choice = (Choice) pane.getComponent(1);
    d.onTabChange(5);
    // Choice.select posts no event, so UpdateHtml is called to regenerate the text for the chosen
    // template.
    choice.select("Applet");
    pane.UpdateHtml();
    assertTrue(text.getText().contains("<APPLET CODE=\"com.gp.webcharts3D.ChartApplet\""));
    // The style is embedded with the CHART class attribute written in upper case.
    assertTrue(text.getText().contains("NAME=\"xmlStyle\" VALUE=\"<XML><CHART CLASS='PIE CHART'><hasLegend>off</>"));
    assertTrue(text.getText().contains("\n  <ROW USD='120.5' EUR='98.2' GBP='64.8' JPY='45.1' CHF='30.6'>Growth</>\n"));
    choice.select("Server");
    pane.UpdateHtml();
    assertTrue(text.getText().contains("chart.setXmlStyle(\"<XML><CHART CLASS='PIE CHART'><hasLegend>off</>"));
    assertTrue(text.getText().contains("chart.setXmlContents(\"<xml><ROW USD='120.5' "));
    choice.select("JSP");
    pane.UpdateHtml();
    // In the JSP template the contents are URL-encoded: < becomes %3C, = %3D, ' %27 and a space +.
    assertTrue(text.getText().contains("chart.jsp?xmlContents=%3Cxml%3E%3CROW+USD%3D%27120.5%27"));
    pane.clip.copy();
    assertEquals(text.getText(), Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
  }

  @Test
  public void titlesPasteTabsAndCaptionsHoldInEveryLayout() throws Exception {
    // the Contents tab shows the titles given on the Contents Xml tab, and a button press keeps them
    XmlContentsPane xml = (XmlContentsPane) d.getTabComponents()[4];
    // The xml root's rowTitle, colTitle and valTitle attributes become the chart's three titles.
    xml.getText().setText("<xml rowTitle='Fund' colTitle='Currency' valTitle='Net asset value'><ROW A='1'>R</></xml>");
    xml.actionPerformed(null);
    TableXMLPane table = (TableXMLPane) d.getTabComponents()[3];
    d.onTabChange(3);
    assertEquals("Currency", table.pane1.gettxtColTitle().getText());
    // A grid button rebuilds the chart's contents from the grid, and the titles must come through
    // that rebuild.
    table.actionPerformed(new ActionEvent(table.pane2.getbtnInsRow(), ActionEvent.ACTION_PERFORMED, ""));
    assertEquals("Fund", chart.getRowTitle());
    assertEquals("Currency", chart.getColTitle());
    assertEquals("Net asset value", chart.getDataTitle());
    d.onTabChange(4);
    // The regenerated XML writes the titles back as attributes in double quotes.
    assertTrue(xml.getText().getText(), xml.getText().getText().startsWith("<xml rowTitle=\"Fund\" colTitle=\"Currency\" valTitle=\"Net asset value\">"));

    // Paste with nothing on the clipboard leaves the text as it was
    xml.getText().setText("<xml/>");
    // Swaps the paste helper's clipboard for a new, empty local one, so Paste finds no text.
    xml.cp.clipboard = new java.awt.datatransfer.Clipboard("empty");
    xml.cp.actionPerformed(new ActionEvent(xml.cp.paste, ActionEvent.ACTION_PERFORMED, ""));
    assertEquals("<xml/>", xml.getText().getText());

    // a labelled panel keeps its caption above its children
    java.util.List<BeveledPanel> bevels = new java.util.ArrayList<>();
    // Every BeveledPanel in the designer, at any depth; a labelled one needs at least 16 pixels of
    // top inset so its caption is not drawn over by its children.
    collect(d, bevels);
    for (BeveledPanel b : bevels)
      if (b.getLabel() != null && b.getLabel().length() > 0)
        assertTrue(b.getLabel(), b.getInsets().top >= 16);

    // the tab strip: removing a missing label or the selected last tab, then every tab
    ExTabPanel tabs = null;
    // The tab strip is a direct child of the designer; the last ExTabPanel found is used.
    for (Component k : d.getComponents())
      if (k instanceof ExTabPanel)
        tabs = (ExTabPanel) k;
    // Removing a label that names no tab leaves all 6 tabs.
    tabs.remove("No such tab");
    assertEquals(6, tabs.getItemCount());
    // Removing the selected last tab moves the selection to the tab before it, Contents Xml.
    tabs.select(5);
    tabs.remove(5);
    assertEquals("Contents Xml", tabs.getSelectedItem());
    while (tabs.getItemCount() > 0)
      tabs.remove(0);
    // Removing by label and painting on an empty strip must not throw.
    tabs.remove("Chart");
    java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(300, 24, java.awt.image.BufferedImage.TYPE_INT_RGB);
    tabs.paint(img.getGraphics());

    // without the style editor, each remaining tab still refreshes its own pane
    boolean styles = DesignXml.bHasStyleEditor;
    DesignXml.bHasStyleEditor = false;
    Frame f2 = new Frame();
    try {
      Constructor<Designer> c = Designer.class.getDeclaredConstructor(String[].class);
      c.setAccessible(true);
      Designer d2 = c.newInstance((Object) new String[0]);
      f2.add(d2);
      d2.setXmlStyle("<CHART class='PIE CHART'/>");
      // Without the style editor there is one tab fewer, so the style XML, grid and contents XML
      // panes sit at indices 1, 2 and 3.
      d2.onTabChange(1);
      assertTrue(((XmlStylePane) d2.getTabComponents()[1]).getText().getText().contains("PIE CHART"));
      // Contents set on the chart directly appear in the grid only once its tab is selected.
      d2.getChart().setXmlContents("<xml><ROW A='1'>Only</></xml>");
      d2.onTabChange(2);
      assertEquals(1, ((TableXMLPane) d2.getTabComponents()[2]).table.getRowCount());
      d2.onTabChange(3);
      assertTrue(((XmlContentsPane) d2.getTabComponents()[3]).getText().getText().contains(">Only</>"));
    } finally {
      DesignXml.bHasStyleEditor = styles;
      f2.dispose();
    }
  }

  /**
   * Depth-first walk that adds every BeveledPanel, nested ones included, to out.
   */
  private static void collect(Container c, java.util.List<BeveledPanel> out) {
    for (Component k : c.getComponents()) {
      if (k instanceof BeveledPanel)
        out.add((BeveledPanel) k);
      if (k instanceof Container)
        collect((Container) k, out);
    }
  }

  /**
   * Depth-first search that returns the first component, in child order, whose name equals name,
   * or null when none does; a caller's cast passes the null through, and using the result then
   * throws NullPointerException.
   */
  private static Component find(Container c, String name) {
    for (Component k : c.getComponents()) {
      if (name.equals(k.getName()))
        return k;
      Component f = k instanceof Container ? find((Container) k, name) : null;
      if (f != null)
        return f;
    }
    return null;
  }

  private static void fire(Component c) {
    // Always reports SELECTED, with the component itself as the item, whatever its real state; a
    // component that is not ItemSelectable throws ClassCastException at the cast.
    c.dispatchEvent(new ItemEvent((ItemSelectable) c, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
  }

  private static void press(PreviewPane p, Component button) {
    // Calls the pane's handler directly on this thread, with the given button as the event source.
    p.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
  }

  private static void type(TableXMLPane pane, TextField field, String s) {
    // Calls the pane's text listener directly after setText, so the edit reaches the chart before
    // the method returns.
    field.setText(s);
    pane.textValueChanged(new TextEvent(field, TextEvent.TEXT_VALUE_CHANGED));
  }

  private static String message(XmlPane pane) throws Exception {
    // The message text is held in MultiLineLabel's private field label, read by reflection from
    // the pane's msg.
    Field label = MultiLineLabel.class.getDeclaredField("label");
    label.setAccessible(true);
    return (String) label.get(pane.msg);
  }
}
