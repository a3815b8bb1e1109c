package dep.arm.aqs.display;

import javax.swing.JFileChooser;

/**
 * This class is responsible for handling the choosing of the input excel files.
 * 
 */
@SuppressWarnings("static-access")
public class InputFileChooser extends JFileChooser {    

    private static final long serialVersionUID = 6893313449007121435L;

    /**
     * Creates instance to chooser to select one or multiple files.  Also creates
     * a filter for return only Excel files.
     */
    public InputFileChooser() {
        setDialogType(JFileChooser.OPEN_DIALOG);
        setFileSelectionMode(JFileChooser.FILES_ONLY);
        setMultiSelectionEnabled(true);
        setFileFilter(new ExcelFilter());
        // With the all-files choice removed, the Excel filter is the only one offered; several
        // files may be picked at once.
        setAcceptAllFileFilterUsed(false);
    }
}
