/*
 * Mirrors one native borrow record so that JNA can copy it out of native memory through the
 * inherited read(Pointer). The field declarations and getFieldOrder together fix the layout. The
 * byte arrays are inline buffers of fixed size, the TimeType fields take the width of size_t, and
 * next keeps only a raw address that this class never follows.
 */
package com.quadalin.license.flexlm;

import com.quadalin.annotation.InternalApi;
import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

/**
 * Native borrow information structure.
 * The byte array fields are fixed length character buffers and may not be null-terminated.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class InternalBorrowInfo extends ReadableStructure
{
    /**
     * Only the address is copied on read. A caller can pass it to read(Pointer) of a fresh
     * instance to reach another record.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer next;

    /**
     * feature name
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte[] feature = new byte[31];

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte[] vendor = new byte[11];

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TimeType start;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TimeType end;

    /**
     * Buffer lengths are part of the native layout, so resizing any array moves the offset of
     * every field after it.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte[] code = new byte[21];

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int borrow_binary_id;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public InternalBorrowInfo() { }

    @Override
    protected List getFieldOrder()
    {
        // The names must match the public fields exactly. JNA lays fields out in the order of this
        // list, so it must follow the native order.
        return Arrays.asList(new String[]{"next", "feature", "vendor", "start", "end", "code", "borrow_binary_id"});
    }
}
