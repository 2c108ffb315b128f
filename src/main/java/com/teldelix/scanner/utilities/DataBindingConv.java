/*
 * Converts between a nullable Integer and its text for two-way binding; null and empty text map to
 * each other, and non-numeric text throws NumberFormatException.
 */
package com.teldelix.scanner.utilities;

import android.databinding.InverseMethod;

public class DataBindingConv {

    @InverseMethod("stringToInt")
    public static String toInt(Integer value) {

        return value == null ? "" : value.toString();

    }

    public static Integer stringToInt(String value) {

        if (value == null || value.isEmpty()) {
            return null;
        }

        return Integer.parseInt(value);

    }
}
