/*
 * Builds the shapes for one point of a line-type series: step, straight line, smoothed curve,
 * filled area, marker only or surface piece, chosen by the row's shape style. Most pieces reach
 * halfway toward the previous and next columns' points. getPrevElement and getNextElement swap
 * direction when the low bit of the reverse style is set. The curve style computes the smoothed
 * points for the whole row once and caches them in the shared session table, and each cell keeps
 * only the stretch near its own x. This initialize never calls the superclass initialize, so no
 * data label or trendline is added.
 */
package com.gp.webcharts3D.chart.shape;

import com.gp.webcharts3D.awt.ExPoint;
import com.gp.webcharts3D.awt.ExPolygon;
import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.chart.Ex3DDiagram;

import java.util.Vector;

public class Ex3DLineElement extends Ex3DDiagramElement {

	public void initialize() {
		if (bounds == null)
			return;
		// A position stays null when there is no neighbour element or the neighbour has no bounds.
		ExPoint prev = (getPrevElement(rowIndex) == null ? null : getPrevElement(rowIndex).getPosition());
		ExPoint next = (getNextElement(rowIndex) == null ? null : getNextElement(rowIndex).getPosition());
		switch (diagram.styles.getShapeStyleAt(rowIndex)) {
			case 8 :
				step(prev, next);
				break;
			case 2 :
				line(prev, next, diagram.styles.thickness);
				break;
			case 6 :
				curve(prev, next);
				break;
			case 4 :
				area(prev, next);
				break;
			case 10 :
				addDataPoint(new ExPoint(bounds.x + bounds.width / 2, bounds.y));
				break;
			case 20 :
				surface(prev, next);
				break;
		}
	}

	private void step(ExPoint prev, ExPoint next) {
		// When rotation matches a non-negative width, from and to are swapped.
		boolean bIsLeft = diagram.styles.bIsRotated == (bounds.width >= 0);
		ExPoint from = bIsLeft ? next : prev;
		ExPoint to = bIsLeft ? prev : next;
		boolean bIsRight = ((dx >= 0) == (bounds.width >= 0));
		addStepShape(bounds, from, to, bIsRight, diagram.styles.thickness);
	}

	private Ex3DDiagramElement getPrevElement(int row) {
		// Example: for column 3 the previous cell is column 2, or column 4 when the low bit of
		// reverse is set.
		return diagram.getElementAt(row, colIndex - ((diagram.styles.reverse & 1) == 0 ? 1 : -1));
	}

	public void line(ExPoint prev, ExPoint next, int thickness) {
		ExPoint center = getPosition();
		if (prev != null)
			prev = prev.translatedBy(center).scaledBy(0.5);
		if (next != null)
			next = next.translatedBy(center).scaledBy(0.5);
		addLineShape(center, prev, next, thickness, bIsPositiveView);
		if (!is3D())
			addDataPoint(center);
	}

	private boolean between(Object item, int fromX, int toX) {
		// Items are Doubles from the curve vector. NaN separators never match, and there is a
		// margin of one pixel on each side: fromX 100 and toX 140 accept 99 to 141.
		if (!Double.isNaN(((Double) item).doubleValue()) && (Double) item >= Math.min(fromX, toX) - 1
				&& (Double) item <= Math.max(fromX, toX) + 1)
			return true;
		else
			return false;
	}

	public Ex3DLineElement(Ex3DDiagram diagram, ExRectangle bounds, int dx, int dy, int rowIndex, int colIndex,
			double value) {
		super(diagram, bounds, dx, dy, rowIndex, colIndex, value);
	}

	public void addDataPoint(ExPoint point) {
		if (diagram.styles.bShowMarker)
			addShape(diagram.getMarkerShape(point, rowIndex), 0xF404000);
	}

	private Vector produceCurve() {
		// Returns a flat list x0, y0, x1, y1 and so on. Each run of consecutive columns that have
		// positions becomes one piece, and pieces are separated by a NaN pair. Example: positions
		// at columns 0 to 2 and 4 to 5 give a smoothed curve for 0 to 2, one NaN pair, then
		// columns 4 and 5 as a straight pair. A run of a single column adds nothing.
		Vector vec = new Vector();
		int start = 0;
		int end = 0;
		double[] x = new double[colCount()];
		double[] y = new double[colCount()];
		while (end < colCount()) {
			for (; start < colCount(); start++) // search first point
				if (diagram.getElementAt(rowIndex, start).getPosition() != null)
					break;
			for (end = start; end < colCount(); end++) {
				ExPoint position = diagram.getElementAt(rowIndex, end).getPosition();
				if (position == null)
					break;
				x[end - start] = position.x;
				y[end - start] = position.y;
			}
			// start == end means no further column has a position, so the scan is over.
			if (end == start)
				break;
			double dx[] = new double[end - start];
			System.arraycopy(x, 0, dx, 0, dx.length);
			double dy[] = new double[end - start];
			System.arraycopy(y, 0, dy, 0, dy.length);
			// The separator is added only after real points, so two NaN pairs never follow each
			// other.
			if (!vec.isEmpty() && !((Double) vec.lastElement()).isNaN()) {
				vec.addElement(new Double(Double.NaN));
				vec.addElement(new Double(Double.NaN));
			}
			if (dx.length > 2)
				ExPolygon.newSmoothCurve(vec, dx, dy); // fills vec
			else if (dx.length == 2) {
				vec.addElement(new Double(dx[0]));
				vec.addElement(new Double(dy[0]));
				vec.addElement(new Double(dx[1]));
				vec.addElement(new Double(dy[1]));
			}
			// Column end has no position, so the next search moves past it.
			start = end;
		}
		return vec;
	}

	public void area(ExPoint prev, ExPoint next) {
		ExPoint center = getPosition();
		if (prev != null)
			prev = prev.translatedBy(center).scaledBy(0.5);
		if (next != null)
			next = next.translatedBy(center).scaledBy(0.5);
		addAreaShape(center, prev, next, bounds.y + bounds.height, bIsBottomVisible, bIsPositiveView);
	}

	public void curve(ExPoint prev, ExPoint next) {
		int x = bounds.x + bounds.width / 2;
		// This cell's x range goes from the midpoint with the previous x to the midpoint with the
		// next x; a missing neighbour collapses that side to its own x.
		int fromX = prev == null ? x : (int) (x + prev.x) / 2;
		int toX = next == null ? x : (int) (x + next.x) / 2;
		Vector vec = getCurve();
		Vector newvec = new Vector();
		if (vec.size() == 0)
			return;
		boolean prevIn = false;
		boolean thisIn = between(vec.elementAt(0), fromX, toX);
		// Walks the x,y pairs, with jj also advanced at the loop's end. A pair is kept when it,
		// the pair before it or the pair after it lies in range, so one point past each edge is
		// kept. The last pair is handled after the loop.
		for (int jj = 0; jj < vec.size() - 3; ++jj) {
			boolean nextIn = between(vec.elementAt(jj + 2), fromX, toX);
			if (prevIn || thisIn || nextIn) {
				newvec.addElement(vec.elementAt(jj));
				newvec.addElement(vec.elementAt(jj + 1));
			}
			prevIn = thisIn;
			thisIn = nextIn;
			++jj;
		}
		if (prevIn || thisIn) {
			newvec.addElement(vec.elementAt(vec.size() - 2));
			newvec.addElement(vec.elementAt(vec.size() - 1));
		}
		double[] xs = new double[newvec.size() / 2];
		double[] ys = new double[newvec.size() / 2];
		for (int jj = 0; jj < newvec.size(); jj += 2) {
			xs[jj / 2] = ((Double) newvec.elementAt(jj)).doubleValue();
			ys[jj / 2] = ((Double) newvec.elementAt(jj + 1)).doubleValue();
		}
		addCurveShape(bounds, xs, ys, diagram.styles.thickness, bIsPositiveView, prev == null, next == null);
		// Markers appear on flat charts and on 3D charts with thickness 0.
		if (!is3D() || diagram.styles.thickness == 0) {
			addDataPoint(new ExPoint(bounds.x + (bounds.width >> 1), bounds.y));
		}
	}

	private Vector getCurve() {
		// One key per row, so all cells of a row share a single curve that is computed on first
		// use.
		String key = "CURVE#" + rowIndex;
		if (!session.containsKey(key))
			session.put(key, produceCurve());
		return (Vector) session.get(key);
	}

	public void surface(ExPoint prev, ExPoint next) {
		// Each row fills the quads between itself and the previous row, so row 0 draws nothing; a
		// quad with a corner without a position (no value) is left out.
		if (rowIndex == 0)
			return;
		ExPoint yu = diagram.getElementAt(rowIndex, colIndex).getPosition();
		ExPoint ul = diagram.getElementAt(rowIndex - 1, colIndex).getPosition();
		if (prev != null && ul != null && getPrevElement(rowIndex - 1).getPosition() != null) {
			ExPoint top = getPrevElement(rowIndex - 1).getPosition().middle(ul);
			ExPoint left = prev.middle(yu);
			surface(top, ul, left, yu, 0xD000000);
		}
		if (next != null && ul != null && getNextElement(rowIndex - 1).getPosition() != null) {
			ExPoint top = getNextElement(rowIndex - 1).getPosition().middle(ul);
			ExPoint right = next.middle(yu);
			surface(ul, top, yu, right, 0x7000000);
		}
	}

	private void surface(ExPoint ul, ExPoint ur, ExPoint bl, ExPoint br, int style) {
		ExPolygon spline = new ExPolygon();
		// Corners are appended around the quad (ul, ur, br, bl) so the polygon does not cross
		// itself.
		spline.append(ul).append(ur).append(br).append(bl);
		ExShapeDescription shape = new ExShapeDescription(spline, style | FILL, 0);
		// Every surface quad takes row 0's colour, whatever its own row.
		shape.color = diagram.diagramForeColorAt(0);
		addShape(shape);
	}

	private Ex3DDiagramElement getNextElement(int row) {
		return diagram.getElementAt(row, colIndex + ((diagram.styles.reverse & 1) == 0 ? 1 : -1));
	}

	public final boolean isDiscreteShape() {
		// Line cells are not discrete, unlike the cube element, which returns true.
		return false;
	}
}
