/*
 * Shows a list of sticker thumbnail Bitmaps in a RecyclerView and reports the tapped index to the
 * hosting Activity. The constructor casts the Activity to OnThumbSelectedListener, so construction
 * fails with ClassCastException if the Activity does not implement it. onCreateViewHolder and
 * onBindViewHolder delegate to createHolder and bindThumb, which inflate and fill each thumbnail
 * row.
 */
package com.video.name.photo.videopename.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.video.name.photo.videopename.R;

import java.util.ArrayList;

public class StickerThumbAdapter extends RecyclerView.Adapter {


    Activity activity;
    ArrayList<Bitmap> thumbs;

    OnThumbSelectedListener listener;
    public interface OnThumbSelectedListener{
        void onThumbSelected(int position);
    }

    public StickerThumbAdapter(Activity activity,ArrayList<Bitmap> thumbs){
        this.activity = activity;
        this.thumbs = thumbs;
        listener = (OnThumbSelectedListener)activity;
    }
    public class ThumbViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so changes to it need a notify call on this adapter.
        return thumbs.size();
    }

    public ThumbViewHolder createHolder(ViewGroup parent, int viewType){
        return new ThumbViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sticker_thumb,parent,false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThumb((ThumbViewHolder)holder, position);
    }

    public void bindThumb(ThumbViewHolder holder, final int position){
        // Non-recyclable holders keep their own image and click handler, so a bound row is never
        // reused to show another thumbnail.
        holder.setIsRecyclable(false);
        holder.image.setImageBitmap(thumbs.get(position));

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //value of position will be here that we passed earlier
                listener.onThumbSelected(position);
            }
        });

    }
}
