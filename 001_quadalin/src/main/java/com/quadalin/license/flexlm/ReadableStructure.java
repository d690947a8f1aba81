/*
 * Gives JNA structures a read that copies from a caller-supplied native address. A null address
 * leaves every field unchanged.
 */
package com.quadalin.license.flexlm;

import com.quadalin.annotation.InternalApi;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public abstract class ReadableStructure extends Structure
{
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public ReadableStructure() { }


    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void read(Pointer pointer)
    {
        if(pointer != null)
        {
            // useMemory must come before super.read, so that fields are copied from the given
            // address and not from the instance's own buffer.
            useMemory(pointer);
            super.read();
        }
    }
}
