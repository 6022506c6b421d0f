/*
 * Draws a level chart on a y axis fixed at 0 to 100 and shows no legend. After the base class
 * draws, draw() insets the view, places the axis and draws its labels, then hands each column to a
 * rotated or unrotated layout. When rotated, each column's label sits beside a horizontal band of
 * 2-pixel vertical strips. Otherwise each column gets a vertical band of 2-pixel horizontal strips
 * between the axis positions of 0 and 100.
 */
package com.gp.webcharts3D.chart;

import com.gp.webcharts3D.chart.axis.ExChartAxis;
import com.gp.webcharts3D.chart.shape.Ex3DDiagramElement;
import com.gp.webcharts3D.util.ExStringMeasure;

import java.awt.FontMetrics;
import java.awt.Graphics;

public class ExLevelChart extends ExDiagramChart
{
	private ExChartAxis yAxis;

	private ExChartAxis xAxis;

	public ExLevelChart()
	{
	}

	private void drawLevelVAt(Graphics g, int x, int y, int width, int height)
	{
		// Strips are 2 pixels wide every 4 pixels until x + width; a width of 0 or less draws
		// nothing.
		for (int barX = x; barX < x + width; barX += 4)
		{
			g.setColor(diagramForeColorAt(0));
			Ex3DDiagramElement.FillRect(g, barX, y, 2, height, styles.getPaintStyleAt(0));
		}
	}

	private void drawLevelHAt(Graphics g, int x, int start, int width, int end)
	{
		if (start < end)
			start += 2;
		int barY = start;
		// Draw from start toward end until past end.
		do
		{
			// Stops once barY is on the other side of end from start, e.g. start 100, end 80 draws
			// 100, 96 … 80 and stops at 76.
			if ((start >= end ? 0 : 1) != (barY >= end ? 0 : 1))
				break;
			g.setColor(diagramForeColorAt(0));
			Ex3DDiagramElement.FillRect(g, x, barY, width, 2, styles.getPaintStyleAt(0));
			barY += start >= end ? -4 : 4;
		} while (true);
	}

	/**
	 * Returns 0 without drawing, so this chart has no legend.
	 */
	public int drawChartLegend(Graphics g)
	{
		return 0;
	}

	public void draw(Graphics g)
	{
		super.draw(g);

		// Bit 2 of labelStyle sets top and bit 1 sets right. These select axis position TOP or
		// BOTTOM when rotated, otherwise RIGHT or LEFT.
		boolean top = (styles.labelStyle & 2) == 0 ? false : true;
		boolean right = (styles.labelStyle & 1) == 0 ? false : true;
		int nYAxisPosition = styles.bIsRotated ? ((top) ? ExChartAxis.TOP : ExChartAxis.BOTTOM)
				: ((right) ? ExChartAxis.RIGHT : ExChartAxis.LEFT);

		// The 16-pixel inset on each side is taken before the axis reserves its own space inside
		// the view.
		viewBounds.x += 16;
		viewBounds.width -= 32;
		viewBounds.y += 16;
		viewBounds.height -= 32;
		yAxis = new ExChartAxis(this, styles.yAxis, null, nYAxisPosition,
				styles.bIsYGridVisible, false);
		// The scale is always 0 to 100, not taken from the data.
		yAxis.initialize(0.0D, 100D);
		yAxis.reserveSpace(g);
		yAxis.Map(g);
		yAxis.drawLabels(g);
		if (styles.bIsRotated)
			drawChartVAt(g);
		else
			drawChartHAt(g);
	}

	private void drawChartVAt(Graphics g)
	{
		// Each column gets a slot 2 * half tall with its band half tall, starting half / 2 in;
		// height 400 and 4 columns give 50, so the band covers 25..75 of each 100-pixel slot.
		int half = viewBounds.height / getColCount() / 2;
		FontMetrics fontmetrics = g.getFontMetrics();
		int labelWidth = 0;
		for (int col = 0; col < getColCount(); col++)
			labelWidth = Math.max(ExStringMeasure.stringWidth(fontmetrics, getColLabelAt(col), getStyles().yAxis.bMultiLineLabel), labelWidth);

		for (int col = 0; col < getColCount(); col++)
		{
			g.setColor(getStyles().foreground);
			g.drawString(getColLabelAt(col), 2, viewBounds.y + half * 2 * col + half
					+ fontmetrics.getAscent() / 2);
			drawLevelVAt(g, viewBounds.x + 6 + labelWidth, viewBounds.y
					+ half * 2 * col + half / 2, (viewBounds.width - labelWidth) - 8, half);
		}
	}

	private void drawChartHAt(Graphics g)
	{
		int half = viewBounds.width / getColCount() / 2;
		FontMetrics fontmetrics = g.getFontMetrics();
		int labelWidth = 0;
		for (int col = 0; col < getColCount(); col++)
			labelWidth = Math.max(ExStringMeasure.stringWidth(fontmetrics, getColLabelAt(col), getStyles().yAxis.bMultiLineLabel), labelWidth);
		// The screen positions of 0 and 100 bound every band, so each one spans the whole axis.
		int startPosition = yAxis.getScaleDimension().getPosition(0.0D);
		int endPosition = yAxis.getScaleDimension().getPosition(100D);
		for (int col = 0; col < getColCount(); col++)
		{
			g.setColor(getStyles().foreground);
			g.drawString(getColLabelAt(col), viewBounds.x + half * 2 * col + half, 2 + fontmetrics.getAscent());
			drawLevelHAt(g, viewBounds.x + col * half * 2 + half / 2,
					startPosition, half, endPosition);
		}
	}

}
