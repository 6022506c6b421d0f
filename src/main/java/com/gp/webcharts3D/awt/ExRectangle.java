package com.gp.webcharts3D.awt;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Rectangle whose width and height may be negative: the area runs from (x,y) the other way, so
 * reverseX/reverseY describe the same area from the opposite edge. Drawing, hit tests and image
 * maps use the normalised area from (minX(), minY()).
 */
public class ExRectangle extends Rectangle implements ExShape
{
  public ExRectangle( int x, int y, int width, int height )
  {
    super( x, y, width, height );
  }

  public ExRectangle( Rectangle r )
  {
    super( r );
  }

  /** The angle in radians brought into one turn, [0, 2*PI). */
  public static double normalizedAngle( double angle )
  {
    angle %= 2 * Math.PI;
    return angle < 0 ? angle + 2 * Math.PI : angle;
  }

  public int minX()
  {
    return Math.min( x, x + width );
  }

  public int minY()
  {
    return Math.min( y, y + height );
  }

  public ExRectangle reverseX()
  {
    x += width;
    width = -width;
    return this;
  }

  public ExRectangle reverseY()
  {
    y += height;
    height = -height;
    return this;
  }

  /** Swaps x with y and width with height, in place. */
  public ExRectangle rotated()
  {
    int t = x;
    x = y;
    y = t;
    t = width;
    width = height;
    height = t;
    return this;
  }

  public void rotate()
  {
    rotated();
  }

  /** Corners from (x,y) along the width first, then back along the height. */
  public ExPolygon asPolygon()
  {
    return new ExPolygon().append( x, y ).append( x + width, y ).append( x + width, y + height )
        .append( x, y + height );
  }

  /** Inside the normalised area; like Rectangle, the right and bottom edges are outside. */
  public boolean contains( int px, int py )
  {
    int mx = minX(), my = minY();
    return px >= mx && px < mx + Math.abs( width ) && py >= my && py < my + Math.abs( height );
  }

  /** On the outline as drawRect draws it, both end columns and rows included. */
  public boolean onborder( int px, int py )
  {
    int mx = minX(), my = minY(), w = Math.abs( width ), h = Math.abs( height );
    boolean inX = px >= mx && px <= mx + w, inY = py >= my && py <= my + h;
    return inX && ( py == my || py == my + h ) || inY && ( px == mx || px == mx + w );
  }

  public void draw( Graphics g )
  {
    g.drawRect( minX(), minY(), Math.abs( width ), Math.abs( height ) );
  }

  public void fill( Graphics g )
  {
    g.fillRect( minX(), minY(), Math.abs( width ), Math.abs( height ) );
  }

  public void fill3D( Graphics g )
  {
    g.fill3DRect( minX(), minY(), Math.abs( width ), Math.abs( height ), true );
  }

  public void imap_open( ExImageMap map )
  {
    map.open( "rect" );
  }

  public void imap_append( ExImageMap map )
  {
    map.append( minX(), minY(), Math.abs( width ), Math.abs( height ) );
  }
}
