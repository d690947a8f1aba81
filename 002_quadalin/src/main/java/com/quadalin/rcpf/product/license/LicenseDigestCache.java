/*
 * Persistent cache base for product editions, keyed by a hex string derived from a SHA digest of
 * the license's id and signature. A value is stored as its content text. The output and input
 * streams used for storage are wrapped in matching encrypting and decrypting streams, so stored
 * data is never written or read in the clear through this class. Subclasses supply new value
 * instances through createValue.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.PersistentCache;
import com.quadalin.rcpf.product.stream.DecryptingInputStream;
import com.quadalin.rcpf.product.stream.EncryptingOutputStream;
import com.quadalin.utils.HexStringCodec;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.annotation.Nonnull;

@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
abstract class LicenseDigestCache<V extends ProductEdition<LicenseState>> extends PersistentCache<V, String>
{

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public LicenseDigestCache(@Nonnull V license) throws NoSuchAlgorithmException, UnsupportedEncodingException
    {
        // The key is computed before the superclass is built, so a missing digest algorithm or a
        // missing UTF-8 encoding surfaces as an exception from this constructor.
        super(digest(license), new LicenseSaver<>(null), new NullLicenseLoader<>(null));
    }

    private static String digest(@Nonnull ProductEdition<?> license) throws NoSuchAlgorithmException,
            UnsupportedEncodingException
    {
        // "SHA" is the standard Java alias for SHA-1, so the digest is 20 bytes long.
        MessageDigest digest = MessageDigest.getInstance("SHA");
        digest.reset();

        // Concatenating the id and the signature gives different keys to licenses that differ in
        // either part; a null part contributes the text "null".
        String keyOriginal = license.getId() + license.getSignature();

        byte[] input = digest.digest(keyOriginal.getBytes("UTF-8"));

        return HexStringCodec.encode(input);

    }

    @Override
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected String toStoredForm(V licenseData)
    {
        return licenseData.getContent();
    }

    @Override
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract V createValue();

    @Override
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected OutputStream wrapOutputStream(OutputStream out)
    {
        // Writes go through this wrapper and reads through the DecryptingInputStream below, and
        // the two must stay paired for stored data to round-trip.
        return new EncryptingOutputStream(out);
    }

    @Override
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected InputStream wrapInputStream(InputStream in)
    {
        return new DecryptingInputStream(in);
    }

}
