/*
 * A vertical slider between min and max, with min at the top, painted through an off-screen image.
 * displayOn recomputes the track bounds and thumb rectangle on every paint, and the mouse handlers
 * read them to hit-test presses and scale drags. lastEvent holds the press or latest drag event.
 * While it is set a value label is drawn, and a release or exit sends one ItemEvent to the single
 * listener.
 */
package com.gp.wcised;

public class Slider extends java.awt.Component implements java.awt.ItemSelectable
{
/**
 * setValue does not clamp pos; only drags keep it inside min..max.
 */
private double min=0,max=1,pos=0.5;
private java.text.NumberFormat format=java.text.NumberFormat.getNumberInstance();
private java.awt.Image cache;
private java.awt.Rectangle bounds,thumb;
private java.awt.event.MouseEvent lastEvent=null;
private java.awt.event.ItemListener listener;

public double getMin(){return min;}

public Object[] getSelectedObjects()
{
 return new Object[]{ new Double(pos) };
}

public double getValue(){return pos;}

public void setMin(double value)
{
 min=value;
 redraw();
}

public void setValue(double value)
{
 // Changes of 0.001 or less are ignored and cause no repaint.
 if(Math.abs(pos-value)>0.001)
 {
  pos=value;
  redraw();
 }
}

private void redraw()
{
 // Paints directly instead of calling repaint; while getGraphics returns null, as before the
 // component is displayable, nothing is drawn.
 java.awt.Graphics g=getGraphics();
 if(g!=null)
 {
  paint(g);
  g.dispose();
 }
}

public Slider()
{
 enableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK|java.awt.AWTEvent.MOUSE_MOTION_EVENT_MASK);
}

public void paint(java.awt.Graphics g)
{
 // The cache image is recreated only when the component's size changes.
 if(cache==null || cache.getWidth(null)!=getBounds().width || cache.getHeight(null)!=getBounds().height)
  cache=createImage(getBounds().width,getBounds().height);
 java.awt.Graphics cg=cache.getGraphics();
 displayOn(cg);
 cg.dispose();
 g.drawImage(cache,0,0,null);
}

protected void processMouseEvent(java.awt.event.MouseEvent e)
{
 switch(e.getID())
 {
  case java.awt.event.MouseEvent.MOUSE_EXITED:
  case java.awt.event.MouseEvent.MOUSE_RELEASED:
  {
   if(lastEvent!=null) fireItemEvent();
   redraw(null);
   break;
  }
  case java.awt.event.MouseEvent.MOUSE_ENTERED: redraw(null);break;
  case java.awt.event.MouseEvent.MOUSE_PRESSED:
  {
   // A press starts a drag only if it lands on the last painted thumb; otherwise lastEvent is
   // cleared.
   if(isEnabled()) redraw((thumb!=null && thumb.contains(e.getPoint()))?e:null);
   break;
  }
 }
}

private void redraw(java.awt.event.MouseEvent event)
{
 // An identical event means nothing changed, so there is no repaint; passing null ends a drag.
 if(lastEvent==event) return;
 lastEvent=event;
 redraw();
}

private void fireItemEvent()
{
 java.awt.event.ItemEvent ev=new java.awt.event.ItemEvent(this,0,"",0);
 if(listener!=null) listener.itemStateChanged(ev);
}

protected void processMouseMotionEvent(java.awt.event.MouseEvent e)
{
 switch(e.getID())
 {
  case java.awt.event.MouseEvent.MOUSE_MOVED: redraw(null);break;
  case java.awt.event.MouseEvent.MOUSE_DRAGGED:
     if(lastEvent!=null && bounds!=null)
     {
      java.awt.Rectangle area=new java.awt.Rectangle(0,0,getBounds().width,getBounds().height);
      if(area.contains(e.getPoint()))
      {
       if(bounds.y>=e.getY()) pos=min;
       else if(bounds.y+bounds.height<=e.getY()) pos=max;
       else
       {
        // Example: min 0, max 1, a 100-pixel track and a 20-pixel move down give pos += 0.2;
        // redraw(e) then makes this event the base for the next delta.
        pos+=(e.getY()-lastEvent.getY())*(max-min)/bounds.height;
        pos=Math.min(max,Math.max(min,pos));
       }
      } else return;
      redraw(e);
     }
 }
}

public double getMax(){return max;}

public void setMax(double value) {max=value;redraw();}

public void removeItemListener(java.awt.event.ItemListener listener){this.listener=null;}

private void displayOn(java.awt.Graphics g)
{
 bounds=new java.awt.Rectangle(0,0,getBounds().width,getBounds().height);
 // The track stops above a bottom strip about one text line high, where the drag label is drawn.
 bounds.height-=g.getFontMetrics().getHeight()-2;
 g.setColor(getBackground());
 g.fillRect(0,0,getBounds().width,getBounds().height);

 String min=format.format(this.min),max=format.format(this.max);

 // swidth is the wider of the two end labels plus 6, capped at bounds.width-1, and is taken off
 // the right for the scale.
 int swidth=Math.min(Math.max(g.getFontMetrics().stringWidth(min)+6,g.getFontMetrics().stringWidth(max)+6),bounds.width-1);
 
 int sheight=Math.min(g.getFontMetrics().getHeight(),bounds.height-1);
 
 bounds.width-=swidth;

 int rswidth=bounds.width/3;
 // rsheight is at least one text line; half is trimmed from the top and half from the bottom so
 // the end labels fit inside.
 int rsheight=Math.max(sheight,rswidth);

 bounds.y+=rsheight/2;
 bounds.height-=rsheight;
      
 g.setColor(java.awt.Color.black);
 g.drawLine(bounds.x+bounds.width+2,bounds.y,bounds.x+bounds.width+4,bounds.y);
 g.drawString(min,bounds.x+bounds.width+6,
     bounds.y+g.getFontMetrics().getAscent()/2);
 
 g.drawLine(bounds.x+bounds.width+2,bounds.y+bounds.height-1,
     bounds.x+bounds.width+4,bounds.y+bounds.height-1);
 g.drawString(max,bounds.x+bounds.width+6,
     bounds.y+bounds.height+g.getFontMetrics().getAscent()/2-1);
 
 // Nine ticks split the track into tenths; odd ticks reach 6 pixels past the track area, even ones
 // 4.
 for(int i=1;i<10;i++)
  g.drawLine(bounds.x+bounds.width+2,bounds.y+bounds.height*i/10,
      bounds.x+bounds.width+(((i&1)==1)?6:4),bounds.y+bounds.height*i/10);
 
 g.setColor(java.awt.Color.lightGray);
 
 int thumbWidth=18;
 int thumbHeight=6;

 g.fill3DRect(bounds.x+thumbWidth/2-2,bounds.y,5,bounds.height,true);

 // Example: pos 0.5 in 0..1 on a 100-pixel track centres the thumb 50 pixels below bounds.y.
 thumb=new java.awt.Rectangle(bounds.x,bounds.y+(int)((pos-this.min)/(this.max-this.min)*bounds.height)-thumbHeight/2,thumbWidth,thumbHeight);

 if(isEnabled())  g.fill3DRect(thumb.x,thumb.y,thumb.width,thumb.height,true);
 
 //only while dragging
 
 if(lastEvent==null) return;

 //Draw the info label

      String info=format.format((int)pos);
      // The label shows pos cast to int, so fractions are dropped: 0.75 reads as 0.
      java.awt.Rectangle lab=null;
        int width=g.getFontMetrics().stringWidth(info)+5;
        int height=g.getFontMetrics().getHeight();
				int x=Math.max(getBounds().width-width,0)+getBounds().x;
				int y=getBounds().y+getBounds().height-height-1;
				x=Math.min(lastEvent.getX(),x);
        y=Math.min(lastEvent.getY(),y);
        
				lab=new java.awt.Rectangle(0,getBounds().height-height-1,getBounds().width-1,height) ;

        g.setColor(new java.awt.Color(198,222,222));
        g.fillRect(lab.x,lab.y,lab.width,lab.height);
        
        g.setColor(java.awt.Color.black);
        g.drawRect(lab.x,lab.y,lab.width,lab.height);
        g.drawString(info,lab.x+2,lab.y+lab.height/2+g.getFontMetrics().getAscent()/2);
}

/**
 * Only one listener is kept; adding another replaces it.
 */
public void addItemListener(java.awt.event.ItemListener listener)
{
 this.listener=listener;
}

public void setEnabled(boolean val)
{
 super.setEnabled(val);
 // Repaints at once so the thumb appears or disappears with the enabled state.
 redraw();
}

}
