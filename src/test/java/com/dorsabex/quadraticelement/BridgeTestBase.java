/*
 * Base for the bridge tests: before each test it starts AppActivity through GameHost, then feeds
 * bridge lines to GameHost.handle while capturing what GameHost prints. Subclasses assert on those
 * lines, on the Platform. scripts alone, or on Robolectric's log for a tag.
 */
package com.dorsabex.quadraticelement;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as GameHost does, and gives it input lines as the start command would. */
@RunWith(RobolectricTestRunner.class)
public abstract class BridgeTestBase {
    protected AppActivity activity;

    @Before
    public void startGame() throws InterruptedException {
        activity = GameHost.start();
    }

    /** @return what the start printed for these lines: results and the scripts the engine got */
    protected List<String> bridge(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is swapped only around the calls and restored in finally, so a failing call still
        // leaves System.out as it was; autoflush puts every println in the buffer.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            for (String line : lines) {
                GameHost.handle(activity, line);
            }
        } finally {
            System.setOut(out);
        }
        return Arrays.asList(printed.toString(StandardCharsets.UTF_8).split("\n"));
    }

    /** @return the scripts among what the start printed */
    protected List<String> scripts(String... lines) throws Exception {
        // Filtering also drops the single empty element that splitting empty output yields, so a
        // call that prints nothing gives an empty list.
        return bridge(lines).stream().filter(line -> line.startsWith("Platform.")).collect(Collectors.toList());
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
