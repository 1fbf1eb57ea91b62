/*
 * Wraps a java.io.File and forwards existence checks, type checks, deletion and stream opening to
 * it. It adds child lookup and child creation, which answer null instead of throwing.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file or directory in the app's storage.
 */
public class StorageFile {

    public final File file;

    public StorageFile(File file) {
        this.file = file;
    }

    public boolean exists() {
        return file.exists();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public boolean delete() {
        return file.delete();
    }

    /**
     * The child with this name, or null when this is no directory or it has no such child.
     */
    public StorageFile findFile(String name) {
        File child = new File(file, name);
        // A plain file has no children, so both checks are needed; a missing name also yields
        // null.
        return file.isDirectory() && child.exists() ? new StorageFile(child) : null;
    }

    /**
     * The child file with this name, made empty when missing; null when it cannot be made or a
     * directory holds the name.
     */
    public StorageFile createFile(String name) {
        File child = new File(file, name);
        try {
            // An existing file is reused without truncation. createNewFile makes a file only when
            // nothing holds the name, and it returns false when a directory holds it.
            if (child.isFile() || child.createNewFile()) {
                return new StorageFile(child);
            }
        } catch (IOException e) {
            // Failures such as a missing parent directory are logged, and null is returned.
            Logger.log(e);
        }
        return null;
    }

    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }

    public OutputStream openOutputStream() throws IOException {
        // FileOutputStream truncates any existing content of the file.
        return new FileOutputStream(file);
    }
}
