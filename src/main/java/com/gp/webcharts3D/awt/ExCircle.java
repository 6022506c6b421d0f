package com.gp.webcharts3D.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * Circle given by its centre and radius in pixels.
 */
public class ExCircle implements ExShape, Serializable
{
  public int x;

  public int y;

  public int radius;

  public ExCircle( int x, int y, int radius )
  {
    this.x = x;
    this.y = y;
    this.radius = radius;
  }

  /** The circle sampled at about one point per radius pixel, at least 8 points. */
  public ExPolygon asPolygon()
  {
    int n = Math.max( 8, radius );
    ExPolygon p = new ExPolygon();
    for( int k = 0; k < n; k++ )
    {
      double a = 2 * Math.PI * k / n;
      p.append( x + radius * Math.cos( a ), y + radius * Math.sin( a ) );
    }
    return p;
  }

  /** The rim counts as inside. */
  public boolean contains( int px, int py )
  {
    long dx = px - x, dy = py - y;
    return dx * dx + dy * dy <= (long) radius * radius;
  }

  /** Less than one pixel from the rim. */
  public boolean onborder( int px, int py )
  {
    double d = Math.sqrt( (double) ( px - x ) * ( px - x ) + (double) ( py - y ) * ( py - y ) );
    return Math.abs( d - radius ) < 1;
  }

  public void draw( Graphics g )
  {
    g.drawOval( x - radius, y - radius, radius * 2, radius * 2 );
  }

  public void fill( Graphics g )
  {
    g.fillOval( x - radius, y - radius, radius * 2, radius * 2 );
  }

  /** Fills, then draws the upper-left half of the rim lighter and the lower-right half darker. */
  public void fill3D( Graphics g )
  {
    Color c = g.getColor();
    fill( g );
    g.setColor( c.brighter() );
    g.drawArc( x - radius, y - radius, radius * 2, radius * 2, 45, 180 );
    g.setColor( c.darker() );
    g.drawArc( x - radius, y - radius, radius * 2, radius * 2, 225, 180 );
    g.setColor( c );
  }

  public void imap_open( ExImageMap map )
  {
    map.open( "circle" );
  }

  public void imap_append( ExImageMap map )
  {
    map.appendCoord( x );
    map.appendCoord( y );
    map.appendCoord( radius );
  }

  public void rotate()
  {
    int t = x;
    x = y;
    y = t;
  }
}
