package listeners;

import java.io.File;

public final class FileLastModifiedReference extends f9.e_2 implements e9.l_2 {
    /**
     * One shared stateless instance is enough for every caller.
     */
    public static final FileLastModifiedReference INSTANCE = new FileLastModifiedReference();

    public FileLastModifiedReference() {
        super("lastModified", "lastModified()J");
    }

    @Override
    public final Object b(Object obj) {
        File file = (File) obj;
        return file.lastModified();
    }
}
