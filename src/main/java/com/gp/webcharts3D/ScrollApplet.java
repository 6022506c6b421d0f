/*
 * An abstract applet base that hosts a chart diagram component and offers a table-style API for
 * reading and editing its rows, columns, labels and titles. It also lays out an optional scrollbar
 * with +/- buttons that set how many categories are shown. Data edits go to diagram.getContents()
 * and then to the matching diagram.updateOn... notification. Scroll controls write scrollExtent
 * and scrollOrigin into the diagram's ExChartStyle and refresh it. The applet is its own
 * LayoutManager and listener, so init must run setLayout(this) and initScroll before
 * layoutContainer, which dereferences the scrollbar and buttons. Painting draws either a pending
 * error message or a banner strip in the insets.
 */
package com.gp.webcharts3D;

import com.gp.webcharts3D.awt.ExHTMLImageMap;
import com.gp.webcharts3D.model.ExChartDictionary;
import com.gp.webcharts3D.model.ExChartStyle;
import com.gp.webcharts3D.model.ExContents;
import com.gp.webcharts3D.model.ExDiagramInterface;
import com.gp.webcharts3D.util.ExRotateFilter;
import com.gp.webcharts3D.util.ExStringMeasure;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Vector;

public abstract class ScrollApplet extends Applet implements MouseListener, LayoutManager, ActionListener, AdjustmentListener
{
    /**
     * Banner text drawn centred in the inset strip by paintEvaluationNotice.
     */
    protected static String warning = "WebCharts 3D Evaluation version";

    /**
     * Static, so one dictionary is shared by every instance in the VM; chkInsets asks it to check
     * the license key.
     */
    public static final ExChartDictionary charts = new ExChartDictionary();
    /**
     * When true, chkHost returns at once and leaves insets unchanged.
     */
    public static boolean bIsServerObject = false;

    //error sources
    static final int InitError  = 0;
    /**
     * Source codes for setErrorMessage and clrErrorMessage; only the source that set a message can
     * clear it.
     */
    static final int StyleError = 1;
    static final int DataError  = 2;

    /**
     * Current error text, empty meaning no error; while non-empty, paint draws it instead of the
     * banner and the diagram stays hidden.
     */
    private transient String emsg = new String();
    /**
     * Source code of emsg; -1 until the first error is set.
     */
    private transient int esrc = -1;

    ExRotateFilter rotator;

    /**
     * The 18-pixel bottom inset reserves the banner strip; null makes getInsets fall back to the
     * container default and suppresses the banner.
     */
    protected Insets insets = new Insets ( 0, 0, 18, 0 );

    // hosts on which the evaluation banner is hidden
    private static final String [] ahs = new String [] { "vendor.example", "203.0.113.21" };

    /**
     * The chart component; most data methods dereference it without a null check, so they must not
     * run before it is set.
     */
    protected ExDiagramInterface diagram = null;
    private transient Scrollbar scrollbar;
    private transient Button btn_inc;
    private transient Button btn_dec;

    /**
     * Side of each scroll button and thickness of the scrollbar, in pixels.
     */
    private static final int iHeight = 18;


    /**
     * A valid license key nulls insets, which removes the banner strip and the space reserved for
     * it.
     */
    protected void chkInsets() {
           if (charts.checkLicenseKey() ) insets =null;
    }

    /**
     * Reads a static field by name from the class loaded by getPermissionIDClass; get(null) works
     * because the field is read as static. Missing class or field throws.
     */
    public static Object getPermissionID(String toCheck) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException
    {
        return getPermissionIDClass().getField(toCheck).get(null);
    }

    public static Class getPermissionIDClass() throws ClassNotFoundException
    {
        // Loaded by name, so the applet still loads where this class is absent; absence surfaces
        // here as ClassNotFoundException.
        return Class.forName("com.ms.security.PermissionID");
    }

    public static Method getAssertPermissionMethod() throws ClassNotFoundException, NoSuchMethodException
    {
        // Looks up assertPermission taking one PermissionID argument; saveAs invokes it.
        return getPolicyEngineClass().getMethod("assertPermission", new Class [] { getPermissionIDClass() });
    }

    public static Class getPolicyEngineClass() throws ClassNotFoundException
    {
        return Class.forName("com.ms.security.PolicyEngine");
    }

    /**
     * Null insets means no banner strip; layoutContainer and paintEvaluationNotice both depend on
     * what this returns.
     */
    public final Insets getInsets() {
         if (insets==null) {
              return super.getInsets();
         } else return insets;
    }


    /**
     * Returns true when no message is pending, or when the given source owns it; in that case it
     * clears the message and re-shows a hidden diagram. Returns false and keeps the message when
     * another source owns it, e.g. a DataError message survives clrErrorMessage(StyleError).
     */
    public final boolean clrErrorMessage(int source)
    {
        if (emsg.length() == 0)
            return true;

        if (esrc == source)
        {
            if (isVisible() && diagram != null)
                if (!((Component) diagram).isVisible())
                    ((Component) diagram).setVisible(true);

            emsg = ""; return true;
        }

        return false;
    }

    /**
     * Reflective call helper; failures are reported through the status bar and yield null, as does
     * a null target, so callers treat null as failure.
     */
    private Object invokeMethod(Object target, String methodName, Class [] parameterTypes, Object [] args)
    {
        if (target != null)
        try
        {
            return target.getClass().getMethod(methodName, parameterTypes).invoke(target, args);
        }
        catch (InvocationTargetException ite)
        {
            // Unwraps the wrapper so the status shows the invoked method's own message.
            showStatus(ite.getTargetException().getMessage());
        }
        catch (Exception ex)
        {
            showStatus(ex.getMessage());
        }

        return null;
    }

    /**
     * Platforms raise the popup trigger on press, release or click, so all three handlers test it.
     */
    public final void mouseReleased(MouseEvent e)
    {
        if (e.isPopupTrigger())
            showPopupMenu(e.getX(), e.getY());
    }

    /**
     * Inserts a zero-filled row before the selected row, labelled with the count before insertion,
     * e.g. 'row 5' when 5 rows exist; does nothing without a selection.
     */
    public final void _rowInsert()
    {
        if (getRowSelection() != -1)
            insertRow(getRowSelection(), "row " + getRowCount(), getVector(getColCount()));
    }

    /**
     * Returns the full stack trace as text; a leading RuntimeException class name is stripped so a
     * wrapped message reads directly.
     */
    public static String GetErrorMessage(Throwable th)
    {
        CharArrayWriter chw = new CharArrayWriter();
        th.printStackTrace(new PrintWriter(chw));

        String s = chw.toString();
        if (s.startsWith("java.lang.RuntimeException:"))
            s = s.substring("java.lang.RuntimeException:".length());

        return s;
    }

    public final void removeLayoutComponent(Component comp) {}

    public final void mouseExited(MouseEvent e) {}

    /**
     * Same as _rowInsert but places the new row after the selected one.
     */
    public final void _rowAppend()
    {
        if (getRowSelection() != -1)
            insertRow(getRowSelection() + 1, "row " + getRowCount(), getVector(getColCount()));
    }

    public final String getAppletInfo()
    {
        return "Copyright (c) 1998-2002 Example Vendor";
    }

    /**
     * Swallows exceptions from the applet context, e.g. when no stub is attached, so status
     * reporting never fails its caller.
     */
    public final void showStatus(String message)
    {
        try
        {
            super.showStatus(message);
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * -1 means the last row; any other out-of-range index is ignored. The diagram is notified
     * before removal so it can still see the row.
     */
    public final synchronized void deleteRow(int row)
    {
        if (row == -1)
            row = getRowCount()-1;

        if (row < 0 || row >= getRowCount())
            return;

        diagram.updateOnRowDeleted(row);
        diagram.getContents().deleteRow(row);
    }

    /**
     * -1 appends, and row == getRowCount() is allowed for appending. Contents change first, then
     * the diagram is notified so it sees the new row. data must be a Vector or toArray throws.
     */
    public final synchronized void insertRow(int row, String label, Object data)
    {
        if (row == -1)
            row = getRowCount();

        if (row < 0 || row > getRowCount())
            return;

        diagram.getContents().insertRow(toArray(data), label, row);
        diagram.updateOnRowInserted(row);
    }

    /**
     * -1 means the last column; out-of-range indexes are ignored; notification precedes removal,
     * as in deleteRow.
     */
    public final synchronized void deleteCol(int col)
    {
        if (col == -1)
            col = getColCount()-1;

        if (col < 0 || col >= getColCount())
            return;

        diagram.updateOnColDeleted(col);
        diagram.getContents().deleteCol(col);
    }

    /**
     * -1 appends; contents change before notification, as in insertRow.
     */
    public final synchronized void insertCol(int col, String label, Object data)
    {
        if (col == -1)
            col = getColCount();

        if (col < 0 || col > getColCount())
            return;

        diagram.getContents().insertCol(toArray(data), label, col);
        diagram.updateOnColInserted(col);
    }

    /**
     * Creates the image writer by reflection and sets its format only when one is given; returns
     * null on failure, which invokeMethod then treats as a missing target.
     */
    private Object newImageWriter(String form)
    {
        try
        {
            Object writer = Class.forName("com.gp.image.ImImageWriter").newInstance();
            if (form != null)
                invokeMethod(writer, "setImageFormat", new Class [] { String.class }, new Object [] { form });

            return writer;
        }
        catch (ClassNotFoundException cnf)
        {
            showStatus("Class not found: " + cnf.getMessage());
        }
        catch (Exception ex)
        {
            showStatus(ex.getMessage());
        }

        return null;
    }

    /**
     * Opens the vendor home page in a named browser window; a malformed URL is ignored.
     */
    public final void about()
    {
        try
        {
            getAppletContext().showDocument(new URL("http://www.vendor.example"), "_WebCharts");
        }
        catch(MalformedURLException ex)
        {
        }
    }

    /**
     * Non-numeric cells give NaN, so callers must test with Double.isNaN rather than ==.
     */
    public final double getDoubleValueAt(int row, int col)
    {
        return (getValueAt(row,col) instanceof Number) ? ((Number) getValueAt(row,col)).doubleValue() : Double.NaN;
    }

    public final String getStringValueAt(int row, int col)
    {
        return getValueAt(row,col).toString();
    }

    public final void setDoubleValueAt(int row, int col, double val)
    {
        setValueAt(row, col, new Double(val));
    }

    /**
     * Null or empty text stores an empty string; text that parses stores a Double, e.g. "3.5"
     * becomes 3.5, while "abc" is stored as the string itself.
     */
    public final void setStringValueAt(int row, int col, String str)
    {
        if (str == null || str.length() == 0)
            setValueAt(row, col, new String());
        else
        {
            try
            {
                setValueAt(row, col, new Double(str));
            } catch (NumberFormatException nfe)
            {
                setValueAt(row, col, str);
            }
        }
    }

    /**
     * Supplied by the subclass; the mouse handlers call it with the event coordinates.
     */
    public abstract void showPopupMenu(int x, int y);

    /**
     * Nulls insets, hiding the banner, when the document host contains any listed entry. It skips
     * this for server objects and when there is no document base, and it leaves insets as they are
     * if reading the host throws.
     */
    private final void chkHost()
    {
        if (bIsServerObject)
            return;

        String host;
        try
        {
            URL u = getDocumentBase();
            if (u == null)
                return;

            host = u.getHost();
        }
         catch (Exception ex)
         {
             return;
         }

        // Substring match, so a host that merely contains an entry also matches.
        for (int i = 0; i < ahs.length; i++)
            if (host.indexOf(ahs[i]) != -1)
                insets = null;
    }

    /**
     * An error message takes priority: the whole area is cleared white and the text is drawn in
     * black below the top inset. Otherwise the banner strip is drawn only when both insets and
     * diagram exist.
     */
    private void paintEvaluationNotice(Graphics graph)
    {
       if (emsg != null && emsg.length() >0){
            graph.setColor(Color.white);
            graph.fillRect(0, 0, getBounds().width, getBounds().height);
            graph.setColor(Color.black);
            ExStringMeasure.DrawString(graph,emsg,0,(insets==null?0:insets.top)+graph.getFontMetrics().getHeight(),getBounds().width);
            return;
       }


      if (insets != null &&  diagram != null){
        int x=0, y=0;
        // A zero top inset puts the strip at the bottom; e.g. height 300 with insets (0,0,18,0)
        // gives y = 282. Otherwise it starts at y = 0.
        y=insets.top==0?getBounds().height-insets.bottom:0;
        FontMetrics fm = graph.getFontMetrics();

        graph.setColor(diagram.getStyles().backColor);
        // Strip height is top plus bottom, 18 with the default insets.
        graph.fillRect(x, y, getBounds().width, insets.top+insets.bottom);

        graph.setColor(diagram.getStyles().foreground);
        graph.drawRect(x, y, getBounds().width-1, insets.top+insets.bottom-1);
        // Centred horizontally; the baseline is y + ascent + (strip height - font height)/2, which
        // centres the text vertically.
        graph.drawString(warning, x + (getBounds().width-ExStringMeasure.stringWidth(fm,warning))/2, y + fm.getAscent() + (insets.top+insets.bottom-fm.getHeight())/2);
      }
    }


    /**
     * Converts each Vector element through getDoubleFrom; any other argument type throws a
     * RuntimeException naming its class.
     */
    private final Object [] toArray(Object vec)
    {
        Object [] values = null;
        if (vec instanceof Vector)
        {
            Vector vector = (Vector) vec;
            values = new Object [vector.size()];

            for (int k = 0; k < vector.size(); k++)
                values[k] = getDoubleFrom(vector.elementAt(k));
        }
        else
        {
            throw new RuntimeException("" + vec.getClass().getName());
        }

        return values;
    }

    public final void _colDelete()
    {
        if (getColSelection() != -1)
            deleteCol(getColSelection());
    }

    /**
     * Builds count zero Doubles as data for a new row or column.
     */
    private static Vector getVector(int count)
    {
        Vector v = new Vector(count);

        for (int i = 0; i < count; i++)
            v.addElement(new Double(0.0));

        return v;
    }

    /**
     * Sizes the scrollbar from the styles, counting rows when transposed and columns otherwise. A
     * non-negative origin is clamped to [0, count-visible]; a negative one counts from the end.
     * E.g. count 10, extent 4, origin -3: min(-3,-4) = -4, max(-10,-4) = -4, plus 10 gives 6, so
     * items 6..9 show. A zero extent or no data resets the range to zero.
     */
    private void updateScroll()
    {
        if (scrollbar == null)
            return;

        final int count = getStyles().isTransposed ? diagram.getContents().rowCount() : diagram.getContents().colCount();

        if (getStyles().scrollExtent > 0 && count > 0)
        {
            final int visible = Math.min(getStyles().scrollExtent, count);

            int value = 0;

            scrollbar.setBlockIncrement(visible);

            if (getStyles().scrollOrigin >= 0)
            {
                value = Math.max(0, Math.min(getStyles().scrollOrigin, count-visible));
            }
            else
            {
                value = Math.max(-count, Math.min(getStyles().scrollOrigin, -visible)) + count;
            }

            scrollbar.setValues(value, visible, 0, count);
        }
        else
        {
            scrollbar.setValues(0,0,0,0);
        }
    }

    public final byte [] getImageBytes(String type)
    {
        // A null writer or a failed call yields an empty array, so callers never get null.
        byte [] retval = (byte []) invokeMethod(newImageWriter(type), "getBytes", new Class [] { Image.class }, new Object[] { getChartImage() });
        return retval == null ? new byte[0] : retval;
    }

    /**
     * Renders the chart into an offscreen image of the applet's size; returns null without a
     * diagram. When createImage returns null, the diagram is moved into a temporary Frame with a
     * peer to obtain an image, then put back here.
     */
    public final Image getChartImage()
    {
        if (diagram == null)
            return null;

        final int width  = getBounds().width;
        final int height = getBounds().height;
        Image image = createImage(width, height);

        if (image != null)
        {
            Graphics g = image.getGraphics();

            ((Component) diagram).printAll(g);
            // paint draws the error text or banner over the diagram's output.
            paint(g);

            g.dispose();
        }
        else
        {
            Insets insets = getInsets();

            Frame frame = new Frame();
            frame.setLayout(null);
            // A component has one parent, so it is removed here before frame.add.
            remove((Component) diagram);
            frame.add((Component) diagram);
            frame.setSize(width, height);
            // Creates the frame's peer so frame.createImage can return an image.
            frame.addNotify();
            image = frame.createImage(width, height);

            ((Component) diagram).setLocation(0,0);
            ((Component) diagram).setSize(width - (insets == null ? 0 : insets.left + insets.right), height - (insets == null ? 0 : insets.top + insets.bottom));

            if (image != null)
            {
                Graphics g = image.getGraphics();

                paint(g);

                // Shifts the origin so the diagram is drawn inside the insets, clear of the banner
                // strip.
                if (insets != null)
                    g.translate(insets.left, insets.top);

                ((Component) diagram).print(g);
                g.dispose();
            }

            frame.remove((Component) diagram);
            // Re-added as the last child; its bounds are set again by the next layoutContainer
            // call.
            add((Component) diagram);

            frame.dispose();
        }

        return image;
    }

    /**
     * Transposition swaps which axis counts as rows: rows=true on an untransposed chart gives
     * selectedRowLabels, while a transposed one gives selectedColLabels.
     */
    private Vector getSelectedLabels(boolean rows)
    {
        if (diagram == null)
            return new Vector();

        return getStyles().isTransposed == rows ?
            diagram.selectedColLabels() : diagram.selectedRowLabels();
    }

    /**
     * chkHost must run first to decide the insets; setLayout(this) routes placement to
     * layoutContainer; initScroll creates the controls it positions.
     */
    public void init() {
        chkHost();
        setLayout(this);
        initScroll();
    }



    public final void addLayoutComponent(String name, Component comp) {}

    /**
     * Copies the row into a new Vector.
     */
    public final synchronized Vector getRowAt(int row)
    {
        return toVector(diagram.getContents().rowAt(row));
    }

    /**
     * data must be a Vector; its elements are converted by getDoubleFrom before storing.
     */
    public final synchronized void setRowAt(int row, Object data)
    {
        diagram.getContents().rowAt(row, toArray(data));
        diagram.updateOnRowChanged(row);
    }

    /**
     * -1 without a diagram, the same value the _row helpers treat as no selection.
     */
    public final int getRowSelection()
    {
        if (diagram == null)
            return -1;

        return diagram.getContentsRowSelection();
    }

    public final void setColSelection(int col)
    {
        if (diagram != null)
            diagram.setContentsColSelection(col);
    }

    public final void setRowSelection(int row)
    {
        if (diagram != null)
            diagram.setContentsRowSelection(row);
    }

    public final int getColSelection()
    {
        if (diagram == null)
            return -1;

        return diagram.getContentsColSelection();
    }

    /**
     * Without a diagram, each call returns a fresh default style, so changes made through it, such
     * as scroll extent, are lost.
     */
    public final ExChartStyle getStyles()
    {
        if (diagram == null)
            return new ExChartStyle();

        return diagram.getStyles();
    }

    /**
     * Zero sizes leave the applet's size to the surrounding page.
     */
    public final Dimension minimumLayoutSize(Container parent)
    {
        return new Dimension(0,0);
    }

    public final void setStyles(ExChartStyle styles)
    {
        diagram.setStyles(styles);
    }

    /**
     * Builds an HTML table of the contents, with header and label cells only when labels exist.
     * When cmd is non-empty, each value is wrapped in a link made by ChartApplet.doFormatRequest
     * from cmd and the cell's COL, ROW, VALUE and index entries. Labels are URL-encoded unless cmd
     * starts with javascript: or java:.
     */
    public String getHtmlDescription(String cmd)
    {
        if (diagram == null)
             return "";

        boolean bIsLink = cmd != null &&(!cmd.startsWith("javascript:")) & (!cmd.startsWith("java:"));

        // Reused for every cell; each key is overwritten before each request is formatted.
        Hashtable table = new Hashtable();
        StringBuffer sb = new StringBuffer();

        sb.append("<TABLE>");

        ExContents cnts = diagram.getContents();

        if (cnts.hasColLabels())
        {
            sb.append("<TR>");

            if (cnts.hasRowLabels())
                sb.append("<TH>&nbsp;</TH>");

            for (int col = 0; col < cnts.colCount(); col++)
                sb.append("<TH>").append(htmlText(cnts.getColLabelAt(col))).append("</TH>");

            sb.append("</TR>");
        }

        for (int row = 0; row < cnts.rowCount(); row++)
        {
            sb.append("<TR>");

            if (cnts.hasRowLabels())
                sb.append("<TD>").append(htmlText(cnts.getRowLabelAt(row))).append("</TD>");

            for (int col = 0; col < cnts.colCount(); col++)
            {
                sb.append("<TD align=right>");

                if (cmd != null && cmd.length() > 0)
                {
                    String rlabel = getRowLabel(row);
                    if (bIsLink)
                        rlabel = URLEncoder.encode(rlabel);

                    String clabel = getColLabel(col);

                    if (bIsLink)
                        clabel = URLEncoder.encode(clabel);

                    Object value = cnts.valueAt(row, col);

                    table.put("COL", clabel);
                    table.put("COLLABEL", clabel);
                    table.put("COLINDEX", new Integer(col));

                    table.put("ROW", rlabel);
                    table.put("ROWLABEL", rlabel);
                    table.put("ROWINDEX", new Integer(row));

                    table.put("VALUE", value);

                    sb.append("<a href=\"");
                    sb.append(ChartApplet.doFormatRequest(cmd, table, null));
                    sb.append("\">");
                }

                // The displayed value is escaped whether or not it is linked.
                sb.append(htmlText(cnts.valueAt(row, col)));

                if (cmd != null && cmd.length() > 0)
                    sb.append("</a>");

                sb.append("</TD>");
            }

            sb.append("</TR>");
        }

        sb.append("</TABLE>");

        return sb.toString();
    }

    /**
     * Null becomes "null" through String.valueOf. Five characters are escaped, so a<b becomes
     * a&lt;b.
     */
    private static String htmlText(Object o)
    {
        String s = String.valueOf(o);
        StringBuffer b = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&':  b.append("&amp;");  break;
                case '<':  b.append("&lt;");   break;
                case '>':  b.append("&gt;");   break;
                case '"':  b.append("&quot;"); break;
                case '\'': b.append("&#39;");  break;
                default:   b.append(c);
            }
        }
        return b.toString();
    }

    /**
     * Updates the scrollbar range first, then redraws the diagram with the new scroll styles.
     */
    public final synchronized void Refresh()
    {
        updateScroll();
        if (diagram != null)
            diagram.refresh();
    }

    /**
     * Grows by scrollDelta with no upper bound here; updateScroll caps the visible count at the
     * item count.
     */
    private final void increaseScrollExtent()
    {
        getStyles().scrollExtent += getStyles().scrollDelta;
        Refresh();
    }

    public final String getColLabel(int col)
    {
        return diagram.getContents().getColLabelAt(col);
    }

    public final String getRowLabel(int row)
    {
        return diagram.getContents().getRowLabelAt(row);
    }

    public final synchronized void setColLabel(int col, String label)
    {
        diagram.getContents().setColLabelAt(col, label);
        diagram.updateOnColLabelChanged(col);
    }

    public final synchronized void setRowLabel(int row, String label)
    {
        diagram.getContents().setRowLabelAt(row, label);
        diagram.updateOnRowLabelChanged(row);
    }

    /**
     * Calls paint directly, skipping the background clear that the default update performs.
     */
    public final void update(Graphics g)
    {
        paint(g);
    }

    public final void mouseEntered(MouseEvent e)
    {
    }

    /**
     * Only the two scroll buttons are registered with this listener, so other sources are ignored.
     */
    public final void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == btn_inc)
        {
            increaseScrollExtent();
        }
        else if (e.getSource() == btn_dec)
        {
              decreaseScrollExtent();
        }
    }

    public final void _rowDelete()
    {
        if (getRowSelection() != -1)
            deleteRow(getRowSelection());
    }

    public final Vector newVector()
    {
        return new Vector();
    }

    /**
     * Creates the controls and registers this applet as their listener; layoutContainer places
     * them. Calling it again adds another set.
     */
    public final void initScroll()
    {
        scrollbar = new Scrollbar(Scrollbar.HORIZONTAL);
        btn_inc = new Button("+");
        btn_dec = new Button("-");

        add(scrollbar);
        add(btn_inc);
        add(btn_dec);

        scrollbar.addAdjustmentListener(this);
        btn_inc.addActionListener(this);
        btn_dec.addActionListener(this);
    }

    public final String getErrorMessage()
    {
        return emsg;
    }

    /**
     * Places the diagram and controls inside the parent's insets. Controls appear only when the
     * diagram needs a content scrollbar and scrollLayout is non-zero. Layout 2 puts them in a
     * right-hand vertical strip; any other non-zero value puts them in a bottom strip.
     */
    public final void layoutContainer(Container parent)
    {
        final Insets insets = parent.getInsets();

        final int top    = insets.top;
        final int bottom = parent.getBounds().height - insets.bottom;
        final int left   = insets.left;
        final int right  = parent.getBounds().width - insets.right;

        boolean ok = (diagram != null && diagram.needsContentScrollbar() &&
            getStyles().scrollLayout != 0);

        scrollbar.setEnabled(ok);
        scrollbar.setVisible(ok);

        btn_inc.setEnabled(ok);
        btn_inc.setVisible(ok);

        btn_dec.setEnabled(ok);
        btn_dec.setVisible(ok);

        try
        {
            if (ok)
            {
                if (getStyles().scrollLayout == 2)
                {
                    ((Component) diagram).setBounds(left, top, right - left - ScrollApplet.iHeight, bottom - top);
                    // E.g. right = 400, top = 0: the minus button sits at (382,0), plus at
                    // (382,18), and the scrollbar starts at y = 36 with height bottom - top - 36.
                    btn_dec.setBounds(right-ScrollApplet.iHeight, top,                         ScrollApplet.iHeight, ScrollApplet.iHeight);
                    btn_inc.setBounds(right-ScrollApplet.iHeight, top + ScrollApplet.iHeight,  ScrollApplet.iHeight, ScrollApplet.iHeight);
                    scrollbar.setOrientation(Scrollbar.VERTICAL);
                    scrollbar.setBounds(right - ScrollApplet.iHeight, top + ScrollApplet.iHeight + ScrollApplet.iHeight, ScrollApplet.iHeight, bottom - top - 2*ScrollApplet.iHeight);
                }
                else
                {
                    ((Component) diagram).setBounds(left, top, right - left, bottom - top - ScrollApplet.iHeight);
                    btn_dec.setBounds(left,                     bottom - ScrollApplet.iHeight, ScrollApplet.iHeight, ScrollApplet.iHeight);
                    btn_inc.setBounds(left + ScrollApplet.iHeight, bottom - ScrollApplet.iHeight, ScrollApplet.iHeight, ScrollApplet.iHeight);
                    scrollbar.setOrientation(Scrollbar.HORIZONTAL);
                    scrollbar.setBounds(left + ScrollApplet.iHeight+ScrollApplet.iHeight, bottom - ScrollApplet.iHeight, right - left - ScrollApplet.iHeight - ScrollApplet.iHeight, ScrollApplet.iHeight);
                }
                // The range is recomputed on each layout while the controls are visible.
                updateScroll();
            }
            else if (diagram != null)
            {
                ((Component) diagram).setBounds(left, top, right - left, bottom - top);
            }
        }
        catch (NullPointerException ex)
        {
        }
    }

    /**
     * The first message wins; later ones are ignored until the owning source clears it with
     * clrErrorMessage.
     */
    public final void setErrorMessage(String errmsg, int source)
    {
        if (emsg.length() == 0)
        {
            emsg = errmsg;
            esrc = source;

             if (diagram != null)
                ((Component) diagram).setVisible(false);
        }
    }

    public final void setErrorMessage(Throwable th, int source)
    {
        setErrorMessage(GetErrorMessage(th), source);
    }

    /**
     * Returns null instead of throwing, e.g. when no applet stub is attached.
     */
    public final String getParameter(String paramName)
    {
        try
        {
            return super.getParameter(paramName);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * The cast requires this applet to be a ChartApplet and throws ClassCastException otherwise.
     */
    public final String getImageMap(String type, String name)
    {
        final ExHTMLImageMap map = new ExHTMLImageMap(type, name, (ChartApplet)this);
        diagram.buildImageMap(map);
        return map.toString();
    }

    public final synchronized Vector getColAt(int col)
    {
        return toVector(diagram.getContents().colAt(col));
    }

    public final synchronized void setColAt(int col, Object data)
    {
        diagram.getContents().colAt(col, toArray(data));
        diagram.updateOnColChanged(col);
    }

    /**
     * Numbers pass through; empty text becomes NaN; parseable text becomes a Double, e.g. "7"
     * gives 7.0; other text such as "n/a" is returned unchanged.
     */
    private static Object getDoubleFrom(Object val)
    {
        if (val instanceof Number)
            return val;
        else if (val.toString().length() == 0)
            return new Double(Double.NaN);
        else
        try
        {
            return new Double(val.toString());
        }
        catch (Exception ex)
        {
            return val;
        }
    }

    public final Vector getColSelectionLabels()
    {
        return getSelectedLabels(false);
    }

    public final Vector getRowSelectionLabels()
    {
        return getSelectedLabels(true);
    }

    public final String getRowTitle()
    {
        return diagram.getContents().getRowTitle();
    }

    public final String getColTitle()
    {
        return diagram.getContents().getColTitle();
    }

    public final String getDataTitle()
    {
        return diagram.getContents().getValTitle();
    }

    public final void setRowTitle(String title)
    {
        diagram.getContents().setRowTitle(title);
    }

    public final void setColTitle(String title)
    {
        diagram.getContents().setColTitle(title);
    }

    /**
     * Tries to assert file-I/O permission through the reflective policy classes and ignores any
     * failure. It then asks the writer to save the chart image under the applet's name parameter.
     */
    public final void saveAs()
    {
        try
        {
            getAssertPermissionMethod().invoke(getPolicyEngineClass(), new Object [] { getPermissionID("FILEIO") });
        }
         catch (Throwable th  )
         {
         }


        invokeMethod(newImageWriter(null), "saveAs", new Class [] { Image.class, String.class }, new Object [] { getChartImage(), getParameter("name") });
    }

    public final void setDataTitle(String title)
    {
        diagram.getContents().setValTitle(title);
    }

    public final synchronized int getRowCount()
    {
        return diagram.getContents().rowCount();
    }

    public final void mouseClicked(MouseEvent e)
    {
        if (e.isPopupTrigger())
            showPopupMenu(e.getX(), e.getY());
    }

    public final void mousePressed(MouseEvent e)
    {
        if (e.isPopupTrigger())
            showPopupMenu(e.getX(), e.getY());
    }

    /**
     * Maps the scrollbar value back to the origin, keeping the sign convention of updateScroll.
     * E.g. count 10 with a negative origin and value 6 stores -4, which updateScroll turns back
     * into 6.
     */
    public final void adjustmentValueChanged(AdjustmentEvent e)
    {
        final int count = getStyles().isTransposed ? diagram.getContents().rowCount() : diagram.getContents().colCount();

        if (getStyles().scrollOrigin >= 0)
            getStyles().scrollOrigin = scrollbar.getValue();
        else
            getStyles().scrollOrigin = scrollbar.getValue() - count;

        diagram.refresh();
    }

    public final synchronized int getColCount()
    {
        return diagram.getContents().colCount();
    }

    /**
     * Draws only the notice or error; the diagram paints itself as a child component.
     */
    public final void paint(Graphics graph)
    {
          paintEvaluationNotice(graph);
    }

    /**
     * Floors the extent at 1, e.g. extent 3 with delta 5 becomes 1.
     */
    private final void decreaseScrollExtent()
    {
        getStyles().scrollExtent = Math.max(1, getStyles().scrollExtent - getStyles().scrollDelta);
        Refresh();
    }

    /**
     * Appends a zero-filled column after the selected column, labelled with the count before
     * insertion.
     */
    public final void _colAppend()
    {
        if (getColSelection() != -1)
            insertCol(getColSelection() + 1, "col " + getColCount(), getVector(getRowCount()));
    }

    public final Object getValueAt(int row, int col)
    {
        return diagram.getContents().valueAt(row, col);
    }

    /**
     * Stores the value, then notifies the diagram of that cell.
     */
    public final void setValueAt(int row, int col, Object val)
    {
        diagram.getContents().valueAtPut(row, col, val);
        diagram.updateOnCellChanged(row, col);
    }

    public final Dimension preferredLayoutSize(Container parent)
    {
        return new Dimension(0,0);
    }

    private final Vector toVector(Object [] values)
    {
        Vector vector = new Vector();
        for (int k = 0; k < values.length; k++)
            vector.addElement(values[k]);

        return vector;
    }

    /**
     * Inserts a zero-filled column before the selected column; does nothing without a selection.
     */
    public final void _colInsert()
    {
        if (getColSelection() != -1)
            insertCol(getColSelection(), "col " + getColCount(), getVector(getRowCount()));
    }

}// end of ScrollApplet
