/*
 * Gives Parameter the continuous PM2.5 form's cells, with levels in slots one and two.
 */
package dep.arm.aqs.process.parameter;

/**
 * PM2.5 Continuous
 * 
 *
 */
public class PM25Continuous extends Parameter {

	public PM25Continuous() {
		super("G1","G4","E5",
				new String[] {"H55","H56","","",""},
				new String[] {"C55","C56","","",""});
	}

}
