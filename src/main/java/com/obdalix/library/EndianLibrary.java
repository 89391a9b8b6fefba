package com.obdalix.library;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EndianLibrary 
{
    //Convert the given byte array to int in big endian
    public static int convertBigEndianToLittleEndianAndGetInt (final byte [] inputByteArray)
    {
        ByteBuffer bb = ByteBuffer.wrap(inputByteArray);
        bb.order(ByteOrder.BIG_ENDIAN);
        return bb.getInt();
    }

    //Get the int from given int
    public static int convertBigEndianToLittleEndian (final int input)
    {
        ByteBuffer b = ByteBuffer.allocate(Integer.BYTES);
	    b.putInt(input);
	    // The putInt wrote big-endian; reading the same bytes back little-endian swaps them, so 1
	    // becomes 16777216.
	    b.order(ByteOrder.LITTLE_ENDIAN);
	    // Read back from the start of the buffer
	    b.rewind();
	    return b.getInt();
    }

    //Convert the given integer to big endian byte array
    public static byte [] convertLittleEndianToBigEndianAndGetByteArray (final int input)
    {
        ByteBuffer bb = ByteBuffer.allocate(Integer.BYTES);
        // Little-endian order is set before writing, so 1 gives {1, 0, 0, 0}.
        bb.order(ByteOrder.LITTLE_ENDIAN);
        bb.putInt(input);
        return bb.array();
    }

    /*Convert the given int to big endian int*/
    public static int convertLittleEndianToBigEndian (final int input)
    {
        byte [] intByteArray = convertLittleEndianToBigEndianAndGetByteArray(input);
        // The wrapped buffer reads big-endian, so the net effect is a byte swap of input.
        ByteBuffer bb = ByteBuffer.wrap(intByteArray);
        return bb.getInt();
    }
}
