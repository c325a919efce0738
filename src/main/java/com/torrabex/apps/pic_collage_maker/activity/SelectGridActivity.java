/*
 * Shows collage grid templates in a sectioned RecyclerView, lets the user pick one, and hands the
 * chosen template and its chosen image paths on to CollageActivity. When the device is online, a
 * template click either goes through the interstitial ad, if one has loaded, or calls
 * startPhotoSelection directly. startPhotoSelection records the template's index in templates and
 * starts SelectPhotoActivity with request code 789. onActivityResult then fills the template's
 * slots with the returned paths and builds the extras for the collage screen. templates is the
 * filtered view of allTemplates; frameImage, imageInTemplateCount and selectedTemplateIndex
 * survive recreation through onSaveInstanceState and restoreState.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.torrabex.apps.pic_collage_maker.R;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AdDialogDismissTask;
import unnamed.AdRequest;
import unnamed.BackClickListener;
import unnamed.BannerAdListener;
import unnamed.BaseActivity;
import unnamed.FbInterstitialListener;
import unnamed.InterstitialThenOpenListener;
import unnamed.NetworkErrorOkListener;
import unnamed.NetworkUtils;
import unnamed.OptionClickListener;
import unnamed.PopupMenuItemListener;
import unnamed.TemplateAdapter;
import unnamed.TemplateImageSlot;
import unnamed.TemplateLayout;
import unnamed.TemplateListeners;
import unnamed.TemplateLoader;

public class SelectGridActivity extends BaseActivity implements TemplateListeners.TemplateClickListener {
    public InterstitialAd interstitialAd;
    public AdView adView;
    /**
     * The list the grid adapter displays; selectedTemplateIndex always indexes this list, not
     * allTemplates.
     */
    public ArrayList<TemplateLayout> templates = new ArrayList<>();
    /**
     * Every template returned by TemplateLoader, rebuilt on each loadTemplates call.
     */
    public ArrayList<TemplateLayout> allTemplates = new ArrayList<>();
    public LinearLayout adLayout;
    public TemplateAdapter gridAdapter;
    public int headerDisplay;
    public boolean marginsFixed;
    public RecyclerHolder recyclerHolder;
    public AlertDialog dialog;
    public boolean frameImage = true;
    /**
     * Slot-count filter: 0 shows all templates, and a positive value keeps only templates with
     * exactly that many slots.
     */
    public int imageInTemplateCount = 0;
    public int selectedTemplateIndex = 0;

    /**
     * adView is assigned only on the online branch, so offline it stays null, which is why
     * onPause, onResume and onDestroy null-check it.
     */
    public final void initAdBanner() {
        adLayout = (LinearLayout) findViewById(R.id.adLayout);
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            adLayout.setVisibility(View.VISIBLE);
            this.adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
            this.adView.loadAd(adRequest);
            this.adView.setAdListener(new BannerAdListener(this));
            return;
        }
        adLayout.setVisibility(View.GONE);
    }

    /**
     * The dialog is kept in the field dialog, and AdDialogDismissTask, built with this activity,
     * is posted on the current thread to run 1500 ms later.
     */
    public final void showAdDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dlgView = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        dialogBuilder.setView(dlgView);
        this.dialog = dialogBuilder.create();
        this.dialog.show();
        new Handler().postDelayed(new AdDialogDismissTask(this), 1500);
    }

    /**
     * Loading starts here in onCreate; onTemplateClick later checks isAdLoaded and swaps in a
     * listener that carries the clicked template.
     */
    public final void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_id));
        this.interstitialAd.setAdListener(new FbInterstitialListener(this));
        this.interstitialAd.loadAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 789 is the request code used by startPhotoSelection; any other request, or a cancelled
        // pick, is ignored.
        if (requestCode == 789 && resultCode == RESULT_OK) {
            try {
                ArrayList<String> selectedImages = data.getStringArrayListExtra("selectedImages");
                TemplateLayout template = this.templates.get(this.selectedTemplateIndex);
                int selectedCnt = selectedImages.size();
                // Paths fill slots in order up to the smaller count; e.g. 4 slots and 3 returned
                // images fill slots 0 to 2, and slot 3 keeps whatever path it already held.
                for (int i = 0; i < Math.min(template.getSlots().size(), selectedCnt); i++) {
                    template.getSlots().get(i).imagePath = selectedImages.get(i);
                }
                Intent intent = new Intent(this, CollageActivity.class);
                intent.putExtra("imageInTemplateCount", template.getSlots().size());
                intent.putExtra("frameImage", this.frameImage);
                // Without a filter, templates mixes slot counts, so the index is recomputed within
                // the same-size sublist; e.g. slot counts [2,3,2,4] with index 2 give sublist
                // [t0,t2] and index 1. With a filter, templates already holds only that size, so
                // the index is unchanged.
                if (this.imageInTemplateCount == 0) {
                    ArrayList<TemplateLayout> sameSizeTemplates = new ArrayList<>();
                    for (TemplateLayout other : this.templates) {
                        if (other.getSlots().size() == template.getSlots().size()) {
                            sameSizeTemplates.add(other);
                        }
                    }
                    intent.putExtra("selectedTemplateIndex", sameSizeTemplates.indexOf(template));
                } else {
                    intent.putExtra("selectedTemplateIndex", this.selectedTemplateIndex);
                }
                // Null slot paths are replaced by "" (also in the slot itself) so the extra has
                // exactly one entry per slot; in the 4-slot, 3-image example the last entry is "".
                ArrayList<String> tmpImages = new ArrayList<>();
                for (TemplateImageSlot slot : template.getSlots()) {
                    if (slot.imagePath == null) {
                        slot.imagePath = "";
                    }
                    tmpImages.add(slot.imagePath);
                }
                intent.putExtra("imagePaths", tmpImages);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_grid);
        initAdBanner();
        loadInterstitialAd();
        findViewById(R.id.layOption).setOnClickListener(new OptionClickListener(this));
        findViewById(R.id.layBack).setOnClickListener(new BackClickListener(this));
        // On recreation the filter and selection come back from the bundle; a fresh start reads
        // header display and margin settings from resources.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            this.headerDisplay = getResources().getInteger(R.integer.default_header_display);
            this.marginsFixed = getResources().getBoolean(R.bool.default_margins_fixed);
        }
        this.recyclerHolder = new RecyclerHolder((RecyclerView) findViewById(R.id.recycler_view));
        this.recyclerHolder.applyLayoutManager(new LayoutManager(this));
        // Templates are loaded before the adapter is built, so the list it receives is already
        // filled.
        loadTemplates();
        this.gridAdapter = new TemplateAdapter(this, this.headerDisplay, this.templates, this);
        this.gridAdapter.setMarginsFixed(this.marginsFixed);
        this.gridAdapter.setHeaderDisplay(this.headerDisplay);
        this.recyclerHolder.applyAdapter(this.gridAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.adView != null) {
            this.adView.pause();
        }
    }

    /**
     * Items from menu_option are handled by PopupMenuItemListener.
     */
    public void onPopupButtonClick(View button) {
        PopupMenu popup = new PopupMenu(this, button);
        popup.getMenuInflater().inflate(R.menu.menu_option, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenuItemListener(this));
        popup.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * These keys must match the ones read in restoreState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("frameImage", this.frameImage);
        outState.putInt("mImageInTemplateCount", this.imageInTemplateCount);
        outState.putInt("mSelectedTemplateIndex", this.selectedTemplateIndex);
    }

    /**
     * Rebuilds both lists on each call, keeping loader order; e.g. with imageInTemplateCount 3
     * only the 3-slot templates go into templates.
     */
    public final void loadTemplates() {
        this.allTemplates.clear();
        this.allTemplates.addAll(TemplateLoader.load(this));
        this.templates.clear();
        // Only templates with the requested number of image slots when a count is set
        if (this.imageInTemplateCount > 0) {
            Iterator<TemplateLayout> iterator = this.allTemplates.iterator();
            while (iterator.hasNext()) {
                TemplateLayout tplt = iterator.next();
                if (tplt.getSlots().size() == this.imageInTemplateCount) {
                    this.templates.add(tplt);
                }
            }
            return;
        }
        this.templates.addAll(this.allTemplates);
    }

    /**
     * Opens this app's own store page through a market URI; NEW_TASK lets the call work from any
     * Context, and a device with no handler gets a toast instead.
     */
    public final void openPlayStore(Context context) {
        if (isNetworkAvailable(context)) {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                return;
            }
        }
        Toast.makeText(context, "Please Turn on Internet Connection.", Toast.LENGTH_SHORT).show();
    }

    public void restoreState(Bundle inState) {
        this.frameImage = inState.getBoolean("frameImage");
        this.imageInTemplateCount = inState.getInt("mImageInTemplateCount");
        this.selectedTemplateIndex = inState.getInt("mSelectedTemplateIndex");
    }

    /**
     * True only when there is an active network that reports itself connected.
     */
    public boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * indexOf matches by equals; the stored index is read back when the 789 result arrives.
     */
    public final void startPhotoSelection(TemplateLayout template) {
        this.selectedTemplateIndex = this.templates.indexOf(template);
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        intent.putExtra("imageCount", template.getSlots().size());
        startActivityForResult(intent, 789);
    }

    @Override
    public void onTemplateClick(TemplateLayout model) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            if (this.interstitialAd.isAdLoaded()) {
                showAdDialog();
                this.interstitialAd.setAdListener(new InterstitialThenOpenListener(this, model));
                return;
            }
            startPhotoSelection(model);
            return;
        }
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(getString(R.string.network_error));
        mBuilder.setCancelable(false);
        mBuilder.setMessage(getString(R.string.network_error_message));
        mBuilder.setPositiveButton(getString(R.string.ok), new NetworkErrorOkListener(this));
        AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.show();
    }

    /**
     * Wraps the grid RecyclerView so onCreate can set its layout manager before its adapter.
     */
    private class RecyclerHolder {
        public final RecyclerView recyclerView;

        public RecyclerHolder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public void applyLayoutManager(LayoutManager layoutManager) {
            this.recyclerView.setLayoutManager(layoutManager);
        }

        public void applyAdapter(RecyclerView.Adapter<?> adapter) {
            this.recyclerView.setAdapter(adapter);
        }
    }
}
