// Stands in for the host API: the pixel buffer the client draws into.
package net.runelite.api;

public interface BufferProvider {
	int getWidth();

	int getHeight();

	int[] getPixels();
}
