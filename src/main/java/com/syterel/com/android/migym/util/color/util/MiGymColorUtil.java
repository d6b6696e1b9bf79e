/*
 * Color helpers for the whole app. The themed getters read the GymConfig singleton and return
 * fixed greys when a color is unset, and the text-color helpers use the theme text color whenever
 * its override flag is on. It also tints views and drawables, parses rgb/rgba strings into ARGB
 * ints and scales alpha.
 */
package com.syterel.com.android.migym.util.color.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.util.factory.MiGymViewFactory;
import com.syterel.com.migym.memberme.R;

public class MiGymColorUtil {

	/**
	 * Set lazily by setCancelButtonBackground on its first call and reused after that; no other
	 * method reads it.
	 */
	private static GymConfig gymConfig;

	/**
	 *
	 * @return Theme primary color, or dark grey if none is set
	 */
	public static int getPrimaryColor()
	{
		if (GymConfig.getInstance().isPrimaryColor()) {
			return GymConfig.getInstance().getThemePrimaryColor();
		}
		
		// Fallback when no primary color is configured. getSupportActionBarBackground tests the
		// same flag but falls back to a different grey.
		return Color.rgb(48, 48, 48);
	}
	
	public static int getSecondaryColor()
	{
		if (GymConfig.getInstance().isSecondaryColor()) {
			return GymConfig.getInstance().getThemeSecondaryColor();
		}
		
		return Color.rgb(81, 81, 81);
	}

	public static int getTertiaryColor()
	{
		if (GymConfig.getInstance().isTertiaryColor()) {
			return GymConfig.getInstance().getThemeTertiaryColor();
		}
		
		return Color.rgb(108, 108, 108);
	}

	public static int getSupportActionBarBackground()  {

		if (GymConfig.getInstance().isPrimaryColor()) {
			return GymConfig.getInstance().getThemePrimaryColor();
		}

		return Color.rgb(89, 89, 89);

	}
	/**
	 * @return Background color for application
	 */
	public static int getBackgroundColor()
	{
		// The app background is defined as the primary color, so it inherits that dark-grey
		// fallback.
		return getPrimaryColor();
	}

	/**
	 *
	 * @return theme text color if text color override is on, otherwise the background color
	 */
	public static int getBackgroundColorAsTextColorWithOverrideEnabled() {
		boolean isOverridingAppColorTextWithCustomTextColor = GymConfig.getInstance().isTextColorOverridesDefaultStyles();

		return isOverridingAppColorTextWithCustomTextColor
				? GymConfig.getInstance().getThemeTextColor()
				: getBackgroundColor();
	}

	public static int getBrandColorAsTextColorWithOverrideEnabled(GymConfig customGymConfig) {
		boolean isOverridingAppColorTextWithCustomTextColor = customGymConfig.isTextColorOverridesDefaultStyles();

		// Only the flag and the text color come from customGymConfig; the fallback brandColor()
		// reads the shared instance.
		return isOverridingAppColorTextWithCustomTextColor
				? customGymConfig.getThemeTextColor()
				: brandColor();
	}

	public static int getUpdatedTextColor() {
		return Color.rgb(255, 197, 16);
	}

	public static int brandColor()
	{
		return GymConfig.getInstance().getBrandColor();
	}

	public static void setColorToDrawables (TextView textView, int color)
	{
		// Walks the left, top, right and bottom drawables, skipping empty slots. SRC_IN keeps each
		// drawable's shape and alpha but replaces its color.
		for (Drawable drawable : textView.getCompoundDrawables()) {
			if (drawable != null) {
				drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
			}
		}
	}

	public static int getColorInArgbFormat(String color)
	{
		// Takes the text between the first '(' and the last character, so "rgba(10, 20, 30, 0.5)"
		// gives "10, 20, 30, 0.5". With no '(', indexOf returns -1, so the slice starts at 0 and
		// only the final character is dropped.
		String parsedColorString = color.substring(color.indexOf('(') + 1, color.length() - 1);
		String[] arrayParams = parsedColorString.split(",");

		if (arrayParams.length < 3) {
			return Color.WHITE;
		}

		int alpha = 255;
		if (arrayParams.length > 3) {
			// A 0–1 fraction is scaled to 0–255: 0.5 gives round(127.5) = 128, so the example
			// yields argb(128, 10, 20, 30). Non-numeric parts throw NumberFormatException.
			float alphaFloat = Float.parseFloat(arrayParams[3].trim());
			alpha = Math.round(255 * alphaFloat);
		}

		int red = Integer.parseInt(arrayParams[0].trim());
		int green = Integer.parseInt(arrayParams[1].trim());
		int blue = Integer.parseInt(arrayParams[2].trim());

		return Color.argb(alpha, red, green, blue);
	}

	public static int setAlphaToColor(int color, float alphaValue) {
	    // Scales the existing alpha rather than replacing it. An opaque color with alphaValue 0.5
	    // ends at alpha 128, and a color already at alpha 100 ends at 50.
	    int alpha = Math.round(alphaValue * Color.alpha(color));
	    int red = Color.red(color);
	    int blue = Color.blue(color);
	    int green = Color.green(color);
	    return Color.argb(alpha, red, green, blue);
    }

	public static void setCancelButtonBackground(Button btnCancel, Context context) {

		// Only one hard-coded chain name, compared after trimming and ignoring case, gets the
		// action-bar background; every other chain gets the grey resource.
		if ("YMCA_Chicago".equalsIgnoreCase(GymConfig.getInstance().getCurrentChainName().trim())) {
			btnCancel.setBackground(MiGymViewFactory.createColoredButtonDrawable(getSupportActionBarBackground()));
		} else {
			btnCancel.setBackground(MiGymViewFactory.createColoredButtonDrawable(ContextCompat.getColor(context, R.color.grey)));
		}

		if (gymConfig == null) {
			gymConfig = GymConfig.getInstance();
		}
		if (gymConfig != null && gymConfig.isTextColorOverridesDefaultStyles()) {
			btnCancel.setTextColor(gymConfig.getThemeTextColor());
		} else {
			btnCancel.setTextColor(Color.WHITE);
		}
	}

    public static void setLowLightEffectToView(View view, int color) {
        // Exact opaque white gets a translucent black overlay, and any other color gets a
        // translucent white one. The view must have a non-null background.
        if (color == Color.WHITE) {
            view.getBackground().setColorFilter(0x50000000, PorterDuff.Mode.SRC_ATOP);
        } else {
            view.getBackground().setColorFilter(0x50ffffff, PorterDuff.Mode.SRC_ATOP);
        }
        view.invalidate();
    }
}
