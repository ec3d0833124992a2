/*
 * A Bukkit event carrying the scenario that was switched off and the player who did it, both fixed
 * at construction.
 */
package me.norvonex.scenarios.events;

import me.norvonex.scenarios.scenarios.Scenario;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * The player is the one who switched the scenario off in the editor.
 */
public class ScenarioDisableEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private final Scenario scenario;
    private final Player player;

    public ScenarioDisableEvent(Scenario scenario, Player player) {
        this.scenario = scenario;
        this.player = player;
    }

    public Scenario getScenario() {
        return scenario;
    }

    public Player getPlayer() {
        return player;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit looks this static method up by reflection to register listeners for the event, so it
     * must return the same list as getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }

}
