/*
 * Shows a five-star rating dialog whose close and star buttons all go to one onClick. Any tap,
 * including close, first records in shared preferences that the rating was answered. One to four
 * stars light that many stars, show a thank-you toast and call the ExitAppWhenRate callback. Five
 * stars light all of them and open the app's store page. Every choice then dismisses the dialog.
 */
package com.prilaria.pdfreader.new2021.scanner.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.prilaria.pdfreader.new2021.R;
import com.prilaria.pdfreader.new2021.contant.Constants;

public class DialogDanhgia extends AlertDialog implements View.OnClickListener {

	/**
	 * Star buttons in order. The tapped star and all stars before it get the pressed icon.
	 */
	private ImageView ivClose, bt_rate_1, bt_rate_2, bt_rate_3, bt_rate_4,
			bt_rate_5;

	private Activity mActivity;
	private ExitAppWhenRate mExitAppWhenRate;
	/**
	 * Inflated once in the constructor. findViews looks up the buttons inside it, so it must be
	 * set before findViews runs.
	 */
	private View dialogView;

	/**
	 * exitAppWhenRate is called on any rating of one to four stars, so it must be non-null then.
	 */
	public DialogDanhgia(Activity activity, ExitAppWhenRate exitAppWhenRate) {
		super(activity);
		dialogView = LayoutInflater.from(activity).inflate(
				R.layout.dialog_danhgia, null);
		setView(dialogView);
		mActivity = activity;
		findViews();
		mExitAppWhenRate = exitAppWhenRate;
	}

	private void findViews() {
		bt_rate_1 = dialogView.findViewById(R.id.dialog_start_1);
		bt_rate_2 = dialogView.findViewById(R.id.dialog_start_2);
		bt_rate_3 = dialogView.findViewById(R.id.dialog_start_3);
		bt_rate_4 = dialogView.findViewById(R.id.dialog_start_4);
		bt_rate_5 = dialogView.findViewById(R.id.dialog_start_5);
		ivClose = dialogView.findViewById(R.id.iv_dialog_close);
		ivClose.setOnClickListener(this);
		bt_rate_1.setOnClickListener(this);
		bt_rate_2.setOnClickListener(this);
		bt_rate_3.setOnClickListener(this);
		bt_rate_4.setOnClickListener(this);
		bt_rate_5.setOnClickListener(this);
	}

	private void rateApp() {
		Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			mActivity.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			try {
				mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://play.google.com/store/apps/details?id="
								+ mActivity.getPackageName())));
			} catch (Exception e2) {
				Toast.makeText(mActivity, "unable to find market app",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Written before the switch, so even closing with the X marks the rating as answered under
		// Constants.IS_DANH_GIA. apply saves the value in the background.
		mActivity.getSharedPreferences(Constants.PDF_ENTITY, Context.MODE_PRIVATE).edit()
				.putBoolean(Constants.IS_DANH_GIA, true).apply();
		switch (view.getId()) {
			case R.id.iv_dialog_close:
				dismiss();
				break;
			case R.id.dialog_start_1:
				bt_rate_1.setImageResource(R.drawable.ic_star_press);
				bt_rate_2.setImageResource(R.drawable.ic_star_no);
				bt_rate_3.setImageResource(R.drawable.ic_star_no);
				bt_rate_4.setImageResource(R.drawable.ic_star_no);
				bt_rate_5.setImageResource(R.drawable.ic_star_no);
				sendToFeedback();
				dismiss();
				break;
			case R.id.dialog_start_2:
				bt_rate_1.setImageResource(R.drawable.ic_star_press);
				bt_rate_2.setImageResource(R.drawable.ic_star_press);
				bt_rate_3.setImageResource(R.drawable.ic_star_no);
				bt_rate_4.setImageResource(R.drawable.ic_star_no);
				bt_rate_5.setImageResource(R.drawable.ic_star_no);
				sendToFeedback();
				dismiss();
				break;
			// For example, star 3 lights stars 1 to 3 and clears stars 4 and 5 before the dialog
			// closes.
			case R.id.dialog_start_3:
				bt_rate_1.setImageResource(R.drawable.ic_star_press);
				bt_rate_2.setImageResource(R.drawable.ic_star_press);
				bt_rate_3.setImageResource(R.drawable.ic_star_press);
				bt_rate_4.setImageResource(R.drawable.ic_star_no);
				bt_rate_5.setImageResource(R.drawable.ic_star_no);
				sendToFeedback();
				dismiss();
				break;
			case R.id.dialog_start_4:
				bt_rate_1.setImageResource(R.drawable.ic_star_press);
				bt_rate_2.setImageResource(R.drawable.ic_star_press);
				bt_rate_3.setImageResource(R.drawable.ic_star_press);
				bt_rate_4.setImageResource(R.drawable.ic_star_press);
				bt_rate_5.setImageResource(R.drawable.ic_star_no);
				sendToFeedback();
				dismiss();
				break;
			case R.id.dialog_start_5:
				bt_rate_1.setImageResource(R.drawable.ic_star_press);
				bt_rate_2.setImageResource(R.drawable.ic_star_press);
				bt_rate_3.setImageResource(R.drawable.ic_star_press);
				bt_rate_4.setImageResource(R.drawable.ic_star_press);
				bt_rate_5.setImageResource(R.drawable.ic_star_press);
				// Only five stars go to the store. Lower ratings go through sendToFeedback
				// instead.
				rateApp();
				dismiss();
				break;
			default:
				break;
		}
	}

	/**
	 * Shows the toast before handing control to the caller's exitApp. onClick then dismisses the
	 * dialog.
	 */
	private void sendToFeedback() {
		Toast.makeText(mActivity, "Thanks you!", Toast.LENGTH_SHORT).show();
		mExitAppWhenRate.exitApp();
	}

}
