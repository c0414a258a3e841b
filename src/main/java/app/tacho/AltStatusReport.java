/*
 * Builds a kind-4 report holding one raw-bytes element, choosing between two codes by id.
 */
package app.tacho;

public class AltStatusReport extends StatusReport {
	public AltStatusReport(int id) {
		// Kind 4 skips the parent's code-range check, so either code is accepted; an id of 1
		// selects 20480 and any other id selects 12288.
		super((short) (id == 1 ? 20480 : 12288), 4);
	}
}
