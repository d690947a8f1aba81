package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.teamwork.common.server.ServerStream;
import com.quadalin.teamwork.common.util.BaseIOInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.zip.ZipEntry;

/**
 * This class implements ProjectData utility
 * and reqired to handle I/O operations with project data over the net.
 *
 * @deprecated
 *
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class ProjectData implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Handlers are kept per thread, so deserializations on different threads do not see each
	 * other's handlers. readObject clears them after one object, so they must be set again before
	 * each deserialization.
	 */
	private static final ThreadLocal<DeserializationHandler> projectDataDeserializationHandler = new ThreadLocal<DeserializationHandler>();
	private static final ThreadLocal<DeserializationHandler> userDataDeserializationHandler = new ThreadLocal<DeserializationHandler>();

	private String mProjectID;
	/**
	 * Transient because writeObject writes the bytes itself as length-prefixed chunks after the
	 * default fields.
	 */
	private transient ByteArrayOutputStream mProjectDataStream;
	private transient ByteArrayOutputStream mUserDataStream;
	/**
	 * When set, writeObject streams the handler's input instead of the buffer and then clears the
	 * handler, so it applies to one serialization only.
	 */
	private transient SerializationHandler projectDataSerializationHandler;
	private transient SerializationHandler userDataSerializationHandler;

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public static DeserializationHandler getProjectDataDeserializationHandler()
	{
			// Returns the value for the current thread only.
			return projectDataDeserializationHandler.get();
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public static void setProjectDataDeserializationHandler(DeserializationHandler handler)
	{
			projectDataDeserializationHandler.set(handler);
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public static void clearDeserializationHandlers()
	{
			// Affects the current thread only.
			projectDataDeserializationHandler.set(null);
			userDataDeserializationHandler.set(null);
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public static DeserializationHandler getUserDataDeserializationHandler()
	{
            return userDataDeserializationHandler.get();
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public static void setUserDataDeserializationHandler(DeserializationHandler handler)
	{
			userDataDeserializationHandler.set(handler);
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public SerializationHandler getProjectDataSerializationHandler()
	{
		return projectDataSerializationHandler;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public void setProjectDataSerializationHandler(SerializationHandler handler)
	{
		projectDataSerializationHandler = handler;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public SerializationHandler getUserDataSerializationHandler()
	{
		return userDataSerializationHandler;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public void setUserDataSerializationHandler(SerializationHandler handler)
	{
		userDataSerializationHandler = handler;
	}

	/**
	 * Creates a new instance of ProjectData for the given project
	 * @param projectID the ID of the project
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public ProjectData(String projectID)
	{
		mProjectID = projectID;
		projectDataSerializationHandler = null;
		userDataSerializationHandler = null;
	}

	/**
	 * This method retrieves data input stream for the given project data
	 * and conditions of the data itself as it stored in the repository
	 * @return data input stream for the given project data
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public BaseIOInfo getProjectInputInfo()
	{
        // Precondition: project data must have been written or deserialized into memory first.
        if(mProjectDataStream == null)
        {
            throw new IllegalStateException("No data is written into ProjectData");
        }
        try
        {
            BaseIOInfo inputStream = new BaseIOInfo()
            {
                @Override
                @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
                @Deprecated
                public void reset() throws IOException
                {
                    // Each reset reads from a new copy of the buffer. If no model data entry is
                    // found, the first stream has been consumed by the search, so a second one is
                    // opened and its first entry is used instead.
                    ServerStream.Input stream = createStream();
                    ZipEntry entry = stream.getModelDataEntry();
                    if (entry == null)
                    {
                        stream = createStream();
                        entry = stream.getNextEntry();
                    }

                    setStream(stream);
                    // ZipEntry reports -1 when the entry does not record its size.
                    setSize(entry.getSize());
                    setResourceName(mProjectID);
                }

                private ServerStream.Input createStream()
                {
                    // Copies the whole buffer on every call.
                    return new ServerStream.Input(new ByteArrayInputStream(mProjectDataStream.toByteArray()));
                }
            };
            // The first reset positions the stream. Any failure here is logged and null is
            // returned, so callers must check for null.
            inputStream.reset();
            return inputStream;
        }
        catch (Exception e)
        {
            Bridge.getLog().error("failed to create input stream", e);
            return null;
        }
	}

	/**
	 * This method retrieves input stream according to the given remote data
	 * and remote data kind
	 * @param data reference to remote data for which input stream is requested.
	 * @param dataKind the kind of data, common project data or user data
	 * @return input stream according to the given remote data
	 * and remote data kind
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public InputStream getDataInputStream(
		RemoteData data,
		RemoteDataKind dataKind)
	{
		try
		{
			ByteArrayOutputStream saveStream;
			// Any kind other than COMMON_DATA, including null, selects the user data.
			if (RemoteDataKind.COMMON_DATA.equals(dataKind))
			{
				saveStream = mProjectDataStream;
			}
			else
			{
				saveStream = mUserDataStream;
			}
			// Null is returned when nothing was written for this kind, or when the entry is not
			// found.
			if (saveStream != null)
			{
				return ProjectData.getInputStream(saveStream, data.getDataID());
			}
		}
		catch (IllegalStateException error)
		{
			throw error;
		}
		return null;
	}

	/**
	 * This method is used to retrieve project data raw input stream
	 * @return project data raw input stream
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public InputStream getProjectDataRawInputStream()
	{
		// Null when no project data has been written.
		return ProjectData.createRawInputStream(mProjectDataStream);
	}

	/**
	 * This method is used to create new stream for saving project data
	 * and start saving model content into it
	 * @param compress if true, compress the project data contents
	 * i.e. all model elements and files info
	 * @return stream for saving project data
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public ServerStream.Output createProjectDataOutputStream(boolean compress)
	{
		// Replaces the previous buffer, so any earlier project data is discarded.
		mProjectDataStream = ProjectData.createByteArrayOutputStream();
		return createDataOutputStream(mProjectDataStream, compress);
	}

	/**
	 * This method is used to create new raw stream for saving project data
	 * @return stream for saving raw project data
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public OutputStream createProjectDataRawOutputStream()
	{
		mProjectDataStream = ProjectData.createByteArrayOutputStream();
		return mProjectDataStream;
	}

	/**
	 * This method retrieves user data stream input stream
	 * that contains user configuration data
	 * @return input stream that contains user configuration data
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public InputStream getUserConfigInputStream()
	{
		if (mUserDataStream != null)
		{
			ServerStream.Input inputStream = new ServerStream.Input(new ByteArrayInputStream(mUserDataStream.toByteArray()));
			// Null when the user data has no model data entry.
			return inputStream.getModelDataEntry() != null ? inputStream : null;
		}
		return null;
	}

	/**
	 * This method retrieves user data stream raw input stream
	 * that contains user configuration data
	 * @return raw input stream that contains user configuration data
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public InputStream getUserDataRawInputStream()
	{
		return ProjectData.createRawInputStream(mUserDataStream);
	}

	/**
	 * This method is used to create new raw stream for saving user data
	 * @return stream for saving user data to be written there
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public OutputStream createUserDataRawOutputStream()
	{
		mUserDataStream = ProjectData.createByteArrayOutputStream();
		return mUserDataStream;
	}

	/**
	 * This method is used to create new stream for saving user data
	 * and start saving user configuration into it
	 * @return stream for saving user data
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public ServerStream.Output createUserDataOutputStream()
	{
		mUserDataStream = ProjectData.createByteArrayOutputStream();
		// User data is never compressed.
		return createDataOutputStream(mUserDataStream, false);
	}

	/**
	 * This method is used to replace default implementation of de-serialization
	 * written ProjectData objects.
	 * @param input stream from which ProjectData object is de-serialized
	 * @throws java.io.IOException expected I/O exception that may occur during file reading
	 * @throws java.lang.ClassNotFoundException if the input stream refers to a no-longer existed
	 * class during object deserialization
	 */
	private void readObject(final ObjectInputStream input) throws IOException, ClassNotFoundException
	{
		// Reading must mirror writeObject: default fields, then the project data chunks, then the
		// user data chunks.
		input.defaultReadObject();
		{
			DeserializationHandler handler = getProjectDataDeserializationHandler();
			// Without a handler the bytes are kept in memory. With a handler they go to it, and
			// mProjectDataStream stays null.
			if (handler == null)
			mProjectDataStream = readStream(input);
			else
			{
				try
				{
					readHandler(input, handler);
				}
				finally
				{
					 // Cleared in finally so the handler serves one object only; the next
					 // ProjectData read on this thread keeps its data in memory.
					 ProjectData.setProjectDataDeserializationHandler(null);
				}
			}
		}
		{
			// As with the project data handler, runtime failures of this handler are passed on to
			// the caller.
			DeserializationHandler handler = getUserDataDeserializationHandler();
			try
			{
					if (handler == null)
					mUserDataStream = readStream(input);
					else
					readHandler(input, handler);
			}
			finally
			{
					 ProjectData.setUserDataDeserializationHandler(null);
			}
		}
	}

	/**
	 * This method is used to replace default implementation of serialization
	 * of ProjectData objects.
	 * @param output stream to which ProjectData object is serialized
	 * @throws java.io.IOException expected I/O exception that may occur during target
	 * object serialization
	 */
	private void writeObject(final ObjectOutputStream output) throws IOException
	{
		// Each of the two data sections written below ends with a 0 int terminator, which
		// copyFromObjectStreamToOutputStream relies on.
		output.defaultWriteObject();

		{
			SerializationHandler handler = getProjectDataSerializationHandler();
			if (handler == null)
				writeStream(output, mProjectDataStream);
			else
			{
				writeHandler(output, handler);
				// Cleared after one use so the next serialization writes the in-memory buffer
				// again.
				setProjectDataSerializationHandler(null);
			}
		}
		{
			SerializationHandler handler = getUserDataSerializationHandler();
			if (handler == null)
				writeStream(output, mUserDataStream);
			else
			{
				writeHandler(output, handler);
				setUserDataSerializationHandler(null);
			}
		}
	}

	private ByteArrayOutputStream readStream(final ObjectInputStream input) throws IOException
	{
		// Capacity starts at 0 and grows as chunks arrive. A section with no chunks gives an empty
		// buffer, not null.
		ByteArrayOutputStream result = new ByteArrayOutputStream(0);
		copyFromObjectStreamToOutputStream(input, result);
		return result;
	}

	private void readHandler(final ObjectInputStream input, DeserializationHandler handler) throws IOException
	{
		OutputStream output = handler.getOutputStream();
		try
		{
			copyFromObjectStreamToOutputStream(input, output);
		}
		finally
		{
			handler.close();
			output.close();
		}
	}

	private void copyFromObjectStreamToOutputStream(ObjectInputStream input, OutputStream output) throws IOException
	{
		// Format: positive int lengths, each followed by that many bytes, ended by an int of 0 or
		// less. Example: a 5000-byte buffer is written as 5000, the bytes, 0, and read here in
		// pieces of 4096 and 904.
		int size = input.readInt();
		// When the first int is 0 or less, nothing more is read and the output stays empty.
		if (size > 0)
		{
			byte[] buffer = new byte[4096];
			do
		    {
				while (size > 0)
				{
					int count = Math.min(size, buffer.length);
					input.readFully(buffer, 0, count);
					output.write(buffer, 0, count);
					size -= count;
				}
				size = input.readInt();
				if (size <= 0)
				{
					return;
				}
			}
			while (true);
		}
	}

	private void writeStream(ObjectOutputStream output, ByteArrayOutputStream source) throws IOException
	{
		try
		{
			if (source != null)
			{
				// The whole buffer goes as one chunk. A null source writes only the terminator, so
				// it reads back as an empty buffer.
				output.writeInt(source.size());
				source.writeTo(output);
			}
		}
		finally
		{
			// The terminator is written in finally, so it is written even for a null source.
			output.writeInt(0);
		}
	}

	private void writeHandler(ObjectOutputStream output, SerializationHandler handler) throws IOException
	{
		try
		{
			InputStream input = handler.getInputStream();
			try
			{
				byte[] buffer = new byte[4096];
				do
				{
					// Chunk sizes follow what read returns, at most 4096 bytes. A result of 0 also
					// ends the loop.
					int size = input.read(buffer);
					if (size <= 0)
					{
						break;
					}
					output.writeInt(size);
					output.write(buffer, 0, size);
				}
				while (true);
			}
			finally
			{
				handler.close();
			}
		}
		finally
		{
			output.writeInt(0);
		}
	}

	private static ByteArrayOutputStream createByteArrayOutputStream()
	{
		// Starts at 2 KB and grows as data is written.
		return new ByteArrayOutputStream(2 * 1024);
	}

	private ServerStream.Output createDataOutputStream(OutputStream output, boolean compress)
	{
		try
		{
			return new ServerStream.Output(output,  compress);
		}
		catch (Exception e)
		{
			Bridge.getLog().error("failed to create output stream", e);
			// Null is returned on failure, even though the caller has already replaced its buffer.
			return null;
		}
	}

	private static InputStream createRawInputStream(ByteArrayOutputStream source)
	{
		try
		{
			if (source != null)
			{
				return new ByteArrayInputStream(source.toByteArray());
			}
		}
		catch (IllegalStateException error)
		{
			throw error;
		}
		return null;
	}

	private static InputStream getInputStream(ByteArrayOutputStream stream, String entryName)
	{
		ServerStream.Input zipInputStream = new ServerStream.Input(new ByteArrayInputStream(stream.toByteArray()));
		// Null when entryName is not in the data.
		return zipInputStream.getEntry(entryName) != null ? zipInputStream : null;
	}
}
