// Stand-in for the Spigot 1.8.8 server (stubs/): only the members that RoueDuDestin uses.
package org.bukkit.command;

/**
 * A command that plugin.yml declares; the server hands it to its executor.
 */
public final class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    /**
     * As Bukkit does: when the executor returns false, the sender gets the usage, one message a
     * line, with <command> replaced by the label typed.
     */
    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (executor != null && executor.onCommand(sender, this, commandLabel, args)) return true;
        if (!usage.isEmpty()) {
            for (String line : usage.replace("<command>", commandLabel).split("\n")) sender.sendMessage(line);
        }
        return false;
    }
}
