/*
 * Shows the info layout as the whole screen when the activity is created, and does nothing else.
 */
package mimo.raqueloss;

import android.app.Activity;
import android.os.Bundle;

/**
 * Only shows the info layout, a short text on what the app is.
 */
public class InfoActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
	}
}
