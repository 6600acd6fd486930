package srk.club.apps.dog.style.settingNavigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.io.IOException;

import srk.club.apps.dog.style.FaceDetectActivity;
import srk.club.apps.dog.style.R;

public class NavigationBar extends Activity {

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

	public void showSideMenu() {

		ActionItem comera = new ActionItem(1, context.getResources().getDrawable(
				R.drawable.photo_basic));
		ActionItem gallery = new ActionItem(2, context.getResources().getDrawable(
				R.drawable.load_basic));
		ActionItem undo = new ActionItem(3, context.getResources().getDrawable(
				R.drawable.refresh_basic));
		ActionItem save = new ActionItem(4, context.getResources().getDrawable(
				R.drawable.save_basic));
		
		menuAction = new QuickAction(context, 1);
		// Items show in insertion order: undo, save, gallery, camera.
		menuAction.addActionItem(undo);
		menuAction.addActionItem(save);
		menuAction.addActionItem(gallery);
		menuAction.addActionItem(comera);
		menuAction.show(v);
		menuAction.setAnimStyle(4);

		menuAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

			@Override
			public void onItemClick(QuickAction source, int pos,
					int actionId) {
				// Dispatch is by actionId, not pos. The ids given to the ActionItems above must
				// match these case labels, because the display order differs from id order.
				switch (actionId) {
				case 1:
					// The cast requires the context passed to the constructor to be an Activity,
					// or the click throws ClassCastException.
					FaceDetectActivity.startCamera((Activity) context);
					break;
				case 2:
					FaceDetectActivity.startGalleryActivity((Activity) context);
					break;
				case 4:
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
