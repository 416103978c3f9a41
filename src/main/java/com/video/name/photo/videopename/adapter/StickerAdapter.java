/*
 * Shows sticker categories as images in a RecyclerView and marks the selected one with a selection
 * image. A tap only reports the position to the hosting Activity, which is cast to
 * OnStickerSelectedListener in the constructor; the adapter does not change its selection on its
 * own. The host must call setSelectedPosition to move the mark, which redraws every row so that
 * only the row at selectedPosition shows it.
 */
package com.video.name.photo.videopename.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.video.name.photo.videopename.R;
import com.video.name.photo.videopename.model.StickerCategory;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {


    Activity activity;
    /**
     * The list is read directly, so its size and order decide the positions reported to the
     * listener.
     */
    ArrayList<StickerCategory> stickers;

    OnStickerSelectedListener listener;
    public interface OnStickerSelectedListener{
        void onStickerSelected(int position);
    }

    public StickerAdapter(Activity activity,ArrayList<StickerCategory> stickers){
        this.activity = activity;
        this.stickers = stickers;
        listener = (OnStickerSelectedListener)activity;
    }
    public class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView image,selectionMark;
        RelativeLayout container;

        public StickerViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            selectionMark = itemView.findViewById(R.id.selectionImg);
            container = itemView.findViewById(R.id.relMain);
        }
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public StickerViewHolder createHolder(ViewGroup parent, int viewType){
        return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sticker_list,parent,false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSticker((StickerViewHolder)holder, position);
    }

    /**
     * Starts at 0, so the first category is marked before any tap. Any value outside the list
     * range leaves every mark hidden.
     */
    int selectedPosition = 0;
    public void bindSticker(StickerViewHolder holder, final int position){
        // Non-recyclable holders keep their own view for each bound position instead of being
        // reused for another one.
        holder.setIsRecyclable(false);
        holder.image.setImageResource(stickers.get(position).getImageResId());

        // Both branches are needed because a full redraw rebinds rows that were marked before. For
        // example, after setSelectedPosition(3) from 0, row 0 hides its mark and row 3 shows it.
        if (selectedPosition==position){
            holder.selectionMark.setVisibility(View.VISIBLE);
        }else {
            holder.selectionMark.setVisibility(View.INVISIBLE);
        }

        // The click is set on the whole container rather than only on the image, so a tap anywhere
        // in the row selects it.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //value of position will be here that we passed earlier
                listener.onStickerSelected(position);
            }
        });
    }

    public void setSelectedPosition(int pos){
        selectedPosition = pos;
        // Redraws every row, because the adapter does not keep the previous position needed to
        // refresh only two rows.
        notifyDataSetChanged();
    }
}
