/*
 * Shows the images saved in the app's folder in a three-column-wide grid, using external storage
 * when mounted and internal files otherwise. onCreate starts MyGalleryAsy. The task shows a
 * loading dialog, decodes each file on a worker thread through readImage into the shared photo
 * list, and then installs an ImageAdapter on the UI thread. Grid clicks pass the file name at the
 * clicked position in imageFileList to ImageDetail. onStart rebuilds the list after ImageDetail
 * reports a delete.
 */
package srk.club.apps.dog.style.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;

import srk.club.apps.dog.style.R;

public class MyGallery extends Activity {
	
	private GridView gridView;
	/**
	 * Written by the worker thread in readImage and read by the adapter on the UI thread; the
	 * adapter is installed only after the task finishes.
	 */
	private ArrayList<Bitmap> photo =new ArrayList<Bitmap>();
	private String newFolder= "/FaceChangerStyle/",extStorageDirectory=Environment.getExternalStorageDirectory().toString();
	/**
	 * Raw names from File.list, in no guaranteed order, indexed by grid position when opening a
	 * detail view.
	 */
	private String[] imageFileList;
	private String _location;
	private ImageAdapter imageAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mygallery);
		gridView=(GridView)findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new OnItemClickListener() 
				{

				public void onItemClick(AdapterView<?> gridView, View myView, int position,long id)
				{
					Intent intent = new Intent(MyGallery.this,ImageDetail.class);
					// Only the file name is passed; ImageDetail adds the folder path itself.
					intent.putExtra("ImgUrl", imageFileList[position]);
					startActivity(intent);
							
				}

				});
		new MyGalleryAsy().execute();
	}
	
	/**
	 * Runs on the worker thread and decodes every file, scaled down to the grid's cells. Exceptions are
	 * swallowed, so the list may be partly filled.
	 */
	private void readImage()
	{
		try
		{	
			if (isSdPresent()) 
			{    		
				 _location = extStorageDirectory+newFolder;  
			}else _location = getFilesDir()+newFolder; 
			 File folder=new File(_location);
			  if (folder.isDirectory())
			  {
				  imageFileList=folder.list();

			   if (imageFileList!=null)
			   {	
				   for (int i = 0; i < imageFileList.length; i++) 
					   {
					   
					   try
					   {
						 // Decoded only as large as a cell needs (a third of the screen width), not at full size.
						 BitmapFactory.Options options = new BitmapFactory.Options();
						 options.inJustDecodeBounds = true;
						 BitmapFactory.decodeFile(_location+imageFileList[i].trim(), options);
						 // With a 1080-pixel-wide screen a cell is 360 pixels, so a 3000x2000
						 // image gives 2000/360 = 5, while a 200x200 image gives 0 and max raises
						 // it to 1, full size.
						 options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / (getResources().getDisplayMetrics().widthPixels/3));
						 options.inJustDecodeBounds = false;
						 photo.add(BitmapFactory.decodeFile(_location+imageFileList[i].trim(), options));
					   }catch(Exception e){}
					   }
			   }
			  }
			  }catch(Exception e){}
	}
	
	public static boolean isSdPresent() 
	{
	return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}
	
	@Override
	protected void onStart() {
	super.onStart();
		
	// Reloads only after a delete. The grid lets go of the old adapter, so nothing reads the list
	// while the task refills it, and an emptied folder leaves the grid empty.
	if(ImageDetail.deleted==true)
	{
	gridView.setAdapter(null);
	photo =new ArrayList<Bitmap>();

	new MyGalleryAsy().execute();
	// On the first start the flag is false, so only onCreate's task loads; clearing it here stops
	// later starts from reloading again.
	ImageDetail.deleted=false;
	}
	}
	/**
	 * Runs readImage off the UI thread behind a non-cancelable-looking loading dialog, then builds
	 * the adapter once decoding is done.
	 */
	public class MyGalleryAsy extends AsyncTask<Void, Void, Void> {
		private  ProgressDialog dialog;
		Bitmap mBitmap;

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(MyGallery.this,
					"",
					"Loading ...", true);
			dialog.show();
		
		}

		@Override
		protected Void doInBackground(Void... params) {

			readImage();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			// Dismissed before the adapter is set, once all decoding has finished.
			dialog.dismiss();
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// Same cell size that readImage used for sampling: a third of the screen width, used
			// as each cell's height.
			int cellWidth = displayMetrics.widthPixels/3;
			
			// With no decoded images no adapter is set, so the grid stays empty.
			if (photo.size()>0)
			{
				imageAdapter =new ImageAdapter(MyGallery.this, cellWidth);
				gridView.setAdapter(imageAdapter);
				
			}
			
		}}
	
	/**
	 * Reads the outer photo field directly rather than a copy, so getCount and getView follow
	 * whatever list that field currently holds.
	 */
	public class ImageAdapter extends BaseAdapter 
	{
		private Context context;
	    private int width;
		private int mGalleryItemBackground;
		private  LayoutInflater layoutInflater;

		public ImageAdapter(Context c) 
		{
			context = c;

			}
		public ImageAdapter(Context c,int width) 
		{
			context = c;
			this.width = width;
			}
		@Override
		public int getCount() 
		{
			
		return photo.size();
		}
		 /**
		  * Placeholder item and id values; the grid click handler uses the position instead.
		  */
		 public Object getItem(int position) 
		 {
			 return null;
		 
		 }
		public long getItemId(int position) 
		{
		return 0;
		}


		/**
		 * Inflates a fresh cell on every call, ignoring convertView, and adds a new ImageView that
		 * fills the width and is width pixels tall. FIT_XY stretches the bitmap to that box.
		 */
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = layoutInflater.inflate(R.layout.galleryadapter, null);
			RelativeLayout layout=(RelativeLayout)v.findViewById(R.id.galleryLayout);
			ImageView imageView = new ImageView(context);
			layout.addView(imageView,new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, width));
			imageView.setScaleType(ScaleType.FIT_XY);	
			layout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, width));
			imageView.setImageBitmap(photo.get(position));	
			return v;
			
	
		
		}
		/**
		 * Replaces the outer photo list and asks the grid to redraw from it.
		 */
		public void updateItemList(ArrayList<Bitmap> newItemList)
		{
		    photo = newItemList;
		    notifyDataSetChanged();
		 }
		}

}
