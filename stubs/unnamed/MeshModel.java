// Stand-in for a 3D model mesh; keeps no geometry and draws nothing.
package unnamed;

public class MeshModel extends Model {
	void calculateBoundsCylinder() {
	}

	int getXYZMag() {
		return 0;
	}
}
