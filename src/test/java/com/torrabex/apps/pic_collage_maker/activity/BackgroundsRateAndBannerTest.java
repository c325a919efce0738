/*
 * Checks three activity behaviours under Robolectric: the scrapbook background after returning
 * from the pattern and blur screens, the rate-us item of two popup menus, and hiding the banner
 * when an ad fails to load. Bitmaps travel through static ActivityResultCache fields rather than
 * the result Intent, so each step sets the field before delivering the result. The offline helper
 * removes the active network, which changes the outcome of both the rate-us and ad paths.
 */
package com.torrabex.apps.pic_collage_maker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.torrabex.apps.pic_collage_maker.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityResultCache;
import unnamed.AdRequest;
import unnamed.PopupItemListener;
import unnamed.PopupMenuItemListener;

@RunWith(RobolectricTestRunner.class)
public class BackgroundsRateAndBannerTest {
    /**
     * A null active network makes the shadowed ConnectivityManager report no connection for the
     * rest of the test.
     */
    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void patternIsTiledAndBlurFillsTheScrapbookBackground() {
        // These extras give the scrapbook zero photos and an empty list, so it starts with no
        // images.
        ScrapbookActivity scrapbook = Robolectric.buildActivity(ScrapbookActivity.class, new Intent()
                .putExtra("noOfImg", "0").putStringArrayListExtra("imgList", new ArrayList<>())).setup().get();
        Bitmap pattern = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Position 2 must start PatternActivity for a result, and its request intent is reused
        // below to deliver the answer.
        scrapbook.navigateTo(2);
        Intent request = shadowOf(scrapbook).getNextStartedActivityForResult().intent;
        assertEquals(PatternActivity.class.getName(), request.getComponent().getClassName());
        // Set before the result is delivered, because the scrapbook takes the bitmap from this
        // field while handling it.
        ActivityResultCache.backgroundBitmap = pattern;
        shadowOf(scrapbook).receiveResult(request, Activity.RESULT_OK, new Intent());
        BitmapDrawable background = (BitmapDrawable) scrapbook.bgImage.getBackground();
        assertSame(pattern, background.getBitmap());
        // REPEAT on the x axis shows that the pattern is tiled rather than stretched.
        assertEquals(Shader.TileMode.REPEAT, background.getTileModeX());

        Bitmap blurred = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        scrapbook.navigateTo(3);
        request = shadowOf(scrapbook).getNextStartedActivityForResult().intent;
        assertEquals(BlurImageActivity.class.getName(), request.getComponent().getClassName());
        ActivityResultCache.blurBitmap = blurred;
        shadowOf(scrapbook).receiveResult(request, Activity.RESULT_OK, new Intent());
        background = (BitmapDrawable) scrapbook.bgImage.getBackground();
        assertSame(blurred, background.getBitmap());
        // A null tile mode means the blurred bitmap is drawn once, untiled, as the background.
        assertNull(background.getTileModeX());
    }

    @Test
    public void rateUsOpensTheMarketOrAsksForInternet() {
        SelectGridActivity grid = Robolectric.buildActivity(SelectGridActivity.class).setup().get();
        PatternActivity pattern = Robolectric.buildActivity(PatternActivity.class).setup().get();
        // The option layout is clicked first; the rate-us items are then sent directly to both
        // listeners.
        grid.findViewById(R.id.layOption).performClick();
        new PopupMenuItemListener(grid).onMenuItemClick(new RoboMenuItem(R.id.rate_us));
        new PopupItemListener(pattern).onMenuItemClick(new RoboMenuItem(R.id.rate_us));
        // Each activity must have started a market view intent for the app's own package.
        for (Activity activity : new Activity[]{grid, pattern}) {
            Intent market = shadowOf(activity).getNextStartedActivity();
            assertEquals("market://details?id=com.torrabex.apps.pic_collage_maker", market.getDataString());
        }
        offline();
        // When offline, the same item shows a toast and starts nothing.
        new PopupMenuItemListener(grid).onMenuItemClick(new RoboMenuItem(R.id.rate_us));
        assertEquals("Please Turn on Internet Connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(grid).getNextStartedActivity());
    }

    @Test
    public void bannerIsHiddenWhenItFailsToLoad() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        View adLayout = activity.findViewById(R.id.adLayout);
        // The banner container starts visible, and only a failed load hides it.
        assertEquals(View.VISIBLE, adLayout.getVisibility());
        offline();
        ((AdView) activity.findViewById(R.id.adView)).loadAd(new AdRequest.AdRequestBuilder().build());
        // Idling the main looper delivers the load failure that sets the container to GONE.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, adLayout.getVisibility());
    }
}
