/*
 * Exercises MyGallery and ImageDetail under Robolectric on files that writeImage puts in
 * FaceChangerStyle under the app's files directory. These files are solid blue PNGs, 30 by 20
 * unless sized, despite their .jpg names. Setup makes AsyncTasks run inline, so gallery loading is
 * done by the time setup and idle return. Detail screens open straight from an "ImgUrl" extra
 * holding a bare file name. chosen and confirmDelete drive the send buttons and the delete dialog.
 */
package srk.club.apps.dog.style.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import srk.club.apps.dog.style.R;
import srk.club.apps.dog.style.constant.Constant;

/** MyGallery and ImageDetail on images written into the app's FaceChangerStyle folder. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	private final File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "FaceChangerStyle");

	@Before
	public void loadGalleryAtOnce() {
		// Runnable::run executes each AsyncTask's background job on the calling thread rather than
		// on a pool.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void galleryShowsOneCellPerImageAndATapOpensItsDetail() throws Exception {
		writeImage("a.jpg");
		writeImage("b.jpg");
		MyGallery gallery = Robolectric.setupActivity(MyGallery.class);
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) gallery.findViewById(R.id.gridView);
		// The grid is expected to have three columns, with one cell for each of the two files.
		assertEquals(3, grid.getNumColumns());
		assertEquals(2, grid.getAdapter().getCount());
		// Clicking position 1 should pass the second name in folder.list() order, a bare name and
		// not a path, so the gallery is expected to keep that listing order.
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		Intent detail = shadowOf(gallery).getNextStartedActivity();
		assertEquals(ImageDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(folder.list()[1], detail.getStringExtra("ImgUrl"));
	}

	@Test
	public void galleryDecodesLargePhotosDownToTheCellSize() throws Exception {
		// A 1600 by 1200 image is far larger than a cell, so a shown width below 1600 shows that
		// it was scaled down when decoded.
		writeImage("big.jpg", 1600, 1200);
		MyGallery gallery = Robolectric.setupActivity(MyGallery.class);
		shadowOf(Looper.getMainLooper()).idle();
		// The cell's first child is taken as its ImageView.
		ViewGroup cell = (ViewGroup) ((GridView) gallery.findViewById(R.id.gridView)).getChildAt(0);
		Bitmap shown = ((BitmapDrawable) ((ImageView) cell.getChildAt(0)).getDrawable()).getBitmap();
		assertTrue(shown.getWidth() < 1600);
	}

	@Test
	public void aMissingFolderLeavesTheGridEmpty() {
		MyGallery gallery = Robolectric.setupActivity(MyGallery.class);
		shadowOf(Looper.getMainLooper()).idle();
		// Without a folder the test expects no adapter at all, rather than an empty one.
		assertNull(((GridView) gallery.findViewById(R.id.gridView)).getAdapter());
	}

	@Test
	public void detailShowsTheImageAndATapHidesThenShowsBothMenus() throws Exception {
		writeImage("a.jpg");
		ImageDetail detail = openDetail("a.jpg");
		ImageView image = (ImageView) detail.findViewById(R.id.mainImageView);
		// Pixel (5,5) must be exactly blue because writeImage fills the bitmap with Color.BLUE and
		// PNG is lossless, where JPEG could shift the color.
		assertEquals(Color.BLUE, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5));
		View top = detail.findViewById(R.id.menuTop);
		View bottom = detail.findViewById(R.id.menuBottom);
		// Each ACTION_UP tap is expected to toggle both menus together: first GONE, then VISIBLE
		// again.
		tap(image);
		assertEquals(View.GONE, top.getVisibility());
		assertEquals(View.GONE, bottom.getVisibility());
		tap(image);
		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());
	}

	@Test
	public void shareSendsTheAppLinkAsTextThroughAChooser() throws Exception {
		// The share test never writes a.jpg, so it expects share to need no file: only text ending
		// in Constant.AppUrl.
		Intent share = chosen(openDetail("a.jpg"), R.id.shareButton);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(Constant.AppUrl));
	}

	@Test
	public void mailSendsTheImageFileAsAnAttachment() throws Exception {
		File image = writeImage("a.jpg");
		Intent mail = chosen(openDetail("a.jpg"), R.id.mailButton);
		assertEquals("image/JPEG", mail.getType());
		assertEquals(Uri.fromFile(image), mail.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteAsksFirstThenRemovesTheFileAndTheGalleryReloadsWithoutIt() throws Exception {
		// Two images are written so that the reloaded gallery should list exactly one.
		File image = writeImage("a.jpg");
		writeImage("b.jpg");
		// The controller is kept so the gallery can later be cycled through pause, stop, restart
		// and resume, which the test expects to reload the listing.
		ActivityController<MyGallery> gallery = Robolectric.buildActivity(MyGallery.class).setup();
		ImageDetail detail = openDetail("a.jpg");

		// Answering no must keep both the file and the detail screen.
		confirmDelete(detail, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(image.exists());
		assertFalse(detail.isFinishing());

		confirmDelete(detail, AlertDialog.BUTTON_POSITIVE);
		assertFalse(image.exists());
		assertTrue(detail.isFinishing());
		gallery.pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((GridView) gallery.get().findViewById(R.id.gridView)).getAdapter().getCount());
	}

	@Test
	public void deletingTheLastImageLeavesTheGalleryEmpty() throws Exception {
		writeImage("a.jpg");
		ActivityController<MyGallery> gallery = Robolectric.buildActivity(MyGallery.class).setup();
		confirmDelete(openDetail("a.jpg"), AlertDialog.BUTTON_POSITIVE);
		gallery.pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		// An emptied folder is expected to leave no adapter, the same as a missing folder.
		assertNull(((GridView) gallery.get().findViewById(R.id.gridView)).getAdapter());
	}

	@Test
	public void deletingAFileThatIsGoneShowsError() throws Exception {
		// gone.jpg is never written, so the delete fails; the test expects the "error" toast and
		// an open screen.
		ImageDetail detail = openDetail("gone.jpg");
		confirmDelete(detail, AlertDialog.BUTTON_POSITIVE);
		assertEquals("error", ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
	}

	@Test
	public void facebookWarnsOnlyWithoutANetwork() throws Exception {
		ImageDetail detail = openDetail("a.jpg");
		detail.findViewById(R.id.facebookButton).performClick();
		// With the default network no toast appears; clearing the active network below must
		// trigger the warning.
		assertNull(ShadowToast.getLatestToast());
		ConnectivityManager cm = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		detail.findViewById(R.id.facebookButton).performClick();
		assertEquals("net connection error", ShadowToast.getTextOfLatestToast());
	}

	private File writeImage(String name) throws Exception {
		// The default size is 30 by 20.
		return writeImage(name, 30, 20);
	}

	private File writeImage(String name, int width, int height) throws Exception {
		folder.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		File file = new File(folder, name);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	private static ImageDetail openDetail(String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetail.class).putExtra("ImgUrl", name);
		return Robolectric.buildActivity(ImageDetail.class, intent).setup().get();
	}

	private static void tap(View view) {
		// The event is a lone ACTION_UP at (5,5) with times 0, so ImageDetail is expected to
		// toggle on the up event without any preceding down.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/** Clicks the button and returns the intent that the chooser it opened offers. */
	private static Intent chosen(ImageDetail detail, int button) {
		detail.findViewById(button).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the intent it offers in EXTRA_INTENT.
		Intent offered = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, offered.getAction());
		return offered;
	}

	private static void confirmDelete(ImageDetail detail, int answer) {
		detail.findViewById(R.id.delButton).performClick();
		// The latest AlertDialog is the confirmation that the delete button opened; idling after
		// the answer lets the work the answer posted run.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(answer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
