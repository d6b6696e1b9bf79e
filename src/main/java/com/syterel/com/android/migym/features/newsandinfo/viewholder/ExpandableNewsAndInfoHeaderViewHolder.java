/*
 * Header row of the expandable news-and-info list. The constructor colours the text, background
 * and caret indicator once. setHeaderText fills in the group title, and the base group holder's
 * expand and collapse calls turn the caret with a 300 ms rotation.
 */
package com.syterel.com.android.migym.features.newsandinfo.viewholder;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.syterel.com.android.migym.util.recyclerview.ExpandableGroup;
import com.syterel.com.android.migym.util.recyclerview.viewholder.GroupViewHolder;
import com.syterel.com.migym.memberme.R;
import com.syterel.com.migym.memberme.databinding.NewsAndInfoListParentLayoutBinding;

public class ExpandableNewsAndInfoHeaderViewHolder extends GroupViewHolder {
    private final NewsAndInfoListParentLayoutBinding binding;

    public ExpandableNewsAndInfoHeaderViewHolder(NewsAndInfoListParentLayoutBinding newsAndInfoListParentLayoutBinding, int backgroundColor, int textColor, int accessoryColor) {
        super(newsAndInfoListParentLayoutBinding.getRoot());
        this.binding = newsAndInfoListParentLayoutBinding;
        // The caret drawn here is the image the rotations below turn; at rest it sits at 0 (360)
        // degrees.
        this.binding.expandedIndicatorTextView.setImageResource(R.drawable.generic_carret_left);
        this.binding.instructorHeaderTextView.setTextColor(textColor);
        this.binding.expandedIndicatorTextView.setColorFilter(accessoryColor);
        this.binding.getRoot().setBackgroundColor(backgroundColor);
    }

    private void animateCollapse() {
        // RELATIVE_TO_SELF with 0.5, 0.5 pivots on the view's own center; setFillAfter keeps the
        // end angle once the 300 ms run ends.
        RotateAnimation rotate = new RotateAnimation(270.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        this.binding.expandedIndicatorTextView.setAnimation(rotate);
    }

    private void animateExpand() {
        // Runs from 360 down to 270, the reverse of the collapse rotation, so with fill-after the
        // expanded caret stays 90 degrees off its resting angle until collapse turns it back to
        // 360.
        RotateAnimation rotate = new RotateAnimation(360.0f, 270.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        this.binding.expandedIndicatorTextView.setAnimation(rotate);
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    @Override
    public void expand() {
        animateExpand();
    }

    public void setHeaderText(ExpandableGroup expandableGroup) {
        // Other group types leave the text view untouched, so a recycled holder keeps its earlier
        // title.
        if (expandableGroup instanceof ExpandableNewsAndInfoHeaderModel) {
            this.binding.instructorHeaderTextView.setText(expandableGroup.getTitle());
        }
    }
}
