/*
 * A text view that always uses the app font in bold with white text, whichever constructor builds
 * it, so XML attributes for typeface or color are overridden.
 */
package com.syterel.com.android.migym.util.custom.textviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.syterel.com.migym.memberme.R;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
        // When the font has no bold face the framework draws a synthetic bold instead.
        setTypeface(ResourcesCompat.getFont(context, R.font.migym_font), Typeface.BOLD);
        this.setTextColor(Color.WHITE);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ResourcesCompat.getFont(context, R.font.migym_font), Typeface.BOLD);
        this.setTextColor(Color.WHITE);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(ResourcesCompat.getFont(context, R.font.migym_font), Typeface.BOLD);
        this.setTextColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
