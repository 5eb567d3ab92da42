// Stand-in for Minecraft's WritableLevelData: the stored day time of a level.
package net.minecraft.world.level.storage;

public class WritableLevelData {
    private long dayTime;

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }
}
