package com.zenbevex.upperplugins.popupvidyo.vidyoframelayout;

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
      if(Build.VERSION.SDK_INT >= 23) {
         this.pendingPermissions = REQUIRED_PERMISSIONS;
         String[] permissions = this.pendingPermissions;
         int count = permissions.length;
         boolean anyMissing = false;

         boolean needRequest;
         for(int index = 0; index < count; ++index) {
            String permission = permissions[index];
            if(this.checkSelfPermission(permission) != 0) {
               needRequest = true;
            } else {
               needRequest = false;
            }

            anyMissing |= needRequest;
         }

         if(anyMissing) {
            this.requestPermissions(this.pendingPermissions, this.requestCode);
            return;
         }
      }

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
      if(requestCode == this.requestCode) {
         if(Build.VERSION.SDK_INT >= 23) {
            // an interrupted request delivers empty results
            allPermissionsGranted = grantResults.length > 0;
            int count = permissions.length;

            for(int index = 0; index < count; ++index) {
               if(grantResults[index] != 0) {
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

      this.finish();
   }
}
