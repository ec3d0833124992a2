// Stand-in for the Bukkit API: an in-memory world, grass at y 63 over stone, air above.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.inventory.ItemStack;

public class World {

    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    /** Dropped items by the block position they lie at. */
    final Map<String, List<ItemStack>> items = new HashMap<>();

    public World(String name) { this.name = name; }
    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z,
                        key -> new Block(this, x, y, z, ground(y)));
    }

    private static Material ground(int y) { return y == 63 ? Material.GRASS : y >= 0 && y < 63 ? Material.STONE : Material.AIR; }

    /** One above the highest block that is not air; as in the game's height map, chests don't count. */
    public int getHighestBlockYAt(int x, int z) {
        for (int y = 255; y >= 0; y--) {
            Material type = blocks.containsKey(x + " " + y + " " + z) ? getBlockAt(x, y, z).getType() : ground(y);
            if (type != Material.AIR && type != Material.CHEST && type != Material.ENDER_CHEST) { return y + 1; }
        }
        return 0;
    }

    public <T> T spawn(Location location, Class<T> type) { return type.cast(new ExperienceOrb(location)); }

    public void dropItemNaturally(Location location, ItemStack item) {
        items.computeIfAbsent(location.toString(), key -> new ArrayList<>()).add(item);
        Bukkit.getServer().print("dropped " + item + " at " + location);
    }

    /** Clears every block within the power's radius. */
    public boolean createExplosion(Location location, float power) {
        Block centre = location.getBlock();
        int r = (int) power;
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    if (x * x + y * y + z * z <= power * power) {
                        centre.getRelative(x, y, z).setType(Material.AIR);
                    }
                }
            }
        }
        Bukkit.getServer().print("explosion of power " + power + " at " + location);
        return true;
    }
}
