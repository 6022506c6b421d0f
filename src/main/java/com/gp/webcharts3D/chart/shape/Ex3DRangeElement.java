package com.gp.webcharts3D.chart.shape;

import com.gp.webcharts3D.awt.ExPolygon;
import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.chart.Ex3DDiagram;

/**
 * One element per column for the range styles, holding the pixel of every row of the range
 * (Integer.MAX_VALUE where a row has no value). Style 17 draws a stock bar: a line from the
 * highest to the lowest value, the first row's value ticked on the left and the last row's on
 * the right. Style 18 draws a candle: a body from the first row's value to the last row's,
 * filled when the last is lower and hollow otherwise, with wicks to the extremes.
 */
public class Ex3DRangeElement extends Ex3DDiagramElement
{
  protected int[] ys;

  public Ex3DRangeElement( Ex3DDiagram chart, ExRectangle bounds, int dx, int dy, int[] ys,
      int row, int col )
  {
    super( chart, bounds, dx, dy, row, col, chart.valueAt( row, col ) );
    this.ys = ys;
    if( this.bounds != null )
    {
      // the rows' pixels take the offsets bounds got in depth
      int shift = this.bounds.y - ys[ 0 ];
      for( int i = 0; i < ys.length; i++ )
        if( ys[ i ] != Integer.MAX_VALUE )
          ys[ i ] += shift;
      // bounds span from the first row's value to the last row's
      this.bounds.height = -this.bounds.height;
    }
  }

  public void initialize()
  {
    if( bounds == null )
      return;
    int top = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
    for( int i = 0; i < ys.length; i++ )
      if( ys[ i ] != Integer.MAX_VALUE )
      {
        top = Math.min( top, ys[ i ] );
        bottom = Math.max( bottom, ys[ i ] );
      }
    int first = ys[ 0 ], last = ys[ ys.length - 1 ];
    // like a bar: the middle two-thirds of the slot
    int width = Math.abs( bounds.width ) * 2 / 3, x = bounds.minX() + Math.abs( bounds.width ) / 6;
    int cx = x + width / 2;
    if( diagram.styles.getShapeStyleAt( rowIndex ) == 17 )
    {
      // the tick on the side away from the depth first and the other one last, so that each
      // ribbon covers what lies behind it
      ExPolygon open = first == Integer.MAX_VALUE ? null : new ExPolygon().append( x, first )
          .append( cx, first );
      ExPolygon close = last == Integer.MAX_VALUE ? null : new ExPolygon().append( cx, last )
          .append( x + width, last );
      int thickness = diagram.styles.thickness;
      if( ( dx >= 0 ? open : close ) != null )
        addStroke( dx >= 0 ? open : close, thickness, true, true, true, false );
      addStroke( new ExPolygon().append( cx, top ).append( cx, bottom ), thickness, true, true,
          true, false );
      if( ( dx >= 0 ? close : open ) != null )
        addStroke( dx >= 0 ? close : open, thickness, true, true, true, false );
    }
    else
    {
      // wicks run at the middle of the body's depth: the one on the hidden end of the body
      // behind it, the other after it
      int wx = cx + dx / 2, wy = -dy / 2;
      boolean body = first != Integer.MAX_VALUE && last != Integer.MAX_VALUE;
      int bodyTop = body ? Math.min( first, last ) : bottom;
      int bodyBottom = body ? Math.max( first, last ) : bottom;
      ExPolygon upper = top < bodyTop ? new ExPolygon().append( wx, top + wy ).append( wx,
          bodyTop + wy ) : null;
      ExPolygon lower = bodyBottom < bottom ? new ExPolygon().append( wx, bodyBottom + wy )
          .append( wx, bottom + wy ) : null;
      addShape( dy < 0 ? upper : lower, LINE | NOHIT );
      if( body )
      {
        ExRectangle rect = new ExRectangle( x, bodyTop, width, bodyBottom - bodyTop );
        if( diagram.valueAt( rowIndex + ys.length - 1, colIndex ) < value )
        {
          int paint = getPaintStyle();
          double unitRatio = (double) dx / ( diagram.viewBounds.width + Math.abs( dx ) );
          double lratio = ( dx >= 0 ? 1 - unitRatio : 1 ) / 2;
          double tailratio = ( dx < 0 ? -1 - unitRatio : -1 ) / 2;
          addSolid( rect, 1, 1, dy < 0, FILL | GRADIENT | ( paint <= 1 ? OUTLINE : 0 )
              | ( paint == 1 ? 0x100000 : 0 ), tailratio, lratio, true, false );
        }
        else
        {
          // hollow: filled with the background (0x80000) and framed in the element's colour
          addSolid( rect, 1, 1, dy < 0, FILL | 0x80000 | OUTLINE, 0, 0, true, false );
          if( is3D() )
          {
            ExPolygon frame = box( x, bodyTop, width, bodyBottom - bodyTop );
            addShape( frame.append( frame.xpoints[ 0 ], frame.ypoints[ 0 ] ), LINE | NOHIT );
          }
          addShape( new ExRectangle( rect ), LINE | NOHIT );
        }
      }
      addShape( dy < 0 ? lower : upper, LINE | NOHIT );
    }
    addShape( box( x, top, width, bottom - top ), 0 );
    super.initialize();
  }

  /** Outline of a box of the element's depth on the rectangle. */
  private ExPolygon box( int x, int y, int width, int height )
  {
    ExPolygon p = new ExRectangle( x, y, width, height ).asPolygon();
    return hull( p.append( p.copy().translated( dx, -dy ) ) );
  }

  public int getElementCount()
  {
    return ys.length;
  }

  public final boolean isDiscreteShape()
  {
    return true;
  }
}
