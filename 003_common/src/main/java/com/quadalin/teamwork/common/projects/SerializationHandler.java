package com.quadalin.teamwork.common.projects;

import java.io.IOException;
import java.io.InputStream;

/**
 * Supplies the bytes ProjectData writes when it is serialized, in place of its in-memory buffer.
 */
public interface SerializationHandler
{
	InputStream getInputStream() throws IOException;

	void close() throws IOException;
}
