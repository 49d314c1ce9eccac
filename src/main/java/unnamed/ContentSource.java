/*
 * Declares a source that reports ContentType values and produces matching byte arrays, either by
 * fixed role or by index; byte producers may throw UnsupportedEncodingException.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public interface ContentSource {

	public ContentType compression();
	
	public byte[] serialize() throws UnsupportedEncodingException;
	
	public ContentType checksumType();
	
	public byte[] toJsonBytes() throws UnsupportedEncodingException;
	
	public ContentType encodingType();

	public byte[] toUtf8Bytes() throws UnsupportedEncodingException;
	
	public ContentType contentType(int index);
	
	public byte[] toBytes(int index) throws UnsupportedEncodingException;
	
}
