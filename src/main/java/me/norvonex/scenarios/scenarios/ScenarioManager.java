/*
 * Holds the single registry of scenarios, keyed by name, and builds the chest views that list
 * them. initialize must run once before any other use. It sets the instance first, because each
 * Scenario constructor looks the instance up to add itself, and then creates one scenario per
 * listener. Descriptions are read from plugin fields, so those must be loaded beforehand. The
 * inventory builders and the lookup all walk a HashMap, whose iteration order is not the
 * registration order.
 */
package me.norvonex.scenarios.scenarios;

import java.util.HashMap;

import me.norvonex.scenarios.Main;
import me.norvonex.scenarios.listener.scenarios.BareBonesListener;
import me.norvonex.scenarios.listener.scenarios.BowLessListener;
import me.norvonex.scenarios.listener.scenarios.CutCleanListener;
import me.norvonex.scenarios.listener.scenarios.DiamondLessListener;
import me.norvonex.scenarios.listener.scenarios.FireLessListener;
import me.norvonex.scenarios.listener.scenarios.GoldLessListener;
import me.norvonex.scenarios.listener.scenarios.HorseLessListener;
import me.norvonex.scenarios.listener.scenarios.LimitationsListener;
import me.norvonex.scenarios.listener.scenarios.LuckOresListener;
import me.norvonex.scenarios.listener.scenarios.NoFallListener;
import me.norvonex.scenarios.listener.scenarios.RiskyRetrievalListener;
import me.norvonex.scenarios.listener.scenarios.RodLessListener;
import me.norvonex.scenarios.listener.scenarios.SoupListener;
import me.norvonex.scenarios.listener.scenarios.TimberListener;
import me.norvonex.scenarios.listener.scenarios.TimeBombListener;
import me.norvonex.scenarios.listener.scenarios.TripleOresListener;
import me.norvonex.scenarios.listener.scenarios.VanillaPlusListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ScenarioManager {

    static ScenarioManager instance;

    /**
     * Returns null until initialize has run.
     */
    public static ScenarioManager getInstance() {
        return instance;
    }

    public static void initialize() {
        instance = new ScenarioManager();
        registerScenarios();
    }

    /**
     * Filled only as a side effect of the Scenario constructor; no code here removes entries.
     */
    public HashMap<String, Scenario> scenarioMap = new HashMap<String, Scenario>();

    /**
     * Each constant's name() becomes the map key and the display name, so renaming a constant
     * changes the key that getScenario matches against.
     */
    public static enum SCENARIO_NAMES {
        CutClean, TimeBomb, Bowless, Rodless, Fireless, Nofall, Diamondless, Goldless, Timber,
        Horseless, RiskyRetrieval, VanillaPlus, TripleOres, LuckyOres, Limitations, Soup, Barebones
    }

    private static void registerScenarios() {
        // Seventeen scenarios are created here and not kept in any variable. Each one survives
        // only through the map entry its constructor made.
        new Scenario(SCENARIO_NAMES.CutClean.name(), Material.IRON_INGOT,
                        Main.getPlugin().cutcleanDescription, new CutCleanListener());
        new Scenario(SCENARIO_NAMES.TimeBomb.name(), Material.TNT, Main.getPlugin().timebombDescription, new TimeBombListener());
        new Scenario(SCENARIO_NAMES.Bowless.name(), Material.BOW, Main.getPlugin().bowlessDescription, new BowLessListener());
        new Scenario(SCENARIO_NAMES.Rodless.name(), Material.FISHING_ROD, Main.getPlugin().rodlessDescription, new RodLessListener());
        new Scenario(SCENARIO_NAMES.Fireless.name(), Material.FIRE, Main.getPlugin().firelessDescription, new FireLessListener());
        new Scenario(SCENARIO_NAMES.Nofall.name(), Material.DIAMOND_BOOTS, Main.getPlugin().nofallDescription, new NoFallListener());
        new Scenario(SCENARIO_NAMES.Diamondless.name(), Material.DIAMOND, Main.getPlugin().diamondlessDescription, new DiamondLessListener());
        new Scenario(SCENARIO_NAMES.Goldless.name(), Material.GOLD_INGOT, Main.getPlugin().goldlessDescription, new GoldLessListener());
        new Scenario(SCENARIO_NAMES.Timber.name(), Material.IRON_AXE, Main.getPlugin().timberDescription, new TimberListener());
        new Scenario(SCENARIO_NAMES.Horseless.name(), Material.SADDLE, Main.getPlugin().horselessDescription, new HorseLessListener());
        new Scenario(SCENARIO_NAMES.RiskyRetrieval.name(), Material.ENDER_CHEST, Main.getPlugin().riskyretrievalDescription, new RiskyRetrievalListener());
        new Scenario(SCENARIO_NAMES.VanillaPlus.name(), Material.FLINT, Main.getPlugin().vanillaplusDescription, new VanillaPlusListener());
        new Scenario(SCENARIO_NAMES.TripleOres.name(), Material.DIAMOND, Main.getPlugin().tripleoresDescription, new TripleOresListener());
        new Scenario(SCENARIO_NAMES.LuckyOres.name(), Material.GOLD_ORE, Main.getPlugin().luckyoresDescription, new LuckOresListener());
        new Scenario(SCENARIO_NAMES.Limitations.name(), Material.STICK, Main.getPlugin().limitationsDescription, new LimitationsListener());
        new Scenario(SCENARIO_NAMES.Soup.name(), Material.MUSHROOM_SOUP, Main.getPlugin().soupDescription, new SoupListener());
        new Scenario(SCENARIO_NAMES.Barebones.name(), Material.STRING, Main.getPlugin().barebonesDescription, new BareBonesListener());
    }

    public Inventory getScenarioInventory() {
        // The size comes from the enabled count: 18 or fewer gives 36 slots, and 19 or more gives
        // 18. With 5 enabled, for example, the chest has 36 slots, and addItem fills the first
        // free slots in map order.
        Inventory inventory = Bukkit.createInventory(null, (this.getEnabledSize() > 18 ? 18
                        : (this.getEnabledSize() > 27 ? 27 : 36)),
                        ChatColor.AQUA.toString() + ChatColor.BOLD + "Currently enabled scenarios");
        for (Scenario scenario : scenarioMap.values()) {
            if (scenario.isEnabled()) {
                inventory.addItem(scenario.getExplanationItem());
            }
        }
        return inventory;
    }

    /**
     * Recounts on every call by scanning all scenarios; nothing is cached.
     */
    public int getEnabledSize() {
        int enabled = 0;
        for (Scenario scenario : scenarioMap.values()) {
            if (scenario.isEnabled()) {
                enabled++;
            }
        }
        return enabled;
    }

    public Inventory getEditorInventory() {
        // Sized by the total number of scenarios under the same rule, so the 17 registered here
        // give 36 slots.
        Inventory inventory = Bukkit.createInventory(null,
                        (scenarioMap.size() > 18 ? 18 : (scenarioMap.size() > 27 ? 27 : 36)),
                        ChatColor.GOLD.toString() + ChatColor.BOLD + "Scenario Editor");
        for (Scenario scenario : scenarioMap.values()) {
            // Each editor item shows the enabled flag at the moment the inventory is built, so the
            // chest must be rebuilt to show later changes.
            inventory.addItem(scenario.getEditorItem());
        }
        return inventory;
    }

    public Scenario getScenario(String name) {
        for (String scenName : scenarioMap.keySet()) {
            // Matching ignores case, so "cutclean" finds CutClean. A name with no match, or null,
            // makes the method return null.
            if (scenName.toLowerCase().equalsIgnoreCase(name)) {
                return scenarioMap.get(scenName);
            }
        }
        return null;
    }

}
