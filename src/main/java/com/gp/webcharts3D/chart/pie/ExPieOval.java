/*
 * Models an axis-aligned ellipse by its center and two radii and turns arcs of it into polygon
 * outlines. build fills the inherited point arrays once with one quarter of the rim, relative to
 * the center, and setBounds clears that cache whenever the center or a radius changes. retrieve
 * splits a sweep at each multiple of 90 degrees and mirrors the cached quarter into each quadrant,
 * using indexOf to map angles to point indices. Angles are whole degrees, counterclockwise from
 * the positive x axis, with screen y growing downward.
 */
package com.gp.webcharts3D.chart.pie;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

public final class ExPieOval extends Polygon {
	private int cx;
	private int cy;
	private int rx;
	private int ry;
	/**
	 * Angle in degrees of the bounding box corner, set only by build; indexOf uses it to choose
	 * between searching by y and by x. For rx 100 and ry 50 it is round(atan 0.5) = 27.
	 */
	private int cornerAngle;

	/**
	 * Builds the points of one quarter of the ellipse (midpoint algorithm),
	 * relative to the center, once per bounds change.
	 */
	public void build() {
		// A non-zero point count means the quarter for the current bounds is already built;
		// setBounds sets the count to zero to force a rebuild.
		if (npoints != 0)
			return;
		int x=0;
		int y = ry;
		int a2 = rx * rx;
		int b2 = ry * ry;
		int d = b2 + a2 / 4 - ry * a2;
		addPoint(0, ry);
		// stopX is where the rim slope reaches -1; past it y changes faster than x, so the second
		// loop steps y instead. For rx 100 and ry 50 it is (int)(10000 / 111.8) = 89.
		int stopX = (int) (a2 / Math.sqrt(a2 + b2));
		cornerAngle = (int) Math.round(Math.atan((double)ry / rx)  * 180. / Math.PI);
		int dx = 0;
		int dy = a2 * y;
		while (x < stopX) {
			while (d > 0) {
				d -= dy + dy - a2;
				--y;
				dy -= a2;
			}
			x++;
			dx += b2;
			d += dx + dx + b2;
			addPoint(x, y);
		}
		// Steps y down by one per point until it drops below zero, advancing x while d is
		// negative, so index 0 holds (0, ry) at 90 degrees and the last index lies at the x axis.
		while (y >= 0) {
			while (d < 0) {
				d += dx + dx + b2;
				x++;
				dx += b2;
			}
			--y;
			dy -= a2;
			d -= dy + dy - a2;
			addPoint(x, y);
		}
	}

	public int height() {
		return ry << 1;
	}

	public int width() {
		return rx << 1;
	}

	/**
	 * Lazily filled tables for 0..89 degrees, shared by all instances; cos and sin fold other
	 * angles into this range.
	 */
	private static double[] cos;
	private static double[] sin;

	public int angleTo(int x, int y) {
		// y is flipped to grow upward, and the ratio is scaled by rx/ry so the result is the
		// parameter angle used by pointXAt and pointYAt. For rx 100 and ry 50, the point 100 right
		// and 50 up gives atan(1) = 45.
		x -= cx;
		y = cy - y;
		if (x == 0)
			if (y > 0)
				return 90;
			else
				return 270;
		double res = Math.atan((double) y / x * rx / ry);
		// Results are not normalized: a point right of and below the center gives a negative
		// angle.
		if (x < 0)
			res += Math.PI;
		return (int) Math.round(res * 180. / Math.PI);
	}

	private double cos(int angle) {
		double res;
		if (cos == null) {
			cos = new double[90];
			int i = 0;
			do {
				cos[i] = Math.cos(i * Math.PI / 180.);
			} while (++i < 90);
		}
		angle = norm(angle);
		if (angle < 90)
			res = cos[angle];
		else if (angle == 90)
			res =  0;
		else if (angle <= 180)
			res = -cos[180 - angle];
		else if (angle < 270)
			res = -cos[angle - 180];
		else if (angle == 270)
			res =  0;
		else
			res =  cos[360 - angle];
		return res;
	}

	public boolean contains(int x, int y) {
		x -= cx;
		y -= cy;
		int b = ry * ry;
		int a = rx * rx;
		// Integer form of x²/rx² + y²/ry² <= 1, multiplied through by rx²·ry² to avoid division.
		return b * (x * x) + a * (y * y) <= a * b;
	}

	public int cx() {
		return cx;
	}

	public int cy() {
		return cy;
	}

	public static int norm(int angle) {
		while (angle < 0)
			angle += 360;
		while (angle >= 360)
			angle -= 360;
		return angle;
	}

	public static int quadrant(int angle) {
		// Expects an angle already normalized by norm, so 0..359 maps to 0..3.
		return angle / 90;
	}

	public int pointXAt(int angle) {
		return cx + (int) Math.round(rx * Math.cos(angle * Math.PI / 180.));
	}

	public int pointYAt(int angle) {
		return cy - (int) Math.round(ry * Math.sin(angle * Math.PI / 180.));
	}
	
	public ExPieOval translated(int dx, int dy) {
		if (dx == 0 && dy == 0)
			return this;
		ExPieOval res = new ExPieOval();
		res.cx = cx + dx;
		res.cy = cy + dy;
		res.rx = rx;
		res.ry = ry;
		res.cornerAngle = cornerAngle;
		// The cached points are relative to the center, so the copy can share the arrays unchanged
		// and needs no build.
		res.xpoints = this.xpoints;
		res.ypoints = this.ypoints;
		res.npoints = this.npoints;
		return res;
	}

	public int a() {
		return rx;
	}

	public int b() {
		return ry;
	}

	public Point pointAt(int angle) {
		return new Point(pointXAt(angle), pointYAt(angle));
	}

	public ExPieOval transformed(double sx, double sy, int dx, int dy) {
		// The radii change, so the copy starts with no points and cornerAngle 0; retrieve rebuilds
		// them on first use.
		ExPieOval res = new ExPieOval();
		res.cx = cx + dx;
		res.cy = cy + dy;
		res.rx = (int) Math.round(rx * sx);
		res.ry = (int) Math.round(ry * sy);
		return res;
	}

	private double sin(int angle) {
		double res;
		if (sin == null) {
			sin = new double[90];
			int i = 0;
			do {
				sin[i] = Math.sin(i * Math.PI / 180.);
			} while (++i < 90);
		}
		angle = norm(angle);
		if (angle < 90)
			res = sin[angle];
		else if (angle == 90)
			res =  1;
		else if (angle <= 180)
			res = sin[180 - angle];
		else if (angle < 270)
			res = -sin[angle - 180];
		else if (angle == 270)
			res =  1;
		else
			res = -sin[360 - angle];
		return res;
	}

	/**
	 * Finds the index of the quarter-ellipse point closest to the given angle.
	 */
	private int indexOf(int angle) {
		// The angle must be 0..90. Near 0 the rim is almost vertical and many points share one x,
		// so the search goes by y. Above cornerAngle it goes by x. Within the run of points between the
		// floor and ceiling of the exact coordinate, the index is interpolated by the fraction.
		int index;
		if (angle == 0)
			index = npoints - 1;
		else if (angle == 90)
			index = 0;
		else
			if (angle < cornerAngle) {
				double y = ry * sin(angle);
				int hi = (int) Math.ceil(y);
				int lo = (int) Math.floor(y);
				int first = npoints - 1;
				while (first >= 0 && ypoints[first] < lo)
					--first;
				int last = first;
				while (last >= 0 && ypoints[last] <= hi)
					--last;
				index = first - (int) ((first - last) * (y - lo));
			} else {
				double x = rx * cos(angle);
				int hi = (int) Math.ceil(x);
				int lo = (int) Math.floor(x);
				int first = 0;
				while (first < npoints && xpoints[first] < lo)
					++first;
				int last = first;
				while (last < npoints && xpoints[last] <= hi)
					++last;
				index = first + (int) ((last - first) * (x - lo));
			}
		// Clamped because last can stop at -1 or npoints, letting the interpolation step past the
		// ends of the table.
		return Math.max(0, Math.min(npoints - 1, index));
	}

	public void retrieve(Polygon res, int start, int angle) {
		build();
		// A negative sweep becomes the equal positive sweep that ends at start, so output always
		// runs in increasing angle.
		if (angle < 0) {
			start += angle;
			angle = -angle;
		}
		do {
			int normstart = norm(start);
			// min is the sweep up to the next multiple of 90, or the remaining angle if smaller.
			// For start 80 and angle 30, the first pass takes 10 degrees, and the next starts at
			// 90 with 20 left.
			int min = Math.min(angle, (normstart / 90 + 1) * 90 - normstart);
			// Each quadrant maps onto the cached 0..90 quarter; the second and fourth mirror the
			// angle, and the flags set the x sign, the y side and the copy order.
			if (normstart < 90)
				retrieve(res, normstart, min, false, true, true);
			else if (normstart < 270)
				if (normstart < 180)
					retrieve(res, 180 - normstart - min, min, true, true, false);
				else
					retrieve(res, normstart - 180, min, true, false, true);
			else
				retrieve(res, 360 - normstart - min, min, false, false, false);
			start = normstart + min;
			angle -= min;
		} while (angle > 0);
	}

	/**
	 * Appends table points between quarter angles start and start+extent. The table index falls as
	 * the angle rises, so i1 is the larger index; negative puts x left of center, and positive
	 * puts y above it.
	 */
	private void retrieve(Polygon p, int start, int extent, boolean negative, boolean positive, boolean reversed) {
		int i1 = indexOf(start);
		int i2 = indexOf(start + extent);
		int size = i1 - i2 + 1;
		// Grows each array to just the needed length, keeping existing points; npoints is raised
		// only after the copy.
		if (p.xpoints.length - p.npoints < size) {
			int[] grown = new int[size + p.npoints];
			if (p.npoints > 0)
				System.arraycopy(p.xpoints, 0, grown, 0, p.npoints);
			p.xpoints = grown;
		}
		if (p.ypoints.length - p.npoints < size) {
			int[] grown = new int[size + p.npoints];
			if (p.npoints > 0)
				System.arraycopy(p.ypoints, 0, grown, 0, p.npoints);
			p.ypoints = grown;
		}
		if (reversed) {
			// Reversed copies fill the new slots from the end, so output runs from the start angle
			// toward start+extent.
			i1 = p.npoints + size - 1;
			if (negative && positive) {
				for (int ii = 0; ii < size; ii++) {
					p.xpoints[i1 - ii] = cx - xpoints[i2 + ii]; 
					p.ypoints[i1 - ii] = cy - ypoints[i2 + ii];
				}
			}
			if (negative && !positive) {
				for (int ii = 0; ii < size; ii++) {
					p.xpoints[i1 - ii] = cx - xpoints[i2 + ii]; 
					p.ypoints[i1 - ii] = cy + ypoints[i2 + ii];
				}
			}
			if (!negative && positive) {
				for (int ii = 0; ii < size; ii++) {
					p.xpoints[i1 - ii] = cx + xpoints[i2 + ii]; 
					p.ypoints[i1 - ii] = cy - ypoints[i2 + ii];
				}
			}
			if (!negative && !positive) {
				for (int ii = 0; ii < size; ii++) {
					p.xpoints[i1 - ii] = cx + xpoints[i2 + ii]; 
					p.ypoints[i1 - ii] = cy + ypoints[i2 + ii];
				}
			}
		} else {
			i1 = p.npoints;
			if (negative && positive) {
				for (int ii = 0; ii < size; ii++) {
					p.xpoints[i1 + ii] = cx - xpoints[i2 + ii]; 
					p.ypoints[i1 + ii] = cy - ypoints[i2 + ii];
				}
			}
			if (negative && !positive) {
				for (int ii = 0; ii < size; ii++) {
					p.xpoints[i1 + ii] = cx - xpoints[i2 + ii]; 
					p.ypoints[i1 + ii] = cy + ypoints[i2 + ii];
				}
			}
			if (!negative && positive) {
				for (int ii = 0; ii < size; ii++) {
					p.xpoints[i1 + ii] = cx + xpoints[i2 + ii]; 
					p.ypoints[i1 + ii] = cy - ypoints[i2 + ii];
				}
			}
			if (!negative && !positive) {
				for (int ii = 0; ii < size; ii++) {
					p.xpoints[i1 + ii] = cx + xpoints[i2 + ii]; 
					p.ypoints[i1 + ii] = cy + ypoints[i2 + ii];
				}
			}
		}
		p.npoints += size;
	}

	public int x() {
		return cx - rx;
	}

	public int y() {
		return cy - ry;
	}

	public Rectangle getBounds() {
		return new Rectangle(cx - rx, cy - ry, rx << 1, ry << 1);
	}

	public void setBounds(int x, int y, int width, int height) {
		// Odd sizes lose a pixel: width 101 gives rx 50, and width() then reports 100.
		int orx = width >> 1;
		int ory = height >> 1;
		int ocx = x + orx;
		int ocy = y + ory;
		// The cached points are dropped only on a real change, so repeating the same bounds keeps
		// the built quarter.
		if (cx != ocx || cy != ocy || rx != orx || ry != ory) {
			cx = ocx;
			cy = ocy;
			rx = orx;
			ry = ory;
			npoints = 0;
		}
	}

}
