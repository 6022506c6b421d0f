/*
 * Stand-in for a web browser (a host program that is not here). JDK 17 has no applet viewer, so
 * this runs the applets of one HTML page: it reads each <applet code= codebase= width= height=
 * name=> with its <param name= value=> children, loads the class from the code base, gives the
 * applet a stub and a context, calls init() and start() and shows it in a Frame of its size.
 * As in browsers, the tag's own attributes answer getParameter too, a <param> of the same name
 * wins, names are matched case-insensitively, and the character references &amp; &lt; &gt; &quot;
 * and &#39; in values are decoded.
 *
 * Usage: java --limit-modules java.se,jdk.localedata -cp target/classes com.gp.host.AppletPage page.html
 */
package com.gp.host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

@SuppressWarnings("removal")
public class AppletPage implements AppletContext {

  private final String path;
  private final URL documentBase;
  private final Vector applets = new Vector();
  private final Hashtable loaders = new Hashtable();  // code base -> class loader, shared
  private final Hashtable streams = new Hashtable();

  public AppletPage(String path) throws Exception {
    this.path = path;
    documentBase = new File(path).getCanonicalFile().toURI().toURL();
  }

  public static void main(String[] args) throws Exception {
    if (args.length != 1) {
      System.err.println("usage: java " + AppletPage.class.getName() + " page.html");
      System.exit(2);
    }
    new AppletPage(args[0]).open();
  }

  /** Runs each applet of the page in its own window; getApplets() then lists them in page order. */
  public void open() throws Exception {
    String html = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    for (Iterator it = parse(html).iterator(); it.hasNext(); ) {
      Hashtable[] tag = (Hashtable[]) it.next();
      run(tag[0], tag[1]);
    }
  }

  /** Per applet {attributes, parameters}: lower-case names; the parameters hold the attributes too. */
  static Vector parse(String html) {
    Vector result = new Vector();
    int pos = 0;
    while ((pos = findTag(html, "applet", pos)) >= 0) {
      Hashtable attrs = new Hashtable();
      pos = readTag(html, pos + 7, attrs);
      Hashtable params = new Hashtable(attrs);
      // Walk the applet's body tag by tag until </applet>, so '<' or '>' inside values is skipped.
      while ((pos = html.indexOf('<', pos)) >= 0 && !html.regionMatches(true, pos, "</applet", 0, 8))
        if (findTag(html, "param", pos) == pos) {
          Hashtable p = new Hashtable();
          pos = readTag(html, pos + 6, p);
          if (p.get("name") != null)
            params.put(((String) p.get("name")).toLowerCase(Locale.ROOT), p.get("value") == null ? "" : p.get("value"));
        } else
          pos++;
      result.addElement(new Hashtable[] {attrs, params});
      if (pos < 0)
        break;
    }
    return result;
  }

  /** Index of the next "<name" (any case) followed by a space or the tag end, from pos on; -1 if none. */
  private static int findTag(String html, String name, int pos) {
    for (; (pos = html.indexOf('<', pos)) >= 0; pos++) {
      int end = pos + name.length() + 1;
      if (html.regionMatches(true, pos + 1, name, 0, name.length()) && end < html.length()
          && (Character.isWhitespace(html.charAt(end)) || "/>".indexOf(html.charAt(end)) >= 0))
        return pos;
    }
    return -1;
  }

  /** Reads attributes from pos up to the tag's '>' into attrs (names lower-cased); returns the index after it. */
  private static int readTag(String html, int pos, Hashtable attrs) {
    int n = html.length();
    while (pos < n) {
      char c = html.charAt(pos);
      if (c == '>')
        return pos + 1;
      if (Character.isWhitespace(c) || c == '/') {
        pos++;
        continue;
      }
      int start = pos;
      while (pos < n && "=>/".indexOf(html.charAt(pos)) < 0 && !Character.isWhitespace(html.charAt(pos)))
        pos++;
      String name = html.substring(start, pos).toLowerCase(Locale.ROOT);
      while (pos < n && Character.isWhitespace(html.charAt(pos)))
        pos++;
      String value = "";
      if (pos < n && html.charAt(pos) == '=') {
        pos++;
        while (pos < n && Character.isWhitespace(html.charAt(pos)))
          pos++;
        if (pos < n && (html.charAt(pos) == '"' || html.charAt(pos) == '\'')) {
          int close = html.indexOf(html.charAt(pos), pos + 1);
          if (close < 0)
            close = n;
          value = html.substring(pos + 1, close);
          pos = Math.min(close + 1, n);
        } else {
          start = pos;
          while (pos < n && html.charAt(pos) != '>' && !Character.isWhitespace(html.charAt(pos)))
            pos++;
          value = html.substring(start, pos);
        }
      }
      attrs.put(name, decode(value));
    }
    return n;
  }

  /** Decodes the character references of an attribute value, as browsers do. */
  private static String decode(String value) {
    return value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
        .replace("&amp;", "&");
  }

  private void run(Hashtable attrs, final Hashtable params) throws Exception {
    String base = (String) attrs.get("codebase");
    URL codeBase = new URL(documentBase, base == null ? "." : base);
    if (!codeBase.toString().endsWith("/"))
      codeBase = new URL(codeBase + "/");
    ClassLoader loader = (ClassLoader) loaders.get(codeBase.toString());
    if (loader == null) {
      loader = new URLClassLoader(new URL[] {codeBase}, ClassLoader.getSystemClassLoader());
      loaders.put(codeBase.toString(), loader);
    }
    String code = (String) attrs.get("code");
    if (code.endsWith(".class"))
      code = code.substring(0, code.length() - 6);
    final Applet applet = (Applet) loader.loadClass(code.replace('/', '.')).getDeclaredConstructor().newInstance();
    final Dimension size = new Dimension(Integer.parseInt((String) attrs.get("width")),
        Integer.parseInt((String) attrs.get("height")));
    String name = (String) params.get("name");
    final Frame frame = new Frame(path + " - " + (name == null ? code : name));
    final boolean[] active = new boolean[1];
    final URL cb = codeBase;

    applet.setStub(new AppletStub() {
      public boolean isActive() { return active[0]; }
      public URL getDocumentBase() { return documentBase; }
      public URL getCodeBase() { return cb; }
      public String getParameter(String name) { return (String) params.get(name.toLowerCase(Locale.ROOT)); }
      public AppletContext getAppletContext() { return AppletPage.this; }
      public void appletResize(int width, int height) {
        applet.setPreferredSize(new Dimension(width, height));
        frame.pack();
      }
    });
    applets.addElement(applet);

    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { System.exit(0); }
    });
    applet.setPreferredSize(size);
    frame.add(applet);
    frame.pack();  // the applet has a peer and its size during init(), as in a browser
    applet.init();
    frame.validate();
    frame.setVisible(true);
    active[0] = true;
    applet.start();
  }

  // AppletContext

  public AudioClip getAudioClip(URL url) {
    return null;
  }

  public Image getImage(URL url) {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  public Applet getApplet(String name) {
    for (Enumeration e = applets.elements(); e.hasMoreElements(); ) {
      Applet applet = (Applet) e.nextElement();
      if (name.equalsIgnoreCase(applet.getParameter("name")))
        return applet;
    }
    return null;
  }

  public Enumeration getApplets() {
    return applets.elements();
  }

  public void showDocument(URL url) {
    System.out.println("showDocument: " + url);
  }

  public void showDocument(URL url, String target) {
    System.out.println("showDocument: " + url + " " + target);
  }

  public void showStatus(String status) {
    System.out.println("status: " + status);
  }

  public void setStream(String key, InputStream stream) {
    if (stream == null)
      streams.remove(key);
    else
      streams.put(key, stream);
  }

  public InputStream getStream(String key) {
    return (InputStream) streams.get(key);
  }

  public Iterator getStreamKeys() {
    return streams.keySet().iterator();
  }
}
