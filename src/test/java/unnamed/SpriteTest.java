/*
 * Builds a one-group archive holding a sprite file and decodes it in two ways. loadSprites yields
 * a frame per image, with canvas size, offsets and pixels resolved through the palette;
 * loadFileStore yields a PaletteSprite that keeps the palette indices. archiveWith writes a
 * minimal index and passes it, then the group, through ChunkedFile.receiveData as downloaded data.
 * TitleScreenTest reuses archiveWith and sprites.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SpriteTest {

	// An archive whose only group, named group, holds one unnamed file.
	static ChunkedFile archiveWith(String group, byte[] file) {
		Buffer index = new Buffer(40);
		// Index layout: a protocol byte 5 and a flags byte, then the group count 1 and the id
		// delta 0. After that come the group's name hash, two zero ints, and the file count 1 with
		// delta 0. The file's name hash is that of the empty string.
		index.writeByte(5);
		index.writeByte(1);
		for (int value : new int[] {1, 0}) {
			index.writeShort(value, 0);
		}
		for (int value : new int[] {group.hashCode(), 0, 0}) {
			index.writeInt(value, 0);
		}
		for (int value : new int[] {1, 0}) {
			index.writeShort(value, 0);
		}
		index.writeInt("".hashCode(), 0);
		ChunkedFile archive = new ChunkedFile(null, null, new ResourceLoader(), 8, false, false, false, false, false);
		// Archive 255 carries the index; the group itself is then delivered as id 0.
		archive.receiveData(255, ContainerTest.container(0, java.util.Arrays.copyOf(index.data, index.position()), 0), true, false, (byte) 0);
		byte[] packed = ContainerTest.container(0, file, 0);
		archive.receiveData(0, java.util.Arrays.copyOf(packed, packed.length + 2), false, true, (byte) 0);
		return archive;
	}

	// Two 2 x 2 frames on a 10 x 12 canvas, the first stored by rows and the second by columns, then a
	// palette of two colours (index 0 is transparent), the frame tables and the frame count.
	static byte[] sprites() {
		Buffer out = new Buffer(40);
		// Each frame is a layout byte (0 for rows, 1 for columns) followed by four palette
		// indices. Both frames store 1, 2, 0, 1, which in column order become the rows 1, 0 and 2,
		// 1.
		for (int value : new int[] {0, 1, 2, 0, 1, 1, 1, 2, 0, 1}) {
			out.writeByte(value);
		}
		// These are the stored colours for palette indices 1 and 2; index 0 has no stored colour.
		out.writeMedium(0xff0000, (byte) 0);
		out.writeMedium(0, (byte) 0);
		for (int value : new int[] {10, 12}) {
			out.writeShort(value, 0);
		}
		out.writeByte(2);
		// The frame tables hold the x offsets (1, 3), y offsets (2, 4), widths (2, 2) and heights
		// (2, 2), followed by the frame count 2.
		for (int value : new int[] {1, 3, 2, 4, 2, 2, 2, 2, 2}) {
			out.writeShort(value, 0);
		}
		return java.util.Arrays.copyOf(out.data, out.position());
	}

	@Test
	void spriteGroupDecodesIntoFramesOfPaletteColours() {
		ChunkedFile archive = archiveWith("logo", sprites());
		int group = Archive.groupId(archive, "logo", (short) 0);
		PixelFrame[] frames = CharNormalizer.loadSprites(archive, group, Archive.fileId(archive, group, "", (byte) 0), 0);
		assertEquals(2, frames.length);
		assertEquals(10, frames[0].canvasWidth);
		assertEquals(12, frames[0].canvasHeight);
		assertEquals(3, frames[1].lookupIndex);
		assertEquals(4, frames[1].layoutIndex);
		// A stored colour of 0 becomes 1 so that only index 0 is transparent.
		assertArrayEquals(new int[] {0xff0000, 1, 0, 0xff0000}, frames[0].pixels);
		assertArrayEquals(new int[] {0xff0000, 0, 1, 0xff0000}, frames[1].pixels);

		PaletteSprite sprite = CacheConfig.loadFileStore(archive, "logo", "", (byte) 1);
		assertEquals(2, sprite.width);
		// The PaletteSprite keeps the first frame's raw indices, without the colour lookup or the
		// 0-to-1 adjustment.
		assertArrayEquals(new byte[] {1, 2, 0, 1}, sprite.pixels);
	}
}
