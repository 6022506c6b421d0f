/*
 * Edits a chart's data as a spreadsheet-like table and writes each change back to the chart as
 * XML. The editor owns a worker chart (from DesignXml.newWorker) configured as a TABLE diagram,
 * plus two sub-panes: TableXMLPane1 holds the label, value and title text fields, and
 * TableXMLPane2 holds the insert and delete buttons. setText loads the chart's XML into the worker
 * and fills the fields. Button clicks, field edits and table edits then change the worker, and
 * accept copies its XML back to the chart. The pane is its own layout manager and places the three
 * children on each layout.
 */
package com.gp.wcised;

import com.gp.webcharts3D.ChartApplet;
import com.gp.webcharts3D.ChartAppletListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

/**
 * This contains the table editor
 */
public class TableXMLPane extends Panel implements ActionListener, TextListener, LayoutManager, ChartAppletListener, PaneInterface {

/**
 * Worker chart that holds the edited copy of the data; the real chart is reached only through
 * getChart.
 */
final ChartApplet table;

/**
 * Both sub-panes are built during field initialisation, before the constructor body runs, and they
 * register this pane as their listener right away.
 */
TableXMLPane1 pane1 = new TableXMLPane1(this);
TableXMLPane2 pane2 = new TableXMLPane2(this);

private final int buttonsWidth = 110;
private final int fieldsHeight = 105;

/**
 * Constructor
 */
public TableXMLPane(final DesignXml win) {

    super();

    // The worker is set up as an editable table with fixed cell sizes (60 px columns, 22 px rows)
    // and no auto resize, popup menu or extended selection.
    table           = win.newWorker();

    this.setLayout(this);

    table.setDiagramClass( "TABLE" );
    table.getStyles().doAutoResize      = false;
    table.getStyles().extendedSelection = false;
    table.getStyles().hasPopupMenu      = false;
    table.getStyles().bIsEditable       = true;
    table.getStyles().equalCols         = true;
    table.getStyles().equalRows         = true;

    table.getStyles().defaultColWidth   = 60;
    table.getStyles().defaultRowHeight  = 22;

    table.addChartAppletListener( this );

    this.add( table );
    this.add( pane1 );
    this.add( pane2 );

}

/**
 * Walks up the parent chain to the first DesignXml ancestor and returns its chart, or null if
 * there is none. accept and setText dereference the result, so they must only run once this pane
 * sits inside a DesignXml.
 */
public ChartApplet getChart(){

    Component c = this;

    while ( c != null ){

        if (c instanceof DesignXml) return ((DesignXml)c).getChart();
        c = c.getParent();

    }

    return null;

}

/**
 * A click in the table only changes the selection, so the fields are refreshed; a cell change is
 * pushed back to the chart at once.
 */
public void onclick( final String Argument, final String Value ) { refresh(); }
public void onchange( final String Argument, final String Value ) { accept(); }
public void onFocusGain(){}
public void onFocusLost(){}
public void onPopupCompleted(){}
public void onPopupRequested(){}
public void onColLabelClicked(final String label){}
public void onRowLabelClicked(final String label){}
public void oninit(){}

/**
 * The three title fields are copied into the worker before its XML is taken, so typed titles reach
 * the chart together with the data.
 */
public void accept(){

   table.setColTitle( pane1.gettxtColTitle().getText() );
   table.setRowTitle( pane1. gettxtRowTitle().getText() );
   table.setDataTitle( pane1. gettxtValTitle().getText() );

   getChart().setXmlContents( table.getXmlContents() );

}
/**
 * setText: Sets the text of the panels
 */
public void setText() {

   // The worker is loaded and laid out before the fields are filled, so the titles and the
   // selection read below come from the new XML.
   table.setXmlContents( getChart().getXmlContents() );
   table.doLayout();
   table.Refresh();

   // The title fields start from the chart's titles, since accept writes them back.
   pane1.gettxtColTitle().setText( table.getColTitle() );
   pane1.gettxtRowTitle().setText( table.getRowTitle() );
   pane1.gettxtValTitle().setText( table.getDataTitle() );

   refresh();

}

/**
 * Fills the label and value fields from the current selection, where -1 means none. The value
 * field is filled only when both a row and a column are selected; otherwise it and any unselected
 * label are blanked.
 */
private void refresh(){

   final int row = table.getRowSelection();
   final int col = table.getColSelection();

   pane1.gettxtValLabel().setText( (row >= 0  && col >= 0) ? table.getValueAt( row , col ).toString() : "" );
   pane1.gettxtRowLabel().setText( (row    >= 0) ? table.getRowLabel(row) : "" );
   pane1.gettxtColLabel().setText( (col    >= 0) ? table.getColLabel(col) : "" );

}
/**
 * actionPerformed: Processes the button events of the button pane
 */
public void actionPerformed( final ActionEvent actionEvent ) {

    // The four source checks run independently, and buttons are matched by object identity with
    // the sub-pane's lazily created buttons.
    if ( actionEvent.getSource() == pane2.getbtnInsRow() ) {

      final Vector vData = new Vector();

      // The new row gets one 0.0 per column and is named from the row count before insertion; with
      // 3 rows and 4 columns that is "Row3" with four zeros. It is inserted at the selected row
      // index, which is -1 when none is selected.
      for ( int i = 0 ; i < table.getColCount() ; i++ ) vData.addElement( new Double( 0d ) );

      table.insertRow( table.getRowSelection() , new StringBuffer().append("Row").append( table.getRowCount() ).toString() , vData );
      refresh();
      
    }
     if ( actionEvent.getSource() == pane2.getbtnInsCol() ) {

      final Vector vData = new Vector();

      for ( int i = 0 ; i < table.getRowCount() ; i++ ) vData.addElement( new Double( 0d ) );

      // Mirror of the row case: one 0.0 per row, named from the column count, for example "Col5"
      // when there are 5 columns.
      table.insertCol( table.getColSelection() , new StringBuffer().append("Col").append( table.getColCount() ).toString() , vData );
      refresh();
      
    }
    if ( actionEvent.getSource() == pane2.getbtnDelRow() ) {

      if ( table.getRowSelection() != -1 ){

         // After a row is deleted the column selection is cleared, so refresh blanks the value and
         // column label fields instead of reading a stale cell.
         table.deleteRow( table.getRowSelection() );
         table.setColSelection( -1 );
         refresh();

      }

    }
    if ( actionEvent.getSource() == pane2.getbtnDelCol() ) {

      if ( table.getColSelection() != -1 ) {

         table.deleteCol( table.getColSelection() );
         table.setRowSelection( -1 );
         refresh();

      }

    }

    // Runs for every action event, even when no row or column changed, so the chart always matches
    // the worker afterwards.
    accept();

}
/**
 * textValueChanged: Processes the text events of the label and title fields
 */
public void textValueChanged( final TextEvent textEvent ) {

   // Label edits apply only while the matching row or column is selected, and value edits only
   // when both are. Title fields match none of these checks but still take effect, because accept
   // copies them.
   if ( textEvent.getSource() == pane1.gettxtRowLabel() && table.getRowSelection() != -1 )  table.setRowLabel( table.getRowSelection() , pane1.gettxtRowLabel().getText() );
   if ( textEvent.getSource() == pane1.gettxtColLabel() && table.getColSelection() != -1 )  table.setColLabel( table.getColSelection() , pane1.gettxtColLabel().getText() );
   if ( textEvent.getSource() == pane1.gettxtValLabel() ) {

      if ( table.getRowSelection() != -1 && table.getColSelection() != -1 ) table.setStringValueAt( table.getRowSelection() , table.getColSelection() , pane1.gettxtValLabel().getText() );

   }

   accept();

}
/**
 * addLayoutComponent:
 * @param String
 * @param Component
 */
public void addLayoutComponent( final String str, final Component component ) {}
/**
 * removeLayoutComponent:
 * @param Component
 */
public void removeLayoutComponent( final Component component ) {}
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
 * layoutContainer: Lays out the table and the two panes
 * @param Container
 */
public void layoutContainer( final Container container ) {

   // The buttons take a fixed 110 px strip on the right, the fields take the bottom 105 px of the
   // rest, and the table fills what remains. For a 600x400 pane that gives buttons
   // (490,0,110,400), fields (0,295,490,105) and table (0,0,490,295).
   pane2.setBounds( getBounds().width - buttonsWidth , 0 , buttonsWidth , getBounds().height );
   pane1.setBounds( 0 , getBounds().height - fieldsHeight , getBounds().width - buttonsWidth , fieldsHeight );

   table.setBounds( 0 , 0 , getBounds().width - buttonsWidth , getBounds().height - fieldsHeight );

   pane2.doLayout();

}
} // end of TableXMLPane class
