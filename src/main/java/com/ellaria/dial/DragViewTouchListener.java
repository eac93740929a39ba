package com.ellaria.dial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ellaria.dial.item.ResizeWidthAnimation;

/**
 * Shrinks layout as the finger moves right, from its width at touch-down down to
 * constraintLayout's width plus 40 px. Releasing at that floor fires OnMaxXListener; releasing
 * anywhere wider, or a cancelled gesture, animates back to the start width.
 */
public class DragViewTouchListener implements View.OnTouchListener {

    FrameLayout layout;
    TextView text;
    ConstraintLayout constraintLayout;
    /**
     * x is the total rightward drag in pixels. It goes back to 0 only after a snap-back, never on
     * ACTION_DOWN.
     */
    private int lastX, width, x = 0, newWidth;
    /**
     * The text's running or last fade-out; a new one starts only when none runs.
     */
    private ObjectAnimator fadeOut;
    public DragViewTouchListener(FrameLayout layout, TextView text, ConstraintLayout constraintLayout) {
        this.layout = layout;
        this.text = text;
        this.constraintLayout = constraintLayout;
    }

    private OnMaxXListener onMaxXListener;

    public interface OnMaxXListener {
        void onMaxXReached();
    }

    public void setOnMaxXListener(OnMaxXListener listener) {
        this.onMaxXListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                width = layout.getWidth();
                // A tap without a move releases at the starting width.
                newWidth = width;
                break;
            case MotionEvent.ACTION_MOVE:
                //calculate deltaX by subtracting the last recorded x coordinate from the event's x coordinate
                int deltaX = (int) (event.getRawX() - lastX);
                //update x using deltaX
                x += deltaX;
                //minus width to x
                newWidth = width - x;
                // For example, width 1000 and a 300 px drag right give newWidth 700. Dragging left
                // past the start would exceed 1000, so it stops at the starting width.
                if (newWidth > width)
                    newWidth = width;

                // Back above 650, a fade-out still running ends now and hides the text, so the
                // fade-in below brings it back.
                if (newWidth >= 650 && fadeOut != null) fadeOut.cancel();
                if (newWidth < 650) {
                    if (text.getVisibility() == View.VISIBLE && (fadeOut == null || !fadeOut.isStarted())) {
                        fadeOut = ObjectAnimator.ofFloat(text, "alpha", 1f, 0f);
                        fadeOut.setDuration(500);
                        fadeOut.start();
                        fadeOut.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                text.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                } else if (text.getVisibility() == View.INVISIBLE) {
                    text.setVisibility(View.VISIBLE);
                    ObjectAnimator fadeIn = ObjectAnimator.ofFloat(text, "alpha", 0f, 1f);
                    fadeIn.setDuration(500);
                    fadeIn.start();
                }

                // This floor and the ACTION_UP test use the same value, so both must change
                // together.
                if (newWidth < constraintLayout.getWidth() + 40) {
                    newWidth = constraintLayout.getWidth() + 40;
                }

                // The cast requires layout's parent to be a LinearLayout.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)
                        layout.getLayoutParams();
                param.width = newWidth;
                layout.setLayoutParams(param);
                // Storing the position makes the next deltaX a per-event delta rather than a total.
                lastX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Check if we need to fire the listener; a cancelled gesture never fires it
                if (newWidth > constraintLayout.getWidth() + 40 || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    // We didn't reach the maximum x value, so we snap back to the initial position
                    if (fadeOut != null) fadeOut.cancel();
                    if (text.getVisibility() == View.INVISIBLE) {
                        text.setVisibility(View.VISIBLE);
                        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(text, "alpha", 0f, 1f);
                        fadeIn.setDuration(500);
                        fadeIn.start();
                    }
                    ResizeWidthAnimation anim = new ResizeWidthAnimation(layout, width);
                    anim.setDuration(200);
                    layout.startAnimation(anim);
                    x = 0;
                } else {
                    // We reached the maximum x value, so we fire the listener
                    onMaxXListener.onMaxXReached();
                }
                break;
            default:
                // Unhandled actions are not consumed.
                return false;
        }
        return true;
    }
}
