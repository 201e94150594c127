/*
 * Declares a public class with no members, state or behavior.
 */
package com.raltavik.baselib;

public class Note {
}
