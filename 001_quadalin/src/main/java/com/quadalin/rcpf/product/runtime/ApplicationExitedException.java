package com.quadalin.rcpf.product.runtime;

import com.quadalin.annotation.OpenApiAll;

/**
 * Exception thrown during getting environment when application has been finished.
 */
@OpenApiAll
public class ApplicationExitedException
    extends Exception
{
    /**
     * The exit code is held as a byte, so an int status narrowed by the caller keeps only its low
     * 8 bits, e.g. 256 becomes 0.
     */
    byte mApplicationExitCode;

    public ApplicationExitedException(final byte exitCode) {
        mApplicationExitCode = exitCode;
    }

    public byte getApplicationExitCode() {
        return mApplicationExitCode;
    }

}
