package com.gp.webcharts3D.awt;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * Closed outline made of two edges: the first length points are edge one, the remaining points
 * are edge two walked backwards, so path.npoints - 1 faces point 0. The gradient fills sweep
 * between the two edges.
 */
public class ExPath implements ExShape, Serializable
{
  public ExPolygon path;

  public int length;

  public ExPath( ExPolygon path, int length )
  {
    this.path = path;
    this.length = length;
  }

  public ExPolygon asPolygon()
  {
    return path;
  }

  public boolean contains( int x, int y )
  {
    return path.contains( x, y );
  }

  public boolean onborder( int x, int y )
  {
    return path.onborder( x, y );
  }

  public void draw( Graphics g )
  {
    path.draw( g );
  }

  public void fill( Graphics g )
  {
    path.fill( g );
  }

  public void fill3D( Graphics g )
  {
    path.fill3D( g );
  }

  public void imap_open( ExImageMap map )
  {
    path.imap_open( map );
  }

  public void imap_append( ExImageMap map )
  {
    path.imap_append( map );
  }

  public void rotate()
  {
    path.rotate();
  }
}
