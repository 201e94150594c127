/*
 * Declares a public class with no fields or methods.
 */
package com.raltavik.baselib.util;

public class NetWorkUtils {
}
