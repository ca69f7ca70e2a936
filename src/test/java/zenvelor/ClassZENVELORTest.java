/*
 * Tests the generated ClassZENVELOR component by running its MATLAB function through the runtime
 * API and checking what comes back. The tests cover the main entry point, construction from the
 * packaged function, from a folder or from options, the array and list calling forms, signature
 * and runtime errors, and disposal. assertRefused collects the expected MWException messages.
 */
package zenvelor;

import com.mathworks.toolbox.javabuilder.*;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ClassZENVELORTest
{
    /**
     * JUnit gives each test fresh temporary folders and deletes them after the test.
     */
    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    @Test
    public void mainPrintsTheResultOrTheError()
    {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Stderr is sent to the same captured stream, so the second call's error lands in printed
        // after the first result; the finally restores both streams even if main throws.
        System.setOut(new PrintStream(printed, true));
        System.setErr(System.out);
        try {
            // Command-line arguments reach the function as char, so the echoed '3' is displayed as
            // ans = 3, while four arguments exceed what the function accepts.
            ClassZENVELOR.main(new String[] {"3", "4"});
            ClassZENVELOR.main(new String[] {"1", "2", "3", "4"});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        assertTrue(printed.toString().startsWith("ans = 3\n"));
        assertTrue(printed.toString().contains("Too many input arguments"));
    }

    @Test
    public void defaultComponentGivesItsInputsBack() throws Exception
    {
        ClassZENVELOR component = new ClassZENVELOR();
        double[][] matrix = {{1, 2, 3}, {4, 5, 6.5}};
        // Asking for two outputs returns the 2x3 matrix as double[][] and the string unchanged,
        // its quote having been doubled on the way in.
        Object[] result = component.zenvelor(2, matrix, "it's");
        component.dispose();
        assertArrayEquals(matrix, (double[][]) result[0]);
        assertEquals("it's", result[1]);
    }

    @Test
    public void folderComponentRunsItsOwnFunction() throws Exception
    {
        File folder = fFolder.newFolder();
        // The function returns the sum and the product, so inputs 3 and 4 give 7.0 and 12.0, each
        // a 1x1 result returned as a Double.
        Files.writeString(new File(folder, "zenvelor.m").toPath(),
                          "function [s, p] = zenvelor(a, b)\ns = a + b; p = a * b;\n");
        ClassZENVELOR component = new ClassZENVELOR(folder.getPath());
        assertArrayEquals(new Object[] {7.0, 12.0}, component.zenvelor(2, 3, 4));
        component.dispose();
        try {
            // A folder without zenvelor.m must make construction fail with a message naming that
            // file.
            new ClassZENVELOR(fFolder.newFolder().getPath());
            fail();
        } catch (MWException e) {
            assertTrue(e.getMessage().contains("zenvelor.m"));
        }
    }

    @Test
    public void optionsWithoutCtfSourceTakeTheJarsCtf() throws Exception
    {
        File folder = fFolder.newFolder();
        // With no CTF source in the options, the test expects the packaged function to be
        // extracted into the given folder.
        ClassZENVELOR component = new ClassZENVELOR(
            new MWComponentOptions(new MWCtfExtractLocation(folder.getPath()), null));
        assertEquals(5.0, component.zenvelor(1, 5)[0]);
        component.dispose();
        assertTrue(new File(folder, "zenvelor.m").isFile());
    }

    @Test
    public void arrayAndListCallsFillTheCallersOutputs() throws Exception
    {
        ClassZENVELOR component = new ClassZENVELOR();
        // The length of the lhs array or output list sets how many outputs are requested, and the
        // results are written into it in place; the 1x2 double[] comes back as a 1x2 double[][].
        Object[] lhs = new Object[2];
        component.zenvelor(lhs, new Object[] {"a", new double[] {1, 2}});
        List<Object> outputs = Arrays.asList(new Object[1]);
        component.zenvelor(outputs, List.of("b"));
        component.dispose();
        assertEquals("a", lhs[0]);
        assertArrayEquals(new double[][] {{1, 2}}, (double[][]) lhs[1]);
        assertEquals(List.of("b"), outputs);
    }

    @Test
    public void callsBeyondTheSignatureOrFailingInMatlabAreErrors() throws Exception
    {
        ClassZENVELOR component = new ClassZENVELOR();
        // One output from four inputs is too many inputs and four outputs is too many outputs; two
        // outputs from one input fails inside the function.
        assertRefused(component, 1, 1, 2, 3, 4);
        assertRefused(component, 4, 1);
        assertTrue(assertRefused(component, 2, 1).contains("undefined"));
        component.dispose();
    }

    @Test
    public void disposedInstancesRefuseCalls() throws Exception
    {
        ClassZENVELOR one = new ClassZENVELOR();
        one.dispose();
        assertRefused(one, 1, 1);
        ClassZENVELOR two = new ClassZENVELOR(), three = new ClassZENVELOR();
        // Both live instances must be disposed, so each later call is refused.
        ClassZENVELOR.disposeAllInstances();
        assertRefused(two, 1, 1);
        assertRefused(three, 1, 1);
    }

    /**
     * Returns the message of the expected MWException so callers can inspect it, and fails the
     * test if the call succeeds.
     */
    private static String assertRefused(ClassZENVELOR component, int nargout, Object... rhs)
    {
        try {
            component.zenvelor(nargout, rhs);
        } catch (MWException e) {
            return e.getMessage();
        }
        throw new AssertionError("no MWException");
    }
}
