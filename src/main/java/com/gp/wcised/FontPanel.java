/*
 * Edits the ExFont of an ExChartStyle through a family Choice, a size Choice and Bold and Italic
 * checkboxes placed at fixed positions. The constructor builds and adds these controls and
 * registers one IvjEventHandler on all four. That handler routes each ItemEvent by its source to a
 * connEtoC method, which calls the matching handler and passes any Throwable to
 * DesignXml.handleChildException. setStyles must run before the user touches a control, since
 * every handler writes through styles.font.
 */
package com.gp.wcised;

import com.gp.webcharts3D.awt.ExFont;
import com.gp.webcharts3D.model.ExChartStyle;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class FontPanel extends BeveledPanel {
	
	public ExChartStyle styles;

	/**
	 * Loads the font's current values into the controls. In AWT, programmatic select and setState
	 * fire no ItemEvent, so loading does not write back to the font.
	 */
	public void setStyles(ExChartStyle style){
		styles=style;
		getcbName().select(getvExFont().getFontName());
		getcbSize().select(Integer.toString(getvExFont().getFontSize()));
		getcbBold().setState(getvExFont().getFontBold());
		getcbItalic().setState(getvExFont().getFontItalic());
	}

	private Label ivjLabel1 = null;
	private Label ivjLabel2 = null;
	private Checkbox ivjcbBold = null;
	private Checkbox ivjcbItalic = null;
	private Choice ivjcbName = null;
	private Choice ivjcbSize = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
  /**
   * With a null layout, each child takes its position from the setBounds call in its getter. The
   * later setSize leaves the panel 147 by 92.
   */
  private void initialize() {
		try {
			setName("FontPanel");
			setBounds(new Rectangle(0, 0, 147, 81));
			setLayout(null);
			setBackground(new Color(192, 192, 192));
			setSize(147, 92);
			setLabel("Font");
			add(getLabel1(), getLabel1().getName());
			add(getLabel2(), getLabel2().getName());
			add(getcbBold(), getcbBold().getName());
			add(getcbItalic(), getcbItalic().getName());
			add(getcbName(), getcbName().getName());
			add(getcbSize(), getcbSize().getName());
			initConnections();
		} catch (java.lang.Throwable e) {
			DesignXml.handleChildException(e);
		}
	}

	/**
	 * Wrapping the call here means a parse failure in cbSize_ItemStateChanged goes to
	 * handleChildException instead of escaping the event dispatch.
	 */
	void connEtoC4(ItemEvent arg1) {
		try {
			this.cbSize_ItemStateChanged(arg1);
		} catch (java.lang.Throwable e) {
			DesignXml.handleChildException(e);
		}
	}

	private ExFont getvExFont() {
		return styles.font;
	}

	public void cbItalic_ItemStateChanged(ItemEvent arg1) {
		getvExFont().setFontItalic(getcbItalic().getState());
		Changed();
	}

	public void cbName_ItemStateChanged(ItemEvent arg1) {
		getvExFont().setFontName(getcbName().getItem(getcbName().getSelectedIndex()));
		Changed();
	}

	/**
	 * Each control getter creates its component on the first call and returns that same instance
	 * afterwards. As a result, initialize, initConnections and the event handler's source checks
	 * all see one object per control.
	 */
	Checkbox getcbItalic() {
		if (ivjcbItalic == null) {
			try {
				ivjcbItalic = new Checkbox();
				ivjcbItalic.setName("cbItalic");
				ivjcbItalic.setBackground(new Color(192, 192, 192));
				ivjcbItalic.setLabel("Italic");
				ivjcbItalic.setBounds(7, 66, 61, 17);
			} catch (java.lang.Throwable e) {
				DesignXml.handleChildException(e);
			}
		}
		return ivjcbItalic;
	}
  public FontPanel() {
    super();
    initialize();
  }
  /**
   * The layout argument is not used; the panel keeps the null layout that initialize sets.
   */
  public FontPanel(LayoutManager layout) {
    this();
  }
	/**
	 * With nothing selected the text is "", so parseInt throws NumberFormatException and the font
	 * size stays unchanged.
	 */
	public void cbSize_ItemStateChanged(ItemEvent arg1) {
		getvExFont().setFontSize(Integer.parseInt(getSelectedItem(getcbSize())));
		Changed();
	}

	/**
	 * Returns "" for index -1 rather than passing -1 to getItem.
	 */
	private String getSelectedItem(Choice choice) {
		if (choice.getSelectedIndex()==-1)
			return "";
		else
			return choice.getItem(choice.getSelectedIndex());
	}

	Choice getcbName() {
		if (ivjcbName == null) {
			try {
				ivjcbName = new Choice();
				ivjcbName.setName("cbName");
				ivjcbName.setBounds(54, 13, 83, 23);
				String[] fonts = new ExFont().getFontList();
				for (int i=0; i<fonts.length; i++) {
					ivjcbName.add(fonts[i]);
				}
			} catch (java.lang.Throwable e) {
				DesignXml.handleChildException(e);
			}
		}
		return ivjcbName;
	}

	void connEtoC2(ItemEvent arg1) {
		try {
			this.cbItalic_ItemStateChanged(arg1);
		} catch (java.lang.Throwable e) {
			DesignXml.handleChildException(e);
		}
	}

	private void initConnections() throws Exception {
		getcbBold().addItemListener(ivjEventHandler);
		getcbItalic().addItemListener(ivjEventHandler);
		getcbName().addItemListener(ivjEventHandler);
		getcbSize().addItemListener(ivjEventHandler);
	}

	/**
	 * The list is 6 to 12 in steps of one, then 14 to 28 in steps of two, then 48, with 12
	 * preselected.
	 */
	Choice getcbSize() {
		if (ivjcbSize == null) {
			try {
				ivjcbSize = new Choice();
				ivjcbSize.setName("cbSize");
				ivjcbSize.setBounds(54, 38, 83, 23);
				for (int i=6; i<=12; i++)
					ivjcbSize.add(Integer.toString(i));
				for (int i=7; i<=14; i++)
					ivjcbSize.add(Integer.toString(i*2));
				ivjcbSize.add("48");
				ivjcbSize.select("12");
			} catch (java.lang.Throwable e) {
				DesignXml.handleChildException(e);
			}
		}
		return ivjcbSize;
	}

	/**
	 * Runs after every font change and currently does nothing.
	 */
	private void Changed() {
	}
	
	void connEtoC1(ItemEvent arg1) {
		try {
			this.cbBold_ItemStateChanged(arg1);
		} catch (java.lang.Throwable e) {
			DesignXml.handleChildException(e);
		}
	}

	private Label getLabel2() {
		if (ivjLabel2 == null) {
			try {
				ivjLabel2 = new Label();
				ivjLabel2.setName("Label2");
				ivjLabel2.setText("Size:");
				ivjLabel2.setBackground(new Color(192, 192, 192));
				ivjLabel2.setBounds(8, 43, 36, 13);
			} catch (java.lang.Throwable e) {
				DesignXml.handleChildException(e);
			}
		}
		return ivjLabel2;
	}

	public void cbBold_ItemStateChanged(ItemEvent arg1) {
		getvExFont().setFontBold(getcbBold().getState());
		Changed();
	}

	private Label getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new Label();
				ivjLabel1.setName("Label1");
				ivjLabel1.setText("Family:");
				ivjLabel1.setBackground(new Color(192, 192, 192));
				ivjLabel1.setBounds(5, 19, 43, 16);
			} catch (java.lang.Throwable e) {
				DesignXml.handleChildException(e);
			}
		}
		return ivjLabel1;
	}

	void connEtoC3(ItemEvent arg1) {
		try {
			this.cbName_ItemStateChanged(arg1);
		} catch (java.lang.Throwable e) {
			DesignXml.handleChildException(e);
		}
	}

	Checkbox getcbBold() {
		if (ivjcbBold == null) {
			try {
				ivjcbBold = new Checkbox();
				ivjcbBold.setName("cbBold");
				ivjcbBold.setBackground(new Color(192, 192, 192));
				ivjcbBold.setLabel("Bold");
				ivjcbBold.setBounds(83, 66, 50, 17);
			} catch (java.lang.Throwable e) {
				DesignXml.handleChildException(e);
			}
		}
		return ivjcbBold;
	}
	
  /**
   * Tests the source against all four controls instead of stopping at the first match. Because
   * each getter returns its cached instance, only the branch for the changed control runs.
   */
  class IvjEventHandler implements ItemListener {  public void itemStateChanged(java.awt.event.ItemEvent e) {  if (e.getSource() == FontPanel.this.getcbBold())   connEtoC1(e);  if (e.getSource() == FontPanel.this.getcbItalic())   connEtoC2(e);  if (e.getSource() == FontPanel.this.getcbName())   connEtoC3(e);  if (e.getSource() == FontPanel.this.getcbSize())   connEtoC4(e); };  }; 

}
