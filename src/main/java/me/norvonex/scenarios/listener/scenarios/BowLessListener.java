/*
 * Stops bow crafting: a craft whose recipe makes a bow is cancelled and the crafter's inventory
 * closed.
 */
package me.norvonex.scenarios.listener.scenarios;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

public class BowLessListener implements Listener {

    @EventHandler
    public void onCraft(CraftItemEvent event) {
        if (event.getRecipe().getResult().getType() == Material.BOW) {
            event.setCancelled(true);
            event.getWhoClicked().closeInventory();
        }
    }

}
