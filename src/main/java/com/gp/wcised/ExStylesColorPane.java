/*
 * Edits eight chart colors, each through a labelled ColorField inside one beveled group, with a
 * ColorPanel placed below it. The constructor builds the components through lazy getters,
 * registers the pane as item listener on every field, and links all fields to the same ColorPanel.
 * reset copies colors from the chart style into the fields, while itemStateChanged copies a
 * changed field back into the style and then calls Changed. The fields are laid out in two columns
 * of four rows.
 */
package com.gp.wcised;

import java.awt.Color;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ExStylesColorPane extends ExStylesPane implements ItemListener
{

	private Label ivjLabel1 = null;
	private Label ivjLabel2 = null;
	private Label ivjLabel3 = null;
	private Label ivjLabel4 = null;
	private Label ivjLabel5 = null;
	private Label ivjLabel6 = null;
	private Label ivjLabel7 = null;
	private Label ivjLabel8 = null;
	private ColorField ivjBackColor = null;
	private ColorField ivjForeColor = null;
	private ColorField ivjGridColor = null;
	private ColorField ivjSelectionBackColor = null;
	private ColorField ivjSelectionForeColor = null;
	private ColorField ivjTagColor = null;
	private ColorField ivjBackgroundColor = null;
	private ColorField ivjForegroundColor = null;
	private BeveledPanel ivjBeveledPanel1 = null;
	private ColorPanel ivjColorPanel = null;

	private Label getLabel7()
	{
		if (ivjLabel7 == null)
		{
			ivjLabel7 = new Label();
			ivjLabel7.setName("Label7");
			ivjLabel7.setText("Selection Fore Color:");
			// Same gray as the pane background (192, 192, 192), so the labels blend into the
			// group.
			ivjLabel7.setBackground(new Color(192, 192, 192));
			// Right-column labels sit at x 203 with their fields at x 328; rows step 28 pixels, so
			// this label at y 64 faces its field at y 61.
			ivjLabel7.setBounds(203, 64, 118, 17);
		}
		return ivjLabel7;
	}

	public void reset()
	{
		// Copies style to fields, the opposite direction from itemStateChanged; getStyles needs a
		// DesignXml ancestor, so calling this before the pane is placed under one throws a
		// NullPointerException.
		getBackColor().setColor(getStyles().backColor);
		getForeColor().setColor(getStyles().foreColor);
		getGridColor().setColor(getStyles().gridColor);
		getSelectionBackColor().setColor(getStyles().selectionBackColor);
		getSelectionForeColor().setColor(getStyles().selectionForeColor);
		getTagColor().setColor(getStyles().tagColor);
		getBackgroundColor().setColor(getStyles().background);
		getForegroundColor().setColor(getStyles().foreground);
	}

	private Label getLabel3()
	{
		if (ivjLabel3 == null)
		{
			ivjLabel3 = new Label();
			ivjLabel3.setName("Label3");
			ivjLabel3.setText("Background:");
			ivjLabel3.setBackground(new Color(192, 192, 192));
			ivjLabel3.setBounds(8, 65, 81, 17);
		}
		return ivjLabel3;
	}

	public ExStylesColorPane()
	{
		super();

		setName("Colors");
		// setSize below keeps this origin but replaces the size, leaving the pane 431 by 346.
		setBounds(new Rectangle(0, 0, 426, 240));
		setLayout(null);
		setBackground(new Color(192, 192, 192));
		setSize(431, 346);
		// The group spans y 10 to 126 and the ColorPanel starts at y 128, so the two stack without
		// overlapping.
		add(getBeveledPanel1(), getBeveledPanel1().getName());
		add(getColorPanel(), getColorPanel().getName());

		// The pane is the listener for every field, so a single handler maps each source back to
		// its style member.
		getBackColor().addItemListener(this);
		getForeColor().addItemListener(this);
		getGridColor().addItemListener(this);
		getSelectionBackColor().addItemListener(this);
		getSelectionForeColor().addItemListener(this);
		getTagColor().addItemListener(this);
		getBackgroundColor().addItemListener(this);
		getForegroundColor().addItemListener(this);

		// All eight fields get the same ColorPanel instance, because the getter returns its cached
		// component.
		getGridColor().setPanel(getColorPanel());
		getBackColor().setPanel(getColorPanel());
		getForeColor().setPanel(getColorPanel());
		getBackgroundColor().setPanel(getColorPanel());
		getForegroundColor().setPanel(getColorPanel());
		getTagColor().setPanel(getColorPanel());
		getSelectionForeColor().setPanel(getColorPanel());
		getSelectionBackColor().setPanel(getColorPanel());

	}

	public void itemStateChanged(ItemEvent e)
	{
		// Each check compares against a cached field by identity; a source that matches none still
		// reaches Changed below.
		if (e.getSource() == getBackColor())
			getStyles().backColor = getBackColor().getColor();
		if (e.getSource() == getForeColor())
			getStyles().foreColor = getForeColor().getColor();
		if (e.getSource() == getGridColor())
			getStyles().gridColor = getGridColor().getColor();
		if (e.getSource() == getSelectionBackColor())
			getStyles().selectionBackColor = getSelectionBackColor().getColor();
		if (e.getSource() == getSelectionForeColor())
			getStyles().selectionForeColor = getSelectionForeColor().getColor();
		if (e.getSource() == getTagColor())
			getStyles().tagColor = getTagColor().getColor();
		if (e.getSource() == getBackgroundColor())
			getStyles().background = getBackgroundColor().getColor();
		if (e.getSource() == getForegroundColor())
			getStyles().foreground = getForegroundColor().getColor();
		// Runs after every item event, whichever field changed; the base class version does
		// nothing.
		Changed();
	}

	private ColorField getForeColor()
	{
		if (ivjForeColor == null)
		{
			ivjForeColor = new ColorField();
			ivjForeColor.setName("Fore Color");
			// Left-column fields sit at x 98 on rows y 5, 33, 61 and 89; the last row ends at y
			// 111, inside the group's height of 116.
			ivjForeColor.setBounds(98, 33, 82, 22);
		}
		return ivjForeColor;
	}

	private ColorField getForegroundColor()
	{
		if (ivjForegroundColor == null)
		{
			ivjForegroundColor = new ColorField();
			ivjForegroundColor.setName("ForegroundColor");
			ivjForegroundColor.setBounds(98, 89, 82, 22);
		}
		return ivjForegroundColor;
	}

	private Label getLabel4()
	{
		if (ivjLabel4 == null)
		{
			ivjLabel4 = new Label();
			ivjLabel4.setName("Label4");
			ivjLabel4.setText("Foreground:");
			ivjLabel4.setBackground(new Color(192, 192, 192));
			ivjLabel4.setBounds(8, 93, 83, 17);
		}
		return ivjLabel4;
	}

	private Label getLabel8()
	{
		if (ivjLabel8 == null)
		{
			ivjLabel8 = new Label();
			ivjLabel8.setName("Label8");
			ivjLabel8.setText("Selection Back Color:");
			// Bottom of the right column, three pixels below its field at y 89, like the other
			// labels.
			ivjLabel8.setBackground(new Color(192, 192, 192));
			ivjLabel8.setBounds(203, 92, 120, 17);
		}
		return ivjLabel8;
	}

	private ColorField getBackColor()
	{
		if (ivjBackColor == null)
		{
			ivjBackColor = new ColorField();
			ivjBackColor.setName("BackColor");
			ivjBackColor.setBounds(98, 5, 82, 22);
		}
		return ivjBackColor;
	}

	private ColorField getBackgroundColor()
	{
		if (ivjBackgroundColor == null)
		{
			ivjBackgroundColor = new ColorField();
			ivjBackgroundColor.setName("BackgroundColor");
			ivjBackgroundColor.setBounds(98, 61, 82, 22);
		}
		return ivjBackgroundColor;
	}

	private BeveledPanel getBeveledPanel1()
	{
		if (ivjBeveledPanel1 == null)
		{
			// These getters have no try block, unlike the details pane, so a failure while
			// building propagates out of the constructor.
			ivjBeveledPanel1 = new BeveledPanel();
			ivjBeveledPanel1.setName("BeveledPanel1");
			ivjBeveledPanel1.setBounds(5, 10, 419, 116);
			// Calls to getBeveledPanel1 inside this block return the field just assigned, not a
			// new panel.
			getBeveledPanel1().add(getGridColor(), getGridColor().getName());
			getBeveledPanel1().add(getTagColor(), getTagColor().getName());
			getBeveledPanel1().add(getSelectionForeColor(), getSelectionForeColor().getName());
			getBeveledPanel1().add(getSelectionBackColor(), getSelectionBackColor().getName());
			getBeveledPanel1().add(getLabel8(), getLabel8().getName());
			getBeveledPanel1().add(getLabel7(), getLabel7().getName());
			getBeveledPanel1().add(getLabel6(), getLabel6().getName());
			getBeveledPanel1().add(getLabel5(), getLabel5().getName());
			getBeveledPanel1().add(getBackColor(), getBackColor().getName());
			getBeveledPanel1().add(getForeColor(), getForeColor().getName());
			getBeveledPanel1().add(getBackgroundColor(), getBackgroundColor().getName());
			getBeveledPanel1().add(getForegroundColor(), getForegroundColor().getName());
			getBeveledPanel1().add(getLabel4(), getLabel4().getName());
			getBeveledPanel1().add(getLabel3(), getLabel3().getName());
			getBeveledPanel1().add(getLabel2(), getLabel2().getName());
			getBeveledPanel1().add(getLabel1(), getLabel1().getName());
		}
		return ivjBeveledPanel1;
	}

	private ColorPanel getColorPanel()
	{
		if (ivjColorPanel == null)
		{
			ivjColorPanel = new ColorPanel(false);
			ivjColorPanel.setName("ColorPanel");
			// Width 391 is narrower than the 419-wide group above, and the height of 213 ends at y
			// 341, within the pane's 346.
			ivjColorPanel.setBounds(0, 128, 391, 213);
		}
		return ivjColorPanel;
	}

	private ColorField getGridColor()
	{
		if (ivjGridColor == null)
		{
			ivjGridColor = new ColorField();
			ivjGridColor.setName("GridColor");
			// Top of the right column, facing the Grid Color label at y 8.
			ivjGridColor.setBounds(328, 5, 82, 22);
		}
		return ivjGridColor;
	}

	private Label getLabel6()
	{
		if (ivjLabel6 == null)
		{
			ivjLabel6 = new Label();
			ivjLabel6.setName("Label6");
			ivjLabel6.setText("Tag Color:");
			ivjLabel6.setBackground(new Color(192, 192, 192));
			ivjLabel6.setBounds(203, 36, 105, 17);
		}
		return ivjLabel6;
	}

	private ColorField getSelectionBackColor()
	{
		if (ivjSelectionBackColor == null)
		{
			ivjSelectionBackColor = new ColorField();
			ivjSelectionBackColor.setName("SelectionBackColor");
			ivjSelectionBackColor.setBounds(328, 89, 82, 22);
		}
		return ivjSelectionBackColor;
	}

	private ColorField getSelectionForeColor()
	{
		if (ivjSelectionForeColor == null)
		{
			ivjSelectionForeColor = new ColorField();
			ivjSelectionForeColor.setName("SelectionForeColor");
			ivjSelectionForeColor.setBounds(328, 61, 82, 22);
		}
		return ivjSelectionForeColor;
	}

	private ColorField getTagColor()
	{
		if (ivjTagColor == null)
		{
			ivjTagColor = new ColorField();
			ivjTagColor.setName("TagColor");
			ivjTagColor.setBounds(328, 33, 82, 22);
		}
		return ivjTagColor;
	}

	private Label getLabel2()
	{
		if (ivjLabel2 == null)
		{
			ivjLabel2 = new Label();
			ivjLabel2.setName("Label2");
			ivjLabel2.setText("ForeColor:");
			ivjLabel2.setBackground(new Color(192, 192, 192));
			ivjLabel2.setBounds(8, 37, 74, 17);
		}
		return ivjLabel2;
	}

	private Label getLabel1()
	{
		if (ivjLabel1 == null)
		{
			ivjLabel1 = new Label();
			ivjLabel1.setName("Label1");
			ivjLabel1.setText("Back Color:");
			ivjLabel1.setBackground(new Color(192, 192, 192));
			ivjLabel1.setBounds(8, 9, 80, 17);
		}
		return ivjLabel1;
	}

	private Label getLabel5()
	{
		if (ivjLabel5 == null)
		{
			ivjLabel5 = new Label();
			ivjLabel5.setName("Label5");
			ivjLabel5.setText("Grid Color:");
			ivjLabel5.setBackground(new Color(192, 192, 192));
			ivjLabel5.setBounds(203, 8, 88, 17);
		}
		return ivjLabel5;
	}
}
