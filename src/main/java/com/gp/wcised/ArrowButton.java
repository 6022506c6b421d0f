/*
 * Draws a light gray 3D button with a black triangular arrow and reports clicks to listeners. The
 * arrow direction comes from dir: 0 points up, 1 down, 2 left, 3 right. Mouse presses inside the
 * button set the sunken look. A release inside restores the raised look, repaints at once and
 * sends each listener an ActionEvent.
 */
package com.gp.wcised;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

public class ArrowButton extends Component{
	private boolean up=true;
	private int dir;
	private Vector listeners=new Vector();
	public ArrowButton(int dir){
		this.dir=dir;
		// Enabling these masks lets processMouseEvent receive mouse events even when no mouse
		// listeners are registered.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}
	public void paint(Graphics g){
		int xoff=0;
		int yoff=0;
		int w=getBounds().width-1;
		int h=getBounds().height-1;
		g.setColor(Color.lightGray);
		g.fill3DRect(xoff, yoff, w, h, up);
		xoff+=2;
		yoff+=2;
		w-=5;
		h-=5;
		// Odd sizes are trimmed by one and shifted so that w/2 and h/2 fall on whole pixels,
		// keeping the arrow symmetric; a width of 21 gives w=15, then w=14 with xoff=3.
		if((w&1)==1){
			xoff++;
			w--;
		}
		if((h&1)==1){
			yoff++;
			h--;
		}
		// While pressed, the arrow moves one pixel right and down so it matches the sunken bevel.
		if(!up){
			xoff++;
			yoff++;
		}
		
		Polygon poly=new Polygon();
		switch(dir){
			case 0:{
				poly.addPoint(xoff,yoff + h);
				poly.addPoint(xoff + w/2,yoff);
				poly.addPoint(xoff + w, yoff + h);
				break;
			}
			case 1:{
				// The downward arrow is narrowed by 3 and shifted 2 pixels right.
				xoff+=2;
				w-=3;
				poly.addPoint(xoff, yoff);
				poly.addPoint(xoff + w/2, yoff + h);
				poly.addPoint(xoff + w, yoff);
				break;
			}
			case 2:{
				poly.addPoint(xoff,yoff+h/2);
				poly.addPoint(xoff + w, yoff);
				poly.addPoint(xoff + w , yoff + h);
				break;		
			}
			case 3:{
				poly.addPoint(xoff+w, yoff+h/2);
				poly.addPoint(xoff, yoff);
				poly.addPoint(xoff , yoff + h);
				break;
			}			
		}
			Color c=g.getColor();
		g.setColor(Color.black);
		g.fillPolygon(poly);
		g.setColor(c);
	}
	public void processMouseEvent(MouseEvent e){
		int w=getBounds().width-1;
		int h=getBounds().height-1;
		// A release outside the button restores the raised state without firing an action.
		if((new Rectangle(0,0,w,h)).contains(e.getPoint())){
			switch(e.getID()){
				case MouseEvent.MOUSE_PRESSED:{
					up=false;
					repaint();
					break;
				}
				case MouseEvent.MOUSE_RELEASED:{
					up=true;
					repaint();
					// Painting synchronously shows the raised state before listeners run.
					Graphics g=getGraphics();
					if(g!=null){
						paint(g);
						g.dispose();
					}
					fireActionEvent();
					return;
				}
			}
		}else{
			if(e.getID()==MouseEvent.MOUSE_RELEASED){
				up=true;
				repaint();
			}
		}
	}
	public void removeActionListener(ActionListener listener){
		listeners.removeElement(listener);
	}
	private void fireActionEvent(){
		// The command string is the direction number, such as "3" for a right arrow.
		ActionEvent e=new ActionEvent(this,ActionEvent.ACTION_PERFORMED,Integer.toString(dir));
		Enumeration en=listeners.elements();
		while(en.hasMoreElements()){
			ActionListener l=(ActionListener)en.nextElement();
			l.actionPerformed(e);
		}
	}
	public void addActionListener(ActionListener listener){
		listeners.addElement(listener);
	}
}
