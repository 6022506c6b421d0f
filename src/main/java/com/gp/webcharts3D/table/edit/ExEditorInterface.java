package com.gp.webcharts3D.table.edit;

import java.awt.Component;

/**
 * An in-place cell editor. The grid places its component over the cell; Enter commits, Escape
 * cancels (the grid listens to the component's keys), and the committed value goes to the
 * contents.
 */
public interface ExEditorInterface
{
  /** The component that edits a cell, starting with text. */
  public Component getEditorComponent(String text);

  /** The edited value: a String the table reads with its input format, or any value stored as is. */
  public Object getEditorValue();
}
