// Stand-in for the MATLAB Runtime's Java API (see README).
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;

public interface MWCtfSource
{
    /** Copies the CTF, here the MATLAB function file named as ctf, to ctf. */
    void copyTo(File ctf) throws IOException;
}
