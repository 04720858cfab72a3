// The Android part of the Maven build, run by exec-maven-plugin before the compilers:
// unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes),
// rewrites the AARs' resources into the form Debian's aapt (v1) reads, links them with the
// app's resources against framework-res.apk plus a small package of the newer framework ids,
// writes the R classes and Robolectric's test_config.properties.
// Usage: java build/AndroidResources.java <project dir> <android-all jar>

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Runs as one pass from main. The static fields base and target are set first in main, and every
 * later step resolves its paths from them, so no other method works before main has set them.
 */
public class AndroidResources {
    /**
     * Read by aapt dump in frameworkExtras and passed with -I in link. It is a fixed system path,
     * so both steps need that file to exist there.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Package of the app's own R class (--custom-package) and of the test config. An AAR whose
     * manifest declares this same package gets no separate R class in writeRClasses.
     */
    static final String APP_R_PACKAGE = "com.alsavia";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Namespace of the inline aapt:attr elements that extractInlineAttrs lifts out; they are
     * matched by namespace, not by prefix.
     */
    static final String AAPT_NS = "http://schemas.android.com/aapt";

    /**
     * Set once by main from the first argument; target is base/target and holds every generated
     * file.
     */
    static Path base, target;

    /**
     * One unpacked AAR. name is its file name without .aar, and pkg comes from its manifest (null
     * if nothing matched). res is its own directory under target/aar-res, and symbols holds the
     * non-blank, trimmed lines of its R.txt.
     */
    static class Aar {
        String name, pkg;
        Path res;
        List<String> symbols = new ArrayList<>();
    }

    /**
     * Order matters here. The output dirs are wiped before unpacking, and resources are rewritten
     * before linking. The extra framework package must exist before link, and writeRClasses reads
     * the R.txt that link writes.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path androidAll = Paths.get(args[1]);
        // The main list becomes a set for lookup only. The loop runs over aars-test.txt, so an AAR
        // listed only in aars-main.txt is never unpacked.
        Set<Path> mainAars = new LinkedHashSet<>(readList(target.resolve("aars-main.txt")));
        List<Path> allAars = readList(target.resolve("aars-test.txt"));
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        clean(classes);
        clean(testClasses);
        Path resRoot = target.resolve("aar-res");
        clean(resRoot);
        List<Aar> aars = new ArrayList<>();
        // Every AAR is unpacked so its classes land in the right output dir. Only main ones take
        // part in rewriting, linking and R classes; a test-only AAR's res files are still copied
        // under aar-res but never used afterwards.
        for (Path aar : allAars) {
            boolean main = mainAars.contains(aar);
            Aar a = unpack(aar, main ? classes : testClasses, resRoot);
            if (main) aars.add(a);
        }
        rewriteResources(aars);
        Path extra = frameworkExtras(androidAll);
        link(aars, extra);
        writeRClasses(aars);
        writeTestConfig();
    }

    /**
     * Reads one path-separator-joined line, e.g. a.aar:b.aar on Unix gives two paths. An empty or
     * whitespace-only file gives an empty list rather than one empty path from splitting an empty
     * string.
     */
    static List<Path> readList(Path file) throws IOException {
        String text = Files.readString(file).trim();
        if (text.isEmpty()) return List.of();
        return Arrays.stream(text.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    /**
     * Deletes the tree deepest-first: in natural order a parent sorts before its children, so the
     * reverse order empties each directory before deleting it. It then recreates the empty
     * directory; a missing dir is simply created.
     */
    static void clean(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        Files.createDirectories(dir);
    }

    // ---- AARs ----

    static Aar unpack(Path aarFile, Path classesDir, Path resRoot) throws IOException {
        // Walks the entries once. Jars are expanded into classesDir, and res/ files are copied
        // under the AAR's own res dir. The manifest and R.txt are read, and every other entry is
        // ignored.
        Aar aar = new Aar();
        // Only a trailing .aar is removed, e.g. core-1.2.aar gives the dir aar-res/core-1.2. Two
        // AARs with the same file name share one directory.
        aar.name = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
        aar.res = resRoot.resolve(aar.name);
        try (ZipFile zip = new ZipFile(aarFile.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and every jar under libs/ are merged into the same classes dir, so a
                // later class file with the same path replaces an earlier one.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) {
                        unjar(in, classesDir);
                    }
                } else if (n.startsWith("res/")) {
                    // Drops the 4-character res/ prefix: res/layout/a.xml is copied to <aar
                    // res>/layout/a.xml.
                    Path out = aar.res.resolve(n.substring(4));
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                } else if (n.equals("AndroidManifest.xml")) {
                    String manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    // The package is found with a plain regex on the raw text, taking the first
                    // package="..." match. Without a match pkg stays null, and writeRClasses then
                    // skips this AAR.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    if (m.find()) aar.pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    String r = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    // R.txt lines look like "int id title 0x7f080012"; they are kept whole, and
                    // writeRClasses later splits them.
                    for (String line : r.split("\n")) if (!line.isBlank()) aar.symbols.add(line.trim());
                }
            }
        }
        return aar;
    }

    /**
     * Expands a jar stream into dir. It skips module-info classes, multi-release entries under
     * META-INF/versions and signature files (.SF/.RSA/.DSA/.EC directly in META-INF), so the
     * merged directory carries none of them.
     */
    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                    || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path out = dir.resolve(n);
            Files.createDirectories(out.getParent());
            // Files.copy reads only the current entry from the ZipInputStream; the next
            // getNextEntry moves on to the following one.
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- rewriting into aapt v1 form ----

    static void rewriteResources(List<Aar> aars) throws Exception {
        // Makes two passes over every .xml of the main AARs. The first collects each <macro> from
        // values dirs into one map shared by all AARs, where a later duplicate name wins. The
        // second rewrites each file, so a macro can be used in an AAR that does not declare it.
        Map<String, String> macros = new HashMap<>();
        // DOTALL and the lazy .*? let a body span lines while stopping at the first </macro>.
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        List<Path> files = new ArrayList<>();
        for (Aar aar : aars) {
            if (!Files.isDirectory(aar.res)) continue;
            try (Stream<Path> s = Files.walk(aar.res)) {
                s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
            }
        }
        for (Path f : files) {
            if (!isValues(f)) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String text = Files.readString(f), out = text;
            if (isValues(f)) {
                // Definitions are removed once collected; their bodies survive only through
                // inlineMacros.
                out = macro.matcher(out).replaceAll("");
                out = out.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                out = out.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // A dimen whose text ends in % becomes a fraction item, e.g. <dimen
                // name="w">50%</dimen> gives <item type="dimen" format="fraction"
                // name="w">50%</item>. A dimen with child elements is not matched by [^<]*.
                out = out.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>",
                        "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                out = rewriteStyleables(out);
            } else {
                // Outside values dirs each "@id/ reference becomes "@+id/, so an id first used in
                // a layout is created there. Only double-quoted attribute values are touched.
                out = out.replace("\"@id/", "\"@+id/");
            }
            // Macro uses are inlined in every file, values files included.
            out = inlineMacros(out, macros);
            if (!out.equals(text)) Files.writeString(f, out);
            // Runs after the write above because extractInlineAttrs parses the file from disk.
            if (!isValues(f) && out.contains("aapt:attr")) extractInlineAttrs(f);
        }
    }

    /**
     * True for any dir starting with values, qualifiers included, such as values-v21 or
     * values-night.
     */
    static boolean isValues(Path f) {
        return f.getParent().getFileName().toString().startsWith("values");
    }

    static String inlineMacros(String text, Map<String, String> macros) {
        if (!text.contains("@macro/")) return text;
        Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (int i = 0; i < 10 && text.contains("@macro/"); i++) {
            text = use.matcher(text).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        }
        return text;
    }

    /**
     * Inside each declare-styleable block it looks only at self-closing <attr .../> tags. A
     * repeated name is dropped, keeping the first, and an android: attr loses its format, e.g.
     * <attr name="android:textSize" format="dimension"/> becomes <attr name="android:textSize"/>.
     */
    static String rewriteStyleables(String text) {
        Pattern block = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
        Pattern attr = Pattern.compile("<attr\\b([^>]*?)/>");
        Pattern nameAttr = Pattern.compile("name=\"([^\"]+)\"");
        Matcher b = block.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (b.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = attr.matcher(b.group(2));
            StringBuilder inner = new StringBuilder();
            while (a.find()) {
                Matcher n = nameAttr.matcher(a.group(1));
                String name = n.find() ? n.group(1) : "";
                String replacement;
                if (!seen.add(name)) replacement = "";
                else if (name.startsWith("android:")) replacement = a.group().replaceAll("\\s*format=\"[^\"]*\"", "");
                else replacement = a.group();
                // appendReplacement and appendTail copy the text between matches unchanged, so
                // comments and attrs with child elements stay as they were.
                a.appendReplacement(inner, Matcher.quoteReplacement(replacement));
            }
            a.appendTail(inner);
            b.appendReplacement(sb, Matcher.quoteReplacement(b.group(1) + inner + b.group(3)));
        }
        b.appendTail(sb);
        return sb.toString();
    }

    // <aapt:attr name="android:drawable"><vector .../></aapt:attr> -> a file of its own, named by the attribute.
    static void extractInlineAttrs(Path file) throws Exception {
        // Works breadth-first over the file and each file extracted from it, since an extracted
        // element can hold aapt:attr of its own. counter runs across the whole queue, so ic.xml
        // yields ic__inline_0, ic__inline_1 and so on, nested ones included.
        Deque<Path> queue = new ArrayDeque<>(List.of(file));
        int counter = 0;
        String baseName = file.getFileName().toString().replace(".xml", "");
        // Leading lowercase letters are dropped to keep the qualifier suffix: drawable-v24 gives
        // -v24, so the extracted file can go to animator-v24.
        String qualifiers = file.getParent().getFileName().toString().replaceFirst("^[a-z]+", "");
        while (!queue.isEmpty()) {
            Path f = queue.poll();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            Document doc = dbf.newDocumentBuilder().parse(f.toFile());
            // getElementsByTagNameNS returns a live list that shrinks as elements are removed, so
            // the loop keeps taking item(0) until none are left.
            NodeList attrs = doc.getElementsByTagNameNS(AAPT_NS, "attr");
            boolean changed = false;
            while (attrs.getLength() > 0) {
                Element attr = (Element) attrs.item(0);
                Element parent = (Element) attr.getParentNode();
                String attrName = attr.getAttribute("name");
                Element child = null;
                for (Node n = attr.getFirstChild(); n != null; n = n.getNextSibling())
                    if (n instanceof Element) { child = (Element) n; break; }
                // The aapt:attr is removed even when it holds no element; its parent then gets no
                // reference for it.
                parent.removeChild(attr);
                changed = true;
                if (child == null) continue;
                // The type comes from the attribute name: a name containing animation gives
                // animator, one containing interpolator gives interpolator, and anything else
                // gives drawable.
                String type = attrName.contains("animation") ? "animator"
                        : attrName.contains("interpolator") ? "interpolator" : "drawable";
                String name = baseName + "__inline_" + (counter++);
                // Goes beside the source's dir: a vector inside res/drawable-v24/ic.xml becomes
                // res/drawable-v24/ic__inline_0.xml, and an animation becomes
                // res/animator-v24/ic__inline_0.xml.
                Path out = f.getParent().getParent().resolve(type + qualifiers).resolve(name + ".xml");
                Files.createDirectories(out.getParent());
                Document sub = dbf.newDocumentBuilder().newDocument();
                Element root = (Element) sub.importNode(child, true);
                // The copied root declares both namespaces itself, because the prefixes were
                // declared on the original document root.
                root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
                root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:aapt", AAPT_NS);
                sub.appendChild(root);
                write(sub, out);
                queue.add(out);
                String local = attrName.contains(":") ? attrName.substring(attrName.indexOf(':') + 1) : attrName;
                // The removed element turns into a plain attribute on its parent, e.g.
                // android:drawable="@drawable/ic__inline_0". A non-android name is set by its
                // local part with no namespace.
                if (attrName.startsWith("android:")) parent.setAttributeNS(ANDROID_NS, "android:" + local, "@" + type + "/" + name);
                else parent.setAttribute(local, "@" + type + "/" + name);
            }
            // A file is rewritten only if some aapt:attr was removed; queued files are parsed from
            // disk, which is why each is written before being queued.
            if (changed) write(doc, f);
        }
    }

    /**
     * Serializes with a default Transformer in UTF-8, overwriting the file.
     */
    static void write(Document doc, Path out) throws Exception {
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
    }

    // ---- framework ids newer than API 29 ----

    static Path frameworkExtras(Path androidAll) throws Exception {
        // Builds only once: main never cleans android-extra.apk, so an existing one is returned as
        // is. Otherwise it adds each android.R int field from android-all that framework-res.apk
        // lacks, gives it a placeholder value, pins its id with public.xml, and packages
        // everything as package android.
        Path dir = target.resolve("android-extra");
        Path apk = target.resolve("android-extra.apk");
        if (Files.exists(apk)) return apk;
        clean(dir);
        Set<String> known = new HashSet<>();
        // Matches dump lines like "spec resource 0x01010000 android:attr/theme:", giving the key
        // attr/theme.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([^:]+):");
        for (String line : run(List.of("aapt", "dump", "resources", FRAMEWORK), true).split("\n")) {
            Matcher m = spec.matcher(line);
            if (m.find()) known.add(m.group(1) + "/" + m.group(2));
        }
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        // With a null parent the loader sees only the jar and the bootstrap classes, so android.R
        // comes from android-all. Classes are loaded without initializing (false).
        try (URLClassLoader loader = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "id", "string", "color", "dimen", "drawable", "style", "integer", "bool", "array", "fraction")) {
                Class<?> c;
                try {
                    c = Class.forName("android.R$" + type, false, loader);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                for (var field : c.getFields()) {
                    if (field.getType() != int.class) continue;
                    int id = field.getInt(null);
                    // Keeps only ids whose top byte is 0x01 and whose type byte (bits 16-23) is
                    // not 0xb7. For example, 0x01010000 has top byte 0x01 and type byte 0x01, so
                    // it is kept.
                    if (((id >> 16) & 0xff) == 0xb7 || (id >>> 24) != 0x01) continue;
                    // Style fields use _ where resource names use dots: Theme_Material gives
                    // Theme.Material, which matches the dump's key.
                    String name = type.equals("style") ? field.getName().replace('_', '.') : field.getName();
                    if (known.contains(type + "/" + name)) continue;
                    values.append("  ").append(definition(type, name)).append("\n");
                    // public.xml pins each added resource to the id it has in android-all, e.g.
                    // <public type="attr" name="x" id="0x0101xxxx"/>.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
                }
            }
        }
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/values.xml"), values.append("</resources>\n"));
        Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        run(List.of("aapt", "package", "-x", "-f", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), false);
        return apk;
    }

    /**
     * Gives each type a placeholder body that aapt accepts; only the names and the ids from
     * public.xml matter. Every type in the list has its own case except fraction, which falls to
     * default.
     */
    static String definition(String type, String name) {
        switch (type) {
            case "attr": return "<attr name=\"" + name + "\"/>";
            case "id": return "<item type=\"id\" name=\"" + name + "\"/>";
            case "string": return "<string name=\"" + name + "\"></string>";
            case "style": return "<style name=\"" + name + "\"/>";
            case "array": return "<array name=\"" + name + "\"/>";
            case "color": case "drawable": return "<item type=\"" + type + "\" name=\"" + name + "\">#00000000</item>";
            case "dimen": return "<dimen name=\"" + name + "\">0dp</dimen>";
            case "integer": return "<integer name=\"" + name + "\">0</integer>";
            case "bool": return "<bool name=\"" + name + "\">false</bool>";
            default: return "<item type=\"fraction\" name=\"" + name + "\">0%</item>";
        }
    }

    // ---- linking ----

    static void link(List<Aar> aars, Path extra) throws Exception {
        // Runs one aapt package over the app manifest, the app res and each main AAR's res. -S
        // dirs take precedence left to right, so the app's own res, given first, wins over any AAR
        // resource of the same name. It writes resources.ap_, the app's R.java under
        // generated-sources/r, and target/R.txt for writeRClasses.
        Path rDir = target.resolve("generated-sources/r");
        // Cleaned here, not in writeRClasses, because link's own R.java lands in this dir first.
        clean(rDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-crunch",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-I", extra.toString(),
                "-F", target.resolve("resources.ap_").toString(), "-J", rDir.toString(),
                "--custom-package", APP_R_PACKAGE, "--output-text-symbols", target.toString()));
        cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        for (Aar aar : aars) if (Files.isDirectory(aar.res)) cmd.addAll(List.of("-S", aar.res.toString()));
        Path assets = base.resolve("src/main/assets");
        // -A is passed only when the assets dir exists.
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        run(cmd, false);
    }

    // Each AAR package gets an R class with just its own symbols, holding the app's final ids.
    static void writeRClasses(List<Aar> aars) throws IOException {
        // Maps "type name" to "javaType value" from the app's R.txt, e.g. "int id title
        // 0x7f080012" gives "id title" -> "int 0x7f080012". For styleables the limit of 4 keeps
        // the whole brace list, as in "{ 0x7f010001, 0x7f010002 }".
        Map<String, String> appIds = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) appIds.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        // Sorted maps and sets keep the output stable, and AARs sharing one package merge into one
        // set and one R class.
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Aar aar : aars) {
            // Skips AARs with no manifest package, those declaring the app's package (link already
            // writes that R), and those with no R.txt symbols.
            if (aar.pkg == null || aar.pkg.equals(APP_R_PACKAGE) || aar.symbols.isEmpty()) continue;
            Set<String> keys = byPackage.computeIfAbsent(aar.pkg, k -> new TreeSet<>());
            for (String s : aar.symbols) {
                String[] p = s.split(" ", 4);
                if (p.length == 4) keys.add(p[1] + " " + p[2]);
            }
        }
        Path rDir = target.resolve("generated-sources/r");
        for (var e : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String key : e.getValue()) {
                String value = appIds.get(key);
                // A symbol the app link did not produce is left out of the library R.
                if (value == null) continue;
                String[] k = key.split(" "), v = value.split(" ", 2);
                // Groups by type into nested classes: "id title" becomes "public static final int
                // title = 0x7f080012;" in class id, holding the app's linked value.
                types.computeIfAbsent(k[0], t -> new StringBuilder())
                        .append("    public static final ").append(v[0]).append(' ').append(k[1]).append(" = ")
                        .append(v[0].equals("int[]") ? v[1] : v[1]).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (var t : types.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            // com.foo.bar gives generated-sources/r/com/foo/bar/R.java, beside the app's R from
            // link.
            Path out = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
    }

    /**
     * Writes the properties Robolectric looks up at com/android/tools/test_config.properties on
     * the test classpath. It must run after main has cleaned test-classes, or the file would be
     * deleted.
     */
    static void writeTestConfig() throws IOException {
        Path out = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        p.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        p.setProperty("android_merged_assets", base.resolve("src/main/assets").toString());
        p.setProperty("android_custom_package", APP_R_PACKAGE);
        try (Writer w = Files.newBufferedWriter(out)) {
            p.store(w, null);
        }
    }

    /**
     * Merges stderr into stdout and reads everything before waitFor, so a full pipe cannot stall
     * the child. On a nonzero exit it prints up to 200 non-warning lines and throws with the first
     * two words, e.g. "aapt package failed: 1". Otherwise, unless quiet, it prints up to 50
     * filtered lines, and it returns the full output.
     */
    static String run(List<String> cmd, boolean quiet) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out.lines().filter(l -> !l.contains("warning") && !l.startsWith("ResourceType W")).limit(200).collect(Collectors.joining("\n")));
            throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed: " + rc);
        }
        if (!quiet && !out.isBlank())
            System.out.println(out.lines().filter(l -> !l.contains("arning") && !l.startsWith("ResourceType W")).limit(50).collect(Collectors.joining("\n")));
        return out;
    }
}
