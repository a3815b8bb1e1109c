/*
 * Gives Parameter the continuous PM10 form's cells, with levels in slots one and two.
 */
package dep.arm.aqs.process.parameter;

/**
 * PM10 Continuous
 * 
 *
 */
public class PM10Continuous extends Parameter {

	public PM10Continuous() {
		this(new String[] {"H55","H56","","",""},
				new String[] {"C55","C56","","",""});
	}

	/**
	 * Header cells stay fixed, so a subclass supplies only its level cells.
	 */
	public PM10Continuous(final String[] actual, final String[] indicated) {
		super("G1","G4","E5",actual,indicated);
	}

}
