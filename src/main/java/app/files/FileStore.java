/*
 * Reads, appends to and trims UTF-8 text files in one directory, treating each line as a record.
 * read and removeFirstLines both go through lines, which gives an empty list for a missing file,
 * and every I/O failure is rethrown as IllegalStateException naming the file.
 */
package app.files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import kotlin.sequences.SequencesKt;

/** Text files of one folder, read and written line by line. */
public class FileStore {
    private final File dir;

    public FileStore(File dir) {
        this.dir = dir;
    }

    public File fileFor(String name) {
        return new File(dir, name);
    }

    /** Hands the file's lines (a Sequence, empty when the file is missing) to callback. */
    public void read(String name, ob.ValueFunction callback) {
        // The whole file is read into memory first, so the sequence stays valid even if the file
        // changes while it is iterated.
        callback.apply(SequencesKt.asSequence(lines(name).iterator()));
    }

    /** Adds text at the end of the file, making it when missing. */
    public void append(String name, String text) {
        // Creates the folder if needed; opening the stream in append mode then creates the file.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(fileFor(name), true)) {
            // No newline is added, so text must end with one to keep one record per line.
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + name, e);
        }
    }

    /** Drops the first count lines of the file, then runs done. */
    public void removeFirstLines(String name, int count, Runnable done) {
        List<String> lines = lines(name);
        StringBuilder rest = new StringBuilder();
        for (String line : lines.subList(Math.min(count, lines.size()), lines.size())) {
            rest.append(line).append('\n');
        }
        try {
            // Rewrites the file in full, and every kept line ends in a newline, including the
            // last.
            Files.write(fileFor(name).toPath(), rest.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Could not rewrite " + name, e);
        }
        // done runs only after the write succeeded; an I/O failure throws before reaching it.
        done.run();
    }

    private List<String> lines(String name) {
        File file = fileFor(name);
        try {
            // A missing file yields an immutable empty list instead of an error.
            return file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : List.of();
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + name, e);
        }
    }
}
