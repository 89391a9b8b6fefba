/*
 * Command-line entry that takes a command and a text from the arguments and prints the text
 * encrypted or decrypted by CSPLCryptoService, or else a usage line.
 */
package com.obdalix;

import com.obdalix.library.ArrayManipulationLibrary;
import com.obdalix.service.CSPLCryptoService;

public class CSPLCryptoApp
{
    /*Encrypts or decrypts the given text through CSPLCryptoService and prints the result*/
    public static void main(String [] args) throws Exception {
        // Missing arguments become empty strings, so too few arguments reach the usage branch
        // instead of throwing. The command match is case-sensitive, and crypto exceptions
        // propagate out of main.
        String command = ArrayManipulationLibrary.getValueFromGivenIndexOfStringArray(args, 0, "");
        String text = ArrayManipulationLibrary.getValueFromGivenIndexOfStringArray(args, 1, "");
        if (command.equals("encrypt"))
        {
            System.out.println(CSPLCryptoService.encryptString(text));
        }
        else if (command.equals("decrypt"))
        {
            System.out.println(CSPLCryptoService.decryptString(text));
        }
        else
        {
            System.out.println("Usage: CSPLCryptoApp encrypt|decrypt TEXT");
        }
    }
}
