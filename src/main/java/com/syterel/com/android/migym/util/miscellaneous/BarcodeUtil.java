/*
 * Validates card numbers and renders them with ZXing. Every path first turns the config's barcode
 * type string into a BarcodeFormat through getBarcodeFormat. That format then picks the character
 * pattern for validation, the wording of the error message and the encoder for the bitmap, so all
 * three agree. isAnyValidBarcodeExist reads the gym's stored cards from MiGymRepository and
 * applies isValidBarcode, which adds the chain-specific letter and digit check to the format
 * check.
 */
package com.syterel.com.android.migym.util.miscellaneous;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.Gym;
import com.syterel.com.android.migym.data.room.entity.MembershipCard;
import com.syterel.com.android.migym.util.firebase.FirebaseController;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Rules for membership card numbers and the barcode drawn from them. Which characters a card
 * number may hold depends on the barcode type in the gym config (GymConfig.getBarcodeType()):
 * Code 39 takes capital letters, digits and " -.$/+%", Code 128 any printable ASCII character,
 * Codabar digits and "-$:/.+", the EAN/UPC/ITF types digits only, and the 2D types (QR, PDF417,
 * Aztec, Data Matrix) any character. A missing or unknown type is treated as Code 128.
 */
public class BarcodeUtil {

    // Card number checks applied before the barcode type rule
    private static final Pattern ALPHANUMERIC = Pattern.compile("[A-Za-z0-9]+");
    /**
     * Like ALPHANUMERIC but also allows "-"; it is the check for the chain that GymConstants.CAC
     * names.
     */
    private static final Pattern ALPHANUMERIC_CAC = Pattern.compile("[A-Za-z0-9-]+");

    // Characters allowed by each barcode type; "*" so that an empty number has no bad character
    private static final Pattern CODE_39_CHARACTERS = Pattern.compile("[0-9A-Z \\-.$/+%]*");
    /**
     * Printable ASCII from space (0x20) to tilde (0x7E), so accented letters and control
     * characters fail.
     */
    private static final Pattern CODE_128_CHARACTERS = Pattern.compile("[\\x20-\\x7E]*");
    private static final Pattern CODABAR_CHARACTERS = Pattern.compile("[0-9\\-$:/.+]*");
    private static final Pattern DIGITS = Pattern.compile("[0-9]*");
    /**
     * (?s) lets "." match line breaks too, so any string, including an empty one, matches.
     */
    private static final Pattern ANY_CHARACTERS = Pattern.compile("(?s).*");

    private BarcodeUtil() {
    }

    /**
     * Card numbers of most chains hold only letters and digits.
     */
    public static boolean isAlpha(String barcode) {
        // matches() needs the whole string to fit, and "+" needs at least one character, so an
        // empty number fails here.
        return ALPHANUMERIC.matcher(barcode).matches();
    }

    /**
     * Card numbers of the Chicago Athletic Clubs chain hold letters, digits and hyphens.
     */
    public static boolean isAlphaCAC(String barcode) {
        return ALPHANUMERIC_CAC.matcher(barcode).matches();
    }

    /**
     * Checks every character of the card number against the gym's barcode type. An empty number
     * has no bad character and passes; emptiness is checked separately.
     */
    public static boolean isValidBarcodeCharacter(GymConfig gymConfig, String barcode) {
        // Example: with the type "Code 39", "AB-12" passes while "ab12" fails on its lower-case
        // letters; with "EAN13", "12A" fails.
        return getAllowedCharacters(getBarcodeFormat(gymConfig)).matcher(barcode).matches();
    }

    /**
     * Message shown when a card number holds characters the gym's barcode type cannot encode.
     */
    public static String getBarcodeFormatErrorMessage(GymConfig gymConfig) {
        // The description comes from the same format as the check, so the message names exactly
        // what the check accepts.
        return "This card number cannot be shown as a barcode. It can only contain "
                + getAllowedCharactersDescription(getBarcodeFormat(gymConfig)) + ".";
    }

    /**
     * Whether the gym has at least one stored card whose number passes the same checks as a new
     * card: not empty, the chain's letter/digit check and the barcode type's characters.
     */
    public static boolean isAnyValidBarcodeExist(Context context, GymConfig gymConfig, Gym gym) {
        if (gym == null) {
            return false;
        }
        // The repository call returns the list directly, so the calling thread waits for it.
        List<MembershipCard> cards = MiGymRepository.getInstance(context).getAllMembershipCards(gym.getId());
        for (MembershipCard card : cards) {
            // Stops at the first passing card; an empty list gives false.
            if (isValidBarcode(gymConfig, card.getMembershipCardNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the card number as a black on white barcode of the gym's barcode type.
     *
     * @return the bitmap, or null when the number cannot be encoded in that type
     */
    public static Bitmap getBarcodeBitmap(GymConfig gymConfig, String barcode, int width, int height) {
        // A null or empty number gives null without reaching the encoder.
        if (TextUtils.isEmpty(barcode)) {
            return null;
        }
        try {
            // The encoder can return a matrix larger than the requested size, so the loop and the
            // bitmap use the matrix's own dimensions.
            BitMatrix bitMatrix = new MultiFormatWriter().encode(barcode, getBarcodeFormat(gymConfig), width, height);
            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            // One int per module in row-major order: module (x, y) goes to index y * matrixWidth +
            // x, so (3, 2) in a 100-wide matrix is index 203.
            int[] pixels = new int[matrixWidth * matrixHeight];
            for (int y = 0; y < matrixHeight; y++) {
                int offset = y * matrixWidth;
                for (int x = 0; x < matrixWidth; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the array has no gaps between rows.
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            FirebaseController.recordException(e);
            return null;
        }
    }

    /**
     * A null or empty number fails first. The chain then chooses between the plain check and the
     * one that allows hyphens, and both that check and the format check must pass.
     */
    private static boolean isValidBarcode(GymConfig gymConfig, String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return false;
        }
        String chainName = gymConfig.getCurrentChainName();
        // equalsIgnoreCase is called on the constant, so a null chain name simply gets the plain
        // check.
        boolean passesAlphaCheck = GymConstants.CAC.equalsIgnoreCase(chainName) ? isAlphaCAC(barcode) : isAlpha(barcode);
        return passesAlphaCheck && isValidBarcodeCharacter(gymConfig, barcode);
    }

    /**
     * Maps the configured type to a barcode format. Case, spaces, "-" and "_" are ignored, so
     * "CODE_39", "code39" and "Code 39" all name Code 39.
     */
    private static BarcodeFormat getBarcodeFormat(GymConfig gymConfig) {
        String type = gymConfig.getBarcodeType();
        if (type == null) {
            return BarcodeFormat.CODE_128;
        }
        // Locale.US keeps lower-casing the same in every device locale, so the Turkish dotless i
        // cannot appear. Everything except a-z and 0-9 is then dropped, so "UPC-A" becomes "upca"
        // and "QR Code" becomes "qrcode".
        switch (type.toLowerCase(Locale.US).replaceAll("[^a-z0-9]", "")) {
            case "code39":
                return BarcodeFormat.CODE_39;
            case "codabar":
                return BarcodeFormat.CODABAR;
            case "ean8":
                return BarcodeFormat.EAN_8;
            case "ean13":
                return BarcodeFormat.EAN_13;
            case "upca":
                return BarcodeFormat.UPC_A;
            case "upce":
                return BarcodeFormat.UPC_E;
            // Both spellings map to ZXing's single ITF format.
            case "itf":
            case "itf14":
                return BarcodeFormat.ITF;
            case "qrcode":
            case "qr":
                return BarcodeFormat.QR_CODE;
            case "pdf417":
                return BarcodeFormat.PDF_417;
            case "aztec":
                return BarcodeFormat.AZTEC;
            case "datamatrix":
                return BarcodeFormat.DATA_MATRIX;
            // Unrecognised names, including "code128" itself, end up here.
            default:
                return BarcodeFormat.CODE_128;
        }
    }

    /**
     * Formats without a case of their own, CODE_128 among them, use the printable-ASCII pattern.
     */
    private static Pattern getAllowedCharacters(BarcodeFormat format) {
        switch (format) {
            case CODE_39:
                return CODE_39_CHARACTERS;
            case CODABAR:
                return CODABAR_CHARACTERS;
            case EAN_8:
            case EAN_13:
            case UPC_A:
            case UPC_E:
            case ITF:
                return DIGITS;
            case QR_CODE:
            case PDF_417:
            case AZTEC:
            case DATA_MATRIX:
                return ANY_CHARACTERS;
            default:
                return CODE_128_CHARACTERS;
        }
    }

    /**
     * Must list the same cases as getAllowedCharacters so that the message matches the check.
     */
    private static String getAllowedCharactersDescription(BarcodeFormat format) {
        switch (format) {
            case CODE_39:
                return "capital letters, digits, spaces and the characters - . $ / + %";
            case CODABAR:
                return "digits and the characters - $ : / . +";
            case EAN_8:
            case EAN_13:
            case UPC_A:
            case UPC_E:
            case ITF:
                return "digits";
            case QR_CODE:
            case PDF_417:
            case AZTEC:
            case DATA_MATRIX:
                return "letters, digits and symbols";
            default:
                return "letters, digits, spaces and keyboard symbols without accents";
        }
    }
}
