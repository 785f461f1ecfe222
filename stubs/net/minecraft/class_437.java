// Stand-in for Minecraft's Screen (class_437); nothing is drawn.
package net.minecraft;

public abstract class class_437 {
    protected class_310 field_22787;

    /**
     * Ignores width and height, which Minecraft stores before calling init.
     */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }
}
