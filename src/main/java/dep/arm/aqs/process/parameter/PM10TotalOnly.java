/*
 * Keeps the continuous PM10 header cells but reads a single level pair from row 53.
 */
package dep.arm.aqs.process.parameter;

/**
 * PM10 Continuous Total only
 * 
 *
 */
public class PM10TotalOnly extends PM10Continuous {

	public PM10TotalOnly() {
		super(new String[] {"H53","","","",""},
				new String[] {"C53","","","",""});
	}

}
