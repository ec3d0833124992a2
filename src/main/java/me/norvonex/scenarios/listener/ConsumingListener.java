package me.norvonex.scenarios.listener;

import me.norvonex.scenarios.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ConsumingListener implements Listener {

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent event) {
        // Only the golden head, name and lore included, gives Regeneration II for ten seconds.
        if (event.getItem().isSimilar(Main.getPlugin().getGoldenHead())) {
            event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200, 1));
        }
    }

}
