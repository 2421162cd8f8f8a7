package com.briritor.qbquran.helper;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room type converters for QbQuranDb. No current column needs one (every column is INTEGER or
 * TEXT held in a primitive or String), but Room requires a converter class to declare at least
 * one: a Date is stored as epoch milliseconds.
 */
public class Converters {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
