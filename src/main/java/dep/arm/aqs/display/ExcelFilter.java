package dep.arm.aqs.display;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * This class filters the input chooser to show only folders and the Excel
 * accuracy forms.
 * 
 */
public class ExcelFilter extends FileFilter {

    /**
     * Accepts folders and files ending in .xls, whatever the case.
     * 
     * @param file the file to check
     * @return true if the file is a folder or an Excel form
     */
    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".xls");
    }

    /**
     * Returns the description shown in the chooser.
     * 
     * @return the filter description
     */
    @Override
    public String getDescription() {
        return "Excel Forms (*.xls)";
    }
}
