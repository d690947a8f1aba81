package com.quadalin.utils;

import com.quadalin.annotation.InternalApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Objects;

/**
 * Small helpers for comparing objects and reading text.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public final class CameoUtilities
{
    private CameoUtilities()
    {
    }

    /** @return whether both are null or equal */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static boolean isEqual(Object o1, Object o2)
    {
        return Objects.equals(o1, o2);
    }

    /**
     * Reads {@code in} to its end as text in {@code charset}, or the platform's default charset if
     * null; the stream is not closed.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static String toString(InputStream in, String charset) throws IOException
    {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(charset == null ? Charset.defaultCharset().name() : charset);
    }
}
