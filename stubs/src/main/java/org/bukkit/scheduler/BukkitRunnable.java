// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private CraftScheduler.CraftTask task;

    public synchronized void cancel() throws IllegalStateException {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        task.cancel();
    }

    /**
     * The plugin argument is unused in this stub, whereas Bukkit rejects a null or disabled
     * plugin.
     */
    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        if (task != null) throw new IllegalStateException("Already scheduled");
        task = ((CraftScheduler) Bukkit.getScheduler()).schedule(this, delay, period);
        return task;
    }
}
