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
		// Neighbor positions may be null; the shape methods treat null as an open end.
		ExPoint yp1 = (getPrevElement(rowIndex) == null ? null : getPrevElement(rowIndex).getPosition());
		ExPoint yp2 = (getNextElement(rowIndex) == null ? null : getNextElement(rowIndex).getPosition());
		switch (diagram.styles.getShapeStyleAt(rowIndex)) {
			case 8 :
				step(yp1, yp2);
				break;
			case 2 :
				line(yp1, yp2, diagram.styles.thickness);
				break;
			case 6 :
				curve(yp1, yp2);
				break;
			case 4 :
				area(yp1, yp2);
				break;
			case 10 :
				addDataPoint(new ExPoint(bounds.x + bounds.width / 2, bounds.y));
				break;
			case 20 :
				surface(yp1, yp2);
				break;
		}
	}

	private void step(ExPoint yp1, ExPoint yp2) {
		// The neighbor order is swapped when rotation matches a non-negative width, so the step
		// runs the right way.
		boolean bIsLeft = diagram.styles.bIsRotated == (bounds.width >= 0);
		ExPoint pp1 = bIsLeft ? yp2 : yp1;
		ExPoint pp2 = bIsLeft ? yp1 : yp2;
		boolean bIsRight = ((dx >= 0) == (bounds.width >= 0));
		addStepShape(bounds, pp1, pp2, bIsRight, diagram.styles.thickness);
	}

	private Ex3DDiagramElement getPrevElement(int row) {
		// Bit 0 of reverse flips which column counts as previous.
		return diagram.getElementAt(row, colIndex - ((diagram.styles.reverse & 1) == 0 ? 1 : -1));
	}

	public void line(ExPoint yp1, ExPoint yp2, int thickness) {
		ExPoint center = getPosition();
		if (yp1 != null)
			yp1 = yp1.translatedBy(center).scaledBy(0.5);
		if (yp2 != null)
			yp2 = yp2.translatedBy(center).scaledBy(0.5);
		addLineShape(center, yp1, yp2, thickness, bIsPositiveView);
		if (!is3D())
			addDataPoint(center);
	}

	private boolean between(Object item, int fromX, int toX) {
		// NaN run separators never match; the range is widened by 1 pixel on each side.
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

	/**
	 * Flat list of x,y pairs for the whole row, one run per block of consecutive positioned
	 * columns, with runs separated by a NaN pair.
	 */
	private Vector produceCurve() {
		Vector vec = new Vector();
		int ii = 0;
		int jj = 0;
		double[] x = new double[colCount()];
		double[] y = new double[colCount()];
		while (jj < colCount()) {
			for (; ii < colCount(); ii++) // search first point
				if (diagram.getElementAt(rowIndex, ii).getPosition() != null)
					break;
			for (jj = ii; jj < colCount(); jj++) {
				ExPoint position = diagram.getElementAt(rowIndex, jj).getPosition();
				if (position == null)
					break;
				x[jj - ii] = position.x;
				y[jj - ii] = position.y;
			}
			// No positioned point is left, so the scan ends.
			if (jj == ii)
				break;
			double dx[] = new double[jj - ii];
			System.arraycopy(x, 0, dx, 0, dx.length);
			double dy[] = new double[jj - ii];
			System.arraycopy(y, 0, dy, 0, dy.length);
			// Checking for a trailing NaN stops a doubled separator after a one-point run, which
			// adds no points.
			if (!vec.isEmpty() && !((Double) vec.lastElement()).isNaN()) {
				vec.addElement(new Double(Double.longBitsToDouble(0xFFF8000000000000L)));
				vec.addElement(new Double(Double.longBitsToDouble(0xFFF8000000000000L)));
			}
			if (dx.length > 2)
				ExPolygon.newSmoothCurve(vec, dx, dy); // fills vec
			else if (dx.length == 2) {
				vec.addElement(new Double(dx[0]));
				vec.addElement(new Double(dy[0]));
				vec.addElement(new Double(dx[1]));
				vec.addElement(new Double(dy[1]));
			}
			// Column jj has no position, so the next search moves past it.
			ii = jj;
		}
		return vec;
	}

	public void area(ExPoint yp1, ExPoint yp2) {
		ExPoint center = getPosition();
		if (yp1 != null)
			yp1 = yp1.translatedBy(center).scaledBy(0.5);
		if (yp2 != null)
			yp2 = yp2.translatedBy(center).scaledBy(0.5);
		addAreaShape(center, yp1, yp2, bounds.y + bounds.height, bIsBottomVisible, bIsPositiveView);
	}

	public void curve(ExPoint yp1, ExPoint yp2) {
		int x = bounds.x + bounds.width / 2;
		// This element covers half the span to each neighbor: x=100 and a previous x of 60 give
		// fromX=80.
		int fromX = yp1 == null ? x : (int) (x + yp1.x) / 2;
		int toX = yp2 == null ? x : (int) (x + yp2.x) / 2;
		Vector vec = getCurve();
		Vector newvec = new Vector();
		if (vec.size() == 0)
			return;
		boolean b2 = false;
		boolean b3 = between(vec.elementAt(0), fromX, toX);
		// Walks x,y pairs, since jj also steps inside the body; a pair is kept if it, the pair
		// before or the pair after is in range, which overlaps one point into each neighbor's
		// span.
		for (int jj = 0; jj < vec.size() - 3; ++jj) {
			boolean b4 = between(vec.elementAt(jj + 2), fromX, toX);
			if (b2 || b3 || b4) {
				newvec.addElement(vec.elementAt(jj));
				newvec.addElement(vec.elementAt(jj + 1));
			}
			b2 = b3;
			b3 = b4;
			++jj;
		}
		// The loop stops before the last pair, so that pair is checked here.
		if (b2 || b3) {
			newvec.addElement(vec.elementAt(vec.size() - 2));
			newvec.addElement(vec.elementAt(vec.size() - 1));
		}
		double[] x1 = new double[newvec.size() / 2];
		double[] y1 = new double[newvec.size() / 2];
		for (int jj = 0; jj < newvec.size(); jj += 2) {
			x1[jj / 2] = ((Double) newvec.elementAt(jj)).doubleValue();
			y1[jj / 2] = ((Double) newvec.elementAt(jj + 1)).doubleValue();
		}
		addCurveShape(bounds, x1, y1, diagram.styles.thickness, bIsPositiveView, yp1 == null, yp2 == null);
		if (!is3D() || diagram.styles.thickness == 0) {
			addDataPoint(new ExPoint(bounds.x + (bounds.width >> 1), bounds.y));
		}
	}

	private Vector getCurve() {
		// The smoothed curve is built once per row and kept in the shared session map for every
		// column of the row.
		String key = "CURVE#" + rowIndex;
		if (!session.containsKey(key))
			session.put(key, produceCurve());
		return (Vector) session.get(key);
	}

	public void surface(ExPoint yp1, ExPoint yp2) {
		// Each row fills the quads between itself and the previous row, so row 0 draws nothing; a
		// quad with a corner without a position (no value) is left out.
		if (rowIndex == 0)
			return;
		ExPoint yu = diagram.getElementAt(rowIndex, colIndex).getPosition();
		ExPoint ul = diagram.getElementAt(rowIndex - 1, colIndex).getPosition();
		if (yp1 != null && ul != null && getPrevElement(rowIndex - 1).getPosition() != null) {
			ExPoint top = getPrevElement(rowIndex - 1).getPosition().middle(ul);
			ExPoint left = yp1.middle(yu);
			surface(top, ul, left, yu, 0xD000000);
		}
		if (yp2 != null && ul != null && getNextElement(rowIndex - 1).getPosition() != null) {
			ExPoint top = getNextElement(rowIndex - 1).getPosition().middle(ul);
			ExPoint right = yp2.middle(yu);
			surface(ul, top, yu, right, 0x7000000);
		}
	}

	private void surface(ExPoint ul, ExPoint ur, ExPoint bl, ExPoint br, int style) {
		ExPolygon spline = new ExPolygon();
		spline.append(ul).append(ur).append(br).append(bl);
		ExShapeDescription shape = new ExShapeDescription(spline, style | 0x800000, 0);
		// Every patch takes row 0's color, whatever the row.
		shape.color = diagram.diagramForeColorAt(0);
		addShape(shape);
	}

	private Ex3DDiagramElement getNextElement(int row) {
		return diagram.getElementAt(row, colIndex + ((diagram.styles.reverse & 1) == 0 ? 1 : -1));
	}

	public final boolean isDiscreteShape() {
		return false;
	}
}
