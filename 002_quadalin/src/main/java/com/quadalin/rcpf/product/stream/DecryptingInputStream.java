/*
 * Undoes the byte-by-byte encoding of EncryptingOutputStream. Each byte returned by read is XORed
 * with the first keystream byte of a new Rc4Cipher keyed by the one-byte rolling key. The key then
 * advances by the ciphertext byte just read. Both read methods share that key, so bytes must be
 * read in stream order, and the starting key must equal the writer's.
 */
package com.quadalin.rcpf.product.stream;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.stream.rc4.Rc4Cipher;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

@NotApi(
        reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
)
@Deprecated
public class DecryptingInputStream extends BufferedInputStream {
    // Rolling one-byte key, updated after every byte read
    private byte key = -86;

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public DecryptingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        int readLength = super.read(b, off, len);

        // At end of stream readLength is -1, so the loop is skipped and -1 is passed through
        // unchanged.
        for (int i = 0; i < readLength; ++i) {
            b[off + i] = (byte) this.decryptByte(b[off + i]);
        }

        return readLength;
    }

    @Override
    public synchronized int read() throws IOException {
        int data = super.read();
        if (data != -1) {
            data = this.decryptByte(data);
        }

        return data;
    }

    private int decryptByte(int b) {
        byte data = (new Rc4Cipher(new byte[]{this.key})).encrypt(new byte[]{(byte) b})[0];
        // The key advances by the ciphertext byte, which the writer also uses. Signed and unsigned
        // forms give the same key because only the low eight bits survive the byte cast. From -86,
        // an input of 200 gives -86 + 200 = 114. Its signed form -56 gives (-86 - 56) % 256 =
        // -142, which also casts to 114.
        this.key = (byte) ((this.key + b) % 256);
        return data & 255;
    }
}
