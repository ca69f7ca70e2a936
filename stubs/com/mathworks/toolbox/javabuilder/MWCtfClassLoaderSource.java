// Stand-in for the MATLAB Runtime's Java API (see README).
package com.mathworks.toolbox.javabuilder;

import java.io.*;
import java.nio.file.*;

public class MWCtfClassLoaderSource implements MWCtfSource
{
    /** The CTF is the resource beside this class. */
    private final Class fClass;

    public MWCtfClassLoaderSource(Class cls)
    {
        fClass = cls;
    }

    public void copyTo(File ctf) throws IOException
    {
        try (InputStream in = fClass.getResourceAsStream(ctf.getName())) {
            if (null == in) {
                throw new FileNotFoundException();
            }
            Files.copy(in, ctf.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
