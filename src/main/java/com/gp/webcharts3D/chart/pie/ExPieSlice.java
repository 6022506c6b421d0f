/*
 * Holds one pie slice as whole-degree angles plus its place in a chain of slices, and draws it in
 * 2D or 3D. prebind turns the explode ratio or fixed extent into a pixel offset, and bind then
 * builds the drawing element from the ovals shifted by that offset. Because draw2D, draw3D and the
 * point-count walks over prev and next dereference arc, bind must run on every linked slice before
 * drawing.
 */
package com.gp.webcharts3D.chart.pie;

import com.gp.webcharts3D.chart.shape.ExShapeDescription;
import com.gp.webcharts3D.util.ExStringMeasure;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.io.Serializable;

public final class ExPieSlice implements Serializable {
	public final int index;
	int start;
	/**
	 * middle is normalized to 0..359 and picks the quadrant for 3D drawing; stop is not
	 * normalized.
	 */
	int middle;
	int stop;
	int angle;

	private Point offsetRatio;
	private Point offsetExtent;

	/**
	 * Offset of this slice. Null if no offset is applied.
	 */
	protected Point offset;

	/**
	 * Position of this slice in collection. SINGLE means that this slice is the only one.
	 */
	int pos;
	ExPieElement arc;
	static final int SINGLE = 0;
	static final int FIRST = 1;
	static final int LAST = 2;
	static final int MIDDLE = 3;

	/**
	 * Neighbors whose arc point counts fillArc sums to place this slice within a gradient spanning
	 * all slices.
	 */
	ExPieSlice prev;
	ExPieSlice next;

	public ExPieSlice(int index, int start, int angle) {
		this.start = start;
		this.angle = angle;
		// angle >> 1 halves the sweep, rounding down: start 350 and angle 40 give middle norm(370)
		// = 10.
		this.middle = ExPieOval.norm(start + (angle >> 1));
		this.stop = start + angle;
		this.index = index;
	}

	ExPieSlice(int index, int start, int angle, Point offset, int pos) {
		this.start = start;
		this.angle = angle;
		this.middle = ExPieOval.norm(start + (angle >> 1));
		this.stop = start + angle;
		this.index = index;
		this.offset = offset;
		this.pos = pos;
	}

	void bind(ExPieOval bounds, ExPieOval interior, boolean nativeArc) {
		// Shifting both ovals moves the whole slice, inner ring included.
		if (offset != null && (offset.x != 0 || offset.y != 0)) {
			bounds = bounds.translated(offset.x, offset.y);
			interior = interior == null ? null : interior.translated(offset.x, offset.y);
		}
		// With an interior oval the slice becomes an ExPieNut; otherwise nativeArc chooses
		// ExPieNativeArc or ExPieArc.
		arc = interior == null ? nativeArc ? (ExPieElement) new ExPieNativeArc(bounds, start, angle) : new ExPieArc(bounds, start, angle) : new ExPieNut(bounds, interior, start, angle);
	}

	public final void draw2D(Graphics g, Color color, int gstyle) {
		fillArc(g, gstyle, 0);
		if (color != null) {
			g.setColor(color);
			arc.drawExterior(g);
			arc.drawInterior(g);
			if (isFirst())
				arc.drawStart2DBorder(g);
			if (isLast())
				arc.drawStop2DBorder(g);
		}
	}

	public final void draw3D(Graphics g, Color color, int gstyle, int depth) {
		// The quadrant of the middle angle selects which side faces and which rim edges get drawn.
		int quadrant = ExPieOval.quadrant(middle);
		if (angle == 0)
			return;
		fillArc(g, gstyle, depth);
		Polygon start = arc.getStartSide(0, depth);
		Polygon stop = arc.getStopSide(0, depth);
		// The start side is filled only in quadrants 0 and 3 for a first slice; the stop side only
		// in 1 and 2 for a last slice.
		if ((quadrant == 0 || quadrant == 3) && isFirst())
			g.fillPolygon(start);
		if ((quadrant == 1 || quadrant == 2) && isLast())
			g.fillPolygon(stop);
		if (color != null)
			g.setColor(color);
		arc.drawExterior(g);
		arc.drawInterior(g);
		// A copy shifted down by depth forms the lower rim; quadrants 2 and 3 draw its exterior,
		// the others its interior.
		ExPieElement copy = arc.copy();
		copy.translate(0, depth);
		if (quadrant == 3 || quadrant == 2)
			copy.drawExterior(g);
		else
			copy.drawInterior(g);
		if (isFirst())
			if (quadrant != 0 && quadrant != 3) {
				if (quadrant == 2)
					g.drawLine(arc.getExternalStartX(), arc.getExternalStartY(), arc.getExternalStartX(), arc.getExternalStartY() + depth);
			} else
				g.drawPolygon(start);
		if (isLast())
			if (quadrant != 1 && quadrant != 2) {
				if (quadrant == 3)
					g.drawLine(arc.getExternalStopX(), arc.getExternalStopY(), arc.getExternalStopX(), arc.getExternalStopY() + depth);
			} else
				g.drawPolygon(stop);
		if (isFirst())
			arc.drawStart2DBorder(g);
		if (isLast())
			arc.drawStop2DBorder(g);
	}

	private final void fillArc(Graphics g, int gstyle, int depth) {
		int quadrant = ExPieOval.quadrant(middle);
		// gstyle 2 and 3 take the gradient path; any other value uses a plain fill.
		if (gstyle != 2 && gstyle != 3) {
			arc.fill(g, depth, quadrant);
		} else {
			// If previous slices hold 10 points, this one 5 and the next ones 7, startpoint is 10
			// and endpoint 22, the total over the chain.
			int startpoint = getPointsBefore();
			int endpoint = startpoint + getPointsAfter() + arc.getPointCount();
			Color color = g.getColor();
			arc.fill3D(g, startpoint, endpoint, quadrant, gstyle, depth);
			// Replaces the current color with the gradient color derived from the color read
			// before fill3D, so the outline drawn next uses it.
			g.setColor(ExShapeDescription.GetGradientColor(color, 0, endpoint + arc.getPointCount(), gstyle));
		}
	}

	private int getPointsAfter() {
		int res = 0;
		ExPieSlice slice = next;
		while (slice != null) {
			res += slice.arc.getPointCount();
			slice = slice.next;
		}
		return res;
	}

	private int getPointsBefore() {
		int res = 0;
		ExPieSlice slice = prev;
		while (slice != null) {
			res += slice.arc.getPointCount();
			slice = slice.prev;
		}
		return res;
	}

	public void collapse() {
		this.offsetExtent = null;
		this.offsetRatio = null;
	}

	boolean isLast() {
		return pos == LAST || pos == SINGLE;
	}

	/**
	 * @return True if this slice is first in collection or the only one.
	 */
	boolean isFirst() {
		return pos == FIRST || pos == SINGLE;
	}

	void prebind(ExPieOval outerBounds, ExPieOval innerBounds) {
		int dx = 0;
		int dy = 0;
		if (offsetRatio != null && (offsetRatio.x != 0 || offsetRatio.y != 0)) {
			// The shift is the vector from center to the rim point at middle, divided per axis by
			// the ratio. With explode's ratio 4, rx 100 and middle 0, this gives dx 25 and dy 0.
			dx = (outerBounds.pointXAt(middle) - outerBounds.cx()) / offsetRatio.x;
			dy = (outerBounds.pointYAt(middle) - outerBounds.cy()) / offsetRatio.y;
		}
		if (offsetExtent != null) {
			dx += offsetExtent.x;
			dy += offsetExtent.y;
		}
		// A new offset is made only for a non-zero shift; otherwise the field keeps its current
		// value.
		if (dx != 0 || dy != 0)
			offset = new Point(dx, dy);
	}

	/**
	 * Moves this slice outwards by a quarter of the radius.
	 */
	public void explode() {
		// Takes effect once prebind and then bind run again.
		this.offsetRatio = new Point(4, 4);
	}

	protected void drawLabel(Graphics g, ExPieOval bounds, String label, int textGap) {
		FontMetrics metrics = g.getFontMetrics();
		int cx = bounds.cx();
		int cy = bounds.cy();
		int x = bounds.pointXAt(middle);
		int y = bounds.pointYAt(middle);
		// Labels left of center end 4 pixels before the rim point, labels straight above or below
		// are centered on it, and the rest start 6 pixels after it.
		if (x < cx)
			x -= ExStringMeasure.stringWidth(metrics, label) + 4;
		else if (x == cx)
			x -= ExStringMeasure.stringWidth(metrics, label) / 2;
		else
			x += 6;
		// Labels below the center move down by half the text height plus textGap, and those above
		// move up by half plus 1.
		if (y > cy)
			y += metrics.getHeight() / 2 + textGap;
		else if (y < cy)
			y -= metrics.getHeight() / 2 + 1;
		// Adds the slice offset so labels follow an exploded slice, and adds half the ascent to
		// the baseline.
		g.drawString(label, x + (offset == null ? 0 : offset.x), y + (offset == null ? 0 : offset.y) + metrics.getAscent() / 2);
	}
}
