package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.annotation.Nonnull;

/**
 * Deserialization handler that, at the {@link #close()} method, renames a file named
 * <code>(name).temp</code>, if it exists, to the target file. Both files must reside on the same
 * partition.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class BackedUpFileDeserializationHandler extends FileDeserializationHandler
{
	/**
	 * Set only by createFileOutputStream; if no stream was ever created it stays null and close
	 * skips the rename.
	 */
	private File tempFile;

	/**
	 * @param file target file to store content.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public BackedUpFileDeserializationHandler(File file)
	{
		super(file);
	}

	/**
	 * Create a file output stream for the target file and remember the companion temp file.
	 * 
	 * @param file target file to store content.
	 */
	@Override
	@Nonnull
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	protected FileOutputStream createFileOutputStream(File file) throws FileNotFoundException
	{
		// The temp path is the target's absolute path plus ".temp", e.g. /data/model.bin pairs
		// with /data/model.bin.temp.
		tempFile = new File(file.getAbsolutePath() + ".temp");
		return super.createFileOutputStream(file);
	}

	/**
	 * After the target stream is closed, the temp file, if present, is renamed to the target file.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void close() throws IOException
	{
		try
		{
			// The target stream is closed before the rename, so the temp file never replaces a
			// file that is still open for writing.
			super.close();
			if (tempFile != null && tempFile.exists())
			{
				File targetFile = getFile();
				// File.renameTo reports failure by returning false rather than throwing, and it
				// may fail across file systems, so both files must share a partition.
				boolean renamed = tempFile.renameTo(targetFile);
				if (!renamed)
				{
					throw new IOException(String.format("failed to rename %s to %s",
						tempFile.getAbsolutePath(), targetFile.getAbsolutePath()));
				}
			}
		}
		catch (IOException e)
		{
			throw e;
		}
	}
}
