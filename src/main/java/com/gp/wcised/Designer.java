/*
 * Runs the designer as a desktop window: main places a Designer in a centred frame, and the
 * constructor applies font flags before init.
 */
package com.gp.wcised;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.IOException;

public class Designer extends DesignXml
{
	String getResourceContents(String name)
	{
		// Each byte read becomes one char, with no charset decoding; on IOException the error goes
		// to showStatus, whose own failure is ignored, and an empty string is returned.
		try {
			BufferedInputStream input = new BufferedInputStream(getClass().getResourceAsStream("/"+name));
			StringBuffer buf = new StringBuffer();
			int i;
			while ((i = input.read()) != -1) buf.append((char)i);
			input.close();
			return buf.toString();
		} catch (IOException ioe) {
			try {
				showStatus("getResourceStream: "+ioe.toString());
			} catch (Exception ex) {}
			return new String();
		}
	}
	private Designer(String[] args)
	{
		for (int i = 0; i < args.length; i++) {
			// An argument -fArial or /fArial passes Arial to initFont(String), and a bare -f
			// passes an empty string.
			if (args[i].length() > 1 && (args[i].charAt(0) == '/' || args[i].charAt(0) == '-') && args[i].charAt(1) == 'f') {
				initFont(args[i].substring(2));
			}
		}
		init();
	}
	void initFont()
	{
	}
	public static void main(String[] args)
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		final Frame f = new Frame("Chart Designer");
		f.setLayout(new GridLayout(1, 1));
		f.add(new Designer(args));
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				f.dispose();
			}
			public void windowClosed(WindowEvent e)
			{
				System.exit(0);
			}
		});
		f.setSize(580,440);
		// Centres the 580 by 440 frame: on a 1920 by 1080 screen it lands at 670, 320.
		f.setLocation(screen.width/2 - f.getBounds().width/2, screen.height/2 - f.getBounds().height/2);
		f.show();
	}
}
