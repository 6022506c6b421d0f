package com.gp.webcharts3D.awt;

import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Arc of the ellipse inscribed in bounds, from start sweeping angle (the caller's angle unit).
 */
public class ExArc implements Serializable
{
  public Rectangle bounds;

  public double start;

  public double angle;

  public ExArc( Rectangle bounds, double start, double angle )
  {
    this.bounds = bounds;
    this.start = start;
    this.angle = angle;
  }
}
