// A stand-in of the Paper server, written for WCC: only the members the plug-in calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * The plug-in's plugin.yml: its name, version, main class and the names of its commands.
 */
public final class PluginDescriptionFile {
    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream stream) {
        this.yaml = new Yaml().load(stream);
    }

    public String getName() {
        return String.valueOf(yaml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    public String getMain() {
        return String.valueOf(yaml.get("main"));
    }

    @SuppressWarnings("unchecked")
    public List<String> getCommandNames() {
        Map<String, Object> commands = (Map<String, Object>) yaml.get("commands");
        return commands == null ? List.of() : List.copyOf(commands.keySet());
    }
}
