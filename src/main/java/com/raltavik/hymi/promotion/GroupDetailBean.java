/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.raltavik.hymi.promotion;

public class GroupDetailBean {
}
