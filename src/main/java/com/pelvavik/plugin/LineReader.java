package com.pelvavik.plugin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * A buffered character reader.
 */
public class LineReader implements Closeable {
    /**
     * The byte for carriage return.
     */
    private static final byte CR = '\r';

    /**
     * The byte for line breaks.
     */
    private static final byte LF = '\n';

    /**
     * Buffer size of 8k.
     */
    private static final int BUFFER_LEN = 8192;

    /**
     * The character set used by this reader.
     */
    public final Charset charset;

    /**
     * The current position within the buffer.
     */
    public int pos;

    /**
     * The last valid position within the buffer.
     */
    public int limit;

    /**
     * The underlying byte stream.
     */
    public final InputStream in;

    /**
     * The buffer containing data, null when the reader is closed.
     */
    public byte[] buf;

    /**
     * Create a new line reader.
     *
     * @param in      the input stream
     * @param charset the char set
     */
    public LineReader(InputStream in, Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(CharsetConstants.DEFAULT)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        this.buf = new byte[BUFFER_LEN];
    }

    /**
     * Closes the reader.
     *
     * @throws IOException if an I/O error occurs
     */
    public void close() throws IOException {
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Fill the buffer with more data.
     */
    public final void fill() throws IOException {
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        limit = result;
    }

    /**
     * Returns the next line from the reader.
     *
     * @return the next line
     * @throws IOException if an I/O error occurs or the end of stream is reached
     */
    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            if (pos >= limit) {
                fill();
            }

            for (int i = pos; i != limit; ++i) {
                if (buf[i] == LF) {
                    int end = (i != pos && buf[i - 1] == CR ? i - 1 : i);
                    String res = new String(buf, pos, end - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream(
                    (limit - pos) + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == CR ? count - 1
                            : count);
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buf, pos, limit - pos);
                limit = -1;
                fill();

                for (int i = pos; i != limit; ++i) {
                    if (buf[i] == LF) {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
