/*
 * Builds a Swing panel that puts a graph bean beside a column of controls: a tab pane holding
 * Rocon buttons and an Isometrics metric selector, a slider for the proportion of positives, and
 * checkboxes for display options. Each control's listener passes its state to the graph and
 * redraws it. On the Isometrics tab (index 1), slider and display changes rebuild the isometric
 * view instead. Switching to that tab saves the graph's data store in tmpStoreCurve, and switching
 * back restores it. The Animate checkbox starts a worker thread that steps the slider on the event
 * thread until the box is unticked.
 */
package AlmeNia;

import PelsaRix.GraphingJPanelBean;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel containing a GraphingJPanel and some various controls
 */
public class AlmeNiaPanel extends javax.swing.JPanel {

    /**
     * Thread driving the Animate sweep. A new one is created each time Animate is ticked. It is
     * stopped through setIterate(false) followed by an interrupt when the box is unticked.
     */
    AutomaticIterate automaticThread;
    /**
     * Index of the metric selected first in the combo box, so the isometric view starts with
     * Accuracy.
     */
    final static int START_INDEX = 0;
    /**
     * Slider bounds and start value. AutomaticIterate also uses PROP_MIN and PROP_MAX to decide
     * where the sweep turns around.
     */
    final static int PROP_MIN = 0;
    final static int PROP_MAX = 100;
    final static int PROP_INIT = 50;
    final static double M_VALUE = 0.5;
    /**
     * Data store held while the Isometrics tab is shown. It is taken from the graph when that tab
     * is selected and handed back to the graph when the other tab is selected.
     */
    private ROCDataStore tmpStoreCurve;

    public AlmeNiaPanel() {

        setBackground(Color.white);

                /* Inicializa os paineis */
        tabbedPanel = new JTabbedPane();
        roconPanel = new JPanel();
        isoPanel = new JPanel();

                /* Graph */
        graph = new GraphingJPanelBean();
        // Only a preferred size; the grid layout below gives the graph the spare space through its
        // weights.
        graph.setPreferredSize(new Dimension(400, 200));

                /* metricas para o isometrico */

        String[] measureStrings = {"Accuracy", "Precision", "F-measure", "Wracc"};
        // add jocombobox
        metricChoices = new JComboBox(measureStrings);
        metricChoices.setSelectedIndex(START_INDEX);
        //Register a listener for the ItemEvent
        metricChoices.addItemListener(new ItemListener() {
            // A JComboBox sends two item events per change, one deselecting the old entry and one
            // selecting the new. Since this reads getSelectedItem each time, ChangeMeasure
            // receives the new metric on both events.
            public void itemStateChanged(ItemEvent evt) {
                JComboBox cb = (JComboBox) evt.getSource();
                graph.ChangeMeasure((String) cb.getSelectedItem());
            }
        });

                /* Proportion of Positive */
        proportionPositives = new JSlider(JSlider.HORIZONTAL, PROP_MIN, PROP_MAX, PROP_INIT);
        // Turn on labels at major tick marks.
        proportionPositives.setMajorTickSpacing(25);
        // With a 0 to 100 range, major ticks every 25 put labels at 0, 25, 50, 75 and 100, and
        // minor ticks fall every 5.
        proportionPositives.setMinorTickSpacing(5);
        proportionPositives.setPaintTicks(true);
        proportionPositives.setPaintLabels(true);
        proportionPositives.setBorder(
                BorderFactory.createEmptyBorder(0, 0, 10, 0));

        proportionPositives.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                JSlider source = (JSlider) e.getSource();
                // atualiza a parte isometrica do grafico e redesenha
                graph.ChangePositiveProportion(source.getValue());

                // Index 1 is the Isometrics tab, by the order of addTab below. There the isometric
                // part is updated; on the Rocon tab the graph is just redrawn with the new
                // proportion.
                if (tabbedPanel.getSelectedIndex() == 1) {
                    graph.updatedIsometric();
                } else {
                    graph.redraw();
                }

            }
        });

                /* labels */
        JLabel labelMetrics = new JLabel("Select a metric:");
        JLabel labelPositives = new JLabel("Proportion of positive instances:");

                /* Buttons */

        changeTitleButton = new JButton("Title");
        changeTitleButton.setText("Change Title");
        changeTitleButton.setHorizontalTextPosition(SwingConstants.CENTER);
        // The handlers hang on the button's action, so a mouse click and a press from the
        // keyboard both reach them.
        changeTitleButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                changeTitleButtonClicked(evt);
            }
        });

        addButton = new JButton("Add");
        addButton.setText("Add Points");
        addButton.setHorizontalTextPosition(SwingConstants.CENTER);
        addButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                addButtonClicked(evt);
            }
        });

        editButton = new JButton("Edit");
        editButton.setText("Edit Points");
        editButton.setHorizontalTextPosition(SwingConstants.CENTER);
        editButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                editButtonClicked(evt);
            }
        });

        clearButton = new JButton("Clear");
        clearButton.setText("Clear");
        clearButton.setHorizontalTextPosition(SwingConstants.CENTER);
        clearButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                clearButtonClicked(evt);
            }
        });


                /* Check Boxes */
        automaticCheckBox = new JCheckBox("Animate ");
        // Item events fire on both ticking and unticking, so isSelected tells iterate whether to
        // start or stop the animation thread.
        automaticCheckBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                JCheckBox source = (JCheckBox) e.getSource();
                iterate(source.isSelected());
            }
        });

        squareGraphCheckBox = new JCheckBox("Make graph square");
        squareGraphCheckBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                // The graph is redrawn first. On the Isometrics tab the isometric view is then
                // rebuilt from the current slider value and metric, so the new setting shows there
                // as well.
                graph.setSquareGraph(squareGraphCheckBox.isSelected());
                graph.redraw();
                if (tabbedPanel.getSelectedIndex() == 1) {
                    graph.resetToGraphIsometric(proportionPositives.getValue(), (String)(metricChoices.getSelectedItem()) );
                }
            }
        });

        showLabelsCheckBox = new JCheckBox("Show Labels", true);
        showLabelsCheckBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                // Same sequence as the square-graph box: set the flag, redraw, then rebuild the
                // isometric view if that tab is showing.
                graph.setShowLabels(showLabelsCheckBox.isSelected());
                graph.redraw();
                if (tabbedPanel.getSelectedIndex() == 1) {
                    graph.resetToGraphIsometric(proportionPositives.getValue(), (String)(metricChoices.getSelectedItem()) );
                }
            }
        });

        showOptimalIsoLine = new JCheckBox("Show Optimal Point", false);
        showOptimalIsoLine.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                graph.setShowIsoOptimal(showOptimalIsoLine.isSelected());
                graph.redraw();
            }
        });

        showHullCheckBox = new JCheckBox("Show Convex Hull", true);
        showHullCheckBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                graph.setDisplayHull(showHullCheckBox.isSelected());
                graph.redraw();
            }
        });

        showCurveCheckBox = new JCheckBox("Show Curve", true);
        showCurveCheckBox.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                graph.setDisplayCurve(showCurveCheckBox.isSelected());
                graph.redraw();
            }
        });



                /* GridLayout */
        setLayout(new GridBagLayout());
        // One constraints object is reused for every top-level component, so each block sets every
        // field it relies on. The graph block at the end also sets gridwidth and gridheight; these
        // stay at their defaults for everything added before it.
        GridBagConstraints c = new GridBagConstraints();

                /* add Painel */
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTH;
        // Column 1 holds the controls with zero weights, stacked from the top; the tab pane takes
        // row 0.
        add(tabbedPanel, c);

                          /* add buttons to panel One */
        roconPanel.setLayout(new GridBagLayout());
        // c1 lays out the button column inside the Rocon tab, and c2 does the same for the metric
        // column inside the Isometrics tab.
        GridBagConstraints c1 = new GridBagConstraints();

                /* add buttons to panel Two */
        isoPanel.setLayout(new GridBagLayout());
        GridBagConstraints c2 = new GridBagConstraints();

                /* add Painel */
        tabbedPanel.addTab("Rocon", roconPanel);
        // Rocon becomes tab 0 and Isometrics tab 1; the listeners test getSelectedIndex() == 1 to
        // mean the isometric view.
        tabbedPanel.addTab("Isometrics", isoPanel);
        // add a listener to set values in grafh
        tabbedPanel.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                JTabbedPane source = (JTabbedPane) e.getSource();
                if (source.getSelectedIndex() == 1) {
                    // The hull and curve boxes are disabled while the isometric view is shown and
                    // enabled again when the Rocon tab returns.
                    showHullCheckBox.setEnabled(false);
                    showCurveCheckBox.setEnabled(false);

                    //save curve data
                    tmpStoreCurve = graph.getDataStore();
                    graph.resetToGraphIsometric(proportionPositives.getValue(), (String)(metricChoices.getSelectedItem()) );

                } else {
                    // restore the saved curve data
                    graph.setDataStore(tmpStoreCurve);
                    showHullCheckBox.setEnabled(true);
                    showCurveCheckBox.setEnabled(true);
                    graph.redraw();
                }

            }
        });

                /* add row */
        c2.gridx = 0;
        c2.gridy = 0;
        c2.weightx = 0;
        c2.weighty = 0;
        c2.fill = GridBagConstraints.HORIZONTAL;
        c2.anchor = GridBagConstraints.NORTH;
        isoPanel.add(labelMetrics, c2);

        c2.gridx = 0;
        c2.gridy = 1;
        c2.weightx = 0;
        c2.weighty = 0;
        c2.fill = GridBagConstraints.HORIZONTAL;
        c2.anchor = GridBagConstraints.NORTH;
        isoPanel.add(metricChoices, c2);

                /* add row */
        c1.gridx = 0;
        c1.gridy = 0;
        c1.weightx = 0;
        c1.weighty = 0;
        c1.fill = GridBagConstraints.HORIZONTAL;
        c1.anchor = GridBagConstraints.NORTH;
        // The Rocon tab stacks its four buttons in rows 0 to 3 of column 0.
        roconPanel.add(changeTitleButton, c1);

        c1.gridx = 0;
        c1.gridy = 1;
        c1.weightx = 0;
        c1.weighty = 0;
        c1.fill = GridBagConstraints.HORIZONTAL;
        c1.anchor = GridBagConstraints.NORTH;
        roconPanel.add(addButton, c1);

        c1.gridx = 0;
        c1.gridy = 2;
        c1.weightx = 0;
        c1.weighty = 0;
        c1.fill = GridBagConstraints.HORIZONTAL;
        c1.anchor = GridBagConstraints.NORTH;
        roconPanel.add(editButton, c1);

        c1.gridx = 0;
        c1.gridy = 3;
        c1.weightx = 0;
        c1.weighty = 0;
        c1.fill = GridBagConstraints.HORIZONTAL;
        c1.anchor = GridBagConstraints.NORTH;
        roconPanel.add(clearButton, c1);

                /* add proportion label */
        c.gridx = 1;
        c.gridy = 2;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTH;
        // The label and slider sit in rows 2 and 3, followed by the checkboxes in rows 4 to 9.
        add(labelPositives, c);

                /* add slider */
        c.gridx = 1;
        c.gridy = 3;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTH;
        add(proportionPositives, c);

                /* add squareGraph */
        c.gridx = 1;
        c.gridy = 4;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTH;
        add(squareGraphCheckBox, c);

                /* add showLabels */
        c.gridx = 1;
        c.gridy = 5;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTH;
        add(showLabelsCheckBox, c);

                /* add showHull */
        c.gridx = 1;
        c.gridy = 6;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTH;
        add(showHullCheckBox, c);

                /* add ShowCurve */
        c.gridx = 1;
        c.gridy = 7;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTH;
        add(showCurveCheckBox, c);

                /* add ShowOptimal isometric line */
        c.gridx = 1;
        c.gridy = 8;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTH;
        add(showOptimalIsoLine, c);

                /* add animateCheck */
        c.gridx = 1;
        c.gridy = 9;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTH;
        add(automaticCheckBox, c);


                /* add Graph */
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 100;
        c.weighty = 100;
        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = 1;
        c.gridheight = 10;
        // Column 0 with weights of 100 and a span of ten rows places the graph beside every
        // control row. As the only component with nonzero weight, it takes all extra space when
        // the panel grows.
        add(graph, c);

    }

    public AlmeNiaPanel(String points) {
        // this() builds every control first, so graph exists before addPoints receives the point
        // string.
        this();
        graph.addPoints(points);
    }

    public GraphingJPanelBean getGraphBean() {
        // Returns the panel's own graph instance, so changes made through it appear in this panel.
        return graph;
    }

    public void toggleKeyKludge() {
        graph.toggleDisplayKey();
    }

    // button handlers
    final void addButtonClicked(ActionEvent evt) {
        // Add and edit open the same dialog on this graph. They differ in the boolean passed and
        // in edit clearing the graph first.
        AddROCClassifier addNewClassifiers = new AddROCClassifier(graph, false);
        addNewClassifiers.show();
    }

    final void clearButtonClicked(ActionEvent evt) {
        graph.resetToClean();
    }

    final void editButtonClicked(ActionEvent evt) {
        AddROCClassifier addNewClassifiers = new AddROCClassifier(graph, true);
        // The dialog is built while the graph still holds its points, and the graph is cleared
        // before the dialog appears.
        graph.resetToClean();
        addNewClassifiers.show();
    }

    private Frame getParentFrame() {
        Container parent = this;
        // Walks up the container chain from this panel. The cast succeeds on the first ancestor
        // that is a Frame; for any other container the ClassCastException is swallowed and the
        // walk goes on. Returns null when no ancestor is a Frame, as before the panel is placed in
        // a window.
        while (null != (parent = parent.getParent())) {
            try {
                return (Frame) parent;
            } catch (ClassCastException e) {
                ; // nop
            }
        }
        return null;
    }

    final void changeTitleButtonClicked(ActionEvent evt) {
        // The frame found above, or null, is handed to the title dialog.
        ChangeROCTitle changeTitle = new ChangeROCTitle(getParentFrame(), true);
        changeTitle.show();

        // Whatever text the dialog holds once show() returns becomes the graph title, and a redraw
        // makes it visible.
        String new_title = changeTitle.returnTextFieldString();
        getGraphBean().setGraphTitle(new_title);
        getGraphBean().redraw();
    }

    // inner class just to control the animation effect
    static class AutomaticIterate extends Thread {

        /**
         * Volatile because setIterate is called from the event thread while run reads the flag on
         * the worker thread. Without it, the loop could keep using a stale true value and never
         * see the stop request.
         */
        private volatile boolean iterate;
        /**
         * increase and value are read and written only inside the step Runnable, which always runs
         * on the event thread.
         */
        private boolean increase;
        int value;
        private final AlmeNiaPanel panel;

        AutomaticIterate(AlmeNiaPanel panel) {
            this.panel = panel;
            // A new thread always starts by moving upward, whatever the slider's current value.
            increase = true;
        }

        public void setIterate(boolean val) {
            iterate = val;
        }

        @Override
        public void run() {
            // Each pass reads the slider and moves it one step on the event thread, which owns the
            // slider and the graph, so every step fires the slider's change listener and updates
            // the graph there. The loop ends only once setIterate(false) clears the flag.
            Runnable step = new Runnable() {
                public void run() {
                    value = panel.proportionPositives.getValue();
                    if (increase) {
                        panel.proportionPositives.setValue(value + 1);
                    } else {
                        panel.proportionPositives.setValue(value - 1);
                    }

                    // The direction flips one step before each bound, or at the bound itself
                    // when a new thread starts there. At 99 the slider is set to 100 and increase
                    // turns false, so the next pass goes back to 99. At 1 it is set to 0 and
                    // increase turns true. Starting from 50, the value sweeps up to 100, down to
                    // 0, and up again.
                    if (value >= (PROP_MAX - 1)) {
                        increase = false;
                    } else if (value <= (PROP_MIN + 1)) {
                        increase = true;
                    }
                }
            };
            while (iterate) {
                try {
                    // invokeAndWait blocks until the step has finished on the event thread, so
                    // steps never pile up in the event queue. There is no sleep, so the pace is
                    // set by how fast the event thread handles each step and the redraw it
                    // triggers.
                    SwingUtilities.invokeAndWait(step);
                } catch (InterruptedException e) {
                    // Unticking Animate interrupts the wait; the loop test then ends the thread.
                } catch (InvocationTargetException e) {
                    // A failure inside the step is rethrown with its cause, which ends this
                    // thread.
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }

// -------------------------------------------------------
    private void iterate(boolean val) {
        // Ticking creates and starts a fresh thread. The flag is set before start() so the loop's
        // first test already passes.
        if (val) {
            automaticThread = new AutomaticIterate(this);
            automaticThread.setIterate(true);
            automaticThread.start();
            automaticThread.setPriority(Thread.MAX_PRIORITY);

        } else {
            // The flag is cleared before the interrupt. If the thread is blocked in invokeAndWait,
            // the interrupt makes it throw InterruptedException; the catch falls through and the
            // while test then reads false, so run returns.
            automaticThread.setIterate(false);
            automaticThread.interrupt();
        }

    }

// -------------------------------------------------------

    private JSpinner mValue;
    /**
     * Written both by the user and by the animation thread's steps, and each write fires the
     * slider's change listener that updates the graph.
     */
    private JSlider proportionPositives;
    private JComboBox metricChoices;
    private JPanel roconPanel;
    private JPanel isoPanel;
    private JTabbedPane tabbedPanel;

    private GraphingJPanelBean graph;
    private JButton addButton;
    private JButton editButton;
    private JButton clearButton;
    private JButton changeTitleButton;
    private JCheckBox automaticCheckBox;
    private JCheckBox squareGraphCheckBox;
    private JCheckBox showLabelsCheckBox;
    private JCheckBox showHullCheckBox;
    private JCheckBox showCurveCheckBox;
    private JCheckBox showOptimalIsoLine;
}
