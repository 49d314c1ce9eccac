// Stands in for the host API: per-slot colour and texture replacements.
package net.runelite.api;

public interface ColorTextureOverride {
}
