// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private long now;
    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(now + delay, tick -> new ArrayList<>()).add(task);
    }

    /** Moves the time on by that many ticks and runs the tasks that are due, earliest first. */
    public void advance(long ticks) {
        now += ticks;
        while (!tasks.isEmpty() && tasks.firstKey() <= now) {
            for (Runnable task : tasks.pollFirstEntry().getValue()) { task.run(); }
        }
    }
}
