package mimo.raqueloss;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;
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
            downloadFile(imagen);
        }
	}
	
	private void downloadFile(String imagen) {
        try {
            URL imageUrl = new URL(imagen);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            conn.connect();
            loadedImage = BitmapFactory.decodeStream(conn.getInputStream());
            // decodeStream returns null for data it cannot decode, and that leaves the view empty.
            imageView.setImageBitmap(loadedImage);
        } catch (IOException e) {
           	// A malformed URL is also an IOException, so it ends up here too and the toast shows
           	// the URL as given.
           	Toast.makeText(getApplicationContext(), "Error : "+imagen, Toast.LENGTH_LONG).show();
            e.printStackTrace();
        	
        }
    }
}
