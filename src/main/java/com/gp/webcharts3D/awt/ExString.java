package com.gp.webcharts3D.awt;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Text anchored at (x,y) in the Graphics' current font. hAlign 0, 1, 2 puts the anchor at the
 * left, centre or right of the text, vAlign 0, 1, 2 at its top, middle or bottom. The text box is
 * known once the text has been filled; hit tests and the image map use it.
 */
public class ExString implements ExShape, Serializable
{
  public String text;

  public int x;

  public int y;

  public int hAlign;

  public int vAlign;

  /** Box of the text as last drawn, null before. */
  private Rectangle box;

  public ExString( String text, int x, int y, int hAlign, int vAlign )
  {
    this.text = text;
    this.x = x;
    this.y = y;
    this.hAlign = hAlign;
    this.vAlign = vAlign;
  }

  /** Draws the text in the current colour and remembers its box. */
  public void fill( Graphics g )
  {
    FontMetrics fm = g.getFontMetrics();
    int w = fm.stringWidth( text ), h = fm.getAscent() + fm.getDescent();
    box = new Rectangle( x - hAlign * w / 2, y - vAlign * h / 2, w, h );
    g.drawString( text, box.x, box.y + fm.getAscent() );
  }

  /** Text has no relief. */
  public void fill3D( Graphics g )
  {
    fill( g );
  }

  /** Text has no outline; fill draws it. */
  public void draw( Graphics g )
  {
  }

  /** Corners of the text box, or only the anchor before the text was drawn. */
  public ExPolygon asPolygon()
  {
    return box == null ? new ExPolygon().append( x, y )
        : new ExRectangle( box ).asPolygon();
  }

  public boolean contains( int px, int py )
  {
    return box != null && box.contains( px, py );
  }

  public boolean onborder( int px, int py )
  {
    return box != null && new ExRectangle( box ).onborder( px, py );
  }

  /** An undrawn text opens no area, and the following close adds none. */
  public void imap_open( ExImageMap map )
  {
    if( box != null )
      map.open( "rect" );
  }

  public void imap_append( ExImageMap map )
  {
    if( box != null )
      map.append( box.x, box.y, box.width, box.height );
  }

  /** Swaps the anchor's x and y; the text itself stays horizontal. */
  public void rotate()
  {
    int t = x;
    x = y;
    y = t;
    box = null;
  }
}
