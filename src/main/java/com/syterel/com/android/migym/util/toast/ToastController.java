/*
 * Builds and shows a long-lasting toast in the brand colours. It uses a custom card layout when
 * given an Activity and the platform's text toast for any other Context. showToast works out both
 * colours, picks one of the two private builders by the type of context, and then sets the
 * duration and shows the result.
 */
package com.syterel.com.android.migym.util.toast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.migym.memberme.databinding.ToastLayoutBinding;

public class ToastController {

    /**
     * Alpha runs from 0 to 255, so 200 leaves the toast background about 78% opaque.
     */
    private static final int BACKGROUND_COLOR_ALPHA = 200;

    private static Toast getCustomToastView(Context context, String message, int colorScheme, int textColor) {
        // The cast is only safe because showToast calls this method only after its instanceof
        // Activity check.
        Activity activity = (Activity) context;
        ToastLayoutBinding binding = ToastLayoutBinding.inflate(activity.getLayoutInflater());

        binding.textViewToastMessage.setText(message);
        binding.textViewToastMessage.setTextColor(textColor);
        binding.cardViewToast.setCardBackgroundColor(colorScheme);
        binding.cardViewToast.getBackground().setAlpha(BACKGROUND_COLOR_ALPHA);

        Toast toast = new Toast(activity);
        toast.setView(binding.getRoot());
        // The toast spans the screen width at the bottom, lifted 20 pixels from the edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 20);

        return toast;
    }

    private static Toast getDefaultToastView(Context context, String message, int colorScheme, int textColor) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        @SuppressLint("ShowToast") View view = toast.getView();
        // getView can return null for text toasts on newer platform versions; the toast then keeps
        // its default look and only the gravity below is changed.
        if (view != null) {
            if (view.getBackground() != null) {
                view.getBackground().setColorFilter(colorScheme, PorterDuff.Mode.SRC_IN);
                view.getBackground().setAlpha(BACKGROUND_COLOR_ALPHA);
                TextView text = view.findViewById(android.R.id.message);
                text.setTextColor(textColor);
            }
        }
        toast.setGravity(Gravity.BOTTOM, 0, 20);
        return toast;
    }

    public static void showToast(Context context, String message) {
        // A colour value of 0 (fully transparent) is treated as unset, so the background falls
        // back to black and the text to white.
        int brandColor = (MiGymColorUtil.brandColor() != 0) ? MiGymColorUtil.brandColor() : Color.BLACK;
        int backgroundColorAsTextColor = (MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled() != 0) ? MiGymColorUtil.getBackgroundColorAsTextColorWithOverrideEnabled() : Color.WHITE;
        Toast toast;

        if (context instanceof Activity)
            toast = getCustomToastView(context, message, brandColor, backgroundColorAsTextColor);
        else toast = getDefaultToastView(context, message, brandColor, backgroundColorAsTextColor);
        // This overrides the short duration that Toast.makeText sets in the default builder.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
