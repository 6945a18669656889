// Small working replacement for an outside library, written from this app's callers: a window
// overlay that bursts a bitmap into fading particles.
package tyrantgit.explosionfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Full-window overlay; explode draws a grid of the bitmap's colours flying out of bound and fading.
 */
public class ExplosionField extends View {

    private static final int GRID = 15;

    private final List<Explosion> explosions = new ArrayList<>();
    private final Paint paint = new Paint();
    private final Random random = new Random();

    public ExplosionField(Context context) {
        super(context);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ExplosionField explosionField = new ExplosionField(activity);
        content.addView(explosionField, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return explosionField;
    }

    public void explode(Bitmap bitmap, Rect bound, long startDelay, long duration) {
        final Explosion explosion = new Explosion();
        explosion.radius = Math.abs(bound.width()) / (2f * GRID) + 1;
        for (int i = 0; i < GRID * GRID; i++) {
            int column = i % GRID, row = i / GRID;
            explosion.colors[i] = bitmap.getPixel(column * bitmap.getWidth() / GRID, row * bitmap.getHeight() / GRID);
            explosion.x[i] = bound.left + column * bound.width() / (float) GRID;
            explosion.y[i] = bound.top + row * bound.height() / (float) GRID;
            // Each particle flies away from the centre, up to twice the bound's size.
            explosion.dx[i] = (explosion.x[i] - bound.exactCenterX()) * 4 * random.nextFloat();
            explosion.dy[i] = (explosion.y[i] - bound.exactCenterY()) * 4 * random.nextFloat();
        }
        explosion.animator.setStartDelay(startDelay);
        explosion.animator.setDuration(duration);
        explosion.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        explosion.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                explosions.remove(explosion);
                invalidate();
            }
        });
        explosions.add(explosion);
        explosion.animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Explosion explosion : explosions) {
            float fraction = explosion.animator.getAnimatedFraction();
            for (int i = 0; i < GRID * GRID; i++) {
                paint.setColor(explosion.colors[i]);
                paint.setAlpha((int) (Color.alpha(explosion.colors[i]) * (1 - fraction)));
                canvas.drawCircle(explosion.x[i] + explosion.dx[i] * fraction, explosion.y[i] + explosion.dy[i] * fraction, explosion.radius, paint);
            }
        }
    }

    private static class Explosion {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        final int[] colors = new int[GRID * GRID];
        final float[] x = new float[GRID * GRID], y = new float[GRID * GRID];
        final float[] dx = new float[GRID * GRID], dy = new float[GRID * GRID];
        float radius;
    }
}
