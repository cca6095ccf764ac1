package com.privavan.hymn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round play button: a triangle while paused, two bars while playing.
 */
public class PlayPauseView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mPlaying;

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void Play() {
        mPlaying = true;
        invalidate();
    }

    public void Pause() {
        mPlaying = false;
        invalidate();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        mPaint.setColor(0xFF3F51B5);
        canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        if (mPlaying) {
            canvas.drawRect(w * 0.34f, h * 0.3f, w * 0.45f, h * 0.7f, mPaint);
            canvas.drawRect(w * 0.55f, h * 0.3f, w * 0.66f, h * 0.7f, mPaint);
        } else {
            mPath.reset();
            mPath.moveTo(w * 0.38f, h * 0.28f);
            mPath.lineTo(w * 0.72f, h * 0.5f);
            mPath.lineTo(w * 0.38f, h * 0.72f);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
