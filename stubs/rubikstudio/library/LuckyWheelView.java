// Stand-in for the LuckyWheel library's view, which no registry serves: a wheel of coloured
// slices under a pointer at the top, that turns some rounds and stops on a chosen slice.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private List<LuckyItem> data = new ArrayList<>();
    private LuckyRoundItemSelectedListener listener;
    private int round;
    private float angle;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> data) {
        this.data = data;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    // Slice i spans [angle + i * sweep, angle + (i + 1) * sweep) clockwise from the top,
    // so the wheel stops with the middle of the target slice under the pointer.
    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / data.size();
        ValueAnimator spin = ValueAnimator.ofFloat(angle % 360, round * 360 + 360 - (index + 0.5f) * sweep);
        spin.setDuration(4000);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null)
                    listener.LuckyRoundItemSelected(index + 1);
            }
        });
        spin.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        float sweep = 360f / data.size();
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setTextSize(r / 10);
        // This stub paints only each slice's colour and text and never its icon, whereas the
        // library's wheel also draws each item's icon image.
        for (int i = 0; i < data.size(); i++) {
            float start = angle - 90 + i * sweep;
            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(data.get(i).color);
            canvas.drawArc(oval, start, sweep, true, paint);
            paint.setColor(Color.luminance(data.get(i).color) < 0.3 ? Color.WHITE : Color.BLACK);
            canvas.drawText(data.get(i).text, cx + (float) (0.6 * r * Math.cos(middle)),
                    cy + (float) (0.6 * r * Math.sin(middle)), paint);
        }
        pointer.reset();
        pointer.moveTo(cx - r / 12, cy - r);
        pointer.lineTo(cx + r / 12, cy - r);
        pointer.lineTo(cx, cy - r * 5 / 6);
        pointer.close();
        paint.setColor(Color.BLACK);
        canvas.drawPath(pointer, paint);
    }
}
