/*
 * Shows the bookable services of the selected gym. onCreate builds the toolbar and progress bar,
 * then starts a GetBookableServices request with an Observer attached. When notified, the handler
 * reads the BookIt rows for the gym from MiGymRepository. createBookitButtons then turns each row
 * into a name label followed by a row of website, email and call buttons. If there are no rows, a
 * placeholder text is shown instead. onCreate also registers an offline banner listener and
 * onDestroy removes it, while onStart and onStop open and close an analytics session.
 */
package com.syterel.com.android.migym.features.bookit.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.syterel.com.android.migym.data.business.GymConfig;
import com.syterel.com.android.migym.data.business.GymManager;
import com.syterel.com.android.migym.data.preference.Preferences;
import com.syterel.com.android.migym.data.room.database.MiGymRepository;
import com.syterel.com.android.migym.data.room.entity.BookIt;
import com.syterel.com.android.migym.features.base.activities.BaseSherlockActivity;
import com.syterel.com.android.migym.features.bookit.service.GetBookableServices;
import com.syterel.com.android.migym.features.notification.util.PushNotificationUtil;
import com.syterel.com.android.migym.util.button.MiGymPrimaryButton;
import com.syterel.com.android.migym.util.color.util.MiGymColorUtil;
import com.syterel.com.android.migym.util.firebase.FirebaseController;
import com.syterel.com.android.migym.util.flurry.FlurryMetricsController;
import com.syterel.com.android.migym.util.miscellaneous.Utilities;
import com.syterel.com.android.migym.util.network.NetworkHelper;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionChecker;
import com.syterel.com.android.migym.util.network.internetlistener.InternetConnectionListener;
import com.syterel.com.android.migym.util.progressbar.ProgressBarController;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.ActivityBookItBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import fonts.FontLoader;

public class BookItActivity extends BaseSherlockActivity implements InternetConnectionListener
{
	/**
	 * Assigned only in activityInitialization, and onCreate reads it right after super.init.
	 * activityInitialization must therefore have run by then.
	 */
	private ActivityBookItBinding binding;

	private List<BookIt> bookitList;
	private ProgressBarController mProgressBarController;

	// assign inside onCreate and clear inside onDestroy
	private InternetConnectionChecker internetConnectionChecker;

	@Override
	public void activityInitialization() {

		binding = ActivityBookItBinding.inflate(getLayoutInflater());
		View childView = binding.getRoot();
		// Inserts the inflated page at index 0, ahead of any children the drawer layout already
		// holds.
		this.mDrawerLayout.addView(childView,0);

		binding.bookItTopLayout.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
	}

	/**
	 * Needs bookitList to be filled first, which the observer handler does. A null or empty list
	 * shows the placeholder and adds no views.
	 */
	public void createBookitButtons()
	{

		if (bookitList != null && !bookitList.isEmpty())
		{
			hidePlaceholderLayout();

			LayoutParams parentButtonLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			// parentButtonLayoutParams is one shared instance, used by every name label and every
			// button row. Each of them gets the same 15-pixel top margin.
			parentButtonLayoutParams.setMargins(0, 15, 0, 0);
			buttonLayoutParams.setMargins(15, 10, 15, 50);
			// Each button has weight 1, so the buttons in a row share its width. An entry with a
			// URL and a phone gets two buttons splitting the row.
			buttonLayoutParams.weight = 1;

			TextView tv;

			String url;
			String email;
			String phone;
			for (int i = 0; i < bookitList.size(); i++) {
				tv = new TextView(getCurrentContext());
				tv.setId(i);
				tv.setTextColor(appTextColor);
				tv.setTypeface(FontLoader.loadFont(this, R.font.migym_font), Typeface.BOLD);
				tv.setLayoutParams(parentButtonLayoutParams);
				tv.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				tv.setText(bookitList.get(i).getName());
				binding.bookItContentLayout.addView(tv);

				url = bookitList.get(i).getUrl();
				email = bookitList.get(i).getEmail();
				phone = bookitList.get(i).getPhone();

				final LinearLayout ll = new LinearLayout(this);

				// An entry is only worth showing if at least one way to contact it is non-empty.
				if ((url == null || TextUtils.isEmpty(url)) && (email == null || TextUtils.isEmpty(email)) && (phone == null || TextUtils.isEmpty(phone)))
				{
					// The label was already added above. Removing it means an entry with no URL,
					// email or phone leaves nothing on screen.
					binding.bookItContentLayout.removeView(tv);
					continue;
				}

				ll.setOrientation(LinearLayout.HORIZONTAL);
				ll.setGravity(Gravity.CENTER);
				ll.setLayoutParams(parentButtonLayoutParams);
				binding.bookItContentLayout.addView(ll);

				if (url != null && !TextUtils.isEmpty(url))
				{
					Button websiteBtn = new MiGymPrimaryButton(getCurrentContext());
					websiteBtn.setText(this.getResources().getString(R.string.bookit_website));
					websiteBtn.setPadding(2, 2, 2, 2);
					websiteBtn.setTypeface(FontLoader.loadFont(this, R.font.migym_font), Typeface.BOLD);
					websiteBtn.setLayoutParams(buttonLayoutParams);
					// Each button stores its BookIt as the view tag, and the click listener reads
					// it back through v.getTag(). The loop index is never captured by the lambda.
					websiteBtn.setTag(bookitList.get(i));

					websiteBtn.setOnClickListener(v -> loadWebSite((BookIt) v.getTag()));
					ll.addView(websiteBtn);
				}
				if (email != null && !TextUtils.isEmpty(email))
				{
					Button sendMailBtn = new MiGymPrimaryButton(getCurrentContext());
					sendMailBtn.setText(this.getResources().getString(R.string.bookit_email));
					sendMailBtn.setPadding(2, 2, 2, 2);
					sendMailBtn.setTypeface(FontLoader.loadFont(this, R.font.migym_font), Typeface.BOLD);
					sendMailBtn.setLayoutParams(buttonLayoutParams);
					sendMailBtn.setTag(bookitList.get(i));

					sendMailBtn.setOnClickListener(v -> sendMail((BookIt) v.getTag()));
					ll.addView(sendMailBtn);
				}
				if (phone != null && !TextUtils.isEmpty(phone))
				{
					Button callNumberBtn = new MiGymPrimaryButton(getCurrentContext());
					callNumberBtn.setText(this.getResources().getString(R.string.bookit_call));
					callNumberBtn.setPadding(2, 2, 2, 2);
					callNumberBtn.setTypeface(FontLoader.loadFont(this, R.font.migym_font), Typeface.BOLD);
					callNumberBtn.setLayoutParams(buttonLayoutParams);
					callNumberBtn.setTag(bookitList.get(i));

					callNumberBtn.setOnClickListener(v -> callPhone((BookIt) v.getTag()));
					ll.addView(callNumberBtn);
				}
			}
		}
		else
		{
			displayPlaceholderLayout();
		}
	}

	/**
	 * Sets the inherited isLoadingExternalApplication flag before handing the URL to the browser.
	 * sendMail and callPhone also set this flag.
	 */
	private void loadWebSite(BookIt data)
	{

		isLoadingExternalApplication = true;

		String url = data.getUrl();
		if (!url.contains("http"))
		{
			url = "http://" + url;
		}

		Utilities.openWebsiteInFullBrowser(url, getCurrentContext());
	}

	private void sendMail(BookIt data)
	{

		isLoadingExternalApplication = true;

		// The mail is built from string resources. The subject is the entry's name, and the single
		// recipient is the entry's email.
		String emailBody = this.getResources().getString(R.string.bookit_mail_subject) + " " + this.getResources().getString(R.string.app_name) + this.getResources().getString(R.string.bookit_team);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { data.getEmail() + "" });
		intent.putExtra(Intent.EXTRA_SUBJECT, data.getName());
		intent.putExtra(Intent.EXTRA_TEXT, emailBody);

		try
		{
			// If no app can handle ACTION_SEND, the exception is recorded through Firebase and the
			// user sees nothing.
			startActivity(Intent.createChooser(intent, "Send mail..."));
		}
		catch (ActivityNotFoundException exception)
		{
			FirebaseController.recordException(exception);
		}
	}

	private void callPhone(BookIt data)
	{

		Utilities.callPhoneNumber(getCurrentContext(), data.getPhone());
		this.isLoadingExternalApplication = true;
	}

	// load BookIt data from the API
	public void loadingBookitData()
	{
		getBookItDataFromAPI();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.init(this);

		GymManager.currentOpenActivity = this.getClass().getName();

		// This needs binding, so activityInitialization must have run by this line.
		createToolbarWithSingleTitle(binding.toolbarView.appbarLayout, this.getResources().getString(R.string.title_activity_book_it_activity), this);

		// Initialise the progress bar
		mProgressBarController = new ProgressBarController(this);

		// Must run after mProgressBarController is created, because getBookItDataFromAPI calls
		// show on it.
		loadingBookitData();

		PushNotificationUtil.redirectToNotificationsPageIfAny(BookItActivity.this);

		// The returned checker is kept so that onDestroy can unregister the same listener.
		this.internetConnectionChecker = NetworkHelper.setupInternetConnectionListener(BookItActivity.this, binding.bookItPageNetworkOfflineAlert.getRoot());
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		NetworkHelper.removeInternetConnectionListener(BookItActivity.this, internetConnectionChecker);
	}

	@Override
	public void onInternetConnectionChanged(boolean isConnected)
	{

		// isConnected decides whether the offline banner inside the page is shown or hidden.
		NetworkHelper.showOrHideOfflineBanner(binding.bookItPageNetworkOfflineAlert.getRoot(), isConnected);
	}

	@Override
	public void onStart()
	{
		super.onStart();

		String flurryApiKey = GymConfig.getInstance().getFlurryProductKey();
		// An analytics session and page-view event start only when the gym config has a non-empty
		// key. onStop still ends the session either way.
		if (flurryApiKey != null && !TextUtils.isEmpty(flurryApiKey))
		{
			FlurryMetricsController.startSession(this, flurryApiKey);
			FlurryMetricsController.setupPageViewedMetric("View Book It Services", null, this);
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		FlurryMetricsController.endFlurrySession(this);
	}

	@Override
	protected boolean shouldGoHomeOnBackPress() { return true; }

	private void getBookItDataFromAPI()
	{
		// Uses the selected gym's id, and falls back to the id saved in preferences when that id
		// is null or empty.
		String gymId = this.selectedGym.getId();
		if (gymId == null || gymId.isEmpty())
		{
			gymId = Preferences.getSelectedGymIDFromPreference(this);
		}
		mProgressBarController.show(getResources().getString(R.string.please_wait));

		GetBookableServices getBookableServices = new GetBookableServices(this, gymId);
		// Removes any observers already attached, so GetBookableServicesHandler is the only one
		// notified by this request.
		if (getBookableServices.countObservers() > 0)
		{
			getBookableServices.deleteObservers();
		}

		getBookableServices.addObserver(new GetBookableServicesHandler());
		getBookableServices.getBookableServices();
	}

	@Override
	public void refreshScreen() {

	}

	/**
	 * Hides the service list and shows the placeholder frame with the "no data" text in the
	 * theme's colours. hidePlaceholderLayout reverses this.
	 */
	private void displayPlaceholderLayout()
	{
		String placeholderText = this.getResources().getString(R.string.bookit_no_data);

		binding.bookItTopLayout.setVisibility(View.GONE);
		binding.bookItPagePlaceholderFrame.setBackgroundColor(MiGymColorUtil.getBackgroundColor());
		binding.bookItPagePlaceholderFrame.setVisibility(View.VISIBLE);
		binding.bookItPageTextviewPlaceholder.setVisibility(View.VISIBLE);
		binding.bookItPageTextviewPlaceholder.setTextColor(GymConfig.getInstance().getThemeTextColor());
		binding.bookItPageTextviewPlaceholder.setText(placeholderText);
	}

	private void hidePlaceholderLayout()
	{
		binding.bookItTopLayout.setVisibility(View.VISIBLE);
		binding.bookItPagePlaceholderFrame.setVisibility(View.GONE);
	}

	/**
	 * Called when GetBookableServices notifies its observers. The data argument is ignored, and
	 * the list is read back from the local repository instead.
	 */
	private class GetBookableServicesHandler implements Observer
	{

		@Override
		public void update(Observable observable, Object data)
		{
			// Skips all view work once the activity is finishing. In that case the progress bar is
			// also left as it is.
			if (!BookItActivity.this.isFinishing())
			{
				mProgressBarController.dismiss();
				List<BookIt> temp;

				temp = MiGymRepository.getInstance(BookItActivity.this).getBookItData(BookItActivity.this.selectedGym.getId());

				// Copies the repository result into a new list. If the repository returns no rows,
				// createBookitButtons shows the placeholder.
				bookitList = new ArrayList<>();
				bookitList.addAll(temp);

				createBookitButtons();
			}
		}

	}
}
