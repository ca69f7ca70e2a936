package zenvelor;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Pooled variant: calls return all outputs as an array and report failures as RemoteException.
 */
public interface ClassZENVELORRemote extends Poolable
{
    
    /*
     * Provides the standard interface for calling the zenvelor
     * MATLAB function.
     * 
     * @param nargout number of outputs to return.
     * @param rhs The inputs specified as an array of MATLAB arrays or standard 
     * Java types that can be converted to a MATLAB array.
     * @return Array of outputs.
     */
    public Object[] zenvelor(int nargout, Object... rhs)
        throws RemoteException;

    /**
     * Frees native resources associated with the remote server object
     * @throws RemoteException An error has occurred during the function call.
     */
    void dispose() throws RemoteException;
}
