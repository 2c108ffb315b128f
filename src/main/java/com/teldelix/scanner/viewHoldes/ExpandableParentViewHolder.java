/*
 * Binds one parent row of the expandable list and keeps its arrow icon in step with the expansion
 * state. setExpanded snaps the arrow to 0 or 180 degrees when the state is set directly.
 * onExpansionToggled plays a short rotation animation when the row is toggled.
 */
package com.teldelix.scanner.viewHoldes;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.teldelix.scanner.R;

/**
 * Custom parent view holder for the expandable recycle view
 */
public class ExpandableParentViewHolder extends ParentViewHolder {

    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;

    public TextView titleTextView;
    public ImageView dropDownArrow;

    public ExpandableParentViewHolder(View itemView) {
        super(itemView);
        titleTextView = (TextView) itemView.findViewById(R.id.parent_list_item_text);
        dropDownArrow = (ImageView) itemView.findViewById(R.id.parent_list_item_expand_arrow);
    }

    @Override
    @SuppressLint("NewApi")
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);

        // Rotation is skipped below API level 11, which setRotation needs; the NewApi suppression
        // above depends on this check.
        if (Build.VERSION.SDK_INT >= 11) {
            if (expanded) {
                dropDownArrow.setRotation(ROTATED_POSITION);
            } else {
                dropDownArrow.setRotation(INITIAL_POSITION);
            }
        }
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        if (Build.VERSION.SDK_INT >= 11) {
            RotateAnimation rotateAnimation;
            if (expanded) { // rotate counterclockwise
                rotateAnimation = new RotateAnimation(ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else { // rotate clockwise
                // Starting at -180 instead of 180 makes the arrow turn the other way while still
                // ending at 0 degrees.
                rotateAnimation = new RotateAnimation(-1 * ROTATED_POSITION,
                        INITIAL_POSITION,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }

            rotateAnimation.setDuration(200);
            // Fill-after keeps the arrow at the animation's last frame once the 200 ms run ends,
            // instead of snapping back to its earlier transform.
            rotateAnimation.setFillAfter(true);
            dropDownArrow.startAnimation(rotateAnimation);
        }

    }

}
