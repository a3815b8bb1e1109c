/*
 * Gives Parameter the sequential PM10 form's cells, with POC marker cells C18 and F18.
 */
package dep.arm.aqs.process.parameter;

/**
 * PM10 Sequential
 * 
 *
 */
public class PM10Sequential extends Parameter {

	public PM10Sequential() {
		super("G1","G4","E5",
				new String[] {"H53","","","",""},
				new String[] {"C53","","","",""}, "C18", "F18");
	}

}
