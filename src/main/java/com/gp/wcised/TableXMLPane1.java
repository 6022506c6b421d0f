/*
 * Builds the panel of six text fields with captions that show and edit the selected row label,
 * column label and cell value, and the three axis titles. Each component is created lazily by its
 * getter on the first call and placed at fixed coordinates, since the panel has no layout manager.
 * The constructor sets the column offsets before calling any getter, then adds every component and
 * registers the owning TableXMLPane as the text listener for all six fields. After that, repeated
 * getter calls return the same instances.
 */
package com.gp.wcised;

import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Pane for the label and title fields
 */
class TableXMLPane1 extends Panel {

/**
 * Caption labels, created lazily by their getters.
 */
Label ivjLabel1    = null;
Label ivjLabel2    = null;
Label ivjLabel3    = null;
Label ivjLabel4    = null;
Label ivjLabel5    = null;
Label ivjLabel6    = null;

/**
 * Editable fields, each created on the first call to its getter. The controller compares event
 * sources against these same instances.
 */
TextField ivjtxtColLabel  = null;
TextField ivjtxtColTitle  = null;
TextField ivjtxtRowLabel  = null;
TextField ivjtxtRowTitle  = null;
TextField ivjtxtValLabel  = null;
TextField ivjtxtValTitle  = null;

/**
 * X offsets of the four columns: captions, label and value fields, title captions, title fields.
 * Getters read them when they first create a component.
 */
int labelX, fieldX, titleLabelX, titleFieldX;

/**
 * Label3 property
 */
Label getLabel3() {

    if ( ivjLabel3 == null ) {

        // Captions sit 4 px lower than their fields (here 75 against 71) so the 17 px text lines
        // up with the 24 px field.
        ivjLabel3   = new Label( "Value:" );
        ivjLabel3.setBounds( labelX , 75 , 78 , 17 );

    }

   return ivjLabel3;

}

/**
 * Constructor
 */
public TableXMLPane1( final TableXMLPane controller ) {

    super();

    // The offsets must be assigned before the first getter call, because the bounds are fixed at
    // creation. With labelX 2 the columns start at 2, 82, 160 and 244, and each 70 px field ends
    // before the next column (82+70=152 < 160).
    labelX=2;
    fieldX=labelX+80;
    titleLabelX=labelX+158;
    titleFieldX=labelX+242;
    
    this.setName( "TableXMLPane1" );
    // With no layout manager, the bounds set in the getters stay as they are, and the name passed
    // to add serves only as a constraint, which is not used.
    this.setLayout( null );
    this.setBackground( Color.lightGray );
    // Initial size only; TableXMLPane.layoutContainer resets the bounds to the bottom strip, 105
    // px high.
    this.setSize( 366, 107 );

    this.add( getLabel1() , getLabel1().getName() );
    this.add( getLabel2() , getLabel2().getName() );
    this.add( getLabel3() , getLabel3().getName() );
    this.add( gettxtColLabel() , gettxtColLabel().getName() );
    this.add( gettxtRowLabel() , gettxtRowLabel().getName() );
    this.add( gettxtValLabel() , gettxtValLabel().getName() );
    this.add( getLabel4() , getLabel4().getName() );
    this.add( getLabel5() , getLabel5().getName() );
    this.add( getLabel6() , getLabel6().getName() );
    this.add( gettxtColTitle() , gettxtColTitle().getName() );
    this.add( gettxtRowTitle() , gettxtRowTitle().getName() );
    this.add( gettxtValTitle() , gettxtValTitle().getName() );

    // All six fields report to the controller, whose textValueChanged updates the worker table and
    // then calls accept.
    gettxtColLabel().addTextListener( controller );
    gettxtRowLabel().addTextListener( controller );
    gettxtValLabel().addTextListener( controller );
    gettxtColTitle().addTextListener(controller);
    gettxtRowTitle().addTextListener(controller);
    gettxtValTitle().addTextListener(controller);

}

/**
 * txtColTitle property
 */
TextField gettxtColTitle() {

    if ( ivjtxtColTitle == null ) {

        // Rows are 30 px apart (y 10, 40, 71), and each title field shares its row with the
        // matching label field.
        ivjtxtColTitle  = new TextField();
        ivjtxtColTitle.setBackground( Color.white );
        ivjtxtColTitle.setBounds( titleFieldX , 10 , 70 , 24 );

    }

    return ivjtxtColTitle;

}

/**
 * txtRowTitle property
 */
TextField gettxtRowTitle() {

    if ( ivjtxtRowTitle == null ) {

        ivjtxtRowTitle  = new TextField();
        ivjtxtRowTitle.setBackground( Color.white );
        ivjtxtRowTitle.setBounds( titleFieldX , 40 , 70 , 24);

    }

    return ivjtxtRowTitle;

}

/**
 * txtValTitle property
 */
TextField gettxtValTitle() {

    if ( ivjtxtValTitle == null ) {

        ivjtxtValTitle  = new TextField();
        ivjtxtValTitle.setBackground( Color.white );
        ivjtxtValTitle.setBounds( titleFieldX , 71 , 70 , 24 );

    }

    return ivjtxtValTitle;

}

/**
 * Label4 property
 */
Label getLabel4() {

    if ( ivjLabel4 == null ) {

        ivjLabel4   = new Label( "Column title:" );
        ivjLabel4.setBounds( titleLabelX , 14 , 78 , 17 );

    }

   return ivjLabel4;

}

/**
 * Label6 property
 */
Label getLabel6() {

    if ( ivjLabel6 == null ) {

        ivjLabel6   = new Label( "Value title:" );
        ivjLabel6.setBounds(titleLabelX , 75 , 78 , 17 );

    }

   return ivjLabel6;

}

/**
 * Label2 property
 */
Label getLabel2() {

    if ( ivjLabel2 == null ) {

        ivjLabel2   = new Label( "Row label:" );
        ivjLabel2.setBounds(labelX , 44 , 78 , 17);

    }

   return ivjLabel2;

}

/**
 * txtColLabel property
 */
TextField gettxtColLabel() {

    if ( ivjtxtColLabel == null ) {

        ivjtxtColLabel  = new TextField();
        ivjtxtColLabel.setBackground( Color.white );
        ivjtxtColLabel.setBounds( fieldX , 10 , 70 , 24 );

    }

    return ivjtxtColLabel;

}

/**
 * Label1 property
 */
Label getLabel1() {

    if ( ivjLabel1 == null ) {

        ivjLabel1   = new Label( "Column label:" );
        ivjLabel1.setBounds(labelX , 14 , 78 , 17 );

    }

   return ivjLabel1;

}

/**
 * txtRowLabel property
 */
TextField gettxtRowLabel() {

   if ( ivjtxtRowLabel == null ) {

      ivjtxtRowLabel = new TextField();
      ivjtxtRowLabel.setBackground( Color.white );
      ivjtxtRowLabel.setBounds( fieldX , 40 , 70 , 24 );

   }

   return ivjtxtRowLabel;

}

/**
 * txtValLabel property
 */
TextField gettxtValLabel() {

    if ( ivjtxtValLabel == null ) {

        ivjtxtValLabel  = new TextField();
        ivjtxtValLabel.setBackground( Color.white);
        ivjtxtValLabel.setBounds( fieldX , 71 , 70 , 24 );

    }

   return ivjtxtValLabel;

}

/**
 * Label5 property
 */
Label getLabel5() {

    if ( ivjLabel5 == null ) {

        ivjLabel5   = new Label( "Row title:" );
        ivjLabel5.setBounds( titleLabelX , 44 , 78 , 17 );

    }

  return ivjLabel5;

}

}
