/*
 * Turns the downloaded AARs into inputs the compiler and packager can use, redoing only work whose
 * inputs changed. main lists target/aars, re-unpacks each stale AAR, records each AAR's res
 * directory and manifest package, extracts the framework resources once, and hands everything to
 * runAapt. runAapt runs aapt, reads its R.txt, and has writeR emit one R class for the app and one
 * for each distinct AAR package. base and target are static state that main must set before
 * anything else runs.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (JDK only), run by the pom in generate-sources:
 * 1. unzips classes.jar and libs/*.jar of each AAR in target/aars into target/classes;
 * 2. copies each AAR's res (rewritten where Debian's aapt v1 refuses it) and R.txt to target/aar-res;
 * 3. runs aapt on src/main/res and the AARs' res, giving target/app-resources.apk and R.txt;
 * 4. writes R.java for the app package and for each AAR package into target/generated-sources/r.
 * Each step is skipped when its inputs are unchanged.
 */
public class AarTool {
    /**
     * Set only by main; runAapt resolves the app's manifest, res, assets and its own source
     * against base.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // args[0] is the project root, as passed by the build.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path aars = target.resolve("aars");
        Path classes = target.resolve("classes");
        Path aarRes = target.resolve("aar-res");
        Files.createDirectories(classes);
        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorted so the AAR order, and the order of later writes into the shared classes
            // directory, is the same on every run.
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // TreeMaps keyed by AAR file name, so the -S directories are passed to aapt in name order.
        Map<String, Path> resDirs = new TreeMap<>();
        Map<String, String> packages = new TreeMap<>();
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = aarRes.resolve(name);
            Path stamp = out.resolve(".stamp");
            // An AAR counts as fresh only when its stamp is at least as new as the AAR and its
            // marker exists in classes. Removing classes therefore forces a re-unpack even when
            // aar-res survives.
            boolean fresh = Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0
                    && Files.exists(classes.resolve(".aar-" + name));
            if (!fresh) {
                // Clears the old output so entries dropped from a newer AAR do not linger.
                deleteTree(out);
                Files.createDirectories(out);
                unpackAar(aar, out, classes);
                // Both markers are written only after unpacking succeeds, so an exception leaves
                // the AAR stale for the next run.
                Files.writeString(stamp, "");
                Files.writeString(classes.resolve(".aar-" + name), "");
            }
            // Fresh AARs are registered here too, because aapt and R generation always need all of
            // them.
            if (Files.isDirectory(out.resolve("res"))) resDirs.put(name, out.resolve("res"));
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Only the first package attribute is taken; an AAR without one is never added to
                // packages and gets no R class.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) packages.put(name, m.group(1));
            }
        }
        Path framework = target.resolve("framework");
        // Extracted once; only the presence of resources.arsc is checked, not its age.
        if (!Files.exists(framework.resolve("resources.arsc"))) {
            Files.createDirectories(framework);
            try (ZipFile z = new ZipFile(target.resolve("aars-host/android-res-all.jar").toFile())) {
                for (String e : new String[]{"resources.arsc", "AndroidManifest.xml"}) {
                    try (InputStream in = z.getInputStream(z.getEntry(e))) {
                        Files.copy(in, framework.resolve(e), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        runAapt(resDirs, packages, aarRes, framework);
    }

    static void unpackAar(Path aar, Path out, Path classes) throws IOException {
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Every jar is flattened into one shared classes directory, so a class path that
                // appears twice ends up with the copy written last.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
                        ZipEntry je;
                        while ((je = jar.getNextEntry()) != null) {
                            // && binds tighter than ||: directories are skipped, and so are
                            // META-INF entries, except .kotlin_module files and META-INF/services/
                            // entries. Example: META-INF/MANIFEST.MF is skipped,
                            // META-INF/services/x is kept.
                            if (je.isDirectory() || je.getName().startsWith("META-INF/")
                                    && !je.getName().endsWith(".kotlin_module")
                                    && !je.getName().startsWith("META-INF/services/")) continue;
                            Path dest = classes.resolve(je.getName());
                            Files.createDirectories(dest.getParent());
                            // Copying from the ZipInputStream reads only the current entry's
                            // bytes.
                            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path dest = out.resolve(n);
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = z.getInputStream(e)) {
                        Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        Path res = out.resolve("res");
        // The copied resources are rewritten right after the copy.
        if (Files.isDirectory(res)) fixRes(res);
    }

    /** Rewrites what Debian's aapt v1 refuses in newer AAR resources. */
    static void fixRes(Path res) throws IOException {
        // Macros are collected from every values directory before any file is rewritten, so a
        // reference resolves no matter which file it sits in.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            // startsWith also matches qualified folders such as values-v21.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String text = Files.readString(f);
            String orig = text;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Definitions are removed here; references to them are inlined further down.
                text = macro.matcher(text).replaceAll("");
                // Both the self-closing and the empty-pair id forms become item type="id".
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Only a dimen whose value ends in % is turned into a generic item.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                // Drops format from attrs in the android: namespace, whichever order name and
                // format appear in.
                text = text.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                text = text.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                text = dedupeStyleables(text);
            } else {
                // Outside values, an id reference inside a quoted attribute becomes a declaration,
                // so an id the AAR never declared still gets created.
                text = text.replace("\"@id/", "\"@+id/");
            }
            Matcher mu = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (mu.find()) {
                // An unknown macro is left as written. Example: with foo defined as @string/bar,
                // "@macro/foo" becomes "@string/bar".
                String v = macros.getOrDefault(mu.group(1), mu.group(0));
                mu.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            mu.appendTail(sb);
            text = sb.toString();
            // Files are written back only when the text changed.
            if (!text.equals(orig)) Files.writeString(f, text);
        }
    }

    /**
     * Within each declare-styleable, keeps the first attr of each name and deletes later repeats;
     * attrs outside a styleable are untouched. Example: two <attr name="x"> in one styleable leave
     * only the first.
     */
    static String dedupeStyleables(String text) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>(.*?)</declare-styleable>").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String body = m.group(1);
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("(?s)<attr name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(body);
            StringBuilder nb = new StringBuilder();
            while (a.find()) {
                a.appendReplacement(nb, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group(0) : ""));
            }
            a.appendTail(nb);
            String whole = m.group(0);
            // Offsets are taken relative to m.start(), so only the body between the opening and
            // closing tags is swapped for the deduplicated one.
            String repl = whole.substring(0, m.start(1) - m.start()) + nb + whole.substring(m.end(1) - m.start());
            m.appendReplacement(sb, Matcher.quoteReplacement(repl));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void runAapt(Map<String, Path> resDirs, Map<String, String> packages, Path aarRes, Path framework) throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path apk = target.resolve("app-resources.apk");
        Path gen = target.resolve("generated-sources/r");
        // newest covers the manifest, app res, assets, the whole aar-res tree (directories
        // included) and this tool's own source, so editing the tool also forces a rerun.
        long newest = Files.getLastModifiedTime(manifest).toMillis();
        for (Path p : new Path[]{appRes, assets, aarRes}) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : (Iterable<Path>) s::iterator) newest = Math.max(newest, Files.getLastModifiedTime(f).toMillis());
            }
        }
        newest = Math.max(newest, Files.getLastModifiedTime(base.resolve("tools/AarTool.java")).toMillis());
        // The comparison is strict, so an apk with exactly the newest time is rebuilt.
        if (Files.exists(apk) && Files.exists(gen) && Files.getLastModifiedTime(apk).toMillis() > newest) return;

        Path sym = target.resolve("aapt");
        Path rawR = target.resolve("aapt/java");
        // Clearing sym first means a failed run cannot leave an old R.txt to be read.
        deleteTree(sym);
        Files.createDirectories(rawR);
        // --auto-add-overlay lets the later -S directories add resources that the earlier ones
        // lack. aapt is taken from PATH.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework.toString(), "-J", rawR.toString(),
                "--output-text-symbols", sym.toString(), "-F", apk.toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Resource order is the app's res first, then the AARs' res by name; assets follow the
        // same pattern.
        for (Path r : resDirs.values()) { cmd.add("-S"); cmd.add(r.toString()); }
        try (Stream<Path> s = Files.list(aarRes)) {
            for (Path a : (Iterable<Path>) s.sorted()::iterator) {
                if (Files.isDirectory(a.resolve("assets"))) { cmd.add("-A"); cmd.add(a.resolve("assets").toString()); }
            }
        }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The merged output is read fully before waitFor, so a full pipe cannot stall aapt. It is
        // printed only on failure.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed");
        }
        String appPackage = null;
        Matcher mp = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (mp.find()) appPackage = mp.group(1);

        // value of every symbol, from aapt's R.txt
        Map<String, String> values = new LinkedHashMap<>();
        List<String[]> all = new ArrayList<>();
        for (String line : Files.readAllLines(sym.resolve("R.txt"))) {
            // Each R.txt line is "javaType resType name value". The limit of 4 keeps an int[]
            // value such as "{ 0x1, 0x2 }" in one piece despite its spaces.
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) continue;
            // The app-wide R.txt supplies the final value of every symbol, AAR symbols included.
            values.put(parts[1] + " " + parts[2], parts[3]);
            all.add(parts);
        }
        deleteTree(gen);
        writeR(gen, appPackage, all, values);
        // Each package gets one R class, even when several AARs share it or it equals the app
        // package.
        Set<String> done = new HashSet<>(Set.of(appPackage));
        for (Map.Entry<String, String> e : packages.entrySet()) {
            String pkg = e.getValue();
            Path txt = aarRes.resolve(e.getKey()).resolve("R.txt");
            // An AAR already covered, or one without an R.txt, is skipped.
            if (!done.add(pkg) || !Files.exists(txt)) continue;
            List<String[]> own = new ArrayList<>();
            for (String line : Files.readAllLines(txt)) {
                String[] parts = line.split(" ", 4);
                if (parts.length >= 4) own.add(parts);
            }
            // each AAR's R also carries the app's ids
            Set<String> names = own.stream().map(x -> x[1] + " " + x[2]).collect(Collectors.toSet());
            // Adds only the app ids whose name the AAR's own list lacks.
            for (String[] a : all) if (a[1].equals("id") && !names.contains("id " + a[2])) own.add(a);
            writeR(gen, pkg, own, values);
        }
    }

    static void writeR(Path gen, String pkg, List<String[]> syms, Map<String, String> values) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String[] s : syms) {
            // Symbols that aapt did not produce (no entry in values) are left out.
            String value = values.get(s[1] + " " + s[2]);
            if (value == null) continue;
            String javaType = s[0];
            // Fields are grouped by resource type; the TreeMap sorts the nested classes by type
            // name, while fields keep their order in syms.
            StringBuilder b = types.computeIfAbsent(s[1], k -> new StringBuilder());
            if (javaType.equals("int[]")) {
                // Braces are stripped and rewritten as Java array syntax. Example: "{ 0x1, 0x2 }"
                // becomes "{ 0x1, 0x2 }" in the field.
                value = value.replace("{", "").replace("}", "").trim();
                b.append("    public static final int[] ").append(s[2]).append(" = { ").append(value).append(" };\n");
            } else {
                b.append("    public static final int ").append(s[2]).append(" = ").append(value).append(";\n");
            }
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        sb.append("}\n");
        Path dir = gen.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("R.java"), sb.toString());
    }

    /**
     * Paths are deleted in reverse sorted order, so children go before their parent directories. A
     * missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
