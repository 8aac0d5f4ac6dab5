/*
 * Applet that builds one AlmeNiaPanel and adds it to its content pane. The panel is seeded from
 * the text file named by the Points parameter when that parameter is present, and start calls the
 * panel's toggleKeyKludge each time the applet starts.
 */
package AlmeNia;

import java.awt.Container;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;

/**
 * Graphing applet
 */
public class AlmeNiaApplet extends JApplet {
  public void init() {
    Container contentPane = getContentPane();

    // pre load parameters
    String points = this.getParameter("Points");

    // initialise panel
    if (null != points)
      rocPanel = new AlmeNiaPanel(getURLContents(points));
    else
      rocPanel = new AlmeNiaPanel();

    // add to applet
    contentPane.add(rocPanel);
  }

  public void start() {
    // HACK
    // get focus to for key specified operations
    rocPanel.toggleKeyKludge();
  }

  public String[][] getParameterInfo() {
    return parameterInfo;
  }

  private static String[][] parameterInfo =
      {
      {"Points", "String", "File of points to plot"}};

  private AlmeNiaPanel rocPanel;


  // Get contents of some text file
  private String getURLContents(String name) {
    try {
      URL url = new URL(getDocumentBase(), name);
      try (BufferedReader in = new BufferedReader(
          new InputStreamReader(url.openStream()))) {
        // Each line is prefixed with a newline, so lines a and b give "\na\nb". On a bad URL or
        // read failure the error is printed and "" returned, so the panel is then built from an
        // empty string rather than by the no-argument constructor.
        String line, contents = "";

        while (null != (line = in.readLine()))
          contents = contents.concat("\n").concat(line);

        return contents;
      }
    } catch (MalformedURLException e) {
      System.out.println("URLException:" + e);
      return "";
    } catch (IOException e) {
      System.out.println("IOException:" + e);
      return "";
    }
  }
}
