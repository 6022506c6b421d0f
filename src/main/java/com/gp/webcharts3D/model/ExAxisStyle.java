/*
 * Holds one axis's settings as public fields: group or numeric scale, scale type, visibility,
 * fixed range, label count, number format, decoration and title. Each _ENUM array lists the
 * constant names in value order, so a constant's value indexes its name.
 */
package com.gp.webcharts3D.model;

import com.gp.webcharts3D.util.ExNumberFormat;

public class ExAxisStyle extends ExPersistentStyle {
  
  // MODEL
  public static final int AXIS_GROUP = 0;
  public static final int AXIS_SCALE = 1;
  public int axisType;
  public static final String[] axisType_ENUM = {"AXIS_GROUP","AXIS_SCALE"};
  public static final int SCALE_NORMAL = 0;
  public static final int SCALE_LOG_AR = 1;
  public static final int SCALE_LOG_GM = 2;
  public int scaleType = SCALE_NORMAL;
  public static final String[] scaleType_ENUM = {"SCALE_NORMAL","SCALE_LOG_AR","SCALE_LOG_GM"};
  public boolean bMultiLineLabel = false;

  // VIEW
  public boolean bIsVisible = true;

  // CONTROL
  public boolean bIsAbsolute = true;
  public double scaleMin = 0;
  public double scaleMax = 0;
  public int labelCount = 10;
  public double base = 10;

  // FORMAT
  public ExNumberFormat labelFormat = new ExNumberFormat(3);
  public int axisDecoration = LF_DEFAULT;
  public static final int LF_DEFAULT = 0;
  public static final int LF_CIRCLES = 1;
  public static final String[] axisDecoration_ENUM = {"LF_DEFAULT","LF_CIRCLES"};
  public String title = new String();
  
  public ExAxisStyle(int aType) { axisType = aType; }
  public ExAxisStyle() { ; }
  /**
   * Without an absolute range these return the opposite extremes, -Double.MAX_VALUE for max and
   * Double.MAX_VALUE for min, which any finite value passes.
   */
  public double max() { return bIsAbsolute ? scaleMax : -Double.MAX_VALUE; }
  public double min() { return bIsAbsolute ? scaleMin : Double.MAX_VALUE; }
  
}
