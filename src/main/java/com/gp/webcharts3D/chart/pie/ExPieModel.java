/*
 * Lays out and draws one data row of a pie chart as slices on an outer oval, with an optional
 * inner oval that turns the pie into a ring. The constructor sizes the ovals and builds one slice
 * per column. For 3D charts it then splits each slice at 90-degree boundaries and reorders the
 * pieces for painting. The unsplit list stays in column order and feeds labels and the image map,
 * while the split and sorted list feeds painting and indexAt.
 */
package com.gp.webcharts3D.chart.pie;

import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.chart.ExFlashAPI;
import com.gp.webcharts3D.chart.ExPieChart;
import com.gp.webcharts3D.util.ExStringMeasure;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.Vector;

public class ExPieModel
{
	/**
	 * Slices in painting order: the split, sorted pieces for 3D charts, otherwise the same vector
	 * as initial.
	 */
	private final Vector slices;
	/**
	 * One slice per column, in column order, so position i matches column index i.
	 */
	private final Vector initial;
	
	private ExPieChart chart;
	private ExPieOval exterior;
	private ExPieOval interior;
	
	private final int rowIndex; 

	private void drawSlices(Graphics g) {
		for (int i = 0; i < slices.size(); i++) {
			ExPieSlice slice = (ExPieSlice)slices.elementAt(i);
			// Colour is chosen by column index, so all pieces cut from one slice share it; the
			// outline is black when bDrawOutline is set and null otherwise.
			g.setColor(chart.diagramForeColorAt(slice.index));
			if (chart.styles.bIs3D) {
					slice.draw3D(
						g, 
						(chart.styles.bDrawOutline) ? Color.black : null, 
						chart.styles.paintStyle,  
						getDepth());
			} else {
					slice.draw2D(
						g, 
						(chart.styles.bDrawOutline) ? Color.black : null, 
						chart.styles.paintStyle);
			}
		}
	}
	
	public double angleTo(int dx, int dy) {
		// The oval's angle is treated as degrees and converted to radians.
		return exterior.angleTo(dx, dy)*Math.PI/180d;
	}
  
  	public void draw(Graphics g) {
		drawSlices(g);
 		drawLabels(g);
  	}
  
	public ExPieModel(Graphics g, ExPieChart chart, int x, int y, int width, int height, int rowIndex)
	{
		this.chart = chart;
		this.rowIndex = rowIndex;
		
		// Must run first, because prebind, bind and getDepth-based drawing all use the ovals it
		// sets.
		buildBounds(g, x, y, width, height);
    	
		initial = getInitialSlices();
		// Prebinding happens before split, which reads each slice's start, stop and offset; the
		// pieces split produces are only bound, never prebound.
		for (int i = 0; i < initial.size(); i++) {
			((ExPieSlice)initial.elementAt(i)).prebind(exterior, interior);	
		}
		if (chart.styles.bIs3D) {
			slices = split(initial);
			sort(slices);	
		} else {
			slices = initial;
		}
    	// Binding is told whether the target graphics is an ExFlashAPI.
    	boolean isFlash = (g instanceof ExFlashAPI);
		for (int i = 0; i < slices.size(); i++) {
			((ExPieSlice)slices.elementAt(i)).bind(exterior, interior, isFlash);			
		}
	}
		
	private String getDataLabelAt(int index) {
		// Style 1 labels with the formatted value and style 2 with the column label; any other
		// style yields an empty string.
		switch (chart.styles.dlStyle) {
			case 1:
				return chart.yLabelFormat(chart.valueAt(rowIndex, index));
			case 2:
				return chart.getColLabelAt(index);
			default:
				return "";
		}
	}
  
	/**
	 * Depth subtracted from the pie height: pieType 0 gives 0, 1 gives 10, 2 gives 20 and 3 gives
	 * 5; 2D charts and other types give 0.
	 */
	private final int getDepth() {
		if (chart.styles.bIs3D) {
			switch (chart.styles.pieType) {
				case 0:
					return 0;
				case 1:
					return 10;
				case 2:
					return 20;
				case 3:
					return 5; 
				default:
					return 0;
			}
		} else {
			return 0;
		}
	}

	/**
	 * Exchange sort that swaps each pair i<j when compare(slices[i], slices[j]) is false, so
	 * drawSlices paints later entries over earlier ones; quadratic in the piece count.
	 */
	private final static void sort(Vector slices)
	{
		for (int i = 0; i < slices.size(); i++) {
			for (int j = i + 1; j < slices.size(); j++) {
				ExPieSlice slice1 = (ExPieSlice)slices.elementAt(i);
				ExPieSlice slice2 = (ExPieSlice)slices.elementAt(j);
				if (!compare(slice1, slice2)) {
					slices.setElementAt(slice1, j);
					slices.setElementAt(slice2, i);
				}
			}
		}   
	}
	
	/**
	 * Returns the column index of the first piece in painting order whose arc holds the point, or
	 * -1 if none does.
	 */
	public final int indexAt(int x, int y)
	{
		for (int i = 0; i < slices.size(); i++) {
			if (((ExPieSlice)slices.elementAt(i)).arc.contains(x, y)) {
				return ((ExPieSlice)slices.elementAt(i)).index;
			}
		}
		return -1;
	}

	// Splits every slice at the quadrant boundaries and links the resulting parts.
	private final static Vector split(Vector slices)
	{
		Vector newSlices = new Vector(4*slices.size());
		for (int i = 0; i < slices.size(); i++) {
			ExPieSlice slice = (ExPieSlice)slices.elementAt(i);
			int start = slice.start;
			int stop = slice.stop;
			int q1 = ExPieOval.quadrant(start)+1;
			int q2 = ExPieOval.quadrant(stop)+1;
			int count = 0;
			int[] sweeps = new int[q2-q1+1];
			int[] starts = new int[q2-q1+1];
			// Each pass cuts from the running start to the next multiple of 90 or to stop,
			// whichever is smaller, then advances start; a zero sweep adds no piece.
			for (int q = q1; q <= q2; q++) {
				int da = ExPieOval.norm(Math.min(q*90, stop) - start);
				if (da != 0) {
					sweeps[count] = da;
					starts[count] = start;
					count++;
				}
				start += da;
			}
			ExPieSlice prev = null;
			for (int j = 0; j < count; j++) {
				// SINGLE when only one piece survives, else FIRST, MIDDLE, LAST by order; every
				// piece keeps the slice's column index and offset.
				int pos = count==1?ExPieSlice.SINGLE:(j==0?ExPieSlice.FIRST:(j==(count-1)?ExPieSlice.LAST:ExPieSlice.MIDDLE));
				ExPieSlice item = new ExPieSlice(slice.index, ExPieOval.norm(starts[j]), sweeps[j], slice.offset, pos);
				item.prev = prev;
				if (prev != null) {
					prev.next = item;
				}
				prev = item;
				newSlices.addElement(item);
			}
		}
		return newSlices;
	}

  	public void buildImageMap(ExImageMap map) {
  		Polygon border = new Polygon();
  		Polygon hole = new Polygon();
  		// Regions come from the unsplit slices, so each column gets one area, titled "column
  		// label: y label".
  		for (int i = 0; i < initial.size(); i++) {
  			ExPieSlice slice = (ExPieSlice)initial.elementAt(i);
  			map.init(
  				slice.index, 
  				rowIndex, 
  				new String[] {
  					chart.getColLabelAt(slice.index)+": "+chart.yLabelString(slice.index)
  				});
	  		map.open("poly");
  	  		// Both polygons are reused across slices, and setting npoints to 0 empties them.
  	  		border.npoints = 0;
  	  		exterior.retrieve(border, slice.start, slice.angle);
  	  		if (interior != null) {
  	  			hole.npoints = 0;
  	  			interior.retrieve(hole, slice.start, slice.angle);
  	  			// Inner points are added in reverse, so the outline runs along the outer arc and
  	  			// back along the inner one, closing a ring segment.
  	  			for (int j = hole.npoints-1; j >= 0; j--) {
  	  				border.addPoint(hole.xpoints[j], hole.ypoints[j]);
  	  			}
  	  		} else {
  	  			// Without a hole the outline closes at the oval centre, forming a wedge.
  	  			border.addPoint(
  	  				exterior.cx(),
  	  				exterior.cy());
  	  		}
  	  		map.append(border);
	  		map.close();
  		}
  	}
  
 	private void drawLabels(Graphics g) {
		// Labels use the unsplit slices, one per column; style 0 draws none.
		if (chart.styles.dlStyle != 0) {
			for (int i = 0; i < initial.size(); i++) {
				((ExPieSlice)initial.elementAt(i)).drawLabel(
					g, 
					exterior, 
					getDataLabelAt(i), 
					getDepth());
			}
		}
 	}

	/**
	 * A true result keeps slice1 ahead of slice2 in sort. Slices are classed by quadrant(middle)
	 * modulo 4; different classes are ordered by the switch, and equal classes by middle angle,
	 * ascending for classes 1 and 2 and descending for 0 and 3.
	 */
	private final static boolean compare(ExPieSlice slice1, ExPieSlice slice2)
	{
		int q1 = ExPieOval.quadrant(slice1.middle)%4;
		int q2 = ExPieOval.quadrant(slice2.middle)%4;
		if (q1 != q2) {
			switch (q1) {
				case 0:
					if (q2 == 1) {
						// Between classes 0 and 1, the slice whose middle is nearer 270 comes
						// first.
						if (Math.abs(slice1.middle-270) < Math.abs(slice2.middle-270)) {
							return true;
						}
						return false;
					}
					return true;
				case 1:
					// Class 1 against any other class negates the reverse comparison, which always
					// resolves without further recursion.
					if (compare(slice2, slice1)) {
						return false;
					}
					return true;
				case 2:
					if (q2 == 3) {
						if (compare(slice2, slice1)) {
							return false;
						}
						return true;
					}
					return false;
				case 3:
					if (q2 == 2) {
						// Between classes 3 and 2, slice1 comes first when its middle is below 180
						// minus slice2's middle.
						if (slice1.middle < 180-slice2.middle) {
							return true;
						}
						return false;
					}
					return false;
				default:
					break;
			}
		}
		if (q1 == 2 || q1 == 1) {
			if (slice1.middle < slice2.middle) {
				return true;
			}
			return false;
		} else {
			if (slice1.middle > slice2.middle) {
				return true;
			}
			return false;  
		}
	}

	private Vector getInitialSlices()
	{
		// Sums magnitudes and skips NaN, so negative values take space by their size.
		double sum = 0d;
		for (int i = 0; i < chart.getColCount(); i++) {
			double v = chart.valueAt(rowIndex, i);
			if (!Double.isNaN(v)) {
				sum += Math.abs(v);
			}
		}
		Vector slices = new Vector();
		// pieAngle, in radians, becomes the first slice's start in whole degrees.
		int start = (int)Math.round(chart.styles.pieAngle*180/Math.PI);
		start = ExPieOval.norm(start);
		
		for (int i = 0; i < chart.getColCount(); i++) {
			double value = chart.valueAt(rowIndex, i);
			if (Double.isNaN(value)) {
				value = 0d;
			}
			// Rounded per slice, so totals can drift: seven equal values give 51 each, 357 in all.
			// If every value is 0 or NaN the sum is 0, the quotient is NaN, and Math.round(NaN)
			// gives a sweep of 0.
			int sweep = (int)Math.round(Math.abs(value)*360/sum);
			ExPieSlice slice = new ExPieSlice(i, start, sweep);
			// pieStyle 0 explodes only the selected column, 1 explodes every slice, and other
			// styles explode none.
			switch (chart.styles.pieStyle) {
				case 0:
					if (slice.index == chart.getColSelection()) {
						slice.explode();
					}
					break;
				case 1:
					slice.explode();
					break;
				default:
					break;
			}
			slices.addElement(slice);
			start += sweep;
			start = ExPieOval.norm(start);
		}
		return slices;
	}
  
	private void buildBounds(Graphics g, int x, int y, int width, int height) {
		// With labels shown, the box shrinks on each side by the widest label (at least 8) across
		// and by a font line plus 2 vertically.
		if (chart.styles.dlStyle != 0) {
			final int MIN_WIDTH = 8;
			FontMetrics fm = null;
			if (chart.styles.font != null) {
				fm = g.getFontMetrics(chart.styles.font.getFont());
			} else {
				fm = g.getFontMetrics();
			}
			int labelWidth = MIN_WIDTH; 
			int labelHeight = fm.getHeight() + 2;
			for (int i = 0; i < chart.getColCount(); i++) {
				labelWidth = Math.max(labelWidth, ExStringMeasure.stringWidth(fm, getDataLabelAt(i)));
			}
			x += labelWidth;
			y += labelHeight;
			width -= labelWidth << 1;
			height -= labelHeight << 1;
		}
    
		// 2D pies use the largest centred square.
		if (!chart.styles.bIs3D) {
			int size = Math.min(width, height);
			x += (width - size) >> 1;
			y += (height - size) >> 1;
			width = height = size;
		}
		height -= getDepth();
		
		final int s = 3;
		// The margin is an eighth plus one per side, halved for pieStyle 2: width 400 gives dx 51
		// and an oval 298 wide, or dx 25 and 350 wide.
		int dx = (width >> s) + 1;
		int dy = (height >> s) + 1;
  	
  		if (chart.styles.pieStyle == 2) {
  			dx = dx >> 1;
  			dy = dy >> 1;
  		}
    
		x += dx;
		y += dy;
    	width -= dx << 1; 
    	height -= dy << 1;
    	
  		exterior = new ExPieOval();
  		exterior.setBounds(x, y, width, height);
  	  
  		// pieModes 1, 2 and 3 derive the inner oval with factors 0.25, 0.5 and 0.75; mode 0 or any
  		// other value leaves interior null and the pie solid.
  		switch (chart.styles.pieMode) {
  			case 0:
  				interior = null;
  				break;
  			case 1:
  				interior = exterior.transformed(0.25, 0.25, 0, 0);
  				break;
  			case 2:
  				interior = exterior.transformed(0.5, 0.5, 0, 0);
  				break;
  			case 3:
  				interior = exterior.transformed(0.75, 0.75, 0, 0);
  				break;
  		}
	}
}
