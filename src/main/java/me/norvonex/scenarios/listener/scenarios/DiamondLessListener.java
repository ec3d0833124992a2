package me.norvonex.scenarios.listener.scenarios;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class DiamondLessListener implements Listener {

    @EventHandler(priority = EventPriority.LOW)
    public void onBlockBreak(BlockBreakEvent event) {
        // Diamond ore turns to air before the other scenarios see it, so nothing drops.
        if (event.getBlock().getType() == Material.DIAMOND_ORE) {
            event.getBlock().setType(Material.AIR);
        }
    }

}
