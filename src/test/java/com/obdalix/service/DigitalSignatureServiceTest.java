/*
 * Tests signing, verification and certificate reading against a keystore file (test.pfx) and a
 * certificate file (test.cer) loaded from test resources, with one shared password. A signature
 * made with the keystore's private key verifies with the public key from either file and fails for
 * other data. The private key needs the right password, and both files report the same validity
 * dates.
 */
package com.obdalix.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdalix.service.dto.CertificateValidityDTO;

import java.io.IOException;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.time.Instant;

import org.junit.jupiter.api.Test;

public class DigitalSignatureServiceTest
{
    private static final String PASSWORD = "testpass";
    private final DigitalSignatureService service = new DigitalSignatureService();

    //Reads a test certificate from the test resources
    private static byte[] read(String name) throws IOException
    {
        // getResourceAsStream returns null for a missing resource, so a missing file fails with an
        // exception at readAllBytes.
        try (InputStream in = DigitalSignatureServiceTest.class.getResourceAsStream("/" + name))
        {
            return in.readAllBytes();
        }
    }

    @Test
    public void signAndVerifyWithKeysFromPfxAndCer() throws Exception
    {
        byte[] pfx = read("test.pfx");
        PrivateKey privateKey = service.getPrivateKey(pfx, PASSWORD);
        String signature = service.signObjectAndGetString("some data", privateKey);

        // The certificate file is read with a null password, so a plain certificate needs none.
        assertTrue(service.verifySignature("some data", signature, service.getPublicKey(read("test.cer"), null)));
        PublicKey publicKey = service.getPublicKey(pfx, PASSWORD);
        assertTrue(service.verifySignature("some data", signature, publicKey));
        assertFalse(service.verifySignature("other data", signature, publicKey));
    }

    @Test
    public void privateKeyNeedsTheRightPassword() throws Exception
    {
        byte[] pfx = read("test.pfx");
        // A null password gives null rather than an exception, while a wrong one throws
        // IOException.
        assertNull(service.getPrivateKey(pfx, null));
        assertThrows(IOException.class, () -> service.getPrivateKey(pfx, "wrong"));
    }

    @Test
    public void certificateValidityFromPfxAndCer() throws Exception
    {
        // The expected values are exact instants in UTC, compared through Date.toInstant so no
        // time zone enters the check.
        Instant issued = Instant.parse("2026-12-12T08:56:40Z");
        Instant expires = Instant.parse("2126-11-18T08:56:40Z");
        CertificateValidityDTO fromPfx = service.getCertificateValidity(read("test.pfx"), PASSWORD);
        CertificateValidityDTO fromCer = service.getCertificateValidity(read("test.cer"), "");

        assertEquals(issued, fromPfx.getIssueDate().toInstant());
        assertEquals(expires, fromPfx.getExpiryDate().toInstant());
        assertEquals(issued, fromCer.getIssueDate().toInstant());
        assertEquals(expires, fromCer.getExpiryDate().toInstant());
    }
}
