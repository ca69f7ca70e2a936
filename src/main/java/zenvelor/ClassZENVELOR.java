package zenvelor;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ClassZENVELOR extends MWComponentInstance<ClassZENVELOR>
{


    /**
     * Live {@link ClassZENVELOR} instances, disposed of by
     * {@link #disposeAllInstances()}.
     */
    private static final Set<Disposable> sInstances = new HashSet<>();



    /**
     * Shared by every zenvelor overload and by main, so every call accepts at most 3 inputs and
     * returns at most 3 outputs.
     */
    private static final MWFunctionSignature sZenvelorSignature =
        new MWFunctionSignature(/* max outputs = */ 3,
                                /* has varargout = */ false,
                                /* function name = */ "zenvelor",
                                /* max inputs = */ 3,
                                /* has varargin = */ false);

    /**
     * Internal ctor used by the public constructors.
     * @param aDelegate   MCR instance backing this object
     * @throws MWException An error has occurred during the function call.
     */
    private ClassZENVELOR(final MWMCR aDelegate) throws MWException
    {
        super(aDelegate);
        // Registration happens under the class lock, the same lock dispose and disposeAllInstances
        // use for the shared set.
        synchronized(ClassZENVELOR.class) {
            sInstances.add(this);
        }
    }

    public ClassZENVELOR() throws MWException
    {
        this(ZenvelorMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The one path serves as both the place the CTF is read from and the place it is extracted
        // to.
        return new MWComponentOptions(new MWCtfExtractLocation(path), 
                                      new MWCtfDirectorySource(path));
    }
    public ClassZENVELOR(final String pathToCTF) throws MWException 
    {
        this(ZenvelorMCRFactory.newInstance(getPathToComponentOptions(pathToCTF)));
    }
    public ClassZENVELOR(final MWComponentOptions componentOptions) 
        throws MWException 
    {
        this(ZenvelorMCRFactory.newInstance(componentOptions));
    }

    /** Frees native resources associated with this object */
    @Override
    public void dispose()
    {
        try {
            // The finally block still removes the instance from the set when the parent dispose
            // throws.
            super.dispose();
        } finally {
            synchronized(ClassZENVELOR.class) {
                sInstances.remove(this);
            }
        }
    }
  
    /** Runs the zenvelor MATLAB function with the given command-line arguments */
    public static void main (String[] args)
    {
        // Any failure, including MCR startup, is printed rather than thrown, so main itself never
        // throws.
        try {
            MWMCR mcr = ZenvelorMCRFactory.newInstance();
            mcr.runMain( sZenvelorSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Call this method to dispose all instances of this class.
     */
    public static void disposeAllInstances()
    {
        synchronized(ClassZENVELOR.class) {
            // A copy, as dispose() removes the instance from sInstances.
            for (Disposable instance : new HashSet<>(sInstances)) {
                instance.dispose();
            }
            sInstances.clear();  
        }
    }
    

    public void zenvelor(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sZenvelorSignature);
    }
    public void zenvelor(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList writes through to the array, so outputs stored in the lhs list land in the
        // caller's lhs array.
        fMCR.invoke( Arrays.asList(lhs), 
                     Arrays.asList(rhs), 
                     sZenvelorSignature);
    }

    /*
     * Invokes the zenvelor MATLAB function with the given inputs, requesting
     * <code>nargout</code> outputs.
     *
     * @param nargout Number of outputs to return  
     * @param rhs The function inputs
     * @return Array of length <code>nargout</code> containing the function outputs 
     */
    public Object[] zenvelor(int nargout, Object...rhs) throws MWException
    {
        // Each slot starts null and is filled through the list view. With nargout = 2, only the
        // first two outputs come back.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sZenvelorSignature), 
                    sZenvelorSignature);
        return lhs;
    }

}
