package com.gp.webcharts3D.xml;

import java.util.Enumeration;
import java.util.Vector;

/**
 * One element of the chart XML dialect: a tag (case as written), attributes in the order they were
 * set (names looked up case-insensitively), trimmed text and child elements.
 */
public class ExXmlElement {

  private String tagName;
  private Vector attrNames = new Vector();
  private Vector attrValues = new Vector();
  private Vector children = new Vector();
  private String text = "";

  ExXmlElement(String tagName) {
    this.tagName = tagName;
  }

  public String getTagName() {
    return tagName;
  }

  /** The value of the named attribute (any case), "" for an empty one, null when absent. */
  public String getAttribute(String name) {
    int i = indexOf(name);
    return i < 0 ? null : (String) attrValues.elementAt(i);
  }

  /** Sets the attribute, replacing one whose name differs only in case. */
  public void setAttribute(String name, String value) {
    int i = indexOf(name);
    if (i < 0) {
      attrNames.addElement(name);
      attrValues.addElement(value);
    } else {
      attrNames.setElementAt(name, i);
      attrValues.setElementAt(value, i);
    }
  }

  /** The attribute names in the order they were set. */
  public Enumeration getAttributeNames() {
    return attrNames.elements();
  }

  private int indexOf(String name) {
    for (int i = 0; i < attrNames.size(); i++)
      if (((String) attrNames.elementAt(i)).equalsIgnoreCase(name))
        return i;
    return -1;
  }

  /** The element's text, "" when it has none. */
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text == null ? "" : text;
  }

  /** The child elements in document order. */
  public Enumeration getElements() {
    return children.elements();
  }

  /** Appends child and returns it. */
  public ExXmlElement addChild(ExXmlElement child) {
    children.addElement(child);
    return child;
  }

  /** This element and its subtree, one element a line. */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    write(sb, false, "");
    return sb.toString();
  }

  /**
   * Writes the subtree; compact puts it all on one line, otherwise an element with children has its
   * start tag, text, each child and its "</>" on lines of their own, indented by depth.
   */
  void write(StringBuffer sb, boolean compact, String indent) {
    sb.append('<').append(tagName);
    for (int i = 0; i < attrNames.size(); i++) {
      String value = (String) attrValues.elementAt(i);
      char quote = value.indexOf('\'') < 0 ? '\'' : '"';
      sb.append(' ').append(attrNames.elementAt(i)).append('=').append(quote);
      escape(sb, value, quote);
      sb.append(quote);
    }
    if (children.isEmpty() && text.length() == 0) {
      sb.append("/>");
      return;
    }
    sb.append('>');
    String inner = indent + "  ";
    if (text.length() > 0) {
      if (!compact && !children.isEmpty())
        sb.append('\n').append(inner);
      escape(sb, text, (char) 0);
    }
    for (int i = 0; i < children.size(); i++) {
      if (!compact)
        sb.append('\n').append(inner);
      ((ExXmlElement) children.elementAt(i)).write(sb, compact, inner);
    }
    if (!compact && !children.isEmpty())
      sb.append('\n').append(indent);
    sb.append("</>");
  }

  // & < > always, the quote character only inside a value quoted with it.
  private static void escape(StringBuffer sb, String s, char quote) {
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '&') sb.append("&amp;");
      else if (c == '<') sb.append("&lt;");
      else if (c == '>') sb.append("&gt;");
      else if (c == '"' && quote == '"') sb.append("&quot;");
      else sb.append(c);
    }
  }
}
