package com.gp.webcharts3D.chart.pie;

import java.awt.Graphics;
import java.awt.Polygon;

abstract class ExPieElement {

    int startAngle;
    int sweepAngle;

    /**
     * A negative sweep is turned positive by moving the start back. Start 30 with sweep -50
     * becomes start 340 with sweep 50.
     */
    public ExPieElement(int i, int j) {
        startAngle = norm(Math.min(i, i + j));
        sweepAngle = Math.abs(j);
    }

    /**
     * Maps any angle into 0..359. For example, -20 becomes 340 and 725 becomes 5. The loops run
     * once for each whole turn of offset.
     */
    protected static int norm(int i) {
        for (; i < 0; i += 360);
        for (; i >= 360; i -= 360);
        return i;
    }

    /**
     * Both ends are inclusive. Start 340 with sweep 50 contains 10, because 10 + 360 = 370 is at
     * most 390.
     */
    public final boolean contains(int i) {
        i = norm(i);
        if (startAngle <= i && i <= startAngle + sweepAngle)
            return true;
        // the arc may wrap past 360 degrees
        if (i + 360 <= sweepAngle + startAngle)
            return true;
        else
            return false;
    }

    /**
     * Works on a copy so this element is not moved. The copy is drawn depth times, each time one
     * pixel lower, as an outline for offsets 2 and 3 and as the interior otherwise.
     */
    protected void fillSide(Graphics g, int depth, int offset) {
        if (depth <= 0)
            return; 
        ExPieElement pieElement = copy();
        for (int k = 0; k < depth; k++) {
            pieElement.translate(0, 1);
            if (offset == 3 || offset == 2)
                pieElement.drawExterior(g);
            else
                pieElement.drawInterior(g);
        }

    }

    public void drawStart2DBorder(Graphics g) {
        g.drawLine(getExternalStartX(), getExternalStartY(), getInternalStartX(), getInternalStartY());
    }

    public void drawStop2DBorder(Graphics g) {
        g.drawLine(getExternalStopX(), getExternalStopY(), getInternalStopX(), getInternalStopY());
    }

    /**
     * Builds the side face at the start edge, shifted by (i, j). The point order walks around the
     * face so the polygon does not cross itself.
     */
    public final Polygon getStartSide(int i, int j) {
        int externalX = getExternalStartX();
        int externalY = getExternalStartY();
        int internalX = getInternalStartX();
        int internalY = getInternalStartY();
        Polygon polygon = new Polygon();
        polygon.addPoint(internalX + i, internalY + j);
        polygon.addPoint(internalX, internalY);
        polygon.addPoint(externalX, externalY);
        polygon.addPoint(externalX + i, externalY + j);
        return polygon;
    }

    public final Polygon getStopSide(int i, int j) {
        int externalX = getExternalStopX();
        int externalY = getExternalStopY();
        int internalX = getInternalStopX();
        int internalY = getInternalStopY();
        Polygon polygon = new Polygon();
        polygon.addPoint(internalX + i, internalY + j);
        polygon.addPoint(internalX, internalY);
        polygon.addPoint(externalX, externalY);
        polygon.addPoint(externalX + i, externalY + j);
        return polygon;
    }

    public abstract int getPointCount();

    public abstract Polygon getPolygon();

    public abstract void translate(int i, int j);

    public abstract int getExternalStartX();

    public abstract int getExternalStartY();

    public abstract int getInternalStartX();

    public abstract int getInternalStartY();

    public abstract int getInternalStopX();

    public abstract int getInternalStopY();

    public abstract int getExternalStopX();

    public abstract int getExternalStopY();

    public abstract ExPieElement copy();

    public abstract boolean contains(int i, int j);

    public abstract void drawExterior(Graphics g);

    public abstract void fill(Graphics g, int i, int j);

    public abstract void drawInterior(Graphics g);

    public abstract void fill3D(Graphics g, int i, int j, int k, int l, int i1);

    public abstract Polygon getExterior();

    public abstract Polygon getInterior();
}
