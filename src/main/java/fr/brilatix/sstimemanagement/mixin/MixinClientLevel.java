package fr.brilatix.sstimemanagement.mixin;

import fr.brilatix.sstimemanagement.config.Config;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.WritableLevelData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the client's Overworld day-time advance with the configured rates, in the same way as
 * MixinServerLevel.
 */
@Mixin(ClientLevel.class)
public abstract class MixinClientLevel {

    // Accumulator to handle fractional in-game ticks
    private double sstimemanagement$timeAccumulator = 0.0;

    /**
     * Cancels only vanilla's day-time write in the Overworld, so game time still advances. The
     * accumulator is per level instance and starts at zero.
     */
    @Inject(method = "tickTime", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/ClientLevel;setDayTime(J)V"), cancellable = true)
    private void onTickTime(CallbackInfo ci) {
        // ClientLevel extends Level
        ClientLevel level = (ClientLevel)(Object)this;

        // Only modify the Overworld clock
        if (level.dimension() != Level.OVERWORLD) {
            return; // Let vanilla handle other dimensions normally
        }

        // With the doDaylightCycle gamerule disabled, time stays frozen
        if (!level.getGameRules().getBoolean(GameRules.RULE_DAYLIGHT)) {
            ci.cancel();
            return;
        }

        WritableLevelData levelData = level.getLevelData();
        long time = levelData.getDayTime();
        // The phase read here picks the length for this whole tick.
        long timeOfDay = Math.floorMod(time, 24000L); 
        
        // 0 to 11999 is day. 12000 to 23999 is night
        boolean isDay = (timeOfDay >= 0 && timeOfDay < 12000);
        
        int targetMinutes = isDay ? Config.DAY_LENGTH_MINUTES.get() : Config.NIGHT_LENGTH_MINUTES.get();
        
        // How many in-game ticks (12000 for day portion) per real-life tick to match the config
        double targetGameTicksPerRealTick = 12000.0 / (targetMinutes * 60.0 * 20.0);
        
        // Example: 20 minutes gives 12000 / 24000 = 0.5, so one game tick is added every second
        // real tick.
        sstimemanagement$timeAccumulator += targetGameTicksPerRealTick;
        
        int ticksToAdd = (int) sstimemanagement$timeAccumulator;
        if (ticksToAdd > 0) {
            // A rate above 1 can add several ticks at once, stepping past 12000 before the phase
            // is read again.
            level.setDayTime(time + ticksToAdd);
            // Only whole ticks are applied. The fraction carries over, so slow rates still
            // advance.
            sstimemanagement$timeAccumulator -= ticksToAdd;
        }

        // Cancel vanilla tick advance so we don't double-tick
        ci.cancel();
    }
}
