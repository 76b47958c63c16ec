/*
 * Checks LineReader on US-ASCII files. LF and CRLF both end a line and are dropped, an empty line
 * reads as "", and text after the last line end throws EOFException instead of being returned. The
 * tests also cover a line longer than the buffer, a CRLF split across two refills, an empty or
 * closed stream, and refusal of other charsets.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LineReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LineReader reader(String text) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.US_ASCII));
        return new LineReader(new FileInputStream(file), StandardCharsets.US_ASCII);
    }

    @Test
    public void readsLfAndCrlfLinesThenEofMidLine() throws IOException {
        LineReader reader = reader("one\ntwo\r\n\nrest");
        assertEquals("one", reader.readLine());
        assertEquals("two", reader.readLine());
        assertEquals("", reader.readLine());
        // "rest" has no line end, so it is never returned.
        assertThrows(EOFException.class, reader::readLine);
    }

    @Test
    public void collectsLongLineAcrossRefills() throws IOException {
        StringBuilder longLine = new StringBuilder();
        for (int i = 0; i < 20000; i++) {
            longLine.append((char) ('a' + i % 26));
        }
        // The second line's CR is the last byte of a buffer and its LF the first of the next refill.
        String beforeCr = "x".repeat(8192 - 20001 % 8192 - 1);
        LineReader reader = reader(longLine + "\n" + beforeCr + "\r\nlast\n");
        assertEquals(longLine.toString(), reader.readLine());
        assertEquals(beforeCr, reader.readLine());
        assertEquals("last", reader.readLine());
    }

    @Test
    public void emptyStreamAndClosedReaderThrow() throws IOException {
        assertThrows(EOFException.class, reader("")::readLine);
        LineReader reader = reader("a\n");
        reader.close();
        IOException closed = assertThrows(IOException.class, reader::readLine);
        // A closed reader fails with its own IOException message, distinct from the EOFException
        // of a stream that has run out.
        assertEquals("LineReader is closed", closed.getMessage());
    }

    @Test
    public void refusesOtherCharsets() throws IOException {
        File file = folder.newFile();
        // The refusal comes from the constructor, before anything is read.
        assertThrows(IllegalArgumentException.class,
                () -> new LineReader(new FileInputStream(file), StandardCharsets.UTF_8));
    }
}
