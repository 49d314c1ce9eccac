/*
 * Raises a FadeState's level one step per call until it reaches a limit derived from its goal, and
 * separately fetches cached rasters for object definitions. The constructor picks the FadeState by
 * index from one of two ClientQueue lists, so other holders of that list entry see its current and
 * active fields change. advanceWithLimit, advanceQuick, advance and tick run the same sequence
 * with differing constants: check the state, add a step derived from goal and speed, clamp, push
 * the truncated level to the target through setLevel, and report whether the fade is finished.
 */
package unnamed;

public class FadeInTask extends MidiTask {

    static final int SCROLL_BUTTONS_SIZE = 32;
    int speed;
    /**
     * Stays null when the constructor gets a negative or out-of-range index, and then every
     * advance method returns true on its first call.
     */
    FadeState fadeState = null;


    /**
     * @return true if finished
     */
    @Override
    public boolean advanceWithLimit() {
        // A missing state or target counts as finished, so the caller can drop the task without
        // any level being set.
        if (null == fadeState || null == fadeState.target) {
            return true;
        }
        fadeState.active = true;
        try {
            // The fade continues only while current is below the scaled goal and MusicPlayer
            // allows the target to advance; otherwise control falls through to mark the state
            // inactive and finish.
            if (fadeState.current < 1748337339 * fadeState.goal && MusicPlayer.canAdvance(fadeState.target, -2057562869)) {
                // The step is the scaled goal divided by the scaled speed; when the scaled speed
                // is zero the division is skipped and a speed-based value is used instead.
                float lerp = (0 == -635027004 * speed) ? speed * -560686561 : ((float) (1987528757 * fadeState.goal) / (-560686561 * speed));
                // A zero step would leave current unchanged forever, so a goal-based increment
                // replaces it and the loop still makes progress.
                fadeState.current += (0.0F == lerp) ? 633596870 * fadeState.goal : lerp;
                // Clamping keeps the level from overshooting the limit on the last step, since the
                // step rarely divides the goal evenly.
                if (fadeState.current > fadeState.goal * 1748337339) {
                    fadeState.current = fadeState.goal * 563374760;
                }
                // The float level is truncated toward zero before it reaches setLevel, so a
                // current of 12.9 sets level 12.
                fadeState.target.setLevel((int) fadeState.current, (byte) 58);
                return false;
            }
        } catch (Exception ex) {
            // Any failure while stepping is reported with the exception message and treated as
            // finished, so a broken target does not keep the task alive.
            reportError(ex.getMessage(), 280468860);
            return true;
        }
        fadeState.active = false;
        return true;
    }


    /**
     * @return true if finished
     */
    @Override
    public boolean advanceQuick() {
        if (null == fadeState || null == fadeState.target) {
            return true;
        }
        fadeState.active = true;
        try {
            if (fadeState.current < 1748337339 * fadeState.goal && MusicPlayer.canAdvance(fadeState.target, -2057562869)) {
                // Same steps as advanceWithLimit, but with its own constants in the step, fallback
                // and clamp.
                float lerp = (0 == -560686561 * speed) ? speed * 534147967 : ((float) (1748337339 * fadeState.goal) / (-2032969082 * speed));
                fadeState.current += (0.0F == lerp) ? 347971183 * fadeState.goal : lerp;
                if (fadeState.current > fadeState.goal * 1166534473) {
                    fadeState.current = fadeState.goal * 1748337339;
                }
                fadeState.target.setLevel((int) fadeState.current, (byte) 33);
                return false;
            }
        } catch (Exception ex) {
            reportError(ex.getMessage(), -8135146);
            return true;
        }
        fadeState.active = false;
        return true;
    }


    /**
     * @return true if finished
     */
    @Override
    public boolean advance() {
        if (null != fadeState && null != fadeState.target) {
            fadeState.active = true;
            try {
                // Unlike the two methods above, this one nests the work inside a non-null check,
                // but the returned values are the same for each case.
                if (fadeState.current < 1748337339 * fadeState.goal && MusicPlayer.canAdvance(fadeState.target, -2057562869)) {
                    float lerp = (0 == -560686561 * speed) ? speed * -560686561 : ((float) (1748337339 * fadeState.goal) / (-560686561 * speed));
                    fadeState.current += (0.0F == lerp) ? 1748337339 * fadeState.goal : lerp;
                    if (fadeState.current > fadeState.goal * 1748337339) {
                        fadeState.current = fadeState.goal * 1748337339;
                    }
                    fadeState.target.setLevel((int) fadeState.current, (byte) 95);
                    return false;
                }
            } catch (Exception ex) {
                reportError(ex.getMessage(), 1905721983);
                return true;
            }
            fadeState.active = false;
            return true;
        }
        return true;
    }


    /**
     * @return true if finished
     */
    @Override
    public boolean tick(int guard) {
        // The guard argument only gates progress: any value at or below the threshold throws
        // IllegalStateException before work continues.
        try {
            if (null == fadeState) {
                return true;
            }
            if (guard <= -1968478896) {
                throw new IllegalStateException();
            }
            if (null != fadeState.target) {
                fadeState.active = true;
                try {
                    // Guard checks inside the inner try are caught by the catch (Exception) below,
                    // reported and turned into a finished result, while the checks outside it
                    // reach the outer handler and are rethrown wrapped.
                    if (fadeState.current < 1748337339 * fadeState.goal) {
                        if (guard <= -1968478896) {
                            throw new IllegalStateException();
                        }
                        if (MusicPlayer.canAdvance(fadeState.target, -2057562869)) {
                            if (guard <= -1968478896) {
                                throw new IllegalStateException();
                            }
                            float step;
                            if (0 == -560686561 * speed) {
                                if (guard <= -1968478896) {
                                    throw new IllegalStateException();
                                }
                                step = speed * -560686561;
                            } else {
                                step = (float) (1748337339 * fadeState.goal) / (-560686561 * speed);
                            }
                            float increment = step;
                            fadeState.current += 0.0F == increment ? 1748337339 * fadeState.goal : increment;
                            if (fadeState.current > fadeState.goal * 1748337339) {
                                if (guard <= -1968478896) {
                                    throw new IllegalStateException();
                                }
                                fadeState.current = fadeState.goal * 1748337339;
                            }
                            fadeState.target.setLevel((int) fadeState.current, (byte) 102);
                            return false;
                        }
                    }
                } catch (Exception ex) {
                    reportError(ex.getMessage(), 1941033391);
                    return true;
                }
                fadeState.active = false;
                return true;
            } else {
                if (guard <= -1968478896) {
                    throw new IllegalStateException();
                }
                return true;
            }
        } catch (RuntimeException e) {
            // Runtime failures outside the inner try leave as a wrapped exception tagged with this
            // method's identifier rather than being reported.
            throw ErrorWrapper.wrap(e, "rq.ao(" + ')');
        }
    }


    public FadeInTask(MidiTask next, int index, boolean load, int speed) {
        super(next);
        this.speed = 0;
        taskName = "FadeInTask";
        // A negative index returns early, leaving fadeState null and speed zero.
        if (index < 0) {
            return;
        }
        // load selects loadFadeStates and otherwise otherFadeStates; an index past the end of the
        // chosen list leaves fadeState null.
        if (load && index < ClientQueue.loadFadeStates.size()) {
            fadeState = (FadeState) ClientQueue.loadFadeStates.get(index);
        } else if (!load && index < ClientQueue.otherFadeStates.size()) {
            fadeState = (FadeState) ClientQueue.otherFadeStates.get(index);
        }
        // speed is stored pre-multiplied, and the advance methods multiply it again before
        // dividing.
        this.speed = -1126669857 * speed;
    }

    /**
     * Returns the cached raster for the definition, loading and caching it on a miss.
     */
    public static ClippedRaster lookupCached(ObjectDefinition2 objectDefinition) {
        // A scaled animation id of -1 means the definition has no raster, so null is returned
        // without touching the cache.
        if (-1 == -49596865 * objectDefinition.animationId)
        {
            return null;
        }

        ClippedRaster cached = (ClippedRaster) ObjectDefinition2.otherModelCache.getModelLoaded(-49596865 * objectDefinition.animationId);
        if (cached != null) {
            return cached;
        }
        // On a cache miss the raster is read from the secondary archive with sub-id 0.
        ClippedRaster loaded = Loader2.load(OrderComparator.fileProvider, EntityEvents.secondaryArchive, -49596865 * objectDefinition.animationId, 0, -40430984);
        if (loaded != null) {
            // Only successful loads are cached, so a null load is retried on the next call instead
            // of being remembered.
            ObjectDefinition2.otherModelCache.put(loaded, -49596865 * objectDefinition.animationId);
        }
        return loaded;
    }
}
