/*
 * Graphics contract that extends ExGraphicsInterface with polygon and rectangle fills taking a
 * rotated flag and an end colour or colour array, a line with double coordinates, and image map
 * creation.
 */
package com.gp.webcharts3D.chart;

import com.gp.webcharts3D.ChartApplet;
import com.gp.webcharts3D.awt.ExGraphicsInterface;
import com.gp.webcharts3D.awt.ExImageMap;

import java.awt.Color;
import java.awt.Polygon;

public interface ExFlashAPI extends ExGraphicsInterface
{

	public abstract void fillPolygon(Polygon polygon, boolean rotated,
			Color color);

	public abstract void fillRect(int x, int y, int width, int height, boolean rotated, Color endColor);

	public abstract void fillRect(int x, int y, int width, int height, boolean rotated,
			Color endColor, Color colors[]);

	public abstract void drawLine(double x1, double y1, double x2, double y2);

	public abstract void fillPolygon(Polygon polygon, boolean rotated,
			Color endColor, Color colors[]);

	/**
	 * Returns an ExImageMap built for the given map name, target and chart applet.
	 */
	public abstract ExImageMap getImageMap(String mapName, String target, ChartApplet chartApplet);

}
