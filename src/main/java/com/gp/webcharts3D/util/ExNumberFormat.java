package com.gp.webcharts3D.util;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Editable format of axis labels, table cells and input values, done with java.text. Kinds:
 * 0 pattern (a DecimalFormat pattern), 1 currency, 2 percent, 3 number, 4 default (plain Java
 * number text), 5 date (the double is milliseconds since 1970). The locale is the JVM default or
 * an explicit language/country/variant.
 * <p>
 * Date style code: low nibble the date style, high nibble the time style, each 1 LONG, 2 MEDIUM,
 * 3 SHORT, 4 FULL or 0 absent (51 = short date and time). With both absent a date format uses
 * the pattern as a SimpleDateFormat pattern, or the default date style when there is none.
 * <p>
 * Stored in style XML as the text of toXmlString, "type|dateStyle|locale|pattern", where locale
 * is empty for the default locale and otherwise language_country[_variant], and the pattern runs
 * to the end of the text: "3" (number), "5|51" (short date and time), "1||de_DE" (euro
 * currency), "0|||#,##0.00" (pattern).
 */
public class ExNumberFormat implements Serializable, Cloneable {

  private int type;
  private String pattern;
  private int dateStyle = 3;
  private boolean bUseDefaultLocale = true;
  private String language = "", country = "", variant = "";
  /** Built on demand; every setter drops it. */
  private transient Format format;

  public ExNumberFormat(int type) {
    this.type = type;
  }

  public int getType() { return type; }

  public void setType(int type) { this.type = type; format = null; }

  /** Stores a custom pattern; the type stays as it is. */
  public void setPattern(String pattern) { this.pattern = pattern; format = null; }

  /** The pattern in effect: for pattern and date kinds the one that formats; "" for default. */
  public String getPattern() {
    Format f = getFormat();
    if (f instanceof DecimalFormat)
      return ((DecimalFormat)f).toPattern();
    if (f instanceof SimpleDateFormat)
      return ((SimpleDateFormat)f).toPattern();
    return "";
  }

  public int getDateStyle() { return dateStyle; }

  public void setDateStyle(int code) { dateStyle = code; format = null; }

  public boolean getUseDefaultLocale() { return bUseDefaultLocale; }

  public void setUseDefaultLocale(boolean b) { bUseDefaultLocale = b; format = null; }

  public void setLanguage(String code) { language = code; format = null; }

  public void setCountry(String code) { country = code; format = null; }

  public void setVariant(String code) { variant = code; format = null; }

  /** The locale in effect. */
  private Locale getLocale() {
    return bUseDefaultLocale ? Locale.getDefault() : new Locale(language, country, variant);
  }

  // The locale parts in effect, so the designer shows the default locale while it is used.
  public String getLanguage() { return getLocale().getLanguage(); }

  public String getCountry() { return getLocale().getCountry(); }

  private String getVariant() { return getLocale().getVariant(); }

  // {code, display name}, the names spelt as in the lists below.
  public String[] getLanguageDescription() {
    return new String[] { getLanguage(), name(getLanguage(), new Locale(getLanguage()).getDisplayLanguage()) };
  }

  public String[] getCountryDescription() {
    return new String[] { getCountry(), name(getCountry(), new Locale(getLanguage(), getCountry()).getDisplayCountry()) };
  }

  public String[] getVariantDescription() {
    return new String[] { getVariant(), name(getVariant(), getLocale().getDisplayVariant()) };
  }

  private static String name(String code, String display) {
    return display.length() > 0 ? display : code;
  }

  // Lists of the installed locales: result[0] the codes, result[1] their names, sorted by code.
  public String[][] getLanguages() {
    return list(null, null);
  }

  public String[][] getCountriesFor(String language) {
    return list(language, null);
  }

  public String[][] getVariantsFor(String language, String country) {
    return list(language, country);
  }

  /** Languages (lang null), the countries of lang (country null) or the variants of both. */
  private static String[][] list(String lang, String country) {
    TreeMap m = new TreeMap();
    Locale[] all = Locale.getAvailableLocales();
    for (int i = 0; i < all.length; i++) {
      Locale l = all[i];
      if (lang == null)
        m.put(l.getLanguage(), name(l.getLanguage(), new Locale(l.getLanguage()).getDisplayLanguage()));
      else if (!l.getLanguage().equals(lang))
        continue;
      else if (country == null)
        m.put(l.getCountry(), name(l.getCountry(), new Locale(lang, l.getCountry()).getDisplayCountry()));
      else if (l.getCountry().equals(country))
        m.put(l.getVariant(), name(l.getVariant(), new Locale(lang, country, l.getVariant()).getDisplayVariant()));
    }
    m.remove("");
    return new String[][] { (String[])m.keySet().toArray(new String[0]), (String[])m.values().toArray(new String[0]) };
  }

  /** The java.text format of this kind; null for the default kind. */
  private Format getFormat() {
    if (format == null) {
      Locale loc = getLocale();
      switch (type) {
      case 0:
        format = pattern == null ? NumberFormat.getInstance(loc) : new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(loc));
        break;
      case 1: format = NumberFormat.getCurrencyInstance(loc); break;
      case 2: format = NumberFormat.getPercentInstance(loc); break;
      case 3: format = NumberFormat.getNumberInstance(loc); break;
      case 5: format = dateFormat(loc); break;
      }
    }
    return format;
  }

  private DateFormat dateFormat(Locale loc) {
    int d = style(dateStyle & 15), t = style(dateStyle >> 4 & 15);
    if (d < 0 && t < 0)
      return pattern == null ? DateFormat.getDateInstance(DateFormat.DEFAULT, loc) : new SimpleDateFormat(pattern, loc);
    if (t < 0)
      return DateFormat.getDateInstance(d, loc);
    if (d < 0)
      return DateFormat.getTimeInstance(t, loc);
    return DateFormat.getDateTimeInstance(d, t, loc);
  }

  /** DateFormat style of a nibble code; -1 for 0 (absent). */
  private static int style(int code) {
    return code == 0 ? -1 : code == 4 ? DateFormat.FULL : code;
  }

  public String format(double value) {
    Format f = getFormat();
    if (f instanceof DateFormat)
      return f.format(new Date((long)value));
    if (f != null)
      return ((NumberFormat)f).format(value);
    // Default kind: Java's own text, without ".0" on whole numbers.
    return value == Math.rint(value) && Math.abs(value) < 1e15 ? Long.toString((long)value) : Double.toString(value);
  }

  /** The value of text under this format (leading part, as java.text parses); NaN if none. */
  public double parse(String text) {
    if (text == null)
      return Double.NaN;
    text = text.trim();
    Format f = getFormat();
    if (f == null) {
      try {
        return Double.parseDouble(text);
      } catch (NumberFormatException e) {
        return Double.NaN;
      }
    }
    Object o = f.parseObject(text, new ParsePosition(0));
    if (o instanceof Date)
      return ((Date)o).getTime();
    return o == null ? Double.NaN : ((Number)o).doubleValue();
  }

  /** True for a date format that shows no time of day. */
  public boolean isDateOnly() {
    return type == 5 && !getPattern().replaceAll("'[^']*'", "").matches(".*[HhKkmsSa].*");
  }

  /** A java.text.NumberFormat doing this format; date and default kinds are wrapped in one. */
  public NumberFormat getFormatInstance() {
    Format f = getFormat();
    if (f instanceof NumberFormat)
      return (NumberFormat)f;
    return new NumberFormat() {
      public StringBuffer format(double v, StringBuffer sb, FieldPosition pos) {
        return sb.append(ExNumberFormat.this.format(v));
      }
      public StringBuffer format(long v, StringBuffer sb, FieldPosition pos) {
        return format((double)v, sb, pos);
      }
      public Number parse(String text, ParsePosition pos) {
        double v = ExNumberFormat.this.parse(text.substring(pos.getIndex()));
        if (Double.isNaN(v))
          return null;
        pos.setIndex(text.length());
        return new Double(v);
      }
    };
  }

  /**
   * The text form stored in style XML (see the class comment). Parts that do not take effect
   * (date style outside dates, pattern outside pattern kinds) are left empty and trailing empty
   * parts dropped, so equal formats give equal text.
   */
  public String toXmlString() {
    String[] p = { String.valueOf(type), type == 5 ? String.valueOf(dateStyle) : "",
        bUseDefaultLocale ? "" : language + "_" + country + (variant.length() > 0 ? "_" + variant : ""),
        pattern != null && (type == 0 || type == 5 && dateStyle == 0) ? pattern : "" };
    int n = p.length;
    while (n > 1 && p[n - 1].length() == 0)
      n--;
    StringBuffer sb = new StringBuffer(p[0]);
    for (int i = 1; i < n; i++)
      sb.append('|').append(p[i]);
    return sb.toString();
  }

  /** Reads the text of toXmlString; a bad type or date style throws NumberFormatException. */
  public static ExNumberFormat fromXmlString(String text) {
    String[] p = text.trim().split("\\|", 4);
    ExNumberFormat f = new ExNumberFormat(Integer.parseInt(p[0].trim()));
    if (p.length > 1 && p[1].trim().length() > 0)
      f.dateStyle = Integer.parseInt(p[1].trim());
    if (p.length > 2 && p[2].length() > 0) {
      String[] l = p[2].split("_", 3);
      f.bUseDefaultLocale = false;
      f.language = l[0];
      f.country = l.length > 1 ? l[1] : "";
      f.variant = l.length > 2 ? l[2] : "";
    }
    if (p.length > 3 && p[3].length() > 0)
      f.pattern = p[3];
    return f;
  }

  public boolean equals(Object o) {
    return o instanceof ExNumberFormat && toXmlString().equals(((ExNumberFormat)o).toXmlString());
  }

  public int hashCode() {
    return toXmlString().hashCode();
  }

  /** An independent copy, for styles that must not share one format object. */
  public Object clone() {
    try {
      ExNumberFormat f = (ExNumberFormat)super.clone();
      f.format = null;
      return f;
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.toString());
    }
  }
}
