// Stand-in for the MATLAB Runtime's Java API (see README).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

public class MWMCR
{
    /** Folder the CTF is extracted to and Octave runs it from; null once disposed. */
    private File fDirectory;

    private MWMCR(File directory)
    {
        fDirectory = directory;
    }

    public static MWMCR newInstance(MWComponentOptions componentOptions, Class cls,
                                    String componentName, String componentId, int[] version)
        throws MWException
    {
        String path = componentOptions.getExtractLocation().getPath();
        File directory = null == path
            ? new File(System.getProperty("java.io.tmpdir"), componentId) : new File(path);
        File ctf = new File(directory, componentName + ".m");
        try {
            directory.mkdirs();
            componentOptions.getCtfSource().copyTo(ctf);
        } catch (IOException e) {
            throw new MWException("Cannot extract " + ctf + ": " + e);
        }
        return new MWMCR(directory);
    }

    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Runs the function as a deployed program: char inputs, no outputs asked for. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(new ArrayList<>(), Arrays.asList(args), signature);
    }

    /** Calls the function on rhs, asking for lhs.size() outputs, which are stored into lhs. */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        if (null == fDirectory) {
            throw new MWException("The MCR instance has been disposed");
        }
        if (!signature.fHasVarargin && rhs.size() > signature.fMaxInputs) {
            throw new MWException("Too many input arguments");
        }
        if (!signature.fHasVarargout && lhs.size() > signature.fMaxOutputs) {
            throw new MWException("Too many output arguments");
        }
        // Each call here starts a separate octave-cli process, whereas the MATLAB Runtime runs the
        // function inside the Java process.
        StringJoiner call = new StringJoiner(",", signature.fName + "(", ")");
        for (Object value : rhs) {
            call.add(toMatlab(value));
        }
        try {
            // Outputs come back in this file as ischar, size and values by row (char as UTF-8 bytes).
            File out = File.createTempFile(signature.fName, ".out");
            try {
                String file = toMatlab(out.getPath());
                String body = lhs.isEmpty() ? call.toString()
                    : "o=cell(1," + lhs.size() + ");[o{:}]=" + call + ";f=fopen(" + file + ",'w');"
                      + "for v=o,v=v{1};fprintf(f,'%d %d %d\\n',ischar(v),size(v));"
                      + "fprintf(f,'%.17g\\n',double(v'));end;fclose(f);";
                // Octave 7 prints a false error at every exit, so its stderr is dropped.
                Process octave = new ProcessBuilder("octave-cli", "-q", "-p", fDirectory.getPath(),
                    "--eval", "try," + body + ",catch e,f=fopen(" + file + ",'w');"
                              + "fputs(f,e.message);fclose(f);exit(1);end")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                octave.getInputStream().transferTo(System.out);
                if (0 != octave.waitFor()) {
                    throw new MWException(Files.readString(out.toPath()));
                }
                try (Scanner in = new Scanner(out)) {
                    for (int i = 0; i < lhs.size(); i++) {
                        boolean isChar = in.nextInt() == 1;
                        double[][] matrix = new double[in.nextInt()][in.nextInt()];
                        ByteArrayOutputStream text = new ByteArrayOutputStream();
                        for (double[] row : matrix) {
                            for (int c = 0; c < row.length; c++) {
                                row[c] = Double.parseDouble(in.next());
                                text.write((int) row[c]);
                            }
                        }
                        // Outputs come back here as plain String, Double or double[][], whereas
                        // the MATLAB Runtime hands back MWArray objects.
                        lhs.set(i, isChar ? text.toString(StandardCharsets.UTF_8)
                                   : text.size() == 1 ? matrix[0][0] : matrix);
                    }
                }
            } finally {
                out.delete();
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }

    /** MATLAB source for a Number, String, double[] or double[][]. */
    private static String toMatlab(Object value) throws MWException
    {
        if (value instanceof String text) {
            return "'" + text.replace("'", "''") + "'";
        } else if (value instanceof Number number) {
            return String.valueOf(number.doubleValue());
        } else if (value instanceof double[] row) {
            return Arrays.toString(row);
        } else if (value instanceof double[][] matrix) {
            StringJoiner rows = new StringJoiner(";", "[", "]");
            for (double[] row : matrix) {
                rows.add(Arrays.toString(row));
            }
            return rows.toString();
        }
        // Any other input, such as an MWArray or a boolean, is refused here, while the MATLAB
        // Runtime converts those types too.
        throw new MWException("Unsupported input: " + value);
    }

    public void dispose()
    {
        fDirectory = null;
    }
}
