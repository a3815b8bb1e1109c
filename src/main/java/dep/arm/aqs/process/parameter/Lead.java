/*
 * Gives Parameter the lead form's cells; D11 and G11 are the POC marker cells.
 */
package dep.arm.aqs.process.parameter;

/**
 * Lead processor
 * 
 *
 */
public class Lead extends Parameter {

	public Lead() {
		super("H1","H4","F5",
				new String[] {"H36","","","",""},
				new String[] {"D36","","","",""},
				"D11","G11");
	}

}
