package com.gp.webcharts3D.chart.statistic;

import java.util.Arrays;

/**
 * A series of doubles (empty cells left out) and the statistics the statistical charts show:
 * extremes, mean, standard deviation, the empirical and the normal quantiles.
 */
class ExSequence {
  private final double[] values;

  ExSequence(double[] values) {
    this.values = values;
  }

  /** The standard normal distribution function Phi(z) (Abramowitz and Stegun 26.2.17). */
  static double N(double z) {
    if (Double.isNaN(z))
      return z;
    double t = 1 / (1 + 0.2316419 * Math.abs(z));
    double p = Math.exp(-z * z / 2) / Math.sqrt(2 * Math.PI)
        * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
    return z >= 0 ? 1 - p : p;
  }

  /** The inverse of N: z with N(z) = p; infinite outside 0 < p < 1 (Acklam's approximation). */
  private static double invN(double p) {
    if (Double.isNaN(p))
      return p;
    if (p <= 0)
      return Double.NEGATIVE_INFINITY;
    if (p >= 1)
      return Double.POSITIVE_INFINITY;
    double q, r;
    if (p < 0.02425 || p > 1 - 0.02425) {
      // the tails
      q = Math.sqrt(-2 * Math.log(p < 0.5 ? p : 1 - p));
      double z = (((((-7.784894002430293e-03 * q - 3.223964580411365e-01) * q - 2.400758277161838e+00) * q
          - 2.549732539343734e+00) * q + 4.374664141464968e+00) * q + 2.938163982698783e+00)
          / ((((7.784695709041462e-03 * q + 3.224671290700398e-01) * q + 2.445134137142996e+00) * q
          + 3.754408661907416e+00) * q + 1);
      return p < 0.5 ? z : -z;
    }
    q = p - 0.5;
    r = q * q;
    return (((((-3.969683028665376e+01 * r + 2.209460984245205e+02) * r - 2.759285104469687e+02) * r
        + 1.383577518672690e+02) * r - 3.066479806614716e+01) * r + 2.506628277459239e+00) * q
        / (((((-5.447609879822406e+01 * r + 1.615858368580409e+02) * r - 1.556989798598866e+02) * r
        + 6.680131188771972e+01) * r - 1.328068155288572e+01) * r + 1);
  }

  int length() {
    return values.length;
  }

  double at(int i) {
    return values[i];
  }

  /** Sorts the values ascending, in place. */
  void sort() {
    Arrays.sort(values);
  }

  /** The smallest value; NaN when there is none. */
  double min() {
    double m = values.length == 0 ? Double.NaN : values[0];
    for (int i = 1; i < values.length; i++)
      m = Math.min(m, values[i]);
    return m;
  }

  double max() {
    double m = values.length == 0 ? Double.NaN : values[0];
    for (int i = 1; i < values.length; i++)
      m = Math.max(m, values[i]);
    return m;
  }

  double mean() {
    double s = 0;
    for (int i = 0; i < values.length; i++)
      s += values[i];
    return s / values.length;
  }

  /** The sample standard deviation; NaN for fewer than two values. */
  double stddev() {
    if (values.length < 2)
      return Double.NaN;
    double m = mean(), s = 0;
    for (int i = 0; i < values.length; i++)
      s += (values[i] - m) * (values[i] - m);
    return Math.sqrt(s / (values.length - 1));
  }

  /**
   * The value at fraction p of the sorted sequence, where value i lies at i/length (as the
   * profile chart plots it), interpolated between neighbours; p outside gives the first or last.
   */
  double varActual(double p) {
    if (values.length == 0)
      return Double.NaN;
    double f = p * values.length;
    if (!(f > 0))
      return values[0];
    int i = (int)f;
    if (i >= values.length - 1)
      return values[values.length - 1];
    return values[i] + (f - i) * (values[i + 1] - values[i]);
  }

  /** The value at fraction p of the normal distribution with this mean and deviation. */
  double varNormal(double p) {
    return mean() + stddev() * invN(p);
  }
}
