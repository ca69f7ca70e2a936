// Stand-in for the MATLAB Runtime's Java API (see README).
package com.mathworks.toolbox.javabuilder;

import java.io.*;
import java.nio.file.*;

public class MWCtfDirectorySource implements MWCtfSource
{
    private final File fDirectory;

    public MWCtfDirectorySource(String path)
    {
        fDirectory = new File(path);
    }

    public void copyTo(File ctf) throws IOException
    {
        // Copying a file onto itself copies nothing.
        Files.copy(new File(fDirectory, ctf.getName()).toPath(), ctf.toPath(),
                   StandardCopyOption.REPLACE_EXISTING);
    }
}
