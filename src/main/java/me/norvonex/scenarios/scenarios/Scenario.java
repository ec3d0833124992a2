/*
 * Wraps one scenario: its display data, its on/off state and the Bukkit listener that carries its
 * rules. Building one adds it to ScenarioManager's map under its name, so the manager must already
 * exist. Turning it on registers the listener with the plugin and fires ScenarioEnabledEvent.
 * Turning it off removes every handler of that listener and fires ScenarioDisableEvent. Both
 * events carry whatever player was last passed to setPlayer.
 */
package me.norvonex.scenarios.scenarios;

import java.util.ArrayList;
import java.util.List;

import me.norvonex.scenarios.Main;
import me.norvonex.scenarios.events.ScenarioDisableEvent;
import me.norvonex.scenarios.events.ScenarioEnabledEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Scenario {

    private List<String> description;
    private String name;
    private Material explanationItem;
    private boolean enabled = false;
    private Listener listener;
    /**
     * Package-private and unset until setPlayer is called; it is read only to fill the two
     * scenario events.
     */
    Player player;

    public Scenario(String name, Material explanationItem, List<String> description, Listener listener) {
        this.description = description;
        this.name = name;
        this.explanationItem = explanationItem;
        this.listener = listener;
        // A later scenario built with the same name replaces this one in the map.
        ScenarioManager.getInstance().scenarioMap.put(this.name, this);
    }

    public ItemStack getExplanationItem() {
        ItemStack itemStack = new ItemStack(explanationItem, 1);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(ChatColor.AQUA + name);
        List<String> lore = new ArrayList<String>();
        for (String desc : description) {
            lore.add(ChatColor.WHITE + desc);
        }
        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    /**
     * The dark gray struck-through ">>" sits on the line for the current state, and the other line
     * is indented with spaces instead. A disabled scenario shows "    Enabled" and then ">>
     * Disabled".
     */
    public ItemStack getEditorItem() {
        ItemStack itemStack = new ItemStack(explanationItem, 1);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(ChatColor.AQUA + name);
        List<String> lore = new ArrayList<String>();
        if (!this.isEnabled()) {
            lore.add(ChatColor.WHITE + "    Enabled");
            lore.add(ChatColor.DARK_GRAY + ChatColor.STRIKETHROUGH.toString() + ">>"
                            + ChatColor.RESET.toString() + ChatColor.WHITE + " Disabled");
        } else {
            lore.add(ChatColor.DARK_GRAY + ChatColor.STRIKETHROUGH.toString() + ">>"
                            + ChatColor.RESET.toString() + ChatColor.WHITE + " Enabled");
            lore.add(ChatColor.WHITE + "    Disabled");
        }
        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // The wording comes from the state before the assignment below, so a scenario that was
        // disabled is announced as enabled.
        Bukkit.broadcastMessage(ChatColor.YELLOW + name + ChatColor.GREEN + " has been "
                        + (!this.enabled ? "enabled" : "disabled"));
        this.enabled = enabled;
        if (enabled) {
            this.register();
        } else {
            this.unregister();
        }
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void register() {
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.DARK_AQUA + name + " listener has been registered");
        Bukkit.getPluginManager().registerEvents(listener, Main.getPlugin());
        ScenarioEnabledEvent event = new ScenarioEnabledEvent(this, player);
        Bukkit.getServer().getPluginManager().callEvent(event);
    }

    public void unregister() {
        Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.DARK_AQUA + name + " listener has been unregistered");
        // Removes this listener instance from every handler list, so all of its event handlers
        // stop at once.
        HandlerList.unregisterAll(listener);
        ScenarioDisableEvent event = new ScenarioDisableEvent(this, player);
        Bukkit.getServer().getPluginManager().callEvent(event);
    }

}
