/*
 * Holds a block's shadow settings (an on/off flag plus x offset, y offset, blur radius and spread
 * as signed bytes) and moves them between a Buffer and a DrawTarget. Each read variant consumes
 * the same five bytes in the same order, and each apply variant copies the five values onto the
 * target's matching shadow fields. The BlockHost passed in at construction is kept as owner.
 */
package unnamed;

public class ShadowSettings extends BlockBase {

	boolean enabled;
	byte offsetX;
	byte offsetY;
	byte blurRadius;
	byte spread;
	public static final int SHADOW_PRIORITY = 85;

	@Override
	void readSettings(Buffer buffer, byte flag) {
		try {
			boolean enabledValue;
			// Only a byte of exactly 1 enables the shadow; 0, 2 or any other value leaves it
			// disabled.
			if (buffer.readUnsignedByte(-732298180) == 1) {
				if (flag <= 1) {
					throw new IllegalStateException();
				}
				enabledValue = true;
			} else {
				enabledValue = false;
			}
			enabled = enabledValue;
			// After the flag, the four signed bytes are read as x offset, y offset, blur and
			// spread; the writer must use the same order.
			offsetX = buffer.readByte(-1923254816);
			offsetY = buffer.readByte(-1782071990);
			blurRadius = buffer.readByte(-1331533797);
			spread = buffer.readByte(-1460599082);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fn.ao(").append(')').toString());
		}
	}

	@Override
	void readSettingsCompact(Buffer buffer) {
		// Same five-byte layout and result as readSettings, without the tagged error wrapping.
		enabled = buffer.readUnsignedByte(-426910052) == 1;
		offsetX = buffer.readByte(-1875307118);
		offsetY = buffer.readByte(-1846342278);
		blurRadius = buffer.readByte(-1486991667);
		spread = buffer.readByte(-2083364688);
	}

	@Override
	void applyToTarget(DrawTarget target, int mode) {
		try {
			// Copies the stored values onto the target, replacing whatever shadow settings it
			// held.
			target.shadowEnabled = enabled;
			target.shadowOffsetX = offsetX;
			target.shadowOffsetY = offsetY;
			target.shadowBlur = blurRadius;
			target.shadowSpread = spread;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fn.an(").append(')').toString());
		}
	}

	@Override
	void applyTo(DrawTarget target) {
		target.shadowEnabled = enabled;
		target.shadowOffsetX = offsetX;
		target.shadowOffsetY = offsetY;
		target.shadowBlur = blurRadius;
		target.shadowSpread = spread;
	}

	@Override
	void readSettingsLegacy(Buffer buffer) {
		enabled = buffer.readUnsignedByte(-870815072) == 1;
		offsetX = buffer.readByte(-2138513990);
		offsetY = buffer.readByte(-2045613089);
		blurRadius = buffer.readByte(-1660464246);
		spread = buffer.readByte(-1843922150);
	}

	@Override
	void applyToAlt(DrawTarget target) {
		target.shadowEnabled = enabled;
		target.shadowOffsetX = offsetX;
		target.shadowOffsetY = offsetY;
		target.shadowBlur = blurRadius;
		target.shadowSpread = spread;
	}

	ShadowSettings(BlockHost owner) {
		super();
		this.owner = owner;
	}

	final BlockHost owner;

	@Override
	void applyToFull(DrawTarget target) {
		target.shadowEnabled = enabled;
		target.shadowOffsetX = offsetX;
		target.shadowOffsetY = offsetY;
		target.shadowBlur = blurRadius;
		target.shadowSpread = spread;
	}

}
