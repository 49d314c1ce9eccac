/*
 * Orders ChatPlayerInfo entries by username when both are on the client's current world, in the
 * direction fixed at construction, and falls back to compareFallback otherwise. compare and
 * compareObjects route through compareWithDirection, and compareByIndex and compareStatic apply
 * the same rule without guards. The class also holds static helpers that read client preferences
 * from the settings file and send a clan member action packet.
 */
package unnamed;

import java.io.IOException;

public class OrderComparator extends ComparatorBase {
   // world list sort arrows
   static PaletteSprite[] arrows;
   static final int ORDER_PRIMARY = 2;
   static CacheEntry cacheStore;
   static Archive fileProvider;
   final boolean ascending;
   static final int ORDER_SECONDARY = 2;
   static final int ARCHIVE_COUNT = 19;
   static PaletteSprite[] cachedArchives;

   /**
    * Reads the whole settings file and parses ClientPreferences from it. Any failure while
    * opening, reading or parsing leaves a default instance. Closing happens in its own try, so
    * close errors are also ignored. A check at or below -1868652013 throws at the first guard, and
    * that throw is swallowed too.
    */
   static ClientPreferences loadBuffer(int check) {
      try {
         ByteStore byteStore = null;
         ClientPreferences defaultPrefs = new ClientPreferences();

         try {
            byteStore = ImageLoader.openFile("", LocalFile.SETTINGS_FILE.archive, false, (byte)-97);
            byte[] fileData = new byte[(int)ByteStore.lengthOf(byteStore, -765717049)];

            int bytesRead;
            // readChunk can return fewer bytes than asked, so the loop keeps reading until the
            // buffer is full. A -1 before that means the file ended early, and the resulting
            // exception is swallowed.
            for(int totalRead = 0; totalRead < fileData.length; totalRead += bytesRead) {
               if(check <= -1868652013) {
                  throw new IllegalStateException();
               }

               bytesRead = byteStore.readChunk(fileData, totalRead, fileData.length - totalRead, (byte)-71);
               if(bytesRead == -1) {
                  if(check > -1868652013) {
                     throw new IOException();
                  }

                  throw new IllegalStateException();
               }
            }

            defaultPrefs = new ClientPreferences(new Buffer(fileData));
         } catch (Exception ignored) {
            ;
         }

         try {
            if(null != byteStore) {
               if(check <= -1868652013) {
                  throw new IllegalStateException();
               }

               byteStore.closeQuietly((byte)-97);
            }
         } catch (Exception ignored) {
            ;
         }

         return defaultPrefs;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ev.ao(" + ')');
      }
   }

   int compareByIndex(ChatPlayerInfo firstPlayer, ChatPlayerInfo secondPlayer) {
      // Each player's world is compared to client.worldId, with each side scaled by its own
      // constant. Only when both match is the order decided by username compareWith.
      return firstPlayer.world * -1111657969 == client.worldId * 1673881465 && 1673881465 * client.worldId == secondPlayer.world * -1111657969?(this.ascending?firstPlayer.getUsername((byte)-77).compareWith(secondPlayer.getUsername((byte)-31), (byte)4):secondPlayer.getUsername((byte)-27).compareWith(firstPlayer.getUsername((byte)-82), (byte)4)):this.compareFallback(firstPlayer, secondPlayer, (byte)-1);
   }

   @Override
   public int compare(Object firstPlayer, Object secondPlayer) {
      try {
         return this.compareWithDirection((ChatPlayerInfo)firstPlayer, (ChatPlayerInfo)secondPlayer, -670141518);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ev.compare(" + ')');
      }
   }

   public int compareObjects(Object firstPlayer, Object secondPlayer) {
      return this.compareWithDirection((ChatPlayerInfo)firstPlayer, (ChatPlayerInfo)secondPlayer, -705466020);
   }

   public OrderComparator(boolean ascending) {
      this.ascending = ascending;
   }

   public static int compareStatic(OrderComparator comparator, ChatPlayerInfo firstPlayer, ChatPlayerInfo secondPlayer) {
      if(comparator == null) {
         comparator.compareByIndex(firstPlayer, firstPlayer);
      }

      return firstPlayer.world * -1111657969 == client.worldId * 1673881465 && 1673881465 * client.worldId == secondPlayer.world * -1111657969?(comparator.ascending?firstPlayer.getUsername((byte)-35).compareWith(secondPlayer.getUsername((byte)-85), (byte)4):secondPlayer.getUsername((byte)-94).compareWith(firstPlayer.getUsername((byte)-34), (byte)4)):comparator.compareFallback(firstPlayer, secondPlayer, (byte)-1);
   }

   static final void sendWidgetAction(int clanChatIndex, int memberIndex, byte check) {
      try {
         // A negative clanChatIndex selects PageType.activeChannel instead of an entry of
         // client.clanChannels.
         ClanChannelImpl clanChannel = clanChatIndex >= 0?client.clanChannels[clanChatIndex]:PageType.activeChannel;
         if(clanChannel != null) {
            if(check != 6) {
               throw new IllegalStateException();
            }

            if(memberIndex >= 0) {
               if(check != 6) {
                  throw new IllegalStateException();
               }

               if(memberIndex < clanChannel.getMemberCount(-1481562757)) {
                  ClanChannelMemberImpl clanMember = (ClanChannelMemberImpl)clanChannel.members.get(memberIndex);
                  // The packet is sent only for an existing channel, an in-range member index and
                  // a member whose rankId is -1. A check other than 6 throws first.
                  if(-1 != clanMember.rankId) {
                     return;
                  }

                  String memberDisplayName = clanMember.info.getDisplayName(-2110137637);
                  OutgoingPacket packet = GroundObjectImpl.acquireRequest(PacketType.clanMemberAction, client.connection.cipher, (byte)103);
                  // The leading byte is the payload size: 3 covers the channel byte and the
                  // two-byte member index, plus the encoded name. For a name whose encoded length
                  // is 5, the byte is 8.
                  Buffer.writeByte(packet.buffer, 3 + StringUtil.encodedLength(memberDisplayName, -1860819385), 893772307);
                  Buffer.writeByte(packet.buffer, clanChatIndex, -1966962513);
                  packet.buffer.writeShort(memberIndex, -756823701);
                  Buffer.writeString(packet.buffer, memberDisplayName, (byte)94);
                  PacketSender.send(client.connection, packet, 341092526);
                  return;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ev.nk(" + ')');
      }
   }

   /**
    * On the same-world path the check must be below 1148190249. Descending order swaps the
    * arguments to compareWith rather than negating its result, so a result of Integer.MIN_VALUE
    * never needs negating.
    */
   int compareWithDirection(ChatPlayerInfo firstPlayer, ChatPlayerInfo secondPlayer, int check) {
      try {
         if(firstPlayer.world * -1111657969 == client.worldId * 1673881465) {
            if(check >= 1148190249) {
               throw new IllegalStateException();
            }

            if(1673881465 * client.worldId == secondPlayer.world * -1111657969) {
               if(check >= 1148190249) {
                  throw new IllegalStateException();
               }

               int result;
               if(this.ascending) {
                  if(check >= 1148190249) {
                     throw new IllegalStateException();
                  }

                  result = firstPlayer.getUsername((byte)-26).compareWith(secondPlayer.getUsername((byte)-78), (byte)4);
               } else {
                  result = secondPlayer.getUsername((byte)-64).compareWith(firstPlayer.getUsername((byte)-90), (byte)4);
               }

               return result;
            }
         }

         // Reached when either player is on another world.
         return this.compareFallback(firstPlayer, secondPlayer, (byte)-1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ev.ao(" + ')');
      }
   }
}
