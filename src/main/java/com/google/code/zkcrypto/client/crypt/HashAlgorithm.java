/*
 * Contract for a hash fed byte arrays and finished into digest bytes.
 */
package com.google.code.zkcrypto.client.crypt;

public interface HashAlgorithm {

    void feed(byte[] blob);

    byte[] finish();

    int hashLength();

    String name();
}
