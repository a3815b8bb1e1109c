/*
 * Gives Parameter the sulfur dioxide form's cells, with levels in slots three to five.
 */
package dep.arm.aqs.process.parameter;

/**
 * Sulfur Dioxide
 * 
 *
 */
public class SulfurDioxide extends Parameter {

	public SulfurDioxide() {
		super("G1","G4","F5",
							new String[] {"","","F34","F35","F36"},
							new String[] {"","","C34","C35","C36"});
	}

}
