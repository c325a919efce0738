// Stand-in for the GPUImage library's tone curve filter (needs OpenGL ES): on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Color;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class GPUImageToneCurveFilter extends GPUImageFilter {
    /** Lookup tables: composite RGB, R, G, B. */
    private final int[][] curves = new int[4][];

    /** Reads a Photoshop .acv file: big-endian shorts, points as (output, input). */
    public void setFromCurveFileInputStream(InputStream in) {
        try (DataInputStream d = new DataInputStream(in)) {
            d.readShort();
            d.readShort();
            // Always four curves, with the count in the second short unread; the library reads
            // that many.
            for (int k = 0; k < 4; k++) {
                int n = d.readShort();
                int[] xs = new int[n], ys = new int[n];
                for (int j = 0; j < n; j++) {
                    ys[j] = d.readShort();
                    xs[j] = d.readShort();
                }
                curves[k] = table(xs, ys);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Linear interpolation between the points, flat outside them. */
    private static int[] table(int[] xs, int[] ys) {
        // Straight lines, e.g. points (0,0),(128,200),(255,255) give t[64] = 100; the library fits
        // a spline instead.
        int[] t = new int[256];
        int n = xs.length;
        for (int x = 0; x < 256; x++) {
            int cx = Math.max(xs[0], Math.min(x, xs[n - 1]));
            int j = 1;
            while (j < n - 1 && xs[j] < cx) {
                j++;
            }
            t[x] = ys[j - 1] + (ys[j] - ys[j - 1]) * (cx - xs[j - 1]) / (xs[j] - xs[j - 1]);
        }
        return t;
    }

    @Override
    int map(int i, int c) {
        int[] rgb = curves[0];
        return Color.argb(Color.alpha(c), rgb[curves[1][Color.red(c)]],
                rgb[curves[2][Color.green(c)]], rgb[curves[3][Color.blue(c)]]);
    }
}
