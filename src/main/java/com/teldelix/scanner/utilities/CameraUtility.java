/*
 * Launches the system camera app so it writes a full-size photo into a new empty file under the
 * app's external pictures directory, then post-processes that file. Each constructor sets only one
 * of fragment or activity, so the matching open method must be used. createImageFile stores the
 * new file's path, name, extension and size in fields that galleryRefresh and timestampItAndSave
 * later read, so an open method or setCurrentPhotoPath must run first. timestampItAndSave
 * overwrites the file with a date-stamped half-size JPEG and keeps a smaller decoded copy for
 * getImageBitmap.
 */
package com.teldelix.scanner.utilities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CameraUtility {

    // Constants.
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    public static final int REQUEST_IMAGE_CAPTURE1 = 2;
    public static final int REQUEST_IMAGE_CAPTURE2 = 3;
    /**
     * Same value as Activity.RESULT_OK, for checking the result code of the capture.
     */
    public static final int RESULT_OK = -1;

    // Context.
    private Context context;

    // Fragment.
    private Fragment fragment;

    // Activity.
    private AppCompatActivity activity;

    // Photo.
    private String currentPhotoPath;
    private String fileName;
    private String fileExtension;
    /**
     * Length of the file when createImageFile makes it, which is 0 since it is still empty; later
     * writes do not update it.
     */
    private Long fileSize;
    /**
     * Downscaled copy decoded by timestampItAndSave; null until that succeeds.
     */
    private Bitmap imageBitmap;
    private String thumbnailPath;

    /**
     * Keeps the application context, which createImageFile uses to find the pictures directory;
     * the fragment must be attached, since getActivity() is called here.
     */
    public CameraUtility(Fragment f) {
        this.fragment = f;
        this.context = f.getActivity().getApplicationContext();
    }

    public CameraUtility(AppCompatActivity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    /**
     * Returns the largest power of two that, as inSampleSize, keeps both decoded sides at or above
     * the request; options must hold outWidth and outHeight from an earlier decode. Example:
     * 4000x3000 with 500x500 requested gives halves 2000 and 1500; the check passes at 1 and 2,
     * and at 4, 1500/4 = 375 falls below 500, so 4 is returned, decoding 1000x750. An image
     * already within the request returns 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while (((halfHeight / inSampleSize) >= reqHeight)
                    && ((halfWidth / inSampleSize) >= reqWidth)) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * requestCode comes back to the fragment's onActivityResult and type becomes the file name
     * prefix. When no app handles the intent or the file cannot be made, nothing is launched and
     * no result arrives.
     */
    public void openCameraFromFragment(int requestCode, final String type) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            // create Photo file
            File photoFile = createImageFile(type);

            // continue only if file was successfully created
            if (photoFile != null) {

                Uri photoURI;

                // Below API 21 the camera gets a plain file URI; from 21 on it gets a content URI
                // from FileProvider, whose authority string must match a provider declared in the
                // app manifest.
                if (Build.VERSION.SDK_INT < 21) {
                    photoURI = Uri.fromFile(photoFile);
                } else {
                    photoURI = FileProvider.getUriForFile(fragment.getActivity(), "com.teldelix.scanner.provider", photoFile);
                }

                // EXTRA_OUTPUT makes the camera app write the full-size image to this URI instead
                // of returning only a small thumbnail.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                fragment.startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }

    /**
     * Same flow as openCameraFromFragment, launched from the activity with REQUEST_IMAGE_CAPTURE.
     */
    public void openCameraFromActivity(final String type) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // create Photo file
            File photoFile = createImageFile(type);

            // continue only if file was successfully created
            if (photoFile != null) {

                Uri photoURI;

                if (Build.VERSION.SDK_INT < 21) {
                    photoURI = Uri.fromFile(photoFile);
                } else {
                    photoURI = FileProvider.getUriForFile(activity, "com.teldelix.scanner.provider", photoFile);
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                activity.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Creates an empty file in the app's external pictures directory and records its name, path
     * and size. Returns null when the directory or the file cannot be made.
     */
    private File createImageFile(final String type) {
        // A one-element array lets the anonymous Runnable hand its file back, since it can only
        // capture final locals.
        final File[] image = {null};

        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Create an image file name.
                String timeStamp = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss").format(new Date());
                // createTempFile appends a generated number and the .JPEG suffix to this prefix,
                // so names stay unique even within one second.
                String imageFileName = type + "-" + timeStamp + "-";

                boolean success = true;
                File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                if (!storageDir.exists()) {
                    success = storageDir.mkdir();
                }

                if (success) {
                    try {
                        image[0] = File.createTempFile(imageFileName, ".JPEG", storageDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Returning here leaves image[0] null and the fields from any earlier file
                        // untouched.
                        return;
                    }

                    fileExtension = "jpg";
                    fileName = image[0].getName();
                    currentPhotoPath = image[0].getAbsolutePath();
                    fileSize = image[0].length();
                }
            }
        };

        // The Runnable runs directly on the calling thread, so the file exists before the method
        // returns.
        run.run();

        return image[0];
    }

    /**
     * Asks the media scanner to index the photo at currentPhotoPath so gallery apps list it; that
     * path must already be set.
     */
    public void galleryRefresh() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(currentPhotoPath);
        // The media scanner only scans file URIs, and they may leave the app for this action.
        mediaScanIntent.setData(Uri.fromFile(f));

        if (fragment != null) {
            fragment.getActivity().getApplicationContext().sendBroadcast(mediaScanIntent);
        } else if (activity != null) {
            activity.getApplicationContext().sendBroadcast(mediaScanIntent);
        }
    }

    public void timestampItAndSave() {
        // Draws the current date and time onto the photo, saves it and loads a downscaled copy.

        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // Half width and height in RGB_565, at two bytes a pixel, needs an eighth of the
            // memory of a full ARGB_8888 decode; this half-size image is what gets saved back.
            bmOptions.inSampleSize = 2;
            bmOptions.inJustDecodeBounds = false;
            bmOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap dest = BitmapFactory.decodeFile(currentPhotoPath, bmOptions);
            // decodeFile yields an immutable bitmap and a Canvas needs a mutable one, so a copy is
            // drawn on and the original is recycled at once.
            Bitmap mutableBitmap = dest.copy(Bitmap.Config.RGB_565, true);
            dest.recycle();

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
            Canvas cs = new Canvas(mutableBitmap);
            Paint tPaint = new Paint();
            tPaint.setTextSize(120);
            tPaint.setColor(Color.YELLOW);
            tPaint.setShadowLayer(40f, 0.0f, 0.0f, Color.BLACK);
            tPaint.setStyle(Paint.Style.FILL);
            // The width of "yY" serves as the line height; the baseline sits that far plus 15
            // pixels from the top, 20 pixels in from the left.
            float height_stamp = tPaint.measureText("yY");
            cs.drawText(currentDateandTime, 20f, height_stamp + 15f, tPaint);

            try {
                FileOutputStream outStream = new FileOutputStream(currentPhotoPath);
                // Overwrites the captured photo with the stamped bitmap at JPEG quality 50.
                mutableBitmap.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
                outStream.close();

                int REQUIRED_SIZE = 200;

                int width_tmp = bmOptions.outWidth;
                int height_tmp = bmOptions.outHeight;
                int scale = 1;

                // Halves while both halves stay at least 200. Example: 2000x1500 halves to
                // 1000x750 (scale 2) and 500x375 (scale 4); the next halves, 250 and 187, fall
                // short, so the copy decodes at a quarter size.
                while (true) {
                    if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
                        break;
                    }

                    width_tmp /= 2;
                    height_tmp /= 2;
                    scale *= 2;
                }

                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize = scale;
                // Decodes from the file just written, so the copy includes the timestamp.
                imageBitmap = BitmapFactory.decodeFile(currentPhotoPath, o2);
                mutableBitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }

    public void setCurrentPhotoPath(String currentPhotoPath) {
        this.currentPhotoPath = currentPhotoPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
