/*
 * One fading white dot for a spark effect. The constructor picks a random direction and speed,
 * update moves the dot, damps its speed and fades it, and draw paints a circle; isAlive turns
 * false after life updates.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * One spark: flies from its start point in a random direction, slows, fades out over its life and then dies.
 */
public class Particle {
    public static final Random random = new Random();
    public final int life;
    public final float radius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float x, y, speedX, speedY;
    public int age = 0;

    /**
     * @param life number of updates the particle lives
     * @param maxSpeed largest start speed, in dp per update
     * @param radius radius in dp
     */
    public Particle(int x, int y, int life, int maxSpeed, int radius, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        double angle = random.nextDouble() * 2 * Math.PI;
        // Speed is 20 to 100 percent of maxSpeed, scaled to pixels: maxSpeed 10 at density 2 gives
        // 4 to 20 px per update.
        float speed = (0.2f + 0.8f * random.nextFloat()) * maxSpeed * density;
        // The start position is used as given, in pixels; only speed and radius are scaled by
        // density.
        this.x = x;
        this.y = y;
        this.speedX = (float) Math.cos(angle) * speed;
        this.speedY = (float) Math.sin(angle) * speed;
        this.life = life;
        this.radius = radius * density;
        paint.setColor(Color.WHITE);
    }

    public boolean isAlive() {
        return age < life;
    }

    public void update() {
        x += speedX;
        y += speedY;
        // Speed falls by 10 percent per update, so after 10 updates about 35 percent remains
        // (0.9^10 ≈ 0.35).
        speedX *= 0.9f;
        speedY *= 0.9f;
        age++;
        // Alpha falls linearly to 0 at age == life; with life 20, after 5 updates alpha is 255 *
        // 15 / 20 = 191 in integer math.
        paint.setAlpha(255 * (life - age) / life);
    }

    public void draw(Canvas canvas) {
        canvas.drawCircle(x, y, radius, paint);
    }
}
