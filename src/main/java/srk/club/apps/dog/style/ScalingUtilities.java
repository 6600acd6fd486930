/*
 * Declares a nested enum naming two scaling modes, crop and fit.
 */
package srk.club.apps.dog.style;

public class ScalingUtilities {
	 public enum ScalingLogic {
		 CROP, FIT
		 }
}
