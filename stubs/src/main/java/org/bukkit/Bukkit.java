// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    static Server server;

    public static Server getServer() { return server; }

    /** Null until the server has created the world, as while plug-ins are constructed. */
    public static World getWorld(String name) {
        return server.world != null && server.world.getName().equals(name) ? server.world : null;
    }

    public static PluginManager getPluginManager() { return server.pluginManager; }
    public static BukkitScheduler getScheduler() { return server.scheduler; }
    public static void broadcastMessage(String message) { server.print("[broadcast] " + message); }

    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }
}
