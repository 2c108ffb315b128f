/*
 * Robolectric tests of CameraUtility on a MainActivity. They check that taking a photo starts a
 * camera with a content URI for a new file, that no camera starts when that file can't be created,
 * and that a captured photo is saved over at a smaller size. Each test builds its own activity,
 * and the camera tests register a fake camera so that the capture intent resolves.
 */
package com.teldelix.scanner;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.teldelix.scanner.utilities.CameraUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilityTest {

    /**
     * A fake camera activity to register for ACTION_IMAGE_CAPTURE, so the package manager has an
     * activity that the capture intent resolves to.
     */
    private static ResolveInfo camera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "CameraActivity";
        return camera;
    }

    @Test
    public void cameraGetsAContentUriOfTheNewPhotoFile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera());

        CameraUtility cameraUtility = new CameraUtility(activity);
        cameraUtility.openCameraFromActivity("shelf");

        ShadowActivity.IntentForResult started = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraUtility.REQUEST_IMAGE_CAPTURE, started.requestCode);
        Uri photo = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        assertEquals("com.teldelix.scanner.provider", photo.getAuthority());
        // The URI path is the pictures segment followed by the generated file name, and that name
        // starts with the prefix given to openCameraFromActivity.
        assertEquals("/pictures/" + cameraUtility.getFileName(), photo.getPath());
        assertTrue(cameraUtility.getFileName().startsWith("shelf-"));
        assertTrue(new File(cameraUtility.getCurrentPhotoPath()).exists());
    }

    @Test
    public void noCameraStartsWhenThePhotoFileCannotBeCreated() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera());
        // The pictures folder is deleted and a plain file is created under its name, so no photo
        // file can be created inside it.
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.delete() && pictures.createNewFile());

        new CameraUtility(activity).openCameraFromActivity("shelf");

        // With no file, no capture activity is started at all.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void photoIsSavedOverAtHalfSizeAndKeptDownscaled() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File photo = new File(activity.getFilesDir(), "photo.jpg");
        // A 1600 by 1200 solid image, written as JPEG, stands in for a captured photo.
        Bitmap picture = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CameraUtility cameraUtility = new CameraUtility(activity);
        cameraUtility.setCurrentPhotoPath(photo.getAbsolutePath());

        cameraUtility.timestampItAndSave();

        Bitmap saved = BitmapFactory.decodeFile(photo.getAbsolutePath());
        // The file is rewritten at half size, 1600 by 1200 to 800 by 600, and the kept bitmap is
        // half of that again, 400 by 300.
        assertEquals(800, saved.getWidth());
        assertEquals(600, saved.getHeight());
        assertEquals(400, cameraUtility.getImageBitmap().getWidth());
        assertEquals(300, cameraUtility.getImageBitmap().getHeight());
    }
}
