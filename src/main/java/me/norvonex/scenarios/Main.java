/*
 * Loads scenario settings from the plugin config into public fields, then in onEnable saves the
 * default config, stores a static instance, resolves the RiskyRetrieval world and registers the
 * two commands, three listeners and the scenario manager. The listeners read these fields through
 * Main.getPlugin(). ScenarioListener rewrites allowItemDrops, headPosts and riskyretrievalDrops
 * when TimeBomb or TripleOres is toggled, so those fields are shared game state that changes at
 * runtime. getGoldenHead builds a new golden apple item from the config on each call.
 */
package me.norvonex.scenarios;

import java.util.ArrayList;
import java.util.List;

import me.norvonex.scenarios.commands.EditorCMD;
import me.norvonex.scenarios.commands.ExplainCMD;
import me.norvonex.scenarios.listener.ConsumingListener;
import me.norvonex.scenarios.listener.InventoryClickListener;
import me.norvonex.scenarios.listener.ScenarioListener;
import me.norvonex.scenarios.scenarios.ScenarioManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Null until onEnable runs, so any call to getPlugin before then returns null.
	 */
	static Main plugin;
	public FileConfiguration configuration;

	/**
	 * Field initializers run when the server constructs the plugin, before onEnable copies
	 * defaults and saves the config. They read the config once, so later edits to the file are not
	 * picked up by these fields.
	 */
	public List<String> cutcleanDescription = getConfig().getStringList("cutclean.description");
	public List<String> timebombDescription = getConfig().getStringList("timebomb.description");
	public List<String> bowlessDescription = getConfig().getStringList("bowless.description");
	public List<String> rodlessDescription = getConfig().getStringList("rodless.description");
	public List<String> firelessDescription = getConfig().getStringList("fireless.description");
	public List<String> nofallDescription = getConfig().getStringList("nofall.description");
	public List<String> diamondlessDescription = getConfig().getStringList("diamondless.description");
	public List<String> goldlessDescription = getConfig().getStringList("goldless.description");
	public List<String> timberDescription = getConfig().getStringList("timber.description");
	public List<String> horselessDescription = getConfig().getStringList("horseless.description");
	public List<String> riskyretrievalDescription = getConfig().getStringList("riskyretrieval.description");
	public List<String> vanillaplusDescription = getConfig().getStringList("vanillaplus.description");
	public List<String> tripleoresDescription = getConfig().getStringList("tripleores.description");
	public List<String> luckyoresDescription = getConfig().getStringList("luckyores.description");
	public List<String> limitationsDescription = getConfig().getStringList("limitations.description");
	public List<String> soupDescription = getConfig().getStringList("soup.description");
	public List<String> barebonesDescription = getConfig().getStringList("barebones.description");

	public int cutcleanAppleRate = getConfiguration().getInt("cutclean.options.apple_rate");
	public int vanillaplusAppleRate = getConfig().getInt("vanillaplus.options.apple_rate");
	public int vanillaplusFlintRate = getConfig().getInt("vanillaplus.options.flint_rate");
	public int tripleoresAppleRate = getConfig().getInt("tripleores.options.apple_rate");
	public int timebombTime = getConfiguration().getInt("timebomb.options.explode_time");
	/**
	 * The '&' codes become color codes, for example "&cBoom" becomes "§cBoom".
	 */
	public String timebombMessage = ChatColor.translateAlternateColorCodes('&', getConfiguration().getString("timebomb.options.message"));

	public List<ItemStack> timebombDrops = new ArrayList<>();
	public boolean allowItemDrops = true;

	/**
	 * Looked up in onEnable, since a server constructs plugins before it loads its worlds.
	 */
	public World riskyretrievalWorld;
	public int riskyretrievalRadius = getConfiguration().getInt("riskyretrieval.options.no_block_place_radius");
	/**
	 * Drop multiplier that ScenarioListener sets to 3 while TripleOres is enabled and back to 1
	 * when TripleOres is disabled.
	 */
	public int riskyretrievalDrops = 1;

	/**
	 * Enabling TimeBomb forces this to false, and disabling TimeBomb reloads it from the config.
	 */
	public boolean headPosts = getConfiguration().getBoolean("headPost.enabled");

	public void onEnable() {
		//Saves config file
		getConfig().options().copyDefaults(true);
		// Calling copyDefaults before saveConfig writes every key missing from the file with its
		// default value.
		saveConfig();

		configuration = getConfig();
		// Set before the listeners are registered, since their handlers reach this instance
		// through Main.getPlugin().
		plugin = this;
		riskyretrievalWorld = Bukkit.getWorld(getConfig().getString("riskyretrieval.options.world_name"));

		//Registers commands
		getCommand("explain").setExecutor(new ExplainCMD());
		getCommand("scenarioeditor").setExecutor(new EditorCMD());

		//Registers listeners
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new InventoryClickListener(), this);
		pm.registerEvents(new ScenarioListener(), this);
		pm.registerEvents(new ConsumingListener(), this);

		//Load scenarios
		ScenarioManager.initialize();
	}

	public static Main getPlugin() {
		return plugin;
	}

	/**
	 * Returns the same config as getConfig. The field initializers and ScenarioListener read it
	 * through this method.
	 */
	public FileConfiguration getConfiguration() {
		return super.getConfig();
	}

	public ItemStack getGoldenHead() {
		ItemStack head = new ItemStack(Material.GOLDEN_APPLE, 1);
		ItemMeta meta = head.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfiguration().getString("goldenHead.name")));
		List<String> lore = new ArrayList<>();
		// Each lore line is color-translated on its own, and a missing lore list gives an item
		// with empty lore.
		for (String st : getConfiguration().getStringList("goldenHead.lore")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', st));
		}
		meta.setLore(lore);
		head.setItemMeta(meta);

		return head;
	}

}
