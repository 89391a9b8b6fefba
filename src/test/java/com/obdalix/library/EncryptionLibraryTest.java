/*
 * Checks the encryption helpers: text encrypted with the built-in key or with a given key decrypts
 * back to the same text. Decrypting with a key other than the one used to encrypt throws.
 */
package com.obdalix.library;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

public class EncryptionLibraryTest
{
    @Test
    public void roundTripWithTheBuiltInAndAGivenKey() throws Exception
    {
        byte[] encrypted = EncryptionLibrary.encryptString("abc");
        assertEquals("abc", EncryptionLibrary.decryptToString(encrypted));
        // Two calls with the same text give identical bytes, so encryption with the built-in key
        // adds no per-call randomness.
        assertArrayEquals(encrypted, EncryptionLibrary.encryptString("abc"));

        byte[] key = "another key".getBytes();
        assertEquals("abc", EncryptionLibrary.decryptToString(EncryptionLibrary.encryptString("abc", key), key));
    }

    @Test
    public void decryptingWithAnotherKeyFails() throws Exception
    {
        byte[] encrypted = EncryptionLibrary.encryptString("abc", "first key".getBytes());
        assertThrows(Exception.class, () -> EncryptionLibrary.decryptToString(encrypted, "second key".getBytes()));
    }
}
