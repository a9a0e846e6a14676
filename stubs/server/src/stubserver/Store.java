/*
 * Part of stubs/server, the replacement for the app's backend: its state, in memory. Each
 * seed/<table>.tsv file (a header line of column names, then one row a line, tab-separated)
 * starts the table of its name; the watch's uploads are the table "watch", whose "time" column
 * is written as "d-N HH:mm[:ss]" (N days before the server's start) and read as a real time.
 */
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class Store {
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    public final LocalDate today = LocalDate.now();
    /** files that the app uploaded, by the path that serves them */
    public final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private final Random random = new Random();

    public Store(Path seedDir) throws IOException {
        try (Stream<Path> files = Files.list(seedDir)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".tsv")).sorted().collect(Collectors.toList())) {
                String name = file.getFileName().toString().replace(".tsv", "");
                List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8).stream()
                        .filter(l -> !l.isBlank() && !l.startsWith("#")).collect(Collectors.toList());
                String[] head = lines.get(0).split("\t", -1);
                List<Map<String, Object>> rows = table(name);
                for (String line : lines.subList(1, lines.size())) {
                    String[] cells = line.split("\t", -1);
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (int i = 0; i < head.length; i++) {
                        String v = i < cells.length ? cells[i] : "";
                        row.put(head[i], head[i].equals("time") ? realTime(v) : v);
                    }
                    rows.add(row);
                }
            }
        }
    }

    /** "d-2 08:30" is 08:30 two days before today; other text stays as it is */
    private String realTime(String v) {
        if (!v.startsWith("d-")) return v;
        int space = v.indexOf(' ');
        int days = Integer.parseInt(v.substring(2, space < 0 ? v.length() : space));
        String clock = space < 0 ? "00:00:00" : v.substring(space + 1);
        if (clock.length() == 5) clock += ":00";
        return today.minusDays(days).format(DAY) + " " + clock;
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<Map<String, Object>> find(String table, Predicate<Map<String, Object>> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    public Map<String, Object> first(String table, String column, Object value) {
        return table(table).stream().filter(r -> String.valueOf(value).equals(String.valueOf(r.get(column))))
                .findFirst().orElse(null);
    }

    /** adds a row with the next free numeric id; a test may add while the server answers */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        int id = table(table).stream().mapToInt(r -> parse(r.get("id"))).max().orElse(0) + 1;
        Map<String, Object> stored = new LinkedHashMap<>();
        stored.put("id", String.valueOf(id));
        stored.putAll(row);
        table(table).add(stored);
        return stored;
    }

    /** a random code of the given number of digits */
    public String code(int digits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    public static int parse(Object v) {
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** one page of a list; pages count from 1 */
    public static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }
}
