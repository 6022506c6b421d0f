/*
 * Builds the tabbed chart designer around one chart applet held by the preview pane.
 * initComponents reads the static feature flags and fills parallel label and component arrays,
 * which getTabLabels and getTabComponents hand out. All style and contents access goes through
 * getChart, so initComponents must run first. onTabChange reloads the selected pane from the
 * chart, and setXmlStyle pushes style XML into the chart and then resets the style editor panes.
 * getXmlContents serialises the chart data as compact XML, and newWorker builds a separate applet
 * from the webcharts.txt resource.
 */
package com.gp.wcised;

import com.gp.webcharts3D.ChartApplet;

import java.awt.Component;
import java.io.IOException;
import java.util.Vector;

public class DesignXml extends DesignBase
{
	//set these to false to remove default features
	public static boolean bHasPreview = true;
	public static boolean bHasStyleEditor = true;
	public static boolean bHasXmlStyles = true;
	public static boolean bHasContentsEditor = true;
	public static boolean bHasXmlContents = true;
	public static boolean bHasCodePreview = true;


	//begin tab panes
	private TableXMLPane contentsPane;
	private XmlStylePane xmlStylePane;
	private XmlContentsPane xmlContentsPane;
	private MSTabPanel stylesPane;
	private PreviewPane preview;
	private HtmlPane htmlpane;
	//end tab panes

	private String[] tLabels;
	private Component[] tComponents;

	void postInit()
	{
		UpdatePanes();
	}
	public String[] getTabLabels()
	{
		return tLabels;
	}
	public ChartApplet getChart()
	{
		// preview is built even when the Chart tab is left out, so a chart exists in every setup,
		// but it is null until initComponents runs.
		return preview.getApplet();
	}
	public Component[] getTabComponents()
	{
		return tComponents;
	}
	public void initComponents()
	{
		Vector labels = new Vector();
		Vector components = new Vector();

		preview = new PreviewPane(this);
		if (bHasPreview) {
			labels.addElement("Chart");
			components.addElement(preview);
		}

		if (bHasStyleEditor) {
			stylesPane = new MSTabPanel();
			stylesPane.add(new ExBasicStylesPane(), "Basics");
			stylesPane.add(new ExDetailsStylesPane(), "Details");
			stylesPane.add(new ExTableStylesPane(), "Table");
			stylesPane.add(new ExStylesColorPane(), "Colors");
			stylesPane.assignLayoutManager();
			labels.addElement("Styles");
			components.addElement(stylesPane);
		}

		if (bHasXmlStyles) {
			xmlStylePane = new XmlStylePane(this);
			labels.addElement("Styles Xml");
			components.addElement(xmlStylePane);
		}

		if (bHasContentsEditor) {
			contentsPane = new TableXMLPane(this);
			labels.addElement("Contents");
			components.addElement(contentsPane);
		}
		if (bHasXmlContents) {
			xmlContentsPane = new XmlContentsPane(this);
			labels.addElement("Contents Xml");
			components.addElement(xmlContentsPane);
		}

		if (bHasCodePreview) {
			htmlpane = new HtmlPane(this);
			labels.addElement("Code");
			components.addElement(htmlpane);
		}

		tLabels = new String[labels.size()];
		labels.copyInto(tLabels);
		tComponents = new Component[components.size()];
		components.copyInto(tComponents);

	}
	void onTabChange(int id)
	{
		// Ids are tab positions; each is turned into its pane's place in the order built in
		// initComponents with every flag true, so a left-out tab shifts no case. Case 1 (Styles)
		// needs no refresh.
		switch (java.util.Arrays.asList(new Component[] {preview, stylesPane, xmlStylePane, contentsPane, xmlContentsPane, htmlpane}).indexOf(getTabComponents()[id])) {
			case 0 :
				// Re-applies the chart's current styles before Refresh so the preview is redrawn
				// from them.
				getChart().setStyles(getChart().getStyles());
				getChart().Refresh();
				break;
			case 2 :
				xmlStylePane.getText().setText(getChart().getXmlStyle());
				break;
			case 3 :
				contentsPane.setText();
				break;
			case 4 :
				xmlContentsPane.getText().setText(getXmlContents());
				break;
			case 5 :
				htmlpane.UpdateHtml();
				break;
		}
	}
	void UpdatePanes()
	{
		// stylesPane is null before initComponents or without the style editor; every child is cast
		// to ExStylesPane.
		if ((!bHasStyleEditor) || (stylesPane == null)) return;
		for (int i = 0; i < stylesPane.getComponentCount(); i++) {
			((ExStylesPane)stylesPane.getComponent(i)).reset();
		}
	}
	public String getXmlStyles()
	{
		return getChart().getXmlStyle();
	}
	public void setXmlContents(String s)
	{
		getChart().setXmlContents(s);
	}
	public String getXmlContents()
	{
		StringBuffer buf = new StringBuffer();

		// the titles stay with the contents, as the Contents tab keeps them
		buf.append("<xml");
		if (getChart().getRowTitle().length() > 0) buf.append(" rowTitle=\"").append(getChart().getRowTitle()).append('"');
		if (getChart().getColTitle().length() > 0) buf.append(" colTitle=\"").append(getChart().getColTitle()).append('"');
		if (getChart().getDataTitle().length() > 0) buf.append(" valTitle=\"").append(getChart().getDataTitle()).append('"');
		buf.append(">\n");

		// column labels that are empty or not alphanumeric cannot be used as attribute names
		boolean useIndexNames = false;

		// The scan stops at the first empty label or the first character that is not a letter or
		// digit; with no columns the flag stays false.
		for (int i = 0; i < getChart().getColCount() && !useIndexNames; i++) {
			String name = getChart().getColLabel(i);
			if (name.length() == 0) useIndexNames = true;
			else {
				for (int j = 0; j < name.length() && !useIndexNames; j++) {
					if (!Character.isLetterOrDigit(name.charAt(j)))
						useIndexNames = true;
				}
			}
		}

		// Example: labels "Q 1" and "Q2" give <COL>Q 1</> and <COL>Q2</> here, and the rows then
		// use a0 and a1 as attribute names.
		if (useIndexNames) {
			for (int i = 0; i < getChart().getColCount(); i++) {
				buf.append("  <COL>").append(getChart().getColLabel(i)).append("</>\n");
			}
		}
		// Example: columns Q1 and Q2, and row East with values 3 and 4, give <ROW Q1="3"
		// Q2="4">East</>; every element closes with the short </> form.
		for (int row = 0; row < getChart().getRowCount(); row++) {
			buf.append("  <ROW");
			for (int col = 0; col < getChart().getColCount(); col++) {
				if (useIndexNames)
					buf.append(" a").append(col);
				else
					buf.append(' ').append(getChart().getColLabel(col));
				buf.append('=').append('"').append(getChart().getValueAt(row, col)).append('"');
			}
			buf.append(">");

			buf.append(getChart().getRowLabel(row));
			buf.append("</>\n");
		}
		buf.append("</>");
		return buf.toString();
	}
	ChartApplet newWorker()
	{
		// The subclass's load sets its fields before initialising the charts from the text and
		// laying out, and its empty showPopupMenu keeps any popup menu from appearing.
		ChartApplet applet = new ChartApplet() {
			public void load(String s) throws IOException
			{
				bThrowException = true;
				bIsServerObject= true;
				insets = null;
				charts.initialize(s);
				setLayout(this);
				initScroll();
			}
			public void showPopupMenu(int x, int y)
			{
			}
		};
		// An IOException from load is dropped, and the applet is returned as it stands.
		try {
			applet.load(getResourceContents("webcharts.txt"));
		} catch (IOException ioe) {
		}
		return applet;
	}
	static void handleChildException(Throwable t)
	{
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		t.printStackTrace(System.out);
	}
	public void setXmlStyle(String s)
	{
		getChart().setXmlStyle(s);
		// Resets every style editor pane so it reflects the style just set on the chart.
		UpdatePanes();
	}
	public String getXmlStyle()
	{
		return getChart().getXmlStyle();
	}
}
