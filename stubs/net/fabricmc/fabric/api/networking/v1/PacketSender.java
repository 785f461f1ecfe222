// Stand-in for Fabric API's PacketSender; the mod sends through ServerPlayNetworking instead.
package net.fabricmc.fabric.api.networking.v1;

/**
 * Empty here; Fabric's PacketSender has sendPacket methods.
 */
public interface PacketSender {
}
