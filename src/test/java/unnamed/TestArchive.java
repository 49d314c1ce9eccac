/*
 * Builds in-memory ChunkedFile archives from maps of group id to file contents, for tests that
 * need cache data without a download. It also encodes compiled scripts, interface components and
 * fonts in the layouts their decoders read. of writes the index and then delivers it, followed by
 * each group, through receiveData, in the same order archiveWith in SpriteTest uses. script,
 * widget and font are independent of of and of each other.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

// An archive held in memory: groups by id (named by their decimal id), each a list of files 0..n-1; and
// compiled scripts in the decoder's layout.
final class TestArchive {
	static ChunkedFile of(Map<Integer, byte[][]> groups) {
		// Ids are sorted so they can be written as deltas from the previous id; for example, ids 3
		// and 9 are written as 3 and 6.
		Integer[] ids = groups.keySet().stream().sorted().toArray(Integer[]::new);
		Buffer index = new Buffer(64 + ids.length * 32);
		index.writeByte(5);
		index.writeByte(1);
		index.writeShort(ids.length, 0);
		for (int i = 0; i < ids.length; i++) {
			index.writeShort(ids[i] - (i == 0 ? 0 : ids[i - 1]), 0);
		}
		for (int id : ids) {
			index.writeInt(Archive.hashName(String.valueOf(id)), 0);
		}
		// Two zero ints per group follow the name hashes and come before the file counts.
		zeros(index, ids.length * 2);
		for (int id : ids) {
			index.writeShort(groups.get(id).length, 0);
		}
		for (int id : ids) {
			for (int f = 0; f < groups.get(id).length; f++) {
				// File ids are deltas as well: 0 for the first file and 1 after it, so files are
				// numbered 0 to n-1.
				index.writeShort(f == 0 ? 0 : 1, 0);
			}
		}
		for (int id : ids) {
			// The last table holds one zero int per file.
			zeros(index, groups.get(id).length);
		}
		ChunkedFile archive = new ChunkedFile(null, null, new ResourceLoader(), 7, false, false, false, false, false);
		archive.receiveData(255, ContainerTest.container(0, Arrays.copyOf(index.data, index.position()), 0), true, false, (byte) 0);
		for (int id : ids) {
			byte[][] files = groups.get(id);
			// The capacity covers the file bytes plus a four-byte size per file and the trailing
			// count byte.
			Buffer group = new Buffer(64 + Arrays.stream(files).mapToInt(f -> f.length + 4).sum());
			for (byte[] file : files) {
				for (byte b : file) {
					group.writeByte(b);
				}
			}
			// A single-file group is just the file bytes. With several files, a trailer lists each
			// file's size as a delta from the previous file's size, then a chunk count of 1. For
			// example, files of 3 and 5 bytes give 3 then 2.
			if (files.length > 1) {
				for (int f = 0; f < files.length; f++) {
					group.writeInt(files[f].length - (f == 0 ? 0 : files[f - 1].length), 0);
				}
				group.writeByte(1);
			}
			byte[] packed = ContainerTest.container(0, Arrays.copyOf(group.data, group.position()), 0);
			archive.receiveData(id, Arrays.copyOf(packed, packed.length + 2), false, true, (byte) 0);
		}
		return archive;
	}

	static void zeros(Buffer out, int ints) {
		for (int i = 0; i < ints; i++) {
			out.writeInt(0, 0);
		}
	}

	// A script: code as op, operand pairs (Integer or String operands), the four local and argument counts,
	// and switch tables as {key, offset, key, offset...}.
	static byte[] script(int[] counts, int[][] switches, Object... code) {
		Buffer out = new Buffer(1000);
		Buffer.writeStringStatic3(out, "s", (byte) 2);
		for (int i = 0; i < code.length; i += 2) {
			int op = (Integer) code[i];
			out.writeShort(op, 0);
			// Op 3 takes a string operand; ops below 100 other than 21, 38 and 39 take an int; all
			// others take a single byte.
			if (op == 3) {
				Buffer.writeStringStatic3(out, (String) code[i + 1], (byte) 2);
			} else if (op < 100 && op != 21 && op != 38 && op != 39) {
				out.writeInt((Integer) code[i + 1], 0);
			} else {
				out.writeByte((Integer) code[i + 1]);
			}
		}
		// trailer marks where the footer starts, because the footer's length is written last.
		int trailer = out.position();
		out.writeInt(code.length / 2, 0);
		for (int count : counts) {
			out.writeShort(count, 0);
		}
		out.writeByte(switches.length);
		for (int[] table : switches) {
			out.writeShort(table.length / 2, 0);
			for (int value : table) {
				out.writeInt(value, 0);
			}
		}
		// The footer length excludes the 12 bytes of the instruction-count int and the four count
		// shorts, leaving the switch block. With no switch tables, the value is 1, the count byte
		// alone.
		out.writeShort(out.position() - trailer - 12, 0);
		return Arrays.copyOf(out.data, out.position());
	}

	// A component in the interfaces archive's layout: type, parent, box {x, y, width, height} (modes 0), colour,
	// font 0, text, and its listeners (load, action, target, selection, focus, blur, change, use).
	static byte[] widget(int type, int parent, int[] box, int colour, String text, Object[]... handlers) {
		Buffer out = new Buffer(200);
		out.writeByte(type);
		out.writeShort(0, 0);
		out.writeInt(parent, 0);
		out.writeInt(0, 0);
		for (int value : box) {
			out.writeShort(value, 0);
		}
		out.writeByte(0);
		out.writeInt(colour, 0);
		out.writeByte(0);
		out.writeCString(text);
		out.writeInt(0, 0);
		out.writeShort(-1, 0);
		for (int i = 0; i < 8; i++) {
			Object[] handler = i < handlers.length ? handlers[i] : new Object[0];
			// Each listener is an argument count followed, per argument, by a tag (1 for a string,
			// 0 for an int) and its value.
			out.writeByte(handler.length);
			for (Object value : handler) {
				out.writeByte(value instanceof String ? 1 : 0);
				if (value instanceof String) {
					out.writeCString((String) value);
				} else {
					out.writeInt((Integer) value, 0);
				}
			}
		}
		out.writeByte(0);
		out.writeCString("");
		out.writeCString("");
		out.writeByte(0);
		return Arrays.copyOf(out.data, out.position());
	}

	// A font of solid 4 x 6 glyphs, 5 apart.
	static ClippedRaster font() {
		byte[] metrics = new byte[257];
		// All 256 advances are 5, and the entry at index 256 is the ascent of 6.
		Arrays.fill(metrics, (byte) 5);
		metrics[256] = 6;
		int[] zeros = new int[256];
		int[] widths = new int[256];
		int[] heights = new int[256];
		byte[][] pixels = new byte[256][];
		for (int i = 0; i < 256; i++) {
			widths[i] = 4;
			heights[i] = 6;
			pixels[i] = new byte[24];
			Arrays.fill(pixels[i], (byte) 1);
		}
		// Every glyph has zero offsets, so one zeros array serves both offset tables.
		return new ClippedRaster(metrics, zeros, zeros, widths, heights, null, pixels);
	}
}
