/*
 * Right-clicking with mushroom soup heals instantly by up to 4 health, capped at 20, and the held
 * item then becomes a single bowl.
 */
package me.norvonex.scenarios.listener.scenarios;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SoupListener implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (event.getPlayer().getItemInHand().getType() == Material.MUSHROOM_SOUP
                        && (event.getAction() == Action.RIGHT_CLICK_AIR
                                        || event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
            Player player = event.getPlayer();
            // At 20 or more nothing happens and the soup is kept. At 18 the else branch sets
            // health to 20, a gain of 2. At 10 the first branch gives 14.
            if (player.getHealth() >= 20) {return;}
            if (player.getHealth() <= 16) {
                event.setCancelled(true);
                player.setHealth(player.getHealth() + 4);
            } else {
                event.setCancelled(true);
                player.setHealth(20);
            }
            player.setItemInHand(new ItemStack(Material.BOWL));
        }
    }

}
