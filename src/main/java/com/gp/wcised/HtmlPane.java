/*
 * Shows text generated from named templates for the chart being edited. Templates are read from
 * the template.dat resource into a table keyed by section title, the titles fill a Choice, and
 * choosing one rewrites the TextArea. Rewriting expands $(...) placeholders with the chart's XML
 * style or contents, formatted by the chart that DesignXml supplies. The container acts as its own
 * LayoutManager and pins the text area above a bottom strip holding the message label, the copy
 * control and the Choice.
 */
package com.gp.wcised;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.TextArea;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;

public class HtmlPane extends java.awt.Container implements ItemListener,LayoutManager {

  final DesignXml win;
  private TextArea text = new TextArea();
  private Choice choice = new Choice();
  private MultiLineLabel msg = new MultiLineLabel();
  CopyPaste clip = new CopyPaste(text,true,false);
  private static final String[] models = { "Applet", "Server", "JSP" };
  private java.util.Hashtable templates;

  /**
   * Copies source and replaces each "$(" through the next ")" or the end of the text. A leading
   * non-identifier character of the trimmed token is an escape flag, so "$( 'xcnt )" inserts the
   * contents with double quotes turned into single quotes. Unknown tokens are written back as
   * $(token), without the flag or spaces.
   */
  private String process(String source) {
    StringBuffer sb = new StringBuffer();
    StringBuffer cmd = new StringBuffer();
    char flag;
    for (int i=0; i<source.length(); i++) {
      if (source.charAt(i)=='$' && i!=source.length()-1 && source.charAt(i+1)=='(') {
        cmd.setLength(0);
        flag = 0;
        // When this loop ends, i rests on the ")", and the outer increment steps past it.
        for (i+=2; i<source.length() && source.charAt(i)!=')'; i++)
          cmd.append(source.charAt(i));
        String tok = cmd.toString().trim();
        if (tok.length()>0 && !Character.isJavaIdentifierPart(tok.charAt(0))) {
          flag = tok.charAt(0);
          tok = tok.substring(1);
        }
        if (tok.equalsIgnoreCase("xstl"))
            sb.append(escape(getXmlStyle(),flag));
          else if (tok.equalsIgnoreCase("lcnt"))
          sb.append(getLongXmlContents());
        else if (tok.equalsIgnoreCase("xcnt"))
          sb.append(escape(getXmlContents(),flag));
        else
          sb.append("$(").append(tok).append(')');
      } else
        sb.append(source.charAt(i));
    }
    return sb.toString();
  }
  public Dimension minimumLayoutSize(Container parent) {
    return new Dimension(0,0);
  }
  /**
   * Swaps one quote character for the flag's own kind, or URL-encodes for a backslash. Flag 0 and
   * any other character leave the text unchanged.
   */
  private String escape(String v, char c) {
    switch (c) {
      case '"' : return replace(v,'\'',"\"");
      case '\'' : return replace(v,'"',"'");
      case '\\' : return URLEncoder.encode(v);
      default : return v;
    }
  }
  public HtmlPane(DesignXml win) {
    super();
    this.win = win;
    setBackground(Color.lightGray);
    text.setBackground(Color.white);
    setLayout(this);
    add(text);
    add(choice);
    add(msg);
    msg.setVAlign(0);
    add(clip);
    choice.addItemListener(this);
    try {
      // An IOException is ignored. templates is created first, so the choice gets whatever sections
      // were read before the failure.
      readTemplates();
    } catch (IOException e) {
    }
    // Choice order follows the Hashtable's key enumeration, not file order. The text stays empty
    // until an item event arrives.
    Enumeration titles = templates.keys();
    while (titles.hasMoreElements())
      choice.add(titles.nextElement().toString());
  }
  public void itemStateChanged(ItemEvent e) {
    UpdateHtml();
  }
  private Object getSelectedChoiceItem() {
    if (choice.getSelectedIndex()==-1)
      return "";
    return choice.getItem(choice.getSelectedIndex());
  }
  public void setVisible(boolean value) {
    for (int i=0; i<getComponentCount(); i++)
      getComponent(i).setVisible(value);
    super.setVisible(value);
  }

  /**
   * Formats the contents with the false flag and keeps only the middle lines, each followed by a
   * newline. Lines A, B, C give "B\n", and fewer than three lines give "".
   */
  private String getLongXmlContents() {
    try {
      LineNumberReader lr = new LineNumberReader(
        new StringReader(win.getChart().FormatXml(win.getXmlContents(),false)));
      StringWriter sw = new StringWriter();
      if (lr.readLine()==null) return "";
      String line = lr.readLine();
      while(true) {
        String next = lr.readLine();
        if (next==null) 
          return sw.toString();
        sw.write(line);
        sw.write("\n");
        line = next;
      }
    } catch (IOException e) {
      return "";
    }
  }
  private String replace(String source, char c, String val) {
    StringBuffer sb = new StringBuffer();
    for (int i=0; i<source.length(); i++)
      if (source.charAt(i)==c)
        sb.append(val);
      else
        sb.append(source.charAt(i));
    return sb.toString();
  }
	public void removeLayoutComponent(Component comp) {
		// not used
	}

  
  
	/**
	 * Replaces the text only when a template exists for the selected title; otherwise the previous
	 * text stays.
	 */
	public void UpdateHtml() {
		Object template = templates.get(getSelectedChoiceItem());
		if (template!=null)
		  text.setText(process(template.toString()));
	}
	public Dimension preferredLayoutSize(Container parent) {
    return new Dimension(0,0);
  }

  /**
   * Sizes everything from the container's own bounds: the text area takes all but the bottom 44
   * pixels. The Choice sits 2 pixels from the right edge, with the copy control 64 pixels further
   * left.
   */
  public void layoutContainer(Container parent) {
    text.setBounds(0,0,getBounds().width,getBounds().height-44);
    choice.setBounds(getBounds().width-140,getBounds().height-38,138,24);
    clip.setBounds(getBounds().width-204,getBounds().height-40,58,24);
    msg.setBounds(0,getBounds().height-40,getBounds().width-160,44);
  }
  /**
   * Skips empty lines and lines starting with ';'. A '[' line stores the previous section and
   * opens a new title, and its closing ']' is optional. Body lines before the first title are
   * discarded, and a repeated title replaces the earlier section.
   */
  private void readTemplates() throws IOException {
    templates = new Hashtable();
    StringBuffer section = new StringBuffer();
    String title = null;
    LineNumberReader r = new LineNumberReader(
      new StringReader(win.getResourceContents("template.dat")));
    String line;
    while ((line=r.readLine())!=null) {
      if (line.length()!=0 && line.charAt(0)!=';')
        if (line.charAt(0)=='[') {
          if (title!=null)
            templates.put(title,section.toString());
          section.setLength(0);
          if (line.charAt(line.length()-1)==']')
            title = line.substring(1,line.length()-1).trim();
          else 
            title = line.substring(1).trim();
        } else
          section.append(line).append('\n');
    }
    if (title!=null)
      templates.put(title,section.toString());
  }

  private String getXmlContents() {
    return win.getChart().FormatXml(win.getXmlContents(),true);
  }
	public void addLayoutComponent(String name, Component c) {
		// not used
	}

  /**
   * Applies the state to every child as well as to the container itself.
   */
  public void setEnabled(boolean value) {
    for (int i=0; i<getComponentCount(); i++)
      getComponent(i).setEnabled(value);
    super.setEnabled(value);
  }
  private String getXmlStyle() {
    return win.getChart().FormatXml(win.getChart().getXmlStyle(),true);
  }
  
}
