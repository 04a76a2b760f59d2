/*
 * Tests the home activity and holds the static helpers that the other test classes import. home
 * builds the launcher activity and sets it up fully. click presses a view and pops the intent that
 * it started. open also checks that intent's target and builds that activity from it. Started
 * intents are only recorded, never run, so each screen must be built from the captured intent.
 */
package mimo.raqueloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTabHost;

/** Starts the launcher activity, as the app starts on its host. */
@RunWith(RobolectricTestRunner.class)
public class RaqueloskitchenActivityTest {

	/** Clicks a view of the activity and returns the intent that the click started. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return started(activity);
	}

	static Intent started(Activity activity) {
		// Returns null when nothing has been started since the last call, because the recorded
		// intents are consumed one at a time.
		return Shadows.shadowOf(activity).getNextStartedActivity();
	}

	static Activity home() {
		return Robolectric.setupActivity(RaqueloskitchenActivity.class);
	}

	/** Clicks a view, checks that it started the expected activity, and starts that one. */
	static <T extends Activity> T open(Activity from, int id, Class<T> expected) {
		Intent intent = click(from, id);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	@Test
	public void homeShowsBothTabsAndOpensOptions() {
		Activity home = home();
		TabHost host = (TabHost) home.findViewById(android.R.id.tabhost);
		// After setup, the first tab is current. Each tab's content is checked by finding, inside
		// it, a view that belongs to that tab.
		assertEquals("mitab1", host.getCurrentTabTag());
		ShadowTabHost tabs = Shadows.shadowOf(host);
		ShadowTabHost.ShadowTabSpec raquelos = Shadows.shadowOf(tabs.getSpecByTag("mitab1"));
		ShadowTabHost.ShadowTabSpec funciones = Shadows.shadowOf(tabs.getSpecByTag("mitab2"));
		assertEquals("RAQUELOS", raquelos.getIndicatorLabel());
		assertEquals("FUNCIONES", funciones.getIndicatorLabel());
		assertNotNull(raquelos.getIndicatorIcon());
		assertNotNull(home.findViewById(raquelos.getContentViewId()).findViewById(R.id.imageView9));
		assertNotNull(home.findViewById(funciones.getContentViewId()).findViewById(R.id.imageView10));

		assertEquals(OpcionesActivity.class.getName(), click(home, R.id.imageView9).getComponent().getClassName());
		assertEquals(OpcionesActivity.class.getName(), click(home, R.id.imageView10).getComponent().getClassName());
	}
}
