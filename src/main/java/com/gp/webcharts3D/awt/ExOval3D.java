package com.gp.webcharts3D.awt;

/**
 * Builder for round 3D bodies standing on an ellipse: cylinder, cone and cut cone. The base
 * circle is drawn in oblique projection, as the ellipse inscribed in the parallelogram of the
 * body's front width and its depth (dx,-dy): q(t) = cos(t)*u + sin(t)*v around the centre, with u
 * = (width/2, 0) and v = (dx/2, -dy/2) pointing into the depth, so t = -PI/2 is the point nearest
 * the viewer. The visible side runs between the two silhouette lines (the tangents from the apex,
 * or vertical tangents for a cylinder) round the front.
 */
public class ExOval3D
{
  /** Bottom ellipse in pixels, scaled by the bottom ratio. */
  public ExPolygon oval;

  /** Top ellipse, null when the body ends in a tip. */
  public ExShape ptop;

  /** x range of the front bottom arc (the body's silhouette), relative to bounds.x. */
  public double minAX;

  public double maxAX;

  /**
   * x range of the front line (the line of the side nearest the viewer) from its bottom to its
   * top end, relative to bounds.x: the brightest band of the shading.
   */
  public double minBX;

  public double maxBX;

  private final double ux, vx, vy;

  /** Ellipse centre relative to the front bottom-left corner, placed as the callers place apex. */
  private final double cx, cy;

  private final int nPoints;

  /** Ellipse parameters of the front arc, from one silhouette line to the other. */
  private final double[ ] ts;

  /**
   * apex: tip of the full cone relative to the front bottom-left corner of the body, with the
   * full-width ellipse at the bottom (null for a cylinder; infinitely far when the ratios are
   * equal). nPoints is the resolution of a whole ellipse. bottomVisible does not change the
   * outline: the side seen is always the one facing the viewer.
   */
  public ExOval3D( ExPoint apex, int width, int height, int dx, int dy, boolean bottomVisible,
      int nPoints )
  {
    this.nPoints = nPoints;
    ux = width / 2.0;
    vx = dx / 2.0;
    vy = -dy / 2.0;
    cx = width / 2 + dx / 2;
    cy = -( dy / 2 );
    // The silhouette touches the ellipse where alpha*cos(t) + beta*sin(t) = gamma: for an apex a
    // (relative to the centre) where (q - a) x q' = 0, for a cylinder where q' is vertical.
    double alpha, beta, gamma;
    if( apex == null || Double.isNaN( apex.y ) || Double.isInfinite( apex.y ) )
    {
      alpha = vx;
      beta = -ux;
      gamma = 0;
    }
    else
    {
      double ax = apex.x - cx, ay = apex.y - cy;
      alpha = ax * vy - ay * vx;
      beta = ay * ux;
      gamma = ux * vy;
    }
    double r = Math.sqrt( alpha * alpha + beta * beta );
    double from, to;
    if( r == 0 || Math.abs( gamma ) >= r )
    {
      // no silhouette lines (the apex is seen inside the ellipse): the whole round is visible
      from = -1.5 * Math.PI;
      to = 0.5 * Math.PI;
    }
    else
    {
      double psi = Math.atan2( beta, alpha ), delta = Math.acos( gamma / r );
      from = psi - delta;
      to = psi + delta;
      // of the two arcs between the tangent points keep the one through the front, t = -PI/2
      double off = ( -Math.PI / 2 - from ) % ( 2 * Math.PI );
      if( off < 0 )
        off += 2 * Math.PI;
      if( off > to - from )
      {
        double t = to;
        to = from + 2 * Math.PI;
        from = t;
      }
    }
    int n = Math.max( 2, (int) Math.round( nPoints * ( to - from ) / ( 2 * Math.PI ) ) );
    ts = new double[ n + 1 ];
    for( int k = 0; k <= n; k++ )
      ts[ k ] = from + ( to - from ) * k / n;
  }

  /**
   * Places the body on bounds: the bottom ellipse at bounds.y + bounds.height, the top one at
   * bounds.y, their widths bratio and tratio of the full width (both 1 for a cylinder, apex
   * null). Returns the side as a path whose first edge is the bottom front arc and whose second
   * edge is the top front arc; sets oval, ptop and the x ranges.
   */
  public ExPath makeShape( ExRectangle bounds, ExPoint apex, double bratio, double tratio )
  {
    double rb = apex == null ? 1 : bratio, rt = apex == null ? 1 : tratio;
    double ox = bounds.x + cx, oy = bounds.y + bounds.height + cy, oty = oy - bounds.height;
    ExPolygon p = new ExPolygon();
    for( int k = 0; k < ts.length; k++ )
      p.append( ox + rb * qx( ts[ k ] ), oy + rb * qy( ts[ k ] ) );
    for( int k = ts.length - 1; k >= 0; k-- )
      p.append( ox + rt * qx( ts[ k ] ), oty + rt * qy( ts[ k ] ) );
    minAX = maxAX = p.xpoints[ 0 ];
    for( int k = 1; k < ts.length; k++ )
    {
      minAX = Math.min( minAX, p.xpoints[ k ] );
      maxAX = Math.max( maxAX, p.xpoints[ k ] );
    }
    minAX -= bounds.x;
    maxAX -= bounds.x;
    // the front line, t = -PI/2, lies at -v from the centres
    minBX = Math.min( cx - rb * vx, cx - rt * vx );
    maxBX = Math.max( cx - rb * vx, cx - rt * vx );
    oval = ellipse( ox, oy, rb );
    ptop = rt == 0 ? null : ellipse( ox, oty, rt );
    return new ExPath( p, ts.length );
  }

  private double qx( double t )
  {
    return Math.cos( t ) * ux + Math.sin( t ) * vx;
  }

  private double qy( double t )
  {
    return Math.sin( t ) * vy;
  }

  private ExPolygon ellipse( double x, double y, double ratio )
  {
    ExPolygon e = new ExPolygon();
    for( int k = 0; k < nPoints; k++ )
    {
      double t = 2 * Math.PI * k / nPoints;
      e.append( x + ratio * qx( t ), y + ratio * qy( t ) );
    }
    return e;
  }
}
