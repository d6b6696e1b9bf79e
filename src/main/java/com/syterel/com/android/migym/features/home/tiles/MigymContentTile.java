/*
 * A captioned tile whose constructor applies the API fields to three captions, an icon and a
 * background image, taking colours and sizes from tileData. For the dynamic tile types with a
 * middle caption, the text comes from the DataRequestListener. It is requested once when the
 * listener is set, then on each timer tick of the base class, each time with the base class's
 * currentViewIndex. refreshContent splits that text between the middle and footer captions and
 * shows a progress bar while schedules are still loading.
 */
package com.syterel.com.android.migym.features.home.tiles;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.image.ImageLoadingUtil;
import com.syterel.com.migym.memberme.databinding.TileMigymContentBinding;

import java.text.ParseException;
import java.util.EnumSet;
import java.util.Map;

/**
 * A tile with a title (top caption), a middle and a footer caption, an optional icon and
 * background image. The announcement, schedule, notification, My Schedule and favourite tiles
 * fill the middle and footer captions with the text the DataRequestListener supplies
 * ("middle|footer") and refresh it on their timer.
 */
public class MigymContentTile extends AbstractTile {

    /**
     * Only these types take their text from the listener; any other type keeps the captions from
     * tileData.
     */
    private static final EnumSet<TileType> DYNAMIC_TYPES = EnumSet.of(TileType.PROMO, TileType.SCHEDULE,
            TileType.NOTIFICATION, TileType.MY_SCHEDULE, TileType.FAVORITE);

    private final TileMigymContentBinding binding;
    private final boolean middleEnabled;

    public MigymContentTile(Context context, TileType type, Map<String, String> tileData) {
        super(context, type, tileData);
        binding = TileMigymContentBinding.inflate(LayoutInflater.from(context), this, true);
        // Captions without a colour of their own take the title's, else the theme's text colour.
        int textColor = parseColor(tileData.get(GymConstants.KEY_HOME_TILE_API_TITLE_FONT_COLOR), GymConfig.getInstance().getThemeTextColor());

        // The title shows unless its enabled field equals GymConstants.FALSE, ignoring case, so a
        // missing value shows it. The middle and footer captions below need an explicit "true".
        setupCaption(binding.contentTileTopCaption, !GymConstants.FALSE.equalsIgnoreCase(tileData.get(GymConstants.KEY_HOME_TILE_API_TITLE_ENABLED)),
                GymConstants.KEY_HOME_TILE_API_TITLE_TEXT, GymConstants.KEY_HOME_TILE_API_TITLE_FONT_COLOR,
                GymConstants.KEY_HOME_TILE_API_TITLE_FONT_SIZE, textColor);
        // Boolean.parseBoolean is true only for "true" in any letter case, so a missing value or
        // "1" leaves the middle caption off, and with it the timer.
        middleEnabled = Boolean.parseBoolean(tileData.get(GymConstants.KEY_HOME_TILE_API_MIDDLE_ENABLED));
        setupCaption(binding.contentTileMiddleCaption, middleEnabled, GymConstants.KEY_HOME_TILE_API_MIDDLE_TEXT,
                GymConstants.KEY_HOME_TILE_API_MIDDLE_FONT_COLOR, GymConstants.KEY_HOME_TILE_API_MIDDLE_FONT_SIZE, textColor);
        setupCaption(binding.contentTileBottomCaption, Boolean.parseBoolean(tileData.get(GymConstants.KEY_HOME_TILE_API_FOOTER_ENABLED)),
                GymConstants.KEY_HOME_TILE_API_FOOTER_TEXT, GymConstants.KEY_HOME_TILE_API_FOOTER_FONT_COLOR,
                GymConstants.KEY_HOME_TILE_API_FOOTER_FONT_SIZE, textColor);

        loadImage(binding.contentTileIcon, tileData.get(GymConstants.KEY_HOME_TILE_API_TILE_ICON_URL));
        loadImage(binding.contentTileBackgroundImage, tileData.get(GymConstants.KEY_HOME_TILE_API_BACKGROUND_IMAGE_URL));
    }

    /**
     * The text is set even on a hidden caption. A missing colour falls back to defaultColor. A
     * size such as "14" becomes 14 sp, and a missing size skips the call.
     */
    private void setupCaption(TextView caption, boolean enabled, String textKey, String colorKey, String sizeKey, int defaultColor) {
        caption.setVisibility(enabled ? View.VISIBLE : View.GONE);
        caption.setText(tileData.get(textKey));
        caption.setTextColor(parseColor(tileData.get(colorKey), defaultColor));
        String size = tileData.get(sizeKey);
        if (size != null) {
            try {
                caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(size));
            } catch (NumberFormatException e) {
                // not a size; the layout's size stays
            }
        }
    }

    private void loadImage(ImageView imageView, String url) {
        // A missing URL, or one equal to GymConstants.NULL_STRING ignoring case, hides the view
        // with GONE so it takes no room; otherwise ImageLoadingUtil loads it into the view.
        if (TextUtils.isEmpty(url) || GymConstants.NULL_STRING.equalsIgnoreCase(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            ImageLoadingUtil.displayImage(getContext(), url, imageView, 0, null, 0);
        }
    }

    /**
     * Sets the first text the listener supplies; called once the listener is known.
     */
    @Override
    public void setDataRequestListener(DataRequestListener dataRequestListener) {
        super.setDataRequestListener(dataRequestListener);
        // Without this call the tile would show its own captions until the first tick 5 s later;
        // this first request uses index 0.
        refreshContent();
    }

    @Override
    protected boolean hasTimedContent() {
        // Both checks are needed: a dynamic type with its middle caption off neither starts a
        // timer nor asks the listener.
        return middleEnabled && DYNAMIC_TYPES.contains(getType());
    }

    /**
     * Shows the listener's text: the part before "|" in the middle caption, the part after it in
     * the footer. An empty text while the schedules load shows the progress bar; a missing text
     * keeps the tile's own captions.
     */
    @Override
    protected void refreshContent() {
        // This also guards the call from setDataRequestListener when the tile is not dynamic or
        // the listener is null.
        if (!hasTimedContent() || dataRequestListener == null) {
            return;
        }
        String text;
        try {
            text = dataRequestListener.primaryStringForTile(getType(), currentViewIndex);
        } catch (ParseException e) {
            FirebaseController.recordException(e);
            return;
        }
        // The bar shows only for empty text while GymConstants.isReadSchedulesAsyncRunning is set.
        // Every other call hides it, so the first non-empty text clears it.
        binding.progressBar.setVisibility(TextUtils.isEmpty(text) && GymConstants.isReadSchedulesAsyncRunning ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The -1 limit keeps a trailing empty part. "Spin|Room 2" fills both captions, "Spin|" and
        // "Spin" fill the middle and hide the footer, and in "a|b|c" the "c" is ignored.
        String[] parts = text.split("\\|", -1);
        binding.contentTileMiddleCaption.setText(parts[0]);
        binding.contentTileBottomCaption.setText(parts.length > 1 ? parts[1] : "");
        binding.contentTileBottomCaption.setVisibility(parts.length > 1 && !parts[1].isEmpty() ? View.VISIBLE : View.GONE);
    }
}
