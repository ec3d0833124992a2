package me.norvonex.scenarios.listener;

import me.norvonex.scenarios.Main;
import me.norvonex.scenarios.events.ScenarioDisableEvent;
import me.norvonex.scenarios.events.ScenarioEnabledEvent;
import me.norvonex.scenarios.scenarios.Scenario;
import me.norvonex.scenarios.scenarios.ScenarioManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Applies the side effects of turning scenarios on and off. CutClean and TripleOres cannot both be
 * enabled; enabling either one disables the other.
 */
public class ScenarioListener implements Listener {
	@SuppressWarnings({"deprecation", "ConstantConditions"})
	@EventHandler
	public void onScenarioEnable(ScenarioEnabledEvent event) {
		Scenario scenario = event.getScenario();

		//Because Time Bomb is Time Bomb, this is needed to change config and drop settings
		if (scenario.getName() == ScenarioManager.SCENARIO_NAMES.TimeBomb.name()) {
			Main.getPlugin().allowItemDrops = false;
			Main.getPlugin().headPosts = false;
		}

		//Places enderchest when RiskyRetrieval is enabled
		if (scenario.getName() == ScenarioManager.SCENARIO_NAMES.RiskyRetrieval.name()) {
			enderChest(true);
		}

		//Disables Cutclean when Triple Ores is enabled and triples the RiskyRetrieval drops
		if (scenario.getName() == ScenarioManager.SCENARIO_NAMES.TripleOres.name()) {
			Scenario cutclean = ScenarioManager.getInstance().getScenario(ScenarioManager.SCENARIO_NAMES.CutClean.name());
			if (cutclean.isEnabled()) {
				cutclean.setEnabled(false);
				Bukkit.broadcastMessage(ChatColor.RED + cutclean.getName() + " does not work with " + scenario.getName() + " and has been disabled");
				// Only the clicked item's lore is updated in the editor, so the other scenario's
				// item would still show its old state; the editor is closed.
				event.getPlayer().closeInventory();
			}
			// RiskyRetrieval drops are tripled while TripleOres is on and reset to 1 when it is
			// disabled.
			Main.getPlugin().riskyretrievalDrops = 3;
		}

		//Disables Triple Ores when Cutclean is enabled
		if (scenario.getName() == ScenarioManager.SCENARIO_NAMES.CutClean.name()) {
			Scenario tripleOres = ScenarioManager.getInstance().getScenario(ScenarioManager.SCENARIO_NAMES.TripleOres.name());
			if (tripleOres.isEnabled()) {
				tripleOres.setEnabled(false);
				Bukkit.broadcastMessage(ChatColor.RED + tripleOres.getName() + " does not work with " + scenario.getName() + " and has been disabled");
				event.getPlayer().closeInventory();
			}
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onScenarioDisable(ScenarioDisableEvent event) {
		Scenario scenario = event.getScenario();
		//Sets back Time Bomb specific settings to their original values
		if (scenario.getName() == ScenarioManager.SCENARIO_NAMES.TimeBomb.name()) {
			Main.getPlugin().allowItemDrops = true;
			// Restored from the config rather than set to true, so a config with head posts off
			// keeps them off.
			Main.getPlugin().headPosts = Main.getPlugin().getConfiguration().getBoolean("headPost.enabled");
		}

		//Removes the ender chest when RiskyRetrieval is disabled
		if (scenario.getName() == ScenarioManager.SCENARIO_NAMES.RiskyRetrieval.name()) {
			enderChest(false);
		}

		//Resets the RiskyRetrieval drop multiplier when Triple Ores is disabled
		if (scenario.getName() == ScenarioManager.SCENARIO_NAMES.TripleOres.name()) {
			Main.getPlugin().riskyretrievalDrops = 1;
		}
	}

	/**
	 * Places (true) or clears (false) the block at x 0, z 0 in the RiskyRetrieval world, at the Y
	 * that getHighestBlockYAt returns for that column when called.
	 */
	private void enderChest(boolean place) {
		World world = Main.getPlugin().riskyretrievalWorld;
		Location location = new Location(world, 0  ,0, 0); //Creates a new location at X:0 Y:0 Z:0 in the configured world
		location.setY(world.getHighestBlockYAt(0, 0)); //Changes the Y axis of the location to the highest block at x:0 z:0
		location.getBlock().setType(place == true ? Material.ENDER_CHEST : Material.AIR); //If place is true, place ender chest, if not remove it
	}
}
