/*
 * Checks how the chart dictionary turns a WEBCHARTS definition string into chart descriptions,
 * popup menus and defaults, and how it handles license keys. It also checks how a derived chart's
 * style is layered from its base's settings, then its own, then the caller's XML. The first two
 * tests build their own dictionary. The third goes through the static dictionary on ScrollApplet,
 * so it initializes that shared instance with chart names that start with T-.
 */
package com.gp.webcharts3D.model;

import static org.junit.Assert.*;

import com.gp.webcharts3D.ScrollApplet;
import com.gp.webcharts3D.xml.ExXmlDocument;

import org.junit.Test;

public class ExChartDictionaryTest
{
  /**
   * Tag names are in mixed case (CHARTDEF and chartdef), and elements close with the short </>
   * form. OTHER is a top-level tag that initialize must pass over, and EMPTY gives a property with
   * no text.
   */
  private static final String DEFS = "<WEBCHARTS>"
      + "<CHARTDEF name='PIE' class='x.Pie' menu='pie'/>"
      + "<chartdef name='BAR' class='x.Bar' default='yes'/>"
      + "<CHARTDEF name='AREA' class='x.Area'/>"
      + "<MENUDEF name='default'><ITEM label='About' call='about'/></>"
      + "<MENUDEF name='pie'/>"
      + "<DEFAULT><ENCODING>UTF-8</><EMPTY></></>"
      + "<OTHER name='ignored'/>"
      + "</>";

  @Test
  public void initializeReadsChartsMenusAndDefaults()
  {
    ExChartDictionary d = new ExChartDictionary();
    d.initialize( DEFS );

    // getCharts returns the names sorted, not in definition order: PIE, BAR and AREA come back as
    // AREA, BAR and PIE.
    assertArrayEquals( new String[ ] { "AREA", "BAR", "PIE" }, d.getCharts() );
    // BAR is the default because its chartdef carries default='yes'.
    assertEquals( "BAR", d.getDefaultChart().chartname );
    assertEquals( "x.Area", d.getChartDescription( "AREA" ).classname );
    // a chart without menu= gets the 'default' MENUDEF
    assertEquals( "default", d.getPopupXml( d.getChartDescription( "AREA" ) ).getAttribute( "name" ) );
    assertEquals( "pie", d.getPopupXml( d.getChartDescription( "PIE" ) ).getAttribute( "name" ) );
    assertEquals( "UTF-8", d.getDefaultEncoding() );
    // An empty element yields the empty string, not null.
    assertEquals( "", d.getProperty( "EMPTY" ) );
    // the fallback description makes a plain chart
    assertTrue( d.getChartDescription( "EXCEPTION" ).newInst() instanceof com.gp.webcharts3D.chart.ExDiagramChart );
    try
    {
      // Unlike EXCEPTION, LINE has no fallback description, so the lookup throws a
      // RuntimeException whose message names the type.
      d.getChartDescription( "LINE" );
      fail();
    }
    catch( RuntimeException e )
    {
      assertEquals( "Undefined chart type: LINE", e.getMessage() );
    }
  }

  @Test
  public void noOrBadLicenseKeyFails()
  {
    ExChartDictionary d = new ExChartDictionary();
    d.initialize( DEFS );
    // DEFS has no license attribute at all, and the second call supplies one; the check fails in
    // both cases.
    assertFalse( d.checkLicenseKey() );
    d.initialize( "<WEBCHARTS license='WC-12'/>" );
    assertFalse( d.checkLicenseKey() );
  }

  @Test
  public void derivedChartReadsBaseStylesFirst()
  {
    // Field names are matched without regard to case, as the assertions show: scrollExtent in the
    // base and ScrollExtent in the derived chart set the same field.
    ScrollApplet.charts.initialize( "<WEBCHARTS>"
        + "<CHARTDEF name='T-BASE' class='x.Base'><scrollExtent>7</><scrollDelta>9</></>"
        + "<CHARTDEF name='T-DERIVED' class='x.Derived' base='T-BASE'><ScrollExtent>3</></>"
        + "</>" );
    ExChartDescription derived = ScrollApplet.charts.getChartDescription( "T-DERIVED" );

    ExChartStyle s = derived.newChartStyle();
    // The derived chart's own value 3 overrides the base's 7, while scrollDelta, which the derived
    // chart does not set, comes from the base as 9.
    assertEquals( 3, s.scrollExtent );
    assertEquals( 9, s.scrollDelta );
    // Building the derived style leaves the base description untouched, so a fresh base style
    // still has 7.
    assertEquals( 7, ScrollApplet.charts.getChartDescription( "T-BASE" ).newChartStyle().scrollExtent );
    // the caller's XML is read last
    s = derived.newChartStyle( new ExXmlDocument( "<CHART><scrollDelta>4</></>" ).getRoot() );
    // scrollExtent stays 3 because the caller's XML sets only scrollDelta, which goes from 9 to 4.
    assertEquals( 3, s.scrollExtent );
    assertEquals( 4, s.scrollDelta );
  }
}
