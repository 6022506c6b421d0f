package com.gp.webcharts3D.awt;

import com.gp.webcharts3D.ChartApplet;
import com.gp.webcharts3D.chart.ExDiagramChart;
import com.gp.webcharts3D.model.ExDiagramInterface;

import java.awt.Container;
import java.awt.Point;
import java.net.URLEncoder;
import java.util.Hashtable;

/**
 * An image map of the applet's chart as HTML: toString gives
 * {@code <MAP name="name">} with one {@code <AREA shape= coords= href= title=>} per area, the
 * front-most element first (bIsReversed), since the first listed area wins.
 * <p>
 * The link is type, a URL or "javascript:..." template with the $NAME placeholders of
 * ChartApplet.doFormatRequest (ROW, ROWLABEL, ROWINDEX, COL, COLLABEL, COLINDEX, VALUE), filled
 * in for the area's cell. Without type the applet's onclickSource parameter is the template, and
 * onclickTarget is the frame (target=), or, when it starts with "javascript:", the link itself,
 * as ChartApplet.handleEvent treats them. No template gives nohref areas, tooltips only.
 * The title is the area's tooltip lines; areas made by init(col, row, value) take them from the
 * chart's getTags (none when it gives null).
 */
public class ExHTMLImageMap extends ExImageMap
{
  private final String name;

  private final ChartApplet applet;

  private String link;

  private String target;

  public ExHTMLImageMap( String type, String name, ChartApplet applet )
  {
    this.name = name;
    this.applet = applet;
    this.bIsReversed = true;
    link = type;
    if( link == null || link.length() == 0 )
    {
      link = applet.getParameter( "onclickSource" );
      target = applet.getParameter( "onclickTarget" );
      if( target != null && target.toLowerCase().startsWith( "javascript:" ) )
      {
        link = target;
        target = null;
      }
      else if( target != null && ( target.length() == 0 || target.indexOf( '.' ) != -1 || target.startsWith( "java:" ) ) )
        target = null;
    }
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append( "<MAP name=\"" ).append( html( name ) ).append( "\">\n" );
    for( int i = 0; i < areas.size(); i++ )
    {
      Area a = (Area) areas.elementAt( i );
      sb.append( "<AREA shape=\"" ).append( a.shape ).append( "\" coords=\"" );
      for( int k = 0; k < a.ncoords; k++ )
        sb.append( k == 0 ? "" : "," ).append( a.coords[ k ] );
      sb.append( '"' );
      if( link == null || link.length() == 0 )
        sb.append( " nohref" );
      else
      {
        sb.append( " href=\"" ).append( html( href( a ) ) ).append( '"' );
        if( target != null )
          sb.append( " target=\"" ).append( html( target ) ).append( '"' );
      }
      String[ ] tags = a.tags != null ? a.tags : chartTags( a );
      if( tags != null )
        sb.append( " title=\"" ).append( title( tags ) ).append( '"' );
      sb.append( ">\n" );
    }
    return sb.append( "</MAP>" ).toString();
  }

  /** The link template filled in for the area's cell; labels are URL-encoded in a plain URL. */
  private String href( Area a )
  {
    boolean bEncode = !link.toLowerCase().startsWith( "javascript:" ) && !link.startsWith( "java:" );
    Hashtable table = new Hashtable();
    String col = applet.getColLabel( a.col );
    String row = applet.getRowLabel( a.row );
    if( col != null )
    {
      col = bEncode ? URLEncoder.encode( col ) : col;
      table.put( "COL", col );
      table.put( "COLLABEL", col );
    }
    table.put( "COLINDEX", new Integer( a.col ) );
    if( row != null )
    {
      row = bEncode ? URLEncoder.encode( row ) : row;
      table.put( "ROW", row );
      table.put( "ROWLABEL", row );
    }
    table.put( "ROWINDEX", new Integer( a.row ) );
    if( !Double.isNaN( a.value ) )
      table.put( "VALUE", new Double( a.value ) );
    else
      try
      {
        table.put( "VALUE", applet.getValueAt( a.row, a.col ) );
      }
      catch( Exception e )
      {
      }
    return ChartApplet.doFormatRequest( link, table, applet );
  }

  /** Tooltip lines of a value area from the chart (inside a chart-and-table container, its first child). */
  private String[ ] chartTags( Area a )
  {
    ExDiagramInterface d = applet.getDiagram();
    if( !( d instanceof ExDiagramChart ) )
      d = (ExDiagramInterface) ( (Container) d ).getComponent( 0 );
    return ( (ExDiagramChart) d ).getTags( new Point( a.row, a.col ), center( a ) );
  }

  /** The area's centre in pixels: a circle's first pair, else the middle of its bounding box. */
  private static Point center( Area a )
  {
    if( a.shape.equals( "circle" ) )
      return new Point( a.coords[ 0 ], a.coords[ 1 ] );
    int x0 = Integer.MAX_VALUE, y0 = Integer.MAX_VALUE, x1 = Integer.MIN_VALUE, y1 = Integer.MIN_VALUE;
    for( int k = 0; k + 1 < a.ncoords; k += 2 )
    {
      x0 = Math.min( x0, a.coords[ k ] );
      x1 = Math.max( x1, a.coords[ k ] );
      y0 = Math.min( y0, a.coords[ k + 1 ] );
      y1 = Math.max( y1, a.coords[ k + 1 ] );
    }
    return new Point( ( x0 + x1 ) / 2, ( y0 + y1 ) / 2 );
  }

  /** The lines one below the other; "caption:\tvalue" reads "caption: value". */
  private static String title( String[ ] tags )
  {
    StringBuffer sb = new StringBuffer();
    for( int i = 0; i < tags.length; i++ )
    {
      String t = tags[ i ].replace( '\t', ' ' ).trim();
      if( t.length() > 0 )
        sb.append( sb.length() == 0 ? "" : "&#10;" ).append( html( t ) );
    }
    return sb.toString();
  }

  private static String html( String s )
  {
    StringBuffer b = new StringBuffer( s.length() );
    for( int i = 0; i < s.length(); i++ )
    {
      char c = s.charAt( i );
      switch( c )
      {
        case '&': b.append( "&amp;" ); break;
        case '<': b.append( "&lt;" ); break;
        case '>': b.append( "&gt;" ); break;
        case '"': b.append( "&quot;" ); break;
        default: b.append( c );
      }
    }
    return b.toString();
  }
}
