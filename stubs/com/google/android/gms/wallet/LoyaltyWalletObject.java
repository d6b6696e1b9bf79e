/*
 * Stand-in for com.google.android.gms.wallet.LoyaltyWalletObject
 * (com.google.android.gms:play-services-wallet), which isn't served by any registry reachable
 * here. A plain value holder filled through its builder; nothing reads the values back.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.wallet.wobs.UriData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Declares no getters and no Parcelable support, unlike the library's class, which exposes getters
 * such as getClassId and getBarcodeValue.
 */
public final class LoyaltyWalletObject {
    private String classId;
    private String id;
    private int state;
    private String accountName;
    private String issuerName;
    private String programName;
    private String barcodeType;
    private String barcodeValue;
    private String barcodeAlternateText;
    private final List<UriData> linksModuleDataUris = new ArrayList<>();

    private LoyaltyWalletObject() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final LoyaltyWalletObject object = new LoyaltyWalletObject();

        private Builder() {
        }

        public Builder setClassId(String classId) {
            object.classId = classId;
            return this;
        }

        public Builder setId(String id) {
            object.id = id;
            return this;
        }

        public Builder setState(int state) {
            object.state = state;
            return this;
        }

        public Builder setAccountName(String accountName) {
            object.accountName = accountName;
            return this;
        }

        public Builder setIssuerName(String issuerName) {
            object.issuerName = issuerName;
            return this;
        }

        public Builder setProgramName(String programName) {
            object.programName = programName;
            return this;
        }

        public Builder setBarcodeType(String barcodeType) {
            object.barcodeType = barcodeType;
            return this;
        }

        public Builder setBarcodeValue(String barcodeValue) {
            object.barcodeValue = barcodeValue;
            return this;
        }

        public Builder setBarcodeAlternateText(String barcodeAlternateText) {
            object.barcodeAlternateText = barcodeAlternateText;
            return this;
        }

        public Builder addLinksModuleDataUris(Collection<UriData> uris) {
            object.linksModuleDataUris.addAll(uris);
            return this;
        }

        public LoyaltyWalletObject build() {
            return object;
        }
    }
}
