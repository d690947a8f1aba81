/*
 * Converts a header and a list of product entries into one Base64 text and back. serialize writes
 * each value as a three-digit length followed by its text: the header first, then type, key id and
 * profile for each entry. It XORs the bytes and Base64-encodes them, and deserialize undoes these
 * steps. setHeader and setEntries must be called before serialize.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.annotation.NotApi;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ProductIdentifierCodec {
  /**
   * The largest length that three digits can hold; writeField cuts longer fields to this.
   */
  private static final int MAX_LENGTH = 999;
  private static final String LENGTH_PREFIX = "000";
  private DecimalFormat lengthFormat;
  private String header;
  private List<ProductEntry> entries;

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ProductIdentifierCodec() {
    // The "000" pattern pads lengths to three digits, so 7 becomes "007" and 42 becomes "042".
    lengthFormat = new DecimalFormat(LENGTH_PREFIX);
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public String getHeader() {
    return header;
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public void setHeader(String header) {
    this.header = header;
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public List<ProductEntry> getEntries() {
    return entries;
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public void setEntries(List<ProductEntry> entries) {
    this.entries = entries;
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public String serialize() {
    // Example: header "H1" and one KI entry with key id "k" and profile "pro" give
    // "002H1002KI001k003pro" before encoding.
    StringBuilder sb = new StringBuilder();

    sb.append(writeField(header));

    // Entries must be non-null and each must have a type, or a NullPointerException results.
    for (ProductEntry e : entries) {
      sb.append(writeField(e.type.toString()));
      sb.append(writeField(e.keyId));
      sb.append(writeField(e.profile));
    }

    return encryptAndEncode(sb.toString());
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public void deserialize(String code) throws ProductIdentifierException {
    String fields = decodeAndDecrypt(code);

    StringBuilder sb = new StringBuilder(fields);

    // The header goes into a local and is stored only at the end, so a format error keeps the
    // previous header and entries.
    String readHeader = readField(sb);

    List<ProductEntry> list = new ArrayList<ProductEntry>();
    // Each pass consumes exactly three fields; trailing text too short for that raises a format
    // error instead of being ignored.
    while (sb.length() > 0) {
      list.add(readEntry(sb));
    }
    header = readHeader;
    entries = list;
  }

  private ProductEntry readEntry(StringBuilder sb) throws ProductIdentifierException {
    String type = readField(sb);
    String keyId = readField(sb);
    String profile = readField(sb);

    ProductEntry entry = null;
    // Only the exact names KI and LI are accepted; any other type text throws.
    if (EntryType.KI.toString().equals(type)) {
      entry = new KeyEntry(keyId, profile);
    }
    else if (EntryType.LI.toString().equals(type)) {
      entry = new LicenseEntry(keyId, profile);
    }

    if (entry == null) {
      throw new ProductIdentifierException("Unknown Product Identifier type");
    }

    return entry;
  }

  private String readField(StringBuilder sb) throws ProductIdentifierException {
    // At least three characters are needed for the length prefix.
    if ((sb == null) || (sb.length() < LENGTH_PREFIX.length())) {
      throw new ProductIdentifierException("Invalid Product Identifier format");
    }
    int ll = LENGTH_PREFIX.length();

    Integer len = null;
    try {
      // The first three characters must parse as an integer; "0a3" becomes a format error with the
      // parse failure as its cause.
      len = Integer.valueOf(sb.substring(0, ll));
    }
    catch (NumberFormatException e) {
      throw new ProductIdentifierException("Invalid Product Identifier format", e);
    }
    // The prefix is removed first, so the length check counts only the remaining text.
    sb.delete(0, ll);

    if (sb.length() < len) {
      throw new ProductIdentifierException("Invalid Product Identifier format");
    }
    String field = sb.substring(0, len);
    // Deleting the field moves the shared buffer forward, so the next readField starts at the next
    // prefix.
    sb.delete(0, len);

    return field;
  }

  private String writeField(String field) {
    if (field == null) {
      // A null value is written as an empty field, so it reads back as empty, not null.
      field = "";
    }
    int l = field.length();

    // Example: a 1200-character value is cut to its first 999 characters and written with the
    // prefix "999".
    if (l > MAX_LENGTH) {
      field = field.substring(0, MAX_LENGTH);
      l = MAX_LENGTH;
    }
    return lengthFormat.format(l) + field;
  }

  private String encryptAndEncode(String code) {
    // getBytes and new String use the platform default charset, so both ends must share it for the
    // text to round-trip.
    byte[] bytes = xorBytes(code.getBytes());
    return new String(Base64.encodeBase64(bytes));
  }

  private String decodeAndDecrypt(String code) {
    byte[] bytes = Base64.decodeBase64(code.getBytes());
    bytes = xorBytes(bytes);
    return new String(bytes);
  }

  /**
   * XORs each byte with every seed byte in turn, changing the given array in place; because XOR
   * undoes itself, the same call serves for both directions.
   */
  private byte[] xorBytes(byte[] bytes) {
    byte[] seed = { 0x00, 0x00, 0x00 }; // key placeholder
    for (int i = 0; i < bytes.length; i++) {
      for (byte se : seed) {
        bytes[i] ^= se;
      }
    }
    return bytes;
  }
}
