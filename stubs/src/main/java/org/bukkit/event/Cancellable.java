// Stand-in for the Paper 1.19 API (stubs/): an event a listener can stop.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
