package com.gp.webcharts3D.chart.shape;

import com.gp.webcharts3D.awt.ExPath;
import com.gp.webcharts3D.awt.ExPoint;
import com.gp.webcharts3D.awt.ExPolygon;
import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.awt.ExShape;

import java.io.Serializable;
import java.util.Vector;

/**
 * The ordered shapes of one chart element and its own extrusion: the back of a body lies (dx,-dy)
 * pixels from its front, dy counting upward. The add*Shape methods build faces in the unrotated
 * frame (x along the category axis, y down the screen) and flag them as ExShapeDescription
 * decodes them: hidden faces are left out, side and bottom faces drawn darker, top faces
 * brighter. Each body or stroke also gets one shape for hit tests and the image map; the faces
 * themselves are marked 0x8000, so an element makes a single image map area.
 */
public class Ex3DBaseElement implements Serializable
{
  // ExShapeDescription flags: outline sides, fills, colour changes, hit test, path mode
  static final int OUTLINE = 0xF000000, EDGE0 = 0x1000000, EDGE1 = 0x2000000,
      EDGE2 = 0x4000000, EDGE3 = 0x8000000;

  static final int FILL = 0x800000, GRADIENT = 0x400000, LINE = 0x200000, PATH = 0x20000000;

  static final int DARKER = 0x10000, BRIGHTER = 0x20000, NOHIT = 0x8000;

  public int dx;

  public int dy;

  private final Vector shapes = new Vector();

  private boolean bIgnoreTopBottom;

  public Ex3DBaseElement( int dx, int dy )
  {
    this.dx = dx;
    this.dy = dy;
  }

  /** Packs two fractions 0..1 (clipped) into a gradient param: from low, to high 16 bits. */
  public static int MakeGradient( double from, double to )
  {
    return (int) ( clip( from ) * 0xFFFF ) | (int) ( clip( to ) * 0xFFFF ) << 16;
  }

  private static double clip( double ratio )
  {
    return Math.max( 0, Math.min( 1, ratio ) );
  }

  public ExShapeDescription getAt( int i )
  {
    return (ExShapeDescription) shapes.elementAt( i );
  }

  public int getShapeCount()
  {
    return shapes.size();
  }

  public boolean is3D()
  {
    return dx != 0 || dy != 0;
  }

  /** The following bodies and areas leave out their top and bottom faces (stacked segments). */
  public void ignoreTopBottom()
  {
    bIgnoreTopBottom = true;
  }

  /** A null shape (no trendline) is skipped. */
  public void addShape( ExShape shape, int flags )
  {
    addShape( shape, flags, 0 );
  }

  public void addShape( ExShape shape, int flags, int param )
  {
    if( shape != null )
      shapes.addElement( new ExShapeDescription( shape, flags, param ) );
  }

  public void addShape( ExShapeDescription sd )
  {
    shapes.addElement( sd );
  }

  /**
   * A box on bounds. flags carry the fill and outline bits of every face. The shading runs over
   * half a turn, -0.5 to 0.5 around the front's centre: the front face takes tailRatio..lRatio of
   * it and the side face the rest on its side. bWithTop allows the top or bottom face, the one
   * bottomVisible chooses.
   */
  public void addCubeShape( ExRectangle bounds, boolean bottomVisible, int flags,
      double tailRatio, double lRatio, boolean bWithTop )
  {
    addSolid( bounds, 1, 1, bottomVisible, flags, tailRatio, lRatio, bWithTop, true );
  }

  /**
   * A square frustum on bounds, centred in its width and depth: the bottom (at bounds.y +
   * bounds.height) bratio and the top (at bounds.y) tratio of the full width, 0 being an apex.
   */
  public void addPyramidShape( ExRectangle bounds, double bratio, double tratio,
      boolean bottomVisible, int flags, double tailRatio, double lRatio )
  {
    addSolid( bounds, bratio, tratio, bottomVisible, flags, tailRatio, lRatio, true, true );
  }

  /**
   * Adds the visible faces of a frustum. Without hit the faces take no part in hit tests; with
   * it a flat body is hit by its front face and an extruded one by its outline.
   */
  void addSolid( ExRectangle r, double bratio, double tratio, boolean bottomVisible,
      int flags, double tail, double l, boolean bWithTop, boolean hit )
  {
    int front = MakeGradient( tail + 0.5, l + 0.5 );
    int noHit = hit && !is3D() ? 0 : NOHIT;
    double width = Math.abs( r.width ), cx = r.minX() + width / 2.0;
    // corners in x, y up, depth (0 front .. 1 back): bottom level 0..3, top level 4..7, each
    // front left, back left, back right, front right
    double[][] c = new double[ 8 ][];
    for( int k = 0; k < 8; k++ )
    {
      double ratio = k < 4 ? bratio : tratio;
      double sx = ( k & 3 ) < 2 ? -1 : 1, sz = ( k & 3 ) == 1 || ( k & 3 ) == 2 ? 1 : -1;
      c[ k ] = new double[] { cx + sx * width * ratio / 2,
          -( k < 4 ? r.y + r.height : r.y ), 0.5 + sz * ratio / 2 };
    }
    ExPolygon outline = new ExPolygon();
    // back, left and right face, each listed front (or left) bottom, top, then back (right) top,
    // bottom, so that the gradients sweep from the front (or left) edge
    int[][] sides = { { 1, 5, 6, 2 }, { 0, 4, 5, 1 }, { 3, 7, 6, 2 } };
    int[] colours = { shade( false ), shade( true ), shade( true ) };
    int[] params = { front, MakeGradient( tail + 0.5, 0 ), MakeGradient( l + 0.5, 1 ) };
    for( int i = 0; i < sides.length; i++ )
      if( isFacing( c, sides[ i ] ) )
        addFace( c, sides[ i ], flags | colours[ i ] | noHit, params[ i ], outline );
    boolean caps = bWithTop && !bIgnoreTopBottom && dy != 0;
    int capColour = shade( false );
    if( caps && bottomVisible )
      addFace( c, new int[] { 0, 1, 2, 3 }, flags | capColour | noHit, front, outline );
    if( bratio == 1 && tratio == 1 )
    {
      ExRectangle rect = new ExRectangle( r.x, r.y, r.width, r.height );
      addShape( rect, flags | noHit, front );
      outline.append( rect.asPolygon() );
    }
    else if( isFacing( c, new int[] { 0, 4, 7, 3 } ) )
      addFace( c, new int[] { 0, 4, 7, 3 }, flags | noHit, front, outline );
    if( caps && !bottomVisible )
      addFace( c, new int[] { 4, 5, 6, 7 }, flags | capColour | noHit, front, outline );
    if( hit && is3D() )
      addShape( hull( outline ), 0 );
  }

  /**
   * Colour change of a face seen beside the front, facing along x (the category axis) or along
   * y: one that faces up on the screen is lit, the others are darker.
   */
  private int shade( boolean alongX )
  {
    boolean rotated = this instanceof Ex3DDiagramElement
        && ( (Ex3DDiagramElement) this ).getStyles().bIsRotated;
    if( alongX != rotated )
      return DARKER;
    // the face seen looks towards the depth, which runs up the screen when dy > 0 (rotated:
    // dx < 0, x running down the screen)
    return ( rotated ? dx < 0 : dy > 0 ) ? BRIGHTER : DARKER;
  }

  /** True when the outer side of the face (corner indexes) looks towards the viewer. */
  private boolean isFacing( double[][] c, int[] face )
  {
    double[] n = new double[ 3 ], m = new double[ 3 ], ctr = new double[ 3 ];
    for( int k = 0; k < face.length; k++ )
    {
      double[] p = c[ face[ k ] ], q = c[ face[ ( k + 1 ) % face.length ] ];
      // Newell's normal, which stays right when two corners coincide (an apex)
      n[ 0 ] += ( p[ 1 ] - q[ 1 ] ) * ( p[ 2 ] + q[ 2 ] );
      n[ 1 ] += ( p[ 2 ] - q[ 2 ] ) * ( p[ 0 ] + q[ 0 ] );
      n[ 2 ] += ( p[ 0 ] - q[ 0 ] ) * ( p[ 1 ] + q[ 1 ] );
      for( int j = 0; j < 3; j++ )
        m[ j ] += p[ j ] / face.length;
    }
    for( int k = 0; k < c.length; k++ )
      for( int j = 0; j < 3; j++ )
        ctr[ j ] += c[ k ][ j ] / c.length;
    double out = 0, view = 0;
    // a point moves along (-dx, -dy, 1) into the screen without moving on it
    double[] v = { -dx, -dy, 1 };
    for( int j = 0; j < 3; j++ )
    {
      out += n[ j ] * ( m[ j ] - ctr[ j ] );
      view += n[ j ] * v[ j ];
    }
    return out * view < -1e-9;
  }

  /** Adds the face as a polygon on the screen, if it has an area, and collects its corners. */
  private void addFace( double[][] c, int[] face, int flags, int param, ExPolygon outline )
  {
    ExPolygon p = new ExPolygon();
    for( int k = 0; k < face.length; k++ )
    {
      double[] q = c[ face[ k ] ];
      int x = (int) Math.round( q[ 0 ] + q[ 2 ] * dx ), y = (int) Math.round( -q[ 1 ] - q[ 2 ]
          * dy );
      // an apex gives a triangle
      if( p.npoints == 0 || x != p.xpoints[ p.npoints - 1 ] || y != p.ypoints[ p.npoints - 1 ] )
        p.addPoint( x, y );
    }
    if( p.npoints > 1 && p.xpoints[ 0 ] == p.xpoints[ p.npoints - 1 ]
        && p.ypoints[ 0 ] == p.ypoints[ p.npoints - 1 ] )
      p.npoints--;
    if( p.npoints < 3 )
      return;
    addShape( p, flags, param );
    outline.append( p );
  }

  /** Convex hull of the points (monotone chain). */
  static ExPolygon hull( ExPolygon p )
  {
    int n = p.npoints;
    Integer[] idx = new Integer[ n ];
    for( int k = 0; k < n; k++ )
      idx[ k ] = new Integer( k );
    final int[] xs = p.xpoints, ys = p.ypoints;
    java.util.Arrays.sort( idx, new java.util.Comparator()
    {
      public int compare( Object o1, Object o2 )
      {
        int a = ( (Integer) o1 ).intValue(), b = ( (Integer) o2 ).intValue();
        return xs[ a ] != xs[ b ] ? xs[ a ] - xs[ b ] : ys[ a ] - ys[ b ];
      }
    } );
    int[] h = new int[ 2 * n + 1 ];
    int m = 0;
    for( int pass = 0; pass < 2; pass++ )
    {
      int low = m;
      for( int j = 0; j < n; j++ )
      {
        int k = idx[ pass == 0 ? j : n - 1 - j ].intValue();
        while( m >= low + 2
            && (long) ( xs[ h[ m - 1 ] ] - xs[ h[ m - 2 ] ] ) * ( ys[ k ] - ys[ h[ m - 2 ] ] )
                - (long) ( ys[ h[ m - 1 ] ] - ys[ h[ m - 2 ] ] ) * ( xs[ k ] - xs[ h[ m - 2 ] ] ) <= 0 )
          m--;
        h[ m++ ] = k;
      }
      m--; // the last point of each chain starts the other
    }
    ExPolygon res = new ExPolygon();
    for( int k = 0; k < m; k++ )
      res.addPoint( xs[ h[ k ] ], ys[ h[ k ] ] );
    return res;
  }

  /**
   * The line from the midpoint towards the previous column through center to the midpoint
   * towards the next one (null: the row ends here). In 3D a ribbon runs back from it.
   * positiveView means the next side lies towards the depth, so that half is drawn last.
   */
  public void addLineShape( ExPoint center, ExPoint toPrevMid, ExPoint toNextMid,
      int thickness, boolean positiveView )
  {
    ExPolygon p = new ExPolygon();
    if( toPrevMid != null )
      p.append( toPrevMid );
    p.append( center );
    if( toNextMid != null )
      p.append( toNextMid );
    addStroke( p, thickness, toPrevMid == null, toNextMid == null, positiveView, true );
  }

  /**
   * This column's piece of the smoothed row curve (xs, ys in pixels, in column order; NaN
   * separates runs and is left out). The open flags mark the ends of a run: the open end is the
   * one at the column's centre.
   */
  public void addCurveShape( ExRectangle bounds, double[] xs, double[] ys, int thickness,
      boolean positiveView, boolean openStart, boolean openEnd )
  {
    ExPolygon p = new ExPolygon();
    for( int k = 0; k < xs.length; k++ )
      if( !Double.isNaN( xs[ k ] ) )
        p.append( xs[ k ], ys[ k ] );
    int n = p.npoints;
    if( n == 0 )
      return;
    if( openStart != openEnd )
    {
      double cx = bounds.x + bounds.width / 2.0;
      openStart = Math.abs( p.xpoints[ 0 ] - cx ) <= Math.abs( p.xpoints[ n - 1 ] - cx );
      openEnd = !openStart;
    }
    addStroke( p, thickness, openStart, openEnd, ( p.xpoints[ n - 1 ] >= p.xpoints[ 0 ] ) == ( dx >= 0 ),
        true );
  }

  /**
   * A step: a level line over this column at bounds.y, from the midpoint with the neighbour
   * from to the one with to (an open end stops at the edge of bounds), with a riser to the
   * level of from when bIsRight (the depth lies right) or to the level of to otherwise.
   */
  public void addStepShape( ExRectangle bounds, ExPoint from, ExPoint to, boolean bIsRight,
      int thickness )
  {
    double cx = bounds.x + bounds.width / 2.0, y = bounds.y;
    double left = from == null ? bounds.minX() : ( from.x + cx ) / 2;
    double right = to == null ? bounds.minX() + Math.abs( bounds.width ) : ( cx + to.x ) / 2;
    ExPolygon p = new ExPolygon();
    if( bIsRight && from != null )
      p.append( left, from.y );
    p.append( left, y ).append( right, y );
    if( !bIsRight && to != null )
      p.append( right, to.y );
    addStroke( p, thickness, from == null, to == null, dx >= 0, true );
  }

  /**
   * A line through the points, thickness pixels wide, open at the flagged ends. In 3D it is a
   * ribbon: one quad per segment runs back in depth from the edge facing the viewer, drawn in
   * order when forward (the end of the points lies towards the depth), then its front edge.
   * With hit an invisible shape around line and ribbon serves hit tests and the image map.
   */
  void addStroke( ExPolygon p, int thickness, boolean openStart, boolean openEnd,
      boolean forward, boolean hit )
  {
    int n = p.npoints;
    if( n < 2 )
      return;
    double[][] m = normals( p );
    double h = thickness / 2.0, hw = Math.max( h, 2 );
    // the ribbon leaves the upper edge when seen from above, else the lower one; a thin line
    // is its front edge
    double s = thickness <= 1 ? 0 : dy >= 0 ? h : -h, far = dy >= 0 ? -hw : hw;
    ExPolygon hitPoly = new ExPolygon();
    if( is3D() )
    {
      for( int j = 0; j < n - 1; j++ )
      {
        int i = forward ? j : n - 2 - j;
        double ax = p.xpoints[ i ] + s * m[ i ][ 0 ], ay = p.ypoints[ i ] + s * m[ i ][ 1 ];
        double bx = p.xpoints[ i + 1 ] + s * m[ i + 1 ][ 0 ], by = p.ypoints[ i + 1 ] + s
            * m[ i + 1 ][ 1 ];
        int edges = EDGE0 | EDGE2 | ( i == 0 && openStart ? EDGE3 : 0 )
            | ( i == n - 2 && openEnd ? EDGE1 : 0 );
        addShape( new ExPolygon().append( ax, ay ).append( bx, by ).append( bx + dx, by - dy )
            .append( ax + dx, ay - dy ), FILL | GRADIENT | NOHIT | edges, MakeGradient( 0.5,
            0.2 ) );
      }
      // a thick ribbon shows its end face where it ends towards the depth
      int e = forward ? n - 1 : 0;
      if( thickness > 1 && ( forward ? openEnd : openStart ) )
      {
        double ux = p.xpoints[ e ] + h * m[ e ][ 0 ], uy = p.ypoints[ e ] + h * m[ e ][ 1 ];
        double lx = p.xpoints[ e ] - h * m[ e ][ 0 ], ly = p.ypoints[ e ] - h * m[ e ][ 1 ];
        addShape( new ExPolygon().append( ux, uy ).append( lx, ly ).append( lx + dx, ly - dy )
            .append( ux + dx, uy - dy ), FILL | shade( true ) | OUTLINE | NOHIT );
      }
      // hit: from the far edge of the line over the back edge of the ribbon
      for( int i = 0; i < n; i++ )
        hitPoly.append( p.xpoints[ i ] + far * m[ i ][ 0 ], p.ypoints[ i ] + far * m[ i ][ 1 ] );
      for( int i = n - 1; i >= 0; i-- )
        hitPoly.append( p.xpoints[ i ] + s * m[ i ][ 0 ] + dx, p.ypoints[ i ] + s * m[ i ][ 1 ]
            - dy );
    }
    else
    {
      hitPoly = band( p, m, hw );
    }
    int colour = is3D() ? DARKER : 0;
    if( thickness > 1 )
    {
      // a single open end is put last, where the band's closing side outlines it
      ExPolygon band = band( p, m, h );
      int edges = EDGE0 | EDGE2 | ( openStart ? EDGE3 : 0 );
      if( openEnd && !openStart )
      {
        band = new ExPolygon();
        for( int i = n - 1; i >= 0; i-- )
          band.append( p.xpoints[ i ] - h * m[ i ][ 0 ], p.ypoints[ i ] - h * m[ i ][ 1 ] );
        for( int i = 0; i < n; i++ )
          band.append( p.xpoints[ i ] + h * m[ i ][ 0 ], p.ypoints[ i ] + h * m[ i ][ 1 ] );
        edges |= EDGE3;
      }
      else if( openEnd )
        edges |= EDGE1;
      // path mode for the outline only: the path gradient (FillPath) strips come out crossed;
      // a band of a few pixels is not outlined, it would show the outline only
      addShape( new ExPath( band, n ), FILL | PATH | NOHIT | colour | ( thickness > 3 ? edges
          : 0 ) );
    }
    else if( thickness == 1 || !is3D() )
      addShape( p, LINE | NOHIT | colour );
    if( hit )
      addShape( hitPoly, 0 );
  }

  /** The points offset by h to the upper side, then back along the lower side. */
  private static ExPolygon band( ExPolygon p, double[][] m, double h )
  {
    ExPolygon band = new ExPolygon();
    for( int i = 0; i < p.npoints; i++ )
      band.append( p.xpoints[ i ] + h * m[ i ][ 0 ], p.ypoints[ i ] + h * m[ i ][ 1 ] );
    for( int i = p.npoints - 1; i >= 0; i-- )
      band.append( p.xpoints[ i ] - h * m[ i ][ 0 ], p.ypoints[ i ] - h * m[ i ][ 1 ] );
    return band;
  }

  /**
   * Mitred normals at the points, of unit offset across each segment; they lie on the upper
   * side of a line running to the right (on one side throughout, so corners stay closed).
   */
  private static double[][] normals( ExPolygon p )
  {
    int n = p.npoints;
    double[][] seg = new double[ n - 1 ][];
    for( int i = 0; i < n - 1; i++ )
    {
      double ux = p.xpoints[ i + 1 ] - p.xpoints[ i ], uy = p.ypoints[ i + 1 ] - p.ypoints[ i ];
      double len = Math.sqrt( ux * ux + uy * uy );
      seg[ i ] = len == 0 ? null : new double[] { uy / len, -ux / len };
    }
    // a line running to the left has its left-hand side below
    double sign = p.xpoints[ n - 1 ] < p.xpoints[ 0 ] ? -1 : 1;
    double[][] m = new double[ n ][];
    double[] last = { 0, -1 };
    for( int i = 0; i < n; i++ )
    {
      double[] a = i > 0 && seg[ i - 1 ] != null ? seg[ i - 1 ] : null;
      double[] b = i < n - 1 && seg[ i ] != null ? seg[ i ] : null;
      if( a == null )
        a = b != null ? b : last;
      if( b == null )
        b = a;
      double mx = a[ 0 ] + b[ 0 ], my = a[ 1 ] + b[ 1 ], len = Math.sqrt( mx * mx + my * my );
      if( len == 0 )
        mx = my = 0;
      else
      {
        // dividing by the cosine of half the turn keeps the width at the corner, within limits
        double cos = Math.max( 0.3, ( mx * a[ 0 ] + my * a[ 1 ] ) / len );
        mx = mx / len / cos;
        my = my / len / cos;
      }
      m[ i ] = new double[] { sign * mx, sign * my };
      last = b;
    }
    return m;
  }

  /**
   * The area slice between the half-segments (null: the row ends at center) and the base line
   * at baseY. In 3D the top (or, when bottomVisible, the bottom) surface runs back in depth, and
   * the open end towards the depth (the next side when positiveView) shows its side face.
   */
  public void addAreaShape( ExPoint center, ExPoint toPrevMid, ExPoint toNextMid, int baseY,
      boolean bottomVisible, boolean positiveView )
  {
    ExPoint[][] halves = new ExPoint[ 2 ][];
    int count = 0;
    ExPoint first = positiveView ? toPrevMid : toNextMid;
    ExPoint last = positiveView ? toNextMid : toPrevMid;
    if( first != null )
      halves[ count++ ] = first == toPrevMid ? new ExPoint[] { first, center } : new ExPoint[] {
          center, first };
    if( last != null )
      halves[ count++ ] = last == toPrevMid ? new ExPoint[] { last, center } : new ExPoint[] {
          center, last };
    if( count == 0 )
      return;
    if( is3D() )
    {
      for( int k = 0; k < count && !bIgnoreTopBottom; k++ )
      {
        ExPoint a = halves[ k ][ 0 ], b = halves[ k ][ 1 ];
        double ay = bottomVisible ? baseY : a.y, by = bottomVisible ? baseY : b.y;
        int edges = EDGE0 | EDGE2 | ( b == center && toNextMid == null ? EDGE1 : 0 )
            | ( a == center && toPrevMid == null ? EDGE3 : 0 );
        addShape( new ExPolygon().append( a.x, ay ).append( b.x, by ).append( b.x + dx, by - dy )
            .append( a.x + dx, ay - dy ), FILL | NOHIT | edges | shade( false ) );
      }
      if( last == null )
        addShape( new ExPolygon().append( center ).append( center.x, baseY ).append(
            center.x + dx, baseY - dy ).append( center.x + dx, center.y - dy ), FILL | shade( true )
            | OUTLINE | NOHIT );
    }
    ExPolygon hit = new ExPolygon();
    for( int k = 0; k < count; k++ )
    {
      ExPoint a = halves[ k ][ 0 ], b = halves[ k ][ 1 ];
      int edges = EDGE0 | EDGE2 | ( b == center && toNextMid == null ? EDGE1 : 0 )
          | ( a == center && toPrevMid == null ? EDGE3 : 0 );
      addShape( new ExPolygon().append( a ).append( b ).append( b.x, baseY ).append( a.x,
          baseY ), FILL | NOHIT | edges );
    }
    if( toPrevMid != null )
      hit.append( toPrevMid );
    hit.append( center );
    if( toNextMid != null )
      hit.append( toNextMid ).append( toNextMid.x, baseY );
    else
      hit.append( center.x, baseY );
    hit.append( toPrevMid != null ? toPrevMid.x : center.x, baseY );
    addShape( hit, 0 );
  }
}
