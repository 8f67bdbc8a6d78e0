/*
 * Handles a player command that stores a style string under one of three persistent keys, chosen
 * by the ColorTarget given at construction, so the same class handles name, chat-text and prefix
 * styles. Arguments are checked here and written through NickUtil as text such as "color X",
 * "gradient A B" or "... special bold"; NickUtil parses that text when chat is rendered. Tab
 * completion offers the subcommands, then decorations, preset names or color names for the second
 * argument.
 */
package wcc.main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class ColorCommand implements CommandExecutor, TabCompleter {

    private final ColorTarget target;


    private final List<String> mainOptions =
            Arrays.asList("color", "gradient", "special", "reset");

    private final List<String> specialOptions =
            Arrays.asList("bold", "italic", "underline", "strike", "obfuscated");

    public ColorCommand(ColorTarget target) {
        this.target = target;
    }

    /**
     * Accepts six hex digits with or without '#', a ColorNames entry in any case, or the
     * upper-cased name of a public NamedTextColor constant; a missing field throws and falls
     * through to false, and a field that is not a color is refused.
     */
    private boolean isValidColor(String color) {
        String c = color.trim();
        // matches needs the whole string to fit, so "#FFF" or "FF00001" fall through to the name
        // checks and are then refused.
        if (c.matches("#?[0-9a-fA-F]{6}")) {
            try {
                String hex = c.startsWith("#") ? c : "#" + c;
                TextColor.fromHexString(hex);
                return true;
            } catch (Exception ignored) {
                return false;
            }
        }
        if (ColorNames.contains(c)) return true;
        try {
            java.lang.reflect.Field f = NamedTextColor.class.getField(c.toUpperCase());
            return f.getType() == NamedTextColor.class;
        } catch (Exception ignored) {}
        return false;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Non-players get no reply; returning true keeps Bukkit from printing the command's usage
        // text.
        if (!(sender instanceof Player p)) return true;

        if (args.length == 0) {
            p.sendMessage("§cInvalid arguments.");
            return true;
        }

        // These are the same keys NickUtil reads for name, text and prefix styling.
        final String key = switch (target) {
            case NAME -> "name_color";
            case TEXT -> "text_color";
            case PREFIX -> "prefix_color";
        };

        /* RESET */
        if (args[0].equalsIgnoreCase("reset")) {
            // Deletes the whole style, including any gradient and specials.
            NickUtil.remove(p, key);
            p.sendMessage("§eColor reset.");
            return true;
        }

        /* COLOR */
        if (args[0].equalsIgnoreCase("color") && args.length == 2) {
            if (!isValidColor(args[1])) {
                p.sendMessage("§cInvalid color: " + args[1] + ". Please use a hex code.");
                return true;
            }


            // The value is stored as typed, for example "color ff8800"; NickUtil adds the missing
            // '#' and resolves names when rendering.
            NickUtil.set(p, key, "color " + args[1]);
            p.sendMessage("§aColor set.");
            return true;

        }

        /* GRADIENT */
        if (args[0].equalsIgnoreCase("gradient")) {

            if (args.length == 3) {
                if (!isValidColor(args[1])) {
                    p.sendMessage("§cGradient color not found: " + args[1] + ". Please use hex codes instead, e.g. §f#FF0000 #0000FF");
                    return true;
                }
                if (!isValidColor(args[2])) {
                    p.sendMessage("§cGradient color not found: " + args[2] + ". Please use hex codes instead, e.g. §f#FF0000 #0000FF");
                    return true;
                }


                NickUtil.set(p, key, "gradient " + args[1] + " " + args[2]);
                p.sendMessage("§aGradient set.");
                return true;

            }

            // One argument is read as a preset name, looked up without regard to case.
            if (args.length == 2) {
                String preset = args[1];
                if (!GradientPresets.contains(preset)) {
                    p.sendMessage("§cGradient preset not found: " + preset + ". Use a valid preset name.");
                    return true;
                }


                String[] colors = GradientPresets.get(preset);
                if (colors == null || colors.length < 2) {
                    p.sendMessage("§cPreset is invalid.");
                    return true;
                }


                // The preset's two hex values are stored, not its name, so the saved style no
                // longer depends on the preset table.
                NickUtil.set(p, key, "gradient " + colors[0] + " " + colors[1]);
                p.sendMessage("§aGradient preset applied: " + preset);
                return true;

            }
        }




        /* SPECIAL */

        if (args[0].equalsIgnoreCase("special") && args.length == 2) {
            String sub = args[1];
            String prev = NickUtil.get(p, key);

            if (sub.equalsIgnoreCase("reset")) {
                if (prev == null) {
                    p.sendMessage("§eNo special formatting to reset.");
                    return true;
                }
                // Strips every "special X" pair, in any case, with its leading whitespace: "color
                // red special bold special italic" becomes "color red", and a style that held only
                // specials becomes empty and is removed.
                String updated = prev.replaceAll("(?i)\\s*special\\s+\\S+", "").trim();
                if (updated.isEmpty()) {
                    NickUtil.remove(p, key);
                } else {
                    NickUtil.set(p, key, updated);
                }
                p.sendMessage("§eSpecial formatting reset.");
                return true;
            }

            // A style beginning with "special" is replaced, so "special bold" becomes "special
            // italic"; otherwise the pair is appended, so "color red" becomes "color red special
            // bold". The name is not checked against specialOptions; NickUtil ignores unknown
            // ones.
            if (prev == null || prev.startsWith("special")) {
                NickUtil.set(p, key, "special " + sub);
            } else {
                NickUtil.set(p, key, prev + " special " + sub);
            }

            p.sendMessage("§aSpecial formatting applied.");
            return true;
            }


        // Reached for unknown subcommands and wrong argument counts, such as "color" alone or
        // "gradient" with three values.
        p.sendMessage("§cInvalid usage.");
        return true;
    }


    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {

        // The same lists come back whatever has been typed so far; no prefix filtering happens
        // here.
        if (args.length == 1)
            return mainOptions;

        // special <tab>
        if (args.length == 2 && args[0].equalsIgnoreCase("special"))
            return specialOptions;

        // gradient <preset tab>
        if (args.length == 2 && args[0].equalsIgnoreCase("gradient"))
            return new ArrayList<>(GradientPresets.all().keySet());

        // color <color name tab>
        if (args.length == 2 && args[0].equalsIgnoreCase("color")) {
            // Merges ColorNames with the lower-cased names of the NamedTextColor constants,
            // skipping duplicates, and sorts them.
            List<String> colorNames = new ArrayList<>(ColorNames.allNames());

            // Add NamedTextColor constants
            for (java.lang.reflect.Field f : NamedTextColor.class.getFields()) {
                // Constant names are lower-cased to match ColorNames keys, so a name in both, such
                // as "gold", is listed once; the type check skips public fields that are not
                // colors.
                String name = f.getName().toLowerCase();
                if (f.getType() == NamedTextColor.class && !colorNames.contains(name)) {
                    colorNames.add(name);
                }
            }

            Collections.sort(colorNames);
            return colorNames;
        }

        return Collections.emptyList();
    }
}
