package a0;

import java.io.File;

/** The events file helper: the same file store under the names its callers use. */
public class f_2 extends app.files.FileStore {
    public f_2(File dir) {
        super(dir);
    }

    public File d(String name) {
        return fileFor(name);
    }

    public void e(String name, ob.ValueFunction callback) {
        read(name, callback);
    }

    public void b(String name, String text) {
        append(name, text);
    }

    public void f(String name, int count, Runnable done) {
        removeFirstLines(name, count, done);
    }
}
