/*
 * Shows GridCheckItem objects as code-built, centred TextView cells whose selected state mirrors
 * each item's checked flag. A tap calls check, which changes the flags in the list itself and
 * rebinds every cell. The list returned by getData therefore reflects the current checks, and
 * CourseTypeExampleFragment reads checked values from it and resets it through setData.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.bean.GridCheckItem;

import java.util.ArrayList;

/**
 * A grid of checkable cells (name and optional icon). In single-check mode a tap checks that cell
 * and unchecks the others; otherwise a tap toggles it.
 */
public class GridCheckAdapter extends RecyclerView.Adapter<GridCheckAdapter.Holder> {
    private final Fragment mFragment;
    private boolean singleCheck;
    private ArrayList<GridCheckItem> mData = new ArrayList<>();

    public GridCheckAdapter(Fragment fragment) {
        mFragment = fragment;
    }

    public void setSingleCheck(boolean singleCheck) {
        this.singleCheck = singleCheck;
    }

    public void setData(ArrayList<GridCheckItem> data) {
        // A null list becomes an empty one, so mData is never null and getItemCount then returns
        // 0.
        mData = data == null ? new ArrayList<GridCheckItem>() : data;
        notifyDataSetChanged();
    }

    public ArrayList<GridCheckItem> getData() {
        return mData;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(mFragment.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        // Sizes are dp turned into pixels: at density 3.0 a cell is 108 px high with 12 px
        // margins.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (36 * density));
        int margin = (int) (4 * density);
        lp.setMargins(margin, margin, margin, margin);
        tv.setLayoutParams(lp);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.exercise_choice_bg);
        // The colour state list picks the text colour from the selected state set in
        // onBindViewHolder.
        tv.setTextColor(parent.getResources().getColorStateList(R.color.exercise_choice_text));
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        GridCheckItem item = mData.get(position);
        holder.text.setText(item.getName());
        // Passing the item's icon, even a null one, clears any icon left on a recycled cell;
        // setCompoundDrawables draws it with the bounds it already has.
        holder.text.setCompoundDrawables(null, null, item.getIcon(), null);
        holder.text.setSelected(item.isChecked());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind; it is NO_POSITION (-1)
                // once the cell has left the adapter, and check ignores that.
                check(holder.getAdapterPosition());
            }
        });
    }

    void check(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        GridCheckItem item = mData.get(position);
        if (singleCheck) {
            for (GridCheckItem other : mData) {
                // The comparison is by identity, so a checked cell stays checked when tapped
                // again. With A, B and C where B is checked, tapping C unchecks B and checks C,
                // and tapping C again changes nothing.
                other.setChecked(other == item);
            }
        } else {
            item.setChecked(!item.isChecked());
        }
        // Several cells can change at once, so every cell is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
