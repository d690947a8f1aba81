/*
 * Packs model data and CE data as the entries "data.xml" and "ce.xml" of one ZIP stream, and uses
 * "EMPTY_ENTRY" to mark an archive that carries neither. Output returns itself as the stream for
 * each entry. Input skips forward to the wanted entry, so later reads return that entry's bytes.
 */
package com.quadalin.teamwork.common.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ServerStream {
	public static class Input extends ZipInputStream {

		public Input(InputStream in) {
			super(in);
		}

		public ZipEntry getModelDataEntry() {
			return getEntry(true);
		}

		/**
		 * Skips empty entries and, when looking for model data, CE entries;
		 * otherwise skips everything but CE entries.
		 */
		private ZipEntry getEntry(boolean modelE) {
			try {
				ZipEntry entry;
				while ((entry = getNextEntry()) != null) {
					// Example over the entries EMPTY_ENTRY, ce.xml, data.xml: with true the first
					// two are skipped and data.xml is returned; with false ce.xml is returned.
					if (EMPTY_ENTRY_NAME.equals(entry.getName()) || !(CE_ENTRY_NAME.equals(entry.getName()) ^ modelE)) {
						closeEntry();
						continue;
					} else {
						break;
					}

				}
				// The result is null both when the entries run out and after an IOException.
				return entry;
			} catch (IOException exc) {
				exc.printStackTrace();
			}
			return null;
		}

		public ZipEntry getCEDataEntry() {
			return getEntry(false);
		}

		/**
		 * Skips entries up to the one with the given name; null when there is none.
		 */
		public ZipEntry getEntry(String name) {
			try {
				ZipEntry entry;
				while ((entry = getNextEntry()) != null && !entry.getName().equals(name)) {
					closeEntry();
				}
				return entry;
			} catch (IOException exc) {
				exc.printStackTrace();
			}
			return null;
		}
	}

	public static class Output extends ZipOutputStream {
		private boolean mOnlyOneEntry;

		public Output(OutputStream out, boolean oneEntry) {
			super(out);
			mOnlyOneEntry = oneEntry;
		}

		public OutputStream createModelDataOutputStream() {
			return createEntryOutputStream(MODEL_ENTRY_NAME);
		}

		public OutputStream createCEDataOutputStream() {
			return createEntryOutputStream(CE_ENTRY_NAME);
		}

		private OutputStream createEntryOutputStream(String entryName) {
			try {
				putNextEntry(new ZipEntry(entryName));
			} catch (IOException exc) {
				exc.printStackTrace();
				return null;
			}
			return this;
		}

		@Override
		public void close() throws IOException {
			// Unless the stream was built for one entry, closing ends only the current entry so
			// the next one can be opened, and closeStream then finishes the archive.
			if (mOnlyOneEntry) {
				closeStream();
			} else {
				closeEntry();
			}
		}

		public void closeStream() throws IOException {
			super.close();
		}

		public static OutputStream createEmptyStream(OutputStream out) {
			Output os = new Output(out, true);
			// Closing the returned stream finishes an archive that holds only the marker entry,
			// which Input skips.
			return os.createEntryOutputStream(EMPTY_ENTRY_NAME);
		}
	}

	private static final String MODEL_ENTRY_NAME = "data.xml";
	private static final String CE_ENTRY_NAME = "ce.xml";

	private static final String EMPTY_ENTRY_NAME = "EMPTY_ENTRY";
}
