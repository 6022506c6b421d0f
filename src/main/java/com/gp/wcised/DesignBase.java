/*
 * Base applet that shows one of several panes, chosen with a tab strip along its bottom edge.
 * Subclasses supply the panes, their labels and hook methods. init builds everything once in a
 * fixed order, and the applet acts as its own layout manager to place the panes above the strip.
 * On each tab change the old pane is hidden and disabled and the new one is shown and enabled,
 * with focus callbacks for panes that implement PaneInterface.
 */
package com.gp.wcised;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * DesignBase
 */

public abstract class DesignBase extends Applet implements ItemListener, LayoutManager
    {
    /**
    Default font
    */
    public static Font FONT = null;
    /**
     * Pane currently shown; it is null until the first setCurrentView.
     */
    private Component currentPane;
    private ExTabPanel tabs;
    /**
     * Prevents the components from being built again when init is called more than once.
     */
    private boolean doInit = true;
    
    public final Insets getInsets()
        {
        // One-pixel insets keep the children inside the black border drawn by paint.
        return new Insets(1, 1, 1, 1);
        }
    
    public final Dimension minimumLayoutSize(Container parent)
        {
        return new Dimension(0, 0);
        }

    /**
     * Reads the whole resource one byte at a time and turns each byte into one char, so multi-byte
     * characters are not decoded. On an IOException the message goes to the status bar, if
     * showStatus works, and an empty string is returned.
     */
    String getResourceContents(String name)
    {
    try
        {
        InputStream ins = new BufferedInputStream(getResourceURL(name).openStream());
        StringBuffer buffer = new StringBuffer();
        int i;
        while((i=ins.read())!=-1)
        buffer.append((char)i);
        ins.close();
        return buffer.toString();
        }
    catch(IOException ex)
        {
        try
            {
            showStatus("getResourceStream: " + ex.toString());
            }
        catch(Exception ex2){}
        }
    return new String();
    }
    
    abstract void postInit();
    
    abstract String[] getTabLabels();

    private void setCurrentView()
        {
        if (currentPane != null)
            {
            doEnable(currentPane, false);
            if (currentPane instanceof PaneInterface)
                ((PaneInterface)currentPane).onFocusLost();
            }
        // onTabChange runs after the old pane is hidden but before the new pane is fetched, so
        // getTabComponents is read for the new index only after the subclass has seen the change.
        onTabChange(tabs.getSelectedIndex());
        currentPane = getTabComponents()[tabs.getSelectedIndex()];    
        if (currentPane != null)
            {
            doEnable(currentPane, true);
            if (currentPane instanceof PaneInterface)
                ((PaneInterface)currentPane).onFocusGain();
            }
        }
    
    public final void itemStateChanged(ItemEvent e)
        {
        if(e.getSource() == tabs)
            setCurrentView();
        }

    public final void paint(Graphics g)
    {
    g.setColor(Color.black);
    g.drawRect(0, 0, getBounds().width-1, getBounds().height - 1);
    super.paint(g);
    }

    void initFont()
    {
    
    
    String font = null;
    try
        {
        font = getParameter("font");
        }
    catch (Exception exc)
        {
        return;
        }
    // A missing or empty font parameter leaves FONT as it was.
    if (font == null || font.length() == 0)
       {
        return;
        }
        
    
    initFont(font);
    
    }
    
/**
 * Parses "name" or "name,size"; for example "Dialog,12" gives plain 12-point Dialog, and a missing
 * or unparsable size leaves 11. The result goes into the static FONT, which all instances share.
 */
public void initFont(String fontDescription)
    {
    StringTokenizer st = new StringTokenizer(fontDescription, ",");
    String name = st.nextToken();
    int size = 11;
   if (st.hasMoreElements())
        try
            {
            size = Integer.parseInt(st.nextToken());
            }
        catch (Exception exc)
            {}
    FONT = new Font(name, Font.PLAIN, size);
    
    }
    
    /**
     * Looks the name up first as an absolute classpath resource, then relative to this class's
     * package, then against the code base. It returns null only when that last URL is malformed.
     */
    URL getResourceURL(String name)
        {
        
       
        URL url;
       if ((url = this.getClass().getResource("/" + name)) != null)
                return url;
            else if ((url = this.getClass().getResource(name)) != null)
                return url;
            else
                try
                    {
                    return new URL(getCodeBase(), name);
                    }
                 catch (MalformedURLException e)
                    {
                    
                    }
        
        return null;
        }
    
    public final void removeLayoutComponent(Component comp)
        {
        }
    
    private void doEnable(Component comp, boolean visible)
        {

        // Acts only when the visibility actually changes, and the enabled state always follows
        // visibility.
        if (comp.isVisible() != visible)
            {
            comp.setVisible(visible);
            comp.setEnabled(visible);
            }
        }
    
    private void doEnable(Component c)
        {
        // Shows the component only if it is the current pane.
        doEnable(c, currentPane == c);
        }
    
    abstract void initComponents();
    
    public final Dimension preferredLayoutSize(Container parent)
        {
        return new Dimension(0, 0);
        }
    
    abstract Component[] getTabComponents();
    
    public final void layoutContainer(Container parent)
        {
        // Each pane fills the area above the tab strip. At 550 by 400 the panes are 548 by 374 at
        // 1,1, and the strip is 548 by 24 at y 375.
        for (int i = 0; i < getTabComponents().length; i++)
            {
            Component c = getTabComponents()[i];
            c.setLocation(1, 1);
            c.setSize(getBounds().width - 2, getBounds().height - 26);
            doEnable(c);
            }
        tabs.setLocation(1, getBounds().height - 25);
        tabs.setSize(getBounds().width - 2, 24);
        }

     abstract void onTabChange(int tabIndex);

    
    public final void addLayoutComponent(String name, Component comp)
        {
        }

    
    
    public final void init()
        {
        // The font parameter is read on every call, but the components are built only on the
        // first.
        initFont();
        if(doInit)
            {
            doInit = false;
            // initComponents runs before getTabLabels and getTabComponents are used, so subclasses
            // can create their panes there.
            initComponents();
            tabs = new ExTabPanel();
            tabs.setActiveBackground(Color.white);
            tabs.setInactiveBackground(Color.lightGray);
            tabs.setBackground(Color.lightGray);
            tabs.setItems(getTabLabels());
            tabs.setBorder(true);
            if (FONT != null)
                setFont(FONT);
            setLayout(this);
            setSize(550, 400);
            Component[] components = getTabComponents();
            for (int i = 0; i < components.length; i++)
                add(components[i]);
            // postInit runs after the panes are added but before the tab strip gets its listener
            // or is added to the applet.
            postInit();
            tabs.addItemListener(this);
            add(tabs);
            // Shows the pane for the initially selected tab.
            setCurrentView();
            }
        }


    }
