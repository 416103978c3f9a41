/*
 * Shows a list of Bitmaps as tappable images in a RecyclerView and reports the tapped index
 * together with its Bitmap to the hosting Activity. The constructor casts the Activity to
 * OnFrameSelectedListener, so the Activity must implement it. bindFrame fills each row and wires
 * its click; onBindViewHolder only casts the holder and delegates.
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

public class FrameAdapter extends RecyclerView.Adapter {

    ArrayList<Bitmap> frames;
    Activity activity;

    OnFrameSelectedListener listener;
    public interface OnFrameSelectedListener{
        void onFrameSelected(int position, Bitmap bitmap);
    }



    public FrameAdapter(Activity activity,ArrayList<Bitmap> frames){
        this.activity = activity;
        this.frames = frames;
        listener = (OnFrameSelectedListener)activity;
    }
    public class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public FrameViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
        }
    }

    @Override
    public int getItemCount() {
        // The adapter reads the caller's list directly, so the caller must notify the adapter
        // after changing it.
        return frames.size();
    }

    public FrameViewHolder createHolder(ViewGroup parent, int viewType){
        return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_frame,parent,false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFrame((FrameViewHolder)holder, position);
    }

    public void bindFrame(FrameViewHolder holder, final int position){
        // Marking the holder non-recyclable keeps it out of the recycled-view pool, so each bound
        // row keeps its own image and click handler instead of being rebound for another position.
        holder.setIsRecyclable(false);
        holder.image.setImageBitmap(frames.get(position));

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //value of position will be here that we passed earlier
                listener.onFrameSelected(position, frames.get(position));
            }
        });

    }
}
