/*
 * Cancels any mount in which a player gets onto a horse, using the Spigot mount event; other
 * riders and other mounts are left alone.
 */
package me.norvonex.scenarios.listener.scenarios;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.spigotmc.event.entity.EntityMountEvent;

public class HorseLessListener implements Listener {

    @EventHandler
    public void onRide(EntityMountEvent event) {
        if (event.getMount() instanceof Horse && event.getEntity() instanceof Player) {
            event.setCancelled(true);
        }
    }

}
