package com.gp.wcised;

/**
 * Tab panel where each child component is one tab, labelled by the child's name. Only the selected
 * child is visible and enabled. Tab rows are rebuilt lazily whenever rects is null.
 */
public class MSTabPanel extends java.awt.Panel implements java.awt.ItemSelectable
{

private java.util.Vector listeners=new java.util.Vector();

int selectedIndex=0;
/**
 * Horizontal padding added to every label's text width to get its tab width.
 */
private final int padding=16;

java.awt.Rectangle rects[];

private int topRowsStart,rowCount,tabsBottom;

java.awt.Insets insets;

public Object[] getSelectedObjects(){return null;}

public java.awt.Insets getInsets()
{
 // A null rects means the tab geometry is stale. It is rebuilt here because the top inset depends
 // on the row count. With no Graphics yet, zero insets are returned and nothing is cached.
 if(rects==null)
 {
  java.awt.Graphics g=getGraphics();
  if(g==null) return new java.awt.Insets(0,0,0,0);
  buildTabs(g.getFontMetrics());
  g.dispose();
 }
 return insets;
}

    private void initialize() {
        try {
            enableEvents(java.awt.AWTEvent.CONTAINER_EVENT_MASK | java.awt.AWTEvent.COMPONENT_EVENT_MASK | java.awt.AWTEvent.MOUSE_EVENT_MASK);
            setName("MSTabPanel");
            setSize(1, 1);
        } catch (Throwable exception) {
            DesignXml.handleChildException(exception);
        }
    }


public void processContainerEvent(java.awt.event.ContainerEvent e)
{
 super.processContainerEvent(e);
}

public MSTabPanel()
 {
    initialize();
 }

public void paint(java.awt.Graphics g)
 {
  java.util.Vector vec=getItems();
  if(vec.size()==0) return;
  g.setColor(java.awt.Color.lightGray);
  g.fillRect(0,0,getBounds().width,getBounds().height);
  if(rects==null) buildTabs(g.getFontMetrics());
  // Rows from topRowsStart onward are drawn first, then the earlier rows. The selected tab is drawn last
  // so its larger rectangle overlaps its neighbours.
  for(int i=topRowsStart;i<vec.size();i++)
   if(i!=selectedIndex)
    drawTab(g,rects[i].x,rects[i].y,rects[i].width,rects[i].height,vec.elementAt(i).toString());
  for(int i=0;i<topRowsStart;i++)
   if(i!=selectedIndex)
    drawTab(g,rects[i].x,rects[i].y,rects[i].width,rects[i].height,vec.elementAt(i).toString());
  int i=selectedIndex;
  drawTab(g,rects[i].x,rects[i].y,rects[i].width,rects[i].height,vec.elementAt(i).toString());

  g.setColor(java.awt.Color.white);
  // The body's white top edge is left open under the selected tab, so that tab looks joined to the
  // body.
  g.drawLine(0,tabsBottom,rects[selectedIndex].x,tabsBottom);
  g.drawLine(rects[selectedIndex].x+rects[selectedIndex].width,tabsBottom,getBounds().width-2,tabsBottom);
  g.drawLine(0,tabsBottom,0,getBounds().height-1);

  g.setColor(java.awt.Color.black);
  g.drawLine(0,getBounds().height-1,getBounds().width,getBounds().height-1);
  g.drawLine(getBounds().width-1,getBounds().height-1,getBounds().width-1,tabsBottom);

  g.setColor(java.awt.Color.gray);
  g.drawLine(1,getBounds().height-2,getBounds().width-2,getBounds().height-2);
  g.drawLine(getBounds().width-2,getBounds().height-2,getBounds().width-2,tabsBottom+1);
 }

private void drawTab(java.awt.Graphics g,int x,int y,int w,int h,String s)
{
 g.setColor(java.awt.Color.lightGray);
 g.fillRect(x,y,w,h+1);

 g.setColor(java.awt.Color.white);
 g.drawLine(x,y+h  ,x      ,y+2);
 g.drawLine(x,y+2  ,x+2    ,y);
 g.drawLine(x+2,y  ,x+w-3  ,y);       

 g.setColor(java.awt.Color.black);
 g.drawLine(x+w-2,y+1,x+w-1,y+2);
 g.drawLine(x+w-1,y+2,x+w-1,y+h);

 g.setColor(java.awt.Color.gray);

 g.drawLine(x+w-2,y+2,x+w-2,y+h);

 g.setColor(java.awt.Color.black);
 g.drawString(s,x+w/2-g.getFontMetrics().stringWidth(s)/2,y+h/2+g.getFontMetrics().getAscent()/2);

}

public Object getSelectedItem()
{
 return getItems().elementAt(selectedIndex);
}

public void processMouseEvent(java.awt.event.MouseEvent e)
{
 if(e.getID()==java.awt.event.MouseEvent.MOUSE_CLICKED)
 {
  if(rects==null)
  {
   java.awt.Graphics g=getGraphics();
   if(g==null) return;
   buildTabs(g.getFontMetrics());
   g.dispose();
  }
  
  for(int i=0;i<rects.length;i++)
  {
   if(i!=selectedIndex && rects[i].contains(e.getX(),e.getY()))
   {
    // The row order depends on selectedIndex, so the geometry is dropped before the selection
    // changes.
    rects=null;
    selectedIndex=i;
    java.awt.event.ItemEvent ie=new java.awt.event.ItemEvent(this,java.awt.event.ItemEvent.ITEM_STATE_CHANGED,getItems().elementAt(i),i);
    java.util.Enumeration en=listeners.elements();
    while(en.hasMoreElements()) ((java.awt.event.ItemListener)en.nextElement()).itemStateChanged(ie);
    repaint();
    doLayout();

    ((ExStylesPane)getComponent(selectedIndex)).reset();
    return;
   }
  }
 }
}

public java.awt.Component getSelectedPane(){return getComponent(selectedIndex);}

public void processComponentEvent(java.awt.event.ComponentEvent e)
{
 // Any component event invalidates the tab geometry. Only a resize also lays out again.
 rects=null;
 if(e.getID()==java.awt.event.ComponentEvent.COMPONENT_RESIZED) doLayout();
 super.processComponentEvent(e);
}

private void buildTabs(java.awt.FontMetrics fm)
{
 java.util.Vector vec=getItems();
 rects=new java.awt.Rectangle[vec.size()];
 // With no tabs, tabsBottom, rowCount and insets are set to zero so getInsets and paint still have
 // values.
 if(rects.length==0) {tabsBottom=0; rowCount=0; insets=new java.awt.Insets(0,0,0,0); return;}

 // Tab height is 1.5 font lines. available is the usable row width inside a 2-pixel border on each side.
 int available=getBounds().width-4, x=0,h=fm.getHeight()*3/2,py=2;

 int rowStart=0,rowEnd=0;
 rowCount=0;
 // This first pass only finds row breaks, up to the end of the row holding the selected tab. The
 // test rowStart==rowEnd lets a tab wider than available still take a row on its own.
 while(rowStart<=selectedIndex) //first, find where the row holding the selected tab ends
 {
  int rowWidth=0;
  while(rowEnd<vec.size() && ((rowWidth+=fm.stringWidth(vec.elementAt(rowEnd).toString())+padding)<available || rowStart==rowEnd))
   rowEnd++;
  rowStart=rowEnd;
 }

 // topRowsStart is the first tab after the selected row. The rows after it are laid out first, at the
 // top.
 topRowsStart=rowStart;

 x=2;

//lay out the rows after the selected one at the top
 while(rowStart<vec.size())
 {
  int rowWidth=0;
  while(rowEnd<vec.size())
  {
   int w=fm.stringWidth(vec.elementAt(rowEnd).toString())+padding;
   // The rowEnd>rowStart test always places at least one tab in a row, however wide it is.
   if(rowEnd>rowStart && rowWidth+w>=available) break;
   rects[rowEnd]=new java.awt.Rectangle(x,py,w,h);
   x+=w;               
   rowWidth+=w;
   rowEnd++;
  }
  // The leftover width is spread evenly across the row, and the last tab absorbs the rounding.
  // Example: available=301, rowWidth=241, 3 tabs gives rem=20; the last tab gains 301-241-40=20, so the row
  // ends exactly at available.
  int rem=(available-rowWidth)/(rowEnd-rowStart);

  for(int i=rowStart;i<rowEnd-1;i++)
  {
   rects[i].width+=rem;
   rects[i+1].x+=(i-rowStart+1)*rem;
  }
  rects[rowEnd-1].width+=available-rowWidth-rem*(rowEnd-rowStart-1);

  rowStart=rowEnd;
  py+=h;
  x=2;
  rowCount++;
 }

//then the rows up to the selected one, the selected row last
 rowStart=0;rowEnd=0;
 // The rows before topRowsStart come last, so the selected row sits directly on the body.
 while(rowStart<topRowsStart)
 {
  int rowWidth=0;
  while(rowEnd<topRowsStart)
  {
   int w=fm.stringWidth(vec.elementAt(rowEnd).toString())+padding;
   if(rowEnd>rowStart && rowWidth+w>=available) break;
   if(rowEnd!=selectedIndex) rects[rowEnd]=new java.awt.Rectangle(x,py,w,h);
   else rects[rowEnd]=new java.awt.Rectangle(x-2,py-2,w+4,h+2);
   x+=w;
   rowWidth+=w;
   rowEnd++;
  }
  int rem=(available-rowWidth)/(rowEnd-rowStart);

  for(int i=rowStart;i<rowEnd-1;i++)
  {
   rects[i].width+=rem;
   rects[i+1].x+=(i-rowStart+1)*rem;
  }
  rects[rowEnd-1].width+=available-rowWidth-rem*(rowEnd-rowStart-1);

  rowStart=rowEnd;
  py+=h;
  x=2;
  rowCount++;
 }
 tabsBottom=py;
 // The top inset clears all tab rows plus a 4-pixel border.
 insets=new java.awt.Insets(tabsBottom+4,4,4,4);
}


/**
 * Builds a fresh Vector from the child names on every call. Indices match the child order.
 */
public java.util.Vector getItems()
{
 java.util.Vector vec=new java.util.Vector();
 for(int i=0;i<getComponentCount();i++)
  vec.addElement(getComponent(i).getName());
 return vec;
}

public void removeItemListener(java.awt.event.ItemListener listener)
{
 listeners.removeElement(listener);
}

/**
 * This layout manager is used only after this method is called. It reports zero minimum and
 * preferred sizes.
 */
public void assignLayoutManager() {
 setLayout(new java.awt.LayoutManager(){
      public void addLayoutComponent(String name, java.awt.Component comp)
      {
      }

    public java.awt.Dimension minimumLayoutSize(java.awt.Container parent) {
        return new java.awt.Dimension(0,0);
    }

      public void removeLayoutComponent(java.awt.Component comp)
      {
      }

    public java.awt.Dimension preferredLayoutSize(java.awt.Container parent) {
        return new java.awt.Dimension(0,0);
    }

    public void layoutContainer(java.awt.Container parent) {
     // Clearing rects forces getInsets to rebuild the tabs. If still null, there is no Graphics
     // yet and layout is skipped.
     rects=null;
     java.awt.Insets insets=getInsets();
     if(rects==null) return;

 	 for(int i=0;i<getComponentCount();i++)
     {
      java.awt.Component comp=getComponent(i);
      comp.setLocation(insets.left,insets.top);
      comp.setSize(getBounds().width-1-insets.right-insets.left,getBounds().height-1-insets.bottom-insets.top);
      comp.setVisible(i==selectedIndex);
      comp.setEnabled(i==selectedIndex);
     }
    }
});
}

public int getSelectedIndex(){return selectedIndex;}

public void addItemListener(java.awt.event.ItemListener listener)
{
 listeners.addElement(listener);
}
public Object[] getSelectedItems()
{
  Object[] obs=new Object[1];
  obs[0]=getItems().elementAt(selectedIndex);
  return obs;
}
}
