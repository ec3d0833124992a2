/*
 * Cancels damage a player takes from fire, from burning afterwards and from lava; other causes and
 * non-player entities are untouched, so fire still harms mobs.
 */
package me.norvonex.scenarios.listener.scenarios;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class FireLessListener implements Listener {

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        DamageCause cause = event.getCause();
        if (event.getEntity() instanceof Player
                        && (cause == DamageCause.FIRE || cause == DamageCause.FIRE_TICK || cause == DamageCause.LAVA)) {
            event.setCancelled(true);
        }
    }

}
