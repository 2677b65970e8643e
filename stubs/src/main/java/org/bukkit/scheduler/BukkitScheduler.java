// Stand-in for Bukkit's BukkitScheduler: repeating tasks, run on the ticks they are due
// (20 ticks a second); a task may cancel itself or another while it runs.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
    private long tick;
    private int lastId;

    /** Runs the task delay ticks from now (at the next tick for 0), then every period ticks; returns its id. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(task, tick + Math.max(delay, 1), period));
        return lastId;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    /** Cancels every task; the stand-in holds one plugin. */
    public void cancelTasks(JavaPlugin plugin) {
        tasks.clear();
    }

    /** One tick passes: each task that is due, and not cancelled meanwhile, runs. */
    public void tick() {
        tick++;
        for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
            Task task = tasks.get(id);
            if (task != null && task.next <= tick) {
                task.next = tick + task.period;
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    Bukkit.getServer().log("error in task " + id + ": " + e);
                }
            }
        }
    }

    private static class Task {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
