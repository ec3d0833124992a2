// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {

    private final Inventory inventory = new Inventory(27, "Chest");

    public Inventory getInventory() { return inventory; }
}
