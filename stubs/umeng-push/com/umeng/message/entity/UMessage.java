/* Stand-in for Umeng push (com.umeng.message.entity.UMessage), not served with the api the app uses:
 * a pushed message; the app reads only its custom key/value extras. */
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public Map<String, String> extra;
}
