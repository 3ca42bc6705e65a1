package com.artifex.mupdfdemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the MuPDF viewer activity, which can't be had here. It opens the file that the
 * intent's data names and shows its name, or that it can't be opened; it renders no pages.
 */
public class MuPDFActivity extends Activity {

    /**
     * At the top; the subclass sets its image and its click.
     */
    protected ImageButton mFavoriteButton;
    /**
     * At the bottom, hidden until a banner is put in.
     */
    protected ViewGroup mBannerbotomView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mFavoriteButton = new ImageButton(this);
        mFavoriteButton.setImageResource(android.R.drawable.btn_star_big_off);
        root.addView(mFavoriteButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView document = new TextView(this);
        Uri uri = getIntent().getData();
        try {
            new MuPDFThumb(this, uri.getPath());
            document.setText(uri.getLastPathSegment());
        } catch (Exception e) {
            document.setText("Cannot open document");
        }
        root.addView(document, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mBannerbotomView = new FrameLayout(this);
        mBannerbotomView.setVisibility(View.GONE);
        root.addView(mBannerbotomView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
