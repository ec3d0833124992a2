/*
 * Fells trees from the bottom: breaking a log walks up the column above it, breaking each log with
 * its natural drops.
 */
package me.norvonex.scenarios.listener.scenarios;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class TimberListener implements Listener {

    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        if (!isLog(event.getBlock().getType())) {return;}
        // The logs straight above fall too, up to the first block that isn't a log.
        Block block = event.getBlock().getRelative(BlockFace.UP);
        while (isLog(block.getType())) {
            // breakNaturally fires no BlockBreakEvent, so other break listeners don't see these
            // logs.
            block.breakNaturally();
            block = block.getRelative(BlockFace.UP);
        }
    }

    /**
     * Covers both log materials, so mixed columns fall together.
     */
    private boolean isLog(Material material) {
        return material == Material.LOG || material == Material.LOG_2;
    }

}
