package rocks.cubecon.CubesPlugin;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** One test for each job that the plugin offers, done from the console. */
public class JobsTest extends ConsoleTestBase {

    @Test
    public void loadingBroadcastsAndWritesTheConfig() throws Exception {
        assertThat(start(), containsString("broadcast: [CTB] Geladen"));
        // With no config given, start() writes none, so equal contents show that the plugin copied
        // its bundled config.yml from the build output into its data folder.
        assertEquals(new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()), "UTF-8"),
                new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/CubesPlugin/config.yml").toPath()), "UTF-8"));
    }

    @Test
    public void recipesAreHeldAndCrafted() throws Exception {
        start();
        // The recipes step lists the recipes the plugin added to the server, and player anna then
        // shows what the craft left in her main hand.
        String out = run("recipes", "connect anna", "anna craft SADDLE", "player anna");
        assertThat(out, containsString("recipe ELYTRA: [AAA, ABA, AAA] {A=GOLD_INGOT, B=DIAMOND}"));
        // In a shape row a space is an empty slot, so the saddle's bottom row has iron in its two
        // outer slots only.
        assertThat(out, containsString("recipe SADDLE: [AAA, AAA, B B] {A=LEATHER, B=IRON_INGOT}"));
        assertThat(out, containsString("main hand SADDLE"));
    }

    @Test
    public void joiningGreetsAndSetsTheAttackSpeed() throws Exception {
        start();
        String out = run("connect anna", "player anna");
        assertThat(out, containsString("broadcast: anna hat das Spiel betreten"));
        // With the default config the fight delay stays on, so the expected attack speed is 4.0;
        // RulesTest turns it off and expects 16.0.
        assertThat(out, containsString("attack speed 4.0"));
    }

    @Test
    public void teamChatReachesTheTeamOnly() throws Exception {
        start();
        run("connect anna", "connect bob", "connect cleo", "anna /join rot", "bob /join rot", "cleo /join blau");
        // anna and bob share rot and cleo is on blau; the team setup runs in its own batch so that
        // only the chat lines are checked.
        String out = run("anna /teamchat", "anna say hallo");
        assertThat(out, containsString("anna <- [CTB] Du hast den Teamchat aktiviert!"));
        assertThat(out, containsString("anna <- [Team Rot] <anna> hallo"));
        assertThat(out, containsString("bob <- [Team Rot] <anna> hallo"));
        assertThat(out, not(containsString("cleo <-")));
        // A second /teamchat toggles the mode back, so the same message now goes to everyone
        // without the team prefix, cleo included.
        out = run("anna /teamchat", "anna say hallo");
        assertThat(out, containsString("anna <- [CTB] Du hast den Teamchat deaktiviert!"));
        assertThat(out, containsString("cleo <- <anna> hallo"));
    }

    @Test
    public void joinColoursThePlayerOnce() throws Exception {
        start();
        String out = run("connect anna", "anna /join grün", "player anna", "anna /join rot");
        assertThat(out, containsString("anna <- [CTB] Du bist Team Grün beigetreten!"));
        // Joining grün wraps both the display name and the list name in the green code a, closed
        // by f.
        assertThat(out, containsString("display &aanna&f, list &aanna&f"));
        // A second /join is refused while she is in a team; the expected text has no space after
        // [CTB].
        assertThat(out, containsString("anna <- [CTB]Du bist schon in einem Team!"));
        out = run("connect bob", "bob /join", "bob /join gelb");
        // Both /join without a team and /join with the unknown team gelb make the command fail, so
        // the server sends the usage twice; the pipes are escaped because split takes a regular
        // expression.
        assertEquals(2, out.split("bob <- /join <rot\\|blau\\|grün>", -1).length - 1);
    }

    @Test
    public void leaveTakesThePlayerOutOfTheTeam() throws Exception {
        start();
        String out = run("connect anna", "anna /join grün", "anna /leave grün", "player anna", "anna /leave grün");
        assertThat(out, containsString("anna <- [CTB] Du hast Team Grün verlassen!"));
        // After leaving, the display name goes back to the white code f on both sides.
        assertThat(out, containsString("display &fanna&f"));
        assertThat(out, containsString("anna <- [CTB] Du bist nicht in Team Grün !"));
        out = run("anna /leave", "anna /leave gelb");
        assertEquals(2, out.split("anna <- /leave <rot\\|blau\\|grün>", -1).length - 1);
    }

    @Test
    public void gameStartSendsTheTeamsToThreeSpawnsAndCountsTheBuildTime() throws Exception {
        start();
        // cleo is never made an operator, so her /game start is refused; anna, who is one, then
        // starts a game with three teams.
        String out = run("connect anna", "connect bob", "connect cleo", "op anna", "cleo /game start",
                "anna /join rot", "bob /join blau", "cleo /join grün", "anna /game start", "world", "tick 20", "board cleo");
        assertThat(out, containsString("cleo <- [CTB] Du hast keine Permissions um diesen Befehl auszuführen!"));
        Set<String> spawns = new HashSet<String>();
        // The players are teleported to corners at plus or minus 50 on x and z; collecting the
        // coordinates in a set and expecting three shows that each team got its own corner.
        Matcher teleport = Pattern.compile("(anna|bob|cleo) is now at (\\(-?50, 64, -?50\\))").matcher(out);
        while (teleport.find()) {
            spawns.add(teleport.group(2));
        }
        assertEquals(3, spawns.size());
        assertThat(out, containsString("broadcast: [CTB] Das Spiel wurde gestartet!"));
        // During the build time PvP is off and the world border is 200 wide around (0, 0).
        assertThat(out, containsString("pvp false, border centre (0, 0), size 200"));
        assertThat(out, containsString("cleo sees Capture The Base\n  12 |  \n  11 | Cube von Team Rot\n  10 | Nicht Gesetzt\n"));
        // tick 20 is one second at 20 ticks a second, so the ten-minute timer reads 00:09:59;
        // BUILD_TIME's 12000 ticks are 600 seconds, after which the timer reads 00:00:00.
        assertThat(out, containsString("  2 | Verbleibende Bauzeit\n  1 | 00:09:59\n"));
        out = run(BUILD_TIME, "world", "board cleo");
        assertThat(out, containsString("broadcast: [CTB] Die Bauzeit ist vorbei! Lasset die Spiele beginnen..."));
        assertThat(out, containsString("pvp true"));
        assertThat(out, containsString("  1 | 00:00:00\n"));
    }

    @Test
    public void gameStopEndsTheGameAndItsTasks() throws Exception {
        start();
        run("connect anna", "op anna");
        assertThat(run("anna /game stop"), containsString("anna <- [CTB] Das Spiel ist nicht gestartet"));
        // After /game stop the build timer's end never comes and the spawn flames stop, while PvP
        // and the border go back to true and 60000000.
        String out = run("anna /join rot", "anna /game start", "anna /setspawn", "anna /game stop", BUILD_TIME, "world");
        assertThat(out, containsString("anna <- [CTB] Du hast das Spiel gestoppt"));
        assertThat(out, not(containsString("Bauzeit ist vorbei")));
        assertThat(out, not(containsString("MOBSPAWNER_FLAMES")));
        assertThat(out, containsString("pvp true, border centre (0, 0), size 60000000"));
        // A base and a cube are set in a full game that is then stopped, so the next game shows
        // whether stopping cleared them.
        run("anna /game start", "anna /setspawn", BUILD_TIME, "anna place REDSTONE_ORE 2 64 0", "anna place WOOL:RED 2 65 0 2 64 0", "anna /game stop");
        // In the new game rot may set a base again, the board shows rot's cube as unset, and the
        // timer starts fresh at 00:09:59.
        out = run("anna /game start", "anna /setspawn", "anna place REDSTONE_ORE 4 64 0", "tick 20", "board anna", BUILD_TIME);
        assertThat(out, not(containsString("bereits gesetzt")));
        assertThat(out, containsString("anna <- [CTB] Die Base von Team Rot wurde von anna gesetzt."));
        assertThat(out, containsString("  11 | Cube von Team Rot\n  10 | Nicht Gesetzt\n  9 |   \n"));
        assertThat(out, containsString("  1 | 00:09:59\n"));
        assertThat(out, containsString("Die Bauzeit ist vorbei!"));
    }

    @Test
    public void setSpawnPlacesTheChestAndTheFlames() throws Exception {
        start();
        assertThat(run("connect anna", "anna /setspawn"), containsString("anna <- /setspawn"));
        run(GAME);
        // The chest at rot's spawn holds the base ore, the team wool and the black wool; after one
        // second, flames show at both spawns.
        String out = run("block 10 64 10", "tick 20", "anna /setspawn", "connect cleo", "cleo /setspawn");
        assertThat(out, containsString("block (10, 64, 10): CHEST holding [REDSTONE_ORE, WOOL:RED, WOOL:BLACK]"));
        assertThat(out, containsString("effect MOBSPAWNER_FLAMES at (10, 64, 10)"));
        assertThat(out, containsString("effect MOBSPAWNER_FLAMES at (20, 64, 20)"));
        assertThat(out, containsString("anna <- [CTB]Der Spawn deines Teams wurde bereits gesetzt."));
        assertThat(out, containsString("cleo <- [CTB]Du bist in keinem Team."));
        // Dying sends anna back to her team's spawn, not to where she died.
        assertThat(run("anna tp 0 64 0", "anna die"), containsString("anna is now at (10, 64, 10)"));
    }

    @Test
    public void basesAreTheFirstOresAndHoldOnlyWool() throws Exception {
        start();
        run(GAME);
        // GAME places no ores, so anna's redstone ore becomes rot's base; bob's glowing redstone
        // ore is refused and leaves air.
        String out = run("anna place REDSTONE_ORE 12 64 10", "bob place GLOWING_REDSTONE_ORE 30 64 30",
                "anna place STONE 12 65 10", "anna place WOOL:WHITE 12 65 10", "anna place STONE 12 66 10",
                "anna break 12 64 10");
        assertThat(out, containsString("anna <- [CTB] Die Base von Team Rot wurde von anna gesetzt."));
        // The sound plays where anna stands, and only rot is told about the base.
        assertThat(out, containsString("anna hears ENTITY_EXPERIENCE_ORB_PICKUP at (10, 64, 10)"));
        assertThat(out, not(containsString("bob <- [CTB] Die Base")));
        assertThat(out, containsString("bob may not place GLOWING_REDSTONE_ORE there\nblock (30, 64, 30): AIR"));
        // Stone is refused both on the base ore and on top of the white wool, which itself stays;
        // the base ore cannot be broken either.
        assertThat(out, containsString("anna may not place STONE there\nblock (12, 65, 10): AIR"));
        assertThat(out, containsString("block (12, 65, 10): WOOL:WHITE"));
        assertThat(out, containsString("anna may not place STONE there\nblock (12, 66, 10): AIR"));
        assertThat(out, containsString("anna may not break that\nblock (12, 64, 10): REDSTONE_ORE"));
    }

    @Test
    public void aCubeOnForeignBlackWoolIsCapturedAndDestroyed() throws Exception {
        start();
        run(GAME);
        String out = run(CUBES);
        // Placing a cube on its own base during the build time is not announced as bringing it
        // home.
        assertThat(out, not(containsString("nach Hause")));
        assertThat(run("anna place WOOL:RED 30 64 30"), containsString("anna may not place WOOL:RED there"));
        out = run("board anna", BUILD_TIME, "anna hold SHEARS", "anna break 22 65 20", "bob place WOOL:BLUE 22 65 20 22 64 20");
        assertThat(out, containsString("  10 | Daheim\n"));
        assertThat(out, containsString("broadcast: [CTB] Der Cube von Team Blau wurde wieder nach Hause gebracht."));
        out = run("anna break 22 65 20", "anna place WOOL:BLUE 14 65 10 14 64 10", "board anna", "tick 201", "block 14 65 10", "board anna");
        assertThat(out, containsString("broadcast: [CTB] Der Cube von Team Blau wurde von anna erobert."));
        assertThat(out, containsString("  7 | Erobert\n"));
        assertThat(out, containsString("broadcast: [CTB] Noch 0 Sekunden bis der Cube von Team Blau zerstört ist.\n"
                + "broadcast: [CTB] Der Cube von Team Blau ist zerstört.\neffect EXPLOSION_HUGE at (14, 65, 10)\n"
                + "sound ENTITY_GENERIC_EXPLODE at (14, 65, 10)\n"));
        assertThat(out, containsString("block (14, 65, 10): AIR"));
        assertThat(out, containsString("  7 | Zerstört\n"));
    }

    @Test
    public void woolIsStolenOnlyWithShearsAfterTheBuildTime() throws Exception {
        start();
        run(GAME);
        run(CUBES);
        run("anna hold SHEARS");
        // Even with shears, a cube cannot be taken during the build time.
        assertThat(run("anna break 22 65 20"), containsString("anna may not break that"));
        run(BUILD_TIME);
        // bob holds no shears, so he cannot take rot's cube; black wool stays even when broken
        // with shears.
        assertThat(run("bob break 12 65 10"), containsString("bob may not break that\nblock (12, 65, 10): WOOL:RED"));
        assertThat(run("anna break 24 64 20"), containsString("anna may not break that\nblock (24, 64, 20): WOOL:BLACK"));
        String out = run("anna break 22 65 20", "board bob");
        assertThat(out, containsString("broadcast: [CTB] Der Cube von Team Blau wurde von anna geklaut.\nblock (22, 65, 20): AIR"));
        assertThat(out, containsString("  7 | Geklaut\n"));
    }

    @Test
    public void playersRespawnAtTheirSpawnUntilTheCubeIsDestroyed() throws Exception {
        start();
        // cleo joins rot and quits, so rot lists a player who is offline; the checks below expect
        // no "could not pass" line despite this.
        run("connect cleo", "cleo /join rot", "quit cleo");
        run(GAME);
        assertThat(run(CUBES), not(containsString("could not pass")));
        // While blau's cube stands, bob respawns at blau's spawn.
        assertThat(run("bob tp 0 64 0", "bob die"), containsString("bob is now at (20, 64, 20)"));
        run(BUILD_TIME, "anna hold SHEARS", "anna break 22 65 20", "anna place WOOL:BLUE 14 65 10 14 64 10", "tick 201");
        // With blau's cube destroyed, bob's death makes him a spectator, puts blau out and gives
        // rot the win with a red firework at anna. A skull of bob marks where he died, and he is
        // left at his spawn, unable to pick up items.
        String out = run("bob tp 5 64 5", "bob die", "block 5 64 5", "player bob");
        assertThat(out, containsString("bob is now in game mode SPECTATOR"));
        assertThat(out, containsString("broadcast: [CTB] Team Blau ist ausgeschieden."));
        assertThat(out, containsString("broadcast: [CTB] Team Rot hat das Spiel gewonnen!"));
        assertThat(out, containsString("firework at (10, 64, 10): [BALL RED fading to GRAY], power 1"));
        assertThat(out, not(containsString("could not pass")));
        assertThat(out, containsString("block (5, 64, 5): SKULL of bob"));
        assertThat(out, containsString("bob at (20, 64, 20), SPECTATOR"));
        assertThat(out, containsString("can pick up items false"));
    }

    @Test
    public void teamWoolIsAnnouncedWhenPickedUpOrDropped() throws Exception {
        start();
        run(GAME);
        // Picking up or dropping a team's wool is broadcast, but white wool is not, so exactly two
        // broadcasts appear. anna's drop of blau's wool also sets off a blue firework where she
        // stands.
        String out = run("bob pickup WOOL:RED", "anna drop WOOL:BLUE", "anna drop WOOL:WHITE", "anna pickup WOOL:WHITE");
        assertThat(out, containsString("broadcast: [CTB] Der Cube von Team Rot wurde von bob aufgesammelt."));
        assertThat(out, containsString("broadcast: [CTB] Der Cube von Team Blau wurde von anna fallen gelassen."));
        assertThat(out, containsString("firework at (10, 64, 10): [BALL BLUE fading to GRAY], power 1"));
        assertEquals(2, out.split("broadcast:", -1).length - 1);
    }

    @Test
    public void theGameIsProtected() throws Exception {
        start();
        run(GAME);
        // With a game running, white wool does not burn, team wool items do not burn, and the
        // explosion leaves (40, 64, 40) out of its list. Wool and beds cannot be crafted, sheep do
        // not spawn, and nothing can be placed on blau's spawn chest or on the block above it.
        String out = run("anna place WOOL:WHITE 30 64 30", "burn 30 64 30", "itemburn WOOL:RED",
                "anna place LAPIS_ORE 40 64 40", "anna place STONE 41 64 40", "explode 40 64 40",
                "anna craft WOOL", "anna craft BED", "spawn SHEEP 1 64 1", "anna place STONE 20 64 20", "anna place STONE 20 65 20");
        assertThat(out, containsString("block (30, 64, 30): WOOL:WHITE\nblock (30, 64, 30): WOOL:WHITE"));
        assertThat(out, containsString("WOOL:RED does not burn"));
        assertThat(out, containsString("exploded: block (41, 64, 40): STONE"));
        assertThat(out, not(containsString("exploded: block (40, 64, 40)")));
        assertThat(out, containsString("anna <- [CTB] Du darfst das nicht craften!\nanna may not craft WOOL:WHITE"));
        assertThat(out, containsString("anna may not craft BED"));
        assertThat(out, containsString("SHEEP does not spawn"));
        assertThat(out, containsString("anna may not place STONE there\nblock (20, 64, 20): CHEST"));
        assertThat(out, containsString("anna may not place STONE there\nblock (20, 65, 20): AIR"));
    }

    @Test
    public void theConsoleIsToldCommandsAreForPlayers() throws Exception {
        start();
        // A step without a player name runs as the console; the expected text keeps the raw colour
        // code before the message.
        assertThat(run("/join rot"), containsString("[CTB]\u00a7fDieser Befehlt ist nur für Spieler!"));
    }
}
