/*
 * Custom view drawing a filled circle sized to its smaller side with a centred label; the playing
 * flag picks both the circle colour and the word. Play and Pause set that flag and call invalidate
 * so that onDraw repaints with the new state.
 */
package com.privavan.hymn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.privavan.hymn.R;

/**
 * Round play button: a blue circle with the word play while paused, an orange one with the
 * word pause while playing.
 */
public class PlayPauseView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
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
        mPaint.setColor(mPlaying ? 0xFFE65100 : 0xFF3F51B5);
        canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // The text height scales with the view: a 100 px wide view gets 30 px text.
        mPaint.setTextSize(Math.min(w, h) * 0.3f);
        mPaint.setFakeBoldText(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // drawText takes a baseline, and ascent is negative, so subtracting half of ascent plus
        // descent centres the glyphs vertically; with ascent -30 and descent 8 the baseline sits
        // 11 px below the centre.
        canvas.drawText(getResources().getString(mPlaying ? R.string.pause : R.string.play),
                w / 2, h / 2 - (metrics.ascent + metrics.descent) / 2, mPaint);
    }
}
