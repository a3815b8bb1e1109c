package dep.arm.aqs.process.parameter;

/**
 * Sulfur Dioxide - Trace Level
 * 
 *
 */
public class TraceSulfurDioxide extends SulfurDioxide {

	public TraceSulfurDioxide() {
		super();
		// Only the method is overridden; the parameter is still read from the form.
		setMethodCode("560");
	}

}
