/*
 * A mutable fade record: active and current start at false and 0, and goal is kept in multiplied
 * form.
 */
package unnamed;

/**
 * A music level fade: current rises toward goal on target while a FadeInTask runs.
 */
public class FadeState {

	MusicPlayer target;
	boolean active;
	float current;
	int goal;

	FadeState(MusicPlayer target, int goal) {
		this.target = target;
		this.goal = goal * 1154314867;
	}
}
