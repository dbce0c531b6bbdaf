// Stand-in for a shrunk outline class: the small text helpers the build pulled out of repeated
// EditText code.
package c.c.a.a;

import android.widget.EditText;

import java.util.Map;

public class a_2 {

    /** Length of the field's trimmed text. */
    public static int a(EditText field) {
        return field.getText().toString().trim().length();
    }

    public static StringBuilder l(String start) {
        return new StringBuilder(start);
    }

    /** Appends the field's text as it is. */
    public static void o(EditText field, StringBuilder builder) {
        builder.append(field.getText().toString());
    }

    /** Puts the field's trimmed text under key. */
    public static void p(EditText field, Map<String, String> map, String key) {
        map.put(key, field.getText().toString().trim());
    }
}
