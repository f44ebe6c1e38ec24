// Stand-in for Minecraft (host): chat text, literal or translated through the en_us lang files on the class path.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.packs.resources.ResourceManager;

public interface Component {
    /** The text as a player reads it. */
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    /** The English lines of every assets/NAMESPACE/lang/en_us.json on the class path. */
    final class Language {
        private static Map<String, String> lines;

        private Language() {
        }

        public static synchronized String get(String key) {
            if (lines == null) {
                Map<String, String> read = new HashMap<>();
                // Reads only en_us files from the class path, never a chosen language or resource
                // pack as the Minecraft client does.
                for (URL url : ResourceManager.listResources("assets", path -> path.matches("[^/]+/lang/en_us\\.json")).values()) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> read.put(e.getKey(), e.getValue().getAsString()));
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
                lines = read;
            }
            return lines.get(key);
        }
    }

    final class Serializer {
        private Serializer() {
        }

        /** toJson */
        public static String m_130703_(Component component) {
            return new Gson().toJson(toTree(component));
        }

        private static JsonObject toTree(Component component) {
            MutableComponent text = (MutableComponent) component;
            JsonObject json = new JsonObject();
            if (text.key() == null) {
                json.addProperty("text", text.literal());
            } else {
                json.addProperty("translate", text.key());
                if (text.args().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : text.args()) {
                        if (arg instanceof Component nested) {
                            with.add(toTree(nested));
                        } else {
                            with.add(String.valueOf(arg));
                        }
                    }
                    json.add("with", with);
                }
            }
            if (text.color() != null) {
                json.addProperty("color", text.color().getName());
            }
            return json;
        }
    }
}
