package me.norvonex.scenarios.listener.scenarios;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class GoldLessListener implements Listener {

    @EventHandler(priority = EventPriority.LOW)
    public void onBlockBreak(BlockBreakEvent event) {
        // Gold ore turns to air before the other scenarios see it, so nothing drops.
        if (event.getBlock().getType() == Material.GOLD_ORE) {
            event.getBlock().setType(Material.AIR);
        }
    }

}
