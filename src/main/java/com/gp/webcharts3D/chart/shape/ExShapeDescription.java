/*
 * Fills and outlines one chart shape, and hit-tests it, all steered by a flag word that picks the
 * colour, the outline sides, the layer and the gradient style. draw(el, g, layer) picks the base
 * colour, adjusts it, calls fill, then outlines through draw(g). fill picks a routine by paint
 * style and shape type. Each gradient routine reads the current Graphics colour as its base and
 * paints bands whose colours come from GetGradientColor. When the Graphics is an ExFlashAPI,
 * several routines hand the whole shape and a three-colour ramp to it instead. contains and imap
 * apply the same NOHIT and layer filter through belongs.
 */
package com.gp.webcharts3D.chart.shape;

import com.gp.webcharts3D.awt.ExCircle;
import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.awt.ExPath;
import com.gp.webcharts3D.awt.ExPoint;
import com.gp.webcharts3D.awt.ExPolygon;
import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.awt.ExShape;
import com.gp.webcharts3D.awt.ExString;
import com.gp.webcharts3D.chart.ExFlashAPI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * Pairs one shape with its flag word, a packed parameter and an optional colour. Instances can
 * change: fill can clear the FILL bit of flags for good.
 */
public class ExShapeDescription
{

  /**
   * draw(el, g, layer), contains, imap, drawPolygon and drawPolyline return early when this is
   * null; fill and draw(g) use it without a check.
   */
  public ExShape    shape;

  /**
   * For gradients fill splits this into two 16-bit halves. It reads them either as two fractions
   * of 0xffff (colour interval or circle direction), or, for FillOval, as low and high bounds that
   * are sign-extended from 16 bits.
   */
  public int        param;

  /**
   * Bit word: 0x4000 picks the layer, 0xF0000 the colour adjustment, 0xF00000 enables filling,
   * 0x40000000 and 0x80000000 switch special polygon handling, and for FillOval the low 12 bits
   * hold a signed centre offset.
   */
  public int        flags;

  /**
   * When null, draw uses the diagram back colour if bit 0x80000 is set, otherwise the element's
   * foreground colour.
   */
  public Color      color;

  /**
   * color is left null, so draw picks a default colour until a caller sets one.
   */
  public ExShapeDescription( ExShape shape, int flags, int param )
  {
    this.shape = shape;
    this.flags = flags;
    this.param = param;
  }

  /**
   * Maps pos in 0..range to one channel mix and returns an opaque ARGB int; range must be nonzero,
   * or the integer division throws ArithmeticException. Gradient 3 blends toward white, peaking
   * halfway to white at pos = range/2: with r 100, redDis is 77, so red runs 100, 177, 100. Every
   * other gradient darkens to a quarter at both ends and reaches the full colour in the middle: r
   * 200 gives 50, 200, 50.
   */
  public static int GetGradientColor( int r, int g, int b, int pos,
      int range, int gradient )
  {
    // Doubling puts the peak at pos = range/2; positions past it take the mirrored branch back
    // down.
    pos = pos << 1;
    int redFinal, greenFinal, blueFinal;
    if( gradient == 3 )
    {
      int redDif = 255 - r;
      int greenDif = 255 - g;
      int blueDif = 255 - b;
      int redDis = redDif / 2;
      int greenDis = greenDif / 2;
      int blueDis = blueDif / 2;

      if( pos <= range )
      {
        redFinal = r + redDis * pos / range;
        greenFinal = g + greenDis * pos / range;
        blueFinal = b + blueDis * pos / range;
      }
      else
      {
        redFinal = r + 2 * redDis - redDis * pos / range;
        greenFinal = g + 2 * greenDis - greenDis * pos / range;
        blueFinal = b + 2 * blueDis - blueDis * pos / range;
      }
    }
    else
    {
      int redDif = 3 * r;
      int greenDif = 3 * g;
      int blueDif = 3 * b;

      if( pos <= range )
      {
        redFinal = ( r + redDif * pos / range ) / 4;
        greenFinal = ( g + greenDif * pos / range ) / 4;
        blueFinal = ( b + blueDif * pos / range ) / 4;
      }
      else
      {
        redFinal = ( r + 2 * redDif - redDif * pos / range ) / 4;
        greenFinal = ( g + 2 * greenDif - greenDif * pos / range ) / 4;
        blueFinal = ( b + 2 * blueDif - blueDif * pos / range ) / 4;
      }
    }
    // Masking keeps each channel in its low 8 bits before packing, and the top byte makes the
    // colour fully opaque.
    return 0xFF000000 | ( redFinal & 0xff ) << 16
        | ( greenFinal & 0xff ) << 8 | blueFinal & 0xff;
  }

  /**
   * new Color(int) ignores the alpha byte, so the returned colour is opaque.
   */
  public static Color GetGradientColor( Color rgb, int pos, int range, int gradient )
  {
    return new Color( GetGradientColor( rgb.getRed(), rgb.getGreen(),
        rgb.getBlue(), pos, range, gradient ) );
  }

  /**
   * Takes the centre of band pos out of range bands, places it inside the fraction interval
   * colorFrom1..colorTo1, and scales to 1024, capped at 1023. Example: range 5 with interval 0..1
   * gives band 0 as 0.5/4 = 0.125, so 128 of 1024. Band 4 gives 4.5/4 = 1.125, which is capped to
   * 1023. The divisor is range - 1, so the top bands overshoot 1 before the cap.
   */
  protected static Color getGradientColor( Color rgb, int pos, int range,
      float colorFrom1, float colorTo1, int gradient )
  {
    return GetGradientColor( rgb, Math.min( 1023, (int) ( ( ( pos
        + 0.5f )
        / ( range - 1 )
        * ( colorTo1 - colorFrom1 ) + colorFrom1 ) * 1024 ) ), 1024,
        gradient );
  }

  /**
   * Fills the circle, then paints up to MC shrinking concentric ovals, each moved a little further
   * along a direction. Here colorFrom1 and colorTo1 are the x and y of that direction, mapped from
   * 0..1 to -1..1, not a colour interval. The colours use range MC*2 over 0..1, so the last,
   * innermost oval lands exactly on the gradient peak: (MC - 0.5)/(2MC - 1) = 0.5, which gives 512
   * of 1024.
   */
  protected static void FillCircle( Graphics g, ExCircle circle, int flags,
      float colorFrom1, float colorTo1, int paintStyle, int MaxColor )
  {
    float xd = colorFrom1 * 2 - 1;
    float yd = colorTo1 * 2 - 1;
    // the radius is halved in integer arithmetic
    ExPoint direction = new ExPoint( xd, yd ).scaledBy( -circle.radius / 2 );
    int dst = circle.radius;
    // Capping the band count at the radius keeps rep at 1 pixel or more. Example: radius 40 and
    // MaxColor 10 give rep 4 and ovals of radius 40, 36, ... 4.
    int MC = Math.min( dst, MaxColor );
    ExPoint pointDelta = direction.copy().scaledBy( 1.0 / MC );
    double rep = circle.radius / (double) MC;
    double xe = circle.x;
    double ye = circle.y;

    Color rgb = g.getColor();
    // The plain fill lays down the base colour under the bands, so any gap between ovals still
    // shows the shape.
    circle.fill( g );
    int k = 0;
    while( k < MC && dst > 0 )
    {
      g.setColor( getGradientColor( rgb, k, MC * 2, 0, 1, paintStyle ) );
      g.fillOval( (int) xe - dst, (int) ye - dst, dst * 2, dst * 2 );
      xe += pointDelta.x;
      ye += pointDelta.y;
      // The compound assignment truncates dst - rep back to int on each step.
      dst -= rep;
      k++;
    }
  }

  /**
   * Reads ps as two edges: the first ps.length points, and the remaining points taken backwards.
   * It builds MaxColor + 1 lines between them, with poly[0] and the last entry holding the real
   * edges and the rest linearly interpolated, then fills each strip between neighbouring lines in
   * its own colour. At most one point does nothing.
   */
  protected static void FillPath( Graphics g, ExPath ps, int flags,
      float cf, float ct, int paintStyle, int MaxColor )
  {
    if( ps.length <= 1 )
      return;
    Polygon figure = ps.path;
    Color rgb = g.getColor();
    // T samples both edges with the same count. Example: length 5 and 8 points give T 5, stepf 1,
    // stept 0.5, so t runs 7, 6, 6, 5, 5 while f runs 0..4.
    int T = Math.max( ps.length, figure.npoints - ps.length );
    double stepf = ( ps.length - 1 ) / (double) ( T - 1 );
    double stept = ( ps.path.npoints - ps.length - 1 )
        / (double) ( T - 1 );
    ExPolygon[ ] poly = new ExPolygon[ MaxColor + 1 ];
    for( int k = 0; k < poly.length; k++ )
      poly[ k ] = new ExPolygon();

    // The first edge goes in forward order.
    for( int k = 0; k < ps.length; k++ )
      poly[ 0 ].addPoint( figure.xpoints[ k ], figure.ypoints[ k ] );
    // The second edge is reversed, so both outer lines run in the same direction as the
    // interpolated ones.
    for( int k = 1; k <= figure.npoints - ps.length; k++ )
      poly[ poly.length - 1 ].addPoint(
          figure.xpoints[ figure.npoints - k ],
          figure.ypoints[ figure.npoints - k ] );

    ExPoint delta = new ExPoint();
    for( int k = 0; k < T; k++ )
    {
      int f = (int) ( k * stepf );
      int t = (int) ( figure.npoints - k * stept - 1 );
      delta.x = figure.xpoints[ t ] - figure.xpoints[ f ];
      delta.y = figure.ypoints[ t ] - figure.ypoints[ f ];
      delta.scaledBy( 1.0 / ( poly.length - 1 ) );

      // Only the inner lines get interpolated points; the two outer lines were filled from the
      // figure above.
      for( int n = 1; n < poly.length - 1; n++ )
        poly[ n ].append( figure.xpoints[ f ] + delta.x * n,
            figure.ypoints[ f ] + delta.y * n );
    }

    for( int k = 1; k < poly.length; k++ )
    {
      g.setColor( getGradientColor( rgb, k - 1, poly.length - 2, cf, ct,
          paintStyle ) );
      g.fillPolygon( poly[ k - 1 ].copy().append( poly[ k ] ) );
    }

  }

  /**
   * Paints ps, whose first ps.length points form one edge and whose remaining points form the
   * other, as MaxColor - 1 quads. Each quad is coloured by how far its first point lies from a
   * centre, between lowBound and highBound. On an ExFlashAPI target the whole path goes out with a
   * three-colour ramp and rgb instead. An empty path does nothing.
   */
  protected static void FillOval( Graphics g, ExPath ps, Color rgb,
      int flags, int lowBound, int highBound, boolean r, Rectangle bounds,
      int paintStyle, int MaxColor )
  {
    if( ps.length == 0 )
      return;
    // Sign-extends the 12-bit centre: 0xFFF becomes -1 and 0x800 becomes -2048.
    int centre = flags & 0xFFF;
    if( centre > 0x7FF )
      centre -= 0x1000;
    // Both bounds arrive as unsigned 16-bit halves of param; 0xFFFF becomes -1.
    if( lowBound > 0x7FFF )
      lowBound -= 0x10000;
    if( highBound > 0x7FFF )
      highBound -= 0x10000;

    Color rgbo = g.getColor();
    if( g instanceof ExFlashAPI )
    {
      Color rgbs[ ] = new Color[ ] {
          GetGradientColor( rgbo, 255, 255, paintStyle ),
          GetGradientColor( rgbo, 128, 255, paintStyle ),
          GetGradientColor( rgbo, 0, 255, paintStyle ) };
      ( (ExFlashAPI) g ).fillPolygon( ps.path, r, rgb, rgbs );
      return;
    }

    int L = MaxColor;

    // st and si are the index steps along the first and second edges per quad, so L - 1 quads
    // cover both edges.
    double st = (double) ( ps.length - 1 ) / ( L - 1 );
    double si = (double) ( ps.path.npoints - ps.length - 1 )
        / ( L - 1 );
    for( int k = 1; k < L; k++ )
    {
      int f1 = (int) ( st * ( k - 1 ) );
      // The last quad snaps to the end of the first edge and the start of the second, closing the
      // gap between the two edges.
      int f2 = k == L - 1 ? ps.length - 1 : (int) ( st * k );
      int t1 = k == L - 1 ? ps.length : ( ps.path.npoints - 1 - (int) ( si * k ) );
      int t2 = ps.path.npoints - 1 - (int) ( si * ( k - 1 ) );
      // The offset is read from y when rotated and from x otherwise, in both cases minus bounds.x
      // and the centre.
      double dst = r ? ( ps.path.ypoints[ f1 ] - bounds.x - centre )
          : ( ps.path.xpoints[ f1 ] - bounds.x - centre );
      // Normalises the position to 0 at lowBound, 1 at centre and 2 at highBound. The colour
      // position 128*dst over range 256 therefore peaks at the centre. Example: lowBound 0, centre
      // 50, highBound 150, point 50 past centre: dst = 1 + 50/100 = 1.5, colour pos 192.
      dst = 1.0 + dst / ( dst < 0 ? centre - lowBound : highBound - centre );
      g.setColor( GetGradientColor( rgbo, (int) ( 256.0 * dst / 2.0 ), 256,
          paintStyle ) );
      // The quad joins two neighbouring points of each edge: f1 to f2 on the first, then t1 back
      // to t2 on the second.
      g.fillPolygon( new ExPolygon().append( ps.path.xpoints[ f1 ],
          ps.path.ypoints[ f1 ] ).append( ps.path.xpoints[ f2 ],
          ps.path.ypoints[ f2 ] ).append( ps.path.xpoints[ t1 ],
          ps.path.ypoints[ t1 ] ).append( ps.path.xpoints[ t2 ],
          ps.path.ypoints[ t2 ] ) );
    }
  }

  /**
   * On an ExFlashAPI target the rectangle goes out with rgb and a three-colour ramp. Otherwise
   * one-pixel lines are drawn, column by column when not rotated or row by row when rotated, each
   * coloured by its index within pf..pt. Example: width 4 gives columns at bands 0..3 of 4.
   */
  public static void FillRectangle( Graphics g, ExRectangle rect,
      Color rgb, boolean r, float pf, float pt, int MaxColor, int paintStyle )
  {
    Color rgbo = g.getColor();
    if( g instanceof ExFlashAPI )
    {
      Color rgbs[ ] = new Color[ ] {
          getGradientColor( rgbo, 255, 255, pf, pt, paintStyle ),
          getGradientColor( rgbo, 128, 255, pf, pt, paintStyle ),
          getGradientColor( rgbo, 0, 255, pf, pt, paintStyle ) };
      ( (ExFlashAPI) g )
          .fillRect( rect.x, rect.y, rect.width, rect.height, r, rgb,
              rgbs );
    }
    else
    {
      int xo = rect.minX();
      int yo = rect.minY();
      // Math.abs keeps the line count positive when the stored width or height is negative.
      int width = Math.abs( rect.width );
      int height = Math.abs( rect.height );
      if( !r )
      { // vertical 3D Effect
        for( int k = 0; k < width; k++ )
        {
          g.setColor( getGradientColor( rgbo, k, width, pf, pt, paintStyle ) );
          g.drawLine( xo + k, yo, xo + k, yo + height );
        }
      }
      else
      { // horizontal 3D Effect
        for( int k = 0; k < height; k++ )
        {
          g.setColor( getGradientColor( rgbo, k, height, pf, pt, paintStyle ) );
          g.drawLine( xo, yo + k, xo + width, yo + k );
        }
      }
    }
  }

  /**
   * Scans the bounding box one column at a time and draws a vertical line for each run of pixels
   * inside the polygon. Each column gets its own colour, spread over width + 1 columns. Every
   * pixel of the box is tested with Polygon.contains, so the cost grows with the box area.
   */
  public static void MaskPolygon( Graphics g, Polygon polygon, int flags,
      float cf, float ct, int paintStyle )
  {
    Rectangle bounds = polygon.getBounds();
    Color theColor = g.getColor();
    for( int x = 0; x <= bounds.width; x++ )
    {
      g.setColor( getGradientColor( theColor, x, bounds.width + 1, cf, ct,
          paintStyle ) );
      int y = 0;
      while( y <= bounds.height )
      {
        while( y < bounds.height
            && !polygon.contains( bounds.x + x, bounds.y + y ) )
          y++;
        // Reaching the last row ends the column; a run starting there is not drawn.
        if( y == bounds.height )
          break;
        int ty = y;
        while( ty < bounds.height
            && polygon.contains( bounds.x + x, bounds.y + ty ) )
          ty++;
        // ty stopped on the first pixel outside the run, or on the last row, so stepping back
        // gives the run's last pixel.
        ty--;
        g
            .drawLine( bounds.x + x, bounds.y + y, bounds.x + x, bounds.y + ty );
        y = ty + 1;
      }
    }
  }

  /**
   * Walks two Bresenham lines at once, (xo, yo) to (xd3, yd3) and (x, y) to (xd2, yd2), and fills
   * the quad between the previous and current positions each round. The longer edge takes several
   * steps per round so both arrive together; the colour band counter h runs up to about maxIndex.
   */
  private static void fillLineParalY( Graphics g, int xo, int yo, int x,
      int y, int xd2, int yd2, int xd3, int yd3, Color c, float cf,
      float ct, int paintStyle )
  {
    int dx = xd3 - xo, dxd = xd2 - x;
    int dy = yd3 - yo, dyd = yd2 - y;
    int xi = 1;
    if( dx < 0 )
    {
      xi = -1;
      dx = -dx;
    }
    int xid = 1;
    if( dxd < 0 )
    {
      xid = -1;
      dxd = -dxd;
    }

    int yi = 1;
    if( dy < 0 )
    {
      yi = -1;
      dy = -dy;
    }
    int yid = 1;
    if( dyd < 0 )
    {
      yid = -1;
      dyd = -dyd;
    }
    int dx2 = dx << 1, dxd2 = dxd << 1;
    int dy2 = dy << 1, dyd2 = dyd << 1;
    int d = dx2 - ( dy2 >> 1 );
    int dd = dy2 - ( dx2 >> 1 );
    int dxid = dxd2 - ( dyd2 >> 1 );
    int ddxid = dyd2 - ( dxd2 >> 1 );

    boolean firstDone = false, secondDone = false;
    int MC = Math.max( dx2, dy2 ), MR = Math.max( dxd2, dyd2 );
    // error terms that keep the two edges advancing in step
    int syncOd = MC - ( MR >> 1 );
    int syncO = MR - ( MC >> 1 );
    // This estimates the band count from the shorter edge. Example: MC 20 and MR 10 give 5 + 2 =
    // 7.
    int maxIndex = ( Math.min( Math.abs( MC ), Math.abs( MR ) ) >> 1 )
        + ( MC == MR ? 1 : 2 );
    int[ ] xs = new int[ 4 ];
    int[ ] ys = new int[ 4 ];
    xs[ 0 ] = xo;
    ys[ 0 ] = yo;
    xs[ 1 ] = x;
    ys[ 1 ] = y;
    int h = 0;
    while( !firstDone || !secondDone )
    {
      if( !firstDone )
      {
        // The extra steps happen only while this edge is the longer one. With MC 20 and MR 10,
        // after the first band it moves two pixels per band while the second edge moves one.
        while( true )
        {
          if( dx2 <= dy2 )
          {
            if( d >= 0 )
            {
              xo += xi;
              d -= dy2;
            }
            yo += yi;
            d += dx2;
            firstDone = yo == yd3;
          }
          else
          {
            if( dd >= 0 )
            {
              yo += yi;
              dd -= dx2;
            }
            xo += xi;
            dd += dy2;
            firstDone = xo == xd3;
          }
          if( !firstDone && MC > MR )
          {
            syncO += MR;
            if( syncO < 0 )
              continue;
          }
          syncO -= MC;
          break;
        }
      }
      if( !secondDone )
      {
        while( true )
        {
          if( dxd2 <= dyd2 )
          {
            if( dxid >= 0 )
            {
              x += xid;
              dxid -= dyd2;
            }
            y += yid;
            dxid += dxd2;
            secondDone = y == yd2;
          }
          else
          {
            if( ddxid >= 0 )
            {
              y += yid;
              ddxid -= dxd2;
            }
            x += xid;
            ddxid += dyd2;
            secondDone = x == xd2;
          }
          if( !secondDone && MC < MR )
          {
            syncOd += MC;
            if( syncOd < 0 )
              continue;
          }
          syncOd -= MR;
          break;
        }
      }
      xs[ 2 ] = x;
      ys[ 2 ] = y;
      xs[ 3 ] = xo;
      ys[ 3 ] = yo;

      g.setColor( getGradientColor( c, h, maxIndex, cf, ct, paintStyle ) );
      // Drawing the outline as well as filling covers the border pixels that fillPolygon alone
      // leaves out, so neighbouring bands meet without gaps.
      g.drawPolygon( xs, ys, 4 );
      g.fillPolygon( xs, ys, 4 );

      // The current ends become the start side of the next quad.
      xs[ 0 ] = xs[ 3 ];
      ys[ 0 ] = ys[ 3 ];
      xs[ 1 ] = xs[ 2 ];
      ys[ 1 ] = ys[ 2 ];
      h++;
    }
    // draw front
    if( xs[ 2 ] != xd2 || ys[ 2 ] != yd2 || xs[ 3 ] != xd3
        || ys[ 3 ] != yd3 )
    {
      xs[ 2 ] = xd2;
      ys[ 2 ] = yd2;
      xs[ 3 ] = xd3;
      ys[ 3 ] = yd3;
      g.setColor( getGradientColor( c, h, maxIndex, cf, ct, paintStyle ) );
      g.fillPolygon( xs, ys, 4 );
    }
  }

  /**
   * Edge 0 to 3 and edge 1 to 2 are walked together, with the current Graphics colour as the base.
   */
  private static void fillFrontLineShape( Graphics g, int[ ] xs,
      int[ ] ys, Color rgb, boolean r, float cf, float ct, int MaxColor,
      int paintStyle )
  {
    fillLineParalY( g, xs[ 0 ], ys[ 0 ], xs[ 1 ], ys[ 1 ], xs[ 2 ],
        ys[ 2 ], xs[ 3 ], ys[ 3 ], g.getColor(), cf, ct, paintStyle );
  }

  /**
   * The result is opaque whatever the alpha of c.
   */
  public static Color inverted( Color c )
  {
    return new Color( 0xFF - c.getRed(), 0xFF - c.getGreen(),
        0xFF - c.getBlue() );
  }

  /**
   * Polygons with fewer than three points, or triangles whose third point repeats the first, draw
   * nothing. An ExFlashAPI target gets the polygon and an ascending three-colour ramp, and flag
   * 0x40000000 first runs rShift on a copy. Four-point shapes go to the first matching special
   * routine in the order tested. Everything else is filled as colorNum + 1 strips swept along its
   * two side edges.
   */
  public static void FillPolygon( Graphics g, ExPolygon polygon, Color rgb,
      boolean r, int flags, float cf, float ct, int colorNum, int paintStyle )
  {
    if( polygon.npoints <= 2
        || polygon.npoints == 3
        && polygon.xpoints[ 2 ] == polygon.xpoints[ 0 ]
        && polygon.ypoints[ 2 ] == polygon.ypoints[ 0 ] )
      return;
    Color c = g.getColor();
    if( g instanceof ExFlashAPI )
    {
      if( ( flags & 0x40000000 ) != 0 )
        polygon = polygon.copy().rShift();
      Color rgbs[ ] = new Color[ ] {
          getGradientColor( c, 0, 255, cf, ct, paintStyle ),
          getGradientColor( c, 128, 255, cf, ct, paintStyle ),
          getGradientColor( c, 255, 255, cf, ct, paintStyle ) };
      ( (ExFlashAPI) g ).fillPolygon( polygon, r, rgb, rgbs );
      return;
    }
    int[ ] xs = polygon.xpoints;
    int[ ] ys = polygon.ypoints;
    if( polygon.npoints == 4 )
    {
      // Flag 0x80000000 forces the two-edge walk whatever the quad's shape.
      if( ( flags & 0x80000000 ) != 0 )
      {
        fillFrontLineShape( g, xs, ys, rgb, r, cf, ct, colorNum,
            paintStyle );
        return;
      }
      // parallelogram with a pair of axis-aligned sides
      if( ( ys[ 0 ] == ys[ 1 ] && ys[ 2 ] == ys[ 3 ]
          && ( xs[ 0 ] - xs[ 3 ] == xs[ 1 ] - xs[ 2 ] )
          || ( ys[ 0 ] == ys[ 3 ] && ys[ 2 ] == ys[ 1 ]
              && ( xs[ 0 ] - xs[ 1 ] == xs[ 3 ] - xs[ 2 ] ) )
          || ( xs[ 0 ] == xs[ 3 ] && xs[ 2 ] == xs[ 1 ]
              && ( ys[ 0 ] - ys[ 1 ] == ys[ 3 ] - ys[ 2 ] ) ) || (
          xs[ 0 ] == xs[ 1 ] && xs[ 2 ] == xs[ 3 ]
              && ( ys[ 0 ] - ys[ 3 ] == ys[ 1 ] - ys[ 2 ] ) ) ) )
      {
        // Walks from point 0 to point 3, drawing a copy of edge 0 to 1 at each step.
        fillLineAlong( g, xs[ 0 ], ys[ 0 ], xs[ 3 ], ys[ 3 ], xs[ 1 ]
            - xs[ 0 ], ys[ 1 ] - ys[ 0 ], c, cf, ct, paintStyle );
        return;
      }
      // general parallelogram
      if( ys[ 0 ] + ys[ 2 ] == ys[ 1 ] + ys[ 3 ]
          && xs[ 0 ] + xs[ 2 ] == xs[ 1 ] + xs[ 3 ] )
      {
        fillPolyAlong( g, xs[ 0 ], ys[ 0 ], xs[ 3 ], ys[ 3 ], xs[ 1 ]
            - xs[ 0 ], ys[ 1 ] - ys[ 0 ], c, cf, ct, paintStyle );
        return;
      }
      // Sides 0 to 3 and 1 to 2 are vertical; their signed heights are passed for the two edges.
      if( xs[ 0 ] == xs[ 3 ] && xs[ 1 ] == xs[ 2 ] )
      {
        fillPolyParalY( g, xs[ 0 ], ys[ 0 ], xs[ 1 ], ys[ 1 ], ys[ 3 ]
            - ys[ 0 ], ys[ 2 ] - ys[ 1 ], c, cf, ct, paintStyle );
        return;
      }
      if( xs[ 0 ] == xs[ 1 ] && xs[ 3 ] == xs[ 2 ] )
      {
        fillPolyParalY( g, xs[ 0 ], ys[ 0 ], xs[ 3 ], ys[ 3 ], ys[ 1 ]
            - ys[ 0 ], ys[ 2 ] - ys[ 3 ], c, cf, ct, paintStyle );
        return;
      }
      // Sides 0 to 3 and 1 to 2 are horizontal; their signed widths are passed for the two edges.
      if( ys[ 0 ] == ys[ 3 ] && ys[ 1 ] == ys[ 2 ] )
      {
        fillPolyParalX( g, xs[ 0 ], ys[ 0 ], xs[ 1 ], ys[ 1 ], xs[ 3 ]
            - xs[ 0 ], xs[ 2 ] - xs[ 1 ], c, cf, ct, paintStyle );
        return;
      }
      if( ys[ 0 ] == ys[ 1 ] && ys[ 3 ] == ys[ 2 ] )
      {
        fillPolyParalX( g, xs[ 0 ], ys[ 0 ], xs[ 3 ], ys[ 3 ], xs[ 1 ]
            - xs[ 0 ], xs[ 2 ] - xs[ 3 ], c, cf, ct, paintStyle );
        return;
      }
    }

    // fill in strips sweeping from edge 0-1 along the sides 0-(n-1) and 1-2
    double ax = xs[ 0 ];
    double ay = ys[ 0 ];
    double bx = xs[ 1 ];
    double by = ys[ 1 ];
    ExPoint d1 = new ExPoint( xs[ polygon.npoints - 1 ] - ax,
        ys[ polygon.npoints - 1 ] - ay );
    ExPoint d2 = new ExPoint( xs[ 2 ] - bx, ys[ 2 ] - by );

    // Each side is cut into MC equal steps; d11 and d22 are the per-strip offsets along sides 0 to
    // last and 1 to 2.
    int MC = colorNum;
    ExPoint d11 = d1.copy().scaledBy( 1.0 / MC );
    ExPoint d22 = d2.copy().scaledBy( 1.0 / MC );
    new ExPoint( bx - ax, by - ay ).scaledTo( 3 );
    double x1 = 0, y1 = 0;
    double x2 = 0, y2 = 0;
    // The loop runs MC + 1 times. The clamps below keep the running offset from passing a side's
    // end: with d1.x 10 and MC 4, x goes 2.5, 5, 7.5, 10, then 12.5 is clamped to 10, so the final
    // strip has no width.
    for( int k = 0; k <= MC; k++ )
    {
      g.setColor( getGradientColor( c, k, MC + 1, cf, ct, paintStyle ) );

      double nx1 = d11.x + x1;
      if( Math.abs( nx1 ) > Math.abs( d1.x ) )
        nx1 = d1.x;
      double ny1 = d11.y + y1;
      if( Math.abs( ny1 ) > Math.abs( d1.y ) )
        ny1 = d1.y;
      double nx2 = d22.x + x2;
      if( Math.abs( nx2 ) > Math.abs( d2.x ) )
        nx2 = d2.x;
      double ny2 = d22.y + y2;
      if( Math.abs( ny2 ) > Math.abs( d2.y ) )
        ny2 = d2.y;

      Polygon polyPart = new Polygon();
      // Corners are rounded to the nearest pixel, so neighbouring strips share exact edges.
      polyPart.addPoint( (int) Math.round( ax + x1 ),
          (int) Math.round( ay + y1 ) );
      polyPart.addPoint( (int) Math.round( ax + nx1 ),
          (int) Math.round( ay + ny1 ) );
      polyPart.addPoint( (int) Math.round( bx + nx2 ),
          (int) Math.round( by + ny2 ) );
      polyPart.addPoint( (int) Math.round( bx + x2 ),
          (int) Math.round( by + y2 ) );
      g.fillPolygon( polyPart );

      x1 = nx1;
      y1 = ny1;
      x2 = nx2;
      y2 = ny2;
    }
  }

  /**
   * Bresenham walk from (xo, yo) to (xd2, yd2), drawing the offset line (ox, oy) at every pixel.
   * Colour index = steps taken out of total steps + 1: going from x 0 to 3 gives bands 0..3 of 4.
   * Purely vertical or horizontal walks take the short loops, whose last line keeps the colour of
   * the step before.
   */
  private static void fillLineAlong( Graphics g, int xo, int yo,
      int xd2, int yd2, int ox, int oy, Color c, float cf, float ct,
      int paintStyle )
  {
    int dx = xd2 - xo;
    int dy = yd2 - yo;
    int xi = 1;
    if( dx < 0 )
    {
      xi = -1;
      dx = -dx;
    }
    int yi = 1;
    if( dy < 0 )
    {
      yi = -1;
      dy = -dy;
    }
    int dx2 = dx << 1;
    int dy2 = dy << 1;
    if( dx2 == 0 )
    {
      int mx = Math.abs( yd2 - yo ) + 1;
      while( yo != yd2 )
      {
        g.setColor( getGradientColor( c, mx - Math.abs( yd2 - yo ) - 1, mx,
            cf, ct, paintStyle ) );
        g.drawLine( xo, yo, xo + ox, yo + oy );
        yo += yi;
      }
      g.drawLine( xo, yo, xo + ox, yo + oy );
      return;
    }
    if( dy2 == 0 )
    {
      int mx = Math.abs( xd2 - xo ) + 1;
      while( xo != xd2 )
      {
        g.setColor( getGradientColor( c, mx - Math.abs( xd2 - xo ) - 1, mx,
            cf, ct, paintStyle ) );
        g.drawLine( xo, yo, xo + ox, yo + oy );
        xo += xi;
      }
      g.drawLine( xo, yo, xo + ox, yo + oy );
      return;
    }

    if( dx2 > dy2 )
    {
      int max = Math.abs( xd2 - xo ) + 1;
      // Standard midpoint decision term: a non-negative p means the minor axis also steps.
      int p = dy2 - ( dx2 >> 1 );
      g.setColor( getGradientColor( c, max - Math.abs( xd2 - xo ) - 1, max,
          cf, ct, paintStyle ) );
      g.drawLine( xo, yo, xo + ox, yo + oy );
      while( xo != xd2 )
      {
        if( p >= 0 )
        {
          yo += yi;
          p -= dx2;
        }
        xo += xi;
        p += dy2;
        g.setColor( getGradientColor( c, max - Math.abs( xd2 - xo ) - 1,
            max, cf, ct, paintStyle ) );
        g.drawLine( xo, yo, xo + ox, yo + oy );
      }
      return;
    }
    else
    {
      int max = Math.abs( yd2 - yo ) + 1;
      int p = dx2 - ( dy2 >> 1 );
      g.setColor( getGradientColor( c, max - Math.abs( yd2 - yo ) - 1, max,
          cf, ct, paintStyle ) );
      g.drawLine( xo, yo, xo + ox, yo + oy );
      while( yo != yd2 )
      {
        if( p >= 0 )
        {
          xo += xi;
          p -= dy2;
        }
        yo += yi;
        p += dx2;
        g.setColor( getGradientColor( c, max - Math.abs( yd2 - yo ) - 1,
            max, cf, ct, paintStyle ) );
        g.drawLine( xo, yo, xo + ox, yo + oy );
      }
      return;
    }
  }

  /**
   * The same walk as fillLineAlong, but each step fills the quad between the previous and current
   * copies of the offset edge before drawing the new edge, so steep diagonals leave no holes.
   * Purely vertical or horizontal walks still draw lines only.
   */
  private static void fillPolyAlong( Graphics g, int xo, int yo,
      int xd2, int yd2, int ox, int oy, Color c, float cf, float ct,
      int paintStyle )
  {
    int dx = xd2 - xo;
    int dy = yd2 - yo;
    int xi = 1;
    if( dx < 0 )
    {
      xi = -1;
      dx = -dx;
    }
    int yi = 1;
    if( dy < 0 )
    {
      yi = -1;
      dy = -dy;
    }
    int dx2 = dx << 1;
    int dy2 = dy << 1;
    if( dx2 == 0 )
    {
      int mx = Math.abs( yd2 - yo ) + 1;
      while( yo != yd2 )
      {
        g.setColor( getGradientColor( c, mx - Math.abs( yd2 - yo ) - 1, mx,
            cf, ct, paintStyle ) );
        g.drawLine( xo, yo, xo + ox, yo + oy );
        yo += yi;
      }
      g.drawLine( xo, yo, xo + ox, yo + oy );
      return;
    }
    if( dy2 == 0 )
    {
      int mx = Math.abs( xd2 - xo ) + 1;
      while( xo != xd2 )
      {
        g.setColor( getGradientColor( c, mx - Math.abs( xd2 - xo ) - 1, mx,
            cf, ct, paintStyle ) );
        g.drawLine( xo, yo, xo + ox, yo + oy );
        xo += xi;
      }
      g.drawLine( xo, yo, xo + ox, yo + oy );
      return;
    }

    int[ ] xs = new int[ 4 ];
    int[ ] ys = new int[ 4 ];
    // Slots 3 and 2 hold the current edge; each step moves them into slots 0 and 1 before
    // advancing.
    xs[ 3 ] = xo;
    ys[ 3 ] = yo;
    xs[ 2 ] = xo + ox;
    ys[ 2 ] = yo + oy;

    if( dx2 > dy2 )
    {
      int max = Math.abs( xd2 - xo ) + 1;
      int p = dy2 - ( dx2 >> 1 );
      while( xo != xd2 )
      {
        xs[ 0 ] = xs[ 3 ];
        ys[ 0 ] = ys[ 3 ];
        xs[ 1 ] = xs[ 2 ];
        ys[ 1 ] = ys[ 2 ];
        if( p >= 0 )
        {
          yo += yi;
          p -= dx2;
        }
        xo += xi;
        p += dy2;
        xs[ 3 ] = xo;
        ys[ 3 ] = yo;
        xs[ 2 ] = xo + ox;
        ys[ 2 ] = yo + oy;
        g.setColor( getGradientColor( c, max - Math.abs( xd2 - xo ) - 1,
            max, cf, ct, paintStyle ) );
        g.fillPolygon( xs, ys, 4 );
        g.drawLine( xo, yo, xo + ox, yo + oy );
      }
      return;
    }
    else
    {
      int max = Math.abs( yd2 - yo ) + 1;
      int p = dx2 - ( dy2 >> 1 );
      while( yo != yd2 )
      {
        xs[ 0 ] = xs[ 3 ];
        ys[ 0 ] = ys[ 3 ];
        xs[ 1 ] = xs[ 2 ];
        ys[ 1 ] = ys[ 2 ];
        if( p >= 0 )
        {
          xo += xi;
          p -= dy2;
        }
        yo += yi;
        p += dx2;
        xs[ 3 ] = xo;
        ys[ 3 ] = yo;
        xs[ 2 ] = xo + ox;
        ys[ 2 ] = yo + oy;
        g.setColor( getGradientColor( c, max - Math.abs( yd2 - yo ) - 1,
            max, cf, ct, paintStyle ) );
        g.fillPolygon( xs, ys, 4 );
        g.drawLine( xo, yo, xo + ox, yo + oy );
      }
      return;
    }
  }

  /**
   * Walks two horizontal edges whose signed lengths are xd2 and yd2, starting at (xo, yo) and (x,
   * y). When one edge has no length, it draws a fan of lines from the fixed start to points
   * stepped along the other. Otherwise the longer edge advances every step, and a quad is emitted
   * only when the shorter edge also moves, coloured by the step index out of its length + 1.
   */
  private static void fillPolyParalX( Graphics g, int xo, int yo,
      int x, int y, int xd2, int yd2, Color c, float cf, float ct, int paintStyle )
  {
    int xi, yi;
    int dx = xd2, dy = yd2;
    xi = 1;
    if( dx < 0 )
    {
      xi = -1;
      dx = -dx;
    }
    yi = 1;
    if( dy < 0 )
    {
      yi = -1;
      dy = -dy;
    }
    int dx2 = dx << 1;
    int dy2 = dy << 1;

    if( dx2 == 0 )
    {
      int mx = dy2 + 1;
      for( int k = 0; k < dy2; k++ )
      {
        g.setColor( getGradientColor( c, mx - k - 1, mx, cf, ct, paintStyle ) );
        g.drawLine( xo, yo, x, y );
        x += yi;
      }
    }
    else if( dy2 == 0 )
    {
      int mx = dx2 + 1;
      for( int k = 0; k < dx2; k++ )
      {
        g.setColor( getGradientColor( c, mx - k - 1, mx, cf, ct, paintStyle ) );
        g.drawLine( xo, yo, x, y );
        xo += xi;
      }
    }
    else
    {
      int[ ] xs = new int[ 4 ];
      int[ ] ys = new int[ 4 ];
      xs[ 0 ] = xo;
      ys[ 0 ] = yo;
      xs[ 1 ] = x;
      ys[ 1 ] = y;

      if( dx2 > dy2 )
      {
        int mx = ( dx2 >> 1 ) + 1;
        int p = dy2 - ( dx2 >> 1 );
        for( int k = 0; k < ( dx2 >> 1 ); k++ )
        {
          boolean draw = k == ( dx2 - 1 );
          if( p >= 0 )
          {
            x += yi;
            p -= dx2;
            // The quad is emitted only on steps where the shorter edge moves, so each band spans
            // whole steps of both edges.
            draw = true;
          }
          xo += xi;
          p += dy2;
          if( draw )
          {
            xs[ 3 ] = xo;
            ys[ 3 ] = yo;
            xs[ 2 ] = x;
            ys[ 2 ] = y;
            g.setColor( getGradientColor( c, k, mx, cf, ct, paintStyle ) );
            g.drawPolygon( xs, ys, 4 );
            g.fillPolygon( xs, ys, 4 );
            xs[ 0 ] = xs[ 3 ];
            ys[ 0 ] = ys[ 3 ];
            xs[ 1 ] = xs[ 2 ];
            ys[ 1 ] = ys[ 2 ];
          }
        }
      }
      else
      {
        int mx = ( dy2 >> 1 ) + 1;
        int p = dx2 - ( dy2 >> 1 );
        for( int j = 0; j < ( dy2 >> 1 ); j++ )
        {
          boolean draw = j == ( dy2 - 1 );
          if( p >= 0 )
          {
            xo += xi;
            p -= dy2;
            draw = true;
          }
          x += yi;
          p += dx2;
          if( draw )
          {
            xs[ 3 ] = xo;
            ys[ 3 ] = yo;
            xs[ 2 ] = x;
            ys[ 2 ] = y;
            g.setColor( getGradientColor( c, j, mx, cf, ct, paintStyle ) );
            g.drawPolygon( xs, ys, 4 );
            g.fillPolygon( xs, ys, 4 );
            xs[ 0 ] = xs[ 3 ];
            ys[ 0 ] = ys[ 3 ];
            xs[ 1 ] = xs[ 2 ];
            ys[ 1 ] = ys[ 2 ];
          }
        }
      }
    }
  }

  /**
   * The vertical counterpart of fillPolyParalX: both edges run in y, with signed heights xd2 and
   * yd2, and the same fan case, band rule and colouring.
   */
  private static void fillPolyParalY( Graphics g, int xo, int yo,
      int x, int y, int xd2, int yd2, Color c, float cf, float ct, int paintStyle )
  {
    int xi, yi;
    int dx = xd2, dy = yd2;
    xi = 1;
    if( dx < 0 )
    {
      xi = -1;
      dx = -dx;
    }
    yi = 1;
    if( dy < 0 )
    {
      yi = -1;
      dy = -dy;
    }
    int dx2 = dx << 1;
    int dy2 = dy << 1;

    if( dx2 == 0 )
    {
      int mx = dy2 + 1;
      for( int k = 0; k < dy2; k++ )
      {
        g.setColor( getGradientColor( c, mx - k - 1, mx, cf, ct, paintStyle ) );
        g.drawLine( xo, yo, x, y );
        y += yi;
      }
    }
    else if( dy2 == 0 )
    {
      int mx = dx2 + 1;
      for( int k = 0; k < dx2; k++ )
      {
        g.setColor( getGradientColor( c, mx - k - 1, mx, cf, ct, paintStyle ) );
        g.drawLine( xo, yo, x, y );
        yo += xi;
      }
    }
    else
    {
      int[ ] xs = new int[ 4 ];
      int[ ] ys = new int[ 4 ];
      xs[ 0 ] = xo;
      ys[ 0 ] = yo;
      xs[ 1 ] = x;
      ys[ 1 ] = y;

      if( dx2 > dy2 )
      {
        int mx = ( dx2 >> 1 ) + 1;
        int p = dy2 - ( dx2 >> 1 );
        for( int k = 0; k < ( dx2 >> 1 ); k++ )
        {
          boolean draw = k == ( dx2 - 1 );
          if( p >= 0 )
          {
            y += yi;
            p -= dx2;
            draw = true;
          }
          yo += xi;
          p += dy2;
          if( draw )
          {
            xs[ 3 ] = xo;
            ys[ 3 ] = yo;
            xs[ 2 ] = x;
            ys[ 2 ] = y;
            g.setColor( getGradientColor( c, k, mx, cf, ct, paintStyle ) );
            g.drawPolygon( xs, ys, 4 );
            g.fillPolygon( xs, ys, 4 );
            xs[ 0 ] = xs[ 3 ];
            ys[ 0 ] = ys[ 3 ];
            xs[ 1 ] = xs[ 2 ];
            ys[ 1 ] = ys[ 2 ];
          }
        }
      }
      else
      {
        int mx = ( dy2 >> 1 ) + 1;
        int p = dx2 - ( dy2 >> 1 );
        for( int j = 0; j < ( dy2 >> 1 ); j++ )
        {
          boolean draw = j == ( dy2 - 1 );
          if( p >= 0 )
          {
            yo += xi;
            p -= dy2;
            draw = true;
          }
          y += yi;
          p += dx2;
          if( draw )
          {
            xs[ 3 ] = xo;
            ys[ 3 ] = yo;
            xs[ 2 ] = x;
            ys[ 2 ] = y;
            g.setColor( getGradientColor( c, j, mx, cf, ct, paintStyle ) );
            g.drawPolygon( xs, ys, 4 );
            g.fillPolygon( xs, ys, 4 );
            xs[ 0 ] = xs[ 3 ];
            ys[ 0 ] = ys[ 3 ];
            xs[ 1 ] = xs[ 2 ];
            ys[ 1 ] = ys[ 2 ];
          }
        }
      }
    }
  }

  /**
   * Sweeps the first half of the figure's points along the vector from its first to its last
   * point. Each band joins the half-outline moved by i to the same outline moved by the next step,
   * and the bands are coloured along the sweep. The step is |d|/MaxColor + 1 pixels on the major
   * axis, and MaxColor must be nonzero. Example: dx 100, dy 20, MaxColor 10 give step 11; at i 11
   * the y shift is 11*20/100 = 2, and the last band stops at 100.
   */
  protected static void FGShapePath( Graphics g, Polygon figure, float cf,
      float ct, int paintStyle, int MaxColor )
  {
    Color rgb = g.getColor();

    int dx = figure.xpoints[ figure.npoints - 1 ] - figure.xpoints[ 0 ];
    int dy = figure.ypoints[ figure.npoints - 1 ] - figure.ypoints[ 0 ];
    int i = 0;
    int step = ( Math.abs( dx ) > Math.abs( dy ) ) ? ( ( ( dx > 0 ) ? 1 : -1 ) * ( Math.abs( dx )
        / MaxColor + 1 ) )
        : ( ( ( dy > 0 ) ? 1 : -1 ) * ( Math.abs( dy ) / MaxColor + 1 ) );

    if( Math.abs( dx ) > Math.abs( dy ) )
    {
      while( Math.abs( i ) < Math.abs( dx ) )
      {
        g.setColor( getGradientColor( rgb, i, dx, cf, ct, paintStyle ) );
        ExPolygon poly = new ExPolygon();
        int point = 0;
        while( point < figure.npoints >> 1 )
        {
          poly.addPoint( figure.xpoints[ point ] + i, figure.ypoints[ point ]
              + i * dy / dx );
          point++;
        }
        point--;
        // The last band is clamped to the full offset, so the sweep ends exactly on the far edge.
        int n = ( Math.abs( i + step ) < Math.abs( dx ) ) ? ( i
            + step ) : dx;
        for( int k = point; k >= 0; k-- )
          poly.addPoint( figure.xpoints[ k ] + n, figure.ypoints[ k ]
              + n * dy / dx );
        g.fillPolygon( poly );
        i += step;
      }
    }
    else
    {
      while( Math.abs( i ) < Math.abs( dy ) )
      {
        g.setColor( getGradientColor( rgb, i, dy, cf, ct, paintStyle ) );
        ExPolygon poly = new ExPolygon();
        int point = 0;
        while( point < figure.npoints >> 1 )
        {
          poly.addPoint( figure.xpoints[ point ] + i * dx / dy,
              figure.ypoints[ point ] + i );
          point++;
        }
        point--;
        int n = ( Math.abs( i + step ) < Math.abs( dy ) ) ? ( i
            + step ) : dy;
        for( int k = point; k >= 0; k-- )
          poly.addPoint( figure.xpoints[ k ] + n * dx / dy,
              figure.ypoints[ k ] + n );
        g.fillPolygon( poly );
        i += step;
      }
    }
  }

  /**
   * Returns true for a point inside the shape or on its border, after the null, NOHIT and layer
   * filters.
   */
  public boolean contains( Ex3DDiagramElement el, int gx, int gy, int layer )
  {
    // 0x8000 excludes the shape from hit testing
    if( shape == null || isSet( Ex3DBaseElement.NOHIT ) || !belongs( layer ) )
      return false;
    if( shape.contains( gx, gy ) || shape.onborder( gx, gy ) )
      return true;
    return false;
  }

  /**
   * Any layer other than 1 or 2 accepts only shapes without the 0x4000 flag: layer 0 takes
   * unflagged shapes.
   */
  private boolean belongs( int layer )
  {
    // layer 2 accepts every shape, layer 1 only those flagged with 0x4000
    if( layer == 2 )
      return true;
    boolean behindFlag = ( flags & 0x4000 ) != 0;
    if( behindFlag == ( layer == 1 ) )
      return true;
    return false;
  }

  /**
   * True if any bit of flag is set, so a mask with several bits matches on any overlap.
   */
  public boolean isSet( int flag )
  {
    return ( flags & flag ) != 0;
  }

  public void drawPolygon( Graphics g )
  {
    if( shape != null )
      shape.draw( g );
  }

  /**
   * ExPolygon shapes are drawn through line(g); every other shape falls back to its normal draw.
   */
  public void drawPolyline( Graphics g )
  {
    if( shape != null )
    {
      if( shape instanceof ExPolygon )
        ( (ExPolygon) shape ).line( g );
      else
        shape.draw( g );
    }
  }

  /**
   * Picks the base colour, applies the adjustment coded in bits 0xF0000 (DARKER, BRIGHTER, 0x30000
   * dark gray, 0x40000 inverted; any other value keeps it), fills, then resets the colour to the
   * diagram foreground before the optional outline, since gradient fills leave g set to their last
   * band colour.
   */
  public void draw( Ex3DDiagramElement el, Graphics g, int layer )
  {
    if( shape == null || !belongs( layer ) )
      return;
    Color rgb = color;
    if( rgb == null )
      rgb = isSet( 0x80000 ) ? el.diagram.styles.backColor : el.foreColor;
    switch( flags & 0xF0000 )
    {
    case Ex3DBaseElement.DARKER:
      rgb = rgb.darker();
      break;
    case Ex3DBaseElement.BRIGHTER:
      rgb = rgb.brighter();
      break;
    case 0x30000:
      rgb = Color.darkGray;
      break;
    case 0x40000:
      rgb = inverted( rgb );
      break;
    default:
      break;
    }
    g.setColor( rgb );
    if( el.diagram.styles.bIsRotated )
      shape.rotate();
    fill( g, el );
    g.setColor( el.diagram.styles.foreground );
    if( el.getStyles().bDrawOutline )
      draw( g );
  }

  /**
   * Outlines according to the outline bits: none, an open polyline, the whole polygon, or separate
   * sides. For PATH shapes the four sides are the first edge, the joint to the second edge, the
   * second edge, and the closing joint. For other shapes side i is polygon edge i to i + 1, drawn
   * only when that edge exists.
   */
  public void draw( Graphics g )
  {
    int type = flags & Ex3DBaseElement.OUTLINE;
    if( type == 0 )
      return;
    if( type == 0x7000000 )
    {
      drawPolyline( g );
      return;
    }
    if( type == Ex3DBaseElement.OUTLINE )
    {
      // With this outline type and outlines on, fill's Flash branches already hand the foreground
      // colour to the Flash calls, so no separate outline is drawn here.
      if( !( g instanceof ExFlashAPI ) )
        drawPolygon( g );
      return;
    }
    Polygon polygon = shape.asPolygon();
    // For non-path shapes the first half of the points counts as the first edge.
    int ptCount = ( shape instanceof ExPath )
        ? ( (ExPath) shape ).length : ( polygon.npoints >> 1 );
    int i = 0;
    // bits 0x1000000..0x8000000 select which of the four sides get outlined
    do
    {
      if( ( flags & 0x1000000 << i ) != 0 )
        if( isSet( Ex3DBaseElement.PATH ) )
        {
          ExPolygon subRect = new ExPolygon();
          switch( i )
          {
          case 0:
          {
            for( int k = 0; k < ptCount; k++ )
              subRect.addPoint( polygon.xpoints[ k ],
                  polygon.ypoints[ k ] );
          }
            break;
          case 1:
          {
            subRect.append( polygon.xpoints[ ptCount - 1 ],
                polygon.ypoints[ ptCount - 1 ] );
            subRect.append( polygon.xpoints[ ptCount ],
                polygon.ypoints[ ptCount ] );
          }
            break;
          case 2:
          {
            for( int k = ptCount; k < polygon.npoints; k++ )
              subRect.addPoint( polygon.xpoints[ k ],
                  polygon.ypoints[ k ] );
          }
            break;
          case 3:
          {
            subRect.append( polygon.xpoints[ polygon.npoints - 1 ],
                polygon.ypoints[ polygon.npoints - 1 ] );
            subRect.append( polygon.xpoints[ 0 ], polygon.ypoints[ 0 ] );
          }
            break;
          }
          g.drawPolyline( subRect.xpoints, subRect.ypoints, subRect.npoints );
        }
        else if( i < polygon.npoints )
          g.drawLine( polygon.xpoints[ i ], polygon.ypoints[ i ],
              polygon.xpoints[ ( i + 1 ) % polygon.npoints ],
              polygon.ypoints[ ( i + 1 ) % polygon.npoints ] );
    }
    while( ++i < 4 );
  }

  /**
   * Text shapes are always filled in the diagram foreground, and g's colour is restored
   * afterwards. For other shapes rgb is the outline colour for the Flash calls, and it stays null
   * unless full outlining is on. Nothing is filled unless a bit in 0xF00000 is set. LINE shapes
   * are drawn open. Paint style 0 fills plainly, style 1 can use fill3D, and other styles add a
   * gradient chosen by shape type.
   */
  public void fill( Graphics g, Ex3DDiagramElement el )
  {
    if( shape instanceof ExString )
    {
      Color rgb = g.getColor();
      g.setColor( el.diagram.styles.foreground );
      shape.fill( g );
      g.setColor( rgb );
      return;
    }
    Color rgb = null;
    int type = flags & Ex3DBaseElement.OUTLINE;
    if( type == Ex3DBaseElement.OUTLINE && el.getStyles().bDrawOutline )
      rgb = el.diagram.styles.foreground;
    boolean r = el.diagram.styles.bIsRotated;
    ExRectangle bounds = el.bounds;
    int paintStyle = el.getPaintStyle();
    // The element's point count is the band count for every gradient routine below.
    int MaxColor = el.numPoints();

    if( ( flags & 0xF00000 ) == 0 )
      return;
    if( isSet( Ex3DBaseElement.LINE ) )
    {
      if( isSet( Ex3DBaseElement.FILL ) )
        shape.fill( g );
      drawPolyline( g );
      return;
    }
    switch( paintStyle )
    {
    case 0:
      if( rgb != null && g instanceof ExFlashAPI )
      {
        if( shape instanceof ExRectangle )
        {
          ExRectangle rect = (ExRectangle) shape;
          ( (ExFlashAPI) g ).fillRect( rect.x, rect.y, rect.width,
              rect.height, r, rgb );
          return;
        }
        if( !( shape instanceof ExPolygon ) && !( shape instanceof ExPath ) )
        {
          shape.fill( g );
          return;
        }
        ( (ExFlashAPI) g ).fillPolygon( shape.asPolygon(), r, rgb );
        return;
      }
      shape.fill( g );
      return;
    case 1:
      if( isSet( 0x100000 ) )
      {
        shape.fill3D( g );
        return;
      }
      shape.fill( g );
      return;
    default:
      // On Flash targets the gradient call draws the base itself, so FILL is cleared. This writes
      // to the flags field, so the bit stays cleared for all later fills of this description.
      if( ( g instanceof ExFlashAPI )
          && ( flags & 0x40000000 ) == 0
          && isSet( Ex3DBaseElement.GRADIENT ) )
        flags &= ~Ex3DBaseElement.FILL;
      if( isSet( Ex3DBaseElement.FILL ) )
        shape.fill( g );
      if( isSet( Ex3DBaseElement.GRADIENT ) )
      {
        // Example: param 0xFFFF0000 gives cf1 0 and ct1 1.0, the full gradient; FillCircle reads
        // the same pair as a direction.
        float cf1 = ( param & 0xffff ) / (float) 0xffff;
        float ct1 = ( ( param >> 16 ) & 0xffff ) / (float) 0xffff;
        if( shape instanceof ExCircle )
          FillCircle( g, (ExCircle) shape, flags, cf1, ct1,
              paintStyle, MaxColor );
        else if( shape instanceof ExPath )
        {
          if( isSet( Ex3DBaseElement.PATH ) )
            FillPath( g, (ExPath) shape, flags, cf1, ct1,
                paintStyle, MaxColor );
          else
            FillOval( g, (ExPath) shape, rgb, flags, param & 0xFFFF,
                ( param >> 16 ) & 0xFFFF, r, bounds, paintStyle,
                MaxColor );
        }
        else
        {
          if( isSet( Ex3DBaseElement.PATH ) )
            FGShapePath( g, shape.asPolygon(), cf1, ct1, paintStyle,
                MaxColor );
          else if( shape instanceof ExRectangle )
            FillRectangle( g, (ExRectangle) shape, rgb, r, cf1, ct1,
                MaxColor, paintStyle );
          else if( shape.asPolygon().npoints > 4 )
            MaskPolygon( g, shape.asPolygon(), flags, cf1, ct1,
                paintStyle );
          else
            FillPolygon( g, shape.asPolygon(), rgb, r, flags, cf1,
                ct1, MaxColor, paintStyle );
        }
      }
      return;
    }
  }

  /**
   * Adds the shape to the image map only when contains would accept hits on this layer.
   */
  public void imap( Ex3DDiagramElement elm, ExImageMap imap, int layer )
  {
    if( shape == null || isSet( Ex3DBaseElement.NOHIT ) || !belongs( layer ) )
      return;
    imap.imAppend( shape );
  }

}
