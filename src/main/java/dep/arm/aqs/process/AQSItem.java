package dep.arm.aqs.process;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The purpose of the <code>AQSItem</code> is to represent the Data
 * for one line of the AQS File.
 * 
 */
public class AQSItem {
	/**
	 * These four constants are written into every line unchanged; no setter exists for them.
	 */
	private final String raNumber = "RA";
	private final String action = "I";
	private final String state = "12";
	private final String typeAudit = "AUDIT ONLY BY RO";
	/**
	 * Unlike the neighbouring constants this field can be changed, and it is left out of equals
	 * and hashCode.
	 */
	String accuracyType = "";
	private final String sampleId = "";
	private final String expirationDate = "";
	private final String auditScheduled = "";
	private final String zeroSpan = "";
	private String parameter;
	private String county;
	private String site;
	private String poc;
	private String method;
	private String units;
	private String auditClass;
	private String sampleDuration;
	private Calendar date;
	private String localPrimaryStandard;
	/**
	 * Five empty slots by default, so a fresh item still writes five actual/indicated pairs of
	 * empty columns.
	 */
	private String[] actual = new String[] { "", "", "", "", "" };
	private String[] indicated = new String[] { "", "", "", "", "" };
	/**
	 * Starts at 1 and, like accuracyType, plays no part in equals or hashCode.
	 */
	private int auditId = 1;

	/**
	 * Creates a new instance of the <code>AQSItem</code> class.
	 */
	public AQSItem() {
	}
	
	/**
	 * Must cover exactly the fields compared in equals; auditId and accuracyType are left out of
	 * both, so items differing only in those are equal.
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(actual);
		result = prime * result
				+ ((auditClass == null) ? 0 : auditClass.hashCode());
		result = prime * result + ((county == null) ? 0 : county.hashCode());
		// Calendar hashing and equality include the exact time and settings such as time zone, so
		// the same day at a different hour or zone is a different item.
		result = prime * result + ((date == null) ? 0 : date.hashCode());
		result = prime * result + Arrays.hashCode(indicated);
		result = prime * result
				+ ((localPrimaryStandard == null) ? 0 : localPrimaryStandard
						.hashCode());
		result = prime * result + ((method == null) ? 0 : method.hashCode());
		result = prime * result
				+ ((parameter == null) ? 0 : parameter.hashCode());
		result = prime * result + ((poc == null) ? 0 : poc.hashCode());
		result = prime * result
				+ ((sampleDuration == null) ? 0 : sampleDuration.hashCode());
		result = prime * result + ((site == null) ? 0 : site.hashCode());
		result = prime * result + ((units == null) ? 0 : units.hashCode());
		return result;
	}
	
	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Instances of subclasses can compare equal; equals and hashCode are final so subclasses
		// cannot make them disagree.
		if (!(obj instanceof AQSItem)) {
			return false;
		}
		final AQSItem other = (AQSItem) obj;
		if (!Arrays.equals(actual, other.actual)) {
			return false;
		}
		if (auditClass == null) {
			if (other.auditClass != null) {
				return false;
			}
		} else if (!auditClass.equals(other.auditClass)) {
			return false;
		}
		if (county == null) {
			if (other.county != null) {
				return false;
			}
		} else if (!county.equals(other.county)) {
			return false;
		}
		if (date == null) {
			if (other.date != null) {
				return false;
			}
		} else if (!date.equals(other.date)) {
			return false;
		}
		if (!Arrays.equals(indicated, other.indicated)) {
			return false;
		}
		if (localPrimaryStandard == null) {
			if (other.localPrimaryStandard != null) {
				return false;
			}
		} else if (!localPrimaryStandard.equals(other.localPrimaryStandard)) {
			return false;
		}
		if (method == null) {
			if (other.method != null) {
				return false;
			}
		} else if (!method.equals(other.method)) {
			return false;
		}
		if (parameter == null) {
			if (other.parameter != null) {
				return false;
			}
		} else if (!parameter.equals(other.parameter)) {
			return false;
		}
		if (poc == null) {
			if (other.poc != null) {
				return false;
			}
		} else if (!poc.equals(other.poc)) {
			return false;
		}
		if (sampleDuration == null) {
			if (other.sampleDuration != null) {
				return false;
			}
		} else if (!sampleDuration.equals(other.sampleDuration)) {
			return false;
		}
		if (site == null) {
			if (other.site != null) {
				return false;
			}
		} else if (!site.equals(other.site)) {
			return false;
		}
		if (units == null) {
			if (other.units != null) {
				return false;
			}
		} else if (!units.equals(other.units)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns the Item formatted for the AQS File.
	 * @return returns the Item formatted for the AQS File.
	 */
	@Override
	public final String toString() { 
		return getAQSFormat();
	}
	
	/**
	 * Returns the Item formatted for the AQS File.
	 * @return returns the Item formatted for the AQS File.
	 */
	public final String getAQSFormat() {
		// The append order is the column order of the file line. A null field is written as the
		// text null, because concatenation converts null that way.
		final String pipe = "|";

		final StringBuilder temp = new StringBuilder();
		temp.append(raNumber + pipe);
		temp.append(action + pipe);
		temp.append(state + pipe);
		temp.append(county + pipe);
		temp.append(site + pipe);
		temp.append(parameter + pipe);
		temp.append(poc + pipe);
		temp.append(auditId + pipe);
		temp.append(sampleDuration + pipe);
		temp.append(units + pipe);
		temp.append(method + pipe);
		temp.append(getYear(date) + pipe);
		temp.append(getQuarter(date) + pipe);
		temp.append(formatDate(date) + pipe);
		temp.append(typeAudit + pipe);
		temp.append(localPrimaryStandard + pipe);
		temp.append(auditClass + pipe);
		temp.append(accuracyType + pipe);
		temp.append(sampleId + pipe);
		temp.append(expirationDate + pipe);
		temp.append(auditScheduled + pipe);

		// Pairs are interleaved as actual, indicated and stop at the shorter array; with the
		// default five-element arrays that is ten columns. A null array throws
		// NullPointerException here.
		for (int i = 0; i < actual.length && i < indicated.length; i++) {
			temp.append(actual[i] + pipe);
			temp.append(indicated[i] + pipe);
		}
		// The last column has no trailing pipe. With zeroSpan empty the line ends with the pipe
		// after the last indicated value.
		temp.append(zeroSpan);

		return temp.toString();
	}

	/**
	 * Returns the year formatted for the AQS File.
	 * @param cal The Calendar from which the year will be extracted.
	 * @return The year formatted for the AQS File.
	 */
	private String getYear(final Calendar cal) {
		if (cal == null) {
			return "";
		}

		// The year is read in the calendar's own time zone, while formatDate renders the date in
		// GMT.
		return String.valueOf(cal.get(Calendar.YEAR));
	}

	/**
	 * Returns the date formatted for the AQS File.
	 * @param cal The Calendar from which the date will be extracted.
	 * @return The date formatted for the AQS File.
	 */
	private String formatDate(final Calendar cal) {
		if (cal == null) {
			return "";
		}

		// Four-digit year, then two-digit month and day, with no separators. A new formatter per
		// call because SimpleDateFormat keeps mutable state.
		final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Rendering in GMT can shift the day. Local midnight in a zone two hours east of GMT is
		// 22:00 GMT of the previous day.
		format.setTimeZone(TimeZone.getTimeZone("GMT"));

		return format.format(cal.getTime());
	}

	/**
	 * Returns the quarter formatted for the AQS File.
	 * @param cal The Calendar from which the date will be extracted.
	 * @return The quarter formatted for the AQS File.
	 */
	private String getQuarter(final Calendar cal) {
		if (cal == null) {
			return "";
		}

		// Calendar.MONTH is zero-based, so JANUARY is 0 and the constants compare directly. May is
		// 4, which is past MARCH (2) but not past JUNE (5), giving Q2.
		final int month = cal.get(Calendar.MONTH);
		if (month <= Calendar.MARCH) {
			return "Q1";
		}
		if (month <= Calendar.JUNE) {
			return "Q2";
		}
		if (month <= Calendar.SEPTEMBER) {
			return "Q3";
		}
		return "Q4";
	}

	/**
	 * Returns the parameter code.
	 * @return The parameter code.
	 */
	public final String getParameter() {
		return parameter;
	}

	/**
	 * Sets the parameter code.
	 * @param parameterName The parameter code value to set.
	 */
	public final void setParameter(final String parameterName) {
		this.parameter = parameterName;
	}

	/**
	 * Returns the county code where the audit occurred.
	 * @return The county code where the audit occurred.
	 */
	public final String getCounty() {
		return county;
	}

	/**
	 * Sets the county code where the audit occurred.
	 * @param countyName The county code where the audit occurred.
	 */
	public final void setCounty(final String countyName) {
		this.county = countyName;
	}

	/**
	 * Returns the site code where the audit occurred.
	 * @return The site code where the audit occurred.
	 */
	public final String getSite() {
		return site;
	}

	/**
	 * Sets the site code where the audit occurred.
	 * @param siteName The site code where the audit occurred.
	 */
	public final void setSite(final String siteName) {
		this.site = siteName;
	}

	/**
	 * Returns the POC Code.
	 * @return The POC Code.
	 */
	public final String getPoc() {
		return poc;
	}

	/**
	 * Sets the POC Code.
	 * @param pocId the POC Code to set.
	 */
	public final void setPoc(final String pocId) {
		this.poc = pocId;
	}

	/**
	 * Returns the method code.
	 * @return The method code.
	 */
	public final String getMethod() {
		return method;
	}

	/**
	 * Sets the method.
	 * @param methodName
	 *            The method to set.
	 */
	public final void setMethod(final String methodName) {
		this.method = methodName;
	}

	/**
	 * Returns the unit of measure.
	 * @return The unit of measure.
	 */
	public final String getUnits() {
		return units;
	}

	/**
	 * Sets the unit of measure.
	 * @param unitsName the unit of measure.
	 */
	public final void setUnits(final String unitsName) {
		this.units = unitsName;
	}

	/**
	 * Returns the Audit Class.
	 * @return The Audit Class.
	 */
	public final String getAuditClass() {
		return auditClass;
	}

	/**
	 * Sets the Audit Class.
	 * @param auditClassName The Audit Class.
	 */
	public final void setAuditClass(final String auditClassName) {
		this.auditClass = auditClassName;
	}

	/**
	 * Returns the sample duration.
	 * @return The sample duration.
	 */
	public final String getSampleDuration() {
		return sampleDuration;
	}

	/**
	 * Sets the sample duration.
	 * @param durationValue The sample duration.
	 */
	public final void setSampleDuration(final String durationValue) {
		this.sampleDuration = durationValue;
	}

	/**
	 * Gets the audit date.
	 * @return The audit date.
	 */
	public final Calendar getDate() {
		return date;
	}

	/**
	 * Sets the audit date.
	 * @param dateValue The audit date.
	 */
	public final void setDate(final Calendar dateValue) {
		this.date = dateValue;
	}

	/**
	 * Returns the local primary standard.
	 * @return The local primary standard.
	 */
	public final String getLocalPrimaryStandard() {
		return localPrimaryStandard;
	}

	/**
	 * Sets the Local Primary Standard.
	 * @param lpc The local primary standard.
	 */
	public final void setLocalPrimaryStandard(final String lpc) {
		this.localPrimaryStandard = lpc;
	}

	/**
	 * Returns the actual level.
	 * @return The actual level.
	 */
	public final String[] getActualLevel() {
		// Returns the stored array itself, so changing its elements changes this item's output and
		// equality.
		return actual;
	}

	/**
	 * Sets the actual level.
	 * @param actualLevel The actual level.
	 */
	public final void setActualLevel(final String[] actualLevel) {
		// The array is stored as given; its length sets the number of pairs written, and null
		// makes getAQSFormat throw.
		this.actual = actualLevel;
	}

	/**
	 * Returns the indicated level.
	 * @return The indicated level.
	 */
	public final String[] getIndicatedLevel() {
		return indicated;
	}

	/**
	 * Sets the indicated level.
	 * @param indicatedLevel The indicated level.
	 */
	public final void setIndicatedLevel(final String[] indicatedLevel) {
		this.indicated = indicatedLevel;
	}

	/**
	 * Returns the audit id.
	 * @return The audit id.
	 */
	public final int getAuditId() {
		return auditId;
	}

	/**
	 * Sets the audit id.
	 * @param id The audit id.
	 */
	public final void setAuditId(final int id) {
		this.auditId = id;
	}

	/**
	 * Returns the accuracy type.
	 * @return The accuracy type.
	 */
	public final String getAccuracyType() {
		return accuracyType;
	}

	/**
	 * Sets the accuracy type.
	 * @param type The accuracy type.
	 */
	public final void setAccuracyType(final String type) {
		this.accuracyType = type;
	}

	/**
	 * Returns a flag indicating if site and parameter are the same.
	 * @param siteName the site name.
	 * @param parameterName the parameter name.
	 * @return The value true if the site and parameter match, false otherwise.
	 */
	public final boolean isSameSiteParam(final String siteName,
			final String parameterName) {
		// Throws NullPointerException if site or parameter was never set. Null arguments simply
		// give false.
		if (this.site.equals(siteName) && this.parameter.equals(parameterName)) {
			return true;
		}
		return false;
	}
}
