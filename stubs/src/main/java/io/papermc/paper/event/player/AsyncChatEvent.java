// A stand-in of the Paper server, written for WCC: only the members the plug-in calls.
package io.papermc.paper.event.player;

import io.papermc.paper.chat.ChatRenderer;

import net.kyori.adventure.text.Component;

public final class AsyncChatEvent {
    private final Component message;
    // Until a listener sets its own, a viewer sees "<name> message".
    private ChatRenderer renderer = (source, name, message, viewer) ->
            Component.text("<").append(name).append(Component.text("> ")).append(message);

    public AsyncChatEvent(Component message) {
        this.message = message;
    }

    public Component message() {
        return message;
    }

    public ChatRenderer renderer() {
        return renderer;
    }

    public void renderer(ChatRenderer renderer) {
        this.renderer = renderer;
    }
}
