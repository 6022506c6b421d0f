package com.gp.webcharts3D.awt;

import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Point or vector in pixels with double coordinates. The vector operations work in place and
 * return this, so they chain: tip.copy().rotate().scaledTo(4).
 */
public class ExPoint implements Serializable
{
  public double x;

  public double y;

  public ExPoint()
  {
  }

  public ExPoint( double x, double y )
  {
    this.x = x;
    this.y = y;
  }

  public ExPoint copy()
  {
    return new ExPoint( x, y );
  }

  /** New point halfway between this and p. */
  public ExPoint middle( ExPoint p )
  {
    return new ExPoint( ( x + p.x ) / 2, ( y + p.y ) / 2 );
  }

  /** Turns the vector by 90 degrees: (x,y) becomes (-y,x). */
  public ExPoint rotate()
  {
    double t = x;
    x = -y;
    y = t;
    return this;
  }

  public ExPoint scaledBy( double f )
  {
    x *= f;
    y *= f;
    return this;
  }

  /** Keeps the direction and sets the length; a zero vector has no direction and stays zero. */
  public ExPoint scaledTo( double length )
  {
    double l = Math.sqrt( x * x + y * y );
    return l == 0 ? this : scaledBy( length / l );
  }

  public ExPoint translatedBy( ExPoint d )
  {
    x += d.x;
    y += d.y;
    return this;
  }

  /** New rectangle: r moved by this vector, rounded to pixels. */
  public Rectangle translateRect( Rectangle r )
  {
    return new Rectangle( r.x + (int) Math.round( x ), r.y + (int) Math.round( y ), r.width,
        r.height );
  }
}
