package com.gp.webcharts3D;

import com.gp.webcharts3D.event.ExItemSelectedEvent;
import com.gp.webcharts3D.xml.ExXmlElement;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;

/**
 * The applet's popup menu. Each item calls a public no-argument method of the applet by name, and
 * then the applet's diagram raises POPUP_COMPLETED.
 * readXml reads the items from a MENUDEF element of webcharts.txt (or the root of the applet's
 * "menu" XML), whose children, in order, are (tags in any case, others ignored):
 * <pre>
 *   &lt;MENUDEF name='default'&gt;
 *     &lt;ITEM label='Insert Row' call='_rowInsert'/&gt;   an item calling applet._rowInsert()
 *     &lt;SEPARATOR/&gt;                                    a separator line
 *   &lt;/MENUDEF&gt;
 * </pre>
 */
public class ChartMenu extends PopupMenu implements ActionListener {

  private final ChartApplet applet;

  public ChartMenu(ChartApplet applet) {
    this.applet = applet;
  }

  /** Adds the items described by menu's children; null adds nothing. */
  public void readXml(ExXmlElement menu) {
    if (menu == null) {
      return;
    }
    for (Enumeration e = menu.getElements(); e.hasMoreElements(); ) {
      ExXmlElement el = (ExXmlElement) e.nextElement();
      if (el.getTagName().equalsIgnoreCase("ITEM")) {
        addFunctionCall(el.getAttribute("label"), el.getAttribute("call"));
      } else if (el.getTagName().equalsIgnoreCase("SEPARATOR")) {
        addSeparator();
      }
    }
  }

  /** Adds an item labelled label that calls the applet's public no-argument method methodName. */
  public void addFunctionCall(String label, String methodName) {
    MenuItem item = new MenuItem(label);
    item.setActionCommand(methodName);
    item.addActionListener(this);
    add(item);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    try {
      applet.getClass().getMethod(e.getActionCommand()).invoke(applet);
    } catch (InvocationTargetException ite) {
      applet.showStatus(ite.getTargetException().toString());
    } catch (Exception ex) {
      applet.showStatus(ex.toString());
    }
    if (applet.getDiagram() != null) {
      applet.getDiagram().fire(ExItemSelectedEvent.POPUP_COMPLETED, -1, -1);
    }
  }
}
