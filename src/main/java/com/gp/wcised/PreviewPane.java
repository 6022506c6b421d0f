/*
 * Builds a chart worker from the owning DesignXml and loads a sample stacked bar diagram with
 * blank column, row and value titles. The chart sits above a strip holding arrow buttons and a
 * Reset button. Every button event ends in a chart Refresh, so each style change shows at once.
 */
package com.gp.wcised;

import com.gp.webcharts3D.ChartApplet;

import java.awt.event.ActionListener;

/**
 * Sample stacked bar chart preview. Arrow buttons nudge the chart's zExtent, and Reset restores
 * the default style. A Panel, not a lightweight Container: AWT's heavyweight/lightweight mixing
 * left the other tabs blank after the chart was replaced while shown.
 */
public class PreviewPane extends java.awt.Panel implements ActionListener
{

private ArrowButton bUP=new ArrowButton(0),
                    bDN=new ArrowButton(1),
                    bLF=new ArrowButton(2),
                    bRT=new ArrowButton(3);
private ArrowButton arrows[]={bUP,bDN,bLF,bRT};
private DesignXml win;
private java.awt.Button resetButton=new java.awt.Button("Reset");
private final ChartApplet applet;

public PreviewPane(DesignXml w)
{
 win=w;
 applet=w.newWorker();
 applet.UseSampleDiagram();
 applet.setXmlStyle("<CHART class='BAR CHART'><yAxis><title>Net asset value</></><xAxis><title>Currency</></><placeStyle>PLS_STACKED</><bIs3D>off</><bIsXGridVisible>off</><background>#f3f8f6</></>");
 applet.UseSampleContents();
 applet.getDiagram().getContents().setColTitle("");
 applet.getDiagram().getContents().setRowTitle("");
 applet.getDiagram().getContents().setValTitle("");

 for(int i=0;i<arrows.length;i++)
 {
  arrows[i].addActionListener(this);
  add(arrows[i]);
 }
 resetButton.addActionListener(this);
 add(resetButton);
 add(applet);
}

public ChartApplet getApplet(){return applet;}

public void actionPerformed(java.awt.event.ActionEvent e)
{
 // Each press shifts zExtent by 0.02: up and down act on y, left and right on x, with up and left
 // subtracting.
 if(e.getSource()==bUP) applet.getStyles().zExtent.y-=.02;
 if(e.getSource()==bDN) applet.getStyles().zExtent.y+=.02;
 if(e.getSource()==bLF) applet.getStyles().zExtent.x-=.02;
 if(e.getSource()==bRT) applet.getStyles().zExtent.x+=.02;
 if(e.getSource()==resetButton)
 {
  // The new style names only the current diagram class, so every other style setting is dropped;
  // UpdatePanes is called on the owner afterwards.
  applet.setXmlStyle("<CHART class='"+applet.getDiagramClass()+"'/>");
  win.UpdatePanes();
 }
 applet.Refresh();
}


public void doLayout()
{
 applet.setLocation(0,0);
 // The chart fills all but the bottom 36 pixels, which hold the arrow cluster around the centre
 // and Reset at the right edge; for a 400x300 pane the chart is 400x264 and Reset sits at
 // (350,273).
 applet.setSize(getBounds().width,getBounds().height-36);

 bUP.setLocation(getBounds().width/2-20,getBounds().height-34);
 bDN.setLocation(getBounds().width/2-20,getBounds().height-18);
 bLF.setLocation(getBounds().width/2-38,getBounds().height-32);
 bRT.setLocation(getBounds().width/2+10,getBounds().height-32);

 bUP.setSize(28,16);bDN.setSize(28,16);bLF.setSize(16,28);bRT.setSize(16,28);

 resetButton.setLocation(getBounds().width-50,getBounds().height-27);
 resetButton.setSize(48,20);
}


}
