package com.gp.wcised;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * BeveledPanel is a container that displays a bevel as its border and hence differs from the &lt;panel&gt;.
 * A bevel is a line that is drawn on the edge of the container which is comprised of two lines with one shaded white and the other gray.
 * BeveledPanel has one extra attribute over other containers. It is 'Label'. If the property label has a non-null 
 * value then it is displayed just on the upper side of the Panel along with the bevel. <br>
 *
 *
 *	<!-- SAMPLE XML FILE TAG+ATTRIBUTES FOR BEVELED PANEL -->
 *		&lt;awt:beveledpanel bounds="8,8,536,256" label="Sample Panel">
 *			.
 *			.
 *			.
 *		&lt;/awt:beveledpanel&gt;<br>
 *
 */
public class BeveledPanel extends Panel {
	private String label;
	private Insets insets=new Insets(0,0,0,0);
	public Insets getInsets(){
	// The top inset is 16 when a label is set, which leaves room for the text; every side also
	// gets 1 pixel for the bevel.
	return new Insets((label==null || label.length()==0?1:16)+insets.top,1+insets.left,1+insets.bottom,1+insets.right);
	}

	private void initialize() {
		try {
		setName("BeveledPanel");
			setLayout(null);
			setSize(146, 192);
		} catch (Throwable e) {
			// Setup errors go to DesignXml.handleChildException instead of leaving the
			// constructor.
			DesignXml.handleChildException(e);
		}
	}
	public void setInsets(Insets insets){
	this.insets=insets;
	}
	public BeveledPanel() {
	super();
	initialize();
	}
	public void paint(Graphics g){
		int w=getBounds().width-1;
		int h=getBounds().height-1;
		int off=0;
		if(label!=null && label.length()!=0){
			// Half the ascent puts the top bevel line through the middle of the label text.
			off=g.getFontMetrics().getAscent()/2;
		}
		g.setColor(Color.darkGray);
		g.drawLine(0,off,0, h);
		g.drawLine(0, h-1, w-1, h-1);
		g.drawLine(w-1, h-1, w-1, off);
		g.setColor(Color.white);
		g.drawLine(1, off, 1, h-2);
		g.drawLine(0, h, w, h);
		g.drawLine(w, h, w, off);
		
		g.setColor(Color.darkGray);
		if(label!=null && label.length()!=0){
			// The top line is split from x=8 to 16 plus the text width, which leaves a gap around
			// the label drawn at x=12.
			g.drawLine(0,off,8,off);
			g.drawLine(16+g.getFontMetrics().stringWidth(label),off, w-1,off);
			g.setColor(Color.white);
			g.drawLine(1,off+1,8,off+1);
			g.drawLine(16+g.getFontMetrics().stringWidth(label),off+1,w-2,off+1);
			g.setColor(Color.black);
			g.drawString(label, 12,g.getFontMetrics().getAscent());
		}else{
			g.drawLine(0,0, w-2,0);
			g.setColor(Color.white);		
			g.drawLine(1,1,w-2,1);
		}
		// Called last so lightweight children draw over the bevel.
		super.paint(g);
	}
	/**
	 * Returns the string value for the property label.
	 * @return java.lang.String
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * Sets the string value for the property label.
	 * @param newLabel java.lang.String
	 */
	public void setLabel(String newLabel) {
		label = newLabel;
	}
}
