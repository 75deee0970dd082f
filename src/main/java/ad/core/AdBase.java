/*
 * Common base whose handleStatus takes a status code and does nothing.
 */
package ad.core;

public class AdBase {
	public void handleStatus(int type) {
	}
}
