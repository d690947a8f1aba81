package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.annotation.Nonnull;

/**
 * Writes deserialized data to one file and keeps at most one open stream to it.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class FileDeserializationHandler
	implements DeserializationHandler
{
	private final File file;
	private OutputStream stream;

	/**
	 * Creates a new instance of FileDeserializationHandler
	 *
	 * @param file the file the de-serialized data is written to
	 * @deprecated
	 *
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public FileDeserializationHandler(final File file)
	{
		this.file = file;
		stream = null;
	}

	/**
	 * This method retrieves output stream, that can be used to write the content of the given data
	 *
	 * @return output stream, that can be used to write the content of the given data
	 * @throws java.io.IOException
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	@Override
	public final OutputStream getOutputStream() throws IOException
	{
		// Any stream from an earlier call is closed first, so only one stays open.
		// FileOutputStream truncates the file, so content written earlier is lost.
		close();
		stream = createFileOutputStream(file);
		return stream;
	}

	/**
	 * This method closes any allocated resources within this handler
	 *
	 * @throws java.io.IOException any unrecoverable I/O processing exception that was caught
	 * during processing
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	@Override
	public void close() throws IOException
	{
		try
		{
			if (stream != null)
			{
				stream.close();
			}
		}
		finally
		{
			// Cleared even when close throws, so a later close does nothing instead of closing the
			// same stream again.
			stream = null;
		}
	}

	/**
	 * Retrieves File object.
	 *
	 * @return the File object asocciated with this file.
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	protected final File getFile()
	{
		return file;
	}

	/**
	 * Constructs a FileOutputStream.
	 *
	 * @param file the File object representing the file.
	 * @return a FileOutputStream that represents the file.
	 * @throws java.io.FileNotFoundException the file cannot be opened for writing
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Nonnull
    @Deprecated
	protected FileOutputStream createFileOutputStream(final File file) throws FileNotFoundException
	{
		// getOutputStream is final, so overriding this method is the only way for a subclass to
		// supply another stream.
		return new FileOutputStream(file);
	}
}
