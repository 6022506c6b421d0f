package com.gp.webcharts3D.awt;

/**
 * Drawing operations a non-AWT Graphics back end offers beyond java.awt.Graphics; callers test
 * for it with instanceof and otherwise fall back to AWT.
 */
public interface ExGraphicsInterface
{
  /**
   * Draws s turned 90 degrees, reading upward, with the top-left of the turned box at (x,y);
   * multiLine breaks the text at its line ends.
   */
  public void drawStringV( String s, int x, int y, boolean multiLine );
}
