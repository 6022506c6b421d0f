package com.gp.wcised;

/*
 *
 * X M L S T Y L E   P A N E
 *
 */
public class XmlStylePane extends XmlPane   {



public XmlStylePane( final DesignXml win ) {
   super( win );
}



/**
 * Applied text replaces the chart's XML style.
 */
public void setXml( final String xml ) {
    win.setXmlStyle( xml );
}

} // end of XmlStylePane class
