package dep.arm.aqs.process.parameter;

import dep.arm.aqs.data.LookupDAO;
import dep.arm.aqs.main.Main;
import dep.arm.aqs.process.AQSItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jxl.Cell;
import jxl.DateCell;
import jxl.Sheet;
import jxl.Workbook;

import org.apache.log4j.Logger;

/**
 * Base Parameter class.
 * 
 *
 */
public class Parameter {

	/** Class instance application logger. */
	private Logger log = Logger.getLogger(Parameter.class);

	/** locations the parameter code. */
	private String paramLoc;

	/** the location of the AQS Number. */
	private String aqsLoc;

	/** the location of the date. */
	private String dateLoc;

	/** block containing the POC value. */
	private String pocSingleLoc;

	/** block containing the POC for collocated samplers. */
	private String pocCollLoc;

	/** the parameter code, if empty the looked up value is kept. */
	private String paramCode;

	/** the method code, if empty the looked up value is kept. */
	private String method;

	/** use lookup table to fill information. */
	private boolean lookup = true;

	/** array of cell locations where the actual level will be found. */
	private String[] actualLoc;

	/** array of cell locations where the indicated level will be found. */
	private String[] indicatedLoc;

	/** The command running the copy script. */
	private static final String EXCEL_SCRIPT = "wscript "
			+ "script/copy_excel.vbs";

	/** where the temp file will be created. */
	private static final String TEMP_LOCATION = "script/tempfile.xls";

	/** list of all processed items. */
	private static List<AQSItem> items = new ArrayList<AQSItem>();

	/**
	 * create the generic class.
	 * 
	 * @param param
	 *            parameter location
	 * @param aqs
	 *            location of the aqs number.
	 * @param date
	 *            location of the date.
	 * @param actual
	 *            cells where actual levels are rendered.
	 * @param indicated
	 *            cells where the indicated levels are rendered.
	 */
	protected Parameter(final String param, final String aqs, final String date,
			final String[] actual, final String[] indicated) {
		// With no POC cells, convert never calls setPoc.
		this(param, aqs, date, actual, indicated, null, null);
	}

	/**
	 * create the generic class.
	 * 
	 * @param param
	 *            parameter location
	 * @param aqs
	 *            location of the aqs number.
	 * @param date
	 *            location of the date.
	 * @param actual
	 *            cells where actual levels are rendered.
	 * @param indicated
	 *            cells where the indicated levels are rendered.
	 * @param pocSingle
	 *            cell location for single sampler.
	 * @param pocColl
	 *            cell location for collocated samplers.
	 */
	protected Parameter(final String param, final String aqs, final String date,
			final String[] actual, final String[] indicated,
			final String pocSingle, final String pocColl) {
		this.paramLoc = param;
		this.aqsLoc = aqs;
		this.dateLoc = date;
		this.actualLoc = actual;
		this.indicatedLoc = indicated;
		this.pocSingleLoc = pocSingle;
		this.pocCollLoc = pocColl;
	}

	/**
	 * override the Parameter Code.
	 * 
	 * @return parameter code from a subclass
	 */
	protected final String getParameterCode() {
		return this.paramCode;
	}

	/**
	 * override the Parameter Code.
	 * 
	 * @param param
	 *            the param code.
	 */
	protected final void setParameterCode(final String param) {
		this.paramCode = param;
	}

	/**
	 * get the method code.
	 * 
	 * @return method code
	 */
	protected final String getMethodCode() {
		return this.method;
	}

	/**
	 * set the method code.
	 * 
	 * @param m
	 *            method code.
	 */
	protected final void setMethodCode(final String m) {
		this.method = m;
	}

	/**
	 * set the parameter code lookup flag.
	 * 
	 * @param l
	 *            parameter code lookup
	 */
	protected final void setParameterLookup(final boolean l) {
		// When false, convert uses paramLoc itself as the parameter text instead of reading that
		// cell.
		this.lookup = l;
	}

	/**
	 * If possible calculate and return the audit id based off the
	 * existing elements in the list.
	 *  
	 * @param site the site.
	 * @param parameter the parameter.
	 * 
	 * @return audit id.
	 */
	private int getAuditId(final String site, final String parameter) {
		// The list is static, so this counts matches from every earlier conversion in the run,
		// whatever the subclass. No match gives 1; two earlier matches give 3.
		int count = 1;
		if (this.log.isDebugEnabled()) {
			this.log.debug("Calculating Audit ID for site: " 
					+ site + " and param: " + parameter);
		}
		for (AQSItem item: items) {
			if (item.isSameSiteParam(site, parameter)) {
				count++;
				this.log.debug("Found: " + item);
			}
		}
		if (this.log.isDebugEnabled()) {
			this.log.debug("Audit ID = " + count);
		}
		return count;
	}

	/**
	 * Convert the following form into the AQS submission Format.
	 * 
	 * @param path
	 *            the location of the file.
	 * 
	 * @return
	 *         the AQS submission format
	 * 
	 * @throws Exception
	 *             an error occurred in the conversion
	 */
	public final String convert(final String path) throws Exception {
		this.log.info("Converting: " + path);

		// jxl opens the copy made by the script, not the file at path.
		File file = createTempFile(path);

		// open a work book
		Workbook wb = Workbook.getWorkbook(file);
		Sheet form = wb.getSheet(0);
		String param = "";
		if (this.lookup) {
			// get information
			param = form.getCell(this.paramLoc).getContents();
		} else {
			param = this.paramLoc;
		}
		// Drops the first word and the space after it, so "Trace X" becomes "X". With no space,
		// indexOf gives -1 and the text is kept whole.
		if (param.startsWith("Trace")) {
			param = param.substring(param.indexOf(" ") + 1);
			// remove everything up to the space
		}
		if (this.log.isDebugEnabled()) {
			this.log.debug("param location - " + this.paramLoc);
		}

		// Element 0 is the county and element 1 is the site, which is the order the lookup
		// expects.
		String[] aqs = formatAQSNumber(form.getCell(this.aqsLoc).getContents());

		// get the object
		LookupDAO dao = LookupDAO.getInstance();
		AQSItem obj = dao.lookup(param, aqs[0], aqs[1]);
		// exception thrown to indicate there is an error or nothing is found
		if (obj == null) {
			throw new Exception("No records returned from lookup table.");
		} else {
			// A null or empty code from the subclass keeps the looked-up value.
			if (this.paramCode != null && this.paramCode.length() > 0) {
				obj.setParameter(this.paramCode);
			}
			if (this.method != null && this.method.length() > 0) {
				obj.setMethod(this.method);
			}
			// get the values
			Cell cell = form.getCell(dateLoc);
			// The cell must be a date cell; any other cell makes the cast in getDate throw
			// ClassCastException.
			Calendar date = getDate(cell);
			obj.setDate(date);
			obj.setActualLevel(getLevels(form, this.actualLoc));
			obj.setIndicatedLevel(getLevels(form, this.indicatedLoc));

			// The POC is only set when both POC cells are configured.
			if (this.pocCollLoc != null && this.pocSingleLoc != null) {
				// determine the POC
				String poc = form.getCell(this.pocSingleLoc).getContents();
				// Only an X, in either case, counts as a mark.
				if (poc.equalsIgnoreCase("X")) {
					obj.setPoc("1");
				} else {
					poc = form.getCell(this.pocCollLoc).getContents();
					if (poc.equalsIgnoreCase("X")) {
						obj.setPoc("1");
					} else {
						obj.setPoc("2");
					}
				}
			}

			// This must run before items.add, or the new item would count itself and shift its id
			// by one.
			int id = getAuditId(obj.getSite(), obj.getParameter());

			obj.setAuditId(id);

			// add to the list
			items.add(obj);
		}

		// close out the workbook
		wb.close();

		// delete the temp file
		boolean result = file.delete();
		this.log.debug("Temp File Deleted: " + result);

		this.log.debug("Result: " + obj);
		return obj.getAQSFormat();
	}

	/**
	 * create a temp file to get around the issue of the "read_only" files
	 * which jxl will not open.
	 * 
	 * @param path
	 *            location where the file currently resides.
	 *            
	 * @return the temp file.
	 * 
	 * @throws Exception
	 *             process exception
	 */
	private File createTempFile(final String path) throws Exception {
		// create temp file
		File file = new File(TEMP_LOCATION);

		/*
		 * use a vb script to copy the file over
		 */
		File in = new File(path);
		// The source file stays read-only after the conversion.
		in.setReadOnly();
		StringBuilder builder = new StringBuilder();
		// Both paths are wrapped in double quotes on the script command line.
		builder.append(EXCEL_SCRIPT).append(" \"");
		builder.append(in.getAbsolutePath()).append("\" \"");
		builder.append(file.getAbsolutePath()).append("\"");
		String command = builder.toString();
		// Every conversion copies to the same fixed temp path, so two conversions at once would
		// overwrite each other's copy.
		int retval = Main.exec(command);

		// Any nonzero exit code from the script counts as a failed copy.
		if (retval != 0) {
			this.log.error("File Conversion Error: " + retval);
			throw new IOException("Conversion Exception");
		}
		return file;
	}
	
	/**
	 * Get the date from a date cell.
	 * 
	 * @param cell cell containing the date value.
	 * 
	 * @return date
	 */
	private Calendar getDate(final Cell cell) {
		if (this.log.isDebugEnabled()) {
			this.log.debug("Getting Date - Cell: " + cell);
		}
		DateCell dt = (DateCell) cell;
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt.getDate());
		return cal;
	}

	/**
	 * convert and AQS Number into something usable.
	 * 
	 * @param text
	 *            starting code.
	 * @return a string array containing:
	 *         [0]: county
	 *         [1]: site
	 */
	private String[] formatAQSNumber(final String text) {
		if (this.log.isDebugEnabled()) {
			this.log.debug("Starting Value: " + text);
		}
		// Everything before the first "12" is dropped. If there is no "12", indexOf gives -1 and
		// substring throws.
		String number = text.substring(text.indexOf("12"));

		// remove all the junk characters
		StringBuffer temp = new StringBuffer(number);
		// Deleting a character shifts the next one into position i, so i steps back to check it.
		for (int i = 0; i < temp.length(); i++) {
			if (!Character.isDigit(temp.charAt(i))) {
				temp.deleteCharAt(i);
				i--;
			}
		}

		if (this.log.isDebugEnabled()) {
			this.log.debug("Final Value: " + temp.toString());
		}

		String[] format = new String[2];
		// Digits 0 and 1 are the leading 12, digits 2 to 4 the county, and digit 5 onward the
		// site. For example, "12-345-6789" becomes "123456789", giving county "345" and site
		// "6789". Fewer than five digits makes substring throw.
		int county = 2;
		int site = 5;
		// county starts after the 12, through the 4th position 
		format[0] = temp.substring(county, site);
		// site is the remaining characters
		format[1] = temp.substring(site);
		return format;
	}

	/**
	 * read from the form the results.
	 * 
	 * @param form
	 *            the excel sheet containing the results
	 * @param range
	 *            array of cell locations
	 * 
	 * @return array of elements
	 */
	private String[] getLevels(final Sheet form, final String[] range) {
		// The result always has five slots. Null or empty locations, and any location past the
		// fifth, leave an empty string.
		String[] levels = {"", "", "", "", ""};
		for (int i = 0; i < range.length && i < levels.length; i++) {
			if (range[i] != null && range[i].length() != 0) {
				levels[i] = form.getCell(range[i]).getContents();
			}
		}
		return levels;
	}
}
