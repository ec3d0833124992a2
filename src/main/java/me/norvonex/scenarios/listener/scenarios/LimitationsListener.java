/*
 * Keeps a per-player count of each capped ore and cancels a break once that ore's count reaches
 * its cap, telling the player.
 */
package me.norvonex.scenarios.listener.scenarios;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Each player may break 16 diamond, 32 gold and 64 iron ore.
 */
public class LimitationsListener implements Listener {

    // Ore broken so far per player, kept while this listener instance lives.
    Map<UUID, Map<Material, Integer>> broken = new HashMap<UUID, Map<Material, Integer>>();

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Material type = event.getBlock().getType();
        // Any other material gets 0 and returns at once, so nothing else is counted.
        int limit = type == Material.DIAMOND_ORE ? 16 : type == Material.GOLD_ORE ? 32 : type == Material.IRON_ORE ? 64 : 0;
        if (limit == 0) {return;}
        Map<Material, Integer> counts = broken.computeIfAbsent(event.getPlayer().getUniqueId(), id -> new HashMap<Material, Integer>());
        int count = counts.getOrDefault(type, 0);
        // With 16 diamond ore counted, 16 >= 16 refuses the 17th; a refused break is not counted.
        if (count >= limit) {
            event.setCancelled(true);
            // DIAMOND_ORE prints as "diamond ore".
            event.getPlayer().sendMessage(ChatColor.RED + "You have reached the limit of " + limit + " "
                            + type.name().toLowerCase().replace('_', ' '));
            return;
        }
        counts.put(type, count + 1);
    }

}
