/*
 * Holds one string, the generated JWT, which is set and read through a plain getter and setter
 * pair.
 */
package com.syterel.com.android.migym.util.google.pay.model;

/**
 * The signed JWT of a membership card, as the server generates it for saving the card to Google
 * Pay.
 */
public class JWTModel {

    private String generatedJwt;

    public String getGeneratedJwt() {
        return generatedJwt;
    }

    public void setGeneratedJwt(String generatedJwt) {
        this.generatedJwt = generatedJwt;
    }
}
