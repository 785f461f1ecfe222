// Stand-in for Minecraft's ToastManager (class_374): the toasts shown, as "title: description".
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_374 {
    public final List<String> shown = new ArrayList<>();
}
