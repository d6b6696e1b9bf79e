/*
 * Home screen tiles share this base. It lays the tile's background colour under a subclass's
 * content, keeps the tile's API fields in one map that the subclasses read, and runs an optional
 * refresh timer. The timer's task moves onto the main thread, raises currentViewIndex, tells the
 * DataRequestListener and then calls the subclass's refreshContent, which reads the new index.
 * Each subclass decides through hasTimedContent whether a timer runs at all. flipInView and
 * flipOutView show and hide the tile by turning it about its vertical axis.
 */
package com.syterel.com.android.migym.features.home.tiles;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.syterel.com.android.migym.constants.GymConstants;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.migym.memberme.databinding.TileAbstractBinding;

import java.text.ParseException;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One tile of the home screen grid, built by HomeTileLayoutFactory from the tile's fields as the
 * home_screen API names them (GymConstants.KEY_HOME_TILE_API_*). A tile starts hidden and is shown
 * by flipInView. Tiles whose text or picture changes over time refresh on their own timer, which
 * the home screen starts and cancels with its lifecycle.
 */
public abstract class AbstractTile extends FrameLayout {

    /**
     * The tile kinds, named as the API's tile_type values in upper case. HomeActivity's
     * primaryStringForTile matches PROMO, SCHEDULE, NOTIFICATION, MY_SCHEDULE and FAVORITE by
     * their positions 2, 3, 8, 17 and 23, so the order must stay as it is.
     */
    public enum TileType {
        APP_LINK, NEWS_INFO_TILE, PROMO, SCHEDULE, WEB_LINK, CONTACT_US, FREE_TRIAL, CHECK_IN,
        NOTIFICATION, BOOK_IT, FACEBOOK, TWITTER, YOUTUBE, CHANGE_LOCATION, MEMBER_CARD, LOGO,
        ARTICLES, MY_SCHEDULE, SELF_ACCOUNT, FEEDBACK, INSTAGRAM_TILE, BLANK, HOME_SCREEN_IMAGE,
        FAVORITE;

        /**
         * The kind for an API tile_type value; an unknown or missing value gives BLANK, so the
         * tile still holds its place in the grid.
         */
        public static TileType fromApiName(String tileType) {
            // A null input skips the search. Each candidate is compared with the input trimmed and
            // upper-cased with Locale.ROOT, so " promo " matches PROMO and the result does not
            // depend on the device language.
            if (tileType != null) {
                for (TileType type : values()) {
                    if (type.name().equals(tileType.trim().toUpperCase(Locale.ROOT))) {
                        return type;
                    }
                }
            }
            return BLANK;
        }
    }

    /**
     * Supplies the changing texts of the tiles.
     */
    public interface DataRequestListener {

        /**
         * Told before the tile asks for its text again.
         */
        void tileRequestsUpdate(AbstractTile tile);

        /**
         * The text for a tile of this type; parts are separated by "|". The index grows by one on
         * every refresh, so lists can be cycled through. Null or empty when there is nothing to
         * show.
         */
        String primaryStringForTile(TileType tileType, int index) throws ParseException;
    }

    /**
     * Milliseconds between two refreshes of a timed tile.
     */
    private static final long REFRESH_PERIOD = 5000;
    /**
     * Milliseconds a flip takes.
     */
    private static final long FLIP_DURATION = 300;

    private final TileType type;
    /**
     * The tile's fields keyed by GymConstants.KEY_HOME_TILE_API_*; the getters and the subclasses
     * read it, and no code here changes it.
     */
    protected final Map<String, String> tileData;
    /**
     * Null until set; the timer task and the subclasses check it before calling.
     */
    protected DataRequestListener dataRequestListener;
    /**
     * Counts the refreshes since the tile was built.
     */
    protected int currentViewIndex = 0;
    /**
     * Null whenever no timer runs; startTimer and cancelTimer keep that true.
     */
    private Timer timer;

    protected AbstractTile(Context context, TileType type, Map<String, String> tileData) {
        super(context);
        this.type = type;
        this.tileData = tileData;
        // The background layer carries the tile's colour under its content.
        View background = TileAbstractBinding.inflate(LayoutInflater.from(context), this, true).getRoot();
        // The layer is attached before any subclass inflates its own layout, so it is drawn
        // beneath that layout; a missing or unreadable colour leaves it transparent.
        background.setBackgroundColor(parseColor(tileData.get(GymConstants.KEY_HOME_TILE_API_BACKGROUND_COLOR), Color.TRANSPARENT));
        // The subclass content added later is hidden along with the tile, because visibility is
        // set on this frame.
        setVisibility(INVISIBLE);
    }

    /**
     * A colour as the API gives it, "rgb(r, g, b)", "rgba(r, g, b, alpha)" or "#RRGGBB"; the
     * default when the value is missing or not a colour.
     */
    protected static int parseColor(String value, int defaultColor) {
        // Null, empty or blank values give the default without any parse attempt.
        if (value == null || value.trim().isEmpty()) {
            return defaultColor;
        }
        try {
            // A leading "#" goes to Color.parseColor and anything else goes to MiGymColorUtil. For
            // example, " #FF0000 " is trimmed and gives red, while "#XYZ" makes Color.parseColor
            // throw IllegalArgumentException and the catch returns the default.
            return value.trim().startsWith("#") ? Color.parseColor(value.trim()) : MiGymColorUtil.getColorInArgbFormat(value.trim());
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return defaultColor;
        }
    }

    public TileType getType() {
        return type;
    }

    public void setDataRequestListener(DataRequestListener dataRequestListener) {
        this.dataRequestListener = dataRequestListener;
    }

    public String getAndroidPackageName() {
        return tileData.get(GymConstants.KEY_HOME_TILE_API_ANDROID_PACKAGE_NAME);
    }

    public String getWebLinkURL() {
        return tileData.get(GymConstants.KEY_HOME_TILE_API_WEBLINK_URL);
    }

    public String getSelfAccountUrl() {
        return tileData.get(GymConstants.KEY_HOME_TILE_API_SELF_ACCOUNT_URL);
    }

    /**
     * The tile's pages as ArticlesActivity reads them: [4,5] gives "page_id=4&page_id=5". Null
     * when the tile names no pages.
     */
    public String getPageIDs() {
        String pages = tileData.get(GymConstants.KEY_HOME_TILE_API_PAGES);
        // No pages, or only whitespace, gives null rather than an empty query.
        if (pages == null || pages.trim().isEmpty()) {
            return null;
        }
        StringBuilder pageIds = new StringBuilder();
        try {
            // A value that is not a JSON array, such as "7", throws here before anything is
            // appended. The catch therefore starts from an empty builder and gives PAGE_ID_STRING
            // followed by "7".
            JSONArray pageArray = new JSONArray(pages);
            for (int i = 0; i < pageArray.length(); i++) {
                // Ids are joined with "&", with none before the first, and each is appended as
                // JSON gave it, so [4,"5"] gives 4 and 5 alike.
                pageIds.append(i > 0 ? "&" : "").append(GymConstants.PAGE_ID_STRING).append(pageArray.get(i));
            }
        } catch (JSONException e) {
            // a single page id, not a list
            pageIds.append(GymConstants.PAGE_ID_STRING).append(pages.trim());
        }
        // An empty array "[]" appends nothing, so it gives null, the same as a missing value.
        return pageIds.length() > 0 ? pageIds.toString() : null;
    }

    /**
     * Whether the tile refreshes on a timer.
     */
    protected abstract boolean hasTimedContent();

    /**
     * Brings the tile's content up to date; runs on the main thread.
     */
    protected abstract void refreshContent();

    /**
     * Starts the refresh timer of a timed tile; a running one is replaced.
     */
    public void startTimer() {
        // Tiles without timed content never get a timer.
        if (!hasTimedContent()) {
            return;
        }
        // A cancelled Timer cannot be scheduled again, so the old one is dropped and a new one is
        // made. Without this step, two tasks would each raise the index once per period.
        cancelTimer();
        // The timer thread is a daemon, so a timer left running does not keep the process alive.
        timer = new Timer(true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread. post moves the work to the view's main
                // thread, where views may be changed and where refreshContent also reads
                // currentViewIndex.
                post(() -> {
                    // The index is raised before the listener and refreshContent run, so the first
                    // tick asks for index 1. Index 0 is used only by a refresh made before any
                    // tick.
                    currentViewIndex++;
                    if (dataRequestListener != null) {
                        dataRequestListener.tileRequestsUpdate(AbstractTile.this);
                    }
                    refreshContent();
                });
            }
        }, REFRESH_PERIOD, REFRESH_PERIOD);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Shows a hidden tile by turning it in around its vertical axis.
     */
    public void flipInView() {
        // A tile that is already visible is left alone, so repeated calls do not restart the turn.
        if (getVisibility() == VISIBLE) {
            return;
        }
        // The tile starts edge-on at -90 degrees, so it is unseen when made visible, then turns
        // face-on to 0 over 300 ms.
        setRotationY(-90f);
        setVisibility(VISIBLE);
        animate().rotationY(0f).setDuration(FLIP_DURATION).start();
    }

    /**
     * Hides a shown tile by turning it out around its vertical axis.
     */
    public void flipOutView() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        // Visibility changes only in the end action, so the turn can be seen. rotationY is left at
        // 90, and flipInView resets it to -90 before the next showing.
        animate().rotationY(90f).setDuration(FLIP_DURATION).withEndAction(() -> setVisibility(INVISIBLE)).start();
    }
}
