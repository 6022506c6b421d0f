package com.gp.webcharts3D.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.Vector;

/**
 * Integer polygon with chainable builders (append rounds doubles to pixels) and the trend line
 * helpers of the diagrams.
 */
public class ExPolygon extends Polygon implements ExShape
{
  public ExPolygon()
  {
  }

  public ExPolygon( int[ ] xs, int[ ] ys, int n )
  {
    super( xs, ys, n );
  }

  public ExPolygon append( double x, double y )
  {
    addPoint( (int) Math.round( x ), (int) Math.round( y ) );
    return this;
  }

  public ExPolygon append( ExPoint p )
  {
    return append( p.x, p.y );
  }

  public ExPolygon append( Polygon p )
  {
    for( int k = 0; k < p.npoints; k++ )
      addPoint( p.xpoints[ k ], p.ypoints[ k ] );
    return this;
  }

  public ExPolygon copy()
  {
    return new ExPolygon( xpoints, ypoints, npoints );
  }

  /** Moves every point in place. */
  public ExPolygon translated( int dx, int dy )
  {
    translate( dx, dy );
    return this;
  }

  /** Rotates the vertex list one place to the right: the last point becomes the first. */
  public ExPolygon rShift()
  {
    if( npoints > 1 )
    {
      int x = xpoints[ npoints - 1 ], y = ypoints[ npoints - 1 ];
      System.arraycopy( xpoints, 0, xpoints, 1, npoints - 1 );
      System.arraycopy( ypoints, 0, ypoints, 1, npoints - 1 );
      xpoints[ 0 ] = x;
      ypoints[ 0 ] = y;
    }
    return this;
  }

  /** Draws the points as an open polyline. */
  public void line( Graphics g )
  {
    g.drawPolyline( xpoints, ypoints, npoints );
  }

  /**
   * Least-squares line y = a + b*x through the points, as two points at the first and the last
   * x. When all x are equal the slope is taken as 0, so the line sits at the mean y.
   */
  public ExPolygon newLinearRegression()
  {
    double sx = 0, sy = 0, sxx = 0, sxy = 0;
    for( int k = 0; k < npoints; k++ )
    {
      sx += xpoints[ k ];
      sy += ypoints[ k ];
      sxx += (double) xpoints[ k ] * xpoints[ k ];
      sxy += (double) xpoints[ k ] * ypoints[ k ];
    }
    double d = npoints * sxx - sx * sx;
    double b = d == 0 ? 0 : ( npoints * sxy - sx * sy ) / d;
    double a = ( sy - b * sx ) / npoints;
    int x0 = xpoints[ 0 ], x1 = xpoints[ npoints - 1 ];
    return new ExPolygon().append( x0, a + b * x0 ).append( x1, a + b * x1 );
  }

  /**
   * Centred moving average over three points: each y becomes the mean of itself and its
   * neighbours (two points at the ends); the x stay.
   */
  public ExPolygon getMovingAverage()
  {
    ExPolygon res = new ExPolygon();
    for( int k = 0; k < npoints; k++ )
    {
      int from = Math.max( 0, k - 1 ), to = Math.min( npoints - 1, k + 1 );
      double sum = 0;
      for( int i = from; i <= to; i++ )
        sum += ypoints[ i ];
      res.append( xpoints[ k ], sum / ( to - from + 1 ) );
    }
    return res;
  }

  /**
   * Appends to out the x,y pairs (as Doubles) of a Catmull-Rom spline through the points, about
   * one sample every 4 pixels; the curve passes through every given point.
   */
  public static void newSmoothCurve( Vector out, double[ ] xs, double[ ] ys )
  {
    int n = xs.length;
    out.addElement( new Double( xs[ 0 ] ) );
    out.addElement( new Double( ys[ 0 ] ) );
    for( int i = 0; i < n - 1; i++ )
    {
      // the missing neighbours at the ends are mirrored, so the end segments stay straight-ish
      double x0 = i > 0 ? xs[ i - 1 ] : 2 * xs[ 0 ] - xs[ 1 ];
      double y0 = i > 0 ? ys[ i - 1 ] : 2 * ys[ 0 ] - ys[ 1 ];
      double x3 = i < n - 2 ? xs[ i + 2 ] : 2 * xs[ n - 1 ] - xs[ n - 2 ];
      double y3 = i < n - 2 ? ys[ i + 2 ] : 2 * ys[ n - 1 ] - ys[ n - 2 ];
      double x1 = xs[ i ], y1 = ys[ i ], x2 = xs[ i + 1 ], y2 = ys[ i + 1 ];
      int steps = Math.max( 2, (int) ( Math.sqrt( ( x2 - x1 ) * ( x2 - x1 ) + ( y2 - y1 )
          * ( y2 - y1 ) ) / 4 ) );
      for( int s = 1; s <= steps; s++ )
      {
        double t = s / (double) steps;
        out.addElement( new Double( catmullRom( x0, x1, x2, x3, t ) ) );
        out.addElement( new Double( catmullRom( y0, y1, y2, y3, t ) ) );
      }
    }
  }

  private static double catmullRom( double p0, double p1, double p2, double p3, double t )
  {
    return 0.5 * ( 2 * p1 + ( p2 - p0 ) * t + ( 2 * p0 - 5 * p1 + 4 * p2 - p3 ) * t * t
        + ( 3 * p1 - p0 - 3 * p2 + p3 ) * t * t * t );
  }

  public ExPolygon asPolygon()
  {
    return this;
  }

  public boolean onborder( int x, int y )
  {
    return nearOutline( xpoints, ypoints, npoints, x, y );
  }

  /**
   * True when (x,y) is less than one pixel from an edge of the closed outline of the n points.
   */
  static boolean nearOutline( int[ ] xs, int[ ] ys, int n, int x, int y )
  {
    for( int k = 0; k < n; k++ )
    {
      int j = ( k + 1 ) % n;
      double ex = xs[ j ] - xs[ k ], ey = ys[ j ] - ys[ k ];
      double px = x - xs[ k ], py = y - ys[ k ];
      double len2 = ex * ex + ey * ey;
      // the point of the segment nearest to (x,y)
      double t = len2 == 0 ? 0 : Math.max( 0, Math.min( 1, ( px * ex + py * ey ) / len2 ) );
      double dx = px - t * ex, dy = py - t * ey;
      if( dx * dx + dy * dy < 1 )
        return true;
    }
    return false;
  }

  public void draw( Graphics g )
  {
    g.drawPolygon( this );
  }

  public void fill( Graphics g )
  {
    g.fillPolygon( this );
  }

  /**
   * Fills, then draws each edge lighter when it faces up or left and darker otherwise, as
   * Graphics.fill3DRect does for rectangles.
   */
  public void fill3D( Graphics g )
  {
    Color c = g.getColor();
    g.fillPolygon( this );
    long area = 0;
    for( int k = 0; k < npoints; k++ )
    {
      int j = ( k + 1 ) % npoints;
      area += (long) xpoints[ k ] * ypoints[ j ] - (long) xpoints[ j ] * ypoints[ k ];
    }
    for( int k = 0; k < npoints; k++ )
    {
      int j = ( k + 1 ) % npoints;
      int dx = xpoints[ j ] - xpoints[ k ], dy = ypoints[ j ] - ypoints[ k ];
      // outward normal: (dy,-dx) for a clockwise outline on screen (positive area), else (-dy,dx)
      int facing = area > 0 ? dy - dx : dx - dy;
      g.setColor( facing < 0 ? c.brighter() : c.darker() );
      g.drawLine( xpoints[ k ], ypoints[ k ], xpoints[ j ], ypoints[ j ] );
    }
    g.setColor( c );
  }

  public void imap_open( ExImageMap map )
  {
    map.open( "poly" );
  }

  public void imap_append( ExImageMap map )
  {
    map.append( this );
  }

  public void rotate()
  {
    for( int k = 0; k < npoints; k++ )
    {
      int t = xpoints[ k ];
      xpoints[ k ] = ypoints[ k ];
      ypoints[ k ] = t;
    }
    invalidate();
  }
}
