// A stand-in of the Paper server, written for WCC: only the members the plug-in calls.
package org.bukkit.event;

public interface Listener {
}
