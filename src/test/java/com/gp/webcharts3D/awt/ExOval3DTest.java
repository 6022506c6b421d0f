package com.gp.webcharts3D.awt;

import static org.junit.Assert.*;

import com.gp.webcharts3D.chart.pie.ExPieOval;

import java.awt.Polygon;
import java.awt.Rectangle;

import org.junit.Test;

public class ExOval3DTest
{
  /** Signed distances of the ellipse points from the line a-t all have one sign (1px slack). */
  private static void assertTangent( Polygon ellipse, double ax, double ay, int tx, int ty )
  {
    double lx = tx - ax, ly = ty - ay, len = Math.sqrt( lx * lx + ly * ly );
    double min = 0, max = 0;
    for( int k = 0; k < ellipse.npoints; k++ )
    {
      double d = ( lx * ( ellipse.ypoints[ k ] - ay ) - ly * ( ellipse.xpoints[ k ] - ax ) ) / len;
      min = Math.min( min, d );
      max = Math.max( max, d );
    }
    assertTrue( "line cuts the ellipse: " + min + " " + max, min > -1.5 || max < 1.5 );
  }

  @Test
  public void cylinderSidesAreVerticalTangentsAndTheTopIsTheRaisedBottom()
  {
    ExRectangle b = new ExRectangle( 100, 50, 40, 60 );
    ExOval3D o = new ExOval3D( null, 40, 60, 10, 10, false, 64 );
    ExPath p = o.makeShape( b, null, 0.5, 0.2 ); // a cylinder ignores the ratios
    int n = p.length, last = p.path.npoints - 1;
    assertEquals( 2 * n, p.path.npoints );
    for( int k = 0; k < n; k++ )
    {
      assertEquals( p.path.xpoints[ k ], p.path.xpoints[ last - k ] );
      assertEquals( p.path.ypoints[ k ] - 60, p.path.ypoints[ last - k ] );
    }
    // silhouette at the x extremes of the sheared ellipse centred at x 25
    double half = Math.sqrt( 20 * 20 + 5 * 5 );
    assertEquals( 25 - half, o.minAX, 1 );
    assertEquals( 25 + half, o.maxAX, 1 );
    // the front arc runs through the point nearest the viewer, (120, 110)
    boolean front = false;
    for( int k = 0; k < n; k++ )
      front |= Math.abs( p.path.xpoints[ k ] - 120 ) <= 1 && p.path.ypoints[ k ] == 110;
    assertTrue( front );
    assertTrue( o.minAX < o.minBX && o.minBX <= o.maxBX && o.maxBX < o.maxAX );
    assertTrue( p.contains( 120, 80 ) && !p.contains( 150, 80 ) );
    assertEquals( 64, o.oval.npoints );
    Rectangle top = ( (Polygon) o.ptop ).getBounds();
    assertEquals( o.oval.getBounds().y - 60, top.y );
  }

  @Test
  public void coneSidesAreTangentsFromTheApex()
  {
    // fat, deep cone: the tangent points differ clearly from the ellipse's x extremes
    ExRectangle b = new ExRectangle( 0, 100, 60, 40 );
    ExPoint apex = new ExPoint( 60 / 2 + 0 / 2, -40 / ( 1.0 - 0 ) - 40 / 2 );
    ExOval3D o = new ExOval3D( apex, 60, 40, 0, 40, false, 64 );
    ExPath p = o.makeShape( b, apex, 1, 0 );
    int n = p.length, last = p.path.npoints - 1;
    for( int k = n; k <= last; k++ )
    {
      // the apex sits above the ellipse centre, half the depth behind the front
      assertEquals( 30, p.path.xpoints[ k ] );
      assertEquals( 80, p.path.ypoints[ k ] );
    }
    assertNull( o.ptop );
    assertTangent( o.oval, 30, 80, p.path.xpoints[ 0 ], p.path.ypoints[ 0 ] );
    assertTangent( o.oval, 30, 80, p.path.xpoints[ n - 1 ], p.path.ypoints[ n - 1 ] );
    assertTrue( o.minAX < o.maxBX && o.maxBX < o.maxAX );

    // cut cone: the top arc is the bottom one scaled toward the apex, same silhouette lines
    ExPoint apex2 = new ExPoint( 30, -40 / ( 1.0 - 0.5 ) - 20 );
    ExOval3D cut = new ExOval3D( apex2, 60, 40, 0, 40, false, 64 );
    ExPath q = cut.makeShape( b, apex2, 1, 0.5 );
    assertEquals( 30, ( (Polygon) cut.ptop ).getBounds().width, 1 );
    int lastq = q.path.npoints - 1;
    assertTangent( cut.oval, 30, 40, q.path.xpoints[ 0 ], q.path.ypoints[ 0 ] );
    // the top end of the first silhouette line lies on the line to the apex (30, 40)
    double lx = q.path.xpoints[ 0 ] - 30, ly = q.path.ypoints[ 0 ] - 40;
    double tx = q.path.xpoints[ lastq ] - 30, ty = q.path.ypoints[ lastq ] - 40;
    assertEquals( 0, ( lx * ty - ly * tx ) / Math.sqrt( lx * lx + ly * ly ), 1.5 );
  }

  @Test
  public void degenerateBodiesStayInsideTheirBounds()
  {
    // equal ratios put the apex at infinity; a zero-height segment divides 0 by 0
    ExRectangle b = new ExRectangle( 100, 50, 40, 60 );
    ExPoint far = new ExPoint( 25, -60 / 0.0 - 5 ), nan = new ExPoint( 25, 0 / 0.0 - 5 );
    ExPath p = new ExOval3D( far, 40, 60, 10, 10, true, 64 ).makeShape( b, far, 0.7, 0.7 );
    ExPath z = new ExOval3D( nan, 40, 0, 10, 10, true, 64 ).makeShape( new ExRectangle( 100,
        50, 40, 0 ), nan, 0.7, 0.7 );
    assertTrue( new Rectangle( 94, 39, 53, 78 ).contains( p.path.getBounds() ) );
    assertTrue( new Rectangle( 94, 39, 53, 20 ).contains( z.path.getBounds() ) );
    // flat chart: no depth, the cone is a triangle over the bar
    ExPoint apex = new ExPoint( 20, -60 );
    ExPath flat = new ExOval3D( apex, 40, 60, 0, 0, false, 64 ).makeShape( b, apex, 1, 0 );
    assertTrue( flat.contains( 120, 90 ) && flat.contains( 104, 108 ) );
    assertFalse( flat.contains( 104, 60 ) );
  }

  @Test
  public void aPieOvalScaledTwoWaysTakesEachFactorOnItsOwnAxis()
  {
    ExPieOval o = new ExPieOval();
    o.setBounds( 0, 0, 200, 100 );
    ExPieOval t = o.transformed( 0.5, 1, 0, 0 );
    assertEquals( new Rectangle( 50, 0, 100, 100 ), t.getBounds() );
    Polygon rim = new Polygon();
    t.retrieve( rim, 0, 360 );
    assertEquals( 100, rim.getBounds().height, 1 );
  }
}
