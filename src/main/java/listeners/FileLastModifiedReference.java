/*
 * Kotlin function-reference object for File.lastModified. The ToLongFunction adapters call its
 * shared INSTANCE, and invoke casts its argument to File, so a non-File argument throws
 * ClassCastException.
 */
package listeners;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FileLastModifiedReference extends FunctionReferenceImpl implements Function1 {
    public static final FileLastModifiedReference INSTANCE = new FileLastModifiedReference();

    public FileLastModifiedReference() {
        super(1, File.class, "lastModified", "lastModified()J", 0);
    }

    @Override
    public final Object invoke(Object value) {
        File file = (File) value;
        return file.lastModified();
    }
}
