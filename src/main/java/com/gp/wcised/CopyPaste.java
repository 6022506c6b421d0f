/*
 * Provides Copy and Paste buttons that move the whole text of one TextArea to and from the system
 * clipboard. The constructor asks the security manager for clipboard access; if it is refused,
 * neither button is created. When both buttons exist, the container lays them out itself side by
 * side; otherwise a GridLayout fills it with whichever single button is present.
 */
package com.gp.wcised;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

public class CopyPaste extends Container implements ActionListener, LayoutManager
    {
    
    final Button copy, paste;
    Clipboard clipboard;
   final TextArea target;


    public Dimension minimumLayoutSize(Container c)
        {
        return new Dimension(0, 0);
        }

    public CopyPaste(TextArea target, boolean active, boolean pactive)
        {
        this.target = target;
        
        
        try
        {
        // A refused permission throws SecurityException, which turns both buttons off and leaves
        // clipboard null.
        SecurityManager security = System.getSecurityManager();
        if (security != null) 
        security.checkPermission(new java.awt.AWTPermission("accessClipboard"));
        clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        }
        catch(SecurityException ex)
        {
        active = false;
        pactive = false;
        }
        copy = active ? new Button("Copy") : null;
        paste = pactive ? new Button("Paste") : null;
        if (copy != null)
            {
            copy.addActionListener(this);
            add(copy);
            }
        if (paste != null)
            {
            paste.addActionListener(this);
            add(paste);
            }
        if(copy != null && paste!=null)
        setLayout(this);
        else
        setLayout(new GridLayout());
        }

    public CopyPaste(TextArea target)
        {
        this(target, true, true);
        }

/**
 * Replaces the whole text of the target. An empty clipboard, non-text contents or a read error
 * leave the target unchanged.
 */
public void paste()
{
Object data = null;
try
{
Transferable contents = clipboard.getContents(this);
if(contents!=null)
data = contents.getTransferData(DataFlavor.stringFlavor);
}
catch(UnsupportedFlavorException ex)
    {
    }

catch(IOException ex)
    {
    
    }
if(data!=null)
target.setText(data.toString());
}

public void setVisible(boolean visible)
    {
    // Children are shown or hidden explicitly before the container itself.
    for(int i = 0 ; i < this.getComponentCount(); i++)
    this.getComponent(i).setVisible(visible);
    super.setVisible(visible);
    }



    public void removeLayoutComponent(Component c)
        {
        }

    public void actionPerformed(ActionEvent e)
        {
        // Only the two buttons register this listener, so any source other than copy is the paste
        // button.
        if(e.getSource() == copy)
        copy(); 
        else
        paste();
        }

    public void copy()
        {
        StringSelection ss = new StringSelection(target.getText());
        // The selection is also passed as its own clipboard owner.
        clipboard.setContents(ss, ss);
        }

    public Dimension preferredLayoutSize(Container c)
        {
        return new Dimension(0, 0);
        }

    public void layoutContainer(Container c)
        {
        // Splits the width into halves with a 4-pixel gap: at width 200, copy spans 0 to 98 and
        // paste spans 102 to 200.
        if(copy != null && paste!= null)
        {
        copy.setBounds(0, 0, getBounds().width / 2 - 2, getBounds().height);
        paste.setBounds(getBounds().width / 2 + 2, 0, getBounds().width / 2 - 2, getBounds().height);
        }
        }

    public void addLayoutComponent(String aStr, Component comp)
        {

        }

public void setEnabled(boolean enabled)
{
// Children are enabled or disabled explicitly before the container itself.
for(int i = 0 ; i < this.getComponentCount(); i++)
this.getComponent(i).setEnabled(enabled);
super.setEnabled(enabled);
}
    }
