package me.norvonex.scenarios.listener;

import java.util.ArrayList;
import java.util.List;

import me.norvonex.scenarios.scenarios.Scenario;
import me.norvonex.scenarios.scenarios.ScenarioManager;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles clicks in both scenario GUIs. They are told apart only by title, so these strings must
 * match the titles the inventories are created with, colour codes included; case is ignored.
 */
public class InventoryClickListener implements Listener {
	@EventHandler
	public void onInvClick(InventoryClickEvent event) {
		Inventory inv = event.getInventory();
		ItemStack item = event.getCurrentItem();

		if (!(event.getWhoClicked() instanceof Player)) { //Checks if clicker is a player
			return;
		}

		if (inv == null || item == null || item.getType() == Material.AIR) { //Makes sure the inventory and the clicked item are present and the item isn't air
			return;
		} else {
			// Read-only view: every click is cancelled so no item can be taken out.
			if(inv.getTitle().equalsIgnoreCase(ChatColor.AQUA.toString() + ChatColor.BOLD + "Currently enabled scenarios")) { //Cancels event if the clicked inventory was a scenario inventory
				event.setCancelled(true);
			} else if(inv.getTitle().equalsIgnoreCase(ChatColor.GOLD.toString() + ChatColor.BOLD + "Scenario Editor")) { //Does some specific editing to a scenario if that scenario inventory was clicked
				// Editor item names are prefixed with aqua. Removing every aqua code leaves the plain
				// name, e.g. "§bCutClean" becomes "CutClean". It must match a registered scenario
				// name exactly.
				String scenarioName = item.getItemMeta().getDisplayName().replace(ChatColor.AQUA.toString(), "");
				Scenario scenario = ScenarioManager.getInstance().getScenario(scenarioName); //Gets the scenario by the clicked item's name


				if (scenario == null) { //Checks if the scenario is real...
					System.out.println("Error: scenario_" + scenarioName + "_does_not_exist : Please contact the author"); //Sends this message to the console
					return;
				}

				// Done before the toggle below, so the player is already set when the state
				// changes.
				scenario.setPlayer((Player)event.getWhoClicked()); //Sets the player variable in the scenario to the player. This is needed in the Scenario class for handling GUI input

				// The line with the ">>" marker shows the new state: an enabled scenario is
				// switched off and its Disabled line gets the marker, and the reverse when it was
				// disabled.
				List<String> toSet = new ArrayList<>(); //Creates a lore list with correct colors
				if (scenario.isEnabled()) {
					toSet.add(ChatColor.WHITE + "    Enabled");
					toSet.add(ChatColor.DARK_GRAY + ChatColor.STRIKETHROUGH.toString() + ">>" + ChatColor.RESET.toString() + ChatColor.WHITE + " Disabled");
					scenario.setEnabled(false);
				} else {
					toSet.add(ChatColor.DARK_GRAY + ChatColor.STRIKETHROUGH.toString() + ">>" + ChatColor.RESET.toString() + ChatColor.WHITE + " Enabled");
					toSet.add(ChatColor.WHITE + "    Disabled");
					scenario.setEnabled(true);
				}
				ItemMeta meta = item.getItemMeta(); //Gets the item meta of the selected item
				meta.setLore(toSet); //Sets the item lore to the created lore list
				item.setItemMeta(meta); //Applies it
				// Keeps the item in its slot after the click.
				event.setCancelled(true); //Cancels event
			}
		}
	}
}
