/*
 * Listens to the Android "gps" provider at one-second intervals and turns each fix into a km/h
 * speed written to the shared AdasConf.GPS_SPEED_RATE, along with fixState, longitude and
 * latitude. startLocationUpdates or registerLocationUpdates creates a LocationUpdateListener,
 * whose onLocationChanged runs updateFromLocation and then passes position and rate to the tick
 * listener if one is set. stopLocationUpdates detaches that listener and unregisters. When
 * AdasConf.RUN_MODE is 0, the rate is forced to 50.99999 after each update. The class also holds
 * helpers that write NV21 frames as JPEG files under Pictures/MyYuvImageTest.
 */
package com.cybenor.adas.gps;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.gpsstatus.AdasSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class GpsLocator {
   /**
    * Read by the inner listener on every fix; stopLocationUpdates sets it to null.
    */
   LocationTickListener tickListener;
   private static final String TAG = "FileUtil";
   private double lastSpeed;
   private int repeatCount;
   /**
    * -1 after the Context constructor until the first update, 1 after a non-null location, and 0
    * after a null location or status 0 or 1; the no-argument constructor leaves it 0.
    */
   int fixState;
   private Context context;
   double longitude;
   double latitude;
   private LocationManager locationManager;
   private LocationListener locationListener;
   private LocationManager cachedLocationManager;
   private double lastLongitude;
   private double lastLatitude;
   private long lastFixTime;


    private LocationTickListener getTickListener() {
        return tickListener;
    }

    public final void setTickListener(LocationTickListener tickListener) {
        this.tickListener = tickListener;
    }

   public GpsLocator(Context context){
       this.fixState = -1;
       this.context = context;
   }

   private double getSpeedRate() {
       return getOrSetSpeedRate(1, 0);
   }

   private void setSpeedRate(double rate) {
       getOrSetSpeedRate(0, rate);
   }

    // mode 0 stores the rate and returns 0, any other mode returns the current rate
    public final synchronized double getOrSetSpeedRate(int mode, double rate) {
       if(mode == 0){
           AdasConf.GPS_SPEED_RATE = rate;
           return 0.0d;
       }else {
           return AdasConf.GPS_SPEED_RATE;
       }
    }

   public final int getFixState() {
      return this.fixState;
   }

    private void setFixState(int newState) {
      this.fixState = newState;
   }

   /**
    * Removing the previous registration first keeps repeated calls from leaving two listeners
    * attached; updates are requested every 1000 ms with no minimum distance.
    */
   public final void startLocationUpdates() {
      if(this.locationManager != null && this.locationListener != null)
         this.locationManager.removeUpdates(this.locationListener);
      this.locationManager = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);
      this.locationListener = new LocationUpdateListener();
      if(this.locationManager != null && this.locationListener != null)
         this.locationManager.requestLocationUpdates("gps", 1000L, 0.0F, this.locationListener);

      if(AdasConf.RUN_MODE == 0) {
         AdasConf.GPS_SPEED_RATE = 50.99999;
         return;
      }

      // 3.6 is what 1 m/s becomes under the conversion in updateFromLocation (1 * 3600 / 1000).
      AdasConf.GPS_SPEED_RATE = 3.6;
   }


   /**
    * After this, locationManager is null, so resumeLocationUpdates does nothing;
    * startLocationUpdates or registerLocationUpdates must run again.
    */
   public final void stopLocationUpdates() {
      if(tickListener != null)
         tickListener = null;
      if(this.locationManager != null) {
         this.locationManager.removeUpdates(this.locationListener);
         this.locationManager = null;
      }

   }

   /**
    * Compares exact doubles and records the new position when it differs, so a second call with
    * the same coordinates returns true.
    */
   private boolean isSameLocation(double currLong, double currLat){
       if(this.lastLatitude == currLat && this.lastLongitude == currLong){
           return true;
       }

       this.lastLongitude = currLong;
       this.lastLatitude = currLat;
       return false;
   }

   /**
    * True only when fixState is above AdasSettings.selectedMode.
    */
   private boolean hasValidFix(){
       return fixState > AdasSettings.selectedMode;
   }

   /**
    * Same registration as startLocationUpdates without resetting the speed rate.
    */
   private void registerLocationUpdates() {
      if(this.locationManager != null && this.locationListener != null)
         this.locationManager.removeUpdates(this.locationListener);
      this.locationManager = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);
      this.locationListener = new LocationUpdateListener();
      if(this.locationManager != null && this.locationListener != null)
         this.locationManager.requestLocationUpdates("gps", 1000L, 0.0F, this.locationListener);
   }

   private void resumeLocationUpdates() {
      if(this.locationManager != null && this.locationListener != null)
         this.locationManager.requestLocationUpdates("gps", 1000L, 0.0F, this.locationListener);
   }

   public GpsLocator(){

   }

   protected final void updateFromLocation(final Location location) {
      if (location != null) {
         fixState = 1;
         System.currentTimeMillis();
         longitude = location.getLongitude();
         latitude = location.getLatitude();
         double speed = location.getSpeed();
         double currentLongitude = longitude;
         double currentLatitude = latitude;
         boolean sameLocation = true;
         // Same exact-match test as isSameLocation, written inline, which also updates the stored
         // position.
         if(this.lastLatitude != currentLatitude || this.lastLongitude != currentLongitude) {
            this.lastLongitude = currentLongitude;
            this.lastLatitude = currentLatitude;
            sameLocation = false;
         }

         // position and speed unchanged since the last fix: treat a stale moving speed as 1 m/s
         if (sameLocation && this.lastSpeed == speed) {
            // Example: an unchanged position reporting 0.3 twice keeps 0.3, giving 1.08 km/h.
            if (speed > 0.5) {
               speed = 1.0;
            }
         }

         // The raw value is stored, so a repeated raw 4.2 on the next fix still matches
         // and is clamped.
         this.lastSpeed = location.getSpeed();
         // Converts m/s to km/h: 10 m/s gives 36.
         AdasConf.GPS_SPEED_RATE = speed * 3600 / 1000.0D;
      } else {
         // A null location clears the fix and falls back to the 1 m/s rate.
         fixState = 0;
         AdasConf.GPS_SPEED_RATE = 3.6;
      }

      // Runs after both branches, so RUN_MODE 0 overrides any computed rate.
      if (AdasConf.RUN_MODE == 0) {
         AdasConf.GPS_SPEED_RATE = 50.99999;
      }

   }

    /**
     * Saves a YUV image to disk as a JPEG.
     *
     * @param yuvData the NV21 image data
     * */
    private static void saveYuvImage(byte[] yuvData, int width, int height) {
        File imageFile = null;
        try {
            // Get the directory where the image should be saved
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyYuvImageTest");
            // If the folder cannot be created, the method returns without saving or logging.
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    return;
                }
            }

            // Create a unique file name for the image
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            imageFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");

            // Save the image to disk as a JPEG
            if (imageFile != null) {
                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    // NV21 holds a full-size Y plane followed by interleaved VU at quarter size,
                    // so the array needs width * height * 3 / 2 bytes, for example 460800 for
                    // 640x480.
                    YuvImage yuvImage = new YuvImage(yuvData, ImageFormat.NV21, width, height, null);
                    // Compresses the whole frame at quality 50 on the 0-100 scale.
                    yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 50, fos);
                }
                Log.d(TAG, " Yuv file saved to path: " + imageFile.getPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // NOT USED
    private static void saveYuvSnapshot(byte[] yuvData, int width, int height) {
        File imageFile = null;
        try {
            // Get the directory where the image should be saved
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyYuvImageTest");
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    return;
                }
            }
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            imageFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            if (imageFile != null) {
                try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                    YuvImage yuvImage = new YuvImage(yuvData, ImageFormat.NV21, width, height, null);
                    yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(), yuvImage.getHeight()), 50, fos);
                }
                Log.d(TAG, " Yuv file saved to path: " + imageFile.getPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // NOT USED
    private static File createYuvImageFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyYuvImageTest");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File imageFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        return imageFile;
    }

    // NOT USED
    private static boolean deleteYuvImageDir() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyYuvImageTest");
        return deleteRecursively(mediaStorageDir);
    }

    /**
     * Children are deleted before their directory because File.delete removes only empty
     * directories; the first failed child stops the walk and returns false.
     */
    private static boolean deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return fileOrDirectory.delete();
    }

    // refreshes the fix and speed on each GPS update and forwards them to the tick listener
    final class LocationUpdateListener implements LocationListener {
         /**
          * Statuses 0 and 1 both reset fixState and the rate the same way a null location does;
          * any other status is ignored.
          */
         @Override
         public final void onStatusChanged(String provider, int status, Bundle extras) {
            switch(status) {
            case 0:
               fixState = 0;
               AdasConf.GPS_SPEED_RATE = 3.6;
               if(AdasConf.RUN_MODE == 0)
                  AdasConf.GPS_SPEED_RATE = 50.99999;
               return;
            case 1:
               fixState = 0;
               AdasConf.GPS_SPEED_RATE = 3.6;
               if(AdasConf.RUN_MODE == 0)
                  AdasConf.GPS_SPEED_RATE = 50.99999;
               return;
            }
         }

         @Override
         public final void onProviderEnabled(String provider) {
         }

         @Override
         public final void onProviderDisabled(String provider) {
         }

         /**
          * The fix is processed before the listener is called, so the synchronized read passes the
          * rate just computed.
          */
         @Override
         public final void onLocationChanged(Location location) {
             GpsLocator.this.updateFromLocation(location);
             if (tickListener == null) return;
             tickListener.onTickArrive(longitude, latitude, getOrSetSpeedRate(1,0));
         }
    }
}
