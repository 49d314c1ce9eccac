/*
 * Models a player's look as twelve int slots, five color choices, a gender and an optional NPC
 * transform, and turns that state into renderable models and a compact buffer encoding. Slot
 * values split into ranges: 0 to 255 draw nothing, 256 to 2047 resolve through
 * Dispatcher.loadDefinition at value minus 256, and 2048 and up resolve to a KitDefinition at
 * value minus 2048. On their normal path, methods that change slots, colors or gender finish by
 * recomputing a CRC-table hash over slots, overrides, colors and gender. That hash keys the shared
 * static MODEL_CACHE, so it must be current before a model builder runs. The body builders check
 * that parts are loaded, fall back to the last built model while loading, otherwise merge,
 * recolor, convert and cache, then hand the result to zero, one or two ModelProvider objects; the
 * encoders write gender, seven mapped body slots and five colors to a Buffer.
 */
package unnamed;

import java.util.Arrays;

import net.runelite.api.ColorTextureOverride;
import net.runelite.api.PlayerComposition;
import net.runelite.api.kit.KitType;

/**
 * Implements RuneLite's PlayerComposition, so the overridden getters hand out the live equipment,
 * color and override arrays. A caller writing into them changes what the next build reads, but the
 * cache key stays stale until setHash or another rehashing method runs.
 */
public class PlayerAppearance implements PlayerComposition {
   /**
    * Per-slot fallback values: when the gender is switched back to the base gender, item-range
    * entries of the seven body slots are copied from here, and cycleEquipment steps through this
    * array. updateHash does not read it, so editing it alone does not change the cache key.
    */
   int[] baseEquipmentIds;
   /**
    * Start of the kit range. The checks in this class test against the literal 2048 rather than
    * this constant, so the two must be kept equal by hand.
    */
   public static final int KIT_OFFSET = 2048;
   /**
    * Per color slot, the source color that a chosen color replaces, paired by index with
    * RECOLOR_TARGETS. Nothing in this class assigns it, so it must hold at least five entries
    * before any model build, since the recolor loops index 0 to 4.
    */
   public static short[] RECOLOR_SOURCES;
   /**
    * RECOLOR_TARGETS[i][c] is the replacement for color choice c of slot i. A choice at or past
    * the row length skips that recolor instead of failing, and the color cyclers wrap at the row
    * length, so row lengths define how many choices a slot offers.
    */
   public static short[][] RECOLOR_TARGETS;
   /**
    * Texture counterpart of RECOLOR_TARGETS, applied against ModelConstants.TEXTURE_SOURCES. When
    * a row here is shorter than the color row, higher choices still swap the color but leave the
    * texture alone.
    */
   public static short[][] TEXTURE_TARGETS;
   /**
    * Built player models shared across all instances, keyed by the appearance hash, with provider
    * overrides xor'd into the upper bits when present. Identical looks therefore reuse one model,
    * and updateHash removes the previous key when a look changes.
    */
   public static ResourceCache MODEL_CACHE = new ResourceCache(260);
   /**
    * Maps an appearance hash, or a key built from the NPC id, to the small int issued by
    * getCacheId, so equal looks get equal ids.
    */
   public static ExpiringLruCache RESULT_CACHE = new ExpiringLruCache(16, EvictionPolicy.DEFAULT);
   /**
    * Shared id source for getCacheId; kept in a scaled form and reduced modulo 0xffff after each
    * new id is issued.
    */
   public static int HASH_COUNTER = 0;
   /**
    * Read as the field times 1842255603; that product is -1 for a plain player, and any other
    * value makes the model builders and getCacheId use that NPC instead of the slots. Written with
    * the multiplier 904491579.
    */
   int transformedNpcId;
   /**
    * Twelve slot values in the range scheme: 0 to 255 empty, 256 to 2047 item definitions, 2048
    * and up kits. The builders read indexes 0 to 11, so the array needs at least twelve entries.
    * Held by reference, never copied on assignment.
    */
   int[] equipmentIds;
   /**
    * Five color choices, one per recolor slot, each an index into the matching RECOLOR_TARGETS and
    * TEXTURE_TARGETS rows. Only the low 8 bits of each reach the hash, so choices differing by a
    * multiple of 256 share a cache key. A negative choice is not range-checked and would fail the
    * row index.
    */
   int[] colors;
   /**
    * Not mixed in by updateHash. The copy constructor and the seed-taking setters write it;
    * updateHashInstance reads it.
    */
   public int hashSeed = 1859875877;
   /**
    * Per-slot color and texture replacements handed to the kit readiness and model calls. The
    * builders index it by slot, so when non-null it needs at least twelve entries; a null entry
    * passes null for that slot. Its replacement arrays feed the hash, two bytes per entry.
    */
   Appearance[] textureOverrides;
   static final int ITEM_OFFSET = 256;
   /**
    * Stored times 2009503249 and read through times -1159783695; that read value is what the
    * encoders, isFemale and the kit model calls receive.
    */
   public int gender = 0;
   /**
    * Cache key of the last model this instance built, stored with the multiplier
    * 9155047623546552113 and read with 6944808365024098769. The body builders return that model
    * while a newer look's parts are still loading, so the player keeps its old look instead of
    * vanishing.
    */
   long lastModelKey;
   /**
    * Result of updateHash, read as the field times 4292405325156788003. It stays at its default
    * until the first rehash, and updateHash skips the changed-hash eviction when the previous
    * value reads as zero.
    */
   long hash;
   /**
    * When true, updateHash removes the previous cache entry even if the hash did not change, so
    * the next build starts from scratch. The copy constructor starts copies with it false.
    */
   boolean evictable = false;

   /**
    * Kit-range test without the guard of isKitSlotOf: 2047 gives false, 2048 gives true.
    */
   boolean isKitValue(int value) {
      return value >= 2048;
   }

   /**
    * Static twin of renderModel taking the appearance as a parameter. With an override on primary,
    * a private copy of the slots receives the override and the override is folded into the key, so
    * equipmentIds and the stored hash stay untouched. A cache miss checks readiness of every slot,
    * returns the last built model or null while something is loading, and otherwise merges,
    * recolors, converts and caches a new model before the providers are applied.
    */
   public static Model buildModel(PlayerAppearance appearance, ModelProvider primary, int primaryFrame, ModelProvider secondary, int secondaryFrame) {
      if(appearance == null) {
         appearance.isKitChanged();
      }

      // A transformed player skips all slot, hash and cache work and is drawn as the NPC.
      if(appearance.transformedNpcId * 1842255603 == -1) {
         // Base key is the current hash; override differences are xor'd into the upper bytes below
         // so an overridden look gets its own cache entry while the plain look keeps its key.
         long key = 4292405325156788003L * appearance.hash;
         int[] ids = appearance.equipmentIds;
         // A copy is made only when primary carries a non-negative override; negative values mean
         // none. A null primary leaves the slots unchanged, and the secondary provider never
         // alters them here.
         if(null != primary && (primary.primaryItem * 1583207715 >= 0 || 1441530665 * primary.secondaryItem >= 0)) {
            ids = new int[12];
            // Copies twelve entries from the stored slots; the override writes go to this copy, so
            // a temporary override cannot leak into the appearance.
            System.arraycopy(appearance.equipmentIds, 0, ids, 0, ids.length);
            if(1583207715 * primary.primaryItem >= 0) {
               // The difference between the override and the slot's current value lands at bit 40
               // and up, e.g. override 600 over slot value 300 xors 300 << 40 into the key.
               key ^= (long)(1583207715 * primary.primaryItem - appearance.equipmentIds[147463163 * EquipmentSlot.PRIMARY_OVERRIDE_SLOT.index]) << 40;
               // toEquipmentId adds 1536, e.g. 600 becomes 2136, which resolves to kit 88; an
               // override below 512 lands in the item range instead.
               ids[147463163 * EquipmentSlot.PRIMARY_OVERRIDE_SLOT.index] = appearance.toEquipmentId(1583207715 * primary.primaryItem, (short)3221);
            }

            if(1441530665 * primary.secondaryItem >= 0) {
               // Same for the secondary override, eight bits higher than the primary difference;
               // differences wider than 8 bits overlap the primary bits in the key.
               key ^= (long)(primary.secondaryItem * 1441530665 - appearance.equipmentIds[147463163 * EquipmentSlot.SECONDARY_OVERRIDE_SLOT.index]) << 48;
               ids[147463163 * EquipmentSlot.SECONDARY_OVERRIDE_SLOT.index] = appearance.toEquipmentId(primary.secondaryItem * 1441530665, (short)3221);
            }
         }

         // A hit means this look and override combination was already built by this or another
         // instance.
         Model model = (Model)MODEL_CACHE.get(key);
         if(null == model) {
            boolean loading = false;
            // First pass only checks readiness, so a half-loaded look is not merged and not cached
            // under this key.
            for(int slot = 0; slot < 12; ++slot) {
               int id = ids[slot];
               // Item range. An item value whose definition is missing counts as ready and later
               // contributes no part.
               if(appearance.isItemId(id, (byte)14)) {
                  ConnectionConfig item = appearance.getItemDefinition(id, (short)8919);
                  if(item != null && !ConnectionConfig.isModelReady(item, 973009229)) {
                     loading = true;
                  }
               }

               // Kit range. The two ranges are disjoint, so a slot is checked against at most one
               // definition.
               if(isKitSlotOf(appearance, id, (short)7938)) {
                  // A null overrides array passes null for every slot.
                  Appearance override = null == appearance.textureOverrides ? null : appearance.textureOverrides[slot];
                  if(!appearance.getKitDefinition(id, 1903127564).isModelReady(-1159783695 * appearance.gender, override, (byte)-109)) {
                     loading = true;
                  }
               }
            }

            // While parts are still loading, fall back to the last complete model
            if(loading) {
               // A stored key reading as -1 skips the lookup; a looked-up model may already be
               // gone from the cache, leaving model null.
               if(-1L != appearance.lastModelKey * 6944808365024098769L) {
                  model = (Model)MODEL_CACHE.get(6944808365024098769L * appearance.lastModelKey);
               }

               if(null == model) {
                  // Nothing to show yet; callers must accept null and can ask again once loading
                  // has finished.
                  return null;
               }
            }

            if(model == null) {
               // Twelve entries suffice because each slot adds at most one part; count ends lower
               // for empty slots, missing items and kits that return no data.
               ModelData[] parts = new ModelData[12];
               int count = 0;

               for(int slot = 0; slot < 12; ++slot) {
                  int id = ids[slot];
                  if(appearance.isItemId(id, (byte)14)) {
                     ConnectionConfig item = appearance.getItemDefinition(id, (short)3281);
                     ModelData part = null;
                     if(item != null) {
                        part = item.getModelData(-1297677170);
                     }

                     if(null != part) {
                        parts[count++] = part;
                     }
                  }

                  if(isKitSlotOf(appearance, id, (short)21095)) {
                     KitDefinition kit = appearance.getKitDefinition(id, 1903127564);
                     Appearance override = null == appearance.textureOverrides ? null : appearance.textureOverrides[slot];
                     ModelData part = kit.getModelData(-1159783695 * appearance.gender, override, (byte)-85);
                     if(part != null) {
                        parts[count++] = part;
                     }
                  }
               }

               // Merges only the first count parts, in slot order with the item part before the
               // kit part of the same slot.
               ModelData data = new ModelData(parts, count);

               // Each of the five color slots swaps its source color and source texture for the
               // chosen target; a choice past a row end leaves that source unchanged, e.g. choice
               // 15 in a 12-entry color row skips the color swap.
               for(int index = 0; index < 5; ++index) {
                  if(appearance.colors[index] < RECOLOR_TARGETS[index].length) {
                     data.recolor(RECOLOR_SOURCES[index], RECOLOR_TARGETS[index][appearance.colors[index]]);
                  }

                  if(appearance.colors[index] < TEXTURE_TARGETS[index].length) {
                     data.recolor(ModelConstants.TEXTURE_SOURCES[index], TEXTURE_TARGETS[index][appearance.colors[index]]);
                  }
               }

               // The toModel arguments differ between the body builders in this class, while all
               // store under the same key scheme, so whichever builder misses first decides the
               // cached model.
               model = ModelData.toModel(data, -2098178975, -1997254925, 64225303, 1746815973, -945725106);
               MODEL_CACHE.put(model, key);
               // Remembers this key as the fallback for the next build made while parts load. The
               // stored key includes any override bits, so the fallback can be a model built with
               // overrides.
               appearance.lastModelKey = 9155047623546552113L * key;
            }
         }

         Model result;
         // No providers returns the cached model through PaletteSprite.shareModel; with providers,
         // the method returns what apply or combine produces.
         if(primary == null && secondary == null) {
            result = PaletteSprite.shareModel(model, true);
         } else if(primary != null && secondary != null) {
            result = ModelProvider.combine(primary, model, primaryFrame, secondary, secondaryFrame, (byte)-65);
         } else if(null != primary) {
            result = primary.apply(model, primaryFrame, (byte)-18);
         } else {
            result = secondary.apply(model, secondaryFrame, (byte)-22);
         }

         return result;
      } else {
         // Transformed players delegate fully to the NPC definition loaded by AnimationLoader,
         // passing both providers and frames unchanged.
         return AnimationLoader.load(appearance.transformedNpcId * 1842255603, (byte)-14).getModel(primary, primaryFrame, secondary, secondaryFrame, null, 1967200201);
      }
   }

   /**
    * Sets overrides, eviction flag and scaled seed before calling setEquipmentAndColors, because
    * that call rehashes and the hash covers the overrides; reversing the order would key the cache
    * on the old overrides.
    */
   public static void applyAppearance(PlayerAppearance appearance, int[] baseIds, int[] ids, Appearance[] overrides, boolean evictable, int[] colors, int gender, int npcId, int seed) {
      if(appearance == null) {
         appearance.createModelDataCopy();
      }

      appearance.textureOverrides = overrides;
      appearance.evictable = evictable;
      appearance.hashSeed = seed * -1859875877;
      appearance.setEquipmentAndColors(baseIds, ids, colors, gender, npcId, -1638210764);
   }

   /**
    * Builds merged head-model data rather than a cached Model: no hash, cache or fallback is
    * involved, and it returns null while any item or kit head part is still loading. A transformed
    * player gets the NPC's model data instead.
    */
   ModelData createModelData() {
      if(this.transformedNpcId * 1842255603 != -1) {
         return NpcDefinition.getModelData(AnimationLoader.load(1842255603 * this.transformedNpcId, (byte)-31), null, 2041723749);
      } else {
         boolean loading = false;

         for(int slot = 0; slot < 12; ++slot) {
            int id = this.equipmentIds[slot];
            if(this.isItemId(id, (byte)14)) {
               ConnectionConfig item = this.getItemDefinition(id, (short)27293);
               // As in the body builders, a missing item definition counts as ready.
               if(item != null && !ConnectionConfig.isHeadModelReady(item, 1001924591)) {
                  loading = true;
               }
            }

            if(isKitSlotOf(this, id, (short)28757)) {
               Appearance override = null == this.textureOverrides ? null : this.textureOverrides[slot];
               if(!this.getKitDefinition(id, 1903127564).isHeadModelReady(-1159783695 * this.gender, override, (byte)-28)) {
                  loading = true;
               }
            }
         }

         if(loading) {
            return null;
         } else {
            // Same slot order as the body builders: item part before kit part, at most one part
            // per slot.
            ModelData[] parts = new ModelData[12];
            int count = 0;

            for(int slot = 0; slot < 12; ++slot) {
               int id = this.equipmentIds[slot];
               if(this.isItemId(id, (byte)14)) {
                  ConnectionConfig item = this.getItemDefinition(id, (short)28929);
                  ModelData part = null;
                  if(null != item) {
                     part = item.getHeadModelData(1978314002);
                  }

                  if(null != part) {
                     parts[count++] = part;
                  }
               }

               if(isKitSlotOf(this, id, (short)31371)) {
                  Appearance override = null == this.textureOverrides ? null : this.textureOverrides[slot];
                  ModelData part = this.getKitDefinition(id, 1903127564).getHeadModelData(this.gender * -1159783695, override, (byte)0);
                  if(null != part) {
                     parts[count++] = part;
                  }
               }
            }

            ModelData data = new ModelData(parts, count);

            // Head data receives the same five color and texture swaps as the body builders, using
            // the same row-length checks.
            for(int index = 0; index < 5; ++index) {
               if(this.colors[index] < RECOLOR_TARGETS[index].length) {
                  data.recolor(RECOLOR_SOURCES[index], RECOLOR_TARGETS[index][this.colors[index]]);
               }

               if(this.colors[index] < TEXTURE_TARGETS[index].length) {
                  data.recolor(ModelConstants.TEXTURE_SOURCES[index], TEXTURE_TARGETS[index][this.colors[index]]);
               }
            }

            // Returned as raw ModelData with no toModel conversion, unlike the body builders.
            return data;
         }
      }
   }

   @Override
   public void setTransformedNpcId(int npcId) {
      // Stores the NPC id without rehashing or touching the model cache; the builders test it on
      // each call, so the switch takes effect on the next build.
      this.transformedNpcId = npcId * 904491579;
   }

   /**
    * Shared setter reached from reapplyAppearance, the gender changers and the seed-taking
    * setters: fills missing slot arrays with defaults for the gender, stores all fields, then
    * rehashes. A guard at or below -1929406647 makes a null array throw instead of being
    * defaulted.
    */
   public void setEquipmentAndColors(int[] baseIds, int[] ids, int[] colors, int gender, int npcId, int guard) {
      try {
         if(baseIds == null) {
            if(guard <= -1929406647) throw new IllegalStateException();
            // The two arrays default independently, so one null argument gets a fresh first-fit
            // set while the other is kept; two null arguments get two separate arrays with equal
            // contents.
            baseIds = this.buildEquipmentIds(gender, 1957814013);
         }

         if(null == ids) {
            if(guard <= -1929406647) throw new IllegalStateException();
            ids = this.buildEquipmentIds(gender, 1003555399);
         }

         // Arrays are stored by reference. A caller that later edits them changes this appearance
         // without a rehash, and reapplyAppearance passes the stored arrays back in, so nothing is
         // copied there either.
         this.baseEquipmentIds = baseIds;
         this.equipmentIds = ids;
         this.colors = colors;
         this.gender = gender * 2009503249;
         // npcId is stored even when -1, which is how the gender setters clear a transform.
         this.transformedNpcId = 904491579 * npcId;
         // Rehash last, after every field it reads is in place; calling it earlier would key the
         // cache on the old look.
         updateHash(this, -120937650);
      } catch(RuntimeException e) {
         // Any runtime failure is rethrown as the result of ErrorWrapper.wrap, tagged with a short
         // string naming this method; the other guarded methods follow the same pattern.
         throw ErrorWrapper.wrap(e, "nz.an(" + ')');
      }
   }

   /**
    * Default look for a gender: for each of the seven body slots, the first definition scanning
    * from id 0 that is enabled and fits the slot. It is stored at the slotMap position as id plus
    * 256, so definition 5 becomes 261; positions with no fit stay 0 and draw nothing.
    */
   int[] buildEquipmentIds(int gender, int guard) {
      try {
         int[] ids = new int[12];

         for(int slot = 0; slot < 7; ++slot) {
            for(int itemId = 0; itemId < 1337602395 * ConnectionConfig.count; ++itemId) {
               // A guard of 248578622 throws as soon as the scan starts; the calls in this class
               // pass other values.
               if(guard == 248578622) throw new IllegalStateException();
               ConnectionConfig item = Dispatcher.loadDefinition(itemId, (byte)0);
               if(null != item) {
                  if(guard == 248578622) throw new IllegalStateException();
                  if(!item.disabled && ConnectionConfig.fitsSlot(item, slot, gender, 48927091)) {
                     if(guard == 248578622) throw new IllegalStateException();
                     // slotMap is created lazily on first use, so the same null check precedes the
                     // reads of it throughout this class.
                     if(Dialogs.slotMap == null) {
                        Dialogs.init(1040419537);
                     }

                     ids[Dialogs.slotMap[slot]] = itemId + 256;
                     // Stops at the first fit, so adding a definition with a lower id changes the
                     // default look.
                     break;
                  }
               }
            }
         }

         return ids;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.ae(" + ')');
      }
   }

   /**
    * Steps a color slot to the next or previous choice that ScrollBar.isColorValid accepts,
    * wrapping at the RECOLOR_TARGETS row ends. If no choice in the row is valid the loop does not
    * end, so at least one must be. A guard of 167 or more throws before the value is stored.
    */
   public void cycleLook(int slot, boolean forward, short guard) {
      try {
         int value = this.colors[slot];
         if(!forward) {
            do {
               // Backward from 0 wraps to the last index, e.g. row length 12 goes from 0 to 11,
               // then keeps stepping down past rejected choices.
               if(--value < 0) {
                  if(guard >= 167) throw new IllegalStateException();
                  value = RECOLOR_TARGETS[slot].length - 1;
               }
            } while(!ScrollBar.isColorValid(slot, value, (byte)-49));
            if(guard >= 167) throw new IllegalStateException();
         } else {
            do {
               // Forward past the last index wraps to 0.
               if(++value >= RECOLOR_TARGETS[slot].length) {
                  if(guard >= 167) throw new IllegalStateException();
                  value = 0;
               }
            } while(!ScrollBar.isColorValid(slot, value, (byte)-2));
            if(guard >= 167) throw new IllegalStateException();
         }

         this.colors[slot] = value;
         // Rehashes directly rather than through reapplyAppearance; only the hash needs updating
         // after a color change.
         updateHash(this, 768496533);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.as(" + ')');
      }
   }

   /**
    * Same build as renderModel, wrapped for error tagging. A guard of 8 throws on every path,
    * including a cache hit with no providers, so callers must pass another value.
    */
   public Model getModel(ModelProvider primary, int primaryFrame, ModelProvider secondary, int secondaryFrame, byte guard) {
      try {
         if(this.transformedNpcId * 1842255603 != -1) {
            if(guard == 8) throw new IllegalStateException();
            return AnimationLoader.load(this.transformedNpcId * 1842255603, (byte)76).getModel(primary, primaryFrame, secondary, secondaryFrame, null, 1704304609);
         }

         long key = 4292405325156788003L * this.hash;
         int[] ids = this.equipmentIds;
         // The labeled block lets the no-override case skip the copy with one break, leaving ids
         // pointing at the stored array.
         overrides: {
            if(null != primary) {
               if(guard == 8) throw new IllegalStateException();
               // Both overrides negative: nothing to substitute.
               if(primary.primaryItem * 1583207715 < 0) {
                  if(1441530665 * primary.secondaryItem < 0) {
                     break overrides;
                  }
                  if(guard == 8) throw new IllegalStateException();
               }

               ids = new int[12];
               System.arraycopy(this.equipmentIds, 0, ids, 0, ids.length);
               if(1583207715 * primary.primaryItem >= 0) {
                  if(guard == 8) throw new IllegalStateException();
                  key ^= (long)(1583207715 * primary.primaryItem - this.equipmentIds[147463163 * EquipmentSlot.PRIMARY_OVERRIDE_SLOT.index]) << 40;
                  ids[147463163 * EquipmentSlot.PRIMARY_OVERRIDE_SLOT.index] = this.toEquipmentId(1583207715 * primary.primaryItem, (short)3221);
               }

               if(1441530665 * primary.secondaryItem >= 0) {
                  if(guard == 8) throw new IllegalStateException();
                  key ^= (long)(primary.secondaryItem * 1441530665 - this.equipmentIds[147463163 * EquipmentSlot.SECONDARY_OVERRIDE_SLOT.index]) << 48;
                  ids[147463163 * EquipmentSlot.SECONDARY_OVERRIDE_SLOT.index] = this.toEquipmentId(primary.secondaryItem * 1441530665, (short)3221);
               }
            }
         }

         Model model = (Model)MODEL_CACHE.get(key);
         if(null == model) {
            if(guard == 8) throw new IllegalStateException();
            boolean loading = false;

            for(int slot = 0; slot < 12; ++slot) {
               int id = ids[slot];
               if(this.isItemId(id, (byte)14)) {
                  if(guard == 8) throw new IllegalStateException();
                  ConnectionConfig item = this.getItemDefinition(id, (short)28021);
                  if(item != null) {
                     if(guard == 8) throw new IllegalStateException();
                     if(!ConnectionConfig.isModelReady(item, 973009229)) {
                        if(guard == 8) throw new IllegalStateException();
                        loading = true;
                     }
                  }
               }

               if(isKitSlotOf(this, id, (short)19046)) {
                  if(guard == 8) throw new IllegalStateException();
                  Appearance override = null == this.textureOverrides ? null : this.textureOverrides[slot];
                  if(!this.getKitDefinition(id, 1903127564).isModelReady(-1159783695 * this.gender, override, (byte)-39)) {
                     if(guard == 8) throw new IllegalStateException();
                     loading = true;
                  }
               }
            }

            if(loading) {
               if(guard == 8) throw new IllegalStateException();
               if(-1L != this.lastModelKey * 6944808365024098769L) {
                  model = (Model)MODEL_CACHE.get(6944808365024098769L * this.lastModelKey);
               }

               if(null == model) {
                  return null;
               }
            }

            if(model == null) {
               ModelData[] parts = new ModelData[12];
               int count = 0;

               for(int slot = 0; slot < 12; ++slot) {
                  if(guard == 8) throw new IllegalStateException();
                  int id = ids[slot];
                  if(this.isItemId(id, (byte)14)) {
                     if(guard == 8) throw new IllegalStateException();
                     ConnectionConfig item = this.getItemDefinition(id, (short)26259);
                     ModelData part = null;
                     if(item != null) {
                        if(guard == 8) throw new IllegalStateException();
                        part = item.getModelData(-1297677170);
                     }

                     if(null != part) {
                        if(guard == 8) throw new IllegalStateException();
                        parts[count++] = part;
                     }
                  }

                  if(isKitSlotOf(this, id, (short)30003)) {
                     if(guard == 8) throw new IllegalStateException();
                     KitDefinition kit = this.getKitDefinition(id, 1903127564);
                     Appearance override = null == this.textureOverrides ? null : this.textureOverrides[slot];
                     ModelData part = kit.getModelData(-1159783695 * this.gender, override, (byte)-97);
                     if(part != null) {
                        parts[count++] = part;
                     }
                  }
               }

               ModelData data = new ModelData(parts, count);

               for(int index = 0; index < 5; ++index) {
                  if(guard == 8) throw new IllegalStateException();
                  if(this.colors[index] < RECOLOR_TARGETS[index].length) {
                     if(guard == 8) throw new IllegalStateException();
                     data.recolor(RECOLOR_SOURCES[index], RECOLOR_TARGETS[index][this.colors[index]]);
                  }

                  if(this.colors[index] < TEXTURE_TARGETS[index].length) {
                     if(guard == 8) throw new IllegalStateException();
                     data.recolor(ModelConstants.TEXTURE_SOURCES[index], TEXTURE_TARGETS[index][this.colors[index]]);
                  }
               }

               // Same toModel arguments as renderModel and assembleModel.
               model = ModelData.toModel(data, 64, 850, -30, -50, -30);
               MODEL_CACHE.put(model, key);
               this.lastModelKey = 9155047623546552113L * key;
            }
         }

         // Split dispatch: no providers returns the shared model, both providers combine, and a
         // single provider falls through to the apply below.
         if(primary == null) {
            if(guard == 8) throw new IllegalStateException();
            if(secondary == null) {
               return PaletteSprite.shareModel(model, true);
            }
         }

         if(primary != null) {
            if(guard == 8) throw new IllegalStateException();
            if(secondary != null) {
               if(guard == 8) throw new IllegalStateException();
               return ModelProvider.combine(primary, model, primaryFrame, secondary, secondaryFrame, (byte)-12);
            }
         }

         Model result;
         if(null != primary) {
            if(guard == 8) throw new IllegalStateException();
            result = primary.apply(model, primaryFrame, (byte)-97);
         } else {
            // Reached only with primary null and secondary non-null.
            result = secondary.apply(model, secondaryFrame, (byte)-22);
         }

         return result;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.aa(" + ')');
      }
   }

   /**
    * A new gender rebuilds default slots for it, clears any NPC transform by passing -1 and keeps
    * the current colors; the same gender changes nothing.
    */
   public static void setGenderOf(PlayerAppearance appearance, int gender) {
      if(gender != -1159783695 * appearance.gender) {
         appearance.setEquipmentAndColors((int[])null, (int[])null, appearance.colors, gender, -1, -595282869);
      }
   }

   /**
    * Writes the raw value with no range check, then reapplyAppearance rehashes; a value past the
    * row length just skips that recolor when building.
    */
   public static void setColorOf(PlayerAppearance appearance, int slot, int value, int guard) {
      if(appearance == null) {
         appearance.setColorSafe(slot, slot, slot);
      }

      try {
         appearance.colors[slot] = value;
         appearance.reapplyAppearance(-1781058016);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.aj(" + ')');
      }
   }

   /**
    * Guarded twin of createModelData; a guard of -1429767095 throws once a transformed player is
    * seen or the slot loop starts.
    */
   ModelData createModelDataChecked(int guard) {
      try {
         if(this.transformedNpcId * 1842255603 != -1) {
            if(guard == -1429767095) throw new IllegalStateException();
            return NpcDefinition.getModelData(AnimationLoader.load(1842255603 * this.transformedNpcId, (byte)21), null, 2031426839);
         }

         boolean loading = false;

         for(int slot = 0; slot < 12; ++slot) {
            if(guard == -1429767095) throw new IllegalStateException();
            int id = this.equipmentIds[slot];
            if(this.isItemId(id, (byte)14)) {
               if(guard == -1429767095) throw new IllegalStateException();
               ConnectionConfig item = this.getItemDefinition(id, (short)20725);
               if(item != null) {
                  if(guard == -1429767095) throw new IllegalStateException();
                  if(!ConnectionConfig.isHeadModelReady(item, -1523656025)) {
                     if(guard == -1429767095) throw new IllegalStateException();
                     loading = true;
                  }
               }
            }

            if(isKitSlotOf(this, id, (short)21658)) {
               if(guard == -1429767095) throw new IllegalStateException();
               Appearance override;
               if(this.textureOverrides == null) {
                  if(guard == -1429767095) throw new IllegalStateException();
                  override = null;
               } else {
                  override = this.textureOverrides[slot];
               }

               if(!this.getKitDefinition(id, 1903127564).isHeadModelReady(-1159783695 * this.gender, override, (byte)-50)) {
                  loading = true;
               }
            }
         }

         // Any head part still loading yields null; there is no fallback for head data.
         if(loading) {
            return null;
         }

         ModelData[] parts = new ModelData[12];
         int count = 0;

         for(int slot = 0; slot < 12; ++slot) {
            int id = this.equipmentIds[slot];
            if(this.isItemId(id, (byte)14)) {
               ConnectionConfig item = this.getItemDefinition(id, (short)3175);
               ModelData part = null;
               if(null != item) {
                  if(guard == -1429767095) throw new IllegalStateException();
                  part = item.getHeadModelData(1273750734);
               }

               if(null != part) {
                  parts[count++] = part;
               }
            }

            if(isKitSlotOf(this, id, (short)2693)) {
               if(guard == -1429767095) throw new IllegalStateException();
               Appearance override = null == this.textureOverrides ? null : this.textureOverrides[slot];
               ModelData part = this.getKitDefinition(id, 1903127564).getHeadModelData(this.gender * -1159783695, override, (byte)0);
               if(null != part) {
                  if(guard == -1429767095) throw new IllegalStateException();
                  parts[count++] = part;
               }
            }
         }

         ModelData data = new ModelData(parts, count);

         for(int index = 0; index < 5; ++index) {
            if(guard == -1429767095) throw new IllegalStateException();
            if(this.colors[index] < RECOLOR_TARGETS[index].length) {
               if(guard == -1429767095) throw new IllegalStateException();
               data.recolor(RECOLOR_SOURCES[index], RECOLOR_TARGETS[index][this.colors[index]]);
            }

            if(this.colors[index] < TEXTURE_TARGETS[index].length) {
               if(guard == -1429767095) throw new IllegalStateException();
               data.recolor(ModelConstants.TEXTURE_SOURCES[index], TEXTURE_TARGETS[index][this.colors[index]]);
            }
         }

         return data;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.ap(" + ')');
      }
   }

   /**
    * Returns a small id for this look from RESULT_CACHE, issuing a new one on first sight, so
    * equal hashes share an id; a transformed player is keyed by NPC id instead. A guard at or
    * below 549205009 throws for a transformed player or a new key.
    */
   public int getCacheId(int guard) {
      try {
         long key = this.hash * 4292405325156788003L;
         if(this.transformedNpcId * 1842255603 != -1) {
            if(guard <= 549205009) throw new IllegalStateException();
            // Sets the top 48 bits and ORs in the NPC id, e.g. NPC 10 gives 0xffffffffffff000a;
            // ids of 65536 or more are partly hidden by the mask bits.
            key = 0xffffffffffff0000L | 1842255603 * this.transformedNpcId;
         }

         // A hit returns the id issued earlier for the same key without touching the counter.
         Integer id = (Integer)ExpiringLruCache.getStatic(RESULT_CACHE, key, 697555854);
         if(null == id) {
            if(guard <= 549205009) throw new IllegalStateException();
            // Advances the shared counter and derives the new id from it; after the id is stored,
            // the counter is reduced modulo 0xffff.
            HASH_COUNTER -= 442826951;
            id = HASH_COUNTER * -793886967 - 1;
            ExpiringLruCache.putStatic(RESULT_CACHE, key, id, (byte)117);
            HASH_COUNTER = HASH_COUNTER * -793886967 % '\uffff' * -442826951;
         }

         return id;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.ax(" + ')');
      }
   }

   /**
    * Kit-range test used by the builders. The guard must be above 441 or a kit value throws; the
    * calls in this class pass values from 749 up.
    */
   public static boolean isKitSlotOf(PlayerAppearance appearance, int value, short guard) {
      if(appearance == null) {
         return appearance.isKitSlotValue(value, guard);
      }

      try {
         boolean kit;
         if(value >= 2048) {
            if(guard <= 441) throw new IllegalStateException();
            kit = true;
         } else {
            kit = false;
         }

         return kit;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.ak(" + ')');
      }
   }

   /**
    * Switches gender and repairs the slots. Returning to baseGender restores item-range body
    * entries from baseEquipmentIds; any other gender sets the reset slot to 1 unless slot 0 holds
    * a kit hiding that slot, then re-picks item-range body entries for the new gender. Kits are
    * kept. The guard must equal -1875852721 or the method throws or returns early.
    */
   public void setBodyTypeAndRefresh(int baseGender, int newGender, int guard) {
      try {
         boolean changed;
         // Compared before the overwrite below; the repair runs only on an actual change, but the
         // gender is stored and reapplied either way.
         if(-1159783695 * this.gender != newGender) {
            if(guard != -1875852721) throw new IllegalStateException();
            changed = true;
         } else {
            changed = false;
         }

         this.gender = 2009503249 * newGender;
         if(changed) {
            if(guard != -1875852721) throw new IllegalStateException();
            if(baseGender == -1159783695 * this.gender) {
               if(guard != -1875852721) return;
               for(int slot = 0; slot < 7; ++slot) {
                  if(null == Dialogs.slotMap) {
                     if(guard != -1875852721) return;
                     Dialogs.init(1040419537);
                  }

                  int index = Dialogs.slotMap[slot];
                  // Only entries from 1 to 2047 are touched, so empty slots and kits survive the
                  // switch.
                  if(this.equipmentIds[index] > 0) {
                     if(guard != -1875852721) throw new IllegalStateException();
                     if(this.equipmentIds[index] < 2048) {
                        this.equipmentIds[index] = this.baseEquipmentIds[index];
                     }
                  }
               }
            } else {
               // A slot-0 kit decides via isKitChangedGuarded; any non-kit slot 0 sets the reset
               // slot unconditionally.
               if(this.equipmentIds[0] >= 2048) {
                  if(guard != -1875852721) throw new IllegalStateException();
                  if(this.isKitChangedGuarded(954381125)) {
                     if(guard != -1875852721) return;
                     this.equipmentIds[147463163 * EquipmentSlot.RESET_SLOT.index] = 1;
                  }
               } else {
                  this.equipmentIds[147463163 * EquipmentSlot.RESET_SLOT.index] = 1;
               }

               for(int slot = 0; slot < 7; ++slot) {
                  if(guard != -1875852721) return;
                  if(null == Dialogs.slotMap) {
                     if(guard != -1875852721) throw new IllegalStateException();
                     Dialogs.init(1040419537);
                  }

                  int index = Dialogs.slotMap[slot];
                  if(this.equipmentIds[index] > 0) {
                     if(guard != -1875852721) throw new IllegalStateException();
                     if(this.equipmentIds[index] < 2048) {
                        int[] ids = this.equipmentIds;
                        // First-fit scan from id 0, as in buildEquipmentIds, using the new gender;
                        // a slot with no fit keeps its old value.
                        for(int itemId = 0; itemId < ConnectionConfig.count * 1337602395; ++itemId) {
                           if(guard != -1875852721) throw new IllegalStateException();
                           ConnectionConfig item = Dispatcher.loadDefinition(itemId, (byte)0);
                           if(item != null) {
                              if(guard != -1875852721) return;
                              if(!item.disabled) {
                                 if(guard != -1875852721) return;
                                 if(ConnectionConfig.fitsSlot(item, slot, newGender, 1199334759)) {
                                    if(null == Dialogs.slotMap) {
                                       if(guard != -1875852721) throw new IllegalStateException();
                                       Dialogs.init(1040419537);
                                    }

                                    ids[Dialogs.slotMap[slot]] = 256 + itemId;
                                    break;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         // Rehash with the repaired slots so the next build uses a fresh key.
         this.reapplyAppearance(-1751888060);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.ar(" + ')');
      }
   }

   /**
    * True only when slot 0 holds a kit whose two hidden slots both differ from the reset slot's
    * index; a non-kit slot 0 gives false. Decides whether the gender switch may write the reset
    * slot.
    */
   boolean isKitChangedGuarded(int guard) {
      try {
         if(isKitSlotOf(this, this.equipmentIds[0], (short)20412)) {
            if(guard == -2072729158) throw new IllegalStateException();
            KitDefinition kit = this.getKitDefinition(this.equipmentIds[0], 1903127564);
            if(EquipmentSlot.RESET_SLOT.index * 147463163 != 874688619 * kit.hiddenSlot) {
               if(guard == -2072729158) throw new IllegalStateException();
               if(EquipmentSlot.RESET_SLOT.index * 147463163 != 499053879 * kit.secondHiddenSlot) {
                  if(guard == -2072729158) throw new IllegalStateException();
                  return true;
               }
            }

            return false;
         }

         return false;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.au(" + ')');
      }
   }

   /**
    * Static encoder writing slots through writeShort. Layout: one gender value, seven slot values
    * for the slotMap positions, five colors. A guard at or above 1581052089 throws or returns
    * after the gender is written.
    */
   public static void writeAppearance(PlayerAppearance appearance, Buffer buffer, int guard) {
      if(appearance == null) {
         appearance.writeAppearanceChecked(buffer, guard);
      }

      try {
         Buffer.writeByteStatic2(buffer, appearance.gender * -1159783695, -1490290);
         for(int slot = 0; slot < 7; ++slot) {
            if(guard >= 1581052089) throw new IllegalStateException();
            int[] ids = appearance.equipmentIds;
            if(null == Dialogs.slotMap) {
               if(guard >= 1581052089) return;
               Dialogs.init(1040419537);
            }

            // Empty writes -1; anything else writes value minus 256, e.g. item value 300 writes 44
            // and kit value 2053 writes 1797, so kits land at 1792 and above.
            int id = ids[Dialogs.slotMap[slot]];
            if(0 == id) {
               if(guard >= 1581052089) throw new IllegalStateException();
               buffer.writeShort(-1, -756823701);
            } else {
               buffer.writeShort(id - 256, -756823701);
            }
         }

         // The five color choices follow in slot order.
         for(int index = 0; index < 5; ++index) {
            if(guard >= 1581052089) return;
            Buffer.writeByteStatic2(buffer, appearance.colors[index], -756511444);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.av(" + ')');
      }
   }

   /**
    * Puts kit kitId into its body slot as kitId plus 2048 and clears the kit's hidden slots, e.g.
    * kit 5 with body slot 4 and hidden slot 8 gives ids[4] = 2053 and ids[8] = 0, then rehashes
    * through reapplyAppearance. A guard of 255 returns or throws once a hidden slot is present,
    * skipping the rehash.
    */
   public void setKitEquipment(int kitId, short guard) {
      try {
         KitDefinition kit = DefinitionLoader.loadDefinition(kitId, 798290088);
         this.equipmentIds[-1294039511 * kit.bodySlot] = kitId + 2048;
         if(-1 != kit.hiddenSlot * 874688619) {
            if(guard == 255) return;
            this.equipmentIds[874688619 * kit.hiddenSlot] = 0;
         }

         if(kit.secondHiddenSlot * 499053879 != -1) {
            if(guard == 255) throw new IllegalStateException();
            this.equipmentIds[499053879 * kit.secondHiddenSlot] = 0;
         }

         this.reapplyAppearance(-1760089019);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.al(" + ')');
      }
   }

   /**
    * Item-range test; the guard must be 14, which every call in this class passes, or an item
    * value throws.
    */
   boolean isItemId(int value, byte guard) {
      try {
         boolean item;
         if(value >= 256 && value < 2048) {
            if(guard != 14) throw new IllegalStateException();
            item = true;
         } else {
            item = false;
         }

         return item;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.ac(" + ')');
      }
   }

   @Override
   public int getGender() {
      // Reads gender through the same multiplier the builders and encoders use.
      return this.gender * -1159783695;
   }

   /**
    * Maps an item-range value to its definition by subtracting 256; the guard is unused.
    */
   ConnectionConfig getItemDefinition(int value, short guard) {
      try {
         return Dispatcher.loadDefinition(value - 256, (byte)0);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.ay(" + ')');
      }
   }

   /**
    * Static cycler for a body slot: steps the definition id up or down with wraparound until one
    * exists, is enabled and fits the slot for the current gender, then stores it and rehashes.
    * Empty slots stay empty. A guard of -1669937634 throws when stepping backward or returns
    * before storing.
    */
   public static void cycleEquipmentOf(PlayerAppearance appearance, int slot, boolean forward, int guard) {
      if(appearance == null) {
         appearance.cycleEquipment(slot, forward, slot);
      }

      try {
         int[] ids = appearance.equipmentIds;
         if(Dialogs.slotMap == null) {
            if(guard == -1669937634) throw new IllegalStateException();
            Dialogs.init(1040419537);
         }

         int itemId = ids[Dialogs.slotMap[slot]];
         // 0 means nothing equipped, so there is no id to step from.
         if(0 == itemId) {
            if(guard == -1669937634) return;
            return;
         }

         // Back to a raw definition id, e.g. 261 becomes 5.
         itemId -= 256;

         ConnectionConfig item;
         do {
            if(!forward) {
               if(guard == -1669937634) throw new IllegalStateException();
               if(--itemId < 0) {
                  if(guard == -1669937634) throw new IllegalStateException();
                  itemId = ConnectionConfig.count * 1337602395 - 1;
               }
            } else if(++itemId >= 1337602395 * ConnectionConfig.count) {
               itemId = 0;
            }

            item = Dispatcher.loadDefinition(itemId, (byte)0);
         } while(item == null || item.disabled || !ConnectionConfig.fitsSlot(item, slot, -1159783695 * appearance.gender, 824588981));

         if(guard == -1669937634) return;

         ids = appearance.equipmentIds;
         if(Dialogs.slotMap == null) {
            if(guard == -1669937634) throw new IllegalStateException();
            Dialogs.init(1040419537);
         }

         ids[Dialogs.slotMap[slot]] = itemId + 256;
         // Rehashes directly, so the default slot logic in setEquipmentAndColors is not revisited.
         updateHash(appearance, 521382360);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.af(" + ')');
      }
   }

   /**
    * Same layout as writeAppearance with no guard or wrapping: gender, seven slot values through
    * writeShort, five colors.
    */
   public void encode(Buffer buffer) {
      Buffer.writeByteStatic2(buffer, this.gender * -1159783695, 1537667638);

      for(int slot = 0; slot < 7; ++slot) {
         int[] ids = this.equipmentIds;
         if(null == Dialogs.slotMap) {
            Dialogs.init(1040419537);
         }

         int id = ids[Dialogs.slotMap[slot]];
         if(0 == id) {
            buffer.writeShort(-1, -756823701);
         } else {
            buffer.writeShort(id - 256, -756823701);
         }
      }

      for(int index = 0; index < 5; ++index) {
         Buffer.writeByteStatic2(buffer, this.colors[index], -218500007);
      }
   }

   /**
    * Kit-range value to KitDefinition by subtracting 2048; the guard is unused.
    */
   KitDefinition getKitDefinition(int value, int guard) {
      try {
         return DefinitionLoader.loadDefinition(value - 2048, 1070325919);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.ag(" + ')');
      }
   }

   /**
    * Turns an override number into a slot value by adding 1536: 512 maps to 2048, kit 0, and 511
    * maps to 2047, the top of the item range.
    */
   int toEquipmentId(int value, short guard) {
      try {
         return 2048 + (value - 512);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.ai(" + ')');
      }
   }

   /**
    * Static kit test with no guard.
    */
   public static boolean isKitFor(PlayerAppearance appearance, int value) {
      if(appearance == null) {
         appearance.isFemale();
      }

      return value >= 2048;
   }

   /**
    * Static item-range test, 256 included and 2048 excluded.
    */
   public static boolean isItemSlotFor(PlayerAppearance appearance, int value) {
      if(appearance == null) {
         appearance.setColorValue(value, value);
      }

      return value >= 256 && value < 2048;
   }

   /**
    * Like assignAppearance, but the seed is scaled by 2101928241 instead of -1859875877 before
    * storing.
    */
   public void updateAppearance(int[] baseIds, int[] ids, Appearance[] overrides, boolean evictable, int[] colors, int gender, int npcId, int seed) {
      this.textureOverrides = overrides;
      this.evictable = evictable;
      this.hashSeed = seed * 2101928241;
      this.setEquipmentAndColors(baseIds, ids, colors, gender, npcId, 2102140833);
   }

   /**
    * No-op for the same gender; otherwise defaults the slots for the new gender and clears the NPC
    * transform, keeping colors.
    */
   public void setGender(int gender) {
      if(gender != -1159783695 * this.gender) {
         this.setEquipmentAndColors((int[])null, (int[])null, this.colors, gender, -1, 859949433);
      }
   }

   @Override
   public int getEquipmentId(KitType type) {
      int id = this.getEquipmentIds()[type.getIndex()];
      if(id < 2048) {
         return -1;
      } else {
         return id - 2048;
      }
   }

   /**
    * Stores overrides, eviction flag and scaled seed, then delegates; the guard passed here is
    * above -1929406647, so null arrays are defaulted rather than rejected.
    */
   public void assignAppearance(int[] baseIds, int[] ids, Appearance[] overrides, boolean evictable, int[] colors, int gender, int npcId, int seed) {
      this.textureOverrides = overrides;
      this.evictable = evictable;
      this.hashSeed = seed * -1859875877;
      this.setEquipmentAndColors(baseIds, ids, colors, gender, npcId, -622010646);
   }

   /**
    * Unguarded body of setEquipmentAndColors: nulls become first-fit defaults for the gender,
    * fields are stored by reference, then the hash is recomputed.
    */
   public void initEquipment(int[] baseIds, int[] ids, int[] colors, int gender, int npcId) {
      if(baseIds == null) {
         baseIds = this.buildEquipmentIds(gender, -979208953);
      }

      if(null == ids) {
         ids = this.buildEquipmentIds(gender, 1112522301);
      }

      this.baseEquipmentIds = baseIds;
      this.equipmentIds = ids;
      this.colors = colors;
      this.gender = gender * 2009503249;
      this.transformedNpcId = 904491579 * npcId;
      updateHash(this, 302222802);
   }

   /**
    * Same steps as initEquipment; passing the current arrays back in simply rehashes.
    */
   public void resetEquipment(int[] baseIds, int[] ids, int[] colors, int gender, int npcId) {
      if(baseIds == null) {
         baseIds = this.buildEquipmentIds(gender, 1265619771);
      }

      if(null == ids) {
         ids = this.buildEquipmentIds(gender, -251919713);
      }

      this.baseEquipmentIds = baseIds;
      this.equipmentIds = ids;
      this.colors = colors;
      this.gender = gender * 2009503249;
      this.transformedNpcId = 904491579 * npcId;
      updateHash(this, 855598872);
   }

   /**
    * Same steps as initEquipment; passing -1 as npcId leaves the player untransformed.
    */
   public void loadEquipment(int[] baseIds, int[] ids, int[] colors, int gender, int npcId) {
      if(baseIds == null) {
         baseIds = this.buildEquipmentIds(gender, 1942124863);
      }

      if(null == ids) {
         ids = this.buildEquipmentIds(gender, 1508686890);
      }

      this.baseEquipmentIds = baseIds;
      this.equipmentIds = ids;
      this.colors = colors;
      this.gender = gender * 2009503249;
      this.transformedNpcId = 904491579 * npcId;
      updateHash(this, 343466748);
   }

   // Rehashes equipment, overrides, colors and gender; a changed hash drops the old cached model
   public static void updateHash(PlayerAppearance appearance, int guard) {
      if(appearance == null) {
         appearance.updateHashInstance(guard);
         return;
      }

      try {
         // The old key is kept so the entry it names can be evicted once the new hash is known.
         long previous = 4292405325156788003L * appearance.hash;
         long[] table = Buffer.CRC64_TABLE;
         // Restarts from a fixed seed, so the result depends only on the current state, not on
         // earlier hashes.
         appearance.hash = 3093456688704438133L;

         for(int slot = 0; slot < 12; ++slot) {
            if(guard == 1363204664) throw new IllegalStateException();
            // Each slot value enters as four bytes, high byte first: the byte xor'd with the
            // running hash indexes CRC64_TABLE, and the hash shifts right by 8 before the table
            // value is xor'd in.
            for(int shift = 24; shift >= 0; shift -= 8) {
               appearance.hash = (appearance.hash * 4292405325156788003L >>> 8 ^ table[(int)((appearance.hash * 4292405325156788003L ^ appearance.equipmentIds[slot] >> shift) & 255L)]) * -3093456688704438133L;
            }
         }

         if(null != appearance.textureOverrides) {
            for(int index = 0; index < appearance.textureOverrides.length; ++index) {
               if(guard == 1363204664) throw new IllegalStateException();
               if(null != appearance.textureOverrides[index]) {
                  if(guard == 1363204664) throw new IllegalStateException();
                  if(appearance.textureOverrides[index].colorReplacements != null) {
                     if(guard == 1363204664) throw new IllegalStateException();
                     for(int entry = 0; entry < appearance.textureOverrides[index].colorReplacements.length; ++entry) {
                        if(guard == 1363204664) throw new IllegalStateException();
                        // Override entries contribute two bytes each, high then low; bits above 16
                        // are not hashed.
                        for(int shift = 8; shift >= 0; shift -= 8) {
                           appearance.hash = (appearance.hash * 4292405325156788003L >>> 8 ^ table[(int)((appearance.hash * 4292405325156788003L ^ appearance.textureOverrides[index].colorReplacements[entry] >> shift) & 255L)]) * -3093456688704438133L;
                        }
                     }
                  }

                  if(appearance.textureOverrides[index].textureReplacements != null) {
                     for(int entry = 0; entry < appearance.textureOverrides[index].textureReplacements.length; ++entry) {
                        if(guard == 1363204664) return;
                        for(int shift = 8; shift >= 0; shift -= 8) {
                           appearance.hash = (appearance.hash * 4292405325156788003L >>> 8 ^ table[(int)((appearance.hash * 4292405325156788003L ^ appearance.textureOverrides[index].textureReplacements[entry] >> shift) & 255L)]) * -3093456688704438133L;
                        }
                     }
                  }
               }
            }
         }

         for(int index = 0; index < 5; ++index) {
            if(guard == 1363204664) return;
            // Colors contribute one byte each, their low 8 bits.
            appearance.hash = (appearance.hash * 4292405325156788003L >>> 8 ^ table[(int)((appearance.hash * 4292405325156788003L ^ appearance.colors[index]) & 255L)]) * -3093456688704438133L;
         }

         // Gender is folded in last, also as one byte.
         appearance.hash = (appearance.hash * 4292405325156788003L >>> 8 ^ table[(int)((appearance.hash * 4292405325156788003L ^ appearance.gender * -1159783695) & 255L)]) * -3093456688704438133L;

         // The changed-hash eviction needs an earlier hash; a previous value reading zero skips
         // it.
         if(0L != previous) {
            if(guard == 1363204664) return;
            // Changed look: drop the model under the old key. Another instance still showing that
            // look will miss and rebuild it on its next call.
            if(previous != appearance.hash * 4292405325156788003L) {
               MODEL_CACHE.remove(previous);
               return;
            }
            if(guard == 1363204664) throw new IllegalStateException();
         }

         // Unchanged hash: only an evictable appearance removes its entry, forcing a rebuild on
         // the next call.
         if(!appearance.evictable) {
            return;
         }

         if(guard == 1363204664) return;
         MODEL_CACHE.remove(previous);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.am(" + ')');
      }
   }

   /**
    * Rehashes by passing the stored arrays, gender and NPC id back through setEquipmentAndColors;
    * while the arrays are set, nothing is defaulted.
    */
   public static void reloadAppearance(PlayerAppearance appearance) {
      if(appearance == null) {
         appearance.createModelDataFromCurrent();
      }

      appearance.setEquipmentAndColors(appearance.baseEquipmentIds, appearance.equipmentIds, appearance.colors, -1159783695 * appearance.gender, 1842255603 * appearance.transformedNpcId, -765347493);
   }

   public void applyEquipment(int[] baseIds, int[] ids, int[] colors, int gender, int npcId) {
      if(baseIds == null) {
         baseIds = this.buildEquipmentIds(gender, 891008991);
      }

      if(null == ids) {
         ids = this.buildEquipmentIds(gender, -1707996722);
      }

      this.baseEquipmentIds = baseIds;
      this.equipmentIds = ids;
      this.colors = colors;
      this.gender = gender * 2009503249;
      this.transformedNpcId = 904491579 * npcId;
      updateHash(this, -669117321);
   }

   public void storeEquipment(int[] baseIds, int[] ids, int[] colors, int gender, int npcId) {
      if(baseIds == null) {
         baseIds = this.buildEquipmentIds(gender, 928743004);
      }

      if(null == ids) {
         ids = this.buildEquipmentIds(gender, -256140686);
      }

      this.baseEquipmentIds = baseIds;
      this.equipmentIds = ids;
      this.colors = colors;
      this.gender = gender * 2009503249;
      this.transformedNpcId = 904491579 * npcId;
      updateHash(this, -1954395036);
   }

   /**
    * Leaves slots, base slots and colors null; a setter such as setEquipmentAndColors must run
    * before any builder, encoder or cycler.
    */
   public PlayerAppearance() {
   }

   /**
    * Deterministic despite the name: the same first-fit default set as buildEquipmentIds, without
    * the guard or wrapping.
    */
   int[] createRandomEquipment(int gender) {
      int[] ids = new int[12];

      for(int slot = 0; slot < 7; ++slot) {
         for(int itemId = 0; itemId < 1337602395 * ConnectionConfig.count; ++itemId) {
            ConnectionConfig item = Dispatcher.loadDefinition(itemId, (byte)0);
            if(null != item && !item.disabled && ConnectionConfig.fitsSlot(item, slot, gender, -1744491367)) {
               if(Dialogs.slotMap == null) {
                  Dialogs.init(1040419537);
               }

               ids[Dialogs.slotMap[slot]] = itemId + 256;
               break;
            }
         }
      }

      return ids;
   }

   /**
    * Static unguarded encoder with the same layout as encode.
    */
   public static void encodeStatic(PlayerAppearance appearance, Buffer buffer) {
      Buffer.writeByteStatic2(buffer, appearance.gender * -1159783695, 586197193);

      for(int slot = 0; slot < 7; ++slot) {
         int[] ids = appearance.equipmentIds;
         if(null == Dialogs.slotMap) {
            Dialogs.init(1040419537);
         }

         int id = ids[Dialogs.slotMap[slot]];
         if(0 == id) {
            buffer.writeShort(-1, -756823701);
         } else {
            buffer.writeShort(id - 256, -756823701);
         }
      }

      for(int index = 0; index < 5; ++index) {
         Buffer.writeByteStatic2(buffer, appearance.colors[index], -1609723479);
      }
   }

   /**
    * Same first-fit default builder once more.
    */
   int[] createRandomEquipmentUnlocked(int gender) {
      int[] ids = new int[12];

      for(int slot = 0; slot < 7; ++slot) {
         for(int itemId = 0; itemId < 1337602395 * ConnectionConfig.count; ++itemId) {
            ConnectionConfig item = Dispatcher.loadDefinition(itemId, (byte)0);
            if(null != item && !item.disabled && ConnectionConfig.fitsSlot(item, slot, gender, -1499635279)) {
               if(Dialogs.slotMap == null) {
                  Dialogs.init(1040419537);
               }

               ids[Dialogs.slotMap[slot]] = itemId + 256;
               break;
            }
         }
      }

      return ids;
   }

   /**
    * Guarded gender change: the same gender returns, throwing if the guard is at or below
    * -470270934; a new gender defaults slots and clears the NPC transform.
    */
   public void changeGender(int gender, int guard) {
      try {
         if(gender == -1159783695 * this.gender) {
            if(guard <= -470270934) throw new IllegalStateException();
            return;
         }

         this.setEquipmentAndColors((int[])null, (int[])null, this.colors, gender, -1, 898223194);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.aq(" + ')');
      }
   }

   /**
    * Copy constructor: slot, base slot and color arrays are copied so the copy changes
    * independently, while the overrides array is copied but its Appearance objects are shared. The
    * copy starts non-evictable. A null source leaves every field at its default.
    */
   PlayerAppearance(PlayerAppearance other) {
      if(null != other) {
         int[] ids = Arrays.copyOf(other.equipmentIds, other.equipmentIds.length);
         int[] baseIds = Arrays.copyOf(other.baseEquipmentIds, other.baseEquipmentIds.length);
         Appearance[] overrides;
         if(other.textureOverrides != null) {
            overrides = Arrays.copyOf(other.textureOverrides, other.textureOverrides.length);
         } else {
            overrides = null;
         }

         int[] colors = Arrays.copyOf(other.colors, other.colors.length);
         // The seed goes through its own multiplier here, and setAppearanceFull scales it again
         // before storing.
         this.setAppearanceFull(baseIds, ids, overrides, false, colors, other.gender * -1159783695, other.transformedNpcId * 1842255603, other.hashSeed * -1907853229, -144778114);
      }
   }

   /**
    * Unguarded color step with the same wrap and validity rules as cycleLook; rehashes afterwards.
    */
   public void nextColor(int slot, boolean forward) {
      int value = this.colors[slot];
      if(!forward) {
         do {
            if(--value < 0) {
               value = RECOLOR_TARGETS[slot].length - 1;
            }
         } while(!ScrollBar.isColorValid(slot, value, (byte)-24));
      } else {
         do {
            if(++value >= RECOLOR_TARGETS[slot].length) {
               value = 0;
            }
         } while(!ScrollBar.isColorValid(slot, value, (byte)-82));
      }

      this.colors[slot] = value;
      updateHash(this, 35570085);
   }

   /**
    * Another copy of the color step; a forward step from the last index lands on 0 and continues
    * while isColorValid rejects.
    */
   public void stepColor(int slot, boolean forward) {
      int value = this.colors[slot];
      if(!forward) {
         do {
            if(--value < 0) {
               value = RECOLOR_TARGETS[slot].length - 1;
            }
         } while(!ScrollBar.isColorValid(slot, value, (byte)65));
      } else {
         do {
            if(++value >= RECOLOR_TARGETS[slot].length) {
               value = 0;
            }
         } while(!ScrollBar.isColorValid(slot, value, (byte)-1));
      }

      this.colors[slot] = value;
      updateHash(this, 1235008127);
   }

   /**
    * Color step identical to nextColor.
    */
   public void rotateColor(int slot, boolean forward) {
      int value = this.colors[slot];
      if(!forward) {
         do {
            if(--value < 0) {
               value = RECOLOR_TARGETS[slot].length - 1;
            }
         } while(!ScrollBar.isColorValid(slot, value, (byte)-47));
      } else {
         do {
            if(++value >= RECOLOR_TARGETS[slot].length) {
               value = 0;
            }
         } while(!ScrollBar.isColorValid(slot, value, (byte)-93));
      }

      this.colors[slot] = value;
      updateHash(this, 86556213);
   }

   /**
    * Unguarded head-model builder with the same steps as createModelData.
    */
   ModelData createModelDataCopy() {
      if(this.transformedNpcId * 1842255603 != -1) {
         return NpcDefinition.getModelData(AnimationLoader.load(1842255603 * this.transformedNpcId, (byte)-116), null, 2113580212);
      } else {
         boolean loading = false;

         for(int slot = 0; slot < 12; ++slot) {
            int id = this.equipmentIds[slot];
            if(this.isItemId(id, (byte)14)) {
               ConnectionConfig item = this.getItemDefinition(id, (short)5717);
               if(item != null && !ConnectionConfig.isHeadModelReady(item, 1714394071)) {
                  loading = true;
               }
            }

            if(isKitSlotOf(this, id, (short)749)) {
               Appearance override;
               if(this.textureOverrides == null) {
                  override = null;
               } else {
                  override = this.textureOverrides[slot];
               }

               if(!this.getKitDefinition(id, 1903127564).isHeadModelReady(-1159783695 * this.gender, override, (byte)-123)) {
                  loading = true;
               }
            }
         }

         if(loading) {
            return null;
         } else {
            ModelData[] parts = new ModelData[12];
            int count = 0;

            for(int slot = 0; slot < 12; ++slot) {
               int id = this.equipmentIds[slot];
               if(this.isItemId(id, (byte)14)) {
                  ConnectionConfig item = this.getItemDefinition(id, (short)9226);
                  ModelData part = null;
                  if(null != item) {
                     part = item.getHeadModelData(2103184588);
                  }

                  if(null != part) {
                     parts[count++] = part;
                  }
               }

               if(isKitSlotOf(this, id, (short)8295)) {
                  KitDefinition kit = this.getKitDefinition(id, 1903127564);
                  Appearance override;
                  if(null == this.textureOverrides) {
                     override = null;
                  } else {
                     override = this.textureOverrides[slot];
                  }

                  ModelData part = kit.getHeadModelData(-1159783695 * this.gender, override, (byte)0);
                  if(null != part) {
                     parts[count++] = part;
                  }
               }
            }

            ModelData data = new ModelData(parts, count);

            for(int index = 0; index < 5; ++index) {
               if(this.colors[index] < RECOLOR_TARGETS[index].length) {
                  data.recolor(RECOLOR_SOURCES[index], RECOLOR_TARGETS[index][this.colors[index]]);
               }

               if(this.colors[index] < TEXTURE_TARGETS[index].length) {
                  data.recolor(ModelConstants.TEXTURE_SOURCES[index], TEXTURE_TARGETS[index][this.colors[index]]);
               }
            }

            return data;
         }
      }
   }

   public void shiftColor(int slot, boolean forward) {
      int value = this.colors[slot];
      if(!forward) {
         do {
            if(--value < 0) {
               value = RECOLOR_TARGETS[slot].length - 1;
            }
         } while(!ScrollBar.isColorValid(slot, value, (byte)7));
      } else {
         do {
            if(++value >= RECOLOR_TARGETS[slot].length) {
               value = 0;
            }
         } while(!ScrollBar.isColorValid(slot, value, (byte)-26));
      }

      this.colors[slot] = value;
      updateHash(this, 1233712869);
   }

   @Override
   public int getTransformedNpcId() {
      // Returns -1 for an untransformed player, the value the builders compare against.
      return this.transformedNpcId * 1842255603;
   }

   /**
    * Same hash as updateHash without a guard; the eviction condition below merges both of
    * updateHash's cases.
    */
   void refreshCache() {
      long previous = this.hash * 4292405325156788003L;
      long[] table = Buffer.CRC64_TABLE;
      this.hash = 3093456688704438133L;

      for(int slot = 0; slot < 12; ++slot) {
         for(int shift = 24; shift >= 0; shift -= 8) {
            // Same four-bytes-per-slot feeding as updateHash, so both methods produce equal hashes
            // for equal state.
            this.hash = (this.hash * 4292405325156788003L >>> 8 ^ table[(int)((this.hash * 4292405325156788003L ^ this.equipmentIds[slot] >> shift) & 255L)]) * -3093456688704438133L;
         }
      }

      if(null != this.textureOverrides) {
         for(int index = 0; index < this.textureOverrides.length; ++index) {
            if(null != this.textureOverrides[index]) {
               for(int entry = 0; this.textureOverrides[index].colorReplacements != null && entry < this.textureOverrides[index].colorReplacements.length; ++entry) {
                  for(int shift = 8; shift >= 0; shift -= 8) {
                     this.hash = (this.hash * 4292405325156788003L >>> 8 ^ table[(int)((this.hash * 4292405325156788003L ^ this.textureOverrides[index].colorReplacements[entry] >> shift) & 255L)]) * -3093456688704438133L;
                  }
               }

               for(int entry = 0; this.textureOverrides[index].textureReplacements != null && entry < this.textureOverrides[index].textureReplacements.length; ++entry) {
                  for(int shift = 8; shift >= 0; shift -= 8) {
                     this.hash = (this.hash * 4292405325156788003L >>> 8 ^ table[(int)((this.hash * 4292405325156788003L ^ this.textureOverrides[index].textureReplacements[entry] >> shift) & 255L)]) * -3093456688704438133L;
                  }
               }
            }
         }
      }

      for(int index = 0; index < 5; ++index) {
         this.hash = (this.hash * 4292405325156788003L >>> 8 ^ table[(int)((this.hash * 4292405325156788003L ^ this.colors[index]) & 255L)]) * -3093456688704438133L;
      }

      this.hash = (this.hash * 4292405325156788003L >>> 8 ^ table[(int)((this.hash * 4292405325156788003L ^ this.gender * -1159783695) & 255L)]) * -3093456688704438133L;

      // A changed hash after an earlier one, or any rehash of an evictable appearance, removes the
      // previous key.
      if(0L != previous && previous != this.hash * 4292405325156788003L || this.evictable) {
         MODEL_CACHE.remove(previous);
      }
   }

   /**
    * Unguarded body builder; the override copy, key folding, readiness check, fallback, merge and
    * provider dispatch follow buildModel.
    */
   public Model renderModel(ModelProvider primary, int primaryFrame, ModelProvider secondary, int secondaryFrame) {
      if(this.transformedNpcId * 1842255603 != -1) {
         return AnimationLoader.load(this.transformedNpcId * 1842255603, (byte)-32).getModel(primary, primaryFrame, secondary, secondaryFrame, null, 1417093390);
      } else {
         long key = 4292405325156788003L * this.hash;
         int[] ids = this.equipmentIds;
         if(null != primary && (primary.primaryItem * 1583207715 >= 0 || 1441530665 * primary.secondaryItem >= 0)) {
            ids = new int[12];
            System.arraycopy(this.equipmentIds, 0, ids, 0, ids.length);
            if(1583207715 * primary.primaryItem >= 0) {
               key ^= (long)(1583207715 * primary.primaryItem - this.equipmentIds[147463163 * EquipmentSlot.PRIMARY_OVERRIDE_SLOT.index]) << 40;
               ids[147463163 * EquipmentSlot.PRIMARY_OVERRIDE_SLOT.index] = this.toEquipmentId(1583207715 * primary.primaryItem, (short)3221);
            }

            if(1441530665 * primary.secondaryItem >= 0) {
               key ^= (long)(primary.secondaryItem * 1441530665 - this.equipmentIds[147463163 * EquipmentSlot.SECONDARY_OVERRIDE_SLOT.index]) << 48;
               ids[EquipmentSlot.SECONDARY_OVERRIDE_SLOT.index * 147463163] = this.toEquipmentId(primary.secondaryItem * 1441530665, (short)3221);
            }
         }

         Model model = (Model)MODEL_CACHE.get(key);
         Model result;
         if(null == model) {
            boolean loading = false;

            for(int slot = 0; slot < 12; ++slot) {
               int id = ids[slot];
               if(this.isItemId(id, (byte)14)) {
                  ConnectionConfig item = this.getItemDefinition(id, (short)4240);
                  if(item != null && !ConnectionConfig.isModelReady(item, 973009229)) {
                     loading = true;
                  }
               }

               if(isKitSlotOf(this, id, (short)28824)) {
                  Appearance override;
                  if(null == this.textureOverrides) {
                     override = null;
                  } else {
                     override = this.textureOverrides[slot];
                  }

                  if(!this.getKitDefinition(id, 1903127564).isModelReady(-1159783695 * this.gender, override, (byte)-128)) {
                     loading = true;
                  }
               }
            }

            if(loading) {
               if(-1L != this.lastModelKey * 6944808365024098769L) {
                  model = (Model)MODEL_CACHE.get(6944808365024098769L * this.lastModelKey);
               }

               if(null == model) {
                  return null;
               }
            }

            if(model == null) {
               ModelData[] parts = new ModelData[12];
               int count = 0;

               for(int slot = 0; slot < 12; ++slot) {
                  int id = ids[slot];
                  if(this.isItemId(id, (byte)14)) {
                     ConnectionConfig item = this.getItemDefinition(id, (short)8736);
                     ModelData part = null;
                     if(item != null) {
                        part = item.getModelData(-1297677170);
                     }

                     if(null != part) {
                        parts[count++] = part;
                     }
                  }

                  if(isKitSlotOf(this, id, (short)26795)) {
                     KitDefinition kit = this.getKitDefinition(id, 1903127564);
                     Appearance override;
                     if(null == this.textureOverrides) {
                        override = null;
                     } else {
                        override = this.textureOverrides[slot];
                     }

                     ModelData part = kit.getModelData(-1159783695 * this.gender, override, (byte)-118);
                     if(part != null) {
                        parts[count++] = part;
                     }
                  }
               }

               ModelData data = new ModelData(parts, count);

               for(int index = 0; index < 5; ++index) {
                  if(this.colors[index] < RECOLOR_TARGETS[index].length) {
                     data.recolor(RECOLOR_SOURCES[index], RECOLOR_TARGETS[index][this.colors[index]]);
                  }

                  if(this.colors[index] < TEXTURE_TARGETS[index].length) {
                     data.recolor(ModelConstants.TEXTURE_SOURCES[index], TEXTURE_TARGETS[index][this.colors[index]]);
                  }
               }

               // Same toModel arguments as getModel and assembleModel.
               model = ModelData.toModel(data, 64, 850, -30, -50, -30);
               MODEL_CACHE.put(model, key);
               this.lastModelKey = 9155047623546552113L * key;
            }
         }

         if(primary == null && secondary == null) {
            result = PaletteSprite.shareModel(model, true);
         } else if(primary != null && secondary != null) {
            result = ModelProvider.combine(primary, model, primaryFrame, secondary, secondaryFrame, (byte)38);
         } else if(null != primary) {
            result = primary.apply(model, primaryFrame, (byte)-46);
         } else {
            result = secondary.apply(model, secondaryFrame, (byte)-27);
         }

         return result;
      }
   }

   @Override
   public int[] getColors() {
      return this.colors;
   }

   /**
    * Body builder matching renderModel step for step except for the toModel arguments at the
    * conversion.
    */
   public Model composeModel(ModelProvider primary, int primaryFrame, ModelProvider secondary, int secondaryFrame) {
      if(this.transformedNpcId * 1842255603 != -1) {
         return AnimationLoader.load(this.transformedNpcId * 1842255603, (byte)-53).getModel(primary, primaryFrame, secondary, secondaryFrame, null, -845479990);
      } else {
         long key = 4292405325156788003L * this.hash;
         int[] ids = this.equipmentIds;
         if(null != primary && (primary.primaryItem * 1583207715 >= 0 || 1441530665 * primary.secondaryItem >= 0)) {
            ids = new int[12];
            System.arraycopy(this.equipmentIds, 0, ids, 0, ids.length);
            if(1583207715 * primary.primaryItem >= 0) {
               key ^= (long)(1583207715 * primary.primaryItem - this.equipmentIds[147463163 * EquipmentSlot.PRIMARY_OVERRIDE_SLOT.index]) << 40;
               ids[147463163 * EquipmentSlot.PRIMARY_OVERRIDE_SLOT.index] = this.toEquipmentId(1583207715 * primary.primaryItem, (short)3221);
            }

            if(1441530665 * primary.secondaryItem >= 0) {
               key ^= (long)(primary.secondaryItem * 1441530665 - this.equipmentIds[147463163 * EquipmentSlot.SECONDARY_OVERRIDE_SLOT.index]) << 48;
               ids[EquipmentSlot.SECONDARY_OVERRIDE_SLOT.index * 147463163] = this.toEquipmentId(primary.secondaryItem * 1441530665, (short)3221);
            }
         }

         Model model = (Model)MODEL_CACHE.get(key);
         Model result;
         if(null == model) {
            boolean loading = false;

            for(int slot = 0; slot < 12; ++slot) {
               int id = ids[slot];
               if(this.isItemId(id, (byte)14)) {
                  ConnectionConfig item = this.getItemDefinition(id, (short)27344);
                  if(item != null && !ConnectionConfig.isModelReady(item, 973009229)) {
                     loading = true;
                  }
               }

               if(isKitSlotOf(this, id, (short)20336)) {
                  Appearance override;
                  if(null == this.textureOverrides) {
                     override = null;
                  } else {
                     override = this.textureOverrides[slot];
                  }

                  if(!this.getKitDefinition(id, 1903127564).isModelReady(-1159783695 * this.gender, override, (byte)-90)) {
                     loading = true;
                  }
               }
            }

            if(loading) {
               if(-1L != this.lastModelKey * 6944808365024098769L) {
                  model = (Model)MODEL_CACHE.get(6944808365024098769L * this.lastModelKey);
               }

               if(null == model) {
                  return null;
               }
            }

            if(model == null) {
               ModelData[] parts = new ModelData[12];
               int count = 0;

               for(int slot = 0; slot < 12; ++slot) {
                  int id = ids[slot];
                  if(this.isItemId(id, (byte)14)) {
                     ConnectionConfig item = this.getItemDefinition(id, (short)30815);
                     ModelData part = null;
                     if(item != null) {
                        part = item.getModelData(-1297677170);
                     }

                     if(null != part) {
                        parts[count++] = part;
                     }
                  }

                  if(isKitSlotOf(this, id, (short)3854)) {
                     KitDefinition kit = this.getKitDefinition(id, 1903127564);
                     Appearance override;
                     if(null == this.textureOverrides) {
                        override = null;
                     } else {
                        override = this.textureOverrides[slot];
                     }

                     ModelData part = kit.getModelData(-1159783695 * this.gender, override, (byte)-113);
                     if(part != null) {
                        parts[count++] = part;
                     }
                  }
               }

               ModelData data = new ModelData(parts, count);

               for(int index = 0; index < 5; ++index) {
                  if(this.colors[index] < RECOLOR_TARGETS[index].length) {
                     data.recolor(RECOLOR_SOURCES[index], RECOLOR_TARGETS[index][this.colors[index]]);
                  }

                  if(this.colors[index] < TEXTURE_TARGETS[index].length) {
                     data.recolor(ModelConstants.TEXTURE_SOURCES[index], TEXTURE_TARGETS[index][this.colors[index]]);
                  }
               }

               // Converts with arguments that differ from renderModel's, yet caches under the same
               // key scheme.
               model = ModelData.toModel(data, 1955823703, 1738707213, -1358446711, -50, -30);
               MODEL_CACHE.put(model, key);
               this.lastModelKey = 9155047623546552113L * key;
            }
         }

         if(primary == null && secondary == null) {
            result = PaletteSprite.shareModel(model, true);
         } else if(primary != null && secondary != null) {
            result = ModelProvider.combine(primary, model, primaryFrame, secondary, secondaryFrame, (byte)0);
         } else if(null != primary) {
            result = primary.apply(model, primaryFrame, (byte)-12);
         } else {
            result = secondary.apply(model, secondaryFrame, (byte)-66);
         }

         return result;
      }
   }

   /**
    * Static, unguarded slot cycler over equipmentIds with the stepping rules of cycleEquipmentOf.
    */
   public static void cycleEquipmentFor(PlayerAppearance appearance, int slot, boolean forward) {
      if(appearance == null) {
         appearance.cycleColor(slot, forward);
         return;
      }

      int[] ids = appearance.equipmentIds;
      if(Dialogs.slotMap == null) {
         Dialogs.init(1040419537);
      }

      int itemId = ids[Dialogs.slotMap[slot]];
      if(0 == itemId) {
         return;
      } else {
         itemId -= 256;

         ConnectionConfig item;
         do {
            if(!forward) {
               if(--itemId < 0) {
                  itemId = ConnectionConfig.count * 1337602395 - 1;
               }
            } else if(++itemId >= 1337602395 * ConnectionConfig.count) {
               itemId = 0;
            }

            item = Dispatcher.loadDefinition(itemId, (byte)0);
         } while(item == null || item.disabled || !ConnectionConfig.fitsSlot(item, slot, -1159783695 * appearance.gender, -1768263698));

         ids = appearance.equipmentIds;
         if(Dialogs.slotMap == null) {
            Dialogs.init(1040419537);
         }

         ids[Dialogs.slotMap[slot]] = itemId + 256;
         updateHash(appearance, -1205398991);
      }
   }

   /**
    * Body builder identical to renderModel, including its toModel arguments.
    */
   public Model assembleModel(ModelProvider primary, int primaryFrame, ModelProvider secondary, int secondaryFrame) {
      if(this.transformedNpcId * 1842255603 != -1) {
         return AnimationLoader.load(this.transformedNpcId * 1842255603, (byte)14).getModel(primary, primaryFrame, secondary, secondaryFrame, null, 942971428);
      } else {
         long key = 4292405325156788003L * this.hash;
         int[] ids = this.equipmentIds;
         if(null != primary && (primary.primaryItem * 1583207715 >= 0 || 1441530665 * primary.secondaryItem >= 0)) {
            ids = new int[12];
            System.arraycopy(this.equipmentIds, 0, ids, 0, ids.length);
            if(1583207715 * primary.primaryItem >= 0) {
               key ^= (long)(1583207715 * primary.primaryItem - this.equipmentIds[147463163 * EquipmentSlot.PRIMARY_OVERRIDE_SLOT.index]) << 40;
               ids[147463163 * EquipmentSlot.PRIMARY_OVERRIDE_SLOT.index] = this.toEquipmentId(1583207715 * primary.primaryItem, (short)3221);
            }

            if(1441530665 * primary.secondaryItem >= 0) {
               key ^= (long)(primary.secondaryItem * 1441530665 - this.equipmentIds[147463163 * EquipmentSlot.SECONDARY_OVERRIDE_SLOT.index]) << 48;
               ids[EquipmentSlot.SECONDARY_OVERRIDE_SLOT.index * 147463163] = this.toEquipmentId(primary.secondaryItem * 1441530665, (short)3221);
            }
         }

         Model model = (Model)MODEL_CACHE.get(key);
         Model result;
         if(null == model) {
            boolean loading = false;

            for(int slot = 0; slot < 12; ++slot) {
               int id = ids[slot];
               if(this.isItemId(id, (byte)14)) {
                  ConnectionConfig item = this.getItemDefinition(id, (short)3642);
                  if(item != null && !ConnectionConfig.isModelReady(item, 973009229)) {
                     loading = true;
                  }
               }

               if(isKitSlotOf(this, id, (short)19634)) {
                  Appearance override;
                  if(null == this.textureOverrides) {
                     override = null;
                  } else {
                     override = this.textureOverrides[slot];
                  }

                  if(!this.getKitDefinition(id, 1903127564).isModelReady(-1159783695 * this.gender, override, (byte)-90)) {
                     loading = true;
                  }
               }
            }

            if(loading) {
               if(-1L != this.lastModelKey * 6944808365024098769L) {
                  model = (Model)MODEL_CACHE.get(6944808365024098769L * this.lastModelKey);
               }

               if(null == model) {
                  return null;
               }
            }

            if(model == null) {
               ModelData[] parts = new ModelData[12];
               int count = 0;

               for(int slot = 0; slot < 12; ++slot) {
                  int id = ids[slot];
                  if(this.isItemId(id, (byte)14)) {
                     ConnectionConfig item = this.getItemDefinition(id, (short)30501);
                     ModelData part = null;
                     if(item != null) {
                        part = item.getModelData(-1297677170);
                     }

                     if(null != part) {
                        parts[count++] = part;
                     }
                  }

                  if(isKitSlotOf(this, id, (short)5813)) {
                     KitDefinition kit = this.getKitDefinition(id, 1903127564);
                     Appearance override;
                     if(null == this.textureOverrides) {
                        override = null;
                     } else {
                        override = this.textureOverrides[slot];
                     }

                     ModelData part = kit.getModelData(-1159783695 * this.gender, override, (byte)-64);
                     if(part != null) {
                        parts[count++] = part;
                     }
                  }
               }

               ModelData data = new ModelData(parts, count);

               for(int index = 0; index < 5; ++index) {
                  if(this.colors[index] < RECOLOR_TARGETS[index].length) {
                     data.recolor(RECOLOR_SOURCES[index], RECOLOR_TARGETS[index][this.colors[index]]);
                  }

                  if(this.colors[index] < TEXTURE_TARGETS[index].length) {
                     data.recolor(ModelConstants.TEXTURE_SOURCES[index], TEXTURE_TARGETS[index][this.colors[index]]);
                  }
               }

               model = ModelData.toModel(data, 64, 850, -30, -50, -30);
               MODEL_CACHE.put(model, key);
               this.lastModelKey = 9155047623546552113L * key;
            }
         }

         if(primary == null && secondary == null) {
            result = PaletteSprite.shareModel(model, true);
         } else if(primary != null && secondary != null) {
            result = ModelProvider.combine(primary, model, primaryFrame, secondary, secondaryFrame, (byte)23);
         } else if(null != primary) {
            result = primary.apply(model, primaryFrame, (byte)-106);
         } else {
            result = secondary.apply(model, secondaryFrame, (byte)-107);
         }

         return result;
      }
   }

   /**
    * Static item-range test.
    */
   public static boolean isItemValueOf(PlayerAppearance appearance, int value) {
      if(appearance == null) {
         appearance.getKitDefinition(value, value);
      }

      return value >= 256 && value < 2048;
   }

   /**
    * Body builder like renderModel with its own toModel arguments.
    */
   public Model createModel(ModelProvider primary, int primaryFrame, ModelProvider secondary, int secondaryFrame) {
      if(this.transformedNpcId * 1842255603 != -1) {
         return AnimationLoader.load(this.transformedNpcId * 1842255603, (byte)12).getModel(primary, primaryFrame, secondary, secondaryFrame, null, 2112915881);
      } else {
         long key = 4292405325156788003L * this.hash;
         int[] ids = this.equipmentIds;
         if(null != primary && (primary.primaryItem * 1583207715 >= 0 || 1441530665 * primary.secondaryItem >= 0)) {
            ids = new int[12];
            System.arraycopy(this.equipmentIds, 0, ids, 0, ids.length);
            if(1583207715 * primary.primaryItem >= 0) {
               key ^= (long)(1583207715 * primary.primaryItem - this.equipmentIds[147463163 * EquipmentSlot.PRIMARY_OVERRIDE_SLOT.index]) << 40;
               ids[147463163 * EquipmentSlot.PRIMARY_OVERRIDE_SLOT.index] = this.toEquipmentId(1583207715 * primary.primaryItem, (short)3221);
            }

            if(1441530665 * primary.secondaryItem >= 0) {
               key ^= (long)(primary.secondaryItem * 1441530665 - this.equipmentIds[147463163 * EquipmentSlot.SECONDARY_OVERRIDE_SLOT.index]) << 48;
               ids[147463163 * EquipmentSlot.SECONDARY_OVERRIDE_SLOT.index] = this.toEquipmentId(primary.secondaryItem * 1441530665, (short)3221);
            }
         }

         Model model = (Model)MODEL_CACHE.get(key);
         Model result;
         if(null == model) {
            boolean loading = false;

            for(int slot = 0; slot < 12; ++slot) {
               int id = ids[slot];
               if(this.isItemId(id, (byte)14)) {
                  ConnectionConfig item = this.getItemDefinition(id, (short)15037);
                  if(item != null && !ConnectionConfig.isModelReady(item, 973009229)) {
                     loading = true;
                  }
               }

               if(isKitSlotOf(this, id, (short)19665)) {
                  Appearance override;
                  if(null == this.textureOverrides) {
                     override = null;
                  } else {
                     override = this.textureOverrides[slot];
                  }

                  if(!this.getKitDefinition(id, 1903127564).isModelReady(-1159783695 * this.gender, override, (byte)-68)) {
                     loading = true;
                  }
               }
            }

            if(loading) {
               if(-1L != this.lastModelKey * 6944808365024098769L) {
                  model = (Model)MODEL_CACHE.get(6944808365024098769L * this.lastModelKey);
               }

               if(null == model) {
                  return null;
               }
            }

            if(model == null) {
               ModelData[] parts = new ModelData[12];
               int count = 0;

               for(int slot = 0; slot < 12; ++slot) {
                  int id = ids[slot];
                  if(this.isItemId(id, (byte)14)) {
                     ConnectionConfig item = this.getItemDefinition(id, (short)4864);
                     ModelData part = null;
                     if(item != null) {
                        part = item.getModelData(-1297677170);
                     }

                     if(null != part) {
                        parts[count++] = part;
                     }
                  }

                  if(isKitSlotOf(this, id, (short)18024)) {
                     KitDefinition kit = this.getKitDefinition(id, 1903127564);
                     Appearance override;
                     if(null == this.textureOverrides) {
                        override = null;
                     } else {
                        override = this.textureOverrides[slot];
                     }

                     ModelData part = kit.getModelData(-1159783695 * this.gender, override, (byte)-45);
                     if(part != null) {
                        parts[count++] = part;
                     }
                  }
               }

               ModelData data = new ModelData(parts, count);

               for(int index = 0; index < 5; ++index) {
                  if(this.colors[index] < RECOLOR_TARGETS[index].length) {
                     data.recolor(RECOLOR_SOURCES[index], RECOLOR_TARGETS[index][this.colors[index]]);
                  }

                  if(this.colors[index] < TEXTURE_TARGETS[index].length) {
                     data.recolor(ModelConstants.TEXTURE_SOURCES[index], TEXTURE_TARGETS[index][this.colors[index]]);
                  }
               }

               model = ModelData.toModel(data, -2115455547, 850, 120062781, -50, -1881323421);
               MODEL_CACHE.put(model, key);
               this.lastModelKey = 9155047623546552113L * key;
            }
         }

         if(primary == null && secondary == null) {
            result = PaletteSprite.shareModel(model, true);
         } else if(primary != null && secondary != null) {
            result = ModelProvider.combine(primary, model, primaryFrame, secondary, secondaryFrame, (byte)-63);
         } else if(null != primary) {
            result = primary.apply(model, primaryFrame, (byte)-114);
         } else {
            result = secondary.apply(model, secondaryFrame, (byte)-24);
         }

         return result;
      }
   }

   @Override
   public int[] getEquipmentIds() {
      return this.equipmentIds;
   }

   /**
    * Produces the same first-fit defaults as buildEquipmentIds.
    */
   int[] createRandomEquipmentOffset(int gender) {
      int[] ids = new int[12];

      for(int slot = 0; slot < 7; ++slot) {
         for(int itemId = 0; itemId < 1337602395 * ConnectionConfig.count; ++itemId) {
            ConnectionConfig item = Dispatcher.loadDefinition(itemId, (byte)0);
            if(null != item && !item.disabled && ConnectionConfig.fitsSlot(item, slot, gender, 1428520938)) {
               if(Dialogs.slotMap == null) {
                  Dialogs.init(1040419537);
               }

               ids[Dialogs.slotMap[slot]] = itemId + 256;
               break;
            }
         }
      }

      return ids;
   }

   /**
    * Head-model builder matching createModelData.
    */
   ModelData createModelDataFromCurrent() {
      if(this.transformedNpcId * 1842255603 != -1) {
         return NpcDefinition.getModelData(AnimationLoader.load(1842255603 * this.transformedNpcId, (byte)70), null, 2098652019);
      } else {
         boolean loading = false;

         for(int slot = 0; slot < 12; ++slot) {
            int id = this.equipmentIds[slot];
            if(this.isItemId(id, (byte)14)) {
               ConnectionConfig item = this.getItemDefinition(id, (short)29928);
               if(item != null && !ConnectionConfig.isHeadModelReady(item, 785778107)) {
                  loading = true;
               }
            }

            if(isKitSlotOf(this, id, (short)19869)) {
               Appearance override;
               if(this.textureOverrides == null) {
                  override = null;
               } else {
                  override = this.textureOverrides[slot];
               }

               if(!this.getKitDefinition(id, 1903127564).isHeadModelReady(-1159783695 * this.gender, override, (byte)-104)) {
                  loading = true;
               }
            }
         }

         if(loading) {
            return null;
         } else {
            ModelData[] parts = new ModelData[12];
            int count = 0;

            for(int slot = 0; slot < 12; ++slot) {
               int id = this.equipmentIds[slot];
               if(this.isItemId(id, (byte)14)) {
                  ConnectionConfig item = this.getItemDefinition(id, (short)25669);
                  ModelData part = null;
                  if(null != item) {
                     part = item.getHeadModelData(1417364529);
                  }

                  if(null != part) {
                     parts[count++] = part;
                  }
               }

               if(isKitSlotOf(this, id, (short)22926)) {
                  KitDefinition kit = this.getKitDefinition(id, 1903127564);
                  Appearance override;
                  if(null == this.textureOverrides) {
                     override = null;
                  } else {
                     override = this.textureOverrides[slot];
                  }

                  ModelData part = kit.getHeadModelData(-1159783695 * this.gender, override, (byte)0);
                  if(null != part) {
                     parts[count++] = part;
                  }
               }
            }

            ModelData data = new ModelData(parts, count);

            for(int index = 0; index < 5; ++index) {
               if(this.colors[index] < RECOLOR_TARGETS[index].length) {
                  data.recolor(RECOLOR_SOURCES[index], RECOLOR_TARGETS[index][this.colors[index]]);
               }

               if(this.colors[index] < TEXTURE_TARGETS[index].length) {
                  data.recolor(ModelConstants.TEXTURE_SOURCES[index], TEXTURE_TARGETS[index][this.colors[index]]);
               }
            }

            return data;
         }
      }
   }

   /**
    * Instance slot cycler over equipmentIds: wraps from the last definition id to 0 and from 0 to
    * count minus 1, e.g. with 100 definitions, stepping back from id 0 tries 99 first.
    */
   public void cycleEquipmentSlot(int slot, boolean forward) {
      int[] ids = this.equipmentIds;
      if(Dialogs.slotMap == null) {
         Dialogs.init(1040419537);
      }

      int itemId = ids[Dialogs.slotMap[slot]];
      if(0 == itemId) {
         return;
      } else {
         itemId -= 256;

         ConnectionConfig item;
         do {
            if(!forward) {
               if(--itemId < 0) {
                  itemId = ConnectionConfig.count * 1337602395 - 1;
               }
            } else {
               ++itemId;
               if(itemId >= 1337602395 * ConnectionConfig.count) {
                  itemId = 0;
               }
            }

            item = Dispatcher.loadDefinition(itemId, (byte)0);
         } while(item == null || item.disabled || !ConnectionConfig.fitsSlot(item, slot, -1159783695 * this.gender, 1473780627));

         ids = this.equipmentIds;
         if(Dialogs.slotMap == null) {
            Dialogs.init(1040419537);
         }

         ids[Dialogs.slotMap[slot]] = itemId + 256;
         updateHash(this, -57675077);
      }
   }

   /**
    * Rehash path used by the color, kit and gender setters: feeds the stored state back through
    * setEquipmentAndColors, whose guard value here does not throw.
    */
   void reapplyAppearance(int guard) {
      try {
         this.setEquipmentAndColors(this.baseEquipmentIds, this.equipmentIds, this.colors, this.gender * -1159783695, this.transformedNpcId * 1842255603, 930645662);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.aw(" + ')');
      }
   }

   /**
    * Unguarded encoder with the layout of writeAppearance.
    */
   public void writeTo(Buffer buffer) {
      Buffer.writeByteStatic2(buffer, this.gender * -1159783695, -1891967035);

      for(int slot = 0; slot < 7; ++slot) {
         int[] ids = this.equipmentIds;
         if(null == Dialogs.slotMap) {
            Dialogs.init(1040419537);
         }

         int id = ids[Dialogs.slotMap[slot]];
         if(0 == id) {
            buffer.writeShort(-1, -756823701);
         } else {
            buffer.writeShort(id - 256, -756823701);
         }
      }

      for(int index = 0; index < 5; ++index) {
         Buffer.writeByteStatic2(buffer, this.colors[index], -552901669);
      }
   }

   /**
    * Unguarded kit lookup at value minus 2048.
    */
   KitDefinition findKitDefinition(int value) {
      return DefinitionLoader.loadDefinition(value - 2048, 286149491);
   }

   /**
    * Unguarded form of setBodyTypeAndRefresh: on a real change away from baseGender, the reset
    * slot is set to 1 when slot 0 is not a kit or its kit hides nothing at the reset index, then
    * item-range body entries are re-picked for the new gender; returning to baseGender restores
    * them from baseEquipmentIds.
    */
   public void updateGender(int baseGender, int newGender) {
      boolean changed = -1159783695 * this.gender != newGender;
      this.gender = 2009503249 * newGender;
      if(changed) {
         if(baseGender != this.gender * -1159783695) {
            // Short-circuit: a non-kit slot 0 never calls isKitChangedGuarded.
            if(this.equipmentIds[0] < 2048 || this.isKitChangedGuarded(-1156748604)) {
               this.equipmentIds[147463163 * EquipmentSlot.RESET_SLOT.index] = 1;
            }

            for(int slot = 0; slot < 7; ++slot) {
               if(null == Dialogs.slotMap) {
                  Dialogs.init(1040419537);
               }

               int index = Dialogs.slotMap[slot];
               // Entries from 1 to 2047 are re-picked; empty slots and kits are kept.
               if(this.equipmentIds[index] > 0 && this.equipmentIds[index] < 2048) {
                  int[] ids = this.equipmentIds;
                  for(int itemId = 0; itemId < ConnectionConfig.count * 1337602395; ++itemId) {
                     ConnectionConfig item = Dispatcher.loadDefinition(itemId, (byte)0);
                     if(item != null && !item.disabled && ConnectionConfig.fitsSlot(item, slot, newGender, 1695662139)) {
                        if(null == Dialogs.slotMap) {
                           Dialogs.init(1040419537);
                        }

                        ids[Dialogs.slotMap[slot]] = 256 + itemId;
                        break;
                     }
                  }
               }
            }
         } else {
            for(int slot = 0; slot < 7; ++slot) {
               if(null == Dialogs.slotMap) {
                  Dialogs.init(1040419537);
               }

               int index = Dialogs.slotMap[slot];
               if(this.equipmentIds[index] > 0 && this.equipmentIds[index] < 2048) {
                  this.equipmentIds[index] = this.baseEquipmentIds[index];
               }
            }
         }
      }

      this.reapplyAppearance(-1839686374);
   }

   /**
    * Unguarded form of isKitChangedGuarded.
    */
   boolean isKitChanged() {
      if(isKitSlotOf(this, this.equipmentIds[0], (short)5090)) {
         KitDefinition kit = this.getKitDefinition(this.equipmentIds[0], 1903127564);
         return EquipmentSlot.RESET_SLOT.index * 147463163 != 874688619 * kit.hiddenSlot && EquipmentSlot.RESET_SLOT.index * 147463163 != 499053879 * kit.secondHiddenSlot;
      } else {
         return false;
      }
   }

   /**
    * Same check as isKitChanged.
    */
   boolean isKitChangedCheck() {
      if(isKitSlotOf(this, this.equipmentIds[0], (short)24035)) {
         KitDefinition kit = this.getKitDefinition(this.equipmentIds[0], 1903127564);
         return EquipmentSlot.RESET_SLOT.index * 147463163 != 874688619 * kit.hiddenSlot && EquipmentSlot.RESET_SLOT.index * 147463163 != 499053879 * kit.secondHiddenSlot;
      } else {
         return false;
      }
   }

   /**
    * Stores the color choice and rehashes via reapplyAppearance; no range check.
    */
   public void setColorValue(int slot, int value) {
      this.colors[slot] = value;
      this.reapplyAppearance(-1760765374);
   }

   /**
    * Same as setColorValue.
    */
   public void setColorAlt(int slot, int value) {
      this.colors[slot] = value;
      this.reapplyAppearance(-2056566600);
   }

   /**
    * Static rehash with the stored state; a null appearance fails with NullPointerException.
    */
   public static void reloadAppearanceOf(PlayerAppearance appearance) {
      appearance.setEquipmentAndColors(appearance.baseEquipmentIds, appearance.equipmentIds, appearance.colors, appearance.gender * -1159783695, appearance.transformedNpcId * 1842255603, 2018426336);
   }

   /**
    * Unguarded item-range test.
    */
   boolean isItemSlot(int value) {
      return value >= 256 && value < 2048;
   }

   boolean isKitChangedCopy() {
      if(isKitSlotOf(this, this.equipmentIds[0], (short)32568)) {
         KitDefinition kit = this.getKitDefinition(this.equipmentIds[0], 1903127564);
         return EquipmentSlot.RESET_SLOT.index * 147463163 != 874688619 * kit.hiddenSlot && EquipmentSlot.RESET_SLOT.index * 147463163 != 499053879 * kit.secondHiddenSlot;
      } else {
         return false;
      }
   }

   /**
    * Item-range value to definition at value minus 256.
    */
   ConnectionConfig getItemDefinitionAt(int value) {
      return Dispatcher.loadDefinition(value - 256, (byte)0);
   }

   @Override
   public boolean isFemale() {
      // True when the gender reads 1; any other value, including 0, gives false.
      return this.getGender() == 1;
   }

   public void setColorAt(int slot, int value) {
      this.colors[slot] = value;
      this.reapplyAppearance(-1688188585);
   }

   /**
    * Guarded seed-taking setter; the overrides are stored before the rehash so the hash covers
    * them.
    */
   public void setAppearanceFull(int[] baseIds, int[] ids, Appearance[] overrides, boolean evictable, int[] colors, int gender, int npcId, int seed, int guard) {
      try {
         this.textureOverrides = overrides;
         this.evictable = evictable;
         this.hashSeed = seed * -1859875877;
         this.setEquipmentAndColors(baseIds, ids, colors, gender, npcId, 850646152);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.ao(" + ')');
      }
   }

   /**
    * Kit lookup at value minus 2048.
    */
   KitDefinition getKitDefinitionOf(int value) {
      return DefinitionLoader.loadDefinition(value - 2048, -683713138);
   }

   /**
    * Static item lookup at value minus 256.
    */
   public static ConnectionConfig getItemDefinitionOf(PlayerAppearance appearance, int value) {
      if(appearance == null) {
         appearance.setColorAt(value, value);
      }

      return Dispatcher.loadDefinition(value - 256, (byte)0);
   }

   /**
    * Steps a slot of baseEquipmentIds, not equipmentIds, so it changes the look restored by a
    * switch back to the base gender; the rehash afterwards does not read baseEquipmentIds, so the
    * cache key stays the same.
    */
   public void cycleEquipment(int slot, boolean forward, int guard) {
      try {
         int[] ids = this.baseEquipmentIds;
         if(Dialogs.slotMap == null) {
            if(guard == -1669937634) throw new IllegalStateException();
            Dialogs.init(1040419537);
         }

         int itemId = ids[Dialogs.slotMap[slot]];
         if(0 == itemId) {
            if(guard == -1669937634) return;
            return;
         }

         itemId -= 256;

         ConnectionConfig item;
         do {
            if(!forward) {
               if(guard == -1669937634) throw new IllegalStateException();
               if(--itemId < 0) {
                  if(guard == -1669937634) throw new IllegalStateException();
                  itemId = ConnectionConfig.count * 1337602395 - 1;
               }
            } else if(++itemId >= 1337602395 * ConnectionConfig.count) {
               itemId = 0;
            }

            item = Dispatcher.loadDefinition(itemId, (byte)0);
         } while(item == null || item.disabled || !ConnectionConfig.fitsSlot(item, slot, -1159783695 * this.gender, 824588981));

         if(guard == -1669937634) return;

         ids = this.baseEquipmentIds;
         if(Dialogs.slotMap == null) {
            if(guard == -1669937634) throw new IllegalStateException();
            Dialogs.init(1040419537);
         }

         ids[Dialogs.slotMap[slot]] = itemId + 256;
         updateHash(this, 521382360);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.af(" + ')');
      }
   }

   /**
    * Instance form of the kit test; the guard must be above 441 or a kit value throws.
    */
   boolean isKitSlotValue(int value, short guard) {
      try {
         boolean kit;
         if(value >= 2048) {
            if(guard <= 441) throw new IllegalStateException();
            kit = true;
         } else {
            kit = false;
         }

         return kit;
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.ak(" + ')');
      }
   }

   @Override
   public ColorTextureOverride[] getColorTextureOverrides() {
      // Returns the live overrides array; Appearance must implement ColorTextureOverride for this
      // return to compile.
      return this.textureOverrides;
   }

   /**
    * Instance encoder: gender, seven slot values through putShort, five colors. A guard of
    * 1581052089 or more throws or returns after the gender, leaving a partly written buffer.
    */
   public void writeAppearanceChecked(Buffer buffer, int guard) {
      try {
         Buffer.writeByteStatic2(buffer, this.gender * -1159783695, -1490290);
         for(int slot = 0; slot < 7; ++slot) {
            if(guard >= 1581052089) throw new IllegalStateException();
            int[] ids = this.equipmentIds;
            if(null == Dialogs.slotMap) {
               if(guard >= 1581052089) return;
               Dialogs.init(1040419537);
            }

            int id = ids[Dialogs.slotMap[slot]];
            if(0 == id) {
               if(guard >= 1581052089) throw new IllegalStateException();
               buffer.putShort(-1, -756823701);
            } else {
               buffer.putShort(id - 256, -756823701);
            }
         }

         for(int index = 0; index < 5; ++index) {
            if(guard >= 1581052089) return;
            Buffer.writeByteStatic2(buffer, this.colors[index], -756511444);
         }
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.av(" + ')');
      }
   }

   /**
    * Static first-fit default builder with the same output as buildEquipmentIds.
    */
   public static int[] createRandomEquipmentFor(PlayerAppearance appearance, int gender) {
      if(appearance == null) {
         appearance.createRandomEquipmentAlt(gender);
      }

      int[] ids = new int[12];

      for(int slot = 0; slot < 7; ++slot) {
         for(int itemId = 0; itemId < 1337602395 * ConnectionConfig.count; ++itemId) {
            ConnectionConfig item = Dispatcher.loadDefinition(itemId, (byte)0);
            if(null != item && !item.disabled && ConnectionConfig.fitsSlot(item, slot, gender, -672694340)) {
               if(Dialogs.slotMap == null) {
                  Dialogs.init(1040419537);
               }

               ids[Dialogs.slotMap[slot]] = itemId + 256;
               break;
            }
         }
      }

      return ids;
   }

   /**
    * Instance form of setColorOf.
    */
   public void setColorSafe(int slot, int value, int guard) {
      try {
         this.colors[slot] = value;
         this.reapplyAppearance(-1781058016);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.aj(" + ')');
      }
   }

   /**
    * Color step like nextColor.
    */
   public void cycleColor(int slot, boolean forward) {
      int value = this.colors[slot];
      if(!forward) {
         do {
            if(--value < 0) {
               value = RECOLOR_TARGETS[slot].length - 1;
            }
         } while(!ScrollBar.isColorValid(slot, value, (byte)7));
      } else {
         do {
            if(++value >= RECOLOR_TARGETS[slot].length) {
               value = 0;
            }
         } while(!ScrollBar.isColorValid(slot, value, (byte)-26));
      }

      this.colors[slot] = value;
      updateHash(this, 1233712869);
   }

   @Override
   public int getKitId(KitType type) {
      // RuneLite accessor for item-range entries: value minus 256, e.g. 300 gives 44; empty and
      // kit entries give -1.
      int id = this.getEquipmentIds()[type.getIndex()];
      return id >= 256 && id < 2048 ? id - 256 : -1;
   }

   @Override
   public void setHash() {
      updateHash(this, -120937650);
   }

   /**
    * Static head-model builder with the steps of createModelData for the given appearance.
    */
   public static ModelData createModelDataStatic(PlayerAppearance appearance) {
      if(appearance.transformedNpcId * 1842255603 != -1) {
         return NpcDefinition.getModelData(AnimationLoader.load(1842255603 * appearance.transformedNpcId, (byte)-29), null, 2139208650);
      } else {
         boolean loading = false;

         for(int slot = 0; slot < 12; ++slot) {
            int id = appearance.equipmentIds[slot];
            if(appearance.isItemId(id, (byte)14)) {
               ConnectionConfig item = appearance.getItemDefinition(id, (short)13924);
               if(item != null && !ConnectionConfig.isHeadModelReady(item, -1307125353)) {
                  loading = true;
               }
            }

            if(isKitSlotOf(appearance, id, (short)17247)) {
               Appearance override;
               if(appearance.textureOverrides == null) {
                  override = null;
               } else {
                  override = appearance.textureOverrides[slot];
               }

               if(!appearance.getKitDefinition(id, 1903127564).isHeadModelReady(-1159783695 * appearance.gender, override, (byte)-26)) {
                  loading = true;
               }
            }
         }

         if(loading) {
            return null;
         } else {
            ModelData[] parts = new ModelData[12];
            int count = 0;

            for(int slot = 0; slot < 12; ++slot) {
               int id = appearance.equipmentIds[slot];
               if(appearance.isItemId(id, (byte)14)) {
                  ConnectionConfig item = appearance.getItemDefinition(id, (short)9412);
                  ModelData part = null;
                  if(null != item) {
                     part = item.getHeadModelData(1954258057);
                  }

                  if(null != part) {
                     parts[count++] = part;
                  }
               }

               if(isKitSlotOf(appearance, id, (short)19899)) {
                  KitDefinition kit = appearance.getKitDefinition(id, 1903127564);
                  Appearance override;
                  if(null == appearance.textureOverrides) {
                     override = null;
                  } else {
                     override = appearance.textureOverrides[slot];
                  }

                  ModelData part = kit.getHeadModelData(appearance.gender * -1159783695, override, (byte)0);
                  if(null != part) {
                     parts[count++] = part;
                  }
               }
            }

            ModelData data = new ModelData(parts, count);

            for(int index = 0; index < 5; ++index) {
               if(appearance.colors[index] < RECOLOR_TARGETS[index].length) {
                  data.recolor(RECOLOR_SOURCES[index], RECOLOR_TARGETS[index][appearance.colors[index]]);
               }

               if(appearance.colors[index] < TEXTURE_TARGETS[index].length) {
                  data.recolor(ModelConstants.TEXTURE_SOURCES[index], TEXTURE_TARGETS[index][appearance.colors[index]]);
               }
            }

            return data;
         }
      }
   }

   void updateHashInstance(int guard) {
      try {
         long previous = 4292405325156788003L * this.hash;
         long[] table = Buffer.CRC64_TABLE;
         this.hash = 3093456688704438133L;

         for(int slot = 0; slot < 12; ++slot) {
            if(guard == 1363204664) throw new IllegalStateException();
            this.hash = -3093456688704438133L * (4292405325156788003L * this.hash >>> 8 ^ table[(int)((4292405325156788003L * this.lastModelKey ^ this.colors[slot] >> 24) & 255L)]);
            this.lastModelKey = -3093456688704438133L * (this.lastModelKey * 4292405325156788003L >>> 8 ^ table[(int)((this.lastModelKey * 4292405325156788003L ^ this.colors[slot] >> 16) & 255L)]);
            this.hash = (4292405325156788003L * this.hash >>> 8 ^ table[(int)((this.lastModelKey * 4292405325156788003L ^ this.colors[slot] >> 8) & 255L)]) * -3093456688704438133L;
            this.lastModelKey = (this.hash * 4292405325156788003L >>> 8 ^ table[(int)((4292405325156788003L * this.lastModelKey ^ this.colors[slot]) & 255L)]) * -3093456688704438133L;
         }

         if(null != this.textureOverrides) {
            for(int index = 0; index < this.textureOverrides.length; ++index) {
               if(guard == 1363204664) throw new IllegalStateException();
               if(null != this.textureOverrides[index]) {
                  if(guard == 1363204664) throw new IllegalStateException();
                  if(this.textureOverrides[index].colorReplacements != null) {
                     if(guard == 1363204664) throw new IllegalStateException();
                     for(int entry = 0; entry < this.textureOverrides[index].colorReplacements.length; ++entry) {
                        if(guard == 1363204664) throw new IllegalStateException();
                        this.lastModelKey = (4292405325156788003L * this.hash >>> 8 ^ table[(int)((this.lastModelKey * 4292405325156788003L ^ this.textureOverrides[index].textureReplacements[entry] >> 8) & 255L)]) * -3093456688704438133L;
                        this.hash = (this.lastModelKey * 4292405325156788003L >>> 8 ^ table[(int)((this.hash * 4292405325156788003L ^ this.textureOverrides[index].colorReplacements[entry]) & 255L)]) * -3093456688704438133L;
                     }
                  }

                  if(this.textureOverrides[index].colorReplacements != null) {
                     for(int entry = 0; entry < this.textureOverrides[index].textureReplacements.length; ++entry) {
                        if(guard == 1363204664) return;
                        this.lastModelKey = (this.hash * 4292405325156788003L >>> 8 ^ table[(int)((4292405325156788003L * this.hash ^ this.textureOverrides[index].colorReplacements[entry] >> 8) & 255L)]) * -3093456688704438133L;
                        this.hash = -3093456688704438133L * (4292405325156788003L * this.hash >>> 8 ^ table[(int)((this.hash * 4292405325156788003L ^ this.textureOverrides[index].colorReplacements[entry]) & 255L)]);
                     }
                  }
               }
            }
         }

         for(int index = 0; index < 5; ++index) {
            if(guard == 1363204664) return;
            this.hash = -3093456688704438133L * (this.lastModelKey * 4292405325156788003L >>> 8 ^ table[(int)((this.hash * 4292405325156788003L ^ this.baseEquipmentIds[index]) & 255L)]);
         }

         this.lastModelKey = -3093456688704438133L * (this.lastModelKey * 4292405325156788003L >>> 8 ^ table[(int)((this.lastModelKey * 4292405325156788003L ^ this.hashSeed * -1159783695) & 255L)]);

         if(0L != previous) {
            if(guard == 1363204664) return;
            if(previous != this.lastModelKey * 4292405325156788003L) {
               MODEL_CACHE.remove(previous);
               return;
            }
            if(guard == 1363204664) throw new IllegalStateException();
         }

         if(!this.evictable) {
            return;
         }

         if(guard == 1363204664) return;
         MODEL_CACHE.remove(previous);
      } catch(RuntimeException e) {
         throw ErrorWrapper.wrap(e, "nz.am(" + ')');
      }
   }

   /**
    * First-fit default builder, the same as createRandomEquipmentFor without the static wrapper.
    */
   int[] createRandomEquipmentAlt(int gender) {
      int[] ids = new int[12];

      for(int slot = 0; slot < 7; ++slot) {
         for(int itemId = 0; itemId < 1337602395 * ConnectionConfig.count; ++itemId) {
            ConnectionConfig item = Dispatcher.loadDefinition(itemId, (byte)0);
            if(null != item && !item.disabled && ConnectionConfig.fitsSlot(item, slot, gender, -672694340)) {
               if(Dialogs.slotMap == null) {
                  Dialogs.init(1040419537);
               }

               ids[Dialogs.slotMap[slot]] = itemId + 256;
               break;
            }
         }
      }

      return ids;
   }

   /**
    * Item lookup at value minus 256.
    */
   ConnectionConfig getItemDefinitionById(int value) {
      return Dispatcher.loadDefinition(value - 256, (byte)0);
   }
}
