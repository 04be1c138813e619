/*
 * Value object for one entry listed under a document tree. DocumentCopier matches entries by name,
 * follows docId down the path, and uses isDirectory and size to reject directories and check the
 * copied byte count.
 */
package app.usb;

import java.util.Objects;

/** One tree entry: document id, display name, directory-ness and byte size. */
public final class DocumentChild {
    public final String docId;
    public final String name;
    public final boolean isDirectory;
    /**
     * Negative when the provider reports no size; a copy is size-checked only when this is zero or
     * more.
     */
    public final long size;

    public DocumentChild(String docId, String name, boolean isDirectory, long size) {
        this.docId = docId;
        this.name = name;
        this.isDirectory = isDirectory;
        this.size = size;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DocumentChild)) {
            return false;
        }
        DocumentChild other = (DocumentChild) o;
        if (!Objects.equals(docId, other.docId)) {
            return false;
        }
        if (!Objects.equals(name, other.name)) {
            return false;
        }
        if (isDirectory != other.isDirectory) {
            return false;
        }
        return size == other.size;
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields that equals compares, multiplying by 31 at each step, so
        // equal entries get equal hashes.
        int result = docId.hashCode();
        result = result * 31 + name.hashCode();
        result = result * 31 + Boolean.hashCode(isDirectory);
        return result * 31 + Long.hashCode(size);
    }

    @Override
    public final String toString() {
        return "Child(docId=" + docId + ", name=" + name + ", isDir=" + isDirectory + ", size=" + size + ")";
    }
}
