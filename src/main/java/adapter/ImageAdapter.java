/*
 * Shows one decoded image per ImageItem in a grid and reports taps through the same
 * FolderClickListener the folder grid uses. The image path goes in the folder-path slot. The list
 * is held by reference, so the caller must notify the adapter after changing it.
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listener.FolderClickListener;
import melvivel.mobilecasting.smart.tv.R;
import model.ImageItem;

/**
 * One cell per image, decoded from its path. A tap hands the image's path to the listener.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    public ArrayList<ImageItem> images;
    public Context context;
    public FolderClickListener listener;

    public ImageAdapter(ArrayList<ImageItem> images, Context context, FolderClickListener listener) {
        this.images = images;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ImageItem image = images.get(position);
        // Decoded synchronously on each bind; a path BitmapFactory cannot read yields null, which
        // clears the cell.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(image.path));
        // Replaced on every bind, so a recycled cell reports the path of the image now bound to
        // it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ImageItem has no name of its own
                listener.onFolderClick(image.path, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero for an empty list, so the grid draws no cells.
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            // The id must match the view in item_image.
            image = itemView.findViewById(R.id.iv_image);
        }
    }
}
