// A stand-in of the Paper server, written for WCC: only the members the plug-in calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
