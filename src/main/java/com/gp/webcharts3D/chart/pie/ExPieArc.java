/*
 * Pie arc whose outer edge is a polyline cached in points, fetched from the oval by buildPolygon
 * the first time an accessor needs it. The external start and stop coordinates are the first and
 * last cached points. fill closes the outline at the oval center to paint a wedge, then draws the
 * side through fillSide, while fill3D paints the wedge as a fan of gradient-shaded triangles. copy
 * and translate carry the cached points along, so a copy can be moved without changing this arc.
 */
package com.gp.webcharts3D.chart.pie;

import com.gp.webcharts3D.chart.shape.ExShapeDescription;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

final class ExPieArc extends ExPieNativeArc {

    /**
     * Empty until buildPolygon runs; an npoints of 0 means not built yet.
     */
    Polygon points = new Polygon();

    public ExPieArc(ExPieOval oval, int start, int sweep) {
        super(oval, start, sweep);
    }

    public int getExternalStopY() {
        buildPolygon();
        return points.ypoints[points.npoints - 1];
    }

    public int getExternalStartX() {
        buildPolygon();
        return points.xpoints[0];
    }

    public ExPieElement copy() {
        ExPieArc pieArc3D = new ExPieArc(oval, startAngle, sweepAngle);
        // Grows the copy's arrays when they are shorter than the point count, then copies the
        // values so the copy holds its own points.
        if (pieArc3D.points.xpoints.length < points.npoints)
            pieArc3D.points.xpoints = new int[points.xpoints.length];
        if (pieArc3D.points.ypoints.length < points.npoints)
            pieArc3D.points.ypoints = new int[points.ypoints.length];
        pieArc3D.points.npoints = points.npoints;
        for (int i = 0; i < points.npoints; i++) {
            pieArc3D.points.xpoints[i] = points.xpoints[i];
            pieArc3D.points.ypoints[i] = points.ypoints[i];
        }

        return pieArc3D;
    }

    public int getExternalStopX() {
        buildPolygon();
        return points.xpoints[points.npoints - 1];
    }

    public void drawExterior(Graphics g) {
        buildPolygon();
        g.drawPolyline(points.xpoints, points.ypoints, points.npoints);
    }

    public Polygon getExterior() {
        buildPolygon();
        return points;
    }

    public int getExternalStartY() {
        buildPolygon();
        return points.ypoints[0];
    }

    public int getPointCount() {
        buildPolygon();
        return points.npoints;
    }

    /**
     * Shifts the cached outline along with the base element's position.
     */
    public void translate(int dx, int dy) {
        super.translate(dx, dy);
        for (int k = 0; k < points.npoints; k++) {
            points.xpoints[k] += dx;
            points.ypoints[k] += dy;
        }

    }

    public void fill(Graphics g, int depth, int quadrant) {
        buildPolygon();
        // temporarily close the arc at the oval center
        points.addPoint(oval.cx(), oval.cy());
        g.fillPolygon(points);
        // Removing the center again leaves the cached outline as built for later calls.
        points.npoints--;
        fillSide(g, depth, quadrant);
    }

    public void buildPolygon() {
        // Fetches the outline only while it is empty; later calls reuse it, including after
        // translate.
        if (points.npoints == 0)
            oval.retrieve(points, startAngle, sweepAngle);
    }

    /**
     * Fans triangles from the oval center, each spanning two outline steps: with 7 points the
     * pairs are 0-2, 2-4 and 4-6, and with 6 the last is clipped to 4-5. Each triangle's color
     * comes from GetGradientColor at index + offset within range.
     */
    public void fill3D(Graphics g, int offset, int range, int quadrant, int paintStyle, int depth) {
        buildPolygon();
        Color color = g.getColor();
        Polygon polygon = new Polygon();
        int step = 2;
        int index = 0;
        do {
            if (index >= points.npoints - 1)
                break;
           g.setColor(ExShapeDescription.GetGradientColor(color,
        		   index + offset, range, paintStyle));
           polygon.npoints = 0;
           int next = Math.min(points.npoints - 1, index + step);
           polygon.addPoint(points.xpoints[index], points.ypoints[index]);
           polygon.addPoint(points.xpoints[next], points.ypoints[next]);
           polygon.addPoint(oval.cx(), oval.cy());
           g.fillPolygon(polygon);
           if (depth > 0 && (quadrant == 3 || quadrant == 2)) {
               // Keeps the two outline points and adds them shifted down by depth in reverse order,
               // forming the side strip as a four-point shape.
               polygon.npoints = 2;
             polygon.addPoint(polygon.xpoints[1], polygon.ypoints[1] + depth);
             polygon.addPoint(polygon.xpoints[0], polygon.ypoints[0] + depth);
             g.fillPolygon(polygon);
           }
          index += step;
        } while (true);
     }

}
