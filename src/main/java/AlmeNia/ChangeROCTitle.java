/*
 * Dialog, modal if asked, holding one text field preset to a default title and an Accept button.
 * Accept and the window's close box both just hide and dispose the dialog; the entered text is
 * read afterwards through returnTextFieldString, since the field is still referenced after
 * dispose.
 */
package AlmeNia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

/**
  * Dialog for entering a new graph title.
  */
public class ChangeROCTitle extends JDialog {

  public ChangeROCTitle(Frame frame, boolean modal) {
    super(frame, modal);
    initComponents();
  }

  private void initComponents() {
    renameTitleJTextField = new JTextField();
    acceptJButton = new JButton();
    getContentPane().setLayout(new GridBagLayout());
    setTitle("Alter Title...");
    setBackground(Color.gray);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        closeDialog(e);
      }
    });

    renameTitleJTextField.setToolTipText("Enter new titlefor graph");
    // This default stays the result if the user accepts or closes without editing.
    renameTitleJTextField.setText("An Untitled ROCGraph");
    GridBagConstraints constraintsrenameTitleJTextField = new GridBagConstraints();
    constraintsrenameTitleJTextField.fill = GridBagConstraints.HORIZONTAL;
    // Insets leave 5 pixels left and right; the field stretches only horizontally, while equal
    // vertical weights split spare height evenly between its row and the button's.
    constraintsrenameTitleJTextField.insets = new Insets(0, 5, 0, 5);
    constraintsrenameTitleJTextField.weightx = 1.0;
    constraintsrenameTitleJTextField.weighty = 1.0;
    getContentPane().add(renameTitleJTextField, constraintsrenameTitleJTextField);

    acceptJButton.setText("Accept");
    acceptJButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        acceptJButtonActionPerformed(e);
      }
    });
    GridBagConstraints constraintsacceptJButton = new GridBagConstraints();
    constraintsacceptJButton.gridx = 0; constraintsacceptJButton.gridy = 1;
    constraintsacceptJButton.weightx = 1.0;
    constraintsacceptJButton.weighty = 1.0;
    getContentPane().add(acceptJButton, constraintsacceptJButton);

    pack();
    Toolkit kit = Toolkit.getDefaultToolkit();
    Dimension screenSize = kit.getScreenSize();
    // The fixed 300 by 200 size overrides pack and is centred by subtracting it from the screen
    // size and halving.
    setSize(new Dimension(300, 200));
    setLocation((screenSize.width - 300)/2, (screenSize.height - 200)/2);
  }

  // Close dialog when the button is clicked or pressed from the keyboard
  final void acceptJButtonActionPerformed(ActionEvent event) {
    // Accept only closes; neither close path stores the text, so both leave it for
    // returnTextFieldString to read.
    setVisible(false);
    dispose();
  }

  // Close the dialog
  final void closeDialog(WindowEvent e) {
    setVisible(false);
    dispose();
  }

  public static void main(String[] args) {
    new ChangeROCTitle(new javax.swing.JFrame(), true).show();
  }
  
  public String returnTextFieldString(){
    return renameTitleJTextField.getText();
  }
  
  private JTextField renameTitleJTextField;
  private JButton acceptJButton;
}
