/*
 * Runs a one-shot runtime permission check for camera, audio recording, external storage writes
 * and phone state, then closes itself. onCreate resets the shared static granted flag and checks
 * each permission. If any is missing on API 23 or later, the system dialog is shown and
 * onRequestPermissionsResult decides the outcome. Otherwise the flag is set at once,
 * MibevoInitializer is notified and the activity finishes.
 */
package com.zenbevex.upperplugins.popupvidyo.vidyoframelayout;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenbevex.upperplugins.popupvidyo.MibevoInitializer;

public class CheckStoragePermissionsActivity extends AppCompatActivity {
   public static boolean granted = false;
   private static final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
   private String[] pendingPermissions;
   private int requestCode = 1988;

   private void checkAndRequestPermissions() {
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         this.pendingPermissions = REQUIRED_PERMISSIONS;
         boolean anyMissing = false;

         for(String permission : this.pendingPermissions) {
            // The bitwise OR keeps the flag true once any permission is found missing, so a single
            // denied permission triggers a request for the whole set.
            anyMissing |= this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
         }

         if(anyMissing) {
            this.requestPermissions(this.pendingPermissions, this.requestCode);
            return;
         }
      }

      // Reached below API 23, where install-time grants apply, or when every permission is already
      // held.
      granted = true;
      MibevoInitializer.onPermissionsGranted();
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      granted = false;
      this.checkAndRequestPermissions();
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      boolean allPermissionsGranted;
      // Results for any other request code leave granted false, since onCreate reset it.
      if(requestCode == this.requestCode) {
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // an interrupted request delivers empty results
            allPermissionsGranted = grantResults.length > 0;
            for(int index = 0; index < permissions.length; ++index) {
               if(grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                  allPermissionsGranted = false;
               }
            }
         } else {
            allPermissionsGranted = true;
         }

         if(allPermissionsGranted) {
            granted = true;
            MibevoInitializer.onPermissionsGranted();
         }
      }

      // The activity finishes whether or not the permissions were granted; callers must read
      // granted to tell the outcomes apart.
      this.finish();
   }
}
