/*
 * Turns lookup off so "NO2" is used as the name; codes 574 and 42600 override the lookup result.
 */
package dep.arm.aqs.process.parameter;

/**
 * Nitrogen Dioxide - Trace level
 * 
 *
 */
public class TraceNitrogenDioxide extends NitrogenDioxide {
	
	public TraceNitrogenDioxide() {
		super("NO2");
		setMethodCode("574");
		setParameterCode("42600");
		setParameterLookup(false);
	}

}
