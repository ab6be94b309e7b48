package com.pelvavik.plugin;

import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Disk cache of downloaded files, kept under a size limit by dropping the least recently used
 * entries. An entry has valueCount files, key.0, key.1, ... A journal (header "appVersion
 * valueCount", then "CLEAN key length..." and "REMOVE key" lines) keeps the entries across
 * launches; it is read with LineReader.
 */
public class DeviceSettings {
    public final File directory;
    public final File journalFile;
    public final int appVersion;
    public final int valueCount;
    public final long maxSize;
    /** Total length of all entries' files. */
    public long size;
    public Writer journal;
    /** Each entry's file lengths, least recently used first. */
    public final LinkedHashMap<String, long[]> entries = new LinkedHashMap<>(0, 0.75f, true);

    public DeviceSettings(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.journalFile = new File(directory, "journal");
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in directory, reading the entries of an earlier journal of the same
     * appVersion and valueCount.
     */
    public static DeviceSettings open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        DeviceSettings cache = new DeviceSettings(directory, appVersion, valueCount, maxSize);
        if (cache.journalFile.exists()) {
            cache.readJournal();
        }
        cache.rebuildJournal();
        return cache;
    }

    public void readJournal() throws IOException {
        LineReader reader = new LineReader(new FileInputStream(journalFile), CharsetConstants.DEFAULT);
        try {
            if (!(appVersion + " " + valueCount).equals(reader.readLine())) {
                return;
            }
            while (true) {
                String[] parts = reader.readLine().split(" ");
                if ("CLEAN".equals(parts[0])) {
                    long[] lengths = new long[valueCount];
                    for (int i = 0; i < valueCount; i++) {
                        lengths[i] = Long.parseLong(parts[i + 2]);
                    }
                    entries.put(parts[1], lengths);
                } else if ("REMOVE".equals(parts[0])) {
                    entries.remove(parts[1]);
                }
            }
        } catch (EOFException end) {
            // The journal ends here.
        } finally {
            reader.close();
        }
        for (long[] lengths : entries.values()) {
            for (long length : lengths) {
                size += length;
            }
        }
    }

    /**
     * Writes a new journal holding only the live entries and keeps it open for appending.
     */
    public synchronized void rebuildJournal() throws IOException {
        if (journal != null) {
            journal.close();
        }
        journal = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile), CharsetConstants.DEFAULT));
        journal.write(appVersion + " " + valueCount + "\n");
        for (Map.Entry<String, long[]> entry : entries.entrySet()) {
            writeClean(entry.getKey(), entry.getValue());
        }
        journal.flush();
    }

    public void writeClean(String key, long[] lengths) throws IOException {
        StringBuilder line = new StringBuilder("CLEAN ").append(key);
        for (long length : lengths) {
            line.append(' ').append(length);
        }
        journal.write(line.append('\n').toString());
    }

    public File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    /**
     * The entry's files opened for reading, or null when there is no such entry.
     */
    public synchronized Snapshot get(String key) throws IOException {
        if (entries.get(key) == null) {
            return null;
        }
        InputStream[] streams = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                streams[i] = new FileInputStream(file(key, i));
            }
        } catch (FileNotFoundException e) {
            return null;
        }
        return new Snapshot(streams);
    }

    /**
     * An editor whose values become the entry when it commits.
     */
    public Editor edit(String key) {
        return new Editor(key);
    }

    public synchronized boolean remove(String key) throws IOException {
        long[] lengths = entries.remove(key);
        if (lengths == null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            file(key, i).delete();
            size -= lengths[i];
        }
        journal.write("REMOVE " + key + "\n");
        return true;
    }

    /**
     * Drops the least recently used entries until the cache is within maxSize.
     */
    public synchronized void trim() throws IOException {
        while (size > maxSize) {
            remove(entries.keySet().iterator().next());
        }
        journal.flush();
    }

    public synchronized void flush() throws IOException {
        journal.flush();
    }

    /**
     * Closes the journal and starts a compacted one; the cache stays usable.
     */
    public void close() throws IOException {
        rebuildJournal();
    }

    public static class Snapshot {
        public final InputStream[] streams;

        public Snapshot(InputStream[] streams) {
            this.streams = streams;
        }
    }

    public class Editor {
        public final String key;

        public Editor(String key) {
            this.key = key;
        }

        /**
         * A stream to write value index to; it shows in the cache only after commit.
         */
        public OutputStream newStream(int index) throws IOException {
            return new FileOutputStream(new File(directory, key + "." + index + ".tmp"));
        }

        public void commit() throws IOException {
            synchronized (DeviceSettings.this) {
                long[] old = entries.get(key);
                long[] lengths = new long[valueCount];
                for (int i = 0; i < valueCount; i++) {
                    new File(directory, key + "." + i + ".tmp").renameTo(file(key, i));
                    lengths[i] = file(key, i).length();
                    size += lengths[i] - (old != null ? old[i] : 0);
                }
                entries.put(key, lengths);
                writeClean(key, lengths);
                journal.flush();
            }
        }
    }
}
