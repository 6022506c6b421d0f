/*
 * Base panel for style tabs: getChart climbs parent containers to the nearest DesignXml and
 * returns its chart, or null when there is none, and getStyles reads that chart's style; reset and
 * Changed are empty hooks.
 */
package com.gp.wcised;

import com.gp.webcharts3D.ChartApplet;
import com.gp.webcharts3D.model.ExChartStyle;

import java.awt.Component;
import java.awt.Panel;

public class ExStylesPane extends Panel
{
	public ExChartStyle getStyles()
	{
		return getChart().getStyles();
	}

	public void reset()
	{}

	public ExStylesPane()
	{}

	public ExStylesPane(String name)
	{
		setName(name);
	}

	public ChartApplet getChart()
	{
		Component c = this;
		while (c != null)
		{
			if (c instanceof DesignXml)
				return ((DesignXml) c).getChart();
			c = c.getParent();
		}
		return null;
	}

	public void Changed()
	{}

}
