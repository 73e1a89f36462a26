/*
 * Lets the user take a photo with the camera, pick one from the gallery, or choose an image file,
 * first asking for the runtime permissions each source needs on the running Android version. The
 * host activity must implement PhotoSourceListener and must forward its onActivityResult and
 * onRequestPermissionsResult calls here. showSourceDialog starts a flow, and the request…Access
 * methods check or request permissions. The result handlers then open the source and finally pass
 * the image URI and path to the listener. pendingSource remembers which source was asked for, so a
 * permission grant or a return from app settings can resume it, and imagePath carries the camera
 * output location from launchCamera to the camera result. Ads are paused before every permission
 * request and resumed when a known answer arrives.
 */
package com.branelor.photoframes.photoframes.canvas;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.branelor.photoframes.photoframes.R;
import com.branelor.photoframes.photoframes.dialogs.ToastUtils;
import com.branelor.photoframes.photoframes.save.ImageSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoSourcePicker {

    /**
     * Host used as the context for every dialog, intent and permission call, and cast to
     * PhotoSourceListener for callbacks; showSourceDialog replaces it with the activity it is
     * given, so later calls act on that one.
     */
    Activity activity;
    /**
     * Camera output location, set by launchCamera before the camera starts and read when request
     * code 0 returns; null means no location was prepared, which both blocks the launch and makes
     * a camera result be ignored.
     */
    private String imagePath = null;
    // source to reopen after returning from settings: 0 - camera, 1 - gallery, 2 - file
    private int pendingSource = -1;


    public PhotoSourcePicker(Activity activity){
        this.activity = activity;
    }

    /**
     * Adds the permission to the request list only when it is not held (0 is
     * PackageManager.PERMISSION_GRANTED), and returns false only for a missing permission for
     * which the platform advises no rationale; callers give just those a display name in the
     * confirmation message. Example: a denied camera with rationale advised returns true, so it is
     * still requested but not named.
     */
    private boolean collectMissingPermission(List<String> permissionsToRequest, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
            permissionsToRequest.add(permission);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    private void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            activity.startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"), 2);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request codes 0, 1 and 2 come from the camera, gallery and file chooser, and 4 from the
     * settings screen; a cancelled result or any other code returns without notifying the
     * listener, so only a successful pick reaches onImageSelected at the end.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Uri selectedImage = null;
        String path = null;

        // The data intent is ignored here, and the result is rebuilt from the location prepared in
        // launchCamera; a null imagePath drops the result.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && imagePath != null) {
                selectedImage = Uri.fromFile(new File(imagePath));
                path = imagePath;
            }else{        // if the image is not selected
                return;
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                selectedImage = data.getData();
                // The URI is passed on as returned, together with the path ImageSaver derives from
                // it.
                path = ImageSaver.getPathFromUri(activity, selectedImage);

                Activity currentActivity = activity;
                // When the host is finishing, the gallery result is dropped instead of being
                // passed to its listener.
                if( currentActivity == null || currentActivity.isFinishing() ) {
                    return;
                }
            }else{        // if the image is not selected
                return;
            }
        } else if (requestCode == 2) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                selectedImage = data.getData();
                path = ImageSaver.getPathFromUri(activity, selectedImage);
            }else{        // if the image is not selected
                return;
            }
        } else if(requestCode == 4){

            // The user came back from app settings; re-running the access request for the
            // remembered source re-checks the permissions, so a newly granted permission goes
            // straight on to the source, while a still missing one is asked for again.
            if(pendingSource == 1) {
                requestGalleryAccess();
            }else if(pendingSource == 2){
                requestFileAccess();
            }else if(pendingSource == 0) {
                requestCameraAccess();
            }

            return;

        } else {
            return;
        }

        ((PhotoSourceListener)activity).onImageSelected(selectedImage, path);
    }

    /**
     * Codes 123 and 125 come from the single-permission storage or media requests of the gallery
     * and file flows; 124, 126 and 129 come from camera requests on API 23–28, 29–32 and 33+. Each
     * of these codes resumes the ads paused before its request, and any other code is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the camera cases fill this map: each pair starts as granted and is then overwritten
        // by the actual answers, so a permission left out of the request because it was already
        // held counts as granted.
        Map<String, Integer> perms = new HashMap<>();
        switch (requestCode) {

            case 123:
            case 125:
                ((PhotoSourceListener)activity).resumeAds();
                // Only the first answer is checked, because every request sent with these codes
                // asks for one permission. A grant resumes the gallery or the file chooser
                // according to pendingSource; a pending camera (0) opens nothing here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(pendingSource == 1){
                        openGallery();
                    }else if(pendingSource == 2){
                        openFileChooser();
                    }
                }else{
                    // A refusal, or the empty answer of an interrupted request, leads to the
                    // dialog that offers app settings.
                    showStorageDeniedDialog();
                }
                return;

            case 124:
                ((PhotoSourceListener)activity).resumeAds();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Pairs each requested name with its answer by index, relying on both arrays
                // having the same length.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Example: only CAMERA was requested and denied, so CAMERA maps to -1
                // (PERMISSION_DENIED) while the storage default stays 0, and the denied dialog is
                // shown.
                if (perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    showCameraDeniedDialog();
                    return;
                }
                break;
            // Same check as code 124, with READ_EXTERNAL_STORAGE as the storage half on API 29–32.
            case 126:
                ((PhotoSourceListener)activity).resumeAds();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    showCameraDeniedDialog();
                    return;
                }
                break;
            // Same check again, with READ_MEDIA_IMAGES as the storage half on API 33+.
            case 129:
                ((PhotoSourceListener)activity).resumeAds();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_MEDIA_IMAGES, PackageManager.PERMISSION_GRANTED);
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    showCameraDeniedDialog();
                    return;
                }
                break;
            default:
                return;
        }

        // An interrupted request answers with empty arrays: the camera is not granted.
        if (grantResults.length == 0) {
            showCameraDeniedDialog();
            return;
        }
        // launch camera activity when user grants permission to all (above) argument
        launchCamera();
    }

    /**
     * Opens this app's details page in system settings under request code 4, so coming back
     * triggers onActivityResult, which repeats the access request for pendingSource.
     */
    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,  Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, 4);
    }


    /**
     * Prepares where the camera should write, stores that path in imagePath for the request-code-0
     * result, and starts the capture intent. Called once the needed permissions are held, or
     * directly below API 23; the form of the output URI depends on the API level.
     */
    void launchCamera(){

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri capturedImageUri = null;
        File imageFile = null;

        try {
            // A local file is created first on every API level; if that fails, imagePath is
            // cleared so the launch is refused below, unless API 29+ supplies a path from a
            // MediaStore entry.
            imageFile = ImageSaver.createImageFile(activity);
            imagePath = imageFile.getAbsolutePath();
            capturedImageUri = Uri.fromFile(imageFile);
        }catch (Exception ex){
            Log.d("TAG1", "error showCamera " + ex.getMessage() + " " + ex.toString());
            imagePath = null;
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            capturedImageUri = ImageSaver.insertMediaUri(activity);
            imagePath = ImageSaver.getPathFromUri(activity, capturedImageUri);
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && imageFile != null) {
			capturedImageUri = FileProvider.getUriForFile(activity, "com.branelor.photoframes.fileprovider", imageFile);
        }

        // The write grant lets the camera app write to the content URI passed as EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);

        // imagePath is the only check: a null path means there is no output location, so no intent
        // starts and the user sees a toast instead.
        if (imagePath != null) {
            activity.startActivityForResult(intent, 0);
        }else{
            Toast.makeText(activity, "Error! Didn't create a file. Check permissions and a free space", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Records the camera as pending, then asks for the camera together with the storage permission
     * that the API level needs: READ_MEDIA_IMAGES on 33+ (code 129), READ_EXTERNAL_STORAGE on
     * 29–32 (code 126) or WRITE_EXTERNAL_STORAGE on 23–28 (code 124). When nothing is missing, the
     * camera starts at once; otherwise launchCamera waits for onRequestPermissionsResult.
     */
    void requestCameraAccess(){

        pendingSource = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            List<String> namesPermissions = new ArrayList<>();
            final List<String> permissionsToRequest = new ArrayList<>();

            // A missing permission always joins the request list; it also gets a display name when
            // the platform advises no rationale.
            if (!collectMissingPermission(permissionsToRequest, Manifest.permission.CAMERA)) {
                namesPermissions.add(activity.getString(R.string.menu_camera));
            }
            if (!collectMissingPermission(permissionsToRequest, Manifest.permission.READ_MEDIA_IMAGES)) {
                namesPermissions.add(activity.getString(R.string.permission_external_storage));
            }

            if (permissionsToRequest.size() > 0) {
                // When some permissions are named, they are first listed in a confirmation dialog,
                // and the request is sent only on its confirm click; with none named, the request
                // goes out at once. Example: both permissions missing with no rationale advised
                // gives "<you_need_grant>: <menu_camera>, <permission_external_storage>".
                if (namesPermissions.size() > 0) {
                    String message = activity.getString(R.string.you_need_grant);
                    message += ": " + namesPermissions.get(0);

                    for (int i = 1; i < namesPermissions.size(); i++)
                        message += ", " + namesPermissions.get(i);

                    ToastUtils.showConfirmDialog(activity, message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((PhotoSourceListener)activity).pauseAds();
                            // Ads are paused just before the system prompt and resumed in
                            // onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 129);
                        }
                    });
                }else{
                    Log.d("tag1", "LoadingPhotoActivity disableAds 2");
                    ((PhotoSourceListener)activity).pauseAds();
                    ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 129);
                }

            }else{
                launchCamera();
            }

        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            List<String> namesPermissions = new ArrayList<>();
            final List<String> permissionsToRequest = new ArrayList<>();

            // Same flow as above, but API 29–32 pairs the camera with READ_EXTERNAL_STORAGE under
            // code 126.
            if (!collectMissingPermission(permissionsToRequest, Manifest.permission.CAMERA)) {
                namesPermissions.add(activity.getString(R.string.menu_camera));
            }
            if (!collectMissingPermission(permissionsToRequest, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                namesPermissions.add(activity.getString(R.string.permission_external_storage));
            }

            if (permissionsToRequest.size() > 0) {
                if (namesPermissions.size() > 0) {
                    String message = activity.getString(R.string.you_need_grant);
                    message += ": " + namesPermissions.get(0);

                    for (int i = 1; i < namesPermissions.size(); i++)
                        message += ", " + namesPermissions.get(i);

                    ToastUtils.showConfirmDialog(activity, message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((PhotoSourceListener)activity).pauseAds();
                            ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 126);
                        }
                    });
                }else{
                    Log.d("tag1", "LoadingPhotoActivity disableAds 2");
                    ((PhotoSourceListener)activity).pauseAds();
                    ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 126);
                }

            }else{
                launchCamera();
            }
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            List<String> namesPermissions = new ArrayList<>();
            final List<String> permissionsToRequest = new ArrayList<>();

            // API 23–28 pairs the camera with WRITE_EXTERNAL_STORAGE under code 124.
            if (!collectMissingPermission(permissionsToRequest, Manifest.permission.CAMERA)) {
                namesPermissions.add(activity.getString(R.string.menu_camera));
            }
            if (!collectMissingPermission(permissionsToRequest, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                namesPermissions.add(activity.getString(R.string.permission_external_storage));
            }

            if (permissionsToRequest.size() > 0) {
                if (namesPermissions.size() > 0) {
                    String message = activity.getString(R.string.you_need_grant);
                    message += ": " + namesPermissions.get(0);

                    for (int i = 1; i < namesPermissions.size(); i++)
                        message += ", " + namesPermissions.get(i);

                    ToastUtils.showConfirmDialog(activity, message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d("tag1", "LoadingPhotoActivity disableAds 1");
                            ((PhotoSourceListener)activity).pauseAds();
                            ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 124);
                        }
                    });
                }else{
                    Log.d("tag1", "LoadingPhotoActivity disableAds 2");
                    ((PhotoSourceListener)activity).pauseAds();
                    ActivityCompat.requestPermissions(activity, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 124);
                }

            }else{
                launchCamera();
            }
        }else{
            // Below API 23, permissions are granted at install time, so the camera starts without
            // a request.
            launchCamera();
        }
    }

    /**
     * Entry point: stores the given activity as the host for all later calls, then shows a dialog
     * with three choices that start the camera, gallery or file flow and close the dialog; the
     * cancel button only closes it.
     */
    public void showSourceDialog(Activity activity) {

        this.activity =  activity;
        final AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View dialogView =  this.activity.getLayoutInflater().inflate(R.layout.dialog_change_photo_source, null);
        builder.setView(dialogView);

        // The dialog is created before the listeners are set, so each click handler can capture it
        // and cancel it.
        dialog = builder.create();

        LinearLayout sourceCamera = dialogView.findViewById(R.id.sourceCamera);
        sourceCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                requestCameraAccess();
                dialog.cancel();
            }
        });

        LinearLayout sourceGallery = dialogView.findViewById(R.id.sourceGallery);
        sourceGallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                requestGalleryAccess();
                dialog.cancel();
            }
        });

        LinearLayout sourceFile = dialogView.findViewById(R.id.sourceFile);
        sourceFile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                requestFileAccess();
                dialog.cancel();
            }
        });

        Button cancelSourceButton = dialogView.findViewById(R.id.cancelSourceButton);
        cancelSourceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();


    }

    /**
     * Records the file chooser as pending and opens it at once when the storage permission for the
     * API level is held, or below API 23. A missing permission ends the call here; the chooser
     * then opens from onRequestPermissionsResult once the permission is granted (code 125, or 123
     * on API 23–28).
     */
    void requestFileAccess(){

        pendingSource = 2;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // On API 33+, a missing READ_MEDIA_IMAGES is always explained first, and the request
            // is sent only when the user taps GRANT; cancel does nothing further.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.message_about_permission));
                builder.setPositiveButton(R.string.GRANT, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((PhotoSourceListener)activity).pauseAds();
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 125);
                    }
                });

                builder.setNegativeButton(R.string.menu_cancel, null);
                builder.create().show();
                return;
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // On API 29–32, the request goes out directly when no rationale is advised, and
                // through the explanation dialog otherwise; both paths return, so the chooser
                // cannot open before the answer arrives.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    ((PhotoSourceListener)activity).pauseAds();
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 125);

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.getString(R.string.message_about_permission));
                    builder.setPositiveButton(R.string.GRANT, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((PhotoSourceListener)activity).pauseAds();
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 125);
                        }
                    });

                    builder.setNegativeButton(R.string.menu_cancel, null);
                    builder.create().show();
                    return;
                }
                return;
            }

        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    ((PhotoSourceListener)activity).pauseAds();
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.getString(R.string.message_about_permission));
                    builder.setPositiveButton(R.string.GRANT, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((PhotoSourceListener)activity).pauseAds();
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                        }
                    });

                    builder.setNegativeButton(R.string.menu_cancel, null);
                    builder.create().show();

                    return;
                }
                return;
            }
        }

        // Reached only when the permission is already held or the device is below API 23.
        openFileChooser();
    }

    /**
     * Starts the system picker on external MediaStore images under request code 1; any launch
     * failure becomes a toast instead of a crash.
     */
    void openGallery(){
        try {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 1);
        }catch ( Exception ex){

            ToastUtils.showToast(activity, "Error! Image picker was not found");
        }
    }

    /**
     * Same permission logic as requestFileAccess, but it records the gallery as pending and ends
     * in openGallery; a granted answer (code 125, or 123 on API 23–28) opens the gallery.
     */
    void requestGalleryAccess(){

        pendingSource = 1;

        // show dialog to request a permission for Api_33 and higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.message_about_permission));
                builder.setPositiveButton(R.string.GRANT, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((PhotoSourceListener)activity).pauseAds();
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 125);
                    }
                });

                builder.setNegativeButton(R.string.menu_cancel, null);
                builder.create().show();
                return;
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    ((PhotoSourceListener)activity).pauseAds();
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 125);

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.getString(R.string.message_about_permission));
                    builder.setPositiveButton(R.string.GRANT, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((PhotoSourceListener)activity).pauseAds();
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 125);
                        }
                    });

                    builder.setNegativeButton(R.string.menu_cancel, null);
                    builder.create().show();
                    return;
                }
                return;
            }

        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    ((PhotoSourceListener)activity).pauseAds();
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);

                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.getString(R.string.message_about_permission));
                    builder.setPositiveButton(R.string.GRANT, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((PhotoSourceListener)activity).pauseAds();
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                        }
                    });

                    builder.setNegativeButton(R.string.menu_cancel, null);
                    builder.create().show();
                    return;
                }
                return;
            }
        }

        // Reached only when the permission is already held or the device is below API 23.
        openGallery();
    }


    /**
     * Shown after a refused or interrupted gallery or file permission request. The settings button
     * opens app settings and repeats the hint in a toast, and returning from settings (code 4)
     * re-runs the request for pendingSource.
     */
    public void showStorageDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.message_about_permission)
                + "\n"
                + activity.getString(R.string.how_set_permission_storage));
        builder.setPositiveButton(R.string.SETTINGS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
                Toast.makeText(activity, R.string.how_set_permission_storage, Toast.LENGTH_LONG).show();
            }
        });

        builder.setNegativeButton(R.string.menu_cancel, null);
        builder.create().show();
    }

    /**
     * Camera counterpart of the storage dialog, shown when the camera or its paired storage
     * permission was refused or the request was interrupted; it uses the same round trip through
     * settings.
     */
    public void showCameraDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.access_denied_camera)
                + "\n"
                + activity.getString(R.string.how_set_permission_camera));
        builder.setPositiveButton(R.string.SETTINGS, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
                Toast.makeText(activity, R.string.how_set_permission_camera, Toast.LENGTH_LONG).show();
            }
        });

        builder.setNegativeButton(R.string.menu_cancel, null);
        builder.create().show();
    }

}
