package com.quadalin.utils.crypto;

import com.quadalin.annotation.NotApi;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes passwords for storing them in settings (AES with the codec's own key, then Base64), and
 * decodes them back. It also creates the key the console encrypts passwords with for the server
 * when it is not connected to one.
 */
@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public class PasswordCodec
{
  private static final String ALGORITHM = "AES";

  /** The key the stored passwords are encoded with; 128 bits. */
  private static final SecretKeySpec STORAGE_KEY =
    new SecretKeySpec("tw-console-store".getBytes(StandardCharsets.US_ASCII), ALGORITHM);

  /** Size in bits of the keys {@link #createKey()} makes; the size servers use. */
  private static final int KEY_SIZE = 1024;

  private static final PasswordCodec INSTANCE = new PasswordCodec();

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static PasswordCodec getInstance()
  {
    return INSTANCE;
  }

  /** @return the public key of a new RSA key pair */
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public Key createKey() throws NoSuchAlgorithmException
  {
    return RsaCipher.generateKeyPair(KEY_SIZE).getPublic();
  }

  /** @return the encoded password, null for null */
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static String encode(String password)
  {
    if (password == null)
    {
      return null;
    }
    try
    {
      Cipher cipher = Cipher.getInstance(ALGORITHM);
      cipher.init(Cipher.ENCRYPT_MODE, STORAGE_KEY);
      return Base64.getEncoder().encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)));
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * @return the password {@code encoded} was made from; a text that is no encoded password (e.g.
   *         one written into the settings by hand) is returned as it is, null for null
   */
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static String decode(String encoded)
  {
    if (encoded == null)
    {
      return null;
    }
    try
    {
      Cipher cipher = Cipher.getInstance(ALGORITHM);
      cipher.init(Cipher.DECRYPT_MODE, STORAGE_KEY);
      return new String(cipher.doFinal(Base64.getDecoder().decode(encoded)), StandardCharsets.UTF_8);
    }
    catch (GeneralSecurityException | IllegalArgumentException e)
    {
      return encoded;
    }
  }
}
