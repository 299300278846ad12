/*
 * Reads resource id numbers from R sources and writes an aapt overlay that pins them. Arguments
 * before "--res" are R sources: the R$id table fills ids, while R$color and the color class inside
 * other sources fill colors. Arguments after "--res" are res folders scanned for the colour names
 * they define. Then public.xml lists every id and only the defined colours, and ids.xml declares
 * every id, both under outDir/values.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: turns the app's table of resource ids (the decompiled R$id / R$color / R classes) into an aapt overlay
 * (values/public.xml and values/ids.xml) so that the packaged ids and colours carry exactly those numbers.
 * Args: outDir, then the R sources, then "--res" and the res folders aapt reads (a colour is pinned only where one of
 * them defines it).
 */
public class PinIds {
    /**
     * Captures the name and value of an int constant in hex (0x7f0a0001) or decimal; modifiers
     * before "static" do not matter because find() searches within the text.
     */
    private static final Pattern FIELD = Pattern.compile("static\\s+final\\s+int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    /**
     * Matches only when name is the first attribute of the <color> tag.
     */
    private static final Pattern COLOR = Pattern.compile("<color\\s+name=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[0]);
        // TreeMaps keep the output sorted by name, and a name read twice keeps the value read
        // last.
        Map<String, Integer> ids = new TreeMap<>();
        Map<String, Integer> colors = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        boolean res = false;
        for (int i = 1; i < args.length; i++) {
            if (args[i].equals("--res")) {
                res = true;
            } else if (res) {
                resDirs.add(Paths.get(args[i]));
            } else {
                String text = new String(Files.readAllBytes(Paths.get(args[i])), StandardCharsets.UTF_8);
                boolean idTable = args[i].endsWith("R$id.java");
                // Any other source is cut to the text from "class color" up to the next "static
                // final class", so fields of other nested R classes are skipped; with no color
                // class the text is empty and adds nothing.
                if (!idTable && !args[i].endsWith("R$color.java")) {
                    int start = text.indexOf("class color");
                    int next = start < 0 ? -1 : text.indexOf("static final class", start);
                    text = start < 0 ? "" : text.substring(start, next < 0 ? text.length() : next);
                }
                Matcher m = FIELD.matcher(text);
                // Decoding as long and then casting keeps ids with the top bit set: 0xffffffff
                // decodes to 4294967295, becomes -1, and %08x writes it back as ffffffff.
                while (m.find()) {
                    (idTable ? ids : colors).put(m.group(1), (int) Long.decode(m.group(2)).longValue());
                }
            }
        }
        Set<String> defined = new TreeSet<>();
        for (Path dir : resDirs) {
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    // Each file is judged by its immediate folder name, so values-night and
                    // color-v23 count as well.
                    String folder = f.getParent().getFileName().toString();
                    String name = f.getFileName().toString();
                    if (!name.endsWith(".xml")) continue;
                    if (folder.equals("color") || folder.startsWith("color-")) {
                        // A file in a color folder defines a colour named after the file:
                        // color/text_main.xml defines text_main.
                        defined.add(name.substring(0, name.length() - 4));
                    } else if (folder.startsWith("values")) {
                        Matcher m = COLOR.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                        while (m.find()) defined.add(m.group(1));
                    }
                }
            }
        }
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder idx = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Integer> e : ids.entrySet()) {
            pub.append(String.format("    <public type=\"id\" name=\"%s\" id=\"0x%08x\"/>%n", e.getKey(), e.getValue()));
            idx.append(String.format("    <item type=\"id\" name=\"%s\"/>%n", e.getKey()));
        }
        for (Map.Entry<String, Integer> e : colors.entrySet()) {
            // Colours that no res folder defines are left out of public.xml.
            if (defined.contains(e.getKey())) {
                pub.append(String.format("    <public type=\"color\" name=\"%s\" id=\"0x%08x\"/>%n", e.getKey(), e.getValue()));
            }
        }
        Path values = out.resolve("values");
        Files.createDirectories(values);
        Files.write(values.resolve("public.xml"), pub.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
        Files.write(values.resolve("ids.xml"), idx.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
    }
}
