// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity implements CommandSender {

    private final String name;
    private final boolean op;
    private double health = 20;
    private final List<PotionEffect> effects = new ArrayList<>();
    private final Inventory inventory = new Inventory(36, "Inventory");
    /** The held slot and the open window, which the console reads. */
    public int heldSlot;
    public Inventory window;

    public Player(String name, boolean op, Location location) {
        this.location = location;
        this.name = name;
        this.op = op;
    }

    public String getName() { return name; }
    /**
     * The id comes from the name alone, where an online-mode Bukkit server takes it from the
     * player's account.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public void sendMessage(String message) { Bukkit.getServer().print("[to " + name + "] " + message); }

    /** An op has every permission, others none. */
    public boolean hasPermission(String permission) { return op; }
    public double getHealth() { return health; }
    /**
     * Any value is stored, where Bukkit throws for health below 0 or above the maximum.
     */
    public void setHealth(double health) { this.health = health; }
    public boolean addPotionEffect(PotionEffect effect) { return effects.add(effect); }
    public List<PotionEffect> getActivePotionEffects() { return effects; }
    public Inventory getInventory() { return inventory; }
    public Inventory getEnderChest() { return Bukkit.getServer().enderChests.computeIfAbsent(name, key -> new Inventory(27, "Ender Chest")); }

    public ItemStack getItemInHand() {
        ItemStack item = inventory.getItem(heldSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInHand(ItemStack item) { inventory.setItem(heldSlot, item); }

    public void openInventory(Inventory inventory) {
        window = inventory;
        Bukkit.getServer().show(name + " opens " + inventory.getTitle(), inventory);
    }

    public void closeInventory() {
        if (window != null) {
            Bukkit.getServer().show(name + " closes " + window.getTitle(), window);
            window = null;
        }
    }
}
