/*
 * Lists the device's videos in a two-column grid. onCreate inflates the layout and starts
 * VideoLoadTask, which shows a blocking dialog, queries MediaStore off the main thread into the
 * shared videos list, then back on the main thread builds the grid, attaches a VideoAdapter over
 * that list and dismisses the dialog. Back presses may pass through an interstitial ad before the
 * activity closes.
 */
package melvivel.mobilecasting.smart.tv.appcontent.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import videoadapter.VideoAdapter;
import videomodel.VideoItem;
import melvivel.mobilecasting.smart.tv.R;
import melvivel.mobilecasting.smart.tv.adservice.service.AdConfig;
import melvivel.mobilecasting.smart.tv.adservice.service.BaseActivity;
import melvivel.mobilecasting.smart.tv.adservice.service.SplashSingleInstance;

public class StereopticonVideoListActivity extends BaseActivity {

    /**
     * Written only by VideoLoadTask's background step and read by the adapter once that step has
     * finished.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();
    public VideoAdapter adapter;
    public RecyclerView recyclerView;
    @Override
    public void onBackPressed() {
        // Show an ad first when configured, then go back
        if(AdConfig.instance.adOnBack){
            showInterstitialAd(new SplashSingleInstance.SplashCallback() {
                @Override
                public void onComplete() {
                    // The qualified super call runs BaseActivity's back handling instead of this
                    // override, so the ad check is not entered again; it happens only once the ad
                    // flow reports completion.
                    StereopticonVideoListActivity.super.onBackPressed();
                }
            });
        }else{
            StereopticonVideoListActivity.super.onBackPressed();
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stereopticon_video_list);
        recyclerView = findViewById(R.id.rv_video_list);
        // Started on every onCreate, so a recreated activity queries the media store again.
        new VideoLoadTask().execute();
    }

    public class VideoLoadTask extends AsyncTask {
        public ProgressDialog progressDialog;



        @Override
        public Object doInBackground(Object[] objects) {
            final String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA };
            // A null selection returns every video in external storage, ordered by DATE_TAKEN
            // descending, so the most recent videos come first in the grid.
            Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, // Which columns to return
                    null,       // Return all rows
                    null,
                    MediaStore.Video.Media.DATE_TAKEN + " DESC");
            // Look up the column indices
            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            // This resolves the same DATA column as pathColumn, so path and dataPath of each item
            // hold the same string.
            int dataPathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

            // The cursor starts before the first row, so moveToNext visits every row, and an empty
            // result adds no items.
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathColumn);
                VideoItem videoItem=new VideoItem();
                videoItem.path=path;
                videoItem.dataPath=cursor.getString(dataPathColumn);
                videos.add(videoItem);

            }
            cursor.close();

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);

            GridLayoutManager layoutManager = new GridLayoutManager(StereopticonVideoListActivity.this, 2);
            // View type 1 spans the whole row
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup reads the adapter field only when the grid lays out, which is
                    // after the adapter below has been assigned; view type 1 takes both columns,
                    // every other type takes one.
                    return adapter.getItemViewType(position) == 1 ? 2 : 1;
                }
            });

            recyclerView.setLayoutManager(layoutManager);
            adapter = new VideoAdapter(StereopticonVideoListActivity.this, videos);
            recyclerView.setAdapter(adapter);

            // The dialog was created in onPreExecute, which AsyncTask runs before doInBackground
            // and this step.
            progressDialog.dismiss();
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog (StereopticonVideoListActivity.this);
            progressDialog.setTitle("Fetching Data...");
            // Non-cancelable, so the user cannot dismiss it before the list is ready.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }


    public static final int DEFAULT_INDEX = 0;
}
