/*
 * Turns a string into Base64 ciphertext and back. encryptString passes the string and the bytes
 * from getKeyBytes to EncryptionLibrary, which derives a 128-bit AES key from them, and then
 * Base64-encodes the result. decryptString reverses these steps with the same key bytes.
 */
package com.obdalix.service;

import com.obdalix.library.EncryptionLibrary;

public class CSPLCryptoService {

    /*Encrypt the given string*/
    public static String encryptString (final String inputString) throws Exception
    {
    	EncodingService encodingService = new EncodingService();
        return encodingService.encodeByteArrayToString(EncryptionLibrary.encryptString(inputString,getKeyBytes())); 
    }
    

    public static String decryptString (final String inputString) throws Exception
    {
    	EncodingService encodingService = new EncodingService();
    	// Input that is not valid Base64 makes the decoder throw IllegalArgumentException before
    	// any decryption, and it propagates to the caller.
    	return EncryptionLibrary.decryptToString(encodingService.decodeStringToByteArray(inputString),getKeyBytes());
    }
    

    // Fixed key bytes shared by encryption and decryption
    private static byte[] getKeyBytes() 
    {
    	return new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }
}
