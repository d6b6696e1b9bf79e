/*
 * Shows a reservation web page in a full dialog with a progress bar and Cancel and Done buttons.
 * onCreateDialog reads the URL from the arguments under the "reserveUrl" key, inflates the layout
 * and sets up the progress bar, and only then calls loadLinkInData, which configures the WebView
 * and loads the page. That order matters because createWebViewClient reads reservationUrl and the
 * page callbacks toggle webViewProgressBar. Links the page follows load inside the same WebView,
 * and JavaScript alerts are confirmed without showing a dialog.
 */
package com.syterel.com.android.migym.features.schedules.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.FragmentReserveDialogBinding;

public class ReserveDialogFragment extends DialogFragment {

    /**
     * Argument key under which the caller stores the URL to open.
     */
    private static final String reserveUrl = "reserveUrl";
    private ProgressBar webViewProgressBar;

    private FragmentReserveDialogBinding binding;
    private String reservationUrl;

    private WebView createWebViewClient(WebView v) {

                                /* for getting to the webpage through http or https */
        if (!reservationUrl.startsWith("http://") && !reservationUrl.startsWith("https://"))
            reservationUrl = "http://" + reservationUrl;
        /* also we need to show the zoom controls */
        v.getSettings().setBuiltInZoomControls(true);
                                /* to prevent the multiple browsers opening the next url */
        v.setWebViewClient(new MyWebViewClient());
        v.setWebChromeClient(new MyWebChromeClient());
                                /* enable JavaScript,needed in many websites */
        v.getSettings().setJavaScriptEnabled(true);
                                /* enable javascript to open windows automatically  */
        v.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                /* scroll bars overlay the content at the edge of the view */
        v.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

                                /* fit the page to the screen, then load the url */
        v.getSettings().setLoadWithOverviewMode(true);
        v.getSettings().setUseWideViewPort(true);
        v.loadUrl(reservationUrl);

        return v;
    }

    /**
     * Returning true tells WebView the alert is handled, so WebView shows no dialog of its own;
     * confirming it lets the page's script go on.
     */
    private static class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }


    /**
     * Keeps navigation inside this WebView: each override loads the target itself and returns true
     * so no external browser opens.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * The request-based overload is the one used from API 24; the string overload serves older
         * releases.
         */
        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown at each page start and hidden at its finish, so redirects show the bar again.
            webViewProgressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            webViewProgressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }

    private void loadLinkInData() {
        WebView webViewPopUp = this.binding.webViewReserveWeb;
        createWebViewClient(webViewPopUp);
    }

    public ReserveDialogFragment() {
        // Required empty public constructor
    }


    /**
     * Creates a fragment with no arguments; the URL has to be supplied through arguments under the
     * reserveUrl key before the dialog is created.
     */
    public static ReserveDialogFragment newInstance() {
        return new ReserveDialogFragment();
    }

    @Override
    public Dialog
    onCreateDialog(Bundle savedInstanceState) {
        binding = FragmentReserveDialogBinding.inflate(getLayoutInflater());
        // The dialog is built by hand with a transparent style instead of the default dialog
        // frame.
        final Dialog dialog = new Dialog(this.getActivity(), R.style.TransparentProgressDialog);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.reservationUrl = arguments.getString(reserveUrl);
        }

        dialog.setContentView(this.binding.getRoot());
        this.webViewProgressBar = ProgressBarController.progressBarWithBrandColorAsBackground(binding.progressReserveWeb);
        this.binding.reserveWebTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());

        loadLinkInData();
        this.binding.btnReserveWebCancel.setOnClickListener(v -> {
            // Cancel and Done behave the same: they drop the WebView history and close the dialog.
            binding.webViewReserveWeb.clearHistory();
            dialog.cancel();
        });

        this.binding.btnReserveWebDone.setOnClickListener(v -> {
            binding.webViewReserveWeb.clearHistory();
            dialog.cancel();
        });
        return dialog;
    }
}
