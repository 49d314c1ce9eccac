package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Every byte getter declares the checked UnsupportedEncodingException, so callers must catch or
 * declare it.
 */
public interface ContentSource {

	public ContentType getType();
	
	public byte[] getBytes() throws UnsupportedEncodingException;
	
	public ContentType getTypeAlt();
	
	public byte[] getBytesAlt() throws UnsupportedEncodingException;
	
	public ContentType getTypeAlt2();

	public byte[] getBytesAlt2() throws UnsupportedEncodingException;
	
	public ContentType getTypeAt(int index);
	
	public byte[] getBytesAt(int index) throws UnsupportedEncodingException;
	
}
