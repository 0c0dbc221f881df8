// Stand-in for the Paper 1.19 API (stubs/): a task the scheduler runs.
package org.bukkit.scheduler;

public interface BukkitTask {
}
