package srk.club.apps.dog.style;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Splash extends Activity{
	protected boolean _active = true;
	protected int _splashTime = 1500;
	final Splash splashScreen = this;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // requestWindowFeature has to come before setContentView, or the platform throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.splash);
	    // thread for displaying the SplashScreen
	    Thread splashThread = new Thread() {
	        @Override
	        public void run() {
	            try {
	                int waited = 0;
	                // Twenty 100 ms sleeps, so the splash stays up for about 2000 ms.
	                while(waited < 2000) {
	                    sleep(100);
	                    waited += 100;
	                }
	            } catch(InterruptedException e) {
	                // do nothing
	            } finally {
	                
	                // This runs in finally, so an interrupt still closes the splash and opens
	                // FaceDetectActivity; after back has closed the splash, nothing opens.
	                if (!isFinishing()) {
	                finish();
	                
	                Intent intent = new Intent(Splash.this,FaceDetectActivity.class);
                    startActivity(intent);  
	                }
	            }
	        }
	    };
	    splashThread.start();
	}
}
