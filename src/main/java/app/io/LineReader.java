package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads lines of text from an underlying stream.
 */
public final class LineReader implements Closeable {
    /**
     * The used stream encoding.
     */
    public final Charset charset;
    /**
     * The input stream.
     */
    public final InputStream input;
    /**
     * Buffer for read bytes.
     */
    public byte[] buffer;
    /**
     * Next-read index in buffer.
     */
    public int pos;
    /**
     * End-of-buffer indicator
     */
    public int end;

    /**
     * Create a line reader.
     *
     * @param input  An input stream.
     * @param encoding Encoding that the input stream is assumed to have.
     */
    public LineReader(FileInputStream input, Charset encoding) {
        // A null encoding is rejected here, before the supported-charset check can compare against
        // it.
        if (encoding == null) {
            throw new NullPointerException();
        }

        // Only the charset equal to US-ASCII is accepted. Any other charset fails at
        // construction rather than at the first readLine().
        if (!encoding.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("" +
                    "Unsupported encoding");
        }

        this.input = input;
        this.charset = encoding;
        // Lines longer than these 8192 bytes still work: readLine() collects them across several
        // refills.
        this.buffer = new byte[8192];
    }

    /**
     * Returns line of text from the underlying stream.
     *
     * <p> A line is a sequence of bytes terminated by either
     * LF "\n" or CRLF "\r\n" byte sequence.
     *
     * <p> The returned string represents non-terminating sequence
     * converted to string using charset supplied at creation time.
     *
     * @return next line of text as a string,
     *     the line ending character sequence excluded
     * @throws EOFException if the end of the stream is reached
     *     before a line terminator is found
     */
    public String readLine() throws IOException {
        // Locking on the stream makes readLine() and close() on the same reader run one at a time.
        synchronized (input) {
            // A null buffer marks a closed reader; close() sets it.
            if (buffer == null)
                throw new IOException("LineReader is closed");
            // Refill only once every buffered byte has been consumed.
            if (pos >= end) {
                int n = input.read(buffer, 0, buffer.length);
                // End of stream with no pending bytes throws rather than returning null.
                if (n == -1)
                    throw new EOFException();
                pos = 0;
                end = n;
            }
            int i = pos;
            while (i != end) {
                // A CR is dropped only when it sits inside this line. For "ab\r\n" with pos 0 and
                // the LF at 3, the length is 3 - 0 - 1 = 2, giving "ab".
                if (buffer[i] == '\n') {
                    // line - full, convert and return it
                    String result = new String(buffer, pos,
                            i - pos -
                                    (i != pos && buffer[i - 1] == '\r' ?
                                            1 : 0),
                            charset.name());
                    // advance
                    pos = i + 1;
                    return result;
                }
                i++;
            }
            // no line terminator in the buffer, collect across further reads
            ByteArrayOutputStream collector =
                    new ByteArrayOutputStream(80 +
                            end - pos) {
                @Override
                public String toString() {
                    // Strips a trailing CR that ended one chunk when its LF began the next.
                    int count = this.count;
                    if (count > 0 && buf[count - 1] == '\r')
                        count--;
                    try {
                        return new String(buf, 0, count,
                                charset.name());
                    } catch (UnsupportedEncodingException e) {
                        // should never happen
                        throw new AssertionError(e);
                    }
                }
            };
            do {
                // collecting...
                collector.write(buffer, pos, end - pos);
                // If read() throws, end = -1 keeps pos >= end, so the next call refills instead of
                // recollecting stale bytes.
                end = -1;
                int n = input.read(buffer, 0, buffer.length);
                // End of stream mid-line throws, and the partial line collected so far is
                // discarded.
                if (n == -1)
                    throw new EOFException();
                pos = 0;
                end = n;
                i = 0;
                while (i != end) {
                    if (buffer[i] == '\n') {
                        // An LF at index 0 leaves nothing new to append.
                        if (i != pos)
                            collector.write(buffer, pos, i - pos);
                        pos = i + 1;
                        return collector.toString();
                    }
                    i++;
                }
            } while (true);
        }
    }

    /**
     * Closes this line reader and the underlying stream,
     * making the buffer available for garbage collection.
     *
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void close() throws IOException {
        synchronized (input) {
            if (buffer == null)
                return;
            // Clearing the buffer first makes a second close() return early without closing the
            // stream again.
            buffer = null;
            input.close();
        }
    }
}
