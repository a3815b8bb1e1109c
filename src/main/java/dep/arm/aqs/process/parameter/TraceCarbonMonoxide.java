package dep.arm.aqs.process.parameter;

/**
 * Carbon Monoxide - Trace level
 * 
 *
 */
public class TraceCarbonMonoxide extends CarbonMonoxide {

	public TraceCarbonMonoxide() {
		super();
		// Only the method is overridden; the parameter is still read from the form, and a leading
		// "Trace" word is stripped.
		setMethodCode("554");
	}

}
