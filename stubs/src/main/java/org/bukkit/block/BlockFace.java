// Stand-in for the Bukkit API.
package org.bukkit.block;

public enum BlockFace {
    /**
     * This stub has only UP and EAST, where Bukkit's BlockFace has many more faces.
     */
    UP(0, 1, 0), EAST(1, 0, 0);

    final int modX, modY, modZ;

    BlockFace(int modX, int modY, int modZ) {
        this.modX = modX;
        this.modY = modY;
        this.modZ = modZ;
    }
}
