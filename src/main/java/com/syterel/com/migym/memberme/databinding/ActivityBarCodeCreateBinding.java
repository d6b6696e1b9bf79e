/*
 * Wraps activity_bar_code_create: inflate() builds the tree and bind() collects the add button,
 * two edit fields, instructions and title text, offline banner and toolbar. The banner and toolbar
 * are held as nested bindings. bind() also takes the root itself as barcodeTopLayout. Lookups run
 * in a fixed order and stop at the first missing view, so an instance exists only when all views
 * are present. In that case every public field is non-null and tied to the tree returned by
 * getRoot().
 */
package com.syterel.com.migym.memberme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syterel.com.migym.memberme.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_bar_code_create, found once in bind() so callers can use the fields
 * directly.
 */
public final class ActivityBarCodeCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields are set once in the constructor and never reassigned, so callers may cache
   * them.
   */
  @NonNull
  public final Button addBarCodeButton;

  @NonNull
  public final EditText barCodeText;

  @NonNull
  public final EditText barCodeTextName;

  /**
   * Not looked up by id; bind() assigns the root view itself here, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout barcodeTopLayout;

  @NonNull
  public final TextView createBarCodeInstructions;

  @NonNull
  public final BannerAlertNetworkOfflineBinding createBarCodePageNetworkOfflineAlert;

  @NonNull
  public final TextView textViewBarcodeTitle;

  @NonNull
  public final ToolbarBinding toolbarView;

  /**
   * Private so that only bind(), after all checks, can build an instance.
   */
  private ActivityBarCodeCreateBinding(@NonNull LinearLayout rootView,
      @NonNull Button addBarCodeButton, @NonNull EditText barCodeText,
      @NonNull EditText barCodeTextName, @NonNull LinearLayout barcodeTopLayout,
      @NonNull TextView createBarCodeInstructions,
      @NonNull BannerAlertNetworkOfflineBinding createBarCodePageNetworkOfflineAlert,
      @NonNull TextView textViewBarcodeTitle, @NonNull ToolbarBinding toolbarView) {
    this.rootView = rootView;
    this.addBarCodeButton = addBarCodeButton;
    this.barCodeText = barCodeText;
    this.barCodeTextName = barCodeTextName;
    this.barcodeTopLayout = barcodeTopLayout;
    this.createBarCodeInstructions = createBarCodeInstructions;
    this.createBarCodePageNetworkOfflineAlert = createBarCodePageNetworkOfflineAlert;
    this.textViewBarcodeTitle = textViewBarcodeTitle;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarCodeCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarCodeCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back as the layout's own view rather than parent, because attach is false;
    // attaching happens only when the flag asks for it.
    View root = inflater.inflate(R.layout.activity_bar_code_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarCodeCreateBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the missing view.
    int id;
    // A failed lookup breaks here with id already set to the view being sought.
    missingId: {
      id = R.id.add_bar_code_button;
      Button addBarCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (addBarCodeButton == null) {
        break missingId;
      }

      id = R.id.bar_code_text;
      EditText barCodeText = ViewBindings.findChildViewById(rootView, id);
      if (barCodeText == null) {
        break missingId;
      }

      id = R.id.bar_code_text_name;
      EditText barCodeTextName = ViewBindings.findChildViewById(rootView, id);
      if (barCodeTextName == null) {
        break missingId;
      }

      // This cast sits between lookups, so with a non-LinearLayout root the first three lookups
      // still run; if one of them misses, the missing-id exception wins, otherwise this line
      // throws ClassCastException.
      LinearLayout barcodeTopLayout = (LinearLayout) rootView;

      id = R.id.create_bar_code_instructions;
      TextView createBarCodeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (createBarCodeInstructions == null) {
        break missingId;
      }

      id = R.id.create_bar_code_page_network_offline_alert;
      View createBarCodePageNetworkOfflineAlert = ViewBindings.findChildViewById(rootView, id);
      if (createBarCodePageNetworkOfflineAlert == null) {
        break missingId;
      }
      // The found banner view is bound at once, so its inner views are resolved in this same call.
      BannerAlertNetworkOfflineBinding binding_createBarCodePageNetworkOfflineAlert = BannerAlertNetworkOfflineBinding.bind(createBarCodePageNetworkOfflineAlert);

      id = R.id.text_view_barcode_title;
      TextView textViewBarcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBarcodeTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding so its children are reached through
      // toolbarView.
      ToolbarBinding binding_toolbarView = ToolbarBinding.bind(toolbarView);

      // The root is cast a second time for the private field; by now the earlier cast has already
      // proved it is a LinearLayout.
      return new ActivityBarCodeCreateBinding((LinearLayout) rootView, addBarCodeButton,
          barCodeText, barCodeTextName, barcodeTopLayout, createBarCodeInstructions,
          binding_createBarCodePageNetworkOfflineAlert, textViewBarcodeTitle, binding_toolbarView);
    }
    // Only a break gets here; e.g. if bar_code_text_name is missing, the button and bar_code_text
    // were found, id holds bar_code_text_name, and getResourceName turns it into the full
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
