package com.gp.wcised;

/**
* A pane that is told when it gains or loses the focus.
*/
public interface PaneInterface
{
 /**
  * Called when this pane gains the focus.
  */
 public void onFocusGain();
 public void onFocusLost();
}
