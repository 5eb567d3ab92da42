// Stand-in for Minecraft's ServerLevel: a server dimension whose tick advances its times as vanilla does.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    public void tick() {
        tickTime();
    }

    protected void tickTime() {
        gameTime++;
        if (getGameRules().getBoolean(GameRules.RULE_DAYLIGHT)) setDayTime(getDayTime() + 1);
    }
}
