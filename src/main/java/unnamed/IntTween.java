/*
 * Tween whose output is an integer between a start and an end value. Each reading method takes the
 * cached eased progress from Tween.getValue and returns start + progress × (end − start), rounded
 * with Math.round. None of them advances the tween, so the caller steps it through Tween's advance
 * or update methods between reads.
 */
package unnamed;

public class IntTween extends Tween {

    int end;
    int start = 0;
    public static final int DEFAULT_PRECISION = 15;

    public IntTween(int start, int end, int duration, int easingType) {
        super(duration, easingType);
        this.end = 0;
        this.start = start*813785851;
        this.end = end*-2004466049;
    }

    public int interpolate() {
        double progress = this.getValue(-566258678);
        // Example: start 10, end 20 and progress 0.25 give 12.5, which Math.round turns into 13.
        return (int)Math.round(this.start*1713985587+progress*(this.end*1131379071-this.start*1713985587));
    }

    public static int interpolateWith(IntTween tween, int check) {
        if (tween == null) {
            tween.sampleAt(check);
        }

        try {
            double progress = tween.getValue(1188171036);
            return (int)Math.round(tween.start*1713985587+progress*(tween.end*1131379071-tween.start*1713985587));
        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped by ErrorWrapper.wrap with a tag naming this
            // method.
            throw ErrorWrapper.wrap(e, "uq.ao(" + ')');
        }
    }

    public int interpolateRounded() {
        double progress = this.getValue(-372581112);
        return (int)Math.round(this.start*1713985587+progress*(this.end*1131379071-this.start*1713985587));
    }

    public static int interpolateRoundedWith(IntTween tween) {
        if (tween == null) {
            tween.interpolateRounded();
        }

        double progress = tween.getValue(689706113);
        return (int)Math.round(tween.start*1713985587+progress*(tween.end*1131379071-tween.start*1713985587));
    }

    public int sampleAt(int check) {
        try {
            double progress = this.getValue(1188171036);
            return (int)Math.round(this.start*1713985587+progress*(this.end*1131379071-this.start*1713985587));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uq.ao(" + ')');
        }
    }
}
