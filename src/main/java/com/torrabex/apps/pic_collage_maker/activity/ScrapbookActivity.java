/*
 * Builds a scrapbook-style collage: photos listed in the launching intent's "imgList" extra are
 * compressed and placed as movable stickers on a StickerView, each at a randomly chosen preset
 * position, over a background image. A sliding menu and bottom panels let the user add images,
 * text and stickers, change the background, crop, filter or border the selected photo sticker, and
 * pick an overlay frame. Most tools run in separate activities and return their bitmap through
 * static ActivityResultCache fields, which onActivityResult reads by request code. Saving renders
 * the capture layout to a PNG in a background task, then goes to the share screen through
 * showAdAndNavigate, which uses clickCount to decide when one of two interstitial ads is shown
 * first.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.torrabex.apps.pic_collage_maker.R;
import com.torrabex.apps.pic_collage_maker.slidingmenu.SlidingMenu;
import com.torrabex.apps.pic_collage_maker.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import id.zelory.compressor.Compressor;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import unnamed.AddImageClickListener;
import unnamed.AdClosedListener;
import unnamed.AdMobInterstitial;
import unnamed.AdRequest;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.BannerAdListener;
import unnamed.BgClickListener;
import unnamed.BlurClickListener;
import unnamed.BorderAdapter;
import unnamed.BorderClickListener;
import unnamed.BorderCloseClickListener;
import unnamed.ColorClickListener;
import unnamed.ColorPickerDialog;
import unnamed.CropClickListener;
import unnamed.DismissAdWaitRunnable;
import unnamed.DismissInterstitialWaitRunnable;
import unnamed.DoneClickListener;
import unnamed.DrawableSticker;
import unnamed.FbInterstitialListener;
import unnamed.FilterAdapter;
import unnamed.FilterClickListener;
import unnamed.FilterCloseClickListener;
import unnamed.FrameAdapter;
import unnamed.FrameClickListener;
import unnamed.FrameCloseClickListener;
import unnamed.InterstitialLoadedListener;
import unnamed.MediaScanListener;
import unnamed.NetworkErrorOkListener;
import unnamed.NetworkUtils;
import unnamed.OverlayClickListener;
import unnamed.PatternClickListener;
import unnamed.RadioClickListener;
import unnamed.StickerActionHandler;
import unnamed.StickerClickListener;
import unnamed.StickerIcon;
import unnamed.StickerLoadedListener;
import unnamed.StickerRepository;
import unnamed.TextClickListener;
import unnamed.ActivityResultCache;

public class ScrapbookActivity extends BaseActivity implements ColorPickerDialog.ColorPickerListener
{
	/**
	 * captureLayout is the view SaveImageTask renders to the saved image; the border, frame and
	 * filter layouts are the bottom panels that handleBackNavigation closes.
	 */
	public RelativeLayout captureLayout,borderLayout,borderCloseLayout,frameLayout,frameCloseLayout,filterLayout,filterCloseLayout;
	public RecyclerView borderRecyclerView,filterRecyclerView,frameRecyclerView;
	public ImageView bgImage,frameImage;
	public BorderAdapter borderAdapter;
	/**
	 * Incremented by every navigateTo call and read by showAdAndNavigate before that increment; it
	 * starts at 0, so the first routed action already meets the multiple-of-six test.
	 */
	public int clickCount = 0;
	public StickerView stickerView;
	public SlidingMenu slidingMenu;
	public Activity activity = this;
	/**
	 * Stays empty until SaveImageTask succeeds; navigateTo passes it to the share screen as
	 * "imgPath".
	 */
	public String imagePath = "";
	public ArrayList<String> imageList = new ArrayList<>();
	public Animation slideUpAnimation,slideDownAnimation;
	/**
	 * Holds the six border radio buttons looked up in initViews; initProgressAndRadios gives each
	 * one a listener with its index, 0 to 5.
	 */
	public RadioButton[] radioButtons = new RadioButton[6];
	public String imageCount;
	/**
	 * Created once in initProgressAndRadios and reused by SaveImageTask as its loading dialog.
	 */
	public ProgressDialog progressDialog;
	public LinearLayout adLayout;
	public AdView adView;
	public InterstitialAd fbInterstitialAd;
	public AlertDialog interstitialWaitDialog;
	public AdMobInterstitial adMobInterstitial;
	public AlertDialog adWaitDialog;
	/**
	 * borderPadding is the number of pixels addColoredBorder adds on each side. stickerType 2 is
	 * the type given to photo stickers, and applyToCurrentSticker and applyEffect act only on
	 * stickers of that type.
	 */
	public int borderPadding = 12,stickerType = 2;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set first, because the ad setup and initViews look up their views in
		// it.
		setContentView(R.layout.activity_scrapbook);

		// Banner Ad
		initBannerAd();

		// AdMob Interstitial
		initAdMobInterstitial();

		// FB Interstitial
		initFbInterstitial();

		slidingMenu = getSlidingMenu();
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadowleft);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setTouchModeAbove(2);
		setBehindContentView(R.layout.layout_menu_scrapbook);
		getSlidingMenu().setMode(0);

		// Order matters: initViews creates stickerView and the radio buttons, which
		// initProgressAndRadios and loadImages then dereference.
		initViews();
		initProgressAndRadios();
		loadImages();

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// "firstTime" defaults to false, so the overlay appears only while the flag is unset. It
		// is then stored as true with commit, which writes synchronously, so later launches skip
		// it.
		if (!preferences.getBoolean("firstTime", false))
		{
			showOverlay();
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("firstTime", true);
			editor.commit();
		}
	}

	/**
	 * Initialize
	 */
	public final void initViews()
	{
		captureLayout = (RelativeLayout) findViewById(R.id.captureLayout);

		// Border Section
		borderLayout = (RelativeLayout) findViewById(R.id.borderLayout);
		borderCloseLayout = (RelativeLayout) findViewById(R.id.borderClose);
		borderCloseLayout.setOnClickListener(new BorderCloseClickListener(this));
		borderRecyclerView = (RecyclerView) findViewById(R.id.borderRecyclerView);
		borderRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
		// The adapter is built from the same border color list that addColoredBorder indexes.
		borderAdapter = new BorderAdapter(activity, StickerRepository.getBorderColors());
		borderRecyclerView.setAdapter(borderAdapter);

		// Border radio
		radioButtons[0] = (RadioButton) findViewById(R.id.radio1);
		radioButtons[1] = (RadioButton) findViewById(R.id.radio2);
		radioButtons[2] = (RadioButton) findViewById(R.id.radio3);
		radioButtons[3] = (RadioButton) findViewById(R.id.radio4);
		radioButtons[4] = (RadioButton) findViewById(R.id.radio5);
		radioButtons[5] = (RadioButton) findViewById(R.id.radio6);

		// Frame Section
		frameImage = (ImageView) findViewById(R.id.frameImg);
		frameLayout = (RelativeLayout) findViewById(R.id.frameLayout);
		frameCloseLayout = (RelativeLayout) findViewById(R.id.frameClose);
		frameCloseLayout.setOnClickListener(new FrameCloseClickListener(this));
		frameRecyclerView = (RecyclerView) findViewById(R.id.frameRecyclerView);
		frameRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
		// showFrame looks up this same frame list, offset by one.
		frameRecyclerView.setAdapter(new FrameAdapter(activity, StickerRepository.getFrames(activity)));

		// Filter Section
		filterLayout = (RelativeLayout) findViewById(R.id.filterLayout);
		filterCloseLayout = (RelativeLayout) findViewById(R.id.filterClose);
		filterCloseLayout.setOnClickListener(new FilterCloseClickListener(this));
		filterRecyclerView = (RecyclerView) findViewById(R.id.filterRecyclerView);
		filterRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
		filterRecyclerView.setAdapter(new FilterAdapter(activity, StickerRepository.getFilters()));

		bgImage = (ImageView) findViewById(R.id.bgImg);
		stickerView = (StickerView) findViewById(R.id.sticker_view_scrap);
		stickerView.setBackgroundColor(Color.WHITE);
		stickerView.setLocked(false);
		stickerView.setConstrained(true);
		slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

		// This is the default background until onActivityResult (cases 6 to 8) or onColorChanged
		// replaces it.
		Bitmap firstImg = BitmapFactory.decodeResource(getResources(), R.drawable.background);
		BitmapDrawable firstBg = new BitmapDrawable(firstImg);
		bgImage.setBackgroundDrawable(firstBg);

		// Others
		findViewById(R.id.layDone).setOnClickListener(new DoneClickListener(this));
		findViewById(R.id.layBack).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.btnAddImage).setOnClickListener(new AddImageClickListener(this));
		findViewById(R.id.btnBG).setOnClickListener(new BgClickListener(this));
		findViewById(R.id.btnPattern).setOnClickListener(new PatternClickListener(this));
		findViewById(R.id.btnBlur).setOnClickListener(new BlurClickListener(this));
		findViewById(R.id.btnCrop).setOnClickListener(new CropClickListener(this));
		findViewById(R.id.btnSticker).setOnClickListener(new StickerClickListener(this));
		findViewById(R.id.btnText).setOnClickListener(new TextClickListener(this));
		findViewById(R.id.btnColor).setOnClickListener(new ColorClickListener(this));
		findViewById(R.id.btnFrame).setOnClickListener(new FrameClickListener(this));
		findViewById(R.id.btnFilter).setOnClickListener(new FilterClickListener(this));
		findViewById(R.id.btnBorder).setOnClickListener(new BorderClickListener(this));
	}

	/**
	 * Show the selected frame over the collage; position 0 hides it.
	 *
	 * @param position: Position in the frame list
	 */
	public void showFrame(int position)
	{
		// Position 0 means "no frame", so the list index is position - 1: position 1 shows frame 0
		// and position 3 shows frame 2.
		if (position == 0)
		{
			frameImage.setVisibility(View.GONE);
		}
		else
		{
			frameImage.setVisibility(View.VISIBLE);
			frameImage.setImageResource(StickerRepository.getFrames(activity).get(position - 1).getResId());
		}
	}

	/**
	 * On common back pressed.
	 *
	 * @return true if an open panel was closed.
	 */
	public boolean handleBackNavigation()
	{
		boolean beHandled = false;
		// Each press closes only the first visible panel, checked in the order frame, filter,
		// border. The slide-down animation starts before the view is hidden.
		if(frameLayout.getVisibility() == View.VISIBLE)
		{
			beHandled = true;
			frameLayout.startAnimation(slideDownAnimation);
			frameLayout.setVisibility(View.GONE);
		}
		else if(filterLayout.getVisibility() == View.VISIBLE)
		{
			beHandled = true;
			filterLayout.startAnimation(slideDownAnimation);
			filterLayout.setVisibility(View.GONE);
		}
		else if(borderLayout.getVisibility() == View.VISIBLE)
		{
			beHandled = true;
			borderLayout.startAnimation(slideDownAnimation);
			borderLayout.setVisibility(View.GONE);
		}
		return beHandled;
	}

	/**
	 * On activity result.
	 *
	 * @param requestCode: Request code
	 * @param resultCode: Result code
	 * @param data: Intent incoming
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Canceled or failed results are dropped before any cached bitmap is read, and
		// super.onActivityResult is skipped as well.
		if(resultCode != RESULT_OK)
		{
			return;
		}
		switch (requestCode)
		{
			// Request code 1 comes from pickImage. The picked image is resolved to a file path,
			// compressed and placed the same way as in loadImages. Any exception, such as a null
			// path or an empty position list making nextInt(0) throw, ends in a toast.
			case 1:
				try
				{
					String filePath = getPathFromUri(data.getData(),activity);
					Random positionRandom = new Random();
					int startValue = 0;
					int endValue = StickerRepository.getStickerPositions().size();
					int diff = endValue - startValue;
					// randomNo lies in [0, size): with five preset positions, diff is 5 and
					// randomNo is 0 to 4.
					int randomNo = positionRandom.nextInt(diff) + startValue;

					float stickerTop = StickerRepository.getStickerPositions().get(randomNo).getTop();
					float stickerLeft = StickerRepository.getStickerPositions().get(randomNo).getLeft();
					int alpha = StickerRepository.getStickerPositions().get(randomNo).getAlpha();
					Bitmap icon = new Compressor(this).compressToBitmap(new File(filePath));
					BitmapDrawable drawable = new BitmapDrawable(getResources(), icon);

					stickerView.addSticker(new DrawableSticker(drawable), stickerTop, stickerLeft, alpha, stickerType, icon);
				}
				catch (Exception e)
				{
					Toast.makeText(getApplicationContext(), "Select another image", Toast.LENGTH_SHORT).show();
				}
				break;
			// navigateTo cleared the matching cache field before launching the tool, so null here
			// means the tool produced no bitmap. Text and sticker bitmaps are added with default
			// placement.
			case 3: // Add text click
				if (ActivityResultCache.textBitmap != null)
				{
					BitmapDrawable drawable = new BitmapDrawable(getResources(), ActivityResultCache.textBitmap);
					stickerView.addSticker(new DrawableSticker(drawable));
				}
				break;
			case 4: // Add stickers click
				if (ActivityResultCache.stickerBitmap != null)
				{
					BitmapDrawable drawable = new BitmapDrawable(getResources(), ActivityResultCache.stickerBitmap);
					stickerView.addSticker(new DrawableSticker(drawable));
				}
				break;
			// navigateTo seeded cropBitmap with the selected sticker's bitmap. The result becomes
			// the displayed, original and backup bitmap, so later borders and filters start from
			// the crop.
			case 5: // Crop click
				Bitmap croppedBitmap = ActivityResultCache.cropBitmap;
				if (croppedBitmap != null)
				{
					addStickerFromBitmaps(croppedBitmap, croppedBitmap, croppedBitmap);
				}
				break;
			// The blurred bitmap replaces the background as a single stretched drawable.
			case 6: // Blur click
				Bitmap blurredBitmap = ActivityResultCache.blurBitmap;
				if (blurredBitmap != null)
				{
					BitmapDrawable drawable = new BitmapDrawable(blurredBitmap);
					bgImage.setBackgroundDrawable(drawable);
				}
				break;
			// Pattern and background (case 8) both read backgroundBitmap; only the pattern is
			// tiled, repeating in both directions.
			case 7: // Pattern click
				Bitmap bitmap1 = ActivityResultCache.backgroundBitmap;
				if (bitmap1 != null)
				{
					BitmapDrawable drawable = new BitmapDrawable(bitmap1);
					drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
					bgImage.setBackgroundDrawable(drawable);
				}
				break;
			case 8: // Background click
				Bitmap bitmap2 = ActivityResultCache.backgroundBitmap;
				if (bitmap2 != null)
				{
					BitmapDrawable drawable = new BitmapDrawable(bitmap2);
					bgImage.setBackgroundDrawable(drawable);
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed()
	{
		// Back first closes an open panel. The default behavior runs only when no panel was open.
		if(!handleBackNavigation())
		{
			super.onBackPressed();
		}
	}

	@Override
	public void onColorChanged(ColorPickerDialog dialog, int color)
	{
		// A solid color replaces any background drawable or pattern.
		bgImage.setBackgroundColor(color);
	}

	@Override
	public void onDestroy()
	{
		// adView stays null when there was no network at creation, so every banner call is
		// guarded.
		if (adView != null)
		{
			adView.destroy();
		}
		if (fbInterstitialAd != null)
		{
			fbInterstitialAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (adView != null)
		{
			adView.pause();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (adView != null)
		{
			adView.resume();
		}
	}

	public final void initProgressAndRadios()
	{
		// The launching intent must carry extras. "noOfImg" is read as a string and stored in
		// imageCount.
		Bundle bundle = getIntent().getExtras();
		imageCount = bundle.getString("noOfImg");

		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Please wait...");
		progressDialog.setCancelable(false);

		for(int i=0; i<radioButtons.length; i++)
		{
			// Each listener receives its button's index i, from 0 to 5.
			radioButtons[i].setOnClickListener(new RadioClickListener(this, i));
		}
	}

	/**
	 * Show ad wait dialog.
	 */
	public final void showAdWaitDialog()
	{
		// The wait dialog is shown, and DismissAdWaitRunnable runs after 1500 ms. new Handler()
		// binds to the calling thread's looper, so this must run on the main thread.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(getLayoutInflater().inflate(R.layout.dialog_ad, null));
		adWaitDialog = builder.create();
		adWaitDialog.show();

		Handler handler = new Handler();
		handler.postDelayed(new DismissAdWaitRunnable(this), 1500);
	}

	/**
	 * Prepare banner ad and draw it.
	 */
	public final void initBannerAd()
	{
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		// The network is checked only here, so a banner is requested only if the app was online
		// when the activity was created.
		if (NetworkUtils.isNetworkAvailable(getApplicationContext()))
		{
			adLayout.setVisibility(View.VISIBLE);
			adView = (AdView) findViewById(R.id.adView);

			AdRequest request = new AdRequest.AdRequestBuilder().build();
			adView.loadAd(request);
			adView.setAdListener(new BannerAdListener(this));
		}
		else
		{
			adLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Show interstitial wait dialog.
	 */
	public final void showInterstitialWaitDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(getLayoutInflater().inflate(R.layout.dialog_ad, null));
		interstitialWaitDialog = builder.create();
		interstitialWaitDialog.show();

		Handler handler = new Handler();
		handler.postDelayed(new DismissInterstitialWaitRunnable(this), 1500);
	}

	/**
	 * Load Facebook Interstitial Ad
	 */
	public final void initFbInterstitial()
	{
		// Loaded once at creation. showAdAndNavigate later checks isAdLoaded and replaces this
		// listener when it shows the ad.
		fbInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_id));
		fbInterstitialAd.setAdListener(new FbInterstitialListener(this));
		fbInterstitialAd.loadAd();
	}

	/**
	 * Load the selected images into the collage
	 */
	public final void loadImages()
	{
		// Each path draws its own random preset position, so two photos may land on the same spot.
		// A compression IOException is rethrown unchecked and aborts onCreate.
		imageList = getIntent().getStringArrayListExtra("imgList");
		for (String filePath : imageList)
		{
			Random positionRandom = new Random();
			int startValue = 0;
			int endValue = StickerRepository.getStickerPositions().size();
			int diff = endValue - startValue;
			int randomNo = positionRandom.nextInt(diff) + startValue;

			float stickerTop = StickerRepository.getStickerPositions().get(randomNo).getTop();
			float stickerLeft = StickerRepository.getStickerPositions().get(randomNo).getLeft();
			int alpha = StickerRepository.getStickerPositions().get(randomNo).getAlpha();
			Bitmap icon;
			try
			{
				icon = new Compressor(this).compressToBitmap(new File(filePath));
			}
			catch (IOException e)
			{
				throw new RuntimeException(e);
			}
			BitmapDrawable drawable = new BitmapDrawable(getResources(), icon);

			stickerView.addSticker(new DrawableSticker(drawable), stickerTop, stickerLeft, alpha, stickerType, icon);
		}
		// The operation listener is attached only after all initial stickers are added.
		stickerView.setOnStickerOperationListener(new StickerLoadedListener(this));
	}

	/**
	 * Load AdMob Interstitial Ad
	 */
	public final void initAdMobInterstitial()
	{
		// Loaded once at creation. showAdAndNavigate shows it only if isLoaded is true at that
		// moment.
		adMobInterstitial = new AdMobInterstitial(this);
		adMobInterstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));
		AdRequest request = new AdRequest.AdRequestBuilder().build();
		adMobInterstitial.loadAd(request);
	}

	public final void pickImage()
	{
		// Request code 1 matches case 1 in onActivityResult.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	/**
	 * Show overlay for user assistance on first time
	 */
	public final void showOverlay()
	{
		// A translucent full-screen dialog shows layout_overlay over the editor, and its click
		// listener receives the dialog.
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.layout_overlay);
		LinearLayout overlayLayout = (LinearLayout) dialog.findViewById(R.id.overlayLayout);
		overlayLayout.setOnClickListener(new OverlayClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * Apply border to current sticker.
	 *
	 * @param position: Position of resource list
	 * @return true if successfully applied
	 */
	public boolean applyToCurrentSticker(int position)
	{
		boolean beHandled = false;
		// Only a selected sticker of type 2 takes a border; anything else shows a toast and
		// returns false. Position 0 removes the border by rebuilding the sticker from its backup,
		// the unbordered image, in all three roles.
		if (stickerView.getCurrentSticker() != null)
		{
			if (stickerView.getCurrentSticker().getType() == 2)
			{
				beHandled = true;
				if (position == 0)
				{
					Bitmap bmp = stickerView.getCurrentSticker().getBackupBitmap();
					addStickerFromBitmaps(bmp, bmp, bmp);
				}
				else
				{
					applyBorder(position);
				}
			}
			else
			{
				Toast.makeText(activity, getString(R.string.select), Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(activity, getString(R.string.select), Toast.LENGTH_SHORT).show();
		}
		return beHandled;
	}

	public final void applyBorder(int position)
	{
		// The border is always drawn around the backup bitmap, so picking another color replaces
		// the border instead of stacking it. Position 2 uses color index 1. The bordered image
		// becomes both the displayed and the original bitmap, so a later filter runs on it, while
		// the backup stays unbordered.
		Bitmap selectedBitmap = stickerView.getCurrentSticker().getBackupBitmap();
		Bitmap finalBitmap = addColoredBorder(selectedBitmap, position-1);
		addStickerFromBitmaps(finalBitmap,finalBitmap,stickerView.getCurrentSticker().getBackupBitmap());
	}

	/**
	 * Navigate to action
	 *
	 * @param selectedPosition: Position of action
	 */
	public final void navigateTo(int selectedPosition)
	{
		// clickCount grows on every call, including positions that match no case.
		Intent intent;
		++clickCount;
		switch (selectedPosition)
		{
			case 0: // Add image click
				pickImage();
				break;
			case 1: // Background click
				// Each tool's cache field is cleared before launch, and its request code matches
				// the case that reads the field in onActivityResult.
				ActivityResultCache.backgroundBitmap = null;
				startActivityForResult(new Intent(getApplicationContext(), BackgroundActivity.class), 8);
				break;
			case 2: // Pattern click
				ActivityResultCache.backgroundBitmap = null;
				startActivityForResult(new Intent(getApplicationContext(), PatternActivity.class), 7);
				break;
			case 3: // Blur click
				ActivityResultCache.blurBitmap = null;
				startActivityForResult(new Intent(getApplicationContext(), BlurImageActivity.class), 6);
				break;
			case 4: // Crop click
				// Crop instead seeds the cache with the selected sticker's displayed bitmap, so a
				// sticker must be selected and its drawable must be a BitmapDrawable.
				ActivityResultCache.cropBitmap = ((BitmapDrawable) stickerView.getCurrentSticker().getDrawable()).getBitmap();
				startActivityForResult(new Intent(getApplicationContext(), CropActivity.class), 5);
				break;
			case 5: // Stickers click
				ActivityResultCache.stickerBitmap = null;
				startActivityForResult(new Intent(getApplicationContext(), AddStickerActivity.class), 4);
				break;
			case 6: // Text click
				ActivityResultCache.textBitmap = null;
				startActivityForResult(new Intent(getApplicationContext(), AddTextActivity.class), 3);
				break;
			case 7: // Done click
				// imagePath is empty unless a save has completed.
				intent = new Intent(activity, ShareActivity.class);
				intent.putExtra("imgPath", imagePath);
				startActivity(intent);
				break;
		}
	}

	public String getPathFromUri(Uri contentUri, Context context)
	{
		if (contentUri == null)
			return null;
		// Queries the MediaStore DATA column and returns the first row's file path. The cursor is
		// closed in finally even if reading throws. Without a cursor, the URI's path component is
		// returned.
		String[] proj = {MediaStore.Images.Media.DATA};
		Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
		if (cursor != null)
		{
			try
			{
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();

				return cursor.getString(column_index);
			}
			finally
			{
				cursor.close();
			}
		}
		else
			return contentUri.getPath();
	}

	public Bitmap addColoredBorder(Bitmap bitmap, int index)
	{
		int padding = borderPadding;
		// The canvas grows by padding on every side: a 200x100 bitmap with padding 12 becomes
		// 224x124. It is filled with the chosen color, and the source is drawn at (12,12), leaving
		// a 12-pixel band. index must be valid in the color list.
		Bitmap finalBitmap = Bitmap.createBitmap(bitmap.getWidth() + (padding * 2), bitmap.getHeight() + (padding * 2), bitmap.getConfig());
		Canvas canvas = new Canvas(finalBitmap);
		canvas.drawColor(StickerRepository.getBorderColors().get(index));
		canvas.drawBitmap(bitmap, padding, padding, null);
		return finalBitmap;
	}

	/**
	 * Replace the current sticker with a new one built from the given bitmaps.
	 *
	 * @param croppedBitmap: Cropped bitmap
	 * @param originaBitmap: Original bitmap
	 * @param backupBitmap: Backup bitmap
	 */
	public final void addStickerFromBitmaps(Bitmap croppedBitmap, Bitmap originaBitmap, Bitmap backupBitmap)
	{
		// The lock state is read from the sticker about to be replaced so it can be carried over
		// to the new sticker.
		boolean isLocked = stickerView.getCurrentSticker().isLocked();
		BitmapDrawable drawable = new BitmapDrawable(getResources(), croppedBitmap);
		DrawableSticker drawableSticker = new DrawableSticker(drawable);
		stickerView.replace(drawableSticker);
		// The new sticker gets fresh default icons. Slot 3 is then overwritten with a lock or
		// unlock icon that matches the saved state and given a StickerActionHandler, so the
		// default list needs at least four icons.
		stickerView.getCurrentSticker().setIcons(StickerView.getDefaultIcons(getApplicationContext()));
		if(isLocked)
		{
			stickerView.getCurrentSticker().setLocked(true);
			stickerView.getCurrentSticker().getIcons().set(3, new StickerIcon(ContextCompat.getDrawable(activity, R.mipmap.sticker_lock), 0));
		}
		else
		{
			stickerView.getCurrentSticker().setLocked(false);
			stickerView.getCurrentSticker().getIcons().set(3, new StickerIcon(ContextCompat.getDrawable(activity, R.mipmap.sticker_unlock), 0));
		}
		// Type, original and backup are set on the new sticker so later border and filter calls
		// find them.
		stickerView.getCurrentSticker().setType(stickerType);
		stickerView.getCurrentSticker().setOriginalBitmap(originaBitmap);
		stickerView.getCurrentSticker().setBackupBitmap(backupBitmap);
		stickerView.getCurrentSticker().getIcons().get(3).setIconEvent(new StickerActionHandler(getApplicationContext()));
	}

	/**
	 * Apply filter to current sticker.
	 *
	 * @param operation: Not used
	 * @param identifier: Resource id of the filter, 0 for none
	 * @param type: Filter type
	 * @return Flag for applying.
	 */
	public boolean applyEffect(int operation, int identifier, String type)
	{
		boolean beHandled = false;
		if (stickerView.getCurrentSticker() != null)
		{
			if (stickerView.getCurrentSticker().getType() == 2)
			{
				beHandled = true;
				// Rendering from the original rather than the displayed bitmap means a second
				// filter replaces the first instead of stacking on it.
				Bitmap currentBitmap = stickerView.getCurrentSticker().getOriginalBitmap();
				GPUImage bitmapEffectBuilder = new GPUImage(this);
				bitmapEffectBuilder.setImage(currentBitmap);

				// For "black" the identifier is decoded as a drawable resource. Otherwise it is
				// opened as a raw resource, and 0 selects GPUImageFilter instead.
				if (type.equals("black"))
				{
					GPUImageTwoInputFilter imageEffect = new GPUImageScreenBlendFilter();
					imageEffect.setBitmap(BitmapFactory.decodeResource(getResources(), identifier));
					bitmapEffectBuilder.setFilter(imageEffect);
				}
				else
				{
					if (identifier == 0)
					{
						bitmapEffectBuilder.setFilter(new GPUImageFilter());
					}
					else
					{
						GPUImageToneCurveFilter lutEffect = new GPUImageToneCurveFilter();
						lutEffect.setFromCurveFileInputStream(getResources().openRawResource(identifier));
						bitmapEffectBuilder.setFilter(lutEffect);
					}
				}
				// The filtered result becomes both the displayed bitmap and the backup, so a
				// border added afterwards frames the filtered image. The original is kept for the
				// next filter. The filter runs once; both take the same bitmap, as in the crop case.
				Bitmap filteredBitmap = bitmapEffectBuilder.getBitmapWithFilterApplied();
				addStickerFromBitmaps(filteredBitmap, currentBitmap, filteredBitmap);
			}
			else
			{
				Toast.makeText(activity, getString(R.string.select), Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(activity, getString(R.string.select), Toast.LENGTH_SHORT).show();
		}
		return beHandled;
	}

	/**
	 * Nothing is needed on dismiss; the chosen color was already applied in onColorChanged.
	 */
	@Override
	public void onDialogDismiss(ColorPickerDialog dialog)
	{

	}

	/**
	 * onPreExecute prepares the capture on the UI thread, doInBackground writes the PNG, and
	 * onPostExecute restores the view and continues to sharing. The File arguments are not read.
	 */
	public class SaveImageTask extends AsyncTask<File, String, File>
	{
		public ProgressDialog loadingDialog;

		@Override
		public void onPreExecute()
		{
			// Show loading dialog
			loadingDialog = progressDialog;
			loadingDialog.setTitle("Saving Image");
			loadingDialog.show();

			// Stickers stay locked during capture, and onPostExecute unlocks them whether or not
			// the save succeeded.
			stickerView.setLocked(true);
			// The drawing cache is built on the UI thread before doInBackground reads it.
			captureLayout.setDrawingCacheEnabled(true);
			captureLayout.buildDrawingCache();
			captureLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		}

		@Override
		public File doInBackground(File... outputWriteFileArg)
		{
			Bitmap finalImage = captureLayout.getDrawingCache();

			// Images go to a folder named after the app under the external storage root.
			String savepath = Environment.getExternalStorageDirectory().toString()
					+File.separator
					+getResources().getString(R.string.app_name)
					+File.separator;

			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String date = format.format(new Date() );

			// Names have one-second resolution, so a second save in the same second overwrites the
			// first file.
			final String name = date +".png";

			//Create media folder
			File fileWithinMyDir = new File(savepath, name);
			File dirFile = new File(savepath);
			// mkdir creates only the last folder level. If it fails, the FileOutputStream below
			// throws and the save returns null.
			if(!dirFile.exists())
			{
				dirFile.mkdir();
			}

			//Save image to media folder
			try (FileOutputStream out = new FileOutputStream(fileWithinMyDir))
			{
				// PNG is lossless, so the quality argument has no effect. A false return is turned
				// into an exception so it takes the same delete-and-null path.
				if (!finalImage.compress(Bitmap.CompressFormat.PNG, 100, out))
					throw new IOException("PNG not written");
				out.flush();
			}
			catch (Exception e){
				// A failed save leaves no partial file and returns null, so nothing is shared.
				fileWithinMyDir.delete();
				return null;
			}
			return fileWithinMyDir;
		}

		@Override
		public void onPostExecute(final File imageFile)
		{
			// The dialog and drawing cache are released before the result is checked, so both
			// outcomes restore the editor.
			loadingDialog.dismiss();
			captureLayout.setDrawingCacheEnabled(false);
			captureLayout.destroyDrawingCache();
			stickerView.setLocked(false);
			if (imageFile == null)
			{
				Toast.makeText(activity, "Could not save the image", Toast.LENGTH_SHORT).show();
				return;
			}

			// Create media scanner for updating media contents
			MediaScannerConnection.scanFile(activity,
					new String[] {imageFile.toString()},
					null,
					new MediaScanListener(this));

			// imagePath must be set before showAdAndNavigate(7), because case 7 of navigateTo
			// passes it to the share screen.
			imagePath = imageFile.getAbsolutePath();
			showAdAndNavigate(7); // Move to Share section
		}
	}

	/**
	 * Display ad and move to action.
	 *
	 * @param selectedPosition: Index of the scrapbook action.
	 */
	public final void showAdAndNavigate(int selectedPosition)
	{
		//If network is not available
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext()))
		{
			// Offline, only this dialog is shown and nothing navigates here; the OK button's
			// listener receives the activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.network_error));
			builder.setCancelable(false);
			builder.setMessage(getString(R.string.network_error_message));
			builder.setPositiveButton(getString(R.string.ok), new NetworkErrorOkListener(this));
			builder.create().show();
		}

		//If network is available
		else
		{
			// The count is read before navigateTo increments it. Multiples of six (0, 6, 12) try
			// the first interstitial, odd multiples of three (3, 9) try the second, and any other
			// count navigates directly; for example, 7 gives 7 % 3 = 1, so it navigates and the
			// count becomes 8. If the chosen ad is not loaded, navigation happens at once;
			// otherwise the position is handed to the ad listener.
			if(clickCount % 3 == 0)
			{
				if (clickCount % 2 == 0)
				{
					// Show AdMob Interstitial
					if (adMobInterstitial.isLoaded())
					{
						showAdWaitDialog();
						adMobInterstitial.setAdListener(new AdClosedListener(this, selectedPosition));
					}
					else
					{
						navigateTo(selectedPosition);
					}
				}
				else
				{
					// Show FB Interstitial
					if (fbInterstitialAd.isAdLoaded())
					{
						showInterstitialWaitDialog();
						fbInterstitialAd.setAdListener(new InterstitialLoadedListener(this, selectedPosition));
					}
					else
					{
						navigateTo(selectedPosition);
					}
				}
			}
			else
			{
				navigateTo(selectedPosition);
			}
		}
	}
}
