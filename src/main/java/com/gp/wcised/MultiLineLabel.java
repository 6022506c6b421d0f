/*
 * Paints a text string across the component's bounds in the foreground colour through an
 * ExMultiLineStringRenderer; the alignment setters write straight into the renderer's align and
 * valign fields and repaint only while the component is visible.
 */
package com.gp.wcised;

import com.gp.webcharts3D.table.view.ExMultiLineStringRenderer;

public class MultiLineLabel extends java.awt.Component
{
private ExMultiLineStringRenderer renderer=new ExMultiLineStringRenderer();

private String label="";

public void paint(java.awt.Graphics g) 
{
 g.setColor(getForeground());
 if(label!=null) renderer.display(label,g,0,0,getBounds().width-1,getBounds().height-1,false,null);
}

public int getHAlign(){return renderer.align;}
public int getVAlign(){return renderer.valign;}

public void setHAlign(int a)
{
 renderer.align=a;
 if(isVisible()) repaint();
}

public void setVAlign(int a)
{
 renderer.valign=a;
 if(isVisible()) repaint();
}

public String getText(String value) { return label;}

public void setText(String value)
 {
  label=value;
  if(isVisible()) repaint();
 }
}
