/*
 * Builds the drawable shapes for one bar-like data cell, choosing by the row's shape style between
 * square-sectioned cubes or pyramids, oval-based round forms, and a flat circle. The constructor
 * can narrow the bounds to their middle two thirds and sets default ratios. initialize then runs
 * one builder, which adds shapes to the inherited shape list, and finally calls the superclass to
 * add the data label and trendline.
 */
package com.gp.webcharts3D.chart.shape;

import com.gp.webcharts3D.awt.ExCircle;
import com.gp.webcharts3D.awt.ExOval3D;
import com.gp.webcharts3D.awt.ExPath;
import com.gp.webcharts3D.awt.ExPoint;
import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.chart.Ex3DDiagram;

public class Ex3DCubeElement extends Ex3DDiagramElement {

	private int style;
	/**
	 * Top and bottom ratios handed to the pyramid builder and to the oval's makeShape; the
	 * constructor sets them to 0 and 1.
	 */
	public double tratio;
	public double bratio;

	public void initialize() {
		if (bounds == null)
			return;

		// bratio later sits in the divisor bratio - tratio in initialize_round, so a non-finite
		// value is reset to 1 first.
		if (Double.isInfinite(bratio) || Double.isNaN(bratio))
			bratio = 1;
		switch (diagram.styles.getShapeStyleAt(rowIndex)) {

			// Styles 1 and 3 fall through into 9 after forcing ratios 0 and 1, so all three get
			// OUTLINE and the square builder; 5 and 7 fall into 11 the same way. Styles 9 and 11
			// keep ratios set from outside, and any other style adds no shape here.
			case 1 :
			case 3 :
				tratio = 0;
				bratio = 1;
			case 9 :
				style |= OUTLINE;
				initialize_square();
				break;

			case 5 :
			case 7 :
				tratio = 0;
				bratio = 1;
			case 11 :
				initialize_round();
				break;

			case 19 :
				initialize_circle();
				break;

		}
		super.initialize();
	}

	public Ex3DCubeElement(Ex3DDiagram diagram, ExRectangle rect, int dx, int dy, int row, int col, boolean bKeepWidth, double value) {
		super(diagram, rect, dx, dy, row, col, value);
		if (!bKeepWidth && rect != null) {
			// Keeps the middle two thirds: a width of 90 moves x by 15 and becomes 60.
			bounds.x += bounds.width / 6;
			bounds.width = bounds.width * 2 / 3;
		}
		// OUTLINE is added only for paint styles 0 and 1.
		style = GRADIENT | (getPaintStyle() == 0 || getPaintStyle() == 1 ? OUTLINE : 0);
		bratio = 1;
		tratio = 0;
	}

	public void initialize_square() {
		// Example: dx 20 and view width 380 give unitRatio 0.05, lratio 0.475 and tailratio -0.5;
		// dx -20 gives unitRatio -0.05, lratio 0.5 and tailratio -0.475.
		double unitRatio = (double) (dx) / (diagram.viewBounds.width + Math.abs(dx));
		double lratio = (dx >= 0 ? (1. - unitRatio) : 1.) / 2;
		double tailratio = (dx < 0 ? (-1. - unitRatio) : -1.) / 2;
		style |= FILL;
		style |= diagram.styles.getPaintStyleAt(rowIndex) == 1 ? 0x100000 : 0;
		if (diagram.styles.getShapeStyleAt(rowIndex) == 1) {
			addCubeShape(bounds, bIsBottomVisible, style, tailratio, lratio, true);
		} else {
			// shape styles 3 and 9
			addPyramidShape(bounds, bratio, tratio, bIsBottomVisible, style, tailratio, lratio);
		}

	}

	public void initialize_circle() {
		// abs keeps the radius positive when the width is negative; the circle is centred in the
		// bounds.
		int w = Math.abs(bounds.width / 2);
		int x = bounds.x + bounds.width / 2;
		int y = bounds.y + bounds.height / 2;
		ExCircle circle = new ExCircle(x, y, w);
		addShape(circle, (getPaintStyle() == 0 ? LINE : GRADIENT), Ex3DBaseElement.MakeGradient(
				diagram.GetZRatioX(), diagram.GetZRatioY()));
	}

	public void initialize_round() {
		// Style 7 passes no center. With the default ratios the divisor is 1, so y is -height -
		// dy/2.
		ExPoint center = diagram.styles.getShapeStyleAt(rowIndex) == 7 ? null : (new ExPoint(
				bounds.width / 2 + dx / 2, -bounds.height / (bratio - tratio) - dy / 2));

		ExOval3D oval = new ExOval3D(center, bounds.width, bounds.height, dx, dy, bIsBottomVisible, this.numPoints() * 2);
		ExPath piebase = oval.makeShape(bounds, center, bratio, tratio);
		// The low 12 bits of one oval x bound, picked by the sign of dy, are merged into style.
		// xBounds packs minAX into the low 16 bits and maxAX into the high 16.
		style |= (int) (dy >= 0 ? oval.maxBX : oval.minBX) & 0xFFF;
		int xBounds = ((int) oval.minAX & 0xFFFF) | (((int) oval.maxAX << 16) & 0xFFFF0000);
		switch (diagram.styles.getShapeStyleAt(rowIndex)) {
			case 5 :
				addShape(piebase, style | 0x4000, xBounds);
				break;
			case 7 :
				addShape(piebase, style | 0x4000, xBounds);
				if (!bIsBottomVisible)
					addShape(oval.oval.copy().translated(0, -bounds.height), FILL
							| (getPaintStyle() == 0 ? 0xF800000 : DARKER));
				break;
			case 11 :
				addShape(piebase, style | 0x4000 | FILL, xBounds);
				if (oval.ptop != null && !bIsBottomVisible)
					addShape(oval.ptop, FILL | (getPaintStyle() == 0 ? 0xF800000
							: DARKER));
				// Style 11 continues to the bottom oval only when bratio is 1 and the bottom is
				// visible.
				if (bratio != 1 || !bIsBottomVisible)
					return;
		}
		if (bIsBottomVisible)
			addShape(oval.oval, 0xF830000);
	}

	public final boolean isDiscreteShape() {
		return true;
	}
}
