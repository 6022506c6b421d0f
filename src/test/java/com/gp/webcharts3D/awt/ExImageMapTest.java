/*
 * Checks how ExImageMap turns drawn shapes into image-map areas. init sets the cell, column first
 * then row, with either a tags array or a value; imAppend adds one area per shape with its shape
 * name and coordinates, and open, append and close build an area by hand. A text label only gets
 * an area once it has been drawn and has a box.
 */
package com.gp.webcharts3D.awt;

import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ExImageMapTest
{
  /**
   * An area's coords array can be longer than it is used, so only the first ncoords entries are
   * compared.
   */
  private static int[ ] coords( ExImageMap.Area a )
  {
    return java.util.Arrays.copyOf( a.coords, a.ncoords );
  }

  @Test
  public void areasCarryTheirCellTagsShapeAndCoordinates()
  {
    ExImageMap map = new ExImageMap();
    // the bubble chart refills one tags array for every bubble
    String[ ] tags = { "a: 1" };
    map.init( 2, 1, tags );
    map.imAppend( new ExCircle( 10, 20, 5 ) );
    // Refilling the shared array after the circle leaves area 0 reading a: 1, so each area keeps
    // its own tags.
    tags[ 0 ] = "b: 2";
    map.init( 3, 0, tags );
    map.open( "rect" );
    // x, y, width, height: (4, 5) with size 10 by 2 becomes corners 4, 5, 14, 7.
    map.append( 4, 5, 10, 2 );
    map.close();
    // a diagram element: tags left to the chart, one area per shape
    map.init( 1, 4, 7.5 );
    // The negative width is normalised to corners 20, 40, 30, 45.
    map.imAppend( new ExRectangle( 30, 40, -10, 5 ) );
    map.imAppend( new ExPolygon().append( 0, 0 ).append( 9, 0 ).append( 9, 9 ) );
    ExString label = new ExString( "x", 50, 50, 1, 1 );
    map.imAppend( label ); // not drawn yet: no box, no area

    assertEquals( 4, map.areas.size() );
    ExImageMap.Area c = (ExImageMap.Area) map.areas.elementAt( 0 );
    assertEquals( "circle", c.shape );
    assertArrayEquals( new int[ ] { 10, 20, 5 }, coords( c ) );
    assertEquals( "a: 1", c.tags[ 0 ] );
    assertEquals( 2, c.col );
    ExImageMap.Area r = (ExImageMap.Area) map.areas.elementAt( 1 );
    assertArrayEquals( new int[ ] { 4, 5, 14, 7 }, coords( r ) );
    assertEquals( "b: 2", r.tags[ 0 ] );
    assertTrue( Double.isNaN( r.value ) );
    ExImageMap.Area e = (ExImageMap.Area) map.areas.elementAt( 2 );
    assertEquals( "rect", e.shape );
    assertArrayEquals( new int[ ] { 20, 40, 30, 45 }, coords( e ) );
    assertNull( e.tags );
    assertEquals( 7.5, e.value, 0 );
    assertEquals( 4, e.row );
    ExImageMap.Area p = (ExImageMap.Area) map.areas.elementAt( 3 );
    assertEquals( "poly", p.shape );
    assertArrayEquals( new int[ ] { 0, 0, 9, 0, 9, 9 }, coords( p ) );

    // once drawn the label is hit and mapped by its text box, centred on its anchor
    Graphics g = new BufferedImage( 100, 100, BufferedImage.TYPE_INT_RGB ).getGraphics();
    // Drawing gives the label a box centred on its anchor, so (50, 50) hits and a point one text
    // width to the right misses; its area's midpoint lies within 1 of the anchor.
    label.fill( g );
    assertTrue( label.contains( 50, 50 ) );
    assertFalse( label.contains( 50 + g.getFontMetrics().stringWidth( "x" ), 50 ) );
    map.imAppend( label );
    ExImageMap.Area t = (ExImageMap.Area) map.areas.lastElement();
    assertEquals( 50, ( t.coords[ 0 ] + t.coords[ 2 ] ) / 2, 1 );
    assertEquals( 50, ( t.coords[ 1 ] + t.coords[ 3 ] ) / 2, 1 );
  }
}
