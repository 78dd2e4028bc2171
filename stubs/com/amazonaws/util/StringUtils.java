// Stand-in for the AWS SDK's StringUtils (AWS is not used here).
package com.amazonaws.util;

import java.nio.charset.Charset;

public class StringUtils {
    public static final Charset UTF8 = Charset.forName("UTF-8");
}
