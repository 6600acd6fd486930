/*
 * Holds shared integer action codes for camera, gallery, undo and save, plus app-wide string
 * settings.
 */
package srk.club.apps.dog.style.constant;

public class Constant {

	public static final int CAMERA=1,GALLERY=2,UNDO=3,SAVE=4; 
	public static String FBID="YOUR_FACEBOOK_APP_ID";
	public static String AppUrl="https://play.google.com/store/apps/details?id=srk.club.apps.dog.style";
}
