// A stand-in of the Paper server, written for WCC: only the members the plug-in calls.
package org.bukkit.entity;

import net.kyori.adventure.audience.Audience;

import org.bukkit.command.CommandSender;
import org.bukkit.persistence.PersistentDataContainer;

public interface Player extends CommandSender, Audience {
    String getName();

    PersistentDataContainer getPersistentDataContainer();
}
