/*
 * Abstract base for one cell (row, column) of a diagram. It holds the indices, value, colour and
 * shifted bounds, and does drawing, hit-testing and image-map export by passing each call to every
 * shape in the inherited shape list. Subclasses add their shapes in initialize and may then call
 * this initialize. It adds an optional data label and, for a non-3D chart, the row's trendline on
 * the last cell in view order. A static helper fills a rectangle in a way chosen by paint style.
 */
package com.gp.webcharts3D.chart.shape;

import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.awt.ExPoint;
import com.gp.webcharts3D.awt.ExPolygon;
import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.awt.ExString;
import com.gp.webcharts3D.chart.Ex3DDiagram;
import com.gp.webcharts3D.model.ExChartStyle;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Hashtable;

public abstract class Ex3DDiagramElement extends Ex3DBaseElement {

	public int colIndex;

	/**
	 * May be NaN; the label then falls back to the diagram's valueAt for this cell.
	 */
	public final double value;

	public int rowIndex;

	public Color foreColor;

	public ExRectangle bounds;

	protected Ex3DDiagram diagram;

	/**
	 * True when the sign of the height and the sign of dy disagree, for example a height of 0 or
	 * more with dy of 0 or less.
	 */
	protected boolean bIsBottomVisible;

	protected boolean bIsPositiveView;

	/**
	 * Shared table taken from the diagram; Ex3DLineElement caches whole-row curves in it.
	 */
	protected Hashtable session;

	public final ExChartStyle getStyles() {
		return diagram == null ? new ExChartStyle() : diagram.getStyles();
	}

	public void initialize() {
		String txt = null;
		// dlStyle 1 labels the value, 2 the column label; any other style adds no text. The text
		// is placed at the centre of the bounds.
		switch (diagram.styles.dlStyle) {
			case 1 :
				txt = Double.isNaN(value) ? diagram.yLabelFormat(diagram.valueAt(rowIndex, colIndex)) : diagram
						.yLabelFormat(value);
				break;
			case 2 :
				txt = diagram.getColLabelAt(colIndex);
				break;
		}
		if (txt != null) {
			int x = bounds.x + bounds.width / 2;
			int y = bounds.y + bounds.height / 2;
			addShape(new ExString(txt, x, y, 1, 1), 0xF804000);
		}
		// Each row gets one trendline: in a positive view the last column adds it, otherwise
		// column 0 does.
		if (!is3D() && ((bIsPositiveView ? colIndex == colCount() - 1 : colIndex == 0)))
			addShape(getTrendline(), 0x7000000);
	}

	public abstract boolean isDiscreteShape();

	public static void FillRect(Graphics g, int left, int top, int width, int height, int paintstyle) {
		ExRectangle rect = new ExRectangle(left, top, width, height);
		// Paint styles other than 0 and 1 use the shape filler; 1 gets a 3D fill and 0 a plain
		// fill.
		if (paintstyle != 0 && paintstyle != 1) {
			ExShapeDescription.FillRectangle(g, rect, null, false, 0, 1, 16, paintstyle);
		} else if (paintstyle != 0)
			rect.fill3D(g);
		else
			rect.fill(g);
	}

	public int colCount() {
		return diagram.getColCount();
	}

	public void draw(Graphics g, int index) {
		for (int ii = 0; ii < this.getShapeCount(); ++ii) {
			getAt(ii).draw(this, g, index);
		}
	}

	public int rowCount() {
		return diagram.getRowCount();
	}

	public int getPaintStyle() {
		return diagram.styles.getPaintStyleAt(rowIndex);
	}

	/**
	 * Stops at the first shape that contains the point; with no shapes it returns false.
	 */
	public boolean contains(int x, int y, int mode) {
		for (int i = 0; i < getShapeCount(); i++)
			if (getAt(i).contains(this, x, y, mode))
				return true;
		return false;
	}

	public ExPoint getPosition() {
		if (bounds == null)
			return null;
		// Top centre of the bounds. A null result marks a cell without bounds, and getTrendline
		// and the line and curve code skip it.
		return new ExPoint(bounds.x + bounds.width / 2, bounds.y);
	}

	public int getElementCount() {
		return 1;
	}

	public int numPoints() {
		return 32;
	}

	public void imap(ExImageMap map, int mode) {
		// map.init runs before the shapes so that their entries belong to this cell's column, row
		// and value.
		map.init(colIndex, rowIndex, value);
		for (int i = 0; i < this.getShapeCount(); i++)
			getAt(i).imap(this, map, mode);
	}

	protected ExPolygon getTrendline() {
		if (diagram.styles.getTrendlineStyle(rowIndex) == 0)
			return null;
		// Columns whose element has no position (no value) are left out.
		int array_length = this.colCount();
		// Sized for every column, but only the first n entries are filled and passed on.
		int[] x = new int[array_length];
		int[] y = new int[array_length];
		int n = 0;
		for (int i = 0; i < this.colCount(); i++) {
			Ex3DDiagramElement elem = diagram.getElementAt(this.rowIndex, i);
			ExPoint point = elem.getPosition();
			if (point == null)
				continue;
			x[n] = (int) point.x;
			y[n++] = (int) point.y;
		}

		ExPolygon spline = new ExPolygon(x, y, n);
		// Style 1 gives a linear regression and 2 a moving average. Any other style gives null; 0
		// already returned above.
		switch (diagram.styles.getTrendlineStyle(rowIndex)) {
			default :
				return null;
			case 1 :
				return spline.newLinearRegression();
			case 2 :
				spline = spline.getMovingAverage();
				return spline;
		}
	}

	public Ex3DDiagramElement(Ex3DDiagram diagram, ExRectangle bounds, int dx, int dy, int rowIndex, int colIndex,
			double value) {
		// The base element gets two thirds of the depth offsets, truncated: dx 30 becomes 20 and
		// dx 10 becomes 6.
		super(2 * dx / 3, 2 * dy / 3);
		this.value = value;
		this.colIndex = colIndex;
		this.rowIndex = rowIndex;
		this.diagram = diagram;
		// The selection colour applies when both row and column match the selection; a diagram
		// with a single row or column counts as a match on that axis.
		foreColor = (this.diagram.rowSelectionIndex == rowIndex || this.diagram.getRowCount() == 1)
				&& (this.diagram.colSelectionIndex == colIndex || this.diagram.getColCount() == 1) ? this.diagram
				.diagramSelectionForeColor() : this.diagram.diagramForeColorAt(rowIndex);
		this.session = diagram.getSession();
		this.bounds = bounds;
		if (this.bounds != null) {
			// Moves the passed rectangle object itself by a quarter of the depth: dx 20 and dy 12
			// give x+5 and y-3.
			this.bounds.x = this.bounds.x + dx / 4;
			this.bounds.y = this.bounds.y - dy / 4;
			this.bIsBottomVisible = (this.bounds.height >= 0) != (dy > 0);
			// The view is positive when dx is non-negative, and a rotated chart flips this.
			this.bIsPositiveView = (dx >= 0) != this.diagram.styles.bIsRotated;
		}
	}
}
