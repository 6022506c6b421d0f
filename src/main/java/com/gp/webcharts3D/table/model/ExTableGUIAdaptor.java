package com.gp.webcharts3D.table.model;

import com.gp.webcharts3D.table.edit.ExEditorInterface;
import com.gp.webcharts3D.table.view.ExMultiLineStringRenderer;
import com.gp.webcharts3D.table.view.ExRenderer;
import com.gp.webcharts3D.table.view.ExRendererPreferences;
import com.gp.webcharts3D.table.view.ExStringRenderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;

/**
 * The look of each cell and label that the grid (ExTableComponent.guiAdaptor) asks for: colours, font,
 * renderer and editor. Cells are addressed in contents indices, labels in view indices with -1
 * for the header axis (viewRow -1 for a column label, viewCol -1 for a row label). This base gives
 * plain defaults; subclasses take them from a style.
 */
public class ExTableGUIAdaptor
{
  private final ExStringRenderer renderer = new ExStringRenderer();
  private final ExMultiLineStringRenderer colLabelRenderer = new ExMultiLineStringRenderer();
  private final ExMultiLineStringRenderer rowLabelRenderer = new ExMultiLineStringRenderer();

  public ExTableGUIAdaptor()
  {
    colLabelRenderer.align = 2;
  }

  public Color backgroundAt(ExTableDescription table, int row, int column, boolean bIsSelected)
  {
    return bIsSelected ? SystemColor.textHighlight : Color.white;
  }

  public Color foregroundAt(ExTableDescription table, int row, int column, boolean bIsSelected)
  {
    return bIsSelected ? SystemColor.textHighlightText : Color.black;
  }

  /** Null: the grid's own font. */
  public Font fontAt(ExTableDescription table, int row, int column, boolean bSelected)
  {
    return null;
  }

  /** Null: the default string renderer. */
  protected ExRenderer getRenderer(ExTableDescription table, int row, int column)
  {
    return renderer;
  }

  /** Null: the grid's text field. */
  protected ExEditorInterface getEditor(ExTableDescription table, int row, int column)
  {
    return null;
  }

  public ExRenderer getLabelRenderer(int viewRow, int viewCol)
  {
    return viewRow < 0 ? colLabelRenderer : rowLabelRenderer;
  }

  /** Null: the grid's header colours and font. */
  public ExRendererPreferences getLabelRendererPreferences(int viewRow, int viewCol)
  {
    return null;
  }

  /** The renderer of a cell, never null. */
  public final ExRenderer rendererAt(ExTableDescription table, int row, int column)
  {
    ExRenderer r = getRenderer(table, row, column);
    return r == null ? renderer : r;
  }

  /** The editor of a cell; null for the grid's text field. */
  public final ExEditorInterface editorAt(ExTableDescription table, int row, int column)
  {
    return getEditor(table, row, column);
  }
}
