/*
 * Runs a three-team capture game on a Bukkit server: players join the teams Rot, Blau or Green by
 * command, and an operator starts a round that teleports each team to a random configured spawn,
 * counts down a build time with PvP off, and then enables PvP. During the round each team places a
 * spawn chest, a base ore block and its coloured wool cube, and the event handlers enforce
 * placement, breaking and crafting rules. Placing an enemy cube against one's own black wool
 * starts a ten-second countdown that removes the cube and marks that team out, so its members
 * become spectators when they respawn. Command code, event handlers and scheduler tasks all read
 * and write the same instance fields. These handlers depend on the language, scoreboard and config
 * values that onEnable loads.
 */
package rocks.cubecon.CubesPlugin;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.material.Wool;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Acts as both the plugin and its own listener, so onEnable registers this one instance for events
 * and every handler shares its fields.
 */
public class main extends JavaPlugin implements Listener {

    // Scoreboard einbinden
    ScoreboardManager sb = null;
    /**
     * The plugin's own scoreboard, built in loadScoreboard; players only see it after game start
     * assigns it to those online.
     */
    Scoreboard board = null;
    /**
     * Dummy objective whose sidebar rows are plain text entries ordered by score; each team's
     * status row keeps a fixed score (10, 7, 4), so changing a status means resetting the old text
     * and setting the new text to the same score.
     */
    Objective sc = null;
    // Definiere Zeit (Sekunden)
    int time = this.getConfig().getInt("CTB.Buildtime.minutes") * 60;
    /**
     * Hours, minutes and seconds derived from time on each build-timer tick; they only feed the
     * formatted ausgabe string.
     */
    int stunde = 0;
    int minute = 0;
    int sekunde = 0;
    /**
     * Text of the remaining build time as it currently appears on the sidebar, kept so the next
     * tick can reset exactly that entry before writing the new one.
     */
    String ausgabe = "";
    // Sprache
    String sprache;
    // Countdown für Wolle (in Sekunden)
    int countdownRot = 10;
    /**
     * Each capture countdown starts at 10 and its capture task lowers it once per second; shearing
     * that colour's cube and starting a game both set it back to 10.
     */
    int countdownBlau = 10;
    int countdownGreen = 10;
    // Teams erstellen
    ArrayList<Player> playersRot = new ArrayList<Player>();
    /**
     * Team lists hold Player objects and drive team chat, respawn handling, black wool ownership
     * and the win check. Scoreboard teams with the same colours hold names; /join adds to both,
     * but elimination removes a player only from the list.
     */
    ArrayList<Player> playersBlau = new ArrayList<Player>();
    ArrayList<Player> playersGreen = new ArrayList<Player>();
    // Spieler mit aktivem Team-Chat
    ArrayList<Player> teamChat = new ArrayList<Player>();
    // Definiere, ob Spiel gestartet ist
    boolean gameStart = false;
    /**
     * gameStart gates every event handler and the setspawn command; bauzeit stays true from game
     * start until the build timer reaches zero and blocks wool breaking meanwhile.
     */
    boolean bauzeit = false;
    // Variablen für Prüfung
    boolean spawnSetRot = false;
    /**
     * Per-team flags: spawnSet allows one /setspawn per team, baseSet accepts only the first base
     * ore of that type, and cubeSet tells the first placement of the cube on the base apart from a
     * return after a theft.
     */
    boolean baseSetRot = false;
    boolean cubeSetRot = false;
    boolean spawnSetBlau = false;
    boolean baseSetBlau = false;
    boolean cubeSetBlau = false;
    boolean spawnSetGreen = false;
    boolean baseSetGreen = false;
    boolean cubeSetGreen = false;
    //Bool für Ausscheiden
    boolean rotAusgeschieden = false;
    /**
     * Set by a capture countdown reaching zero; from then on every respawn of a member of that
     * team turns them into a spectator.
     */
    boolean blauAusgeschieden = false;
    boolean greenAusgeschieden = false;

    // Fightdelay
    boolean fightdelay;

    // Spawns / Bases speichern (um Bauen auf Spawns und Abbauen der Bases zu verhindern)
    ArrayList<Location> spawnLocations = new ArrayList<Location>();
    /**
     * Block locations of placed base ores; used to forbid breaking a base and to restrict what may
     * be placed directly above it.
     */
    ArrayList<Location> baseLocations = new ArrayList<Location>();
    /**
     * Each team's base block; coloured wool placed against it counts as the cube being home.
     */
    Location baseRot;
    Location baseBlau;
    Location baseGreen;
    /**
     * Respawn points; game start sets them to the randomly chosen teleport spawns and /setspawn
     * later replaces them with the player's exact position.
     */
    Location spawnRot;
    Location spawnBlau;
    Location spawnGreen;
    /**
     * Four candidate spawns read from config; loadConfig refills the list and game start removes
     * the picked entries so teams get distinct spawns.
     */
    ArrayList<Location> randomSpawns = new ArrayList<Location>();

    //Locations für Schwarze Wolle
    Location blackWoolRot;
    /**
     * Where a member of each team last placed black wool; a later placement overwrites it. While
     * null, no cube can be captured against it, because Location.equals returns false for null.
     */
    Location blackWoolBlau;
    Location blackWoolGreen;

    // Tasks Bauzeit / Cube-Erobert / Spawneffekte
    int taskBauzeit = 0;
    /**
     * Scheduler ids returned by scheduleSyncRepeatingTask, kept so the repeating tasks can be
     * cancelled by id later.
     */
    int taskErobertRot = 0;
    int taskErobertBlau = 0;
    int taskErobertGreen = 0;
    int taskSpawneffectRot = 0;
    int taskSpawneffectBlau = 0;
    int taskSpawneffectGreen = 0;

    /**
     * Startup order matters: recipes and scoreboard first, then loadConfig writes the default
     * config if absent before fightdelay and the language are read from it. Every handler calls
     * sprache.equalsIgnoreCase, so the language key has to be present.
     */
    public void onEnable() {
        // Plugin wird geladen
        getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.GRAY + " Geladen");
        // Events registrieren
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        // Recipes laden
        addRecipe();
        // Config laden
        loadConfig();
        // Scoreboard laden
        loadScoreboard();
        // Fightdelay laden
        fightdelay = this.getConfig().getBoolean("CTB.Fightdelay.on");
        // Sprache laden
        sprache = this.getConfig().getString("CTB.Language");


    }

    /**
     * Registers two extra shaped recipes with the server each time the plugin is enabled.
     */
    public void addRecipe() {
        //Elytra-Rezept
        ShapedRecipe elytra = new ShapedRecipe(new ItemStack(Material.ELYTRA, 1));
        // Eight gold ingots surround one diamond to craft an elytra.
        elytra.shape("AAA", "ABA", "AAA");
        elytra.setIngredient('A', Material.GOLD_INGOT);
        elytra.setIngredient('B', Material.DIAMOND);
        getServer().addRecipe(elytra);

        //Sattel-Rezept
        ShapedRecipe sattel = new ShapedRecipe(new ItemStack(Material.SADDLE, 1));
        // Two rows of leather over iron ingots in the two bottom corners, with the bottom middle
        // slot empty, craft a saddle.
        sattel.shape("AAA", "AAA", "B B");
        sattel.setIngredient('A', Material.LEATHER);
        sattel.setIngredient('B', Material.IRON_INGOT);
        getServer().addRecipe(sattel);
    }

    /**
     * Rebuilds randomSpawns from the config; game start calls it again because each start consumes
     * entries from the list.
     */
    public void loadConfig() {
        // Without clearing, each call would append four more spawns and game start could pick the
        // same position twice.
        randomSpawns.clear();

        // Copies default values into the live config and writes the bundled config file only if
        // none exists yet.
        this.getConfig().options().copyDefaults(true);
        this.saveDefaultConfig();


        // Spawns use the configured integer coordinates, so a player lands on the block corner
        // rather than the block centre; all four are in the world named by CTB.World.name.
        randomSpawns.add(new Location(
                getServer().getWorld(this.getConfig().getString("CTB.World.name")),
                this.getConfig().getInt("CTB.Spawns.spawn1.x"),
                this.getConfig().getInt("CTB.Spawns.spawn1.y"),
                this.getConfig().getInt("CTB.Spawns.spawn1.z")));
        randomSpawns.add(new Location(
                getServer().getWorld(this.getConfig().getString("CTB.World.name")),
                this.getConfig().getInt("CTB.Spawns.spawn2.x"),
                this.getConfig().getInt("CTB.Spawns.spawn2.y"),
                this.getConfig().getInt("CTB.Spawns.spawn2.z")));
        randomSpawns.add(new Location(
                getServer().getWorld(this.getConfig().getString("CTB.World.name")),
                this.getConfig().getInt("CTB.Spawns.spawn3.x"),
                this.getConfig().getInt("CTB.Spawns.spawn3.y"),
                this.getConfig().getInt("CTB.Spawns.spawn3.z")));
        randomSpawns.add(new Location(
                getServer().getWorld(this.getConfig().getString("CTB.World.name")),
                this.getConfig().getInt("CTB.Spawns.spawn4.x"),
                this.getConfig().getInt("CTB.Spawns.spawn4.y"),
                this.getConfig().getInt("CTB.Spawns.spawn4.z")));

    }

    /**
     * Creates the separate scoreboard, its objective and the three coloured teams once per enable;
     * game start later fills and shows it.
     */
    public void loadScoreboard() {
        // Scoreboard erstellen
        sb = Bukkit.getScoreboardManager();
        board = sb.getNewScoreboard();
        // The dummy criterion means scores change only when this code sets them. The three teams
        // registered below start empty and get names on /join.
        sc = board.registerNewObjective("test", "dummy");

        // Team-Farben im Scoreboard registrieren
        board.registerNewTeam("Rot");
        board.registerNewTeam("Blau");
        board.registerNewTeam("Green");
        // The colour prefix makes each member's name appear in the team colour wherever the
        // scoreboard team formatting is shown.
        board.getTeam("Rot").setPrefix("" + ChatColor.RED);
        board.getTeam("Blau").setPrefix("" + ChatColor.BLUE);
        board.getTeam("Green").setPrefix("" + ChatColor.GREEN);
    }

    /**
     * Localises the join message and sets attack speed on every join, regardless of whether a game
     * is running.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        if (sprache.equalsIgnoreCase("english")) {
            e.setJoinMessage(ChatColor.YELLOW + e.getPlayer().getDisplayName() + " has joined the game");
        } else {
            e.setJoinMessage(ChatColor.YELLOW + e.getPlayer().getDisplayName() + " hat das Spiel betreten");
        }
        //setze Fightdelay für Spieler

        if (fightdelay == true) {
            // Attack cooldown in ticks is 20 divided by attack speed: 4.0 gives 5 ticks between
            // full-strength hits, while 16.0 gives 1.25 ticks, which practically removes the
            // delay.
            e.getPlayer().getAttribute(Attribute.GENERIC_ATTACK_SPEED).setBaseValue(4.0D);
        } else {
            e.getPlayer().getAttribute(Attribute.GENERIC_ATTACK_SPEED).setBaseValue(16.0D);
        }

    }

    // Wenn ein Spieler schreibt
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e) {
        // Only players who toggled /teamchat are intercepted; everyone else chats normally.
        if (teamChat.contains(e.getPlayer())) {
            // Cancelling keeps the message out of public chat; it is then sent to each member of
            // the sender's list. A toggled player in no team sends the message to nobody.
            e.setCancelled(true);
            // Spieler ist in Team Rot
            if (playersRot.contains(e.getPlayer())) {
                for (Player p : playersRot) {
                    if (sprache.equalsIgnoreCase("english")) {
                        p.sendMessage(ChatColor.RED + "[Team Red] " + ChatColor.WHITE + "<" + e.getPlayer().getName() + "> " + e.getMessage());
                    } else {
                        p.sendMessage(ChatColor.RED + "[Team Rot] " + ChatColor.WHITE + "<" + e.getPlayer().getName() + "> " + e.getMessage());
                    }
                }
            }
            // Spieler ist in Team Blau
            if (playersBlau.contains(e.getPlayer())) {
                for (Player p : playersBlau) {
                    if (sprache.equalsIgnoreCase("english")) {
                        p.sendMessage(ChatColor.BLUE + "[Team Blue] " + ChatColor.WHITE + "<" + e.getPlayer().getName() + "> " + e.getMessage());
                    } else {
                        p.sendMessage(ChatColor.BLUE + "[Team Blau] " + ChatColor.WHITE + "<" + e.getPlayer().getName() + "> " + e.getMessage());
                    }
                }
            }
            // Spieler ist im Team grün
            if (playersGreen.contains(e.getPlayer())) {
                for (Player p : playersGreen) {
                    if (sprache.equalsIgnoreCase("english")) {
                        p.sendMessage(ChatColor.GREEN + "[Team Green] " + ChatColor.WHITE + "<" + e.getPlayer().getName() + "> " + e.getMessage());
                    } else {
                        p.sendMessage(ChatColor.GREEN + "[Team Gr\u00fcn] " + ChatColor.WHITE + "<" + e.getPlayer().getName() + "> " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * During a game wool blocks are protected from fire.
     */
    @EventHandler
    public void onBlockBurn(BlockBurnEvent e) {
        if (gameStart) {
            if (e.getBlock().getType() == Material.WOOL) {
                e.setCancelled(true);
            }
        }
    }

    /**
     * Protects dropped items from any damage during a game when the entity name contains the given
     * text.
     */
    @EventHandler
    public void onItemBurn(EntityDamageEvent e) {
        if (gameStart) {
            if (e.getEntityType() == EntityType.DROPPED_ITEM) {
                // Only the name is checked here, so any damage cause such as fire, lava or
                // explosions is cancelled for matching items.
                if (e.getEntity().getName().contains("cloth")) {
                    e.setCancelled(true);
                }
            }
        }
    }

    /**
     * Explosions still destroy ordinary blocks, but the four ore types used as bases are filtered
     * out of the block list so bases survive.
     */
    @EventHandler
    public void onBlockExplode(EntityExplodeEvent e) {
        if (gameStart) {
            // Erze nicht zerstören
            e.blockList().removeIf(block -> block.getType() == Material.REDSTONE_ORE || block.getType() == Material.GLOWING_REDSTONE_ORE ||
                    block.getType() == Material.LAPIS_ORE || block.getType() == Material.EMERALD_ORE);
        }
    }

    /**
     * Sends living teams back to their spawn; for eliminated teams it leaves a head marker, turns
     * the player into a spectator and checks whether one team remains.
     */
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e) {

        if (gameStart) {
            // The block at the player's position when the event fires is replaced by the player's
            // head.
            Block b = e.getPlayer().getLocation().getBlock();
            Player p = e.getPlayer();
            // Spieler scheidet aus, wenn der Cube seines Teams zerstört wurde
            if (playersRot.contains(e.getPlayer())) {
                // While the team's cube has not been destroyed, the player simply respawns at the
                // team spawn.
                if (rotAusgeschieden == false) {
                    e.setRespawnLocation(spawnRot);
                } else {
                    //Kopf setzen & Gamemode auf specator
                    b.setType(Material.SKULL);
                    // The state is cast to Skull only after re-reading the type, so the cast only
                    // happens when the block really became a skull.
                    if (b.getType() == Material.SKULL) {
                        Skull skull = (Skull) b.getState();
                        skull.setSkullType(SkullType.PLAYER);
                        skull.setOwner(e.getPlayer().getName());
                        skull.update(true);
                    }
                    // Eliminated players still respawn at the team spawn, but as spectators who
                    // cannot pick items up.
                    e.setRespawnLocation(spawnRot);
                    p.setGameMode(GameMode.SPECTATOR);
                    p.setCanPickupItems(false);
                    // Removal from the list is what eliminates the player; the name stays in the
                    // scoreboard team, so the team's name colour and fireworks entries remain.
                    playersRot.remove(p);
                    // The last member leaving turns the sidebar status row from destroyed into
                    // eliminated at score 10 and stops the spawn flame effect.
                    if (playersRot.isEmpty()) {
                        if (sprache.equalsIgnoreCase("english")) {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " Team Red" + ChatColor.WHITE + " has been eliminated.");
                            // Row text must match the language chosen at game start, because
                            // resetScores needs the exact entry string that was set.
                            board.resetScores(ChatColor.RED + "destroyed");
                            sc.getScore(ChatColor.RED + "eliminated").setScore(10);
                        } else {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " Team Rot" + ChatColor.WHITE + " ist ausgeschieden.");
                            board.resetScores(ChatColor.RED + "Zerst\u00f6rt");
                            sc.getScore(ChatColor.RED + "Ausgeschieden").setScore(10);
                        }
                        // Stops the repeating flame effect started by /setspawn for this team.
                        Bukkit.getServer().getScheduler().cancelTask(taskSpawneffectRot);
                    }
                }
            }
            // Spieler scheidet aus, wenn der Cube seines Teams zerstört wurde
            if (playersBlau.contains(e.getPlayer())) {
                // Same handling as the red branch above, using Blau's flag, spawn and sidebar
                // score 7.
                if (blauAusgeschieden == false) {
                    e.setRespawnLocation(spawnBlau);
                } else {
                    //Kopf setzen & Gamemode auf specator
                    b.setType(Material.SKULL);
                    if (b.getType() == Material.SKULL) {
                        Skull skull = (Skull) b.getState();
                        skull.setSkullType(SkullType.PLAYER);
                        skull.setOwner(e.getPlayer().getName());
                        skull.update(true);
                    }
                    e.setRespawnLocation(spawnBlau);
                    p.setGameMode(GameMode.SPECTATOR);
                    p.setCanPickupItems(false);
                    playersBlau.remove(p);
                    if (playersBlau.isEmpty()) {
                        if (sprache.equalsIgnoreCase("english")) {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.BLUE + " Team Blue" + ChatColor.WHITE + " has been eliminated.");
                            board.resetScores(ChatColor.BLUE + "destroyed");
                            sc.getScore(ChatColor.BLUE + "eliminated").setScore(7);
                        } else {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.BLUE + " Team Blau" + ChatColor.WHITE + " ist ausgeschieden.");
                            board.resetScores(ChatColor.BLUE + "Zerst\u00f6rt");
                            sc.getScore(ChatColor.BLUE + "Ausgeschieden").setScore(7);
                        }
                        Bukkit.getServer().getScheduler().cancelTask(taskSpawneffectBlau);
                    }
                }
            }

            // Spieler scheidet aus, wenn der Cube seines Teams zerstört wurde
            if (playersGreen.contains(e.getPlayer())) {
                // Same handling as the red branch above, using Green's flag, spawn and sidebar
                // score 4.
                if (greenAusgeschieden == false) {
                    e.setRespawnLocation(spawnGreen);
                } else {
                    //Kopf setzen & Gamemode auf specator
                    b.setType(Material.SKULL);
                    if (b.getType() == Material.SKULL) {
                        Skull skull = (Skull) b.getState();
                        skull.setSkullType(SkullType.PLAYER);
                        skull.setOwner(e.getPlayer().getName());
                        skull.update(true);
                    }
                    e.setRespawnLocation(spawnGreen);
                    p.setGameMode(GameMode.SPECTATOR);
                    p.setCanPickupItems(false);
                    playersGreen.remove(p);
                    if (playersGreen.isEmpty()) {
                        if (sprache.equalsIgnoreCase("english")) {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.GREEN + " Team Green" + ChatColor.WHITE + " has been eliminated.");
                            board.resetScores(ChatColor.GREEN + "destroyed");
                            sc.getScore(ChatColor.GREEN + "eliminated").setScore(4);
                        } else {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.GREEN + " Team Gr\u00fcn" + ChatColor.WHITE + " ist ausgeschieden.");
                            board.resetScores(ChatColor.GREEN + "Zerst\u00f6rt");
                            sc.getScore(ChatColor.GREEN + "Ausgeschieden").setScore(4);
                        }
                        Bukkit.getServer().getScheduler().cancelTask(taskSpawneffectGreen);
                    }
                }
            }
            // wenn rot und blau ausgeschieden ist
            if (playersRot.isEmpty() & playersBlau.isEmpty()) {
                // Reached when both the Rot and Blau lists are empty. The check runs after every
                // respawn during a game, so with only Green players joined, any respawn announces
                // Green's win.
                if (sprache.equalsIgnoreCase("english")) {
                    getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.GREEN + " Team Green" + ChatColor.WHITE + " wins the game!");
                } else {
                    getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.GREEN + " Team Gr\u00fcn" + ChatColor.WHITE + " hat das Spiel gewonnen!");
                }
                // A firework goes off for every online name in the scoreboard team, and only
                // /leave removes names from it.
                for (String pname : board.getTeam("Green").getEntries()) {
                    // Names of players who are offline are skipped so getPlayer never returns null
                    // inside the loop.
                    if (getServer().getPlayer(pname) == null) {
                        continue;
                    }
                    //einen Firework grün absetzen
                    Firework fw = (Firework) getServer().getWorld(this.getConfig().getString("CTB.World.name")).spawnEntity(getServer().getPlayer(pname).getLocation(), EntityType.FIREWORK);
                    FireworkMeta fwm = fw.getFireworkMeta();
                    FireworkEffect effect = FireworkEffect.builder().withColor(Color.GREEN).with(FireworkEffect.Type.BALL).withFade(Color.GRAY).build();
                    fwm.addEffect(effect);
                    // Power 1 sets a short flight before the green ball burst with its grey fade.
                    fwm.setPower(1);
                    fw.setFireworkMeta(fwm);
                }
            } else if (playersBlau.isEmpty() & playersGreen.isEmpty()) {
                if (sprache.equalsIgnoreCase("english")) {
                    getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " Team Red" + ChatColor.WHITE + " wins the game!");
                } else {
                    getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " Team Rot" + ChatColor.WHITE + " hat das Spiel gewonnen!");
                }
                for (String pname : board.getTeam("Rot").getEntries()) {
                    if (getServer().getPlayer(pname) == null) {
                        continue;
                    }
                    //einen firework rot absetzen
                    Firework fw = (Firework) getServer().getWorld(this.getConfig().getString("CTB.World.name")).spawnEntity(getServer().getPlayer(pname).getLocation(), EntityType.FIREWORK);
                    FireworkMeta fwm = fw.getFireworkMeta();
                    FireworkEffect effect = FireworkEffect.builder().withColor(Color.RED).with(FireworkEffect.Type.BALL).withFade(Color.GRAY).build();
                    fwm.addEffect(effect);
                    fwm.setPower(1);
                    fw.setFireworkMeta(fwm);
                }
            } else if (playersRot.isEmpty() & playersGreen.isEmpty()) {
                if (sprache.equalsIgnoreCase("english")) {
                    getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.BLUE + " Team Blue" + ChatColor.WHITE + " wins the game!");
                } else {
                    getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.BLUE + " Team Blau" + ChatColor.WHITE + " hat das Spiel gewonnen!");
                }
                for (String pname : board.getTeam("Blau").getEntries()) {
                    if (getServer().getPlayer(pname) == null) {
                        continue;
                    }
                    //einen firework blau absetzen
                    Firework fw = (Firework) getServer().getWorld(this.getConfig().getString("CTB.World.name")).spawnEntity(getServer().getPlayer(pname).getLocation(), EntityType.FIREWORK);
                    FireworkMeta fwm = fw.getFireworkMeta();
                    FireworkEffect effect = FireworkEffect.builder().withColor(Color.BLUE).with(FireworkEffect.Type.BALL).withFade(Color.GRAY).build();
                    fwm.addEffect(effect);
                    fwm.setPower(1);
                    fw.setFireworkMeta(fwm);
                }
            }
        }
    }

    /**
     * Wool and beds cannot be crafted during a game, so extra wool cannot be produced to fake a
     * cube.
     */
    @EventHandler
    public void onCrafting(CraftItemEvent e) {
        if (gameStart) {
            // The recipe result type decides, so every wool colour and bed is blocked; the player
            // is told why.
            if (e.getRecipe().getResult().getType() == Material.WOOL || e.getRecipe().getResult().getType() == Material.BED) {
                e.setCancelled(true);
                if (sprache.equalsIgnoreCase("english")) {
                    e.getWhoClicked().sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " You are not allowed to craft this!");
                } else {
                    e.getWhoClicked().sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " Du darfst das nicht craften!");
                }
            }
        }
    }

    /**
     * Sheep spawns of any cause are cancelled during a game, removing a wool source.
     */
    @EventHandler
    public void onEntitySpawn(CreatureSpawnEvent e) {
        if (gameStart) {
            if (e.getEntityType() == EntityType.SHEEP) {
                e.setCancelled(true);
            }
        }
    }

    // Spieler hebt Item auf
    @EventHandler
    public void onItemPickUp(PlayerPickupItemEvent e) {
        // Broadcasts who picked up a red, blue or green wool item; other wool colours, such as
        // black, are picked up silently.
        if (gameStart) {
            if (e.getItem().getItemStack().getType() == Material.WOOL) {
                // Wool items carry their colour in material data, read through the legacy Wool
                // class.
                Wool wool = (Wool) e.getItem().getItemStack().getData();
                // Wolle hat Farbe rot
                if (wool.getColor() == DyeColor.RED) {
                    if (sprache.equalsIgnoreCase("english")) {
                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The Cube from " + ChatColor.RED + "Team Red " + ChatColor.WHITE + "was picked up by " + e.getPlayer().getDisplayName());
                    } else {
                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.RED + "Team Rot " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " aufgesammelt.");
                    }
                }
                // Wolle hat Farbe blau
                if (wool.getColor() == DyeColor.BLUE) {
                    if (sprache.equalsIgnoreCase("english")) {
                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The Cube from " + ChatColor.BLUE + "Team Blue " + ChatColor.WHITE + "was picked up by " + e.getPlayer().getDisplayName());
                    } else {
                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.BLUE + "Team Blau " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " aufgesammelt.");
                    }
                }
                // Wolle hat Farbe grün
                if (wool.getColor() == DyeColor.GREEN) {
                    if (sprache.equalsIgnoreCase("english")) {
                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The Cube from " + ChatColor.GREEN + "Team Green " + ChatColor.WHITE + "was picked up by " + e.getPlayer().getDisplayName());
                    } else {
                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.GREEN + "Team Gr\u00fcn " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " aufgesammelt.");
                    }
                }
            }
        }
    }

    // Spieler droppt Item
    @EventHandler
    public void onItemDrop(PlayerDropItemEvent e) {
        // Broadcasts a dropped cube and launches a firework in its colour at the dropping player;
        // other wool colours drop without a message.
        if (gameStart) {
            if (e.getItemDrop().getItemStack().getType() == Material.WOOL) {
                Wool wool = (Wool) e.getItemDrop().getItemStack().getData();
                // Wolle hat Farbe rot
                if (wool.getColor() == DyeColor.RED) {
                    if (sprache.equalsIgnoreCase("english")) {
                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The Cube from " + ChatColor.RED + "Team Red " + ChatColor.WHITE + "was dropped by " + e.getPlayer().getDisplayName());
                    } else {
                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.RED + "Team Rot " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " fallen gelassen.");
                    }
                    //einen firework rot absetzen
                    Firework fw = (Firework) getServer().getWorld(this.getConfig().getString("CTB.World.name")).spawnEntity(e.getPlayer().getLocation(), EntityType.FIREWORK);
                    // The effect mirrors the winner fireworks: a ball in the team colour fading to
                    // grey with power 1.
                    FireworkMeta fwm = fw.getFireworkMeta();
                    FireworkEffect effect = FireworkEffect.builder().withColor(Color.RED).with(FireworkEffect.Type.BALL).withFade(Color.GRAY).build();
                    fwm.addEffect(effect);
                    fwm.setPower(1);
                    fw.setFireworkMeta(fwm);
                }
                // Wolle hat Farbe blau
                if (wool.getColor() == DyeColor.BLUE) {
                    if (sprache.equalsIgnoreCase("english")) {
                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The Cube from " + ChatColor.BLUE + "Team Blue " + ChatColor.WHITE + "was dropped by " + e.getPlayer().getDisplayName());
                    } else {
                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.BLUE + "Team Blau " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " fallen gelassen.");
                    }
                    //einen firework blau absetzen
                    Firework fw = (Firework) getServer().getWorld(this.getConfig().getString("CTB.World.name")).spawnEntity(e.getPlayer().getLocation(), EntityType.FIREWORK);
                    FireworkMeta fwm = fw.getFireworkMeta();
                    FireworkEffect effect = FireworkEffect.builder().withColor(Color.BLUE).with(FireworkEffect.Type.BALL).withFade(Color.GRAY).build();
                    fwm.addEffect(effect);
                    fwm.setPower(1);
                    fw.setFireworkMeta(fwm);
                }
                // Wolle hat Farbe grün
                if (wool.getColor() == DyeColor.GREEN) {
                    if (sprache.equalsIgnoreCase("english")) {
                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The Cube from " + ChatColor.GREEN + "Team Green " + ChatColor.WHITE + "was dropped by " + e.getPlayer().getDisplayName());
                    } else {
                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.GREEN + "Team Gr\u00fcn " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " fallen gelassen.");
                    }
                    //einen firework grün absetzen
                    Firework fw = (Firework) getServer().getWorld(this.getConfig().getString("CTB.World.name")).spawnEntity(e.getPlayer().getLocation(), EntityType.FIREWORK);
                    FireworkMeta fwm = fw.getFireworkMeta();
                    FireworkEffect effect = FireworkEffect.builder().withColor(Color.GREEN).with(FireworkEffect.Type.BALL).withFade(Color.GRAY).build();
                    fwm.addEffect(effect);
                    fwm.setPower(1);
                    fw.setFireworkMeta(fwm);
                }
            }
        }
    }

    /**
     * Handles every placement during a game: records black wool, accepts the first base of each
     * ore type, guards bases and spawns, and turns coloured wool placement into cube capture or
     * return.
     */
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        if (gameStart) {
            // blockAgainst is the block the new one was placed on or beside; cube capture and
            // return compare its location with the stored black wool and bases.
            Block block = e.getBlock();
            Block blockAgainst = e.getBlockAgainst();
            // Heights one and two blocks below the placed block; placing at y=65 gives loc1 at
            // y=63 and loc2 at y=64, used to test whether the block sits one or two above a base.
            double blockLoc = block.getLocation().getBlockY() - 2;
            double blockLoc2 = block.getLocation().getBlockY() - 1;
            // The built locations have zero yaw and pitch, like block locations, so
            // Location.equals against the stored base and spawn locations matches on coordinates
            // and world.
            Location loc1 = new Location(getServer().getWorld(this.getConfig().getString("CTB.World.name")), block.getX(), blockLoc, block.getZ());
            Location loc2 = new Location(getServer().getWorld(this.getConfig().getString("CTB.World.name")), block.getX(), blockLoc2, block.getZ());
            // Placed block location, captured by the capture tasks below so the countdown removes
            // exactly this cube block.
            Location loc4 = e.getBlockPlaced().getLocation();

            // Black wool marks a team's capture point; its location is stored for the placing
            // player's team.
            if (block.getType() == Material.WOOL) {
                Wool wool = (Wool) e.getBlock().getState().getData();
                if (wool.getColor() == DyeColor.BLACK) {
                    if (playersRot.contains(e.getPlayer())) {
                        // A player in no team places black wool without it being recorded.
                        blackWoolRot = e.getBlockPlaced().getLocation();
                    } else if (playersBlau.contains(e.getPlayer())) {
                        blackWoolBlau = e.getBlockPlaced().getLocation();
                    } else if (playersGreen.contains(e.getPlayer())) {
                        blackWoolGreen = e.getBlockPlaced().getLocation();
                    }
                }
            }

            //Base setzen

            if (e.getBlock().getType() == Material.GLOWING_REDSTONE_ORE || e.getBlock().getType() == Material.REDSTONE_ORE) {
                // Either redstone ore form sets Rot's base; the first one placed during a game
                // wins, whoever places it, and later ones are cancelled.
                if (baseSetRot == false) {
                    baseSetRot = true;
                    // The base is stored both in the shared list for the guards below and in
                    // baseRot for cube placement.
                    baseLocations.add(e.getBlockPlaced().getLocation());
                    baseRot = e.getBlockPlaced().getLocation();
                    // Only online players in the Rot scoreboard team get the message and the
                    // sound, which plays at the placing player's position.
                    for (String player : board.getTeam("Rot").getEntries()) {
                        if (getServer().getPlayer(player) == null) {
                            continue;
                        }
                        if (sprache.equalsIgnoreCase("english")) {
                            getServer().getPlayer(player).sendMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The base from " + ChatColor.RED + "Team Red " + ChatColor.WHITE + "was placed by " + e.getPlayer().getDisplayName());
                        } else {
                            getServer().getPlayer(player).sendMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Die Base von " + ChatColor.RED + "Team Rot " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " gesetzt.");
                        }
                        //Sound für Spieler im Team Rot abspielen
                        getServer().getPlayer(player).playSound(e.getPlayer().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);
                    }
                } else {
                    // A second base of the same type is refused while baseSetRot stays true, which
                    // lasts until the next game start.
                    e.setCancelled(true);
                }
            }
            // Lapis ore sets Blau's base under the same first-one-wins rule.
            if (e.getBlock().getType() == Material.LAPIS_ORE) {
                if (baseSetBlau == false) {
                    baseSetBlau = true;
                    baseLocations.add(e.getBlockPlaced().getLocation());
                    baseBlau = e.getBlockPlaced().getLocation();
                    for (String player : board.getTeam("Blau").getEntries()) {
                        if (getServer().getPlayer(player) == null) {
                            continue;
                        }
                        if (sprache.equalsIgnoreCase("english")) {
                            getServer().getPlayer(player).sendMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The base from " + ChatColor.BLUE + "Team Blue " + ChatColor.WHITE + "was placed by " + e.getPlayer().getDisplayName());
                        } else {
                            getServer().getPlayer(player).sendMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Die Base von " + ChatColor.BLUE + "Team Blau " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " gesetzt.");
                        }
                        //Sound für Spieler im Team Blau abspielen
                        getServer().getPlayer(player).playSound(e.getPlayer().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);
                    }
                } else {
                    e.setCancelled(true);
                }
            }
            // Emerald ore sets Green's base under the same first-one-wins rule.
            if (e.getBlock().getType() == Material.EMERALD_ORE) {
                if (baseSetGreen == false) {
                    baseSetGreen = true;
                    baseLocations.add(e.getBlockPlaced().getLocation());
                    baseGreen = e.getBlockPlaced().getLocation();
                    for (String player : board.getTeam("Green").getEntries()) {
                        if (getServer().getPlayer(player) == null) {
                            continue;
                        }
                        if (sprache.equalsIgnoreCase("english")) {
                            getServer().getPlayer(player).sendMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The base from " + ChatColor.GREEN + "Team Green " + ChatColor.WHITE + "was placed by " + e.getPlayer().getDisplayName());
                        } else {
                            getServer().getPlayer(player).sendMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Die Base von " + ChatColor.GREEN + "Team Gr\u00fcn " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " gesetzt.");
                        }
                        //Sound für Spieler im Team Grün abspielen
                        getServer().getPlayer(player).playSound(e.getPlayer().getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F);
                    }
                } else {
                    e.setCancelled(true);
                }
            }
            // Nothing may be placed two above a base: with a base at y=63, the spot at y=65 above
            // the cube stays free.
            if (baseLocations.contains(loc1)) {
                e.setCancelled(true);
            }

            // Directly on a base only wool may go, which leaves room for the team's cube.
            if (baseLocations.contains(loc2)) {
                if (block.getType() != Material.WOOL) {
                    e.setCancelled(true);
                }
            }
			// Auf Spawns kann nicht gebaut werden
            if (spawnLocations.contains(block.getLocation()) || spawnLocations.contains(loc2)) {
                // The spawn block itself and the block above it cannot receive placements.
                e.setCancelled(true);
            }
            // Cube-Wolle auf die eigene Base oder auf fremde schwarze Wolle setzen
            if (block.getType() == Material.WOOL) {
                // Cancelling above does not return, so a wool placement still reaches the cube
                // checks below.
                Wool wolle = (Wool) e.getBlock().getState().getData();
                // Wolle rot
                if (wolle.getColor() == DyeColor.RED) {
                    // Red wool placed against Blau's or Green's black wool counts as a capture;
                    // against Rot's own black wool it falls to the base check or is cancelled.
                    if (blockAgainst.getLocation().equals(blackWoolBlau) || blockAgainst.getLocation().equals(blackWoolGreen)) {
                        if (sprache.equalsIgnoreCase("english")) {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The cube from " + ChatColor.RED + "Team Red " + ChatColor.WHITE + "was captured by " + e.getPlayer().getDisplayName());
                            // The sidebar row at score 10 changes from stolen to captured.
                            board.resetScores(ChatColor.RED + "stolen");
                            sc.getScore(ChatColor.RED + "captured").setScore(10);
                        } else {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.RED + "Team Rot " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " erobert.");
                            board.resetScores(ChatColor.RED + "Geklaut");
                            sc.getScore(ChatColor.RED + "Erobert").setScore(10);
                        }
                        // Countdown beginnen
                        taskErobertRot = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                            // Runs immediately and then every 20 ticks: it announces 10, 9 down to
                            // 0, and the zero run, about ten seconds after placement, destroys the
                            // cube.
                            public void run() {


                                if (sprache.equalsIgnoreCase("english")) {

                                    getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Still " + countdownRot + " seconds until the cube from " + ChatColor.RED + "Team Red" + ChatColor.WHITE + " will be destroyed.");
                                } else {
                                    getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Noch " + countdownRot + " Sekunden bis der Cube von " + ChatColor.RED + "Team Rot" + ChatColor.WHITE + " zerst\u00f6rt ist.");
                                }
                                // Each run broadcasts before the check, so the zero run also
                                // announces zero seconds before the destruction message.
                                if (countdownRot == 0) {
                                    // Cancelling takes effect after this run; the decrement at the
                                    // end still runs once and leaves the counter at -1 until a
                                    // reset.
                                    Bukkit.getServer().getScheduler().cancelTask(taskErobertRot);
                                    if (sprache.equalsIgnoreCase("english")) {
                                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " The cube from" + ChatColor.RED + " Team Red" + ChatColor.WHITE + " is destroyed.");
                                        // Setting the flag does not affect players already alive;
                                        // they become spectators only on their next respawn.
                                        rotAusgeschieden = true;
                                        board.resetScores(ChatColor.RED + "captured");
                                        sc.getScore(ChatColor.RED + "destroyed").setScore(10);
                                    } else {
                                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Der Cube von" + ChatColor.RED + " Team Rot" + ChatColor.WHITE + " ist zerst\u00f6rt.");
                                        rotAusgeschieden = true;
                                        board.resetScores(ChatColor.RED + "Erobert");
                                        sc.getScore(ChatColor.RED + "Zerst\u00f6rt").setScore(10);
                                    }

                                    //Blöcke entfernen + Explosion
                                    loc4.getBlock().setType(Material.AIR);
                                    // Removes the cube at the captured position and plays an
                                    // explosion effect and sound there, without damaging any
                                    // blocks.
                                    getServer().getWorld(getConfig().getString("CTB.World.name")).playEffect(loc4, Effect.EXPLOSION_HUGE, 1);
                                    getServer().getWorld(getConfig().getString("CTB.World.name")).playSound(loc4, Sound.ENTITY_GENERIC_EXPLODE, 1f, 5f);

                                }
                                // Shearing the cube before zero cancels this task and restores the
                                // counter to 10, which stops the destruction.
                                countdownRot--;
                            }
                        }, 0L, 20L);

                    } else if (blockAgainst.getLocation().equals(baseRot)) {
                        // cubeSetRot distinguishes returning a stolen cube, which replaces stolen
                        // with home, from the first placement, which replaces not placed with
                        // home.
                        if (cubeSetRot) {
                            if (sprache.equalsIgnoreCase("english")) {
                                getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The cube from " + ChatColor.RED + "Team Red " + ChatColor.WHITE + "was brought back home.");
                                board.resetScores(ChatColor.RED + "stolen");
                                sc.getScore(ChatColor.RED + "home").setScore(10);
                            } else {
                                getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.RED + "Team Rot " + ChatColor.WHITE + "wurde wieder nach Hause gebracht.");
                                board.resetScores(ChatColor.RED + "Geklaut");
                                sc.getScore(ChatColor.RED + "Daheim").setScore(10);
                            }

                        } else {
                            // The first placement sets the flag silently, with no broadcast.
                            if (sprache.equalsIgnoreCase("english")) {
                                board.resetScores(ChatColor.RED + "not placed");
                                sc.getScore(ChatColor.RED + "home").setScore(10);
                            } else {
                                board.resetScores(ChatColor.RED + "Nicht Gesetzt");
                                sc.getScore(ChatColor.RED + "Daheim").setScore(10);
                            }

                            cubeSetRot = true;
                        }
                    } else {
                        // Red wool placed anywhere other than enemy black wool or Rot's base is
                        // refused.
                        e.setCancelled(true);
                    }
                }
                // Wolle blau
                if (wolle.getColor() == DyeColor.BLUE) {
                    // Blue wool is captured against Rot's or Green's black wool and starts Blau's
                    // countdown.
                    if (blockAgainst.getLocation().equals(blackWoolRot) || blockAgainst.getLocation().equals(blackWoolGreen)) {
                        if (sprache.equalsIgnoreCase("english")) {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The cube from " + ChatColor.BLUE + "Team Blue " + ChatColor.WHITE + "was captured by " + e.getPlayer().getDisplayName());
                            board.resetScores(ChatColor.BLUE + "stolen");
                            sc.getScore(ChatColor.BLUE + "captured").setScore(7);
                        } else {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.BLUE + "Team Blau " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " erobert.");
                            board.resetScores(ChatColor.BLUE + "Geklaut");
                            sc.getScore(ChatColor.BLUE + "Erobert").setScore(7);
                        }
                        // Same ten-second countdown as for Rot, on Blau's counter and sidebar
                        // score 7.
                        taskErobertBlau = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                            public void run() {
                                if (sprache.equalsIgnoreCase("english")) {
                                    getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Still " + countdownBlau + " seconds until the cube from " + ChatColor.BLUE + "Team Blue" + ChatColor.WHITE + " is destroyed.");
                                } else {
                                    getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Noch " + countdownBlau + " Sekunden bis der Cube von " + ChatColor.BLUE + "Team Blau" + ChatColor.WHITE + " zerst\u00f6rt ist.");
                                }
                                if (countdownBlau == 0) {
                                    Bukkit.getServer().getScheduler().cancelTask(taskErobertBlau);
                                    if (sprache.equalsIgnoreCase("english")) {
                                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " The cube from" + ChatColor.BLUE + " Team Blue" + ChatColor.WHITE + " is destroyed.");
                                        blauAusgeschieden = true;
                                        board.resetScores(ChatColor.BLUE + "captured");
                                        sc.getScore(ChatColor.BLUE + "destroyed").setScore(7);
                                    } else {
                                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Der Cube von" + ChatColor.BLUE + " Team Blau" + ChatColor.WHITE + " ist zerst\u00f6rt.");
                                        blauAusgeschieden = true;
                                        board.resetScores(ChatColor.BLUE + "Erobert");
                                        sc.getScore(ChatColor.BLUE + "Zerst\u00f6rt").setScore(7);
                                    }

                                    //Blöcke entfernen + Explosion
                                    loc4.getBlock().setType(Material.AIR);
                                    getServer().getWorld(getConfig().getString("CTB.World.name")).playEffect(loc4, Effect.EXPLOSION_HUGE, 1);
                                    getServer().getWorld(getConfig().getString("CTB.World.name")).playSound(loc4, Sound.ENTITY_GENERIC_EXPLODE, 1f, 5f);

                                }
                                countdownBlau--;
                            }
                        }, 0L, 20L);

                    } else if (blockAgainst.getLocation().equals(baseBlau)) {
                        // Same first placement or return logic as for Rot, on score 7.
                        if (cubeSetBlau) {
                            if (sprache.equalsIgnoreCase("english")) {
                                getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The cube from " + ChatColor.BLUE + "Team Blue " + ChatColor.WHITE + "was brought back home.");
                                board.resetScores(ChatColor.BLUE + "stolen");
                                sc.getScore(ChatColor.BLUE + "home").setScore(7);
                            } else {
                                getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.BLUE + "Team Blau " + ChatColor.WHITE + "wurde wieder nach Hause gebracht.");
                                board.resetScores(ChatColor.BLUE + "Geklaut");
                                sc.getScore(ChatColor.BLUE + "Daheim").setScore(7);
                            }
                        } else {
                            if (sprache.equalsIgnoreCase("english")) {
                                board.resetScores(ChatColor.BLUE + "not placed");
                                sc.getScore(ChatColor.BLUE + "home").setScore(7);
                            } else {
                                board.resetScores(ChatColor.BLUE + "Nicht Gesetzt");
                                sc.getScore(ChatColor.BLUE + "Daheim").setScore(7);
                            }
                            cubeSetBlau = true;
                        }
                    } else {
                        e.setCancelled(true);
                    }
                }
                // Wolle grün
                if (wolle.getColor() == DyeColor.GREEN) {
                    // Green wool is captured against Blau's or Rot's black wool.
                    if (blockAgainst.getLocation().equals(blackWoolBlau) || blockAgainst.getLocation().equals(blackWoolRot)) {
                        if (sprache.equalsIgnoreCase("english")) {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The cube from " + ChatColor.GREEN + "Team Green " + ChatColor.WHITE + "was captured by " + e.getPlayer().getDisplayName());
                            board.resetScores(ChatColor.GREEN + "stolen");
                            sc.getScore(ChatColor.GREEN + "captured").setScore(4);
                        } else {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.GREEN + "Team Gr\u00fcn " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " erobert.");
                            board.resetScores(ChatColor.GREEN + "Geklaut");
                            sc.getScore(ChatColor.GREEN + "Erobert").setScore(4);
                        }
                        // Same ten-second countdown as for Rot, on Green's counter and sidebar
                        // score 4.
                        taskErobertGreen = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                            public void run() {
                                if (sprache.equalsIgnoreCase("english")) {
                                    getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Still " + countdownGreen + " seconds until the cube from " + ChatColor.GREEN + "Team Green" + ChatColor.WHITE + " is destroyed.");
                                } else {
                                    getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Noch " + countdownGreen + " Sekunden bis der Cube von " + ChatColor.GREEN + "Team Gr\u00fcn" + ChatColor.WHITE + " zerst\u00f6rt ist.");
                                }
                                // The task is cancelled inside both language branches, with the
                                // same effect as cancelling before them.
                                if (countdownGreen == 0) {
                                    if (sprache.equalsIgnoreCase("english")) {
                                        Bukkit.getServer().getScheduler().cancelTask(taskErobertGreen);
                                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " The cube from" + ChatColor.GREEN + " Team Green" + ChatColor.WHITE + " is destroyed.");
                                        greenAusgeschieden = true;
                                        board.resetScores(ChatColor.GREEN + "captured");
                                        sc.getScore(ChatColor.GREEN + "destroyed").setScore(4);
                                    } else {
                                        Bukkit.getServer().getScheduler().cancelTask(taskErobertGreen);
                                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Der Cube von" + ChatColor.GREEN + " Team Gr\u00fcn" + ChatColor.WHITE + " ist zerst\u00f6rt.");
                                        greenAusgeschieden = true;
                                        board.resetScores(ChatColor.GREEN + "Erobert");
                                        sc.getScore(ChatColor.GREEN + "Zerst\u00f6rt").setScore(4);
                                    }

                                    //Blöcke entfernen + Explosion
                                    loc4.getBlock().setType(Material.AIR);
                                    getServer().getWorld(getConfig().getString("CTB.World.name")).playEffect(loc4, Effect.EXPLOSION_HUGE, 1);
                                    getServer().getWorld(getConfig().getString("CTB.World.name")).playSound(loc4, Sound.ENTITY_GENERIC_EXPLODE, 1f, 5f);

                                }
                                countdownGreen--;
                            }
                        }, 0L, 20L);

                    } else if (blockAgainst.getLocation().equals(baseGreen)) {
                        // Same first placement or return logic as for Rot, on score 4.
                        if (cubeSetGreen) {
                            if (sprache.equalsIgnoreCase("english")) {
                                getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The cube from " + ChatColor.GREEN + "Team Green " + ChatColor.WHITE + "was brought back home.");
                                board.resetScores(ChatColor.GREEN + "stolen");
                                sc.getScore(ChatColor.GREEN + "home").setScore(4);
                            } else {
                                getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.GREEN + "Team Gr\u00fcn " + ChatColor.WHITE + "wurde wieder nach Hause gebracht.");
                                board.resetScores(ChatColor.GREEN + "Geklaut");
                                sc.getScore(ChatColor.GREEN + "Daheim").setScore(4);
                            }
                        } else {
                            if (sprache.equalsIgnoreCase("english")) {
                                board.resetScores(ChatColor.GREEN + "not placed");
                                sc.getScore(ChatColor.GREEN + "home").setScore(4);
                            } else {
                                board.resetScores(ChatColor.GREEN + "Nicht Gesetzt");
                                sc.getScore(ChatColor.GREEN + "Daheim").setScore(4);
                            }
                            cubeSetGreen = true;
                        }
                    } else {
                        // Green wool placed anywhere else is refused.
                        e.setCancelled(true);
                    }
                }
            }
        }
    }

    /**
     * During a game it protects wool during build time, bases, and recorded black wool, allows
     * breaking wool only with shears, and treats shearing a coloured cube as a theft.
     */
    @EventHandler
    public void onBlockBrake(BlockBreakEvent e) {
        if (gameStart) {
            // Während der Bauzeit kann keine Wolle abgebaut werden
            if (e.getBlock().getType() == Material.WOOL & bauzeit) {
                // Returning early skips the theft logic, so no cube can change state before the
                // build time ends.
                e.setCancelled(true);
                return;
            }
            // Item in der Hand holen
            ItemStack itemHand = e.getPlayer().getEquipment().getItemInMainHand();

            // Spieler darf keine Base abbauen
            if (baseLocations.contains(e.getBlock().getLocation())) {
                // Cancelling does not return; since base blocks are ores and not wool, nothing
                // below applies to them.
                e.setCancelled(true);
            }
            // Spieler bricht Wolle mit Schere -> Nachricht an alle
            if (e.getBlock().getType() == Material.WOOL) {
                // Wool may only be broken while the main hand holds shears; any other tool or an
                // empty hand cancels the break.
                if (itemHand.getType() == Material.SHEARS) {
                    // The colour is read before the break completes.
                    Wool w = (Wool) e.getBlock().getState().getData();
                    //black Wool darf nicht abgebaut werden
                    if (e.getBlock().getLocation().equals(blackWoolRot) || e.getBlock().getLocation().equals(blackWoolBlau) || e.getBlock().getLocation().equals(blackWoolGreen)) {
                        // A recorded black wool block cannot be sheared; its colour matches none
                        // of the branches below, so no message follows.
                        e.setCancelled(true);
                    }
                    // Shearing any red wool block is treated as stealing Rot's cube: the status
                    // moves to stolen from either home or captured.
                    if (w.getColor() == DyeColor.RED) {
                        if (sprache.equalsIgnoreCase("english")) {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The cube from " + ChatColor.RED + "Team Red " + ChatColor.WHITE + "was stolen by " + e.getPlayer().getDisplayName());
                            // Both possible previous rows are reset because the cube could have
                            // been home or captured.
                            board.resetScores(ChatColor.RED + "home");
                            board.resetScores(ChatColor.RED + "captured");
                            sc.getScore(ChatColor.RED + "stolen").setScore(10);
                        } else {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.RED + "Team Rot " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " geklaut.");
                            board.resetScores(ChatColor.RED + "Daheim");
                            board.resetScores(ChatColor.RED + "Erobert");
                            sc.getScore(ChatColor.RED + "Geklaut").setScore(10);
                        }
                        // erobern-task beenden
                        Bukkit.getServer().getScheduler().cancelTask(taskErobertRot);
                        // Countdown zurücksetzen
                        countdownRot = 10;
                    } else if (w.getColor() == DyeColor.BLUE) {
                        // Same theft handling for blue wool, which also cancels Blau's capture
                        // countdown and resets it.
                        if (sprache.equalsIgnoreCase("english")) {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The cube from " + ChatColor.BLUE + "Team Blue " + ChatColor.WHITE + "was stolen by " + e.getPlayer().getDisplayName());
                            board.resetScores(ChatColor.BLUE + "home");
                            board.resetScores(ChatColor.BLUE + "captured");
                            sc.getScore(ChatColor.BLUE + "stolen").setScore(7);
                        } else {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.BLUE + "Team Blau " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " geklaut.");
                            board.resetScores(ChatColor.BLUE + "Daheim");
                            board.resetScores(ChatColor.BLUE + "Erobert");
                            sc.getScore(ChatColor.BLUE + "Geklaut").setScore(7);
                        }
                        // erobern-task beenden
                        Bukkit.getServer().getScheduler().cancelTask(taskErobertBlau);
                        // Countdown zurücksetzen
                        countdownBlau = 10;
                    } else if (w.getColor() == DyeColor.GREEN) {
                        if (sprache.equalsIgnoreCase("english")) {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "The cube from " + ChatColor.GREEN + "Team Green " + ChatColor.WHITE + "was stolen by " + e.getPlayer().getDisplayName());
                            board.resetScores(ChatColor.GREEN + "home");
                            board.resetScores(ChatColor.GREEN + "captured");
                            sc.getScore(ChatColor.GREEN + "stolen").setScore(4);
                        } else {
                            getServer().broadcastMessage(ChatColor.GREEN + "[CTB] " + ChatColor.WHITE + "Der Cube von " + ChatColor.GREEN + "Team Gr\u00fcn " + ChatColor.WHITE + "wurde von " + e.getPlayer().getDisplayName() + " geklaut.");
                            board.resetScores(ChatColor.GREEN + "Daheim");
                            board.resetScores(ChatColor.GREEN + "Erobert");
                            sc.getScore(ChatColor.GREEN + "Geklaut").setScore(4);
                        }
                        // erobern-task beenden
                        Bukkit.getServer().getScheduler().cancelTask(taskErobertGreen);
                        // Countdown zurücksetzen
                        countdownGreen = 10;
                    }
                } else {
                    // Wool broken without shears stays in place.
                    e.setCancelled(true);
                }
            }
        }
    }

    // COMMANDS

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players can use these commands; the console gets a message printed to standard
        // output and the command counts as handled.
        if (sender instanceof Player) {
            // Returning true marks a command as handled; returning false makes Bukkit show the
            // command's usage text.
            Player p = (Player) sender;

            // Team-Chat
            if (cmd.getName().equalsIgnoreCase("teamchat")) {
                // wenn drin -> aus Liste entfernen
                if (teamChat.contains(p)) {
                    // /teamchat toggles membership in teamChat, which onPlayerChat checks for each
                    // message.
                    teamChat.remove(p);

                    if (sprache.equalsIgnoreCase("english")) {
                        p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " You toggled the teamchat off! ");
                    } else {
                        p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Du hast den Teamchat deaktiviert! ");
                    }
                }
                // wenn nicht drin -> zur Liste hinzufügen
                else {
                    // Toggling on works outside a game and for players in no team.
                    teamChat.add(p);
                    if (sprache.equalsIgnoreCase("english")) {
                        p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " You toggled the teamchat on! ");
                    } else {
                        p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Du hast den Teamchat aktiviert! ");
                    }
                }


                // Team chat always reports success after toggling.
                return true;

            } else if (cmd.getName().equalsIgnoreCase("join")) {
                // wenn in keinem der Teams
                if (!playersRot.contains(p) && !playersBlau.contains(p) && !playersGreen.contains(p)) {
                    // A player in no team must give exactly one argument: rot, blau or grün,
                    // case-insensitive; anything else returns false.
                    if (args.length != 1)
                        return false;
                    // Befehl /join rot | blau | grün
                    if (args[0].equalsIgnoreCase("rot")) {
                        // The player goes into both the list and the scoreboard team; the rest of
                        // the code relies on both.
                        playersRot.add(p);
                        if (sprache.equalsIgnoreCase("english")) {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " You joined" + ChatColor.RED + " Team Red");
                        } else {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Du bist" + ChatColor.RED + " Team Rot" + ChatColor.WHITE + " beigetreten!");
                        }
                        // zum Team hinzufügen
                        board.getTeam("Rot").addEntry(p.getName());
                        // Display and tab-list names take the team colour, with white appended so
                        // text after the name returns to white.
                        p.setDisplayName(ChatColor.RED + p.getName() + ChatColor.WHITE);
                        p.setPlayerListName(ChatColor.RED + p.getName() + ChatColor.WHITE);
                        return true;
                    } else if (args[0].equalsIgnoreCase("blau")) {
                        playersBlau.add(p);
                        if (sprache.equalsIgnoreCase("english")) {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " You joined" + ChatColor.BLUE + " Team Blue");
                        } else {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Du bist" + ChatColor.BLUE + " Team Blau" + ChatColor.WHITE + " beigetreten!");
                        }
                        // zum Team hinzufügen
                        board.getTeam("Blau").addEntry(p.getName());
                        p.setDisplayName(ChatColor.BLUE + p.getName() + ChatColor.WHITE);
                        p.setPlayerListName(ChatColor.BLUE + p.getName() + ChatColor.WHITE);
                        return true;
                    } else if (args[0].equalsIgnoreCase("gr\u00fcn")) {
                        playersGreen.add(p);
                        if (sprache.equalsIgnoreCase("english")) {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " You joined" + ChatColor.GREEN + " Team Green");
                        } else {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Du bist" + ChatColor.GREEN + " Team Gr\u00fcn" + ChatColor.WHITE + " beigetreten!");
                        }
                        // zum Team hinzufügen
                        board.getTeam("Green").addEntry(p.getName());
                        p.setDisplayName(ChatColor.GREEN + p.getName() + ChatColor.WHITE);
                        p.setPlayerListName(ChatColor.GREEN + p.getName() + ChatColor.WHITE);
                        return true;
                    }

                    // An unknown team name gives the usage message.
                    return false;
                }
                // wenn schon in einem der Teams
                else {
                    // Joining a second team is refused; /leave has to come first.
                    if (sprache.equalsIgnoreCase("english")) {
                        p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + "You are already in a team!");
                    } else {
                        p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + "Du bist schon in einem Team!");
                    }

                    // Handled, so no usage text is shown.
                    return true;
                }
            }
            // leave rot | blau | grün
            else if (cmd.getName().equalsIgnoreCase("leave")) {
                // /leave needs exactly one team argument; wrong counts and unknown names give the
                // usage text.
                if (args.length != 1) {
                    return false;
                }
                // Membership is tested on the scoreboard team, so a player eliminated from the
                // list can still leave and stop receiving the win fireworks.
                if (args[0].equalsIgnoreCase("rot")) {
                    // wenn in roter Liste
                    if (board.getTeam("Rot").hasEntry(p.getName())) {
                        // leave
                        playersRot.remove(p);
                        // Names are set back to white, removing the team colour added by /join.
                        p.setDisplayName(ChatColor.WHITE + p.getName() + ChatColor.WHITE);
                        p.setPlayerListName(ChatColor.WHITE + p.getName() + ChatColor.WHITE);
                        // remove from team
                        board.getTeam("Rot").removeEntry(p.getName());
                        if (sprache.equalsIgnoreCase("english")) {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " You leaved" + ChatColor.RED + " Team Red");
                        } else {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Du hast" + ChatColor.RED + " Team Rot" + ChatColor.WHITE + " verlassen! ");
                        }
                    }
                    // wenn nicht in roter Liste
                    else {
                        if (sprache.equalsIgnoreCase("english")) {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " You are not in" + ChatColor.RED + " Team Red" + ChatColor.WHITE + " !");
                        } else {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Du bist nicht in" + ChatColor.RED + " Team Rot" + ChatColor.WHITE + " !");
                        }

                    }

                    // Both success and the not-in-team case report as handled.
                    return true;
                } else if (args[0].equalsIgnoreCase("blau")) {
                    // wenn in blauer Liste
                    if (board.getTeam("Blau").hasEntry(p.getName())) {
                        // leave
                        playersBlau.remove(p);
                        p.setDisplayName(ChatColor.WHITE + p.getName() + ChatColor.WHITE);
                        p.setPlayerListName(ChatColor.WHITE + p.getName() + ChatColor.WHITE);
                        // remove from team
                        board.getTeam("Blau").removeEntry(p.getName());
                        if (sprache.equalsIgnoreCase("english")) {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " You leaved" + ChatColor.BLUE + " Team Blue");
                        } else {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Du hast" + ChatColor.BLUE + " Team Blau" + ChatColor.WHITE + " verlassen! ");
                        }
                    } else {
                        if (sprache.equalsIgnoreCase("english")) {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " You are not in" + ChatColor.BLUE + " Team Blue" + ChatColor.WHITE + " !");
                        } else {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Du bist nicht in" + ChatColor.BLUE + " Team Blau" + ChatColor.WHITE + " !");
                        }
                    }

                    return true;
                } else if (args[0].equalsIgnoreCase("gr\u00fcn")) {
                    // wenn in grüner Liste
                    if (board.getTeam("Green").hasEntry(p.getName())) {
                        // leave
                        playersGreen.remove(p);
                        p.setDisplayName(ChatColor.WHITE + p.getName() + ChatColor.WHITE);
                        p.setPlayerListName(ChatColor.WHITE + p.getName() + ChatColor.WHITE);
                        // remove from team
                        board.getTeam("Green").removeEntry(p.getName());
                        if (sprache.equalsIgnoreCase("english")) {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " You leaved" + ChatColor.GREEN + " Team Green");
                        } else {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Du hast" + ChatColor.GREEN + " Team Gr\u00fcn" + ChatColor.WHITE + " verlassen! ");
                        }
                    } else {
                        if (sprache.equalsIgnoreCase("english")) {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " You are not in" + ChatColor.GREEN + " Team Green" + ChatColor.WHITE + " !");
                        } else {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Du bist nicht in" + ChatColor.GREEN + " Team Gr\u00fcn" + ChatColor.WHITE + " !");
                        }
                    }

                    return true;
                }
                // wenn args[0] keines der obigen ist
                else {
                    // Only rot, blau and grün are accepted.
                    return false;
                }
            }
            // game start | stop
            else if (cmd.getName().equalsIgnoreCase("game")) {
                // wenn != 1 Argument
                if (args.length != 1)
                    return false;
                // wenn Spieler kein Admin
                if (!p.isOp()) {
                    // Non-operators get a refusal and no usage text, because the command is
                    // reported as handled.
                    if (sprache.equalsIgnoreCase("english")) {
                        p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " You are not allowed to perfom the command!");
                    } else {
                        p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " Du hast keine Permissions um diesen Befehl auszuf\u00fchren!");
                    }
                    return true;
                }
                // ADMIN
                // game start
                else if (args[0].equalsIgnoreCase("start")) {
                    // Refilling the four spawns first is required, because the previous start
                    // removed two of them.
                    loadConfig();
                    // Werte und Tasks eines vorigen Spiels zurücksetzen
                    Bukkit.getServer().getScheduler().cancelTasks(this);
                    // cancelTasks just above stops every task this plugin scheduled, including
                    // timers and effects from an earlier round; the build time is then read again
                    // from config.
                    time = this.getConfig().getInt("CTB.Buildtime.minutes") * 60;
                    // Every per-round value is set back so a new game can be started without a
                    // restart; the team lists are kept, so players stay in their teams between
                    // rounds.
                    countdownRot = countdownBlau = countdownGreen = 10;
                    // Clearing the flags lets each team again set one spawn, one base and a first
                    // cube placement.
                    spawnSetRot = baseSetRot = cubeSetRot = rotAusgeschieden = false;
                    spawnSetBlau = baseSetBlau = cubeSetBlau = blauAusgeschieden = false;
                    spawnSetGreen = baseSetGreen = cubeSetGreen = greenAusgeschieden = false;
                    // Old spawn and base guards would otherwise still block building at last
                    // round's positions.
                    spawnLocations.clear();
                    baseLocations.clear();
                    // Null black wool and base locations prevent captures or returns against last
                    // round's blocks.
                    baseRot = baseBlau = baseGreen = blackWoolRot = blackWoolBlau = blackWoolGreen = null;
                    // Every sidebar entry, including an old time row, is cleared so the rows below
                    // start fresh.
                    for (String eintrag : board.getEntries()) {
                        board.resetScores(eintrag);
                    }
                    // Spiel starten
                    gameStart = true;
                    // Wool breaking stays blocked until the build timer ends.
                    bauzeit = true;
                    // PVP deaktivieren
                    getServer().getWorld(this.getConfig().getString("CTB.World.name")).setPVP(false);
                    // Spieler in ihren Spawn teleportieren
                    Random rand = new Random();
                    // Rot
                    int sr = rand.nextInt(randomSpawns.size());
                    // Rot draws from four entries; the picked one is removed so Blau and Green
                    // cannot get it.
                    Location tpRot = randomSpawns.get(sr);
                    // Example: sr=2 picks spawn3 and leaves spawn1, spawn2 and spawn4; Blau then
                    // draws from three.
                    randomSpawns.remove(sr);

                    // Until /setspawn replaces it, this also serves as Rot's respawn point.
                    spawnRot = tpRot;

                    // Every list member is teleported, including any player who is offline.
                    for (Player pRot : playersRot) {
                        pRot.teleport(tpRot);
                    }
                    // Blau
                    int sb = rand.nextInt(randomSpawns.size());
                    // Blau draws from the three remaining entries and removes its pick, leaving
                    // two for Green.
                    Location tpBlau = randomSpawns.get(sb);
                    randomSpawns.remove(sb);
                    spawnBlau = tpBlau;
                    for (Player pBlau : playersBlau) {
                        pBlau.teleport(tpBlau);
                    }
                    //Grün
                    int sg = rand.nextInt(randomSpawns.size());
                    // Green's pick is not removed; the next loadConfig call refills the list
                    // anyway.
                    Location tpGreen = randomSpawns.get(sg);
                    // Green's respawn point until its /setspawn.
                    spawnGreen = tpGreen;
                    for (Player pGreen : playersGreen) {
                        pGreen.teleport(tpGreen);
                    }

                    //Worldborder setzen
                    Bukkit.getServer().getWorld(this.getConfig().getString("CTB.World.name")).getWorldBorder().setCenter(Bukkit.getServer().getWorld(this.getConfig().getString("CTB.World.name")).getSpawnLocation());
                    // The world border is centred on the world's spawn location with the
                    // configured size.
                    Bukkit.getServer().getWorld(this.getConfig().getString("CTB.World.name")).getWorldBorder().setSize(this.getConfig().getInt("CTB.Worldborder.size"));

                    // The operator gets a personal confirmation and the whole server gets a
                    // broadcast.
                    if (sprache.equalsIgnoreCase("english")) {
                        p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " You have started the game");
                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " The game has been started!");

                    } else {
                        p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " Du hast das Spiel gestartet");
                        getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " Das Spiel wurde gestartet!");
                    }


                    //Scoreboard Erzeugen
                    sc.setDisplayName(ChatColor.GREEN + "C" + ChatColor.WHITE + "apture " + ChatColor.GREEN + "T" + ChatColor.WHITE + "he " + ChatColor.GREEN + "B" + ChatColor.WHITE + "ase");
                    // Rows are ordered by score: header rows 11, 8 and 5, status rows 10, 7 and 4,
                    // blank spacers 12, 9, 6 and 3, then the timer label at 2 and the time at 1.
                    sc.setDisplaySlot(DisplaySlot.SIDEBAR);
                    if (sprache.equalsIgnoreCase("english")) {
                        // The spacer entries use one to four spaces so each is a distinct entry
                        // and shows as its own blank row.
                        sc.getScore(" ").setScore(12);
                        sc.getScore("Cube from" + ChatColor.RED + " Team Red").setScore(11);
                        // The status rows start as not placed; handlers later swap this text for
                        // home, stolen, captured, destroyed or eliminated at the same score.
                        sc.getScore(ChatColor.RED + "not placed").setScore(10);
                        sc.getScore("  ").setScore(9);
                        sc.getScore("Cube from" + ChatColor.BLUE + " Team Blue").setScore(8);
                        sc.getScore(ChatColor.BLUE + "not placed").setScore(7);
                        sc.getScore("   ").setScore(6);
                        sc.getScore("Cube from" + ChatColor.GREEN + " Team Green").setScore(5);
                        sc.getScore(ChatColor.GREEN + "not placed").setScore(4);
                        sc.getScore("    ").setScore(3);
                    } else {
                        sc.getScore(" ").setScore(12);
                        sc.getScore("Cube von" + ChatColor.RED + " Team Rot").setScore(11);
                        sc.getScore(ChatColor.RED + "Nicht Gesetzt").setScore(10);
                        sc.getScore("  ").setScore(9);
                        sc.getScore("Cube von" + ChatColor.BLUE + " Team Blau").setScore(8);
                        sc.getScore(ChatColor.BLUE + "Nicht Gesetzt").setScore(7);
                        sc.getScore("   ").setScore(6);
                        sc.getScore("Cube von" + ChatColor.GREEN + " Team Gr\u00fcn").setScore(5);
                        sc.getScore(ChatColor.GREEN + "Nicht Gesetzt").setScore(4);
                        sc.getScore("    ").setScore(3);
                    }

                    //Scoreboard für alle online-Spieler setzen
                    for (Player online : Bukkit.getOnlinePlayers()) {
                        // Players online at this moment get the game scoreboard.
                        online.setScoreboard(board);


                    }

                    // Bauzeit anfangen zu zählen
                    taskBauzeit = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                        // Runs immediately and then every 20 ticks, so each run takes one second
                        // off the build time.
                        public void run() {
                            // Removes the previous time row before writing the new one; otherwise
                            // old times would pile up as extra rows.
                            board.resetScores(ausgabe);
                            // Decrementing before display means the first shown value is one
                            // second below the configured time.
                            time--;
                            // Example: time=599 gives 0 hours, (599 % 3600) / 60 = 9 minutes and
                            // 599 % 60 = 59 seconds.
                            stunde = time / 3600;
                            minute = (time % 3600) / 60;
                            sekunde = time % 60;

                            // Values under 10 get a leading zero, so the example reads 00:09:59.
                            ausgabe = (stunde < 10 ? "0" + stunde : stunde) + ":"
                                    + (minute < 10 ? "0" + minute : minute) + ":"
                                    + (sekunde < 10 ? "0" + sekunde : sekunde);

                            // At zero the timer stops, PvP is enabled for the configured world and
                            // wool may be broken.
                            if (time == 0) {
                                // The rest of this run still executes, so the final row shows
                                // 00:00:00.
                                Bukkit.getServer().getScheduler().cancelTask(taskBauzeit);
                                // PVP aktivieren
                                Bukkit.getServer().getWorld(getConfig().getString("CTB.World.name")).setPVP(true);
                                if (sprache.equalsIgnoreCase("english")) {
                                    Bukkit.getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Building time is over! Let the game begin...");
                                } else {
                                    Bukkit.getServer().broadcastMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + " Die Bauzeit ist vorbei! Lasset die Spiele beginnen...");
                                }

                                // From here onBlockBrake lets sheared cubes be stolen.
                                bauzeit = false;
                            }
                            // Setting the label again on each run is harmless, because it is
                            // always the same entry and score.
                            if (sprache.equalsIgnoreCase("english")) {
                                sc.getScore("Remaining building time").setScore(2);
                            } else {
                                sc.getScore("Verbleibende Bauzeit").setScore(2);
                            }

                            // The new time text takes score 1, placing it under the label.
                            sc.getScore(ausgabe).setScore(1);
                        }
                    }, 0L, 20L);

                    // Starting is allowed while a game is already running; the earlier reset puts
                    // everything back to a fresh round.
                    return true;
                }
                // game stop
                else if (args[0].equalsIgnoreCase("stop")) {
                    // wenn Spiel nicht gestartet
                    if (!gameStart) {
                        // Stopping with no game running only informs the operator.
                        if (sprache.equalsIgnoreCase("english")) {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " The game is not started");
                        } else {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " Das Spiel ist nicht gestartet");
                        }
                        return true;
                    }
                    // Spiel stoppen
                    gameStart = false;
                    // Clearing both flags turns every event handler back into a no-op.
                    bauzeit = false;
                    if (sprache.equalsIgnoreCase("english")) {
                        p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " You stopped the game");
                    } else {
                        p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.RED + " Du hast das Spiel gestoppt");
                    }

                    // Bukkit-Countdown für Bauzeit stoppen
                    Bukkit.getServer().getScheduler().cancelTask(taskBauzeit);
                    // Erobert- und Spawneffekt-Tasks stoppen
                    Bukkit.getServer().getScheduler().cancelTask(taskErobertRot);
                    // All six capture and spawn effect tasks are cancelled by their stored ids,
                    // along with the build timer above.
                    Bukkit.getServer().getScheduler().cancelTask(taskSpawneffectRot);
                    Bukkit.getServer().getScheduler().cancelTask(taskSpawneffectBlau);
                    Bukkit.getServer().getScheduler().cancelTask(taskSpawneffectGreen);
                    Bukkit.getServer().getScheduler().cancelTask(taskErobertBlau);
                    Bukkit.getServer().getScheduler().cancelTask(taskErobertGreen);


                    //Worldborder zurücksetzen
                    Bukkit.getServer().getWorld(this.getConfig().getString("CTB.World.name")).getWorldBorder().reset();

                    // PVP aktivieren
                    getServer().getWorld(this.getConfig().getString("CTB.World.name")).setPVP(true);
                    // Stopping re-enables PvP and resets the world border, but the team lists and
                    // sidebar stay until the next start.
                    return true;
                }
                //Wenn kein args[0] oben steht
                else {
                    // Any other game argument gives the usage text.
                    return false;
                }
            }

            // Spawn setzen
            else if (gameStart) {
                // /setspawn is only recognised while a game runs; before that it falls through to
                // the usage text.
                if (cmd.getName().equalsIgnoreCase("setspawn")) {
                    // Spieler in Team Rot
                    if (playersRot.contains(p)) {
                        // One spawn per team and round; the first member to use the command sets
                        // it.
                        if (spawnSetRot == false) {
                            spawnSetRot = true;
                            // Block coordinates are stored so onBlockPlace can compare them with
                            // block locations.
                            spawnLocations.add(new Location(getServer().getWorld(this.getConfig().getString("CTB.World.name")), p.getLocation().getBlockX(), p.getLocation().getBlockY(), p.getLocation().getBlockZ()));
                            // The respawn point keeps the exact position and facing of the player.
                            spawnRot = p.getLocation();
                            // The block at the player's feet becomes a chest holding the three
                            // items the team needs: its base ore, its cube wool and black wool.
                            p.getLocation().getBlock().setType(Material.CHEST);
                            Chest chest = (Chest) p.getLocation().getBlock().getState();
                            Inventory inv = chest.getInventory();
                            ItemStack redstone_ore = new ItemStack(Material.REDSTONE_ORE, 1);
                            Wool wool = new Wool(DyeColor.RED);
                            ItemStack red_wool = wool.toItemStack(1);
                            Wool wool_black = new Wool(DyeColor.BLACK);
                            ItemStack black_wool = wool_black.toItemStack(1);
                            // These items match what onBlockPlace expects: the ore becomes the
                            // base, the coloured wool the cube, and the black wool the capture
                            // point.
                            inv.addItem(redstone_ore, red_wool, black_wool);

                            // Final so the repeating task can read it; the flames stay at this
                            // first position.
                            final Location loc = p.getLocation();

                            // Flame effect every second at the spawn until the team is eliminated
                            // or the game is stopped or restarted.
                            taskSpawneffectRot = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                                public void run() {
                                    Bukkit.getServer().getWorld(getConfig().getString("CTB.World.name")).playEffect(loc, Effect.MOBSPAWNER_FLAMES, 31, 30);
                                }
                            }, 0L, 20L);


                        } else {
                            // Repeated /setspawn calls only get a reply.
                            if (sprache.equalsIgnoreCase("english")) {
                                p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + "The spawn is already set.");
                            } else {
                                p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + "Der Spawn deines Teams wurde bereits gesetzt.");
                            }
                        }
                    }
                    // Spieler in Team Blau
                    else if (playersBlau.contains(p)) {
                        // Same as for Rot, with lapis ore and blue wool.
                        if (spawnSetBlau == false) {
                            spawnSetBlau = true;
                            spawnLocations.add(new Location(getServer().getWorld(this.getConfig().getString("CTB.World.name")), p.getLocation().getBlockX(), p.getLocation().getBlockY(), p.getLocation().getBlockZ()));
                            spawnBlau = p.getLocation();
                            p.getLocation().getBlock().setType(Material.CHEST);
                            Chest chest = (Chest) p.getLocation().getBlock().getState();
                            Inventory inv = chest.getInventory();
                            ItemStack lapis_ore = new ItemStack(Material.LAPIS_ORE, 1);
                            Wool wool = new Wool(DyeColor.BLUE);
                            ItemStack blue_wool = wool.toItemStack(1);
                            Wool wool_black = new Wool(DyeColor.BLACK);
                            ItemStack black_wool = wool_black.toItemStack(1);
                            inv.addItem(lapis_ore, blue_wool, black_wool);

                            final Location loc = p.getLocation();

                            taskSpawneffectBlau = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                                public void run() {
                                    Bukkit.getServer().getWorld(getConfig().getString("CTB.World.name")).playEffect(loc, Effect.MOBSPAWNER_FLAMES, 31, 30);
                                }
                            }, 0L, 20L);

                        } else {
                            if (sprache.equalsIgnoreCase("english")) {
                                p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + "The spawn is already set.");
                            } else {
                                p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + "Der Spawn deines Teams wurde bereits gesetzt.");
                            }
                        }

                    }
                    // Spieler in grün
                    else if (playersGreen.contains(p)) {
                        // Same as for Rot, with emerald ore and green wool.
                        if (spawnSetGreen == false) {
                            spawnSetGreen = true;
                            spawnLocations.add(new Location(getServer().getWorld(this.getConfig().getString("CTB.World.name")), p.getLocation().getBlockX(), p.getLocation().getBlockY(), p.getLocation().getBlockZ()));
                            spawnGreen = p.getLocation();
                            p.getLocation().getBlock().setType(Material.CHEST);
                            Chest chest = (Chest) p.getLocation().getBlock().getState();
                            Inventory inv = chest.getInventory();
                            ItemStack emerald_ore = new ItemStack(Material.EMERALD_ORE, 1);
                            Wool wool = new Wool(DyeColor.GREEN);
                            ItemStack green_wool = wool.toItemStack(1);
                            Wool wool_black = new Wool(DyeColor.BLACK);
                            ItemStack black_wool = wool_black.toItemStack(1);
                            inv.addItem(emerald_ore, green_wool, black_wool);

                            final Location loc = p.getLocation();

                            taskSpawneffectGreen = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
                                public void run() {
                                    Bukkit.getServer().getWorld(getConfig().getString("CTB.World.name")).playEffect(loc, Effect.MOBSPAWNER_FLAMES, 31, 30);
                                }
                            }, 0L, 20L);
                        } else {
                            if (sprache.equalsIgnoreCase("english")) {
                                p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + "The spawn is already set.");
                            } else {
                                p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + "Der Spawn deines Teams wurde bereits gesetzt.");
                            }
                        }

                    }
                    // Spieler ist in keinem Team
                    else {
                        // Players in no team get a reply and no chest.
                        if (sprache.equalsIgnoreCase("english")) {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + "You are not in any team.");
                        } else {
                            p.sendMessage(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + "Du bist in keinem Team.");
                        }
                    }
                    // Every /setspawn outcome counts as handled.
                    return true;
                } else {
                    // Any other command during a game gives the usage text.
                    return false;
                }
            }

            // Commands not matched above, outside a game, give the usage text.
            return false;
        } else {
            // The console message is printed to standard output, so its colour codes appear as raw
            // characters.
            if (sprache.equalsIgnoreCase("english")) {
                System.out.println(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + "This command is for players only!");
            } else {
                System.out.println(ChatColor.GREEN + "[CTB]" + ChatColor.WHITE + "Dieser Befehlt ist nur f\u00fcr Spieler!");
            }


            // The console case reports as handled, so no usage text follows.
            return true;
        }
    }


}
