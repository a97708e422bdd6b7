// Jetifies a library jar: rewrites references to the old support library (android/support/*, android/arch/*, ...)
// to the AndroidX classes, by the type map of Jetifier's own configuration (default.generated.config in
// com.android.tools.build.jetifier:jetifier-core), with ASM's ClassRemapper.
// Run by build/aapt.sh as:  java -cp "$JETIFY_CP" build/Jetify.java IN.jar OUT.jar
//   JETIFY_CP = asm, asm-commons and jetifier-core jars (set by pom.xml).
// Classes the jar defines itself are never remapped (e.g. androidx.core keeps android/support/v4/os/IResultReceiver);
// nested classes follow their outer class (A$B -> mapped(A)$B). Entries other than .class are copied as they are.
// Prints the number of rewritten classes and each old type that has no AndroidX mapping.

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public class Jetify {

    private static final String[] OLD_PREFIXES = {
            "android/support/", "android/arch/", "android/databinding/", "com/android/databinding/library/baseAdapters/"};

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java -cp <asm>:<asm-commons>:<jetifier-core> Jetify.java IN.jar OUT.jar");
            System.exit(2);
        }
        Path in = Path.of(args[0]);
        Path out = Path.of(args[1]);
        Map<String, String> types = loadTypes();

        // the jar's own classes stay where they are
        Set<String> own = new HashSet<>();
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (n.endsWith(".class")) own.add(n.substring(0, n.length() - ".class".length()));
            }
        }

        Set<String> unmapped = new TreeSet<>();
        boolean[] hit = {false};
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                if (own.contains(name) || !isOld(name)) return name;
                String to = types.get(name);
                if (to != null) {
                    hit[0] = true;
                    return to;
                }
                int d = name.indexOf('$');
                if (d > 0) {
                    String outer = types.get(name.substring(0, d));
                    if (outer != null) {
                        hit[0] = true;
                        return outer + name.substring(d);
                    }
                }
                unmapped.add(name);
                return name;
            }
        };

        Path tmp = Files.createTempFile(out.toAbsolutePath().getParent(), "jetify", ".jar");
        int changed = 0;
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] data = zin.readAllBytes();
                if (!e.isDirectory() && e.getName().endsWith(".class") && mentionsOld(data)) {
                    ClassReader reader = new ClassReader(data);
                    ClassWriter writer = new ClassWriter(0);
                    hit[0] = false;
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    if (hit[0]) {
                        data = writer.toByteArray();
                        changed++;
                    }
                }
                ZipEntry o = new ZipEntry(e.getName());
                if (e.getTime() != -1) o.setTime(e.getTime());
                zout.putNextEntry(o);
                zout.write(data);
                zout.closeEntry();
            }
        }
        Files.move(tmp, out, StandardCopyOption.REPLACE_EXISTING);
        System.out.println("jetify: " + in + ": " + changed + " classes rewritten");
        for (String u : unmapped) System.out.println("jetify: no AndroidX mapping for " + u);
    }

    private static boolean isOld(String name) {
        for (String p : OLD_PREFIXES) if (name.startsWith(p)) return true;
        return false;
    }

    private static boolean mentionsOld(byte[] data) {
        String s = new String(data, StandardCharsets.ISO_8859_1);
        for (String p : OLD_PREFIXES) if (s.contains(p)) return true;
        return false;
    }

    // "map": { "types": { "android/support/x/Y": "androidx/x/Y", ... } } of Jetifier's configuration
    private static Map<String, String> loadTypes() throws IOException {
        InputStream is = Jetify.class.getClassLoader().getResourceAsStream("default.generated.config");
        if (is == null) throw new IOException("default.generated.config not on the class path (jetifier-core jar)");
        Map<String, String> types = new HashMap<>();
        Pattern entry = Pattern.compile("^\\s*\"([^\"]+)\"\\s*:\\s*\"([^\"]+)\"\\s*,?\\s*$");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            boolean inMap = false, inTypes = false;
            for (String line; (line = r.readLine()) != null; ) {
                String t = line.trim();
                if (!inMap) {
                    inMap = t.equals("\"map\": {");
                } else if (!inTypes) {
                    inTypes = t.equals("\"types\": {");
                } else if (t.startsWith("}")) {
                    break;
                } else {
                    Matcher m = entry.matcher(line);
                    if (m.matches()) types.put(m.group(1), m.group(2));
                }
            }
        }
        if (types.isEmpty()) throw new IOException("no type map found in default.generated.config");
        return types;
    }
}
