package com.quadalin.teamwork.common.projects;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes the bytes ProjectData reads when it is deserialized, in place of its in-memory buffer.
 */
public interface DeserializationHandler
{
	OutputStream getOutputStream() throws IOException;

	void close() throws IOException;
}
