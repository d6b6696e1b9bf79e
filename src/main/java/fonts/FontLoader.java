/*
 * Turns a font resource id into a Typeface through ResourcesCompat.getFont, offered as a single
 * static method.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads the app's fonts from res/font (e.g. R.font.migym_font), as the custom text views do.
 */
public class FontLoader {

    /**
     * Private, so no instances are made and only the static call is used.
     */
    private FontLoader() {
    }

    /**
     * @param fontRes a font resource id such as R.font.migym_font
     * @return the typeface
     */
    public static Typeface loadFont(Context context, int fontRes) {
        return ResourcesCompat.getFont(context, fontRes);
    }
}
