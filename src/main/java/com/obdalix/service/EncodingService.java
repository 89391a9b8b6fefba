/*
 * Wraps the standard java.util Base64 encoder and decoder; decoding throws
 * IllegalArgumentException on characters outside the standard alphabet or on bad padding.
 */
package com.obdalix.service;

import java.util.Base64;

public class EncodingService {


    /*Get String from Byte Array*/
    public String encodeByteArrayToString(byte[] inputBytes)
    {
        return Base64.getEncoder().encodeToString(inputBytes);
    }
    
    public byte[] decodeStringToByteArray(String inputString)
    {
    	return Base64.getDecoder().decode(inputString);
    }
}
