// Stand-in for owo-lib's ButtonComponent: message, active flag and action; a press runs the action
// when the button is active, as a click would.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.core.Component;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public class ButtonComponent extends Component {
    private final Consumer<ButtonComponent> onPress;
    private class_2561 message;
    private boolean active = true;

    ButtonComponent(class_2561 message, Consumer<ButtonComponent> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public void active(boolean active) {
        this.active = active;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_25306() {
        // owo-lib runs the action here even when the button is inactive.
        if (active) {
            onPress.accept(this);
        }
    }

    @Override
    public String toString() {
        return "[" + message.getString() + "]" + (active ? "" : " (inactive)");
    }
}
