// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    /** Loaded by the server before this object is constructed. */
    public FileConfiguration getConfig() { return Bukkit.getServer().config; }

    public void saveConfig() {
        try {
            getConfig().save(new File(Bukkit.getServer().dataFolder, "config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The plugin.yml command of that name, or null. */
    public Command getCommand(String name) { return Bukkit.getServer().commands.get(name); }

    public void onEnable() {
    }
}
