// Stand-in for the Spigot 1.8.8 server (stubs/): the scheduler, run by the server's ticks.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {
    private final List<CraftTask> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * Runs on the next tick.
     */
    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(task, 0, -1);
    }

    /**
     * First run after delay ticks (at least one), then every period ticks; once if period is
     * negative.
     */
    public CraftTask schedule(Runnable task, long delay, long period) {
        CraftTask scheduled = new CraftTask(task, currentTick + Math.max(1, delay), period < 0 ? -1 : Math.max(1, period));
        tasks.add(scheduled);
        return scheduled;
    }

    /**
     * One server tick: runs every task that is due. A task that throws is reported and stays
     * scheduled, as in Bukkit.
     */
    public void tick() {
        currentTick++;
        for (CraftTask task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.nextRun > currentTick) continue;
            try {
                task.task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (task.period < 0) task.cancel();
            else task.nextRun += task.period;
        }
        tasks.removeIf(task -> task.cancelled);
    }

    public static final class CraftTask implements BukkitTask {
        private final Runnable task;
        private final long period;
        private long nextRun;
        private boolean cancelled;

        private CraftTask(Runnable task, long nextRun, long period) {
            this.task = task;
            this.nextRun = nextRun;
            this.period = period;
        }

        public void cancel() {
            cancelled = true;
        }
    }
}
