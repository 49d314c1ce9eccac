/*
 * Renders a list of stored 2D points as a glow into an int pixel frame. Each point adds a cached
 * Gaussian kernel into the frame, and afterwards every summed pixel is mapped through a static
 * palette to an opaque color. Points are appended to the xs/ys arrays, at most 2048, and the list
 * is emptied by setting pointCount to zero; rendering reads the points but does not remove them.
 * Kernels are built once per radius and kept in kernelCache. For each point, the per-instance
 * kernelRect is moved and clipped against the frame before the kernel is added. The constructor
 * rebuilds the static palette, so an instance must exist before any render call reads it.
 */
package unnamed;

import java.util.HashMap;

public class GaussianSplatter {
    /**
     * Point counter. The next free slot and the number of stored points are both read as
     * pointCount * -398477263, and each add subtracts 1013145391, so the field is never used
     * directly as an index. Setting it to 0 makes that product 0, which empties the list.
     */
    int pointCount;

    /**
     * Shared by every instance and overwritten by each constructor call with 2000 colors; the
     * render methods index it by summed intensity level minus one.
     */
    static int[] palette;

    /**
     * Raw map from radius (a boxed Integer) to the square PixelFrame kernel for that radius. The
     * lookup methods only build an entry when the radius is missing, so a kernel is normally built
     * once per distinct radius.
     */
    final HashMap kernelCache = new HashMap();

    /**
     * Matches the divisor in the kernel builders, which compute sigma as radius / 3.0F directly.
     */
    static final float SIGMA_RATIO = 3.0F;

    /**
     * Reused for every point in a render: it is sized once to the kernel's side, then repositioned
     * per point and clipped against the frame.
     */
    PooledRect kernelRect = new PooledRect(0, 0);
    /**
     * X and Y coordinates of stored points, kept in parallel arrays of 2048 slots each; the add
     * methods drop points silently once the slot index reaches the array length.
     */
    int[] xs = new int[2048];
    static final int MAX_POINTS_SHIFT = 6;
    int[] ys = new int[2048];

    /**
     * Adds the source pixels under region into target at the region's position. The width, height,
     * x and y used here are the region fields multiplied by their constants. When the region
     * starts at column 0, source reading skips source.width minus the region width columns, so the
     * right-hand part of the source is used. Likewise, a region at row 0 skips the top source
     * rows.
     */
    public static void addRegion(GaussianSplatter splatter, PixelFrame source, PixelFrame target, PooledRect region) {
        if(splatter == null) {
            splatter.addRegionTransposed(source, source, region);
            return;
        }

        // A region with zero width or zero height adds nothing.
        if(0 != -1292646393 * region.width && 0 != -1052477337 * region.height) {
            int offsetX = 0;
            int offsetY = 0;
            if(region.x * -1289368625 == 0) {
                offsetX = source.width - -1292646393 * region.width;
            }

            if(0 == -682741809 * region.y) {
                offsetY = source.height - region.height * -1052477337;
            }

            // Both indexes are row-major. Example: a source 37 wide with a region 32 wide at
            // column 0 and row 10 gives offsetX 5 and offsetY 0, so reading starts at source index
            // 5 and writing at target.width * 10.
            int sourceIndex = source.width * offsetY + offsetX;
            int targetIndex = target.width * (region.y * -682741809) + -1289368625 * region.x;

            for(int row = 0; row < region.height * -1052477337; row++) {
                for(int column = 0; column < -1292646393 * region.width; column++) {
                    target.pixels[targetIndex++] += source.pixels[sourceIndex++];
                }
                // After each row, skip the columns of source and target that lie outside the
                // region, so both indexes land at the start of the next row's span.
                sourceIndex += source.width - -1292646393 * region.width;
                targetIndex += (target.width - region.width * -1292646393);
            }
        }
    }

    /**
     * Adds the kernel for radius 18 * scale at every stored point into frame, then converts each
     * summed pixel to an opaque palette color. x and y are an origin subtracted from each point
     * before scaling. The frame is added into, not cleared, so any values already in it feed into
     * the color lookup.
     */
    public static void applyGlowToPoints(GaussianSplatter splatter, int x, int y, PixelFrame frame, float scale) {
        if(splatter == null) {
            splatter.addPoint(x, x);
            return;
        }
        // The radius scales linearly: scale 1 gives radius 18 and a 37x37 kernel, scale 0.5 gives
        // 9 and 19x19, and scales below 1/18 truncate to radius 0.
        int radius = (int) (18.0F * scale);
        // The mode 38 is under the limit of 63 that getOrCreateKernel checks, so a missing kernel
        // is built instead of throwing.
        PixelFrame kernel = splatter.getOrCreateKernel(radius, (byte) 38);
        int size = 2 * radius + 1;
        // frameRect spans the whole frame and is the clip bound; kernelRegion receives each
        // clipped result and is reused across points.
        PooledRect frameRect = new PooledRect(0, 0, frame.width, frame.height);
        PooledRect kernelRegion = new PooledRect(0, 0);
        // The size is set once per call because every point uses the same kernel.
        splatter.kernelRect.setSizeChecked(size, size, 1854456258);
        System.nanoTime();

        for(int index = 0; index < -398477263 * splatter.pointCount; index++) {
            int px = splatter.xs[index];
            int py = splatter.ys[index];
            // Top-left corner of the kernel on screen, with y flipped against frame.height so a
            // larger point y draws higher. Example: frame height 200, scale 1, origin (0,0) and
            // point (50,30) give dx 32 and dy 152, so the 37x37 kernel covers columns 32..68 and
            // rows 152..188, centred on (50,170).
            int dx = (int) ((px - x) * scale) - radius;
            int dy = (int) (frame.height - (py - y) * scale) - radius;
            // Move the shared rectangle, clip it to the frame into kernelRegion, then add that
            // part of the kernel; where points overlap, their kernels sum.
            PooledRect.setPositionStatic(splatter.kernelRect, dx, dy, 1209003157);
            PooledRect.intersectChained(splatter.kernelRect, frameRect, kernelRegion, (byte) -12);
            splatter.addRegionChecked(kernel, frame, kernelRegion, (byte) 38);
        }

        System.nanoTime();
        System.nanoTime();
        // Map each accumulated sum to a color. A sum of 0 becomes opaque black (0xff000000);
        // otherwise the level is (sum + 63) / 256 with integer division. Sums 1..192 give level 0
        // and stay black, a single kernel centre of 256 gives level 1 and palette[0], and levels
        // above 2000 are clamped to the last entry. Negative sums also give a level of 0 or below
        // and become black.
        for(int index = 0; index < frame.pixels.length; index++) {
            if(0 == frame.pixels[index]) {
                frame.pixels[index] = -16777216;
            } else {
                int level = (64 + frame.pixels[index] - 1) / 256;
                if(level <= 0) {
                    frame.pixels[index] = -16777216;
                } else {
                    if(level > palette.length) {
                        level = palette.length;
                    }
                    int colorIndex = palette[level - 1];
                    // Force full alpha over the palette's color value.
                    frame.pixels[index] = 0xff000000 | colorIndex;
                }
            }
        }
        System.nanoTime();
    }

    /**
     * The same additive copy as addRegion, as an instance method. It sums the source pixels under
     * region into target, skipping leading source columns or rows when the region touches column 0
     * or row 0.
     */
    void addRegionToBuffer(PixelFrame source, PixelFrame target, PooledRect region) {
        if(0 != -1292646393 * region.width && 0 != -1052477337 * region.height) {
            int offsetX = 0;
            int offsetY = 0;
            if(region.x * -1289368625 == 0) {
                offsetX = source.width - -1292646393 * region.width;
            }

            if(0 == -682741809 * region.y) {
                offsetY = source.height - region.height * -1052477337;
            }

            int sourceIndex = source.width * offsetY + offsetX;
            int targetIndex = target.width * (region.y * -682741809) + -1289368625 * region.x;

            for(int row = 0; row < region.height * -1052477337; row++) {
                for(int column = 0; column < -1292646393 * region.width; column++) {
                    target.pixels[targetIndex++] += source.pixels[sourceIndex++];
                }
                sourceIndex += source.width - -1292646393 * region.width;
                targetIndex += (target.width - region.width * -1292646393);
            }
        }
    }

    /**
     * Builds and caches a (2r+1)x(2r+1) kernel whose cells are the product of two 1D Gaussian
     * weights with sigma r/3, scaled so the centre cell is exactly 256. guard must exceed
     * 1033644443, and every caller shown passes a larger constant. Any RuntimeException, including
     * one from the guard, is rethrown through ErrorWrapper.wrap with a label.
     */
    void buildGaussianKernel(int radius, int guard) {
        try {
            int size = radius * 2 + 1;
            // Sigma is a third of the radius, so the kernel edge sits three sigma from the centre.
            // Radius 0 gives sigma 0 and a 0/0 NaN weight, which casts to a single cell of 0.
            double sigma = radius / 3.0F;
            double[] weights = new double[2 * radius + 1];
            int k = -radius;
            int w = 0;

            while(k <= radius) {
                if(guard <= 1033644443) {
                    throw new IllegalStateException();
                }

                double[] weightsAlias = weights;
                int weightIndex = w;
                double x = (k - 0) / sigma;

                // Normal density at k/sigma, divided by sigma; the 1/(sqrt(2π)·sigma) factor
                // cancels when dividing by the centre weight below.
                weightsAlias[weightIndex] = Math.exp(x * -x / 2.0D) / Math.sqrt(6.283185307179586D) / sigma;
                k++;
                w++;
            }

            double[] weightsAlias = weights;
            // Dividing by the centre weight squared makes the peak exactly 1 before the 256 scale.
            // With radius 18 (sigma 6), a cell one sigma out on one axis gets (int)(256·e^-0.5) =
            // 155, an edge cell in the middle row gets (int)(256·e^-4.5) = 2, and a corner gets
            // (int)(256·e^-9) = 0.
            double centerWeightSq = weightsAlias[radius] * weightsAlias[radius];
            int[] kernelPixels = new int[size * size];
            int nonZero = 0;

            for (int row = 0; row < size; row++) {
                for (int col = 0; col < size; col++) {
                    if(guard <= 1033644443) {
                        throw new IllegalStateException();
                    }

                    // Truncation to int rounds the low tails down to 0, so the kernel's non-zero
                    // cells form a rough disc inside the square.
                    int value = (int) (weightsAlias[col] * weightsAlias[row] / centerWeightSq * 256.0D);
                    kernelPixels[row * size + col] = value;

                    int weight = value;

                    if(nonZero == 0) {
                        // Guard before condition check
                        if(guard <= 1033644443) {
                            throw new IllegalStateException();
                        }
                        if(weight > 0) {
                            // Guard inside branch
                            if(guard <= 1033644443) {
                                throw new IllegalStateException();
                            }
                            nonZero = 1;
                        }
                    }
                }
            }

            // Wrap the flat row-major array as a size x size frame and cache it under its radius.
            PixelFrame kernel = new PixelFrame(kernelPixels, size, size);
            kernelCache.put(radius, kernel);
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("pa.ao(").append(')').toString());
        }
    }

    /**
     * Returns the cached kernel for radius, building it on first request. If the kernel is missing
     * and mode is 63 or above, the call throws; every caller shown passes a smaller value.
     */
    PixelFrame getOrCreateKernel(int radius, byte mode) {
        try {
            if(!kernelCache.containsKey(radius)) {
                if(mode >= 63) {
                    throw new IllegalStateException();
                }

                buildGaussianKernel(radius, 2067006566);
            }
            return (PixelFrame) kernelCache.get(radius);
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("pa.an(").append(')').toString());
        }
    }

    /**
     * Empties the point list; the argument is ignored.
     */
    public final void resetPointCount(int ignored) {
        try {
            pointCount = 0;
            return;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("pa.af(").append(')').toString());
        }
    }


    /**
     * Builds the same 256-peak Gaussian kernel as buildGaussianKernel for radius and stores it in
     * kernelCache, without the guard or the exception wrapping, replacing any existing entry.
     */
    void createGaussianKernel(int radius) {
        int size = radius * 2 + 1;
        double sigma = radius / 3.0F;
        double[] weights = new double[2 * radius + 1];
        int k = -radius;
        int w = 0;

        while(k <= radius) {
            weights[w++] = Math.exp((k - 0) / sigma * (-(k - 0) / sigma) / 2.0D) / Math.sqrt(6.283185307179586D) / sigma;
            k++;
        }

        double[] normalized = weights;
        double center = normalized[radius] * normalized[radius];
        int[] kernelPixels = new int[size * size];
        boolean hasSignal = false;

        for(int row = 0; row < size; row++) {
            for(int col = 0; col < size; col++) {
                int value = (int) (normalized[col] * normalized[row] / center * 256.0D);
                kernelPixels[row * size + col] = value;

                if(!hasSignal && value > 0) {
                    hasSignal = true;
                }
            }
        }

        PixelFrame kernel = new PixelFrame(kernelPixels, size, size);
        kernelCache.put(radius, kernel);
    }

    /**
     * The additive copy used by every render path: it sums the source pixels under region into
     * target. mode must be positive or an IllegalStateException is thrown and then wrapped by the
     * catch; the render callers pass 38, 39, 107 and 67.
     */
    void addRegionChecked(PixelFrame source, PixelFrame target, PooledRect region, byte mode) {
        try {
            if(0 != -1292646393 * region.width) {
                if(mode <= 0) {
                    throw new IllegalStateException();
                }

                if(0 != -1052477337 * region.height) {
                    int offsetX = 0;
                    int offsetY = 0;

                    // A region at column 0 makes the kernel be read from its right-hand part. For
                    // example, a 37-wide kernel with a 32-wide region reads from source column 5.
                    if(region.x * -1289368625 == 0) {
                        if(mode <= 0) {
                            throw new IllegalStateException();
                        }
                        offsetX = source.width - -1292646393 * region.width;
                    }

                    // The same rule applies vertically: a region at row 0 skips source.height
                    // minus the region height rows of the kernel.
                    if(0 == -682741809 * region.y) {
                        if(mode <= 0) {
                            throw new IllegalStateException();
                        }
                        offsetY = source.height - region.height * -1052477337;
                    }

                    int sourceIndex = source.width * offsetY + offsetX;
                    int targetIndex = target.width * (region.y * -682741809) + -1289368625 * region.x;

                    for(int row = 0; row < region.height * -1052477337; row++) {
                        if(mode <= 0) {
                            throw new IllegalStateException();
                        }

                        for(int column = 0; column < -1292646393 * region.width; column++) {
                            if(mode <= 0) {
                                throw new IllegalStateException();
                            }
                            target.pixels[targetIndex++] += source.pixels[sourceIndex++];
                        }

                        sourceIndex += source.width - -1292646393 * region.width;
                        targetIndex += (target.width - region.width * -1292646393);
                    }
                }
            }
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("pa.aq(").append(')').toString());
        }
    }

    /**
     * Builds the shared 2000-color palette. The first 16 entries step the hue down from 240 to 60
     * degrees by 12 while lightness rises from 0.075 to about 0.47, giving the low levels a ramp
     * of darker colors.
     */
    public GaussianSplatter() {
        pointCount = 0;
        palette = new int[2000];
        int index = 0;
        int hue = 240;
        int hueStep = 12;

        while(index < 16) {
            int color = ObjectDefinition2.hslToRgb(hue / 360.0F, 0.9998999834060669D, 0.075F + 0.425F * index / 16.0F);
            palette[index] = color;
            index++;
            hue -= hueStep;
        }

        int hue2 = 48;
        int step = hue2 / 6;

        // The rest is filled in runs that double in length, each run a single saturated color at
        // lightness 0.5: [16,32) hue 48, [32,64) 40, [64,128) 32, [128,256) 24, [256,512) 16,
        // [512,1024) 8, and [1024,2000) hue 0, with the last run cut off by the array length.
        while(index < palette.length) {
            int end = 2 * index;
            int color = ObjectDefinition2.hslToRgb(hue2 / 360.0F, 0.9998999834060669D, 0.5D);
            while(index < end && index < palette.length) {
                palette[index] = color;
                index++;
            }
            hue2 -= step;
        }
    }

    /**
     * Lookup-or-build by radius, like getOrCreateKernel but without the mode check or the
     * wrapping.
     */
    PixelFrame fetchKernel(int radius) {
        if(!kernelCache.containsKey(radius)) {
            buildGaussianKernel(radius, 1072476928);
        }
        return (PixelFrame) kernelCache.get(radius);
    }

    /**
     * Same lookup-or-build as fetchKernel, passing a different guard value that also clears the
     * check.
     */
    PixelFrame fetchKernelAlt(int radius) {
        if(!kernelCache.containsKey(radius)) {
            buildGaussianKernel(radius, 1615672887);
        }
        return (PixelFrame) kernelCache.get(radius);
    }

    /**
     * Empties the point list; stored coordinates stay in the arrays until later adds overwrite
     * them.
     */
    public final void zeroPointCount() {
        pointCount = 0;
    }

    /**
     * Static lookup-or-build of splatter's kernel for radius.
     */
    public static PixelFrame getKernelFor(GaussianSplatter splatter, int radius) {
        if(!splatter.kernelCache.containsKey(radius)) {
            splatter.buildGaussianKernel(radius, 1374202386);
        }

        return (PixelFrame) splatter.kernelCache.get(radius);
    }

    /**
     * Static lookup-or-build, identical in effect to getKernelFor.
     */
    public static PixelFrame getKernelOf(GaussianSplatter splatter, int radius) {
        if(!splatter.kernelCache.containsKey(radius)) {
            splatter.buildGaussianKernel(radius, 1155798336);
        }
        return (PixelFrame) splatter.kernelCache.get(radius);
    }

    /**
     * Static form of createGaussianKernel. It builds the 256-peak kernel for radius and stores it
     * in splatter's cache, replacing any existing entry rather than checking for one first.
     */
    public static void buildKernelStatic(GaussianSplatter splatter, int radius) {
        if(splatter == null) {
            splatter.getKernelCopy(radius);
        }

        int size = radius * 2 + 1;
        double sigma = radius / 3.0F;
        double[] weights = new double[2 * radius + 1];
        int k = -radius;
        int w = 0;

        while(k <= radius) {
            weights[w++] = Math.exp((k - 0) / sigma * (-(k - 0) / sigma) / 2.0D) / Math.sqrt(6.283185307179586D) / sigma;
            k++;
        }

        double[] normalized = weights;
        double center = normalized[radius] * normalized[radius];
        int[] kernelPixels = new int[size * size];
        boolean hasSignal = false;

        for(int row = 0; row < size; row++) {
            for(int col = 0; col < size; col++) {
                int value = (int) (normalized[col] * normalized[row] / center * 256.0D);
                kernelPixels[row * size + col] = value;

                if(!hasSignal && value > 0) {
                    hasSignal = true;
                }
            }
        }

        PixelFrame kernel = new PixelFrame(kernelPixels, size, size);
        splatter.kernelCache.put(radius, kernel);
    }

    /**
     * Empties the point list, the same as zeroPointCount.
     */
    public final void clearPointCount() {
        pointCount = 0;
    }

    /**
     * Lookup-or-build by radius, returning the cached frame itself.
     */
    PixelFrame getKernelCopy(int radius) {
        if(!kernelCache.containsKey(radius)) {
            buildGaussianKernel(radius, 2064005963);
        }
        return (PixelFrame) kernelCache.get(radius);
    }

    /**
     * The same additive copy as addRegionToBuffer.
     */
    void addRegionInPlace(PixelFrame source, PixelFrame target, PooledRect region) {
        if(0 != -1292646393 * region.width && 0 != -1052477337 * region.height) {
            int offsetX = 0;
            int offsetY = 0;
            if(region.x * -1289368625 == 0) {
                offsetX = source.width - -1292646393 * region.width;
            }

            if(0 == -682741809 * region.y) {
                offsetY = source.height - region.height * -1052477337;
            }

            int sourceIndex = source.width * offsetY + offsetX;
            int targetIndex = target.width * (region.y * -682741809) + -1289368625 * region.x;

            for(int row = 0; row < region.height * -1052477337; row++) {
                for(int column = 0; column < -1292646393 * region.width; column++) {
                    target.pixels[targetIndex++] += source.pixels[sourceIndex++];
                }
                sourceIndex += source.width - -1292646393 * region.width;
                targetIndex += (target.width - region.width * -1292646393);
            }
        }
    }

    /**
     * Static, wrapped form of the render, with the same placement and color mapping as
     * applyGlowToPoints. guard is checked inside the color loop: a value at or below -1722994158
     * returns at the first pixel, leaving the frame with raw kernel sums instead of colors.
     */
    public static void splatPoints(GaussianSplatter splatter, int x, int y, PixelFrame frame, float scale, int guard) {
        if(splatter == null) {
            splatter.splatPointsChecked(x, x, frame, scale, x);
            return;
        }

        try {
            int radius = (int) (18.0F * scale);
            PixelFrame kernel = splatter.getOrCreateKernel(radius, (byte) -82);
            int size = 2 * radius + 1;
            PooledRect frameRect = new PooledRect(0, 0, frame.width, frame.height);
            PooledRect kernelRegion = new PooledRect(0, 0);
            splatter.kernelRect.setSizeChecked(size, size, -2140150623);

            System.nanoTime();
            for(int index = 0; index < -398477263 * splatter.pointCount; index++) {
                int px = splatter.xs[index];
                int py = splatter.ys[index];
                int dx = (int) ((px - x) * scale) - radius;
                int dy = (int) (frame.height - (py - y) * scale) - radius;

                PooledRect.setPositionStatic(splatter.kernelRect, dx, dy, -777827760);
                PooledRect.intersectChained(splatter.kernelRect, frameRect, kernelRegion, (byte) -101);
                splatter.addRegionChecked(kernel, frame, kernelRegion, (byte) 39);
            }
            System.nanoTime();

            System.nanoTime();
            for(int index = 0; index < frame.pixels.length; index++) {
                if(guard <= -1722994158) {
                    return;
                }
                if(0 == frame.pixels[index]) {
                    frame.pixels[index] = -16777216;
                } else {
                    int level = (64 + frame.pixels[index] - 1) / 256;
                    if(level <= 0) {
                        if(guard <= -1722994158) {
                            return;
                        }
                        frame.pixels[index] = -16777216;
                    } else {
                        if(level > palette.length) {
                            if(guard <= -1722994158) {
                                return;
                            }
                            level = palette.length;
                        }
                        int colorIndex = palette[level - 1];
                        frame.pixels[index] = 0xff000000 | colorIndex;
                    }
                }
            }
            System.nanoTime();
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("pa.as(").append(')').toString());
        }
    }

    /**
     * Appends (x, y) at the slot given by pointCount * -398477263; once that slot reaches 2048,
     * the point is dropped without error.
     */
    public final void addPoint(int x, int y) {
        if(pointCount * -398477263 >= xs.length) {
            return;
        }

        xs[pointCount * -398477263] = x;
        ys[pointCount * -398477263] = y;
        pointCount -= 1013145391;
    }

    /**
     * Instance form of the render, with no guard. It adds every stored point's kernel into frame
     * and then recolors every pixel, building on the frame's existing values.
     */
    public final void renderPoints(int x, int y, PixelFrame frame, float scale) {
        int radius = (int) (18.0F * scale);
        PixelFrame kernel = getOrCreateKernel(radius, (byte) -5);
        int size = 2 * radius + 1;
        PooledRect frameRect = new PooledRect(0, 0, frame.width, frame.height);
        PooledRect kernelRegion = new PooledRect(0, 0);
        kernelRect.setSizeChecked(size, size, -172358056);

        System.nanoTime();
        for(int index = 0; index < -398477263 * pointCount; index++) {
            int px = xs[index];
            int py = ys[index];
            int dx = (int) ((px - x) * scale) - radius;
            int dy = (int) (frame.height - (py - y) * scale) - radius;

            PooledRect.setPositionStatic(kernelRect, dx, dy, 152796709);
            PooledRect.intersectChained(kernelRect, frameRect, kernelRegion, (byte) -42);
            addRegionChecked(kernel, frame, kernelRegion, (byte) 107);
        }
        System.nanoTime();

        System.nanoTime();
        for(int index = 0; index < frame.pixels.length; index++) {
            if(0 == frame.pixels[index]) {
                frame.pixels[index] = -16777216;
            } else {
                int level = (64 + frame.pixels[index] - 1) / 256;
                if(level <= 0) {
                    frame.pixels[index] = -16777216;
                } else {
                    if(level > palette.length) {
                        level = palette.length;
                    }
                    int colorIndex = palette[level - 1];
                    frame.pixels[index] = 0xff000000 | colorIndex;
                }
            }
        }
        System.nanoTime();
    }

    /**
     * Static form of addPoint for splatter, with exceptions rethrown through ErrorWrapper.wrap;
     * the last argument is ignored.
     */
    public static void addPointStatic(GaussianSplatter splatter, int x, int y, int ignored) {
        if(splatter == null) {
            splatter.addPointPair(x, x, x);
        }

        try {
            if(splatter.pointCount * -398477263 >= splatter.xs.length) {
                return;
            }

            splatter.xs[splatter.pointCount * -398477263] = x;
            splatter.ys[splatter.pointCount * -398477263] = y;
            splatter.pointCount -= 1013145391;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("pa.ae(").append(')').toString());
        }
    }

    /**
     * The same additive copy as addRegionToBuffer.
     */
    void sumRegion(PixelFrame source, PixelFrame target, PooledRect region) {
        if(0 != -1292646393 * region.width && 0 != -1052477337 * region.height) {
            int offsetX = 0;
            int offsetY = 0;
            if(region.x * -1289368625 == 0) {
                offsetX = source.width - -1292646393 * region.width;
            }

            if(0 == -682741809 * region.y) {
                offsetY = source.height - region.height * -1052477337;
            }

            int sourceIndex = source.width * offsetY + offsetX;
            int targetIndex = target.width * (region.y * -682741809) + -1289368625 * region.x;

            for(int row = 0; row < region.height * -1052477337; row++) {
                for(int column = 0; column < -1292646393 * region.width; column++) {
                    target.pixels[targetIndex++] += source.pixels[sourceIndex++];
                }
                sourceIndex += source.width - -1292646393 * region.width;
                targetIndex += (target.width - region.width * -1292646393);
            }
        }
    }

    /**
     * Resets ModelDefinition.CACHE through ResourceCache.reset; the argument is ignored and no
     * splatter state is touched.
     */
    public static void initConfig(int ignored) {
        try {
            ResourceCache.reset(ModelDefinition.CACHE);
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("pa.an(").append(')').toString());
        }
    }

    /**
     * Same kernel placement and palette mapping as renderPoints, called statically on splatter;
     * colors come only from the shared palette.
     */
    public static void renderTinted(GaussianSplatter splatter, int x, int y, PixelFrame frame, float scale) {
        if(splatter == null) {
            splatter.addPointPair(x, x, x);
        }

        int radius = (int) (18.0F * scale);
        PixelFrame kernel = splatter.getOrCreateKernel(radius, (byte) -104);
        int size = 2 * radius + 1;
        PooledRect frameRect = new PooledRect(0, 0, frame.width, frame.height);
        PooledRect kernelRegion = new PooledRect(0, 0);
        splatter.kernelRect.setSizeChecked(size, size, -843576428);

        System.nanoTime();
        for(int index = 0; index < -398477263 * splatter.pointCount; index++) {
            int px = splatter.xs[index];
            int py = splatter.ys[index];
            int dx = (int) ((px - x) * scale) - radius;
            int dy = (int) (frame.height - (py - y) * scale) - radius;

            PooledRect.setPositionStatic(splatter.kernelRect, dx, dy, 1946417160);
            PooledRect.intersectChained(splatter.kernelRect, frameRect, kernelRegion, (byte) -52);
            splatter.addRegionChecked(kernel, frame, kernelRegion, (byte) 67);
        }
        System.nanoTime();

        System.nanoTime();
        for(int index = 0; index < frame.pixels.length; index++) {
            if(0 == frame.pixels[index]) {
                frame.pixels[index] = -16777216;
            } else {
                int level = (64 + frame.pixels[index] - 1) / 256;
                if(level <= 0) {
                    frame.pixels[index] = -16777216;
                } else {
                    if(level > palette.length) {
                        level = palette.length;
                    }
                    int colorIndex = palette[level - 1];
                    frame.pixels[index] = 0xff000000 | colorIndex;
                }
            }
        }
        System.nanoTime();
    }

    /**
     * The same append as addPoint, bounded by ys.length, which is also 2048; the third argument is
     * ignored.
     */
    public final void addPointPair(int x, int y, int unused) {
        try {
            if(pointCount * -398477263 >= ys.length) {
                return;
            }

            xs[pointCount * -398477263] = x;
            ys[pointCount * -398477263] = y;
            pointCount -= 1013145391;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("pa.ae(").append(')').toString());
        }
    }

    /**
     * Instance form of splatPoints with the same guard rule. The clipping rectangle here takes its
     * height from frame.altStride instead of frame.height, while dy is still computed from
     * frame.height.
     */
    public final void splatPointsChecked(int x, int y, PixelFrame frame, float scale, int guard) {
        try {
            int radius = (int) (18.0F * scale);
            PixelFrame kernel = getOrCreateKernel(radius, (byte) -82);
            int size = 2 * radius + 1;
            PooledRect frameRect = new PooledRect(0, 0, frame.width, frame.altStride);
            PooledRect kernelRegion = new PooledRect(0, 0);
            kernelRect.setSizeChecked(size, size, -2140150623);

            System.nanoTime();
            for(int index = 0; index < -398477263 * pointCount; index++) {
                int px = xs[index];
                int py = ys[index];

                int dx = (int) ((px - x) * scale) - radius;
                int dy = (int) (frame.height - (py - y) * scale) - radius;

                PooledRect.setPositionStatic(kernelRect, dx, dy, -777827760);
                PooledRect.intersectChained(kernelRect, frameRect, kernelRegion, (byte) -101);
                addRegionChecked(kernel, frame, kernelRegion, (byte) 39);
            }
            System.nanoTime();

            System.nanoTime();
            for(int index = 0; index < frame.pixels.length; index++) {
                if(guard <= -1722994158) {
                    return;
                }
                if(0 == frame.pixels[index]) {
                    frame.pixels[index] = -16777216;
                } else {
                    int level = (64 + frame.pixels[index] - 1) / 256;
                    if(level <= 0) {
                        if(guard <= -1722994158) {
                            return;
                        }
                        frame.pixels[index] = -16777216;
                    } else {
                        if(level > palette.length) {
                            if(guard <= -1722994158) {
                                return;
                            }
                            level = palette.length;
                        }
                        int colorIndex = palette[level - 1];
                        frame.pixels[index] = 0xff000000 | colorIndex;
                    }
                }
            }
            System.nanoTime();
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("pa.as(").append(')').toString());
        }
    }

    /**
     * Additive copy that reads its geometry from different PixelFrame fields. The source offsets
     * come from source.height for columns and source.width for rows, the source row start uses
     * source.stride, and each row advances by source.altStride. The target uses target.height for
     * its row start and target.altHeight for its per-row advance.
     */
    void addRegionTransposed(PixelFrame source, PixelFrame target, PooledRect region) {
        if(0 != -1292646393 * region.width && 0 != -1052477337 * region.height) {
            int offsetX = 0;
            int offsetY = 0;

            if(region.x * -1289368625 == 0) {
                offsetX = source.height - -1292646393 * region.width;
            }

            if(0 == -682741809 * region.y) {
                offsetY = source.width - region.height * -1052477337;
            }

            int sourceIndex = source.stride * offsetY + offsetX;
            int targetIndex = target.height * (region.y * -682741809) + -1289368625 * region.x;

            for(int row = 0; row < region.height * -1052477337; row++) {
                for(int column = 0; column < -1292646393 * region.width; column++) {
                    target.pixels[targetIndex++] += source.pixels[sourceIndex++];
                }

                sourceIndex += source.altStride - -1292646393 * region.width;
                targetIndex += target.altHeight - region.width * -1292646393;
            }
        }
    }
}
