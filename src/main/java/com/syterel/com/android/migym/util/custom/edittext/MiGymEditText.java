/*
 * A text field that shows whether its content is valid by swapping between two background
 * drawables and keeping fixed side padding. Validity starts as true and changes through
 * setValidity or a regex check; either way updateValidity reapplies the background and the
 * padding. When valid, the layered background gets a border in the gym theme text color. It also
 * offers helpers to show or hide the soft keyboard.
 */
package com.syterel.com.android.migym.util.custom.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.migym.memberme.R;

import java.util.regex.Pattern;

public class MiGymEditText extends AppCompatEditText {

    /**
     * Drives which background is shown; only the validation methods and setValidity change it,
     * each followed by updateValidity.
     */
    private boolean valid;
    private Drawable invalidDrawable;
    private Drawable validDrawable;
    /**
     * Horizontal padding in pixels from the dimension resource; the int cast truncates it, so
     * 15.75 becomes 15.
     */
    private float sidePadding;

    public MiGymEditText(Context context) {
        super(context);
        setup(context);
    }

    public MiGymEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public MiGymEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * @param drawable this drawable will be used as the edit text background.
     */
    private void setEditTextBackground(Drawable drawable) {
        setBackground(drawable);
    }

    // Tints the border of the valid background with the theme text color
    private void setBackground() {
        LayerDrawable layerDrawable = (LayerDrawable) validDrawable;
        // The valid drawable must be a layer list with a GradientDrawable layer under this id, or
        // one of the two casts throws.
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.selectable_kachel_shape);
        // Stroke width is 2 pixels.
        gradientDrawable.setStroke(2, GymConfig.getInstance().getThemeTextColor());
    }


    private void setup(Context context) {
        valid = true;
        sidePadding = context.getResources().getDimension(R.dimen.edittext_padding);
        validDrawable = Utilities.getDrawable(context, R.drawable.migym_edit_text_bg_valid);
        invalidDrawable = Utilities.getDrawable(context, R.drawable.migym_edit_text_bg_invalid);
        // Runs once here so the view never shows the framework default background.
        updateValidity();
    }

    private void updateValidity() {

        if (valid) {
            setEditTextBackground(validDrawable);
            setBackground();
        } else {
            setEditTextBackground(invalidDrawable);
        }

        // Reapplied after every background swap because setting a background can replace the
        // view's padding with the drawable's own; vertical padding is forced to zero.
        setPadding((int) sidePadding, 0, (int) sidePadding, 0);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {

        // Tells the framework that the currently shown background belongs to this view, so it may
        // invalidate and animate it.
        if (valid && who.equals(validDrawable)) {
            return true;
        } else if (!valid && who.equals(invalidDrawable)) {
            return true;
        }
        return super.verifyDrawable(who);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isValidatedByPattern(Pattern pattern) {

        // matches() needs the whole text to fit, so "\\d+" against "12a" gives false and the
        // invalid background appears; empty text counts as valid only if the pattern accepts it.
        valid = pattern.matcher(getText().toString()).matches();
        updateValidity();

        return valid;
    }

    public boolean isValidatedByRegexString(String regexPattern) {
        // Compiles on every call, so a malformed regex throws PatternSyntaxException here.
        return isValidatedByPattern(Pattern.compile(regexPattern));
    }

    public void requestFocusAndKeyboard() {
        // Skips hidden fields, and opens the keyboard only if focus was actually granted.
        if (isShown()) { //focus only visible edit texts
            if (requestFocus()) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(MiGymEditText.this, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public void setValidity(boolean valid) {
        this.valid = valid;
        updateValidity();
    }
}
