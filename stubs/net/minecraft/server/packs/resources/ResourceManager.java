// Stand-in for Minecraft (host): finds resource files on the class path by folder, in directories and jars.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.stream.Stream;

public final class ResourceManager {
    private ResourceManager() {
    }

    /** Every file under the top folder (e.g. "assets") whose path from there is accepted, by that path. */
    public static Map<String, URL> listResources(String top, Predicate<String> accept) {
        // This stub searches only the class path, through a static call, unlike Minecraft's
        // resource manager, which is an instance over the loaded packs.
        Map<String, URL> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = ResourceManager.class.getClassLoader().getResources(top);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    Path base = Paths.get(root.toURI());
                    try (Stream<Path> files = Files.walk(base)) {
                        files.filter(Files::isRegularFile).forEach(file -> {
                            String path = base.relativize(file).toString().replace('\\', '/');
                            if (accept.test(path)) {
                                found.put(path, toUrl(file));
                            }
                        });
                    }
                } else if (root.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) root.openConnection();
                    for (Enumeration<JarEntry> entries = connection.getJarFile().entries(); entries.hasMoreElements(); ) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(top + "/") && !name.endsWith("/") && accept.test(name.substring(top.length() + 1))) {
                            found.put(name.substring(top.length() + 1), ResourceManager.class.getClassLoader().getResource(name));
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot list resources under " + top, e);
        }
        return found;
    }

    private static URL toUrl(Path file) {
        try {
            return file.toUri().toURL();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
