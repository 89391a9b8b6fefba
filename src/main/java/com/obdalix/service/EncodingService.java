package com.obdalix.service;

import java.util.Base64;

public class EncodingService {


    /*Get String from Byte Array*/
    public String encodeByteArrayToString(byte[] inputBytes)
    {
    	String encodedString = Base64.getEncoder().encodeToString(inputBytes);
        return encodedString;
    }
    
    public byte[] decodeStringToByteArray(String inputString)
    {
    	byte[] decodedInByte = Base64.getDecoder().decode(inputString);
    	return decodedInByte;
    }
}
