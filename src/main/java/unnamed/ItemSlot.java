/*
 * Reads a slot index, a signed byte flag, a count and a label from a Buffer, then writes them into
 * the member at that slot. Both readers skip a leading unsigned byte, a long between count and
 * label, and a trailing unsigned byte, so the two layouts match. The five apply methods share one
 * body. clearNpcSpawns is a static helper that queues widget load handlers for a group before
 * releasing it.
 */
package unnamed;

/**
 * Updates an existing member at slot, setting rank, world and a new NameKey built from label. It
 * never adds or removes members.
 */
public class ItemSlot extends FrameOperation {
   String label;
   int slot = -399043457;
   int count;
   final ClanChannelUpdate outer;
   static final int MAX_LEVEL = 3;
   static ChunkedFile archive;
   byte flag;
   public static final int DEFAULT_LEVEL = 27;
   static final int LIMIT = 51;
   public static final int MIN_LEVEL = 9;

   @Override
   void readFrom(Buffer buffer) {
      buffer.readUnsignedByte(-176949827);
      this.slot = Buffer.readShortRaw(buffer, 675411922) * 399043457;
      this.flag = buffer.readByte(-2036503346);
      this.count = Buffer.readShortRaw(buffer, 120353950) * -613669597;
      buffer.readLong(2013232385);
      this.label = buffer.readString(-1644305459);
      buffer.readUnsignedByte(1169806584);
   }

   @Override
   void decodeInto(Buffer buffer, int variant) {
      try {
         buffer.readUnsignedByte(390428097);
         this.slot = Buffer.readShortRaw(buffer, -1377105306) * 399043457;
         this.flag = buffer.readByte(-1996208489);
         this.count = Buffer.readShortRaw(buffer, 1471954781) * -613669597;
         buffer.readLong(979924287);
         this.label = buffer.readString(-917212237);
         buffer.readUnsignedByte(1459409375);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("gi.ao(").append(')').toString());
      }
   }

   @Override
   void writeToFlagged(ClanChannelImpl channel, int variant) {
      try {
         // Requires slot to name a member already present in channel.members. Each apply replaces
         // info with a fresh NameKey.
         ClanChannelMemberImpl member = (ClanChannelMemberImpl)channel.members.get(this.slot * -1342483327);
         member.rankId = this.flag;
         member.worldId = this.count * -409561127;
         member.info = new NameKey(this.label);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("gi.an(").append(')').toString());
      }
   }

   ItemSlot(ClanChannelUpdate outer) {
      this.outer = outer;
   }

   @Override
   void writeAlt(ClanChannelImpl channel) {
      // Same body as writeToFlagged without the error wrapping; if get returns null, the first
      // field write throws NullPointerException.
      ClanChannelMemberImpl member = (ClanChannelMemberImpl)channel.members.get(this.slot * -1342483327);
      member.rankId = this.flag;
      member.worldId = this.count * -409561127;
      member.info = new NameKey(this.label);
   }

   /**
    * groupId is released on every path. For -1, or when loadGroupStatic returns false, it is
    * released at once; otherwise each widget in the group with a loadHandler gets a ScriptEvent
    * enqueued, in array order, before the release. A guard of 233274695 or less throws on the -1
    * path and on the first widget of a loaded group.
    */
   static void clearNpcSpawns(int groupId, int guard) {
      try {
         if (-1 == groupId) {
            if (guard <= 233274695) {
               throw new IllegalStateException();
            }

            client.releaseGroup(groupId);
         } else if (!DefinitionCache.loadGroupStatic(NpcDefinitionLoader.widgets, groupId, (byte)-15)) {
            client.releaseGroup(groupId);
         } else {
            Widget2[] widgets = NpcDefinitionLoader.widgets.groups[groupId];

            for (int w = 0; w < widgets.length; w++) {
               if (guard <= 233274695) {
                  throw new IllegalStateException();
               }

               Widget2 widget = widgets[w];
               if (null != widget.loadHandler) {
                  if (guard <= 233274695) {
                     throw new IllegalStateException();
                  }

                  // Queue the widget's load handler before the group is released.
                  ScriptEvent request = new ScriptEvent();
                  request.widget = widget;
                  request.handler = widget.loadHandler;
                  CacheIndex.enqueue(request, UiUtil.LARGE_LIMIT, 0, (byte)-15);
               }
            }

            client.releaseGroup(groupId);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("gi.cc(").append(')').toString());
      }
   }

   @Override
   void writeTo(ClanChannelImpl channel) {
      ClanChannelMemberImpl member = (ClanChannelMemberImpl)channel.members.get(this.slot * -1342483327);
      member.rankId = this.flag;
      member.worldId = this.count * -409561127;
      member.info = new NameKey(this.label);
   }

   @Override
   void writeCompact(ClanChannelImpl channel) {
      ClanChannelMemberImpl member = (ClanChannelMemberImpl)channel.members.get(this.slot * -1342483327);
      member.rankId = this.flag;
      member.worldId = this.count * -409561127;
      member.info = new NameKey(this.label);
   }

   @Override
   void writeDefault(ClanChannelImpl channel) {
      ClanChannelMemberImpl member = (ClanChannelMemberImpl)channel.members.get(this.slot * -1342483327);
      member.rankId = this.flag;
      member.worldId = this.count * -409561127;
      member.info = new NameKey(this.label);
   }
}
