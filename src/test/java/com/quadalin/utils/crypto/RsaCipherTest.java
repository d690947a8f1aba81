/*
 * Checks that RsaCipher encrypts 300 bytes under a 1024-bit key as three 128-byte blocks, and that
 * decrypting with the private key restores them.
 */
package com.quadalin.utils.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.security.KeyPair;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class RsaCipherTest
{
	@Test
	void longDataIsEncryptedInBlocksAndDecryptedBack() throws Exception
	{
		KeyPair pair = RsaCipher.generateKeyPair(1024);
		byte[] data = new byte[300];
		Arrays.fill(data, (byte) 'x');
		byte[] encrypted = RsaCipher.encrypt(data, pair.getPublic(), 10);
		assertEquals(3 * 128, encrypted.length);
		assertArrayEquals(data, RsaCipher.decrypt(encrypted, pair.getPrivate(), 10));
	}
}
