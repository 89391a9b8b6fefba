/*
 * Returns a new array of keySize bytes filled by SecureRandom; a null keySize throws
 * NullPointerException on unboxing.
 */
package com.obdalix.service;

import java.security.SecureRandom;

public class RandomisationService {


    public byte[] GenerateRandomKey(Integer keySize)
    {
        byte[] key = new byte[keySize];
        SecureRandom rand = new SecureRandom();

        rand.nextBytes(key);

        return key;

    }
}
