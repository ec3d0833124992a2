// Stand-in for the Bukkit API.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {

    private final World world;
    private final int x, y, z;
    private Material type;
    private Chest chest;

    public Block(World world, int x, int y, int z, Material type) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public Material getType() { return type; }

    public void setType(Material type) {
        this.type = type;
        if (type != Material.CHEST) { chest = null; }
    }

    public World getWorld() { return world; }
    public Location getLocation() { return new Location(world, x, y, z); }

    public Block getRelative(int modX, int modY, int modZ) {
        return world.getBlockAt(x + modX, y + modY, z + modZ);
    }

    public Block getRelative(BlockFace face) { return getRelative(face.modX, face.modY, face.modZ); }

    /** Ores give what the game gives, other blocks themselves, air nothing. */
    public Collection<ItemStack> getDrops() {
        List<ItemStack> drops = new ArrayList<>();
        switch (type) {
        case AIR:
            break;
        case COAL_ORE:
            drops.add(new ItemStack(Material.COAL));
            break;
        case DIAMOND_ORE:
            drops.add(new ItemStack(Material.DIAMOND));
            break;
        case EMERALD_ORE:
            drops.add(new ItemStack(Material.EMERALD));
            break;
        case REDSTONE_ORE:
            // Redstone ore gives one dust in this stub, where the game drops four or five.
            drops.add(new ItemStack(Material.REDSTONE));
            break;
        default:
            drops.add(new ItemStack(type));
        }
        return drops;
    }

    public boolean breakNaturally() {
        for (ItemStack drop : getDrops()) { world.dropItemNaturally(getLocation(), drop); }
        setType(Material.AIR);
        // This returns true even for air, where Bukkit returns false when the block was already
        // air.
        return true;
    }

    /** A chest's state holds a 27-slot inventory that stays with the block. */
    public BlockState getState() {
        if (type != Material.CHEST) { return new BlockState(); }
        if (chest == null) { chest = new Chest(); }
        return chest;
    }
}
