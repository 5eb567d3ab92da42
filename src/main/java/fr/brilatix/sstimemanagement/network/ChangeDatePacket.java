/*
 * Carries a signed day count from client to server as a custom payload; the codec writes its one
 * int field and the record constructor rebuilds it on read.
 */
package fr.brilatix.sstimemanagement.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ChangeDatePacket(int daysToAdd) implements CustomPacketPayload {

    public static final Type<ChangeDatePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("sstimemanagement", "change_date"));

    /**
     * Registered together with TYPE in NetworkHandler, so both sides encode this payload as a
     * single int.
     */
    public static final StreamCodec<ByteBuf, ChangeDatePacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, ChangeDatePacket::daysToAdd,
            ChangeDatePacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
