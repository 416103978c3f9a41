/*
 * Backs a ListView of saved videos: each row shows a cover loaded by Glide from the video path, a
 * duration text, a share button and a delete button. Share wraps the file in a FileProvider
 * content URI and opens a system chooser. The delete button asks for confirmation and then calls
 * deleteItem, which removes the file and the list entry and refreshes the list. getView inflates a
 * fresh row on every call and ignores convertView, so ViewHolder only groups the lookups for that
 * single call.
 */
package com.video.name.photo.videopename.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.video.name.photo.videopename.R;
import com.video.name.photo.videopename.model.VideoFile;

import java.io.File;
import java.util.ArrayList;

public class MyCreationAdapter extends BaseAdapter {
    final Activity activity;
    ArrayList<VideoFile> items;

    final LayoutInflater inflater;

    public MyCreationAdapter(Activity activity, ArrayList<VideoFile> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * The list entry is removed whether or not the file existed or could be deleted; a failed
     * delete is only logged. The position must be a valid index into items, or remove throws
     * IndexOutOfBoundsException.
     */
    public void deleteItem(String filePath, int position)
    {

        File file = new File(filePath);
        if(file.exists()){
            if(file.delete()){
                Log.e("Data","file Deleted");
            }else
            {
                Log.e("Data","file Not Deleted");
            }
        }

        items.remove(position);
        // Redrawing makes the ListView call getView again, so rows after the removed one are
        // rebuilt with their new positions in their click handlers.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the VideoFile, so callers must read items for the
        // data.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        ImageView coverImage;
        TextView durationText ;
        ImageView shareButton,likeButton ;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated every time, even when a recycled convertView is passed in.
        View view = inflater.inflate(R.layout.adapter_my_creation, parent, false);
        final ViewHolder holder = new ViewHolder();
        holder.coverImage = view.findViewById(R.id.iv_item_my_video_cover);
        holder.durationText = view.findViewById(R.id.tv_item_my_video_duration);
        holder.shareButton = view.findViewById(R.id.share);
        holder.likeButton = view.findViewById(R.id.like);

        Glide.with(activity).load(items.get(position).getPath()).into(holder.coverImage);
        holder.durationText.setText(items.get(position).getDuration());

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("video/mp4");
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared with that authority whose paths include the file. getUriForFile runs
                // before the try block, so only failures from building and starting the chooser
                // are caught below.
                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(items.get(position).getPath())));
                // This flag lets the app picked in the chooser read the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {

                    Intent intent1 = Intent.createChooser(shareIntent, "Share via");
                    // NEW_TASK starts the chooser in its own task.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent1);
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });

        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }

            private void showDeleteDialog() {

                // One listener serves both dialog buttons; onClick tells them apart by the which
                // argument.
                DeleteConfirmListener confirmDeleteListener = new DeleteConfirmListener();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Are you sure to delete?").setPositiveButton("Yes",
                        confirmDeleteListener).setNegativeButton("No",
                        confirmDeleteListener).show();


            }
            class DeleteConfirmListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Both the path and the index come from the position captured in
                            // getView, read from items at the moment the user confirms.
                            deleteItem(items.get(position).getPath(),position);
                            dialog.dismiss();

                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();

                            break;

                        default:
                            break;
                    }
                }

            }
        });




        return view;
    }

}
