/*
 * Gives Parameter the cell layout of the carbon monoxide form, with levels in slots three to five.
 */
package dep.arm.aqs.process.parameter;

/**
 * Carbon Monoxide
 * 
 *
 */
public class CarbonMonoxide extends Parameter {

	public CarbonMonoxide() {
		super("G1","F4","F5",
				new String[] {"","","F34","F35","F36"},
				new String[] {"","","C34","C35","C36"});
	}

}
