package com.quadalin.license.flexlm;

import com.quadalin.annotation.InternalApi;
import com.sun.jna.Callback;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Embedded by value four times in VendorCode.keyInfo, so its size multiplies into VendorCode's
 * layout. The publicKey length is derived from publicKeySize: 40 × 4 = 160 bytes. Changing the
 * publicKeySize length resizes publicKey as well.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class PublicKeyInfo extends Structure
{

    /**
     * Size of the public key
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int[] publicKeySize = new int[4];

    /**
     * The public key for verifying the encryption signature
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte[] publicKey = new byte[40 * publicKeySize.length];

    // Function for setting up the system with the key
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public PublicKeyFunction publicKeyFunction;

    // Cryptography strength level
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int strength;

    // the bit mask for the supported encryption versions
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int signLevel;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public PublicKeyInfo() {}

    @Override
    protected List getFieldOrder()
    {
        // Native offsets follow this order and must match the native declaration.
        return Arrays.asList(new String[]{"publicKeySize", "publicKey", "publicKeyFunction", "strength", "signLevel"});
    }

    /**
     * Native callback for the public key setup
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public interface PublicKeyFunction extends Callback
    {
        /**
         * Called from native code. The Java callback object must stay strongly referenced while
         * native code may call it, or it can be garbage collected.
         */
        @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
        @Deprecated
        int invoke();
    }
}
