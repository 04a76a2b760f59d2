/*
 * Shows the static codigoqr layout and nothing else.
 */
package mimo.raqueloss;

import android.app.Activity;
import android.os.Bundle;

public class CodigoActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.codigoqr);
	}
}
