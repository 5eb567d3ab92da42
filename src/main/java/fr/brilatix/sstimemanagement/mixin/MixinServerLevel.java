package fr.brilatix.sstimemanagement.mixin;

import fr.brilatix.sstimemanagement.config.Config;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.WritableLevelData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Server counterpart of MixinClientLevel, so the server's Overworld day time advances at the
 * configured rates.
 */
@Mixin(ServerLevel.class)
public abstract class MixinServerLevel {

    // Accumulator to handle fractional in-game ticks
    private double sstimemanagement$timeAccumulator = 0.0;

    /**
     * Cancels only vanilla's day-time write in the Overworld, so game time still advances.
     */
    @Inject(method = "tickTime", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;setDayTime(J)V"), cancellable = true)
    private void onTickTime(CallbackInfo ci) {
        ServerLevel level = (ServerLevel)(Object)this;

        // Only modify the Overworld clock
        if (level.dimension() != Level.OVERWORLD) {
            return; // Let vanilla handle other dimensions normally
        }

        // With the doDaylightCycle gamerule disabled, time stays frozen
        if (!level.getGameRules().getBoolean(GameRules.RULE_DAYLIGHT)) {
            ci.cancel();
            return;
        }

        // Day time is read through WritableLevelData, but it is written through the level itself.
        WritableLevelData levelData = level.getLevelData();
        long time = levelData.getDayTime();
        long timeOfDay = Math.floorMod(time, 24000L); 
        
        // 0 to 11999 is day. 12000 to 23999 is night
        boolean isDay = (timeOfDay >= 0 && timeOfDay < 12000);
        
        // Config values are read every tick, so a changed length applies from the next tick on.
        int targetMinutes = isDay ? Config.DAY_LENGTH_MINUTES.get() : Config.NIGHT_LENGTH_MINUTES.get();
        
        // How many in-game ticks (12000 for day portion) per real-life tick to match the config
        // To sustain a day/night cycle of `targetMinutes`:
        // Real time for day portion in seconds = targetMinutes * 60
        // Real time for day portion in ticks = targetMinutes * 60 * 20
        // 12000 game ticks must pass in that amount of real ticks.
        // Therefore, we need to add this many game ticks for every 1 real tick:
        double targetGameTicksPerRealTick = 12000.0 / (targetMinutes * 60.0 * 20.0);
        
        // Example: nightLengthMinutes = 40 gives 12000 / 48000 = 0.25, so one game tick is added
        // every four real ticks.
        sstimemanagement$timeAccumulator += targetGameTicksPerRealTick;
        
        int ticksToAdd = (int) sstimemanagement$timeAccumulator;
        // No write happens on ticks where the accumulator is still below one.
        if (ticksToAdd > 0) {
            level.setDayTime(time + ticksToAdd);
            // Only the fractional remainder is kept for the next tick.
            sstimemanagement$timeAccumulator -= ticksToAdd;
        }

        // Cancel vanilla tick advance so we don't double-tick
        ci.cancel();
    }
}
