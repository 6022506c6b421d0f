package com.gp.webcharts3D.xml;

/**
 * A document of the chart XML dialect: one root element. The parser reads elements closed by
 * "</>", "</NAME>" (any case) or "/>", attribute values in single or double quotes, names of
 * letters, digits and _ : - . (a digit may come first), trimmed text with the entities
 * &lt; &gt; &amp; &quot; &apos; and &#n;, and skips a leading "<?xml ...?>" and comments.
 * A syntax error throws a RuntimeException telling what was expected and where.
 */
public class ExXmlDocument {

  private ExXmlElement root;
  private String src;   // text being parsed
  private int pos;      // parse position in src

  public ExXmlDocument() {
  }

  public ExXmlDocument(String xml) {
    parse(xml);
  }

  public ExXmlElement getRoot() {
    return root;
  }

  public void setRoot(ExXmlElement root) {
    this.root = root;
  }

  public ExXmlElement createXmlElement(String tagName) {
    return new ExXmlElement(tagName);
  }

  /** The document one element a line (see toString(boolean)). */
  public String toString() {
    return toString(false);
  }

  /**
   * compact true gives the whole document on one line; false gives the root's start tag alone on
   * the first line, each child on lines of its own, and the root's "</>" alone on the last line.
   */
  public String toString(boolean compact) {
    if (root == null)
      return "";
    StringBuffer sb = new StringBuffer();
    root.write(sb, compact, "");
    return sb.toString();
  }

  /** Parses xml and makes its element the root. */
  public void parse(String xml) {
    src = xml;
    pos = 0;
    try {
      skipMisc();
      ExXmlElement el = readElement();
      skipMisc();
      if (pos < src.length())
        fail("end of text");
      root = el;
    } finally {
      src = null;
    }
  }

  private ExXmlElement readElement() {
    expect("<");
    ExXmlElement el = createXmlElement(readName("a tag name"));
    while (true) {
      skipSpace();
      if (src.startsWith("/>", pos)) {
        pos += 2;
        return el;
      }
      if (src.startsWith(">", pos)) {
        pos++;
        break;
      }
      String name = readName("an attribute name, '>' or '/>'");
      skipSpace();
      expect("=");
      skipSpace();
      char quote = pos < src.length() ? src.charAt(pos) : 0;
      if (quote != '\'' && quote != '"')
        fail("a quoted value");
      int end = src.indexOf(quote, pos + 1);
      if (end < 0)
        fail("a value closed by " + quote);
      el.setAttribute(name, decode(src.substring(pos + 1, end)));
      pos = end + 1;
    }
    String close = "'</>' or '</" + el.getTagName() + ">'";
    StringBuffer text = new StringBuffer();
    while (true) {
      int lt = src.indexOf('<', pos);
      if (lt < 0) {
        pos = src.length();
        fail(close);
      }
      text.append(src, pos, lt);
      pos = lt;
      if (src.startsWith("</", pos)) {
        pos += 2;
        if (!src.startsWith(">", pos)) {
          int start = pos - 2;
          if (!readName(close).equalsIgnoreCase(el.getTagName())) {
            pos = start;
            fail(close);
          }
          skipSpace();
        }
        expect(">");
        break;
      }
      if (!skipComment())
        el.addChild(readElement());
    }
    el.setText(decode(text.toString()).trim());
    return el;
  }

  private String readName(String what) {
    int start = pos;
    while (pos < src.length()) {
      char c = src.charAt(pos);
      if (!Character.isLetterOrDigit(c) && c != '_' && c != ':' && c != '-' && c != '.')
        break;
      pos++;
    }
    if (pos == start)
      fail(what);
    return src.substring(start, pos);
  }

  private void expect(String s) {
    if (!src.startsWith(s, pos))
      fail("'" + s + "'");
    pos += s.length();
  }

  private void skipSpace() {
    while (pos < src.length() && Character.isWhitespace(src.charAt(pos)))
      pos++;
  }

  // Skips white space, comments and <?...?> declarations.
  private void skipMisc() {
    do
      skipSpace();
    while (skipComment());
  }

  // Skips one comment or <?...?> declaration at pos; false when there is none.
  private boolean skipComment() {
    String end = src.startsWith("<!--", pos) ? "-->" : src.startsWith("<?", pos) ? "?>" : null;
    if (end == null)
      return false;
    int i = src.indexOf(end, pos + 2);
    if (i < 0) {
      pos = src.length();
      fail("'" + end + "'");
    }
    pos = i + end.length();
    return true;
  }

  private void fail(String expected) {
    int line = 1, lineStart = 0;
    for (int i = 0; i < pos; i++)
      if (src.charAt(i) == '\n') {
        line++;
        lineStart = i + 1;
      }
    String found = pos < src.length() ? "'" + src.charAt(pos) + "'" : "end of text";
    throw new RuntimeException("expected " + expected + " but found " + found
        + " at line " + line + ", position " + (pos - lineStart + 1));
  }

  // Replaces the known entities; an '&' that starts none of them stays as it is.
  private static String decode(String s) {
    if (s.indexOf('&') < 0)
      return s;
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      int semi = c == '&' ? s.indexOf(';', i) : -1;
      String ent = semi > i && semi - i < 10 ? s.substring(i + 1, semi) : "";
      String rep = null;
      if (ent.equals("lt")) rep = "<";
      else if (ent.equals("gt")) rep = ">";
      else if (ent.equals("amp")) rep = "&";
      else if (ent.equals("quot")) rep = "\"";
      else if (ent.equals("apos")) rep = "'";
      else if (ent.startsWith("#")) {
        try {
          rep = new String(Character.toChars(ent.startsWith("#x") ? Integer.parseInt(ent.substring(2), 16)
              : Integer.parseInt(ent.substring(1))));
        } catch (IllegalArgumentException e) {
          rep = null;
        }
      }
      if (rep == null) {
        sb.append(c);
      } else {
        sb.append(rep);
        i = semi;
      }
    }
    return sb.toString();
  }
}
