// Stand-in for Firebase Remote Config's ConfigGetParameterHandler
// (com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler), its constants: the charset of stored values and the patterns of true and false.
package com.google.firebase.remoteconfig.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class ConfigGetParameterHandler {

    public static final Charset FRC_BYTE_ARRAY_ENCODING = StandardCharsets.UTF_8;
    public static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
}
