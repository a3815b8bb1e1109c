package dep.arm.aqs.display;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * This class is responsible for handling the choosing of the output text file.
 * 
 */
@SuppressWarnings("static-access")
public class OutputFileChooser extends JFileChooser {    

    private static final long serialVersionUID = -4507768824285395513L;

    /**
     * Creates instance of chooser that looks only for one file at a time and 
     * filters to show only text files.  Sets the default directory
     * to the path specified as the argument.
     * 
     * @param path the default directory to use.
     */
    public OutputFileChooser(String path) {
        // Opens in the given directory. A typed name is not limited by the filter, so EntryPanel
        // adds the .txt extension itself.
        super(new File(path));

        setDialogType(JFileChooser.SAVE_DIALOG);
        setFileSelectionMode(JFileChooser.FILES_ONLY);
        setMultiSelectionEnabled(false);
        setFileFilter(new TextFilter());        
    }

}
