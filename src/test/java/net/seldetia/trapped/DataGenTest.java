/*
 * Runs data generation into a temporary folder and checks the block tags and loot tables it
 * writes, then requires the whole output to match the checked-in generated resources file for
 * file. Changing a provider without regenerating src/generated/resources therefore fails this
 * test.
 */
package net.seldetia.trapped;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenTest {
    /**
     * Listed in the order the tags must hold them: the two copycats first, then the three blocks
     * that need an iron tool.
     */
    private static final List<String> BLOCKS = List.of("copycat_spike", "unstable_copycat", "saw", "barbed_wire", "razor_wire");

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /**
     * Reads a vanilla block tag file and returns its values as strings in the file's order.
     */
    private static List<String> tag(Path out, String name) throws IOException {
        return read(out.resolve("data/minecraft/tags/block/" + name + ".json")).getAsJsonArray("values").asList().stream()
                .map(JsonElement::getAsString).toList();
    }

    /**
     * Maps each regular file's path relative to root to its text; the TreeMap keeps paths sorted
     * so a mismatch is shown in path order.
     */
    private static Map<Path, String> files(Path root) throws IOException {
        Map<Path, String> files = new TreeMap<>();
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path file : walk.filter(Files::isRegularFile).toList()) {
                files.put(root.relativize(file), Files.readString(file));
            }
        }
        return files;
    }

    @Test
    void dataRunWritesTheToolTagsAndASelfDropTableForEachBlockButTheTop(@TempDir Path out) throws IOException {
        Launcher.runData(Launcher.load(Dist.CLIENT), out);
        List<String> ids = BLOCKS.stream().map(id -> Trapped.MODID + ":" + id).toList();
        assertEquals(ids, tag(out, "mineable/pickaxe"));
        // The copycats need a stone tool, the saw and both wires an iron one.
        assertEquals(ids.subList(0, 2), tag(out, "needs_stone_tool"));
        assertEquals(ids.subList(2, 5), tag(out, "needs_iron_tool"));
        for (String id : BLOCKS) {
            // Only the first entry of the first pool is checked, and it must name the block
            // itself.
            JsonObject pool = read(out.resolve("data/trapped/loot_table/blocks/" + id + ".json")).getAsJsonArray("pools").get(0).getAsJsonObject();
            assertEquals(Trapped.MODID + ":" + id, pool.getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        }
        assertFalse(Files.exists(out.resolve("data/trapped/loot_table/blocks/copycat_spike_top.json")));
        // The path is relative to the working directory, so the test must run from the project
        // root.
        assertEquals(files(Path.of("src/generated/resources")), files(out));
    }
}
