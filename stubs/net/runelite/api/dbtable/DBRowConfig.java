// Stands in for the host API: a database table row.
package net.runelite.api.dbtable;

public interface DBRowConfig {
	int getTableID();
}
