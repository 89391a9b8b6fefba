/*
 * Returns the element at an index, or the given default when the array is too short; for example,
 * index 1 of a one-element array yields the default.
 */
package com.obdalix.library;

public class ArrayManipulationLibrary 
{
    public static String getValueFromGivenIndexOfStringArray(String[] stringArray, int index, String defaultValue)
    {
        if (stringArray.length >= index+1)
        {
            return stringArray[index];
        }
        else
        {
            return defaultValue;
        }
    }
}
