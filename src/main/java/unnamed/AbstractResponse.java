/*
 * Declares a single no-argument callback; implementers put their response handling in invoke.
 */
package unnamed;

/**
 * A callback run when a response arrives.
 */
public interface AbstractResponse {

	void invoke();
}
