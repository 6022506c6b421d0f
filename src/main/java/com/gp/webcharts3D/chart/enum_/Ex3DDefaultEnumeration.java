/*
 * Builds, draws and hit-tests the 3D shapes of one chart layer, with one element per (row, col)
 * cell of the row and column sequences. The constructor seeds the Y ranges from the axis styles
 * and fixes the direction of both sequences. It then scans every value into minY/maxY, or into
 * minY2/maxY2 for rows on the second axis. updateOnAxisMapped turns each value into screen bounds
 * and a line or cube element stored in the flat shapes array. drawChart and buildImageMap walk
 * that array in paint order, while findElement walks it backwards. The ranges must be complete
 * before shapes are built, because bottoms and cube ratios read them.
 */
package com.gp.webcharts3D.chart.enum_;

import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.chart.Ex3DDiagram;
import com.gp.webcharts3D.chart.ExDiagramChart;
import com.gp.webcharts3D.chart.axis.ExScaleDimension;
import com.gp.webcharts3D.chart.shape.Ex3DCubeElement;
import com.gp.webcharts3D.chart.shape.Ex3DDiagramElement;
import com.gp.webcharts3D.chart.shape.Ex3DLineElement;
import com.gp.webcharts3D.model.ExAxisStyle;
import com.gp.webcharts3D.util.ExIntSequenceEnumeration;

import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;

public class Ex3DDefaultEnumeration implements Serializable
{
	protected Ex3DDiagram chart;
	/**
	 * zIndex is this layer's position in depth and shifts every element by that many dx/dy steps
	 * in getElementBounds.
	 */
	protected int zIndex, placeStyle;
	/**
	 * Per-step depth offset in pixels, set by buildShapes from the chart's unit depth vector.
	 */
	protected int dx, dy;
	protected ExIntSequenceEnumeration rows, cols;
	/**
	 * Flat array in row-major slot order; shapeIndexAt maps a (row, col) pair to its slot.
	 */
	protected Ex3DDiagramElement[] shapes;
	
	/**
	 * Start at opposite extremes so the first scanned value replaces them, unless the constructor
	 * seeds them from an axis style.
	 */
	public double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
	public double minY2 = Double.MAX_VALUE, maxY2 = -Double.MAX_VALUE;

	//rows are iterated as the outer loop
	protected boolean bMajorRowMinorCol;

	protected void buildShapes() 
	{
		//compute dx, dy
		dx = !chart.styles.bIsRotated ? chart.unitD.x : -chart.unitD.y;
		dy = !chart.styles.bIsRotated ? chart.unitD.y : -chart.unitD.x;

		// One slot per cell; the loops iterate copies so the shared rows and cols enumerations
		// keep their own position.
		this.shapes = new Ex3DDiagramElement[this.rows.size() * this.cols.size()];
		for (ExIntSequenceEnumeration rowsE = this.rows.copy().reset(); rowsE.hasNextElement(); )
		{
			int row = rowsE.nextElement();

			for (ExIntSequenceEnumeration colsE = this.cols.copy().reset(); colsE.hasNextElement();)
			{
				int col = colsE.nextElement();
				shapes[shapeIndexAt(row, col)] = newDiagramElement(row, col);
			}
		}
	}

	protected void initializeShapes() 
	{
		// Runs only after every slot is filled by buildShapes.
		for (int i = 0; i < shapes.length; i++)
		{
			shapes[i].initialize();
		}
	}

	protected void initialize() 
	{
		for (ExIntSequenceEnumeration colsE = this.cols.copy().reset(); colsE.hasNextElement();)
		{
			int col = colsE.nextElement();
			for (ExIntSequenceEnumeration rowsE = this.rows.copy().reset(); rowsE.hasNextElement(); )
			{
				int row = rowsE.nextElement(); //row of the serial chart
				{
					// Loop order is irrelevant here; each value widens only the range of the Y
					// axis its row is plotted on.
					double y = this.valueAt(row, col);
					if (this.chart.styles.getHasSecondYAxisAt(row))
					{
						minY2 = ExDiagramChart.MIN(minY2, y);
						maxY2 = ExDiagramChart.MAX(maxY2, y);
					} else
					{
						minY = ExDiagramChart.MIN(minY, y);
						maxY = ExDiagramChart.MAX(maxY, y);
					}
				}
			}
		}
	}
    
	/**
	 * Tests cells in the reverse of drawChart's order, so the element painted last, and thus on
	 * top, is found first. The result carries the row in x and the column in y, or is null when
	 * nothing is hit.
	 */
	public Point findElement(int x, int y) 
	{
		if (bMajorRowMinorCol)
			for (ExIntSequenceEnumeration rowsE = this.rows.copy().toEnd(); rowsE.hasPrevElement(); )
			{
				int row = rowsE.prevElement();
				for (ExIntSequenceEnumeration colsE = this.cols.copy().toEnd(); colsE.hasPrevElement();)
				{
					int col = colsE.prevElement();
					if (this.getEx3DDiagramElementAt(row, col).contains(x, y, 2))
						return new Point(row, col);
				}
			}
		else
			for (ExIntSequenceEnumeration colsE = this.cols.copy().toEnd(); colsE.hasPrevElement();)
			{
				int col = colsE.prevElement();
				for (ExIntSequenceEnumeration rowsE = this.rows.copy().toEnd(); rowsE.hasPrevElement(); )
				{
					int row = rowsE.prevElement();
					if (this.getEx3DDiagramElementAt(row, col).contains(x, y, 2))
						return new Point(row, col);
				}
			}

		return null;
	}

	public boolean isXReversed() 
	{
		// Bit 0 of styles.reverse marks a reversed X axis; bit 1 marks a reversed Y axis.
		return (chart.styles.reverse & 1) == 1;
	}

	public boolean isYReversed() 
	{
		return (chart.styles.reverse & 2) == 2;
	}

	public Ex3DDefaultEnumeration(Ex3DDiagram chart, int zIndex, ExIntSequenceEnumeration rows, ExIntSequenceEnumeration cols, ExAxisStyle style, ExAxisStyle style2, int placeStyle) 
	{
		this.chart = chart;
		this.zIndex = zIndex;

		this.rows = rows;
		this.cols = cols;
		this.placeStyle = placeStyle;
        
		//axis main is known
		if (style != null)
		{
			minY = style.min();
			maxY = style.max();
		}

		//axis 2 is known
		if (style2 != null)
		{
			minY2 = style2.min();
			maxY2 = style2.max();
		}

		//this is about z reversal
		rows.setReverse(true);

		boolean bZeroAtFront = this.isXReversed();
		boolean bYtoZAxis = chart.styles.bIsRotated ? chart.GetZExtentY() > 0 : chart.GetZExtentX() > 0;

		// Columns are reversed when both conditions hold or neither does. For example, unrotated
		// with GetZExtentX() > 0 and X not reversed gives true vs false, so columns keep their
		// order.
		cols.setReverse(bYtoZAxis == bZeroAtFront);

		// The constructor always selects row-major order; the column-major branches apply only if
		// this flag is changed later.
		bMajorRowMinorCol = true;
		// Runs before any shape exists, so bottomValueAt and getRatio see final ranges once
		// updateOnAxisMapped runs.
		this.initialize();
	}
    
	//rebuild all shapes at once
	//after axis is mapped
	public final void updateOnAxisMapped() 
	{
		// Shapes are built only here because bounds need positions from the mapped axes.
		this.buildShapes();
		this.initializeShapes();
	}

	//loose seq
	protected final int shapeIndexAt(int row, int col) 
	{
		// Position in the sequence, not the value itself. For example, rows.seq [3,5] and cols.seq
		// [0,1,2] put row 5, col 1 at 1*3+1 = 4.
		return this.rows.seq.indexOf(row) * this.cols.size() + this.cols.seq.indexOf(col);
	}

	protected final Ex3DDiagramElement newDiagramElement(int row, int col) 
	{
		Ex3DDiagramElement element;
		// Bit 0 of the row's shape style chooses the element: clear gives a line, set gives a cube
		// whose top and bottom ratios come from getRatio.
		if ((this.chart.styles.getShapeStyleAt(row)&1) == 0)
		{
			element = new Ex3DLineElement(this.chart, getElementBounds(row, col), dx, dy, row, col, this.displayValueAt(row, col));
		}
		else
		{
			element = new Ex3DCubeElement(this.chart, getElementBounds(row, col), dx, dy, row, col, this.isClustered(), this.displayValueAt(row, col));
			((Ex3DCubeElement)element).tratio = this.getRatio(row, this.valueAt(row, col));
			((Ex3DCubeElement)element).bratio = this.getRatio(row, this.bottomValueAt(row, col));
		}
		return element;
	}

	public final Ex3DDiagramElement getEx3DDiagramElementAt(int row, int col)
	{
		return shapes[shapeIndexAt(row, col)];
	}

	public void drawChart(Graphics g)
	{
		//reset rows one by one
		if (bMajorRowMinorCol)
			for (ExIntSequenceEnumeration rowsE = this.rows.copy().reset(); rowsE.hasNextElement();)
			{
				int row = rowsE.nextElement();
				for (ExIntSequenceEnumeration colsE = this.cols.copy().reset(); colsE.hasNextElement();)
				{
					// Rows outer, columns inner, each in sequence order, so later elements paint
					// over earlier ones.
					getEx3DDiagramElementAt(row, colsE.nextElement()).draw(g, 2);
				}
			}
		else
			for (ExIntSequenceEnumeration colsE = this.cols.copy().reset(); colsE.hasNextElement();)
			{
				int col = colsE.nextElement();
				for (ExIntSequenceEnumeration rowsE = this.rows.copy().reset(); rowsE.hasNextElement();)
					getEx3DDiagramElementAt(rowsE.nextElement(), col).draw(g, 2);
			}
	}

	protected boolean isClustered() 
	{
		return false;
	}

	//by default, pass the original value
	protected double displayValueAt(int row, int col) 
	{
		return this.valueAt(row, col);
	}

	protected void adjustBounds(int row, int col, ExRectangle elementBounds)
	{
		if (this.chart.zAxis != null)
		{
			// Each successive series steps one dx/dy further back: with index 2, dx 6 and dy 4,
			// the bounds move by (12, -8).
			int depth = this.rows.seq.indexOf(row);
			elementBounds.translate(dx * depth, -dy * depth);
		}
	}

	public void buildImageMap(ExImageMap imageMap)
	{
		// A reversed image map is filled in the backward order findElement uses.
		if (imageMap.bIsReversed)
		{
			if (this.bMajorRowMinorCol)
				for (ExIntSequenceEnumeration rowsE = this.rows.copy().toEnd(); rowsE.hasPrevElement();)
				{
					int row = rowsE.prevElement();
					for (ExIntSequenceEnumeration colsE = this.cols.copy().toEnd(); colsE.hasPrevElement();)
						getEx3DDiagramElementAt(row, colsE.prevElement()).imap(imageMap, 2);
				}
			else
				for (ExIntSequenceEnumeration colsE = this.cols.copy().toEnd(); colsE.hasPrevElement();)
				{
					int col = colsE.prevElement();
					for (ExIntSequenceEnumeration rowsE = this.rows.copy().toEnd(); rowsE.hasPrevElement();)
						getEx3DDiagramElementAt(rowsE.prevElement(), col).imap(imageMap, 2);
				}
		} else
			if (this.bMajorRowMinorCol)
				for (ExIntSequenceEnumeration rowsE = this.rows.copy().reset(); rowsE.hasNextElement();)
				{
					int row = rowsE.nextElement();
					for (ExIntSequenceEnumeration colsE = this.cols.copy().reset(); colsE.hasNextElement();)
						getEx3DDiagramElementAt(row, colsE.nextElement()).imap(imageMap, 2);
				}
			else
				for (ExIntSequenceEnumeration colsE = this.cols.copy().reset(); colsE.hasNextElement();)
				{
					int col = colsE.nextElement();
					for (ExIntSequenceEnumeration rowsE = this.rows.copy().reset(); rowsE.hasNextElement();)
						getEx3DDiagramElementAt(rowsE.nextElement(), col).imap(imageMap, 2);
				}
	}

	public final boolean includes(int row, int col)
	{
		// Checks only the min/max bounds of each sequence, so a value lying in a gap of the
		// sequence still counts as included.
		if (row >= this.rows.min() && row <= this.rows.max())
			if (col >= this.cols.min() && col <= this.cols.max())
				return true;

		return false;
	}

	public int depth() 
	{
		return this.rows.size();
	}

	private double getRatio(int row, double y)
	{
		// The ratio is 1 minus the value's share of the axis extreme on its side of zero. For
		// example, maxY 100 and y 25 give 0.75, minY -50 and y -10 give 0.8, and y 0 gives 1.
		if (this.chart.styles.getHasSecondYAxisAt(row))
		{
			//positive or zero 
			if (y > 0)
				return 1 - (y / this.maxY2);
			else if (y == 0)
				return 1;
			else 
				return 1 - (y / this.minY2);
		} else
		{
			//positive or zero 
			if (y > 0)
				return 1 - (y / this.maxY);
			else if (y == 0)
				return 1;
			else
				return 1 - (y / this.minY);
		}
	}

	protected ExScaleDimension getYDimensionAt(int row)
	{
		return (this.chart.styles.getHasSecondYAxisAt(row) ? this.chart.yAxis2 : this.chart.yAxis).getScaleDimension();
	}

	protected final ExRectangle getElementBounds(int row, int col) 
	{
		double y = this.valueAt(row, col);
		// A null result still produces an element in newDiagramElement, with null bounds.
		if (Double.isNaN(y)) //no value, no bounds
			return null;

		int x;
		int wi;
		if (chart.xAxis.getDimension().isGroupDimension()) 
		{
			x = chart.xAxis.getGroupDimension().getPosition(chart.getColLabelAt(col));
			wi = chart.xAxis.getGroupDimension().getBucketWidth();
		}
		else
		{
			int oldx = chart.xAxis.getScaleDimension().getPosition(chart.getColLabelAt(col));
			// On a scale axis the bar is centred on the position: thickness 3 gives a width of 8
			// starting 4 pixels left of it.
			wi = 2 + 2 * this.chart.styles.thickness; //thickness
			x = oldx - wi / 2;
		}

		int y2 = this.getYDimensionAt(row).getPosition(y);
		int y1 = this.getYDimensionAt(row).getPosition(this.bottomValueAt(row, col));
		// Height is the pixel distance from the value down to its bottom value.
		int h = y1 - y2;

		ExRectangle elementBounds =
			new ExRectangle(x, y2, wi, h);
        //overridable
		this.adjustBounds(row, col, elementBounds);
		//layer (z index) offset
		if (this.chart.zAxis != null)
			elementBounds.translate(dx * zIndex, -dy * zIndex);

		//is reverse?
		if (this.chart.styles.bIsRotated != isXReversed())
			elementBounds.reverseX();

		return elementBounds;
	}

	protected double valueAt(int row, int col)
	{
		return this.chart.valueAt(row, col);
	}

	protected double bottomValueAt(int row, int col)
	{
		if (this.chart.styles.getHasSecondYAxisAt(row))
			return this.maxY2 > 0 ? Math.max(0, this.minY2) : Math.min(0, this.maxY2);
		else
			return this.maxY > 0 ? Math.max(0, this.minY) : Math.min(0, this.maxY);
	}
}
