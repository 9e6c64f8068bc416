import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources: puts the classes of every AAR on the class path
 * (target/classes, or target/test-classes for test-only AARs) and runs Debian's aapt over the app's
 * resources and the AARs' resources, writing the R classes and target/resources.ap_.
 * Arguments: project dir, build dir, app package, extra R packages (colon separated).
 */
public class PrepareAndroid {
    static Path base, target;
    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String appPackage = args[2];
        Set<String> packages = new LinkedHashSet<>(Arrays.asList(args[3].split(":")));
        List<Path> resDirs = new ArrayList<>();
        for (String aar : read(target.resolve("aars-main.txt"))) {
            String pkg = unpack(Paths.get(aar), target.resolve("classes"), resDirs);
            if (pkg != null) packages.add(pkg);
        }
        for (String aar : read(target.resolve("aars-test.txt"))) unpack(Paths.get(aar), target.resolve("test-classes"), null);
        packages.remove(appPackage);

        Path appRes = base.resolve("src/main/res");
        Path ids = target.resolve("aapt-ids");
        writeIds(ids, appRes, resDirs);
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk"));
        for (Path dir : concat(List.of(appRes, ids), resDirs)) {
            if (Files.isDirectory(dir)) { cmd.add("-S"); cmd.add(dir.toString()); }
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "--extra-packages", String.join(":", packages),
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static List<Path> concat(List<Path> a, List<Path> b) {
        List<Path> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    static List<String> read(Path list) throws IOException {
        if (!Files.exists(list)) return List.of();
        String text = Files.readString(list).trim();
        return text.isEmpty() ? List.of() : Arrays.asList(text.split(File.pathSeparator));
    }

    /** Unpacks one AAR once; returns its package when it has resources. */
    static String unpack(Path aar, Path classes, List<Path> resDirs) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path res = target.resolve("aar-res").resolve(name);
        Path stamp = target.resolve("aar-done").resolve(name + (resDirs == null ? ".test" : ""));
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
            if (manifest != null) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(manifest).readAllBytes()));
                if (m.find()) pkg = m.group(1);
            }
            boolean hasRes = zip.stream().anyMatch(e -> e.getName().startsWith("res/") && !e.isDirectory());
            if (!Files.exists(stamp)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        extractJar(zip.getInputStream(e), classes);
                    } else if (resDirs != null && n.startsWith("res/") && !e.isDirectory()) {
                        Path out = res.resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (n.endsWith(".xml") && n.startsWith("res/values")) data = rewriteValues(new String(data, "UTF-8")).getBytes("UTF-8");
                        Files.write(out, data);
                    }
                }
                Files.createDirectories(stamp.getParent());
                Files.createFile(stamp);
            }
            if (resDirs != null && hasRes) {
                resDirs.add(res.resolve("res"));
                return pkg;
            }
        }
        return null;
    }

    /** aapt 1 reads neither {@code <id name=.../>} nor format on android: attrs in declare-styleable. */
    static String rewriteValues(String xml) {
        xml = xml.replaceAll("<id(\\s)", "<item type=\"id\"$1").replace("</id>", "</item>");
        xml = xml.replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
        return xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
    }

    static void extractJar(InputStream in, Path classes) throws IOException {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.startsWith("META-INF/") || n.equals("module-info.class")) continue;
                Path out = classes.resolve(n);
                Files.createDirectories(out.getParent());
                Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Declares every id that any layout or values file names, so forward references link. */
    static void writeIds(Path dir, Path appRes, List<Path> resDirs) throws IOException {
        Set<String> names = new TreeSet<>();
        for (Path root : concat(List.of(appRes), resDirs)) {
            if (!Files.isDirectory(root)) continue;
            try (var files = Files.walk(root)) {
                for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                    Matcher m = ID_REF.matcher(Files.readString(f));
                    while (m.find()) names.add(m.group(1));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String n : names) sb.append("  <item type=\"id\" name=\"").append(n).append("\"/>\n");
        sb.append("</resources>\n");
        Files.createDirectories(dir.resolve("values"));
        Files.writeString(dir.resolve("values/ids.xml"), sb.toString());
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var files = Files.walk(p)) {
            for (Path f : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
