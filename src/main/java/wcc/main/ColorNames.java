/*
 * Holds a fixed table from lower-case color words to '#'-prefixed six-digit hex strings, filled
 * once in the static initializer and only read afterwards. contains and toHex lower-case their
 * argument, so lookups ignore case, and they return false or null for null. ColorCommand uses it
 * to accept and tab-complete color names, and NickUtil uses it to turn a stored name into hex
 * before building a component.
 */
package wcc.main;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ColorNames {
    /**
     * Keys must be lower-case: every lookup lower-cases its input, so a key with capitals could
     * never be found.
     */
    private static final Map<String, String> COLORS = new HashMap<>();

    static {
        // Basic
        COLORS.put("black", "#000000");
        COLORS.put("white", "#FFFFFF");
        COLORS.put("red", "#FF0000");
        COLORS.put("green", "#008000");
        COLORS.put("blue", "#0000FF");
        COLORS.put("lime", "#00FF00");
        COLORS.put("limegreen", "#32CD32");
        COLORS.put("yellow", "#FFFF00");
        COLORS.put("orange", "#FFA500");
        COLORS.put("gold", "#FFD700");
        COLORS.put("purple", "#800080");
        COLORS.put("violet", "#EE82EE");
        COLORS.put("magenta", "#FF00FF");
        COLORS.put("fuchsia", "#FF00FF");
        COLORS.put("cyan", "#00FFFF");
        COLORS.put("aqua", "#00FFFF");
        COLORS.put("teal", "#008080");
        COLORS.put("navy", "#000080");
        COLORS.put("maroon", "#800000");
        COLORS.put("olive", "#808000");
        COLORS.put("brown", "#A52A2A");
        COLORS.put("tan", "#D2B48C");
        COLORS.put("chocolate", "#D2691E");
        COLORS.put("sienna", "#A0522D");
        COLORS.put("coral", "#FF7F50");
        COLORS.put("salmon", "#FA8072");
        COLORS.put("pink", "#FFC0CB");
        COLORS.put("hotpink", "#FF69B4");
        COLORS.put("deeppink", "#FF1493");
        COLORS.put("orchid", "#DA70D6");
        COLORS.put("plum", "#DDA0DD");
        COLORS.put("lavender", "#E6E6FA");
        COLORS.put("beige", "#F5F5DC");
        COLORS.put("ivory", "#FFFFF0");
        COLORS.put("linen", "#FAF0E6");
        COLORS.put("khaki", "#F0E68C");

        // Gray / Neutral
        COLORS.put("silver", "#C0C0C0");
        COLORS.put("gray", "#808080");
        // Both spellings are kept as separate keys with the same value, as with magenta and
        // fuchsia, cyan and aqua, lightgray and lightgrey.
        COLORS.put("grey", "#808080");
        COLORS.put("lightgray", "#D3D3D3");
        COLORS.put("darkgray", "#A9A9A9");
        COLORS.put("slategray", "#708090");
        COLORS.put("steelblue", "#4682B4");

        // Blues / Greens
        COLORS.put("skyblue", "#87CEEB");
        COLORS.put("lightblue", "#ADD8E6");
        COLORS.put("dodgerblue", "#1E90FF");
        COLORS.put("royalblue", "#4169E1");
        COLORS.put("midnightblue", "#191970");
        COLORS.put("seagreen", "#2E8B57");
        COLORS.put("forestgreen", "#228B22");
        COLORS.put("darkgreen", "#006400");
        COLORS.put("lightgreen", "#90EE90");
        COLORS.put("springgreen", "#00FF7F");
        COLORS.put("mintcream", "#F5FFFA");
        COLORS.put("honeydew", "#F0FFF0");
        COLORS.put("azure", "#F0FFFF");
        COLORS.put("aliceblue", "#F0F8FF");

        // Other pastels / warm tones
        COLORS.put("antiquewhite", "#FAEBD7");
        COLORS.put("papayawhip", "#FFEFD5");
        COLORS.put("peachpuff", "#FFDAB9");
        COLORS.put("moccasin", "#FFE4B5");
        COLORS.put("navajowhite", "#FFDEAD");
        COLORS.put("oldlace", "#FDF5E6");
        COLORS.put("wheat", "#F5DEB3");
        COLORS.put("peru", "#CD853F");
        COLORS.put("saddlebrown", "#8B4513");
        COLORS.put("rosybrown", "#BC8F8F");
        COLORS.put("indianred", "#CD5C5C");
        COLORS.put("firebrick", "#B22222");
        COLORS.put("crimson", "#DC143C");
        COLORS.put("tomato", "#FF6347");
        // The hyphen is part of the key, so only "orange-red" typed exactly, apart from case,
        // matches.
        COLORS.put("orange-red", "#FF4500");
        COLORS.put("darkorange", "#FF8C00");
        COLORS.put("goldenrod", "#DAA520");
        // HashMap.put replaces the earlier "gold" value with the same string, so the entry count
        // is unchanged.
        COLORS.put("gold", "#FFD700"); // duplicate fine

        // Light / soft
        COLORS.put("lemonchiffon", "#FFFACD");
        COLORS.put("lightyellow", "#FFFFE0");
        COLORS.put("powderblue", "#B0E0E6");
        COLORS.put("turquoise", "#40E0D0");

        // Purple variants
        COLORS.put("rebeccapurple", "#663399");

        COLORS.put("lightgrey", "#D3D3D3");
    }

    public static boolean contains(String name) {
        if (name == null) return false;
        return COLORS.containsKey(name.toLowerCase());
    }

    /**
     * Returns null for a null or unknown name; callers in NickUtil check contains first.
     */
    public static String toHex(String name) {
        if (name == null) return null;
        return COLORS.get(name.toLowerCase());
    }

    /**
     * Read-only view of the keys; ColorCommand copies it into an ArrayList before adding more
     * names, since adding to this view would throw.
     */
    public static Set<String> allNames() {
        return Collections.unmodifiableSet(COLORS.keySet());
    }
}
