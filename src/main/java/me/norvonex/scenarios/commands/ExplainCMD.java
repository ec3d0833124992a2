package me.norvonex.scenarios.commands;

import me.norvonex.scenarios.scenarios.ScenarioManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Shows the enabled scenarios to a player, or a message instead when none are enabled.
 */
public class ExplainCMD implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
		if (sender instanceof Player) { //Checks if the command sender is a player
			if (ScenarioManager.getInstance().getEnabledSize() == 0) { //Checks if there even are any scenarios enabled
				sender.sendMessage(ChatColor.RED + "All scenarios are currently disabled");
				return true;
			}
			((Player) sender).openInventory(ScenarioManager.getInstance().getScenarioInventory()); //Opens the scenario inventory
			return true;
		} else { //If it isn't a player...
			System.out.println("You must be a player to execute this command"); //Sends this message to the console
			// False makes Bukkit send the command's usage text to the console.
			return false;
		}
	}
}
