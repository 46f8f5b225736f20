/*
 * Fills a grid with one thumbnail per VideoItem, built from the item's path by ThumbnailUtils at
 * mini size. Cells get no click handling. The list is held by reference, so the caller notifies
 * the adapter after changing it. Thumbnail creation runs on the main thread for every bind,
 * including rebinds of recycled cells.
 */
package videoadapter;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import melvivel.mobilecasting.smart.tv.R;
import videomodel.VideoItem;

/**
 * One cell per video, showing the thumbnail made from its path.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    public Context context;
    /**
     * Indexed by bind position; its size is the cell count.
     */
    public ArrayList<VideoItem> videos;

    public VideoAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Null, so an empty image, where no decoder can read the file
        holder.thumbnail.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videos.get(position).path, MediaStore.Video.Thumbnails.MINI_KIND));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Keeps the single ImageView lookup so binds avoid findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }
}
