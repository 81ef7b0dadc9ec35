/*
 * Shows a help screen made of six sections, each a header TextView with a message TextView under
 * it, and keeps at most one section open at a time. onCreate sets the layout, starts the ads,
 * binds the twelve views, hides every message and registers this activity as the click listener of
 * the six headers, in that order. A tap on a header goes through onClick, which collapses all
 * sections through resetTextView and then shows the one message that matches the header's id. Two
 * of the headers also request a fresh interstitial, which the listener set in loadAd shows once it
 * has loaded.
 */
package com.renratix.mynamescreenlock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class HelpActivity extends Activity implements View.OnClickListener {
    private StartAppAd startAppAd = new StartAppAd(this);
    TextView tvName, tvNameMsg, tvPhoto, tvPhotoMsg, tvBack, tvBackMsg, tvSound, tvSoundMsg, tvLock, tvLockMsg,
            tvHowToUnlock, tvHowToUnlockMsg;
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both StartApp entry points get the same two string resources, and this happens before
        // loadAd uses startAppAd.
        StartAppSDK.init(this, getString(R.string.sa_id), getString(R.string.sa_app_id));
        StartAppAd.init(this, getString(R.string.sa_id), getString(R.string.sa_app_id));
        // The layout must be set before loadAd, bindView and init, since each of them looks up
        // views in it by id.
        setContentView(R.layout.help_layout);
        loadAd();
        bindView();
        // init and addListener use the fields filled by bindView, so bindView has to run first.
        init();
        addListener();
    }

    private void bindView() {
        tvName = (TextView) findViewById(R.id.tvName);
        tvNameMsg = (TextView) findViewById(R.id.tvNameMsg);
        tvPhoto = (TextView) findViewById(R.id.tvPhoto);
        tvPhotoMsg = (TextView) findViewById(R.id.tvPhotoMsg);
        tvBack = (TextView) findViewById(R.id.tvBackground);
        tvBackMsg = (TextView) findViewById(R.id.tvBackgroundMsg);
        tvSound = (TextView) findViewById(R.id.tvUnlockSound);
        tvSoundMsg = (TextView) findViewById(R.id.tvUnlockSoundMsg);
        tvLock = (TextView) findViewById(R.id.tvLock);
        tvLockMsg = (TextView) findViewById(R.id.tvLockMsg);
        tvHowToUnlock = (TextView) findViewById(R.id.tvHowToUnlock);
        tvHowToUnlockMsg = (TextView) findViewById(R.id.tvHowToUnlockMsg);
    }

    private void init() {
        Utility.setFont(this, findViewById(R.id.tvHelpHeader));
        Utility.setFont(this, tvName);
        Utility.setFont(this, tvNameMsg);
        Utility.setFont(this, tvPhoto);
        Utility.setFont(this, tvPhotoMsg);
        Utility.setFont(this, tvBack);
        Utility.setFont(this, tvBackMsg);
        Utility.setFont(this, tvSound);
        Utility.setFont(this, tvSoundMsg);
        Utility.setFont(this, tvLock);
        Utility.setFont(this, tvLockMsg);
        Utility.setFont(this, tvHowToUnlock);
        Utility.setFont(this, tvHowToUnlockMsg);

        // Every message starts hidden, so the screen opens with all sections collapsed.
        tvNameMsg.setVisibility(View.GONE);
        tvPhotoMsg.setVisibility(View.GONE);
        tvBackMsg.setVisibility(View.GONE);
        tvLockMsg.setVisibility(View.GONE);
        tvSoundMsg.setVisibility(View.GONE);
        tvHowToUnlockMsg.setVisibility(View.GONE);
    }

    private void addListener() {
        // Only the six headers get this listener; onClick relies on that when it casts the clicked
        // view to TextView.
        tvName.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvSound.setOnClickListener(this);
        tvLock.setOnClickListener(this);
        tvHowToUnlock.setOnClickListener(this);
    }

    public void loadAd() {
        // StartApp failures are caught and printed, so they cannot stop the AdMob banner and
        // interstitial below from loading.
        try {
            startAppAd.showAd();
            startAppAd.loadAd();
            StartAppAd.showSlider(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdView ad = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        ad.loadAd(request);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_inter));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // The listener is set once, right after the first request, and also serves the later
        // requests made from onClick, so each successful load shows the interstitial; a failed
        // load does nothing.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (interstitial != null) {
                    interstitial.show();
                }
            }

            public void onAdFailedToLoad(int errorCode) {
                return;
            }
        });
    }

    /**
     * Collapses every section and marks only tvSelected open. onClick calls this before making the
     * matching message visible, so that message is not hidden again.
     */
    private void resetTextView(TextView tvSelected) {
        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_close, 0);
        tvPhoto.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_close, 0);
        tvBack.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_close, 0);
        tvSound.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_close, 0);
        tvLock.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_close, 0);
        tvHowToUnlock.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_close, 0);

        tvNameMsg.setVisibility(View.GONE);
        tvPhotoMsg.setVisibility(View.GONE);
        tvBackMsg.setVisibility(View.GONE);
        tvSoundMsg.setVisibility(View.GONE);
        tvLockMsg.setVisibility(View.GONE);
        tvHowToUnlockMsg.setVisibility(View.GONE);
        tvSelected.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_open, 0);
    }

    public void onClick(View v) {
        // Resetting comes before the switch, so the message made visible below is the only one
        // left open; tapping the header that is already open hides its message and at once shows
        // it again.
        resetTextView((TextView) v);
        switch (v.getId()) {
        case R.id.tvName:
            tvNameMsg.setVisibility(View.VISIBLE);
            break;

        case R.id.tvPhoto:
            tvPhotoMsg.setVisibility(View.VISIBLE);
            break;

        case R.id.tvBackground:
            tvBackMsg.setVisibility(View.VISIBLE);
            break;

        case R.id.tvLock:
            tvLockMsg.setVisibility(View.VISIBLE);
            break;

        case R.id.tvUnlockSound:
             // Each tap here issues a new request on the existing interstitial object, and the
             // listener from loadAd shows it when it loads.
             AdRequest adRequest = new AdRequest.Builder().build();
             interstitial.loadAd(adRequest);
            tvSoundMsg.setVisibility(View.VISIBLE);
            break;

        case R.id.tvHowToUnlock:
             adRequest = new AdRequest.Builder().build();
             interstitial.loadAd(adRequest);
            tvHowToUnlockMsg.setVisibility(View.VISIBLE);
            break;

        default:
            break;
        }
    }
}
