package srk.club.apps.dog.style;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import srk.club.apps.dog.style.constant.Constant;
import srk.club.apps.dog.style.gallery.MyGallery;
import srk.club.apps.dog.style.settingNavigation.NavigationBar;

/**
 * Grid of frames; a tapped frame opens the editing screen, where a camera photo shows behind it
 * and the side menu saves the framed picture into the folder that MyGallery lists.
 */
public class FaceDetectActivity extends Activity {

	public static FrameLayout framelayout;
	public static LinearLayout headerlayout, botomlayout;
	public static GridView gridView;
	public static ImageView frame;
	/** The frame that each grid id, 1 to 14, selects in favourtsAdapter. */
	private static final int[] FRAMES = { R.drawable.f5, R.drawable.f7, R.drawable.f10,
			R.drawable.f11, R.drawable.f13, R.drawable.f14, R.drawable.f3, R.drawable.f4,
			R.drawable.f1, R.drawable.f2, R.drawable.f6, R.drawable.f9, R.drawable.f12,
			R.drawable.f15 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.facedetect);
		framelayout = (FrameLayout) findViewById(R.id.framelayout);
		headerlayout = (LinearLayout) findViewById(R.id.headerlayout);
		botomlayout = (LinearLayout) findViewById(R.id.botomlayout);
		gridView = (GridView) findViewById(R.id.gridView);
		frame = (ImageView) findViewById(R.id.frame);
		ArrayList<favourtsDataparovider> data = new ArrayList<favourtsDataparovider>();
		for (int i = 0; i < FRAMES.length; i++) {
			data.add(new favourtsDataparovider(i + 1, FRAMES[i]));
		}
		gridView.setAdapter(new favourtsAdapter(this, R.layout.favourts_item, data, this, null));
	}

	/** The Menu button of the editing screen. */
	public void showMenu(View view) {
		new NavigationBar(this, view).showSideMenu();
	}

	public static void startCamera(Activity activity) {
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constant.CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Constant.CAMERA && resultCode == RESULT_OK) {
			((ImageView) findViewById(R.id.photo)).setImageBitmap((Bitmap) data.getExtras().get("data"));
		}
	}

	public static void startGalleryActivity(Activity activity) {
		activity.startActivity(new Intent(activity, MyGallery.class));
	}

	/**
	 * Writes the photo and frame as shown into FaceChangerStyle/, on external storage when it is
	 * mounted, else under the app files directory, as MyGallery and ImageDetail read it.
	 */
	public static void saveImage(Context context) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(framelayout.getWidth(), framelayout.getHeight(),
				Bitmap.Config.ARGB_8888);
		framelayout.draw(new Canvas(bitmap));
		File folder = new File(MyGallery.isSdPresent() ? Environment.getExternalStorageDirectory()
				: context.getFilesDir(), "FaceChangerStyle");
		folder.mkdirs();
		FileOutputStream out = new FileOutputStream(File.createTempFile("style", ".jpg", folder));
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		Toast.makeText(context, "Image saved", Toast.LENGTH_SHORT).show();
	}
}
