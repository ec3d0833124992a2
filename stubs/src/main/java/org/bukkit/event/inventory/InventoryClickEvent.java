// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final Inventory inventory;
    private final ItemStack currentItem;
    private final Player whoClicked;

    public InventoryClickEvent(Inventory inventory, ItemStack currentItem, Player whoClicked) {
        this.inventory = inventory;
        this.currentItem = currentItem;
        this.whoClicked = whoClicked;
    }

    public Inventory getInventory() { return inventory; }
    public ItemStack getCurrentItem() { return currentItem; }
    /**
     * Typed as Player here, whereas Bukkit declares HumanEntity, so callers there must cast.
     */
    public Player getWhoClicked() { return whoClicked; }
}
