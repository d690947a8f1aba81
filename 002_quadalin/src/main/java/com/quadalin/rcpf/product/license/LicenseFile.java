package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.FileLicenseBase;

import java.io.File;

/**
 * License backed by a file.
 */
@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class LicenseFile extends FileLicenseBase implements EditionMarker
{
    /**
     * @param file is the file to link.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public LicenseFile(File file)
    {
        // Hands the file straight to FileLicenseBase. Implementing EditionMarker is all this class
        // adds.
        super(file);
    }
}
