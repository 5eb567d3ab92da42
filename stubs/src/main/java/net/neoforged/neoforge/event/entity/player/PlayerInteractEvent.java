// Stand-in for NeoForge's PlayerInteractEvent: a player's interaction, posted on the game bus.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class PlayerInteractEvent extends Event {
    private final Player player;

    protected PlayerInteractEvent(Player player) {
        this.player = player;
    }

    public Level getLevel() {
        return player.level();
    }

    public static class RightClickItem extends PlayerInteractEvent {
        private final ItemStack stack;

        /**
         * Takes the stack itself; NeoForge's takes a hand and reads the stack from the player.
         */
        public RightClickItem(Player player, ItemStack stack) {
            super(player);
            this.stack = stack;
        }

        public ItemStack getItemStack() {
            return stack;
        }
    }
}
