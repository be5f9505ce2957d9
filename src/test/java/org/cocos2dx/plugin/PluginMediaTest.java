/*
 * Checks the photo, file and audio paths of the plugin. A photo request shows a two-item chooser,
 * and the gallery and camera results, under request codes 22 and 11, are fed straight into
 * onActivityResult. Whatever comes back reaches the engine as JPEG bytes in
 * ShadowJetberryWrapper.lastPhoto, fitted to the asked size, while a cancellation is reported as
 * onPhotoDidChoosed(null). File reading, voice recording and playback are checked as well.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.net.Uri;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PluginMediaTest extends PluginTestBase {
    /**
     * Checks only the JPEG start-of-image marker, FF D8, in the first two bytes.
     */
    private static void assertJpeg(byte[] bytes) {
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
    }

    private File pngFile(String name) throws IOException {
        // An 8 x 6 blank ARGB bitmap saved as PNG, used where only the format matters.
        return imageFile(name, Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888), Bitmap.CompressFormat.PNG);
    }

    private File imageFile(String name, Bitmap bitmap, Bitmap.CompressFormat format) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 matters for JPEG; PNG output is lossless either way.
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    /** The engine asks a photo of width x height; returns the chooser (0 gallery, 1 camera, which gets photoUri to write to). */
    private ShadowAlertDialog askPhoto(int width, int height, boolean crop) {
        // Registering a capture activity makes the camera option resolvable before the chooser is
        // built.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        plugin.showPhotoView(0, 0, width, height, crop);
        idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    private static Bitmap lastPhoto() {
        // Decodes the bytes last handed to the engine, for size and pixel checks.
        return BitmapFactory.decodeByteArray(ShadowJetberryWrapper.lastPhoto, 0, ShadowJetberryWrapper.lastPhoto.length);
    }

    @Test
    public void galleryAndCameraResultsReachTheEngineAsJpeg() throws IOException {
        // Results are then delivered directly by request code: the gallery's 22 with a picked PNG,
        // and the camera's 11 with a bitmap in the data extra.
        askPhoto(8, 6, false).clickOnItem(1);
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
        // A cancelled result from either source reports null, once each.
        activity.onActivityResult(11, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(22, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(Arrays.asList("onPhotoDidChoosed(null)", "onPhotoDidChoosed(null)"), calls);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // scales real pixels
    public void cameraPhotoReachesTheEngineWholeAndFittedToTheAskedSize() {
        int[] quarters = new int[1280 * 960];
        for (int i = 0; i < quarters.length; i++) {
            // The image is four 640 x 480 quadrants: red top left, yellow top right, blue bottom
            // left and green bottom right.
            boolean right = i % 1280 >= 640, bottom = i / 1280 >= 480;
            quarters[i] = bottom ? (right ? Color.GREEN : Color.BLUE) : (right ? Color.YELLOW : Color.RED);
        }
        askPhoto(320, 240, false).clickOnItem(1);
        activity.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(quarters, 1280, 960, Bitmap.Config.ARGB_8888)));
        idle();
        // 1280 x 960 is scaled by a quarter to 320 x 240. Pixel 240, 180 lies beyond 160 and 120,
        // in the bottom-right quadrant, so it must be green; that shows the whole image was scaled
        // rather than its top-left corner cropped.
        assertEquals(320, lastPhoto().getWidth());
        assertEquals(240, lastPhoto().getHeight());
        int bottomRight = lastPhoto().getPixel(240, 180);
        assertTrue(Color.green(bottomRight) > 200 && Color.red(bottomRight) < 50 && Color.blue(bottomRight) < 50);
    }

    @Test
    public void squareGalleryPickFitsInsideTheAskedBox() throws IOException {
        askPhoto(320, 240, false).clickOnItem(0);
        File picked = imageFile("square.png", Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888), Bitmap.CompressFormat.PNG);
        activity.onActivityResult(22, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        // A 500 x 500 square fitted into a 320 x 240 box is scaled by the smaller ratio, 240 / 500
        // = 0.48, which gives 240 x 240 instead of a stretched image.
        assertEquals(240, lastPhoto().getWidth());
        assertEquals(240, lastPhoto().getHeight());
    }

    @Test
    public void galleryPickAfterACameraPhotoKeepsItsOwnOrientation() throws IOException {
        int[] pixels = new int[16 * 12];
        for (int i = 0; i < pixels.length; i++) pixels[i] = i % 16 < 8 ? Color.RED : Color.BLUE;
        Bitmap leftRedRightBlue = Bitmap.createBitmap(pixels, 16, 12, Bitmap.Config.ARGB_8888);
        askPhoto(16, 12, true).clickOnItem(1);
        // the camera writes a photo turned by 90 degrees to photoUri
        File shotFile = imageFile("shot.jpg", leftRedRightBlue, Bitmap.CompressFormat.JPEG);
        ExifInterface exif = new ExifInterface(shotFile.getPath());
        // EXIF orientation 6 marks a 90-degree clockwise turn.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        byte[] shot = Files.readAllBytes(shotFile.toPath());
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(plugin.photoUri, () -> new ByteArrayInputStream(shot));

        File picked = imageFile("picked.png", leftRedRightBlue, Bitmap.CompressFormat.PNG);
        // The gallery result arrives after the camera was chosen and its rotated file was
        // registered at photoUri. The picked image must still come out unrotated, red on the left
        // at x 3 and blue on the right at x 12.
        activity.onActivityResult(22, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        assertTrue(Color.red(lastPhoto().getPixel(3, 6)) > 200);
        assertTrue(Color.blue(lastPhoto().getPixel(12, 6)) > 200);
    }

    @Test
    public void photoViewOffersGalleryAndCamera() {
        ShadowAlertDialog chooser = askPhoto(640, 480, false);
        // The gallery item starts a chooser wrapping ACTION_GET_CONTENT under code 22.
        chooser.clickOnItem(0);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(22, gallery.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The camera item sets photoUri and passes it as EXTRA_OUTPUT under code 11.
        chooser.clickOnItem(1);
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11, shot.requestCode);
        assertNotNull(plugin.photoUri);
        assertEquals(plugin.photoUri, shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void fileDataIsPng() throws IOException {
        // getFileData returns the file's bytes, here starting with the PNG signature, and null for
        // a path that does not exist.
        byte[] png = plugin.getFileData(pngFile("icon.png").getPath());
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        assertNull(plugin.getFileData("assets/none.png"));
    }

    @Test
    public void recordsAndPlaysBack() {
        // startRecord and stopRecord both report success.
        assertTrue(plugin.startRecord("voice.mp4"));
        assertTrue(plugin.stopRecord());

        String path = Cocos2dxHelper.getCocos2dxWritablePath() + "/voice.mp4";
        // Playback resolves the name against the Cocos2dx writable path, and the shadow player
        // needs media info for that exact data source. A source that throws IOException makes
        // startPlay return false.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        assertTrue(plugin.startPlay("voice.mp4"));
        ShadowMediaPlayer.addException(DataSource.toDataSource(path + "x"), new IOException("no file"));
        assertFalse(plugin.startPlay("voice.mp4x"));
    }
}
