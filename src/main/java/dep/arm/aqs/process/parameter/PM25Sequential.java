/*
 * Gives Parameter the sequential PM2.5 form's cells; C18 and F18 hold POC markers, single then
 * collocated.
 */
package dep.arm.aqs.process.parameter;

/**
 * PM2.5 Sequential Sampler
 * 
 *
 */
public class PM25Sequential extends Parameter {

	public PM25Sequential() {
		super("G1","G4","E5",
				new String[] {"H53","","","",""},
				new String[] {"C53","","","",""},"C18","F18");
	}

}
