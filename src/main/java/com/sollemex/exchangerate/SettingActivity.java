/*
 * Settings screen hosted as a Fragment: it inflates the layout, shows the app version and routes
 * every button and image click through one onClick that dispatches on view id. Two boolean flags,
 * statusAbout and checkSelectLanguage, mirror whether the about panel and the language picker are
 * visible and are reset with the view in onCreateView. The push-notification switch and the
 * language choice are read from and written to AppPreference on each use. Choosing a different
 * language saves it, starts MainTab without animation and sets Conts.mPositionTab. Store links try
 * the Play Store app first and fall back to a web URL.
 */
package com.sollemex.exchangerate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollemex.commonclass.AppPreference;
import com.sollemex.commonclass.ChkInternet;
import com.sollemex.commonclass.Conts;
import com.sollemex.commonclass.Utils;

public class SettingActivity extends Fragment implements View.OnClickListener{

	private Button btnAbout, btnPolicy,btnAppRate,btnNotic;
	private Button btnSendEmail;
	private ScrollView Details;
	private TextView mTvVersion;
	private WebView mWvDetails;

	private ImageView IvSwitchPus;
	private Button btnAppSollemex;

	private AppPreference mAppPreference;
	Context mContext;
	/**
	 * True while the Details panel is visible; onCreateView resets it to false to match the hidden
	 * start.
	 */
	boolean statusAbout = false;
	private RelativeLayout RLLanguage,RLTh,RLEn;
	private ImageView ImgLanguage,ImgFragTh,ImgFragEn,ImgFragSelectTh,ImgFragSelectEn;
	private LinearLayout LiSelectLanguage;

	private View rootView;
	FragmentManager fragmentManager;

	private ChkInternet chkInternet = new ChkInternet(getContext());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Context captured here is used later for preferences, intents and the version lookup.
		mContext = getContext();
		LocaleUtils.setLocal(mContext);
		// requireActivity() is valid here because onCreate runs after the fragment is attached.
		Utils.hideKeyboard(requireActivity());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.activity_setting, container, false);

		mAppPreference = new AppPreference(mContext);

		RLLanguage = (RelativeLayout) rootView.findViewById(R.id.RLLanguage);
		LiSelectLanguage = (LinearLayout) rootView.findViewById(R.id.LiSelectLanguage);
		// Hiding the picker and clearing checkSelectLanguage together keeps the flag matching what
		// is on screen.
		LiSelectLanguage.setVisibility(View.GONE);
		checkSelectLanguage = false;
		RLTh = (RelativeLayout) rootView.findViewById(R.id.RLThai);
		RLEn = (RelativeLayout) rootView.findViewById(R.id.RLEn);
		// Set in onCreateView, so the policy branch's null check passes once the view exists.
		fragmentManager  = getChildFragmentManager();

		IvSwitchPus = (ImageView) rootView.findViewById(R.id.IvSwitchPus);

		ImgLanguage = (ImageView) rootView.findViewById(R.id.ImgFrag);
		ImgFragTh = (ImageView) rootView.findViewById(R.id.ImgFragTh);
		ImgFragEn = (ImageView) rootView.findViewById(R.id.ImgFragEn);


		ImgFragSelectTh = (ImageView) rootView.findViewById(R.id.imgCheckTh);
		ImgFragSelectEn = (ImageView) rootView.findViewById(R.id.imgCheckEn);

		mTvVersion = (TextView) rootView.findViewById(R.id.mTvVersion);
		// Prefixes the value from Utils.getAppVersion with "Version ".
		mTvVersion.setText("Version "+Utils.getAppVersion(mContext));

		Details = (ScrollView) rootView.findViewById(R.id.Details);
		// A new view starts with the about text hidden, as its flag says.
		statusAbout = false;
		btnAbout = (Button) rootView.findViewById(R.id.btnAbout);
		btnNotic = (Button) rootView.findViewById(R.id.btnNotic);
		btnPolicy = (Button) rootView.findViewById(R.id.btnPolicy);
		btnAppRate = (Button) rootView.findViewById(R.id.btnAppRate);
		btnAppSollemex = (Button) rootView.findViewById(R.id.btnAppSollemex);
		btnSendEmail = (Button) rootView.findViewById(R.id.btnSendEmail);

		// Every clickable view is routed to this fragment's onClick, which tells them apart by id.
		btnAbout.setOnClickListener(this);
		btnNotic.setOnClickListener(this);
		btnPolicy.setOnClickListener(this);
		btnAppRate.setOnClickListener(this);
		btnAppSollemex.setOnClickListener(this);
		btnSendEmail.setOnClickListener(this);
		IvSwitchPus.setOnClickListener(this);

		ImgLanguage.setOnClickListener(this);
		RLTh.setOnClickListener(this);
		RLEn.setOnClickListener(this);
		RLLanguage.setOnClickListener(this);

		// The switch image reflects the stored push setting each time the view is created.
		if (mAppPreference.getStatusPushNoticfication() == true) {
			IvSwitchPus.setImageResource(R.drawable.switch_on);
		}else{
			IvSwitchPus.setImageResource(R.drawable.switch_off);
		}

		// getLanguage() true selects the Thai flag and check mark; false selects the English ones.
		if(mAppPreference.getLanguage()){
			ImgLanguage.setImageResource(R.drawable.flag_th);
			ImgFragSelectTh.setVisibility(View.VISIBLE);
			ImgFragSelectEn.setVisibility(View.GONE);
		}else{
			ImgLanguage.setImageResource(R.drawable.flag_en);
			ImgFragSelectTh.setVisibility(View.GONE);
			ImgFragSelectEn.setVisibility(View.VISIBLE);
		}



		return rootView;
	}

	/**
	 * True while LiSelectLanguage is visible; both RLLanguage and ImgFrag toggle it, and choosing
	 * a language clears it.
	 */
	boolean checkSelectLanguage = false;

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.btnAbout) {

			// Each press flips Details between visible and gone, keeping statusAbout in step.
			if(statusAbout == false){
				Details.setVisibility(View.VISIBLE);
				statusAbout = true;
			}else{
				Details.setVisibility(View.GONE);
				statusAbout = false;
			}

		} else if (v.getId() == R.id.btnNotic) {

			startActivity(new Intent(mContext, NoticActivity.class));

		} else if (v.getId() == R.id.btnPolicy) {

			if (fragmentManager != null) {
				PolicyFragment fragment = PolicyFragment.newInstance();
				// Shows PolicyFragment as a dialog under the tag "fragment_policy" in the child
				// fragment manager.
				fragment.show(getChildFragmentManager(), "fragment_policy");
			}

		} else if (v.getId() == R.id.btnAppRate) {

			try {
				final String appPackageName = mContext.getPackageName();
				if (appInstalledOrNot(mContext, "com.android.vending")) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("market://details?id=" + appPackageName));
					i.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
					startActivity(i);
				} else {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
				}
			} catch (android.content.ActivityNotFoundException anfe) {
				// If the targeted handler cannot be started, the web details page is opened
				// instead.
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
				anfe.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (v.getId() == R.id.btnAppSollemex) {

			try {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://search?q=pub:Example+Dev+Studio")));
			} catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev+Studio")));
			}

		} else if (v.getId() == R.id.btnSendEmail) {

			startActivity(new Intent(mContext, FromeSendEmailActivity.class));

		} else if (v.getId() == R.id.IvSwitchPus) {

			// The stored value is read on each click and inverted, then the image is updated to
			// the new value.
			if (mAppPreference.getStatusPushNoticfication() == true) {
				mAppPreference.saveCheckStatusPushNoticfication(false);
				IvSwitchPus.setImageResource(R.drawable.switch_off);
			} else {
				mAppPreference.saveCheckStatusPushNoticfication(true);
				IvSwitchPus.setImageResource(R.drawable.switch_on);
			}

		}else if(v.getId() == R.id.RLLanguage){

			if(checkSelectLanguage == false){

				checkSelectLanguage = true;
				LiSelectLanguage.setVisibility(View.VISIBLE);

			}else{

				checkSelectLanguage = false;
				LiSelectLanguage.setVisibility(View.GONE);

			}

		}else if(v.getId() == R.id.ImgFrag){

			// Same toggle as RLLanguage, so tapping the flag or the row opens and closes the
			// picker alike.
			if(checkSelectLanguage == false){

				checkSelectLanguage = true;
				LiSelectLanguage.setVisibility(View.VISIBLE);

			}else{

				checkSelectLanguage = false;
				LiSelectLanguage.setVisibility(View.GONE);

			}

		}else if(v.getId() == R.id.RLThai){

			// Only acts when Thai is not already stored, so picking the current language just
			// closes the picker.
			if(!mAppPreference.getLanguage()){
				ImgFragSelectTh.setVisibility(View.VISIBLE);
				ImgFragSelectEn.setVisibility(View.GONE);
				mAppPreference.saveLanguage(true);
				ImgLanguage.setImageResource(R.drawable.flag_th);
				// Restarts MainTab with the new preference, with no default animation and the
				// fadein/fadeout transition if the activity is still attached.
				Intent refresh = new Intent(mContext, MainTab.class);
				refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				mContext.startActivity(refresh);
				if (getActivity() != null) {
					getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
				// startActivity only queues the launch, so this assignment is made before the new
				// MainTab instance starts.
				Conts.mPositionTab = 3;
			}

			// The picker closes whether or not the language changed.
			checkSelectLanguage = false;
			LiSelectLanguage.setVisibility(View.GONE);

		}else if(v.getId() == R.id.RLEn){

			// Mirror of the Thai branch: acts only when Thai is currently stored, saves false and
			// restarts MainTab.
			if(mAppPreference.getLanguage()){
				ImgFragSelectTh.setVisibility(View.GONE);
				ImgFragSelectEn.setVisibility(View.VISIBLE);
				mAppPreference.saveLanguage(false);
				ImgLanguage.setImageResource(R.drawable.flag_en);



				Intent refresh = new Intent(mContext, MainTab.class);
				refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				mContext.startActivity(refresh);
				if (getActivity() != null) {
					getActivity().overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
				Conts.mPositionTab = 3;

			}

			// The picker closes on every English tap, changed or not.
			checkSelectLanguage = false;
			LiSelectLanguage.setVisibility(View.GONE);

		}

	}

	/**
	 * Static form of the rate flow for any package name: a store-app link when the Play Store
	 * package is found, a web link otherwise or when no activity handles the store intent.
	 */
	public static void openPlayStore(Context context, String packageName) {
		try {
			if (appInstalledOrNot(context, "com.android.vending")) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=" + packageName));
				i.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
				context.startActivity(i);
			} else {
				context.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
			}
		} catch (android.content.ActivityNotFoundException anfe) {
			context.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
			anfe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports whether a package is installed: getPackageInfo throws NameNotFoundException when the
	 * package is absent, which maps to false.
	 */
	private static boolean appInstalledOrNot(Context context, String uri) {
		PackageManager pm = context.getPackageManager();
		boolean app_installed;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

}
