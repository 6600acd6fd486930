/*
 * Renders each list item as a button whose background is the item's image, with an invisible
 * TextView holding the item's id as text. Tapping a button reads that id text at click time. For
 * ids "1" to "14" it shows FaceDetectActivity's static frame, bottom and header layouts, hides its
 * grid, and sets the frame background to a drawable chosen per id. Rows are recycled through a
 * ViewHolder kept in each row's tag. The click listener is attached once per inflated row and
 * always reads the holder's current id, so a recycled row acts on whichever item was bound last.
 */
package srk.club.apps.dog.style;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class favourtsAdapter extends ArrayAdapter
{
    /**
     * Must be an Activity, because getView casts it to get a layout inflater; any other Context
     * throws ClassCastException there.
     */
    private Context context;
    private int layoutResourceId;
    /**
     * The same list reference is handed to the superclass and kept here, and getView reads items
     * straight from it. Every element must therefore be a favourtsDataparovider, or the cast in
     * getView fails.
     */
    private ArrayList data = new ArrayList();
    String token;
    Activity activity;
    ProgressDialog dialog;
    public favourtsAdapter(Context context, int layoutResourceId, ArrayList data,Activity activity,String token)
    {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.token=token;
        this.data = data;
        this.activity = activity;
        // Configures a spinner-style progress dialog that touching outside cannot dismiss.
        dialog = new ProgressDialog(context);
		dialog.setTitle("Please wait");
		dialog.setMessage("Uploading Poll....");
		dialog.setCanceledOnTouchOutside(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /**
     * Creates or reuses a row, then binds the item at position: its image becomes the button
     * background and its id becomes the hidden text that the click handler compares.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;
        ViewHolder holder = null;

        // A new row is inflated only when no recycled view is supplied, so the holder lookups and
        // the click listener are set up once per physical row, not once per item.
        if(row == null)
        {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.thumbnail = (Button)row.findViewById(R.id.text);
            holder.id = (TextView)row.findViewById(R.id.imageid);
            // The id text is never shown. It only carries the bound item's id to the click
            // listener.
            holder.id.setVisibility(View.INVISIBLE);
            // A final copy lets the anonymous listener capture the holder. Because the holder
            // object is shared with later binds, the listener sees updated ids.
            final ViewHolder holder1=holder;
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The branches test the id text one by one. Each match repeats the same four
					// visibility changes, then sets its own frame drawable. The mapping is not in
					// numeric order, for example "1" gives f5, "7" gives f3 and "9" gives f1. Text
					// outside "1" to "14", such as "0" or "15", matches no branch and the tap does
					// nothing.
					if(holder1.id.getText().toString().equals("1"))
					{
						// These static views are used with no null check, so FaceDetectActivity
						// must have assigned them before any row is tapped.
						FaceDetectActivity.framelayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.botomlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.headerlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.gridView.setVisibility(View.INVISIBLE);
						FaceDetectActivity.frame.setBackgroundResource(R.drawable.f5);
					}
					if(holder1.id.getText().toString().equals("2"))
					{
						FaceDetectActivity.framelayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.botomlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.headerlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.gridView.setVisibility(View.INVISIBLE);
						FaceDetectActivity.frame.setBackgroundResource(R.drawable.f7);
					}
					if(holder1.id.getText().toString().equals("3"))
					{
						FaceDetectActivity.framelayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.botomlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.headerlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.gridView.setVisibility(View.INVISIBLE);
						FaceDetectActivity.frame.setBackgroundResource(R.drawable.f10);
					}
					if(holder1.id.getText().toString().equals("4"))
					{
						FaceDetectActivity.framelayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.botomlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.headerlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.gridView.setVisibility(View.INVISIBLE);
						FaceDetectActivity.frame.setBackgroundResource(R.drawable.f11);
					}
					if(holder1.id.getText().toString().equals("5"))
					{
						FaceDetectActivity.framelayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.botomlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.headerlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.gridView.setVisibility(View.INVISIBLE);
						FaceDetectActivity.frame.setBackgroundResource(R.drawable.f13);
					}
					if(holder1.id.getText().toString().equals("6"))
					{
						FaceDetectActivity.framelayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.botomlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.headerlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.gridView.setVisibility(View.INVISIBLE);
						FaceDetectActivity.frame.setBackgroundResource(R.drawable.f14);
					}
					if(holder1.id.getText().toString().equals("7"))
					{
						FaceDetectActivity.framelayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.botomlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.headerlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.gridView.setVisibility(View.INVISIBLE);
						FaceDetectActivity.frame.setBackgroundResource(R.drawable.f3);
					}
					if(holder1.id.getText().toString().equals("8"))
					{
						FaceDetectActivity.framelayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.botomlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.headerlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.gridView.setVisibility(View.INVISIBLE);
						FaceDetectActivity.frame.setBackgroundResource(R.drawable.f4);
					}
					if(holder1.id.getText().toString().equals("9"))
					{
						FaceDetectActivity.framelayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.botomlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.headerlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.gridView.setVisibility(View.INVISIBLE);
						FaceDetectActivity.frame.setBackgroundResource(R.drawable.f1);
					}
					if(holder1.id.getText().toString().equals("10"))
					{
						FaceDetectActivity.framelayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.botomlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.headerlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.gridView.setVisibility(View.INVISIBLE);
						FaceDetectActivity.frame.setBackgroundResource(R.drawable.f2);
					}
					if(holder1.id.getText().toString().equals("11"))
					{
						FaceDetectActivity.framelayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.botomlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.headerlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.gridView.setVisibility(View.INVISIBLE);
						FaceDetectActivity.frame.setBackgroundResource(R.drawable.f6);
					}
					if(holder1.id.getText().toString().equals("12"))
					{
						FaceDetectActivity.framelayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.botomlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.headerlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.gridView.setVisibility(View.INVISIBLE);
						FaceDetectActivity.frame.setBackgroundResource(R.drawable.f9);
					}
					if(holder1.id.getText().toString().equals("13"))
					{
						FaceDetectActivity.framelayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.botomlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.headerlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.gridView.setVisibility(View.INVISIBLE);
						FaceDetectActivity.frame.setBackgroundResource(R.drawable.f12);
					}
					if(holder1.id.getText().toString().equals("14"))
					{
						FaceDetectActivity.framelayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.botomlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.headerlayout.setVisibility(View.VISIBLE);
						FaceDetectActivity.gridView.setVisibility(View.INVISIBLE);
						FaceDetectActivity.frame.setBackgroundResource(R.drawable.f15);
					}
					
				}
			});
            // Storing the holder in the tag lets recycled rows skip findViewById in the else
            // branch.
            row.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)row.getTag();
        }
        
        // This binding step runs for both new and recycled rows, so each reused row is overwritten
        // with the current item's image and id.
        favourtsDataparovider item = (favourtsDataparovider)data.get(position);
        holder.thumbnail.setBackgroundResource(item.getImage());
        // Appending an empty string turns the id into text, for example id 3 becomes "3", which is
        // the form the click handler compares against.
        holder.id.setText(item.getId()+"");
        return row;

    }

    /**
     * Caches a row's button and id label so they are looked up only once per inflated row.
     */
    static class ViewHolder
    {
    	Button thumbnail;
    	TextView id;
    }
}
