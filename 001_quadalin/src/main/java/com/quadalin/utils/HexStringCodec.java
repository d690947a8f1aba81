/*
 * Turns bytes into lowercase hexadecimal text, high four bits first, two characters for each byte;
 * an empty array gives an empty string.
 */
package com.quadalin.utils;

import com.quadalin.annotation.InternalApi;

/**
 * Writes bytes as text, two hexadecimal digits a byte.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public final class HexStringCodec
{
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexStringCodec()
    {
    }

    /** @return e.g. "00ff10" for {0, -1, 16} */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static String encode(byte[] bytes)
    {
        final StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes)
        {
            // For -1, b >> 4 stays -1, and & 0xf turns both halves into 15, giving "ff".
            text.append(DIGITS[(b >> 4) & 0xf]).append(DIGITS[b & 0xf]);
        }
        return text.toString();
    }
}
