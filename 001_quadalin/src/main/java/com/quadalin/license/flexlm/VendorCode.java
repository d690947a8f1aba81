/*
 * Builds the vendor code structure passed to the native borrow calls such as createNewJob and
 * checkout. The constructor fills data and keys from the int arrays of its argument. Every other
 * field keeps the fixed defaults set here, and getFieldOrder fixes their native order.
 */
package com.quadalin.license.flexlm;

import com.quadalin.a.b.c;
import com.quadalin.annotation.InternalApi;
import com.sun.jna.NativeLong;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class VendorCode extends Structure
{
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public short type = 4;

    /**
     * The length comes from privateKey.p() at construction and sets how many native longs sit
     * inline, so it changes the structure size.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public NativeLong[] data;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public NativeLong[] keys;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public short version = 11;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public short revision = 8;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte patch[] = new byte[2];

    /**
     * Four inline ASCII bytes with no terminating zero.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte behavior_ver[] = {'1', '1', '.', '0'};

    /**
     * Two inline native longs, both zero.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public NativeLong trialKeys[] = {new NativeLong(0L), new NativeLong(0L)};

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int signs = 0;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int strength = 2;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int sign_level = 0;

    /**
     * An inline array of four PublicKeyInfo structures, each laid out by
     * PublicKeyInfo.getFieldOrder. The entries start as null.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public PublicKeyInfo[] keyInfo = new PublicKeyInfo[4];

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public VendorCode(c privateKey)
    {
        // privateKey must be non-null, because dereferencing null here throws
        // NullPointerException.
        data = getNativeLong(privateKey.p());
        keys = getNativeLong(privateKey.u());
    }

    @Override
    protected List getFieldOrder()
    {
        return Arrays.asList(new String[]{"type", "data", "keys", "version", "revision", "patch", "behavior_ver",
                "trialKeys", "signs", "strength", "sign_level", "keyInfo"});
    }

    /**
     * Widens each int to a NativeLong and keeps its sign. For example, -1 stays -1 whether
     * NativeLong is 4 or 8 bytes wide. The result has the same length as the input.
     */
    private static com.sun.jna.NativeLong[] getNativeLong(int[] elements)
    {
        com.sun.jna.NativeLong[] privateKey = new com.sun.jna.NativeLong[elements.length];
        for(int i = 0; i < elements.length; i++)
        {
            privateKey[i] = new com.sun.jna.NativeLong(elements[i]);
        }
        return privateKey;
    }
}
