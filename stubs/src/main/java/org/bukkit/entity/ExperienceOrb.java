// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ExperienceOrb extends Entity {

    public ExperienceOrb(Location location) { this.location = location; }

    /**
     * The value is only printed, not kept, unlike Bukkit, where the orb holds its experience.
     */
    public void setExperience(int value) {
        Bukkit.getServer().print("experience orb of " + value + " xp at " + getLocation());
    }
}
