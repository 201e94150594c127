package com.raltavik.hymi.utils.keyboard;

/**
 * Settings shared by KeyboardUtil and MyKeyBoardView.
 */
public class Params {

    /**
     * Key set of the keyboard. Money: digits 0-9, a decimal point, delete and done.
     */
    public enum KeyboardType {
        Money
    }
}
