package srk.club.apps.dog.style.settingNavigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Popup that shows the icons of its ActionItems in the order they were added, in a row or a
 * column by the LinearLayout orientation given. A tap reports the item and closes the popup.
 */
public class QuickAction extends PopupWindow {
	private LinearLayout track;
	private OnActionItemClickListener listener;

	public QuickAction(Context context, int orientation) {
		super(new LinearLayout(context), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		track = (LinearLayout) getContentView();
		track.setOrientation(orientation);
	}

	public void addActionItem(final ActionItem item) {
		final int pos = track.getChildCount();
		ImageView icon = new ImageView(track.getContext());
		icon.setImageDrawable(item.getIcon());
		icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is read at tap time, so it may be set after show.
				if (listener != null) {
					listener.onItemClick(QuickAction.this, pos, item.getActionId());
				}
				dismiss();
			}
		});
		track.addView(icon);
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}

	public void setAnimStyle(int animStyle) {
		setAnimationStyle(animStyle);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}
}
