package com.tordenex.htyy.tools;

import android.text.Spanned;

public class StringTools {

    /** At least six characters. */
    public static boolean isValidLines(String s) {
        return s != null && s.length() >= 6;
    }

    /** Letters and digits only, with at least one of each. */
    public static boolean isValidPassword(String s) {
        return s != null && s.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]+$");
    }

    /**
     * Text from the server for display: null becomes empty and escaped line breaks ("\\n", "<br>")
     * become real ones. Styled text is returned unchanged so its spans stay.
     */
    public static CharSequence formatText(CharSequence s) {
        if (s == null) return "";
        if (s instanceof Spanned) return s;
        return s.toString().replace("\\n", "\n").replaceAll("(?i)<br\\s*/?>", "\n");
    }
}
