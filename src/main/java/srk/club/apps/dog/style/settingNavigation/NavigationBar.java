/*
 * Builds a vertical popup menu of four icon items anchored to a given view and sends item clicks
 * to static methods on FaceDetectActivity that start the camera, open the gallery or save the
 * image. The context handed to the constructor serves both for loading the icons and as the
 * Activity those methods receive.
 */
package srk.club.apps.dog.style.settingNavigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.io.IOException;

import srk.club.apps.dog.style.FaceDetectActivity;
import srk.club.apps.dog.style.R;
import srk.club.apps.dog.style.constant.Constant;

public class NavigationBar extends Activity {

	/**
	 * Must be an Activity, because the click handler casts it to one; any other Context throws
	 * ClassCastException on a camera or gallery click.
	 */
	private Context context;
	private View v;
	private QuickAction menuAction;

	boolean smsCheck = false;
	boolean alarmCheck = false;
	boolean callCheck = false;

	public NavigationBar(Context context, View v) {
		this.context = context;
		this.v = v;
	}

	/**
	 * Each call creates a new QuickAction and replaces the one held in menuAction.
	 */
	public void showSideMenu() {

		ActionItem camera = new ActionItem(Constant.CAMERA, context.getResources().getDrawable(
				R.drawable.photo_basic));
		ActionItem gallery = new ActionItem(Constant.GALLERY, context.getResources().getDrawable(
				R.drawable.load_basic));
		ActionItem undo = new ActionItem(Constant.UNDO, context.getResources().getDrawable(
				R.drawable.refresh_basic));
		ActionItem save = new ActionItem(Constant.SAVE, context.getResources().getDrawable(
				R.drawable.save_basic));
		
		menuAction = new QuickAction(context, LinearLayout.VERTICAL);
		menuAction.addActionItem(undo);
		menuAction.addActionItem(save);
		menuAction.addActionItem(gallery);
		menuAction.addActionItem(camera);
		menuAction.show(v);
		menuAction.setAnimStyle(4);

		menuAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

			@Override
			public void onItemClick(QuickAction source, int pos,
					int actionId) {
				// The ids tested here are the same Constant values given to the ActionItem
				// constructors above.
				switch (actionId) {
				case Constant.CAMERA:
					FaceDetectActivity.startCamera((Activity) context);
					break;
				case Constant.GALLERY:
					FaceDetectActivity.startGalleryActivity((Activity) context);
					break;
				case Constant.SAVE:
					// An IOException from saving is only printed, so the user gets no error and
					// the menu handler carries on.
					try {
						FaceDetectActivity.saveImage(context);
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		});

	}
}
