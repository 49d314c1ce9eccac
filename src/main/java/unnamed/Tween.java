/*
 * Drives a time-based animation: a counter of elapsed steps rises toward a duration, and after
 * each step the eased progress is recomputed by DrawTarget.ease from elapsed, duration and easing
 * type and cached in value. advance, update, stepTween and updateTween all perform that same
 * bounded step, and the getters return the cached number without recomputing, so reads between
 * steps are stable. Subclasses such as IntTween turn that progress into an output. Three static
 * functions, computeEasing and its two copies, map an elapsed time, a duration and a type to an
 * eased fraction with fixed endpoints.
 */
package unnamed;

public abstract class Tween {

    static final int MAX_EASING_TYPE = 30;

    // Instance fields are kept scaled by constant multipliers and unscaled on every read.
    int elapsed;

    /**
     * Cached eased progress; written in the constructor and after each step, and returned
     * unchanged by every getter.
     */
    double value;
    /**
     * Curve selector; the constructor replaces any type outside 0 to 27 with 0.
     */
    int easingType;
    int duration = 0;

    Tween(int duration, int easingType) {
        this.elapsed = 0;
        this.value = 0.0D;
        this.easingType = 0;
        this.duration = duration*-775092299;
        this.elapsed = 0;
        // A type of -1 or 28, for example, is stored as 0.
        this.easingType = 1080518675 * (easingType >= 0 && easingType <= 27 ? easingType : 0);
        // Caching the value for elapsed zero lets getValue be read before the first step.
        this.value = DrawTarget.ease(this.elapsed * 178604217, this.duration * 918089373, this.easingType * -984309221, 530226927);
    }

    /**
     * Steps the tween once unless it has finished. One particular check value makes it throw
     * IllegalStateException instead, which the catch below then wraps like any other runtime
     * failure.
     */
    public void advance(int check) {
        try {
            // Once elapsed has reached duration nothing changes, so further calls leave value at
            // its last result.
            if (this.elapsed * 178604217 < 918089373 * this.duration) {
                if (check == -1193766242) {
                    throw new IllegalStateException();
                }
                // Moves elapsed forward by a fixed increment, then recomputes the cached value
                // from the new elapsed.
                this.elapsed += 955792777;
                this.value = DrawTarget.ease(178604217 * this.elapsed, this.duration * 918089373, -984309221 * this.easingType, 972481008);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "up.ap(" + ')');
        }
    }

    /**
     * The argument plays no part; the result is the value cached by the last step or by the
     * constructor.
     */
    double getValue(int check) {
        try {
            return this.value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "up.ax(" + ')');
        }
    }

    /**
     * Same bounded step as advance, without the check argument.
     */
    public void update() {
        if (this.elapsed * 178604217 < this.duration * 918089373) {
            this.elapsed += 955792777;
            this.value = DrawTarget.ease(178604217 * this.elapsed, this.duration * 918089373, -984309221 * this.easingType, 848034541);
        }
    }

    /**
     * Turns elapsed and duration into a progress fraction clamped to [0, 1], returns the exact
     * endpoints 0 or 1 at either end, and otherwise shapes the fraction with the curve picked by
     * type.
     */
    static double computeEasing(int elapsed, int duration, int type) {
        float ratio;
        double progress;
        if (duration > 0) {
            // Float division followed by clamping: elapsed 3 of duration 12 gives 0.25, elapsed 15
            // of 12 gives 1, and a negative elapsed gives 0.
            ratio = Math.min(1.0F, (float) elapsed / (float) duration);
            progress = Math.max(0.0F, ratio);
        } else {
            // A zero or negative duration counts as already finished, which also avoids dividing
            // by zero.
            progress = 1.0D;
        }

        // the values need to be clamped to [0, 1]

        if (progress <= 0.0D) {
            // Returning the endpoints directly pins every curve to exactly 0 and 1; without this,
            // type 16 at progress 0 would give 2^-10, about 0.000977, and type 17 at progress 1
            // would give about 0.999.
            return 0.0D;
        } else if (progress >= 1.0D) {
            return 1.0D;
        } else {
            // Types come in in, out, in-out order: 1-3 sine, 4-6 quadratic, 7-9 cubic, 10-12
            // quartic, 13-15 quintic, 16-18 exponential, 19-21 circular,
            // 22-24 back and 25-27 elastic. Unknown types fall through to linear.
            switch (type) {
                case 0:
                    return progress;
                case 1:
                    // Sine in: progress 0.5 gives 1 − cos(π/4), about 0.293.
                    return 1.0D - Math.cos(Math.PI * progress / 2.0D);
                case 2:
                    // Sine out: progress 0.5 gives sin(π/4), about 0.707.
                    return Math.sin(Math.PI * progress / 2.0D);
                case 3:
                    // Sine in-out: progress 0.25 gives (1 − cos(π/4)) / 2, about 0.146.
                    return -(Math.cos(Math.PI * progress) - 1.0D) / 2.0D;
                case 4:
                    return progress * progress;
                case 5:
                    // Quadratic out: progress 0.5 gives 1 − 0.25 = 0.75.
                    return 1.0D - (1.0D - progress) * (1.0D - progress);
                case 6:
                    // Quadratic in-out uses 2p² below the midpoint and a mirrored form above it: p
                    // 0.25 gives 0.125 and p 0.75 gives 1 − 0.5²/2 = 0.875, so the two halves are
                    // symmetric and meet at 0.5.
                    return progress < 0.5D ? 2.0D * progress * progress : 1.0D - Math.pow(2.0D + -2.0D * progress, 2.0D) / 2.0D;
                case 7:
                    return progress * progress * progress;
                case 8:
                    // Cubic out: progress 0.5 gives 1 − 0.125 = 0.875.
                    return 1.0D - Math.pow(1.0D - progress, 3.0D);
                case 9:
                    // Cubic in-out: the first half is 4p³, so p 0.25 gives 0.0625; the second half
                    // mirrors it around the midpoint.
                    return progress < 0.5D ? progress * (progress * 4.0D) * progress : 1.0D - Math.pow(2.0D + progress * -2.0D, 3.0D) / 2.0D;
                case 10:
                    return progress * (progress * progress) * progress;
                case 11:
                    return 1.0D - Math.pow(1.0D - progress, 4.0D);
                case 12:
                    // Quartic in-out scales the first half by 8 so that p 0.5 reaches 8/16 = 0.5
                    // from either side.
                    return progress < 0.5D ? progress * (progress * (progress * 8.0D)) * progress : 1.0D - Math.pow(progress * -2.0D + 2.0D, 4.0D) / 2.0D;
                case 13:
                    return progress * (progress * progress * progress * progress);
                case 14:
                    return 1.0D - Math.pow(1.0D - progress, 5.0D);
                case 15:
                    // Quintic in-out: the factor 16 makes 16 × 0.5⁵ = 0.5, matching the second
                    // half at the midpoint.
                    return progress < 0.5D ? progress * 16.0D * progress * progress * progress * progress : 1.0D - Math.pow(-2.0D * progress + 2.0D, 5.0D) / 2.0D;
                case 16:
                    // Exponential in: p 0.5 gives 2^-5 = 0.03125.
                    return Math.pow(2.0D, progress * 10.0D - 10.0D);
                case 17:
                    // Exponential out: p 0.5 gives 1 − 2^-5 = 0.96875.
                    return 1.0D - Math.pow(2.0D, -10.0D * progress);
                case 18:
                    // Exponential in-out: both halves give 0.5 at p 0.5, since 2^0/2 = 0.5 and (2
                    // − 2^0)/2 = 0.5.
                    return progress < 0.5D ? Math.pow(2.0D, progress * 20.0D - 10.0D) / 2.0D : (2.0D - Math.pow(2.0D, progress * -20.0D + 10.0D)) / 2.0D;
                case 19:
                    // Circular curves take square roots of 1 − x², which stay non-negative only
                    // because progress has been clamped to [0, 1].
                    return 1.0D - Math.sqrt(1.0D - Math.pow(progress, 2.0D));
                case 20:
                    // Circular out: p 0.5 gives sqrt(0.75), about 0.866.
                    return Math.sqrt(1.0D - Math.pow(progress - 1.0D, 2.0D));
                case 21:
                    return progress < 0.5D ? (1.0D - Math.sqrt(1.0D - Math.pow(progress * 2.0D, 2.0D))) / 2.0D : (Math.sqrt(1.0D - Math.pow(progress * -2.0D + 2.0D, 2.0D)) + 1.0D) / 2.0D;
                case 22:
                    // Back in: overshoot 1.70158 makes the curve dip below zero first; p 0.2 gives
                    // 2.70158 × 0.008 − 1.70158 × 0.04, about −0.046.
                    double overshoot = 1.70158D;
                    double overshootPlusOne = 2.70158D;
                    return overshootPlusOne * progress * progress * progress - overshoot * progress * progress;
                case 23:
                    overshoot = 1.70158D;
                    overshootPlusOne = 2.70158D;
                    // Back out mirrors that and rises above 1 near the end: p 0.8 gives about
                    // 1.046.
                    return 1.0D + overshootPlusOne * Math.pow(progress - 1.0D, 3.0D) + overshoot * Math.pow(progress - 1.0D, 2.0D);
                case 24:
                    overshoot = 1.70158D;
                    // The in-out overshoot is 1.70158 × 1.525 = 2.5949095.
                    double scaledOvershoot = 2.5949095D;
                    return progress < 0.5D ? Math.pow(2.0D * progress, 2.0D) * ((scaledOvershoot + 1.0D) * 2.0D * progress - scaledOvershoot) / 2.0D : (Math.pow(progress * 2.0D - 2.0D, 2.0D) * ((scaledOvershoot + 1.0D) * (progress * 2.0D - 2.0D) + scaledOvershoot) + 2.0D) / 2.0D;
                case 25:
                    // Elastic curves oscillate with period 2π/3 inside an exponential envelope, so
                    // intermediate results can leave [0, 1]: here p 0.5 gives −2^-5 × 0.5 =
                    // −0.015625.
                    double elasticPeriod = 2.0D * Math.PI / 3.0D;
                    return -Math.pow(2.0D, progress * 10.0D - 10.0D) * Math.sin((progress * 10.0D - 10.75D) * elasticPeriod);
                case 26:
                    elasticPeriod = 2.0D * Math.PI / 3.0D;
                    // Elastic out: p 0.5 gives 1 + 2^-5 × 0.5 = 1.015625, just above 1.
                    return Math.pow(2.0D, -10.0D * progress) * Math.sin((progress * 10.0D - 0.75D) * elasticPeriod) + 1.0D;
                case 27:
                    // In-out elastic uses the longer period 2π/4.5 and computes the sine once for
                    // both halves.
                    double elasticInOutPeriod = 2.0D * Math.PI / 4.5D;
                    double wave = Math.sin((20.0D * progress - 11.125D) * elasticInOutPeriod);
                    return progress < 0.5D ? -(Math.pow(2.0D, 20.0D * progress - 10.0D) * wave) / 2.0D : Math.pow(2.0D, progress * -20.0D + 10.0D) * wave / 2.0D + 1.0D;
                default:
                    return progress;
            }
        }
    }

    /**
     * Returns the same cached value as getValue.
     */
    double getCurrentValue() {
        return this.value;
    }

    double getRawValue() {
        return this.value;
    }

    /**
     * Same clamping and curves as computeEasing, so a change to one curve has to be repeated here
     * and in computeEasingDup to keep the three in agreement.
     */
    static double computeEasingCopy(int elapsed, int duration, int type) {
        float ratio;
        double progress;
        if (duration > 0) {
            ratio = Math.min(1.0F, (float) elapsed / (float) duration);
            progress = Math.max(0.0F, ratio);
        } else {
            progress = 1.0D;
        }

        // the values need to be clamped to [0, 1]

        if (progress <= 0.0D) {
            return 0.0D;
        } else if (progress >= 1.0D) {
            return 1.0D;
        } else {
            switch (type) {
                case 0:
                    return progress;
                case 1:
                    return 1.0D - Math.cos(Math.PI * progress / 2.0D);
                case 2:
                    return Math.sin(Math.PI * progress / 2.0D);
                case 3:
                    return -(Math.cos(Math.PI * progress) - 1.0D) / 2.0D;
                case 4:
                    return progress * progress;
                case 5:
                    return 1.0D - (1.0D - progress) * (1.0D - progress);
                case 6:
                    return progress < 0.5D ? 2.0D * progress * progress : 1.0D - Math.pow(2.0D + -2.0D * progress, 2.0D) / 2.0D;
                case 7:
                    return progress * progress * progress;
                case 8:
                    return 1.0D - Math.pow(1.0D - progress, 3.0D);
                case 9:
                    return progress < 0.5D ? progress * (progress * 4.0D) * progress : 1.0D - Math.pow(2.0D + progress * -2.0D, 3.0D) / 2.0D;
                case 10:
                    return progress * (progress * progress) * progress;
                case 11:
                    return 1.0D - Math.pow(1.0D - progress, 4.0D);
                case 12:
                    return progress < 0.5D ? progress * (progress * (progress * 8.0D)) * progress : 1.0D - Math.pow(progress * -2.0D + 2.0D, 4.0D) / 2.0D;
                case 13:
                    return progress * (progress * progress * progress * progress);
                case 14:
                    return 1.0D - Math.pow(1.0D - progress, 5.0D);
                case 15:
                    return progress < 0.5D ? progress * 16.0D * progress * progress * progress * progress : 1.0D - Math.pow(-2.0D * progress + 2.0D, 5.0D) / 2.0D;
                case 16:
                    return Math.pow(2.0D, progress * 10.0D - 10.0D);
                case 17:
                    return 1.0D - Math.pow(2.0D, -10.0D * progress);
                case 18:
                    return progress < 0.5D ? Math.pow(2.0D, progress * 20.0D - 10.0D) / 2.0D : (2.0D - Math.pow(2.0D, progress * -20.0D + 10.0D)) / 2.0D;
                case 19:
                    return 1.0D - Math.sqrt(1.0D - Math.pow(progress, 2.0D));
                case 20:
                    return Math.sqrt(1.0D - Math.pow(progress - 1.0D, 2.0D));
                case 21:
                    return progress < 0.5D ? (1.0D - Math.sqrt(1.0D - Math.pow(progress * 2.0D, 2.0D))) / 2.0D : (Math.sqrt(1.0D - Math.pow(progress * -2.0D + 2.0D, 2.0D)) + 1.0D) / 2.0D;
                case 22:
                    double overshoot = 1.70158D;
                    double overshootPlusOne = 2.70158D;
                    return overshootPlusOne * progress * progress * progress - overshoot * progress * progress;
                case 23:
                    overshoot = 1.70158D;
                    overshootPlusOne = 2.70158D;
                    return 1.0D + overshootPlusOne * Math.pow(progress - 1.0D, 3.0D) + overshoot * Math.pow(progress - 1.0D, 2.0D);
                case 24:
                    overshoot = 1.70158D;
                    double scaledOvershoot = 2.5949095D;
                    return progress < 0.5D ? Math.pow(2.0D * progress, 2.0D) * ((scaledOvershoot + 1.0D) * 2.0D * progress - scaledOvershoot) / 2.0D : (Math.pow(progress * 2.0D - 2.0D, 2.0D) * ((scaledOvershoot + 1.0D) * (progress * 2.0D - 2.0D) + scaledOvershoot) + 2.0D) / 2.0D;
                case 25:
                    double elasticPeriod = 2.0D * Math.PI / 3.0D;
                    return -Math.pow(2.0D, progress * 10.0D - 10.0D) * Math.sin((progress * 10.0D - 10.75D) * elasticPeriod);
                case 26:
                    elasticPeriod = 2.0D * Math.PI / 3.0D;
                    return Math.pow(2.0D, -10.0D * progress) * Math.sin((progress * 10.0D - 0.75D) * elasticPeriod) + 1.0D;
                case 27:
                    double elasticInOutPeriod = 2.0D * Math.PI / 4.5D;
                    double wave = Math.sin((20.0D * progress - 11.125D) * elasticInOutPeriod);
                    return progress < 0.5D ? -(Math.pow(2.0D, 20.0D * progress - 10.0D) * wave) / 2.0D : Math.pow(2.0D, progress * -20.0D + 10.0D) * wave / 2.0D + 1.0D;
                default:
                    return progress;
            }
        }
    }

    /**
     * Third body identical to computeEasing; edit all three together.
     */
    static double computeEasingDup(int elapsed, int duration, int type) {
        float ratio;
        double progress;
        if (duration > 0) {
            ratio = Math.min(1.0F, (float) elapsed / (float) duration);
            progress = Math.max(0.0F, ratio);
        } else {
            progress = 1.0D;
        }

        // the values need to be clamped to [0, 1]

        if (progress <= 0.0D) {
            return 0.0D;
        } else if (progress >= 1.0D) {
            return 1.0D;
        } else {
            switch (type) {
                case 0:
                    return progress;
                case 1:
                    return 1.0D - Math.cos(Math.PI * progress / 2.0D);
                case 2:
                    return Math.sin(Math.PI * progress / 2.0D);
                case 3:
                    return -(Math.cos(Math.PI * progress) - 1.0D) / 2.0D;
                case 4:
                    return progress * progress;
                case 5:
                    return 1.0D - (1.0D - progress) * (1.0D - progress);
                case 6:
                    return progress < 0.5D ? 2.0D * progress * progress : 1.0D - Math.pow(2.0D + -2.0D * progress, 2.0D) / 2.0D;
                case 7:
                    return progress * progress * progress;
                case 8:
                    return 1.0D - Math.pow(1.0D - progress, 3.0D);
                case 9:
                    return progress < 0.5D ? progress * (progress * 4.0D) * progress : 1.0D - Math.pow(2.0D + progress * -2.0D, 3.0D) / 2.0D;
                case 10:
                    return progress * (progress * progress) * progress;
                case 11:
                    return 1.0D - Math.pow(1.0D - progress, 4.0D);
                case 12:
                    return progress < 0.5D ? progress * (progress * (progress * 8.0D)) * progress : 1.0D - Math.pow(progress * -2.0D + 2.0D, 4.0D) / 2.0D;
                case 13:
                    return progress * (progress * progress * progress * progress);
                case 14:
                    return 1.0D - Math.pow(1.0D - progress, 5.0D);
                case 15:
                    return progress < 0.5D ? progress * 16.0D * progress * progress * progress * progress : 1.0D - Math.pow(-2.0D * progress + 2.0D, 5.0D) / 2.0D;
                case 16:
                    return Math.pow(2.0D, progress * 10.0D - 10.0D);
                case 17:
                    return 1.0D - Math.pow(2.0D, -10.0D * progress);
                case 18:
                    return progress < 0.5D ? Math.pow(2.0D, progress * 20.0D - 10.0D) / 2.0D : (2.0D - Math.pow(2.0D, progress * -20.0D + 10.0D)) / 2.0D;
                case 19:
                    return 1.0D - Math.sqrt(1.0D - Math.pow(progress, 2.0D));
                case 20:
                    return Math.sqrt(1.0D - Math.pow(progress - 1.0D, 2.0D));
                case 21:
                    return progress < 0.5D ? (1.0D - Math.sqrt(1.0D - Math.pow(progress * 2.0D, 2.0D))) / 2.0D : (Math.sqrt(1.0D - Math.pow(progress * -2.0D + 2.0D, 2.0D)) + 1.0D) / 2.0D;
                case 22:
                    double overshoot = 1.70158D;
                    double overshootPlusOne = 2.70158D;
                    return overshootPlusOne * progress * progress * progress - overshoot * progress * progress;
                case 23:
                    overshoot = 1.70158D;
                    overshootPlusOne = 2.70158D;
                    return 1.0D + overshootPlusOne * Math.pow(progress - 1.0D, 3.0D) + overshoot * Math.pow(progress - 1.0D, 2.0D);
                case 24:
                    overshoot = 1.70158D;
                    double scaledOvershoot = 2.5949095D;
                    return progress < 0.5D ? Math.pow(2.0D * progress, 2.0D) * ((scaledOvershoot + 1.0D) * 2.0D * progress - scaledOvershoot) / 2.0D : (Math.pow(progress * 2.0D - 2.0D, 2.0D) * ((scaledOvershoot + 1.0D) * (progress * 2.0D - 2.0D) + scaledOvershoot) + 2.0D) / 2.0D;
                case 25:
                    double elasticPeriod = 2.0D * Math.PI / 3.0D;
                    return -Math.pow(2.0D, progress * 10.0D - 10.0D) * Math.sin((progress * 10.0D - 10.75D) * elasticPeriod);
                case 26:
                    elasticPeriod = 2.0D * Math.PI / 3.0D;
                    return Math.pow(2.0D, -10.0D * progress) * Math.sin((progress * 10.0D - 0.75D) * elasticPeriod) + 1.0D;
                case 27:
                    double elasticInOutPeriod = 2.0D * Math.PI / 4.5D;
                    double wave = Math.sin((20.0D * progress - 11.125D) * elasticInOutPeriod);
                    return progress < 0.5D ? -(Math.pow(2.0D, 20.0D * progress - 10.0D) * wave) / 2.0D : Math.pow(2.0D, progress * -20.0D + 10.0D) * wave / 2.0D + 1.0D;
                default:
                    return progress;
            }
        }
    }

    /**
     * Static form of update: one bounded step on the given tween, which must be non-null.
     */
    public static void stepTween(Tween tween) {
        if (tween.elapsed * 178604217 < tween.duration * 918089373) {
            tween.elapsed += 955792777;
            tween.value = DrawTarget.ease(178604217 * tween.elapsed, tween.duration * 918089373, -984309221 * tween.easingType, 485657240);
        }
    }

    /**
     * Identical to stepTween.
     */
    public static void updateTween(Tween tween) {
        if (tween.elapsed * 178604217 < tween.duration * 918089373) {
            tween.elapsed += 955792777;
            tween.value = DrawTarget.ease(178604217 * tween.elapsed, tween.duration * 918089373, -984309221 * tween.easingType, 562565540);
        }
    }
}
