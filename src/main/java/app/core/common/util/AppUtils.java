/*
 * Static helpers that read an EditText's current text for form code: its trimmed length, appending
 * the raw text to a builder, or storing the trimmed text in a map. The class keeps no state, and
 * every helper reads the field afresh on each call.
 */
package app.core.common.util;

import android.widget.EditText;

import java.util.Map;

/**
 * Small text helpers for the repeated EditText code of the forms.
 */
public class AppUtils {

    /** Length of the field's trimmed text. */
    public static int textLength(EditText field) {
        return field.getText().toString().trim().length();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the field's text as it is. */
    public static void appendText(EditText field, StringBuilder builder) {
        builder.append(field.getText().toString());
    }

    /** Puts the field's trimmed text under key. */
    public static void putText(EditText field, Map<String, String> map, String key) {
        map.put(key, field.getText().toString().trim());
    }
}
