/*
 * Tests build the panel's two file choosers and check their filters against a real temporary
 * folder. They also fill every text component found in the panel, click the Reset button, and
 * expect each field to be empty. The recursive collect helper finds components inside nested
 * containers too.
 */
package dep.arm.aqs.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the entry panel's choosers and buttons.
 */
public class EntryPanelTest {

    /**
     * JUnit creates a fresh root before each test and deletes it afterwards, so the directory
     * checks see a folder that really exists.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The input chooser lists folders and Excel forms, the output chooser folders and text files.
     */
    @Test
    public void browseFiltersShowOnlyFormsOrTextFiles() throws Exception {
        File dir = folder.getRoot();
        FileFilter in = new InputFileChooser().getFileFilter();
        assertTrue(in.accept(dir));
        // These files are never created, so isDirectory is false and only the name decides; the
        // upper-case extension passes because the filter lowercases the name first.
        assertTrue(in.accept(new File(dir, "a.XLS")));
        assertFalse(in.accept(new File(dir, "a.txt")));

        FileFilter out = new OutputFileChooser(dir.getPath()).getFileFilter();
        assertTrue(out.accept(dir));
        assertTrue(out.accept(new File(dir, "b.txt")));
        assertFalse(out.accept(new File(dir, "b.xls")));
    }

    /**
     * Reset empties the input list and the output field.
     */
    @Test
    public void resetEmptiesInputAndOutput() {
        EntryPanel panel = new EntryPanel();
        List<Component> all = new ArrayList<Component>();
        collect(panel, all);
        List<JTextComponent> fields = new ArrayList<JTextComponent>();
        for (Component c : all) {
            if (c instanceof JTextComponent) {
                fields.add((JTextComponent) c);
                ((JTextComponent) c).setText("x");
            }
        }
        // Without this count, finding no fields would let the final loop pass having checked
        // nothing.
        assertEquals(2, fields.size());
        for (Component c : all) {
            if (c instanceof JButton && "Reset".equals(((JButton) c).getText())) {
                ((JButton) c).doClick();
            }
        }
        for (JTextComponent field : fields) {
            assertEquals("", field.getText());
        }
    }

    /**
     * Appends depth-first, each parent before its children; every Swing component is a Container,
     * so all nested levels are reached.
     */
    private static void collect(Container parent, List<Component> all) {
        for (Component c : parent.getComponents()) {
            all.add(c);
            if (c instanceof Container) {
                collect((Container) c, all);
            }
        }
    }
}
