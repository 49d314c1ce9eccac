// Stands in for the host API: a right-click menu.
package net.runelite.api;

public interface Menu {
}
