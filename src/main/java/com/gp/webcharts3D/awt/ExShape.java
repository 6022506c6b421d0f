package com.gp.webcharts3D.awt;

import java.awt.Graphics;

/**
 * A drawable shape in pixels: the charts fill, outline, hit-test and image-map it. An interface,
 * because ExRectangle and ExPolygon already extend the AWT classes.
 */
public interface ExShape
{
  /** Outline as a polygon (corners of a rectangle, points of a path, sampled circle). */
  public ExPolygon asPolygon();

  /** True when (x,y) lies inside the shape. */
  public boolean contains( int x, int y );

  /** True when (x,y) lies on the outline, so thin shapes can be picked too. */
  public boolean onborder( int x, int y );

  /** Draws the outline in the current colour. */
  public void draw( Graphics g );

  /** Fills the shape in the current colour. */
  public void fill( Graphics g );

  /** Raised fill: the top and left edges lighter, bottom and right darker. */
  public void fill3D( Graphics g );

  /** Opens an area of this shape's kind ("rect", "circle", "poly") in map. */
  public void imap_open( ExImageMap map );

  /** Appends this shape's coordinates to the open area of map. */
  public void imap_append( ExImageMap map );

  /** Transposes the shape in place (x and y swap) for rotated charts. */
  public void rotate();
}
