/*
 * Drives FaceDetectActivity under Robolectric and reaches its views through the activity's static
 * fields. Each test starts from the editing screen that setup opens by tapping the ninth grid row.
 * The tests then work the side menu through openMenu and tapMenuItem, which pick popup icons by
 * position: 0 undo, 1 save, 2 gallery, 3 camera. The main looper is idled after each tap so that
 * posted work finishes before the assertions read views, started intents or files.
 */
package srk.club.apps.dog.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import srk.club.apps.dog.style.gallery.MyGallery;
import srk.club.apps.dog.style.settingNavigation.QuickAction;

/** The frame grid, the editing screen and its side menu: camera, save, gallery and undo. */
@RunWith(RobolectricTestRunner.class)
public class FaceDetectActivityTest {
	private FaceDetectActivity activity;

	/** Opens the screen as Splash does and taps the frame with id "9". */
	@Before
	public void pickFrameNine() {
		activity = Robolectric.setupActivity(FaceDetectActivity.class);
		// Idling runs the work that has been posted so far, so the grid rows read next are in
		// place.
		shadowOf(Looper.getMainLooper()).idle();
		// Row 8 holds id 9 because onCreate numbers rows from 1, and FRAMES[8] is R.drawable.f1,
		// which is the frame the tests expect afterwards.
		View row = FaceDetectActivity.gridView.getChildAt(8);
		assertEquals("9", ((TextView) row.findViewById(R.id.imageid)).getText().toString());
		// The test expects the pick to be handled by the row's R.id.text child, not by a grid item
		// click.
		row.findViewById(R.id.text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tappingAFrameShowsTheEditorWithThatFrame() {
		// 14 is the length of FRAMES, one row per frame; after the pick, the grid is hidden and
		// the three editor layouts are shown.
		assertEquals(14, FaceDetectActivity.gridView.getAdapter().getCount());
		assertEquals(View.VISIBLE, FaceDetectActivity.framelayout.getVisibility());
		assertEquals(View.VISIBLE, FaceDetectActivity.headerlayout.getVisibility());
		assertEquals(View.VISIBLE, FaceDetectActivity.botomlayout.getVisibility());
		assertEquals(View.INVISIBLE, FaceDetectActivity.gridView.getVisibility());
		// getCreatedFromResId reports which drawable resource the frame background was loaded
		// from.
		assertEquals(R.drawable.f1, shadowOf(FaceDetectActivity.frame.getBackground()).getCreatedFromResId());
	}

	@Test
	public void menuShowsUndoSaveGalleryCameraInThatOrder() {
		LinearLayout items = (LinearLayout) openMenu().getContentView();
		int[] icons = { R.drawable.refresh_basic, R.drawable.save_basic, R.drawable.load_basic,
				R.drawable.photo_basic };
		// The count check together with the per-index loop pins the order of the four icons, which
		// the positions used by tapMenuItem rely on.
		assertEquals(icons.length, items.getChildCount());
		for (int i = 0; i < icons.length; i++) {
			ImageView item = (ImageView) items.getChildAt(i);
			assertEquals(icons[i], shadowOf(item.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void menuCameraShowsTheReturnedPhotoBehindTheFrame() {
		// Position 3 is the camera. The shadow records startActivityForResult without launching a
		// camera, and receiveResult then plays the camera's reply.
		tapMenuItem(3);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// The photo goes in the "data" extra, where onActivityResult reads it; assertSame requires
		// that this same bitmap object is the one displayed.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		ImageView shown = (ImageView) activity.findViewById(R.id.photo);
		assertSame(photo, ((BitmapDrawable) shown.getDrawable()).getBitmap());
	}

	@Test
	public void menuGalleryOpensMyGallery() {
		// Position 2 is the gallery icon.
		tapMenuItem(2);
		assertEquals(MyGallery.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void saveWritesTheFramedPictureToExternalStorageWhenMountedElseToFiles() throws Exception {
		// While storage is mounted, saveImage writes under getExternalStorageDirectory(). The
		// saved width equals the framelayout width because the bitmap is sized from that view.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tapMenuItem(1);
		Bitmap saved = onlyImageIn(new File(Environment.getExternalStorageDirectory(), "FaceChangerStyle"));
		assertEquals(FaceDetectActivity.framelayout.getWidth(), saved.getWidth());
		// The corner shows f1's red ring.
		int corner = saved.getPixel(2, 2);
		assertTrue(Color.red(corner) > 200 && Color.green(corner) < 100);

		// Once storage is removed, the save falls back to getFilesDir().
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		FaceDetectActivity.saveImage(activity);
		// onlyImageIn requires exactly one file, so each folder must hold only the image written
		// for its case.
		onlyImageIn(new File(activity.getFilesDir(), "FaceChangerStyle"));
	}

	@Test
	public void undoDoesNothing() {
		// Position 0 is undo. The test expects the tap only to close the popup: no activity is
		// started and no FaceChangerStyle folder is written.
		QuickAction menu = tapMenuItem(0);
		assertFalse(menu.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(new File(activity.getFilesDir(), "FaceChangerStyle").exists());
	}

	private QuickAction openMenu() {
		// The test treats the header's first child as the Menu button wired to showMenu.
		FaceDetectActivity.headerlayout.getChildAt(0).performClick();
		// The shadow application records popup windows as they show; the cast fails unless the
		// side menu is a QuickAction.
		QuickAction menu = (QuickAction) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		return menu;
	}

	private QuickAction tapMenuItem(int pos) {
		QuickAction menu = openMenu();
		((LinearLayout) menu.getContentView()).getChildAt(pos).performClick();
		// The click listener dismisses the popup, and idling lets the work the click started, such
		// as a save or an intent, finish before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	private static Bitmap onlyImageIn(File folder) {
		File[] files = folder.listFiles();
		// listFiles returns null for a missing folder, so that case fails with a
		// NullPointerException, not with this assertion.
		assertEquals(1, files.length);
		Bitmap image = BitmapFactory.decodeFile(files[0].getPath());
		// decodeFile returns null when the file is not a decodable image.
		assertNotNull(image);
		return image;
	}
}
