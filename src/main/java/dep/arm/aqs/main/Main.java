package dep.arm.aqs.main;

import dep.arm.aqs.display.EntryPanel;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * This class just sets up the main frame and is the point where all 
 * execution starts. 
 * 
 */
public final class Main {

    private static Logger log = Logger.getLogger(Main.class);
    /**
     * Parent for the dialogs shown by error and exit; it is null until main has run.
     */
    private static JFrame frame;

    private Main() {
        // it is not necessary to instantiate this class
    }
    
    public static void main(String[] args) {
    	
    	log.info("Initializing Application");
    	
    	String title = "Auditing File Conversion Utility v2008-1E";

        frame = new JFrame(title);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(new EntryPanel());
        frame.pack();
        frame.setLocation(center(frame.getWidth(), frame.getHeight()));
        frame.setVisible(true);
        
        log.info("Application Ready");
    }

    /**
     * Locates the center of the screen for a window with the specified size.
     * Note that this only works for a single screen.
     * 
     * @param width the width of the window
     * @param height the height of the window
     * @return the Point(x,y) that defines the location of the upper-left corner
     */
    private static Point center(int width, int height) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize(); 

        double x = (screen.getWidth() - width) / 2;
        double y = (screen.getHeight() - height) / 2;

        // On a 1280x1024 screen an 800x600 window is placed at (240, 212); a window larger than
        // the screen gets negative coordinates.
        return new Point((int)x, (int)y);
    }
    
    private final static Object[] OPTIONS = { "Skip File", "Stop Processing" };
    /**
     * showOptionDialog returns the index into OPTIONS: 0 is "Skip File", 1 is "Stop Processing".
     * Closing the dialog returns CLOSED_OPTION, which is neither.
     */
    public static final int SKIP = JOptionPane.YES_OPTION;
    public static final int STOP = JOptionPane.NO_OPTION;
    /**
     * Creates a message dialog asking user for action when an error occurs.
     * 
     * @param message the error message
     * @return the user action selection
     */
    public static int error(String message) {
        String title = "Error Message";
        int type = JOptionPane.YES_NO_OPTION;
        return JOptionPane.showOptionDialog(
                frame, message, title, type, JOptionPane.ERROR_MESSAGE, null, OPTIONS, OPTIONS[0]);
        
    }
    
    /**
     * Closes the application after presenting an error message to the user.
     * Normally called from a class that has determined a failure of the application.
     * 
     * @param message the error message
     */
    public static void exit(String message) {
        JOptionPane.showMessageDialog(frame, message, "Fatal Error - Application Shutting Down", JOptionPane.ERROR_MESSAGE);
        // Runs only after the dialog is dismissed; status 1 ends the JVM.
        System.exit(1);
    }
    
    /**
     * Executes a native application call.
     * 
     * @param command the command to execute
     * @return value returned by the process
     */
    public static int exec(String command) throws IOException, InterruptedException {
    	log.info("Executing Command: " + command);
    	Process process = Runtime.getRuntime().exec(command);
    	
    	// Blocks until the process ends; its output streams are not read here.
    	int exit = process.waitFor();
    	
    	log.info("Finished Execution");
    	
    	return exit;
    }
    
}
