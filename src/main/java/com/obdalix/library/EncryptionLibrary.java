package com.obdalix.library;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class EncryptionLibrary 
{
    private static String key = "KEY_PLACEHOLDER";

    /*Encrypts the given string*/
    public static byte [] encryptString(String toEncrypt) throws Exception
    {
        // Uses the platform default charset; decryptToString decodes with the default too, so both
        // sides must run with the same one.
        return encryptByteArray(toEncrypt.getBytes());
    }

    /*Encrypts the given string based on the key provided*/
    public static byte [] encryptString(String toEncrypt, byte[] key) throws Exception
    {
        return encryptByteArray(toEncrypt.getBytes(), key);
    }

    /*Encrypts the given byte array*/
    public static byte [] encryptByteArray(byte[] toEncrypt) throws Exception
    {
        return encryptByteArray(toEncrypt, key.getBytes());
    }

    /*Encrypts the given byte array based on the given key*/
    public static byte [] encryptByteArray(byte[] toEncrypt, byte[] key) throws Exception
    {
        // The key only seeds the generator, so both directions get the same AES key only while
        // SHA1PRNG yields the same stream for the same seed.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(key);
        KeyGenerator kg = KeyGenerator.getInstance("AES");
        kg.init(128, sr); 
        SecretKey sk = kg.generateKey();
        // "AES" alone takes the provider's default mode and padding, and decryptToByteArray must
        // resolve to the same ones.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, sk);
        return cipher.doFinal(toEncrypt);
    }

    /*Decrypt the byte array and get string*/
    public static String decryptToString(byte[] toDecrypt) throws Exception
    {
        return new String(decryptToByteArray(toDecrypt));
    }

    /*Decrypt the byte array based on the key and get string*/
    public static String decryptToString(byte[] toDecrypt, byte[] key) throws Exception
    {
        return new String(decryptToByteArray(toDecrypt, key));
    }

    /*Decrypts the byte array*/
    public static byte[] decryptToByteArray(byte[] toDecrypt) throws Exception
    {
        return decryptToByteArray(toDecrypt, key.getBytes());
    }

    /*Decrypts the byte array based on the key*/
    public static byte[] decryptToByteArray(byte[] toDecrypt, byte[] key) throws Exception
    {
        // This must mirror encryptByteArray step for step; any change to seeding, key size or
        // transformation leaves earlier ciphertext undecryptable.
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(key);
        KeyGenerator kg = KeyGenerator.getInstance("AES");
        kg.init(128, sr); 
        SecretKey sk = kg.generateKey();
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, sk);
        return cipher.doFinal(toDecrypt);
    }

}
