package dep.arm.aqs.process;

import dep.arm.aqs.main.Main;
import dep.arm.aqs.process.parameter.CarbonMonoxide;
import dep.arm.aqs.process.parameter.Lead;
import dep.arm.aqs.process.parameter.NitrogenDioxide;
import dep.arm.aqs.process.parameter.Ozone;
import dep.arm.aqs.process.parameter.PM10Continuous;
import dep.arm.aqs.process.parameter.PM10Manual;
import dep.arm.aqs.process.parameter.PM10Sequential;
import dep.arm.aqs.process.parameter.PM10TotalOnly;
import dep.arm.aqs.process.parameter.PM25Continuous;
import dep.arm.aqs.process.parameter.PM25Sequential;
import dep.arm.aqs.process.parameter.Parameter;
import dep.arm.aqs.process.parameter.SulfurDioxide;
import dep.arm.aqs.process.parameter.TraceCarbonMonoxide;
import dep.arm.aqs.process.parameter.TraceNitrogenDioxide;
import dep.arm.aqs.process.parameter.TraceSulfurDioxide;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import jxl.read.biff.BiffException;

import org.apache.log4j.Logger;

/**
 * This class is responsible for converting the input files to the aqs formated
 * audit file.
 * 
 */
public final class ConversionManager {

	/**
	 * This is the log4j Logger.
	 */
	private static Logger log = Logger.getLogger(ConversionManager.class);

	/**
	 * Error flag.
	 */
	private static boolean error = false;

	/**
	 * Private constructor.
	 */
	private ConversionManager() {
	}

	/**
	 * Reads, converts and writes the input files to the output file.
	 * 
	 * @param in
	 *            The files to convert.
	 * @param out
	 *            The file to write the data to.
	 * @return true if the conversion was successful, false if there was an
	 *         exception.
	 */
	public static boolean convert(final String in, final String out) {

		log.info("Starting Conversion");
		// The flag is static and outlives earlier calls, so it is cleared per run. If any file
		// fails the result is false, even though the other files' lines are still written.
		error = false;

		// convert the files.
		List<String> lines = convertFiles(in);

		// write the file.
		if (write(out, lines) && !getError()) {
			return true;
		}

		return false;
	}

	/**
	 * Writes a list of lines to the output file.
	 * 
	 * @param out
	 *            The file to write the data to.
	 * @param lines
	 *            The lines to be written.
	 * @return true if the write was successful, false if there was an
	 *         exception.
	 */
	private static boolean write(final String out, final List<String> lines) {

		try {
			// Create the output file
			final File outFile = createOutputFile(out);

			// get the objects required to write the file.
			final FileWriter writer = new FileWriter(outFile);

			// write each item in the list and move to the next line
			for (String item : lines) {
				// Line endings follow the platform running the conversion.
				writer.write(item
						+ System.getProperty("line.separator"));
			}
			writer.close();
			return true;
		} catch (IOException ioe) {
			log.error(ioe.getMessage());
			Main.error("An error occured while createing the output file.");

			return false;
		}
	}

	/**
	 * Creates the output file - only creates directory structure if it doesn't
	 * exist.
	 * 
	 * @param file
	 *            The file that will be written to.
	 * @return The created output file.
	 * @throws IOException
	 *             is thrown when the file cannot be written to.
	 */
	private static File createOutputFile(final String file) throws IOException {
		// find parent
		final int i = file.lastIndexOf(System.getProperty("file.separator"));
		// A bare file name means the current directory. Only the platform separator is searched
		// for, so a path using the other slash style is not split.
		final String directory = i < 0 ? "." : file.substring(0, i);

		// create the parent
		final File dir = new File(directory);
		if (!dir.exists()) {
			// The result of mkdirs is not checked; if the directory is still missing,
			// createNewFile throws IOException.
			dir.mkdirs();
		}

		// if the output file exists then replace it.
		final File out = new File(file);
		if (out.exists()) {
			out.delete();
		}

		// create the file.
		out.createNewFile();

		return out;
	}

	/**
	 * Converts the files.
	 * 
	 * @param in
	 *            The files to convert.
	 * @return The list of converted files.
	 */
	private static List<String> convertFiles(final String in) {
		// Paths are separated by newlines only. Empty input yields one empty path, which
		// getFileType rejects with IllegalArgumentException.
		final String[] fileList = in.split("\n");
		log.info("Converting: " + fileList.length + " files");

		final List<String> lines = new LinkedList<String>();

		// for each file, convert it - stop if user elects to cancel
		int choice;
		for (int i = 0; i < fileList.length; i++) {
			// Reset for each file so an earlier answer does not carry over. choice is only set
			// after an exception, so STOP and SKIP apply only to failed files.
			choice = -1;
			Parameter parameter = null;
			try {
				// convert the file.
				parameter = getFileType(fileList[i]);
				if (parameter == null) {
					log.debug("Skipping File: " + fileList[i]);
					continue;
				}
				log.debug("Converting File: " + fileList[i]);
				String item = parameter.convert(fileList[i]);

				// Each converted file adds exactly one output line.
				lines.add(item);
			} catch (Exception e) {

				// set the error flag for this process
				setErrorOn();

				// build a message to describe the error
				String message = "An exception occured while processing file: "
						+ fileList[i];

				// The first matching type sets the message; any other exception adds its own
				// message when it has one.
				if (e instanceof IOException) {
					message = message + "\nThe file could not be read.";
				} else if (e instanceof BiffException) {
					message = message + "\nThe file is not in excel format.";
				} else if (e instanceof IllegalArgumentException) {
					message = message + "\nPlease check the filename.";
				} else if (e.getMessage() != null) {
					message = message + "\n" + e.getMessage();
				}

				// log the stack trace so that it can be recorded
				log.error(message, e);

				// Any answer other than STOP moves on to the next file. A failed file never adds a
				// line, whether skipped or not.
				choice = Main.error(message);
			}

			// if user has elected to cancel
			if (choice == Main.STOP) {
				// write out message and break
				final String message = "Process terminated by user";
				log.info(message);
				break;
			} else if (choice == Main.SKIP) {
				// else if skipping is chosen write out message
				log.info("File: " + fileList[i] + " skipped by user");
			}

		}
		return lines;
	}

	/**
	 * Returns the Parameter type based on the file name.
	 * 
	 * @param path
	 *            The path of the file.
	 * @return the Parameter type based on the file name, or null if the file
	 *         is to be skipped.
	 */
	private static Parameter getFileType(final String path) {
		final File file = new File(path);
		final String name = file.getName();

		if (log.isDebugEnabled()) {
			log.debug(name);
		}
		// A token matches only where its first occurrence starts at the third character. Order
		// matters where one token begins with another: a name with PMB at index 2 also has PM
		// there, so PMB is tested first.
		if (name.indexOf("TCO") == 2) {
			return new TraceCarbonMonoxide();
		} else if (name.indexOf("TNO") == 2) {
			return new TraceNitrogenDioxide();
		} else if (name.indexOf("TSO") == 2) {
			return new TraceSulfurDioxide();
		} else if (name.indexOf("CO") == 2) {
			return new CarbonMonoxide();
		} else if (name.indexOf("OZ") == 2) {
			return new Ozone();
		} else if (name.indexOf("SO") == 2) {
			return new SulfurDioxide();
		} else if (name.indexOf("NO") == 2) {
			return new NitrogenDioxide();
		} else if (name.indexOf("PB") == 2) {
			return new Lead();
		} else if (name.indexOf("PFCFTS") == 2) {
			return new PM25Continuous();
		} else if (name.indexOf("PMB") == 2) {
			return new PM10TotalOnly();
		} else if (name.indexOf("PM") == 2) {
			return new PM10Manual();
		} else if (name.indexOf("PCS") == 2) {
			return new PM10Sequential();
		} else if (name.indexOf("PFS") == 2) {
			return new PM25Sequential();
		} else if (name.indexOf("PCFTS") == 2) {
			return new PM10Continuous();
		} else if (name.indexOf("BA") == 2) {
			// Files with BA at index 2 are skipped without error.
			return null;
		}

		// No token matched; the caller turns this into a prompt to check the filename and sets the
		// error flag.
		throw new IllegalArgumentException("Cannot locate parameter.");

	}

	/**
	 * Sets the error flag.
	 */
	private static void setErrorOn() {
		error = true;
	}

	/**
	 * Returns the error flag value.
	 * 
	 * @return true if the error flag value is true, otherwise false.
	 */
	private static boolean getError() {
		return error;
	}
}
