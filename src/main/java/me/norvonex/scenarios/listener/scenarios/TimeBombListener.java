/*
 * When a player dies, builds two chests side by side at the death spot and fills them with the
 * player's drops, the extra items in Main's timebombDrops and one golden head. It then schedules
 * an explosion of power 10 there and a broadcast of timebombMessage after timebombTime seconds.
 */
package me.norvonex.scenarios.listener.scenarios;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import me.norvonex.scenarios.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Runs after Barebones, so that timebombDrops is filled.
 */
public class TimeBombListener implements Listener {

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerDeath(PlayerDeathEvent event) {
        final Location location = event.getEntity().getLocation();
        Block first = location.getBlock();
        Block second = first.getRelative(BlockFace.EAST);
        first.setType(Material.CHEST);
        second.setType(Material.CHEST);
        // Copied so that adding timebombDrops and the head does not change the event's own drop
        // list.
        List<ItemStack> items = new ArrayList<ItemStack>(event.getDrops());
        items.addAll(Main.getPlugin().timebombDrops);
        items.add(Main.getPlugin().getGoldenHead());
        // On a real server the two chests form one double chest and nothing is left over; apart,
        // what the first can't hold goes into the second, in order.
        Collection<ItemStack> left = new TreeMap<Integer, ItemStack>(
                        ((Chest) first.getState()).getInventory().addItem(items.toArray(new ItemStack[0]))).values();
        ((Chest) second.getState()).getInventory().addItem(left.toArray(new ItemStack[0]));
        // Emptied so the server drops nothing on the ground, and timebombDrops so the next death
        // starts empty.
        event.getDrops().clear();
        Main.getPlugin().timebombDrops.clear();
        // The delay is in ticks, 20 a second: a timebombTime of 30 gives 600 ticks.
        Bukkit.getScheduler().runTaskLater(Main.getPlugin(), () -> {
            location.getWorld().createExplosion(location, 10);
            Bukkit.broadcastMessage(Main.getPlugin().timebombMessage);
        }, Main.getPlugin().timebombTime * 20L);
    }

}
