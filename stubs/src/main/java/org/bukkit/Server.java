// Stand-in for a Minecraft server: one world, the online players, the recipes, and the one
// plugin it loads as a server does (plugin.yml, the main class, onEnable, its commands).
// Everything players see or hear is printed to its output.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final List<Recipe> recipes = new ArrayList<Recipe>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<String, String> usages = new LinkedHashMap<String, String>();
    private URLClassLoader loader;
    private String pluginName;
    private JavaPlugin plugin;

    /** A server whose plugins/ folder lies in folder and whose output goes to out. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Loads the plugin jar or classes folder: reads plugin.yml, creates the main class, enables it. */
    @SuppressWarnings("unchecked")
    public void loadPlugin(File file) throws Exception {
        loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        pluginName = (String) description.get("name");
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
            usages.put(command.getKey().toLowerCase(), String.valueOf(command.getValue().get("usage")));
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    /** The data folder of the plugin being loaded: plugins/NAME. */
    public File getDataFolder() {
        return new File(new File(folder, "plugins"), pluginName);
    }

    /** A resource inside the plugin's own jar or classes folder. */
    public URL getPluginResource(String name) {
        return loader.findResource(name);
    }

    /** Runs a command line without its slash: the plugin's command, or "Unknown command.". */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        String name = words[0].toLowerCase();
        String usage = usages.get(name);
        if (usage == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        try {
            if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage(usage.replace("<command>", words[0]));
            }
        } catch (RuntimeException e) {
            log("error in /" + name + ": " + e);
        }
    }

    /** Prints a line of what happens, without colour codes. */
    public void log(String text) {
        out.println(ChatColor.stripColor(text));
    }

    /** Prints the message once for all players. */
    public void broadcastMessage(String message) {
        log("broadcast: " + message);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void addRecipe(Recipe recipe) {
        recipes.add(recipe);
    }

    public List<Recipe> getRecipes() {
        return recipes;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public void addPlayer(Player player) {
        players.put(player.getName(), player);
    }

    public void removePlayer(String name) {
        players.remove(name);
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }
}
