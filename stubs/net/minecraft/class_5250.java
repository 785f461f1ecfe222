// Stand-in for Minecraft's MutableText (class_5250): a literal, or a key resolved from the loaded
// assets/<namespace>/lang/en_us.json files (the key itself when no file holds it). Styles are not kept.
package net.minecraft;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;
    private final Object[] args;

    class_5250(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /** Loads a namespace's English lang file from the class path, as a resource pack would. */
    @SuppressWarnings("unchecked")
    public static void loadLanguage(String namespace) throws IOException {
        try (InputStream in = class_5250.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            }
        }
    }

    /**
     * Ignored; the game applies the formatting to this text's style.
     */
    public class_5250 method_27692(class_124 formatting) {
        return this;
    }

    public class_5250 method_27695(class_124... formattings) {
        return this;
    }

    @Override
    public String getString() {
        if (args == null) {
            return text;
        }
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof class_2561 t ? t.getString() : arg).toArray();
        return String.format(LANGUAGE.getOrDefault(text, text), shown);
    }

    @Override
    public String toString() {
        return getString();
    }
}
