/*
 * Stacks the rows of each chart column on one another: as raw sums, with positive and negative
 * values stacked apart, or in percent mode as fractions of the column total. initialize fills the
 * bottoms and content arrays before the base class initializes, and valueAt, bottomValueAt and
 * displayValueAt read from them. rowsAt re-sorts a column's rows by stacked value on each call.
 * Drawing, hit testing and image-map building all walk the columns and those sorted rows, each
 * column in two passes, for part 0 and part 1.
 */
package com.gp.webcharts3D.chart.enum_;

import com.gp.webcharts3D.awt.ExImageMap;
import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.chart.Ex3DDiagram;
import com.gp.webcharts3D.chart.axis.ExScaleDimension;
import com.gp.webcharts3D.model.ExAxisStyle;
import com.gp.webcharts3D.model.ExChartStyle;
import com.gp.webcharts3D.util.ExArraySorter;
import com.gp.webcharts3D.util.ExIntSequenceEnumeration;
import com.gp.webcharts3D.util.ExSimpleSortOrder;

import java.awt.Graphics;
import java.awt.Point;

public class Ex3DStackedEnumeration extends Ex3DDefaultEnumeration {

    /**
     * Per shape, indexed by shapeIndexAt, the stacked value where the element starts; in percent
     * mode a fraction of the column total.
     */
    protected double bottoms[];

    /**
     * Per shape, the cumulative stacked value where the element ends, or NaN for a NaN value
     * outside percent mode; valueAt returns this.
     */
    protected double content[];

    /**
     * Initializes each column's shapes in rowsAt order. The first row is initialized as is. Each
     * later row drops its top and bottom first, except the final row when isShapeEnumeration is
     * true.
     */
    protected void initializeShapes() {
        ExIntSequenceEnumeration enumeration = cols.copy().reset();

        while (enumeration.hasNextElement()) {
            int i = enumeration.nextElement();
            ExIntSequenceEnumeration rowEnum = rowsAt(i);
            // Takes the first row without a hasNextElement check, so each column is expected to
            // have at least one row.
            int j = rowEnum.nextElement();
            shapes[shapeIndexAt(j, i)].initialize();

            while (rowEnum.hasNextElement())  {
                int k = rowEnum.nextElement();
                if (rowEnum.hasNextElement() ||
                        isShapeEnumeration() == false)
                    shapes[shapeIndexAt(k, i)].ignoreTopBottom();
                shapes[shapeIndexAt(k, i)].initialize();
            }
        }
    }

    /**
     * Row 0 and non-shape charts use the base class bottom; other rows of a shape chart start at
     * the stacked bottom computed in initialize.
     */
    protected double bottomValueAt(int row, int col) {
        if (row == 0 || isShapeEnumeration() == false)
            return super.bottomValueAt(row, col);
        return bottoms[shapeIndexAt(row, col)];
    }

    /**
     * Every row maps to the Y scale of the lowest row index, so the whole stack shares one scale.
     */
    protected ExScaleDimension getYDimensionAt(int row) {
        return super.getYDimensionAt(rows.min());
    }

    /**
     * Row reversal is turned off first so each column accumulates in plain row order; the reversal
     * used for output is set only after the arrays are filled, just before super.initialize.
     */
    protected void initialize() {
        rows.setReverse(false);
        bMajorRowMinorCol = false;
        bottoms = new double[rows.size() * cols.size()];
        content = new double[rows.size() * cols.size()];
        ExIntSequenceEnumeration enumeration = cols.copy().reset();

        while (enumeration.hasNextElement())  {
            int i = enumeration.nextElement();
            double total = 0.0D;
            double negativeSum = 0.0D;
            double positiveSum = 0.0D;
            ExIntSequenceEnumeration rowEnum = rows.copy().reset();

            while (rowEnum.hasNextElement())  {
                int j = rowEnum.nextElement();
                double value = super.valueAt(j, i);
                // Non-shape charts stack magnitudes, so negative values count as positive.
                if (isShapeEnumeration() == false)
                    value = Math.abs(value);
                // Percent example: values 2, 3, 5 give bottoms 0, 2, 5 and content 2, 5, 10 before
                // scaling; a NaN adds nothing but still records the running total.
                if (placeStyle == ExChartStyle.PLS_PERCENT) {
                    bottoms[shapeIndexAt(j, i)] = total;
                    if (!Double.isNaN(value))
                        total += Math.abs(value);
                    content[shapeIndexAt(j, i)] = total;
                } else {
                    // positive and negative values are stacked separately; a NaN value adds
                    // nothing and keeps NaN, so it gets no element
                    bottoms[shapeIndexAt(j, i)] = value >= 0.0D ? positiveSum : negativeSum;
                    // Example for 4, -2, 3: bottoms 0, 0, 4 and content 4, -2, 7.
                    if (value >= 0.0D) {
                        positiveSum += value;
                    } else if (value < 0.0D) {
                        negativeSum += value;
                    }
                    content[shapeIndexAt(j, i)] = value >= 0.0D ? positiveSum : value < 0.0D ? negativeSum : value;
                }
            }
            if (placeStyle == ExChartStyle.PLS_PERCENT && total != 0.0D) {
                // scale the column to fractions of its total; an empty column stays at 0
                while (rowEnum.hasPrevElement()) {
                    int shapeIndex = shapeIndexAt(rowEnum.prevElement(), i);
                    bottoms[shapeIndex] /= total;
                    content[shapeIndex] /= total;
                }
            }
        }
        // Rows are reversed when exactly one of these holds: the Z extent on X (on Y when rotated)
        // is negative, or isXReversed is true.
        boolean bXZReversed = false;
        if (chart.styles.bIsRotated)
            bXZReversed = chart.GetZExtentY() < 0;
         else
            bXZReversed = chart.GetZExtentX() < 0;
        rows.setReverse(bXZReversed != isXReversed());
        super.initialize();
    }

    /**
     * Searches in the reverse of drawChart's order, so the element drawn last, which is
     * front-most, wins. Part 1 of a column is tested before part 0. Returns null when nothing is
     * hit.
     */
    public Point findElement(int x, int y) {
        ExIntSequenceEnumeration colEnum = cols.copy().toEnd();
        while (colEnum.hasPrevElement()) { 
            int col = colEnum.prevElement();
            ExIntSequenceEnumeration rowEnum = rowsAt(col).toEnd();
            while (rowEnum.hasPrevElement()) { 
                int row = rowEnum.prevElement();
                if (getEx3DDiagramElementAt(row, col).contains(x, y, 1))
                    return new Point(row, col);
            } 

            // The second pass repeats the column for part 0, so part 1 of any row in a column wins
            // over part 0 of every row in it.
            rowEnum = rowsAt(col).toEnd();
            while (rowEnum.hasPrevElement()) { 
                int row = rowEnum.prevElement();
                if (getEx3DDiagramElementAt(row, col).contains(x, y, 0))
                    return new Point(row, col);
            } 
        } 
        return null;
    }

    /**
     * Returns the cumulative top, not the raw value; rowsAt sorts by this, and displayValueAt
     * gives the element's own share.
     */
    protected double valueAt(int row, int col) {
        return content[shapeIndexAt(row, col)];
    }

    protected void adjustBounds(int row, int col, ExRectangle elementBounds) {}

    /**
     * Outside percent mode returns the raw base value. In percent mode returns content minus
     * bottom, e.g. 0.5 - 0.2 = 0.3 for the middle value of the example; row 0 returns its content
     * directly.
     */
    protected double displayValueAt(int row, int col) {
        if (placeStyle != ExChartStyle.PLS_PERCENT)
            return super.valueAt(row, col);

        int k = shapeIndexAt(row, col);
        if (row == 0)
               return content[k];
        else
               return content[k] - bottoms[k];
    }

    public Ex3DStackedEnumeration(Ex3DDiagram chart, int zIndex,
            ExIntSequenceEnumeration rows, ExIntSequenceEnumeration cols,
            ExAxisStyle style, ExAxisStyle style2, int placeStyle) {
        super(chart, zIndex, rows, cols, style,
                style2, placeStyle);
    }

    /**
     * Part 0 of every row in a column is drawn before any part 1, so each column's part 1 paints
     * over its part 0.
     */
    public void drawChart(Graphics g) {
        ExIntSequenceEnumeration enumeration = cols.copy().reset();
        while (enumeration.hasNextElement()) { 
            int i = enumeration.nextElement();
            ExIntSequenceEnumeration rowEnum = rowsAt(i);
            while (rowEnum.hasNextElement()) 
                getEx3DDiagramElementAt(rowEnum.nextElement(), i).draw(g, 0);

            rowEnum = rowsAt(i);
            while (rowEnum.hasNextElement()) 
                getEx3DDiagramElementAt(rowEnum.nextElement(), i).draw(g, 1);
        }
    }

    public void buildImageMap(ExImageMap imageMap) {
        // Reversed maps are built in the same front-to-back order that findElement uses.
        if (imageMap.bIsReversed) {
            ExIntSequenceEnumeration enumeration = cols.copy().toEnd();
            while (enumeration.hasPrevElement()) { 
                int i = enumeration.prevElement();
                ExIntSequenceEnumeration rowEnum = rowsAt(i).toEnd();
                while (rowEnum.hasPrevElement()) 
                    getEx3DDiagramElementAt(rowEnum.prevElement(), i).imap(imageMap, 1);

                rowEnum = rowsAt(i).toEnd();
                while (rowEnum.hasPrevElement()) 
                    getEx3DDiagramElementAt(rowEnum.prevElement(), i).imap(imageMap, 0);
            }
            return;
        }

        // Otherwise areas are added in drawChart's order.
        ExIntSequenceEnumeration enumeration = cols.copy().reset();
        while (enumeration.hasNextElement()) { 
            int i = enumeration.nextElement();
            ExIntSequenceEnumeration rowEnum = rowsAt(i);
            while (rowEnum.hasNextElement()) 
                getEx3DDiagramElementAt(rowEnum.nextElement(), i).imap(imageMap, 0);

            rowEnum = rowsAt(i);
            while (rowEnum.hasNextElement()) 
                getEx3DDiagramElementAt(rowEnum.nextElement(), i).imap(imageMap, 1);
        }
    }

    public final int depth() {
        return 1;
    }

    /**
     * Decided by bit 0 of the shape style of the lowest row index alone, so the answer is the same
     * for every row and column.
     */
    public boolean isShapeEnumeration() {
        if ((chart.styles.getShapeStyleAt(rows.min()) & 1) == 0)
            return false;
        return true;
    }

    /**
     * Builds a fresh enumeration of this column's rows, ordered by sorting their stacked values
     * with a companion index array; it is rebuilt on each call and returned already reset.
     */
    private ExIntSequenceEnumeration rowsAt(int col) {
        ExArraySorter sorter = new ExArraySorter();
        Double array[] = new Double[rows.size()];
        for (int k = 0; k < array.length; k++) 
            array[k] = new Double(valueAt(rows.elementAt(k), col));

        sorter.contents(array);
        sorter.setCompanion();
        sorter.sortOrder(ExSimpleSortOrder.Default);
        sorter.sort();
        ExIntSequenceEnumeration enumeration = rows.copy();
        int lastNegative = 0;
        while (lastNegative < array.length) 
            if (array[lastNegative].doubleValue() >= 0.0D)
                break;
            else
                lastNegative++;
        lastNegative--;
        for (int n = 0; n < lastNegative >> 1; n++) {
            Double swap = array[n];
            array[n] = array[lastNegative - n];
            array[lastNegative - n] = swap;
        }

        // The companion indices from the sort become the row order.
        enumeration.setIndices(sorter.getCompanion());
        // Non-shape charts always walk the sorted rows in reverse. Shape charts reverse when
        // exactly one of two holds: a negative Z extent on Y (on X when rotated), or a reversed Y
        // axis.
        if (isShapeEnumeration() == false) {
            enumeration.setReverse(true);
        } else {
            boolean reverse = false;
            if (chart.styles.bIsRotated)
                reverse = chart.GetZExtentX() < 0 != chart.yAxis.bIsReversed;
            else
                reverse = chart.GetZExtentY() < 0 != chart.yAxis.bIsReversed;
            enumeration.setReverse(reverse);
        }
        // Reset after the order is set so the caller starts at the first element in that order.
        enumeration.reset();
        return enumeration;
    }
}
