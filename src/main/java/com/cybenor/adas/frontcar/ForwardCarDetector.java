/*
 * Picks the front car from one frame's detected rects and tracks its distance over successive
 * calls to decide whether it has moved. The static selectors filter carRects by position relative
 * to the vanishing point, or the image center when VP_X is not positive, and return the widest
 * candidate. The instance checks share sampleCount, baselineDistance, distanceSamples, minDistance
 * and lastAbsDistance; each check first calls resetState, which wipes that state only while
 * needReset is set. needReset is true at construction and is set again when checkFrontCarLaunch
 * fires.
 */
package com.cybenor.adas.frontcar;

import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.apiserver.model.AdasRect;
import com.cybenor.adas.apiserver.model.CdwDetectInfo;
import com.cybenor.adas.apiserver.model.FrontCarInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.opencv.core.Point;

public final class ForwardCarDetector {
   private int reservedCount;
   /**
    * A negative value marks the baseline as not yet taken from the first stored sample.
    */
   private double baselineDistance = -1.0D;
   private int sampleCount = 0;
   private boolean needReset = true;
   /**
    * Starts at 1000 so that the first qualifying distance below it becomes the minimum.
    */
   private double minDistance = 1000.0D;
   private double lastAbsDistance = 0.0D;
   private List<Double> distanceSamples = new ArrayList<>();

   /**
    * Static, so every instance shares the same three-reading baseline.
    */
   private static List<Double> recentDistances = new ArrayList<>();
   private static double averageDistance = 0.0D;

   private static boolean isSuddenDistanceDrop(double distance) {
      // The list stops growing at three entries, so later calls compare against the mean of the
      // first three readings until clearRecentDistances runs.
      if(recentDistances.size() < 3) {
         recentDistances.add(distance);
         averageDistance = 0.0D;
      } else {
         averageDistance = (recentDistances.get(0) + recentDistances.get(1) + recentDistances.get(2)) / 3.0D;
         // Example: readings 30, 30 and 30 give a mean of 30; a later 19 returns true because 29 <
         // 30.
         if(distance + 10.0D < averageDistance) {
            return true;
         }
      }

      return false;
   }

   private static void clearRecentDistances() {
      recentDistances.clear();
   }

   /**
    * Selects the car whose horizontal center lies close to the central axis
    * (vanishing point if known, otherwise the image center).
    *
    * @return the only matching rect, the widest one if several match, or null
    * */
   public static AdasRect selectCenterCar(CdwDetectInfo cdwDetectInfo) {
      List<AdasRect> carRects = cdwDetectInfo.carRects;
      if (carRects == null || carRects.size() == 0) {
         return null;
      }

      final List<Integer> icenterIndexes = new ArrayList<>();
      final List<Double> icentersX = new ArrayList<>();
      for (int i = 0; i < carRects.size(); i++) {
         final AdasRect adasRect = carRects.get(i);

         // Horizontal center of the box, taken from the T1 and Br corners.
         final double centerX = (adasRect.getT1().getX() + adasRect.getBr().getX()) / 2.0D;

         final double centralAxisX = AdasConf.VP_X > 0 ? AdasConf.VP_X : AdasConf.centerX;
         // Strict ±90 pixel band around the axis; a center exactly 90 away is excluded.
         if (centerX > (centralAxisX - 90) && centerX < (centralAxisX + 90)) {
            icenterIndexes.add(i);
            icentersX.add(adasRect.getBr().getX() - adasRect.getT1().getX());
         }

      }

      if (icenterIndexes.size() <= 0) {
         return null;
      }
      if (icenterIndexes.size() == 1) {
         return carRects.get(icenterIndexes.get(0));
      }

      // indexOf returns the first maximum, so on equal widths the earlier rect wins; widths 80 and
      // 120 select the second.
      double max = Collections.max(icentersX);
      int xbIndex = icentersX.indexOf(max);
      return carRects.get(icenterIndexes.get(xbIndex));
   }

   /**
    * Selects the car whose bottom center lies inside the driving area polygon.
    *
    * @return the only matching rect, the widest one if several match, or null
    * */
   public static AdasRect selectInLaneCar(CdwDetectInfo cdwDetectInfo) {
      List<AdasRect> carRects = cdwDetectInfo.carRects;
      if (carRects == null || carRects.size() == 0) {
         return null;
      }


      final List<Integer> icenterIndexes = new ArrayList<>();
      final List<Double> heights = new ArrayList<>();
      for (int i = 0; i < carRects.size(); i++) {
         final AdasRect adasRect = carRects.get(i);

         boolean isInDrivingArea = isInDrivingArea(adasRect);

         if (isInDrivingArea) {
            icenterIndexes.add(i);
            // The value stored is the horizontal extent Br.x - T1.x, so the widest in-area car is
            // chosen.
            heights.add(adasRect.getBr().getX() - adasRect.getT1().getX());
         }

      }

      if (icenterIndexes.size() <= 0) {
         return null;
      }
      if (icenterIndexes.size() == 1) {
         return carRects.get(icenterIndexes.get(0));
      }

      double max = Collections.max(heights);
      int xbIndex = heights.indexOf(max);
      return carRects.get(icenterIndexes.get(xbIndex));
   }

   /**
    * Applies the same ±90 band test as selectCenterCar to a single rect.
    */
   private static boolean isInCenterLane(AdasRect adasRect) {
      final double centerX = (adasRect.getT1().getX() + adasRect.getBr().getX()) / 2.0D;

      final double centralAxisX = AdasConf.VP_X > 0.0D ? AdasConf.VP_X : AdasConf.centerX;
      return centerX > (centralAxisX - 90.0D) && centerX < (centralAxisX + 90);
   }

   private static boolean isInDrivingArea(AdasRect adasRect) {
      // The bottom edge center stands for where the car meets the road.
      Point bottomCenter = new Point((adasRect.getT1().getX() + adasRect.getBr().getX()) / 2.0D, adasRect.getBr().getY());
      List<Point> polygon = new ArrayList<>();
      double axisX;
      double axisY;
      if (AdasConf.VP_X > 0.0D) {
         axisX = AdasConf.VP_X;
         axisY = AdasConf.VP_Y;
      } else {
         axisX = AdasConf.centerX;
         axisY = AdasConf.centerY;
      }
      // Image y grows downward, so the far points sit 70 above the axis; the polygon is a
      // 60-pixel-wide column that widens to 180 at 150 below the axis and to 200 at 450 below.
      Point farLeft = new Point(axisX - 30.0D, 30.0D + axisY - 100.0D);
      Point farRight = new Point(30.0D + axisX, 30.0D + axisY - 100.0D);
      Point nearLeft = new Point(axisX - 100.0D, 150.0D + axisY + 300.0D);
      Point nearRight = new Point(100.0D + axisX, 150.0D + axisY + 300.0D);
      Point upperLeft = new Point(axisX - 30.0D, 30.0D + axisY);
      Point middleLeft = new Point(axisX - 40.0D, 90.0D + axisY);
      Point lowerLeft = new Point(axisX - 90.0D, 150.0D + axisY);
      Point lowerRight = new Point(90.0D + axisX, 150.0D + axisY);
      Point middleRight = new Point(40.0D + axisX, 90.0D + axisY);
      Point upperRight = new Point(axisX + 30.0D, axisY + 30.0D);
      polygon.add(farLeft);
      polygon.add(upperLeft);
      polygon.add(middleLeft);
      polygon.add(lowerLeft);
      polygon.add(nearLeft);
      polygon.add(nearRight);
      polygon.add(lowerRight);
      polygon.add(middleRight);
      polygon.add(upperRight);
      polygon.add(farRight);

      // even-odd ray casting: count polygon edges crossed by a ray to the right
      int crossings = 0;
      for (int i = 0; i < polygon.size(); i++) {
         Point start = polygon.get(i);
         Point end = polygon.get((i + 1) % polygon.size());
         // Horizontal edges are skipped, and the half-open y range [min, max) stops a ray through
         // a shared vertex from being counted twice.
         if (start.y != end.y && !(bottomCenter.y < Math.min(start.y, end.y))
                 && !(bottomCenter.y >= Math.max(start.y, end.y))) {
            // x of the edge at the point's height; for a point at (axisX, axisY + 300), only the
            // nearRight-lowerRight edge lies to its right, giving one crossing, which is inside.
            double offsetX = (bottomCenter.y - start.y) * (end.x - start.x) / (end.y - start.y);
            if (start.x + offsetX > bottomCenter.x) {
               crossings++;
            }
         }
      }
      return crossings % 2 == 1;
   }

   public ForwardCarDetector() {
   }

   private boolean getNeedReset() {
      return this.needReset;
   }

   private void setNeedReset(boolean needReset) {
      this.needReset = needReset;
   }

   /**
    * The first call after a reset only stores the distance; the next call turns that sample into
    * the baseline.
    */
   private boolean isLaunchByDistance(double distance) {
      this.resetState();
      if (this.distanceSamples.size() <= 0) {
         this.distanceSamples.add(distance);
      } else if (this.baselineDistance < 0.0D) {
         this.baselineDistance = this.distanceSamples.get(0);
      }

      // Counts a call only when the distance is more than CAR_LAUNCH_DIS below the baseline and
      // below every distance counted before.
      if (AdasConf.CAR_LAUNCH_DIS + distance < this.baselineDistance && distance < this.minDistance) {
         this.minDistance = distance;
         ++this.sampleCount;
      }

      // needReset is not set here, so once CHECK_TIMES is reached the method keeps returning true.
      return this.sampleCount >= AdasConf.CHECK_TIMES;
   }

   private boolean checkFrontCarLaunch(FrontCarInfo carObj1) {
      boolean result = false;
      this.resetState();

      double carAbsDis = carObj1.getCarRect().getAbsDis();
      // A stored 0 means no reference yet; the first distance after a reset becomes the fixed
      // reference and is not updated later.
      if (this.lastAbsDistance == 0.0D) {
         this.lastAbsDistance = carAbsDis;
      } else {
         // Example: with FCW_LAUNCH_LEVEL 1, a reference of 5.0 and a reading of 7.0, the reading
         // exceeds 2.2, 6.88 and stays under 20, so it counts.
         if ((carAbsDis > 3.0D - AdasConf.FCW_LAUNCH_LEVEL * 0.8D) && carAbsDis > lastAbsDistance + 1.88d && carAbsDis < 20d) {
            ++this.sampleCount;
         }

         if (this.sampleCount >= AdasConf.CHECK_ABS_TIMES) {
            // Firing schedules a full wipe on the next call of any check.
            this.needReset = true;
            result = true;
         }
      }

      return result;
   }

   private boolean checkLaunchByAbsDistance(double carAbsDis) {
      boolean result;
      this.resetState();

      if (this.distanceSamples.size() <= 0) {
         this.distanceSamples.add(carAbsDis);
         result = false;
      } else {
         if (this.baselineDistance < 0.0D) {
            this.baselineDistance = this.distanceSamples.get(0);
         }

         // lastAbsDistance moves only when a reading counts, so only a rising sequence above
         // baseline + CAR_LAUNCH_ABS_DIS + 0.3 * FCW_LAUNCH_LEVEL increments the count.
         if (carAbsDis > this.baselineDistance + (AdasConf.CAR_LAUNCH_ABS_DIS + AdasConf.FCW_LAUNCH_LEVEL * 0.3)
                 && carAbsDis > this.lastAbsDistance) {
            this.lastAbsDistance = carAbsDis;
            ++this.sampleCount;
         }

         result = this.sampleCount >= AdasConf.CHECK_ABS_TIMES;
      }

      return result;
   }

   /**
    * Clears only instance state; the static recentDistances list is left alone.
    */
   private void resetState() {
      if(this.needReset) {
         this.needReset = false;
         this.distanceSamples.clear();
         this.baselineDistance = -1.0D;
         sampleCount = 0;
         this.minDistance = 1000.0D;
         this.lastAbsDistance = 0.0D;
      }

   }
}
