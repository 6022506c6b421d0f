package com.gp.webcharts3D.chart;

import com.gp.webcharts3D.awt.ExPoint;
import com.gp.webcharts3D.awt.ExPolygon;
import com.gp.webcharts3D.chart.shape.ExShapeDescription;
import com.gp.webcharts3D.table.view.ExMultiLineStringRenderer;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * Dial chart.
 *
 */
public class ExDialChart extends ExDiagramChart
{
	// Start angle: -60 in 3D, 0 in 2D.
	private int startAngle = -60;
	// Sweep angle: 300 in 3D, 180 in 2D.
	private int sweepAngle = 300;
	// Needle hub radius.
	private int rsize = 12; 	
	/**
	 * Dial range. draw() sets it from the y axis bounds, then widens it to cover every non-NaN
	 * value in the drawn row.
	 */
	private double min; 	
	private double max;

	public ExDialChart()
	{
	}

	/**
	 * Draws one radial line at angle (radians, y pointing down) from r1 to r2, or from the
	 * center when bPatchCenter is set, and places s past the outer end.
	 */
	private void drawLine(Graphics g, int cx, int cy, int r1, int r2,
			double angle, String s, boolean bPatchCenter)
	{
		double sin = Math.sin(angle);
		double cos = Math.cos(angle);
		int innerX = (int) Math.round(r1 * cos) + cx;
		int innerY = (int) Math.round(r1 * sin) + cy;
		int outerX = (int) Math.round(r2 * cos) + cx;
		int outerY = (int) Math.round(r2 * sin) + cy;
		if (bPatchCenter)
			g.drawLine(outerX, outerY, cx, cy);
		else
			g.drawLine(outerX, outerY, innerX, innerY);
		if (s != null)
		{
			// 4.712... is 3π/2, the top of the dial on screen. A label there is centered and
			// lifted 2 px.
			if (Math.abs(angle - 4.7123889803846897D) < 0.01D) 
			{
				outerX -= g.getFontMetrics().stringWidth(s) / 2;
				outerY -= 2;
			} else if (angle < 4.7123889803846897D) 
			{
				// Left of the top, the label ends 2 px before the line end.
				outerX -= g.getFontMetrics().stringWidth(s) + 2;
				// Adds 0 to a full ascent as sin runs from -1 to 1, so side labels sit level with
				// the line. For example, sin 0 adds half the ascent.
				outerY += sin * g.getFontMetrics().getAscent() / 2
						+ g.getFontMetrics().getAscent() / 2;
			} else
			{
				// Right of the top, the label starts 2 px past the line end.
				outerX += 2;
				outerY += sin * g.getFontMetrics().getAscent() / 2
						+ g.getFontMetrics().getAscent() / 2;
			}
			g.drawString(s, outerX, outerY);
		}
	}
	/**
	 * Draws the dial chart.
	 * @param g the Graphics to draw on.
	 */
	public void draw(Graphics g)
	{
		// The superclass sets up the state.
		super.draw(g);
		// The angles depend on whether the chart is 3D.
		if (!styles.bIs3D)
		{
			// Flat dial: a half circle from the left end (0 + 180), over the top, to the right.
			startAngle = 0;
			sweepAngle = 180;
		} else
		{
			// 3D dial: 300 degrees, with both ends 60 degrees below the horizontal.
			startAngle = -60;
			sweepAngle = 300;
		}
		// Minimum.
		min = styles.yAxis.min();
		// Maximum.
		max = styles.yAxis.max();
		// The row to draw.
		int nRow = Math.max(0, getRowSelection());

		// Widen to the smallest and largest value of the row.
		for (int col = 0; col < getColCount(); col++)
		{
			// NaN cells leave min and max unchanged.
			min = min(min, valueAt(nRow, col));
			max = max(max, valueAt(nRow, col));
		}
		// A row of equal values (all 0 on the default 0..0 axis) keeps a dial of 100 units.
		if (max <= min)
			max = min + 100D;
		// Drawing margins.
		Insets insets = new Insets(0, 0, 0, 0);
		// Font metrics.
		FontMetrics fontmetrics = g.getFontMetrics();
		// Margin sizes.
		insets.top = fontmetrics.getHeight();
		// The bottom margin leaves room for the hub, which reaches rsize below the center.
		insets.bottom = insets.top + rsize;
		// Angle step of the sweep.
		double step = (sweepAngle * Math.PI) / 1800D;
		// Sweep in radians.
		double sweep = (sweepAngle * Math.PI) / 180D;
		// The left margin fits the widest scale label.
		for (double angle = 0.0D; angle <= sweep - step; angle += step)
			insets.left = Math
					.max(
							insets.left,
							fontmetrics
									.stringWidth(styles.yAxis.labelFormat
											.format((max - min)
													* (angle / sweep) + min)));
		// Add spacing on the left and give the right the same width.
		insets.left += 8;
		// Equal margins keep the dial centered. maxSin is how far the arc ends drop below the
		// center, in radii: 0 for the flat dial (height = width/2), about 0.866 for 3D (height
		// about 0.93 × width).
		insets.right = insets.left;
		// The larger sine of the arc ends, for the chart height.
		double maxSin = Math.max(Math.sin(((startAngle + 180) * Math.PI) / 180D), 
				Math.sin(((startAngle + 180 + sweepAngle) * Math.PI) / 180D));
		// Width of the drawing area.
		double chartWidth = viewBounds.width - insets.left - insets.right;
		// Height of the drawing area.
		double chartHeight = ((double) (viewBounds.width) - insets.left - insets.right)
				/ 2D * (1.0D + maxSin);
		// If the drawing area is taller than the panel,
		if (chartHeight > viewBounds.height - insets.top - insets.bottom)
		{
			// limit it to the available height
			chartHeight = viewBounds.height - insets.top - insets.bottom;
			// and narrow the chart to keep the dial round.
			chartWidth = ((chartHeight / (1.0D + maxSin)) * 2D);
		}
		// Draw the dial.
		drawDial(g, viewBounds.x + insets.left, viewBounds.y + insets.top,
				(int) chartWidth, (int) chartHeight, nRow);
	}

	/**
	 * Larger of the two, ignoring a NaN value.
	 */
	private double max(double current, double value)
	{
		if (Double.isNaN(value))
			return current;
		else
			return Math.max(current, value);
	}

	/**
	 * Flat styles 0 and 1 fill the wedge once. Other styles refill it 2 px smaller per side each
	 * pass, down to depth/2 from the rim, and the last pass covers the center. For example,
	 * diameter 300 and depth 100 give 25 passes, r 150 down to 102.
	 */
	private void _fillArc(Graphics g, int x, int y, int diameter, int start, int arcAngle,
			Color color, int depth)
	{
		switch (styles.paintStyle)
		{
		case 0:
		case 1:
			g.setColor(color);
			g.fillArc(x, y, diameter, diameter, start, arcAngle);
			break;

		default:
			int step = 2;
			int radius = diameter >> 1;
			int halfDepth = depth >> 1;
			for (int r = radius; r > radius - halfDepth; r -= step)
			{
				g.setColor(ExShapeDescription.GetGradientColor(color,
						radius - r, halfDepth << 1, styles.paintStyle));
				g.fillArc(x, y, diameter, diameter, start, arcAngle);
				x += step;
				y += step;
				diameter -= step << 1;
			}

			break;
		}
	}

	/**
	 * Smaller of the two, ignoring a NaN value.
	 */
	private double min(double current, double value)
	{
		if (Double.isNaN(value))
			return current;
		else
			return Math.min(current, value);
	}

	/**
	 * A NaN value draws nothing. height is unused; the center lies width/2 down, as in drawDial.
	 */
	private void drawHand(Graphics g, double value, int x, int y, int width, int height)
	{
		if (Double.isNaN(value))
			return;
		int cx = x + width / 2;
		int cy = y + width / 2;
		int radius = width / 2;
		// For example, on the flat dial a value halfway between min and max gives 270 degrees,
		// straight up.
		double angle = (((value - min) / (max - min)) * sweepAngle + startAngle + 180D);
		angle = (angle * Math.PI) / 180D;
		ExPoint tip = new ExPoint(radius * Math.cos(angle), radius * Math.sin(angle));
		// The base corners are center ± base.
		ExPoint base = tip.copy().rotate().scaledTo(rsize / 2);
		// Hub shadow, offset 1 px down and right.
		g.setColor(Color.darkGray);
		g.fillOval((cx - rsize) + 1, (cy - rsize) + 1, rsize << 1,
				rsize << 1);
		ExPolygon polygon = new ExPolygon();
		polygon.append(tip.x + cx, tip.y + cy);
		polygon.append(cx - base.x, cy - base.y);
		polygon.append(cx + base.x, cy + base.y);
		switch (styles.paintStyle)
		{
		case 0:
		case 1:
			g.setColor(diagramForeColorAt(0));
			g.fillPolygon(polygon);
			g.setColor(styles.foreground);
			g.drawPolygon(polygon);
			g.setColor(styles.gridColor);
			g.fillOval(cx - rsize, cy - rsize, (rsize << 1) - 1,
					(rsize << 1) - 1);
			break;

		default:
			// Each pass moves the base corners one pixel inward along the larger component, about
			// length passes in all. A component under 1 px is not stepped.
			double length = Math.max(Math.abs(base.x), Math.abs(base.y));
			double dx;
			double dy;
			if (Math.abs(base.x) < 1.0D)
			{
				dx = 0.0D;
				dy = base.y < 0.0D ? -1 : 1;
			} else if (Math.abs(base.y) < 1.0D)
			{
				dy = 0.0D;
				dx = base.x < 0.0D ? -1 : 1;
			} else
			{
				dx = base.x / length;
				dy = base.y / length;
			}
			// Shrink the needle base step by step to draw the gradient.
			for (int shade = 0; length > shade; shade++)
			{
				g.setColor(ExShapeDescription.GetGradientColor(
						diagramForeColorAt(0), shade, (int) length << 1,
						styles.paintStyle));
				// Only the base corners change; point 0 stays at the tip.
				polygon.xpoints[1] = (int) Math.round(cx - base.x);
				polygon.ypoints[1] = (int) Math.round(cy - base.y);
				polygon.xpoints[2] = (int) Math.round(cx + base.x);
				polygon.ypoints[2] = (int) Math.round(cy + base.y);
				g.fillPolygon(polygon);
				base.x -= dx;
				base.y -= dy;
			}
			// The hub is drawn as discs shrinking by 2 px in radius, shaded by r.
			int r = rsize;
			do
			{
				if (r <= 0)
					break;
				g.setColor(ExShapeDescription.GetGradientColor(styles.gridColor,
						r, rsize << 1, styles.paintStyle));
				g.fillOval(cx - r, cy - r, r << 1, r << 1);
				r -= 2;
			} while (true);
			break;
		}
		g.setColor(styles.foreground);
		g.drawOval(cx - rsize, cy - rsize, (rsize << 1) - 1,
				(rsize << 1) - 1);
	}

	/**
	 * Column 0 is the needle value. Each later column ends a band, and a last band in color
	 * getColCount() runs to max.
	 */
	private void drawDial(Graphics g, int x, int y, int width, int height, int row)
	{
		String label = getRowLabelAt(row);
		int radius = width >> 1;
		int innerRadius = width / 3;
		int tickRadius = width / 2 - width / 8;
		int offset = 0;
		for (int col = 1; col < getColCount(); col++)
		{
			// offset holds the previous end, negated, so each band starts where the last ended.
			// For example, with sweep 180, values at 25% and 75% give bands at 0-45 and 45-135
			// degrees.
			int extent = (int) (((valueAt(row, col) - min) / (max - min)) * sweepAngle);
			// In AWT's counter-clockwise degrees, startAngle + sweepAngle is the needle's min
			// position. Negative extents run clockwise from there.
			_fillArc(g, x, y, width, offset + startAngle + sweepAngle, -extent - offset,
					diagramForeColorAt(col), innerRadius);
			offset = -extent;
		}

		_fillArc(g, x, y, width, (offset + startAngle) + sweepAngle, -sweepAngle - offset,
				diagramForeColorAt(getColCount()), innerRadius);
		g.setColor(styles.foreground);
		g.drawArc(x, y, width - 1, width - 1, startAngle, sweepAngle);
		double startRad = ((startAngle + 180) * Math.PI) / 180D;
		double sweepRad = (sweepAngle * Math.PI) / 180D;
		// This is one hundredth of the sweep: a labeled line every 10 steps, with 9 shorter lines
		// between them when the y grid is shown.
		double tickStep = (sweepAngle * Math.PI) / 18000D;
		// The loop stops a step short, so the max line is drawn after it.
		for (double angle = 0.0D; angle <= sweepRad - tickStep; angle += tickStep)
		{
			// The first and last lines run to the center, closing the dial's sides.
			drawLine(g, x + radius, y + radius, innerRadius, radius, startRad + angle, styles.yAxis.labelFormat.format((max - min)*(angle / sweepRad) + min), angle == 0.0D);
			if (styles.bIsYGridVisible)
			{
				int tick = 0;
				do
					if (++tick >= 10)
						break;
					else
					{
						angle += tickStep;
						drawLine(g, x + radius, y + radius, innerRadius, tickRadius, startRad + angle, null,
								false);
					}
				while (true);
			} else
			{
				// Skips the minor positions so the next labeled line is still 10 steps on.
				angle += 9D * tickStep;
			}
		}

		drawLine(g, x + radius, y + radius, innerRadius, radius, startRad + sweepRad, 
				styles.yAxis.labelFormat.format(max), true);
		// The label box spans the inner-radius points of both ends. On the flat dial it starts at
		// -innerRadius and is 2·innerRadius wide.
		int labelX = (int) Math.round(innerRadius * Math.cos(startRad));
		int labelY = (int) Math.round(innerRadius * Math.sin(startRad));
		int labelWidth = (int) Math.round(innerRadius * Math.cos(startRad + sweepRad)) - labelX;
		ExMultiLineStringRenderer tablerenderer = new ExMultiLineStringRenderer();
		tablerenderer.align = 2;
		tablerenderer.valign = 0;
		// Keeps the label below the hub.
		int labelTop = Math.max(labelY + y + radius, y + radius + rsize);
		tablerenderer.display(label, g, labelX + x + radius, labelTop, labelWidth,
				(viewBounds.y + viewBounds.height) - labelTop, false, null);
		// The needle is drawn last, over the bands and ticks.
		drawHand(g, valueAt(row, 0), x, y, width, height);
	}
}
