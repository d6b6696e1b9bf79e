/*
 * Holds the contact screen's root LinearLayout and the icons, texts, layouts and scroll view under
 * it, plus two nested bindings for the included toolbar and offline banner. inflate() inflates the
 * layout and hands the root to bind(); bind() can also be called directly on a view that already
 * holds this layout. bind() finds each view in a fixed order, binds each included view through its
 * own bind() as soon as it is found, and throws on the first id that is missing. A returned
 * binding therefore has all thirty-one public fields set, and mainLayoutview is the root itself.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of contact_us_activity, found once in bind() so callers can use the fields
 * directly.
 */
public final class ContactUsActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot(); this is the same object as mainLayoutview.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressTextOverlay;

  @NonNull
  public final LinearLayout contactEmailLayout;

  @NonNull
  public final TextView contactSectionHeader;

  @NonNull
  public final LinearLayout contactTelephoneLayout;

  /**
   * This field holds a binding rather than a view. It wraps the included offline banner, whose
   * root view is reached through that binding's getRoot().
   */
  @NonNull
  public final BannerAlertNetworkOfflineBinding contactUsActivityNetworkOfflineAlert;

  @NonNull
  public final ScrollView contactUsScroll;

  @NonNull
  public final LinearLayout contactWebLayout;

  @NonNull
  public final ImageView desktopIcon;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView emailSectionHeader;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView facebookImage;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView gymName;

  @NonNull
  public final TextView hours;

  @NonNull
  public final ImageView hoursIcon;

  @NonNull
  public final LinearLayout hoursLayout;

  @NonNull
  public final TextView hoursSectionHeader;

  @NonNull
  public final LinearLayout iconRow;

  @NonNull
  public final ImageView instagramImage;

  @NonNull
  public final ImageView locationIcon;

  /**
   * Set from the root by a cast, not by a lookup, so it is always the same object as getRoot().
   */
  @NonNull
  public final LinearLayout mainLayoutview;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final LinearLayout phoneNumberMainLayout;

  @NonNull
  public final TextView phoneSectionHeader;

  /**
   * Nested binding of the included toolbar, built by ToolbarBinding.bind() on the view found under
   * toolbar_view.
   */
  @NonNull
  public final ToolbarBinding toolbarView;

  @NonNull
  public final ImageView twitterImage;

  @NonNull
  public final TextView webSectionHeader;

  @NonNull
  public final TextView website;

  @NonNull
  public final ImageView youtubeImage;

  /**
   * Private, so instances come only from bind(), which has already checked every argument.
   */
  private ContactUsActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView addressTextOverlay, @NonNull LinearLayout contactEmailLayout,
      @NonNull TextView contactSectionHeader, @NonNull LinearLayout contactTelephoneLayout,
      @NonNull BannerAlertNetworkOfflineBinding contactUsActivityNetworkOfflineAlert,
      @NonNull ScrollView contactUsScroll, @NonNull LinearLayout contactWebLayout,
      @NonNull ImageView desktopIcon, @NonNull ImageView emailIcon,
      @NonNull TextView emailSectionHeader, @NonNull TextView emailText,
      @NonNull ImageView facebookImage, @NonNull TextView followText, @NonNull TextView gymName,
      @NonNull TextView hours, @NonNull ImageView hoursIcon, @NonNull LinearLayout hoursLayout,
      @NonNull TextView hoursSectionHeader, @NonNull LinearLayout iconRow,
      @NonNull ImageView instagramImage, @NonNull ImageView locationIcon,
      @NonNull LinearLayout mainLayoutview, @NonNull ImageView phoneIcon,
      @NonNull LinearLayout phoneNumberMainLayout, @NonNull TextView phoneSectionHeader,
      @NonNull ToolbarBinding toolbarView, @NonNull ImageView twitterImage,
      @NonNull TextView webSectionHeader, @NonNull TextView website,
      @NonNull ImageView youtubeImage) {
    this.rootView = rootView;
    this.address = address;
    this.addressTextOverlay = addressTextOverlay;
    this.contactEmailLayout = contactEmailLayout;
    this.contactSectionHeader = contactSectionHeader;
    this.contactTelephoneLayout = contactTelephoneLayout;
    this.contactUsActivityNetworkOfflineAlert = contactUsActivityNetworkOfflineAlert;
    this.contactUsScroll = contactUsScroll;
    this.contactWebLayout = contactWebLayout;
    this.desktopIcon = desktopIcon;
    this.emailIcon = emailIcon;
    this.emailSectionHeader = emailSectionHeader;
    this.emailText = emailText;
    this.facebookImage = facebookImage;
    this.followText = followText;
    this.gymName = gymName;
    this.hours = hours;
    this.hoursIcon = hoursIcon;
    this.hoursLayout = hoursLayout;
    this.hoursSectionHeader = hoursSectionHeader;
    this.iconRow = iconRow;
    this.instagramImage = instagramImage;
    this.locationIcon = locationIcon;
    this.mainLayoutview = mainLayoutview;
    this.phoneIcon = phoneIcon;
    this.phoneNumberMainLayout = phoneNumberMainLayout;
    this.phoneSectionHeader = phoneSectionHeader;
    this.toolbarView = toolbarView;
    this.twitterImage = twitterImage;
    this.webSectionHeader = webSectionHeader;
    this.website = website;
    this.youtubeImage = youtubeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, any layout_ attributes on the root are ignored by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because the inflater would otherwise return parent
    // rather than the new root, and bind() needs the root. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.contact_us_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. With both address and website
      // absent, only address is named, and nothing after the first gap is looked up or bound. A
      // view that has the id but is of another type throws ClassCastException at the assignment
      // instead of breaking.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_text_overlay;
      TextView addressTextOverlay = ViewBindings.findChildViewById(rootView, id);
      if (addressTextOverlay == null) {
        break missingId;
      }

      id = R.id.contact_email_layout;
      LinearLayout contactEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailLayout == null) {
        break missingId;
      }

      id = R.id.contact_section_header;
      TextView contactSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactSectionHeader == null) {
        break missingId;
      }

      id = R.id.contact_telephone_layout;
      LinearLayout contactTelephoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactTelephoneLayout == null) {
        break missingId;
      }

      // The include is found by its include id, so a missing banner is reported under this id. The
      // banner's own bind() then only casts the found view, which must be a LinearLayout.
      id = R.id.contact_us_activity_network_offline_alert;
      View contactUsActivityNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (contactUsActivityNetworkOfflineAlert == null) {
        break missingId;
      }
      // Wraps the found view at once. A root of the wrong type fails the cast inside that bind()
      // before any lookup below runs.
      BannerAlertNetworkOfflineBinding binding_contactUsActivityNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(contactUsActivityNetworkOfflineAlert);

      id = R.id.contact_us_scroll;
      ScrollView contactUsScroll = ViewBindings.findChildViewById(rootView, id);
      if (contactUsScroll == null) {
        break missingId;
      }

      id = R.id.contact_web_layout;
      LinearLayout contactWebLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactWebLayout == null) {
        break missingId;
      }

      id = R.id.desktop_icon;
      ImageView desktopIcon = ViewBindings.findChildViewById(rootView, id);
      if (desktopIcon == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.email_section_header;
      TextView emailSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (emailSectionHeader == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.facebook_image;
      ImageView facebookImage = ViewBindings.findChildViewById(rootView, id);
      if (facebookImage == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.gym_name;
      TextView gymName = ViewBindings.findChildViewById(rootView, id);
      if (gymName == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.hours_icon;
      ImageView hoursIcon = ViewBindings.findChildViewById(rootView, id);
      if (hoursIcon == null) {
        break missingId;
      }

      id = R.id.hours_layout;
      LinearLayout hoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (hoursLayout == null) {
        break missingId;
      }

      id = R.id.hours_section_header;
      TextView hoursSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (hoursSectionHeader == null) {
        break missingId;
      }

      id = R.id.icon_row;
      LinearLayout iconRow = ViewBindings.findChildViewById(rootView, id);
      if (iconRow == null) {
        break missingId;
      }

      id = R.id.instagram_image;
      ImageView instagramImage = ViewBindings.findChildViewById(rootView, id);
      if (instagramImage == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      // Not a lookup: the root is this layout, and findChildViewById skips the view it is called
      // on, so the root is cast instead. id is left at location_icon, but nothing in this step can
      // break.
      LinearLayout mainLayoutview = (LinearLayout) rootView;

      id = R.id.phone_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_number_main_layout;
      LinearLayout phoneNumberMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberMainLayout == null) {
        break missingId;
      }

      id = R.id.phone_section_header;
      TextView phoneSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (phoneSectionHeader == null) {
        break missingId;
      }

      // toolbar_view is the include's id; finding it is checked here before the view is handed to
      // the nested binding.
      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Whatever ToolbarBinding.bind() checks, it runs before twitter_image and the later ids are
      // looked up.
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      id = R.id.twitter_image;
      ImageView twitterImage = ViewBindings.findChildViewById(rootView, id);
      if (twitterImage == null) {
        break missingId;
      }

      id = R.id.web_section_header;
      TextView webSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (webSectionHeader == null) {
        break missingId;
      }

      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.youtube_image;
      ImageView youtubeImage = ViewBindings.findChildViewById(rootView, id);
      if (youtubeImage == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. The two nested bindings go in
      // place of the raw include views, and the root is passed twice, once as rootView and once as
      // mainLayoutview.
      return new ContactUsActivityBinding((LinearLayout) rootView, address, addressTextOverlay,
          contactEmailLayout, contactSectionHeader, contactTelephoneLayout,
          binding_contactUsActivityNetworkOfflineAlert, contactUsScroll, contactWebLayout,
          desktopIcon, emailIcon, emailSectionHeader, emailText, facebookImage, followText, gymName,
          hours, hoursIcon, hoursLayout, hoursSectionHeader, iconRow, instagramImage, locationIcon,
          mainLayoutview, phoneIcon, phoneNumberMainLayout, phoneSectionHeader, binding_toolbarView,
          twitterImage, webSectionHeader, website, youtubeImage);
    }
    // Resolves the last assigned id to its resource name, so the message names the exact layout
    // entry; for example, contact_email_layout when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
