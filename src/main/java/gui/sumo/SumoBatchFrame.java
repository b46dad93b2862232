/*
 * Builds the batch prediction window: a list of chosen sequence files, a list of written result
 * files, an export folder field, two threshold combo boxes and Clear/Submit buttons. The
 * constructor wires each button, list and combo to a listener object built with this frame, and
 * the listeners shown here read and edit its package-visible fields directly. Those shared fields
 * are sequenceFiles, the two list models, exportFolderField, the combos and submitButton. The
 * static helpers cover double-click viewing, clearing, removing one file and submitting.
 * Submitting checks the inputs and starts a PredictionWorker thread, which writes results into the
 * export folder.
 */
package gui.sumo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.LinkedList;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import gui.AppContext;
import gui.FileViewRequest;
import pub.MatrixLoader;
import pub.ScoreMatrix;

public class SumoBatchFrame extends JFrame {

	/**
	 * Four score matrices loaded by MatrixLoader when the frame is created; each PredictionWorker
	 * passes all four to its SumoPredictor, so they are loaded once per window rather than once
	 * per run.
	 */
	ScoreMatrix clusterA = new MatrixLoader().load(
			"/gui/sumo/ClusterA.matrix");
	ScoreMatrix clusterB = new MatrixLoader().load(
			"/gui/sumo/ClusterB.matrix");
	ScoreMatrix clusterC = new MatrixLoader().load(
			"/gui/sumo/ClusterC.matrix");
	ScoreMatrix clusterD = new MatrixLoader().load(
			"/gui/sumo/ClusterD.matrix");

	/**
	 * Files added through Add File, in the order added, kept parallel to sequenceListModel, which
	 * holds their absolute paths, so index i of one matches index i of the other; any removal must
	 * touch both, and clearing replaces this list with a new one.
	 */
	LinkedList sequenceFiles = new LinkedList();

    /**
     * Paths of result files from the latest run; PredictionWorker empties it when a run starts and
     * appends one entry per input file.
     */
    DefaultListModel resultListModel;

	DefaultListModel sequenceListModel;

	private JButton addFileButton;

	private JButton clearButton;

	private JPanel consolePanel;

	private JPanel bottomPanel;

	private JLabel arrowLabel;

	private JPanel mainPanel;

	private JButton removeAllButton;

	private JButton removeButton;

	private JButton exportButton;

	private JPanel exportPanel;

	JList resultList;

	private JLabel exportFolderLabel;

	private JPanel resultPanel;

	private JScrollPane resultScrollPane;

	/**
	 * Destination folder for results, filled from the last added file's folder, from the browse
	 * button or by typing; Submit rejects an empty value and the worker reads and trims it when
	 * constructed.
	 */
	JTextField exportFolderField;

	private JPanel sequenceButtonPanel;

	JList sequenceList;

	private JPanel sequencePanel;

	private JScrollPane sequenceScrollPane;

	/**
	 * Threshold level for SUMO interaction; its item text, one of High, Medium, Low, All or None,
	 * is passed unchanged to the worker and None turns that prediction off.
	 */
	JComboBox interactionCombo;

	private JPanel interactionPanel;

	/**
	 * Disabled while a run is in progress; re-enabled by each failed Submit check and by
	 * PredictionWorker when it finishes.
	 */
	JButton submitButton;

	/**
	 * Sumoylation counterpart of interactionCombo; at least one of the two must be other than None
	 * for Submit to start a run.
	 */
	JComboBox sumoylationCombo;

	private JPanel sumoylationPanel;

	private JPanel thresholdPanel;

    /**
     * Hands window creation to the Swing event dispatch thread through FrameLauncher instead of
     * building it on the main thread.
     */
    public static void main(String args[]) {
    	java.awt.EventQueue.invokeLater(new FrameLauncher());
    }
    
    public SumoBatchFrame() {
    	// pack() at the end of the constructor sizes the window from this 800x600 preference, and
    	// the minimum set below keeps it from shrinking under 720x540.
    	setPreferredSize(new Dimension(800,600));
    	
        mainPanel = new JPanel();
        sequencePanel = new JPanel();
        sequenceScrollPane = new JScrollPane();
        sequenceList = new JList();
        sequenceButtonPanel = new JPanel();
        removeAllButton = new JButton();
        removeButton = new JButton();
        
        addFileButton = new JButton();
        
        arrowLabel = new JLabel();
        resultPanel = new JPanel();
        resultScrollPane = new JScrollPane();
        resultList = new JList();
        exportPanel = new JPanel();
        exportFolderLabel = new JLabel();
        exportFolderField = new JTextField();
        exportButton = new JButton();
        bottomPanel = new JPanel();
        thresholdPanel = new JPanel();
        sumoylationPanel = new JPanel();
        sumoylationCombo = new JComboBox();
        interactionPanel = new JPanel();
        interactionCombo = new JComboBox();
        consolePanel = new JPanel();
        clearButton = new JButton();
        submitButton = new JButton();
        
        // Closing disposes only this window and does not exit the JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(" Batch Predictor");
        setIconImage(AppContext.iconImage);
        setMinimumSize(new java.awt.Dimension(720, 540));

        mainPanel.setLayout(new javax.swing.BoxLayout(mainPanel,
                BoxLayout.LINE_AXIS));

        sequencePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
                null, "Sequence File List",
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
                        "Arial", java.awt.Font.BOLD, 14)));
        sequencePanel.setMinimumSize(new Dimension(250, 82));
        sequencePanel.setPreferredSize(new java.awt.Dimension(250, 225));
        sequencePanel.setLayout(new BorderLayout());

        // The model is read back from the list so sequenceListModel is the very instance the list
        // displays; edits made through it by AddFileAction and the removal helpers show up
        // immediately.
        sequenceList.setModel(new DefaultListModel());
        sequenceListModel = (DefaultListModel) sequenceList.getModel();
        sequenceList.addMouseListener(new SequenceListMouseAdapter(this));
        sequenceScrollPane.setViewportView(sequenceList);

        sequencePanel.add(sequenceScrollPane, BorderLayout.CENTER);

        sequenceButtonPanel.setPreferredSize(new java.awt.Dimension(251, 30));
        sequenceButtonPanel.setLayout(new java.awt.GridBagLayout());

        removeAllButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        removeAllButton.setText("Remove All");
        removeAllButton.setMaximumSize(new java.awt.Dimension(200, 23));
        removeAllButton.addActionListener(new RemoveAllAction(this));
        // Default constraints leave gridx and gridy RELATIVE, so the three buttons line up left to
        // right in the order added: Remove All, Remove, Add File.
        sequenceButtonPanel.add(removeAllButton, new GridBagConstraints());

        removeButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        removeButton.setText("Remove");
        removeButton.setMaximumSize(new java.awt.Dimension(200, 23));
        removeButton.addActionListener(new RemoveSequenceAction(this));
        sequenceButtonPanel.add(removeButton, new GridBagConstraints());

        addFileButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        addFileButton.setText("Add File");
        addFileButton.setMaximumSize(new java.awt.Dimension(200, 23));
        addFileButton.addActionListener(new AddFileAction(this));
        sequenceButtonPanel.add(addFileButton, new GridBagConstraints());

        sequencePanel.add(sequenceButtonPanel, BorderLayout.SOUTH);

        mainPanel.add(sequencePanel);

        arrowLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 18));
        arrowLabel.setText(">>");
        mainPanel.add(arrowLabel);

        resultPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
                "Result File List",
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
                        "Arial", java.awt.Font.BOLD, 14)));
        resultPanel.setLayout(new BorderLayout());

        // Same model-sharing pattern as the sequence list: resultListModel is the list's own
        // model, so the worker's additions appear directly in resultList.
        resultList.setModel(new DefaultListModel());
        resultListModel = (DefaultListModel) resultList.getModel();
        resultList.addMouseListener(new ResultListMouseAdapter(this));

        resultScrollPane.setViewportView(resultList);

        resultPanel.add(resultScrollPane, BorderLayout.CENTER);

        exportPanel.setPreferredSize(new java.awt.Dimension(100, 30));
        exportPanel.setLayout(new java.awt.GridBagLayout());

        exportFolderLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        exportFolderLabel.setText("Result Export Folder ");
        exportPanel.add(exportFolderLabel, new GridBagConstraints());

        exportFolderField.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.BLACK));
        exportFolderField.setMaximumSize(new java.awt.Dimension(500, 23));
        exportFolderField.setMinimumSize(new java.awt.Dimension(200, 23));
        exportFolderField.setPreferredSize(new java.awt.Dimension(300, 23));
        exportPanel.add(exportFolderField, new GridBagConstraints());

        exportButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        exportButton.setText(">>");
        exportButton.setMaximumSize(new java.awt.Dimension(60, 23));
        exportButton.setPreferredSize(new java.awt.Dimension(60, 23));
        exportButton.addActionListener(new BrowseExportFolderAction(this));
        exportPanel.add(exportButton, new GridBagConstraints());

        // AFTER_LAST_LINE places the export folder row beneath the result list.
        resultPanel.add(exportPanel, BorderLayout.AFTER_LAST_LINE);

        mainPanel.add(resultPanel);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // The bottom strip puts the threshold boxes and the console buttons side by side; their
        // maximum sizes cap how far each grows when the window widens.
        bottomPanel.setLayout(new javax.swing.BoxLayout(bottomPanel,
                BoxLayout.LINE_AXIS));

        thresholdPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1,
                1, 1));
        thresholdPanel.setMaximumSize(new java.awt.Dimension(1000, 70));
        thresholdPanel.setMinimumSize(new java.awt.Dimension(300, 60));
        thresholdPanel.setPreferredSize(new java.awt.Dimension(440, 70));
        thresholdPanel.setLayout(new javax.swing.BoxLayout(thresholdPanel,
                BoxLayout.LINE_AXIS));

        sumoylationPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
                null, "Sumoylation Threshold",
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
                        "Arial", java.awt.Font.BOLD, 14)));
        sumoylationPanel.setMaximumSize(new java.awt.Dimension(272, 60));
        sumoylationPanel.setPreferredSize(new java.awt.Dimension(220, 100));
        sumoylationPanel.setLayout(new javax.swing.BoxLayout(sumoylationPanel,
                BoxLayout.LINE_AXIS));

        sumoylationCombo.setModel(new DefaultComboBoxModel(new String[] { "High",
                "Medium", "Low", "All", "None" }));
        // Medium (index 1) is the starting level, and its tooltip text is set by hand because the
        // listener is only added after setSelectedIndex, so only later user choices update it.
        sumoylationCombo.setSelectedIndex(1);
        sumoylationCombo.setToolTipText("Sn=66.84% Sp=95.72%");
        sumoylationCombo.setMaximumSize(new java.awt.Dimension(200, 23));
        sumoylationCombo.setMinimumSize(new java.awt.Dimension(93, 23));
        sumoylationCombo.setPreferredSize(new java.awt.Dimension(120, 21));
        sumoylationCombo.addActionListener(new SumoylationComboListener(this));
        sumoylationPanel.add(sumoylationCombo);

        thresholdPanel.add(sumoylationPanel);

        interactionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
                null, "SUMO Interaction Threshold",
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
                        "Arial", java.awt.Font.BOLD, 14)));
        interactionPanel.setMaximumSize(new java.awt.Dimension(480, 60));
        interactionPanel.setPreferredSize(new java.awt.Dimension(220, 47));
        interactionPanel.setLayout(new javax.swing.BoxLayout(interactionPanel,
                BoxLayout.LINE_AXIS));

        interactionCombo.setModel(new DefaultComboBoxModel(new String[] { "High",
                "Medium", "Low", "All", "None" }));
        interactionCombo.setSelectedIndex(1);
        interactionCombo.setToolTipText("Sn=78.15% Sp=99%");
        interactionCombo.setMaximumSize(new java.awt.Dimension(200, 23));
        interactionCombo.setMinimumSize(new java.awt.Dimension(93, 23));
        interactionCombo.setPreferredSize(new java.awt.Dimension(120, 21));
        interactionCombo.addActionListener(new InteractionComboListener(this));
        interactionPanel.add(interactionCombo);

        thresholdPanel.add(interactionPanel);

        bottomPanel.add(thresholdPanel);

        consolePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
                "Console", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
                javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font(
                        "Arial", java.awt.Font.BOLD, 14)));
        consolePanel.setMaximumSize(new java.awt.Dimension(1000, 60));
        consolePanel.setMinimumSize(new java.awt.Dimension(260, 60));
        consolePanel.setPreferredSize(new java.awt.Dimension(210, 60));
        consolePanel.setLayout(new BoxLayout(consolePanel, BoxLayout.LINE_AXIS));

        clearButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        clearButton.setText("Clear");
        clearButton.setMaximumSize(new java.awt.Dimension(400, 23));
        clearButton.addActionListener(new ClearConsoleAction(this));
        consolePanel.add(clearButton);

        submitButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        submitButton.setText("Submit");
        submitButton.setMaximumSize(new java.awt.Dimension(400, 23));
        submitButton.addActionListener(new SubmitAction(this));
        consolePanel.add(submitButton);

        bottomPanel.add(consolePanel);

        getContentPane().add(bottomPanel, BorderLayout.SOUTH);

        // Sizes the window to the preferred size set at the top before it is shown.
        pack();
        
    }

	/**
	 * A left-button double-click with an entry selected opens that entry in a viewer titled
	 * Sequence File; the entry is the absolute path string AddFileAction stored. Single clicks,
	 * other buttons and double-clicks with nothing selected do nothing.
	 */
	static void access$800(final SumoBatchFrame frame, MouseEvent event) {
		if (SwingUtilities.isLeftMouseButton(event)) {
			if (event.getClickCount() == 2) {
				if (!frame.sequenceList.isSelectionEmpty()) {
					String path = String.valueOf(frame.sequenceList
							.getSelectedValue());
					FileViewRequest request = new FileViewRequest(
							"Sequence File", path);
					AppContext.open(request);
				}
			}
		}
	}

	/**
	 * Empties the sequence list model and swaps in a fresh sequenceFiles, keeping the two in step;
	 * unlike ClearConsoleAction it leaves the result list and export folder field as they are.
	 */
	static void access$900(final SumoBatchFrame frame, ActionEvent event) {
		frame.sequenceList.removeAll();
		frame.sequenceListModel.removeAllElements();
		frame.sequenceFiles = new LinkedList();
	}

	/**
	 * Removes one entry by the same index from the model and from sequenceFiles, which is correct
	 * only while both hold the files in the same order. With nothing selected it only warns. With
	 * several rows selected, getSelectedIndex gives the lowest index, so only that file is
	 * removed.
	 */
	static void access$1000(final SumoBatchFrame frame, ActionEvent event) {
		if (frame.sequenceList.isSelectionEmpty()) {
			JOptionPane.showMessageDialog(null,
					"Please select a sequence file .", "Warning",
					JOptionPane.WARNING_MESSAGE);
		} else {
			int index = frame.sequenceList.getSelectedIndex();
			frame.sequenceListModel.removeElementAt(index);
			frame.sequenceFiles.remove(index);
		}
	}

	/**
	 * Checks the inputs and starts one background prediction run. The button is disabled first,
	 * and each failed check re-enables it with a warning: no files, empty export folder text, or
	 * both levels None. Otherwise the model label follows from which levels are set: Low with None
	 * gives Sumoylation, None with High gives SUMO Interaction, and High with Medium gives Both.
	 * The worker re-enables the button when it ends.
	 */
	static void access$1700(final SumoBatchFrame frame, ActionEvent event) {
		try {
			frame.submitButton.setEnabled(false);
			// A non-empty list is required because the worker divides 100.0 by its size to spread
			// progress across the files.
			if (frame.sequenceFiles.size() == 0) {
				frame.submitButton.setEnabled(true);
				JOptionPane
						.showMessageDialog(
								null,
								"Please choose one or more sequence files. ",
								"Warning", JOptionPane.WARNING_MESSAGE);
			} else {

				// Only an exactly empty string is rejected here; the worker trims the text when it
				// is constructed.
				if (frame.exportFolderField.getText().equals("")) {
					frame.submitButton.setEnabled(true);
					JOptionPane
							.showMessageDialog(null,
									"Please choose a prediction export folder. ",
									"Warning", JOptionPane.WARNING_MESSAGE);
				} else {

					String sumoylationLevel = String
							.valueOf(frame.sumoylationCombo.getSelectedItem());
					String interactionLevel = String
							.valueOf(frame.interactionCombo.getSelectedItem());
					// The checks compare against the combo item text, so renaming an item in the
					// combo models means changing these strings too.
					if (sumoylationLevel.equals("None")
							&& interactionLevel.equals("None")) {
						frame.submitButton.setEnabled(true);
						JOptionPane
								.showMessageDialog(null,
										"Please choose at least one modification type !",
										"Warning", JOptionPane.WARNING_MESSAGE);
					} else {
						if (!sumoylationLevel.equals("None")
								&& interactionLevel.equals("None")) {
							PredictionWorker worker = new PredictionWorker(
									frame, sumoylationLevel, interactionLevel,
									true, "Sumoylation");
							worker.start();
						} else if (sumoylationLevel.equals("None")
								&& !interactionLevel.equals("None")) {
							PredictionWorker worker = new PredictionWorker(
									frame, sumoylationLevel, interactionLevel,
									true, "SUMO Interaction");
							worker.start();
						} else {
							PredictionWorker worker = new PredictionWorker(
									frame, sumoylationLevel, interactionLevel,
									true, "Both");
							worker.start();
						}
					}
				}
			}
		} catch (java.awt.HeadlessException e) {
			// If a dialog cannot be shown because there is no display, the button is still
			// re-enabled so the window is not left locked.
			frame.submitButton.setEnabled(true);
		}
	}
}
