/*
 * Gives Parameter the manual PM10 form's cells, with POC markers at D12 and H12.
 */
package dep.arm.aqs.process.parameter;

/**
 * Manual PM10.
 * 
 *
 */
public class PM10Manual extends Parameter {

	public PM10Manual() {
		super("H1","H4","F5",
				new String[] {"J37","","","",""},
				new String[] {"F37","","","",""},
				"D12","H12");
	}

}
