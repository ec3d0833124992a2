package me.norvonex.scenarios.commands;

import me.norvonex.scenarios.scenarios.ScenarioManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Opens the scenario editor GUI for players with the scenarios.edit permission.
 */
public class EditorCMD implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {
        if (sender instanceof Player) { //Checks if the command sender is a player
            if (sender.hasPermission("scenarios.edit")) {
                ((Player)sender).openInventory(ScenarioManager.getInstance().getEditorInventory()); //Opens the scenario editor inventory
            } else {
                sender.sendMessage(ChatColor.RED + "You do not have sufficient permissions to execute this command");
            }
            // Returning true even when permission is missing stops Bukkit from also sending the
            // usage text.
            return true;
        } else { //If it isn't a player...
            System.out.println("You must be a player to execute this command"); //Sends this message to the console
            // False makes Bukkit send the command's usage text to the console.
            return false;
        }
    }
}
