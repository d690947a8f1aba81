/*
 * Offers a single License, together with the file it belongs to, as an EditionMarker. getLicenses
 * yields exactly that license and getPath reports the file. Both values are fixed in the
 * constructor, so repeated calls return the same data.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.model.License;
import com.quadalin.license.model.LicenseException;
import com.quadalin.rcpf.product.license.EditionMarker;

import java.io.File;
import java.util.Collection;
import java.util.Collections;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class FileLicenseSource implements EditionMarker
{

    private final File file;
    private final License license;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public FileLicenseSource( File file, License license )
    {
        this.file = file;
        this.license = license;
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Collection<License> getLicenses( com.macrovision.flexlm.n task ) throws LicenseException
    {
        // The argument is ignored and nothing here raises LicenseException. The result is an
        // immutable one-element list, so callers cannot add or remove licenses through it.
        return Collections.singletonList( license );
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getPath()
    {
        // A relative file is resolved against the current working directory each time this is
        // called.
        return file.getAbsolutePath();
    }
    
}
