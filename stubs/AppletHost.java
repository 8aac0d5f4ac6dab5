/*
 * Stand-in applet host: the JDK no longer ships an applet viewer and no registry serves one. It does
 * only the host's part for AlmeNia.AlmeNiaApplet: an AppletStub whose document and code base is the
 * directory or URL given first, and whose "Points" parameter is the name given second.
 *
 * Usage: java AppletHost <directory or URL> [points file name]
 */

import AlmeNia.AlmeNiaApplet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletHost implements AppletStub {

  private final URL base;
  private final String points;

  AppletHost(URL base, String points) {
    this.base = base;
    this.points = points;
  }

  public boolean isActive() {
    return true;
  }

  public URL getDocumentBase() {
    return base;
  }

  public URL getCodeBase() {
    return base;
  }

  public String getParameter(String name) {
    return "Points".equals(name) ? points : null;
  }

  public AppletContext getAppletContext() {
    return null;
  }

  public void appletResize(int width, int height) {
  }

  public static void main(String[] args) throws MalformedURLException {
    URL base;
    try {
      base = new URL(args[0]);
    } catch (MalformedURLException e) {
      // A directory: its URL ends in a slash, so names resolve inside it.
      base = new File(args[0]).getAbsoluteFile().toURI().toURL();
    }
    final AppletHost host = new AppletHost(base, args.length > 1 ? args[1] : null);
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        AlmeNiaApplet applet = new AlmeNiaApplet();
        applet.setStub(host);
        JFrame frame = new JFrame("AlmeNiaApplet");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        frame.setSize(780, 480);
        applet.init();
        frame.setVisible(true);
        applet.start();
      }
    });
  }
}
