/*
 * Carries one Id as a String, with a getter only.
 */
package com.raltavik.hymi.model;

public class CreateOrderResult {

    private String Id;

    public String getId() {
        return Id;
    }
}
