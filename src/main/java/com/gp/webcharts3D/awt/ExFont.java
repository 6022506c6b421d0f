package com.gp.webcharts3D.awt;

import java.awt.Font;
import java.awt.Toolkit;
import java.io.Serializable;

/**
 * Font description (family, point size, bold, italic) kept in the chart style and edited in
 * place. Its text form is "name,size,style" with style plain, bold, italic or bolditalic, e.g.
 * "Dialog,12,bold"; parse reads it back.
 */
public class ExFont implements Serializable
{
  private String name = "Dialog";

  private int size = 12;

  private boolean bold;

  private boolean italic;

  public ExFont()
  {
  }

  /**
   * Reads "name[,size[,style]]"; a missing size stays 12, the style words bold and italic may
   * appear in any case. A size that is not a number throws NumberFormatException.
   */
  public static ExFont parse( String s )
  {
    ExFont f = new ExFont();
    String[ ] parts = s.split( "," );
    f.name = parts[ 0 ].trim();
    if( parts.length > 1 )
      f.size = Integer.parseInt( parts[ 1 ].trim() );
    if( parts.length > 2 )
    {
      String style = parts[ 2 ].toLowerCase();
      f.bold = style.indexOf( "bold" ) >= 0;
      f.italic = style.indexOf( "italic" ) >= 0;
    }
    return f;
  }

  public String toString()
  {
    String style = bold ? ( italic ? "bolditalic" : "bold" ) : ( italic ? "italic" : "plain" );
    return name + "," + size + "," + style;
  }

  public boolean equals( Object o )
  {
    if( !( o instanceof ExFont ) )
      return false;
    ExFont f = (ExFont) o;
    return name.equals( f.name ) && size == f.size && bold == f.bold && italic == f.italic;
  }

  public int hashCode()
  {
    return toString().hashCode();
  }

  /** The java.awt.Font described. */
  public Font getFont()
  {
    return new Font( name, ( bold ? Font.BOLD : 0 ) | ( italic ? Font.ITALIC : 0 ), size );
  }

  /** The family names that can be chosen (the toolkit's logical fonts). */
  public String[ ] getFontList()
  {
    return Toolkit.getDefaultToolkit().getFontList();
  }

  public String getFontName()
  {
    return name;
  }

  public void setFontName( String name )
  {
    this.name = name;
  }

  public int getFontSize()
  {
    return size;
  }

  public void setFontSize( int size )
  {
    this.size = size;
  }

  public boolean getFontBold()
  {
    return bold;
  }

  public void setFontBold( boolean bold )
  {
    this.bold = bold;
  }

  public boolean getFontItalic()
  {
    return italic;
  }

  public void setFontItalic( boolean italic )
  {
    this.italic = italic;
  }
}
