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

	/**
	 * Length of one calendar day in milliseconds, used as the step unit when the label format is
	 * date-only.
	 */
	private static final long DayStep = new Date(2000, 1, 2).getTime() - new Date(2000, 1, 1).getTime();

	/**
	 * NaN marks the log of the base as not yet computed; LOG() fills it on first use, after a
	 * constructor has set base. The constructor that takes explicit values keeps base at 10.
	 */
	private double blog = Double.longBitsToDouble(0xfff8000000000000L);

	/** Common factor of 2, 3 and 5 shared by both counts, taken out while their sum exceeds 6. */
	private static final int nod(int paramInt1, int paramInt2) {
		int i = 1;
		while ((paramInt1 + paramInt2 > 6) && ((paramInt1 & 0x1) == 0) && ((paramInt2 & 0x1) == 0)) {
			paramInt1 >>= 1;
			paramInt2 >>= 1;
			i <<= 1;
		}
		while ((paramInt1 + paramInt2 > 6) && (paramInt1 % 3 == 0) && (paramInt2 % 3 == 0)) {
			paramInt1 /= 3;
			paramInt2 /= 3;
			i *= 3;
		}
		while ((paramInt1 + paramInt2 > 6) && (paramInt1 % 5 == 0) && (paramInt2 % 5 == 0)) {
			paramInt1 /= 5;
			paramInt2 /= 5;
			i *= 5;
		}
		return i;
	}
	private void initLogScale(int paramInt, double paramDouble1, double paramDouble2) {
		paramDouble1 = Math.max(1.0D, paramDouble1);
		paramDouble2 = Math.max(paramDouble1, paramDouble2);
		double d1 = Math.floor(LOG(paramDouble2));
		double d2 = Math.floor(LOG(paramDouble1));
		// Ends are widened to their leading digit: max 4500 gives 10^d3 = 5000 and min 23 gives
		// 10^d4 = 20.
		double d3 = LOG(Math.ceil(paramDouble2 / Math.pow(10.0D, d1))) + d1;
		double d4 = LOG(Math.floor(paramDouble1 / Math.pow(10.0D, d2))) + d2;
		this.valueArray = new double[paramInt + 1];
		this.labelArray = new String[this.valueArray.length];
		double d5 = Math.pow(10.0D, d3);
		double d6 = Math.pow(10.0D, d4);
		double d7 = d6;
		double d8 = d5 / (this.valueArray.length - 1);
		double d9 = (d3 - d4) / (this.valueArray.length - 1);
		// Arithmetic steps start at 0 unless one step is below the low end. With 4 steps on
		// 20..5000 the values are 20, 1250, 2500, 3750, 5000; the first value is always the low
		// end.
		if (d8 < d6) {
			d8 = (d5 - d6) / (this.valueArray.length - 1);
		} else {
			d6 = 0.0D;
		}

		for (int i = 0; i < this.valueArray.length; i++) {
			this.valueArray[i] = (i == 0 ? d7 : this.bIsArithmetic ? d6 + i * d8 : Math.pow(10.0D, d4 + i * d9));
			if (d4 > d3) this.valueArray[i] = (-this.valueArray[i]);
			this.valueArray[i] = (Math.round(this.valueArray[i] * 100.0D) / 100.0D);
			this.labelArray[i] = this.labelFormat.format(this.valueArray[i]);
		}
		// On log scales min and max hold exponents, matching the LOG(value) that getPosition
		// compares against them.
		this.min = Math.min(d4, d3);
		this.max = Math.max(d4, d3);
	}

	public int getLabelPosition(int paramInt) {
		return getPosition(this.valueArray[paramInt]);
	}

	public boolean isGroupDimension() {
		return false;
	}

	/**
	 * Result is in the units of min and max, so on a log scale it is an exponent.
	 */
	public double getValue(int paramInt) {
		return (paramInt - origin()) * (this.max - this.min) / extent() + this.min;
	}

	public ExScaleDimension(ExAxisStyle paramExAxisStyle, ExNumberFormat paramExNumberFormat, double paramDouble1, double paramDouble2, double paramDouble3) {
		this.min = paramDouble1;
		this.max = paramDouble2;
		this.base = paramDouble3;
		this.labelFormat = paramExAxisStyle.labelFormat;
		this.parseFormat = (paramExNumberFormat == null ? this.labelFormat : paramExNumberFormat);
		// A label count of 0 or 1 still yields one interval. A negative min forces a linear scale
		// because LOG ignores sign.
		int i = Math.max(1, paramExAxisStyle.labelCount - 1);
		if ((paramExAxisStyle.scaleType == 0) || (paramDouble1 < 0.0D)) {
			this.bIsLogScale = false;
			this.bIsArithmetic = false;
			if ((this.parseFormat.getType() == 5) && (paramDouble1 < paramDouble2)) initDateScale(i, (long)paramDouble1, (long)paramDouble2); else
				initScale(paramExAxisStyle.labelCount - 1);
		} else if (paramExAxisStyle.scaleType == 1) {
			this.bIsLogScale = true;
			this.bIsArithmetic = true;
			initLogScale(i, paramDouble1, paramDouble2);
		} else {
			this.bIsLogScale = true;
			this.bIsArithmetic = false;
			initLogScale(i, paramDouble1, paramDouble2);
		}
	}

	public ExScaleDimension(ExAxisStyle paramExAxisStyle, ExNumberFormat paramExNumberFormat, double paramDouble1, double paramDouble2, double[] paramArrayOfDouble, String[] paramArrayOfString) {
		this.min = paramDouble1;
		this.max = paramDouble2;
		this.labelFormat = paramExAxisStyle.labelFormat;
		this.parseFormat = (paramExNumberFormat == null ? this.labelFormat : paramExNumberFormat);
		if ((paramExAxisStyle.scaleType == 0) || (paramDouble1 < 0.0D)) {
			this.bIsLogScale = false;
			this.bIsArithmetic = false;
		} else if (paramExAxisStyle.scaleType == 1) {
			this.bIsLogScale = true;
			this.bIsArithmetic = true;
		} else {
			this.bIsLogScale = true;
			this.bIsArithmetic = false;
		}
		this.valueArray = paramArrayOfDouble;
		if (paramArrayOfString == null) {
			this.labelArray = new String[paramArrayOfDouble.length];
			for (int i = 0; i < paramArrayOfDouble.length; i++) {
				this.labelArray[i] = this.labelFormat.format(paramArrayOfDouble[i]);
			}
		} else this.labelArray = paramArrayOfString;
	}
	private void initDateScale(int paramInt, long paramLong1, long paramLong2) {
		long l1 = 0L;
		long l2 = 0L;
		// Date-only formats step in whole days; the count is capped at the number of units so no
		// step is shorter than one unit. A range that one step fewer divides evenly takes one step
		// fewer, so the last label falls on the maximum: four steps over six days become three of
		// two days.
		long l3 = !this.labelFormat.isDateOnly() ? 1L : DayStep;
		l1 = paramLong1 / l3;
		l2 = paramLong2 / l3;
		int i = (int)Math.min(paramInt, l2 - l1);
		long l5;
		if (i <= 1) l5 = (l2 - l1); else if ((l2 - l1) % (i - 1) == 0L) l5 = (l2 - l1) / --i; else {
			l5 = (l2 - l1) / i;
		}
		long l4 = l5 * l3;
		this.valueArray = new double[i + 1];
		this.labelArray = new String[i + 1];
		for (int j = 0; j <= i; j++) {
			this.valueArray[j] = (paramLong1 + l4 * j);
			this.labelArray[j] = this.labelFormat.format(this.valueArray[j]);
		}
		// Bounds keep the exact millisecond inputs, not the day-truncated ones.
		this.min = paramLong1;
		this.max = paramLong2;
	}

	public double range() {
		return this.max - this.min;
	}

	public final double LOG(double paramDouble) {
		if (Double.isNaN(this.blog)) this.blog = Math.log(Math.max(this.base, 4.9E-324D));
		// Sign is ignored and magnitudes below 1 map to 0. With base 10, LOG(1000) = 3 and
		// LOG(0.5) = 0.
		return Math.log(Math.max(1.0D, Math.abs(paramDouble))) / this.blog;
	}

	public int getPosition(String paramString) {
		return getPosition(this.parseFormat.parse(paramString));
	}

	public int getPosition(double paramDouble) {
		return origin() + (int)(extent() * ((this.bIsLogScale ? LOG(paramDouble) : paramDouble) - this.min) / (this.max - this.min));
	}

	/** Pads both ends to multiples of the given step; returns the label count if it is at most 12, otherwise -1. */
	private int tryPadding(int paramInt1, int paramInt2, int paramInt3, double paramDouble) {
		int m = -1;
		int i = paramInt2 % paramInt3;
		if (i != 0) i = paramInt3 - i;
		int j = paramInt1 % paramInt3;
		if (j != 0) j = paramInt3 - j;
		int k;
		if ((k = (paramInt1 + paramInt2 + i + j) / nod(paramInt2 + i, paramInt1 + j)) <= 12) {
			this.min -= paramDouble * i;
			this.max += paramDouble * j;
			m = k;
		}
		return m;
	}

	/** Divides out factors of 5, 3 and 2 while the step count exceeds 6. */
	private static final int reduceSteps(int paramInt) {
		while (true) {
			if ((paramInt > 6) && (paramInt % 5 == 0)) {
				paramInt /= 5;
				continue;
			}
			if ((paramInt > 6) && (paramInt % 3 == 0)) {
				paramInt /= 3;
				continue;
			}
			if ((paramInt <= 6) || ((paramInt & 0x1) != 0)) break;
			paramInt >>= 1;
		}

		return paramInt;
	}

	private double ROUND(double paramDouble) {
		if (this.bIsLogScale) return paramDouble;
		// Snaps to one pixel's worth of value; 2048 pixels is assumed before bounds exist.
		return ExStringMeasure.ROUND(paramDouble, (this.max - this.min) / Math.abs(this.bounds == null ? 2048 : extent()));
	}

	private void initScale(int paramInt) {
		// One tenth of the range's power of ten: a range of 350 gives 10.
		double d1 = this.max > this.min ? Math.pow(10.0D, Math.floor(Math.log(this.max - this.min) / LOG10) - 1.0D) : 1.0D;
		if (paramInt < 0) {
			// The 1e-7 tolerance keeps ends already on a multiple from moving a full step.
			this.max = (Math.ceil(this.max / d1 - 1.0E-07D) * d1);
			this.min = (Math.floor(this.min / d1 + 1.0E-07D) * d1);
		}
		Vector localVector = new Vector();
		// Zero is always a label; ticks are built outward from it so it stays exact.
		if ((this.min < 0.0D) && (0.0D < this.max)) {
			localVector.addElement(new Double(0.0D));
			if (paramInt < 0) {
				int n = -(int)(this.min / d1);
				int i = (int)(this.max / d1);
				if ((paramInt = (i + n) / nod(n, i)) > 12) {
					if ((paramInt = tryPadding(i, n, 1, d1)) == -1) if ((paramInt = tryPadding(i, n, 2, d1)) == -1) if ((paramInt = tryPadding(i, n, 3, d1)) == -1) if ((paramInt = tryPadding(i, n, 5, d1)) == -1) paramInt = 6;
				}
			}
			if (paramInt <= 2) {
				localVector.addElement(new Double(this.max));
				localVector.insertElementAt(new Double(this.min), 0);
			} else {
				// Splits intervals between the sides by share of the range. For -30..70 with 5
				// intervals, n = 1 and i = 4, the step is max(17.5, 30) = 30, and labels are
				// -30..90.
				double d2 = paramInt * -this.min / (this.max - this.min);
				double d3 = paramInt * this.max / (this.max - this.min);
				int n;
				int i;
				if (d2 < 1.0D) {
					n = 1;
					i = paramInt - 1;
				} else if (d3 < 1.0D) {
					n = paramInt - 1;
					i = 1;
				} else {
					double d4 = d3 - (int)d3;
					double d5 = d2 - (int)d2;
					if (d4 + d5 < 0.1D) {
						n = (int)Math.round(d2);
						i = (int)Math.round(d3);
					} else {
						if (d4 >= d5) {
							i = (int)Math.ceil(d3);
							n = (int)Math.floor(d2);
						} else {
							i = (int)Math.floor(d3);
							n = (int)Math.ceil(d2);
						}
					}
				}
				double d6 = Math.max(this.max / i, -this.min / n);
				if (d6 != 0.0D) {
					this.min = (Math.floor(this.min / d6) * d6);
					this.max = (Math.ceil(this.max / d6) * d6);
					for (double d7 = d6; d7 <= this.max; d7 += d6) {
						localVector.addElement(new Double(d7));
					}
					for (double d7 = -d6; d7 >= this.min; d7 -= d6) {
						localVector.insertElementAt(new Double(d7), 0);
					}
				}
			}
		} else {
			if (paramInt < 0) {
				if ((paramInt = reduceSteps((int)((this.max - this.min) / d1 + 1.0E-06D))) > 12) if ((paramInt = reduceSteps((int)((this.max - this.min) / d1 + 1.0E-06D) + 1)) <= 12) {
					// Adds one unit on the end away from zero.
					if (this.max <= 0.0D) this.min -= d1; else this.max += d1;
				} else {
					// Otherwise aligns the end away from zero to the other end's offset within a
					// block of 10 units.
					double d2 = this.min - (int)(this.min / d1 / 10.0D) * d1 * 10.0D;
					double d3 = this.max - (int)(this.max / d1 / 10.0D) * d1 * 10.0D;
					if (this.min >= 0.0D) {
						this.max += (d3 < d2 ? 0.0D : 10.0D * d1) + d2 - d3;
					} else {
						this.min += ((d3 < d2 ? 0.0D : -10.0D * d1) + d3 - d2);
					}
					if ((paramInt = reduceSteps((int)((this.max - this.min) / d1))) > 12) paramInt = 5;
				}
			}
			double d2 = (this.max - this.min) / paramInt;
			for (int i = 0; i <= paramInt; i++) {
				localVector.addElement(new Double(ROUND(this.min + i * d2)));
			}
		}
		this.valueArray = new double[localVector.size()];
		this.labelArray = new String[this.valueArray.length];
		for (int j = 0; j < localVector.size(); j++) {
			this.valueArray[j] = (((Double)localVector.elementAt(j)).doubleValue());
			this.labelArray[j] = this.labelFormat.format(this.valueArray[j]);
		}
		this.min = this.min;
		this.max = this.max;
	}
}
