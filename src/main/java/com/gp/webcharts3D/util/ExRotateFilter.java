package com.gp.webcharts3D.util;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;

/**
 * Draws text turned 90 degrees (reading upwards): the text is drawn level into a transparent
 * off-screen image, which this filter turns counter-clockwise while the owner component builds
 * the final image. One instance serves an applet; each filtered image gets its own clone.
 */
public class ExRotateFilter extends ImageFilter {

  private final Component owner;
  // Pixels of the level source image, collected until imageComplete.
  private int srcWidth, srcHeight;
  private int[] raster;

  public ExRotateFilter(Component owner) {
    this.owner = owner;
  }

  /** True when the labels side by side, each as wide as the widest, do not fit into width. */
  public static boolean isLabelRotated(FontMetrics fm, String[] labels, int width) {
    return ExStringMeasure.maxWidth(fm, labels, false) * labels.length > width;
  }

  /**
   * An image of width x height in c's font and foreground colour holding the labels turned 90
   * degrees, label k starting at x = k * width / labels.length, each ending at the top edge.
   */
  public Image buildRotatedImage(Component c, String[] labels, int width, int height, boolean multiLine) {
    BufferedImage level = new BufferedImage(Math.max(1, height), Math.max(1, width), BufferedImage.TYPE_INT_ARGB);
    Graphics g = level.getGraphics();
    g.setFont(c.getFont());
    g.setColor(c.getForeground());
    for (int k = 0; k < labels.length; k++)
      drawLevel(g, labels[k], level.getWidth(), k * width / labels.length, multiLine);
    g.dispose();
    return rotate(level);
  }

  /** The text alone turned 90 degrees, in font and c's foreground colour, sized to fit it. */
  public Image buildRotatedImage(Component c, String text, Font font, boolean multiLine) {
    FontMetrics fm = c.getFontMetrics(font);
    BufferedImage level = new BufferedImage(Math.max(1, ExStringMeasure.stringWidth(fm, text, multiLine)),
        Math.max(1, ExStringMeasure.stringHeight(fm, text, multiLine)), BufferedImage.TYPE_INT_ARGB);
    Graphics g = level.getGraphics();
    g.setFont(font);
    g.setColor(c.getForeground());
    drawLevel(g, text, level.getWidth(), 0, multiLine);
    g.dispose();
    return rotate(level);
  }

  /** Draws the lines of s right-aligned at right, the first line's top at top. */
  private static void drawLevel(Graphics g, String s, int right, int top, boolean multiLine) {
    FontMetrics fm = g.getFontMetrics();
    String[] l = ExStringMeasure.lines(s, multiLine);
    for (int i = 0; i < l.length; i++)
      g.drawString(l[i], right - fm.stringWidth(l[i]), top + i * fm.getHeight() + fm.getAscent());
  }

  private Image rotate(BufferedImage level) {
    return owner.createImage(new FilteredImageSource(level.getSource(), this));
  }

  // ImageFilter part: collects the source pixels as default RGB and sends them on turned.

  public void setDimensions(int width, int height) {
    srcWidth = width;
    srcHeight = height;
    raster = new int[width * height];
    consumer.setDimensions(height, width);
  }

  public void setColorModel(ColorModel model) {
    consumer.setColorModel(ColorModel.getRGBdefault());
  }

  public void setHints(int hints) {
    consumer.setHints(TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS | (hints & SINGLEFRAME));
  }

  public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scansize) {
    for (int j = 0; j < h; j++)
      for (int i = 0; i < w; i++)
        raster[(y + j) * srcWidth + x + i] = model.getRGB(pixels[off + j * scansize + i] & 0xff);
  }

  public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scansize) {
    for (int j = 0; j < h; j++)
      for (int i = 0; i < w; i++)
        raster[(y + j) * srcWidth + x + i] = model.getRGB(pixels[off + j * scansize + i]);
  }

  public void imageComplete(int status) {
    if (status != IMAGEERROR && status != IMAGEABORTED) {
      // Counter-clockwise: source (x, y) goes to (y, srcWidth - 1 - x).
      int[] turned = new int[raster.length];
      for (int y = 0; y < srcHeight; y++)
        for (int x = 0; x < srcWidth; x++)
          turned[(srcWidth - 1 - x) * srcHeight + y] = raster[y * srcWidth + x];
      consumer.setPixels(0, 0, srcHeight, srcWidth, ColorModel.getRGBdefault(), turned, 0, srcHeight);
    }
    consumer.imageComplete(status);
  }
}
