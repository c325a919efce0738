/*
 * Runs the blur step of the editor as an AsyncTask. The UI thread readies the editor and shows
 * progress, a worker thread blurs the editor bitmap and sets up mask parameters on the owning
 * BlurView, and the UI thread then attaches the mask and applies the blur mode. All state passes
 * through the owner's fields, so blurredBitmap and the mask params must be set in doInBackground
 * before onPostExecute reads them.
 */
package unnamed;

import android.os.AsyncTask;

public class BlurTask extends AsyncTask<Void, Void, Void> {
    public final BlurView owner;

    public BlurTask(BlurView blurView) {
        this.owner = blurView;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before the background work starts, so the editor is prepared and
        // the progress indicator is visible first.
        owner.editorView.prepareForBlur();
        owner.editorView.setProgressVisible(true);
    }

    @Override
    public Void doInBackground(Void... params) {
        owner.prepareBlur();
        long start = System.currentTimeMillis();
        // The 30 dp blur radius is converted to pixels for the editor's density. The result is
        // kept on the owner so the mask params below can use it.
        owner.blurredBitmap = BitmapBlur.blur(owner.editorView.getBitmap(), DensityUtil.dpToPx(owner.editorView, 30.0F));
        Logger.debug(BlurView.getLogTag(), "blurred time = " + (System.currentTimeMillis() - start));
        if (BlurView.getMaskParams(owner) != null) {
            // Copy the current mask parameters, release the old ones and keep the copy
            BlurMaskParams copy = new BlurMaskParams(BlurView.getMaskParams(owner).getCenter(), BlurView.getMaskParams(owner).getSize(), BlurView.getMaskParams(owner).getRadius());
            BlurView.getMaskParams(owner).release();
            BlurView.setMaskParams(owner, copy);
        } else {
            // Start with the mask centred on the image
            float[] xy = {owner.editorView.getImageWidth() / 2, owner.editorView.getImageHeight() / 2};
            // The starting mask takes its size from index 0 of the owner's sizes and a 60 dp
            // radius.
            BlurView.setMaskParams(owner, new BlurMaskParams(xy, BlurView.getSizes(owner)[0], DensityUtil.dpToPx(owner.editorView, 60.0F)));
        }
        // Both branches leave non-null params. They are hidden and handed the new blurred bitmap
        // before the UI thread attaches them.
        BlurView.getMaskParams(owner).setVisible(false);
        BlurView.getMaskParams(owner).setBitmap(owner.blurredBitmap);
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        owner.editorView.attachMaskView(BlurView.getMaskView(owner));
        owner.editorView.setMaskParams(BlurView.getMaskParams(owner));
        owner.applyBlurMode(BlurView.getBlurMode(owner));
        owner.editorView.setProgressVisible(false);
        owner.editorView.refresh();
    }
}
