package srk.club.apps.dog.style;

/**
 * One frame of the grid: the id that favourtsAdapter's click handler compares, and the frame
 * drawable shown on the row.
 */
public class favourtsDataparovider {
	private int id;
	private int image;

	public favourtsDataparovider(int id, int image) {
		this.id = id;
		this.image = image;
	}

	public int getId() {
		return id;
	}

	public int getImage() {
		return image;
	}
}
