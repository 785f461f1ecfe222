// Stand-in for Minecraft's NbtCompound (class_2487), saved with Java serialization instead of NBT.
package net.minecraft;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final HashMap<String, Object> entries = new HashMap<>();

    public class_2520 method_10566(String key, class_2520 value) {
        // If the key held a value from method_10569 or method_10539, this cast throws
        // ClassCastException, while Minecraft stores those as NBT elements and returns them.
        return (class_2520) entries.put(key, value);
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Integer value ? value : 0;
    }

    public void method_10539(String key, int[] value) {
        entries.put(key, value);
    }

    public int[] method_10561(String key) {
        return entries.get(key) instanceof int[] value ? value : new int[0];
    }

    public void write(Path file) {
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) {
            out.writeObject(this);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class_2487 read(Path file) {
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            return (class_2487) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
