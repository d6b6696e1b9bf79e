/*
 * Builds a Google Pay loyalty card for a gym membership, opens the Google Pay save page for a card
 * token, and colours the save button. getLoyaltyObjectForSelectedBarcode takes issuer, class,
 * program and barcode settings from GymConfig. It takes website, phone and map links from the Gym
 * and the repository's phone list, and returns a built LoyaltyWalletObject. saveCardToAndroidPay
 * does not use that object: it takes an already generated JWT and opens it in a view intent.
 */
package com.syterel.com.android.migym.util.google.pay.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageButton;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.data.room.entity.Phone;
import com.syterel.com.android.migym.util.google.pay.model.JWTModel;
import com.syterel.com.migym.memberme.R;
import com.devs.vectorchildfinder.VectorChildFinder;
import com.google.android.gms.wallet.LoyaltyWalletObject;
import com.google.android.gms.wallet.wobs.UriData;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for Google pay
 */
public class GooglePayUtility {
    /**
     * Prefix of the save link; the JWT is appended directly, with no separator or encoding added
     * here.
     */
    private static final String DEFAULT_ANDROID_PAY_URL = "https://www.android.com/payapp/savetoandroidpay/";
    public static final int GOOGLE_PAY_REQUEST_CODE = 9947;

    /**
     * Gets the object for LoyaltyWallet
     * @param context The context object
     * @param cardNumber The alternate text shown with the barcode
     * @param barcodeValue The value encoded in the barcode
     * @param accountName The account name shown on the card
     * @param gym The gym for which the membership needs to be generated
     * @param gymConfig The loyalty configuration of the gym
     * @return loyaltyobject
     */
    public static LoyaltyWalletObject getLoyaltyObjectForSelectedBarcode(Context context, String cardNumber, String barcodeValue, String accountName, Gym gym, GymConfig gymConfig) {
        // gymConfig, gym and the barcode type are dereferenced without checks, so none may be
        // null; the type is lower-cased before reaching the builder.
        String issuerId = gymConfig.getLoyaltyIssuerId();
        String barcodeTypeLc = gymConfig.getBarcodeType().toLowerCase();
        String loyaltyProgramName = gymConfig.getLoyaltyProgramName();
        String loyaltyIssuerName = gymConfig.getLoyaltyIssuerName();
        String classId = gymConfig.getLoyaltyClassId();
        // Joining the gym id and the barcode value means the same barcode at two gyms gives two
        // ids.
        String id = gym.getId() + "_" + barcodeValue;

        String latitude = gym.getLatitude() + "";
        String longitude = gym.getLongitude() + "";
        // The map label starts with the gym name and appends each address part that is non-null,
        // non-empty and not the text Null in any case. For example, Core, 1 Main St, Springfield,
        // IL and 62701 give Core, 1 Main St, Springfield, IL 62701, with the zip joined by a
        // space.
        String address = gym.getName();
        if (gym.getAddress() != null && !"Null".equalsIgnoreCase(gym.getAddress().trim()) && !gym.getAddress().isEmpty())
            address = address + ", " + gym.getAddress();
        if (gym.getCity() != null && !"Null".equalsIgnoreCase(gym.getCity().trim()) && !gym.getCity().isEmpty())
            address = address + ", " + gym.getCity();
        if (gym.getState() != null && !"Null".equalsIgnoreCase(gym.getState().trim()) && !gym.getState().isEmpty())
            address = address + ", " + gym.getState();
        if (gym.getZip() != null && !"Null".equalsIgnoreCase(gym.getZip().trim()) && !gym.getZip().isEmpty())
            address = address + " " + gym.getZip();
        List<UriData> infoModuleData = new ArrayList<UriData>();
        if (gym.getWebsiteUrl() != null && !gym.getWebsiteUrl().isEmpty() && !"Null".equalsIgnoreCase(gym.getWebsiteUrl().trim()))
            infoModuleData.add(new UriData(gym.getWebsiteUrl(), "Website"));
        // Phones are read from the repository on the calling thread; a null or empty list adds no
        // phone links.
        List<Phone> phoneNumbers = MiGymRepository.getInstance(context).getAllPhoneNumbers(gym.getId());
        if (phoneNumbers != null && phoneNumbers.size() > 0) {
            for (int i = 0; i < phoneNumbers.size(); i++) {
                Phone phone = phoneNumbers.get(i);
                String extension = phone.getExtension();
                String dept = phone.getDepartmentName() + "";
                String number = phone.getPhoneNumber() + "";
                // A blank extension with no comma keeps the number unchanged; otherwise an
                // extension suffix is appended, taken from the comma part when there is one.
                if (extension.trim().isEmpty() && !number.contains(",")) {
                } else {
                    // A number may carry its extension after a comma
                    if (number.contains(",")) {
                        // Only the first two comma parts are used. For example, "555-0100,42"
                        // becomes number "555-0100" and extension "42", shown as "555-0100
                        // <extension word> 42"; "555-0100," gives an empty extension.
                        String[] tmp = number.split(",", -1);
                        number = tmp[0];
                        extension = tmp[1];
                    }
                    number = number + " " + context.getResources().getString(R.string.phone_extension) + " " + extension;
                }
                String phoneUrl = "tel:" + number;
                infoModuleData.add(new UriData(phoneUrl, dept));
            }
        }
        // Add mapping link data
        if (!latitude.equals("0.0") && !longitude.equals("0.0")) {
            String mapsUrl = "http://maps.google.com/?q=" + latitude + "," + longitude;

            if (address != null && !address.isEmpty()) {
                infoModuleData.add(new UriData(mapsUrl, address));
            } else {
                infoModuleData.add(new UriData(mapsUrl, "Location"));
            }
        }

        // Both ids are namespaced by issuer with a dot; for example, issuer 3388, class gold, gym
        // 7 and barcode ABC give 3388.gold and 3388.7_ABC.
        classId = issuerId + "." + classId;
        id = issuerId + "." + id;

        return LoyaltyWalletObject.newBuilder()
                        .setClassId(classId)
                        .setId(id)
                        .setState(1)
                        .setAccountName(accountName)
                        .setIssuerName(loyaltyIssuerName)
                        .setProgramName(loyaltyProgramName)
                        .setBarcodeType(barcodeTypeLc)
                        .setBarcodeValue(barcodeValue)
                        .addLinksModuleDataUris(infoModuleData)
                        .setBarcodeAlternateText(cardNumber)
                        .build();
    }

    /**
     * Saves a card to Google pay
     *
     * @param object The object to be saved
     * @param context The context object
     */
    public static void saveCardToAndroidPay(Object object, Context context) {
        // The argument must be a JWTModel or the cast throws ClassCastException; a null or empty
        // JWT opens nothing.
        JWTModel jWTModel = (JWTModel) object;
        String jwt = jWTModel.getGeneratedJwt();
        if (jwt != null && !jwt.isEmpty()) {
            Uri uri = Uri.parse(DEFAULT_ANDROID_PAY_URL + jwt);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * Paints the background with primaryColor and, on Lollipop and later, recolours named paths of
     * the button vector with secondaryColor; older versions get only the background.
     */
    public static void setupGooglePayButton(Context context, ImageButton btn, int primaryColor, int secondaryColor) {
        btn.setBackgroundColor(primaryColor);
        // Any exception stops the remaining recolouring and is swallowed, keeping the background
        // colour already set.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                VectorChildFinder vector = new VectorChildFinder(context, R.drawable.save_to_googlepay_button_content, btn);


                // Path names must match those in the drawable; the divider is stroked, the text
                // and letters filled.
                vector.findPathByName("path_divider").setStrokeColor(secondaryColor);
                vector.findPathByName("path_save_to_phone").setFillColor(secondaryColor);

                vector.findPathByName("path_p").setFillColor(secondaryColor);
                vector.findPathByName("path_a").setFillColor(secondaryColor);
                vector.findPathByName("path_y").setFillColor(secondaryColor);
            }
        } catch (Exception e) {
        }
    }
}
