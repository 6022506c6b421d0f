package com.gp.webcharts3D.util;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;

import org.junit.Test;

public class ExTextDrawingTest {

  private static final Font FONT = new Font("Monospaced", Font.PLAIN, 12);

  /** True when the image has an opaque pixel in x0 <= x < x1, y0 <= y < y1. */
  private static boolean ink(Image img, int x0, int y0, int x1, int y1) throws InterruptedException {
    int w = img.getWidth(null), h = img.getHeight(null);
    int[] px = new int[w * h];
    assertTrue(new PixelGrabber(img, 0, 0, w, h, px, 0, w).grabPixels());
    for (int y = Math.max(0, y0); y < Math.min(h, y1); y++)
      for (int x = Math.max(0, x0); x < Math.min(w, x1); x++)
        if ((px[y * w + x] >>> 24) != 0)
          return true;
    return false;
  }

  @Test
  public void measuresAndRounds() {
    FontMetrics fm = new Canvas().getFontMetrics(FONT);
    int w = fm.stringWidth("abc"), h = fm.getHeight();
    assertEquals(0, ExStringMeasure.stringWidth(fm, null));
    assertEquals(w, ExStringMeasure.stringWidth(fm, "a\nabc", true));
    assertEquals(2 * h, ExStringMeasure.stringHeight(fm, "a\nabc", true));
    assertEquals(h, ExStringMeasure.stringHeight(fm, "a\nabc", false));
    assertEquals(w, ExStringMeasure.maxWidth(fm, new String[] { "a", null, "abc" }, false));
    assertEquals(2 * h, ExStringMeasure.maxHeight(fm, new String[] { "a", "b\nc" }, true));
    // Rounded to the power of ten not above the precision, without floating noise.
    assertEquals("0.3", String.valueOf(ExStringMeasure.ROUND(0.1 * 3, 0.5)));
    assertEquals(1200.0, ExStringMeasure.ROUND(1234.5, 250), 0);
    assertEquals(22.5, ExStringMeasure.ROUND(22.5, 0), 0);   // no range: value kept
  }

  /** ScrollApplet's error message: newline breaks and wrapping at blanks within the width. */
  @Test
  public void drawStringWrapsToTheWidth() throws InterruptedException {
    BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
    Graphics g = img.getGraphics();
    g.setFont(FONT);
    g.setColor(Color.black);
    FontMetrics fm = g.getFontMetrics();
    int width = fm.stringWidth("aaaa bb");
    ExStringMeasure.DrawString(g, "aaaa bbbb\ncc", 0, fm.getAscent(), width);
    int h = fm.getHeight(), wa = fm.stringWidth("aaaa");
    // "aaaa" / "bbbb" / "cc": the second word goes whole onto the next line.
    assertTrue(ink(img, 0, 0, wa, h) && ink(img, 0, h, wa, 2 * h) && ink(img, 0, 2 * h, wa, 3 * h));
    assertFalse(ink(img, wa, 0, 200, 3 * h) || ink(img, 0, 3 * h, 200, 100));
  }

  /** Vertical labels read upwards: the text starts at the bottom of the turned image. */
  @Test
  public void rotatedImagesTurnTheText() throws InterruptedException {
    Canvas c = new Canvas();
    c.setFont(FONT);
    c.setForeground(Color.black);
    ExRotateFilter rotator = new ExRotateFilter(new Canvas());
    FontMetrics fm = c.getFontMetrics(FONT);

    Image img = rotator.buildRotatedImage(c, "I     ", FONT, false);
    assertEquals(fm.getHeight(), img.getWidth(null));
    assertEquals(fm.stringWidth("I     "), img.getHeight(null));
    int len = img.getHeight(null), iw = fm.charWidth('I');
    assertTrue(ink(img, 0, len - iw, 99, len));
    assertFalse(ink(img, 0, 0, 99, len - iw - 1));

    // Two labels side by side: label k starts at x = k * width / 2, each ends at the top.
    int lh = fm.getHeight(), xw = fm.charWidth('x');
    img = rotator.buildRotatedImage(c, new String[] { "x", "x" }, 4 * lh, 50, false);
    assertEquals(4 * lh, img.getWidth(null));
    assertEquals(50, img.getHeight(null));
    assertTrue(ink(img, 0, 0, lh, xw) && ink(img, 2 * lh, 0, 3 * lh, xw));
    assertFalse(ink(img, lh, 0, 2 * lh, 50) || ink(img, 3 * lh, 0, 4 * lh, 50) || ink(img, 0, xw + 1, 99, 50));

    String[] labels = { "100", "200", "300" };
    int need = 3 * fm.stringWidth("300");
    assertFalse(ExRotateFilter.isLabelRotated(fm, labels, need));
    assertTrue(ExRotateFilter.isLabelRotated(fm, labels, need - 1));
  }
}
