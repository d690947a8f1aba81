/*
 * A signed JNA integer whose width matches the native size_t, 4 or 8 bytes depending on the
 * platform.
 */
package com.quadalin.license.flexlm;

import com.quadalin.annotation.InternalApi;
import com.sun.jna.IntegerType;
import com.sun.jna.Native;

@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class TimeType extends IntegerType
{
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TimeType()
    {
        // Defaults to zero.
        this(0L);
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TimeType(long value)
    {
        super(Native.SIZE_T_SIZE, value);
    }
}
