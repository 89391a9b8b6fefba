package com.obdalix.library;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Date;

public class DateLibrary 
{
    /*Get the current date in dd-MMM-yyyy format*/
    public static String getCurrentDate()
    {
        LocalDate localDate = LocalDate.now();
        // Month abbreviations for MMM follow the default locale, so the text differs between
        // machines.
        return DateTimeFormatter.ofPattern("dd-MMM-yyyy").format(localDate);
    }

    /*Get the date string in the format specified*/
    public static String getDateStringInGivenFormat(final String format)
    {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern(format);
	    LocalDateTime now = LocalDateTime.now();
	    return dtf.format(now);
    }

    /*Get the current Date time*/
    public static String getCurrentDateTime()
    {
	    // The hh field is the 12-hour clock, so the a marker is what tells morning from afternoon.
	    return getDateStringInGivenFormat("dd-MMM-yyyy hh:mm:ss.SSS a");
    }

    /*Get the current local date time*/
    public static LocalDateTime getCurrentLocalDateTime()
    {
        // Converted in the system default zone, so the result moves with the machine's time zone
        // setting.
        return LocalDateTime.ofInstant(new Date().toInstant(),ZoneId.systemDefault());
    }

    //Get the current local date
    public static LocalDate getCurrentLocalDate()
    {
        return LocalDate.now();
    }


    /* Calculate the difference between the two date time object in the specified chrono unit.
    */
    public static Long dateTimeDifference(final ZonedDateTime input1,final ZonedDateTime input2,final ChronoUnit unit)
    {
        // The result is negative when input2 is before input1, and partial units are dropped.
        return unit.between(input1,input2);
    }

    //Return true or false based on whether the given DateToCheck is in between fromDate and toDate or not
    public static Boolean isGivenDateBetweenFromAndToDates(final LocalDate dateToCheck, final Date fromDate, final Date toDate)
    {
        return isGivenDateBetweenFromAndToDates(dateToCheck,getLocalDateFromDate(fromDate),getLocalDateFromDate(toDate));
    }


    //Return true or false based on whether the given DateToCheck is in between fromDate and toDate or not
    public static Boolean isGivenDateBetweenFromAndToDates(final LocalDate dateToCheck,final LocalDate fromDate,final LocalDate toDate)
    {
        // The product is non-negative only when dateToCheck is on or between the bounds, so the
        // range is inclusive and the bounds work in either order.
        return fromDate.compareTo(dateToCheck) * dateToCheck.compareTo(toDate) >= 0;
    }

    //Convert Date object to LocalDate
    public static LocalDate getLocalDateFromDate(final Date inputDate)
    {
        Instant instant = Instant.ofEpochMilli(inputDate.getTime());
        // Uses the system default zone, so a Date near midnight can map to a different day on
        // another machine.
        LocalDateTime localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
        return localDateTime.toLocalDate();
    }
}
