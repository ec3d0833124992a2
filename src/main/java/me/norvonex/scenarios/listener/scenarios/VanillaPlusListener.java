/*
 * Adds percent-based drops: a leaf break below vanillaplusAppleRate adds an apple to the usual
 * drops, and a gravel break below vanillaplusFlintRate gives one flint instead of the gravel.
 */
package me.norvonex.scenarios.listener.scenarios;

import java.util.Random;

import me.norvonex.scenarios.Main;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class VanillaPlusListener implements Listener {

    Random random = new Random();

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        if (block.getType() == Material.LEAVES || block.getType() == Material.LEAVES_2) {
            if (random.nextInt(100) < Main.getPlugin().vanillaplusAppleRate) {
                block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(Material.APPLE));
            }
        } else if (block.getType() == Material.GRAVEL && random.nextInt(100) < Main.getPlugin().vanillaplusFlintRate) {
            // Air first so the gravel itself isn't dropped too; a failed roll leaves the break
            // alone, so gravel drops as gravel.
            block.setType(Material.AIR);
            block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(Material.FLINT));
        }
    }

}
