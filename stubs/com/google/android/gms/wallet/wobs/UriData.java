/*
 * Stand-in for com.google.android.gms.wallet.wobs.UriData (com.google.android.gms:play-services-wallet),
 * which isn't served by any registry reachable here. A plain value holder: a link and its label
 * for a wallet object's links module.
 */
package com.google.android.gms.wallet.wobs;

/**
 * No getters here, unlike the library's getUri and getDescription.
 */
public final class UriData {
    private final String uri;
    private final String description;

    public UriData(String uri, String description) {
        this.uri = uri;
        this.description = description;
    }
}
