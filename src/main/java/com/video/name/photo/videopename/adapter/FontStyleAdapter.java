/*
 * Lists the available fonts in a RecyclerView and draws each row's TextView in that font, loaded
 * from the app assets. Row text is not set here, so each row shows the text from its layout in the
 * row's typeface. Taps report only the row index to the hosting Activity, which is cast to
 * OnFontSelectedListener in the constructor; the Activity must map that index back to its own font
 * list.
 */
package com.video.name.photo.videopename.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.video.name.photo.videopename.R;
import com.video.name.photo.videopename.util.FontItem;

import java.io.File;
import java.util.ArrayList;

public class FontStyleAdapter extends RecyclerView.Adapter {

    ArrayList<FontItem> fonts;
    Activity activity;

    OnFontSelectedListener listener;
    public interface OnFontSelectedListener{
        void onFontSelected(int position);
    }



    public FontStyleAdapter(Activity activity,ArrayList<FontItem> fonts){
        this.activity = activity;
        this.fonts = fonts;
        // An Activity that does not implement OnFontSelectedListener throws ClassCastException
        // here, when the adapter is constructed.
        listener = (OnFontSelectedListener)activity;
    }
    public class FontViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public FontViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.textView);
        }
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public FontViewHolder createHolder(ViewGroup parent, int viewType){
        return new FontViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_font_style,parent,false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFont((FontViewHolder)holder, position);
    }

    public void bindFont(FontViewHolder holder, final int position){

        // The path is built as "font" plus the separator plus the file name, so a file "a.ttf"
        // resolves to "font/a.ttf" in assets. The typeface is loaded again on every bind, so each
        // row that scrolls into view re-reads its font file. A name with no matching asset makes
        // createFromAsset throw.
        holder.label.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font" + File.separator+fonts.get(position).getFileName()));

        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //value of position will be here that we passed earlier
                listener.onFontSelected(position);
            }
        });

    }
}
