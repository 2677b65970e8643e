/*
 * Checks the config switches, the edge cases of captures and eliminations, and where the
 * protections stop, using the same console as JobsTest. Tests that need a config pass its YAML
 * lines to start(), which writes them before the plugin loads.
 */
package rocks.cubecon.CubesPlugin;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import org.junit.Test;

/** The rules, branches and error paths that the jobs rest on. */
public class RulesTest extends ConsoleTestBase {

    @Test
    public void englishTextsAndTheFightDelayOff() throws Exception {
        // The key on is quoted because YAML 1.1, as SnakeYAML reads it, takes a bare on as the
        // boolean true rather than as a string.
        start("CTB:", "  Language: english", "  Fightdelay:", "    \"on\": false");
        String out = run("connect anna", "player anna", "/join rot");
        assertThat(out, containsString("broadcast: anna has joined the game"));
        // With the fight delay off, the attack speed is 16.0 instead of 4.0.
        assertThat(out, containsString("attack speed 16.0"));
        assertThat(out, containsString("[CTB]\u00a7fThis command is for players only!"));
        // These are GAME's steps plus cleo joining grün.
        run("connect bob", "connect cleo", "op anna", "anna /join rot", "bob /join blau", "cleo /join grün",
                "anna /game start", "anna tp 10 64 10", "anna /setspawn", "bob tp 20 64 20", "bob /setspawn");
        // cleo leaves and rejoins grün before dropping its wool, and anna captures by placing
        // rot's cube on blau's black wool; each message is checked in English.
        out = run("cleo /leave grün", "cleo /join grün", "cleo drop WOOL:GREEN", BUILD_TIME, "bob place WOOL:BLACK 24 64 20",
                "anna place WOOL:RED 24 65 20 24 64 20");
        assertThat(out, containsString("cleo <- [CTB] You leaved Team Green"));
        assertThat(out, containsString("broadcast: [CTB] The Cube from Team Green was dropped by cleo"));
        assertThat(out, containsString("broadcast: [CTB] Building time is over! Let the game begin..."));
        assertThat(out, containsString("broadcast: [CTB] The cube from Team Red was captured by anna"));
    }

    @Test
    public void theLanguageIsReadWithoutCase() throws Exception {
        // A capitalised English still selects the English texts.
        start("CTB:", "  Language: English");
        String out = run("connect anna", "op anna", "anna /game start", BUILD_TIME);
        assertThat(out, containsString("broadcast: anna has joined the game"));
        assertThat(out, containsString("broadcast: [CTB] Building time is over!"));
    }

    @Test
    public void aTheftStopsTheCountdownAndResetsIt() throws Exception {
        start();
        run(GAME);
        run(CUBES);
        // anna captures blau's cube, and 100 ticks take the countdown five seconds along.
        run(BUILD_TIME, "anna hold SHEARS", "anna break 22 65 20", "anna place WOOL:BLUE 14 65 10 14 64 10", "tick 100");
        // Stealing the cube back stops the countdown, so 400 more ticks print no seconds.
        String out = run("anna break 14 65 10", "tick 400");
        assertThat(out, containsString("broadcast: [CTB] Der Cube von Team Blau wurde von anna geklaut."));
        assertThat(out, not(containsString("Sekunden bis")));
        // When the cube is placed again, one tick is enough for the countdown to restart from 10.
        out = run("anna place WOOL:BLUE 14 65 10 14 64 10", "tick 1");
        assertThat(out, containsString("broadcast: [CTB] Noch 10 Sekunden bis der Cube von Team Blau zerstört ist."));
    }

    @Test
    public void onlyAnotherTeamsBlackWoolCaptures() throws Exception {
        start();
        run(GAME);
        run(CUBES);
        // cleo, who is in no team, lays black wool, and anna takes back rot's own cube.
        run("connect cleo", "cleo place WOOL:BLACK 30 64 30", BUILD_TIME, "anna hold SHEARS", "anna break 12 65 10");
        // Neither her own team's black wool nor the teamless black wool counts as a capture, so
        // both placements are refused.
        String out = run("anna place WOOL:RED 14 65 10 14 64 10", "anna place WOOL:RED 30 65 30 30 64 30");
        assertThat(out, not(containsString("erobert")));
        assertEquals(2, out.split("anna may not place WOOL:RED there", -1).length - 1);
    }

    @Test
    public void aTeamIsEliminatedWhenItsLastListedPlayerRespawns() throws Exception {
        start();
        run(GAME);
        run(CUBES);
        run("connect cleo", "cleo /join blau", BUILD_TIME, "anna hold SHEARS", "anna break 22 65 20",
                "anna place WOOL:BLUE 14 65 10 14 64 10", "tick 201");
        // bob's death makes him a spectator, but blau stays in because cleo is still left.
        String out = run("bob die");
        assertThat(out, containsString("bob is now in game mode SPECTATOR"));
        assertThat(out, not(containsString("ausgeschieden")));
        out = run("cleo die", "board anna", "tick 20");
        assertThat(out, containsString("broadcast: [CTB] Team Blau ist ausgeschieden."));
        assertThat(out, containsString("  7 | Ausgeschieden\n"));
        assertThat(out, not(containsString("MOBSPAWNER_FLAMES at (20, 64, 20)")));
    }

    @Test
    public void protectionsHoldOnlyDuringAGameAndSpareOthers() throws Exception {
        start();
        // With no game running, white wool burns, wool items burn, wool can be crafted and sheep
        // spawn.
        String out = run("connect anna", "anna place WOOL:WHITE 30 64 30", "burn 30 64 30", "itemburn WOOL:WHITE",
                "anna craft WOOL", "spawn SHEEP 1 64 1");
        assertThat(out, containsString("block (30, 64, 30): WOOL:WHITE\nblock (30, 64, 30): AIR"));
        assertThat(out, containsString("WOOL:WHITE burns up"));
        assertThat(out, containsString("anna crafted WOOL:WHITE"));
        assertThat(out, containsString("spawned SHEEP at (1, 64, 1)"));
        // During a game, shears still burn, elytras can still be crafted and pigs still spawn.
        out = run("op anna", "anna /game start", "itemburn SHEARS", "anna craft ELYTRA", "spawn PIG 1 64 1");
        assertThat(out, containsString("SHEARS burns up"));
        assertThat(out, containsString("anna crafted ELYTRA"));
        assertThat(out, containsString("spawned PIG at (1, 64, 1)"));
    }

    @Test
    public void teamChatOutsideATeamReachesNobody() throws Exception {
        start();
        // Outside a team, team chat reaches no one, not even the sender.
        String out = run("connect anna", "connect bob", "anna /teamchat", "anna say hallo");
        assertThat(out, not(containsString("hallo")));
    }

    @Test
    public void gameWantsStartOrStop() throws Exception {
        start();
        // Both a missing and an unknown subcommand give the usage.
        String out = run("connect anna", "op anna", "anna /game", "anna /game pause");
        assertEquals(2, out.split("anna <- /game <start\\|stop>", -1).length - 1);
    }
}
