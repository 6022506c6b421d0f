/*
 * Draws a row of overlapping trapezoid tabs, one per label object, and lets a mouse press choose
 * the selected tab, which is then reported to the registered ItemListeners. Tab polygons are built
 * lazily from the component height and the widths of the label texts, then cached in shapeArray.
 * Every change to the label array clears that cache, so the next paint or press rebuilds it. The
 * selected index current is shared by painting, hit-testing and the selection getters, which all
 * expect it to index an existing label.
 */
package com.gp.wcised;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

public class ExTabPanel extends Component implements ItemSelectable {
  
  private boolean hasBorder = true;
  private int xorg = 6;
  private int yorg = 0;
  private int overlap = 10;
  private int current = 0;
  private Color activeColor = Color.white;
  private Color inactiveColor = Color.lightGray;
  private Object[] labelArray = new Object[0];
  private Polygon[] shapeArray = null;
  private Vector listeners = new Vector();

  /**
   * Wraps the selected label in a one-element array, so it needs at least one label, just as
   * getSelectedItem does.
   */
  public java.lang.Object[] getSelectedObjects(){
    Object ret[] = new Object[1];
    ret[0] = labelArray[current];
    return ret;
  }

  /**
   * Places each tab at its predecessor's x plus its width minus overlap, so neighbours share 10
   * pixels. Two default-width tabs of 68 start at x 6 and x 64. The height leaves 8 pixels below
   * the tabs.
   */
  private void buildShapes() {
    shapeArray = new Polygon[labelArray.length];
    int x = xorg;
    int y = yorg;
    int height = getBounds().height-8-yorg;
    for (int i=0; i<shapeArray.length; i++) {
      int w = tabWidth(i);
      shapeArray[i] = getTab(x,y,w,height);
      x = x + w - overlap;
    }
  }
  /**
   * Before the component can give out a Graphics, a fixed width of 68 is used. Otherwise the width
   * is the label's text width plus 32, so a 40-pixel label gives 72.
   */
  private int tabWidth(int i) {
    Graphics g = getGraphics();
    if (g==null)
      return 50+9+9;
    FontMetrics fm = g.getFontMetrics();
    int w = fm.stringWidth(labelArray[i].toString())+32;
    g.dispose();
    return w;
  }
  public Object getItem(int pos){
    return labelArray[pos];
  }
  public ExTabPanel() {
    super();
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }
  
  public void add(Object b){
    addItem(b);
  }
  /**
   * Fills the tab in the colour the caller set and outlines it with an open polyline, so the top
   * edge is not drawn. The label is centred in the polygon's bounding box.
   */
  private void drawTab(Graphics g,int i) {
    g.fillPolygon(shapeArray[i]);
    g.setColor(getForeground());
    g.drawPolyline(shapeArray[i].xpoints,shapeArray[i].ypoints,
      shapeArray[i].npoints);
    Rectangle r = shapeArray[i].getBounds();
    FontMetrics fm = g.getFontMetrics();
    String label = labelArray[i].toString();
    g.drawString(label, r.x+r.width/2-fm.stringWidth(label)/2,
      r.y+r.height/2+fm.getAscent()/2);
  }

 /**
  * Returns the color for active tab
  * @return Color
  */
  public Color getActiveBackground(){
    return activeColor;
  }

  public Object getSelectedItem(){
    return labelArray[current];
  }

  /**
   * For x 6, w 68 and h 20 the points are (6,0), (16,20), (64,20) and (74,0), so the tab is
   * narrower at the bottom by h/2 on each side.
   */
  private Polygon getTab(int x, int y, int w, int h) {
    Polygon p = new Polygon();
    p.addPoint(x,y);
    p.addPoint(x+h/2,y+h);
    p.addPoint(x+w-h/2,y+h);
    p.addPoint(x+w,y);
    return p;
  }

  /**
   * Inactive tabs are painted from both ends inward, and the selected tab is painted last, so it
   * covers the overlapping edges of both neighbours.
   */
  public void paint(Graphics g) {
    Rectangle b = getBounds();
    g.setColor(getBackground());
    g.fillRect(0,0,b.width-1,b.height-1);
    if (shapeArray==null)
      buildShapes();
    for (int i=0; i<current; i++) {
      g.setColor(getInactiveBackground());
      drawTab(g,i);
    }
    for (int i=labelArray.length-1; i>current; i--) {
      g.setColor(getInactiveBackground());
      drawTab(g,i);
    }
    if (current<labelArray.length) {
      g.setColor(getActiveBackground());
      drawTab(g,current);
    }

    // need extras for 3D look
    if (hasBorder) {
      g.setColor(Color.black);
      g.drawRect(0,0,b.width-1,b.height-1);
      g.setColor(Color.white);
      g.drawLine(0,b.height-2,b.width-2,b.height-2);
      g.drawLine(b.width-2,0,b.width-2,b.height-2);
    }

  }
  /**
   * Only presses count. A press inside the selected tab is ignored, because that tab is drawn on
   * top and owns the overlap. Otherwise the first other tab containing the point becomes current.
   * Each listener then gets an ItemEvent carrying the label, with the new index in the
   * state-change slot.
   */
  public void processMouseEvent(MouseEvent mEvent) {
    if (shapeArray==null)
      buildShapes();
    if (mEvent.getID()==MouseEvent.MOUSE_PRESSED && current<shapeArray.length) {
      if (!shapeArray[current].contains(mEvent.getX(),mEvent.getY())) {
        for (int i=0; i<shapeArray.length; i++) {
          if (i!=current) {
            if (shapeArray[i].contains(mEvent.getX(),mEvent.getY())) {
              current = i;
              repaint();
              ItemEvent itemEvent = new ItemEvent(this,
                ItemEvent.ITEM_STATE_CHANGED,labelArray[current],current);
              Enumeration e = listeners.elements();
              while (e.hasMoreElements()) {
                ItemListener l = (ItemListener) e.nextElement();
                l.itemStateChanged(itemEvent);
              }
              return;
            }
          }
        }
      }
    }
  }
  public boolean getBorder(){
    return hasBorder;
  }

 /**
  * Sets the color of active tab
  * @param color
  */
  public void setActiveBackground(Color color){
    activeColor = color;
  }
  public void setBorder(boolean border){
    hasBorder = border;
  }

  /**
   * Sets the index with no range check and notifies no listeners; only mouse presses fire
   * ItemEvents.
   */
  public void select(int pos){
    current = pos;
    repaint();
  }
  /**
   * Compares by identity, not equals, and the first match wins. A label that is not present leaves
   * the selection as it was.
   */
  public void select(Object label){
    for (int i=0; i<labelArray.length; i++)
      if (labelArray[i]==label) {
        select(i);
        return;
      }
  }

  // Extra Methods

  public int getItemCount(){
    return labelArray.length;
  }
  public void addItem(Object label) {
    Object[] labels = new Object[labelArray.length+1];
    System.arraycopy(labelArray,0,labels,0,labelArray.length);
    labels[labelArray.length] = label;
    labelArray = labels;
    shapeArray = null;
  }

  /**
   * Holds the caller's array itself rather than a copy, and leaves current unchanged.
   */
  public void setItems(java.lang.Object[] value){
    labelArray = value;
    shapeArray = null;
  }
  public void removeItemListener(java.awt.event.ItemListener l){
    listeners.removeElement(l);
  }

  public int getSelectedIndex(){
    return current;
  }
  public void addItemListener(java.awt.event.ItemListener l){
    if (!listeners.contains(l))
        listeners.addElement(l);
  }

 /**
  * Returns the background color for inactive tabs
  * @return Color
  */
  public Color getInactiveBackground(){
    return inactiveColor;
  }

 /**
  * Sets the color for inactive tabs
  * @param color
  */
  public void setInactiveBackground(Color color){
    inactiveColor = color;
  }
  public void remove(int i){
  
    remove(labelArray[i]);
  }
  /**
   * Fills the shorter array during the scan: entries before the match are copied one at a time,
   * and on the match the remainder is shifted left. Removing B from [A,B,C] gives [A,C]. If
   * nothing matches, labelArray is not replaced.
   */
  public void remove(Object item){
    Object[] labels = new Object[Math.max(labelArray.length-1,0)];
    for (int i=0; i<labelArray.length; i++)
      if (labelArray[i]==item) {  
        System.arraycopy(labelArray,i+1,labels,i,labels.length-i);  
        labelArray = labels;
        shapeArray = null;
        // A selection past the new end moves to the new last tab.
        if (current==labels.length)
          current = Math.max(current-1,0);
        return;
      } else if (i<labels.length)
        labels[i] = labelArray[i];
  }

}
