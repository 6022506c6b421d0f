/*
 * Stand-in for the browser's JavaScript bridge (a host program that is not here). JDK 17 lost
 * JSObject.getWindow(Applet); this class keeps the three members ChartApplet calls. There is no
 * browser, so the window object prints each script and its arguments to standard output and
 * returns null.
 */
package netscape.javascript;

import java.applet.Applet;

public class JSObject {

  public static JSObject getWindow(Applet applet) {
    return new JSObject();
  }

  public Object call(String methodName, Object[] args) {
    StringBuffer sb = new StringBuffer(methodName).append('(');
    for (int i = 0; args != null && i < args.length; i++)
      sb.append(i == 0 ? "" : ", ").append(args[i]);
    System.out.println("JavaScript call: " + sb.append(')'));
    return null;
  }

  public Object eval(String script) {
    System.out.println("JavaScript eval: " + script);
    return null;
  }
}
