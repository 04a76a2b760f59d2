package mimo.raqueloss;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows the image whose URL arrives in the "imagen" extra. Without extras nothing is loaded.
 */
public class ImagenActivity extends Activity{
	private ImageView imageView;
	private Bitmap loadedImage;
	private String imagen;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagen);
		
		Bundle extras = getIntent().getExtras();
		if(extras !=null)
        {
            imagen = extras.getString("imagen");
            
            imageView = (ImageView) findViewById(R.id.imageRecetaFoto);
            // On a thread of its own: Android refuses network access on the main thread.
            new Thread(new Runnable() {
                public void run() {
                    downloadFile(imagen);
                }
            }).start();
        }
	}
	
	private void downloadFile(final String imagen) {
        HttpURLConnection conn = null;
        try {
            URL imageUrl = new URL(imagen);
            conn = (HttpURLConnection) imageUrl.openConnection();
            conn.connect();
            InputStream in = conn.getInputStream();
            loadedImage = BitmapFactory.decodeStream(in);
            in.close();
            // decodeStream returns null for data it cannot decode, and that leaves the view empty.
            // The view and the toast are set back on the main thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    imageView.setImageBitmap(loadedImage);
                }
            });
        } catch (IOException e) {
           	// A malformed URL is also an IOException, so it ends up here too and the toast shows
           	// the URL as given.
           	runOnUiThread(new Runnable() {
           		public void run() {
           			Toast.makeText(getApplicationContext(), "Error : "+imagen, Toast.LENGTH_LONG).show();
           		}
           	});
            e.printStackTrace();
        	
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
