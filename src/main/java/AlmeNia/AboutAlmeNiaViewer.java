/*
 * Shows a small fixed-size About dialog with two centred text lines and one button in a
 * single-column grid. The constructor builds every component through initComponents, and both the
 * button and the window's close box lead to methods that hide and dispose the dialog.
 */
package AlmeNia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
  * A simple About box dialog.
  */
public class AboutAlmeNiaViewer extends JDialog {

  public AboutAlmeNiaViewer(Frame frame, boolean modal) {
    super(frame, modal);
    initComponents();
  }

  private void initComponents() {
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    jButton1 = new JButton();
    getContentPane().setLayout(new GridBagLayout());
    setTitle("About...");
    setResizable(false);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
	closeDialog(e);
      }
    });

    jLabel1.setText("AlmeNiaViewer is still under development...");
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    GridBagConstraints constraintsjLabel1 = new GridBagConstraints();
    constraintsjLabel1.fill = GridBagConstraints.BOTH;
    constraintsjLabel1.anchor = GridBagConstraints.SOUTH;
    constraintsjLabel1.weightx = 1.0;
    // Vertical weights 1.5, 0.5 and 1.0 share any spare height in the ratio 3:1:2, so the top
    // label's row gets half of it, the version row a sixth and the button row a third.
    constraintsjLabel1.weighty = 1.5;
    getContentPane().add(jLabel1, constraintsjLabel1);

    jLabel2.setText("Version 0.0");
    jLabel2.setForeground(Color.gray);
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    GridBagConstraints constraintsjLabel2 = new GridBagConstraints();
    constraintsjLabel2.gridx = 0; constraintsjLabel2.gridy = 1;
    constraintsjLabel2.fill = GridBagConstraints.BOTH;
    constraintsjLabel2.anchor = GridBagConstraints.NORTH;
    constraintsjLabel2.weightx = 1.0;
    constraintsjLabel2.weighty = 0.5;
    getContentPane().add(jLabel2, constraintsjLabel2);

    jButton1.setText("Sorry...");
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
	jButton1ActionPerformed(e);
      }
    });
    GridBagConstraints constraintsjButton1 = new GridBagConstraints();
    constraintsjButton1.gridx = 0; constraintsjButton1.gridy = 2;
    constraintsjButton1.weightx = 1.0;
    constraintsjButton1.weighty = 1.0;
    getContentPane().add(jButton1, constraintsjButton1);

    // pack lays the components out, but setSize then fixes the window at 300 by 200; the location
    // centres that size, so a 1920 by 1080 screen gives (810, 440).
    pack();
    Toolkit kit = Toolkit.getDefaultToolkit();
    Dimension screenSize = kit.getScreenSize();
    setSize(new Dimension(300, 200));
    setLocation((screenSize.width - 300)/2, (screenSize.height - 200)/2);
  }

  // Close Dialog when button is pushed
  final void jButton1ActionPerformed(ActionEvent event) {
    // Hiding comes before dispose, which then frees the dialog's native resources; closeDialog
    // does the same for the close box.
    setVisible(false);
    dispose();
  }

  // Close the dialog
  final void closeDialog(WindowEvent e) {
    setVisible(false);
    dispose();
  }

  public static void main(String[] args) {
    // A hidden JFrame serves as owner, and because the dialog is modal, show blocks here until one
    // of the close paths runs.
    new AboutAlmeNiaViewer(new javax.swing.JFrame(), true).show();
  }

  private JLabel jLabel1;
  private JLabel jLabel2;
  private JButton jButton1;
}
