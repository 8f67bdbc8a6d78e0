/*
 * Tests the WCC plug-in end to end by enabling it in a ConsoleServer that prints into an in-memory
 * buffer, then asserting on the printed lines. JUnit makes a new instance for each test method by
 * default, so each test gets its own server and buffer, and no nicknames or styles carry over
 * between tests. run clears the buffer, feeds the input lines and splits what was printed into
 * lines. seen and tab build on run to pick out Steve's view of his own "hi" and a completion list.
 * Chat lines come back as MiniMessage text, so a literal "<" shows as "\<" and colors show as
 * tags.
 */
package wcc.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import stub.server.ConsoleServer;

/**
 * Runs the plug-in in the stand-in server, enabled from plugin.yml, and feeds it console lines.
 */
class WCCTest {

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Autoflush is on and UTF-8 is used both when printing and when decoding, so the "§" in
     * replies survives the round trip through bytes.
     */
    private final ConsoleServer server = new ConsoleServer(new PrintStream(printed, true, UTF_8));

    @BeforeEach
    void enable() throws Exception {
        // Loads the plugin.yml and main class found on the test class path.
        server.enable(getClass().getClassLoader());
    }

    /** What the lines print, one entry per printed line. */
    private List<String> run(String... lines) {
        // Cleared first, so output from earlier steps, such as the "Enabled ..." line from enable,
        // is not returned.
        printed.reset();
        for (String line : lines) server.handle(line);
        return printed.toString(UTF_8).lines().toList();
    }

    /** After the lines, what Steve, the only player, sees of his own chat line "hi". */
    private String seen(String... lines) {
        run(lines);
        // Only the first printed line is taken; viewers come in join order, so this is Steve's
        // line only while no other player has joined before him.
        return run("Steve: hi").get(0);
    }

    private List<String> tab(String line) {
        // Drops the "[tab] " prefix and splits on ", "; an empty completion prints "[tab] ", which
        // gives a list holding one empty string rather than an empty list.
        return List.of(run(line).get(0).substring("[tab] ".length()).split(", "));
    }

    @Test
    void enablingRegistersEveryCommandAndTheChatListener() {
        for (String command : List.of("nick", "resetnick", "namecolor", "textcolor", "prefixcolor", "prefix", "wccinfo")) {
            // A listed command with no executor prints nothing, so get(0) would throw; an unlisted
            // one prints "Unknown command".
            assertTrue(run("Steve: /" + command).get(0).startsWith("[Steve] §"), command);
        }
        // The default renderer would give "\<Steve> hi" without the colon, so the ": " shows that
        // the plug-in's listener replaced it.
        assertEquals("[to Steve] \\<Steve>: hi", seen());
    }

    @Test
    void nickShowsInChatUntilReset() {
        assertEquals(List.of("[Steve] §cInvalid arguments."), run("Steve: /nick"));
        // The arguments are joined with spaces, so "Captain Jack" comes back whole as the name.
        assertEquals(List.of("[Steve] §aNickname set.", "[to Steve] \\<Captain Jack>: hi"),
                run("Steve: /nick Captain Jack", "Steve: hi"));
        assertEquals(List.of("[Steve] §eNickname reset.", "[to Steve] \\<Steve>: hi"),
                run("Steve: /resetnick", "Steve: hi"));
    }

    @Test
    void prefixShowsBeforeTheNameUntilReset() {
        assertEquals(List.of("[Steve] §cInvalid arguments."), run("Steve: /prefix"));
        assertEquals(List.of("[Steve] §aPrefix set.", "[to Steve] [VIP] \\<Steve>: hi"),
                run("Steve: /prefix [VIP]", "Steve: hi"));
        assertEquals(List.of("[Steve] §ePrefix reset.", "[to Steve] \\<Steve>: hi"),
                run("Steve: /prefix reset", "Steve: hi"));
    }

    /** Each form lands on the command's own part of the line: the name, the chat text or the prefix. */
    @ParameterizedTest
    @CsvSource({"namecolor, Steve", "textcolor, hi", "prefixcolor, VIP"})
    void colorFormsStyleTheirOwnPart(String command, String word) {
        // Baseline with prefix VIP and no colors; it gives prefixcolor a prefix to style, and the
        // last assertion checks that reset returns to exactly this line.
        String plain = seen("Steve: /prefix VIP");
        // A gradient tags each character on its own, so only the first letter's tag is checked:
        // "S", "h" or "V".
        String first = word.substring(0, 1);
        String set = "Steve: /" + command + " ";

        assertTrue(seen(set + "color ff0000").contains("<#ff0000>" + word));
        // "#00FF00" is serialized lower-cased as "<#00ff00>".
        assertTrue(seen(set + "gradient #00FF00 blue").contains("<#00ff00>" + first + "</#00ff00>"));
        assertTrue(seen(set + "gradient sunset").contains("<#ff7e00>" + first + "</#ff7e00>"));
        String special = seen(set + "special bold");
        // Either nesting of bold and the color tag is accepted.
        assertTrue(special.contains("<bold><#ff7e00>" + first) || special.contains("<#ff7e00><bold>" + first), special);
        assertTrue(seen(set + "special reset").contains("<#ff7e00>" + first + "</#ff7e00>"));
        // A plain chat line after "special reset" must carry no bold.
        assertFalse(seen().contains("bold"));
        assertEquals(plain, seen(set + "reset"));
    }

    @Test
    void wccInfoAnswersPlayersAndTheConsoleWithTheVersion() {
        List<String> console = run("console: /wccinfo");
        assertEquals(3, console.size());
        assertEquals("[console] §7Version: §f1.0", console.get(1));
        assertEquals("[Steve] §7Version: §f1.0", run("Steve: /wccinfo").get(1));
    }

    @Test
    void everyJoinedPlayerSeesTheSameLineBuiltFromTheSendersStyles() {
        // Alex joins first, so he is first in viewer order, and his prefix reset leaves him
        // unstyled.
        run("Alex: /prefix reset", "Steve: /prefix VIP", "Steve: /namecolor color red", "Steve: /textcolor special italic");
        assertEquals(List.of("[to Alex] VIP \\<<#ff0000>Steve</#ff0000>>: <italic>hello",
                        "[to Steve] VIP \\<<#ff0000>Steve</#ff0000>>: <italic>hello"),
                run("Steve: hello"));
        // Steve's styles do not carry over to Alex's own lines.
        assertEquals("[to Alex] \\<Alex>: hey", run("Alex: hey").get(0));
    }

    @Test
    void colorCommandsCompleteSubcommandsSpecialsPresetsAndColorNames() {
        // The trailing space leaves an empty last argument, so the full list for that position is
        // offered.
        assertEquals(List.of("color", "gradient", "special", "reset"), tab("Steve? /namecolor "));
        assertEquals(List.of("bold", "italic", "underline", "strike", "obfuscated"), tab("Steve? /textcolor special "));
        assertTrue(tab("Steve? /prefixcolor gradient ").containsAll(List.of("sunset", "sunsetrev", "candy")));
        assertTrue(tab("Steve? /namecolor color ").containsAll(List.of("hotpink", "dark_red", "gold")));
    }

    @Test
    void aColorNameIsOfferedAndAcceptedOnlyWhenItIsAColor() {
        List<String> names = tab("Steve? /namecolor color ");
        assertFalse(names.contains("names") || names.contains("hex_character") || names.contains("hex_prefix"));
        // "names" is also refused as a color when it is typed directly.
        assertEquals(List.of("[Steve] §cInvalid color: names. Please use a hex code."), run("Steve: /namecolor color names"));
        assertEquals("[to Steve] \\<<dark_red>Steve</dark_red>>: hi", seen("Steve: /namecolor color dark_red"));
    }

    @Test
    void aGradientOfColorNamesIsResolvedToTheirHexValues() {
        String line = seen("Steve: /namecolor gradient hotpink navy");
        // The first letter takes hotpink's hex (#ff69b4) and the last takes navy's (#000080).
        assertTrue(line.startsWith("[to Steve] \\<<#ff69b4>S</#ff69b4>") && line.contains("<#000080>e</#000080>>"), line);
        assertTrue(seen("Steve: /textcolor gradient hotpink navy").endsWith("<#ff69b4>h</#ff69b4><#000080>i"));
    }

    @Test
    void anInvalidColorOrPresetIsRefusedAndKeepsTheOldStyle() {
        String styled = seen("Steve: /namecolor color ff0000");
        assertEquals(List.of("[Steve] §cInvalid color: nocolor. Please use a hex code."), run("Steve: /namecolor color nocolor"));
        assertTrue(run("Steve: /namecolor gradient red nocolor").get(0).startsWith("[Steve] §cGradient color not found: nocolor."));
        assertTrue(run("Steve: /namecolor gradient nopreset").get(0).startsWith("[Steve] §cGradient preset not found: nopreset."));
        // The three refused commands leave the red name from the first step unchanged.
        assertEquals(styled, seen());
    }

    @Test
    void specialResetRemovesOnlyTheSpecialPairs() {
        assertEquals(List.of("[Steve] §eNo special formatting to reset."), run("Steve: /namecolor special reset"));
        String colored = seen("Steve: /namecolor color ff0000");
        run("Steve: /namecolor special bold", "Steve: /namecolor special italic", "Steve: /namecolor special reset");
        assertEquals(colored, seen());
        assertEquals("[to Steve] \\<Steve>: hi", seen("Steve: /namecolor reset", "Steve: /namecolor special bold", "Steve: /namecolor special reset"));
    }

    @Test
    void aGradientFlattensTheChatTextSoTypedTagsStayText() {
        run("Steve: /textcolor gradient #FF0000 #0000FF");
        // The typed "<" is escaped inside the first character's color tag, which shows "<b>"
        // stayed text.
        String line = run("Steve: <b>x").get(0);
        assertTrue(line.startsWith("[to Steve] \\<Steve>: <#ff0000>\\<</#ff0000>"), line);
    }

    @Test
    void aNonPlayerGetsNoReplyFromThePlayerCommands() {
        for (String command : List.of("/namecolor color red", "/textcolor reset", "/prefixcolor", "/nick X", "/resetnick", "/prefix X")) {
            // A console sender gets no output at all, not even an error.
            assertEquals(List.of(), run("console: " + command), command);
        }
    }
}
