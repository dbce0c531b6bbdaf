// Stand-in for a shrunk class of Firebase Remote Config constants (ConfigGetParameterHandler): the
// charset of stored values and the patterns of true and false.
package c.h.b.b.o;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class gj0 {

    public static final Charset a = StandardCharsets.UTF_8;
    public static final Pattern b = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern c = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
}
