/*
 * Converts between bytes and Java-serialized objects, big-endian ints and platform-charset
 * strings, using in-memory streams and ByteBuffer. Reading an object logs failures and returns
 * null, while writing one rethrows them.
 */
package com.obdalix.library;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BinaryManipulationLibrary 
{
    private static final Logger log = LoggerFactory.getLogger(BinaryManipulationLibrary.class);

    /*Converts the given object to byte array*/
    public static byte[] convertObjectToByteArray(final Object inputObject) throws IOException 
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try
        {
            ObjectOutput out = new ObjectOutputStream(bos);
            // The object must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, which the catch rethrows to the caller.
            out.writeObject(inputObject);
            // ObjectOutputStream buffers its output, so without this flush toByteArray could miss
            // the trailing bytes of the object.
            out.flush();
            return bos.toByteArray();
        }
        catch(IOException ex)
        {
            throw(ex);
        }
        finally
        {
            try
            {
                bos.close();
            }
            catch (IOException ex)
            {
                log.error("Error in convertObjectToByteArray : " + ex.getMessage());
            }
        }
    }

    /*Converts the given byte array to object*/
    public static Object convertByteArrayToObject(final byte [] inputBytes)
    {
        ByteArrayInputStream bis = new ByteArrayInputStream(inputBytes);
        ObjectInput in = null;

        try
        {
            in = new ObjectInputStream(bis);
            // Input must be Java-serialized bytes, such as those from convertObjectToByteArray;
            // malformed bytes or a class absent from the classpath are logged and give null.
            return in.readObject();
        } 
        catch (IOException ex) 
        {
            log.error("Error in convertByteArrayToObject : " + ex.getMessage());
	        return null;
        } 
        catch (ClassNotFoundException ex)
        {
            log.error("Error in convertByteArrayToObject : " + ex.getMessage());
            return null;
        } 
        finally 
        {
            try 
            {
              if (in != null) {
                in.close();
              }
            } 
            catch (IOException ex) 
            {
                log.error("Error in convertByteArrayToObject : " + ex.getMessage());
		        return null;
            }
        }
    }

    /*Converts the given integer to byte array*/
    public static byte[] getByteArrayFromInt(int input)
    {
        ByteBuffer bb = ByteBuffer.allocate(Integer.BYTES);
        // ByteBuffer defaults to big-endian, so 1 becomes {0, 0, 0, 1}.
        bb.putInt(input);
        return bb.array();
    }

    /*Converts the given byte array to integer*/
    public static int getIntFromByteArray(byte [] input)
    {
        // Reads the first four bytes as big-endian; extra bytes are ignored, and fewer than four
        // throw BufferUnderflowException.
        return ByteBuffer.wrap(input).getInt();
    }

    /*Converts the given string to byte array*/
    public static byte [] getByteArrayFromString(String input)
    {
        // Uses the platform default charset, as getStringFromByteArray does, so a round trip needs
        // both sides to share it.
        return input.getBytes();
    }

    /*Converts the given byte array to string*/
    public static String getStringFromByteArray(byte [] input)
    {
        // trim drops leading and trailing whitespace and control characters, so " ab\0" comes back
        // as "ab", and the result can be shorter than the string that was encoded.
        return new String(input).trim();
    }
}
