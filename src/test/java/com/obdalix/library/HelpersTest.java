/*
 * Runs each helper library and two small services through round trips and fixed values. These
 * cover object and int byte conversions, byte-order swapping, date range checks and differences,
 * array lookup with a default, Base64 and random key length.
 */
package com.obdalix.library;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdalix.service.EncodingService;
import com.obdalix.service.RandomisationService;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.junit.jupiter.api.Test;

public class HelpersTest
{
    @Test
    public void binaryConversions() throws Exception
    {
        byte[] bytes = BinaryManipulationLibrary.convertObjectToByteArray("text");
        assertEquals("text", BinaryManipulationLibrary.convertByteArrayToObject(bytes));
        // Three arbitrary bytes are not a serialized object, and the conversion returns null
        // instead of throwing.
        assertNull(BinaryManipulationLibrary.convertByteArrayToObject(new byte[] {1, 2, 3}));

        // 258 is 0x0102, so the round trip checks a value that uses more than the lowest byte.
        assertEquals(258, BinaryManipulationLibrary.getIntFromByteArray(BinaryManipulationLibrary.getByteArrayFromInt(258)));
        // The leading and trailing spaces are gone after the round trip, so the string conversion
        // trims.
        assertEquals("text", BinaryManipulationLibrary.getStringFromByteArray(BinaryManipulationLibrary.getByteArrayFromString(" text ")));
    }

    @Test
    public void endianConversionsSwapTheBytesOfAnInt()
    {
        // The bytes 0, 0, 1, 2 read most significant first give 1 * 256 + 2 = 258.
        assertEquals(258, EndianLibrary.convertBigEndianToLittleEndianAndGetInt(new byte[] {0, 0, 1, 2}));
        assertArrayEquals(new byte[] {2, 1, 0, 0}, EndianLibrary.convertLittleEndianToBigEndianAndGetByteArray(258));
        // Both directions reverse all four bytes, so 0x01020304 becomes 0x04030201 either way.
        assertEquals(0x04030201, EndianLibrary.convertLittleEndianToBigEndian(0x01020304));
        assertEquals(0x04030201, EndianLibrary.convertBigEndianToLittleEndian(0x01020304));
    }

    @Test
    public void dateBetweenAndDifference()
    {
        LocalDate from = LocalDate.of(2020, 1, 1);
        LocalDate to = LocalDate.of(2020, 12, 31);
        assertTrue(DateLibrary.isGivenDateBetweenFromAndToDates(LocalDate.of(2020, 6, 1), from, to));
        // The end date itself counts as between, so the upper bound is inclusive.
        assertTrue(DateLibrary.isGivenDateBetweenFromAndToDates(to, from, to));
        assertFalse(DateLibrary.isGivenDateBetweenFromAndToDates(LocalDate.of(2021, 1, 1), from, to));

        // The Date overload gets both bounds as midnight in the system default zone.
        Date fromDate = Date.from(from.atStartOfDay(ZoneId.systemDefault()).toInstant());
        Date toDate = Date.from(to.atStartOfDay(ZoneId.systemDefault()).toInstant());
        assertTrue(DateLibrary.isGivenDateBetweenFromAndToDates(LocalDate.of(2020, 6, 1), fromDate, toDate));

        ZonedDateTime start = ZonedDateTime.of(2020, 1, 1, 0, 0, 0, 0, ZoneId.of("UTC"));
        assertEquals(36L, DateLibrary.dateTimeDifference(start, start.plusHours(36), ChronoUnit.HOURS));
    }

    @Test
    public void arrayValueOrDefault()
    {
        String[] values = {"a", "b"};
        assertEquals("b", ArrayManipulationLibrary.getValueFromGivenIndexOfStringArray(values, 1, "none"));
        // Index 2 is past the end of a two-element array, so the default comes back instead of an
        // exception.
        assertEquals("none", ArrayManipulationLibrary.getValueFromGivenIndexOfStringArray(values, 2, "none"));
    }

    @Test
    public void base64RoundTripAndRandomKeySize()
    {
        EncodingService encodingService = new EncodingService();
        byte[] bytes = {0, -1, 42};
        // A zero and a negative byte survive encoding then decoding unchanged.
        assertArrayEquals(bytes, encodingService.decodeStringToByteArray(encodingService.encodeByteArrayToString(bytes)));
        assertEquals(32, new RandomisationService().GenerateRandomKey(32).length);
    }
}
