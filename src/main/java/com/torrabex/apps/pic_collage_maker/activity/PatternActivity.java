/*
 * onCreate checks the network and, when one is present, runs PatternLoadTask. That task posts a
 * type request to the API in the background, collects each entry's image path from the JSON reply
 * and appends them to patternUrls, then builds the grid adapter on the main thread. The adapter
 * prefixes each path with ApiClient.BASE_URL for display, and the download request uses the same
 * relative path. startDownload and selectPattern both derive fileName, saveDir and filePath from
 * the chosen path; showDownloadDialog then pauses, resumes or starts the DownloadManager job
 * tracked by downloadId, and finishWithBitmap decodes filePath. An AdMob banner follows the
 * activity lifecycle when a network was found.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torrabex.apps.pic_collage_maker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityResultCache;
import unnamed.AdRequest;
import unnamed.AdRequest.AdRequestBuilder;
import unnamed.ApiClient;
import unnamed.BackClickListener;
import unnamed.BannerAdListener;
import unnamed.BaseActivity;
import unnamed.CancelDownloadListener;
import unnamed.DownloadCancelListener;
import unnamed.DownloadCompleteListener;
import unnamed.DownloadManager;
import unnamed.DownloadPauseListener;
import unnamed.DownloadProgressListener;
import unnamed.DownloadRequest;
import unnamed.DownloadStartListener;
import unnamed.DownloadStatus;
import unnamed.FabClickListener;
import unnamed.ItemClickListener;
import unnamed.LoadingHelper;
import unnamed.NameValue;
import unnamed.NetworkErrorOkListener;
import unnamed.NetworkUtils;
import unnamed.OptionClickListener;
import unnamed.PaginationScrollListener;
import unnamed.PopupItemListener;

/**
 * Fetches a shuffled list of pattern images, shows them five per row, downloads the chosen one
 * into the cache folder and returns it decoded through ActivityResultCache.backgroundBitmap.
 */
public class PatternActivity extends BaseActivity {
    public boolean pendingFlag = false;
    public ProgressBar progressBar;
    public TextView progressTextView, titleTextView, speedTextView;
    public RecyclerView recyclerView;
    public PatternCategoryAdapter adapter;
    public GridLayoutManager layoutManager;
    public FloatingActionButton floatingButton;
    public String saveDir;
    /**
     * relativeUrl and downloadUrl both hold the chosen pattern path exactly as listed by the API;
     * fileName is its last path segment and filePath the target file inside saveDir.
     */
    public String relativeUrl, downloadUrl, fileName, filePath;
    public AlertDialog downloadDialog;
    /**
     * patternUrls backs the adapter, while fetchedUrls collects a single fetch before it is
     * shuffled and appended to patternUrls.
     */
    public ArrayList<String> patternUrls = new ArrayList<String>();
    public ArrayList<String> fetchedUrls = new ArrayList<String>();
    public int counter = 0;
    /**
     * Id of the latest DownloadManager request; it is 0 until a download has been started, and
     * every later status, pause and resume call uses it.
     */
    public int downloadId = 0;
    /**
     * Set by selectPattern to whether filePath already exists in the cache folder.
     */
    public boolean fileExists = false;
    public String cacheDir;
    public AdView adView;
    public LinearLayout adLayout;

    /**
     * Padding is given in dp and converted with the display density: 19, 5, 14 and 5 dp, so with a
     * density of 2.0 the dialog content gets 38, 10, 28 and 10 pixels.
     */
    public final void showDownloadDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_downloading, null);
        float scale = getResources().getDisplayMetrics().density;
        int five = (int) (5 * scale);
        alertDialogBuilder.setView(view, (int) (19 * scale), five, (int) (scale * 14), five);
        alertDialogBuilder.setTitle("Downloading");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton("Cancel", new CancelDownloadListener(this));
        downloadDialog = alertDialogBuilder.create();
        downloadDialog.show();

        progressTextView = (TextView) view.findViewById(R.id.progressTextView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        speedTextView = (TextView) view.findViewById(R.id.downloadSpeedTextView);
        // The title line in the layout is hidden; only the progress, bar and speed views are
        // shown.
        titleTextView.setVisibility(View.GONE);

        // The same dialog call toggles the job. A running download is paused and the method
        // returns before the spinner is styled. A paused one is resumed. Any other status starts a
        // new request.
        if (DownloadStatus.RUNNING == DownloadManager.getStatus(downloadId)) {
            DownloadManager.pause(downloadId);
            return;
        }
        progressBar.setIndeterminate(true);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

        if (DownloadStatus.PAUSED == DownloadManager.getStatus(downloadId)) {
            DownloadManager.resume(downloadId);
            return;
        }
        // fileName and filePath are computed again here from downloadUrl and saveDir, replacing
        // the values startDownload set.
        fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
        filePath = saveDir + File.separator + fileName;
        // The full URL is BASE_URL plus the relative path, matching what the adapter displays. The
        // id returned by start replaces downloadId, so later calls pause or resume this job.
        DownloadRequest downloadRequest = DownloadManager.newRequest(ApiClient.BASE_URL + relativeUrl, saveDir, fileName).build();
        downloadRequest.setOnStartListener(new DownloadStartListener(this));
        downloadRequest.setOnPauseListener(new DownloadPauseListener(this));
        downloadRequest.setOnProgressListener(new DownloadProgressListener(this));
        downloadRequest.setOnCancelListener(new DownloadCancelListener(this));
        downloadId = downloadRequest.start(new DownloadCompleteListener(this));
    }

    // init ads
    public final void initAdBanner() {
        adLayout = (LinearLayout) findViewById(R.id.adLayout);
        // Without a network the banner area is hidden and adView stays null, which the lifecycle
        // methods check.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            adLayout.setVisibility(View.VISIBLE);
            // init admob banner
            adView = (AdView) this.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequestBuilder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new BannerAdListener(this));
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    // finish
    public final void finishWithBitmap() {
        // The decoded bitmap goes back through a static field rather than the result Intent.
        // BitmapFactory.decodeFile returns null if the file is missing or cannot be decoded, so
        // the caller can receive RESULT_OK with a null bitmap.
        BitmapFactory.Options options = new BitmapFactory.Options();
        ActivityResultCache.backgroundBitmap = BitmapFactory.decodeFile(filePath, options);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern);
        initAdBanner();
        // The trailing slash matters, because startDownload and selectPattern append fileName
        // directly to cacheDir.
        cacheDir = Environment.getExternalStorageDirectory()
                .toString() + "/Android/data/" + getPackageName() + "/cache/Pattern/";
        floatingButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        // The floating button starts hidden; only its click listener is set here.
        floatingButton.hide();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Five columns per row.
        layoutManager = new GridLayoutManager(PatternActivity.this, 5);
        recyclerView.setLayoutManager(layoutManager);
        // Without a network only the error dialog is shown and no task runs, so no adapter is set
        // and the grid stays empty.
        if (!NetworkUtils.isNetworkAvailable(PatternActivity.this)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PatternActivity.this);
            alertDialogBuilder.setTitle(getString(R.string.network_error));
            alertDialogBuilder.setMessage(getString(R.string.network_error_message));
            alertDialogBuilder.setNegativeButton(getString(R.string.ok), new NetworkErrorOkListener(this));
            alertDialogBuilder.create().show();
        } else {
            // patternUrls is cleared here before a fresh fetch; fetchedUrls is cleared separately
            // in the task's onPreExecute.
            patternUrls.clear();
            new PatternLoadTask().execute();

        }
        // The scroll and click listeners are attached in either branch, network or not.
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager));
        floatingButton.setOnClickListener(new FabClickListener(this));
        findViewById(R.id.layOption).setOnClickListener(new OptionClickListener(this));
        findViewById(R.id.layBack).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    public void onPopupButtonClick(View button) {
        // The menu is anchored to the clicked view, and PopupItemListener receives the chosen
        // item.
        PopupMenu popup = new PopupMenu(PatternActivity.this, button);
        popup.getMenuInflater().inflate(R.menu.menu_option, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupItemListener(this));
        popup.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // download
    public void startDownload(String selectedDownloadUrl) {
        // For a path such as images/p/12.png, lastIndexOf finds the last slash and fileName
        // becomes 12.png; a path with no slash gives -1 + 1 = 0 and keeps the whole string.
        downloadUrl = selectedDownloadUrl;
        fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
        relativeUrl = downloadUrl;
        File dir = new File(cacheDir);
        // mkdirs creates the whole chain down to cache/Pattern; its result is not checked.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        saveDir = cacheDir;
        filePath = cacheDir + fileName;
        // The dialog both shows progress and starts, pauses or resumes the job, depending on
        // downloadId's status.
        showDownloadDialog();
    }

    /**
     * Opens this app's own store page through a market: URI. FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context start it, and a device with no handler for market: gets a toast instead
     * of a crash. With no network, only a toast is shown.
     */
    public final void openMarketPage(Context context) {
        if (isNetworkAvailable(context)) {
            final String mpackageName = context.getPackageName();
            Uri market_uri = Uri.parse("market://details?id=" + mpackageName);
            Intent itnt = new Intent(Intent.ACTION_VIEW, market_uri);
            try {
                itnt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(itnt);
            } catch (ActivityNotFoundException anf) {
                Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, "Please Turn on Internet Connection.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For example, 524288 of 2097152 bytes gives 0.50MB/2.00MB.
     */
    public String formatProgressText(long completedSize, long totalSize) {
        return formatMegabytes(completedSize) + "/" + formatMegabytes(totalSize);
    }

    /**
     * Divides by 1048576, which is 1024 squared, and keeps two decimals; Locale.ENGLISH keeps the
     * decimal separator a dot. For example, 1572864 bytes gives 1.50MB.
     */
    public String formatMegabytes(long bytes) {
        return String.format(Locale.ENGLISH, "%.2fMB", bytes / 1048576.0d);
    }

    /**
     * True only when an active network exists and reports itself connected; having no active
     * network gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * onPostExecute builds the adapter even when the request failed, and then the grid is empty
     * and a toast tells of the failure.
     */
    private class PatternLoadTask extends AsyncTask<Void, Void, String> {
        @Override
        public void onPostExecute(String result) {
            // The adapter wraps patternUrls by reference, so every entry doInBackground appended
            // is shown. A null exception message also triggers the toast, because
            // "null".equals(null) is false.
            LoadingHelper.hide();
            adapter = new PatternCategoryAdapter(PatternActivity.this, patternUrls);
            recyclerView.setAdapter(adapter);
            if (!"null".equals(result)) {
                Toast.makeText(PatternActivity.this, "Could not load patterns", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            // Clearing here keeps a repeated fetch from shuffling earlier entries in with the new
            // ones.
            fetchedUrls.clear();
            // The loading indicator stays up until onPostExecute hides it, on success and on
            // failure alike.
            LoadingHelper.show(PatternActivity.this, true);
            super.onPreExecute();
        }

        @Override
        public String doInBackground(Void... arg0) {
            try {
                ArrayList<NameValue> params = new ArrayList<>();
                // The request is a form post with a single type parameter set to the pattern type.
                params.add(new NameValue("type", ApiClient.PATTERN_TYPE));
                ApiClient serviceHandler = new ApiClient();
                String jsonStr = serviceHandler.post(ApiClient.API_URL, params);
                JSONObject object = new JSONObject(jsonStr);
                // A result other than "1" is not treated as an error: the method returns "null"
                // with nothing added, so no toast appears and the grid is empty.
                if (object.getString("result").equals("1")) {
                    if (object.getString("data") != null) {
                        JSONArray array = new JSONArray(object.getString("data"));
                        // Each array element must be an object with an image string; a missing key
                        // throws, and the whole fetch then reports failure.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            fetchedUrls.add(item.getString("image"));
                        }
                        // Only the new batch is shuffled, and it is appended after any entries
                        // already in patternUrls.
                        Collections.shuffle(fetchedUrls);
                        patternUrls.addAll(fetchedUrls);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Returns the error message, or the literal "null" on success; onPostExecute shows
                // a toast for anything else.
                return ex.getMessage();
            }
            return "null";
        }
    }

    /**
     * Sets the same fields as startDownload, but does not create the folder or open the dialog. It
     * also records in fileExists whether filePath already exists in the cache folder.
     */
    public final void selectPattern(String selectPattern) {
        downloadUrl = selectPattern;
        fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
        relativeUrl = downloadUrl;
        saveDir = cacheDir;
        filePath = saveDir + fileName;
        File file = new File(filePath);
        if (file.exists()) fileExists = true;
        else fileExists = false;
    }

    /**
     * RecyclerView adapter over the activity's patternUrls list, holding each relative path and
     * the base URL it is shown from.
     */
    public class PatternCategoryAdapter extends RecyclerView.Adapter<PatternCategoryAdapter.PatternCategoryHolder> {
        public ArrayList<String> patterns;
        public Activity context;
        public String baseUrl = "";

        public PatternCategoryAdapter(Activity activity, ArrayList<String> patterns) {
            this.patterns = patterns;
            this.context = activity;
            // baseUrl starts empty and is set to ApiClient.BASE_URL here, so every bound path is
            // loaded as BASE_URL plus the list entry.
            baseUrl = ApiClient.BASE_URL;
        }

        @Override
        public PatternCategoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_pattern, viewGroup, false);
            return new PatternCategoryHolder(view);
        }

        @Override
        public void onBindViewHolder(PatternCategoryHolder holder, final int position) {
            // The list holds paths relative to BASE_URL. centerCrop fills the image view, and the
            // placeholder drawable loads as a thumbnail until the remote image arrives.
            RequestBuilder<Drawable> imageLoader = Glide.with(context).load(baseUrl + patterns.get(position));
            imageLoader.apply(new RequestOptions().centerCrop());
            imageLoader.thumbnail(Glide.with(context).load(R.drawable.placeholder));
            imageLoader.into(holder.categoryImage);
            // ItemClickListener gets this adapter and the row position rather than the path.
            holder.mainLayout.setOnClickListener(new ItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return patterns.size();
        }

        /**
         * Holds the clickable row layout and its image view, both looked up once per created
         * holder.
         */
        public class PatternCategoryHolder extends RecyclerView.ViewHolder {
            public ImageView categoryImage;
            public RelativeLayout mainLayout;

            public PatternCategoryHolder(View itemView) {
                super(itemView);
                mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainLayout);
                categoryImage = (ImageView) itemView.findViewById(R.id.imgCategory);
            }
        }
    }
}
