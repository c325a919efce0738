/*
 * Blurs a bitmap with a separable box filter. blur copies the pixels into an int array, averages
 * each row into a buffer, then averages each column of that buffer back into the array. A running
 * window sum keeps each pass linear in the pixel count, whatever the radius.
 */
package unnamed;

import android.graphics.Bitmap;

/** Box blur on the CPU: one horizontal and one vertical pass, edges clamped. */
public class BitmapBlur {
    public static Bitmap blur(Bitmap src, float radius) {
        // A radius below 1 becomes 1 and fractions are dropped, so 2.7 gives radius 2 and a
        // 5-pixel window.
        int width = src.getWidth(), height = src.getHeight(), boxRadius = Math.max(1, (int) radius);
        int[] pixels = new int[width * height], buffer = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        pass(pixels, buffer, width, height, 1, width, boxRadius);
        // The second pass swaps roles: its lines are columns, and each step moves down a whole
        // row.
        pass(buffer, pixels, height, width, width, 1, boxRadius);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    // lineCount lines of length pixels; pixel i of a line is at line * lineStep + i * step
    private static void pass(int[] in, int[] out, int length, int lineCount, int step, int lineStep, int radius) {
        int diameter = 2 * radius + 1;
        for (int line = 0; line < lineCount; line++) {
            int base = line * lineStep;
            int[] sums = new int[4];
            // Seeds the window for pixel 0. Indexes outside the line repeat the edge pixel, so
            // with radius 1 the first sum holds pixel 0 twice plus pixel 1.
            for (int i = -radius; i <= radius; i++) {
                add(sums, in[base + clamp(i, length) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                // Each channel becomes its window sum divided by the window size, truncated toward
                // zero.
                out[base + i * step] = sums[0] / diameter << 24 | sums[1] / diameter << 16
                        | sums[2] / diameter << 8 | sums[3] / diameter;
                // Slides the window one pixel: the pixel entering on the right is added and the
                // one leaving on the left is subtracted.
                add(sums, in[base + clamp(i + radius + 1, length) * step], 1);
                add(sums, in[base + clamp(i - radius, length) * step], -1);
            }
        }
    }

    private static int clamp(int i, int length) {
        return Math.max(0, Math.min(length - 1, i));
    }

    private static void add(int[] sums, int color, int sign) {
        for (int j = 0; j < 4; j++) {
            // j runs through alpha, red, green and blue, taken out with shifts of 24, 16, 8 and 0.
            sums[j] += sign * (color >>> 24 - 8 * j & 255);
        }
    }
}
