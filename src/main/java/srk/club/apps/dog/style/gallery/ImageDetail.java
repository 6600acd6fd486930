/*
 * Shows one saved image full screen. The file name arrives in the "ImgUrl" extra and resolves
 * under a folder on external storage when it is mounted, otherwise under the app's internal files
 * directory. Touching the image toggles the top and bottom menus with slide animations. The menu
 * buttons can mail the file through a chooser, share a text link to the app, or delete the file
 * after confirmation. A successful delete sets the static deleted flag, which MyGallery reads in
 * onStart to reload its grid.
 */
package srk.club.apps.dog.style.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;

import srk.club.apps.dog.style.R;
import srk.club.apps.dog.style.constant.Constant;

public class ImageDetail extends Activity implements OnTouchListener,OnClickListener{

    private ImageView mainImageView,facebookButton,delButton,mailButton,shareButton;
    private RelativeLayout menuTop;
    private TableLayout menuBottom;
    /**
     * True while the menus are visible. Each finger lift flips it and plays the matching
     * animations.
     */
    private Boolean onOff = true;
    private String imgUrl=null;
    /**
     * Shared across activities: set only after a file is actually deleted, and cleared by
     * MyGallery once it has started a reload.
     */
    public static boolean deleted=false;
	/**
	 * The folder name is appended to either base directory, so both storage locations use the same
	 * subfolder.
	 */
	private String newFolder= "/FaceChangerStyle/",extStorageDirectory=Environment.getExternalStorageDirectory().toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_detail);
        // Any exception during setup is shown as a long toast instead of ending the activity.
        try {
		mainImageView = (ImageView) findViewById(R.id.mainImageView);
        menuTop = (RelativeLayout) findViewById(R.id.menuTop);
        menuBottom = (TableLayout) findViewById(R.id.menuBottom);
        facebookButton=(ImageView)findViewById(R.id.facebookButton);
        delButton=(ImageView)findViewById(R.id.delButton);
        mailButton=(ImageView)findViewById(R.id.mailButton);
        shareButton=(ImageView)findViewById(R.id.shareButton);
        Bundle exBundle = getIntent().getExtras();
		// Without extras, imgUrl stays null until the folder prefix is added below.
		if (exBundle != null) {
			imgUrl = exBundle.getString("ImgUrl");

		}
		// The chosen base depends on the mount state at this moment. For example, a name "a.png"
		// becomes the external storage path plus "/FaceChangerStyle/a.png".
		if (isSdPresent())
		{    		
			
			imgUrl=extStorageDirectory+newFolder+imgUrl;
		}else{
			
			imgUrl=getFilesDir()+newFolder+imgUrl;
		}
		if (imgUrl != null) {
			// decodeFile yields null for a missing or undecodable file, which leaves the view
			// without an image.
			Bitmap bi = BitmapFactory.decodeFile(imgUrl);
			mainImageView.setImageBitmap(bi);
		}
        // This activity is the single listener for the image touch and all four buttons; onTouch
        // and onClick separate them.
        mainImageView.setOnTouchListener(this);
        facebookButton.setOnClickListener(this);
        delButton.setOnClickListener(this);
        mailButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        }catch(Exception e){Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();}
    }


    /**
     * True only when external storage reports MEDIA_MOUNTED; any other state, such as a read-only
     * mount, selects internal storage.
     */
    public static boolean isSdPresent() 
    	{
    	return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    	}
    /**
     * Only ACTION_UP changes anything. Returning true for every event, including ACTION_DOWN, is
     * what makes the view go on to receive the matching ACTION_UP.
     */
    public boolean onTouch(View view, MotionEvent event) {

        Animation animation;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if(onOff){
                    onOff = false;
                    animation = AnimationUtils.loadAnimation(this, R.anim.menu_top_slide_up);
                    // Visibility is set before each slide animation starts, and bringToFront keeps
                    // both menus drawn above the image.
                    menuTop.setVisibility(View.GONE);
                    menuTop.startAnimation(animation);
                    menuTop.bringToFront();

                    animation = AnimationUtils.loadAnimation(this, R.anim.menu_bottom_slide_down);
                    menuBottom.setVisibility(View.GONE);
                    menuBottom.startAnimation(animation);
                    menuBottom.bringToFront();
                }
                else{
                    onOff = true;
                    animation = AnimationUtils.loadAnimation(this, R.anim.menu_top_slide_down);
                    menuTop.setVisibility(View.VISIBLE);
                    menuTop.startAnimation(animation);
                    menuTop.bringToFront();

                    animation = AnimationUtils.loadAnimation(this, R.anim.menu_bottom_slide_up);
                    menuBottom.setVisibility(View.VISIBLE);
                    menuBottom.startAnimation(animation);
                    menuBottom.bringToFront();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return true;
    }
	@Override
	public void onClick(View view) 
	{
		switch (view.getId())
		{

		// This branch only reports a missing network connection.
		case R.id.facebookButton:
			if (!isNetworkConnected()) 
				{
				Toast.makeText(getApplicationContext(),"net connection error" , Toast.LENGTH_LONG).show();
				}
			break;
		case R.id.mailButton:
			sendemail();
			break;
		case R.id.shareButton:
			btnShareOnClick();
			break;
		case R.id.delButton:
			deleted();
			break;
		}
		
	}
	/**
	 * Decodes the image file, compresses it to PNG at quality 100, and builds a caption ending
	 * with the app link. It then fills a local Bundle with name, caption, link, method and the
	 * picture bytes. If the file cannot be decoded, bi is null and compress throws
	 * NullPointerException.
	 */
	public void postImage()
	{
		Bitmap bi = BitmapFactory.decodeFile(imgUrl);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bi.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] data = baos.toByteArray();
		String url=Constant.AppUrl;
		
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append("Face Changer Style App Available here..Play Link");
		// start and end bracket just the appended URL, so only that part carries the link span;
		// toString below yields plain text without it.
		int start = builder.length();
		builder.append(url);
		int end = builder.length();
		
		// Apply our URL span
		builder.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		Bundle params = new Bundle();
		params.putString("name",builder.toString());
		params.putString("caption", builder.toString());
		params.putString("link", "http://apps.example/");
		params.putString("method", "photos.upload");
		params.putByteArray("picture", data);
	}
	/**
	 * Attaches the image file as a stream and adds text with a linked app URL, then lets the user
	 * pick a mail app. Any exception is shown as a toast.
	 */
	private void sendemail() {
		try{
		File photo=new File(imgUrl);
		Uri imageuri = Uri.fromFile(photo);
		// Add any text here to be seen in the email
		String url=Constant.AppUrl;
		
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append("Face Changer Style App Available here..Play Link");
		int start = builder.length();
		builder.append(url);
		int end = builder.length();
		
		// Apply our URL span
		builder.setSpan(new URLSpan(url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		// EXTRA_EMAIL expects an array of addresses; the second entry is an empty string.
		String[] recipients = { "mymail@mail.example", "" };
	
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sample mail");
		emailIntent.putExtra(Intent.EXTRA_STREAM,imageuri);
		// The builder itself is passed as a CharSequence, so the URL span goes along with the
		// text.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, builder);
		// The second setType replaces the first, so the intent's type ends up as "image/JPEG".
		emailIntent.setType("text/html");emailIntent.setType("image/JPEG");
		// createChooser makes the app picker appear every time, even when a default handler is
		// set.
		startActivity(Intent.createChooser(emailIntent, "Send mail client :"));
		}catch(Exception e)
		{
			Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Asks for confirmation before deleting. Both buttons cancel the dialog first.
	 */
	private void deleted()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Remove Option!");
		builder.setMessage("Are You sure to want to deleted ?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			
				File fileDel = new File(imgUrl);
				// delete returns false when the file is missing or cannot be removed; then only an
				// error toast appears and the activity stays open. On success the flag is set and
				// finish returns to the gallery.
				if (fileDel.delete())
					{
					deleted=true;
					finish();
					}else{
						
						Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
					
					}
				
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	/**
	 * Shares plain text with the app link only; the image is not attached.
	 */
	private void btnShareOnClick() {
		String url=Constant.AppUrl;
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// Clears the chosen app's screen from this task when the task is reset from the launcher.
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.putExtra(Intent.EXTRA_SUBJECT, "Face Changer Style App Free App");
		share.putExtra(Intent.EXTRA_TEXT, "Face Changer Style App Available here..Play Link " + url);
		startActivity(Intent.createChooser(share, "Share this app via"));
	}
	/**
	 * Returns true whenever an active network entry exists; it only null-checks, and the entry's
	 * connected state is not read.
	 */
	private boolean isNetworkConnected() 
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) 
		{
			// There are no active networks.
			return false;
		}
		else
			return true;
	}
	   
}
