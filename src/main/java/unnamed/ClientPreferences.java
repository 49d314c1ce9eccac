/*
 * Holds the client's persisted user preferences and converts them to and from a versioned byte
 * layout. These cover the audio volumes and mute flags, interface scale, brightness, a remembered
 * username, login and pause flags, a tab index, a world index and a small map of integer settings
 * keyed by hashed names. Loading opens the settings file, reads all of it into a Buffer and passes
 * that to the decoding constructor, keeping defaults on any failure; saving encodes the shared
 * Clip.preferences instance and writes it back. Most setters store the value and then call
 * ActorEntity.notifyChanged, and the volume setters ending in "AndFire" and both constructors also
 * post a VolumeChanged event.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.runelite.api.Preferences;
import net.runelite.api.events.VolumeChanged;

public class ClientPreferences implements Preferences {
   /**
    * Capacity of the Buffer that every encoder allocates. With the map at MAX_SETTINGS, the
    * settings block alone takes 1 count byte plus 10 × 8 bytes, 81 bytes in all, on top of the
    * single-byte fields, the four-byte world index and the username string.
    */
   static final int BUFFER_SIZE = 419;
   /**
    * Cap on the settings map that putSetting, addSetting and storeSetting enforce by evicting the
    * oldest entry before adding a new key. The decoding constructor does not apply it, so a file
    * may load up to 255 entries from its one-byte count.
    */
   static final int MAX_SETTINGS = 10;
   // Int fields are stored multiplied by an obfuscation key; reads multiply by the inverse key.
   final Map settings;
   int brightness;
   int musicVolume;
   /**
    * Null until a username is set or decoded; the encoders write it as an empty string when null.
    */
   String rememberedUsername;
   boolean musicMuted;
   int areaSoundVolume;
   boolean hideUsername;
   boolean effectsMuted;
   int soundEffectVolume;
   /**
    * Kept as a fraction and encoded as (int)(100 × scale) in one byte, so the default 0.8 is
    * written as 80 and read back as 80 / 100.0 = 0.8.
    */
   double scale;
   int authLevel;
   int worldIndex;
   boolean paused;
   /**
    * The literal set in both constructors is exactly what setTabIndex(1) stores. The no-argument
    * constructor then overwrites it through resetTabIndex, so only a decoded preferences object
    * without a tab byte keeps that value.
    */
   int tabIndex;
   boolean rememberLogin;

   /**
    * Builds the defaults used whenever no saved file can be read. It posts one VolumeChanged event
    * each for music, effects and area volume, so ClientHolder.instance and its callbacks must
    * already be available when this runs.
    */
   ClientPreferences() {
      this.settings = new LinkedHashMap();
      this.paused = false;
      this.scale = 0.8D;
      this.hideUsername = false;
      this.musicVolume = 319560043;
      this.fireMusicVolumeChanged(-1);
      this.soundEffectVolume = 1674522727;
      this.fireEffectsVolumeChanged(-1);
      this.areaSoundVolume = -2097708137;
      this.fireAreaVolumeChanged(-1);
      // This literal is what setAuthLevel(-1) stores, since that setter multiplies its argument by
      // 1874587451.
      this.authLevel = -1874587451;
      this.rememberedUsername = null;
      this.tabIndex = 1247836481;
      this.brightness = 847638163;
      this.rememberLogin = true;
      this.validateFlag(true, -993688094);
      // Runs last so that it replaces the tabIndex assigned a few lines above; the decoding
      // constructor has no such call.
      this.resetTabIndex();
   }

   // Does nothing.
   void validateFlag(boolean flag, int guard) {
      try {

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ae(" + ')');
      }
   }

   /**
    * Decodes the layout that encode writes. The first unsigned byte is a version, and only
    * versions 0 to 12 are read; each later field is read only when the version exceeds that
    * field's threshold, so older files leave defaults in the fields they lack. For a version-4
    * file, for example, the reads are the music-mute byte, the effects-mute byte, the tab byte,
    * then the settings count and pairs, and nothing more. The read order is fixed by the byte
    * layout, not by the thresholds: the tab byte, gated at >3, comes before the settings block,
    * gated at >2.
    */
   ClientPreferences(Buffer buffer) {
      this.settings = new LinkedHashMap();
      this.paused = false;
      this.scale = 0.8D;
      this.hideUsername = false;
      this.musicVolume = 319560043;
      this.fireMusicVolumeChanged(-1);
      this.soundEffectVolume = 1674522727;
      this.fireEffectsVolumeChanged(-1);
      this.areaSoundVolume = -2097708137;
      this.fireAreaVolumeChanged(-1);
      this.authLevel = -1874587451;
      this.rememberedUsername = null;
      this.tabIndex = 1247836481;
      this.brightness = 847638163;
      this.rememberLogin = true;
      // A null buffer or backing array leaves every field at the defaults set above.
      if(null != buffer && buffer.data != null) {
         int version = buffer.readUnsignedByte(80163854);
         if(version >= 0 && version <= 12) {
            // Only a byte equal to 1 sets the flag; any other value leaves musicMuted false.
            if(buffer.readUnsignedByte(1086125661) == 1) {
               this.musicMuted = true;
            }

            if(version > 1) {
               this.effectsMuted = buffer.readUnsignedByte(871014201) == 1;
            }

            if(version > 3) {
               // Stored with the same multiplier setTabIndex uses, so getters read the byte back
               // unchanged.
               this.tabIndex = buffer.readUnsignedByte(491665255) * 1247836481;
            }

            int count;
            if(version > 2) {
               // The count is one byte, so at most 255 pairs are read, with no MAX_SETTINGS check.
               // A repeated key overwrites the earlier value and keeps its first position in the
               // map.
               count = buffer.readUnsignedByte(-501018093);

               int index;
               for(index = 0; index < count; ++index) {
                  // Key first, then value, each as a four-byte int, matching the encoder's write
                  // order.
                  int key = Buffer.readIntStatic3(buffer, (byte)8);
                  int value = Buffer.readIntStatic3(buffer, (byte)-88);
                  this.settings.put(Integer.valueOf(key), Integer.valueOf(value));
               }
            }

            if(version > 4) {
               // The encoder writes an empty string when no username is set, so what this read
               // returns for that case depends on readNullableString.
               this.rememberedUsername = buffer.readNullableString((byte)40);
            }

            if(version > 5) {
               this.hideUsername = Buffer.readBooleanStatic(buffer, (byte)0);
            }

            if(version > 6) {
               // Divides the byte by 100, so 80 gives 0.8 and 125 gives 1.25. The three volume
               // reads that follow each post their own VolumeChanged event right after the field
               // is set.
               this.scale = (double)buffer.readUnsignedByte(1545758857) / 100.0D;
               this.musicVolume = buffer.readUnsignedByte(1781617684) * -2094239467;
               this.fireMusicVolumeChanged(-1);
               this.soundEffectVolume = buffer.readUnsignedByte(1419559296) * 1805573145;
               this.fireEffectsVolumeChanged(-1);
               this.areaSoundVolume = buffer.readUnsignedByte(-715066012) * 1031860457;
               this.fireAreaVolumeChanged(-1);
            }

            if(version > 7) {
               this.authLevel = buffer.readUnsignedByte(1551378310) * 1874587451;
            }

            if(version > 8) {
               this.paused = buffer.readUnsignedByte(76038547) == 1;
            }

            if(version > 9) {
               // The only multi-byte scalar in the layout: a full four-byte int, matching the
               // encoder's writeInt.
               this.worldIndex = Buffer.readIntStatic3(buffer, (byte)-32) * -975072459;
            }

            if(version > 10) {
               this.brightness = buffer.readUnsignedByte(808124930) * -481490549;
            }

            if(version > 11) {
               this.rememberLogin = buffer.readUnsignedByte(738648123) == 1;
            }
         } else {
            // Versions outside 0 to 12 skip every read, so the object keeps its defaults.
            this.validateFlag(true, -734379174);
         }

      } else {
         this.validateFlag(true, -588563330);
      }
   }

   // A null receiver in these static helpers ends in a NullPointerException.
   public static void setRememberLoginOf(ClientPreferences preferences, boolean rememberLogin, int guard) {
      if(preferences == null) {
         preferences.setPausedFlag(rememberLogin, guard);
      }

      try {
         preferences.rememberLogin = rememberLogin;
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.bu(" + ')');
      }
   }

   /**
    * Returns the tab index decoded with the same multiplier that getTabIndexPublic uses.
    */
   public static int readTabIndex(ClientPreferences preferences, int guard) {
      if(preferences == null) {
         preferences.getAuthLevelInt(guard);
      }

      try {
         return preferences.tabIndex * 1805194945;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.bp(" + ')');
      }
   }

   /**
    * Sets client.clientReady only when the decoded client.loginStage equals 1. Other stages leave
    * the flag as it was; this method never clears it.
    */
   static void markClientReady(byte guard) {
      try {
         if(-1311153441 * client.loginStage == 1) {
            client.clientReady = true;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.oh(" + ')');
      }
   }

   /**
    * As in the other notifying setters, the field is written before ActorEntity.notifyChanged
    * runs, so anything that reacts to the call already sees the new scale.
    */
   void setScale(double scale) {
      this.scale = scale;
      ActorEntity.notifyChanged(-1391053273);
   }

   boolean isEffectsMutedCheck() {
      return this.effectsMuted;
   }

   @Override
   public boolean getHideUsername() {
      return this.hideUsername;
   }

   void setHideUsername(boolean hideUsername) {
      this.hideUsername = hideUsername;
      ActorEntity.notifyChanged(-1391053273);
   }

   boolean isRememberLogin(int guard) {
      try {
         return this.rememberLogin;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.bd(" + ')');
      }
   }

   void setUsernameRaw(String username) {
      this.rememberedUsername = username;
      ActorEntity.notifyChanged(-1391053273);
   }

   /**
    * Stores the volume, posts a MUSIC VolumeChanged event, then calls notifyChanged.
    * setMusicVolumeRaw skips the event, and setMusicVolume skips both the event and the notify
    * call.
    */
   void setMusicVolumeAndFire(int volume, int guard) {
      try {
         this.musicVolume = volume * -2094239467;
         this.fireMusicVolumeChanged(-1);
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ak(" + ')');
      }
   }

   /**
    * Returns the music volume decoded with the same multiplier the encoders use.
    */
   int getMusicVolumeRaw() {
      return this.musicVolume * -239315395;
   }

   void setTabIndex(int tabIndex, byte guard) {
      try {
         this.tabIndex = tabIndex * 1247836481;
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.bz(" + ')');
      }
   }

   void setMusicMuted(boolean musicMuted, byte guard) {
      try {
         this.musicMuted = musicMuted;
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.aq(" + ')');
      }
   }

   /**
    * Stores the area volume and calls notifyChanged but posts no VolumeChanged event;
    * setAreaVolumeAndFire is the variant that posts AREA.
    */
   void setAreaVolume(int volume) {
      this.areaSoundVolume = 1031860457 * volume;
      ActorEntity.notifyChanged(-1391053273);
   }

   int getTabIndexShort(short guard) {
      try {
         return this.tabIndex * 1805194945;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ag(" + ')');
      }
   }

   void setRememberLogin(boolean rememberLogin) {
      this.rememberLogin = rememberLogin;
      ActorEntity.notifyChanged(-1391053273);
   }

   void setPausedFlag(boolean paused, int guard) {
      try {
         this.paused = paused;
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.bu(" + ')');
      }
   }

   /**
    * Area-volume counterpart of setMusicVolumeAndFire, with the same order of store, event, then
    * notify.
    */
   void setAreaVolumeAndFire(int volume, byte guard) {
      try {
         this.areaSoundVolume = 1031860457 * volume;
         this.fireAreaVolumeChanged(-1);
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ah(" + ')');
      }
   }

   public int getMusicVolumeScaled() {
      return this.musicVolume * -239315395;
   }

   boolean isEffectsMutedState() {
      return this.effectsMuted;
   }

   void setEffectsMutedValue(boolean effectsMuted) {
      this.effectsMuted = effectsMuted;
      ActorEntity.notifyChanged(-1391053273);
   }

   /**
    * Looks the name up through hashSettingKey and returns 0 when the key is absent. A stored 0 and
    * a missing setting therefore look the same here; containsSettingKey tells them apart.
    */
   int getSettingCopy(String name) {
      int key = this.hashSettingKey(name, (byte)1);
      return !this.settings.containsKey(Integer.valueOf(key))?0:((Integer)this.settings.get(Integer.valueOf(key))).intValue();
   }

   /**
    * Static setter that the two toggle methods go through, so a toggle always ends in
    * notifyChanged.
    */
   public static void setPaused(ClientPreferences preferences, boolean paused, int guard) {
      if(preferences == null) {
         preferences.applyRememberLogin(paused, guard);
      }

      try {
         preferences.paused = paused;
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ar(" + ')');
      }
   }

   public boolean isPausedState() {
      return this.paused;
   }

   public static void setHideUsernameOf(ClientPreferences preferences, boolean hideUsername, int guard) {
      if(preferences == null) {
         preferences.setPausedWithFlag(hideUsername, guard);
         return;
      }

      try {
         preferences.hideUsername = hideUsername;
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.am(" + ')');
      }
   }

   /**
    * Stores the brightness, then calls ScriptOpcodes.sendDefaultCommand with 41, then
    * notifyChanged. setBrightness passes -1 to that call, and setBrightnessOf makes no such call
    * at all.
    */
   void setBrightnessAndSave(int brightness, int guard) {
      try {
         this.brightness = brightness * -481490549;
         ScriptOpcodes.sendDefaultCommand((byte)41);
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ba(" + ')');
      }
   }

   /**
    * Lower-cases the name before hashing, so "Foo" and "foo" map to one key, and distinct names
    * whose hashes collide share one map slot. A null name fails in toLowerCase, and the
    * NullPointerException is rethrown through ErrorWrapper. Every settings lookup and store in
    * this class derives its key here with the byte argument 1.
    */
   int hashSettingKey(String name, byte guard) {
      try {
         return Buffer.hashString(name.toLowerCase(), (byte)51);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.bh(" + ')');
      }
   }

   /**
    * Returns true only when the hashed key is present, even if its stored value is 0.
    */
   boolean containsSettingKey(String name) {
      int key = this.hashSettingKey(name, (byte)1);
      return this.settings.containsKey(Integer.valueOf(key));
   }

   /**
    * Stores the effect volume and notifies without posting an EFFECTS event;
    * setSoundEffectVolumeRaw is the variant that posts one.
    */
   void setEffectVolume(int volume) {
      this.soundEffectVolume = volume * 1805573145;
      ActorEntity.notifyChanged(-1391053273);
   }

   double getScaleAlt() {
      return this.scale;
   }

   boolean isPausedValue() {
      return this.paused;
   }

   String getUsernameValue() {
      return this.rememberedUsername;
   }

   void setScaleChecked(double scale) {
      try {
         this.scale = scale;
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ac(" + ')');
      }
   }

   boolean getEffectsMutedAlt() {
      return this.effectsMuted;
   }

   /**
    * Returns the world index decoded with the multiplier the encoders use.
    */
   public static int readWorldIndex(ClientPreferences preferences, int guard) {
      if(preferences == null) {
         return preferences.getMusicVolumeInt(guard);
      } else {
         try {
            return 1968727837 * preferences.worldIndex;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "df.au(" + ')');
         }
      }
   }

   void setEffectsMuted(boolean effectsMuted, byte guard) {
      try {
         this.effectsMuted = effectsMuted;
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ap(" + ')');
      }
   }

   void setUsernameField(String username) {
      this.rememberedUsername = username;
      ActorEntity.notifyChanged(-1391053273);
   }

   /**
    * Hashes the lower-cased name like hashSettingKey but passes a different second argument to
    * Buffer.hashString; the settings map is never keyed through this method.
    */
   int computeKeyHashFourth(String name) {
      return Buffer.hashString(name.toLowerCase(), (byte)119);
   }

   boolean hasSetting(String name, int guard) {
      try {
         int key = this.hashSettingKey(name, (byte)1);
         return this.settings.containsKey(Integer.valueOf(key));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.bl(" + ')');
      }
   }

   /**
    * Missing keys yield 0, as in getSettingCopy. A present key returns its unboxed value.
    */
   int getSettingValue(String name, int guard) {
      try {
         int key = this.hashSettingKey(name, (byte)1);
         if(!this.settings.containsKey(Integer.valueOf(key))) {
            if(guard <= 1185390331) {
               throw new IllegalStateException();
            }

            return 0;
         }

         return ((Integer)this.settings.get(Integer.valueOf(key))).intValue();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.bw(" + ')');
      }
   }

   int computeKeyHash(String name) {
      return Buffer.hashString(name.toLowerCase(), (byte)70);
   }

   int getAuthLevel(int guard) {
      try {
         return 127603187 * this.authLevel;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ab(" + ')');
      }
   }

   double getScaleCopy() {
      return this.scale;
   }

   /**
    * Tests bits of the decoded client.worldFlags in a fixed priority: FLAG_BIT_25 first, then
    * FLAG_BIT_2, then FLAG_BIT_10 on its own, and otherwise hides all panels. Each bit branch sets
    * the three message lines and a title, calls Slot.activate(1, 1) and sends a packet with its
    * own byte argument. For example, flags with bits 2 and 10 both set take the FLAG_BIT_2 branch
    * with the first-option texts and send -34, while bit 10 alone selects the third-option texts
    * and sends -52.
    */
   static void selectMusicTrack(int guard) {
      try {
         if((client.worldFlags * -1372537075 & Flag.FLAG_BIT_25.hashOf(-2017287307)) != 0) {
            if(guard <= 1387809388) {
               throw new IllegalStateException();
            }

            // Only the FLAG_BIT_25 branch clears the title to an empty string instead of setting
            // the prompt title.
            GameState.messageTitle = "";
            GameState.messageLine1 = Alphabet.TITLE_CHOICE;
            GameState.messageLine2 = Alphabet.ACTION_USE;
            GameState.messageLine3 = Alphabet.TARGET_NONE;
            Slot.activate(1, (byte)1);
            Packet.send((byte) -40);
         } else if((client.worldFlags * -1372537075 & Flag.FLAG_BIT_2.hashOf(-972994518)) != 0) {
            if((client.worldFlags * -1372537075 & Flag.FLAG_BIT_10.hashOf(-168066779)) != 0) {
               if(guard <= 1387809388) {
                  throw new IllegalStateException();
               }

               GameState.messageLine1 = Alphabet.OPTION_FIRST;
               GameState.messageLine2 = Alphabet.ACTION_ALT;
               GameState.messageLine3 = Alphabet.TARGET_ALT;
            } else {
               GameState.messageLine1 = Alphabet.OPTION_SECOND;
               GameState.messageLine2 = Alphabet.ACTION_SECOND;
               GameState.messageLine3 = Alphabet.TARGET_SECOND;
            }

            GameState.messageTitle = Alphabet.TITLE_PROMPT;
            Slot.activate(1, (byte)1);
            Packet.send((byte) -34);
         } else if((client.worldFlags * -1372537075 & Flag.FLAG_BIT_10.hashOf(-1599983656)) != 0) {
            GameState.messageLine1 = Alphabet.OPTION_THIRD;
            GameState.messageLine2 = Alphabet.ACTION_THIRD;
            GameState.messageLine3 = Alphabet.TARGET_THIRD;
            GameState.messageTitle = Alphabet.TITLE_PROMPT;
            Slot.activate(1, (byte)1);
            Packet.send((byte) -52);
         } else {
            PanelManager.hideAll(false, (byte)-44);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.am(" + ')');
      }
   }

   /**
    * Starts from defaults, so any exception, whether a missing file, a failed read or an error
    * while decoding, leaves the defaults in place. The decoded object replaces them only after its
    * constructor completes. Those defaults are built even when a file loads, so their three volume
    * events are posted in every case.
    */
   static ClientPreferences loadFromStorage() {
      ByteStore file = null;
      ClientPreferences preferences = new ClientPreferences();

      try {
         file = ViewFactory.open("", LocalFile.SETTINGS_FILE.archive, false, (byte)-38);
         // The array is sized from the file length, so the loop below must fill exactly that many
         // bytes.
         byte[] data = new byte[(int)ByteStore.lengthOf(file, -162019573)];

         int read;
         // Loops because readChunk can return fewer bytes than requested. Each pass advances
         // offset by the count just read, until the array is full.
         for(int offset = 0; offset < data.length; offset += read) {
            read = file.readChunk(data, offset, data.length - offset, (byte)-111);
            // A -1 before the array is full aborts the load through the IOException, and the catch
            // below keeps the defaults.
            if(read == -1) {
               throw new IOException();
            }
         }

         preferences = new ClientPreferences(new Buffer(data));
      } catch (Exception e) {
         ;
      }

      try {
         // Closing runs whether or not the read succeeded, and any exception from closing is
         // ignored.
         if(null != file) {
            file.closeQuietly((byte)-98);
         }
      } catch (Exception e) {
         ;
      }

      return preferences;
   }

   public int getWorldIndexPublic() {
      return 1968727837 * this.worldIndex;
   }

   /**
    * Same lookup as getSettingCopy: 0 for an absent key, the stored value otherwise.
    */
   int getSettingOrZero(String name) {
      int key = this.hashSettingKey(name, (byte)1);
      return !this.settings.containsKey(Integer.valueOf(key))?0:((Integer)this.settings.get(Integer.valueOf(key))).intValue();
   }

   int getSettingOrDefault(String name) {
      int key = this.hashSettingKey(name, (byte)1);
      return !this.settings.containsKey(Integer.valueOf(key))?0:((Integer)this.settings.get(Integer.valueOf(key))).intValue();
   }

   void setPausedValue(boolean paused) {
      this.paused = paused;
      ActorEntity.notifyChanged(-1391053273);
   }

   // Once the map is full, a new key evicts the oldest entry.
   void putSetting(String name, int value, int guard) {
      try {
         int key = this.hashSettingKey(name, (byte)1);
         if(this.settings.size() >= MAX_SETTINGS) {
            if(guard <= 1697453815) {
               return;
            }

            if(!this.settings.containsKey(Integer.valueOf(key))) {
               if(guard <= 1697453815) {
                  throw new IllegalStateException();
               }

               Iterator iterator = this.settings.entrySet().iterator();
               iterator.next();
               iterator.remove();
            }
         }

         this.settings.put(Integer.valueOf(key), Integer.valueOf(value));
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.bb(" + ')');
      }
   }

   /**
    * Same eviction as putSetting but without the guard argument. Removal happens only when the map
    * is full and the key is new, so the size never goes past MAX_SETTINGS through this method.
    */
   void addSetting(String name, int value) {
      int key = this.hashSettingKey(name, (byte)1);
      if(this.settings.size() >= MAX_SETTINGS && !this.settings.containsKey(Integer.valueOf(key))) {
         Iterator iterator = this.settings.entrySet().iterator();
         iterator.next();
         iterator.remove();
      }

      this.settings.put(Integer.valueOf(key), Integer.valueOf(value));
      ActorEntity.notifyChanged(-1391053273);
   }

   /**
    * Public entry to encode; the byte layout is described at encode.
    */
   public Buffer encodeSettings() {
      return this.encode(1874630157);
   }

   String getUsernameCopy(int guard) {
      try {
         return this.rememberedUsername;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.az(" + ')');
      }
   }

   /**
    * Stores the world index with the multiplier the decoding constructor uses and notifies;
    * updateWorldIndex does the same.
    */
   void setWorldIndex(int worldIndex) {
      this.worldIndex = worldIndex * -975072459;
      ActorEntity.notifyChanged(-1391053273);
   }

   void updateWorldIndex(int worldIndex) {
      this.worldIndex = worldIndex * -975072459;
      ActorEntity.notifyChanged(-1391053273);
   }

   int getWorldIndexScaled() {
      return 1968727837 * this.worldIndex;
   }

   /**
    * Instance branch stores brightness and notifies without the sendDefaultCommand call that
    * setBrightness and setBrightnessAndSave make.
    */
   public static void setBrightnessOf(ClientPreferences preferences, int value, int guard) {
      if(preferences == null) {
         preferences.setBrightnessAndArea(value, value);
         return;
      }

      try {
         preferences.brightness = value * -481490549;
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.aj(" + ')');
      }
   }

   void applyRememberLogin(boolean rememberLogin, int guard) {
      try {
         this.rememberLogin = rememberLogin;
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ar(" + ')');
      }
   }

   int computeKeyHashThird(String name) {
      return Buffer.hashString(name.toLowerCase(), (byte)32);
   }

   public int getTabIndexPublic() {
      return this.tabIndex * 1805194945;
   }

   public boolean isEffectsMuted() {
      return this.effectsMuted;
   }

   int getTabIndexScaled() {
      return this.tabIndex * 253919529;
   }

   double getScaleValue() {
      return this.scale;
   }

   public double getScalePublic() {
      return this.scale;
   }

   void setMusicVolumeRaw(int volume) {
      this.musicVolume = volume * -2094239467;
      ActorEntity.notifyChanged(-1391053273);
   }

   int getAreaVolume() {
      return this.areaSoundVolume * 809166681;
   }

   int getAreaVolumeScaled() {
      return this.areaSoundVolume * 809166681;
   }

   int getTabIndexAlt() {
      return this.tabIndex * 1805194945;
   }

   int getTabIndexCopy() {
      return this.tabIndex * 1805194945;
   }

   void setTabIndexRaw(int tabIndex) {
      this.tabIndex = tabIndex * 1247836481;
      ActorEntity.notifyChanged(-1391053273);
   }

   public boolean isMusicPlaying() {
      return this.musicMuted;
   }

   /**
    * Stores what setTabIndex(2) would store, but without calling notifyChanged. The no-argument
    * constructor calls it so new default preferences start on tab 2.
    */
   public void resetTabIndex() {
      this.tabIndex = 2 * 1247836481;
   }

   /**
    * Returns the decoded music volume; getMusicVolumeByte and getMusicVolume compute the same
    * value.
    */
   int getMusicVolumeInt(int guard) {
      try {
         return this.musicVolume * -239315395;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.bp(" + ')');
      }
   }

   int getMusicVolumeByte(byte guard) {
      try {
         return this.musicVolume * -239315395;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ad(" + ')');
      }
   }

   boolean containsSetting(String name) {
      int key = this.hashSettingKey(name, (byte)1);
      return this.settings.containsKey(Integer.valueOf(key));
   }

   boolean containsSettingAlt(String name) {
      int key = this.hashSettingKey(name, (byte)1);
      return this.settings.containsKey(Integer.valueOf(key));
   }

   String getUsernameCopy0() {
      return this.rememberedUsername;
   }

   String getUsernameAlt() {
      return this.rememberedUsername;
   }

   void updateUsername(String username) {
      this.rememberedUsername = username;
      ActorEntity.notifyChanged(-1391053273);
   }

   /**
    * Writes scale directly and notifies; the stored value is later encoded as (int)(100 × scale).
    */
   public static void setScaleOf(ClientPreferences preferences, double scale) {
      if(preferences == null) {
         preferences.isPausedValue();
      }

      preferences.scale = scale;
      ActorEntity.notifyChanged(-1391053273);
   }

   void setScaleValue(double scale) {
      this.scale = scale;
      ActorEntity.notifyChanged(-1391053273);
   }

   void setScaleCopy(double scale) {
      this.scale = scale;
      ActorEntity.notifyChanged(-1391053273);
   }

   /**
    * Instance branch stores the area volume and notifies without posting a VolumeChanged event.
    */
   public static void setAreaVolumeOf(ClientPreferences preferences, int volume) {
      if(preferences == null) {
         preferences.setAreaSoundEffectVolume(volume);
         return;
      }

      preferences.areaSoundVolume = 1031860457 * volume;
      ActorEntity.notifyChanged(-1391053273);
   }

   public static int readAreaVolume(ClientPreferences preferences, byte guard) {
      if(preferences == null) {
         return preferences.getMusicVolumeByte(guard);
      } else {
         try {
            return preferences.areaSoundVolume * 809166681;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "df.ad(" + ')');
         }
      }
   }

   /**
    * Returns the sound-effect volume decoded with the multiplier the encoders use.
    */
   public static int readSoundEffectVolume(ClientPreferences preferences, short guard) {
      if(preferences == null) {
         preferences.getTabIndexShort(guard);
      }

      try {
         return preferences.soundEffectVolume * 1641857065;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ag(" + ')');
      }
   }

   double getScale(int guard) {
      try {
         return this.scale;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.al(" + ')');
      }
   }

   boolean getEffectsMutedByte(byte guard) {
      try {
         return this.effectsMuted;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.av(" + ')');
      }
   }

   int getAuthLevelInt(int guard) {
      try {
         return this.authLevel * 127603187;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.bp(" + ')');
      }
   }

   int getAuthLevelValue() {
      return 127603187 * this.authLevel;
   }

   /**
    * Stores the auth level multiplied by 1874587451, so setAuthLevel(-1) restores the constructor
    * default.
    */
   void setAuthLevel(int authLevel, byte guard) {
      try {
         this.authLevel = authLevel * 1874587451;
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.br(" + ')');
      }
   }

   /**
    * Returns the decoded brightness, which the encoders write as a single byte.
    */
   int getBrightness(byte guard) {
      try {
         return 204035619 * this.brightness;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.bk(" + ')');
      }
   }

   @Override
   public void setSoundEffectVolume(int volume) {
      this.soundEffectVolume = volume * 1805573145;
   }

   @Override
   public int getAreaSoundEffectVolume() {
      return this.areaSoundVolume * 809166681;
   }

   @Override
   public void setAreaSoundEffectVolume(int volume) {
      this.areaSoundVolume = volume * 1031860457;
   }

   @Override
   public String getRememberedUsername() {
      return this.rememberedUsername;
   }

   @Override
   public void setRememberedUsername(String username) {
      this.rememberedUsername = username;
   }

   boolean isMusicMuted(int guard) {
      try {
         return this.musicMuted;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.as(" + ')');
      }
   }

   void updateMusicMuted(boolean musicMuted) {
      this.musicMuted = musicMuted;
      ActorEntity.notifyChanged(-1391053273);
   }

   int getAreaVolumeValue() {
      return 809166681 * this.areaSoundVolume;
   }

   public static boolean isHideUsernameOf(ClientPreferences preferences, byte guard) {
      if(preferences == null) {
         return preferences.getEffectsMutedByte(guard);
      } else {
         try {
            return preferences.hideUsername;
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "df.av(" + ')');
         }
      }
   }

   boolean getEffectsMutedFlag(int guard) {
      try {
         return this.effectsMuted;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.aa(" + ')');
      }
   }

   /**
    * Computes the opposite of the current paused flag and applies it through setPaused, so the
    * change is followed by notifyChanged.
    */
   void togglePaused(int guard) {
      try {
         boolean toggled;
         if(!this.paused) {
            if(guard <= -1575507161) {
               throw new IllegalStateException();
            }

            toggled = true;
         } else {
            toggled = false;
         }

         setPaused(this, toggled, -281105554);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ax(" + ')');
      }
   }

   void togglePausedValue() {
      // Flips paused through setPaused without the guard checks of togglePaused.
      setPaused(this, !this.paused, -281105554);
   }

   /**
    * Encodes the shared Clip.preferences instance, not any receiver, and writes it to the settings
    * file opened for writing. Any exception, including a null Clip.preferences, is swallowed, so a
    * failed save leaves no sign to the caller.
    */
   static void saveSettingsBackup() {
      ByteStore file = null;

      try {
         file = ViewFactory.open("", LocalFile.SETTINGS_FILE.archive, true, (byte)-92);
         Buffer buffer = Clip.preferences.encode(1702740766);
         // Writes only the bytes the encoder filled, taken from the decoded buffer position,
         // rather than the whole BUFFER_SIZE array.
         file.write(buffer.data, 0, buffer.position * -2066221813, (short)25265);
      } catch (Exception e) {
         ;
      }

      try {
         if(file != null) {
            // Closing runs after both success and failure, and its own exceptions are ignored as
            // well.
            file.closeFile(true, 1972889528);
         }
      } catch (Exception e) {
         ;
      }

   }

   boolean isPaused(int guard) {
      try {
         return this.paused;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.aw(" + ')');
      }
   }

   void storeUsername(String username, int guard) {
      try {
         this.rememberedUsername = username;
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.at(" + ')');
      }
   }

   boolean isMusicOn() {
      return this.musicMuted;
   }

   void setAreaVolumeValue(int volume) {
      this.areaSoundVolume = 1031860457 * volume;
      ActorEntity.notifyChanged(-1391053273);
   }

   /**
    * Stores the effect volume, posts an EFFECTS VolumeChanged event, then notifies, in the same
    * order as the other "AndFire" setters.
    */
   void setSoundEffectVolumeRaw(int volume, byte guard) {
      try {
         this.soundEffectVolume = volume * 1805573145;
         this.fireEffectsVolumeChanged(-1);
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ai(" + ')');
      }
   }

   int getSoundEffectVolumeValue() {
      return this.soundEffectVolume * 1641857065;
   }

   /**
    * Returns the decoded area volume of the given instance with no null check.
    */
   public static int readAreaVolumeOf(ClientPreferences preferences) {
      return preferences.areaSoundVolume * 809166681;
   }

   /**
    * Stores the music volume with neither an event nor a notifyChanged call.
    */
   public void setMusicVolume(int volume) {
      this.musicVolume = volume * -2094239467;
   }

   void setEffectsMutedFlag(boolean effectsMuted) {
      this.effectsMuted = effectsMuted;
      ActorEntity.notifyChanged(-1391053273);
   }

   /**
    * Besides brightness, this also sets the area volume to the value setAreaSoundEffectVolume(-1)
    * stores, without posting an AREA event.
    */
   void setBrightnessAndArea(int brightness, int guard) {
      try {
         this.brightness = brightness * -481490549;
         this.setAreaSoundEffectVolume(-1);
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ak(" + ')');
      }
   }

   public static void releaseHandle(DbRowDefinition definition) {
      if(definition == null) {
         definition.clearInternal();
         return;
      }
   }

   /**
    * Static form of getSettingCopy: 0 for an absent key, the stored value otherwise.
    */
   public static int getSettingValueOf(ClientPreferences preferences, String name) {
      if(preferences == null) {
         preferences.getAreaVolume();
      }

      int key = preferences.hashSettingKey(name, (byte)1);
      return !preferences.settings.containsKey(Integer.valueOf(key))?0:((Integer)preferences.settings.get(Integer.valueOf(key))).intValue();
   }

   public int getAuthLevelPublic() {
      return this.authLevel * 127603187;
   }

   /**
    * Same steps as saveSettingsBackup: it encodes Clip.preferences, writes the filled bytes and
    * closes the file, ignoring every exception.
    */
   static void saveSettings() {
      ByteStore file = null;

      try {
         file = ViewFactory.open("", LocalFile.SETTINGS_FILE.archive, true, (byte)-44);
         Buffer buffer = Clip.preferences.encode(1775462961);
         file.write(buffer.data, 0, buffer.position * -2066221813, (short)3084);
      } catch (Exception e) {
         ;
      }

      try {
         if(file != null) {
            file.closeFile(true, 1924233615);
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Writes fields in exactly the order the decoding constructor reads them: version, music mute,
    * effects mute, tab, the settings count and key/value pairs, username, hide flag, scale, the
    * three volumes, auth level, paused, world index, brightness and remember-login. Reordering or
    * adding a field needs a matching change in that constructor and a version it accepts.
    */
   Buffer encode(int guard) {
      try {
         Buffer buffer = new Buffer(BUFFER_SIZE, true);
         // Version 12 is the highest the decoder accepts and passes every threshold up to >11, so
         // all fields are read back.
         Buffer.writeByteStatic2(buffer, 12, 1325741297);
         Buffer.writeByteStatic2(buffer, this.musicMuted?1:0, 326053169);
         int effectsFlag;
         if(this.effectsMuted) {
            if(guard <= 1204512953) {
               throw new IllegalStateException();
            }

            effectsFlag = 1;
         } else {
            effectsFlag = 0;
         }

         Buffer.writeByteStatic2(buffer, effectsFlag, 1080737030);
         Buffer.writeByteStatic2(buffer, this.tabIndex * 1805194945, 1430007077);
         // The count is a single byte; the setters keep it at or below MAX_SETTINGS, while a
         // decoded file may hold more.
         Buffer.writeByteStatic2(buffer, this.settings.size(), 1624512792);
         Iterator iterator = this.settings.entrySet().iterator();

         while(iterator.hasNext()) {
            if(guard <= 1204512953) {
               throw new IllegalStateException();
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            buffer.writeInt(((Integer)entry.getKey()).intValue(), -1446443035);
            buffer.writeInt(((Integer)entry.getValue()).intValue(), 1266385419);
         }

         // Null is written as an empty string so the layout always contains a string at this
         // point.
         Buffer.writeStringStatic3(buffer, this.rememberedUsername != null?this.rememberedUsername:"", (byte)77);
         buffer.writeBoolean(this.hideUsername, 1559609301);
         // Truncates instead of rounding, so a scale of 1.257 is written as 125. Only 0 to 255
         // fits the unsigned byte the decoder reads.
         Buffer.writeByteStatic2(buffer, (int)(100.0D * this.scale), -97294229);
         Buffer.writeByteStatic2(buffer, this.musicVolume * -239315395, 748180416);
         Buffer.writeByteStatic2(buffer, 1641857065 * this.soundEffectVolume, 18362984);
         Buffer.writeByteStatic2(buffer, this.areaSoundVolume * 809166681, -617828839);
         Buffer.writeByteStatic2(buffer, this.authLevel * 127603187, 2056471408);
         int pausedFlag;
         if(this.paused) {
            if(guard <= 1204512953) {
               throw new IllegalStateException();
            }

            pausedFlag = 1;
         } else {
            pausedFlag = 0;
         }

         Buffer.writeByteStatic2(buffer, pausedFlag, -1670519090);
         // The world index is written as a four-byte int, unlike the single-byte fields around it.
         buffer.writeInt(1968727837 * this.worldIndex, -1875517950);
         Buffer.writeByteStatic2(buffer, this.brightness * 204035619, 1862762057);
         int rememberFlag;
         if(this.rememberLogin) {
            if(guard <= 1204512953) {
               throw new IllegalStateException();
            }

            rememberFlag = 1;
         } else {
            rememberFlag = 0;
         }

         Buffer.writeByteStatic2(buffer, rememberFlag, -2103647701);
         return buffer;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.af(" + ')');
      }
   }

   /**
    * Same eviction rule as addSetting: the oldest entry goes only when the map is full and the key
    * is new.
    */
   void storeSetting(String name, int value) {
      int key = this.hashSettingKey(name, (byte)1);
      if(this.settings.size() >= MAX_SETTINGS && !this.settings.containsKey(Integer.valueOf(key))) {
         Iterator iterator = this.settings.entrySet().iterator();
         iterator.next();
         iterator.remove();
      }

      this.settings.put(Integer.valueOf(key), Integer.valueOf(value));
      ActorEntity.notifyChanged(-1391053273);
   }

   int getAreaSoundVolume() {
      return this.areaSoundVolume * 809166681;
   }

   boolean isEffectsMutedFlag() {
      return this.effectsMuted;
   }

   boolean isEffectsMutedAlt() {
      return this.effectsMuted;
   }

   int getMusicVolume(int guard) {
      try {
         return this.musicVolume * -239315395;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.ay(" + ')');
      }
   }

   int computeKeyHashAlt(String name) {
      return Buffer.hashString(name.toLowerCase(), (byte)73);
   }

   @Override
   public int getSoundEffectVolume() {
      return this.soundEffectVolume * 1641857065;
   }

   boolean isMusicEnabled() {
      return this.musicMuted;
   }

   boolean isMusicActive() {
      return this.musicMuted;
   }

   void setPausedWithFlag(boolean paused, int guard) {
      try {
         this.paused = paused;
         ActorEntity.notifyChanged(-1391053273);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.am(" + ')');
      }
   }

   void setBrightness(int brightness) {
      this.brightness = brightness * -481490549;
      ScriptOpcodes.sendDefaultCommand((byte) -1);
      ActorEntity.notifyChanged(-1391053273);
   }

   void updateEffectVolume(int volume) {
      this.soundEffectVolume = volume * 1805573145;
      ActorEntity.notifyChanged(-1391053273);
   }

   int getBrightnessDirect() {
      return 204035619 * this.brightness;
   }

   int getBrightnessValue() {
      return 204035619 * this.brightness;
   }

   void setBrightnessDirect(int brightness) {
      this.brightness = brightness * -481490549;
      ScriptOpcodes.sendDefaultCommand((byte)41);
      ActorEntity.notifyChanged(-1391053273);
   }

   void updateRememberLogin(boolean rememberLogin) {
      this.rememberLogin = rememberLogin;
      ActorEntity.notifyChanged(-1391053273);
   }

   /**
    * Produces the same layout as encode, without the guard argument.
    */
   Buffer toBuffer() {
      Buffer buffer = new Buffer(BUFFER_SIZE, true);
      Buffer.writeByteStatic2(buffer, 12, -1964475398);
      Buffer.writeByteStatic2(buffer, this.musicMuted?1:0, -2039542097);
      Buffer.writeByteStatic2(buffer, this.effectsMuted?1:0, -1961932960);
      Buffer.writeByteStatic2(buffer, this.tabIndex * 1805194945, -234176563);
      Buffer.writeByteStatic2(buffer, this.settings.size(), 57592504);
      Iterator iterator = this.settings.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         buffer.writeInt(((Integer)entry.getKey()).intValue(), 1215898074);
         buffer.writeInt(((Integer)entry.getValue()).intValue(), -1169321882);
      }

      Buffer.writeStringStatic3(buffer, this.rememberedUsername != null?this.rememberedUsername:"", (byte)22);
      buffer.writeBoolean(this.hideUsername, -355251409);
      Buffer.writeByteStatic2(buffer, (int)(100.0D * this.scale), -1038634661);
      Buffer.writeByteStatic2(buffer, this.musicVolume * -239315395, 400263686);
      Buffer.writeByteStatic2(buffer, 1641857065 * this.soundEffectVolume, -1150400903);
      Buffer.writeByteStatic2(buffer, this.areaSoundVolume * 809166681, 954943909);
      Buffer.writeByteStatic2(buffer, this.authLevel * 127603187, -1123193479);
      Buffer.writeByteStatic2(buffer, this.paused?1:0, 1540563528);
      buffer.writeInt(1968727837 * this.worldIndex, -887769367);
      Buffer.writeByteStatic2(buffer, this.brightness * 204035619, 486111867);
      Buffer.writeByteStatic2(buffer, this.rememberLogin?1:0, -61290979);
      return buffer;
   }

   /**
    * Static encoder with the same layout as encode; the settings are written in the map's
    * insertion order.
    */
   public static Buffer encodeOf(ClientPreferences preferences) {
      if(preferences == null) {
         preferences.getTabIndexCopy();
      }

      Buffer buffer = new Buffer(BUFFER_SIZE, true);
      Buffer.writeByteStatic2(buffer, 12, -71074104);
      Buffer.writeByteStatic2(buffer, preferences.musicMuted?1:0, 558089005);
      Buffer.writeByteStatic2(buffer, preferences.effectsMuted?1:0, 401834328);
      Buffer.writeByteStatic2(buffer, preferences.tabIndex * 1805194945, -579238510);
      Buffer.writeByteStatic2(buffer, preferences.settings.size(), 710947726);
      for(Map.Entry entry : (Set<Map.Entry>)preferences.settings.entrySet()) {
         buffer.writeInt(((Integer)entry.getKey()).intValue(), 535507133);
         buffer.writeInt(((Integer)entry.getValue()).intValue(), -928029322);
      }

      Buffer.writeStringStatic3(buffer, preferences.rememberedUsername != null?preferences.rememberedUsername:"", (byte)102);
      buffer.writeBoolean(preferences.hideUsername, 1865561972);
      Buffer.writeByteStatic2(buffer, (int)(100.0D * preferences.scale), 1128999145);
      Buffer.writeByteStatic2(buffer, preferences.musicVolume * -239315395, -1824522827);
      Buffer.writeByteStatic2(buffer, 1641857065 * preferences.soundEffectVolume, -1888322398);
      Buffer.writeByteStatic2(buffer, preferences.areaSoundVolume * 809166681, 304698728);
      Buffer.writeByteStatic2(buffer, preferences.authLevel * 127603187, 754162975);
      Buffer.writeByteStatic2(buffer, preferences.paused?1:0, -1735546605);
      buffer.writeInt(1968727837 * preferences.worldIndex, -236262880);
      Buffer.writeByteStatic2(buffer, preferences.brightness * 204035619, 1824207296);
      Buffer.writeByteStatic2(buffer, preferences.rememberLogin?1:0, 1309504656);
      return buffer;
   }

   /**
    * Builds a new 17-element array on each call, holding TYPE_0 to TYPE_16 in that order.
    */
   public static ActorType[] listEntryTypes(int guard) {
      try {
         return new ActorType[]{ActorType.TYPE_0, ActorType.TYPE_1, ActorType.TYPE_2, ActorType.TYPE_3, ActorType.TYPE_4,
               ActorType.TYPE_5, ActorType.TYPE_6, ActorType.TYPE_7, ActorType.TYPE_8, ActorType.TYPE_9, ActorType.TYPE_10,
               ActorType.TYPE_11, ActorType.TYPE_12, ActorType.TYPE_13, ActorType.TYPE_14, ActorType.TYPE_15, ActorType.TYPE_16};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "df.af(" + ')');
      }
   }

   /**
    * Ignores its argument and posts through ClientHolder.instance's callbacks, which must be set
    * before any constructor or "AndFire" setter runs.
    */
   public void fireMusicVolumeChanged(int guard) {
      ClientHolder.instance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.MUSIC));
   }

   public void fireAreaVolumeChanged(int guard) {
      ClientHolder.instance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.AREA));
   }

   public void fireEffectsVolumeChanged(int guard) {
      ClientHolder.instance.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.EFFECTS));
   }

   /**
    * Same load steps as loadFromStorage: it keeps defaults on any failure, reads until the array
    * is full and closes the file quietly.
    */
   static ClientPreferences loadFromStorageAlt() {
      ByteStore file = null;
      ClientPreferences preferences = new ClientPreferences();

      try {
         file = ViewFactory.open("", LocalFile.SETTINGS_FILE.archive, false, (byte)-72);
         byte[] data = new byte[(int)ByteStore.lengthOf(file, -647325603)];

         int read;
         for(int offset = 0; offset < data.length; offset += read) {
            read = file.readChunk(data, offset, data.length - offset, (byte)-113);
            if(read == -1) {
               throw new IOException();
            }
         }

         preferences = new ClientPreferences(new Buffer(data));
      } catch (Exception e) {
         ;
      }

      try {
         if(null != file) {
            file.closeQuietly((byte)-52);
         }
      } catch (Exception e) {
         ;
      }

      return preferences;
   }

   /**
    * Same load steps as loadFromStorage, differing only in the byte arguments passed to the file
    * calls.
    */
   static ClientPreferences loadFromStorageSecondary() {
      ByteStore file = null;
      ClientPreferences preferences = new ClientPreferences();

      try {
         file = ViewFactory.open("", LocalFile.SETTINGS_FILE.archive, false, (byte)-14);
         byte[] data = new byte[(int)ByteStore.lengthOf(file, -949483456)];

         int read;
         for(int offset = 0; offset < data.length; offset += read) {
            read = file.readChunk(data, offset, data.length - offset, (byte)-86);
            if(read == -1) {
               throw new IOException();
            }
         }

         preferences = new ClientPreferences(new Buffer(data));
      } catch (Exception e) {
         ;
      }

      try {
         if(null != file) {
            file.closeQuietly((byte)-88);
         }
      } catch (Exception e) {
         ;
      }

      return preferences;
   }

   // the chat rank types, whose icon prefixes chat names may carry
   static ChatSettings[] getTrackKinds(int guard) {
      // Passes the guard to ChatSettings.values and returns its result unchanged.
      return ChatSettings.values(guard);
   }
}
