/*
 * Extends the base entry serialization for LicenseState by appending a random long, then the
 * evaluated flag, then the licensed flag, after whatever the base class writes.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.LicenseSchema;
import com.quadalin.license.SerializerBase;

import java.io.DataOutput;
import java.io.IOException;

import javax.annotation.Nonnull;

/**
 * Serializer for LicenseState.
 */
@NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class LicenseSerializer extends SerializerBase<LicenseState>
{
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    LicenseSerializer()
    {
    }

    @Override
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected LicenseSchema getSchema()
    {
        return null;
    }

    @Override
    @Nonnull
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected LicenseState writeEntry(@Nonnull LicenseState state, @Nonnull DataOutput output) throws IOException
    {
        // Base fields go first, so the extra fields always follow them; a reader must consume them
        // in the same order: long, evaluated, licensed.
        LicenseState written = super.writeEntry(state, output);

        // Math.random() lies in [0,1), so the product falls between 0 and Long.MAX_VALUE and stays
        // non-negative after the cast, e.g. 0.5 gives about 4.6e18; identical states therefore
        // serialize to different bytes.
        long random = (long) (9223372036854775807D * Math.random());
        output.writeLong(random);
        output.writeBoolean(written.getEvaluated());
        output.writeBoolean(written.getLicensed());
        
        return written;
    }
}
