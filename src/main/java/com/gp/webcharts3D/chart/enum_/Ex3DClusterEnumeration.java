/*
 * Lays out 3D chart elements as clusters, placing each row's element side by side within its
 * column slot on a single depth layer.
 */
package com.gp.webcharts3D.chart.enum_;

import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.chart.Ex3DDiagram;
import com.gp.webcharts3D.model.ExAxisStyle;
import com.gp.webcharts3D.util.ExIntSequenceEnumeration;

public class Ex3DClusterEnumeration extends Ex3DDefaultEnumeration {
	protected void initialize() {
		// Rows are walked in reverse when the z-axis direction and the x reversal disagree.
		boolean bReverseZAxis = (!this.chart.styles.bIsRotated ? this.chart.GetZExtentX() < 0 : this.chart.GetZExtentY() < 0);
		this.rows.setReverse(bReverseZAxis != isXReversed());
		this.bMajorRowMinorCol = false;
		super.initialize();
	}
	public Ex3DClusterEnumeration(Ex3DDiagram chart, int zIndex, ExIntSequenceEnumeration rows, ExIntSequenceEnumeration cols, ExAxisStyle style, ExAxisStyle style2, int placeStyle) {
		super(chart, zIndex, rows, cols, style, style2, placeStyle);
	}
	protected boolean isClustered() {
		return true;
	}
	protected void adjustBounds(int row, int col, ExRectangle elementBounds) {
		int slot = this.rows.seq.indexOf(row);
		int margin = elementBounds.width / 10;
		// Example: width 100 with 4 rows keeps a margin of 10 on each side and gives each row 20,
		// so slot 2 shifts x by 50.
		elementBounds.width = (elementBounds.width - 2 * margin) / Math.max(1, this.rows.size());
		elementBounds.x += elementBounds.width * slot + margin;
	}

	public final int depth() {
		return 1;
	}
}
