/*
 * Builds an AWT colour editor: three sliders and three text fields hold the red, green and blue
 * parts (0 to 255), and a preview label shows their mix. The nested handler sends slider moves to
 * the matching text field, and sends text edits, after clamping, to the matching slider; both
 * paths end in updateLabel. The accepted colour is kept in the color field and reaches the
 * registered ItemListener through accept. That happens from the Apply button or, when the panel is
 * built without buttons, on every change. setColor and cancel push the stored colour back into the
 * widgets while the handler is muted.
 */
package com.gp.wcised;

import java.awt.Button;
import java.awt.Color;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class ColorPanel extends Panel implements ItemSelectable
    {
    
    /**
     * Only one listener is kept; addItemListener replaces any earlier one.
     */
    private ItemListener listener;

    /**
     * The last accepted colour. The widgets are not synced to this starting value until setColor
     * or cancel calls reset, so a new panel shows its sliders at 128 and its text fields empty.
     */
    protected Color color = Color.RED;
    private Label ivjLabel1 = null;
    private Label ivjLabel2 = null;
    private Label ivjLabel3 = null;
    private Slider ivjsB = null;
    private Slider ivjsG = null;
    private Slider ivjsR = null;
    private TextField ivjtxB = null;
    private TextField ivjtxG = null;
    private TextField ivjtxR = null;
    private Label ivjlabel = null;
    private BeveledPanel ivjBeveledPanel1 = null;
    private Button ivjbtnAccept = null;
    private Button ivjbtnCancel = null;

    /**
     * One handler is shared by all sliders, text fields and buttons; its enableEvents switch lets
     * reset change the widgets without those changes being treated as user edits.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private BeveledPanel ivjBeveledPanel2 = null;
    
    /* (non-Javadoc)
     * @see java.awt.ItemSelectable#getSelectedObjects()
     */
    public Object[] getSelectedObjects()
        {
        // Wraps the current colour in a one-element array; after setColor(null) that element is
        // null.
        return new Object[]{color};
        }
    
    /**
     * Creates the blue slider on the first call, set to 128 with a maximum of 255, and caches it.
     * Later calls return the same instance, which the event handler relies on when it compares
     * event sources by identity.
     */
    Slider getsB()
        {
        if (ivjsB == null)
            {
            try
                {
                ivjsB = new Slider();
                ivjsB.setName("sB");
                ivjsB.setBackground(new Color(192, 192, 192));
                ivjsB.setValue(128);
                ivjsB.setMax(255);

                ivjsB.setBounds(150, 32, 46, 149);
                }
            catch (Throwable ivjExc)
                {
                // A failure during setup goes to DesignXml.handleChildException, and the field is
                // returned as far as it was assigned.
                DesignXml.handleChildException(ivjExc);
                }
            }
        return ivjsB;
        }
    
    /**
     * Copies the stored colour into the three text fields and the three sliders, then refreshes
     * the preview. Events are switched off around the copying so these updates do not run the
     * tx*changed and s*changed methods. They must be switched back on afterwards, or later slider
     * and text edits would be ignored.
     */
    private void reset()
        {
        // With a null colour the widgets keep their values and only the preview is recomputed;
        // without buttons, updateLabel then accepts the slider colour over the null.
        if (color != null)
            {
            ivjEventHandler.enableEvents(false);
            gettxR().setText(Integer.toString(color.getRed()));
            gettxG().setText(Integer.toString(color.getGreen()));
            gettxB().setText(Integer.toString(color.getBlue()));
            getsR().setValue(color.getRed());
            getsG().setValue(color.getGreen());
            getsB().setValue(color.getBlue());
            ivjEventHandler.enableEvents(true);
            }
        updateLabel();
        }
    
    /**
     * Red text field under the red slider; it starts with empty text.
     */
    TextField gettxR()
        {
        if (ivjtxR == null)
            {
            try
                {
                ivjtxR = new TextField();
                ivjtxR.setName("txR");
                ivjtxR.setBackground(new Color(255, 255, 255));
                ivjtxR.setBounds(27, 177, 40, 22);
                }
            catch (Throwable ivjExc)
                {
                DesignXml.handleChildException(ivjExc);
                }
            }
        return ivjtxR;
        }
    
    /**
     * Return the label property value.
     * @return java.awt.Label
     */
    private Label getlabel()
        {
        if (ivjlabel == null)
            {
            try
                {
                ivjlabel = new Label();
                ivjlabel.setName("label");
                // The label's background, not its text, is the preview, and updateLabel recolours
                // it.
                ivjlabel.setText("");
                ivjlabel.setBackground(new Color(0, 255, 255));
                ivjlabel.setBounds(6, 15, 95, 103);
                }
            catch (Throwable ivjExc)
                {
                DesignXml.handleChildException(ivjExc);
                }
            }
        return ivjlabel;
        }
    
    /**
     * Return the Label3 property value.
     * @return java.awt.Label
     */
    private Label getLabel3()
        {
        if (ivjLabel3 == null)
            {
            try
                {
                ivjLabel3 = new Label();
                ivjLabel3.setName("Label3");
                ivjLabel3.setText("Blue");
                ivjLabel3.setBackground(new Color(192, 192, 192));
                ivjLabel3.setBounds(150, 14, 52, 17);
                }
            catch (Throwable ivjExc)
                {
                DesignXml.handleChildException(ivjExc);
                }
            }
        return ivjLabel3;
        }
    
    /**
     * ColorPanel constructor.
     */
    public ColorPanel(boolean showButtons)
        {
        super();
        // The later setSize replaces this size with 391 by 212 at origin 0,0, wide enough for the
        // buttons at x 324 beside the 315-wide BeveledPanel2.
        setBounds(new Rectangle(0, 0, 325, 318));
        // With a null layout, every child is placed by the absolute bounds set in its getter.
        setLayout(null);
        setBackground(Color.lightGray);
        setSize(391, 212);
        // Getting BeveledPanel2 creates and adds every slider, text field and label. The listener
        // registrations below and the direct field reads in the *changed methods therefore find
        // them already built.
        add(getBeveledPanel2(), getBeveledPanel2().getName());
        getsG().addItemListener(ivjEventHandler);
        gettxR().addTextListener(ivjEventHandler);
        gettxG().addTextListener(ivjEventHandler);
        gettxB().addTextListener(ivjEventHandler);
        getsR().addItemListener(ivjEventHandler);
        getsB().addItemListener(ivjEventHandler);
        // The buttons are created only here. When showButtons is false, ivjbtnAccept stays null,
        // and updateLabel reads that as the mode that accepts every change.
        if (showButtons)
            {
            add(getbtnAccept(), getbtnAccept().getName());
            add(getbtnCancel(), getbtnCancel().getName());
            getbtnAccept().addActionListener(ivjEventHandler);
            getbtnCancel().addActionListener(ivjEventHandler);
            }
        }
    
    /**
     * Mirrors the blue slider into its text field, then refreshes the preview. It reads the fields
     * directly, so the constructor must already have created them.
     */
    public void sBchanged()
        {
        // If this text update reaches txBchanged, the text already equals the slider value, so it
        // passes the check there and sets the slider to the same value.
        ivjtxB.setText(Integer.toString((int) ivjsB.getValue()));
        updateLabel();
        return;
        }
    
    /**
     * Return the color property value.
     * @return java.awt.Color
     */
    public Color getColor()
        {
        return color;
        }
    
    /**
     * Sets the color property (java.awt.Color) value.
     * @param color java.awt.Color
     * @see getColor
     */
    public void setColor(Color color)
        {
        // Null is accepted without checking and is handled by reset.
        this.color = color;
        reset();
        }
    
    /**
     * Red version of sBchanged.
     */
    public void sRchanged()
        {
        ivjtxR.setText(Integer.toString((int) ivjsR.getValue()));
        updateLabel();
        return;
        }
    
    TextField gettxB()
        {
        if (ivjtxB == null)
            {
            try
                {
                ivjtxB = new TextField();
                ivjtxB.setName("txB");
                ivjtxB.setBackground(Color.white);
                ivjtxB.setBounds(155, 177, 40, 22);
                }
            catch (Throwable ivjExc)
                {
                DesignXml.handleChildException(ivjExc);
                }
            }
        return ivjtxB;
        }
    
    /**
     * Applies the blue text to the slider after clamping. If the typed text, trimmed, is not
     * exactly the clamped number, it is only rewritten and the slider is left alone; the slider
     * moves only when text that passes this check reaches this method. For example "300" becomes
     * "255", "abc" or an empty field becomes "0", "07" becomes "7", while " 42 " passes and sets
     * the slider to 42.
     */
    public void txBchanged()
        {
        int txValue = getTxValue(ivjtxB.getText());
        if (!Integer.toString(txValue).equals(ivjtxB.getText().trim()))
            {
            ivjtxB.setText(Integer.toString(txValue));
            return;
            }
        ivjsB.setValue(txValue);
        updateLabel();
        return;
        }
    
    /**
     * Return the BeveledPanel2 property value.
     * @return com.gp.wcised.BeveledPanel
     */
    private BeveledPanel getBeveledPanel2()
        {
        // Outer framed panel holding every editing widget, so building it builds them all. The
        // nested getBeveledPanel2() calls return the instance already assigned above, not a new
        // one.
        if (ivjBeveledPanel2 == null)
            {
            try
                {
                ivjBeveledPanel2 = new BeveledPanel();
                ivjBeveledPanel2.setName("BeveledPanel2");
                ivjBeveledPanel2.setBounds(4, 4, 315, 205);
                getBeveledPanel2().add(getBeveledPanel1(), getBeveledPanel1().getName());
                getBeveledPanel2().add(gettxB(), gettxB().getName());
                getBeveledPanel2().add(gettxG(), gettxG().getName());
                getBeveledPanel2().add(gettxR(), gettxR().getName());
                getBeveledPanel2().add(getsR(), getsR().getName());
                getBeveledPanel2().add(getsG(), getsG().getName());
                getBeveledPanel2().add(getsB(), getsB().getName());
                getBeveledPanel2().add(getLabel3(), getLabel3().getName());
                getBeveledPanel2().add(getLabel2(), getLabel2().getName());
                getBeveledPanel2().add(getLabel1(), getLabel1().getName());
                }
            catch (Throwable ivjExc)
                {
                DesignXml.handleChildException(ivjExc);
                }
            }
        return ivjBeveledPanel2;
        }
    
    /**
     * Same clamping and rewrite rule as txBchanged, applied to red.
     */
    public void txRchanged()
        {
        int txValue = getTxValue(ivjtxR.getText());
        if (!Integer.toString(txValue).equals(ivjtxR.getText().trim()))
            {
            ivjtxR.setText(Integer.toString(txValue));
            return;
            }
        ivjsR.setValue(txValue);
        updateLabel();
        return;
        }

    /**
     * Builds the colour from the current slider values, stores it as the accepted colour, and
     * passes it to the listener if one is set. The text fields are not read, so text that failed
     * the check in the tx*changed methods has no effect here.
     */
    public void accept()
        {
        color = new Color((int) ivjsR.getValue(), (int) ivjsG.getValue(), (int) ivjsB.getValue());
        if (listener != null)
            {
            // The event carries the new colour as its item and 0 as its state-change value.
            listener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, color, 0));
            }
        }
    
    /**
     * Return the btnAccept property value.
     * @return java.awt.Button
     */
    Button getbtnAccept()
        {
        if (ivjbtnAccept == null)
            {
            try
                {
                ivjbtnAccept = new Button();
                ivjbtnAccept.setName("btnAccept");
                ivjbtnAccept.setBackground(new Color(192, 192, 192));
                // The action command and the label are both Apply; the handler matches the button
                // by identity, not by command.
                ivjbtnAccept.setActionCommand("Apply");
                ivjbtnAccept.setLabel("Apply");
                ivjbtnAccept.setBounds(324, 13, 56, 23);
                }
            catch (Throwable ivjExc)
                {
                DesignXml.handleChildException(ivjExc);
                }
            }
        return ivjbtnAccept;
        }
    
    public void updateLabel()
        {
        // The sliders, not the text fields, supply the values both for the preview and for accept.
        getlabel().setBackground(new Color((int) ivjsR.getValue(), (int) ivjsG.getValue(), (int) ivjsB.getValue()));
        getlabel().repaint();
        // without an Apply button every change is accepted at once
        if (ivjbtnAccept == null)
            accept();
        }
    
    /**
     * Return the BeveledPanel1 property value.
     * @return com.gp.wcised.BeveledPanel
     */
    private BeveledPanel getBeveledPanel1()
        {
        // Framed "Preview" box with a null layout; it holds the preview label at that label's own
        // coordinates.
        if (ivjBeveledPanel1 == null)
            {
            try
                {
                ivjBeveledPanel1 = new BeveledPanel();
                ivjBeveledPanel1.setName("BeveledPanel1");
                ivjBeveledPanel1.setLayout(null);
                ivjBeveledPanel1.setBackground(new Color(192, 192, 192));
                ivjBeveledPanel1.setLabel("Preview");
                ivjBeveledPanel1.setBounds(203, 25, 106, 125);
                getBeveledPanel1().add(getlabel(), getlabel().getName());
                }
            catch (Throwable ivjExc)
                {
                DesignXml.handleChildException(ivjExc);
                }
            }
        return ivjBeveledPanel1;
        }
    
    Slider getsG()
        {
        if (ivjsG == null)
            {
            try
                {
                ivjsG = new Slider();
                ivjsG.setName("sG");
                ivjsG.setBackground(new Color(192, 192, 192));
                ivjsG.setValue(128);
                ivjsG.setMax(255);

                ivjsG.setBounds(86, 32, 46, 149);
                }
            catch (Throwable ivjExc)
                {
                DesignXml.handleChildException(ivjExc);
                }
            }
        return ivjsG;
        }
    
    /**
     * Return the Label2 property value.
     * @return java.awt.Label
     */
    private Label getLabel2()
        {
        if (ivjLabel2 == null)
            {
            try
                {
                ivjLabel2 = new Label();
                ivjLabel2.setName("Label2");
                ivjLabel2.setText("Green");
                ivjLabel2.setBackground(new Color(192, 192, 192));
                ivjLabel2.setBounds(86, 14, 52, 17);
                }
            catch (Throwable ivjExc)
                {
                DesignXml.handleChildException(ivjExc);
                }
            }
        return ivjLabel2;
        }
    
    public void removeItemListener(ItemListener aListener)
        {
        // Clears the slot without comparing the given listener with the stored one.
        listener = null;
        }
    
    public void addItemListener(ItemListener aListener)
        {
        listener = aListener;
        }
    
    /**
     * Parses the trimmed text; any parse failure, including empty text, gives 0. The result is
     * clamped to 0..255, so "-5" gives 0 and "999" gives 255.
     */
    private int getTxValue(String txString)
        {
        int txValue = 0;
        try
            {
            txValue = Integer.parseInt(txString.trim());
            }
        catch (Exception ex)
            {
            }
        return Math.min(Math.max(txValue, 0), 255);
        }
    
    /**
     * Green version of sBchanged.
     */
    public void sGchanged()
        {
        ivjtxG.setText(Integer.toString((int) ivjsG.getValue()));
        updateLabel();
        return;
        }
    
    /**
     * Return the btnCancel property value.
     * @return java.awt.Button
     */
    Button getbtnCancel()
        {
        if (ivjbtnCancel == null)
            {
            try
                {
                ivjbtnCancel = new Button();
                ivjbtnCancel.setName("btnCancel");
                ivjbtnCancel.setBackground(new Color(192, 192, 192));
                ivjbtnCancel.setActionCommand("Cancel");
                ivjbtnCancel.setLabel("Cancel");
                ivjbtnCancel.setBounds(324, 43, 56, 23);
                }
            catch (Throwable ivjExc)
                {
                DesignXml.handleChildException(ivjExc);
                }
            }
        return ivjbtnCancel;
        }
    
    /**
     * Return the Label1 property value.
     * @return java.awt.Label
     */
    private Label getLabel1()
        {
        if (ivjLabel1 == null)
            {
            try
                {
                ivjLabel1 = new Label();
                ivjLabel1.setName("Label1");
                ivjLabel1.setText("Red");
                ivjLabel1.setBackground(new Color(192, 192, 192));
                ivjLabel1.setBounds(22, 14, 52, 16);
                }
            catch (Throwable ivjExc)
                {
                DesignXml.handleChildException(ivjExc);
                }
            }
        return ivjLabel1;
        }
    
    /**
     * Green version of txBchanged.
     */
    public void txGchanged()
        {
        int txValue = getTxValue(ivjtxG.getText());
        if (!Integer.toString(txValue).equals(ivjtxG.getText().trim()))
            {
            ivjtxG.setText(Integer.toString(txValue));
            return;
            }
        ivjsG.setValue(txValue);
        updateLabel();
        return;
        }
    
    TextField gettxG()
        {
        if (ivjtxG == null)
            {
            try
                {
                ivjtxG = new TextField();
                ivjtxG.setName("txG");
                ivjtxG.setBackground(Color.white);
                ivjtxG.setBounds(91, 177, 40, 22);
                }
            catch (Throwable ivjExc)
                {
                DesignXml.handleChildException(ivjExc);
                }
            }
        return ivjtxG;
        }
    
    /**
     * Discards slider and text edits that were not applied by restoring the widgets from the
     * accepted colour. When buttons are shown no listener is notified, since updateLabel accepts
     * changes on its own only without them.
     */
    public void cancel()
        {
        reset();
        }
    
    Slider getsR()
        {
        if (ivjsR == null)
            {
            try
                {
                ivjsR = new Slider();
                ivjsR.setName("sR");
                ivjsR.setBackground(new Color(192, 192, 192));
                ivjsR.setValue(128);
                ivjsR.setMax(255);

                ivjsR.setBounds(22, 32, 46, 149);
                }
            catch (Throwable ivjExc)
                {
                DesignXml.handleChildException(ivjExc);
                }
            }
        return ivjsR;
        }
    
    /**
     * Sends AWT events to the panel methods by comparing each event source with the cached
     * widgets.
     */
    class IvjEventHandler implements ActionListener, ItemListener,
	    TextListener
	{
	
	/**
	 * False while reset copies values, so item and text events from those changes are dropped.
	 */
	private boolean bEventsEnabled = true;
	
	public void enableEvents(boolean enable)
	    {
	    bEventsEnabled = enable;
	    }
	
	/**
	 * ItemListener
	 */
	public void itemStateChanged(ItemEvent e)
	  {
	  if(!bEventsEnabled) 
         	return;
         	
	    if (e.getSource() == ColorPanel.this.getsG())
		sGchanged();
	    if (e.getSource() == ColorPanel.this.getsR())
		sRchanged();
	    if (e.getSource() == ColorPanel.this.getsB())
		sBchanged();
	    }
	
	/**
	 * ActionListener
	 */
	public void actionPerformed(ActionEvent e)
	    {
	    // Button clicks are not blocked by bEventsEnabled.
	    if (e.getSource() == ColorPanel.this.getbtnAccept())
		accept();
	    if (e.getSource() == ColorPanel.this.getbtnCancel())
		cancel();
	    
	    }
	
	/**
	 * TextListener
	 */
	public void textValueChanged(TextEvent e)
	    {
	    if(!bEventsEnabled) 
         	return;
	    if (e.getSource() == ColorPanel.this.gettxR())
		txRchanged();
	    if (e.getSource() == ColorPanel.this.gettxG())
		txGchanged();
	    if (e.getSource() == ColorPanel.this.gettxB())
		txBchanged();
	    }
	}
    }
