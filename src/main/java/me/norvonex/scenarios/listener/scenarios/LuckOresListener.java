/*
 * Gives each ore break, as BareBonesListener.isOre judges it, a one in ten chance (nextInt(10) ==
 * 0) of an extra item, picked with equal odds from the four in LUCK; cancelled breaks are skipped
 * and the ore still drops as usual.
 */
package me.norvonex.scenarios.listener.scenarios;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class LuckOresListener implements Listener {

    static final Material[] LUCK = {Material.DIAMOND, Material.GOLD_INGOT, Material.IRON_INGOT, Material.GOLDEN_APPLE};
    Random random = new Random();

    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        if (BareBonesListener.isOre(block.getType()) && random.nextInt(10) == 0) {
            block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(LUCK[random.nextInt(LUCK.length)]));
        }
    }

}
