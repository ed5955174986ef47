/*
 * Robolectric tests of the wallpaper pager, run with native graphics so bitmaps are really encoded
 * and decoded. Before each test a local HTTP server starts on a free port; it answers any path
 * ending in .png with a 40 by 30 blue PNG and every other path with plain text. open builds the
 * pager intent with the extras the grid sends, pointing at that server. The tests cover position
 * and back, the store link, download, share, set wallpaper, a failed image and the permission path
 * on API 30. waitUntil and nextStarted poll because image loads and saves finish asynchronously.
 */
package com.mivorio.dev375438.app369984;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaerPagerActivityTest {
    private HttpServer server;
    private String base;

    @Before
    public void serveImages() throws Exception {
        // The 40-pixel width lets the download test confirm that the saved file came from this
        // image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system choose a free port, which is read back to build base; a backlog
        // of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only .png paths get image bytes, so a name such as broken returns text that no image
            // decoder can read, which drives the failed-load test.
            byte[] body = exchange.getRequestURI().getPath().endsWith(".png")
                    ? png.toByteArray() : "no image here".getBytes();
            // The body length is sent before the body so the response has a fixed Content-Length,
            // and close ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // stop(0) shuts the server at once without waiting for open exchanges.
        server.stop(0);
    }

    /** Opens the pager with the extras the grid gives it. */
    private WallpaerPagerActivity open(int pos, String... names) {
        ArrayList<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(base + name);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaerPagerActivity.class)
                .putExtra("pos", pos).putStringArrayListExtra("list", list);
        return Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Allows 15 seconds in all; each round advances the main looper's clock by 50 ms, running
        // any tasks now due, then sleeps 20 ms so other threads can progress.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found, since a lambda may capture
        // only effectively final locals.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static File[] files(String folder) {
        File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
        // listFiles gives null when the folder does not exist, which is treated as no files.
        return files == null ? new File[0] : files;
    }

    @Test
    public void pagerOpensAtPosAndBackClosesIt() {
        WallpaerPagerActivity activity = open(2, "a.png", "b.png", "c.png");
        ViewPager pager = activity.findViewById(R.id.viewPager);

        assertEquals(3, pager.getAdapter().getCount());
        // Item 2 of three is the last page, so the pager followed the pos extra instead of opening
        // at 0.
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.linerImageBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsOpensTheStore() {
        WallpaerPagerActivity activity = open(0, "a.png");
        activity.findViewById(R.id.textButton2).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void downloadSavesAJpegUnderDownload() throws Exception {
        WallpaerPagerActivity activity = open(0, "a.png");
        activity.findViewById(R.id.download).performClick();

        // The save is finished once the success toast appears; the file must then be a JPEG,
        // although the server sent a PNG, and keep the source width of 40.
        waitUntil(() -> "Successfully saved".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = files("Download");
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("img\\d+\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header, filling outMimeType and outWidth without
        // decoding pixels.
        BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(40, options.outWidth);
        // The progress dialog must be closed once the save ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareSendsAContentUriOfTheAppsProvider() throws Exception {
        WallpaerPagerActivity activity = open(0, "a.png");
        activity.findViewById(R.id.share).performClick();

        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(BuildConfig.APPLICATION_ID + ".provider", uri.getAuthority());
        // Exactly one file is expected under Pictures/Share, the one the shared content URI refers
        // to.
        assertEquals(1, files("Pictures/Share").length);
    }

    @Test
    public void setWallpaperInsertsIntoMediaStoreAndOffersAttachData() throws Exception {
        WallpaerPagerActivity activity = open(0, "a.png");
        activity.findViewById(R.id.set_wallpaper).performClick();

        Intent attach = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        // A single insert shows the image was added to MediaStore once, and the ATTACH_DATA URI
        // points into its external images collection.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void anImageThatFailsToLoadHidesThePageAndItsActions() throws Exception {
        WallpaerPagerActivity activity = open(0, "broken");
        TextView message = activity.findViewById(R.id.textLoading);

        // The failure arrives asynchronously, so the test waits for the message before checking
        // that the image and actions are hidden.
        waitUntil(() -> message.getText().toString().startsWith("The image failed to load."));
        for (int id : new int[] {R.id.simpleImage, R.id.download, R.id.share, R.id.set_wallpaper}) {
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
        // performClick still runs the handler on an invisible view: a progress dialog shows and
        // then closes, and no file is written.
        activity.findViewById(R.id.download).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitUntil(() -> !progress.isShowing());
        assertEquals(0, files("Download").length);
    }

    /** Android 11 and older: TedPermission asks first; the action runs only when granted. */
    @Test
    public void storagePermissionIsAskedOnAndroid11() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        Application app = RuntimeEnvironment.getApplication();
        // Sets up TedPermission's provider so that the library is initialised, as it would be when
        // the app starts.
        Robolectric.setupContentProvider(TedPermissionProvider.class);
        WallpaerPagerActivity activity = open(0, "a.png");

        activity.findViewById(R.id.share).performClick();
        // TedPermission starts its activity from the application context, so the intent is taken
        // from the application's record and the activity is built from it.
        TedPermissionActivity asking = Robolectric.buildActivity(TedPermissionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertTrue(Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(storage)));
        // -1 is PackageManager.PERMISSION_DENIED; after the denial, the negative button of the
        // dialog that follows is clicked to give up.
        asking.onRequestPermissionsResult(TedPermissionActivity.REQ_CODE_PERMISSION_REQUEST, storage, new int[] {-1});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refused share only shows this toast and writes no file.
        assertEquals("Permission denied. Unable to share the image.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, files("Pictures/Share").length);

        // With the permission granted in advance, building TedPermission's activity is enough for
        // the download to run and save one file.
        shadowOf(app).grantPermissions(storage);
        activity.findViewById(R.id.download).performClick();
        Robolectric.buildActivity(TedPermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitUntil(() -> "Successfully saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, files("Download").length);
    }
}
