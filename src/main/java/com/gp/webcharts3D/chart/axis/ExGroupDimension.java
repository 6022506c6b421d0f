package com.gp.webcharts3D.chart.axis;

/**
 * Category axis: one bucket per label. Centred labels (the diagrams' x axis) split the axis into
 * as many equal buckets and sit in their middles; otherwise the first and the last label sit at
 * the axis ends, like the ticks of a scale, and each bucket is centred on its label.
 */
public class ExGroupDimension extends ExDimension
{
  protected boolean bIsCentered;

  public ExGroupDimension( String[] labels, boolean bIsCentered )
  {
    this.labelArray = labels;
    this.bIsCentered = bIsCentered;
  }

  private int slots()
  {
    return Math.max( 1, bIsCentered ? getLabelCount() : getLabelCount() - 1 );
  }

  public boolean isGroupDimension()
  {
    return true;
  }

  public boolean isValueDimension()
  {
    return !bIsCentered;
  }

  /** Signed width of a bucket: negative when the axis runs backwards. */
  public int getBucketWidth()
  {
    return extent() / slots();
  }

  /** Centre of bucket i, computed from the whole extent so that no rounding adds up. */
  public int getLabelPosition( int i )
  {
    long twice = 2L * i + ( bIsCentered ? 1 : 0 );
    return origin() + (int) ( twice * extent() / ( 2L * slots() ) );
  }

  /**
   * Start of the bucket of the first label equal to label (labels may be null); the bucket runs
   * getBucketWidth() from there.
   */
  public int getPosition( String label )
  {
    int i = 0;
    while( i < labelArray.length
        && !( label == null ? labelArray[ i ] == null : label.equals( labelArray[ i ] ) ) )
      i++;
    return getLabelPosition( i ) - getBucketWidth() / 2;
  }
}
