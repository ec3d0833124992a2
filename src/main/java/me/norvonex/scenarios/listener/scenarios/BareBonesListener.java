/*
 * Applies one scenario's rules through four Bukkit event handlers, which act only while this
 * listener is registered with the server. Ore breaks are handed to CutCleanListener.smelt. Death
 * rewards depend on the plugin's allowItemDrops flag, which is read again on every death.
 */
package me.norvonex.scenarios.listener.scenarios;

import me.norvonex.scenarios.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Barebones rules: portals are blocked, ores other than iron and coal become an iron ingot, three
 * recipes are cancelled, and each death adds a fixed bundle of items.
 */
public class BareBonesListener implements Listener {

    @EventHandler
    public void onPortal(PlayerPortalEvent event) {
        // Cancelling keeps the player where they stand, and the message is sent on every attempt.
        event.setCancelled(true);
        event.getPlayer().sendMessage(ChatColor.RED + "The nether is currently disabled");
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        // isOre accepts seven ores, but coal and iron then return early and break normally. Only
        // lapis, redstone, diamond, emerald and gold reach the smelt call, each with IRON_INGOT as
        // the result.
        if (isOre(event.getBlock().getType())) {
            if (event.getBlock().getType() == Material.IRON_ORE || event.getBlock().getType() == Material.COAL_ORE) {return;}
            CutCleanListener.smelt(event.getBlock(), Material.IRON_INGOT);
        }

    }

    /**
     * Package-private helper that matches exactly seven ore block types; any other material
     * returns false.
     */
    static boolean isOre(Material material) {
        if (material == Material.COAL_ORE
                        || material == Material.IRON_ORE
                        || material == Material.LAPIS_ORE
                        || material == Material.REDSTONE_ORE
                        || material == Material.DIAMOND_ORE
                        || material == Material.EMERALD_ORE
                        || material == Material.GOLD_ORE) {return true;}
        return false;
    }

    @EventHandler
    public void onCraft(CraftItemEvent event) {
        // Matching is on the recipe's result type, so every recipe that produces one of these
        // three items is blocked. Closing the inventory ends the crafting view at once.
        if (event.getRecipe().getResult().getType() == Material.ENCHANTMENT_TABLE
                        || event.getRecipe().getResult().getType() == Material.GOLDEN_APPLE
                        || event.getRecipe().getResult().getType() == Material.ANVIL) {
            event.setCancelled(true);
            event.getWhoClicked().closeInventory();
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        // When drops are allowed, the bundle falls at the death spot: one diamond, one golden
        // apple, 32 arrows and 2 string.
        if (Main.getPlugin().allowItemDrops) {
            Location location = event.getEntity().getLocation();
            event.getEntity().getWorld().dropItemNaturally(location, new ItemStack(Material.DIAMOND, 1));
            event.getEntity().getWorld().dropItemNaturally(location, new ItemStack(Material.GOLDEN_APPLE, 1));
            event.getEntity().getWorld().dropItemNaturally(location, new ItemStack(Material.ARROW, 32));
            event.getEntity().getWorld().dropItemNaturally(location, new ItemStack(Material.STRING, 2));
        } else {
            // Otherwise the same four stacks, as new objects on each death, are added to the
            // plugin's timebombDrops list instead of being dropped here.
            Main.getPlugin().timebombDrops.add(new ItemStack(Material.DIAMOND, 1));
            Main.getPlugin().timebombDrops.add(new ItemStack(Material.GOLDEN_APPLE, 1));
            Main.getPlugin().timebombDrops.add(new ItemStack(Material.ARROW, 32));
            Main.getPlugin().timebombDrops.add(new ItemStack(Material.STRING, 2));
        }

    }

}
