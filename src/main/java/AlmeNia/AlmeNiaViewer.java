/*
 * A Swing frame that holds one AlmeNiaPanel and drives its graph bean from the menus. It reads
 * point files line by line into the bean, turns probability files into ROC space, and writes the
 * bean's points back out as text, as a JPEG image or as EPS. Every action reaches the graph
 * through almeNiaPanel.getGraphBean(), so the panel built in initComponents is the one piece of
 * shared state. The remembered files currentRocFile, jpegSaveFile and epsSaveFile let a plain Save
 * reuse the last target, while the Save As items force a new choice first.
 */
package AlmeNia;

import PelsaRix.GraphPrinter;
import PelsaRix.GraphingJPanelBean;
import PelsaRix.ProbGraph;

import JpegEncode.JpegEncoder;

import AlmeNia.ROCFiles.EpsFilter;
import AlmeNia.ROCFiles.JpegFilter;
import AlmeNia.ROCFiles.RocFilter;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

/**
 *This class is the main viewer for a big AlmeNia Graph
 *
 *
 */
public class AlmeNiaViewer extends JFrame {
    
  /**
   * The ROC text file last chosen by Open, Save or Save As. While it is non-null, Save writes here
   * without asking. Open sets it before reading, so it is set even when the read then fails.
   */
  File currentRocFile;
  /**
   * Holds the last image taken from the bean for JPEG export, fetched again on every JPEG save.
   */
  private Image rocImage=null;
  private JpegEncoder jpg;
  /**
   * JPEG quality handed to JpegEncoder on each JPEG save.
   */
  private int Quality=80;
  /**
   * Target of Save JPEG. While it is null the next save shows a chooser, and it stays null if that
   * chooser is cancelled.
   */
  private File jpegSaveFile=null;
  /**
   * Target of Save EPS, with the same null rule as the JPEG target.
   */
  private File epsSaveFile=null;

  private JMenuBar menuBar;
  private JMenu fileMenu;
  private JMenuItem openMenuItem;
  private JMenuItem loadProbMenuItem;
  private JMenuItem saveMenuItem;
  private JMenuItem saveAsMenuItem;
  private JSeparator beginImageSaveJSeparator;
  private JMenuItem saveJPEGMenuItem;
  private JMenuItem saveJPEGAsMenuItem;
  private JMenuItem saveEPSMenuItem;
  private JMenuItem saveEPSAsMenuItem;
  private JSeparator beginExitJSeparator;
  private JMenuItem exitMenuItem;
  private JMenu editMenu;
  private JMenuItem cutMenuItem;
  private JMenuItem copyMenuItem;
  private JMenuItem deleteMenuItem;
  private JMenu optionMenu;
  private JMenuItem changeTitleJMenuItem;
  private JMenu helpMenu;
  private JMenuItem aboutMenuItem;
  
  private AlmeNiaPanel almeNiaPanel;

  /**
   * Creates new form AlmeNiaViewer
   */
  public AlmeNiaViewer() {
    initComponents();
  }

  /**
   * Adds one point by building the same comma-separated text a point file line holds, so it goes
   * through the bean's normal parser. For example, addPoint(10.0f, 80.0f, "A") sends
   * "10.0,80.0,A". A malformed result is only printed as a stack trace and never thrown to the
   * caller.
   */
  public void addPoint(float fp, float tp, String n) {
    GraphingJPanelBean aGraph=almeNiaPanel.getGraphBean();
    try {
      aGraph.updateFromInputString(fp + "," + tp + "," + n);
    } catch (MalformedROCPointInputException e) {
      e.printStackTrace();
    }
  }

  
  /**
   * Each menu listener only forwards to the matching private handler below, so behaviour changes
   * belong in those handlers rather than here.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    menuBar=new JMenuBar();
    fileMenu=new JMenu();
    openMenuItem=new JMenuItem();
    loadProbMenuItem = new JMenuItem();
    saveMenuItem=new JMenuItem();
    saveAsMenuItem=new JMenuItem();
    beginImageSaveJSeparator=new JSeparator();
    saveJPEGMenuItem=new JMenuItem();
    saveJPEGAsMenuItem=new JMenuItem();
    saveEPSMenuItem=new JMenuItem();
    saveEPSAsMenuItem=new JMenuItem();
    beginExitJSeparator=new JSeparator();
    exitMenuItem=new JMenuItem();
    editMenu=new JMenu();
    cutMenuItem=new JMenuItem();
    copyMenuItem=new JMenuItem();
    deleteMenuItem=new JMenuItem();
    optionMenu=new JMenu();
    changeTitleJMenuItem=new JMenuItem();
    helpMenu=new JMenu();
    aboutMenuItem=new JMenuItem();
    
    fileMenu.setText("File");
    openMenuItem.setText("Open");
    openMenuItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        openMenuItemActionPerformed(evt);
      }
    });
    
    fileMenu.add(openMenuItem);
    saveMenuItem.setText("Save");
    saveMenuItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        saveMenuItemActionPerformed(evt);
      }
    });
    fileMenu.add(loadProbMenuItem);
    loadProbMenuItem.setText("Load prob data");
    loadProbMenuItem.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent evt){
          loadProbMenuItemActionPerformed(evt);
        }
      });
    fileMenu.add(saveMenuItem);
    saveAsMenuItem.setText("Save As ...");
    saveAsMenuItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        saveAsMenuItemActionPerformed(evt);
      }
    });
    
    fileMenu.add(saveAsMenuItem);
    fileMenu.add(beginImageSaveJSeparator);
    saveJPEGMenuItem.setText("Save JPEG");
    saveJPEGMenuItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        saveJPEGMenuItemActionPerformed(evt);
      }
    });
    
    fileMenu.add(saveJPEGMenuItem);
    saveJPEGAsMenuItem.setText("Save JPEG As...");
    saveJPEGAsMenuItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        saveJPEGAsMenuItemActionPerformed(evt);
      }
    });
   
    fileMenu.add(saveJPEGAsMenuItem);
    fileMenu.add(beginExitJSeparator);
    saveEPSMenuItem.setText("Save EPS");
    saveEPSMenuItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        saveEPSMenuItemActionPerformed(evt);
      }
    });
    fileMenu.add(saveEPSMenuItem);
    saveEPSAsMenuItem.setText("Save EPS As...");
    saveEPSAsMenuItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        saveEPSAsMenuItemActionPerformed(evt);
      }
    });
    
    fileMenu.add(saveEPSAsMenuItem);
    fileMenu.add(beginExitJSeparator);
    exitMenuItem.setText("Exit");
    exitMenuItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        exitMenuItemActionPerformed(evt);
      }
    });
    
    fileMenu.add(exitMenuItem);
    menuBar.add(fileMenu);
    editMenu.setText("Edit");
    cutMenuItem.setText("Cut");
    editMenu.add(cutMenuItem);
    copyMenuItem.setText("Copy");
    editMenu.add(copyMenuItem);
    deleteMenuItem.setText("Delete");
    deleteMenuItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        deleteMenuItemActionPerformed(evt);
      }
    });
  
    editMenu.add(deleteMenuItem);
    menuBar.add(editMenu);
    optionMenu.setText("Menu");
    changeTitleJMenuItem.setText("Change Title");
    changeTitleJMenuItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        changeTitleJMenuItemActionPerformed(evt);
      }
    });
    
    optionMenu.add(changeTitleJMenuItem);
    menuBar.add(optionMenu);
    helpMenu.setText("Help");
    aboutMenuItem.setText("About");
    aboutMenuItem.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent evt){
        aboutMenuItemActionPerformed(evt);
      }
    });
    
    helpMenu.add(aboutMenuItem);
    menuBar.add(helpMenu);
    // Every handler and addPoint reach the graph through this field, so it has to be set before
    // any menu action can fire.
    almeNiaPanel= new AlmeNiaPanel();
    getContentPane().add(almeNiaPanel);
    setJMenuBar(menuBar);
    pack();
    // The frame is packed and then resized to 780 by 480, and centred by halving the spare space
    // on each axis. On a 1920 by 1080 screen it is placed at 570, 300.
    Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
    setSize(new Dimension(780, 480));
    setLocation((screenSize.width-780)/2,(screenSize.height-480)/2);
    setTitle("RocOn!");
    // Closing the window ends the whole JVM, the same as the Exit item.
    addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent evt){
        exitForm(evt);
      }
    });
  }//GEN-END:initComponents

  /**
   * Builds the dialog with true as its second argument, and only reads its text after show
   * returns. The title is then set on the bean and redrawn so it appears at once.
   */
  private void changeTitleJMenuItemActionPerformed(ActionEvent evt) {
    ChangeROCTitle changeTitle=new ChangeROCTitle(this, true);
    changeTitle.show();
    almeNiaPanel.getGraphBean().setGraphTitle(changeTitle.returnTextFieldString());
    almeNiaPanel.getGraphBean().redraw();
  }

  private void aboutMenuItemActionPerformed(ActionEvent evt) {
    new AboutAlmeNiaViewer(this, true).show();
  }

  /**
   * Delete acts on the whole graph through resetToClean; no selection is involved.
   */
  private void deleteMenuItemActionPerformed(ActionEvent evt) {
    almeNiaPanel.getGraphBean().resetToClean();
  }

  private void clearJButtonMouseClicked(MouseEvent evt){
    almeNiaPanel.getGraphBean().resetToClean();
  }

  /**
   * Clearing the remembered file makes the shared save path below show a chooser.
   */
  private void saveJPEGAsMenuItemActionPerformed(ActionEvent evt){
    jpegSaveFile=null;
    saveJPEGMenuItemActionPerformed(evt);
  }

  /**
   * Asks for a file only when none is remembered; a cancelled chooser leaves it null and returns
   * before anything is opened. The image is fetched inside the try, so try-with-resources closes
   * the stream even if encoding fails. An IOException is only reported on stderr.
   */
  private void saveJPEGMenuItemActionPerformed(ActionEvent evt){
    if (jpegSaveFile == null) {
      JFileChooser fc = new JFileChooser();
      fc.addChoosableFileFilter(new JpegFilter());
      int returnVal=fc.showSaveDialog(this);
      if (returnVal==JFileChooser.APPROVE_OPTION) {
         jpegSaveFile=fc.getSelectedFile();
      }
    }
    if (jpegSaveFile == null) {
      return;
    }
    try (FileOutputStream fos=new FileOutputStream(jpegSaveFile)) {
      rocImage=almeNiaPanel.getGraphBean().getROCGraphImage();
      jpg=new JpegEncoder(rocImage, Quality, fos);
      jpg.Compress();
    } catch (IOException e) {
      System.err.println("Failed to write file!");
    }
  }


  /**
   * Clears the remembered EPS file so the shared save path below asks for a new one.
   */
  private void saveEPSAsMenuItemActionPerformed(ActionEvent evt){
    epsSaveFile=null;
    saveEPSMenuItemActionPerformed(null);
  }

  /**
   * Follows the same remember-or-ask flow as the JPEG save, but writes text instead of an image.
   */
  private void saveEPSMenuItemActionPerformed(ActionEvent evt){
    if (epsSaveFile == null) {
      JFileChooser fc = new JFileChooser();
      fc.addChoosableFileFilter(new EpsFilter());
      int returnVal=fc.showSaveDialog(this);
      if (returnVal==JFileChooser.APPROVE_OPTION) {
         epsSaveFile=fc.getSelectedFile();
      }
    }
    if (epsSaveFile == null) {
      return;
    }
    try(DataOutputStream dos = new DataOutputStream(new FileOutputStream(epsSaveFile))){
      // The EPS text is built from the bean's title and data store, with 500.0 given for both size
      // arguments.
      String data=GraphPrinter.getEPS(almeNiaPanel.getGraphBean().getGraphTitle(),almeNiaPanel.getGraphBean().getDataStore(),500.0, 500.0);
      // Only the text's bytes are written, so the file starts with the EPS header itself.
      dos.write(data.getBytes());
    }
    catch(IOException e){
      System.err.println("Failed to write file!");
    }
  }

  /**
   * Writes the bean's text form to the remembered file. When none is set, it asks for one and
   * remembers it before writing, and a cancelled chooser writes nothing. Unlike the image savers,
   * a write failure here ends the program with status 1.
   */
  private void saveMenuItemActionPerformed(ActionEvent evt){
    if(currentRocFile!=null){
      try{
        FileOutputStream dataOut=new FileOutputStream(currentRocFile);
        String out=almeNiaPanel.getGraphBean().standardFormatToFile();
        dataOut.write(out.getBytes());
        dataOut.flush();
        dataOut.close();
      }
      catch(IOException ioe){
        System.err.println("FILE I/O ERROR : " + ioe);
        System.exit(1);
      }
    }
    else{
      JFileChooser fc = new JFileChooser();
      fc.addChoosableFileFilter(new RocFilter());
      int returnVal=fc.showSaveDialog(this);
      if (returnVal==JFileChooser.APPROVE_OPTION) {
        currentRocFile=fc.getSelectedFile();
        try{
          FileOutputStream dataOut=new FileOutputStream(currentRocFile);
          String out=almeNiaPanel.getGraphBean().standardFormatToFile();
          dataOut.write(out.getBytes());
          dataOut.flush();
          dataOut.close();
        }
        catch(IOException ioe){
          System.err.println("FILE I/O ERROR : " + ioe);
          System.exit(1);
        }
      }
    }   

  }
  
  /**
   * Reads the chosen file one line at a time, handing each line to the bean as one point; nothing
   * here clears the graph first. The first line that fails to parse stops the loop, so lines
   * before it stay loaded and later lines are skipped.
   */
  private void openMenuItemActionPerformed(ActionEvent evt){
    JFileChooser fc = new JFileChooser();
    fc.addChoosableFileFilter(new RocFilter());
    int returnVal=fc.showOpenDialog(this);
    if (returnVal==JFileChooser.APPROVE_OPTION) {
      currentRocFile=fc.getSelectedFile();
      System.out.println("The File selected is : " + currentRocFile);
      // Try-with-resources closes the reader whichever way the loop ends.
      try(BufferedReader rocInStream=new BufferedReader(new FileReader(currentRocFile))){
        String inputLine=rocInStream.readLine();
        while(inputLine!=null){
          almeNiaPanel.getGraphBean().updateFromInputString(inputLine);
          inputLine=rocInStream.readLine();
        }
      }
      catch(FileNotFoundException fnfe){
        System.err.println("ERROR : " + fnfe);
      }
      catch(IOException ioe){
        System.err.println("ERROR : " + ioe);
      }
      catch(MalformedROCPointInputException mrpie){
        System.err.println("ERROR : " + mrpie);
      }
      catch(NumberFormatException nfe){
        System.err.println("ERROR : " + nfe);
      }
    }  
    // Repaints through the bean's own graphics context. This runs whether or not a file was
    // chosen.
    almeNiaPanel.getGraphBean().update(almeNiaPanel.getGraphBean().getGraphics());
  }

  /**
   * Parses every line of the chosen file as a probability point, converts the whole set into ROC
   * space, and replaces the bean's data store with the result. The do-while parses the first line
   * before testing it, so an empty file passes null to parseProbPoint. Any
   * IllegalArgumentException, which includes NumberFormatException, abandons the load and leaves
   * the old store in place.
   */
  private void loadProbMenuItemActionPerformed(ActionEvent evt){
    JFileChooser fc = new JFileChooser();
    fc.addChoosableFileFilter(new RocFilter());
    int returnVal=fc.showOpenDialog(this);
    if (returnVal==JFileChooser.APPROVE_OPTION) {
      File file=fc.getSelectedFile();
      System.out.println("The File selected is : " + file);
      try(BufferedReader probInStream=new BufferedReader(new FileReader(file))){
        Vector points=new Vector();
        String inputLine=probInStream.readLine();
        do{
          points.add(ProbGraph.parseProbPoint(inputLine));
          inputLine=probInStream.readLine();
        }while(inputLine!=null);
        // The typed toArray(T[]) call is what lets the raw Vector's contents be cast to a
        // ProbPoint array.
        ROCDataStore data=ProbGraph.toROCSpace((ProbGraph.ProbPoint[])points.toArray(new ProbGraph.ProbPoint[points.size()]));
        almeNiaPanel.getGraphBean().setDataStore(data);
        almeNiaPanel.getGraphBean().update(almeNiaPanel.getGraphBean().getGraphics());
      }
      catch(FileNotFoundException fnfe){
        System.err.println("ERROR : " + fnfe);
      }
      catch(IOException ioe){
        System.err.println("ERROR : " + ioe);
      }
      catch(IllegalArgumentException mrpie){
        System.err.println("ERROR : " + mrpie);
      }
    }  
  }


  /**
   * Always shows a chooser, then makes the choice the new default for Save. A write failure exits
   * with status 1, as Save does.
   */
  private void saveAsMenuItemActionPerformed(ActionEvent evt){
    JFileChooser fc = new JFileChooser();
    fc.addChoosableFileFilter(new RocFilter());
    int returnVal=fc.showSaveDialog(this);
    if (returnVal==JFileChooser.APPROVE_OPTION) {
      currentRocFile=fc.getSelectedFile();
      try{
        FileOutputStream dataOut=new FileOutputStream(currentRocFile);
        String out=almeNiaPanel.getGraphBean().standardFormatToFile();
        dataOut.write(out.getBytes());
        dataOut.flush();
        dataOut.close();
      }
      catch(IOException ioe){
        System.err.println("FILE I/O ERROR : " + ioe);
        System.exit(1);
      }
    } 
  }

  private void addPointsJButtonMouseClicked(MouseEvent evt){
    AddROCClassifier addNewClassifiers=new AddROCClassifier(this, almeNiaPanel.getGraphBean(), false);
    addNewClassifiers.show();
  }

  private void displayKeyJButtonMouseClicked(MouseEvent evt){
    almeNiaPanel.getGraphBean().toggleDisplayKey();
  }

  /**
   * Exit calls System.exit(0) directly, so nothing is saved first.
   */
  private void exitMenuItemActionPerformed (ActionEvent evt) {
    System.exit(0);
  }

  /**
   * Closing the window calls System.exit(0) directly, so nothing is saved first.
   */
  private void exitForm(WindowEvent evt) {
    System.exit(0);
  }

  /**
   * @param args the command line arguments
   */
  public static void main (String args[]) {
    // The key display is toggled once after the window is shown, so it starts in the opposite of
    // the bean's initial key state.
    // The toggle runs on the event thread, so it never draws through the bean's shared image while
    // the new window paints.
    final AlmeNiaViewer rav=new AlmeNiaViewer();
    rav.show();
    SwingUtilities.invokeLater(new Runnable(){
      public void run(){
        rav.almeNiaPanel.getGraphBean().toggleDisplayKey();
      }
    });
  }

}
