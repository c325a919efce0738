package unnamed;

import android.graphics.Bitmap;

/** Box blur on the CPU: one horizontal and one vertical pass, edges clamped. */
public class BitmapBlur {
    public static Bitmap blur(Bitmap src, float radius) {
        int w = src.getWidth(), h = src.getHeight(), r = Math.max(1, (int) radius);
        int[] a = new int[w * h], b = new int[w * h];
        src.getPixels(a, 0, w, 0, 0, w, h);
        pass(a, b, w, h, 1, w, r);
        pass(b, a, h, w, w, 1, r);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(a, 0, w, 0, 0, w, h);
        return out;
    }

    // m lines of n pixels; pixel i of line l is at l * lineStep + i * step
    private static void pass(int[] in, int[] out, int n, int m, int step, int lineStep, int r) {
        int d = 2 * r + 1;
        for (int l = 0; l < m; l++) {
            int base = l * lineStep;
            int[] s = new int[4];
            for (int i = -r; i <= r; i++) {
                add(s, in[base + clamp(i, n) * step], 1);
            }
            for (int i = 0; i < n; i++) {
                out[base + i * step] = s[0] / d << 24 | s[1] / d << 16 | s[2] / d << 8 | s[3] / d;
                add(s, in[base + clamp(i + r + 1, n) * step], 1);
                add(s, in[base + clamp(i - r, n) * step], -1);
            }
        }
    }

    private static int clamp(int i, int n) {
        return Math.max(0, Math.min(n - 1, i));
    }

    private static void add(int[] s, int c, int k) {
        for (int j = 0; j < 4; j++) {
            s[j] += k * (c >>> 24 - 8 * j & 255);
        }
    }
}
