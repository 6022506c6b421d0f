package com.gp.wcised;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A ColorField is a editable field of color that pops a dialog of colors on clicking a button next to it.
 * 
 * 
 * <!-- SAMPLE XML FILE TAG+ATTRIBUTES FOR COLORFIELDS -->
 * &lt;awt:colorfield bounds="184,24,120,26"&gt;<br>The color fields can receive listeners.
 * The listeners can be notified when ever the color changes. The listener should implement ItemListener.
 * The ColorPanel can be set to extend functionality such as the so shown is the basic version while fancy looking colors can be
 * added by setting a ColorPanel. Check ColorPanel Documentation for more info...
 */
public class ColorField extends Panel implements ActionListener,ItemSelectable,ItemListener{
	private Button button=new Button("...");
	private ItemListener listener=null;
	private Color color=null;
	private ColorPanel panel;
	/**
	 * One element, which is null while no colour is set.
	 */
	public Object[] getSelectedObjects(){
		return new Object[]{getColor()};
	}
	public Insets getInsets(){
		// The left inset is width minus height, so the one-cell grid puts the button in a
		// near-square at the right. For 120x26 bounds: w=119, h=25, left inset 94, button 24 wide.
		return new Insets(1,getW()-getH(),1,1);
	}
	private void initialize() {
		try {
		setName("ColorField");
			setLayout(null);
			setSize(426, 240);
		} catch (Throwable e) {
			DesignXml.handleChildException(e);
		}
		setLayout(new GridLayout(1,1));
		add(button);
		button.addActionListener(this);
	}
	public ColorField(){
		super();
		initialize();
	}
	public void itemStateChanged(ItemEvent ie){
		if(ie.getSource()==panel){
			if(panel.getColor()!=null){
				setColor(panel.getColor());
			}
			repaint(0l);
			fireItemEvent();
		}
	}
	public ColorField(LayoutManager layout){
		super(new GridLayout(1,1));
		add(button);
		button.addActionListener(this);
	}
	public Color getColor(){
		return color;
	}
	public void paint(Graphics g){
		g.setColor(Color.black);
		g.drawRect(0,0,getW(),getH());
		if(color!=null){
			g.setColor(getColor());
			g.fillRect(1,1,getW()-getH()-2 ,getH()-1);
		}else{
			g.setColor(getBackground());
			g.fillRect(1,1,getW()-getH()-2 ,getH()-1);
			g.setColor(Color.black);
			// Shown when no colour is set. x=w/2-h/2 centres the text in the swatch, which is w-h
			// pixels wide.
			g.drawString("Default",getW() /2 -getH()/2 -g.getFontMetrics().stringWidth("Default") /2 , getH()/2+g.getFontMetrics().getAscent()/2);
			
		}
	}
	private int getH(){
		return getBounds().height-1;
	}
	public void setColor(Color newColor){
		color = newColor;
		// While hidden the colour is only stored; a visible field is painted at once.
		if(!isVisible())
			return;
		Graphics g=getGraphics();
		if(g!=null){
			paint(g);
			g.dispose();
		}
	}
	public void actionPerformed(ActionEvent ae){
		if(panel==null){
			Component comp=this;
			// Climbs the parents to find the owner Frame for the modal dialog.
			while(comp!=null && !(comp instanceof Frame) ){
				comp=comp.getParent();
			}
			ColorDialog dlg=new ColorDialog((Frame)comp);
			// With no colour set, editing starts from white.
			dlg.setColor(getColor()==null?Color.white:getColor());
			dlg.show();
			// A null result means the dialog was cancelled, so the colour is kept; listeners are
			// notified either way.
			if(dlg.getColor()!=null){
				setColor(dlg.getColor());
			}
			repaint(0l);
			fireItemEvent();
		}else{
			// A set panel is not opened as a dialog; it gets the current colour and reports
			// changes through itemStateChanged.
			panel.addItemListener(this);
			panel.setColor(getColor());
		}
	}
	public void removeItemListener(ItemListener listener){
		if(this.listener==listener){
			this.listener=null;
		}
	}
	public void addItemListener(ItemListener listener){
		// Only one listener is kept, so a new one replaces the old.
		this.listener=listener;
	}
	private void fireItemEvent(){
		if(listener!=null){
			// The event holds no item; receivers read getColor().
			listener.itemStateChanged(new ItemEvent(this,ItemEvent.ITEM_STATE_CHANGED,null,0));
		}
	}
	/**
	 * Set the property with a colorPanel in order to extend the functionality 
	 * of the color field. If not set, a default ColorPanel will appear 
	 * upon click.
	 *
	 * @param panel The new ColorPanel value
	 */
	public void setPanel(ColorPanel panel) {
		this.panel = panel;
	}
	private int getW(){
		return getBounds().width-1;
	}	
}
