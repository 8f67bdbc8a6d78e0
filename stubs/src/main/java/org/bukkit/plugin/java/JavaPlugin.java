// A stand-in of the Paper server, written for WCC: only the members the plug-in calls.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Called by the server before onEnable: hands over the server, the description and one
     * PluginCommand for each command that plugin.yml lists.
     */
    public final void init(Server server, PluginDescriptionFile description) {
        this.server = server;
        this.description = description;
        for (String name : description.getCommandNames()) {
            commands.put(name, new PluginCommand(name));
        }
    }

    public void onEnable() {
    }

    /** Null for a command that plugin.yml does not list. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Server getServer() {
        return server;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }
}
