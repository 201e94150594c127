package com.raltavik.hymi.utils;

/**
 * Posted on the bus after an address is deleted, with that address's id.
 */
public class AddressDelEvent {

    private final int addressID;

    public AddressDelEvent(int addressID) {
        this.addressID = addressID;
    }

    public int getAddressID() {
        return addressID;
    }
}
