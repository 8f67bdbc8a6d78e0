// A stand-in of the Paper server, written for WCC: only the members the plug-in calls.
package org.bukkit;

import java.util.Objects;

import org.bukkit.plugin.Plugin;

/** A key in the plug-in's lower-cased namespace; equal keys find the same stored value. */
public final class NamespacedKey {
    private final String namespace;
    private final String key;

    public NamespacedKey(Plugin plugin, String key) {
        this.namespace = plugin.getDescription().getName().toLowerCase();
        this.key = key.toLowerCase();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NamespacedKey other && namespace.equals(other.namespace) && key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, key);
    }
}
