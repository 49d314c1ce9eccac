/*
 * Loads a set of node matrices from a Buffer, and the Skeleton can be linked to a parent skeleton.
 * From those nodes it derives per-node pose data and lazily composed node transforms. Each node
 * index n is resolved by multiplying nodes[n] by the parent's resolved node n, cached in
 * localCache, then inverted into nodeCache. A root matrix is combined with the parent's combined
 * root under the dirty flag, and the output matrix joins an inverted node with that combined root
 * under dirtyOutput. The class also carries unrelated static helpers, including a bounded
 * polynomial root finder and a pre-seeded SecureRandom factory.
 */
package unnamed;

import java.security.SecureRandom;

public class Skeleton {
	/**
	 * Set when rootNode changes; while it is true, the next getCombinedNode call rebuilds
	 * combinedNode from rootNode and the parent chain.
	 */
	boolean dirty = true;
	/**
	 * Per-index cache of the inverse of each resolved node; entries are filled on first request
	 * and no method here clears them.
	 */
	Matrix4[] nodeCache;
	Matrix4 rootNode = new Matrix4();
	/**
	 * Three floats per node, read from the buffer straight after each node matrix in the
	 * constructor.
	 */
	float[][] restOffsets;
	/**
	 * Recomputes bindMatrices, restPositions and restData for every node from the current nodes
	 * array; the constructor calls it once, so those getters work as soon as construction ends.
	 */
	void buildBindPose(int i) {
		try {
			 // The inner arrays of length 3 are only placeholders for bindMatrices and restData,
			 // since the loop replaces each row with the array returned by the Matrix4 helpers;
			 // only restPositions keeps its own rows.
			 bindMatrices  = new float[nodes.length][3];
			 restPositions = new float[nodes.length][3];
			 restData = new float[nodes.length][3];
			// Borrows a scratch matrix from a pool so the nodes themselves are never inverted in
			// place; it goes back after the loop.
			Matrix4 temp = MiscUtil.popPooled((byte)73);
			for(int n = 0; n < nodes.length; n++) {
				// Throws IllegalStateException unless i is the exact value the constructor passes.
				if (i != -690298561) throw new IllegalStateException();
				Matrix4 skel = getNode(n, -346125770);
				Matrix4.setFromStatic(temp, skel, -300850403);
				// Inverts the copy, so bindMatrices holds data derived from the inverse node while
				// restPositions below reads the uninverted node.
				temp.invertChecked(-2084074417);
				float[] res = Matrix4.getEulerAnglesStatic(temp, 764316291);
				bindMatrices[n] = res;
				
				// The m12, m13 and m14 elements of each node become its rest position, in that
				// order.
				restPositions[n][0] = skel.m12;
				restPositions[n][1] = skel.m13;
				restPositions[n][2] = skel.m14;
				restData[n] = skel.getAxes((byte)36);
			}
			
			temp.pushToPool(-810507251);
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure is rethrown through ErrorWrapper with a fixed tag for this
			// method.
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.ao(").append(')').toString());
		}
	}
	
	/**
	 * Only one output matrix is cached per skeleton: i is used only on the call that finds
	 * dirtyOutput set, and later calls return that result until a root setter sets the flag again.
	 */
	public Matrix4 getOutputNode(int i) {
		if (dirtyOutput) {
			Matrix4.setFromStatic(outputNode, getLocalNode(i, 1398890357), 835241701);
			// The copy of the inverted resolved node i is multiplied in place by the combined
			// root, which itself may first rebuild from the parent chain.
			outputNode.multiplyBy(getCombinedNode(919076194), (byte)104);
			dirtyOutput = false;
		}
		return outputNode;
	}
	/**
	 * Same computation and shared cache as getOutputNode.
	 */
	public Matrix4 getDisplayNode(int i) {
		if (dirtyOutput) {
			Matrix4.setFromStatic(outputNode, getLocalNode(i, 293816756), -1076922179);
			outputNode.multiplyBy(getCombinedNode(919076194), (byte)125);
			dirtyOutput = false;
		}
		return outputNode;
	}
	/**
	 * Same computation and shared cache as getOutputNode.
	 */
	public Matrix4 getOutputNodeB(int i) {
		if (dirtyOutput) {
			Matrix4.setFromStatic(outputNode, getLocalNode(i, -1975045058), -1571005952);
			outputNode.multiplyBy(getCombinedNode(919076194), (byte)126);
			dirtyOutput = false;
		}
		return outputNode;
	}
	
	/**
	 * Returns the bindMatrices row for node i.
	 */
	public float[] getBind(int i) {
		return getBindMatrix(i, 1288757816);
	}
	public Matrix4 getOutputNodeChecked(int i, int check) {
		try {
			if (dirtyOutput) {
				// The check is applied only when a rebuild is needed, so a wrong value goes
				// unnoticed while the cached matrix is still valid.
				if (check != 16711680) throw new IllegalStateException();
				Matrix4.setFromStatic(outputNode, getLocalNode(i, 1720989664), 75082070);
				outputNode.multiplyBy(getCombinedNode(919076194), (byte)98);
				dirtyOutput = false;
			}
			return outputNode;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.am(").append(')').toString());
		}
	}
	/**
	 * Reads a short for nameHash, then for each of count nodes a matrix followed by three floats,
	 * so the buffer must hold data in exactly that order.
	 */
	public Skeleton(int count, Buffer buff, boolean bool) {
		// The product is in int arithmetic and may wrap around.
		nameHash = Buffer.readShortStatic(buff, (short)-10710)
				* 1919435975;
		nodes = new Matrix4[count];
		localCache = new Matrix4[nodes.length];
		nodeCache = new Matrix4[nodes.length];
		restOffsets= new float[nodes.length][3];
		for (int n = 0; n < nodes.length; n++) {
			// bool is handed to every Matrix4 read, so it applies to all nodes alike.
			nodes[n] = new Matrix4(buff, bool);
			restOffsets[n][0] = Buffer.readFloatStatic3(buff, (byte)108);
			restOffsets[n][1] = Buffer.readFloatStatic3(buff, (byte)25);
			restOffsets[n][2] = Buffer.readFloatStatic3(buff, (byte)-13);
		}
		// Passes the single value that buildBindPose accepts; any other value makes it throw.
		buildBindPose(-690298561);
	}
	/**
	 * Returns the restData row (the axes array) for node i.
	 */
	public float[] getRestDataRow(int i) {
		return  getRestData(i, 1881425001);
	}
	/**
	 * Copies root into rootNode rather than keeping the reference, then marks both the combined
	 * and the output matrix for rebuilding; i is not used.
	 */
	void applyRoot(Matrix4 root, int i) {
		try {
			Matrix4.setFromStatic(rootNode, root, 1577464466);
			dirty = true;
			dirtyOutput = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.aq(").append(')').toString());
		}
	}
	
	 /**
	  * Rebuilds combinedNode as rootNode multiplied in place by the parent's combined node,
	  * recursing up the parent chain, and caches it until the root changes.
	  */
	 Matrix4 getCombinedNode(int i) {
		try {
			if (dirty) {
				if (i != 919076194) throw new IllegalStateException();
				Matrix4.setFromStatic(combinedNode, getRootNodeB(-1095388575), 1029880467);
				if (null != parent) {
					if (i != 919076194) throw new IllegalStateException();
					// The parent's own dirty flag decides whether it rebuilds; a parent root
					// change does not set this skeleton's dirty flag.
					combinedNode.multiplyBy(parent.getCombinedNode(919076194), (byte)117);
				}
				dirty = false;
			}
			return combinedNode;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.av(").append(')').toString());
		}
	}
	
	 /**
	  * Returns the stored node itself, not a copy, so callers that modify it change the skeleton;
	  * the check argument is ignored.
	  */
	 Matrix4 getNode(int n, int check) {
		try {
			return nodes[n];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.an(").append(')').toString());
		}
	}
	
	 /**
	  * Gives the inverse of the resolved node i, computed once and cached in nodeCache.
	  */
	 Matrix4 getLocalNode(int i, int check) {
		try {
			if (null == nodeCache[i]) {
				// resolveNode returns the cached localCache entry, so it is copied into a new
				// Matrix4 before inversion to leave localCache intact.
				nodeCache[i] = new Matrix4(resolveNode(this, i, 137702001));
				nodeCache[i].invertChecked(-180733927);
			}
			return nodeCache[i];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.af(").append(')').toString());
		}
	}
	final Matrix4[] nodes;
	/**
	 * Single shared result matrix for all output getters; callers receive this same instance each
	 * time.
	 */
	Matrix4 outputNode = new Matrix4();
	/**
	 * Casts o to KeyComparable and delegates to compareKeys, so an o of any other type throws
	 * ClassCastException.
	 */
	public static int compareKey(KeyComparable keycomparable, Object o) {
		if (keycomparable == null) {
			keycomparable.validateKey(o);
		}
		return KeyComparable.compareKeys(keycomparable, (KeyComparable) o, 1956263159);
	}
	/**
	 * One row per node, each derived from the inverted node by getEulerAnglesStatic.
	 */
	float[][] bindMatrices;
	 /**
	  * Index out of range surfaces as a wrapped exception; check is ignored.
	  */
	 float[] getBindMatrix(int i, int check) {
		try {
			return bindMatrices[i];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.aa(").append(')').toString());
		}
	}
	/**
	 * Optional parent skeleton; when set, each node and the root are composed with the parent's
	 * matching entries.
	 */
	public Skeleton parent;
	/**
	 * Same derivation as buildBindPose without the argument check or exception wrapping.
	 */
	void rebuildBindPose() {
		bindMatrices = new float[nodes.length][3];
		restPositions = new float[nodes.length][3];
		restData = new float[nodes.length][3];
		Matrix4 temp = MiscUtil.popPooled((byte)122);
		for(int n = 0; n < nodes.length; n++) {
			Matrix4 skel = getNode(n, -124981709);
			Matrix4.setFromStatic(temp, skel, -1277604572);
			temp.invertChecked(-903961981);
			bindMatrices[n] = Matrix4.getEulerAnglesStatic(temp, -823358014);
			
			restPositions[n][0] = skel.m12;
			restPositions[n][1] = skel.m13;
			restPositions[n][2] = skel.m14;
			restData[n] = skel.getAxes((byte)67);
		}
		
		temp.pushToPool(-810507251);
	}
	/**
	 * Same derivation as buildBindPose without the argument check or exception wrapping.
	 */
	void recomputeBindPose() {
		bindMatrices = new float[nodes.length][3];
		restPositions = new float[nodes.length][3];
		restData = new float[nodes.length][3];
		Matrix4 temp = MiscUtil.popPooled((byte)54);
		for(int n = 0; n < nodes.length; n++) {
			Matrix4 skel = getNode(n, -528180443);
			Matrix4.setFromStatic(temp, skel, -1283241861);
			temp.invertChecked(-1424553321);
			bindMatrices[n] = Matrix4.getEulerAnglesStatic(temp, 292182615);
			
			restPositions[n][0] = skel.m12;
			restPositions[n][1] = skel.m13;
			restPositions[n][2] = skel.m14;
			restData[n] = skel.getAxes((byte)112);
		}
		
		temp.pushToPool(-810507251);
	}
	 /**
	  * Returns the raw node at index i, not the resolved one.
	  */
	 Matrix4 getRestDataRawNode(int i) {
		 return nodes[i];
	 }
	/**
	 * Despite its name this returns the restPositions row, through getRestMatrix.
	 */
	public float[] getRestDataPublic(int i) {
		return getRestMatrix(this, i, 1195342498);
	}
	public static String describe(ConfigLoader configLoader) {
		if (configLoader == null) {
			configLoader.getSummary();
		}
		// Returns the title from the loader's config field.
		return configLoader.config.getTitle((byte)-121);
	}
	/*
	 * Finds the real roots of the polynomial with the given coefficients inside
	 * the given limits. Returns -1 when all coefficients are negligible.
	 */
	public static int findRoots(float[] ds, int nro_roots, float limit_low, boolean include_low, float limit_high, boolean include_high, float[] roots, int i) {
		try {
			// Coefficients are read in ascending power order, ds[k] being the factor of x^k, and
			// nro_roots is the degree.
			float sum = 0f;
			for (int k = 0; k < 1 + nro_roots; k++) {
				if (i != -2127276057) throw new IllegalStateException();
				sum += Math.abs(ds[k]);
			}
			// acc scales the base tolerance by the interval size and the coefficient count; for
			// limits 0 and 1 with degree 2 it is 3 times Tolerances.absTolerance.
			float acc = (Math.abs(limit_low) + Math.abs(limit_high)) * (float) (1 + nro_roots) * Tolerances.absTolerance;
			// A polynomial whose coefficients are all negligible counts as zero everywhere,
			// signalled by -1 rather than a root count.
			if (sum <= acc) return -1;
			float[] temp = new float[1 + nro_roots];
			for (int k = 0; k < 1 + nro_roots; k++) {
				if (i != -2127276057) throw new IllegalStateException();
				// Normalising by the sum of absolute values makes the magnitudes sum to 1; for ds
				// = {-2, 4} the sum is 6 and temp becomes {-1/3, 2/3}.
				temp[k] = 1.0F / sum * ds[k];
			}
			// Drops leading coefficients that are negligible after normalisation, lowering the
			// effective degree before the case split.
			for (; Math.abs(temp[nro_roots]) < acc; nro_roots--) {
				if (i != -2127276057) throw new IllegalStateException();
			}
			int rcount = 0;
			// A constant that is not negligible has no roots.
			if (0 == nro_roots) {
				if (i != -2127276057) throw new IllegalStateException();
				return rcount;
			}
			if (nro_roots == 1) {
				// For temp = {-1/3, 2/3} the root is (1/3)/(2/3) = 0.5.
				roots[0] = -temp[0] / temp[1];
				boolean includeLow;
				if (include_low) {
					if (i != -2127276057) throw new IllegalStateException();
					// An inclusive lower limit accepts a root up to acc below it; the exclusive
					// branch below requires it to lie more than acc above.
					if (limit_low < roots[0] + acc) {
						if (i != -2127276057) throw new IllegalStateException();
						includeLow = true;
					} else
						includeLow = false;
				} else {
					if (limit_low < roots[0] - acc) {
						if (i != -2127276057) throw new IllegalStateException();
						includeLow = true;
					} else
						includeLow = false;
				}
				boolean in_limits_low = includeLow;
				boolean includeHigh;
				if (include_high) {
					if (i != -2127276057) throw new IllegalStateException();
					if (limit_high > roots[0] - acc) {
						if (i != -2127276057) throw new IllegalStateException();
						includeHigh = true;
					} else
						includeHigh = false;
				} else {
					if (limit_high > acc + roots[0]) {
						if (i != -2127276057) throw new IllegalStateException();
						includeHigh = true;
					} else
						includeHigh = false;
				}
				boolean in_limits_high = includeHigh;
				boolean in_limits;
				if (in_limits_low) {
					if (i != -2127276057) throw new IllegalStateException();
					if (in_limits_high) {
						if (i != -2127276057) throw new IllegalStateException();
						in_limits = true;
					} else
						in_limits = false;
				} else
					in_limits = false;
				// The root counts only when both limit tests pass; otherwise 0 is returned, though
				// roots[0] keeps the computed value.
				rcount = in_limits ? 1 : 0;
				if (rcount > 0) {
					if (i != -2127276057) throw new IllegalStateException();
					if (include_low) {
						if (i != -2127276057) throw new IllegalStateException();
						if (roots[0] < limit_low) {
							if (i != -2127276057) throw new IllegalStateException();
							// A root that passed inside the tolerance but lies beyond an inclusive
							// limit is clamped onto that limit.
							roots[0] = limit_low;
							return rcount;
						}
					}
					if (include_high) {
						if (i != -2127276057) throw new IllegalStateException();
						if (roots[0] > limit_high) {
							if (i != -2127276057) throw new IllegalStateException();
							roots[0] = limit_high;
						}
					}
				}
			} else {
				// For degree 2 and up, the interval is split at the derivative's roots so that
				// each piece is monotonic and holds at most one sign change.
				Polynomial up = new Polynomial(temp, nro_roots);
				float[] dspl = new float[1 + nro_roots];
				for (int k = 1; k <= nro_roots; k++) {
					if (i != -2127276057) throw new IllegalStateException();
					// Derivative coefficients: the factor of x^k becomes k times the factor, moved
					// down one power.
					dspl[k - 1] = temp[k] * (float) k;
				}
				float[] extr = new float[1 + nro_roots];
				// The recursive call finds extrema strictly inside the limits, in order, and
				// passes the required check value.
				int order = findRoots(dspl, nro_roots - 1, limit_low, false, limit_high, false, extr, -2127276057);
				// A negligible derivative leaves no segments to scan, so no roots are reported.
				if (-1 == order) {
					if (i != -2127276057) throw new IllegalStateException();
					return 0;
				}
				float v_low = 0f;
				float v_high = 0.0F;
				int justHit = 0;
				float pos_high = 0.0F;
				// order extrema give order + 1 segments: limit_low to the first extremum, between
				// extrema, and the last extremum to limit_high.
				for (int seg = 0; seg <= order; seg++) {
					if (i != -2127276057) throw new IllegalStateException();
					// Stops once more roots than the degree have been collected.
					if (rcount > nro_roots) {
						if (i != -2127276057) throw new IllegalStateException();
						break;
					}
					float pos_low;
					if (0 == seg) {
						if (i != -2127276057) throw new IllegalStateException();
						pos_low = limit_low;
						v_low = PolynomialUtil.evaluate(temp, nro_roots, pos_low, (byte)14);
						// The lower limit itself is reported only when inclusive and the value
						// there is within acc of zero.
						if (Math.abs(v_low) <= acc && include_low) {
							if (i != -2127276057) throw new IllegalStateException();
							roots[rcount++] = limit_low;
						}
					} else {
						// Each later segment starts where the previous one ended, reusing its
						// value instead of evaluating again.
						pos_low = pos_high;
						v_low = v_high;
					}
					if (seg == order) {
						if (i != -2127276057) throw new IllegalStateException();
						pos_high = limit_high;
						justHit = 0;
					} else
						pos_high = extr[seg];
					v_high = PolynomialUtil.evaluate(temp, nro_roots, pos_high, (byte)14);
					// If the previous segment's end was just recorded as a root, this segment
					// starts on that root and is skipped so it is not found twice.
					if ((justHit != 0)) {
						if (i != -2127276057) throw new IllegalStateException();
						justHit = 0;
						continue;
					} else if (Math.abs(v_high) < acc) {
						if (i != -2127276057) throw new IllegalStateException();
						if (order == seg) {
							if (i != -2127276057) throw new IllegalStateException();
							if (!include_high) {
								continue;
							}
							if (i != -2127276057) throw new IllegalStateException();
						}
						roots[rcount++] = pos_high;
						justHit = 1;
						continue;
					} else {
						// Only a strict sign change between the segment ends leads on to the
						// bracketed search; other segments are skipped.
						if (!(v_low < 0.0F) || !(v_high > 0.0F)) {
							if (v_low < 0.0F) {
								if (i != -2127276057) throw new IllegalStateException();
							}
							if (!(v_low > 0.0F) || !(v_high < 0.0F)) continue;
							if (i != -2127276057) throw new IllegalStateException();
						}
					}
					float v_a = pos_low;
					float v_b = pos_high;
					float pos_a = v_a;
					// Evaluates through the Polynomial object's fields; an end already below the
					// absolute tolerance is accepted without searching.
					float val_a = PolynomialUtil.evaluate(up.coefficients, 780578735 * up.degree, pos_a, (byte)14);
					if (Math.abs(val_a) < Tolerances.absTolerance) {
						if (i != -2127276057) throw new IllegalStateException();
						v_a = pos_a;
					} else {
						float pos_b = v_b;
						float val_b = PolynomialUtil.evaluate(up.coefficients, up.degree * 780578735, pos_b, (byte)14);
						if (Math.abs(val_b) < Tolerances.absTolerance) {
							if (i != -2127276057) throw new IllegalStateException();
							v_a = pos_b;
						} else {
							// Brent's method on the bracketed sign change
							float pos_c = 0.0F;
							float val_c = 0.0F;
							float step = 0.0F;
							float save = 0.0F;
							boolean reset = true;
							int nro_calls = 0;
							boolean pass;
							do {
								pass = false;
								// On a reset the contrapoint c takes the current a, and both step
								// memories are set to the whole bracket width.
								if (reset) {
									if (i != -2127276057) throw new IllegalStateException();
									pos_c = pos_a;
									val_c = val_a;
									step = pos_b - pos_a;
									save = step;
									reset = false;
								}
								// Swapping keeps b as the point with the smaller value magnitude,
								// the current best estimate.
								if (Math.abs(val_c) < Math.abs(val_b)) {
									if (i != -2127276057) throw new IllegalStateException();
									pos_a = pos_b;
									pos_b = pos_c;
									pos_c = pos_a;
									val_a = val_b;
									val_b = val_c;
									val_c = val_a;
								}
								// extra is the relative convergence tolerance around b and also
								// the minimum step size.
								float extra = Tolerances.relTolerance * Math.abs(pos_b) + 0.0F;
								// B1 is half the distance from b to the contrapoint, the bisection
								// step.
								float B1 = 0.5F * (pos_c - pos_b);
								boolean canStep;
								// The search ends when the bracket half-width is within tolerance
								// or b is an exact zero, and b is then returned.
								if (Math.abs(B1) > extra && (val_b != 0.0F)) {
									if (i != -2127276057) throw new IllegalStateException();
									canStep = true;
								} else
									canStep = false;
								boolean bether = canStep;
								if (bether) {
									if (i != -2127276057) throw new IllegalStateException();
									// Falls back to bisection when the step before last was
									// already small or when a is no better than b.
									if (Math.abs(save) < extra) {
										step = save = B1;
									} else {
										if (i != -2127276057) throw new IllegalStateException();
										if (Math.abs(val_a) <= Math.abs(val_b)) {
											if (i != -2127276057) throw new IllegalStateException();
											step = save = B1;
										} else {
											float ratio = val_b / val_a;
											float num;
											float den;
											// With only two distinct points a secant step is used;
											// otherwise inverse quadratic interpolation through a,
											// b and c.
											if ((pos_a == pos_c)) {
												if (i != -2127276057) throw new IllegalStateException();
												num = ratio * (B1 * 2.0F);
												den = 1.0F - ratio;
											} else {
												float r = val_a / val_c;
												float s = val_b / val_c;
												num = ratio * (r * (B1 * 2.0F) * (r - s) - (pos_b - pos_a) * (s - 1.0F));
												den = (s - 1.0F) * (r - 1.0F) * (ratio - 1.0F);
											}
											// Sign handling leaves num non-negative, so the
											// acceptance test below compares magnitudes.
											if (num > 0f) {
												if (i != -2127276057) throw new IllegalStateException();
												den = -den;
											} else
												num = -num;
											float tmp = save;
											save = step;
											// The interpolated step is kept only if it stays well
											// inside the bracket and is under half of the step
											// before last; otherwise bisection is used.
											if ((2.0F * num < 3.0F * B1 * den - Math.abs(extra * den)) && (num < Math.abs(den * (0.5F * tmp)))) {
												if (i != -2127276057) throw new IllegalStateException();
												step = num / den;
											} else
												save = step = B1;
										}
									}
									// The old b becomes a before b moves, so the next
									// interpolation has a previous point.
									pos_a = pos_b;
									val_a = val_b;
									// Steps no larger than the tolerance are replaced by a
									// tolerance-sized step toward the contrapoint, ensuring
									// progress.
									if (Math.abs(step) > extra) {
										if (i != -2127276057) throw new IllegalStateException();
										pos_b += step;
									} else if (B1 > 0.0) {
										if (i != -2127276057) throw new IllegalStateException();
										pos_b += extra;
									} else
										pos_b -= extra;
									val_b = PolynomialUtil.evaluate(up.coefficients, up.degree * 780578735, pos_b, (byte)14);
									// If the new value has the same sign as at c, the bracket is
									// lost and the next pass resets c to the previous point.
									if ((val_b * (val_c / Math.abs(val_c)) > 0.0)) {
										if (i != -2127276057) throw new IllegalStateException();
										reset = true;
										pass = true;
									} else
										pass = true;
								}
							} while (pass);
							if (i != -2127276057) throw new IllegalStateException();
							v_a = pos_b;
						}
					}
					// Records the segment's root and merges it with the previous root when they
					// lie within acc, e.g. 1.0 and 1.0 + acc/2 become their average with the count
					// lowered by one.
					roots[rcount++] = v_a;
					if (rcount > 1) {
						if (i != -2127276057) throw new IllegalStateException();
						if (roots[rcount - 2] >= roots[rcount - 1] - acc) {
							if (i != -2127276057) throw new IllegalStateException();
							roots[rcount - 2] = 0.5F * (roots[rcount - 2] + roots[rcount - 1]);
							rcount--;
						}
					}
				}
			}
			return rcount;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.ao(").append(')').toString());
		}
	}
	/**
	 * Translation part of each node, taken from m12, m13 and m14 by the bind-pose builders.
	 */
	float[][] restPositions;
	/**
	 * Same computation and shared cache as getOutputNode.
	 */
	public Matrix4 getBindA(int i) {
		if (dirtyOutput) {
			Matrix4.setFromStatic(outputNode, getLocalNode(i, -553525583), -1785764322);
			outputNode.multiplyBy(getCombinedNode(919076194), (byte)79);
			dirtyOutput = false;
		}
		return outputNode;
	}
	/**
	 * Copies root into rootNode and marks both combined and output matrices stale.
	 */
	void assignRoot(Matrix4 root) {
		Matrix4.setFromStatic(rootNode, root, 1642987431);
		dirty = true;
		dirtyOutput = true;
	}
	/**
	 * Copies root into rootNode and marks both combined and output matrices stale.
	 */
	void replaceRoot(Matrix4 root) {
		Matrix4.setFromStatic(rootNode, root, 620482094);
		dirty = true;
		dirtyOutput = true;
	}
	/**
	 * Drawing and discarding one int makes the generator seed itself here rather than on the
	 * caller's first use; b is not used.
	 */
	static SecureRandom newSecureRandom(byte b) {
		try {
			SecureRandom securerandom = new SecureRandom();
			securerandom.nextInt();
			return securerandom;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.af(").append(')').toString());
		}
	}
	/**
	 * Static form of getLocalNode for the given skeleton.
	 */
	public static Matrix4 getCachedNodeStatic(Skeleton skeleton, int i) {
		if (null == skeleton.nodeCache[i]) {
			skeleton.nodeCache[i] = new Matrix4(resolveNode(skeleton, i, 137702001));
			skeleton.nodeCache[i].invertChecked(-927847917);
		}
		return skeleton.nodeCache[i];
	}
	final public int nameHash;
	/**
	 * Cached rootNode composed with the parent chain, valid while dirty is false.
	 */
	Matrix4 combinedNode = new Matrix4();
	/**
	 * Index out of range surfaces as a wrapped exception; check is ignored.
	 */
	float[] getRestData(int n, int check) {
		try {
			return restData[n];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.ax(").append(')').toString());
		}
	}
	/**
	 * One row per node, holding the array returned by the node's getAxes.
	 */
	float[][] restData;
	/**
	 * Static form of getCombinedNode for the given skeleton.
	 */
	public static Matrix4 getOutputNodeStatic(Skeleton skeleton) {
		if (skeleton.dirty) {
			Matrix4.setFromStatic(skeleton.combinedNode, skeleton.getRootNodeB(-37221550), 1677093509);
			if (null != skeleton.parent) skeleton.combinedNode.multiplyBy(skeleton.parent.getCombinedNode(919076194), (byte) 19);
			skeleton.dirty = false;
		}
		return skeleton.combinedNode;
	}
	 /**
	  * Returns the live rootNode, not a copy; i is ignored.
	  */
	 Matrix4 getRootNodeB(int i) {
		try {
			return rootNode;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.as(").append(')').toString());
		}
	}
	Matrix4 getRootNode() {
		return rootNode;
	}
	/**
	 * Set by every root setter; cleared after the output matrix is rebuilt.
	 */
	boolean dirtyOutput = true;
	/**
	 * Same rebuild as getCombinedNode(int) without the check.
	 */
	Matrix4 getCombinedNode() {
		if (dirty) {
			Matrix4.setFromStatic(combinedNode, getRootNodeB(-1182879459), -1089823022);
			if (null != parent) combinedNode.multiplyBy(parent.getCombinedNode(919076194), (byte)119);
			dirty = false;
		}
		return combinedNode;
	}
	/**
	 * Same rebuild as getCombinedNode(int) without the check.
	 */
	Matrix4 computeCombinedNode() {
		if (dirty) {
			Matrix4.setFromStatic(combinedNode, getRootNodeB(1527638127), -1311802624);
			if (null != parent) combinedNode.multiplyBy(parent.getCombinedNode(919076194), (byte)120);
			dirty = false;
		}
		return combinedNode;
	}
	/**
	 * Static form of resolveNode without the check value.
	 */
	public static Matrix4 getNodeStatic(Skeleton skeleton, int i) {
		if (skeleton.localCache[i] == null) {
			skeleton.localCache[i] = new Matrix4(skeleton.getNode(i, -802991999));
			if (skeleton.parent != null)
				skeleton.localCache[i].multiplyBy(resolveNode(skeleton.parent, i, 137702001), (byte) 102);
			else
				skeleton.localCache[i].multiplyBy(Matrix4.IDENTITY, (byte) 58);
		}
		return skeleton.localCache[i];
	}
	/**
	 * Resolves node n by copying nodes[n] and multiplying it by the parent's resolved node n,
	 * recursing up the parent chain, or by IDENTITY at the top; the result is cached in
	 * localCache.
	 */
	public static Matrix4 resolveNode(Skeleton skeleton, int n, int check) {
		if (skeleton == null)
			return skeleton.getNodeCached(n, n);
		try {
			// The check is tested only when an entry must be built, so cached lookups succeed
			// whatever value is passed.
			if (skeleton.localCache[n] == null) {
				if (check != 137702001) throw new IllegalStateException();
				skeleton.localCache[n] = new Matrix4(skeleton.getNode(n, -675216458));
				if (skeleton.parent != null) {
					if (check != 137702001) throw new IllegalStateException();
					// The parent must have at least n + 1 nodes, or its array lookup fails.
					skeleton.localCache[n].multiplyBy(resolveNode(skeleton.parent, n, 137702001), (byte) 118);
				} else
					skeleton.localCache[n].multiplyBy(Matrix4.IDENTITY, (byte) 79);
			}
			return skeleton.localCache[n];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.ae(").append(')').toString());
		}
	}
	/**
	 * Per-index cache of resolved nodes; an entry, once built, is returned for all later calls.
	 */
	Matrix4[] localCache;
	/**
	 * Same resolution and cache as resolveNode on this skeleton.
	 */
	Matrix4 getCachedNode(int i) {
		if (localCache[i] == null) {
			localCache[i] = new Matrix4(getNode(i, 122924048));
			if (parent != null)
				localCache[i].multiplyBy(resolveNode(parent, i, 137702001), (byte)36);
			else
				localCache[i].multiplyBy(Matrix4.IDENTITY, (byte) 122);
		}
		return localCache[i];
	}
	/**
	 * Despite its name this returns the bindMatrices row.
	 */
	float[] getRestOffsetD(int i) {
		return this.bindMatrices[i];
	}
	/**
	 * Same resolution and cache as resolveNode on this skeleton.
	 */
	Matrix4 getWorldNode(int i) {
		if (localCache[i] == null) {
			localCache[i] = new Matrix4(getNode(i, -536170470));
			if (parent != null)
				localCache[i].multiplyBy(Skeleton.resolveNode(parent, i, 137702001), (byte) 68);
			else
				localCache[i].multiplyBy(Matrix4.IDENTITY, (byte) 109);
		}
		return localCache[i];
	}
	/**
	 * Returns the restPositions row for node i.
	 */
	float[] getRestOffset(int i) {
		return restPositions[i];
	}
	/**
	 * Copies root into rootNode and marks both combined and output matrices stale.
	 */
	void setRoot(Matrix4 root) {
		Matrix4.setFromStatic(rootNode, root, -430058708);
		dirty = true;
		dirtyOutput = true;
	}
	 /**
	  * Same derivation as buildBindPose without the argument check or exception wrapping.
	  */
	 void refreshMatrices() {
		bindMatrices  = new float[nodes.length][3];
		restPositions = new float[nodes.length][3];
		restData = new float[nodes.length][3];
		Matrix4 temp = MiscUtil.popPooled((byte)112);
		for(int n = 0; n < nodes.length; n++) {
			Matrix4 skel = getNode(n, 74291505);
			Matrix4.setFromStatic(temp, skel, -1761670221);
			temp.invertChecked(-1309874092);
			float[] matrix = Matrix4.getEulerAnglesStatic(temp, -1751233434);
			bindMatrices[n] = matrix;
			
			restPositions[n][0] = skel.m12;
			restPositions[n][1] = skel.m13;
			restPositions[n][2] = skel.m14;
			restData[n] = skel.getAxes((byte)78);
		}
		
		temp.pushToPool(-810507251);
	}
	/**
	 * Delegates to applyRoot, whose second argument is not used.
	 */
	public void setRootNode(Matrix4 root) {
		applyRoot(root, 1606902615);
	}
	/**
	 * Same inverse lookup and cache as getLocalNode.
	 */
	Matrix4 getLocalCache(int i) {
		if (null == nodeCache[i]) {
			nodeCache[i] = new Matrix4(resolveNode(this, i, 137702001));
			nodeCache[i].invertChecked(-1584637789);
		}
		return nodeCache[i];
	}
	/**
	 * Returns the restData row for node i.
	 */
	float[] getRestDataB(int i) {
		return restData[i];
	}
	/**
	 * Same as getRestData: the restData row, with the check ignored.
	 */
	float[] getRestDataC(int n, int check) {
		try {
			return restData[n];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.ax(").append(')').toString());
		}
	}
	/**
	 * Returns the restPositions row for node i.
	 */
	float[] getRestOffsetB(int i) {
		return restPositions[i];
	}
	/**
	 * Returns the restPositions row for node i.
	 */
	float[] getRestOffsetC(int i) {
		return restPositions[i];
	}
	/**
	 * Instance form of resolveNode, sharing its cache and the same check value.
	 */
	Matrix4 getNodeCached(int n, int check) {
		try {
			if (localCache[n] == null) {
				if (check != 137702001) throw new IllegalStateException();
				localCache[n] = new Matrix4(getNode(n, -675216458));
				if (parent != null) {
					if (check != 137702001) throw new IllegalStateException();
					localCache[n].multiplyBy(resolveNode(parent, n, 137702001), (byte) 118);
				} else
					localCache[n].multiplyBy(Matrix4.IDENTITY, (byte) 79);
			}
			return localCache[n];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.ae(").append(')').toString());
		}
	}
	/**
	 * Same inverse lookup and cache as getLocalNode.
	 */
	Matrix4 getLocalCacheB(int i) {
		if (null == nodeCache[i]) {
			nodeCache[i] = new Matrix4(resolveNode(this, i, 137702001));
			nodeCache[i].invertChecked(-1247299392);
		}
		return nodeCache[i];
	}
	/**
	 * Returns the restPositions row of the given skeleton; check is ignored.
	 */
	public static float[] getRestMatrix(Skeleton skeleton, int i, int check) {
		if (skeleton == null) {
			skeleton.getRestDataC(i, i);
		}
		try {
			return skeleton.restPositions[i];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("fv.ap(").append(')').toString());
		}
	}
}
