// Stand-in for the Spigot API.
package org.spigotmc.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Not cancellable here, unlike Spigot's event.
 */
public class EntityMountEvent extends Event {

    private final Entity entity;
    private final Entity mount;

    public EntityMountEvent(Entity entity, Entity mount) {
        this.entity = entity;
        this.mount = mount;
    }

    public Entity getEntity() { return entity; }
    public Entity getMount() { return mount; }
}
