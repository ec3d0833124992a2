// Stand-in for a Minecraft server: loads one plug-in and plays what a console types for the players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.potion.*;
import org.bukkit.scheduler.*;
import org.spigotmc.event.entity.EntityMountEvent;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PrintStream out;
    private final Map<String, Player> players = new HashMap<>();
    /** Ender chests by player name; they outlast a relog. */
    public final Map<String, Inventory> enderChests = new HashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    World world;
    /** The loaded plug-in's settings, data folder and commands, which JavaPlugin serves. */
    public FileConfiguration config;
    public File dataFolder;
    public final Map<String, Command> commands = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { print("[console] " + message); }
        public boolean hasPermission(String permission) { return true; }
    };

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.server = this;
    }

    /** Prints a line without its colour codes. */
    public void print(String line) { out.println(line.replaceAll("\u00A7.", "")); }

    public void show(String heading, Inventory inventory) {
        print(heading + ":");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) { print("  " + slot + ": " + inventory.getItem(slot)); }
        }
    }

    public CommandSender getConsoleSender() { return console; }
    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Throws for an unknown name, where Bukkit's getPlayer returns null when no online player
     * matches.
     */
    public Player getPlayer(String name) {
        Player player = players.get(name);
        if (player == null) { throw new IllegalArgumentException("no player " + name); }
        return player;
    }

    /**
     * Loads the plug-in whose plugin.yml the loader finds, its data folder inside that folder, as a
     * server does: its main class is constructed before the world exists, then enabled.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader, File folder) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        dataFolder = new File(folder, (String) description.get("name"));
        config = new FileConfiguration(loader.getResourceAsStream("config.yml"), new File(dataFolder, "config.yml"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
            commands.put(command.getKey(), new Command((String) command.getValue().get("usage")));
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        world = new World("world");
        // Only onEnable is called; a Bukkit server calls onLoad before enabling.
        plugin.onEnable();
        return plugin;
    }

    /** Calls the event and tells whether it went through. */
    private boolean fire(Event event) {
        pluginManager.callEvent(event);
        if (event.isCancelled()) { print(event.getClass().getSimpleName() + " cancelled"); }
        return !event.isCancelled();
    }

    private Block block(String[] words, int at) {
        return world.getBlockAt(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
    }

    /** Plays one console line; a bad one prints why and changes nothing. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words.length > 1 && words[1].startsWith("/")) {
                command(words[0].equals("console") ? console : getPlayer(words[0]), words);
            } else {
                act(words);
            }
        } catch (NumberFormatException e) {
            print("not a number in: " + line);
        } catch (IllegalArgumentException e) {
            print(e.getMessage() + " in: " + line);
        } catch (ArrayIndexOutOfBoundsException e) {
            print("missing words in: " + line);
        }
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[1].substring(1);
        Command command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length))) {
            sender.sendMessage(command.getUsage().replace("<command>", label));
        }
    }

    private void act(String[] words) {
        int slot;
        Player player = words[0].matches("click|open|give|hold|break|place|craft|use|eat|damage|portal|mount|die|show")
                        ? getPlayer(words[1]) : null;
        switch (words[0]) {
        case "join":
            players.put(words[1], new Player(words[1], words.length > 2 && words[2].equals("op"),
                            new Location(world, 0, world.getHighestBlockYAt(0, 0), 0)));
            print(words[1] + " joined");
            break;
        case "wait":
            scheduler.advance(Long.parseLong(words[1]) * 20);
            break;
        case "set":
            block(words, 2).setType(Material.valueOf(words[1]));
            break;
        case "look":
            Block block = block(words, 1);
            print(block.getType() + " at " + block.getLocation() + ", items lying there: "
                            + world.items.getOrDefault(block.getLocation().toString(), new ArrayList<>()));
            break;
        case "click":
            slot = Integer.parseInt(words[2]);
            if (player.window == null) { throw new IllegalArgumentException("no window open"); }
            ItemStack item = player.window.getItem(slot);
            if (fire(new InventoryClickEvent(player.window, item, player)) && item != null) {
                player.window.setItem(slot, null);
                player.getInventory().addItem(item);
            }
            break;
        case "open":
            block = block(words, 2);
            if (block.getType() != Material.CHEST) { throw new IllegalArgumentException("no chest there"); }
            player.openInventory(((Chest) block.getState()).getInventory());
            break;
        case "give":
            player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
            break;
        case "hold":
            player.heldSlot = Integer.parseInt(words[2]);
            break;
        case "break":
            block = block(words, 2);
            if (fire(new BlockBreakEvent(block, player))) { block.breakNaturally(); }
            break;
        case "place":
            Material type = Material.valueOf(words[2]);
            block = block(words, 3);
            if (fire(new BlockPlaceEvent(block, player))) { block.setType(type); }
            break;
        case "craft":
            player.openInventory(new Inventory(10, "Crafting"));
            item = new ItemStack(Material.valueOf(words[2]));
            if (fire(new CraftItemEvent(new Recipe(item), player))) {
                player.getInventory().addItem(item);
                print(words[1] + " crafted " + item);
            } else {
                print("nothing crafted");
            }
            break;
        case "use":
            fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
            break;
        case "eat":
            item = player.getItemInHand();
            if (item.getType() != Material.AIR && fire(new PlayerItemConsumeEvent(player, item))) {
                item.setAmount(item.getAmount() - 1);
                player.setItemInHand(item.getAmount() > 0 ? item : null);
            }
            break;
        case "damage":
            // The amount never reaches the event, so listeners can only cancel the damage, unlike
            // Bukkit's event, which carries the damage and lets them change it.
            double amount = Double.parseDouble(words[3]);
            if (fire(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(words[2])))) {
                player.setHealth(Math.max(0, player.getHealth() - amount));
            }
            break;
        case "portal":
            fire(new PlayerPortalEvent(player));
            break;
        case "mount":
            if (!words[2].matches("HORSE|PIG")) { throw new IllegalArgumentException("no such mount"); }
            if (fire(new EntityMountEvent(player, words[2].equals("HORSE") ? new Horse() : new Pig()))) { print(words[1] + " rides the " + words[2]); }
            break;
        case "die":
            List<ItemStack> drops = new ArrayList<>();
            for (slot = 0; slot < 36; slot++) {
                if (player.getInventory().getItem(slot) != null) { drops.add(player.getInventory().getItem(slot)); }
            }
            player.getInventory().clear();
            print(words[1] + " died");
            pluginManager.callEvent(new PlayerDeathEvent(player, drops));
            for (ItemStack drop : drops) { world.dropItemNaturally(player.getLocation(), drop); }
            break;
        case "show":
            List<String> effects = new ArrayList<>();
            for (PotionEffect effect : player.getActivePotionEffects()) { effects.add(effect.toString()); }
            print(words[1] + ": health " + player.getHealth() + ", effects " + effects);
            show("  inventory", player.getInventory());
            show("  ender chest", player.getEnderChest());
            break;
        default:
            throw new IllegalArgumentException("unknown action");
        }
    }

    /** The console: the plug-in jar is the argument, and each line of standard input an action. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        File jar = new File(args[0]).getAbsoluteFile();
        server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), jar.getParentFile());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            try {
                if (!line.trim().isEmpty()) { server.run(line); }
            } catch (RuntimeException e) {
                server.print("error: " + e);
            }
        }
    }
}
