package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.net.Uri;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PluginMediaTest extends PluginTestBase {
    private static void assertJpeg(byte[] bytes) {
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
    }

    private File pngFile(String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void galleryAndCameraResultsReachTheEngineAsJpeg() throws IOException {
        Intent picked = new Intent().setData(Uri.fromFile(pngFile("picked.png")));
        activity.onActivityResult(22, Activity.RESULT_OK, picked);
        idle();
        assertEquals(1, calls.size());
        assertJpeg(ShadowJetberryWrapper.lastPhoto);

        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        activity.onActivityResult(11, Activity.RESULT_OK, shot);
        idle();
        assertEquals(2, calls.size());
        assertJpeg(ShadowJetberryWrapper.lastPhoto);

        calls.clear();
        activity.onActivityResult(11, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(22, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(Arrays.asList("onPhotoDidChoosed(null)", "onPhotoDidChoosed(null)"), calls);
    }

    @Test
    public void photoViewOffersGalleryAndCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        plugin.showPhotoView(0, 0, 640, 480, false);
        idle();
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        chooser.clickOnItem(0);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(22, gallery.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        chooser.clickOnItem(1);
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11, shot.requestCode);
        assertNotNull(plugin.photoUri);
        assertEquals(plugin.photoUri, shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void fileDataIsPng() throws IOException {
        byte[] png = plugin.getFileData(pngFile("icon.png").getPath());
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        assertNull(plugin.getFileData("assets/none.png"));
    }

    @Test
    public void recordsAndPlaysBack() {
        assertTrue(plugin.startRecord("voice.mp4"));
        assertTrue(plugin.stopRecord());

        String path = Cocos2dxHelper.getCocos2dxWritablePath() + "/voice.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        assertTrue(plugin.startPlay("voice.mp4"));
        ShadowMediaPlayer.addException(DataSource.toDataSource(path + "x"), new IOException("no file"));
        assertFalse(plugin.startPlay("voice.mp4x"));
    }
}
