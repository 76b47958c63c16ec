/*
 * Exercises Options through its values map. get must return a stored entry whenever its key is
 * present, even a null one, and fall back to the option's default only when the key is absent.
 * updateDiskCacheKey must hand each option its key bytes and stored value in the map's own index
 * order.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class OptionsTest {
    @Test
    public void getPrefersStoredEntryEvenWhenNull() {
        Option<String> withDefault = Option.of("fallback", "with.default");
        Option<String> storedNull = Option.of("fallback", "stored.null");
        Option<String> stored = Option.of("fallback", "stored");
        Options options = new Options();
        // Presence, not nullness, decides: this key maps to null and must still win over the
        // fallback.
        options.values.put(storedNull, null);
        options.values.put(stored, "value");
        assertEquals("fallback", options.get(withDefault));
        assertNull(options.get(storedNull));
        assertEquals("value", options.get(stored));
    }

    @Test
    public void updateDiskCacheKeyFeedsKeyBytesAndValuesInIndexOrder() throws Exception {
        List<String> calls = new ArrayList<>();
        // The updater ignores the digest and only records key and value, so the test checks only
        // order and arguments.
        Option.Updater<Integer> updater = (keyBytes, value, digest) ->
                calls.add(new String(keyBytes, StandardCharsets.UTF_8) + "=" + value);
        Option<Integer> second = new Option<>("second", 0, updater);
        Option<Integer> first = new Option<>("first", 0, updater);
        Options options = new Options();
        options.values.put(second, 2);
        options.values.put(first, 1);
        options.updateDiskCacheKey(MessageDigest.getInstance("SHA-256"));
        List<String> expected = new ArrayList<>();
        // The expected order is read back from the map's keyAt and valueAt, not from insertion
        // order, so the test holds however the map arranges its entries.
        for (int i = 0; i < options.values.size(); i++) {
            Option<?> option = (Option<?>) options.values.keyAt(i);
            expected.add(option.key + "=" + options.values.valueAt(i));
        }
        assertEquals(2, calls.size());
        assertEquals(expected, calls);
        // After the update, the option's keyBytes holds its key encoded as UTF-8.
        assertArrayEquals("second".getBytes(StandardCharsets.UTF_8), second.keyBytes);
    }
}
