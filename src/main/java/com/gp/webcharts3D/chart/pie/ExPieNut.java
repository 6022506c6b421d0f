/*
 * Models one ring segment of a pie with a hole, built from two arcs over the same angles, one on
 * the outer oval and one on the inner. Corner points, hit-testing, outlines and fills delegate to
 * those arcs, whose point lists buildPolygon fills lazily on first need. The filled outline walks
 * the outer arc forward and the inner arc backward. The 3D fill pairs points of the two arcs step
 * by step to draw shaded quads and side faces.
 */
package com.gp.webcharts3D.chart.pie;

import com.gp.webcharts3D.chart.shape.ExShapeDescription;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

final class ExPieNut extends ExPieElement
{
	protected final ExPieArc internal;
	protected final ExPieArc external;

	/**
	 * Internal corners are the inner arc's own external points.
	 */
	public int getInternalStartY() {
		return internal.getExternalStartY();
	}
	
	private ExPieNut(ExPieNut nut)
	{
		super(nut.startAngle, nut.sweepAngle);
		external = (ExPieArc)nut.external.copy();
		internal = (ExPieArc)nut.internal.copy();
	}
	
	public ExPieNut(ExPieOval outer, ExPieOval inner, int start, int angle)
	{
		super(start, angle);
		external = new ExPieArc(outer, start, angle);
		internal = new ExPieArc(inner, start, angle);
	}
	
	public int getExternalStopY() {
		return external.getExternalStopY();
	}
	
	public int getInternalStopY() {
		return internal.getExternalStopY();
	}
	
	/**
	 * Counts the outer arc's points, after building them.
	 */
	public int getPointCount() {
		buildPolygon();
		return external.points.npoints;
	}
	
	public void translate(int dx, int dy) {
		external.translate(dx, dy);
		internal.translate(dx, dy);
	}

	public void fill(Graphics g, int depth, int quadrant) {
		g.fillPolygon(getPolygon());
		fillSide(g, depth, quadrant);
	}
	
	public boolean contains(int x, int y) {
		// True only inside the outer arc's region and outside the inner one's.
		if (external.contains(x, y)) {
			if (!internal.contains(x, y)) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	public void buildPolygon() {
		// Each arc is built only while its point list is empty, so repeated calls do not rebuild
		// it.
		if (external.points.npoints == 0) {
			external.buildPolygon();
		}
		if (internal.points.npoints == 0)
		{
			internal.buildPolygon();
		}
	}

	public int getExternalStartX()
	{
		return external.getExternalStartX();
	}
	
	public int getInternalStartX()
	{
		return internal.getExternalStartX();
	}

	public ExPieElement copy() {
		// Points are built first, so the arcs being copied already hold them.
		buildPolygon();
		return new ExPieNut(this);
	}

	protected boolean useGraphicsAPI(Graphics g) {
		return false;
	}

	public int getExternalStopX()
	{
		return external.getExternalStopX();
	}
	
	public int getInternalStopX()
	{
		return internal.getExternalStopX();
	}

	public Polygon getPolygon()
	{
		buildPolygon();
		int[] xpts = new int[external.points.npoints+internal.points.npoints];
		int[] ypts = new int[external.points.npoints+internal.points.npoints];
		System.arraycopy(external.points.xpoints, 0, xpts, 0, external.points.npoints);
		System.arraycopy(external.points.ypoints, 0, ypts, 0, external.points.npoints);
		// Inner points are appended in reverse: outer O0, O1, O2 and inner I0, I1 give O0, O1, O2,
		// I1, I0.
		for (int i = internal.points.npoints-1; i >= 0; i--)
		{
			xpts[external.points.npoints+(internal.points.npoints-1-i)] = internal.points.xpoints[i];
			ypts[external.points.npoints+(internal.points.npoints-1-i)] = internal.points.ypoints[i];
		}
		return new Polygon(xpts, ypts, external.points.npoints+internal.points.npoints);
	}
	
	public void fill3D(Graphics g, int offset, int range, int quadrant, int paintStyle, int depth) {
		buildPolygon();
		Color c = g.getColor();
		Polygon poly = new Polygon();
		int j, k;
		int step = 2;
		int xnew = 0, ynew = 0, xint1, yint1;
		xint1 = yint1 = 0;
		// Steps along the outer arc by 2, picks the inner index in proportion, and snaps both to
		// their final points on the last step. With 10 outer and 5 inner points, (k, j) runs
		// (2,1), (4,2), (6,3), (9,4); fewer than 3 outer points draw nothing.
		for (int i = step; i < external.points.npoints; i+=step) {
			if (i + step >= external.points.npoints) {
				k = external.points.npoints - 1;
				j = internal.points.npoints - 1;
			} else {
				k = i;
				j = k*internal.points.npoints/external.points.npoints; 
			}
			g.setColor(ExShapeDescription.GetGradientColor(c, k+offset, range, paintStyle));
			poly.npoints = 0;
			// The quad joins the previous inner and outer points to the current ones, starting
			// from index 0 of both.
			poly.addPoint(internal.points.xpoints[xint1], internal.points.ypoints[yint1]);
			poly.addPoint(external.points.xpoints[xnew], external.points.ypoints[ynew]);
			poly.addPoint(external.points.xpoints[k], external.points.ypoints[k]);
			poly.addPoint(internal.points.xpoints[j], internal.points.ypoints[j]);
			g.fillPolygon(poly);
			// With depth, quadrants 2 and 3 get an outer side face and other quadrants an inner one.
			if (depth > 0) {
				if (quadrant == 3 || quadrant == 2) {
					// poly already holds four points, so the side face overwrites them in place
					// with the edge shifted down by depth.
					poly.xpoints[0] = external.points.xpoints[xnew];
					poly.ypoints[0] = external.points.ypoints[ynew];
					poly.xpoints[1] = external.points.xpoints[k];
					poly.ypoints[1] = external.points.ypoints[k];
					poly.xpoints[2] = external.points.xpoints[k];
					poly.ypoints[2] = external.points.ypoints[k] + depth;
					poly.xpoints[3] = external.points.xpoints[xnew];
					poly.ypoints[3] = external.points.ypoints[ynew] + depth;
				} else {
					poly.xpoints[0] = internal.points.xpoints[xint1];
					poly.ypoints[0] = internal.points.ypoints[yint1];
					poly.xpoints[1] = internal.points.xpoints[j];
					poly.ypoints[1] = internal.points.ypoints[j];
					poly.xpoints[2] = internal.points.xpoints[j];
					poly.ypoints[2] = internal.points.ypoints[j] + depth;
					poly.xpoints[3] = internal.points.xpoints[xint1];
					poly.ypoints[3] = internal.points.ypoints[yint1] + depth;
				}
				g.fillPolygon(poly);
			}
			// The x and y indices advance together and always hold the same value.
			xnew = k;
			ynew = k;
			xint1 = j;
			yint1 = j;
		}
	}
	
	public void drawExterior(Graphics g) {
		buildPolygon();
		g.drawPolyline(external.points.xpoints, external.points.ypoints, external.points.npoints);
	}

	public void drawInterior(Graphics g) {
		buildPolygon();
		g.drawPolyline(internal.points.xpoints, internal.points.ypoints, internal.points.npoints);
	}

	public Polygon getExterior()
	{
		return external.getExterior();
	}

	public Polygon getInterior() {
		return internal.getExterior();
	}
	
	public int getExternalStartY(){
		return external.getExternalStartY();
	}
}
