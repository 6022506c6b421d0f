/*
 * Draws a bubble chart with one bubble per data row: column 0 sets its x position, column 1 its y
 * position and column 2, when present, its size. initialize must run first: it scans the rows for
 * ranges, pads them, runs the base setup and then builds the bubbles, sorted largest first.
 * bindAxis hands the scanned x and y ranges to the axes. Drawing, hit-testing and the image map
 * walk the sorted array, reading each element's colIndex to reach its data row.
 */
package com.gp.webcharts3D.chart;

import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.chart.shape.Ex3DCubeElement;
import com.gp.webcharts3D.chart.shape.Ex3DDiagramElement;
import com.gp.webcharts3D.chart.shape.ExShapeDescription;

import java.awt.Graphics;
import java.awt.Point;

public class Ex3DBubbleDiagram extends Ex3DDiagram
{
    /**
     * Filled by initialize and then sorted by width, so an index here is not a row number.
     */
    protected Ex3DDiagramElement bubbles[];

    /**
     * Range of column 0, recomputed and padded by initialize and given to the x axis by bindAxis.
     */
    protected double minX = Double.MAX_VALUE;
    protected double maxX = -Double.MAX_VALUE;

    protected String[] getLegendLabels()
    {
        String legendtags[] = new String[getRowCount()];
        for(int i = 0;i < legendtags.length;i++)
            legendtags[i] = getRowLabelAt(i);
        return legendtags;
    }

    protected boolean showChartLegend()
    {
        return styles.hasLegend;
    }

    /**
     * The array is ordered largest first, so smaller bubbles are painted over larger ones.
     */
    public void drawChart(Graphics g)
    {
        for(int i = 0;i < bubbles.length;i++)
            bubbles[i].draw(g, 2);
    }

    /**
     * Bubbles are flat: the z axis is cleared here and both z extents below are 0.
     */
    public void bindAxis()
    {
        if(xAxis != null)
            xAxis.initialize(minX, maxX);
        if(yAxis != null)
            yAxis.initialize(minY, maxY);

        zAxis = null;
    }

    public int GetZExtentX()
    {
        return 0;
    }

    public int GetZExtentY()
    {
        return 0;
    }

    public Ex3DDiagramElement getElementAt(int row, int col)
    {
        return bubbles[row];
    }

    /**
     * Goes from the smallest bubble up and gives each an area with four lines: its row label, then
     * for columns 0 to 2 the column label with the x value, the y value or the raw size, or a
     * blank line where the column is missing.
     */
    public void buildImageMap(ExImageMap imgmap)
    {
        String tags[] = new String[4];
        for(int row = bubbles.length - 1;row >= 0;row--)
        {
            ExShapeDescription sd = bubbles[row].getAt(0);

            int col = bubbles[row].colIndex;
            tags[0] = getRowLabelAt(col);
            if(tags[0] == null || tags[0].length() == 0)
                tags[0] = " ";
            for(int i = 0;i < 3;i++)
            {
                if(i < getColCount())
                {
                    tags[i + 1] = getColLabelAt(i);
                    if(tags[i + 1] == null)
                        tags[i + 1] = " ";
                    else
                        tags[i + 1] = tags[i + 1] + ": ";
                    switch(i)
                    {
                    case 0:
                        tags[i + 1] = tags[i + 1] + xAxis.FORMAT(valueAt(col, i));
                        break;

                    case 1:
                        tags[i + 1] = tags[i + 1] + yAxis.FORMAT(valueAt(col, i));
                        break;

                    case 2:
                        if(col < getRowCount())
                            tags[i + 1] = tags[i + 1] + valueAt(col, i);
                        // fall through

                    default:
                        break;
                    }
                } else
                    tags[i + 1] = " ";
            }

            // Indices -1 and colIndex match the point that findElement returns.
            imgmap.init(-1, bubbles[row].colIndex, tags);
            sd.shape.imap_open(imgmap);
            sd.shape.imap_append(imgmap);
            imgmap.close();
        }

    }

    public String[] getTags(Point dataIndex, Point pos)
    {
        String header = getRowTitle();
        String vaxis = getColLabelAt(0);
        String hAxis = getColLabelAt(1);
        String dataAxis = getColLabelAt(2);
        if(header == null || header.length() == 0)
            header = "\t";
        else
            header = header + ":" + "\t";
        if(vaxis == null || vaxis.length() == 0)
            vaxis = "X";
        vaxis = vaxis + ":" + "\t";
        if(hAxis == null || hAxis.length() == 0)
            hAxis = "Y";
        hAxis = hAxis + ":" + "\t";
        if(dataAxis == null || dataAxis.length() == 0)
            dataAxis = "Z";
        dataAxis = dataAxis + ":" + "\t";

        String tags[] = {
            header + getRowLabelAt(dataIndex.x), vaxis + valueAt(dataIndex.x, 0), hAxis + valueAt(dataIndex.x, 1), dataAxis + valueAt(dataIndex.x, 2)
        };
        return tags;
    }

    /**
     * Tests the smallest bubbles first, since they are drawn on top, so a point in an overlap
     * picks the visible one; returns null on a miss or before initialize.
     */
    public Point findElement(Point pos)
    {
        if(bubbles != null)
        {
            for(int i = bubbles.length - 1;i >= 0;i--)
            {
                if(bubbles[i].contains(pos.x, pos.y, 2))
                    return new Point(bubbles[i].colIndex, -1);
            }

            return null;
        } else
        {
            return null;
        }
    }

    public void initialize(Graphics g)
    {
        viewBounds.width -= 8;
        minX = minY = Double.MAX_VALUE;
        maxX = maxY = -Double.MAX_VALUE;
        double data3min = Double.MAX_VALUE;
        double data3max = -Double.MAX_VALUE;
        for(int row = 0;row < getRowCount();row++)
        {
            double x = valueAt(row, 0);
            minX = ExDiagramChart.MIN(x, minX);
            maxX = ExDiagramChart.MAX(x, maxX);
            double y = valueAt(row, 1);
            minY = ExDiagramChart.MIN(y, minY);
            maxY = ExDiagramChart.MAX(y, maxY);
            // Without a size column every row counts as 24, which gives a flat range.
            double data3 = getColCount() > 2 ? valueAt(row, 2) : 24D;
            data3min = ExDiagramChart.MIN(data3, data3min);
            data3max = ExDiagramChart.MAX(data3, data3max);
        }

        if(minX > maxX)
            minX = maxX = 0.0D;
        if(minY > maxY)
            minY = maxY = 0.0D;
        // A flat size range keeps its max and sets min to 0, so equal sizes scale to 1: all 5
        // gives (5-0)/5, and all 0 takes min -1 and gives (0+1)/1.
        if(Math.abs(data3min - data3max) < Float.MIN_VALUE)
            data3min = data3max == 0.0D ? -1D : 0.0D;
        // Pads each max by 3/32 of its span, with y scaled by width/height: x from 0 to 32 gives
        // maxX 35, and y from 0 to 32 at 800 by 400 gives dy 6. A max of 0 gets no padding.
        double dx = (3 * viewBounds.width) * (maxX - minX) / viewBounds.width / 32D;
        double dy = (3 * viewBounds.width) * (maxY - minY) / viewBounds.height / 32D;
        if(Math.abs(maxX) > Float.MIN_VALUE)
            maxX = maxX + dx;
        if(Math.abs(maxY) > Float.MIN_VALUE)
            maxY = maxY + dy;
        // Runs before the bubbles are built, whose positions are then read from the axes' scale
        // dimensions.
        super.initialize(g);
        bubbles = new Ex3DDiagramElement[getRowCount()];
        for(int i = 0;i < getRowCount();i++)
        {
            // The fraction is 0.75 with one row or no size column, else the row's place from 0 to
            // 1 in the size range; the diameter is (fraction + 0.5) times width/8, so at width 800
            // it runs from 50 to 150.
            double zdata = 0.75D;
            if(getRowCount() > 1 && getColCount() > 2)
                zdata = (valueAt(i, 2) - data3min) / (data3max - data3min);
            int size = (int)((zdata + 0.5D) * (viewBounds.width / 8));
            int posx = xAxis.getScaleDimension().getPosition(valueAt(i, 0));
            int posy = yAxis.getScaleDimension().getPosition(valueAt(i, 1));
            ExRectangle bounds = new ExRectangle(posx - size / 2, posy - size / 2, size, size);
            bubbles[i] = new Ex3DCubeElement(this, bounds, 0, 0, 0, i, false, getColCount() <= 2 ? Double.NaN : valueAt(i, 2));
            // The selected row gets the selection color; other rows get a per-row color when a
            // legend shows, else one shared color.
            bubbles[i].foreColor = rowSelectionIndex != i ? showChartLegend() ? diagramForeColorAt(i) : diagramForeColor() : diagramSelectionForeColor();
            bubbles[i].initialize();
        }

        // largest bubbles first, so smaller ones are drawn on top
        for(int outer = 0;outer < bubbles.length;outer++)
        {
            // Swapping in any wider later bubble leaves the array in descending width.
            for(int i = outer + 1;outer < bubbles.length && i < bubbles.length;i++)
                if(bubbles[outer].bounds.width < bubbles[i].bounds.width)
                {
                    Ex3DDiagramElement tempelement = bubbles[outer];
                    bubbles[outer] = bubbles[i];
                    bubbles[i] = tempelement;
                }

        }

    }
}
