// Stand-in for the Paper 1.19 API (stubs/): runs a plug-in's tasks.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Runs the task in the background, off the server's main thread. */
    BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);
}
