package dep.arm.aqs.display;

import dep.arm.aqs.process.ConversionManager;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * This class handles most of the user interface and panel actions.
 *
 */
public class EntryPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = -8994033799355497685L;

	private JTextArea inFiles;
	private JTextField outFile;
	private JButton inBrowse;
	private JButton outBrowse;
	private JButton reset;
	private JButton submit;

	private JFileChooser inChooser;
	private JFileChooser outChooser;

	private final Logger log = Logger.getLogger(getClass());
	
	/**
	 * Starting directory for the output chooser and initial text of the output field.
	 */
	private final String path = "o:\\bamms\\ams\\accuracy files";
	
	/** 
	 * Creates a new entry panel.
	 */
	public EntryPanel() {
	    log.info("Initializing EntryPanel");

	    inChooser = new InputFileChooser();
	    // Each chooser is built once and reused, so it reopens in the directory last visited.
	    outChooser = new OutputFileChooser(path);
	    
	    int space = 5;
		setLayout(new BorderLayout(0, space));
		add(buildInputPanel(), BorderLayout.PAGE_START);
		add(buildOutputPanel(), BorderLayout.CENTER);
		add(buildControlPanel(), BorderLayout.PAGE_END);
		setBorder(BorderFactory.createEmptyBorder(space, space, space, space));
		
		log.info("Finished Initializing EntryPanel");
	}
	
	/**
	 * Creates a panel to select the input Excel accuracy forms.
	 * @return a panel with the input accuracy form fields
	 */
	private JPanel buildInputPanel() {
		JPanel controlPanel = new JPanel(new BorderLayout());
		
		String label = "Choose forms to convert:";
		controlPanel.add(new JLabel(label), BorderLayout.LINE_START);
		
		inBrowse = new JButton("Browse");
		inBrowse.addActionListener(this);
		controlPanel.add(inBrowse, BorderLayout.LINE_END);
		
		int rows = 15;
		int cols = 60;
		inFiles = new JTextArea(rows, cols);
		// Read-only; it is filled only by browse and emptied only by reset.
		inFiles.setEditable(false);
		JScrollPane scroll = new JScrollPane(inFiles);
		scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		int space = 5;
		JPanel panel = new JPanel(new BorderLayout(0, space));
		panel.add(controlPanel, BorderLayout.PAGE_START);
		panel.add(scroll, BorderLayout.CENTER);
		return panel;
	}
	
	/**
	 * Creates a panel to select the output text file.
	 * @return a panel with the output text file field
	 */
	private JPanel buildOutputPanel() {
		int space = 5;
		JPanel controlPanel = new JPanel(new BorderLayout(0, space));
		
		String label = "Choose output location: ";
		controlPanel.add(new JLabel(label), BorderLayout.LINE_START);
		
		outBrowse = new JButton("Browse");
		outBrowse.addActionListener(this);
		controlPanel.add(outBrowse, BorderLayout.LINE_END);
		
		JPanel panel = new JPanel(new BorderLayout(0, space));
		panel.add(controlPanel, BorderLayout.PAGE_START);

		int cols = 50;
		outFile = new JTextField(path, cols);
		outFile.setEditable(false);
		panel.add(outFile, BorderLayout.PAGE_END);
		
		return panel;
	}
	
	/**
	 * Creates a panel with the reset and submit buttons.
	 * @return panel with reset and submit buttons
	 */
	private JPanel buildControlPanel() {
		int space = 5;
		
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, space, space));
		
		reset = new JButton("Reset");
		reset.addActionListener(this);
		panel.add(reset);
		
		submit = new JButton("Submit");
		submit.addActionListener(this);
		panel.add(submit);
		
		return panel;
	}

	/**
	 * Performs the specific action requested by the user, based on the button pushed.
	 * 
	 */
	public final void actionPerformed(ActionEvent e) {
		// One listener serves all four buttons; the event source picks the action.
		if(e.getSource() == inBrowse) {
			log.debug("Browse Input Files");
			browse(inFiles);
		} else if(e.getSource() == outBrowse) {
			log.debug("Browse Output Files");
			browse(outFile);
		} else if(e.getSource() == reset) {
			log.debug("Reset Form");
			reset();
		} else if(e.getSource() == submit) {
			log.debug("Submit Form");
			submit();
		}
	}
	
	/**
	 * Performs the conversion process.
	 */
	private void submit() {
		// The text holds one absolute path per line, each ending in a newline, as appended by
		// browse.
		String in = inFiles.getText();
		String out = outFile.getText();
		int icon;
		String message;
		
		// Conversion runs on the event thread, so the window does not respond until convert
		// returns.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		boolean result = ConversionManager.convert(in, out);
		setCursor(Cursor.getDefaultCursor());
		
		if(result) {
			message = "Conversion completed successfully.";
			icon = JOptionPane.INFORMATION_MESSAGE;
		} else {
			message = 
				"There were errors during the conversion. " + "\n" +
				"Please check the output and try again.";
			icon = JOptionPane.ERROR_MESSAGE;
		}
		
		String title = "Conversion Finished";
		JOptionPane.showMessageDialog(this, message, title, icon);
	}

	/**
	 * Clears the input and output values.
	 */
	private void reset() {
		// The output field is emptied, not set back to the default path.
		inFiles.setText("");
		outFile.setText("");
	}
	
	/**
	 * Presents a file browser for the input Excel accuracy forms.  Selected forms
	 * show up in the text area designated for the inputs.
	 * 
	 * @param field the text area that lists the input files.
	 */
	private void browse(JTextArea field) {
		int option = inChooser.showOpenDialog(this);
		
		if(option == JFileChooser.APPROVE_OPTION) {
			File[] files = inChooser.getSelectedFiles();
			
			log.debug("Input Files Selected: " + files.length);
			
			for(File file : files) {
				// Selections are appended, so repeated browsing accumulates paths and keeps
				// duplicates.
				field.append(file.getAbsolutePath() + "\n");
			}
		}
	}
	
	/**
	 * Presents a file browser location for text file.  Selected locations show up
	 * in the text field designated for output.
	 * 
	 * @param field the text field that shows the output file
	 */
	private void browse(JTextField field) {
		File file = null;
		boolean gotFile = false;

		// The dialog repeats until the user cancels, picks a new file or confirms an overwrite;
		// answering No reopens it.
		do {
			int option = outChooser.showSaveDialog(this);

			if(option == JFileChooser.APPROVE_OPTION) {
				file = outChooser.getSelectedFile();
				
				if(log.isDebugEnabled()) {
					log.debug("Selected File: " + file.getName());
				}
				
				// "report" becomes "report.txt"; the check is case-sensitive, so "report.TXT"
				// becomes "report.TXT.txt".
				if(!file.getName().endsWith(".txt")) {
					String name = file.getAbsolutePath() + ".txt";
					file = new File(name);
					if(log.isDebugEnabled()) {
						log.debug("Correct Attempt: " + file.getAbsolutePath());
					}
				}
				
				// Existence is checked after the extension is added, so the prompt names the file
				// that will be written.
				if(file.exists()) {
					log.debug("Existing File");
					
					String msg = file.getName() + " exists. \n " +
							"Are you sure you want to overwrite this file?";
					String title = "Existing File";
					
					int confirm = JOptionPane.showConfirmDialog(this, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
					gotFile = confirm == JOptionPane.YES_OPTION;
					
					log.debug("Will overwrite: " + gotFile);
				} else {
					gotFile = true;
				}
			} else {
				// Cancel leaves the field unchanged.
				file = null;
				gotFile = true;
			}

		} while(!gotFile);
		
		if(file != null) {
			field.setText(file.getAbsolutePath());
		}
	}

}
