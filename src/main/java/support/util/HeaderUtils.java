/*
 * Builds a new header map on every call, so a caller can add its own headers without touching any
 * other request.
 */
package support.util;

import java.util.HashMap;
import java.util.Map;

public class HeaderUtils {

    /** The headers every request sends. */
    public static Map<String, String> defaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }
}
