/*
 * A bold, app-font text view that turns chosen words of a text into tappable, underlined spans.
 * The caller pairs each word with its own span in a ClickableWord, and setTextWithClickableWords
 * finds the word in the text and attaches that span. Only the one-argument constructor also
 * applies the gym theme text color.
 */
package com.syterel.com.android.migym.util.custom.textviews;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.migym.memberme.R;

import java.util.List;

public class ClickableTextView extends AppCompatTextView {

    public ClickableTextView(Context context) {
        super(context);
        setTypeface(ResourcesCompat.getFont(context, R.font.migym_font), Typeface.BOLD);
        this.setTextColor(GymConfig.getInstance().getThemeTextColor());
    }

    public ClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ResourcesCompat.getFont(context, R.font.migym_font), Typeface.BOLD);
    }

    public ClickableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(ResourcesCompat.getFont(context, R.font.migym_font), Typeface.BOLD);
    }

    private SpannableStringBuilder addClickablePart(String wholeText, List <ClickableWord> clickableWords) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(wholeText);
        for (ClickableWord clickableWord : clickableWords) {
            // Matching is exact and case-sensitive; each search restarts after the previous match,
            // so in "a ab" the word "a" is found at 0 and then at 2.
            int indexOfClickable = wholeText.indexOf(clickableWord.getWord());
            while (indexOfClickable != -1) {
                ClickableSpan clickable = clickableWord.getClickableSpan();

                // The same span object from the ClickableWord is passed for every occurrence;
                // flags are 0.
                spannableStringBuilder.setSpan(clickable, indexOfClickable, indexOfClickable + clickableWord.getWord().length(), 0);
                indexOfClickable = wholeText.indexOf(clickableWord.getWord(), indexOfClickable + clickableWord.getWord().length());
            }
        }
        return spannableStringBuilder;
    }

    public void setTextWithClickableWords(String text, List<ClickableWord> clickableWords) {
        // Without a link movement method the spans would not receive taps.
        this.setMovementMethod(LinkMovementMethod.getInstance());
        this.setText(addClickablePart(text, clickableWords),  TextView.BufferType.SPANNABLE);
    }

    public static abstract class CustomClickableSpan extends ClickableSpan {

        /**
         * -1 means leave the paint color alone; opaque white is also -1 as an int, so passing
         * white keeps the default link color too.
         */
        private int color = -1;

        public CustomClickableSpan(int color) {
            this.color = color;
        }

        public void setColor(int color){
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Every clickable span is drawn underlined, whatever its color.
            ds.setUnderlineText(true);
            if (color != -1) {
                ds.setColor(color);
            }
        }
    }

    /**
     * Immutable pairing of the literal text to find with the span to attach to it.
     */
    public static class ClickableWord {
        private final String word;
        private final CustomClickableSpan clickableSpan;

        public ClickableWord(String word, CustomClickableSpan clickableSpan) {
            this.word = word;
            this.clickableSpan = clickableSpan;
        }

        public ClickableSpan getClickableSpan() {
            return clickableSpan;
        }

        public String getWord() {
            return word;
        }
    }
}
