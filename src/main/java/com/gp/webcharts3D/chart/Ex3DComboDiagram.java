/*
 * Draws a chart whose rows may differ in shape and placement by splitting the rows into runs, each
 * handled by one enumeration that holds those rows' elements and value ranges. initialize must
 * come first: buildEnumerations forms the runs and sums their depths in zDepth, setAxisRanges
 * merges their y ranges, the base class initializes, and each enumeration is then told the axes
 * are mapped. Drawing, hit-testing, element lookup, tooltips and image maps all go through the
 * enums array, whose first entry is drawn last and so lies in front.
 */
package com.gp.webcharts3D.chart;

import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.chart.axis.ExChartAxis;
import com.gp.webcharts3D.chart.enum_.Ex3DClusterEnumeration;
import com.gp.webcharts3D.chart.enum_.Ex3DDefaultEnumeration;
import com.gp.webcharts3D.chart.enum_.Ex3DRangeEnumeration;
import com.gp.webcharts3D.chart.enum_.Ex3DStackedEnumeration;
import com.gp.webcharts3D.chart.shape.Ex3DDiagramElement;
import com.gp.webcharts3D.model.ExChartStyle;
import com.gp.webcharts3D.util.ExIntSequenceEnumeration;

import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

public class Ex3DComboDiagram extends Ex3DDiagram
{
    /**
     * Tooltip lines for an element spanning several rows: the x-axis title with the column label,
     * then one line per covered row from row on, with its label and its value formatted by the y
     * axis.
     */
    public String[] getMultiRowTags(int row, int col)
    {
        int elemcount = getElementAt(row, col).getElementCount();
        String header = xAxis.title;
        if(header == null || header.length() == 0)
            header = " ";
        else
            header = header + ":";
        Vector tempvect = new Vector();
        tempvect.addElement(header + "\t" + getColLabelAt(col));
        for(int i = 0;i < elemcount;i++)
            tempvect.addElement(getRowLabelAt(row + i) + "\t" + yAxis.FORMAT(valueAt(row + i, col)));

        String tempString[] = new String[tempvect.size()];
        tempvect.copyInto(tempString);
        return tempString;
    }

    public Point findElement(Point pos)
    {
        if(enums != null)
        {
            // Earlier enumerations are tested first: drawn last, they lie in front.
            for(int i = 0;i < enums.length;i++)
            {
                Point result = enums[i].findElement(pos.x, pos.y);
                if(result != null)
                    return result;
            }

            return null;
        } else
        {
            return null;
        }
    }

    // groups consecutive rows with compatible styles into one enumeration each
    protected void buildEnumerations()
    {
        // Each run starts at the depth sum of the runs before it, and the final total becomes the
        // z axis depth in bindAxis.
        zDepth = 0;
        Vector enumvect = new Vector();
        int beginRow = 0;
        int lastStyle = styles.shapeStyle;
        int lastPlace = styles.placeStyle;
        boolean lastUseSecondAxis = false;
        Ex3DDefaultEnumeration tempenum;
        for(int currentRow = 0;currentRow < getRowCount();currentRow++)
        {
            int thisStyle = styles.getShapeStyleAt(currentRow);
            int thisPlace = styles.getPlaceStyleAt(currentRow);
            boolean thisUseSecondAxis = styles.getHasSecondYAxisAt(currentRow);
            boolean same = false;
            // A run's first row always belongs to it; after that a forced break ends the run, a
            // style with bit 0x10 on either side continues only when the style is identical, and a
            // change of placement always ends it.
            if(beginRow != currentRow)
            {
                if(styles.getStyleAt(currentRow).bForceBreak)
                {
                    same = false;
                } else
                {
                    if((thisStyle & 0x10) != 0 || (lastStyle & 0x10) != 0)
                        same = thisStyle == lastStyle;
                    else
                    if(thisPlace == lastPlace)
                    {
                        // With equal placement, 0 and unknown placements merge, 1 merges when bit
                        // 0 matches, and 2 and 3 need the same style and the same y axis; two rows
                        // of one style at placement 2 merge, while a third row on the second y
                        // axis starts a new run.
                        switch(thisPlace)
                        {
                        case 0:
                            same = true;
                            break;

                        case 1:
                            same = (lastStyle & 1) == (thisStyle & 1);
                            break;

                        case 2:
                        case 3:
                            same = lastStyle == thisStyle && lastUseSecondAxis == thisUseSecondAxis;
                            break;

                        default:
                            same = true;
                            break;
                        }
                    }
                }
            } else
                same = true;
            if(!same)
            {
                // The closed run ends at the previous row and takes that row's placement, which is
                // why lastPlace is updated only after this.
                tempenum = newEnumeration(zDepth, beginRow, currentRow - 1, lastPlace);
                enumvect.addElement(tempenum);
                zDepth += tempenum.depth();
                beginRow = currentRow;
            }
            lastPlace = thisPlace;
            lastStyle = thisStyle;
            lastUseSecondAxis = thisUseSecondAxis;
        }

        // The last run is always added, so with zero rows one enumeration from row 0 to row -1 is
        // still made.
        tempenum = newEnumeration(zDepth, beginRow, getRowCount() - 1, lastPlace);
        enumvect.addElement(tempenum);
        zDepth += tempenum.depth();
        enums = new Ex3DDefaultEnumeration[enumvect.size()];
        enumvect.copyInto(enums);
    }

    /**
     * The legend is off when any row's style has bit 0x10; otherwise the base class decides.
     */
    protected boolean showChartLegend()
    {
        for(int i = 0;i < getRowCount();i++)
            if((styles.getShapeStyleAt(i) & 0x10) != 0)
                return false;

        return super.showChartLegend();
    }

    public void initialize(Graphics g)
    {
        // setAxisRanges reads the enumerations, so they must be built first; the enumerations are
        // updated only after the base initialize.
        buildEnumerations();
        setAxisRanges();
        super.initialize(g);
        for(int i = 0;i < enums.length;i++)
            enums[i].updateOnAxisMapped();

    }

    /**
     * Painting last to first puts the first enumeration over the others, matching the order
     * findElement tests.
     */
    public void drawChart(Graphics g)
    {
        for(int i = enums.length - 1;i >= 0;i--)
            enums[i].drawChart(g);

    }

    /**
     * Starts from the styles' configured limits and widens them with every enumeration's ranges
     * for both y axes; a range left inverted, as with no data, becomes 0 to 0.
     */
    public void setAxisRanges()
    {
        minY = styles.yAxis.min();
        maxY = styles.yAxis.max();
        minY2 = styles.yAxis2.min();
        maxY2 = styles.yAxis2.max();
        for(int i = 0;i < enums.length;i++)
        {
            minY = ExDiagramChart.MIN(minY, enums[i].minY);
            maxY = ExDiagramChart.MAX(maxY, enums[i].maxY);
            minY2 = ExDiagramChart.MIN(minY2, enums[i].minY2);
            maxY2 = ExDiagramChart.MAX(maxY2, enums[i].maxY2);
        }

        if(minY > maxY)
            minY = maxY = 0.0D;
        if(minY2 > maxY2)
            minY2 = maxY2 = 0.0D;
    }

    /**
     * The first enumeration whose includes accepts the cell, or null, which getElementAt passes
     * on.
     */
    protected Ex3DDefaultEnumeration getEnumeration(int row, int col)
    {
        for(int i = 0;i < enums.length;i++)
            if(enums[i].includes(row, col))
                return enums[i];

        return null;
    }

    public void bindAxis()
    {
        if(xAxis != null)
            xAxis.initialize(getColLabels(), styles.inputLabelFormat, true);
        if(zAxis != null)
        {
            // Row labels go on the z axis only when bShowZLabels is set and no row uses shape
            // style 17, 18 or 19; the loop stops at the first such row. The axis gets zDepth
            // either way.
            boolean binitzaxislabels = styles.bShowZLabels;
            for(int i = 0;i < getRowCount() && binitzaxislabels;i++)
            {
                int t;
                binitzaxislabels = (t = styles.getShapeStyleAt(i)) != 18 && t != 17 && t != 19;
            }

            if(binitzaxislabels)
                zAxis.initialize(getRowLabels(), zDepth);
            else
                zAxis.initialize(null, zDepth);
        }
        if(yAxis != null)
            yAxis.initialize(minY, maxY);
        if(yAxis2 != null)
            yAxis2.initialize(minY2, maxY2);
    }

    public Ex3DDiagramElement getElementAt(int instancerow, int col)
    {
        Ex3DDefaultEnumeration enumer = getEnumeration(instancerow, col);
        if(enumer == null)
            return null;
        else
            return enumer.getEx3DDiagramElementAt(instancerow, col);
    }

    public void buildImageMap(ExImageMap imgmap)
    {
        super.buildImageMap(imgmap);
        if(enums != null)
        {
            // A reversed map lists the front-most first, the first enumeration.
            for(int i = enums.length - 1;i >= 0;i--)
                enums[imgmap.bIsReversed ? enums.length - 1 - i : i].buildImageMap(imgmap);

        }
    }

    /**
     * Tooltip lines for the cell in dataIndex, with the row in x and the column in y, using the y
     * axis chosen for that row. A multi-row element lists each covered row's value under the
     * column label; a single one shows x and y, preceded by a row line unless the header is empty
     * and the row label is empty or "0".
     */
    public String[] getTags(Point dataIndex, Point pos)
    {
        int elemcount = getElementAt(dataIndex.x, dataIndex.y).getElementCount();
        ExChartAxis yAxis = getYAxis(dataIndex.x);
        String hAxis = xAxis.title;
        String vAxis = yAxis.title;
        String header = getRowTitle();
        if(hAxis == null || hAxis.length() == 0)
            hAxis = "";
        else
            hAxis = hAxis + ":";
        if(vAxis == null || vAxis.length() == 0)
            vAxis = "";
        else
            vAxis = vAxis + ":";
        if(header == null || header.length() == 0)
            header = "";
        else
            header = header + ":";
        Ex3DDiagramElement elem = getElementAt(dataIndex.x, dataIndex.y);
        String xval;
        String yval;
        // A grouped x dimension or a discrete shape shows the column label and the cell's value;
        // otherwise x and y are the pointer position formatted by the axes, swapped when the chart
        // is rotated.
        if(xAxis.getDimension().isGroupDimension() || elem.isDiscreteShape())
        {
            xval = getColLabelAt(dataIndex.y);
            int place = getStyles().getPlaceStyleAt(dataIndex.x);
            // A percent placement shows a percentage. A NaN element value falls back to the raw cell value.
            if(place == ExChartStyle.PLS_PERCENT)
                yval = ExImageMap.FORMATPERCENT(yAxis, elem.value, valueAt(dataIndex.x, dataIndex.y));
            else
                yval = yAxis.FORMAT(Double.isNaN(elem.value) ? valueAt(dataIndex.x, dataIndex.y) : elem.value);
        } else
        {
            xval = xAxis.FORMAT(styles.bIsRotated ? pos.y : pos.x);
            yval = yAxis.FORMAT(styles.bIsRotated ? pos.x : pos.y);
        }
        String title = getRowLabelAt(dataIndex.x);
        if(elemcount == 1)
        {
            if(header.length() == 0 && (title.length() == 0 || title.equals("0")))
                return (new String[] {
                    hAxis + "\t" + xval, vAxis + "\t" + yval
                });
            else
                return (new String[] {
                    header + "\t" + getRowLabelAt(dataIndex.x), hAxis + "\t" + xval, vAxis + "\t" + yval
                });
        } else
        {
            Vector tempvect = new Vector();
            tempvect.addElement(hAxis + "\t" + getColLabelAt(dataIndex.y));
            for(int i = 0;i < elemcount;i++)
                tempvect.addElement(getRowLabelAt(dataIndex.x + i) + "\t" + yAxis.FORMAT(valueAt(dataIndex.x + i, dataIndex.y)));

            String tempString[] = new String[tempvect.size()];
            tempvect.copyInto(tempString);
            return tempString;
        }
    }

    public Ex3DComboDiagram()
    {
    }

    /**
     * Chooses the class from the first row's shape style: 17 and 18 give a range enumeration
     * whatever the placement, and other styles go by the adjusted placement, with stacked and
     * percent sharing one class.
     */
    protected Ex3DDefaultEnumeration newEnumeration(int z, int firstRow, int lastRow, int place)
    {
        Ex3DDefaultEnumeration newEnum = null;
        switch(styles.getShapeStyleAt(firstRow))
        {
        case 17:
        case 18:
            return new Ex3DRangeEnumeration(this, z, new ExIntSequenceEnumeration(firstRow, lastRow), new ExIntSequenceEnumeration(0, getColCount() - 1), styles.yAxis, styles.yAxis2);

        default:
            // Bit 0 marks a 3D shape. A 3D shape placed by default is clustered unless the chart is
            // 3D, and a shape without the bit is never clustered.
            boolean is3DNeeded = (styles.getShapeStyleAt(firstRow) & 1) != 0;
            if(is3DNeeded)
            {
                if(place == ExChartStyle.PLS_DEFAULT && !styles.bIs3D)
                    place = ExChartStyle.PLS_CLUSTERED;
            } else
            if(place == ExChartStyle.PLS_CLUSTERED)
                place = ExChartStyle.PLS_DEFAULT;
            switch(place)
            {
            case ExChartStyle.PLS_DEFAULT:
                newEnum = new Ex3DDefaultEnumeration(this, z, new ExIntSequenceEnumeration(firstRow, lastRow), new ExIntSequenceEnumeration(0, getColCount() - 1), styles.yAxis, styles.yAxis2, place);
                break;

            case ExChartStyle.PLS_CLUSTERED:
                newEnum = new Ex3DClusterEnumeration(this, z, new ExIntSequenceEnumeration(firstRow, lastRow), new ExIntSequenceEnumeration(0, getColCount() - 1), styles.yAxis, styles.yAxis2, place);
                break;

            case ExChartStyle.PLS_STACKED:
            case ExChartStyle.PLS_PERCENT:
                newEnum = new Ex3DStackedEnumeration(this, z, new ExIntSequenceEnumeration(firstRow, lastRow), new ExIntSequenceEnumeration(0, getColCount() - 1), styles.yAxis, styles.yAxis2, place);
                break;

            default:
                // Other placements are rejected.
                throw internalErrorException();
            }
            break;
        }
        return newEnum;
    }

    /**
     * Sum of the enumeration depths, set by buildEnumerations and passed to the z axis.
     */
    protected int zDepth;
    /**
     * Runs of consecutive rows in row order; the first is drawn last, in front.
     */
    protected Ex3DDefaultEnumeration enums[];
}
