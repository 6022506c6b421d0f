/*
 * Replaces the per-cell grid with one range element per column that spans every row's value for
 * that column. buildShapes converts each row value to a Y pixel on the axis of rows.min(), marking
 * NaN with Integer.MAX_VALUE. It stores the element under the key rows.min(), and drawing, image
 * maps and hit-testing visit only those keys. Clustered placement splits the category width among
 * rows instead of stepping them back in depth, and depth() reports one layer.
 */
package com.gp.webcharts3D.chart.enum_;

import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.chart.Ex3DDiagram;
import com.gp.webcharts3D.chart.ExDiagramChart;
import com.gp.webcharts3D.chart.shape.Ex3DDiagramElement;
import com.gp.webcharts3D.chart.shape.Ex3DRangeElement;
import com.gp.webcharts3D.model.ExAxisStyle;
import com.gp.webcharts3D.model.ExChartStyle;
import com.gp.webcharts3D.util.ExIntSequenceEnumeration;

import java.awt.Graphics;
import java.awt.Point;

public class Ex3DRangeEnumeration extends Ex3DDefaultEnumeration
{
	protected void buildShapes() 
	{
		dx = !this.chart.styles.bIsRotated  ? this.chart.unitD.x : -this.chart.unitD.y;
		dy = !this.chart.styles.bIsRotated  ? this.chart.unitD.y : -this.chart.unitD.x;
        
		// One slot per column rather than per cell.
		this.shapes = new Ex3DDiagramElement[this.cols.size()];
		for (ExIntSequenceEnumeration colsE = this.cols.copy().reset(); colsE.hasNextElement(); )
		{
			int[] ys = new int[this.rows.size()];
            
			//one shape per column, holding the whole range of rows
			int col = colsE.nextElement();
			for (ExIntSequenceEnumeration rowsE = this.rows.copy().reset(); rowsE.hasNextElement(); )
			{
				// Read before nextElement advances, so the index belongs to the row about to be
				// read.
				int index = rowsE.getIndex();
				double value = this.valueAt(rowsE.nextElement(), col);
				if (Double.isNaN(value))
					ys[index] = Integer.MAX_VALUE;
				else
					ys[index] = this.getYDimensionAt(this.rows.min()).getPosition(value);
			}
            
			ExRectangle bounds = this.getElementBounds(this.rows.min(), col);
			if (bounds != null)
			{
				int y = ys[0];
				//we need height later:
				bounds.height = y - ys[ys.length - 1];
			}
			this.shapes[shapeIndexAt(this.rows.min(), col)] = new Ex3DRangeElement(this.chart, bounds, dx, dy, ys, this.rows.min(), col);
		}
	}

	protected void initialize() 
	{
		for (ExIntSequenceEnumeration colsE = this.cols.copy().reset(); colsE.hasNextElement(); )
		{
			int col = colsE.nextElement();
			for (ExIntSequenceEnumeration rowsE = this.rows.copy().reset(); rowsE.hasNextElement(); )
			{
				int row = rowsE.nextElement();
				double y = this.valueAt(row, col);
				if (this.chart.styles.getHasSecondYAxisAt(row))
				{
					minY2 = ExDiagramChart.MIN(minY2, y);
					maxY2 = ExDiagramChart.MAX(maxY2, y);
				}
				else
				{
					minY = ExDiagramChart.MIN(minY, y);
					maxY = ExDiagramChart.MAX(maxY, y);
				}
			}
		}
	}

	public Point findElement(int x, int y) 
	{
		for (ExIntSequenceEnumeration colsE = this.cols.copy().toEnd(); colsE.hasPrevElement(); )
		{
			int col = colsE.prevElement();
			// Only the key rows.min() holds a shape for each column.
			if (this.getEx3DDiagramElementAt(this.rows.min(), col).contains(x, y, 2))
				return new Point(this.rows.min(), col);
		}

		return null;
	}

	public Ex3DRangeEnumeration(Ex3DDiagram chart, int zIndex, ExIntSequenceEnumeration rows, ExIntSequenceEnumeration cols, ExAxisStyle style, ExAxisStyle style2)
	{
		super(chart, zIndex, rows, cols, style, style2, 0);
		// Undoes the reverse flag the base constructor set on rows; that constructor only scanned
		// values, so shapes are built later with this setting.
		rows.setReverse(false);
	}
    
	protected boolean isClustered()
	{
		// Reads the chart-wide place style, not the placeStyle field, which is always 0 here.
		return this.chart.styles.placeStyle == ExChartStyle.PLS_CLUSTERED;
	}

	public void drawChart(Graphics g)
	{
		//reset rows one by one
		ExIntSequenceEnumeration colsE = this.cols.copy().reset();
		while (colsE.hasNextElement())
			getEx3DDiagramElementAt(this.rows.min(), colsE.nextElement()).draw(g, 2);
	}

	protected void adjustBounds(int row, int col, ExRectangle elementBounds) 
	{
		if (this.isClustered())
		{
			// Uses the row value, not its index. For example, width 100, 4 rows and row 5 give
			// offset 1, sp 10 and width 20, so x moves by 30.
			int offset = row / this.rows.size();
			//clustered?
			int sp = elementBounds.width / 10;
			elementBounds.width = (elementBounds.width - 2 * sp) / Math.max(1, this.rows.size());
			elementBounds.x +=  elementBounds.width * offset + sp;
		}
	}

	public void buildImageMap(ExImageMap imageMap)
	{
		if (imageMap.bIsReversed)
			for (ExIntSequenceEnumeration colsE = this.cols.copy().toEnd(); colsE.hasPrevElement(); )
				getEx3DDiagramElementAt(this.rows.min(), colsE.prevElement()).imap(imageMap, 2);
		else
			for (ExIntSequenceEnumeration colsE = this.cols.copy().reset(); colsE.hasNextElement(); )
				getEx3DDiagramElementAt(this.rows.min(), colsE.nextElement()).imap(imageMap, 2);
	}

	/**
	 * All rows share one element per column, so this layer occupies a single depth step.
	 */
	public final int depth() 
	{
		return 1;
	}

}
