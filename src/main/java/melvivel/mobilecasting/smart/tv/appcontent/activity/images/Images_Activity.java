/*
 * Groups the device's images by folder and shows one tile per folder in a two-column grid.
 * FolderLoadTask shows a dialog, runs getFolderList on a background thread to build the folders
 * field, and then on the main thread attaches a FolderAdapter when at least one folder was found.
 * Tapping a folder calls onFolderClick, which opens ImageDisplay with that folder's path and name
 * as intent extras. Back presses may pass through an interstitial ad first.
 */
package melvivel.mobilecasting.smart.tv.appcontent.activity.images;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listener.FolderClickListener;
import adapter.FolderAdapter;
import model.FolderItem;
import melvivel.mobilecasting.smart.tv.R;
import melvivel.mobilecasting.smart.tv.adservice.service.AdConfig;
import melvivel.mobilecasting.smart.tv.adservice.service.BaseActivity;
import melvivel.mobilecasting.smart.tv.adservice.service.SplashSingleInstance;

public class Images_Activity extends BaseActivity implements FolderClickListener {

    /**
     * Assigned only at the end of getFolderList and read in onPostExecute, after the background
     * step has finished.
     */
    public ArrayList<FolderItem> folders;
    public FolderAdapter folderAdapter;
    public RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        // Show an ad first when configured, then go back
        if(AdConfig.instance.adOnBack){
            showInterstitialAd(new SplashSingleInstance.SplashCallback() {
                @Override
                public void onComplete() {
                    // The qualified super call skips this override, so the ad check is not
                    // repeated when the ad flow completes.
                    Images_Activity.super.onBackPressed();
                }
            });
        }else{
            Images_Activity.super.onBackPressed();

        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        recyclerView = findViewById(R.id.rv_images_list);
        new FolderLoadTask().execute();

    }

    public class FolderLoadTask extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public Object doInBackground(Object[] objects) {

            getFolderList();

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            progressDialog.dismiss();
            // With no folders the dialog still closes but no adapter or layout manager is set, so
            // the list stays blank.
            if (!Images_Activity.this.folders.isEmpty()) {
                folderAdapter = new FolderAdapter(Images_Activity.this.folders, Images_Activity.this, Images_Activity.this);
                recyclerView.setAdapter(folderAdapter);
                GridLayoutManager layoutManager = new GridLayoutManager(Images_Activity.this, 2);
                // View type 1 spans the whole row
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // folderAdapter was assigned before this lookup could run; view type 1
                        // spans both columns, other types take one.
                        return folderAdapter.getItemViewType(position) == 1 ? 2 :
                                1;
                    }
                });
                recyclerView.setLayoutManager(layoutManager);


            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Images_Activity.this);
            progressDialog.setTitle("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    private void getFolderList() {
        ArrayList<FolderItem> folderList = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.BUCKET_ID,};

        // No selection and no sort order, so every external image is read in the provider's
        // default order.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        String bucketName;
        String filePath = null;
        // Records each folder path already added, in the same order as folderList, so a repeated
        // folder is spotted with one contains call.
        ArrayList<String> folderPaths = new ArrayList<>();
        try {
            // A false return for an empty result is not checked here; the getCount guard in the
            // loop skips that case instead.
            cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Group images by folder, counting them and keeping the last image path
        do {
            FolderItem folderItem = new FolderItem();
            // With zero rows nothing is read, and the following moveToNext returns false, so the
            // loop ends with an empty folder list.
            if (cursor != null && cursor.getCount() > 0) {
                bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));

                filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                if (bucketName != null) {
                    // The folder path is the text up to the last occurrence of the bucket name
                    // plus "/", with that suffix added back: for
                    // "/storage/emulated/0/DCIM/Camera/a.jpg" and bucket "Camera" this gives
                    // "/storage/emulated/0/DCIM/Camera/".
                    String folderPath = filePath.substring(0, filePath.lastIndexOf(bucketName + "/"));
                    folderPath = folderPath + bucketName + "/";

                    if (!folderPaths.contains(folderPath)) {
                        folderPaths.add(folderPath);
                        folderItem.folderPath = folderPath;
                        folderItem.folderName = bucketName;
                        // The first image seen becomes the tile's image, but later images of the
                        // same folder overwrite it, so each folder ends up showing its last image
                        // in cursor order.
                        folderItem.imagePath = filePath;
                        folderItem.imageCount++;
                        folderList.add(folderItem);
                    } else {
                        // Scans every folder for a matching path, so each repeated image costs a
                        // pass over folderList; the matching item has its image path replaced and
                        // its count incremented.
                        for (int j = 0; j < folderList.size(); j++) {
                            if (folderList.get(j).folderPath.equals(folderPath)) {
                                folderList.get(j).imagePath = filePath;
                                folderList.get(j).imageCount++;
                            }
                        }
                    }
                }

            }
        } while (cursor.moveToNext());
        cursor.close();
        // Set only after the whole cursor is read, so the main thread sees the complete list in
        // onPostExecute.
        this.folders=folderList;
    }

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onFolderClick(String folderPath, String folderName) {
        Intent intent = new Intent(Images_Activity.this, ImageDisplay.class);
        // ImageDisplay reads this extra and uses it as the substring to match image paths.
        intent.putExtra("folderPath", folderPath);
        intent.putExtra("folderName", folderName);
        startActivityWithAd(intent);
    }
}
