package rocks.cubecon.CubesPlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/**
 * Loads the built plugin into the stand-in server as its console does and runs console steps,
 * returning what they printed.
 */
public abstract class ConsoleTestBase {
    /** anna (operator, rot) and bob (blau) start a game and set their spawns at 10 64 10 and 20 64 20. */
    static final String[] GAME = {"connect anna", "connect bob", "op anna", "anna /join rot", "bob /join blau",
            "anna /game start", "anna tp 10 64 10", "anna /setspawn", "bob tp 20 64 20", "bob /setspawn"};
    /** Bases, cubes on them and each team's black wool. */
    static final String[] CUBES = {"anna place REDSTONE_ORE 12 64 10", "bob place LAPIS_ORE 22 64 20",
            "anna place WOOL:RED 12 65 10 12 64 10", "bob place WOOL:BLUE 22 65 20 22 64 20",
            "anna place WOOL:BLACK 14 64 10", "bob place WOOL:BLACK 24 64 20"};
    /** The bundled build time of ten minutes passes. */
    static final String BUILD_TIME = "tick 12000";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final PrintStream systemOut = System.out;
    private Console console;

    /** Loads the plugin, with the config lines, if any, as plugins/CubesPlugin/config.yml; returns what loading printed. */
    String start(String... config) throws Exception {
        if (config.length > 0) {
            File file = new File(folder.getRoot(), "plugins/CubesPlugin/config.yml");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), Arrays.asList(config), StandardCharsets.UTF_8);
        }
        PrintStream out = new PrintStream(output, true, "UTF-8");
        System.setOut(out);
        console = new Console(folder.getRoot(), out, new File("target/classes"));
        return run();
    }

    String run(String... steps) throws Exception {
        for (String step : steps) {
            console.step(step);
        }
        String text = output.toString("UTF-8");
        output.reset();
        return text;
    }

    @After
    public void restoreOut() {
        System.setOut(systemOut);
    }
}
