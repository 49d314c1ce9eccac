// Stands in for the host API: a projectile in flight.
package net.runelite.api;

public interface Projectile {
}
