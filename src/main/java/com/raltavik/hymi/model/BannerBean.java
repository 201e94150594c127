/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.raltavik.hymi.model;

public class BannerBean {
}
