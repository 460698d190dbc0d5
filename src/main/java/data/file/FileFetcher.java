/*
 * DataFetcher that holds one non-null File and hands it back unchanged. size is always 1, the data
 * class is the file's runtime class, and release does nothing.
 */
package data.file;

import java.io.File;

import data.engine.DataFetcher;

import util.ViewBindings;

public final class FileFetcher implements DataFetcher {
    public final Object file;

    public FileFetcher(File file) {
        ViewBindings.checkNotNull(file);
        this.file = file;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override public final Class<File> getDataClass() {
        return (Class<File>) file.getClass();
    }

    @Override public final void release() {
    }

    @Override public final Object get() {
        return file;
    }
}
