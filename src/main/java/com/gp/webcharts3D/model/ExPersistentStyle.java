package com.gp.webcharts3D.model;

import com.gp.webcharts3D.awt.ExFont;
import com.gp.webcharts3D.util.ExNumberFormat;
import com.gp.webcharts3D.xml.ExXmlDocument;
import com.gp.webcharts3D.xml.ExXmlElement;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Enumeration;

/**
 * A style whose public (non-static, non-final) fields are kept in XML, one child element per
 * field named after it (tags match in any case): booleans on/off, colours #rrggbb, an int field F
 * by the name in the class's F_ENUM array (digits are read too), other numbers and strings as
 * text, ExNumberFormat and ExFont in their text forms, Point2D.Double as "x,y", nested styles as
 * elements of their own fields. An empty element stands for a null value. Fields of other types
 * are not kept. readXml changes only the fields the XML names, so styles can be layered;
 * writeXml writes only what differs from the parent style (see setParent).
 */
public class ExPersistentStyle {

  private ExPersistentStyle parent;

  /** The style writeXml compares with; null compares with a fresh instance of this class. */
  public void setParent(ExPersistentStyle parent) {
    this.parent = parent;
  }

  public void readXml(ExXmlElement el) {
    if (el == null)
      return;
    for (Enumeration en = el.getElements(); en.hasMoreElements(); ) {
      ExXmlElement child = (ExXmlElement) en.nextElement();
      Field f = field(child.getTagName());
      if (f != null)
        try {
          readField(f, child);
        } catch (IllegalAccessException e) {
          throw new RuntimeException(e.toString());
        }
    }
  }

  public void writeXml(ExXmlDocument doc, ExXmlElement el) {
    writeXml(doc, el, parent != null ? parent : newInstance());
  }

  /** Appends to el the fields that differ from ref, a style of the same class. */
  protected void writeXml(ExXmlDocument doc, ExXmlElement el, ExPersistentStyle ref) {
    Field[] fields = getClass().getFields();
    try {
      for (int i = 0; i < fields.length; i++) {
        Field f = fields[i];
        if (!persistent(f))
          continue;
        Object v = f.get(this), p = f.get(ref);
        if (v instanceof ExPersistentStyle) {
          ExXmlElement child = doc.createXmlElement(f.getName());
          ExPersistentStyle s = (ExPersistentStyle) v;
          s.writeXml(doc, child, p != null ? (ExPersistentStyle) p : s.newInstance());
          if (child.getElements().hasMoreElements())
            el.addChild(child);
        } else if (v == null ? p != null : !v.equals(p)) {
          ExXmlElement child = doc.createXmlElement(f.getName());
          child.setText(toText(f, v));
          el.addChild(child);
        }
      }
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e.toString());
    }
  }

  protected ExPersistentStyle newInstance() {
    try {
      return (ExPersistentStyle) getClass().newInstance();
    } catch (Exception e) {
      throw new RuntimeException(e.toString());
    }
  }

  private static boolean persistent(Field f) {
    Class t = f.getType();
    return (f.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0
        && (t == boolean.class || t == int.class || t == double.class || t == String.class
            || t == Color.class || t == ExFont.class
            || t == ExNumberFormat.class || t == Point2D.Double.class
            || ExPersistentStyle.class.isAssignableFrom(t));
  }

  private Field field(String tag) {
    Field[] fields = getClass().getFields();
    for (int i = 0; i < fields.length; i++)
      if (fields[i].getName().equalsIgnoreCase(tag) && persistent(fields[i]))
        return fields[i];
    return null;
  }

  /** The F_ENUM names of int field f, or null when the class has none. */
  private String[] names(Field f) {
    try {
      return (String[]) getClass().getField(f.getName() + "_ENUM").get(null);
    } catch (Exception e) {
      return null;
    }
  }

  private void readField(Field f, ExXmlElement child) throws IllegalAccessException {
    Class t = f.getType();
    String s = child.getText().trim();
    if (ExPersistentStyle.class.isAssignableFrom(t)) {
      ExPersistentStyle nested = (ExPersistentStyle) f.get(this);
      if (nested == null)
        try {
          f.set(this, nested = (ExPersistentStyle) t.newInstance());
        } catch (InstantiationException e) {
          throw new RuntimeException(e.toString());
        }
      nested.readXml(child);
    } else if (t == boolean.class)
      f.setBoolean(this, s.equalsIgnoreCase("on") || s.equalsIgnoreCase("true"));
    else if (t == int.class) {
      String[] names = names(f);
      for (int i = 0; names != null && i < names.length; i++)
        if (names[i].equalsIgnoreCase(s)) {
          f.setInt(this, i);
          return;
        }
      f.setInt(this, Integer.parseInt(s));
    } else if (t == double.class)
      f.setDouble(this, Double.parseDouble(s));
    else if (t == String.class)
      f.set(this, child.getText());
    else if (s.length() == 0)
      f.set(this, null);
    else if (t == Color.class)
      f.set(this, Color.decode(s));
    else if (t == ExFont.class)
      f.set(this, ExFont.parse(s));
    else if (t == ExNumberFormat.class)
      f.set(this, ExNumberFormat.fromXmlString(s));
    else {
      int comma = s.indexOf(',');
      f.set(this, new Point2D.Double(Double.parseDouble(s.substring(0, comma).trim()),
          Double.parseDouble(s.substring(comma + 1).trim())));
    }
  }

  private String toText(Field f, Object v) {
    if (v == null)
      return "";
    if (v instanceof Boolean)
      return ((Boolean) v).booleanValue() ? "on" : "off";
    if (v instanceof Integer) {
      String[] names = names(f);
      int i = ((Integer) v).intValue();
      return names != null && i >= 0 && i < names.length ? names[i] : v.toString();
    }
    if (v instanceof Double)
      return num(((Double) v).doubleValue());
    if (v instanceof Color)
      return "#" + Integer.toHexString(0x1000000 | ((Color) v).getRGB() & 0xffffff).substring(1);
    if (v instanceof ExNumberFormat)
      return ((ExNumberFormat) v).toXmlString();
    if (v instanceof Point2D.Double)
      return num(((Point2D.Double) v).x) + "," + num(((Point2D.Double) v).y);
    return v.toString();
  }

  private static String num(double d) {
    return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
  }
}
