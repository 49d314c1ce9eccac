/*
 * Holds a projectile's fixed launch data and its moving state, and fits a flight path to a target
 * point. initPosition is the one place that sets position and speeds. The first call, made while
 * isMoving is false, places the projectile and fixes its vertical launch speed from slope. Later
 * calls keep the position and that vertical speed, and only re-aim the horizontal speeds and the
 * vertical acceleration so the projectile lands on the new point at endCycle.
 */
package unnamed;

import net.runelite.api.Projectile;

/*
 * A projectile flying from a source point toward a target point, which it reaches at endCycle.
 * Positions are fine units; the vertical motion follows a parabola that leaves the source at the
 * given slope. targetIndex: > 0 player index + 1, < 0 -(npc id + 1), 0 none.
 */
public class ProjectileImpl extends LinkedNode implements Projectile {
	final int id;
	final int plane;
	final int sourceX, sourceY, sourceZ;
	final int startCycle, endCycle;
	final int slope;
	final int startHeight;
	final int targetIndex;
	final int endHeight;
	Scene worldView;
	boolean isMoving;
	/**
	 * Current position in fine units, set on the first initPosition call.
	 */
	double x, y, z;
	/**
	 * Per-cycle velocities: speed is the horizontal speed, and accelerationZ is the constant
	 * per-cycle change applied to speedZ.
	 */
	double speedX, speedY, speedZ, speed, accelerationZ;

	ProjectileImpl(int id, int plane, int x, int y, int z, int startCycle, int endCycle, int slope, int startHeight, int targetIndex, int endHeight) {
		this.id = id;
		this.plane = plane;
		this.sourceX = x;
		this.sourceY = y;
		this.sourceZ = z;
		this.startCycle = startCycle;
		this.endCycle = endCycle;
		this.slope = slope;
		this.startHeight = startHeight;
		this.targetIndex = targetIndex;
		this.endHeight = endHeight;
	}

	ProjectileImpl(int id, int plane, int x, int y, int z, int startCycle, int endCycle, int slope, int startHeight, int duration, int targetIndex, int endHeight) {
		this(id, plane, x, y, z, startCycle, endCycle, slope, startHeight, targetIndex, endHeight);
	}

	// Aims at (x, y, z) as seen at cycle: the first call also places the projectile startHeight
	// units from the source toward the target.
	void initPosition(int x, int y, int z, int cycle) {
		if (!this.isMoving) {
			double dx = (double) (x - this.sourceX);
			double dy = (double) (y - this.sourceY);
			double distance = Math.sqrt(dx * dx + dy * dy);
			this.x = (double) this.sourceX;
			this.y = (double) this.sourceY;
			// A target straight above or below the source gives distance 0, so no offset is
			// applied and the division is skipped.
			if (distance > 0.0D) {
				this.x += dx * (double) this.startHeight / distance;
				this.y += dy * (double) this.startHeight / distance;
			}
			this.z = (double) this.sourceZ;
		}
		// Counts the cycles left, including the arrival cycle; cycle must stay at most endCycle,
		// or the speeds below become infinite or point backwards. Example: source (0, 0), target
		// (330, 440) and startHeight 55 give distance 550, so the start is (33, 44). With endCycle
		// 20 and cycle 10, remaining is 11, which gives speedX 27, speedY 36 and speed 45.
		double remaining = (double) (this.endCycle + 1 - cycle);
		this.speedX = ((double) x - this.x) / remaining;
		this.speedY = ((double) y - this.y) / remaining;
		this.speed = Math.sqrt(this.speedX * this.speedX + this.speedY * this.speedY);
		if (!this.isMoving) {
			// slope is in 2048ths of a turn.
			this.speedZ = -this.speed * Math.tan((double) this.slope * Math.PI / 1024.0D);
		}
		// Solves z0 + speedZ*t + accelerationZ*t*t/2 = z for t = remaining, so the arc ends at the
		// target height; with slope 0, speedZ is 0 and this gives 2*(z - z0)/121 in the example
		// above.
		this.accelerationZ = 2.0D * ((double) z - this.z - this.speedZ * remaining) / (remaining * remaining);
	}

	static void setDestination(ProjectileImpl projectile, int x, int y, int z, int cycle, byte guard) {
		projectile.initPosition(x, y, z, cycle);
	}
}
