/*
 * Overrides Paper's chat rendering so each message reads as prefix, styled name in angle brackets,
 * colon, then styled text, all built by NickUtil; every viewer gets the same line because viewer
 * is unused.
 */
package wcc.main;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.Component;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncChatEvent e) {
        e.renderer((source, name, message, viewer) -> {

            Component nick = NickUtil.name(source);
            nick = Component.text("<").append(nick).append(Component.text(">"));

            return Component.empty()
                    .append(NickUtil.prefix(source))
                    .append(nick)
                    .append(Component.text(": "))
                    .append(NickUtil.text(source, message));
        });
    }
}
