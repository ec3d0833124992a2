/*
 * Triples ore output: a broken ore (as BareBonesListener.isOre decides) drops each of its normal
 * drops at three times the amount and becomes air, while leaves get a tripleoresAppleRate percent
 * chance of an extra apple.
 */
package me.norvonex.scenarios.listener.scenarios;

import java.util.Random;

import me.norvonex.scenarios.Main;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Runs after the normal-priority scenarios and skips breaks they cancelled.
 */
public class TripleOresListener implements Listener {

    Random random = new Random();

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        if (BareBonesListener.isOre(block.getType())) {
            // Read before the block becomes air; one diamond from diamond ore comes out as 3.
            for (ItemStack drop : block.getDrops()) {
                drop.setAmount(drop.getAmount() * 3);
                block.getWorld().dropItemNaturally(block.getLocation(), drop);
            }
            // Air makes the break that follows drop nothing more.
            block.setType(Material.AIR);
        } else if (block.getType() == Material.LEAVES || block.getType() == Material.LEAVES_2) {
            if (random.nextInt(100) < Main.getPlugin().tripleoresAppleRate) {
                block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(Material.APPLE));
            }
        }
    }

}
