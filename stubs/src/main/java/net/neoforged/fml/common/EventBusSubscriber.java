// Stand-in for NeoForge's EventBusSubscriber: a class whose static listeners the loader subscribes on the sides given.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

public @interface EventBusSubscriber {
    String modid();

    Dist[] value();
}
