/*
 * Implements the RC4 stream cipher. initKey builds a 256-entry permutation from the key, and
 * encrypt XORs each input byte with a keystream byte drawn from that permutation. The permutation
 * and both indices persist between calls, so successive encrypt calls continue one keystream.
 * Decrypting therefore needs a cipher given the same key and the same sequence of calls.
 */
package com.quadalin.rcpf.product.stream.rc4;

import com.quadalin.annotation.NotApi;

@NotApi(
        reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
)
@Deprecated
public class Rc4Cipher {
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public Rc4Cipher(byte[] key) {
        this.initKey(key);
    }

    private int iIndex;
    private int jIndex;
    private byte[] sbox = new byte[256];

    /**
     * Also restarts the keystream, since the permutation and both indices are rebuilt. The key
     * bytes are reused cyclically when the key is shorter than 256 bytes.
     */
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public void initKey(byte[] key) {
        for (int k = 0; k < 256; ++k) {
            this.sbox[k] = (byte) k;
        }

        this.iIndex = 0;
        this.jIndex = 0;
        int keyIndex = 0;
        int temp = 0;

        for (int i = 0; i < 256; ++i) {
            // Summing signed bytes and masking with 255 gives the same index as unsigned
            // arithmetic mod 256. An empty key throws ArrayIndexOutOfBoundsException at key[0].
            temp = (key[keyIndex] + this.sbox[i] + temp) & 255;
            byte t = this.sbox[i];
            this.sbox[i] = this.sbox[temp];
            this.sbox[temp] = t;
            keyIndex = (keyIndex + 1) % key.length;
        }

    }

    /**
     * Advances i by one and j by S[i], both mod 256, swaps the two entries and returns S[(S[i] +
     * S[j]) mod 256]. Because + binds tighter than &, each mask applies to the whole sum.
     */
    private int nextKeyByte() {
        this.iIndex = this.iIndex + 1 & 255;
        this.jIndex = this.jIndex + this.sbox[this.iIndex] & 255;
        byte t = this.sbox[this.iIndex];
        this.sbox[this.iIndex] = this.sbox[this.jIndex];
        this.sbox[this.jIndex] = t;
        int index = this.sbox[this.iIndex] + this.sbox[this.jIndex] & 255;
        return this.sbox[index];
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public byte[] encrypt(byte[] data) {
        byte[] ciphertext = new byte[data.length];

        for (int i = 0; i < data.length; ++i) {
            ciphertext[i] = (byte) (data[i] ^ this.nextKeyByte());
        }

        return ciphertext;
    }

    /**
     * Same operation as encrypt, since XOR with the identical keystream byte restores the input.
     */
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public byte[] decrypt(byte[] ciphertext) {
        return this.encrypt(ciphertext);
    }
}
