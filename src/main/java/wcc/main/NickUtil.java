/*
 * Stores per-player style strings in the player's persistent data container and turns them into
 * Adventure components for chat. Values live under plain string keys ("nickname", "name_color",
 * "text_color", "prefix", "prefix_color") wrapped into NamespacedKeys owned by the plugin
 * instance. name and prefix build a new component from stored text through parse, while text
 * restyles the player's existing message through applyStyle. Both parsers read the same
 * space-separated grammar of "color X", "gradient A B" and "special S" pairs written by
 * ColorCommand.
 */
package wcc.main;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;

public class NickUtil {

    private static final MiniMessage MM = MiniMessage.miniMessage();

    /**
     * Keys are namespaced by the plugin in WCCMain.instance, so one name gives the same key on
     * every call.
     */
    private static NamespacedKey key(String name) {
        return new NamespacedKey(WCCMain.instance, name);
    }

    // Save data
    public static void set(Player p, String key, String value) {
        p.getPersistentDataContainer()
                .set(key(key), PersistentDataType.STRING, value);
    }

    // Get data
    public static String get(Player p, String key) {
        // Returns null when nothing is stored under the key; every caller here treats null as
        // unset.
        return p.getPersistentDataContainer()
                .get(key(key), PersistentDataType.STRING);
    }

    public static void remove(Player p, String key) {
        p.getPersistentDataContainer().remove(key(key));
    }


    // NAME COMPONENT
    public static Component name(Player p) {
        String nick = get(p, "nickname");
        String style = get(p, "name_color");

        // Falls back to the account name when no nickname is stored; a missing style gives plain
        // text.
        return parse(style, nick != null ? nick : p.getName());
    }

    // CHAT TEXT COMPONENT
    public static Component text(Player p, Component message) {
        String style = get(p, "text_color");
        // Without a text style the message is returned untouched, keeping whatever formatting it
        // already had.
        if (style == null) return message;

        return applyStyle(message, style);
    }



    // PREFIX
    public static Component prefix(Player p) {
        String prefix = get(p, "prefix");
        if (prefix == null) return Component.empty();

        String style = get(p, "prefix_color");
        // The appended space separates the prefix from the bracketed name in ChatListener; with no
        // prefix nothing, not even the space, is added.
        return parse(style, prefix).append(Component.space());
    }


    // STYLE PARSER
    private static Component parse(String style, String text) {
        if (style == null)
            return Component.text(text);

        // Splitting on single spaces means a double space yields an empty token, which matches no
        // keyword and is skipped.
        String[] tokens = style.split(" ");

        String colorToken = null;
        String grad1Token = null;
        String grad2Token = null;
        List<String> specials = new ArrayList<>();

        // Parse tokens: color <hex|name>, gradient <hex1|name1> <hex2|name2>, special <type>
        for (int i = 0; i < tokens.length; i++) {
            // Keywords match in any case; a later color or gradient overwrites an earlier one,
            // while specials accumulate. A keyword lacking its values, such as a trailing
            // "gradient red", is skipped one token at a time.
            String t = tokens[i].toLowerCase();

            if (t.equals("color") && i + 1 < tokens.length) {
                String tok = tokens[i + 1];
                // Whole-string match, so "12345" is kept as a name; six hex digits get a '#' if
                // missing, so "ff8800" becomes "#ff8800".
                if (tok.matches("#?[0-9a-fA-F]{6}")) {
                    colorToken = tok.startsWith("#") ? tok : "#" + tok;
                } else {
                    colorToken = tok.toLowerCase(); // color name
                }
                i++; // skip value
            }
            else if (t.equals("gradient") && i + 2 < tokens.length) {
                // Gradient names are resolved through ColorNames, as a color name is below.
                String a = tokens[i + 1];
                String b = tokens[i + 2];

                if (a.matches("#?[0-9a-fA-F]{6}"))
                    grad1Token = a.startsWith("#") ? a : "#" + a;
                else
                    grad1Token = ColorNames.contains(a) ? ColorNames.toHex(a) : a.toLowerCase(); // name

                if (b.matches("#?[0-9a-fA-F]{6}"))
                    grad2Token = b.startsWith("#") ? b : "#" + b;
                else
                    grad2Token = ColorNames.contains(b) ? ColorNames.toHex(b) : b.toLowerCase(); // name

                i += 2;
            }
            else if (t.equals("special") && i + 1 < tokens.length) {
                specials.add(tokens[i + 1].toLowerCase());
                i++;
            }
        }

        // Tags in the text itself are shown literally
        String safeText = MM.escapeTags(text);

        // ===== BASE COMPONENT =====
        Component comp;

        // A gradient takes precedence when both were given: "color red gradient FF0000 0000ff"
        // renders "<gradient:#FF0000:#0000ff>" around the escaped text.
        if (grad1Token != null && grad2Token != null) {
            comp = MM.deserialize(
                    "<gradient:" + grad1Token + ":" + grad2Token + ">" + safeText + "</gradient>"
            );
        }
        else if (colorToken != null) {
            // Names from ColorNames become hex; other names, such as a NamedTextColor name, go to
            // MiniMessage unchanged for it to resolve.
            if (ColorNames.contains(colorToken))
                comp = MM.deserialize("<color:" + ColorNames.toHex(colorToken) + ">" + safeText + "</color>");
            else
                comp = MM.deserialize("<color:" + colorToken + ">" + safeText + "</color>");
        }
        else {
            // With no color the unescaped text is used, since Component.text does not parse tags.
            comp = Component.text(text);
        }

        // ===== APPLY SPECIAL =====
        for (String special : specials) {
            // Decorations are applied to the root component after coloring; names outside the five
            // cases are ignored.
            comp = switch (special) {
                case "bold" -> comp.decorate(TextDecoration.BOLD);
                case "italic" -> comp.decorate(TextDecoration.ITALIC);
                case "underline" -> comp.decorate(TextDecoration.UNDERLINED);
                case "strike" -> comp.decorate(TextDecoration.STRIKETHROUGH);
                case "obfuscated" -> comp.decorate(TextDecoration.OBFUSCATED);
                default -> comp;
            };
        }

        return comp;
    }


    /**
     * Unlike parse, restyles an existing message: the color branch keeps the message component and
     * only sets its color, and names resolve in the order hex, ColorNames, then a NamedTextColor
     * constant found by upper-cased field name.
     */
    private static Component applyStyle(Component comp, String style) {
        String[] tokens = style.split(" ");

        String colorToken = null;
        String grad1Token = null;
        String grad2Token = null;
        List<String> specials = new ArrayList<>();

        // Parse tokens
        for (int i = 0; i < tokens.length; i++) {
            String t = tokens[i].toLowerCase();

            if (t.equals("color") && i + 1 < tokens.length) {
                String tok = tokens[i + 1];
                if (tok.matches("#?[0-9a-fA-F]{6}")) {
                    colorToken = tok.startsWith("#") ? tok : "#" + tok;
                } else {
                    colorToken = tok.toLowerCase();
                }
                i++;
            }
            else if (t.equals("gradient") && i + 2 < tokens.length) {
                String a = tokens[i + 1];
                String b = tokens[i + 2];

                grad1Token = a.matches("#?[0-9a-fA-F]{6}") ? (a.startsWith("#") ? a : "#" + a)
                        : ColorNames.contains(a) ? ColorNames.toHex(a) : a.toLowerCase();
                grad2Token = b.matches("#?[0-9a-fA-F]{6}") ? (b.startsWith("#") ? b : "#" + b)
                        : ColorNames.contains(b) ? ColorNames.toHex(b) : b.toLowerCase();

                i += 2;
            }
            else if (t.equals("special") && i + 1 < tokens.length) {
                specials.add(tokens[i + 1].toLowerCase());
                i++;
            }
        }

        // ===== BASE COMPONENT =====
        Component base = comp;

        if (grad1Token != null && grad2Token != null) {
            // Use MiniMessage gradient; tags typed in chat are shown literally
            String plainText = MM.escapeTags(PlainTextComponentSerializer.plainText().serialize(comp));
            base = MM.deserialize(
                    "<gradient:" + grad1Token + ":" + grad2Token + ">" + plainText + "</gradient>"
            );
        }
        else if (colorToken != null) {
            if (colorToken.startsWith("#")) {
                try {
                    TextColor color = TextColor.fromHexString(colorToken);
                    base = comp.color(color);
                } catch (Exception ignored) {}
            }
            else if (ColorNames.contains(colorToken)) {
                try {
                    String hex = ColorNames.toHex(colorToken);
                    TextColor color = TextColor.fromHexString(hex);
                    base = comp.color(color);
                } catch (Exception ignored) {}
            }
            else {
                // Native named color (NamedTextColor fields)
                try {
                    java.lang.reflect.Field f =
                            NamedTextColor.class.getField(colorToken.toUpperCase());
                    // The field is static, so the instance argument is null; the instanceof check
                    // skips fields that are not colors, and a missing field leaves the message
                    // uncolored.
                    Object v = f.get(null);
                    if (v instanceof TextColor color) {
                        base = comp.color(color);
                    }
                } catch (Exception ignored) {}
            }
        }

        // ===== APPLY SPECIAL =====
        for (String special : specials) {
            base = switch (special) {
                case "bold" -> base.decorate(TextDecoration.BOLD);
                case "italic" -> base.decorate(TextDecoration.ITALIC);
                case "underline" -> base.decorate(TextDecoration.UNDERLINED);
                case "strike" -> base.decorate(TextDecoration.STRIKETHROUGH);
                case "obfuscated" -> base.decorate(TextDecoration.OBFUSCATED);
                default -> base;
            };
        }

        return base;
    }

}
