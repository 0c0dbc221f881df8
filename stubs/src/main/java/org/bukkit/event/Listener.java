// Stand-in for the Paper 1.19 API (stubs/): a class whose @EventHandler methods take events.
package org.bukkit.event;

public interface Listener {
}
