// Stand-in for the SpinningWheel library's view, which no registry serves: a wheel of
// slices under a pointer at the top, that turns by falling steps and names where it stops.
package com.adefruandta.spinningwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SpinningWheelView extends View {

    public interface OnRotationListener<T> {
        void onRotation();

        void onStopRotation(T item);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<?> items = new ArrayList<>();
    private OnRotationListener listener;
    private float angle = new Random().nextInt(360);

    public SpinningWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<?> items) {
        this.items = items;
        invalidate();
    }

    public void setOnRotationListener(OnRotationListener<?> listener) {
        this.listener = listener;
    }

    // Every interval ms the wheel turns by an angle that falls from maxAngle to 0 over duration.
    @SuppressWarnings("unchecked")
    public void rotate(final float maxAngle, final long duration, long interval) {
        listener.onRotation();
        new CountDownTimer(duration, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                angle = (angle + maxAngle * millisUntilFinished / duration) % 360;
                invalidate();
            }

            @Override
            public void onFinish() {
                float sweep = 360f / items.size();
                listener.onStopRotation(items.get((int) ((360 - angle) % 360 / sweep)));
            }
        }.start();
    }

    // Item i spans [angle + i * sweep, angle + (i + 1) * sweep) clockwise from the top.
    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        float sweep = 360f / items.size();
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setTextSize(r / 10);
        for (int i = 0; i < items.size(); i++) {
            float start = angle - 90 + i * sweep;
            double middle = Math.toRadians(start + sweep / 2);
            // an odd count's last slice, between two grey ones, takes a third colour
            paint.setColor(i % 2 == 1 ? Color.WHITE : i > 0 && i == items.size() - 1 ? Color.YELLOW : Color.LTGRAY);
            canvas.drawArc(oval, start, sweep, true, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(items.get(i)), cx + (float) (0.6 * r * Math.cos(middle)),
                    cy + (float) (0.6 * r * Math.sin(middle)), paint);
        }
        canvas.drawLine(cx, cy - r, cx, cy - r * 5 / 6, paint);
    }
}
