package com.quadalin.utils;

import com.quadalin.annotation.InternalApi;
import com.quadalin.runtime.Bridge;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;

/**
 * Small helpers for strings, streams and files.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public final class Utilities
{
    private Utilities()
    {
    }

    /** @return {@code text} with every {@code from} replaced by {@code to} */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static String replace(String text, String from, String to)
    {
        return text.replace(from, to);
    }

    /** @return the date and time format of the default locale in the given {@link DateFormat} style */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static DateFormat getSystemDateFormat(int style)
    {
        return DateFormat.getDateTimeInstance(style, style);
    }

    /** Copies the rest of {@code in} to {@code out}; neither is closed. */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void copy(InputStream in, OutputStream out) throws IOException
    {
        in.transferTo(out);
    }

    /**
     * Copies {@code source} to {@code destination}, replacing it and creating its directory; a
     * failure is logged.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void copyFile(File source, File destination)
    {
        try
        {
            destination.getAbsoluteFile().getParentFile().mkdirs();
            Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            Bridge.getLog().error("Cannot copy " + source + " to " + destination, e);
        }
    }

    /** Deletes everything inside {@code dir}, keeping {@code dir} itself. */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void deleteDirContent(File dir)
    {
        final File[] files = dir.listFiles();
        if (files != null)
        {
            for (File file : files)
            {
                if (file.isDirectory())
                {
                    deleteDirContent(file);
                }
                file.delete();
            }
        }
    }
}
