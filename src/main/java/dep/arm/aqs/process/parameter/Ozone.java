/*
 * Gives Parameter the ozone form's cells; all five level slots are filled, rows 29 to 33.
 */
package dep.arm.aqs.process.parameter;

/**
 * Ambient O3
 * 
 *
 */
public class Ozone extends Parameter {

	public Ozone() {
		super("H1","G4","F5",
				new String[] {"F29","F30","F31","F32","F33"},
				new String[] {"C29","C30","C31","C32","C33"});
	}

}
