package srk.club.apps.dog.style.settingNavigation;

import android.graphics.drawable.Drawable;

/**
 * One icon of the QuickAction popup; the action id is what its click listener receives.
 */
public class ActionItem {
	private int actionId;
	private Drawable icon;

	public ActionItem(int actionId, Drawable icon) {
		this.actionId = actionId;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public Drawable getIcon() {
		return icon;
	}
}
