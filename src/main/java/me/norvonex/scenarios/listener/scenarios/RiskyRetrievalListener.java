/*
 * Enforces a scenario built around the ender chest. Ender chests cannot be broken or crafted,
 * blocks near a centre point cannot be broken or placed, and gold and diamond ore feed the
 * breaker's ender chest. The world, radius and drop count come from plugin fields, which are read
 * on each event.
 */
package me.norvonex.scenarios.listener.scenarios;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import me.norvonex.scenarios.Main;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("deprecation")
public class RiskyRetrievalListener implements Listener {

    /**
     * Holds the UUIDs of players whose ender chest was cleared on their first block break. Entries
     * are only added, never removed, so each player is wiped once for as long as this listener
     * instance lives.
     */
    Set<UUID> cleared = new HashSet<UUID>();

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        if (event.getBlock().getType() == Material.ENDER_CHEST) {
            event.setCancelled(true);
            event.getPlayer().sendMessage(ChatColor.RED + "You cannot break the ender chest");
        }
        // The centre is (0, top block height, 0) in the configured world, and the distance is
        // measured in three dimensions. With radius 50, a block 30 along x and 40 along z at the
        // centre's height lies at exactly 50 and is allowed.
        if (new Location(Main.getPlugin().riskyretrievalWorld, 0, Main.getPlugin().riskyretrievalWorld.getHighestBlockYAt(0, 0), 0).distance(event.getBlock().getLocation()) < Main.getPlugin().riskyretrievalRadius) {
            event.setCancelled(true);
        }
        // This runs before the cancelled check, so a refused break, such as one inside the radius,
        // still triggers the one-time wipe.
        if (!cleared.contains(event.getPlayer().getUniqueId())) {
            cleared.add(event.getPlayer().getUniqueId());
            event.getPlayer().getEnderChest().clear();
        }
        // Also stops here if the break was already cancelled by an earlier handler.
        if (event.isCancelled()) {return;}
        Player player = event.getPlayer();
        Inventory chest = player.getEnderChest();
        // Gold and diamond ore go into the ender chest, riskyretrievalDrops per block. The break
        // is cancelled and the block set to air by hand, so nothing drops. Anything addItem cannot
        // fit is discarded.
        switch (event.getBlock().getType()) {
        case GOLD_ORE:
            event.setCancelled(true);
            chest.addItem(new ItemStack(Material.GOLD_INGOT, Main.getPlugin().riskyretrievalDrops));
            event.getBlock().setType(Material.AIR);
            player.getWorld()
                            .spawn(event.getBlock().getLocation(), ExperienceOrb.class)
                            .setExperience(4);
            break;

        case DIAMOND_ORE:
            event.setCancelled(true);
            chest.addItem(new ItemStack(Material.DIAMOND, Main.getPlugin().riskyretrievalDrops));
            event.getBlock().setType(Material.AIR);
            player.getWorld()
                            .spawn(event.getBlock().getLocation(), ExperienceOrb.class)
                            .setExperience(5);
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        // Uses the same centre and strict less-than test as block breaking, so placing is refused
        // at the same distances.
        if (new Location(Main.getPlugin().riskyretrievalWorld, 0, Main.getPlugin().riskyretrievalWorld.getHighestBlockYAt(0, 0), 0).distance(event.getBlock().getLocation()) < Main.getPlugin().riskyretrievalRadius) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onCraft(CraftItemEvent event) {
        if (event.getRecipe().getResult().getType() == Material.ENDER_CHEST) {
            event.setCancelled(true);
            event.getWhoClicked().closeInventory();
        }
    }

}
