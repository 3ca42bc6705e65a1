/*
 * Extends the MuPDF reader so it records the opened PDF in the local repository, toggles its
 * favorite mark and shows a bottom banner ad. onCreate reads the entity passed in the intent and
 * saves it at once as recently opened. It then reloads the stored row by path, so the favorite
 * button shows and edits the stored state. Each repository call runs on the computation scheduler
 * and reports back on the main thread, where it only logs. The banner tries AdMob first and builds
 * a Facebook banner only when that request fails, and onDestroy releases whichever banners exist.
 */
package com.prilaria.pdfreader.new2021.scanner.pdf_scanner;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.prilaria.pdfreader.new2021.R;
import com.prilaria.pdfreader.new2021.contant.ads.MoneyPro;
import com.prilaria.pdfreader.new2021.dao.PDFEntity;
import com.prilaria.pdfreader.new2021.dao.PDFRepository;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PdfScanerActivity extends MuPDFActivity {

    /**
     * Null when the intent carries no "PDF_ENTITY" extra, and each repository step below checks
     * for that first.
     */
    private PDFEntity pdfEntity = null;
    private PDFRepository repository;
    /**
     * Mirrors the entity's favorite value, where 1 means favorite. It stays false until the stored
     * row arrives, so a tap before then marks the file.
     */
    private boolean isFavorite;
    /**
     * Fallback banner view, built only after an AdMob failure and destroyed in onDestroy.
     */
    private AdView bottomViewFacebook;
    private com.google.android.gms.ads.AdView botttomViewAdmob;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be a Serializable PDFEntity. A missing extra gives null rather than an
        // error.
        pdfEntity = (PDFEntity) getIntent().getSerializableExtra("PDF_ENTITY");
        repository = PDFRepository.getInstance(getApplicationContext());
        // Runs after the repository is set, because savejustOpenPDF uses it to write the entity.
        savejustOpenPDF();
        loadBottomViewAdmob();
        MoneyPro.make(this);
        // A file that came without its entry has no entry to reload or mark.
        if (pdfEntity == null) {
            return;
        }

        // Reload the stored entry for this file
        repository.getPdfFileById(pdfEntity.getPath())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pdfEntity -> {
                            // The stored row replaces the intent copy, so later favorite taps
                            // write onto this object, and its mark sets the button.
                            this.pdfEntity = pdfEntity;
                            isFavorite = pdfEntity.getFavorite() == 1;
                            if (mFavoriteButton != null) {
                                mFavoriteButton.setImageResource(isFavorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_none);
                            }
                        },
                        e -> Log.e("TAG", "Error", e));

        // The listener is set right away, without waiting for the reload. Each tap flips
        // isFavorite, updates the icon and the entity, and writes the whole entity back.
        if (mFavoriteButton != null) {
            mFavoriteButton.setOnClickListener(v -> {
                // isFavorite starts from the stored entry, so a tap on a favorite takes the mark
                // off.
                if (!isFavorite) {
                    isFavorite = true;
                    mFavoriteButton.setImageResource(R.drawable.ic_favorite);
                    // Both branches also set recent to 1 and refresh updateAt, so a toggle counts
                    // as a fresh use of the file.
                    pdfEntity.setFavorite(1);
                    pdfEntity.setRecent(1);
                    // Integer division by 1000 drops the milliseconds, so 12,345 ms is stored as
                    // 12 seconds.
                    pdfEntity.setUpdateAt(System.currentTimeMillis() / 1000);
                    Toast.makeText(this, "PDF Was added to favorite", Toast.LENGTH_SHORT).show();
                } else {
                    isFavorite = false;
                    mFavoriteButton.setImageResource(R.drawable.ic_favorite_none);
                    pdfEntity.setFavorite(0);
                    pdfEntity.setRecent(1);
                    pdfEntity.setUpdateAt(System.currentTimeMillis() / 1000);
                    Toast.makeText(this, "PDF Was remove to favorite", Toast.LENGTH_SHORT).show();
                }
                // Insert
                repository.insert(pdfEntity)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                                    Log.d("TAG", "Insert success");
                                },
                                e -> Log.e("TAG", "Error retrieving the task", e));

            });
        }

    }

    @Override
    protected void onDestroy() {
        // The banners hold this activity, so they go with it.
        botttomViewAdmob.destroy();
        // Null when AdMob loaded or never failed, since only onAdFailedToLoad builds this banner.
        if (bottomViewFacebook != null) {
            bottomViewFacebook.destroy();
        }
        super.onDestroy();
    }

    /**
     * Marks the intent's entity as recently opened, stamps it with the current time in seconds and
     * writes it. It does nothing when the activity got no entity. Errors are only logged, so the
     * reader opens either way.
     */
    private void savejustOpenPDF() {
        if (pdfEntity != null) {
            pdfEntity.setRecent(1);
            pdfEntity.setUpdateAt(System.currentTimeMillis() / 1000);
            repository.insert(pdfEntity)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                                Log.d("TAG", "Insert success");
                            },
                            e -> Log.e("TAG", "Error retrieving the task", e));
        }
    }

    private void loadBottomViewFacebook() {
        // A banner 50dp high. It joins the bottom container only once an ad has loaded, through
        // onAdLoaded below.
        bottomViewFacebook = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        AdListener listener = new AdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                if (mBannerbotomView != null) {
                    // Clearing first leaves this banner as the container's only child and replaces
                    // anything shown before.
                    mBannerbotomView.removeAllViews();
                    mBannerbotomView.addView(bottomViewFacebook);
                    mBannerbotomView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // Request an ad
        bottomViewFacebook.loadAd(bottomViewFacebook.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Requests an AdMob banner for the bottom container. A successful load shows it, and a failure
     * hands over to the Facebook banner.
     */
    private void loadBottomViewAdmob() {
        botttomViewAdmob = new com.google.android.gms.ads.AdView(this);
        botttomViewAdmob.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        botttomViewAdmob.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        botttomViewAdmob.loadAd(adRequest);
        botttomViewAdmob.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                if (mBannerbotomView != null) {
                    mBannerbotomView.removeAllViews();
                    mBannerbotomView.addView(botttomViewAdmob);
                    mBannerbotomView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to a Facebook banner when the AdMob request fails.
                loadBottomViewFacebook();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }
}
