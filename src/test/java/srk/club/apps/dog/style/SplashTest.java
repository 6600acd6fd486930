/*
 * Checks Splash in real time. The first test polls up to 50 times at 100 ms, about five seconds,
 * for the started activity. The second test expects that back during the wait starts nothing.
 */
package srk.club.apps.dog.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void afterItsWaitSplashFinishesAndOpensTheFrameScreen() throws Exception {
		Splash splash = Robolectric.setupActivity(Splash.class);
		// peek leaves the intent queued, so getNextStartedActivity can still take it after the
		// loop.
		for (int i = 0; i < 50 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
			Thread.sleep(100);
		}
		assertTrue(splash.isFinishing());
		assertEquals(FaceDetectActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backDuringTheWaitOpensNothing() throws Exception {
		Splash splash = Robolectric.setupActivity(Splash.class);
		splash.onBackPressed();
		// The sleep has to outlast Splash's wait, or the null check proves nothing.
		Thread.sleep(2500);
		assertNull(shadowOf(splash).peekNextStartedActivity());
	}
}
