/*
 * Builds the tick values and labels of a numeric axis and maps values to pixel positions through
 * origin() and extent() from ExDimension. The first constructor picks one tick builder:
 * initDateScale for a type 5 parse format, initScale for linear ranges, or initLogScale for the
 * two logarithmic styles. The second constructor takes ready-made ticks instead. Each builder
 * fills valueArray and labelArray in step and may widen min and max to tick boundaries. On log
 * scales min and max hold exponents, and getPosition matches them by passing values through LOG
 * first.
 */
package com.gp.webcharts3D.chart.axis;

import com.gp.webcharts3D.model.ExAxisStyle;
import com.gp.webcharts3D.util.ExNumberFormat;
import com.gp.webcharts3D.util.ExStringMeasure;

import java.util.Date;
import java.util.Vector;

public class ExScaleDimension extends ExDimension {
	private static final int DLN = 6;

	/** values of the graphical labels */
	public double[] valueArray;

	/**   Formats to print and to parse the labels on the chart. */
	protected ExNumberFormat labelFormat, parseFormat;
	protected boolean bIsLogScale, bIsArithmetic;

	/** smallest value which is shown on the scale axis */
	public double min;

	/** largest value which is shown on the scale axis */
	public double max;

	public double base = 10.0D;
	public static final double LOG10 = Math.log(10.0D);

	private static final long DayStep = new Date(2000, 1, 2).getTime() - new Date(2000, 1, 1).getTime();

	private double logBase = Double.NaN;

	/** Common factor of 2, 3 and 5 shared by both counts, taken out while their sum exceeds 6. */
	private static final int nod(int below, int above) {
		int i = 1;
		// Example: nod(3, 9) skips 2, divides both by 3 to get 1 and 3, whose sum 4 is at most 6,
		// and returns 3.
		while ((below + above > DLN) && ((below & 0x1) == 0) && ((above & 0x1) == 0)) {
			below >>= 1;
			above >>= 1;
			i <<= 1;
		}
		while ((below + above > DLN) && (below % 3 == 0) && (above % 3 == 0)) {
			below /= 3;
			above /= 3;
			i *= 3;
		}
		while ((below + above > DLN) && (below % 5 == 0) && (above % 5 == 0)) {
			below /= 5;
			above /= 5;
			i *= 5;
		}
		return i;
	}
	private void initLogScale(int steps, double low, double high) {
		// Clamping to 1 keeps LOG and the leading-digit division away from zero and negative
		// values. An inverted range collapses to the single point low.
		low = Math.max(1.0D, low);
		high = Math.max(low, high);
		double highExp = Math.floor(LOG(high));
		double lowExp = Math.floor(LOG(low));
		// Ends are widened to their leading digit: max 4500 gives 10^topLog = 5000 and min 23 gives
		// 10^bottomLog = 20.
		double topLog = LOG(Math.ceil(high / Math.pow(10.0D, highExp))) + highExp;
		double bottomLog = LOG(Math.floor(low / Math.pow(10.0D, lowExp))) + lowExp;
		this.valueArray = new double[steps + 1];
		this.labelArray = new String[this.valueArray.length];
		double top = Math.pow(10.0D, topLog);
		double start = Math.pow(10.0D, bottomLog);
		double bottom = start;
		double step = top / (this.valueArray.length - 1);
		double logStep = (topLog - bottomLog) / (this.valueArray.length - 1);
		// Arithmetic ticks count from zero when one step from zero already exceeds the bottom:
		// bottom 20, top 5000 and 4 steps give a step of 1250 and ticks 20, 1250, 2500, 3750,
		// 5000. The first tick is always bottom.
		if (step < start) {
			step = (top - start) / (this.valueArray.length - 1);
		} else {
			start = 0.0D;
		}

		for (int i = 0; i < this.valueArray.length; i++) {
			// Geometric ticks divide the exponent range evenly, so 20 to 5000 in 4 steps gives
			// about 20, 79.5, 316, 1257, 5000.
			this.valueArray[i] = (i == 0 ? bottom : this.bIsArithmetic ? start + i * step : Math.pow(10.0D, bottomLog + i * logStep));
			if (bottomLog > topLog) this.valueArray[i] = (-this.valueArray[i]);
			this.valueArray[i] = (Math.round(this.valueArray[i] * 100.0D) / 100.0D);
			this.labelArray[i] = this.labelFormat.format(this.valueArray[i]);
		}
		// These are exponents, in the same units as the LOG(value) that getPosition subtracts them
		// from.
		this.min = Math.min(bottomLog, topLog);
		this.max = Math.max(bottomLog, topLog);
	}

	public int getLabelPosition(int index) {
		return getPosition(this.valueArray[index]);
	}

	public boolean isGroupDimension() {
		return false;
	}

	public double getValue(int pos) {
		return (pos - origin()) * (this.max - this.min) / extent() + this.min;
	}

	public ExScaleDimension(ExAxisStyle style, ExNumberFormat parseFormat, double min, double max, double base) {
		this.min = min;
		this.max = max;
		this.base = base;
		this.labelFormat = style.labelFormat;
		this.parseFormat = (parseFormat == null ? this.labelFormat : parseFormat);
		// For date and log scales the step count is at least 1. initScale gets labelCount - 1
		// unclamped, and a negative count there makes it choose the steps itself.
		int i = Math.max(1, style.labelCount - 1);
		if ((style.scaleType == ExAxisStyle.SCALE_NORMAL) || (min < 0.0D)) {
			this.bIsLogScale = false;
			this.bIsArithmetic = false;
			if ((this.parseFormat.getType() == 5) && (min < max)) initDateScale(i, (long)min, (long)max); else
				initScale(style.labelCount - 1);
		} else if (style.scaleType == ExAxisStyle.SCALE_LOG_AR) {
			this.bIsLogScale = true;
			this.bIsArithmetic = true;
			initLogScale(i, min, max);
		} else {
			this.bIsLogScale = true;
			this.bIsArithmetic = false;
			initLogScale(i, min, max);
		}
	}

	/**
	 * Ticks are used as passed and min and max are not widened. On log styles getPosition still
	 * compares LOG(value) against min and max.
	 */
	public ExScaleDimension(ExAxisStyle style, ExNumberFormat parseFormat, double min, double max, double[] values, String[] labels) {
		this.min = min;
		this.max = max;
		this.labelFormat = style.labelFormat;
		this.parseFormat = (parseFormat == null ? this.labelFormat : parseFormat);
		if ((style.scaleType == ExAxisStyle.SCALE_NORMAL) || (min < 0.0D)) {
			this.bIsLogScale = false;
			this.bIsArithmetic = false;
		} else if (style.scaleType == ExAxisStyle.SCALE_LOG_AR) {
			this.bIsLogScale = true;
			this.bIsArithmetic = true;
		} else {
			this.bIsLogScale = true;
			this.bIsArithmetic = false;
		}
		this.valueArray = values;
		if (labels == null) {
			this.labelArray = new String[values.length];
			for (int i = 0; i < values.length; i++) {
				this.labelArray[i] = this.labelFormat.format(values[i]);
			}
		} else this.labelArray = labels;
	}
	private void initDateScale(int steps, long from, long to) {
		long fromUnits = 0L;
		long toUnits = 0L;
		// Date-only formats step in whole days; the count is capped at the number of units so no
		// step is shorter than one unit. A range that one step fewer divides evenly takes one step
		// fewer, so the last label falls on the maximum: four steps over six days become three of
		// two days.
		long unit = !this.labelFormat.isDateOnly() ? 1L : DayStep;
		fromUnits = from / unit;
		toUnits = to / unit;
		int i = (int)Math.min(steps, toUnits - fromUnits);
		long unitsPerStep;
		if (i <= 1) unitsPerStep = (toUnits - fromUnits); else if ((toUnits - fromUnits) % (i - 1) == 0L) unitsPerStep = (toUnits - fromUnits) / --i; else {
			unitsPerStep = (toUnits - fromUnits) / i;
		}
		// The step is a whole number of units converted back to raw values. The last tick is from
		// + i * step, which can fall short of to, while min and max keep the full range.
		long step = unitsPerStep * unit;
		this.valueArray = new double[i + 1];
		this.labelArray = new String[i + 1];
		for (int j = 0; j <= i; j++) {
			this.valueArray[j] = (from + step * j);
			this.labelArray[j] = this.labelFormat.format(this.valueArray[j]);
		}
		this.min = from;
		this.max = to;
	}

	public double range() {
		return this.max - this.min;
	}

	public final double LOG(double value) {
		// logBase is computed once and cached. Values of magnitude below 1 map to 0.
		if (Double.isNaN(this.logBase)) this.logBase = Math.log(Math.max(this.base, Double.MIN_VALUE));
		return Math.log(Math.max(1.0D, Math.abs(value))) / this.logBase;
	}

	public int getPosition(String label) {
		return getPosition(this.parseFormat.parse(label));
	}

	public int getPosition(double value) {
		// Maps linearly and truncates: min 0, max 100, extent 200 and value 25 give origin() + 50.
		return origin() + (int)(extent() * ((this.bIsLogScale ? LOG(value) : value) - this.min) / (this.max - this.min));
	}

	/** Pads both ends to multiples of the given step; returns the label count if it is at most 12, otherwise -1. */
	private int tryPadding(int above, int below, int multiple, double unit) {
		int m = -1;
		// Example: below 3, above 7 and multiple 2 pad to 4 and 8, nod(4, 8) is 2, so 12 / 2 = 6
		// steps and each end moves one unit.
		int i = below % multiple;
		if (i != 0) i = multiple - i;
		int j = above % multiple;
		if (j != 0) j = multiple - j;
		int k;
		if ((k = (above + below + i + j) / nod(below + i, above + j)) <= 12) {
			this.min -= unit * i;
			this.max += unit * j;
			m = k;
		}
		return m;
	}

	/** Divides out factors of 5, 3 and 2 while the step count exceeds 6. */
	private static final int reduceSteps(int steps) {
		// Example: 20 becomes 4 and 18 becomes 6, but 14 stops at 7 because 7 is odd and not
		// divisible by 3 or 5.
		while (true) {
			if ((steps > DLN) && (steps % 5 == 0)) {
				steps /= 5;
				continue;
			}
			if ((steps > DLN) && (steps % 3 == 0)) {
				steps /= 3;
				continue;
			}
			if ((steps <= DLN) || ((steps & 0x1) != 0)) break;
			steps >>= 1;
		}

		return steps;
	}

	private double ROUND(double value) {
		if (this.bIsLogScale) return value;
		// Log ticks stay unrounded. Linear ticks are rounded with the range covered by one pixel,
		// or by 1/2048 of the range before bounds exist.
		return ExStringMeasure.ROUND(value, (this.max - this.min) / Math.abs(this.bounds == null ? 2048 : extent()));
	}

	private void initScale(int steps) {
		// The unit is a tenth of the range's power of ten, so a range of 4500 gives 100. An empty
		// or inverted range uses 1.
		double unit = this.max > this.min ? Math.pow(10.0D, Math.floor(Math.log(this.max - this.min) / LOG10) - 1.0D) : 1.0D;
		if (steps < 0) {
			// In automatic mode both ends snap outward to whole units, so max 4530 becomes 4600.
			// The 1e-7 tolerance keeps an end already on a multiple from moving.
			this.max = (Math.ceil(this.max / unit - 1.0E-07D) * unit);
			this.min = (Math.floor(this.min / unit + 1.0E-07D) * unit);
		}
		Vector ticks = new Vector();
		if ((this.min < 0.0D) && (0.0D < this.max)) {
			ticks.addElement(new Double(0.0D));
			if (steps < 0) {
				int n = -(int)(this.min / unit);
				int i = (int)(this.max / unit);
				// Example: min -300, max 900 and unit 100 give 3 units below and 9 above. nod(3,
				// 9) is 3, so steps is 12 / 3 = 4. Counts above 12 try padding to multiples of 1,
				// 2, 3 and 5, then fall back to 6.
				if ((steps = (i + n) / nod(n, i)) > 12) {
					if ((steps = tryPadding(i, n, 1, unit)) == -1) if ((steps = tryPadding(i, n, 2, unit)) == -1) if ((steps = tryPadding(i, n, 3, unit)) == -1) if ((steps = tryPadding(i, n, 5, unit)) == -1) steps = 6;
				}
			}
			if (steps <= 2) {
				ticks.addElement(new Double(this.max));
				ticks.insertElementAt(new Double(this.min), 0);
			} else {
				// Steps are split between the two sides of zero in proportion to their lengths,
				// each side getting at least one. Continuing the example, shares 1 and 3 give a
				// step of max(300, 300) = 300 and ticks -300, 0, 300, 600, 900.
				double belowShare = steps * -this.min / (this.max - this.min);
				double aboveShare = steps * this.max / (this.max - this.min);
				int n;
				int i;
				if (belowShare < 1.0D) {
					n = 1;
					i = steps - 1;
				} else if (aboveShare < 1.0D) {
					n = steps - 1;
					i = 1;
				} else {
					double aboveFraction = aboveShare - (int)aboveShare;
					double belowFraction = belowShare - (int)belowShare;
					if (aboveFraction + belowFraction < 0.1D) {
						n = (int)Math.round(belowShare);
						i = (int)Math.round(aboveShare);
					} else {
						if (aboveFraction >= belowFraction) {
							i = (int)Math.ceil(aboveShare);
							n = (int)Math.floor(belowShare);
						} else {
							i = (int)Math.floor(aboveShare);
							n = (int)Math.ceil(belowShare);
						}
					}
				}
				double step = Math.max(this.max / i, -this.min / n);
				if (step != 0.0D) {
					this.min = (Math.floor(this.min / step) * step);
					this.max = (Math.ceil(this.max / step) * step);
					for (double tick = step; tick <= this.max; tick += step) {
						ticks.addElement(new Double(tick));
					}
					for (double tick = -step; tick >= this.min; tick -= step) {
						ticks.insertElementAt(new Double(tick), 0);
					}
				}
			}
		} else {
			if (steps < 0) {
				// Example: min 0, max 1700 and unit 100 give 17 units, which reduceSteps leaves
				// above 12. Eighteen reduces to 6, so max grows to 1800 and the step is 300.
				if ((steps = reduceSteps((int)((this.max - this.min) / unit + 1.0E-06D))) > 12) if ((steps = reduceSteps((int)((this.max - this.min) / unit + 1.0E-06D) + 1)) <= 12) {
					if (this.max <= 0.0D) this.min -= unit; else this.max += unit;
				} else {
					// Otherwise one end moves so both ends share the same offset within a block of
					// ten units before reducing again. Five steps is the last fallback.
					double minOffset = this.min - (int)(this.min / unit / 10.0D) * unit * 10.0D;
					double maxOffset = this.max - (int)(this.max / unit / 10.0D) * unit * 10.0D;
					if (this.min >= 0.0D) {
						this.max += (maxOffset < minOffset ? 0.0D : 10.0D * unit) + minOffset - maxOffset;
					} else {
						this.min += ((maxOffset < minOffset ? 0.0D : -10.0D * unit) + maxOffset - minOffset);
					}
					if ((steps = reduceSteps((int)((this.max - this.min) / unit))) > 12) steps = 5;
				}
			}
			double step = (this.max - this.min) / steps;
			for (int i = 0; i <= steps; i++) {
				ticks.addElement(new Double(ROUND(this.min + i * step)));
			}
		}
		this.valueArray = new double[ticks.size()];
		this.labelArray = new String[this.valueArray.length];
		for (int j = 0; j < ticks.size(); j++) {
			this.valueArray[j] = (((Double)ticks.elementAt(j)).doubleValue());
			this.labelArray[j] = this.labelFormat.format(this.valueArray[j]);
		}
	}
}
