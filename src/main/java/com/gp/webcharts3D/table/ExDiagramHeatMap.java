/*
 * Shows a table whose cell backgrounds form a heat map, with a color legend drawn below the cells.
 * calculateChartLimits fixes the value range from the y axis bounds and every numeric cell.
 * getScaledValue maps a value into 0..1 within that range, quantized into the style's bucket
 * count, and getColor turns that fraction into a color between the style's min and max colors in
 * HSB space. The constructor installs cell preferences on the GUI adaptor so that cell backgrounds
 * come from this mapping, and getInsets reserves the legend's height at the bottom, which paint
 * fills. The '+' and '-' keys change the bucket count, which is stored in the shared style.
 */
package com.gp.webcharts3D.table;

import com.gp.webcharts3D.ScrollApplet;
import com.gp.webcharts3D.model.ExContents;
import com.gp.webcharts3D.table.model.ExTableDescription;
import com.gp.webcharts3D.table.view.ExRendererPreferences;
import com.gp.webcharts3D.util.ExRotateFilter;
import com.gp.webcharts3D.util.ExStringMeasure;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class ExDiagramHeatMap extends ExDiagramTable implements KeyListener{
    /**
     * Bounds for the '+' and '-' keys; at maxBucketCount, scaled values and legend swatches are
     * not quantized, which gives a continuous gradient.
     */
    static final private int minBucketCount=2;
    static final private int maxBucketCount=32;
    /**
     * HSB of the min color and the per-channel difference to the max color; null until the first
     * getColor call, and reset by refresh.
     */
    private float            hsbStart[]=null,hsbDelta[]=null;
    final private int        swatchHeight=16;
    /**
     * Legend size from the last paint, reused when no Graphics is at hand on the server side.
     */
    private Dimension        cachedExtent;
    private double           minValue=0,maxValue=0;

    public Insets getInsets(){
        Insets ret=super.getInsets();
        // The legend height for the current width is added so that the cells end above the legend
        // strip.
        ret.bottom+=preferredLegendExtent(null,this.getBounds().width).height;
        return ret;
    }

    private Dimension maxLabelExtent(FontMetrics fm, String []labels,int width){
        int max=0;
        for(int i=0;i<labels.length;i++)
            max=Math.max(max, ExStringMeasure.stringWidth(fm, labels[i]));
        // Rotated labels swap the axes: the width becomes one line height and the height becomes
        // the widest label.
        return ExRotateFilter.isLabelRotated(fm, labels, width)?
                new Dimension(fm.getHeight(),max):new Dimension(max,fm.getHeight());
    }

    public ExDiagramHeatMap() {
        getComponent().addKeyListener(this);
        setHeatmapPreferences();
    }

    public void keyTyped(KeyEvent e){
    }

    public void keyPressed(KeyEvent e){
        if(e.getKeyChar()=='+'&&getBucketCount()<maxBucketCount)
            setBucketCount(getBucketCount()+1);
        if(e.getKeyChar()=='-'&&getBucketCount()>minBucketCount)
            setBucketCount(getBucketCount()-1);
    }

    protected final int getColor(double d){
        return getColor((float)d);
    }

    protected int getColor(float d){
        if(hsbStart==null){
            Color minColor=getStyles().hmMinColor,maxColor=getStyles().hmMaxColor;
            float minHsb[]=Color.RGBtoHSB(minColor.getRed(),minColor.getGreen(),minColor.getBlue(),null), 
            maxHsb[]=Color.RGBtoHSB(maxColor.getRed(),maxColor.getGreen(),maxColor.getBlue(),null); 
            hsbStart=minHsb;
            hsbDelta=new float[]{maxHsb[0]-minHsb[0],maxHsb[1]-minHsb[1],maxHsb[2]-minHsb[2]};
            // take the shorter way around the hue circle
            if(Math.abs(hsbDelta[0])>0.5){
                if(hsbDelta[0]>0) hsbDelta[0]-=1;
                else hsbDelta[0]+=1;
            }
        }
        // d is expected in 0..1. A hue that leaves 0..1 on the shortened path is wrapped back; for
        // example, start 0.9 with delta 0.2 at d=1 gives 1.1, which is used as 0.1.
        float hue=hsbStart[0]+d*hsbDelta[0];
        if(hue<0) hue+=1;
        else if(hue>1) hue-=1;
         
        return Color.HSBtoRGB(
            hue,
            hsbStart[1]+d*hsbDelta[1],
            hsbStart[2]+d*hsbDelta[2]
        );
    }

    public void paint(Graphics g){
        if(getStyles().hasLegend){
            int bw=getStyles().hasBorder?1:0;
            // The legend is centered horizontally at the bottom, lifted one pixel when a border is
            // drawn; its extent is cached for server-side getInsets calls.
            Dimension preferredLegendDims=cachedExtent=preferredLegendExtent(g,this.getBounds().width);
            Rectangle r=new Rectangle(
                (getBounds().width-preferredLegendDims.width)/2,
                getBounds().height-preferredLegendDims.height-bw,
                preferredLegendDims.width,
                preferredLegendDims.height
            );
            if(r.width>0&&r.height>0){
                // The whole bottom strip from the legend's top down is cleared, so nothing outside
                // the centered rectangle is left from earlier paints.
                g.setColor(this.getBackground());
                g.fillRect(0,r.y,this.getBounds().width,
                    this.getBounds().height-r.y);
                g.setColor(getForeground());
                paintLegendIn(g,r);
            }
        }
        super.paint(g);
    }

    private Dimension preferredLegendExtent(Graphics g,int width){
        if(!getStyles().hasLegend) return new Dimension(0,0);
        String []labels=getLabels();
        
        Font f=this.getStyles().font==null?getFont():getStyles().getJavaFont();
        FontMetrics fm;
        // Without a Graphics, the client side measures through the component; the server side can
        // only reuse the extent cached by paint, or report no legend before the first paint.
        if(g==null){
            if(!ScrollApplet.bIsServerObject)
                fm=getFontMetrics(f);
            else if(this.cachedExtent==null)
                return new Dimension(0,0);
            else
                return this.cachedExtent;
        }else
            fm=g.getFontMetrics(f);
        if(fm==null) return new Dimension(0,0); 
        // Subtracting the widest label leaves half a label of room at each end, because labels are
        // centered on swatch edges. The result is floored to a multiple of the bucket count so
        // that swatches get equal integer widths: width 400, widest label 37 and 4 buckets give
        // 363, then 360, with swatches 90 wide.
        int nWidth=width-maxLabelExtent(fm,labels,width).width; 
        nWidth=(nWidth/getBucketCount())*getBucketCount();
        // The height is the 16-pixel swatch, plus the label extent recomputed for the reduced
        // width (rotation may change), plus 5 pixels for ticks and spacing.
        return new Dimension(nWidth,swatchHeight+maxLabelExtent(fm,labels,nWidth).height+5);
    }

    public void setContents(ExContents contents){
        calculateChartLimits();
        super.setContents(contents);
    }
    
    private void setHeatmapPreferences(){
        ((ExDiagramGUIAdaptor)this.pane.guiAdaptor).defaultRendererPreferences=
        new ExRendererPreferences(){
                public Font getFont(ExTableDescription table, 
                                    int row, 
                                    int column, 
                                    boolean bIsSelected){
                    return null;
                }

                public Color getForeground(ExTableDescription table, int row, 
                                           int column, boolean bIsSelected){
                    return Color.blue;
                }

                public Color getBackground(ExTableDescription table, int row, 
                                           int column, boolean bIsSelected){

                    Object value=table.valueAt(row,column);
                    // Empty and non-numeric cells stay white; numbers get the bucketed gradient
                    // color.
                    return value==null||!(value instanceof Number)?Color.white:new Color(getColor(getScaledValue(((Number)value).doubleValue())));
                }
        };
    }

    public boolean imageUpdate(Image img,
                               int infoflags,
                               int x,
                               int y,
                               int width,
                               int height){
        // Returning false once the image is complete tells the image producer that no more updates
        // are wanted.
        if((infoflags&ALLBITS)!=0) return false;
        return true;
    }

    public void keyReleased(KeyEvent e){
    }

    private String[] getLabels(){
        // There is one label per bucket edge, so n buckets give n+1 labels.
        String []labels=new String[getBucketCount()+1];
        //Formats the label values
        double div=(maxValue-minValue)/labels.length/3;
        for(int k=0;k<labels.length;k++){
            double dValue=(double)k/(labels.length-1);
            // In absolute mode the lower labels run from minValue to zero and the upper ones from
            // zero to maxValue; 4 buckets with limits -10..10 give -10, -5, 0, 5, 10. Relative
            // mode spaces the labels linearly from minValue to maxValue.
            double value=getStyles().yAxis.bIsAbsolute?(dValue<.5?minValue*(1-2*dValue):maxValue*(2*dValue-1)
            ):dValue*(maxValue-minValue)+minValue; 
            labels[k]=
              getStyles().yAxis.labelFormat.format(ExStringMeasure.ROUND(value,div));
        }
        return labels;
    }

    /**
     * Dropping hsbStart makes color changes in the style take effect. Client side, the table is
     * repainted at once.
     */
    public void refresh(){
        hsbStart=null;
        calculateChartLimits();
        super.refresh();
        if(!ScrollApplet.bIsServerObject){
            Graphics g=getGraphics();
            if(g!=null){
                paint(g);
                g.dispose();
            }
        }
    }

    protected void calculateChartLimits(){
        // Without contents the previous limits stay in place.
        if(getContents()==null) return;
        // The axis bounds seed the range, so cell values can only widen it.
        minValue=getStyles().yAxis.min();
        maxValue=getStyles().yAxis.max();
        
        int nRows=getContents().rowCount(),nCols=getContents().colCount();
        
        for(int row=0;row<nRows;row++)
            for(int col=0;col<nCols;col++){
                Object val=getContents().valueAt(row,col);
                if(val instanceof Number){ 
                    minValue=Math.min(minValue,((Number)val).doubleValue());
                    maxValue=Math.max(maxValue,((Number)val).doubleValue());
                }
            }
        // An inverted range is stretched to include zero; for example, min 5 and max 3 become 0
        // and 3.
        if(minValue>maxValue){
            minValue=Math.min(minValue,0);
            maxValue=Math.max(maxValue,0);
        }

        // Absolute mode makes the range symmetric about zero, so -3..8 becomes -8..8;
        // getScaledValue and getLabels rely on this to put zero in the middle.
        if(getStyles().yAxis.bIsAbsolute){
        
            double max=Math.max(Math.abs(minValue),Math.abs(maxValue));
            minValue=-max;
            maxValue=max;
        }
    }

    public int getBucketCount(){
        return getStyles().nBuckets;
    }

    public void setBucketCount(int bucketCount){
        this.getStyles().nBuckets=bucketCount;
        // The new count is stored even when the table is hidden. Layout and repaint of this
        // component and its pane follow only when it is visible, since the legend size depends on
        // the count.
        if(!isVisible()) return;
        invalidate();
        validate();
        this.repaint(0L);
        this.pane.repaint(0L);
    }

    final double getScaledValue(double value){
        // Absolute mode maps minValue to 0, zero to 0.5 and maxValue to 1 on separate halves;
        // relative mode maps the range linearly.
        double ret=getStyles().yAxis.bIsAbsolute?value>0?
                                  1-((maxValue-value)/maxValue)/2: 
                                  (minValue-value)/minValue/2
                /*Relative */ :   (value-minValue)/(maxValue-minValue);
                // This step quantizes to bucket indices 0..n-1 spread over 0..1. With 4 buckets,
                // 0.6 gives index 2 and so 2/3, and 1.0 is clamped to index 3, giving 1.
                if(getBucketCount()<maxBucketCount)
                    ret=(Math.min(this.getBucketCount()-1,(int)(ret*getBucketCount())))/(double)(getBucketCount()-1);
                return ret;
    }
    


    public void paintLegendIn(Graphics g,Rectangle r){
        if(getStyles().font!=null) g.setFont(getStyles().getJavaFont());
        String []labels=getLabels();
        // Each swatch is r.width/n wide, which is exact when r comes from preferredLegendExtent.
        int dx=r.width/getBucketCount();
        for(int k=0;k<getBucketCount();k++){
            // After quantizing, swatch k gets k/(n-1), so the first swatch shows the min color and
            // the last the max color.
            double scaled=(double)k/getBucketCount();
            if(getBucketCount()<maxBucketCount)
                scaled=(Math.min(this.getBucketCount()-1,(int)(scaled*getBucketCount())))/(double)(getBucketCount()-1); 
            g.setColor(new Color(getColor(scaled)));
            
            // One extra pixel of width closes gaps between neighbouring swatches.
            g.fillRect(r.x+dx*k,r.y,dx+1,swatchHeight);
            
        }
        FontMetrics fm=g.getFontMetrics();
        g.setColor(getStyles().foreground);
        if(!ExRotateFilter.isLabelRotated(g.getFontMetrics(), labels, r.width)){
            for(int k=0;k<labels.length;k++){
                // The n+1 labels sit on swatch edges, each with a short tick and centered
                // horizontally on it.
                int x=r.x+dx*k;
                g.drawLine(x,r.y+swatchHeight,x,r.y+swatchHeight+2);
                g.drawString(labels[k],x-ExStringMeasure.stringWidth(fm, labels[k])/2,
                r.y+swatchHeight+2+fm.getAscent());
            }
        }else{
            // Rotated labels are rendered into an image by the rotator and drawn below the
            // swatches.
            g.drawImage(
                getRotator().buildRotatedImage(this,labels,r.width+dx,r.height-swatchHeight,false),
                    r.x-fm.getAscent()/2,r.y+swatchHeight,this                
            );
        }
    }


}
