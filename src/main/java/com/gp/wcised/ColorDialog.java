/*
 * Shows one ColorPanel in a fixed-size modal dialog. Accepting or cancelling the panel disposes
 * the dialog. A cancel, which closing the window also triggers, sets the color to null, so
 * getColor returns null when no color was chosen.
 */
package com.gp.wcised;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ColorDialog extends Dialog{
	protected ColorPanel colorPanel=new ColorPanel(true){
		public void accept(){
			super.accept();
			ColorDialog.this.dispose();
		}
		public void cancel(){
			super.cancel();
			color=null;
			ColorDialog.this.dispose();
		}
	};
	public ColorDialog(Frame f){
		super(f);
		setName("ColorDialog");
		setResizable(false);
		setLayout(new GridLayout());
		setSize(390,248);
		setModal(true);
		setTitle("Pick color ");
		add(colorPanel, "ColorPanel");
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent evt){
				colorPanel.cancel();
			}
		});
	}
	public Color getColor(){
		return colorPanel.getColor();
	}
	public void setColor(Color c){
		colorPanel.setColor(c);
	}
}
