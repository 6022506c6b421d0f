/*
 * Checks the shape classes used for drawing and hit testing: what contains counts as inside, what
 * onborder counts as on the outline, how rotate transposes x and y, and the polygon helpers for
 * trend lines and 3D fills. Pixel results are read from small BufferedImages that start black.
 */
package com.gp.webcharts3D.awt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

public class ExGeometryTest
{
  @Test
  public void rectangleWithNegativeSizeWorksOnItsNormalisedArea()
  {
    // x runs from 10 back to 6, y from 10 down to 16
    ExRectangle r = new ExRectangle( 10, 10, -4, 6 );
    assertEquals( 6, r.minX() );
    assertTrue( r.contains( 6, 10 ) && r.contains( 9, 15 ) );
    assertFalse( r.contains( 10, 12 ) || r.contains( 5, 12 ) || r.contains( 7, 16 ) );
    assertTrue( r.onborder( 10, 12 ) && r.onborder( 6, 16 ) && r.onborder( 8, 10 ) );
    assertFalse( r.onborder( 8, 12 ) || r.onborder( 11, 12 ) );
    // a bar of zero height stays clickable on its line
    ExRectangle flat = new ExRectangle( 0, 5, 10, 0 );
    assertFalse( flat.contains( 4, 5 ) );
    assertTrue( flat.onborder( 4, 5 ) );

    BufferedImage img = new BufferedImage( 20, 20, BufferedImage.TYPE_INT_RGB );
    Graphics g = img.getGraphics();
    g.setColor( Color.white );
    // Fills the normalised area, so (7, 12) turns white and (11, 12) past x 10 stays black.
    r.fill( g );
    assertEquals( 0xFFFFFF, img.getRGB( 7, 12 ) & 0xFFFFFF );
    assertEquals( 0, img.getRGB( 11, 12 ) & 0xFFFFFF );

    // the axis helpers: same area from the other edge, then transposed
    r.reverseX();
    assertEquals( 6, r.x );
    assertEquals( 4, r.width );
    // reverseY turns y 10 height 6 into y 16 height -6; rotated then swaps x with y and width with
    // height, giving 16, 6, -6, 4.
    r.reverseY().rotated();
    assertEquals( 16, r.x );
    assertEquals( 6, r.y );
    assertEquals( -6, r.width );
    assertEquals( 4, r.height );
    assertTrue( r.contains( 12, 8 ) );
    // Angles wrap by whole turns of 2π: -1.5π plus 2π is π/2, and 4π + 0.5 becomes 0.5.
    assertEquals( Math.PI / 2, ExRectangle.normalizedAngle( -1.5 * Math.PI ), 1e-12 );
    assertEquals( 0.5, ExRectangle.normalizedAngle( 4 * Math.PI + 0.5 ), 1e-12 );
  }

  @Test
  public void polygonPathAndCircleHitTests()
  {
    // Right triangle with its hypotenuse on x + y = 20: (10, 10) lies on it, (12, 12) lies beyond
    // it, and (5, 5) is inside but off the outline.
    ExPolygon tri = new ExPolygon().append( 0, 0 ).append( 20, 0 ).append( 0, 20 );
    assertTrue( tri.contains( 5, 5 ) );
    assertFalse( tri.contains( 15, 15 ) );
    assertTrue( tri.onborder( 10, 10 ) ); // on the diagonal
    assertFalse( tri.onborder( 12, 12 ) || tri.onborder( 5, 5 ) );
    // a two-point trend line has no inside, only its line
    ExPolygon line = new ExPolygon().append( 0, 0 ).append( 30, 10 );
    assertFalse( line.contains( 15, 5 ) );
    assertTrue( line.onborder( 15, 5 ) && line.onborder( 30, 10 ) );
    assertFalse( line.onborder( 15, 7 ) );

    ExPath path = new ExPath( tri.copy(), 2 );
    assertTrue( path.contains( 5, 5 ) && path.onborder( 0, 10 ) );
    assertFalse( path.contains( 25, 1 ) || path.onborder( 25, 1 ) );

    ExCircle c = new ExCircle( 50, 50, 10 );
    // Centre (50, 50), radius 10: (56, 57) is about 9.2 away and inside, (58, 58) about 11.3 and
    // outside. onborder accepts (57, 57) at about 9.9 and (58, 57) at about 10.6, but not (50, 61)
    // at 11.
    assertTrue( c.contains( 50, 40 ) && c.contains( 56, 57 ) );
    assertFalse( c.contains( 58, 58 ) );
    assertTrue( c.onborder( 58, 57 ) && c.onborder( 57, 57 ) );
    assertFalse( c.onborder( 50, 52 ) || c.onborder( 50, 61 ) );
  }

  @Test
  public void rotateTransposesEveryShape()
  {
    ExPolygon p = new ExPolygon().append( 0, 0 ).append( 40, 0 ).append( 40, 10 ).append( 0, 10 );
    assertTrue( p.contains( 30, 5 ) ); // caches the bounds
    // The 40 by 10 box becomes 10 by 40; the bounds cached by the earlier contains must follow, or
    // (30, 5) would still hit.
    p.rotate();
    assertTrue( p.contains( 5, 30 ) );
    assertFalse( p.contains( 30, 5 ) );
    // Rotating the path of the rotated box transposes it back, so (30, 5) is inside again.
    ExPath path = new ExPath( p.copy(), 2 );
    path.rotate();
    assertTrue( path.contains( 30, 5 ) );
    ExCircle c = new ExCircle( 10, 70, 5 );
    c.rotate();
    assertTrue( c.contains( 70, 10 ) );
    // Becomes x 2, y 1, width -4, height 30, so x runs from 2 back to -2 and y from 1 to 31, which
    // holds (-1, 20).
    ExRectangle r = new ExRectangle( 1, 2, 30, -4 );
    r.rotate();
    assertTrue( r.contains( -1, 20 ) );
  }

  @Test
  public void polygonBuildersAndTrendLines()
  {
    // Double coordinates are rounded, so (1.6, 2.4) is stored as (2, 2).
    ExPolygon p = new ExPolygon().append( 1.6, 2.4 ).append( new ExPoint( 10, 0 ) ).append( 10, 10 );
    assertEquals( 2, p.xpoints[ 0 ] );
    assertEquals( 2, p.ypoints[ 0 ] );
    // rShift on a copy leaves the original's arrays unchanged.
    p.copy().rShift();
    assertEquals( 2, p.xpoints[ 0 ] );
    // rShift moves each point one place right and the last to the front: (10, 10), (2, 2), (10,
    // 0).
    ExPolygon s = p.copy().rShift();
    assertArrayEquals( new int[ ] { 10, 2, 10 }, java.util.Arrays.copyOf( s.xpoints, 3 ) );
    assertArrayEquals( new int[ ] { 10, 2, 0 }, java.util.Arrays.copyOf( s.ypoints, 3 ) );

    // The points lie on y = 2x + 10, so the fitted line runs from y 10 at the first x to y 70 at
    // the last x, 30.
    ExPolygon pts = new ExPolygon( new int[ ] { 0, 10, 20, 30 }, new int[ ] { 10, 30, 50, 70 }, 4 );
    ExPolygon reg = pts.newLinearRegression();
    assertEquals( 2, reg.npoints );
    assertEquals( 10, reg.ypoints[ 0 ] );
    assertEquals( 70, reg.ypoints[ 1 ] );
    assertEquals( 30, reg.xpoints[ 1 ] );
    // all points in one column: level line at the mean
    ExPolygon single = new ExPolygon( new int[ ] { 5, 5 }, new int[ ] { 10, 20 }, 2 );
    assertEquals( 15, single.newLinearRegression().ypoints[ 1 ] );
    // Each y is averaged with its neighbours: the middle gives (0 + 30 + 0) / 3 = 10, each end (0
    // + 30) / 2 = 15.
    ExPolygon avg = new ExPolygon( new int[ ] { 0, 10, 20 }, new int[ ] { 0, 30, 0 }, 3 )
        .getMovingAverage();
    assertArrayEquals( new int[ ] { 15, 10, 15 }, java.util.Arrays.copyOf( avg.ypoints, 3 ) );

    Vector out = new Vector();
    double[ ] xs = { 0, 40, 80, 120 }, ys = { 50, 10, 60, 20 };
    // Appends the curve as alternating x and y Doubles; the loop checks every input point is among
    // them and that more than 10 points are produced.
    ExPolygon.newSmoothCurve( out, xs, ys );
    for( int k = 0; k < xs.length; k++ )
    {
      boolean found = false;
      for( int i = 0; i < out.size(); i += 2 )
        found |= Math.abs( ( (Double) out.elementAt( i ) ).doubleValue() - xs[ k ] ) < 1e-9
            && Math.abs( ( (Double) out.elementAt( i + 1 ) ).doubleValue() - ys[ k ] ) < 1e-9;
      assertTrue( "passes through point " + k, found );
    }
    assertTrue( out.size() > 20 );
  }

  @Test
  public void polygonFill3DLightsTopLeftEdgesWhateverTheOrientation()
  {
    // The same square wound clockwise and counter-clockwise; top and left edges must come out
    // brighter and bottom and right darker either way, and the Graphics colour must be left as
    // set.
    ExPolygon cw = new ExPolygon().append( 2, 2 ).append( 12, 2 ).append( 12, 12 ).append( 2, 12 );
    ExPolygon ccw = new ExPolygon().append( 2, 2 ).append( 2, 12 ).append( 12, 12 ).append( 12, 2 );
    Color c = new Color( 100, 100, 100 );
    for( ExPolygon p : new ExPolygon[ ] { cw, ccw } )
    {
      BufferedImage img = new BufferedImage( 15, 15, BufferedImage.TYPE_INT_RGB );
      Graphics g = img.getGraphics();
      g.setColor( c );
      p.fill3D( g );
      assertEquals( c.brighter().getRGB(), img.getRGB( 7, 2 ) );
      assertEquals( c.brighter().getRGB(), img.getRGB( 2, 7 ) );
      assertEquals( c.darker().getRGB(), img.getRGB( 7, 12 ) );
      assertEquals( c.darker().getRGB(), img.getRGB( 12, 7 ) );
      assertEquals( c, g.getColor() );
    }
  }
}
