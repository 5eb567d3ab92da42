// Stand-in for Minecraft's ClientLevel: the client's copy of a dimension, whose tick advances its times as vanilla does.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    public void tick() {
        tickTime();
    }

    private void tickTime() {
        gameTime++;
        if (getGameRules().getBoolean(GameRules.RULE_DAYLIGHT)) setDayTime(getDayTime() + 1);
    }
}
