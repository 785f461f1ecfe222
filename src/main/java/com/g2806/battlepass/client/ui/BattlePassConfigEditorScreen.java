/*
 * Shows the config JSON received from the server in a large editable text area with Save and
 * Cancel buttons. Save sends whatever text is in the area back to the server and closes the
 * screen, and Cancel closes without sending. The text is not parsed or checked on the client.
 */
package com.g2806.battlepass.client.ui;

import com.g2806.battlepass.network.BattlePassAdminUpdatePayload;

import io.wispforest.owo.ui.base.BaseOwoScreen;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.TextAreaComponent;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;

/**
 * Admin editor for the config JSON sent by the server; Save sends the edited text back.
 */
@Environment(EnvType.CLIENT)
public class BattlePassConfigEditorScreen extends BaseOwoScreen<FlowLayout> {
    private final String json;

    public BattlePassConfigEditorScreen(String json) {
        this.json = json;
    }

    @Override
    protected OwoUIAdapter<FlowLayout> createAdapter() {
        return OwoUIAdapter.create(this, Containers::verticalFlow);
    }

    @Override
    protected void build(FlowLayout root) {
        root.surface(Surface.VANILLA_TRANSLUCENT);
        root.padding(Insets.of(8));
        root.gap(6);
        root.horizontalAlignment(HorizontalAlignment.CENTER);
        root.child(Components.label(class_2561.method_43470("Battle Pass Config").method_27692(class_124.field_1065)));

        // Both sizes are percentages of the parent, so the area takes 90% of the width and 75% of
        // the height.
        TextAreaComponent editor = Components.textArea(Sizing.fill(90), Sizing.fill(75));
        editor.text(json);
        root.child(editor);

        FlowLayout buttons = Containers.horizontalFlow(Sizing.content(), Sizing.content());
        buttons.gap(8);
        buttons.child(Components.button(class_2561.method_43470("Save"), button -> {
            // Reads the text at click time, so later edits are what get sent. Because the screen
            // closes right after, any reply from the server arrives with the editor already gone.
            ClientPlayNetworking.send(new BattlePassAdminUpdatePayload(editor.method_44405()));
            method_25419();
        }));
        buttons.child(Components.button(class_2561.method_43470("Cancel"), button -> method_25419()));
        root.child(buttons);
    }
}
