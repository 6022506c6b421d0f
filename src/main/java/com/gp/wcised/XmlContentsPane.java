package com.gp.wcised;

/*
 *
 * X M L   C O N T E N T S   P A N E
 *
 */
public class XmlContentsPane extends XmlPane {


public XmlContentsPane( final DesignXml win ) {
   super( win );
}


/**
 * Applied text replaces the chart's XML contents.
 */
public void setXml( final String xml ) {
    win.setXmlContents( xml );
}

}
