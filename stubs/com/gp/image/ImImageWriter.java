/*
 * Stand-in for the optional image encoder that ScrollApplet loads by name (its own encoder is not
 * here). It keeps the three members ScrollApplet calls and hands the work to javax.imageio:
 * PNG by default, JPEG or GIF on request.
 */
package com.gp.image;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import javax.imageio.ImageIO;

public class ImImageWriter {

  private String format = "png";  // the javax.imageio format name
  private String extension = ".png";

  /** Accepts "PNG", "JPEG", "JPG" or "GIF" in any case. */
  public void setImageFormat(String name) {
    if (name.equalsIgnoreCase("png")) {
      format = "png";
      extension = ".png";
    } else if (name.equalsIgnoreCase("jpeg") || name.equalsIgnoreCase("jpg")) {
      format = "jpeg";
      extension = ".jpg";
    } else if (name.equalsIgnoreCase("gif")) {
      format = "gif";
      extension = ".gif";
    } else
      throw new IllegalArgumentException("Unsupported image format: " + name);
  }

  public byte[] getBytes(Image image) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    write(image, out);
    return out.toByteArray();
  }

  /** Writes name (null: "chart") plus the format's extension in the current directory. */
  public void saveAs(Image image, String name) throws IOException {
    File file = new File((name == null ? "chart" : name) + extension).getAbsoluteFile();
    try (OutputStream out = Files.newOutputStream(file.toPath())) {
      write(image, out);
    }
    System.out.println("saved: " + file);
  }

  /** JPEG has no alpha channel, so it gets an RGB copy of the image; PNG keeps the alpha. */
  private void write(Image image, OutputStream out) throws IOException {
    BufferedImage buf = new BufferedImage(image.getWidth(null), image.getHeight(null),
        format.equals("jpeg") ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
    Graphics g = buf.getGraphics();
    g.drawImage(image, 0, 0, null);
    g.dispose();
    if (!ImageIO.write(buf, format, out))
      throw new IOException("No " + format + " writer in javax.imageio");
  }
}
