/*
 * Detects a stopped front car starting to pull away by keeping a sliding window of its recent
 * distances and comparing each new distance with the mean of the oldest third of that window.
 * detectFrontCarLaunch is called once per frame; it updates the window and lastDistance, then
 * reports a launch at most once, because canTrigger latches off. reset() clears the window and
 * re-arms the trigger before tracking a new stop.
 */
package com.cybenor.adas.frontcar;

import com.cybenor.adas.apiserver.model.FrontCarInfo;

import java.util.LinkedList;

public final class DistanceHistory {
   private LinkedList<Double> distanceWindow = null;
   private int maxWindowSize = 200;
   private boolean canTrigger = true;
   private double lastDistance = 0.0D;
   public DistanceHistory() {
      this.distanceWindow = new LinkedList<>();
   }

   public final boolean detectFrontCarLaunch(FrontCarInfo carObj, double currentSpeed) {
      // Only a near-stationary own vehicle is evaluated; above 1.0 the call returns false and
      // leaves the window untouched.
      if(currentSpeed > 1.0D) {
         return false;
      } else if(carObj == null) {
         return false;
      } else {
         double carAbsDis = carObj.getCarRect().getAbsDis();
         // Cars farther than 20 are ignored without touching the window.
         if (carAbsDis > 20) {
            return false;
         } else {
            int windowsize = distanceWindow.size();
            // i is the size of one third; with 10 samples i is 3, so indices 0-2, 3-5 and 6-9 form
            // the thirds, and the remainder joins the last third.
            int i = windowsize / 3;
            double lastThirdSum = 0.0D;
            double firstThirdSum = 0.0D;
            double middleThirdSum = 0.0D;
            double meanDistance = carAbsDis;
            double firstThirdMean = 0.0D;
            // With 3 or fewer samples, meanDistance stays the current distance (so the sample
            // always passes the 3.3 check) and firstThirdMean stays 0, so the call returns false.
            if (windowsize > 3) {
               for (int j = 0; j < distanceWindow.size(); ++j) {
                  double disElement = distanceWindow.get(j);
                  if (j < i) {
                     firstThirdSum += disElement;
                  } else if (j < 2 * i) {
                     middleThirdSum += disElement;
                  } else {
                     lastThirdSum += disElement;
                  }
               }

               meanDistance = (firstThirdSum + middleThirdSum + lastThirdSum) / (double) distanceWindow.size();
               firstThirdMean = firstThirdSum / (double) i;
            }

            if (distanceWindow.size() < maxWindowSize) {
               // A reading enters the window only if it is within 3.3 of the window mean and
               // differs from the previous reading, which keeps jumps and repeated identical
               // values out.
               if (Math.abs(carAbsDis - meanDistance) < 3.3D) {
                  if (carAbsDis != lastDistance) {
                     distanceWindow.add(carAbsDis);
                  }
               } else if (distanceWindow.size() == 1) {
                  distanceWindow.removeFirst();
                  distanceWindow.add(carAbsDis);
               }
            } else {
               // Once 200 samples are held, every reading slides the window, with no outlier
               // check.
               distanceWindow.removeFirst();
               distanceWindow.add(carAbsDis);
            }

            lastDistance = carAbsDis;
            if (firstThirdMean == 0.0D) {
               return false;
            } else {
               // windowsize is reused as a 0/1 flag; for example, a first-third mean of 5.0 and a
               // current 5.6 gives 0.6 > 0.55, and 7.0 against 6.6 triggers through the second
               // clause (7.0 > 6.6 and 0.4 > 0.33).
               windowsize = (carAbsDis - firstThirdMean > 0.55D) || (carAbsDis > 6.6D && carAbsDis - firstThirdMean > 0.33D) ? 1 : 0;
               // canTrigger makes only the first detection return true until reset() runs.
               if (windowsize != 0 && canTrigger) {
                  canTrigger = false;
                  return true;
               } else {
                  return false;
               }
            }
         }
      }
   }

   /**
    * lastDistance is left as is, so the first reading after a reset is still compared with the
    * last one before it.
    */
   public final void reset() {
      if(!this.distanceWindow.isEmpty()) {
         this.distanceWindow.clear();
      }

      if(!this.canTrigger) {
         this.canTrigger = true;
      }

   }
}
