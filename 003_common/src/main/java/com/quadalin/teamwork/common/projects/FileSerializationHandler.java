package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads serialized data from one file and keeps at most one open stream to it.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class FileSerializationHandler
	implements SerializationHandler
{
	private final File file;
	private InputStream stream;

	/**
	 * Creates a new instance of FileSerializationHandler
	 *
	 * @param file the file the serialized data is read from
	 * @deprecated
	 *
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public FileSerializationHandler(final File file)
	{
		this.file = file;
		stream = null;
	}

	/**
	 * This method retrieves input stream, that can be used to read the content of the given data
	 *
	 * @return input stream, that can be used to read the content of the given data
	 * @throws java.io.IOException upon any input/output problem
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	@Override
	public InputStream getInputStream() throws IOException
	{
		// Closing first means a repeat call reopens the file from its start, and the stream
		// returned earlier can no longer be read.
		close();
		stream = new FileInputStream(file);
		return stream;
	}

	/**
	 * This method performs resources cleanup
	 *
	 * @throws java.io.IOException upon any input/output problem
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
			// Cleared even when close throws, so a later close does nothing.
			stream = null;
		}
	}
}
