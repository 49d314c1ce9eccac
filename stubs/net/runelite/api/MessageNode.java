// Stands in for the host API: a chat line.
package net.runelite.api;

public interface MessageNode {
	int getId();

	ChatMessageType getType();

	String getName();

	void setName(String name);

	String getSender();

	void setSender(String sender);

	String getValue();

	void setValue(String value);

	String getRuneLiteFormatMessage();

	void setRuneLiteFormatMessage(String ms);

	int getTimestamp();

	void setTimestamp(int timestamp);
}
