/*
 * Turns broken iron and gold ore into ingots and gives broken leaves a percent chance of an extra
 * apple, both done straight on the world during the break.
 */
package me.norvonex.scenarios.listener.scenarios;

import java.util.Random;

import me.norvonex.scenarios.Main;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Runs after the normal-priority scenarios and skips breaks they cancelled.
 */
public class CutCleanListener implements Listener {

    Random random = new Random();

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        switch (block.getType()) {
        case IRON_ORE:
            smelt(block, Material.IRON_INGOT);
            break;
        case GOLD_ORE:
            smelt(block, Material.GOLD_INGOT);
            break;
        // Both leaf types share the roll; any other block is left alone.
        case LEAVES:
        case LEAVES_2:
            // nextInt(100) gives 0 to 99, so a rate of 30 drops an apple on 30 values in 100; 0
            // never does, 100 always.
            if (random.nextInt(100) < Main.getPlugin().cutcleanAppleRate) {
                block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(Material.APPLE));
            }
        }
    }

    /** Turns the block to air with a 2-point experience orb and one ingot; Barebones uses it too. */
    static void smelt(Block block, Material ingot) {
        // Air first, so the break that follows finds nothing to drop and the ore itself is not
        // dropped too.
        block.setType(Material.AIR);
        block.getWorld().spawn(block.getLocation(), ExperienceOrb.class).setExperience(2);
        block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(ingot));
    }

}
