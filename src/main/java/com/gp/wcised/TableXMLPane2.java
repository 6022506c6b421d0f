/*
 * Holds the four table buttons: insert row, delete row, insert column and delete column. Each
 * button is created lazily by its getter with fixed bounds and an action command. The constructor
 * adds them and registers the owning TableXMLPane as their action listener, and the controller
 * tells them apart by identity. The panel is its own layout manager, and that manager does
 * nothing, so the buttons keep the bounds set at creation whatever size the parent gives the
 * panel.
 */
package com.gp.wcised;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Panel;

/**
 * Pane for buttons
 */
public class TableXMLPane2 extends Panel implements LayoutManager {

/**
 * Created on the first getter call; later calls, including those the controller makes while
 * dispatching events, return the same instance.
 */
Button ivjbtnDelCol  = null;
Button ivjbtnDelRow  = null;
Button ivjbtnInsCol  = null;
Button ivjbtnInsRow  = null;

/**
 * preferredLayoutSize:
 * @param Container
 * @return Dimension
 */
public Dimension preferredLayoutSize( final Container container ) { return new Dimension( 0 , 0 ); }
/**
 * minimumLayoutSize:
 * @param Container
 * @return Dimension
 */
public Dimension minimumLayoutSize( final Container container ) { return new Dimension( 0 , 0 ); }
/**
 * btnInsCol property
 */
Button getbtnInsCol() {

    if ( ivjbtnInsCol == null ) {

        ivjbtnInsCol   = new Button();
        ivjbtnInsCol.setName("btnInsCol");
        // All buttons share x 7 and width 94, which fits the 110 px strip the parent gives this
        // panel. The stack order is Insert Row (y 6), Delete Row (38), Insert Column (91), Delete
        // Column (120).
        ivjbtnInsCol.setBounds( 7 , 91 , 94 , 23 );
        ivjbtnInsCol.setActionCommand( "insCol" );
        ivjbtnInsCol.setLabel( "Insert Column" );

    }

   return ivjbtnInsCol;

}

/**
 * Constructor
 */
public TableXMLPane2( final TableXMLPane controller ) {

    super();
    // Installing this object as the layout keeps the buttons in place, since layoutContainer never
    // moves them.
    this.setLayout(this);
    this.setBackground( Color.lightGray );
    // Initial size only; the parent resizes the panel to the full height of the right-hand strip.
    this.setSize( 107 , 258 );

    this.add( getbtnInsRow() , getbtnInsRow().getName() );
    this.add( getbtnDelRow() , getbtnDelRow().getName() );
    this.add( getbtnInsCol() , getbtnInsCol().getName() );
    this.add( getbtnDelCol() , getbtnDelCol().getName() );

    // Each click goes to TableXMLPane.actionPerformed, which matches the source and then calls
    // accept.
    this.getbtnInsRow().addActionListener( controller );
    this.getbtnInsCol().addActionListener( controller );
    this.getbtnDelRow().addActionListener( controller );
    this.getbtnDelCol().addActionListener( controller );

}

/**
 * btnDelRow property
 */
Button getbtnDelRow() {

    if ( ivjbtnDelRow == null ) {

        ivjbtnDelRow   = new Button();
        ivjbtnDelRow.setName( "btnDelRow" );
        ivjbtnDelRow.setBounds( 7 , 38 , 94 , 23 );
        ivjbtnDelRow.setActionCommand( "delRow" );
        ivjbtnDelRow.setLabel( "Delete Row" );

    }

   return ivjbtnDelRow;

}

/**
 * removeLayoutComponent:
 * @param Component
 */
public void removeLayoutComponent( final Component component ) {}

/**
 * btnDelCol property
 */
Button getbtnDelCol() {

    if ( ivjbtnDelCol == null ) {

        ivjbtnDelCol   = new Button();
        ivjbtnDelCol.setName( "btnDelCol" );
        ivjbtnDelCol.setBounds( 7 , 120 , 94 , 23 );
        ivjbtnDelCol.setActionCommand( "delCol" );
        ivjbtnDelCol.setLabel( "Delete Column" );

    }

   return ivjbtnDelCol;

}

/**
 * layoutContainer: the buttons keep their fixed bounds
 * @param Container
 */
public void layoutContainer( final Container container ) {

}

/**
 * btnInsRow property
 */
Button getbtnInsRow() {

    if ( ivjbtnInsRow == null ) {

        ivjbtnInsRow  = new Button();
        ivjbtnInsRow.setName("btnInsRow");
        ivjbtnInsRow.setBounds( 7 , 6 , 94 , 23 );
        ivjbtnInsRow.setActionCommand( "insRow" );
        ivjbtnInsRow.setLabel( "Insert Row" );

    }

    return ivjbtnInsRow;

}

/**
 * addLayoutComponent:
 * @param String
 * @param Component
 */
public void addLayoutComponent( final String str, final Component component ) {}

}
