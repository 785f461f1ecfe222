/*
 * Registers the client payload receivers and a B key binding. At the end of each client tick,
 * every pending press of that key opens a new battle pass screen.
 */
package com.g2806.battlepass.client;

import com.g2806.battlepass.client.network.BattlePassClientNetworking;
import com.g2806.battlepass.client.ui.BattlePassScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client entrypoint: the payload receivers and the key (B) that opens the battle pass screen.
 */
@Environment(EnvType.CLIENT)
public class GbattlepassClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BattlePassClientNetworking.register();
        class_304 openKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.gbattlepass.open", class_3675.class_307.field_1668, GLFW.GLFW_KEY_B, "category.gbattlepass"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping rather than checking once handles several presses reported within one tick.
            // Each press sets a fresh screen, so the last one is what remains open.
            while (openKey.method_1436()) {
                client.method_1507(new BattlePassScreen());
            }
        });
    }
}
