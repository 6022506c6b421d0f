package com.gp.webcharts3D.awt;

import com.gp.webcharts3D.chart.axis.ExChartAxis;

import java.awt.Polygon;
import java.text.NumberFormat;
import java.util.Vector;

/**
 * Collects the clickable areas of a drawn chart. init names the data cell that the following
 * areas belong to; each open(shape) ... append ... close() adds one area of that kind ("rect",
 * "circle" or "poly") with its pixel coordinates. Subclasses read areas and render them, e.g. as
 * an HTML map.
 */
public class ExImageMap
{
  /** One area: its data cell, tooltip lines, kind and coordinates. */
  public static class Area
  {
    public int col;

    public int row;

    /** Value passed to init(col,row,value); NaN when the caller gave the tags. */
    public double value;

    /** Tooltip lines, or null when init(col,row,value) left them to the chart. */
    public String[ ] tags;

    public String shape;

    /** Coordinates in HTML order; the first ncoords are used. */
    public int[ ] coords = new int[ 8 ];

    public int ncoords;
  }

  /**
   * When true the diagrams add their elements front-most first, for maps where the first
   * listed area wins; false keeps the drawing order.
   */
  public boolean bIsReversed;

  /** Finished areas, in the order they were closed. */
  protected Vector areas = new Vector();

  protected int col;

  protected int row;

  protected double value = Double.NaN;

  protected String[ ] tags;

  /** Area being filled between open and close, else null. */
  protected Area current;

  /** Percent-stack tooltip value: raw formatted by axis, then the fraction as a percentage. */
  public static String FORMATPERCENT( ExChartAxis axis, double fraction, double raw )
  {
    String s = axis.FORMAT( raw );
    if( Double.isNaN( fraction ) )
      return s;
    return s + " (" + NumberFormat.getPercentInstance().format( fraction ) + ")";
  }

  /** The following areas belong to cell (col,row) and show tags (copied: callers reuse them). */
  public void init( int col, int row, String[ ] tags )
  {
    this.col = col;
    this.row = row;
    this.value = Double.NaN;
    this.tags = (String[ ]) tags.clone();
  }

  /** The following areas belong to cell (col,row) with value; the chart supplies the tags. */
  public void init( int col, int row, double value )
  {
    this.col = col;
    this.row = row;
    this.value = value;
    this.tags = null;
  }

  public void open( String shape )
  {
    current = new Area();
    current.col = col;
    current.row = row;
    current.value = value;
    current.tags = tags;
    current.shape = shape;
  }

  /** Appends a rectangle as x, y, x+width, y+height. */
  public void append( int x, int y, int width, int height )
  {
    appendCoord( x );
    appendCoord( y );
    appendCoord( x + width );
    appendCoord( y + height );
  }

  /** Appends every vertex of p as x, y. */
  public void append( Polygon p )
  {
    for( int k = 0; k < p.npoints; k++ )
    {
      appendCoord( p.xpoints[ k ] );
      appendCoord( p.ypoints[ k ] );
    }
  }

  /** Appends one coordinate to the open area. */
  protected void appendCoord( int c )
  {
    if( current.ncoords == current.coords.length )
    {
      int[ ] a = new int[ current.ncoords * 2 ];
      System.arraycopy( current.coords, 0, a, 0, current.ncoords );
      current.coords = a;
    }
    current.coords[ current.ncoords++ ] = c;
  }

  /** Finishes the open area; without one (a shape that opened none) nothing is added. */
  public void close()
  {
    if( current != null )
      areas.addElement( current );
    current = null;
  }

  /** Adds one area for shape under the current cell. */
  public void imAppend( ExShape shape )
  {
    shape.imap_open( this );
    shape.imap_append( this );
    close();
  }
}
