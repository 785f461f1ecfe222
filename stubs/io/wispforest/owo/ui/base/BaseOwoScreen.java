// Stand-in for owo-lib's BaseOwoScreen: builds the component tree when the screen opens; toString()
// prints it.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.OwoUIAdapter;

import net.minecraft.class_437;

public abstract class BaseOwoScreen<R extends Component> extends class_437 {
    protected OwoUIAdapter<R> uiAdapter;

    protected abstract OwoUIAdapter<R> createAdapter();

    protected abstract void build(R rootComponent);

    @Override
    protected void method_25426() {
        uiAdapter = createAdapter();
        build(uiAdapter.rootComponent);
    }

    public R root() {
        return uiAdapter.rootComponent;
    }

    @Override
    public String toString() {
        return uiAdapter.rootComponent.toString();
    }
}
