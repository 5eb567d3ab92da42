// Stand-in for Minecraft's Player: a player in a level.
package net.minecraft.world.entity.player;

import net.minecraft.world.level.Level;

public class Player {
    private final Level level;

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }
}
