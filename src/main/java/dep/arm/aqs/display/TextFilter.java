package dep.arm.aqs.display;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * This class filters the output chooser to show only folders and text files.
 * 
 */
public class TextFilter extends FileFilter {

    /**
     * Accepts folders and files ending in .txt, whatever the case.
     * 
     * @param file the file to check
     * @return true if the file is a folder or a text file
     */
    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().toLowerCase().endsWith(".txt");
    }

    /**
     * Returns the description shown in the chooser.
     * 
     * @return the filter description
     */
    @Override
    public String getDescription() {
        return "Text Files (*.txt)";
    }
}
