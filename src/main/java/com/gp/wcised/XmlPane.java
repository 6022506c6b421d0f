/*
 * Raw XML editor: the user edits text in a text area and presses Apply, which hands the text to
 * the subclass's setXml. XmlContentsPane forwards it to DesignXml.setXmlContents and XmlStylePane
 * to setXmlStyle. An exception from setXml is shown in the message label instead of propagating,
 * and a successful apply clears the label. The pane lays out its own children along a 40 px bottom
 * strip.
 */
package com.gp.wcised;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public abstract class XmlPane extends Panel implements LayoutManager, ActionListener, PaneInterface  {


final DesignXml win;
TextArea text      = new TextArea ();
Button   button    = new Button("Apply");
MultiLineLabel msg = new MultiLineLabel();
CopyPaste   cp         = new CopyPaste( text );


/**
 * minimumLayoutSize:
 * @param Container
 * @return Dimension
 */
public Dimension minimumLayoutSize( final Container container ) { return new Dimension( 0 , 0 ); }

public void onFocusGain(){}

public XmlPane( final DesignXml win ) {

    this.win = win;

    this.setBackground( Color.lightGray );
    this.text.setBackground( Color.white );
    this.setLayout( this );
    this.add( this.text   );
    this.add( this.button );
    this.add( this.msg );
    msg.setVAlign( 0 );
    
    this.add( this.cp   );
    this.button.addActionListener(this);

}


/**
 * Subclasses apply the text; throwing reports the problem to the user through actionPerformed.
 */
public abstract void setXml( final String xml );

public void onFocusLost(){}


/**
 * removeLayoutComponent:
 * @param Component
 */
public void removeLayoutComponent( final Component component ) {}
/**
 * actionPerformed: Applies the edited XML and shows any error message
 */
public void actionPerformed( final ActionEvent actionEvent ) {

   try {
      // The message is cleared only after setXml returns, so an earlier error stays visible until
      // an apply succeeds.
      setXml( text.getText() );
      msg.setText("");
   } catch ( Exception e ) {
      // Strips the RuntimeException class name so only its message shows:
      // "java.lang.RuntimeException: bad tag" becomes "bad tag". Other exception types keep their
      // class name.
      String prefix = "java.lang.RuntimeException: ";
      String message = e.toString();
      if ( message.startsWith( prefix ) ) message = message.substring( prefix.length() );
      msg.setText( message );
   }

}
/**
 * preferredLayoutSize:
 * @param Container
 * @return Dimension
 */
public Dimension preferredLayoutSize( final Container container ) { return new Dimension( 0 , 0 ); }

/**
 * layoutContainer:
 * @param Container
 */
public void layoutContainer( final Container container ) {

   // The text area fills all but the bottom 44 px, and the Apply button, copy-paste control and
   // message share the strip below it. For a 500x300 pane that gives text 500x256, button
   // (450,260), copy-paste (354,260) and message (0,260,350,44).
   text.setBounds( 0 , 0 , getBounds().width , getBounds().height - 44 );
   button.setBounds( getBounds().width - 50 , getBounds().height - 40 , 48 , 24 );
   cp.setBounds( getBounds().width - 50 - 96 , getBounds().height - 40 , 92 , 24 );

   msg.setBounds( 0 , getBounds().height - 40 , getBounds().width - 150 , 44 );

}
/**
 * addLayoutComponent:
 * @param String
 * @param Component
 */
public void addLayoutComponent( final String str, final Component component ) {}

public TextArea getText(){ return text; }

} // end of XmlPane class
