/*
 * Shows the images whose file path contains a folder path passed in the launching intent, in a
 * three-column grid. onCreate reads the folderPath extra and starts ImageLoadTask, which shows a
 * dialog, calls readFromMediaStore on a background thread and then, on the main thread, stores the
 * result, wires an ImageAdapter and grid layout, and hides both loading indicators. Back presses
 * first pop the fragment back stack and only then leave, optionally after an interstitial ad.
 */
package melvivel.mobilecasting.smart.tv.appcontent.activity.images;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listener.FolderClickListener;
import adapter.ImageAdapter;
import model.ImageItem;
import melvivel.mobilecasting.smart.tv.R;
import melvivel.mobilecasting.smart.tv.adservice.service.AdConfig;
import melvivel.mobilecasting.smart.tv.adservice.service.BaseActivity;
import melvivel.mobilecasting.smart.tv.adservice.service.SplashSingleInstance;

public class ImageDisplay extends BaseActivity implements FolderClickListener {
    /**
     * Starts empty in onCreate and is replaced by the loaded list once ImageLoadTask finishes.
     */
    public ArrayList<ImageItem> images;
    public ImageAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar loader;
    /**
     * Filled on the background thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground returns.
     */
    public ArrayList<ImageItem> loadedImages;
    /**
     * Matched as a substring of each image path in readFromMediaStore.
     */
    public String folderPath;

    @Override
    public void onBackPressed() {
        // Pop the fragment back stack first, if it has entries
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            // Reached only when no fragment is on the back stack, so the activity itself is about
            // to close.
            if(AdConfig.instance.adOnBack){
                showInterstitialAd(new SplashSingleInstance.SplashCallback() {
                    @Override
                    public void onComplete() {
                        ImageDisplay.super.onBackPressed();
                    }
                });


            }else{
                ImageDisplay.super.onBackPressed();

            }
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);

        folderPath = getIntent().getStringExtra("folderPath");
        images=new ArrayList<>();

        recyclerView = findViewById(R.id.recycler);
        loader = findViewById(R.id.loader);
        // images was just set to a new empty list, so this branch runs on every onCreate, showing
        // the loader and starting a fresh load.
        if (images.isEmpty()) {
            loader.setVisibility(View.VISIBLE);
            new ImageLoadTask().execute();
        }


    }

    public class ImageLoadTask extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public Object doInBackground(Object[] objects) {



                loadedImages = readFromMediaStore(folderPath);

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            progressDialog.dismiss();
            // From here images and the adapter both refer to the same loaded list.
            images = loadedImages;

            GridLayoutManager layoutManager = new GridLayoutManager(ImageDisplay.this, 3);
            adapter = new ImageAdapter(loadedImages, ImageDisplay.this, ImageDisplay.this);
            // View type 1 spans the whole row
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup reads the adapter field when the grid lays out, after it has been
                    // assigned above; view type 1 spans all three columns, other types take one.
                    return adapter.getItemViewType(position) == 1 ? 3 : 1;
                }
            });

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Both the dialog and the inline loader were shown for this load, so each is hidden
            // once the grid is in place.
            loader.setVisibility(View.GONE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ImageDisplay.this);
            progressDialog.setTitle("Fetching Data...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    public ArrayList<ImageItem> readFromMediaStore(String folderPath) {
        ArrayList<ImageItem> imagesList = new ArrayList<ImageItem>();
        // The pattern wraps folderPath in % on both sides, so any path containing it matches: with
        // folderPath "/DCIM/Camera/", both "/storage/emulated/0/DCIM/Camera/a.jpg" and
        // ".../DCIM/Camera/sub/b.jpg" are included.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE}, MediaStore.Images.Media.DATA + " like ? ", new String[]{"%" + folderPath + "%"}, null);
        try {
            cursor.moveToFirst();
            // With no rows, reading the first row throws, the catch logs it and the empty list is
            // returned; a null cursor also ends up here with an empty list.
            do {
                ImageItem image = new ImageItem();
                image.path=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));

                imagesList.add(image);

            } while (cursor.moveToNext());
            // The query passes no sort order, so the list is the provider's default order
            // reversed.
            imagesList = reverseArrayList(imagesList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not reading threw, so the cursor is closed on every path; the null
            // check covers a query that returned no cursor.
            if (cursor != null) cursor.close();
        }


        return imagesList;
    }

    private ArrayList<ImageItem> reverseArrayList(ArrayList<ImageItem> alist) {
        // Arraylist for storing reversed elements
        ArrayList<ImageItem> revArrayList = new ArrayList<ImageItem>();
        // Walks from the last index down to 0, so a list [a, b, c] becomes [c, b, a]; an empty
        // list gives an empty result.
        for (int i = alist.size() - 1; i > -1; i--) {

            // Append the elements in reverse order
            revArrayList.add(alist.get(i));
        }

        // Return the reversed arraylist
        return revArrayList;
    }

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onFolderClick(String folderPath, String folderName) {

    }
}
