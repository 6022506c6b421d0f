package com.gp.webcharts3D.chart.shape;

import static org.junit.Assert.*;

import com.gp.webcharts3D.awt.ExPoint;
import com.gp.webcharts3D.awt.ExRectangle;

import org.junit.Test;

/**
 * The faces of extruded elements: only the faces seen are built, each body or line keeps a
 * single shape for hit tests and the image map, and that shape covers the faces beside the front.
 */
public class Ex3DBaseElementTest
{
  /** The shapes that hit tests and the image map use (those without 0x8000). */
  static ExShapeDescription[] hitShapes( Ex3DBaseElement el )
  {
    java.util.Vector v = new java.util.Vector();
    for( int i = 0; i < el.getShapeCount(); i++ )
      if( !el.getAt( i ).isSet( 0x8000 ) )
        v.addElement( el.getAt( i ) );
    ExShapeDescription[] res = new ExShapeDescription[ v.size() ];
    v.copyInto( res );
    return res;
  }

  @Test
  public void aBoxShowsFrontSideAndTopAndIsHitAsOne()
  {
    // depth to the upper right: the right side and the top are seen
    Ex3DBaseElement el = new Ex3DBaseElement( 10, 6 );
    el.addCubeShape( new ExRectangle( 20, 50, 30, 100 ), false, 0xF800000, -0.5, 0.45, true );
    assertEquals( 4, el.getShapeCount() );
    assertTrue( el.getAt( 0 ).isSet( 0x10000 ) ); // right side, darker
    assertTrue( el.getAt( 0 ).shape.contains( 55, 100 ) );
    assertTrue( el.getAt( 1 ).shape instanceof ExRectangle );
    assertTrue( el.getAt( 2 ).isSet( 0x20000 ) ); // top, lit
    assertTrue( el.getAt( 2 ).shape.contains( 40, 47 ) );
    ExShapeDescription[] hit = hitShapes( el );
    assertEquals( 1, hit.length );
    assertTrue( hit[ 0 ].contains( null, 40, 47, 2 ) );
    assertTrue( hit[ 0 ].contains( null, 55, 100, 2 ) );
    assertTrue( hit[ 0 ].contains( null, 30, 140, 2 ) );
    assertFalse( hit[ 0 ].contains( null, 21, 45, 2 ) );
    assertFalse( hit[ 0 ].contains( null, 58, 148, 2 ) );

    // depth to the lower left, a negative bar (from the value at y 150 up to the base at 50):
    // the left side and the value's end, below, are seen, both darker
    el = new Ex3DBaseElement( -10, -6 );
    el.addCubeShape( new ExRectangle( 20, 150, 30, -100 ), false, 0xF800000, -0.45, 0.5, true );
    assertEquals( 4, el.getShapeCount() );
    assertTrue( el.getAt( 0 ).shape.contains( 15, 100 ) );
    assertTrue( el.getAt( 2 ).shape.contains( 30, 153 ) );
    assertTrue( el.getAt( 2 ).isSet( 0x10000 ) );
    assertTrue( hitShapes( el )[ 0 ].contains( null, 15, 153, 2 ) );

    // stacked segments leave out top and bottom
    el = new Ex3DBaseElement( 10, 6 );
    el.ignoreTopBottom();
    el.addCubeShape( new ExRectangle( 20, 50, 30, 100 ), false, 0xF800000, -0.5, 0.45, true );
    assertEquals( 3, el.getShapeCount() );
  }

  @Test
  public void flatBodiesAreTheirFrontFaces()
  {
    Ex3DBaseElement el = new Ex3DBaseElement( 0, 0 );
    assertFalse( el.is3D() );
    el.addCubeShape( new ExRectangle( 20, 50, 30, 100 ), true, 0xF800000, -0.5, 0.5, true );
    el.addPyramidShape( new ExRectangle( 20, 50, 30, 100 ), 1, 0, true, 0xF800000, -0.5, 0.5 );
    assertEquals( 2, el.getShapeCount() );
    assertEquals( 2, hitShapes( el ).length );
    // the pyramid's front is a triangle up to the apex
    assertEquals( 3, el.getAt( 1 ).shape.asPolygon().npoints );
    assertTrue( el.getAt( 1 ).shape.contains( 35, 60 ) );
    assertFalse( el.getAt( 1 ).shape.contains( 22, 60 ) );
  }

  @Test
  public void linesAreHitAlongThemAndOverTheirRibbon()
  {
    Ex3DBaseElement el = new Ex3DBaseElement( 0, 0 );
    el.addLineShape( new ExPoint( 50, 50 ), new ExPoint( 25, 75 ), new ExPoint( 75, 50 ), 1, true );
    // a polyline in the element's colour, hit through a band around it
    assertEquals( 0x200000, el.getAt( 0 ).flags & 0xF00000 );
    ExShapeDescription[] hit = hitShapes( el );
    assertEquals( 1, hit.length );
    assertTrue( hit[ 0 ].contains( null, 50, 51, 2 ) );
    assertTrue( hit[ 0 ].contains( null, 31, 70, 2 ) );
    assertFalse( hit[ 0 ].contains( null, 50, 60, 2 ) );

    el = new Ex3DBaseElement( 10, 6 );
    el.addLineShape( new ExPoint( 50, 50 ), new ExPoint( 25, 75 ), new ExPoint( 75, 50 ), 1, true );
    // one ribbon quad per half, the line in front, one hit shape over both
    assertEquals( 4, el.getShapeCount() );
    assertTrue( el.getAt( 0 ).shape.contains( 40, 62 ) );
    assertTrue( el.getAt( 1 ).shape.contains( 65, 47 ) );
    hit = hitShapes( el );
    assertEquals( 1, hit.length );
    assertTrue( hit[ 0 ].contains( null, 65, 47, 2 ) );
    assertFalse( hit[ 0 ].contains( null, 50, 70, 2 ) );
  }
}
