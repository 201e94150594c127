package com.raltavik.hymi.utils.keyboard;

/**
 * Receives the keys of the in-app keyboard. Each press gives one call; the screen keeps the typed
 * text and its own rules.
 */
public interface KeyboardInputDoneListener {
    /**
     * A digit or "." was pressed.
     */
    void onInput(String key);

    /**
     * The delete key was pressed.
     */
    void onDelete();

    /**
     * The done key was pressed; text is what the bound EditText shows.
     */
    void onDone(String text);
}
