/*
 * Builds the advanced chart style editor from three beveled groups for axis settings, number
 * formats and per-series settings, each pairing a selector with an editor panel. Child components
 * are created lazily by their getters, and initialize adds the groups and registers one shared
 * item listener. When a selector changes, its handler reads the chosen index and hands the
 * matching part of the chart style, reached through getStyles, to the editor panel. reset needs
 * the pane to sit under a DesignXml, since getStyles finds the chart through that ancestor.
 */
package com.gp.wcised;

import java.awt.Choice;
import java.awt.Color;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ExDetailsStylesPane extends ExStylesPane
{

	private AxisPanel ivjAxisPanel1 = null;
	private BeveledPanel ivjBeveledPanel1 = null;
	private BeveledPanel ivjBeveledPanel2 = null;
	private BeveledPanel ivjBeveledPanel3 = null;
	private Choice ivjcbFormatElement = null;
	private ElementPanel ivjElementPanel1 = null;
	private FormatPanel ivjFormatPanel1 = null;
	private Choice ivjcbAxisElement = null;
	/**
	 * One listener instance serves all three selectors and routes each event by its source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private List ivjlsSeriesElement = null;

	private void initialize()
	{
		try
		{
			setName("ExDetailsStylesPane");
			// With no layout manager every child is placed by setBounds; the groups tile a 530 by
			// 356 area: Axis spans x 2 to 229, Format starts at x 230, and Series starts at y 229
			// below both.
			setLayout(null);
			setBackground(Color.lightGray);
			setSize(530, 356);
			add(getBeveledPanel1(), getBeveledPanel1().getName());
			add(getBeveledPanel2(), getBeveledPanel2().getName());
			add(getBeveledPanel3(), getBeveledPanel3().getName());
			initConnections();
		}
		catch (java.lang.Throwable ivjExc)
		{
			DesignXml.handleChildException(ivjExc);
		}
		// Runs after the try block, so this replaces the name set above and is the final name even
		// when building the children failed.
		setName("Advanced Styles");
	}

	/**
	 * Selecting from code does not fire AWT item events, so each handler is then called directly
	 * with null, which works because the handlers ignore their argument. Nothing here catches a
	 * failure of getStyles, unlike the connEtoC wrappers.
	 */
	public void reset()
	{
		getlsSeriesElement().select(0);
		getcbAxisElement().select(0);
		getcbFormatElement().select(0);
		cbAxisElement_ItemStateChanged(null);
		cbFormatElement_ItemStateChanged(null);
		lsSeriesElement_ItemStateChanged(null);
	}

	public void cbAxisElement_ItemStateChanged(ItemEvent itemEvent)
	{
		// Only the X-Axis entry (index 2) allows the category option; for either Y axis the value
		// option is forced on.
		getAxisPanel1().rbCategorySetEnabled(getcbAxisElement().getSelectedIndex() == 2);
		if (getcbAxisElement().getSelectedIndex() != 2)
		{
			getAxisPanel1().rbValueSetState(true);
		}
		// Case order follows the entries added in getcbAxisElement; an index of -1 or outside 0 to
		// 2 leaves the panel's style unchanged.
		switch (getcbAxisElement().getSelectedIndex())
		{
		case 0:
			{
				getAxisPanel1().setStyle(getStyles().yAxis);
				break;
			}
		case 1:
			{
				getAxisPanel1().setStyle(getStyles().yAxis2);
				break;
			}
		case 2:
			{
				getAxisPanel1().setStyle(getStyles().xAxis);
				break;
			}
		}
	}

	public void cbFormatElement_ItemStateChanged(ItemEvent itemEvent)
	{
		// Indexes 0 to 5 follow the six entries in getcbFormatElement order: the first three take
		// the axis label formats and the last three the input value, input label and table
		// formats.
		switch (getcbFormatElement().getSelectedIndex())
		{
		case 0:
			{
				getFormatPanel1().setFormat(getStyles().yAxis.labelFormat);
				break;
			}
		case 1:
			{
				getFormatPanel1().setFormat(getStyles().yAxis2.labelFormat);
				break;
			}
		case 2:
			{
				getFormatPanel1().setFormat(getStyles().xAxis.labelFormat);
				break;
			}
		case 3:
			{
				getFormatPanel1().setFormat(getStyles().inputValueFormat);
				break;
			}
		case 4:
			{
				getFormatPanel1().setFormat(getStyles().inputLabelFormat);
				break;
			}
		case 5:
			{
				getFormatPanel1().setFormat(getStyles().tableFormat);
				break;
			}
		}
	}

	List getlsSeriesElement()
	{
		if (ivjlsSeriesElement == null)
		{
			try
			{
				ivjlsSeriesElement = new List();
				ivjlsSeriesElement.setName("lsSeriesElement");
				ivjlsSeriesElement.setBounds(5, 20, 95, 99);
				// Fills 256 fixed entries, Series #0 to Series #255, so a row's position is the
				// series index passed to the element panel.
				for (int i = 0; i < 256; i++)
				{
					ivjlsSeriesElement.add("Series #" + i);
				}
			}
			catch (java.lang.Throwable ivjExc)
			{
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjlsSeriesElement;
	}

	public ExDetailsStylesPane()
	{
		super();
		initialize();
	}

	/**
	 * Only sets the name through the superclass; initialize is not called, so this constructor
	 * adds no groups and registers no listeners.
	 */
	public ExDetailsStylesPane(String name)
	{
		super(name);
	}

	public void lsSeriesElement_ItemStateChanged(ItemEvent itemEvent)
	{
		// Styles are fetched again on every event and passed before the index, so the index is
		// paired with the style object of the chart the pane currently sits under.
		getElementPanel1().setStyles(getStyles());
		getElementPanel1().setIndex(getlsSeriesElement().getSelectedIndex());
	}

	/**
	 * The shared listener calls this wrapper, and any throwable from the handler goes to
	 * DesignXml.handleChildException instead of propagating into AWT event dispatch.
	 */
	void connEtoC2(ItemEvent arg1)
	{
		try
		{
			this.cbFormatElement_ItemStateChanged(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			DesignXml.handleChildException(ivjExc);
		}
	}

	private BeveledPanel getBeveledPanel2()
	{
		if (ivjBeveledPanel2 == null)
		{
			try
			{
				ivjBeveledPanel2 = new BeveledPanel();
				ivjBeveledPanel2.setName("BeveledPanel2");
				ivjBeveledPanel2.setBounds(2, 2, 227, 228);
				ivjBeveledPanel2.setLabel("Axis");
				// The field is already assigned, so this nested getter call returns the same
				// instance rather than building another.
				getBeveledPanel2().add(getcbAxisElement(), getcbAxisElement().getName());
				getBeveledPanel2().add(getAxisPanel1(), getAxisPanel1().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjBeveledPanel2;
	}

	private void initConnections() throws java.lang.Exception
	{
		// Each getter returns its cached component, so the listener is attached to the same
		// instances that were placed in the groups.
		getcbAxisElement().addItemListener(ivjEventHandler);
		getcbFormatElement().addItemListener(ivjEventHandler);
		getlsSeriesElement().addItemListener(ivjEventHandler);
	}

	void connEtoC1(ItemEvent arg1)
	{
		try
		{
			this.cbAxisElement_ItemStateChanged(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			DesignXml.handleChildException(ivjExc);
		}
	}

	private BeveledPanel getBeveledPanel1()
	{
		if (ivjBeveledPanel1 == null)
		{
			try
			{
				ivjBeveledPanel1 = new BeveledPanel();
				ivjBeveledPanel1.setName("BeveledPanel1");
				ivjBeveledPanel1.setBounds(230, 2, 296, 228);
				ivjBeveledPanel1.setLabel("Format");
				getBeveledPanel1().add(getcbFormatElement(), getcbFormatElement().getName());
				getBeveledPanel1().add(getFormatPanel1(), getFormatPanel1().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjBeveledPanel1;
	}

	private ElementPanel getElementPanel1()
	{
		if (ivjElementPanel1 == null)
		{
			try
			{
				ivjElementPanel1 = new ElementPanel();
				ivjElementPanel1.setName("ElementPanel1");
				ivjElementPanel1.setBounds(107, 12, 403, 109);
			}
			catch (java.lang.Throwable ivjExc)
			{
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjElementPanel1;
	}

	Choice getcbAxisElement()
	{
		if (ivjcbAxisElement == null)
		{
			try
			{
				ivjcbAxisElement = new Choice();
				ivjcbAxisElement.setName("cbAxisElement");
				ivjcbAxisElement.setBounds(106, 12, 116, 26);
				ivjcbAxisElement.add("Primary Y-Axis");
				ivjcbAxisElement.add("Secondary Y-Axis");
				ivjcbAxisElement.add("X-Axis");
			}
			catch (java.lang.Throwable ivjExc)
			{
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjcbAxisElement;
	}

	Choice getcbFormatElement()
	{
		if (ivjcbFormatElement == null)
		{
			try
			{
				ivjcbFormatElement = new Choice();
				ivjcbFormatElement.setName("cbFormatElement");
				ivjcbFormatElement.setBackground(Color.white);
				ivjcbFormatElement.setBounds(147, 11, 144, 25);
				ivjcbFormatElement.addItem("Primary Y-Axis");
				ivjcbFormatElement.addItem("Secondary Y-Axis");
				ivjcbFormatElement.addItem("X-Axis");
				ivjcbFormatElement.addItem("Input Value");
				ivjcbFormatElement.addItem("Input Label");
				ivjcbFormatElement.addItem("Table");
			}
			catch (java.lang.Throwable ivjExc)
			{
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjcbFormatElement;
	}

	private AxisPanel getAxisPanel1()
	{
		if (ivjAxisPanel1 == null)
		{
			try
			{
				ivjAxisPanel1 = new AxisPanel();
				ivjAxisPanel1.setName("AxisPanel1");
				ivjAxisPanel1.setBounds(3, 41, 220, 183);
			}
			catch (java.lang.Throwable ivjExc)
			{
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjAxisPanel1;
	}

	void connEtoC3(ItemEvent arg1)
	{
		try
		{
			this.lsSeriesElement_ItemStateChanged(arg1);
		}
		catch (java.lang.Throwable ivjExc)
		{
			DesignXml.handleChildException(ivjExc);
		}
	}

	private BeveledPanel getBeveledPanel3()
	{
		if (ivjBeveledPanel3 == null)
		{
			try
			{
				ivjBeveledPanel3 = new BeveledPanel();
				ivjBeveledPanel3.setName("BeveledPanel3");
				ivjBeveledPanel3.setBounds(3, 229, 522, 126);
				ivjBeveledPanel3.setLabel("Series");
				getBeveledPanel3().add(getlsSeriesElement(), getlsSeriesElement().getName());
				getBeveledPanel3().add(getElementPanel1(), getElementPanel1().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjBeveledPanel3;
	}

	private FormatPanel getFormatPanel1()
	{
		if (ivjFormatPanel1 == null)
		{
			try
			{
				ivjFormatPanel1 = new FormatPanel();
				ivjFormatPanel1.setName("FormatPanel1");
				ivjFormatPanel1.setBounds(4, 38, 289, 185);
			}
			catch (java.lang.Throwable ivjExc)
			{
				DesignXml.handleChildException(ivjExc);
			}
		}
		return ivjFormatPanel1;
	}

	class IvjEventHandler implements ItemListener
	{

		public void itemStateChanged(ItemEvent e)
		{
			// Identity comparison works because each getter returns its single cached instance;
			// the three checks are independent, and at most one matches a given source.
			if (e.getSource() == ExDetailsStylesPane.this.getcbAxisElement())
				connEtoC1(e);
			if (e.getSource() == ExDetailsStylesPane.this.getcbFormatElement())
				connEtoC2(e);
			if (e.getSource() == ExDetailsStylesPane.this.getlsSeriesElement())
				connEtoC3(e);
		};
	};
}
