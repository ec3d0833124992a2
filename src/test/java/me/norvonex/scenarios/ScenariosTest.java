/*
 * Runs the plug-in end to end: each test may write a config.yml, loads the plug-in into a Server
 * printing to an in-memory stream, then plays console lines such as "break bob 5 60 5". Checks
 * read the printed text, the world's blocks and chest contents, and fields on Main. Scenarios are
 * switched by toggle, which opens alice's editor and clicks the matching item, so most tests begin
 * with toggles. Each test builds its own server and folder, while ScenarioManager and Main are
 * reached through static accessors.
 */
package me.norvonex.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import me.norvonex.scenarios.scenarios.ScenarioManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loads the plug-in into the stand-in server as its console does, and plays console lines. */
public class ScenariosTest {

    /**
     * JUnit makes a fresh folder for each test and deletes it after; it serves as the plug-ins
     * folder.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;
    private Player bob;

    /** The lines, if any, are the data folder's config.yml; alice is an op, bob not. */
    private void start(String... config) throws Exception {
        // Must match the name in plugin.yml, since the server puts the data folder under that
        // name; a config written elsewhere would not be read.
        File data = new File(folder.getRoot(), "Scenarios");
        data.mkdirs();
        if (config.length > 0) {
            // Each argument becomes one line of YAML, such as "cutclean: {options: {apple_rate:
            // 0}}".
            Files.write(new File(data, "config.yml").toPath(), Arrays.asList(config));
        }
        server = new Server(new PrintStream(output, true));
        server.load(getClass().getClassLoader(), folder.getRoot());
        run("join alice op", "join bob");
        bob = server.getPlayer("bob");
    }

    /**
     * Resetting first means the returned text holds only what these lines printed.
     */
    private String run(String... lines) {
        output.reset();
        for (String line : lines) {
            server.run(line);
        }
        return output.toString();
    }

    private void sees(boolean expected, String text, String... lines) {
        String out = run(lines);
        assertEquals(out, expected, out.contains(text));
    }

    /** Clicks the scenario in alice's editor. */
    private String toggle(String name) {
        run("alice /scenarioeditor");
        int slot = 0;
        // Matches on the end of the display name, since colour codes come first; a name that ends
        // another, earlier entry's name would pick that entry.
        while (!server.getPlayer("alice").window.getItem(slot).getItemMeta().getDisplayName().endsWith(name)) {
            slot++;
        }
        return run("click alice " + slot);
    }

    private Material type(int x, int y, int z) {
        return Bukkit.getWorld("world").getBlockAt(x, y, z).getType();
    }

    private Inventory chest(int x) {
        // Chests are read at y 64, z 0, where players join in these tests and so where they die.
        return ((Chest) Bukkit.getWorld("world").getBlockAt(x, 64, 0).getState()).getInventory();
    }

    @Test
    public void startWritesTheConfigAndLoadsAllScenariosOff() throws Exception {
        start();
        String config = new String(Files.readAllBytes(new File(folder.getRoot(), "Scenarios/config.yml").toPath()));
        // start wrote no config here, so this expects enabling to create one with defaults such as
        // flint_rate 30 and explode_time 30.
        assertTrue(config.contains("flint_rate: 30") && config.contains("explode_time: 30"));
        assertEquals(17, ScenarioManager.getInstance().scenarioMap.size());
        sees(true, "[to bob] All scenarios are currently disabled", "bob /explain");
    }

    @Test
    public void explainAndTheEditor() throws Exception {
        start();
        toggle("Soup");
        // The expected text is the explain window as Server.show prints it: slot 0 holds one
        // MUSHROOM_SOUP named Soup whose lore begins "Right-clicking".
        sees(true, "bob opens Currently enabled scenarios:\n  0: 1 MUSHROOM_SOUP \"Soup\" [Right-clicking", "bob /explain");
        // The click is cancelled, so the soup stays in slot 0, as checked next.
        sees(true, "InventoryClickEvent cancelled", "click bob 0");
        assertEquals(Material.MUSHROOM_SOUP, bob.window.getItem(0).getType());
        // Prints the usage line, which the server sends when the command returns false, here for
        // the console.
        sees(true, "[console] /explain", "console /explain");
        // Each entry's lore list matches one of the two patterns, so n matches split the output
        // into n + 1 pieces; minus one counts the 17 entries.
        assertEquals(17, run("alice /scenarioeditor").split("\\[    Enabled, >> Disabled]|\\[>> Enabled").length - 1);
        sees(true, "[to bob] You do not have sufficient permissions", "bob /scenarioeditor");
        sees(true, "[console] /scenarioeditor", "console /scenarioeditor");
    }

    @Test
    public void anEditorClickTogglesTheScenario() throws Exception {
        start();
        sees(false, "cancelled", "mount bob HORSE");
        assertTrue(toggle("Horseless").contains("[broadcast] Horseless has been enabled"));
        // Slot 9 is read as the Horseless entry; once enabled, its second lore line shows Disabled
        // without the marker.
        assertTrue(server.getPlayer("alice").window.getItem(9).getItemMeta().getLore().get(1).equals("\u00A7f    Disabled"));
        sees(true, "EntityMountEvent cancelled", "mount bob HORSE");
        sees(false, "cancelled", "mount bob PIG");
        assertTrue(toggle("Horseless").contains("[broadcast] Horseless has been disabled"));
        sees(false, "cancelled", "mount bob HORSE");
    }

    @Test
    public void scenarioSideEffectsComeAndGo() throws Exception {
        start();
        toggle("TimeBomb");
        // Enabling TimeBomb is expected to turn off item drops and head posts in Main, and
        // disabling to give them back.
        assertTrue(!Main.getPlugin().allowItemDrops && !Main.getPlugin().headPosts);
        toggle("TimeBomb");
        assertTrue(Main.getPlugin().allowItemDrops && Main.getPlugin().headPosts);
        toggle("RiskyRetrieval");
        assertEquals(Material.ENDER_CHEST, type(0, 64, 0));
        toggle("RiskyRetrieval");
        assertEquals(Material.AIR, type(0, 64, 0));
        toggle("CutClean");
        String out = toggle("TripleOres");
        assertTrue(out.contains("CutClean does not work with TripleOres") && out.contains("alice closes Scenario Editor"));
        // Enabling TripleOres with CutClean on is expected to set riskyretrievalDrops to 3;
        // enabling CutClean afterwards turns TripleOres off and sets it back to 1.
        assertEquals(3, Main.getPlugin().riskyretrievalDrops);
        assertTrue(toggle("CutClean").contains("TripleOres does not work with CutClean"));
        assertEquals(1, Main.getPlugin().riskyretrievalDrops);
    }

    @Test
    public void soupHealsFourUpToFull() throws Exception {
        start();
        toggle("Soup");
        run("give bob MUSHROOM_SOUP", "use bob");
        assertEquals(Material.MUSHROOM_SOUP, bob.getItemInHand().getType());
        // 10 contact damage from 20 leaves 10; the soup adds 4 to make 14 and becomes a bowl. With
        // full health, before, it was not used.
        run("damage bob CONTACT 10", "use bob");
        assertEquals(14, bob.getHealth(), 0);
        assertEquals(Material.BOWL, bob.getItemInHand().getType());
    }

    @Test
    public void barebones() throws Exception {
        start();
        toggle("Barebones");
        // The expected text reads as: the diamond ore gives a 2 xp orb and an iron ingot, and the
        // iron ore then drops as plain ore.
        sees(true, "orb of 2 xp at 5 60 5\ndropped 1 IRON_INGOT at 5 60 5\ndropped 1 IRON_ORE",
                        "set DIAMOND_ORE 5 60 5", "break bob 5 60 5", "set IRON_ORE 5 60 5", "break bob 5 60 5");
        sees(true, "[to bob] The nether is currently disabled", "portal bob");
        sees(true, "nothing crafted", "craft bob ANVIL");
        sees(true, "dropped 32 ARROW at 0 64 0", "die bob");
    }

    @Test
    public void riskyRetrieval() throws Exception {
        start();
        toggle("RiskyRetrieval");
        run("set GOLD_ORE 9 60 9", "break bob 9 60 9");
        assertEquals(1, bob.getEnderChest().getItem(0).getAmount());
        toggle("TripleOres");
        // Rejoining gives bob a new Player, but ender chests are kept by name, so the first drop
        // stays and TripleOres adds 3, making 4. The last three lines try to break the ender
        // chest, break the grass at 2 63 0 and place stone at 1 64 1; the asserts expect each
        // block unchanged.
        run("join bob", "set GOLD_ORE 9 60 9", "break bob 9 60 9", "break bob 0 64 0", "break bob 2 63 0", "place bob STONE 1 64 1");
        assertEquals(4, bob.getEnderChest().getItem(0).getAmount());
        assertEquals(Material.ENDER_CHEST, type(0, 64, 0));
        assertEquals(Material.GRASS, type(2, 63, 0));
        assertEquals(Material.AIR, type(1, 64, 1));
        sees(true, "nothing crafted", "craft bob ENDER_CHEST");
    }

    @Test
    public void oreScenarios() throws Exception {
        start();
        toggle("CutClean");
        // The text spans both breaks: the iron ingot, then the gold ore's orb and ingot, each orb
        // printed before its ingot.
        sees(true, "dropped 1 IRON_INGOT at 5 60 5\nexperience orb of 2 xp at 5 60 5\ndropped 1 GOLD_INGOT",
                        "set IRON_ORE 5 60 5", "break bob 5 60 5", "set GOLD_ORE 5 60 5", "break bob 5 60 5");
        toggle("TripleOres");
        sees(true, "dropped 3 DIAMOND", "set DIAMOND_ORE 5 60 5", "break bob 5 60 5");
        toggle("TripleOres");
        toggle("Diamondless");
        toggle("Goldless");
        sees(false, "dropped", "set DIAMOND_ORE 5 60 5", "break bob 5 60 5", "set GOLD_ORE 5 60 5", "break bob 5 60 5");
    }

    @Test
    public void appleAndFlintRatesFollowTheConfig() throws Exception {
        // Rates 0 and 100 are the two values where a percent roll is certain; each pass calls
        // start again and gets a new server.
        for (int rate : new int[] {0, 100}) {
            start("cutclean: {options: {apple_rate: " + rate + "}}", "tripleores: {options: {apple_rate: " + rate + "}}",
                            "vanillaplus: {options: {apple_rate: " + rate + ", flint_rate: " + rate + "}}");
            for (String name : new String[] {"CutClean", "TripleOres", "VanillaPlus"}) {
                toggle(name);
                // Each scenario is toggled off again after its check, so the next one is tested
                // alone.
                sees(rate == 100, "APPLE", "set LEAVES 5 70 5", "break bob 5 70 5");
                toggle(name);
            }
            toggle("VanillaPlus");
            sees(rate == 100, "dropped 1 FLINT", "set GRAVEL 5 70 5", "break bob 5 70 5");
            sees(rate == 0, "dropped 1 GRAVEL", "set GRAVEL 5 70 5", "break bob 5 70 5");
        }
    }

    @Test
    public void luckyOresSometimesAddAnItem() throws Exception {
        start();
        toggle("LuckyOres");
        String out = "";
        // With a one in ten chance per break, 200 coal ore breaks all missing has odds of 0.9 to
        // the 200th, about 7 in 10 billion; coal ore is expected to count as ore.
        for (int x = 0; x < 200; x++) {
            out += run("set COAL_ORE " + x + " 50 0", "break bob " + x + " 50 0");
        }
        assertTrue(out.matches("(?s).*dropped 1 (DIAMOND|GOLD_INGOT|IRON_INGOT|GOLDEN_APPLE) .*"));
    }

    @Test
    public void limitationsStopAPlayerAtTheLimit() throws Exception {
        start();
        toggle("Limitations");
        for (int x = 0; x < 17; x++) {
            // The same block is set and broken 17 times; x 0 to 15 go through and only x == 16 is
            // refused with the message.
            sees(x == 16, "[to bob] You have reached the limit of 16 diamond ore", "join bob", "set DIAMOND_ORE 0 50 0", "break bob 0 50 0");
        }
        // alice has her own count, so her first diamond break goes through.
        sees(false, "cancelled", "break alice 0 50 0");
    }

    @Test
    public void timberFellsTheLogsAboveUpToTheFirstOtherBlock() throws Exception {
        start();
        toggle("Timber");
        // Column from y 64: LOG, LOG_2, LEAVES, LOG; breaking the bottom log fells the LOG_2 at
        // 65, but the leaves at 66 stop the climb, so the log at 67 stays.
        run("set LOG 5 64 5", "set LOG_2 5 65 5", "set LEAVES 5 66 5", "set LOG 5 67 5", "break bob 5 64 5");
        assertEquals(Material.AIR, type(5, 65, 5));
        assertEquals(Material.LEAVES, type(5, 66, 5));
    }

    @Test
    public void craftingAndDamageRules() throws Exception {
        start();
        toggle("Bowless");
        toggle("Rodless");
        sees(true, "nothing crafted", "craft bob BOW");
        sees(true, "nothing crafted", "craft bob FISHING_ROD");
        sees(true, "bob crafted 1 STICK", "craft bob STICK");
        toggle("Fireless");
        toggle("Nofall");
        sees(true, "\"Fireless\" [Players take no fire", "bob /explain");
        sees(true, "\"Nofall\" [Players take no fall", "bob /explain");
        run("damage bob FIRE 5", "damage bob FIRE_TICK 5", "damage bob LAVA 5", "damage bob FALL 5", "damage bob DROWNING 5");
        // Only the 5 drowning damage gets through: 20 - 5 = 15.
        assertEquals(15, bob.getHealth(), 0);
    }

    @Test
    public void timeBombChestsHoldEverythingAndExplodeOnTime() throws Exception {
        start();
        toggle("TimeBomb");
        toggle("Barebones");
        run("give bob STONE 2304");
        sees(false, "dropped", "die bob");
        assertEquals(Material.STONE, chest(0).getItem(26).getType());
        // 2304 stone is 36 stacks of 64; chest 0 takes 27, the other 9 fill slots 0 to 8 of chest
        // 1, then Barebones' timebombDrops (slot 11 holds 32) and the golden head at 13.
        assertEquals(32, chest(1).getItem(11).getAmount());
        assertTrue(chest(1).getItem(13).isSimilar(Main.getPlugin().getGoldenHead()));
        // explode_time is 30 seconds: nothing after 29, then the explosion and broadcast after one
        // more.
        sees(false, "explosion", "wait 29");
        sees(true, "explosion of power 10.0 at 0 64 0\n[broadcast] A time bomb has exploded!", "wait 1");
    }

    @Test
    public void onlyTheGoldenHeadRegenerates() throws Exception {
        start();
        // The golden head lands in slot 0, so holding slot 1 eats the plain golden apple given
        // next.
        bob.getInventory().addItem(Main.getPlugin().getGoldenHead());
        run("hold bob 1", "give bob GOLDEN_APPLE", "eat bob");
        sees(true, "effects []", "show bob");
        // Amplifier 1 prints as REGENERATION 2, lasting 200 ticks.
        sees(true, "effects [REGENERATION 2 for 200 ticks]", "hold bob 0", "eat bob", "show bob");
    }
}
