/*
 * Runs a burst of particles created at one point. Each updateAndDraw call advances the live
 * particles and draws them. Once a pass finds none alive, the group is marked finished for good.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

public class ParticleGroup {
    public Particle[] particles;
    public int state = 0;  // 0 standard 1 stop

    public ParticleGroup(int size, int x, int y, Context context) {
        particles = new Particle[size];

        for (int i = 0; i < particles.length; i++) {
            // Every particle starts at the same x and y with the same fixed settings.
            Particle particle = new Particle(x, y, 50, 30, 4, context);
            particles[i] = particle;
        }
    }

    public boolean isFinished() {
        return state == 1;
    }

    public void updateAndDraw(Canvas canvas) {
        if (state != 1) {
            boolean allStoped = true;
            for (int i = 0; i < particles.length; i++) {
                if (particles[i].isAlive()) {
                    particles[i].update();
                    allStoped = false;
                }
            }
            // Once set, state 1 is never reset, so later calls skip updating. An empty group
            // finishes on its first call.
            if (allStoped) {
                state = 1;
            }
        }
        // Drawing still happens after the group finishes, but only live particles are drawn.
        drawParticles(canvas);
    }

    public void drawParticles(Canvas canvas) {
        for (int i = 0; i < particles.length; i++) {
            if (particles[i].isAlive()) {
                particles[i].draw(canvas);
            }
        }
    }
}
