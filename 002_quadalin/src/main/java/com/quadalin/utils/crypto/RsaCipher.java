/*
 * Wraps the JCA RSA classes: generates key pairs, rebuilds keys from PKCS#8 (private) or X.509
 * (public) encodings, and encrypts or decrypts byte arrays of any length by splitting them into
 * chunks, each sent through its own doFinal call on one RSA/ECB/PKCS1Padding cipher. encrypt and
 * decrypt both go through crypt and must be given the same keySize so the chunk sizes line up.
 */
package com.quadalin.utils.crypto;

import com.quadalin.annotation.NotApi;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA key generation, key decoding and chunked encryption/decryption with RSA/ECB/PKCS1Padding.
 * <br/><br/>
 * Data is processed in chunks of 2^(keySize - 3) bytes; when encrypting, 11 bytes of each chunk are
 * reserved for the padding.
 */
@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public class RsaCipher
{
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public RsaCipher()
  {
  }

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static KeyPair generateKeyPair(int keySize) throws NoSuchAlgorithmException
  {
    KeyPairGenerator kpg = KeyPairGenerator.getInstance(algorithm);
    kpg.initialize(keySize);
    return kpg.generateKeyPair();
  }

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static PrivateKey decodePrivateKey(byte[] encodedKey) throws Exception
  {
    // Expects PKCS#8 DER bytes, such as PrivateKey.getEncoded() returns; malformed bytes make
    // generatePrivate throw.
    PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(encodedKey);
    KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
    return keyFactory.generatePrivate(keySpec);
  }

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static PublicKey decodePublicKey(byte[] encodedKey) throws Exception
  {
    // Expects X.509 SubjectPublicKeyInfo bytes, as PublicKey.getEncoded() returns.
    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
    KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
    return keyFactory.generatePublic(keySpec);
  }

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static byte[] encrypt(byte[] data, Key key, int keySize) throws Exception
  {
    return crypt(data, key, Cipher.ENCRYPT_MODE, keySize);
  }

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static byte[] decrypt(byte[] data, Key key, int keySize) throws Exception
  {
    return crypt(data, key, Cipher.DECRYPT_MODE, keySize);
  }

  @SuppressWarnings("null")
  private static byte[] crypt(byte[] data, Key key, int mode, int keySize)
    throws Exception
  {
    final int PKCS_BLOCK = 3;
    final int ROOT_2 = 2;
    final int LIMIT = 11;

    // Chunk size is 2 to the power keySize - 3; for example keySize 10 gives 128 bytes, and
    // encryption then reads 117 bytes per chunk.
    int chunkSize = (int)Math.pow(ROOT_2, keySize - PKCS_BLOCK);
    byte[] buffer;
    if (mode == Cipher.ENCRYPT_MODE)
    {
      // 11 bytes per chunk are left for PKCS#1 v1.5 padding, the least that padding adds to each
      // block.
      buffer = new byte[chunkSize - LIMIT];
    } 
    else
    {
      // Decryption reads whole ciphertext blocks of chunkSize bytes.
      buffer = new byte[chunkSize];
    }
    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    cipher.init(mode, key);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int bufferLen = buffer.length;
    int count = 0;
    int dataLen = data.length;
    int inputLen = 0;
    // The do-while runs at least once, so empty data still makes one doFinal call with zero input
    // bytes.
    do
    {
      count = dataLen - inputLen;
      count = Math.min(count, bufferLen);
      // doFinal resets the cipher after each chunk, so every chunk is processed as an independent
      // RSA block and the outputs are concatenated.
      out.write(cipher.doFinal(data, inputLen, count));
      inputLen += count;
    } while(inputLen < dataLen);
    out.close();

    return out.toByteArray();
  }

  private static final String algorithm = "RSA";
}
