/*
 * Models one pie wedge on a single oval with no hole. It draws its 2D face and outline directly
 * through Graphics fillArc and drawArc, and samples the arc into points for polygons and shaded 3D
 * faces. Its inner corner is the oval centre, which the internal start and stop getters report.
 */
package com.gp.webcharts3D.chart.pie;

import com.gp.webcharts3D.chart.shape.ExShapeDescription;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

public class ExPieNativeArc extends ExPieElement
{
	/**
	 * translate replaces this with a translated oval rather than moving the existing one.
	 */
	ExPieOval oval;

	public final int getInternalStartY() {
		return oval.cy();
	}

	public ExPieNativeArc(ExPieOval oval, int start, int angle)
	{
		super(start, angle);
		this.oval = oval;
	}

	public int getExternalStopY() {
		return oval.pointYAt(startAngle+sweepAngle);
	}

	public final int getInternalStopY() {
		return oval.cy();
	}
	
	/**
	 * One point per degree of sweep.
	 */
	public int getPointCount() {
		return sweepAngle;
	}
	
	public void translate(int dx, int dy) {
		oval = oval.translated(dx, dy);
	}

  
	public void fill(Graphics g, int depth, int quadrant) {
		g.fillArc(
			oval.x(),
			oval.y(),
			oval.width()+1,
			oval.height()+1,
			startAngle,
			sweepAngle);
		fillSide(g, depth, quadrant);
	}

	public final boolean contains(int x, int y) {
		// True only inside the oval and at an angle within this element's range.
		if (oval.contains(x, y)) {
			if (contains(oval.angleTo(x, y))) {
				return true;
			}
		}
		return false;
	}

	public int getExternalStartX() {
		return oval.pointXAt(startAngle);
	}

	public final int getInternalStartX() {
		return oval.cx();
	}

	public ExPieElement copy() {
		return new ExPieNativeArc(oval, startAngle, sweepAngle);
	}

	public int getExternalStopX() {
		return oval.pointXAt(startAngle+sweepAngle);
	}

  	public final int getInternalStopX() {
  		return oval.cx();
  	}

	public final Polygon getPolygon()
	{
		Polygon arc = getExterior();
		// Arc points followed by the oval centre, which closes the wedge polygon.
		int[] xpts = new int[arc.npoints+1];
		System.arraycopy(arc.xpoints, 0, xpts, 0, arc.npoints);
		xpts[arc.npoints] = oval.cx();
		int[] ypts = new int[arc.npoints+1];
		System.arraycopy(arc.ypoints, 0, ypts, 0, arc.npoints);
		ypts[arc.npoints] = oval.cy();
		return new Polygon(xpts, ypts, arc.npoints+1);
	}
	
	/**
	 * Draws one gradient-coloured triangle to the centre per degree, and the final step snaps to
	 * the sweep end. Sweeps under 2 draw nothing. Side faces are added only for quadrants 2 and 3, and
	 * only when depth is positive.
	 */
	public void fill3D(Graphics g, int offset, int range, int quadrant, int paintStyle, int depth) {
		Color c = g.getColor();
		Polygon poly = new Polygon();
		int step = 1;
		int x1 = oval.pointXAt(startAngle);
		int y1 = oval.pointYAt(startAngle);
		for (int i = step; i < sweepAngle; i+=step) {
			g.setColor(ExShapeDescription.GetGradientColor(c, offset+i, range, paintStyle));
			int x2, y2;
			int angle = i >= (sweepAngle - step)?sweepAngle:i;
			angle = startAngle+angle;
			x2 = oval.pointXAt(angle);
			y2 = oval.pointYAt(angle);
			poly.npoints = 0;
			poly.addPoint(x1, y1);
			poly.addPoint(x2, y2);
			poly.addPoint(oval.cx(), oval.cy());
			g.fillPolygon(poly);
			if (depth > 0 && (quadrant == 3 || quadrant == 2)) {
				// Keeping two points retains the edge just filled; adding the two depth-shifted
				// points makes the side quad.
				poly.npoints = 2;
				poly.addPoint(x2, y2 + depth);
				poly.addPoint(x1, y1 + depth);
				g.fillPolygon(poly);
			}
			x1 = x2;
			y1 = y2;
		}
	}
	
	public void drawExterior(Graphics g) {
		g.drawArc(
			oval.x(),
			oval.y(),
			oval.width(),
			oval.height(),
			startAngle,
			sweepAngle);
	}

	public final void drawInterior(Graphics g) {
		// not applicable
	}

  	public Polygon getExterior()
	{
		Polygon arc = new Polygon();
		int step = 2;
		// Samples every 2 degrees and snaps the last point to the sweep end: sweep 7 yields
		// offsets 0, 2, 4, 7, sweep 1 only the end, and sweep 0 no points.
		for (int i = 0; i < sweepAngle; i+=step) {
			int angle = i >= sweepAngle-step?sweepAngle:i;
			angle = startAngle+angle;
			arc.addPoint(oval.pointXAt(angle), oval.pointYAt(angle));
		}
		return arc;
	}
	
  	/**
  	 * A wedge has no inner edge, so there is no interior polygon.
  	 */
  	public final Polygon getInterior() {
  		return null;
  	}

	public int getExternalStartY(){
		return oval.pointYAt(startAngle);
	}

}
