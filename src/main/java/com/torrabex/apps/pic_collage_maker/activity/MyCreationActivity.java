/*
 * Lists the image files saved in the app's folder on external storage in a grid, with listeners on
 * each row's image, share and delete views, and a button that deletes every file in that folder
 * after a confirmation dialog. onCreate reads the folder into imagePaths, and the adapter holds
 * that same list by reference, so clearing it and calling notifyDataSetChanged empties the grid.
 * Each deletion goes through onFileDeleted, which asks the system to rescan media and then
 * switches the screen to its empty state through updateEmptyView. An AdMob banner, an AdMob
 * interstitial and a Facebook interstitial are loaded in onCreate, and the banner follows the
 * activity's pause, resume and destroy calls.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.torrabex.apps.pic_collage_maker.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AdMobInterstitial;
import unnamed.AdRequest;
import unnamed.AdRequest.AdRequestBuilder;
import unnamed.BannerAdListener;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.DeleteAllListener;
import unnamed.DeleteButtonListener;
import unnamed.DeleteItemListener;
import unnamed.DismissAdRunnable;
import unnamed.DismissAdRunnableSecond;
import unnamed.FbInterstitialListener;
import unnamed.ImageClickListener;
import unnamed.MediaScanListener;
import unnamed.NetworkUtils;
import unnamed.SdcardErrorOkListener;
import unnamed.ShareClickListener;

public class MyCreationActivity extends BaseActivity {
    /**
     * Holds this activity so the dialog builders and the adapter get an Activity context even
     * inside listener code.
     */
    public Activity activity = this;
    public GridView gridView;
    /**
     * Shared with the adapter by reference: filled in onCreate and cleared by onFileDeleted, after
     * which the adapter is told to refresh.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public MyCreationImageAdapter adapter;
    public TextView noDataView;
    public RelativeLayout deleteLayout;
    public AdView adView;
    public LinearLayout adLayout;
    public InterstitialAd fbInterstitialAd;
    public AlertDialog adLoadingDialog, adLoadingDialogSecond;

    /**
     * Confirmation step in front of deleteAllImages; the dialog stays cancellable, so pressing
     * back or tapping outside closes it without either button's click being delivered.
     */
    public final void showDeleteConfirm() {
        // one listener handles both buttons
        DeleteAllListener listener = new DeleteAllListener(this);
        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        b.setMessage("Are you sure to delete all images?");
        b.setPositiveButton("Yes", listener);
        b.setNegativeButton("No", listener);
        b.show();
    }

    /**
     * Deletes every entry in the app_name folder of external storage, the same folder onCreate
     * reads, and calls onFileDeleted after each one whether or not File.delete succeeded. A
     * subfolder that is not empty stays in place, because File.delete removes only empty
     * directories. Nothing happens when the folder does not exist.
     */
    public void deleteAllImages() {
        String local = Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString(R.string.app_name);
        File directory = new File(local);
        if (directory.isDirectory()) {
            String[] files = directory.list();
            for (int i = 0; i < files.length; i++) {
                File file = new File(directory, files[i]);
                file.delete();
                onFileDeleted(file);
            }
        }
    }

    /**
     * Shows the dialog_ad layout and keeps it in adLoadingDialog, where the runnable posted here
     * can reach it through the activity 1500 ms later. The no-argument Handler binds to the
     * calling thread's looper, so this has to run on the main thread.
     */
    public final void showAdLoadingDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        alertDialogBuilder.setView(view);
        adLoadingDialog = alertDialogBuilder.create();
        adLoadingDialog.show();
        Handler handlerTimer = new Handler();
        handlerTimer.postDelayed(new DismissAdRunnable(this), 1500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        initAdBanner();
        loadInterstitialAd();
        loadFbInterstitial();
        gridView = (GridView) findViewById(R.id.gridView);
        noDataView = (TextView) findViewById(R.id.no_data);
        deleteLayout = (RelativeLayout) findViewById(R.id.layDelete);
        // set image adapter to load sdcard images in gridview
        String state = Environment.getExternalStorageState();
        // Any state but mounted, read-only included, shows a dialog that cannot be cancelled and
        // leaves the list empty.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            AlertDialog.Builder b = new AlertDialog.Builder(activity);
            b.setMessage(getResources().getString(R.string.sdcard_error));
            b.setPositiveButton("Ok", new SdcardErrorOkListener(this));
            b.setCancelable(false);
            b.show();
        } else {
            // Rebuilds the list from scratch from the folder's entries, in whatever order
            // listFiles returns them, which is not guaranteed to be sorted.
            imagePaths.clear();
            String fullPath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name);
            File directory = new File(fullPath);
            if (directory.isDirectory()) {
                File[] files = directory.listFiles();

                for (int i = 0; i < files.length; i++) {
                    imagePaths.add(files[i].getAbsolutePath());
                }
            }
        }
        // The adapter is built in both branches, so when storage is not mounted the grid is simply
        // empty behind the error dialog.
        adapter = new MyCreationImageAdapter(activity, imagePaths);
        gridView.setAdapter(adapter);
        gridView.setEmptyView(noDataView);
        // setEmptyView on its own only swaps the grid for the no-data text; updateEmptyView also
        // hides the delete-all button when there is nothing to delete.
        updateEmptyView(imagePaths.size());
        findViewById(R.id.layBack).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.layDelete).setOnClickListener(new DeleteButtonListener(this));
    }

    @Override
    public void onDestroy() {
        // Ads are released before super.onDestroy. adView stays null when initAdBanner found no
        // network.
        if (adView != null) {
            adView.destroy();
        }
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    public final void initAdBanner() {
        adLayout = (LinearLayout) findViewById(R.id.adLayout);
        // Without a network the banner area is hidden and adView is never assigned, which is why
        // onPause, onResume and onDestroy check it for null.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            adLayout.setVisibility(View.VISIBLE);
            adView = (AdView) this.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequestBuilder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new BannerAdListener(this));
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as showAdLoadingDialog, but with its own field and runnable, so each of the two
     * dialogs can be dismissed on its own.
     */
    public final void showAdLoadingDialogSecond() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        alertDialogBuilder.setView(view);
        adLoadingDialogSecond = alertDialogBuilder.create();
        adLoadingDialogSecond.show();
        Handler handlerTimer = new Handler();
        handlerTimer.postDelayed(new DismissAdRunnableSecond(this), 1500);
    }

    public final void loadFbInterstitial() {
        fbInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_id));
        fbInterstitialAd.setAdListener(new FbInterstitialListener(this));
        fbInterstitialAd.loadAd();
    }

    public final void loadInterstitialAd() {
        interstitialAd = new AdMobInterstitial(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        AdRequest interstitialAdRequest = new AdRequestBuilder().build();
        interstitialAd.loadAd(interstitialAdRequest);
    }

    public AdMobInterstitial interstitialAd;

    /**
     * Before KitKat, the whole external storage is announced as remounted to make the system
     * rescan media. From KitKat on, only the deleted path is scanned. Afterwards the entire path
     * list is cleared, not only the deleted entry, and the empty state is shown. This matches
     * deleteAllImages, which calls this once per file; the second and later calls repeat the same
     * clear.
     */
    public void onFileDeleted(File fileDelete) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{fileDelete.toString()}, null, new MediaScanListener(this));
        }
        imagePaths.clear();
        adapter.notifyDataSetChanged();
        updateEmptyView(0);
    }

    /**
     * A count of zero shows the no-data text and hides the grid and the delete-all button; any
     * other count does the opposite.
     */
    public void updateEmptyView(int length) {
        if (length == 0) {
            deleteLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            deleteLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grid adapter over the activity's imagePaths list; each row loads its file with Glide and
     * passes its position to the click listeners.
     */
    public class MyCreationImageAdapter extends BaseAdapter {
        public Activity activity;
        public ArrayList<String> paths;
        public LayoutInflater inflater;

        public MyCreationImageAdapter(Activity a, ArrayList<String> v) {
            activity = a;
            paths = v;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position rather than the path; the path itself lives in paths.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing convertView, so each call
            // builds a fresh holder used only within that call.
            convertView = inflater.inflate(R.layout.adapter_myphoto, null, false);
            MyCreationImageHolder holder = new MyCreationImageHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.imgDelete);
            holder.shareButton = (ImageView) convertView.findViewById(R.id.imgShare);
            // Glide loads the local file path asynchronously and shows the placeholder drawable
            // until the image is decoded.
            RequestBuilder<Drawable> imageLoader = Glide.with(activity).load(paths.get(position));
            imageLoader.apply(new RequestOptions().placeholder(R.drawable.placeholder));
            imageLoader.into(holder.imageView);
            // Each listener gets this adapter and the row's position rather than the path.
            holder.imageView.setOnClickListener(new ImageClickListener(this, position));
            holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
            holder.deleteButton.setOnClickListener(new DeleteItemListener(this, position));
            return convertView;
        }

        /**
         * Removes the file's row from the MediaStore files table by matching its DATA path. The
         * canonical path is tried first, and the absolute path stands in if resolving it throws.
         * If no row matched and the two forms differ, the absolute path is tried as well. For
         * example, if /sdcard/App/a.jpg resolves through a link to /storage/emulated/0/App/a.jpg,
         * the second form is tried first and the /sdcard form only after zero rows were deleted.
         */
        public void deleteFromMediaStore(ContentResolver contentResolver, File file) {
            String canonicalPath;
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                canonicalPath = file.getAbsolutePath();
            }

            Uri uri = MediaStore.Files.getContentUri("external");
            int result = contentResolver.delete(uri,
                    MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});

            if (result == 0) {
                String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    contentResolver.delete(uri,
                            MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                }
            }
        }

        /**
         * Plain holder for the three views of one grid row.
         */
        public class MyCreationImageHolder {
            public ImageView imageView, deleteButton, shareButton;
        }
    }
}
