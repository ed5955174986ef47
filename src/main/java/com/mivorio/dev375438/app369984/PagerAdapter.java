/*
 * Fills a ViewPager with one page per image URL. Each page loads its picture with Glide and wires
 * three buttons that download the image, share it, or hand it to a "Set as" chooser. On Android 11
 * and older, each button first asks for write-storage permission through TedPermission, and only a
 * grant runs the action; newer versions run the action directly. Each action shows a progress
 * dialog that can't be cancelled, then fetches and decodes the image on the shared pool. It then
 * writes the image to a file or the media store and reports back on the main thread through a
 * Handler. Each page's view is also its key, which is why isViewFromObject compares by identity.
 */
package com.mivorio.dev375438.app369984;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    /**
     * This holds the caller's list itself, not a copy, so getCount and every click read the list's
     * current contents. ViewPager expects notifyDataSetChanged after the size changes.
     */
    ArrayList<String> allImageList;
    WallpaerPagerActivity wallpaerPagerActivity;
    /**
     * All pages share this pool. At most three downloads run at once and later tasks wait in the
     * queue. WallpaerPagerActivity shuts it down when it is destroyed.
     */
    final ExecutorService executorService = Executors.newFixedThreadPool(3);

    public PagerAdapter(WallpaerPagerActivity wallpaerPagerActivity, ArrayList<String> arrayList) {
        allImageList = arrayList;
        this.wallpaerPagerActivity = wallpaerPagerActivity;
    }

    @Override
    public int getCount() {
        // An empty list gives zero pages.
        return allImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view as the page key, so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        /*inflate*/
        View view = LayoutInflater.from(wallpaerPagerActivity).inflate(R.layout.pager_adapter_item, container, false);
        /*findview by id*/
        ImageView download = view.findViewById(R.id.download);
        // These view references are captured by the Glide listener and the click listeners below,
        // so each page acts only on its own views and URL.
        ImageView simpleImg = view.findViewById(R.id.simpleImage);
        ImageView share = view.findViewById(R.id.share);
        ImageView setwallpaper = view.findViewById(R.id.set_wallpaper);
        TextView textLoading = view.findViewById(R.id.textLoading);
        /*load image in view using glide*/
        Glide.with(wallpaerPagerActivity)
                .load(allImageList.get(position))
                .placeholder(R.drawable.loading)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the message replaces the loading text, and the image and all
                        // three buttons are hidden so no action can start for a picture that never
                        // loaded. Returning false lets Glide finish its own failure handling on
                        // the target.
                        textLoading.setText("The image failed to load.\nWe apologize :(");
                        download.setVisibility(View.INVISIBLE);
                        share.setVisibility(View.INVISIBLE);
                        setwallpaper.setVisibility(View.INVISIBLE);
                        simpleImg.setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the drawable into simpleImg itself.
                        return false;
                    }
                })
                .into(simpleImg);

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Build.VERSION_CODES.R is API 30. At or below it, the legacy storage permission
                // must be granted before the action runs; above it, the action starts immediately.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    TedPermission.create().setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // position is fixed when the page is built, so the tap acts on the URL
                            // at that index.
                            downloadImage(allImageList.get(position));
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            /*toast*/
                            Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to download the image.", Toast.LENGTH_SHORT).show();
                        }
                    }).setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>" + "If you deny this permission, you will not be able to download images." + " Please enable permissions in settings."))
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .check();
                } else {
                    downloadImage(allImageList.get(position));
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    TedPermission.create().setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // Runs only after the permission is granted. If it is denied, the
                            // share never starts and only the toast below appears.
                            shareImage(allImageList.get(position));
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            /*toast*/
                            Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to share the image.", Toast.LENGTH_SHORT).show();
                        }
                    }).setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>" + "If you deny this permission, you will not be able to share images." + " Please enable permissions in settings."))
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .check();
                } else {
                    shareImage(allImageList.get(position));
                }
            }
        });

        setwallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                    TedPermission.create().setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // Runs only after the permission is granted. The URL comes from the
                            // position captured when this page was built.
                            setWallpaper(allImageList.get(position));
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            /*toast*/
                            Toast.makeText(wallpaerPagerActivity, "Permission denied. Unable to set wallpaper.", Toast.LENGTH_SHORT).show();
                        }
                    }).setDeniedMessage(Html.fromHtml("<b>Permissions Required</b><br/><br/>" + "If you deny this permission, you will not be able to set wallpapers." + " Please enable permissions in settings."))
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .check();
                } else {
                    setWallpaper(allImageList.get(position));
                }
            }
        });
        /*add*/
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem added, so removing it undoes that call.
        container.removeView((View) object);
    }

    private void downloadImage(String url) {
        // The dialog is built on the main thread before the task is queued. The worker dismisses
        // it later through a main-looper Handler, because views may only be touched on the UI
        // thread.
        ProgressDialog pd = new ProgressDialog(wallpaerPagerActivity);
        pd.setCancelable(false);
        pd.setMessage("Saving to the gallery...");
        // The dialog isn't shown if the activity is already finishing, when adding its window
        // could fail. Dismissing a dialog that was never shown does nothing.
        if (!wallpaerPagerActivity.isFinishing()) {
            pd.show();
        }

        // Network and file work run on a pool thread, because the main thread must not block. If
        // three tasks are already running, this one waits in the queue.
        executorService.execute(() -> {
            try {
                URL myFileUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                // decodeStream returns null for data it can't decode. The compress call then
                // throws, and the catch below shows the failure toast.
                Bitmap savedImage = BitmapFactory.decodeStream(is);
                is.close();
                conn.disconnect();

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The image is re-encoded in memory as JPEG at quality 100, whatever format the
                // server sent, before anything is written to disk.
                savedImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/");
                // A name built from "img" plus the current milliseconds keeps repeated saves from
                // overwriting each other.
                String fileName = "img" + System.currentTimeMillis() + ".jpg";
                File myFile = new File(file, fileName);
                // mkdirs creates the Download folder when it is missing. Its false result when the
                // folder already exists is ignored, as is createNewFile's.
                file.mkdirs();
                myFile.createNewFile();

                FileOutputStream fos = new FileOutputStream(myFile);
                fos.write(bytes.toByteArray());
                fos.close();
                /*Tell the media scanner about the new file so that it is*/
                /*immediately available to the user.*/
                MediaScannerConnection.scanFile(wallpaerPagerActivity.getApplicationContext(), new String[]{myFile.getAbsolutePath()}, new String[]{"image/jpg"}, null);

                // The success toast and the dismissal run 1150 ms later on the main thread, so the
                // dialog stays up for that long after the write.
                new Handler(wallpaerPagerActivity.getMainLooper()).postDelayed(() -> {
                    pd.dismiss();
                    Toast.makeText(wallpaerPagerActivity, "Successfully saved", Toast.LENGTH_SHORT).show();
                }, 1150);
            } catch (Exception e) {
                // Any exception from connecting through writing ends up here. The dialog is
                // dismissed and a failure toast is shown on the main thread.
                e.printStackTrace();
                new Handler(wallpaerPagerActivity.getMainLooper()).post(() -> {
                    pd.dismiss();
                    Toast.makeText(wallpaerPagerActivity, "Failed to save the image", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    private void shareImage(String url) {
        ProgressDialog pd = new ProgressDialog(wallpaerPagerActivity);
        pd.setCancelable(false);
        pd.setMessage("Please wait... sharing");
        /*Shares app wallpaper code*/
        if (!wallpaerPagerActivity.isFinishing()) {
            pd.show();
        }

        executorService.execute(() -> {
            try {
                URL myFileUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                Bitmap savedImage = BitmapFactory.decodeStream(is);
                is.close();
                conn.disconnect();

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                savedImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // Shared copies are written under Pictures/Share instead of Download, using the
                // same naming and JPEG re-encoding.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Share/");

                String fileName = "img" + System.currentTimeMillis() + ".jpg";
                File myFile = new File(file, fileName);
                file.mkdirs();
                myFile.createNewFile();

                FileOutputStream fos = new FileOutputStream(myFile);
                fos.write(bytes.toByteArray());
                fos.close();
                /*Tell the media scanner about the new file so that it is*/
                /*immediately available to the user.*/
                MediaScannerConnection.scanFile(wallpaerPagerActivity.getApplicationContext(), new String[]{myFile.getAbsolutePath()}, new String[]{"image/jpg"}, null);
                // The authority is the application id plus ".provider", and it has to match the
                // FileProvider declared by the app. The resulting content URI lets the receiving
                // app read the file without a raw file path.
                Uri uri = FileProvider.getUriForFile(Objects.requireNonNull(wallpaerPagerActivity.getApplicationContext()), BuildConfig.APPLICATION_ID + ".provider", myFile);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setDataAndType(uri, "image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The read grant lets whichever app is chosen open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser is started straight from the worker thread. The dialog is dismissed
                // afterwards through the main-thread Handler.
                wallpaerPagerActivity.startActivity(Intent.createChooser(intent, "Select"));

                new Handler(wallpaerPagerActivity.getMainLooper()).post(pd::dismiss);
            } catch (Exception e) {
                e.printStackTrace();
                new Handler(wallpaerPagerActivity.getMainLooper()).post(() -> {
                    pd.dismiss();
                    Toast.makeText(wallpaerPagerActivity, "Failed to share the image", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    private void setWallpaper(String url) {
        ProgressDialog pd = new ProgressDialog(wallpaerPagerActivity);
        pd.setCancelable(false);
        pd.setMessage("Please wait... setting wallpaper");
        /*Set Wallpaper Code*/
        if (!wallpaerPagerActivity.isFinishing()) {
            pd.show();
        }

        executorService.execute(() -> {
            try {
                URL myFileUrl = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                Bitmap mybitmap = BitmapFactory.decodeStream(is);
                is.close();
                conn.disconnect();
                // Nothing is written under Download here. insertImage stores the bitmap in the
                // media store and returns the new item's content URI as a string, which becomes
                // the chooser's data.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(wallpaerPagerActivity.getContentResolver(), mybitmap, "img" + System.currentTimeMillis() + ".jpg", null));
                // ACTION_ATTACH_DATA with an image type opens a "Set as" chooser, so the app the
                // user picks decides what to do with the picture.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(uri, "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                wallpaerPagerActivity.startActivity(Intent.createChooser(intent, "Set as:"));

                // The dialog closes once the chooser has been launched. The user's final choice
                // happens outside this adapter.
                new Handler(wallpaerPagerActivity.getMainLooper()).post(pd::dismiss);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure during download, decode or insert lands here. The dialog is
                // dismissed and a failure toast is shown.
                new Handler(wallpaerPagerActivity.getMainLooper()).post(() -> {
                    pd.dismiss();
                    Toast.makeText(wallpaerPagerActivity, "Failed to set the wallpaper", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
}
