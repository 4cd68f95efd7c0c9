// Stand-in for FlowLayout (com.zhy.view.flowlayout.TagFlowLayout), which is not served here: a FlowLayout
// filled from a TagAdapter that reports which tag was tapped.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rebuilds all children from the adapter on setAdapter and on each data change; unlike the
 * library, each tag view is added unwrapped, with no TagView or selection state.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }
}
