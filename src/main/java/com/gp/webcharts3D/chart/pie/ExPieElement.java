/*
 * Base for pie pieces: keeps a normalized start angle and a non-negative sweep, and tests angles
 * against that range. Builds side faces and 2D borders from the external and internal start and
 * stop points that subclasses supply. fillSide gives a piece thickness by drawing a moved copy
 * once per pixel of depth, using the subclass's copy, translate and draw methods.
 */
package com.gp.webcharts3D.chart.pie;

import java.awt.Graphics;
import java.awt.Polygon;

abstract class ExPieElement {

    /**
     * Always within 0 to 359 after construction.
     */
    int startAngle;
    /**
     * Never negative.
     */
    int sweepAngle;

    /**
     * A negative sweep becomes the same range swept forward: start 30 and sweep -50 give start 340
     * and sweep 50.
     */
    public ExPieElement(int start, int sweep) {
        startAngle = norm(Math.min(start, start + sweep));
        sweepAngle = Math.abs(sweep);
    }

    /**
     * Wraps any angle into 0 to 359 by adding or subtracting 360, e.g. -370 becomes 350 and 725
     * becomes 5.
     */
    protected static int norm(int angle) {
        for (; angle < 0; angle += 360);
        for (; angle >= 360; angle -= 360);
        return angle;
    }

    /**
     * Both ends are included. The plain range is checked first, then the part past 360: start 340
     * and sweep 50 contain 20 because 20 + 360 = 380 is at most 390.
     */
    public final boolean contains(int angle) {
        angle = norm(angle);
        if (startAngle <= angle && angle <= startAngle + sweepAngle)
            return true;
        // the arc may wrap past 360 degrees
        if (angle + 360 <= sweepAngle + startAngle)
            return true;
        else
            return false;
    }

    /**
     * Works on a copy so this element is not moved. The copy is drawn depth times, each time one
     * pixel lower, as an outline for quadrants 2 and 3 and as the interior otherwise.
     */
    protected void fillSide(Graphics g, int depth, int quadrant) {
        if (depth <= 0)
            return; 
        ExPieElement pieElement = copy();
        for (int k = 0; k < depth; k++) {
            pieElement.translate(0, 1);
            if (quadrant == 3 || quadrant == 2)
                pieElement.drawExterior(g);
            else
                pieElement.drawInterior(g);
        }

    }

    /**
     * Draws the straight edge between the external and internal start points; drawStop2DBorder
     * does the same at the stop edge.
     */
    public void drawStart2DBorder(Graphics g) {
        g.drawLine(getExternalStartX(), getExternalStartY(), getInternalStartX(), getInternalStartY());
    }

    public void drawStop2DBorder(Graphics g) {
        g.drawLine(getExternalStopX(), getExternalStopY(), getInternalStopX(), getInternalStopY());
    }

    /**
     * Builds the side face at the start edge, shifted by (dx, dy). The point order walks around the
     * face so the polygon does not cross itself.
     */
    public final Polygon getStartSide(int dx, int dy) {
        int externalX = getExternalStartX();
        int externalY = getExternalStartY();
        int internalX = getInternalStartX();
        int internalY = getInternalStartY();
        Polygon polygon = new Polygon();
        polygon.addPoint(internalX + dx, internalY + dy);
        polygon.addPoint(internalX, internalY);
        polygon.addPoint(externalX, externalY);
        polygon.addPoint(externalX + dx, externalY + dy);
        return polygon;
    }

    /**
     * Same four-point face as getStartSide, built from the stop edge's points.
     */
    public final Polygon getStopSide(int dx, int dy) {
        int externalX = getExternalStopX();
        int externalY = getExternalStopY();
        int internalX = getInternalStopX();
        int internalY = getInternalStopY();
        Polygon polygon = new Polygon();
        polygon.addPoint(internalX + dx, internalY + dy);
        polygon.addPoint(internalX, internalY);
        polygon.addPoint(externalX, externalY);
        polygon.addPoint(externalX + dx, externalY + dy);
        return polygon;
    }

    public abstract int getPointCount();

    public abstract Polygon getPolygon();

    public abstract void translate(int dx, int dy);

    public abstract int getExternalStartX();

    public abstract int getExternalStartY();

    public abstract int getInternalStartX();

    public abstract int getInternalStartY();

    public abstract int getInternalStopX();

    public abstract int getInternalStopY();

    public abstract int getExternalStopX();

    public abstract int getExternalStopY();

    public abstract ExPieElement copy();

    public abstract boolean contains(int x, int y);

    public abstract void drawExterior(Graphics g);

    public abstract void fill(Graphics g, int depth, int quadrant);

    public abstract void drawInterior(Graphics g);

    public abstract void fill3D(Graphics g, int offset, int range, int quadrant, int paintStyle, int depth);

    public abstract Polygon getExterior();

    public abstract Polygon getInterior();
}
