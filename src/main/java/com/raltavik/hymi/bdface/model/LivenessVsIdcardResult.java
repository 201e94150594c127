package com.raltavik.hymi.bdface.model;

/**
 * "result" of the police verification (person/verify): how well the face matches the ID photo, 0-100.
 */
public class LivenessVsIdcardResult {
    private double score;

    public double getScore() {
        return score;
    }
}
