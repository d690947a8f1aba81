package com.quadalin.utils.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class PasswordCodecTest
{
	@Test
	void storedPasswordIsNotPlainAndDecodesBackWhilePlainTextPassesThrough()
	{
		String stored = PasswordCodec.encode("s3cret \u00fc");
		assertNotEquals("s3cret \u00fc", stored);
		assertEquals("s3cret \u00fc", PasswordCodec.decode(stored));
		// a password written into the settings by hand is read as it is
		assertEquals("plain", PasswordCodec.decode("plain"));
	}
}
