// A stand-in of the Paper server, written for WCC: a console server that loads one plug-in and
// lets a person run its commands and chat as named players.
package stub.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.papermc.paper.chat.ChatRenderer;
import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads lines such as "Steve: /nick Captain", "Steve: hello", "Steve? /namecolor color " and
 * "console: /wccinfo", and prints every message that is sent as "[NAME] text".
 */
public final class ConsoleServer implements Server, PluginManager {
    private static final Pattern LINE = Pattern.compile("(\\S+?)([:?]) (.*)");

    private final PrintStream out;
    private final CommandSender console;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Consumer<Object>> handlers = new ArrayList<>();
    private JavaPlugin plugin;

    public ConsoleServer(PrintStream out) {
        this.out = out;
        this.console = message -> out.println("[console] " + message);
    }

    /** Usage: ConsoleServer PLUGIN.jar, then one line per action on standard input. */
    public static void main(String[] args) throws Exception {
        URL jar = new File(args[0]).toURI().toURL();
        ConsoleServer server = new ConsoleServer(System.out);
        server.enable(new URLClassLoader(new URL[] {jar}, ConsoleServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.handle(line);
        }
    }

    /** Creates the main class that the loader's plugin.yml names, with its commands, and enables it. */
    public void enable(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
            if (yml == null) throw new IllegalArgumentException("No plugin.yml found");
            description = new PluginDescriptionFile(yml);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        plugin.onEnable();
        out.println("Enabled " + description.getName() + " " + description.getVersion());
    }

    /** One input line: a command, a chat message or a request for tab completions. */
    public void handle(String line) {
        Matcher m = LINE.matcher(line);
        if (!m.matches()) {
            out.println("Expected NAME: /command, NAME: text or NAME? /command");
            return;
        }
        String name = m.group(1);
        String text = m.group(3);
        boolean isConsole = name.equalsIgnoreCase("console");
        CommandSender sender = isConsole ? console : players.computeIfAbsent(name, OnlinePlayer::new);
        if (m.group(2).equals("?")) {
            complete(sender, text);
        } else if (text.startsWith("/")) {
            command(sender, text);
        } else if (isConsole) {
            out.println("The console can only run commands");
        } else {
            chat((Player) sender, text);
        }
    }

    private PluginCommand find(String label) {
        PluginCommand command = plugin.getCommand(label.substring(1));
        if (command == null) out.println("Unknown command: " + label);
        return command;
    }

    private void command(CommandSender sender, String text) {
        String[] parts = text.split(" ");
        PluginCommand command = find(parts[0]);
        if (command != null) {
            // The result of execute is ignored, so a false return prints nothing here; Bukkit's
            // PluginCommand sends the command's usage message in that case.
            command.execute(sender, parts[0].substring(1), Arrays.copyOfRange(parts, 1, parts.length));
        }
    }

    private void complete(CommandSender sender, String text) {
        // A trailing space leaves an empty last argument.
        String[] parts = text.split(" ", -1);
        PluginCommand command = find(parts[0]);
        if (command != null) {
            String[] args = Arrays.copyOfRange(parts, 1, parts.length);
            out.println("[tab] " + String.join(", ", command.tabComplete(sender, parts[0].substring(1), args)));
        }
    }

    private void chat(Player source, String text) {
        AsyncChatEvent event = new AsyncChatEvent(Component.text(text));
        // Handlers run on the calling thread before rendering; Paper fires AsyncChatEvent for
        // player chat off the main thread.
        handlers.forEach(handler -> handler.accept(event));
        ChatRenderer renderer = event.renderer();
        // Only players who have sent a line are viewers here; in Paper the console is also a
        // viewer of each chat message.
        for (Player viewer : players.values()) {
            Component line = renderer.render(source, Component.text(source.getName()), event.message(), viewer);
            out.println("[to " + viewer.getName() + "] " + MiniMessage.miniMessage().serialize(line));
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    /** Each @EventHandler method is called with every event that its one parameter takes. */
    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        for (Method method : listener.getClass().getMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1) continue;
            Class<?> type = method.getParameterTypes()[0];
            handlers.add(event -> {
                if (!type.isInstance(event)) return;
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    private final class OnlinePlayer implements Player {
        private final String name;
        private final PersistentDataContainer data = new PersistentDataContainer();

        OnlinePlayer(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public PersistentDataContainer getPersistentDataContainer() {
            return data;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }
    }
}
