/*
 * Supplies per-cell colors, fonts, renderers and editors for a diagram table, all read from the
 * ExChartStyle of the ExDiagramTable given to the constructor. For colors and fonts a preferences
 * object is consulted first: defaultRendererPreferences when set, otherwise the style's
 * preferences lookup for the cell. Only when neither yields one do the plain style colors and font
 * apply. Renderers and editors are looked up in the style by the cell's value, row and column.
 * Label lookups pass a null value and fall back to the superclass when the style has nothing.
 */
package com.gp.webcharts3D.table;

import com.gp.webcharts3D.model.ExChartStyle;
import com.gp.webcharts3D.table.edit.ExEditorInterface;
import com.gp.webcharts3D.table.model.ExTableDescription;
import com.gp.webcharts3D.table.model.ExTableGUIAdaptor;
import com.gp.webcharts3D.table.view.ExRenderer;
import com.gp.webcharts3D.table.view.ExRendererPreferences;
import com.gp.webcharts3D.table.view.ExStringRenderer;

import java.awt.Color;
import java.awt.Font;

public class ExDiagramGUIAdaptor extends ExTableGUIAdaptor{

  
  private ExDiagramTable table;
  
  /**
   * When non-null it takes precedence over the style's per-cell preferences for every cell in
   * backgroundAt, foregroundAt and fontAt; ExDiagramHeatMap sets it.
   */
  public ExRendererPreferences    defaultRendererPreferences=null;
  
  public ExChartStyle getStyles() {
    return table.getStyles();
  }

    @Override
  public  Color backgroundAt(ExTableDescription table,int row,int column,boolean bIsSelected){
    ExRendererPreferences rendPrefs=getRendererPreferences(table, row, column);
    Color              ret;
    // The selection color applies only when it is set and the cell is selected; otherwise
    // backColor is returned, even for selected cells.
    if(rendPrefs!=null)
        ret=(rendPrefs.getBackground(table, row, column, bIsSelected));
    else if(getStyles().selectionBackColor!=null&bIsSelected)
        ret=(getStyles().selectionBackColor);
    else ret=(getStyles().backColor);
    return ret;
  }
  

  public ExDiagramGUIAdaptor(ExDiagramTable table) {
    this.table=table;
  }

    @Override
  public  Color foregroundAt(ExTableDescription table,int row,int column,boolean bIsSelected){
    ExRendererPreferences rendPrefs=getRendererPreferences(table, row, column);
    Color              ret;
    // Negative numeric cells take negativeForeColor. While selected they take selectionForeColor
    // instead, when it is set.
    if(rendPrefs!=null)
        ret=(rendPrefs.getForeground(table, row, column, bIsSelected));
    else if(getStyles().negativeForeColor!=null && table.valueAt(row, column) instanceof Number &&
            ((Number)table.valueAt(row, column)).doubleValue()<0)
    {
        if(bIsSelected&&getStyles().selectionForeColor!=null)ret=(getStyles().selectionForeColor);
        else ret=(getStyles().negativeForeColor);
    }
    else if(getStyles().selectionForeColor!=null&bIsSelected)
        ret=(getStyles().selectionForeColor);
    else ret=(getStyles().foreColor);
    return ret;
  }
  

    @Override
  protected ExRenderer getRenderer(ExTableDescription table, int row, int column) {
    ExRenderer rend=(ExRenderer)getStyles().renderers.forObject(table.valueAt(row,column), row, column); 
    // The style's tableFormat is written into the looked-up string renderer itself, so that
    // renderer uses the current style format from each lookup on.
    if(rend instanceof ExStringRenderer)
        ((ExStringRenderer)rend).format=getStyles().tableFormat;
    return rend;
  }

    @Override
  public ExRendererPreferences getLabelRendererPreferences(int viewRow,int viewCol) {
    // A null value makes the lookup depend on position only; a null result defers to the
    // superclass.
    ExRendererPreferences ret=(ExRendererPreferences) 
            getStyles().preferences.forObject(null,viewRow,viewCol); 
    return ret==null?super.getLabelRendererPreferences(viewRow,viewCol):ret;
  }  

    @Override
  public ExRenderer getLabelRenderer(int viewRow,int viewCol) {
    ExRenderer ret=(ExRenderer) getStyles().renderers.forObject(null,viewRow,viewCol); 
    return ret==null?super.getLabelRenderer(viewRow,viewCol):ret;
  }


  /**
   * Only row and column feed the style lookup; the table argument is not consulted.
   */
  private ExRendererPreferences getRendererPreferences(ExTableDescription table,int row,int column) {
      return defaultRendererPreferences!=null?defaultRendererPreferences:
              (ExRendererPreferences) 
        getStyles().preferences.forObject(null,row,column);
  }
  

    @Override
  public  Font fontAt(ExTableDescription   table,int row,int column,boolean bSelected){
  	ExRendererPreferences rendPrefs=getRendererPreferences(table,row,column);
  	Font               ret;
  	
  	if(rendPrefs!=null)
  		ret=(rendPrefs.getFont(table, row, column, bSelected));
  	else
  		ret=(getStyles().font.getFont());
  	return ret;
  }
  

    @Override
  protected ExEditorInterface getEditor(ExTableDescription table, int row, int column) {
    return (ExEditorInterface)getStyles().editors.forObject(table.valueAt(row,column), row, column);
  }

}
