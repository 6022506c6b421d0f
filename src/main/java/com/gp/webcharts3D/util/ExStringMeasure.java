package com.gp.webcharts3D.util;

import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Static text measuring and drawing helpers. Multi-line text breaks at '\n'; a null string
 * measures as an empty one.
 */
public class ExStringMeasure {

  private ExStringMeasure() {
  }

  /** The lines of s: split at newlines when multiLine, otherwise s itself. */
  static String[] lines(String s, boolean multiLine) {
    if (s == null)
      return new String[] { "" };
    return multiLine ? s.replace("\r", "").split("\n", -1) : new String[] { s };
  }

  public static int stringWidth(FontMetrics fm, String s) {
    return s == null ? 0 : fm.stringWidth(s);
  }

  /** Width of s; when multiLine, of its widest line. */
  public static int stringWidth(FontMetrics fm, String s, boolean multiLine) {
    int w = 0;
    String[] l = lines(s, multiLine);
    for (int i = 0; i < l.length; i++)
      w = Math.max(w, fm.stringWidth(l[i]));
    return w;
  }

  /** One line height, or line count times line height when multiLine. */
  public static int stringHeight(FontMetrics fm, String s, boolean multiLine) {
    return lines(s, multiLine).length * fm.getHeight();
  }

  public static int maxWidth(FontMetrics fm, String[] labels, boolean multiLine) {
    int w = 0;
    for (int i = 0; i < labels.length; i++)
      w = Math.max(w, stringWidth(fm, labels[i], multiLine));
    return w;
  }

  public static int maxHeight(FontMetrics fm, String[] labels, boolean multiLine) {
    int h = 0;
    for (int i = 0; i < labels.length; i++)
      h = Math.max(h, stringHeight(fm, labels[i], multiLine));
    return h;
  }

  /**
   * Rounds value to the power of ten not above precision (e.g. one pixel's worth of value), so
   * labels show no floating noise. A precision that is not a positive finite number leaves value
   * as it is.
   */
  public static double ROUND(double value, double precision) {
    if (!(precision > 0) || Double.isInfinite(precision))
      return value;
    int e = (int)Math.floor(Math.log10(precision));
    // Dividing by an exact power of ten keeps 0.3 from turning into 0.30000000000000004.
    if (e < 0) {
      double f = Math.pow(10, -e);
      return Math.floor(value * f + 0.5) / f;
    }
    double f = Math.pow(10, e);
    return Math.floor(value / f + 0.5) * f;
  }

  /**
   * Draws text from baseline y down, one line per newline, wrapping lines wider than width at the
   * last blank (or, for a longer word, at the last character that fits). Tabs become spaces.
   */
  public static void DrawString(Graphics g, String text, int x, int y, int width) {
    FontMetrics fm = g.getFontMetrics();
    String[] l = lines(text.replace("\t", "    "), true);
    for (int i = 0; i < l.length; i++) {
      String s = l[i];
      do {
        int n = 0, w = 0;
        while (n < s.length() && (w += fm.charWidth(s.charAt(n))) <= width)
          n++;
        if (n < s.length()) {
          int blank = s.lastIndexOf(' ', n);
          n = blank > 0 ? blank : Math.max(n, 1);
        }
        g.drawString(s.substring(0, n), x, y);
        y += fm.getHeight();
        s = s.substring(n).trim();
      } while (s.length() > 0);
    }
  }
}
