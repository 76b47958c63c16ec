/*
 * Sorts the same three files with the four key mappers and checks each resulting order. Names and
 * times are chosen so that date order and name order disagree. c.jpg is newest, a.jpg newer and
 * b.pdf older, so names descending give c, b, a, while dates descending give c, a, b.
 */
package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The keys behind MainActivity.loadDocumentList: date and name, each descending and ascending.
 */
public class SortKeysTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @SuppressWarnings("unchecked")
    @Test
    public void sortsByDateAndNameBothWays() throws IOException {
        File older = folder.newFile("b.pdf");
        File newer = folder.newFile("a.jpg");
        File newest = folder.newFile("c.jpg");
        // The file system may refuse setLastModified, and asserting its result makes such a setup
        // fail here rather than in the sort. Times are milliseconds since the epoch.
        assertTrue(older.setLastModified(1_000_000L));
        assertTrue(newer.setLastModified(2_000_000L));
        assertTrue(newest.setLastModified(3_000_000L));
        File[] files = {newer, newest, older};

        assertArrayEquals(new File[]{newest, newer, older},
                sorted(files, Comparator.comparingLong(new LastModifiedKeyMapper()).reversed()));
        assertArrayEquals(new File[]{older, newer, newest},
                sorted(files, Comparator.comparingLong(new LastModifiedSortMapper())));
        assertArrayEquals(new File[]{newest, older, newer},
                sorted(files, Comparator.comparing(new NameKeyMapper()).reversed()));
        assertArrayEquals(new File[]{newer, older, newest},
                sorted(files, Comparator.comparing(new NameSortMapper())));
    }

    /**
     * The raw Comparator lets one helper take both the long-key and the name-key comparators,
     * which is why the unchecked warning is suppressed above.
     */
    private static File[] sorted(File[] files, Comparator comparator) {
        // Sorting a clone keeps files in its mixed order for every case.
        File[] copy = files.clone();
        Arrays.sort(copy, comparator);
        return copy;
    }
}
