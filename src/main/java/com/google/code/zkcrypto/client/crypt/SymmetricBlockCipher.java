/*
 * Contract for a block cipher that encrypts and decrypts byte arrays in place.
 */
package com.google.code.zkcrypto.client.crypt;

public interface SymmetricBlockCipher {

    int blockSize();

    void decrypt(byte[] data);

    void encrypt(byte[] data);

    String name();

}
