// A stand-in of the Paper server, written for WCC: only the members the plug-in calls.
package org.bukkit.plugin;

public interface Plugin {
    PluginDescriptionFile getDescription();
}
