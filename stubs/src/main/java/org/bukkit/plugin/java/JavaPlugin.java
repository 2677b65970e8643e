// Stand-in for Bukkit's JavaPlugin: a plugin's server and config. It is created by the
// stand-in server while it loads the plugin, so getConfig() works in the plugin's field
// initialisers already.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
    private final Server server = Bukkit.getServer();
    private final File configFile = new File(server.getDataFolder(), "config.yml");
    private FileConfiguration config;

    public Server getServer() {
        return server;
    }

    /** The config: the data folder's config.yml over the one in the plugin's jar. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration(configFile, server.getPluginResource("config.yml"));
        }
        return config;
    }

    /** Writes the jar's config.yml into the data folder, unless one is there. */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        configFile.getParentFile().mkdirs();
        try (InputStream in = server.getPluginResource("config.yml").openStream()) {
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
