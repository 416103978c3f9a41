/*
 * Shows each palette colour as a tappable swatch in a RecyclerView and passes the tapped colour to
 * the hosting Activity. The constructor casts the Activity to OnColorSelectedListener, so an
 * Activity that does not implement it fails with ClassCastException when the adapter is built.
 * onCreateViewHolder and onBindViewHolder only delegate to createHolder and bindColor, which
 * inflate a swatch row and paint it from the palette entry at that position.
 */
package com.video.name.photo.videopename.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.video.name.photo.videopename.R;
import com.video.name.photo.videopename.color.ColorItem;
import com.video.name.photo.videopename.color.ColorPalette;

public class ColorAdapter extends RecyclerView.Adapter {

    ColorPalette palette;
    Activity activity;

    OnColorSelectedListener listener;
    public interface OnColorSelectedListener{
        void onColorSelected(int color);
    }



    public ColorAdapter(Activity activity,ColorPalette palette){
        this.activity = activity;
        this.palette = palette;
        // The cast is done once here, so every later tap uses this same listener.
        listener = (OnColorSelectedListener)activity;
    }
    public class ColorViewHolder extends RecyclerView.ViewHolder {
        View swatch;

        public ColorViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.view);
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the palette, which holds 100 generated colours.
        return palette.getCount();
    }

    public ColorViewHolder createHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView attaches the row to its parent itself.
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pick_color,parent,false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindColor((ColorViewHolder)holder, position);
    }

    public void bindColor(ColorViewHolder holder, final int position){
        final ColorItem item = palette.getItem(position);
        holder.swatch.setBackgroundColor(item.getColor());

        // The click handler captures the ColorItem, not the position, so a tap reports the colour
        // integer even if the row is later rebound.
        holder.swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onColorSelected(item.getColor());
            }
        });

    }
}
