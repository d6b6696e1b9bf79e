/*
 * Gathers the required views of the promotions screen layout into one object filled once at
 * construction: a ViewPager2 with previous and next image buttons, a dots row, placeholder views,
 * a progress bar and included offline banner and toolbar. inflate inflates the layout and passes
 * the root to bind, and bind may also be called on an existing root. bind resolves eleven children
 * by id in a fixed order, wraps the banner and toolbar in their own bindings, and throws on the
 * first one missing, so every field of a returned instance is set.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_promotions, the announcements pager of PromotionsActivity.
 */
public final class ActivityPromotionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same root object in promotionsActivityMainLayout too.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout promotionsActivityMainLayout;

  @NonNull
  public final LinearLayout promotionsLayoutDots;

  /**
   * A binding, not a view, so the banner's own children are reached through it without another
   * search.
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding promotionsNetworkOfflineAlert;

  @NonNull
  public final ImageView promotionsNextButton;

  @NonNull
  public final LinearLayout promotionsParentLayout;

  @NonNull
  public final FrameLayout promotionsPlaceholderFrame;

  @NonNull
  public final ImageView promotionsPreviousButton;

  @NonNull
  public final ProgressBar promotionsProgressbar;

  @NonNull
  public final TextView promotionsText;

  @NonNull
  public final TextView promotionsTextviewPlaceholder;

  @NonNull
  public final ViewPager2 promotionsViewPager;

  @NonNull
  public final ToolbarBinding toolbarView;

  private ActivityPromotionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout promotionsActivityMainLayout, @NonNull LinearLayout promotionsLayoutDots,
      @NonNull BannerAlertNetworkOfflineBinding promotionsNetworkOfflineAlert,
      @NonNull ImageView promotionsNextButton, @NonNull LinearLayout promotionsParentLayout,
      @NonNull FrameLayout promotionsPlaceholderFrame, @NonNull ImageView promotionsPreviousButton,
      @NonNull ProgressBar promotionsProgressbar, @NonNull TextView promotionsText,
      @NonNull TextView promotionsTextviewPlaceholder, @NonNull ViewPager2 promotionsViewPager,
      @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.promotionsActivityMainLayout = promotionsActivityMainLayout;
    this.promotionsLayoutDots = promotionsLayoutDots;
    this.promotionsNetworkOfflineAlert = promotionsNetworkOfflineAlert;
    this.promotionsNextButton = promotionsNextButton;
    this.promotionsParentLayout = promotionsParentLayout;
    this.promotionsPlaceholderFrame = promotionsPlaceholderFrame;
    this.promotionsPreviousButton = promotionsPreviousButton;
    this.promotionsProgressbar = promotionsProgressbar;
    this.promotionsText = promotionsText;
    this.promotionsTextviewPlaceholder = promotionsTextviewPlaceholder;
    this.promotionsViewPager = promotionsViewPager;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed to the inflater as false and done by hand afterward; parent still
    // supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException, not the
      // missing-view exception.
      LinearLayout promotionsActivityMainLayout = (LinearLayout) rootView;

      id = R.id.promotions_layout_dots;
      LinearLayout promotionsLayoutDots = ViewBindings.findChildViewById(rootView, id);
      if (promotionsLayoutDots == null) {
        break missingId;
      }

      id = R.id.promotions_network_offline_alert;
      // Found as a plain View because only the wrapping binding is stored; the view is then passed
      // to that binding's bind.
      View promotionsNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (promotionsNetworkOfflineAlert == null) {
        break missingId;
      }
      BannerAlertNetworkOfflineBinding binding_promotionsNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(promotionsNetworkOfflineAlert);

      // The next and previous buttons are both ImageViews, and promotionsText and
      // promotionsTextviewPlaceholder are both TextViews, so each is matched only by its id, never
      // by type.
      id = R.id.promotions_next_button;
      ImageView promotionsNextButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionsNextButton == null) {
        break missingId;
      }

      id = R.id.promotions_parent_layout;
      LinearLayout promotionsParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionsParentLayout == null) {
        break missingId;
      }

      id = R.id.promotions_placeholder_frame;
      FrameLayout promotionsPlaceholderFrame = ViewBindings.findChildViewById(rootView, id);
      if (promotionsPlaceholderFrame == null) {
        break missingId;
      }

      id = R.id.promotions_previous_button;
      ImageView promotionsPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (promotionsPreviousButton == null) {
        break missingId;
      }

      id = R.id.promotions_progressbar;
      ProgressBar promotionsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (promotionsProgressbar == null) {
        break missingId;
      }

      id = R.id.promotions_text;
      TextView promotionsText = ViewBindings.findChildViewById(rootView, id);
      if (promotionsText == null) {
        break missingId;
      }

      id = R.id.promotions_textview_placeholder;
      TextView promotionsTextviewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (promotionsTextviewPlaceholder == null) {
        break missingId;
      }

      id = R.id.promotions_view_pager;
      ViewPager2 promotionsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (promotionsViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // Arguments must follow the constructor's parameter order; since several neighbours share a
      // type, such as the two ImageViews or the two TextViews, swapping them would still compile
      // yet put each view in the other's field.
      return new ActivityPromotionsBinding((LinearLayout) rootView, promotionsActivityMainLayout,
          promotionsLayoutDots, binding_promotionsNetworkOfflineAlert, promotionsNextButton,
          promotionsParentLayout, promotionsPlaceholderFrame, promotionsPreviousButton,
          promotionsProgressbar, promotionsText, promotionsTextviewPlaceholder,
          promotionsViewPager, binding_toolbarView);
    }
    // Reached only after a break; id holds the first failed lookup in the order above, so with
    // both the dots layout and the pager missing the message names the promotions_layout_dots id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
