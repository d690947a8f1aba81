/*
 * Buffers an output stream and encodes each written byte by XORing it with the first keystream
 * byte of a new Rc4Cipher keyed by a one-byte rolling key. After each byte the key advances by the
 * resulting ciphertext byte, so every later byte depends on all earlier output.
 */
package com.quadalin.rcpf.product.stream;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.stream.rc4.Rc4Cipher;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@NotApi(
        reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
)
@Deprecated
public class EncryptingOutputStream extends BufferedOutputStream {
    // Rolling one-byte key, updated after every byte written
    private byte key = -86;

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public EncryptingOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] b) throws IOException {
        this.write(b, 0, b.length);
    }

    /**
     * Each byte goes through write(int) in order, rather than through the inherited bulk copy, so
     * every byte is encoded and advances the key.
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        for (int i = 0; i < len; ++i) {
            this.write(b[off + i]);
        }

    }

    @Override
    public void write(int data) throws IOException {
        super.write(this.encryptByte(data));
    }

    private int encryptByte(int data) {
        data = (new Rc4Cipher(new byte[]{this.key})).encrypt(new byte[]{(byte) data})[0];
        // The key advances by the ciphertext byte, the value the reading side sees, so both sides
        // stay in step.
        this.key = (byte) ((this.key + (byte) data) % 256);
        return data;
    }
}
