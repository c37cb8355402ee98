/*
 * Rating bar whose progress drawable is a StarRatingDrawable sized to the star count. The platform
 * change listener forwards every new rating to the single listener set here, and onMeasure sets
 * the width from the height so the stars keep their shape.
 */
package com.br.galrorex.mobdrivecliente.rateLib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Rating bar drawn with StarRatingDrawable; reports every rating change to its OnRatingChangeListener.
 */
public class StarRatingBar extends AppCompatRatingBar {

    public interface OnRatingChangeListener {
        void onRatingChanged(StarRatingBar ratingBar, float rating);
    }

    private StarRatingDrawable mDrawable;
    private OnRatingChangeListener mOnRatingChangeListener;

    public StarRatingBar(Context context) {
        super(context);
        init();
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StarRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDrawable = new StarRatingDrawable(getContext(), false);
        // The star count is copied once at init; nothing in this class updates the drawable if the
        // number of stars changes later.
        mDrawable.setStarCount(getNumStars());
        setProgressDrawable(mDrawable);
        // fromUser is dropped, so a rating set in code, as the profile screens do, reaches the
        // listener just like a touch.
        setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (mOnRatingChangeListener != null) {
                mOnRatingChangeListener.onRatingChanged(this, rating);
            }
        });
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.mOnRatingChangeListener = listener;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the height: one star-shaped tile per star.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // Example: with a height of 40 px, a tile ratio of 1 and 5 stars, the width is 200 px;
        // resolveSizeAndState then caps it to what the parent allows.
        int width = Math.round(height * mDrawable.getTileRatio() * getNumStars());
        setMeasuredDimension(View.resolveSizeAndState(width, widthMeasureSpec, 0), height);
    }
}
