package com.gp.webcharts3D;

import static org.junit.Assert.*;

import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.chart.ExDiagramChart;
import com.gp.webcharts3D.event.ExItemSelectedEvent;
import com.gp.webcharts3D.event.ExItemSelectedListener;
import com.gp.webcharts3D.model.ExChartStyle;
import com.gp.webcharts3D.model.ExContents;
import com.gp.webcharts3D.model.ExDiagramInterface;
import com.gp.webcharts3D.util.ExRotateFilter;
import com.gp.webcharts3D.xml.ExXmlDocument;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class ChartAppletTest {

  /** Test double of a diagram: holds styles, contents and selection; one tooltip area. */
  public static class Diagram extends Component implements ExDiagramInterface {
    ExChartStyle styles;
    ExContents contents;
    int row = -1, col = -1;
    boolean prepared, sampled;

    public void prepare() { prepared = true; }
    public ExChartStyle getStyles() { return styles; }
    public void setStyles(ExChartStyle styles) { this.styles = styles; }
    public ExContents getContents() { return contents; }
    public void setContents(ExContents contents) { this.contents = contents; }
    public void setSampleContents() { sampled = true; }
    public String getTableXmlContents() { return contents.getXmlContents(); }
    public int getContentsRowSelection() { return row; }
    public int getContentsColSelection() { return col; }
    public void setContentsRowSelection(int row) { this.row = row; }
    public void setContentsColSelection(int col) { this.col = col; }
    public Vector selectedRowLabels() { return new Vector(); }
    public Vector selectedColLabels() { return new Vector(); }
    public void addExItemSelectedListener(ExItemSelectedListener l) {}
    public void removeExItemSelectedListener(ExItemSelectedListener l) {}
    public void setRotator(ExRotateFilter rotator) {}
    public void setBackgroundImage(Image image) {}
    public ChartMenu getPopup() { return null; }
    public boolean isChart() { return true; }
    public boolean isTable() { return false; }
    public boolean needsContentScrollbar() { return false; }
    public void buildImageMap(ExImageMap map) {
      map.init(1, 2, new String[] {"Feb:\t6 & more", " "});
      map.open("rect");
      map.append(1, 2, 3, 4);
      map.close();
    }
    public void refresh() {}
    public void updateOnCellChanged(int row, int col) {}
    public void updateOnRowChanged(int row) {}
    public void updateOnColChanged(int col) {}
    public void updateOnRowInserted(int row) {}
    public void updateOnColInserted(int col) {}
    public void updateOnRowDeleted(int row) {}
    public void updateOnColDeleted(int col) {}
    public void updateOnRowLabelChanged(int row) {}
    public void updateOnColLabelChanged(int col) {}
  }

  /** A chart whose value areas take their tooltip from getTags. */
  public static class Chart extends ExDiagramChart {
    public String[] getTags(Point dataIndex, Point pos) {
      return new String[] {"cell\t" + dataIndex.x + "," + dataIndex.y, "at\t" + pos.x + "," + pos.y};
    }
    public void buildImageMap(ExImageMap map) {
      map.init(1, 2, 2.5);
      map.open("poly");
      map.append(new Polygon(new int[] {0, 10, 10}, new int[] {0, 0, 20}, 3));
      map.close();
    }
  }

  private final Hashtable params = new Hashtable();
  private final StringBuffer status = new StringBuffer();
  private ChartApplet applet;
  private Diagram diagram;

  @Before
  public void setUp() {
    ScrollApplet.charts.initialize("<WEBCHARTS><CHARTDEF name='TEST' class='" + Diagram.class.getName() + "' init='prepare'/>"
        + "<CHARTDEF name='CHART' class='" + Chart.class.getName() + "'/></>");
    final AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {AppletContext.class}, (proxy, m, args) -> {
          if (m.getName().equals("showStatus"))
            status.append(args[0]);
          return null;
        });
    applet = new ChartApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String name) { return (String) params.get(name); }
      public AppletContext getAppletContext() { return context; }
      public void appletResize(int width, int height) {}
    });
    applet.setDiagramClass("TEST");
    applet.setXmlContents("<xml><COL>Jan</><COL>Feb</><ROW a0='1' a1='2'>A</><ROW a0='3' a1='4'>B</><ROW a0='5' a1='6'>C</></>");
    diagram = (Diagram) applet.getDiagram();
  }

  @Test
  public void doFormatRequestFillsPlaceholders() {
    assertTrue(diagram.prepared);
    assertNotNull(diagram.styles);

    Hashtable table = new Hashtable();
    table.put("ROW", "A");
    table.put("COL", "Jan");
    assertEquals("u?r=A&c=Janx", ChartApplet.doFormatRequest("u?r=$row&c=$(COL)x", table, null));

    // the selected cell (row 2, column 0) of 3 rows by 2 columns
    applet.setRowSelection(2);
    applet.setColSelection(0);
    assertEquals("5.0 C/2 Jan/0", applet.doFormatRequest("$VALUE $ROW/$ROWINDEX $(COLLABEL)/$COLINDEX"));
  }

  @Test
  public void eventsReachListenersAndScripts() {
    final StringBuffer log = new StringBuffer();
    ChartAppletListener l = new ChartAppletListener() {
      public void onclick(String r, String c) { log.append("click ").append(r).append(c).append(';'); }
      public void onchange(String r, String c) { log.append("change ").append(r).append(c).append(';'); }
      public void onRowLabelClicked(String r) { log.append("row ").append(r).append(';'); }
      public void onColLabelClicked(String c) { log.append("col ").append(c).append(';'); }
      public void oninit() { log.append("init;"); }
      public void onPopupRequested() { log.append("popup;"); }
      public void onPopupCompleted() { log.append("done;"); }
    };
    applet.addChartAppletListener(l);
    applet.dispatchEventSync(new ExItemSelectedEvent(diagram, 1, 1, 0));
    applet.dispatchEventSync(new ExItemSelectedEvent(diagram, 3, -1, 1));
    applet.dispatchEventSync(new ExItemSelectedEvent(diagram, 3, 2, -1));
    applet.dispatchEventSync(new ExItemSelectedEvent(diagram, 5, 0, 1));
    applet.dispatchEventSync(new ExItemSelectedEvent(diagram, 7, -1, -1));
    assertEquals("init;click BJan;col Feb;row C;change AFeb;done;", log.toString());
    applet.removeChartAppletListener(l);

    // without listeners the page scripts named by the callbacks run; <name>Target by getExternalName
    params.put("FiresScriptEvents", "true");
    params.put("onColLabelClicked", "colScript");
    params.put("onRowLabelClicked", "rowScript");
    params.put("onchangeTarget", "javascript:changed()");
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try {
      applet.dispatchEventSync(new ExItemSelectedEvent(diagram, 3, -1, 1));
      applet.dispatchEventSync(new ExItemSelectedEvent(diagram, 3, 0, -1));
      applet.dispatchEventSync(new ExItemSelectedEvent(diagram, 5, 0, 0));
    } finally {
      System.setOut(out);
    }
    assertEquals("JavaScript call: colScript(Feb)\nJavaScript call: rowScript(A)\nJavaScript eval: changed()\n",
        buf.toString().replace("\r", ""));
  }

  @Test
  public void appendXmlRowsAppendsRows() {
    applet.appendXmlRows("<xml><COL>Jan</><COL>Feb</><ROW a0='7' a1='8'>D</><ROW a0='9' a1='10'>E</></>");
    assertEquals(5, applet.getRowCount());
    assertEquals(2, applet.getColCount());
    assertEquals("E", applet.getRowLabel(4));
    assertEquals(8.0, applet.getDoubleValueAt(3, 1), 0);
  }

  @Test
  public void menuItemsCallAppletMethods() {
    ChartMenu menu = new ChartMenu(applet);
    menu.readXml(null);
    assertEquals(0, menu.getItemCount());
    menu.readXml(new ExXmlDocument("<MENUDEF name='m'><ITEM label='Sample' call='UseSampleContents'/>"
        + "<separator/><ITEM label='Broken' call='noSuchMethod'/><OTHER/></>").getRoot());
    assertEquals(3, menu.getItemCount());
    assertEquals("Sample", menu.getItem(0).getLabel());
    assertEquals("-", menu.getItem(1).getLabel());

    menu.actionPerformed(new ActionEvent(menu.getItem(0), ActionEvent.ACTION_PERFORMED, menu.getItem(0).getActionCommand()));
    assertTrue(diagram.sampled);
    menu.actionPerformed(new ActionEvent(menu.getItem(2), ActionEvent.ACTION_PERFORMED, menu.getItem(2).getActionCommand()));
    assertTrue(status.toString(), status.indexOf("noSuchMethod") >= 0);
  }

  @Test
  public void imageMapLinksEachArea() {
    assertEquals("<MAP name=\"m\">\n<AREA shape=\"rect\" coords=\"1,2,4,6\" href=\"show?r=C+1&amp;v=6.0\" title=\"Feb: 6 &amp; more\">\n</MAP>",
        applet.getImageMap("show?r=$(ROW)+1&v=$VALUE", "m"));

    params.put("onclickTarget", "javascript:pick('$ROW')");
    assertEquals("<MAP name=\"m\">\n<AREA shape=\"rect\" coords=\"1,2,4,6\" href=\"javascript:pick('C')\" title=\"Feb: 6 &amp; more\">\n</MAP>",
        applet.getImageMap(null, "m"));
    params.clear();
    assertTrue(applet.getImageMap("", "m").indexOf(" nohref title=") > 0);

    applet.setDiagramClass("CHART");
    assertEquals("<MAP name=\"m\">\n<AREA shape=\"poly\" coords=\"0,0,10,0,10,20\" href=\"go?v=2.5&amp;r=C\" title=\"cell 2,1&#10;at 5,10\">\n</MAP>",
        applet.getImageMap("go?v=$VALUE&r=$ROW", "m"));
  }
}
