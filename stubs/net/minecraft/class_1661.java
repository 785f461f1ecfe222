// Stand-in for Minecraft's PlayerInventory (class_1661): 36 slots, each taking up to 64 items of one
// stack (no merging); inserting takes the placed items out of the stack.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));

    public void method_7394(class_1799 stack) {
        for (int slot = 0; slot < field_7547.size() && !stack.method_7960(); slot++) {
            if (field_7547.get(slot).method_7960()) {
                // Always 64; the game uses each item's limit.
                field_7547.set(slot, stack.method_7971(64));
            }
        }
    }
}
