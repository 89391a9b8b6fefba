/*
 * Runs the command-line entry point and checks what main printed: encrypting then decrypting gives
 * back the text, the same input always encrypts to one fixed string, and no arguments print the
 * usage line.
 */
package com.obdalix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class CSPLCryptoAppTest
{
    //Runs the program with the given arguments and returns what it printed
    private static String run(String... args) throws Exception
    {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try
        {
            CSPLCryptoApp.main(args);
        }
        finally
        {
            // Restoring the real standard output in finally keeps later tests printing normally
            // even when main throws.
            System.setOut(original);
        }
        return out.toString().trim();
    }

    @Test
    public void encryptThenDecryptGivesTheTextBackAndNoArgumentsPrintUsage() throws Exception
    {
        String encrypted = run("encrypt", "hello world");
        assertEquals("hello world", run("decrypt", encrypted));
        assertEquals("0dKY9oV/Bpf+cVXWnyZDag==", encrypted);
        assertEquals("Usage: CSPLCryptoApp encrypt|decrypt TEXT", run());
    }
}
