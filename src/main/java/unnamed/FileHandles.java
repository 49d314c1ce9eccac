/*
 * A single static slot for the header file stream; it is null until assigned.
 */
package unnamed;

public class FileHandles {
	static ByteBufferStream headerFile;
}
