// Stand-in for Minecraft's Level: a dimension with its side, game rules and times.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.WritableLevelData;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(ResourceLocation.parse("minecraft:overworld"));
    public static final ResourceKey<Level> NETHER = new ResourceKey<>(ResourceLocation.parse("minecraft:the_nether"));
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    /**
     * Each level keeps its own rules here, while Minecraft's server levels all read the server's
     * one set, so turning off doDaylightCycle there stops every dimension.
     */
    private final GameRules gameRules = new GameRules();
    private final WritableLevelData levelData = new WritableLevelData();
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public WritableLevelData getLevelData() {
        return levelData;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return levelData.getDayTime();
    }

    public void setDayTime(long dayTime) {
        levelData.setDayTime(dayTime);
    }
}
