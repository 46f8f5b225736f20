/*
 * Binds a list of FolderItem records to grid cells, one cell per folder. Each cell shows a cover
 * decoded from the folder's sample image path, the folder name and its image count. The list,
 * context and listener are held by reference from the caller, so the caller must notify the
 * adapter after changing the list. A tap sends the folder's path and name to the listener, which
 * decides what opens next.
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listener.FolderClickListener;
import melvivel.mobilecasting.smart.tv.R;
import model.FolderItem;

/**
 * One cell per folder: its cover image, name and image count. A tap opens the folder through the
 * listener.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
    /**
     * Read at bind time, with the position indexing straight into this list, so its size must
     * match what getItemCount reports.
     */
    public ArrayList<FolderItem> folders;
    public Context context;
    public FolderClickListener listener;

    public FolderAdapter(ArrayList<FolderItem> folders, Context context, FolderClickListener listener) {
        this.folders = folders;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FolderItem folder = folders.get(position);
        // Decodes the whole file on the main thread during every bind; an unreadable path gives a
        // null bitmap, which leaves the cover empty.
        holder.cover.setImageBitmap(BitmapFactory.decodeFile(folder.imagePath));
        holder.name.setText(folder.folderName);
        // Converted to text because setText with an int would be read as a string resource id.
        holder.count.setText(String.valueOf(folder.imageCount));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind sets a new listener around the final folder, so a recycled cell
                // reports the folder bound to it now.
                listener.onFolderClick(folder.folderPath, folder.folderName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView count;

        public ViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_folder, or the fields stay null and binding fails.
            cover = itemView.findViewById(R.id.iv_folder_cover);
            name = itemView.findViewById(R.id.tv_folder_name);
            count = itemView.findViewById(R.id.tv_image_count);
        }
    }
}
