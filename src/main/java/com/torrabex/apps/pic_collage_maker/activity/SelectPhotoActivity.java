/*
 * Lets the user browse the device's images album by album and pick images for a number of collage
 * slots passed in as imageCount. onCreate sets up the ad banner, toolbar, sliding drawer and
 * views, then loads albums, then attaches listeners. loadAlbums queries MediaStore, builds one
 * AlbumItem per bucket and loads the newest album's images through loadAlbumImages. Three adapters
 * share the activity's lists: AlbumAdapter shows albums in the drawer, ImageAdapter shows the
 * current album's images in the grid, and SelectedImageAdapter shows picked paths in a horizontal
 * strip. The click and delete listeners receive this activity or adapter and work on the same
 * lists.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdView;
import com.torrabex.apps.pic_collage_maker.R;
import com.torrabex.apps.pic_collage_maker.slidingmenu.SlidingMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import unnamed.AdRequest;
import unnamed.AlbumItem;
import unnamed.AlbumItemClickListener;
import unnamed.BackClickListener;
import unnamed.BannerAdListener;
import unnamed.BaseActivity;
import unnamed.ImageCountClickListener;
import unnamed.ImageItem;
import unnamed.ImageItemClickListener;
import unnamed.NetworkUtils;
import unnamed.SdcardErrorOkListener;
import unnamed.SelectedImageDeleteListener;

public class SelectPhotoActivity extends BaseActivity {
    
    public GridView photoGrid;
    public ListView albumList;
    public ImageAdapter imageAdapter;
    public AlbumAdapter albumAdapter;
    public RecyclerView selectedRecycler;
    public SelectedImageAdapter selectedAdapter;
    public LinearLayoutManager selectedLayoutManager;
    public TextView totalImageText;
    public TextView titleText;
    public LinearLayout mainLayout;
    public LinearLayout adLayout;
    public SlidingMenu slidingMenu;
    public AdView adView;
    /**
     * Number of images the caller wants, read from the intent extra; 0 if the extra is missing.
     */
    public int imageCount;
    /**
     * Shown as the numerator of the "selected/total" counter.
     */
    public int selectedCount = 0;
    public Activity activity = this;
    public ArrayList<ImageItem> images = new ArrayList<>();
    public ArrayList<AlbumItem> albums = new ArrayList<>();
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Column order matters: index 0 is the bucket id, 1 the bucket display name and 2 the file
     * path, and both scans read by these positions.
     */
    public final String[] projection = new String[]{"bucket_id", "bucket_display_name", "_data"};

    /**
     * Must run after setContentView; the counter starts as e.g. "0/4", and mainLayout must be
     * assigned before adjustForNavigationBar uses it.
     */
    public final void initViews() {
        Intent intent = getIntent();
        this.imageCount = intent.getIntExtra("imageCount", 0);
        this.totalImageText = findViewById(R.id.txtTotalImg);
        this.photoGrid = findViewById(R.id.gridView);
        this.albumList = findViewById(R.id.listView);
        this.mainLayout = findViewById(R.id.mainLay);
        this.selectedRecycler = findViewById(R.id.recyclerView);
        this.selectedLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.selectedRecycler.setLayoutManager(this.selectedLayoutManager);
        this.totalImageText.setText(this.selectedCount + "/" + this.imageCount);
        adjustForNavigationBar();
    }

    public final void setupToolbar() {
        findViewById(R.id.layBack).setOnClickListener(new BackClickListener(this));
        this.titleText = findViewById(R.id.toolbar_title);
        this.titleText.setText(getResources().getString(R.string.ImageSelectionActivity));
    }

    /**
     * Order matters: setupToolbar sets titleText and initViews finds albumList and photoGrid, and
     * loadAlbums needs all three.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        setupAdBanner();
        setupToolbar();
        setupSlidingMenu();
        initViews();
        loadAlbums();
        setupListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button toggles the drawer; returning false lets other items fall through
        // to default handling.
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        this.slidingMenu.toggle();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adView != null) {
            this.adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * Attached after loadAlbums, once both the list and the grid have adapters.
     */
    public final void setupListeners() {
        this.totalImageText.setOnClickListener(new ImageCountClickListener(this));
        this.albumList.setOnItemClickListener(new AlbumItemClickListener(this));
        this.photoGrid.setOnItemClickListener(new ImageItemClickListener(this));
    }

    public final void loadAlbums() {
        // Lowers a worker thread to background priority before the long media scan; the UI
        // thread keeps its own.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        }
        // Sorted by date_added ascending, so walking from the last row visits the newest images
        // first.
        Cursor query = this.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, null, null, "date_added");
        // A null cursor means the media store could not be read; a non-cancelable dialog appears
        // and the album list is left as it was.
        if (query == null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
            dialog.setMessage(getResources().getString(R.string.sdcard_error));
            dialog.setPositiveButton("Ok", new SdcardErrorOkListener(this));
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        ArrayList<AlbumItem> tmpAlbums = new ArrayList<>(query.getCount());
        HashSet<Long> albumSet = new HashSet<>();
        // One entry per bucket, walking from the newest image backwards
        if (query.moveToLast()) {
            do {
                // An interrupted thread stops the scan and returns, leaving albums and adapters
                // untouched.
                if (Thread.interrupted()) {
                    return;
                }
                long albumId = query.getLong(query.getColumnIndex(this.projection[0]));
                String albumName = query.getString(query.getColumnIndex(this.projection[1]));
                String thumbPath = query.getString(query.getColumnIndex(this.projection[2]));
                // Each bucket gets its newest existing file as its thumbnail; later rows with the
                // same id are skipped through albumSet. If a bucket's newest file is missing, the
                // next existing row supplies the thumbnail.
                if (!albumSet.contains(albumId) && new File(thumbPath).exists()) {
                    // The count comes from a second query by display name, so it counts every row
                    // with that name, including rows whose files no longer exist.
                    Cursor albumCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, "bucket_display_name =?", new String[]{albumName}, "date_added");
                    tmpAlbums.add(new AlbumItem(albumName, thumbPath, albumCursor.getCount() + ""));
                    albumSet.add(albumId);
                    albumCursor.close();
                }
            } while (query.moveToPrevious());
        }
        query.close();
        if (this.albums == null) {
            this.albums = new ArrayList<>();
        }
        this.albums.clear();
        this.albums.addAll(tmpAlbums);
        this.albumAdapter = new AlbumAdapter(this.activity, this.albums);
        this.albumList.setAdapter(this.albumAdapter);
        // The first album is the one holding the newest image, so its name becomes the title and
        // its images fill the grid.
        if (!this.albums.isEmpty()) {
            this.titleText.setText(this.albums.get(0).getName());
            loadAlbumImages(this.albums.get(0).getName());
        }
        // Highlights row 0 even when the list is empty.
        this.albumAdapter.setSelectedPosition(0);
    }

    
    /**
     * Backs the horizontal strip; each row shows one path string and a delete button.
     */
    public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectedViewHolder> {
        public Activity context;
        public ArrayList<String> paths;

        
        public class SelectedViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout deleteButton;
            public ImageView thumbnail;

            public SelectedViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.imageView);
                this.deleteButton = view.findViewById(R.id.delete_img);
            }
        }

        public SelectedImageAdapter(Activity activity, ArrayList<String> images) {
            this.paths = images;
            this.context = activity;
        }

        @Override
        public void onBindViewHolder(SelectedViewHolder holder, int i) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(this.paths.get(i));
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.placeholder));
            requestBuilder.into(holder.thumbnail);
            // The delete listener receives the position as it was when this row was bound.
            holder.deleteButton.setOnClickListener(new SelectedImageDeleteListener(this, i));
        }

        @Override
        public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectedViewHolder(LayoutInflater.from(this.context).inflate(R.layout.adapter_selected_image, parent, false));
        }

        @Override
        public int getItemCount() {
            return this.paths.size();
        }
    }

    
    /**
     * Backs the photo grid; getItem and getItemId both return the position itself.
     */
    public class ImageAdapter extends BaseAdapter {
        public Activity context;
        public ArrayList<ImageItem> images;

        
        public class ImageViewHolder {
            public ImageView thumbnail;
        }

        @Override
        public int getCount() {
            return this.images.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public ImageAdapter(Activity activity, ArrayList<ImageItem> images) {
            this.images = images;
            this.context = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_image_select, parent, false);
            ImageViewHolder holder = new ImageViewHolder();
            holder.thumbnail = convertView.findViewById(R.id.imageView);
            RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(this.images.get(position).path);
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.placeholder));
            requestBuilder.into(holder.thumbnail);
            return convertView;
        }
    }

    /**
     * Configures the drawer with shadow, offset and a fade of 0.35, and puts layout_drawer behind
     * the main content.
     */
    public final void setupSlidingMenu() {
        this.slidingMenu = getSlidingMenu();
        this.slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        this.slidingMenu.setShadowDrawable(R.drawable.shadowleft);
        this.slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        this.slidingMenu.setFadeDegree(0.35f);
        this.slidingMenu.setTouchModeAbove(2);
        setBehindContentView(R.layout.layout_drawer);
        getSlidingMenu().setMode(0);
    }

    public final void setupAdBanner() {
        this.adLayout = findViewById(R.id.adLayout);
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            this.adLayout.setVisibility(View.VISIBLE);
            this.adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
            this.adView.loadAd(adRequest);
            this.adView.setAdListener(new BannerAdListener(this));
            return;
        }
        this.adLayout.setVisibility(View.GONE);
    }

    // Leaves room at the bottom for the on-screen navigation bar when the device shows one
    public void adjustForNavigationBar() {
        // getIdentifier returns 0 when the platform lacks the resource, so soft keys count as
        // present only if the id is positive and its value is true.
        int resourceId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasSoftKeys = resourceId > 0 && getResources().getBoolean(resourceId);
        if (!hasSoftKeys) {
            // Without soft keys the main layout fills the parent with no bottom margin.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            this.mainLayout.setLayoutParams(params);
            return;
        }
        int bottomMargin = 0;
        // The bottom margin is the platform's navigation bar height in pixels, or 0 if that
        // dimension is not found.
        resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            bottomMargin = getResources().getDimensionPixelSize(resourceId);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, bottomMargin);
        this.mainLayout.setLayoutParams(params);
    }

    public final void loadAlbumImages(String albumName) {
        // Selection is carried over by path. Every new item whose path belongs to a selected
        // item that still exists on disk starts as selected.
        HashSet<String> selectedImagePaths = new HashSet<>();
        // Only items that are selected and whose files still exist add their paths to the
        // carry-over set.
        ArrayList<ImageItem> currentImages = this.images;
        if (currentImages != null) {
            int size = currentImages.size();
            for (int i = 0; i < size; i++) {
                ImageItem item = this.images.get(i);
                if (new File(item.path).exists() && item.selected) {
                    selectedImagePaths.add(item.path);
                }
            }
        }
        // Matches by display name, so buckets that share a name are merged into one grid.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.projection, "bucket_display_name =?", new String[]{albumName}, "date_added");
        ArrayList<ImageItem> tmpImages = new ArrayList<>(cursor.getCount());
        if (cursor.moveToLast()) {
            do {
                // An interrupted thread returns before the image list or grid adapter is replaced.
                if (Thread.interrupted()) {
                    return;
                }
                long bucketId = cursor.getLong(cursor.getColumnIndex(this.projection[0]));
                String bucketName = cursor.getString(cursor.getColumnIndex(this.projection[1]));
                String imagePath = cursor.getString(cursor.getColumnIndex(this.projection[2]));
                // A path keeps its selection only if it appears in the new album; e.g. a selected
                // image from another album is not in this cursor and drops out of images.
                boolean isSelected = selectedImagePaths.contains(imagePath);
                // Rows whose files are gone from disk are left out of the grid.
                if (new File(imagePath).exists()) {
                    tmpImages.add(new ImageItem(bucketId, bucketName, imagePath, isSelected));
                }
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        if (this.images == null) {
            this.images = new ArrayList<>();
        }
        this.images.clear();
        this.images.addAll(tmpImages);
        // A fresh adapter is set on each album change, and it wraps the same images list.
        this.imageAdapter = new ImageAdapter(this.activity, this.images);
        this.photoGrid.setAdapter(this.imageAdapter);
    }

    
    /**
     * Backs the drawer's album list and highlights the row at selectedPosition.
     */
    public class AlbumAdapter extends BaseAdapter {
        public ArrayList<AlbumItem> albums;
        public Activity context;
        /**
         * Stored as a string and compared through String.valueOf; e.g. setSelectedPosition(2)
         * stores "2".
         */
        public String selectedPosition = "0";

        
        public class AlbumViewHolder {
            public TextView countText;
            public TextView nameText;
            public View selectedOverlay;
            public ImageView thumbnail;
        }

        public AlbumAdapter(Activity activity, ArrayList<AlbumItem> albums) {
            this.albums = albums;
            this.context = activity;
        }

        public void setSelectedPosition(int position) {
            // notifyDataSetChanged redraws the rows so the overlay moves to the new position.
            this.selectedPosition = String.valueOf(position);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.albums.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_album_select, parent, false);
            AlbumViewHolder holder = new AlbumViewHolder();
            holder.thumbnail = convertView.findViewById(R.id.album_img);
            holder.nameText = convertView.findViewById(R.id.album_name);
            holder.countText = convertView.findViewById(R.id.album_total);
            holder.selectedOverlay = convertView.findViewById(R.id.view);
            holder.nameText.setText(this.albums.get(position).getName());
            if (this.selectedPosition.equals(String.valueOf(position))) {
                holder.selectedOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.selectedOverlay.setVisibility(View.INVISIBLE);
            }
            RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(this.albums.get(position).getPath());
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.placeholder));
            requestBuilder.into(holder.thumbnail);
            // The count string decides the wording: "1" gives "1 photo", and any other value,
            // including "0", gives e.g. "0 photos".
            if (this.albums.get(position).getCount().equals("1")) {
                holder.countText.setText(this.albums.get(position).getCount() + " photo");
            } else {
                holder.countText.setText(this.albums.get(position).getCount() + " photos");
            }
            return convertView;
        }
    }
}
