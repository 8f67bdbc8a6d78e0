/*
 * Bukkit plugin entry point that, on enable, publishes itself through a static field, binds each
 * chat command to its executor and registers the chat listener.
 */
package wcc.main;

import java.util.Objects;

import org.bukkit.plugin.java.JavaPlugin;

public final class WCCMain extends JavaPlugin {

    /**
     * Stays null until onEnable runs.
     */
    public static WCCMain instance;

    @Override
    public void onEnable() {
        instance = this;

        // getCommand returns null for a command this plugin does not declare, so enabling fails
        // fast with a NullPointerException.
        Objects.requireNonNull(getCommand("nick")).setExecutor(new NickCommand());
        Objects.requireNonNull(getCommand("resetnick")).setExecutor(new NickCommand());

        // One executor class serves all three colour commands; the ColorTarget argument selects
        // which colour each changes.
        Objects.requireNonNull(getCommand("namecolor")).setExecutor(new ColorCommand(ColorTarget.NAME));
        Objects.requireNonNull(getCommand("textcolor")).setExecutor(new ColorCommand(ColorTarget.TEXT));
        Objects.requireNonNull(getCommand("prefixcolor")).setExecutor(new ColorCommand(ColorTarget.PREFIX));

        Objects.requireNonNull(getCommand("prefix")).setExecutor(new PrefixCommand());
        Objects.requireNonNull(getCommand("wccinfo")).setExecutor(new WCCInfoCommand());

        getServer().getPluginManager().registerEvents(new ChatListener(), this);
    }
}
