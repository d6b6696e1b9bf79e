/*
 * Binds fragment_reserve_dialog: two TextViews named as cancel and done buttons, a ProgressBar and
 * a WebView, under a LinearLayout root that also fills reserveWebTopLayout. bind searches the four
 * children in order and throws with the first missing one's name. It builds the binding only when
 * all four exist.
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_reserve_dialog, the booking web page dialog.
 */
public final class FragmentReserveDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, not Button, so only TextView members are available through these two
   * fields.
   */
  @NonNull
  public final TextView btnReserveWebCancel;

  @NonNull
  public final TextView btnReserveWebDone;

  @NonNull
  public final ProgressBar progressReserveWeb;

  /**
   * Same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final LinearLayout reserveWebTopLayout;

  @NonNull
  public final WebView webViewReserveWeb;

  private FragmentReserveDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnReserveWebCancel, @NonNull TextView btnReserveWebDone,
      @NonNull ProgressBar progressReserveWeb, @NonNull LinearLayout reserveWebTopLayout,
      @NonNull WebView webViewReserveWeb) {
    this.rootView = rootView;
    this.btnReserveWebCancel = btnReserveWebCancel;
    this.btnReserveWebDone = btnReserveWebDone;
    this.progressReserveWeb = progressReserveWeb;
    this.reserveWebTopLayout = reserveWebTopLayout;
    this.webViewReserveWeb = webViewReserveWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReserveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The add happens here, after the inflater used
   * parent for layout params.
   */
  @NonNull
  public static FragmentReserveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reserve_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReserveDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.btn_reserve_web_cancel;
      TextView btnReserveWebCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnReserveWebCancel == null) {
        break missingId;
      }

      id = R.id.btn_reserve_web_done;
      TextView btnReserveWebDone = ViewBindings.findChildViewById(rootView, id);
      if (btnReserveWebDone == null) {
        break missingId;
      }

      id = R.id.progress_reserve_web;
      ProgressBar progressReserveWeb = ViewBindings.findChildViewById(rootView, id);
      if (progressReserveWeb == null) {
        break missingId;
      }

      // The child search skips the root, so this field is taken from rootView by a cast. The cast
      // sits between the progress bar and web view lookups, so a root that is not a LinearLayout
      // throws ClassCastException before web_view_reserve_web is searched.
      LinearLayout reserveWebTopLayout = (LinearLayout) rootView;

      id = R.id.web_view_reserve_web;
      // Last lookup; the WebView is passed on as inflation created it, with no settings applied in
      // this class.
      WebView webViewReserveWeb = ViewBindings.findChildViewById(rootView, id);
      if (webViewReserveWeb == null) {
        break missingId;
      }

      return new FragmentReserveDialogBinding((LinearLayout) rootView, btnReserveWebCancel,
          btnReserveWebDone, progressReserveWeb, reserveWebTopLayout, webViewReserveWeb);
    }
    // Reached only through a break; id then holds one of the four searched IDs, never one for the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
