package dep.arm.aqs.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import dep.arm.aqs.data.LookupDAO;
import dep.arm.aqs.process.parameter.CarbonMonoxide;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import jxl.CellReferenceHelper;
import jxl.Workbook;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the conversion of Excel forms to AQS lines, through the copy script,
 * the lookup table and the forms' cells.
 */
public class ConversionManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File forms;

    /**
     * Makes a lookup table from script/afc.sql with rows for county 031, site 0032.
     */
    @Before
    public void makeLookupTable() throws Exception {
        // The space in the folder name makes every form path contain a space.
        forms = folder.newFolder("my forms");
        String url = "jdbc:sqlite:" + new File(folder.getRoot(), "afc.db");
        // The lookup takes its connection URL from this property, so each test gets a fresh SQLite
        // file in its own temporary folder.
        System.setProperty("odbc.afc", url);
        try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
            String schema = new String(Files.readAllBytes(new File("script/afc.sql").toPath()));
            // Comments are stripped before splitting on ';' so a semicolon inside a comment cannot
            // cut a statement; blank pieces, such as the one after the last ';', are skipped.
            for (String sql : schema.replaceAll("--[^\n]*", "").split(";")) {
                if (!sql.trim().isEmpty()) {
                    s.executeUpdate(sql);
                }
            }
            s.executeUpdate("INSERT INTO CO VALUES ('031','0032','42101','1','093','007','1','1','1','CRM')");
            s.executeUpdate("INSERT INTO NO2 VALUES ('031','0032','42602','1','099','008','1','1','1','GPT')");
            s.executeUpdate("INSERT INTO PB VALUES ('031','0032','14129','1','110','105','7','2','2','FLOW')");
        }
    }

    /**
     * Writes a form with a date in the date cell and the given text cells.
     */
    private String form(String name, String dateCell, int year, int month, String... cells) throws Exception {
        File file = new File(forms, name);
        WritableWorkbook wb = Workbook.createWorkbook(file);
        WritableSheet sheet = wb.createSheet("Form", 0);
        // a date as Excel holds it: the day, in GMT
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Clearing zeroes the time of day, so the cell holds midnight of the 15th, written as e.g.
        // 20080515.
        date.clear();
        date.set(year, month, 15);
        sheet.addCell(new DateTime(CellReferenceHelper.getColumn(dateCell),
                CellReferenceHelper.getRow(dateCell), date.getTime(), DateTime.GMT));
        // Cells come as pairs of reference and text; an odd count throws on cells[i + 1].
        for (int i = 0; i < cells.length; i += 2) {
            sheet.addCell(new Label(CellReferenceHelper.getColumn(cells[i]),
                    CellReferenceHelper.getRow(cells[i]), cells[i + 1]));
        }
        // Nothing reaches the file until write; close alone leaves no workbook data.
        wb.write();
        wb.close();
        return file.getAbsolutePath();
    }

    /**
     * Submit: CO forms of one site get audit ids 1 and 2, Trace NO2 takes its own
     * parameter and method codes, lead with no POC box marked gets POC 2, BA is skipped.
     */
    @Test
    public void submitWritesOneLineForEachForm() throws Exception {
        // This site carries an "AQS# " prefix and the next does not; both must resolve to site
        // 0032.
        String co1 = form("01CO.xls", "F5", 2008, Calendar.MAY, "G1", "CO", "F4", "AQS# 12-031-0032",
                "F34", "40.1", "F35", "15.2", "F36", "7.9", "C34", "40.0", "C35", "15.0", "C36", "8.0");
        String co2 = form("02CO.xls", "F5", 2008, Calendar.NOVEMBER, "G1", "CO", "F4", "12-031-0032",
                "F34", "41", "F35", "16", "F36", "8", "C34", "40", "C35", "15", "C36", "7");
        String no2 = form("03TNO2.xls", "L5", 2008, Calendar.FEBRUARY, "L4", "12-031-0032",
                "M35", "0.4", "M36", "0.2", "M37", "0.1", "D35", "0.41", "D36", "0.19", "D37", "0.11");
        String lead = form("04PB.xls", "F5", 2008, Calendar.AUGUST, "H1", "PB", "H4", "12-031-0032",
                "H36", "1.10", "D36", "1.12");
        // This file is never created, yet conversion still succeeds, so BA forms are skipped
        // without being read.
        String ba = new File(forms, "05BA.xls").getAbsolutePath();
        File out = new File(folder.getRoot(), "out.txt");

        // Paths are passed one per line.
        assertTrue(ConversionManager.convert(String.join("\n", co1, co2, no2, lead, ba), out.getAbsolutePath()));

        // The quarter follows the month: May Q2, November Q4, February Q1, August Q3.
        assertEquals(Arrays.asList(
                "RA|I|12|031|0032|42101|1|1|1|007|093|2008|Q2|20080515|AUDIT ONLY BY RO|CRM|1|1||||||||40.1|40.0|15.2|15.0|7.9|8.0|",
                "RA|I|12|031|0032|42101|1|2|1|007|093|2008|Q4|20081115|AUDIT ONLY BY RO|CRM|1|1||||||||41|40|16|15|8|7|",
                "RA|I|12|031|0032|42600|1|1|1|008|574|2008|Q1|20080215|AUDIT ONLY BY RO|GPT|1|1||||||||0.4|0.41|0.2|0.19|0.1|0.11|",
                "RA|I|12|031|0032|14129|2|1|7|105|110|2008|Q3|20080815|AUDIT ONLY BY RO|FLOW|2|2||||1.10|1.12|||||||||"),
                Files.readAllLines(out.toPath()));
    }

    /**
     * An output named without a folder is written in the working folder.
     */
    @Test
    public void bareOutputNameIsWrittenInTheWorkingFolder() throws Exception {
        // A relative name resolves against the working folder; the finally removes it even when an
        // assertion fails.
        File out = new File("ConversionManagerTest-out.txt");
        try {
            assertTrue(ConversionManager.convert(new File(forms, "05BA.xls").getAbsolutePath(), out.getName()));
            assertTrue(out.isFile());
        } finally {
            out.delete();
        }
    }

    /**
     * A form whose site has no row in the lookup table, and a parameter with no table.
     */
    @Test
    public void lookupFailuresStopTheForm() throws Exception {
        // Site 9999 has no row in the CO table.
        String other = form("01CO.xls", "F5", 2008, Calendar.MAY, "G1", "CO", "F4", "12-031-9999");
        try {
            new CarbonMonoxide().convert(other);
            fail("a site with no row converted");
        } catch (Exception e) {
            assertEquals("No records returned from lookup table.", e.getMessage());
        }
        try {
            // There is no table for "XX", so the query itself fails rather than returning no rows.
            LookupDAO.getInstance().lookup("XX", "031", "0032");
            fail("a parameter with no table was looked up");
        } catch (Exception e) {
            assertEquals("There was an error while reading from the lookup table.", e.getMessage());
        }
    }
}
