/*
 * Configures the generic file store for license state: LicenseSerializer writes entries and
 * LicenseEntryReader reads them. Every stream is wrapped so that data is encrypted on the way out
 * and decrypted on the way in. The overrides supply what the base store needs: an empty state, the
 * stream wrappers and a conversion from state to LicenseData.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.FileStoreBase;
import com.quadalin.license.LicenseData;
import com.quadalin.rcpf.product.stream.DecryptingInputStream;
import com.quadalin.rcpf.product.stream.EncryptingOutputStream;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Repository to license file. Decrypts before read and encrypts after write.
 */
@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
final class LicenseFileStore extends FileStoreBase<LicenseState, LicenseData>
{
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    LicenseFileStore()
    {
        // The fixed string is handed to the base store as is; the serializer and reader must agree
        // on the entry layout, since one produces what the other consumes.
        super("33b49838d69e873a922acbfe0ab160f812338487", new LicenseSerializer(), new LicenseEntryReader());
    }

    @Override
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected LicenseData toData(LicenseState state)
    {
        // Only name and version reach LicenseData; the licensed, evaluated and expired flags are
        // not carried over.
        return new LicenseData(state.getName(), state.getVersion());
    }

    @Override
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected LicenseState createState()
    {
        return new LicenseState();
    }

    @Override
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected OutputStream wrapOutput(OutputStream stream)
    {
        // Output is encrypted here and input decrypted below; both wrappers must stay paired, or
        // stored files could not be read back.
        return new EncryptingOutputStream(stream);
    }

    @Override
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected InputStream wrapInput(InputStream stream)
    {
        return new DecryptingInputStream(stream);
    }
}
