// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    protected Location location;

    /**
     * Returns the stored location itself, whereas Bukkit gives a fresh copy on each call.
     */
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
}
