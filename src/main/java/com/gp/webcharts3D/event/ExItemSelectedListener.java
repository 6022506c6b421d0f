package com.gp.webcharts3D.event;

import java.util.EventListener;

/** Receives the events a diagram fires (clicks, label clicks, init, value changes, popup). */
public interface ExItemSelectedListener extends EventListener {

  public void itemStateChanged(ExItemSelectedEvent e);
}
