package com.quadalin.teamwork.common.util;

import com.quadalin.annotation.InternalApi;
import com.quadalin.teamwork.common.projects.ProjectInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

/**
 * <i>Internal API.</i>
 * This class contains information about resource and project server information. Some
 * resource (data stream) for loading or importing as project must be set. Also additional
 * information may be set in this class for loading or importing.
 * @deprecated
 */
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public class BaseIOInfo 
{
	/**
	 * The zip file and the input stream are the two resources released by close(); either may be
	 * null.
	 */
	private ZipFile mZipFile;
	private String mResourceName;
	private String mVersion;
	/**
	 * Set by callers separately; it is never derived from the stream or the zip file.
	 */
	private long mSize;
	private InputStream mInputStream;
	private ProjectInfo mProjectInfo;
	/**
	 * Defaults to true, so resources load as the latest version unless setLoadAsLatest(false) is
	 * called.
	 */
	private boolean mLoadAsLatest = true;
	/**
	 * 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public BaseIOInfo()
	{
		
	}
	/**
	 * <i>Internal API.</i> Sets input stream that may be used to read resource data.
	 * The resource name can be set in this class also (in order to support some output
	 * or servers).
	 * </p>
	 * @param stream Input stream.
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void setStream(InputStream stream)
	{
		// The stream is held, not read. close() closes it, so callers should not close it
		// independently while this object still uses it.
		mInputStream = stream;
	}
	
	/**
	 * <i>Internal API.</i> Get stream.
	 * @return Input stream.
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public InputStream getInputStream()
	{
		// Returns the held stream itself; reading from it advances the position seen by every
		// holder.
		return mInputStream;
	}
	
	/**
	 * <i>Internal API.</i> Sets the size of entire resource in bytes.
	 * </p>
	 * @param size size in bytes.
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void setSize(long size)
	{
		mSize = size;
	}

	/**
	 * <i>Internal API.</i> Sets zip file.
	 * @param zipFile Zipped resource in file.
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void setZipFile(ZipFile zipFile)
	{
		mZipFile = zipFile;
	}

	/**
	 * <i>Internal API.</i> Gets the size of entire resource in bytes.
	 * @return size of entire resource in bytes.
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public long getSize()
	{
		return mSize;
	}
	
	/**
	 * 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void close() throws IOException
	{
		// The stream is closed before the zip file. If closing the stream throws, the zip file is
		// still closed and the stream's exception propagates.
		try
		{
			if(mInputStream != null)
			{
				mInputStream.close();
			}
		}
		catch(IOException ex)
		{
			// Rethrows the original exception unchanged, keeping its stack trace.
			if(mZipFile != null)
			{
				try
				{
					mZipFile.close();
				}
				catch(IOException zipEx)
				{
					ex.addSuppressed(zipEx);
				}
			}
			throw ex;
		}
		try
		{
			// Null fields are skipped, so close() works when only one of the two resources was
			// set. Fields are not cleared, so a second close() closes them again.
			if(mZipFile != null)
			{
				mZipFile.close();
			}
		}
		catch(IOException ex)
		{
			throw ex;
		}
	}

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getResourceName() {
        return mResourceName;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void setResourceName(String resourceName) {
        this.mResourceName = resourceName;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public ProjectInfo getProjectInfo()
	{
		// Returns whatever was last set, which may be null.
		return mProjectInfo;
	}

	/**
	 * <i>Internal API.</i> Sets info about project server.
	 * @param info Info about project server.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setProjectInfo(ProjectInfo info)
	{
		mProjectInfo = info;
	}
	
	/**
	 * <i>Internal API.</i> Gets project version.
	 * @return Project version.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getVersion()
	{
		return mVersion;
	}

	/**
	 * <i>Internal API.</i> Sets project version.
	 * @param version Project version.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setVersion(String version)
	{
		mVersion = version;
	}
	
	/**
	 * <i>Internal API.</i> Checks whether to be loaded as latest version.
	 * @return True if loading to latest version.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public boolean isLoadAsLatest()
	{
		return mLoadAsLatest;
	}

	/**
	 * <i>Internal API.</i> Sets loading as latest version or not.<br>
	 * Used for loading from old version to load as new version.
	 * @param loadAsLatest True if loading should be treath as loading
	 *  of latest version, otherwise false.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setLoadAsLatest(boolean loadAsLatest)
	{
		mLoadAsLatest = loadAsLatest;
	}
	
	/**
	 * <i>Internal API.</i> Does nothing.
	 * @throws IOException 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void reset() throws IOException
	{
	}
	
	
	@Override
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String toString() 
    {
    	// super.toString() supplies the class name and identity hash. Version, size and the
    	// load-as-latest flag are left out of the text.
    	return super.toString() +
    			"(resource=" + getResourceName() + " project info=" + 
    			mProjectInfo + ")";
    }

}
