package com.gp.webcharts3D.chart.enum_;

import com.gp.webcharts3D.awt.ExRectangle;
import com.gp.webcharts3D.chart.Ex3DDiagram;
import com.gp.webcharts3D.model.ExAxisStyle;
import com.gp.webcharts3D.util.ExIntSequenceEnumeration;

public class Ex3DClusterEnumeration extends Ex3DDefaultEnumeration {
	protected void initialize() {
		boolean bReverseZAxis = (!this.chart.styles.bIsRotated ? this.chart.GetZExtentX() < 0 : this.chart.GetZExtentY() < 0);
		// Reversal follows the sign of the z-extent, taken on Y when rotated; a reversed x axis
		// cancels it.
		this.rows.setReverse(bReverseZAxis != isXReversed());
		this.bMajorRowMinorCol = false;
		super.initialize();
	}
	public Ex3DClusterEnumeration(Ex3DDiagram paramEx3DDiagram, int paramInt1, ExIntSequenceEnumeration paramExIntSequenceEnumeration1, ExIntSequenceEnumeration paramExIntSequenceEnumeration2, ExAxisStyle paramExAxisStyle1, ExAxisStyle paramExAxisStyle2, int paramInt2) {
		super(paramEx3DDiagram, paramInt1, paramExIntSequenceEnumeration1, paramExIntSequenceEnumeration2, paramExAxisStyle1, paramExAxisStyle2, paramInt2);
	}
	protected boolean isClustered() {
		return true;
	}
	protected void adjustBounds(int paramInt1, int paramInt2, ExRectangle paramExRectangle) {
		int i = this.rows.seq.indexOf(paramInt1);
		// Keeps a tenth of the slot free on each side and splits the rest among rows. For width
		// 100 and 4 rows, each gets 20, and row index 2 starts at x + 50.
		int j = paramExRectangle.width / 10;
		paramExRectangle.width = (paramExRectangle.width - 2 * j) / Math.max(1, this.rows.size());
		paramExRectangle.x += paramExRectangle.width * i + j;
	}

	/**
	 * Rows sit side by side within the width, so they share one depth slot.
	 */
	public final int depth() {
		return 1;
	}
}
