/*
 * Maps lower-case preset names to two-color gradients, each a pair of hex strings, with a reversed
 * twin under the same name plus "rev". Lookups lower-case the name, so presets match in any case;
 * ColorCommand checks contains, stores the two colors from get, and lists the keys of all() for
 * tab completion.
 */
package wcc.main;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class GradientPresets {
    /**
     * Each value is a start/end pair; ColorCommand requires at least two entries and uses the
     * first two.
     */
    private static final Map<String, String[]> PRESETS = new HashMap<>();

    static {
        // forward presets
        PRESETS.put("sunset",  new String[]{"#FF7E00", "#FF0000"});
        PRESETS.put("ocean",   new String[]{"#00C9FF", "#92FE9D"});
        PRESETS.put("dawn",    new String[]{"#FFA17F", "#00223E"});
        PRESETS.put("dusk",    new String[]{"#2C3E50", "#FD746C"});
        PRESETS.put("aurora",  new String[]{"#00F260", "#0575E6"});
        PRESETS.put("rose",    new String[]{"#FF5F6D", "#FFC371"});
        PRESETS.put("fire",    new String[]{"#f12711", "#f5af19"});
        PRESETS.put("ice",     new String[]{"#74ABE2", "#5563DE"});
        PRESETS.put("pastel",  new String[]{"#A1FFCE", "#FAFFD1"});
        PRESETS.put("sunrise", new String[]{"#FF512F", "#F09819"});
        PRESETS.put("purpleblue", new String[]{"#8E2DE2", "#4A00E0"});
        PRESETS.put("limegold", new String[]{"#00ff00","#FFD700"});
        PRESETS.put("tealtoblue", new String[]{"#11998e","#38ef7d"});
        PRESETS.put("candy", new String[]{"#FF9A9E","#FAD0C4"});

        // reversed variants
        PRESETS.put("sunsetrev", reverse(PRESETS.get("sunset")));
        PRESETS.put("oceanrev", reverse(PRESETS.get("ocean")));
        PRESETS.put("dawnrev", reverse(PRESETS.get("dawn")));
        PRESETS.put("duskrev", reverse(PRESETS.get("dusk")));
        PRESETS.put("aurorarev", reverse(PRESETS.get("aurora")));
        PRESETS.put("roserev", reverse(PRESETS.get("rose")));
        PRESETS.put("firerev", reverse(PRESETS.get("fire")));
        PRESETS.put("icerev", reverse(PRESETS.get("ice")));
        PRESETS.put("pastelrev", reverse(PRESETS.get("pastel")));
        PRESETS.put("sunriserev", reverse(PRESETS.get("sunrise")));
        PRESETS.put("purplebluerev", reverse(PRESETS.get("purpleblue")));
        PRESETS.put("limegoldrev", reverse(PRESETS.get("limegold")));
        PRESETS.put("tealtobluerev", reverse(PRESETS.get("tealtoblue")));
        PRESETS.put("candyrev", reverse(PRESETS.get("candy")));
    }

    /**
     * Swaps the two colors, so {"#FF7E00", "#FF0000"} becomes {"#FF0000", "#FF7E00"}; null or
     * shorter arrays are returned as they are.
     */
    private static String[] reverse(String[] arr) {
        if (arr == null || arr.length < 2) return arr;
        return new String[]{ arr[1], arr[0] };
    }

    public static boolean contains(String name) {
        if (name == null) return false;
        return PRESETS.containsKey(name.toLowerCase());
    }

    public static String[] get(String name) {
        if (name == null) return null;
        return PRESETS.get(name.toLowerCase());
    }

    public static Map<String, String[]> all() {
        return Collections.unmodifiableMap(PRESETS);
    }
}
