/*
 * Lets the user pick a background image, either one of the app's own drawables shown in a
 * two-column grid or a photo from the gallery or camera. onCreate restores the capture URI, starts
 * the ads and builds the grid from the names in Utility.getListOfFiles, which ImageAdapter turns
 * into drawable ids and decodes on worker threads. Tapping a cell asks for confirmation and saves
 * that drawable id; the gallery button opens a dialog that starts a picker (request 223) or the
 * camera (request 224), and onActivityResult saves the returned file path. Each save writes both
 * the app id and the gallery path, then finishes the activity.
 */
package com.renratix.mynamescreenlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.selriren.AdController;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * This field is static, so the capture URI set before the camera starts is read back in
     * onActivityResult without depending on one instance. It is also kept in the saved state,
     * because the system may kill the app while the camera is in front.
     */
    protected static Uri mImageCaptureUri;
    private List<String> backgroundNames = new ArrayList<>();
    private String selectedMediaBitmapPath;

    private StartAppAd startAppAd = new StartAppAd(this);
    InterstitialAd interstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back here so that a camera result delivered after the activity was recreated still
        // finds the output URI.
        if (savedInstanceState != null) {
            mImageCaptureUri = savedInstanceState.getParcelable("mImageCaptureUri");
        }
        StartAppAd.init(this, getString(R.string.sa_id), getString(R.string.sa_app_id));
        // setContentView has to come before loadAd and init, which look up the banner and the grid
        // in this layout.
        setContentView(R.layout.gallery_backgrnd_page);
        loadAd();
        bindView();
        init();
        addListener();
    }

    private void bindView() {
    }

    private void init() {
        Resources r = getResources();
        Utility.setFont(this, findViewById(R.id.tvHeader));
        // 8 dp converted to pixels for the current screen; at a density of 2 it is 16 px, and the
        // column width below is then 16 * 3 / 2 = 24 px, cut to an int.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, r.getDisplayMetrics());
        int columnWidth = (int) (((padding * 3) / 2));
        // The grid shows this list of drawable names, and ImageAdapter reads the same field, so it
        // must be filled before the adapter is set.
        backgroundNames = Utility.getListOfFiles();
        GridView gridview = (GridView) findViewById(R.id.gridview1img);
        gridview.setNumColumns(2);
        gridview.setColumnWidth(columnWidth);
        gridview.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        gridview.setHorizontalSpacing((int) padding);
        gridview.setVerticalSpacing((int) padding);
        gridview.setGravity(Gravity.CENTER);
        ImageAdapter imageAdapter = new ImageAdapter(this);
        gridview.setAdapter(imageAdapter);
        // Item taps go to onItemClick, which indexes the same name list by position.
        gridview.setOnItemClickListener(this);
    }

    public void loadAd() {
        // The StartApp and AdController calls are wrapped, so a failure in them is only printed
        // and the AdMob banner and interstitial still load.
        try {

            startAppAd.showAd();
            startAppAd.loadAd();
            StartAppAd.showSlider(this);
            AdController adInterstitial = new AdController(this, getString(R.string.lead_id));
            adInterstitial.loadAd();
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
        // The listener shows the interstitial once it loads, unless onPause has already set the
        // field to null, in which case the loaded ad is not shown.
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

    private void addListener() {
        findViewById(R.id.btnGallery).setOnClickListener(this);
    }

    public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
        v.setBackgroundColor(Color.TRANSPARENT);
        v.setDrawingCacheEnabled(true);
        // The tapped name is turned into a drawable id by the same lookup getView uses;
        // getIdentifier returns 0 when no drawable has that name.
        final int imageResource = getResources().getIdentifier(backgroundNames.get(position), "drawable",
                getPackageName());

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Background");
        dialog.setMessage("Do you want to set this Background?");
        // Yes stores the drawable id together with a blank gallery path, the mirror of
        // onActivityResult, which stores a path with id 0; then the activity finishes and a toast
        // confirms the choice.
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SettingsPrefs.setBackgroundFromApp(ImageGalleryActivity.this, imageResource);
                SettingsPrefs.setBackgroundFromGallery(ImageGalleryActivity.this, "");
                dialog.cancel();
                finish();
                Toast.makeText(ImageGalleryActivity.this, "Your background photo is set.", Toast.LENGTH_LONG).show();
            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Supplies one cell per name in backgroundNames; getItem and getItemId carry no data, so the
     * position is the only link between a cell and its name.
     */
    public class ImageAdapter extends BaseAdapter {
        private Context mContext;

        public ImageAdapter(Context c) {
            mContext = c;
        }

        public int getCount() {
            return backgroundNames.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            final RelativeLayout lay;
            final ProgressBar pbLoader;
            final ImageView image;
            // The system metrics object is refilled from this activity's default display, and its
            // width, height and density pick the cell height below.
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int sw = metrics.widthPixels;
            int sh = metrics.heightPixels;

            // A new cell is a RelativeLayout holding the image at child index 0 and the spinner at
            // index 1; the else branch depends on that order when it reuses a cell.
            if (convertView == null) {
                lay = new RelativeLayout(mContext);
                lay.setGravity(Gravity.CENTER);
                lay.setBackgroundColor(Color.WHITE);

                image = new ImageView(mContext);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);

                pbLoader = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmallInverse);
                // This FIT_XY replaces the CENTER_CROP set just above, so images are stretched to
                // fill the cell.
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setPadding(5, 5, 5, 5);

                // Cell height follows density: 180 dp on low, 200 dp on high, and on medium 380,
                // 240 or 210 dp for the four listed resolutions only; other combinations set no
                // size here.
                switch (metrics.densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    image.setLayoutParams(new GridView.LayoutParams(LayoutParams.MATCH_PARENT, Utility.dpToPx(mContext,
                            180)));
                    break;

                case DisplayMetrics.DENSITY_MEDIUM:
                    if (sw == 1024 && sh == 600) {
                        image.setLayoutParams(new GridView.LayoutParams(LayoutParams.MATCH_PARENT, Utility.dpToPx(
                                mContext, 380)));
                    } else if (sw == 480 && sh == 800) {
                        image.setLayoutParams(new GridView.LayoutParams(LayoutParams.MATCH_PARENT, Utility.dpToPx(
                                mContext, 240)));
                    } else if (sw == 480 && sh == 854) {
                        image.setLayoutParams(new GridView.LayoutParams(LayoutParams.MATCH_PARENT, Utility.dpToPx(
                                mContext, 240)));
                    } else if (sw == 320 && sh == 480) {
                        image.setLayoutParams(new GridView.LayoutParams(LayoutParams.MATCH_PARENT, Utility.dpToPx(
                                mContext, 210)));
                    }

                    break;

                case DisplayMetrics.DENSITY_HIGH:
                    image.setLayoutParams(new GridView.LayoutParams(LayoutParams.MATCH_PARENT, Utility.dpToPx(mContext,
                            200)));
                    break;
                }

                // A 720 x 1280 screen gets a height of 300 raw pixels, not converted from dp, and
                // this replaces any height chosen by density above.
                if (sw == 720 && sh == 1280) {
                    image.setLayoutParams(new GridView.LayoutParams(LayoutParams.MATCH_PARENT, 300));
                }

                lay.addView(image, 0);

                pbLoader.setLayoutParams(new GridView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                pbLoader.setPadding(20, 20, 20, 20);
                lay.addView(pbLoader, 1);
            } else {
                lay = (RelativeLayout) convertView;
                image = (ImageView) lay.getChildAt(0);
                pbLoader = (ProgressBar) lay.getChildAt(1);
            }

            // The spinner is shown again on every bind, a reused cell included, until the new
            // decode finishes.
            pbLoader.setVisibility(View.VISIBLE);
            final int imageResource = getResources().getIdentifier(backgroundNames.get(position), "drawable",
                    getPackageName());
            // The tag names the item the cell shows now, so a decode started for an earlier item
            // of a reused cell sets nothing.
            image.setTag(position);
            // Decoding and scaling run off the UI thread. Only setting the id and bitmap and hiding
            // the spinner go back through runOnUiThread, because views must be changed there.
            new Thread(new Runnable() {
                public void run() {
                    final Bitmap b = BitmapFactory.decodeResource(getResources(), imageResource);
                    // Every drawable is scaled to 100 x 150 pixels whatever the cell size, so the
                    // cell holds only that small bitmap.
                    final Bitmap newB = Bitmap.createScaledBitmap(b, 100, 150, true);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (!Integer.valueOf(position).equals(image.getTag())) {
                                return;
                            }
                            image.setId(imageResource);
                            image.setImageBitmap(newB);
                            pbLoader.setVisibility(View.GONE);
                        }
                    });
                }
            }).start();
            return lay;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With the field cleared, the ad listener does not show an interstitial that finishes
        // loading after the activity has paused.
        interstitial = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mImageCaptureUri", mImageCaptureUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing and leaves the activity open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 223) {
                Uri selectedPhotoPath = data.getData();
                if (selectedPhotoPath.toString().startsWith("file:///")) {
                    selectedMediaBitmapPath = selectedPhotoPath.toString();
                } else {
                    selectedMediaBitmapPath = Utility.getPath(this, selectedPhotoPath);
                }
            } else if (requestCode == 224) {
                getContentResolver().notifyChange(mImageCaptureUri, null);
                selectedMediaBitmapPath = mImageCaptureUri.getPath();
            }

            // The gallery path and id 0 are written together, the mirror of the Yes button in
            // onItemClick.
            SettingsPrefs.setBackgroundFromGallery(this, selectedMediaBitmapPath);
            SettingsPrefs.setBackgroundFromApp(this, 0);
            finish();
            Toast.makeText(this, "Your background photo is set.", Toast.LENGTH_LONG).show();
        }
    }

    private void showSelectPhotoDialog() {
        // A plain titleless Dialog with the select_photo_dialog layout; each image in it starts
        // one request and then cancels the dialog.
        final Dialog alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.select_photo_dialog);
        ImageView imgGallery = (ImageView) alertDialog.findViewById(R.id.imgGallery);
        ImageView imgCamera = (ImageView) alertDialog.findViewById(R.id.imgCamera);
        Utility.setFont(this, alertDialog.findViewById(R.id.tvDialogSelectFrom));
        imgGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPhoto = new Intent();
                intentPhoto.setType("image/*");
                intentPhoto.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intentPhoto, "Albums"), 223);
                alertDialog.cancel();
            }
        });

        imgCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The output URI goes into the static field before the camera starts, because
                // onActivityResult reads it there for request 224 instead of taking it from the
                // returned intent.
                mImageCaptureUri = Uri.fromFile(Utility.getOutputMediaFile(ImageGalleryActivity.this, "image"));
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                startActivityForResult(cameraIntent, 224);
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnGallery:
            showSelectPhotoDialog();
            break;

        default:
            break;
        }
    }
}
