package com.gp.webcharts3D.model;

import java.awt.Color;

/**
 * The style of one series (row) of a chart, kept by ExChartStyle.getStyleAt. -1 and null mean
 * "as the chart-wide setting".
 */
public class ExElementStyle extends ExPersistentStyle {

  /** Series colour; null takes the chart's palette colour. */
  public Color foreColor = null;
  /** Shape code as ExChartStyle.shapeStyle; -1 takes the chart's. */
  public int shapeStyle = -1;
  /** Marker by the names below (the designer's); -1 takes the chart's choice. */
  public int markerStyle = -1;
  public static final String[] markerStyle_ENUM = {"RECTANGLE", "TRIANGLE", "ROMB", "CIRCLE",
      "LETTERX", "MCROSS", "SNOW", "RCROSS", "NONE"};
  /** The series starts a new group of rows in combination charts. */
  public boolean bForceBreak = false;
  /** The series is scaled on the secondary y axis. */
  public boolean bSecondYAxis = false;
}
