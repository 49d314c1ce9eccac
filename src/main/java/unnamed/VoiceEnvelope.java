/*
 * A plain data holder. The constructor keeps both byte tables by reference and stores fadeSteps in
 * multiplied form, so readers must apply the matching factor.
 */
package unnamed;

/**
 * How a playing note's level develops: fadeSteps halves it every 51200 height units per step
 * (stored multiplied), phaseTable and pitchTable are (position key, level) byte pairs over the
 * note's phase and shadow, interpolated between keys (level 64 = unchanged).
 */
public class VoiceEnvelope {

	int fadeSteps;
	byte[] phaseTable;
	byte[] pitchTable;

	VoiceEnvelope(int fadeSteps, byte[] phaseTable, byte[] pitchTable) {
		this.fadeSteps = fadeSteps * -1451904315;
		this.phaseTable = phaseTable;
		this.pitchTable = pitchTable;
	}
}
