/*
 * Gives Parameter the nitrogen dioxide form's cells, filling level slots three to five from rows
 * 35 to 37.
 */
package dep.arm.aqs.process.parameter;

/**
 * Nitrogen Dioxide
 * 
 *
 */
public class NitrogenDioxide extends Parameter {

	public NitrogenDioxide() {
		super("O1","L4","L5",
				new String[] {"","","M35","M36","M37"},
				new String[] {"","","D35","D36","D37"});
	}
	
	/**
	 * Puts the given value where O1 would go, so a subclass with lookup off can pass a name.
	 */
	public NitrogenDioxide(final String cell) {
		super(cell,"L4","L5",
				new String[] {"","","M35","M36","M37"},
				new String[] {"","","D35","D36","D37"});
	}


}
