/*
 * Describes one chart type read from a CHARTDEF element and builds instances of it. newChartStyle
 * first builds the styles of the base description, looked up in ScrollApplet.charts, and then
 * reads this description's XML over them. _newInst creates the diagram class by reflection, gives
 * it the styles and calls the optional init method.
 */
package com.gp.webcharts3D.model;

import com.gp.webcharts3D.ScrollApplet;
import com.gp.webcharts3D.xml.ExXmlElement;

public class ExChartDescription {

  public String chartname;
  public String initfunc;
  public String classname;
  public String menuname;
  public String basename;
  public boolean bdefault;
  public ExXmlElement root;

  public ExChartStyle newChartStyle()
  {
    ExChartStyle aStyles;

    if (basename == null)
      aStyles = new ExChartStyle();
    else
      aStyles = ScrollApplet.charts.getChartDescription(basename).newChartStyle();
    // This description's XML is read after the base's, so its settings are applied last.
    aStyles.readXml(root);
    return aStyles;
  }

  public ExChartStyle newChartStyle(ExXmlElement root)
  {
    ExChartStyle aStyles = newChartStyle();
    // The caller's element is read after the description's own XML.
    aStyles.readXml(root);
    return aStyles;
  }

  public ExDiagramInterface newInst()
  {
    return _newInst(newChartStyle());
  }

  public ExDiagramInterface newInst(ExXmlElement root)
  {
    return _newInst(newChartStyle(root));
  }

  public ExDiagramInterface newInst(ExChartStyle aStyles)
  {
    // Only this description's XML is read here, not that of its base.
    aStyles.readXml(root);
    return _newInst(aStyles);
  }

  protected ExDiagramInterface _newInst(ExChartStyle aStyles)
  {
    try
    {
      // An unknown class (thrown by getDiagramClass) and any failure from the init method become
      // a RuntimeException with the exception's text.
      ExDiagramInterface diag = (ExDiagramInterface) getDiagramClass().newInstance();
      diag.setStyles(aStyles);
      if (initfunc != null)
      {
        // initfunc names a public no-argument method on the diagram's class.
        diag.getClass().getMethod(initfunc).invoke(diag);
      }
      return diag;
    } catch (Exception ex)
    {
      throw new RuntimeException(ex.toString());
    }
  }

  public Class getDiagramClass()
  {
    try
    {
      return Class.forName(classname);
    } catch (ClassNotFoundException cne)
    {
      throw new RuntimeException(cne.toString());
    }
  }
}
