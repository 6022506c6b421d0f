package com.gp.webcharts3D.table.view;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

/**
 * Text in several lines: broken at newlines and wrapped at blanks to the width, the block placed
 * in the box by align (0 left, 1 right, 2 centre) and valign (0 top, 1 bottom, 2 centre).
 */
public class ExMultiLineStringRenderer extends ExStringRenderer
{
  public int align = 0;

  public int valign = 2;

  public void display(Object value, Graphics g, int x, int y, int width, int height,
                      boolean bIsSelected, Object context)
  {
    FontMetrics fm = g.getFontMetrics();
    Vector lines = wrap(getText(value), fm, width - 2 * PAD);
    int th = lines.size() * fm.getHeight();
    int ty = valign == 0 ? y + PAD : valign == 1 ? y + height - PAD - th : y + (height - th) / 2;
    for (int i = 0; i < lines.size(); i++, ty += fm.getHeight())
    {
      String s = (String)lines.elementAt(i);
      int w = fm.stringWidth(s);
      int tx = align == 0 ? x + PAD : align == 1 ? x + width - PAD - w : x + (width - w) / 2;
      g.drawString(s, tx, ty + fm.getAscent());
    }
  }

  public Dimension preferredSize(Object value, FontMetrics fm)
  {
    Vector lines = wrap(getText(value), fm, Integer.MAX_VALUE);
    int w = 0;
    for (int i = 0; i < lines.size(); i++)
      w = Math.max(w, fm.stringWidth((String)lines.elementAt(i)));
    return new Dimension(w + 2 * PAD, lines.size() * fm.getHeight() + 2 * PAD);
  }

  /** The lines of text: its own lines, each cut at the last blank that fits width (or mid-word). */
  private static Vector wrap(String text, FontMetrics fm, int width)
  {
    Vector v = new Vector();
    String[] l = text.replace("\r", "").replace("\t", "    ").split("\n", -1);
    for (int i = 0; i < l.length; i++)
    {
      String s = l[i];
      do
      {
        int n = 0, w = 0;
        while (n < s.length() && (w += fm.charWidth(s.charAt(n))) <= width)
          n++;
        if (n < s.length())
        {
          int blank = s.lastIndexOf(' ', n);
          n = blank > 0 ? blank : Math.max(n, 1);
        }
        v.addElement(s.substring(0, n));
        s = s.substring(n).trim();
      } while (s.length() > 0);
    }
    return v;
  }
}
