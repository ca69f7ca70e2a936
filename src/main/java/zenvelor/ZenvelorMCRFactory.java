package zenvelor;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class ZenvelorMCRFactory
{
 
    /** Component's uuid */
    private static final String sComponentId = "pca_pmi_564F216A5A03C676B11379280CBDDB74";
    
    /** Component name */
    private static final String sComponentName = "zenvelor";
   
    /** Pointer to default component options */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(ZenvelorMCRFactory.class)
        );
    
    
    private ZenvelorMCRFactory()
    {
        // Never called.
    }
    
    /**
     * @param componentOptions Options specific to the component.
     * @return An instance of the component. 
               The returned instance must be freed by calling dispose().
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // Without a CTF source, this class's class-loader source is set on a new options object
        // instead of the caller's. Extract settings are still taken from the caller's options.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions, ZenvelorMCRFactory.class, sComponentName, 
            sComponentId,
            new int[]{9,0,1}
        );
    }

    /** @return An instance of the component. The returned instance must be freed by calling dispose(). */
    public static MWMCR newInstance() throws MWException
    {
        // The default extracts to the cache and loads the CTF through this class's class loader.
        return newInstance(sDefaultComponentOptions);
    }
}
