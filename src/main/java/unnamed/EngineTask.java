/*
 * An empty task type with only a public no-argument constructor.
 */
package unnamed;

public class EngineTask {
	public EngineTask() {
	}
}
