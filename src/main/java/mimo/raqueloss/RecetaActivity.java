package mimo.raqueloss;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows one recipe built from the "title", "imagen" (an image URL) and "descripcion" extras, and
 * lets the user save it as a favourite.
 */
public class RecetaActivity extends Activity {
	private Bitmap loadedImage;
	private ImageView imageView;
	/**
	 * Kept as a field because both click listeners read it after onCreate returns. It stays null
	 * when the activity starts without extras.
	 */
	private String imagen;

	@Override
    public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.receta);
    Bundle extras = getIntent().getExtras();
    // Without extras the texts stay as the layout sets them and no image is loaded, but the
    // favourite button below is still wired.
    if (extras != null) {
        String title = extras.getString("title");
        imagen = extras.getString("imagen");
        String descripcion = extras.getString("descripcion");
     
        TextView textTitulo = (TextView) findViewById(R.id.textView1);
        TextView textDescripcion = (TextView) findViewById(R.id.textView2);
     
        textTitulo.setText(title);
        textDescripcion.setText(descripcion);
     
        // Must be assigned before downloadFile, which puts the bitmap into this view.
        imageView = (ImageView) findViewById(R.id.imagefoto);

        //Descargamos la imagen desde su URL
        // On a thread of its own: Android refuses network access on the main thread.
        new Thread(new Runnable() {
            public void run() {
                downloadFile(imagen);
            }
        }).start();
        
        //Para que con un click se vea la imagen tamaño grande
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent imagenReceta= new Intent(RecetaActivity.this, ImagenActivity.class);
            	// Only the URL is passed on, not the downloaded bitmap.
            	imagenReceta.putExtra("imagen", imagen);
            	
            	startActivity(imagenReceta);
            }
        });
    }
    
	//Boton de favoritos
    Button fav = (Button) findViewById(R.id.buttonFav);

    fav.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	boolean repetido = false;
        	

        	// The values are read back from the views, so the favourite stores whatever is
        	// displayed.
        	TextView titulo = (TextView) findViewById(R.id.textView1);
            TextView descripcion = (TextView) findViewById(R.id.textView2);
         
            Receta receta = new Receta();
            receta.setTitle(titulo.getText().toString());
            receta.setDescripcion(descripcion.getText().toString());
            receta.setImagen(imagen);
            
        	//Comprobamos que la receta seleccionada no ha sido añadida a favoritos previamente
    	    Cursor c = getContentResolver().query(
    	    		TablaRecetas.CONTENT_URI,
    	    		new String[] { TablaRecetas._ID,
                    			TablaRecetas.TITLE,
                    			TablaRecetas.IMAGEN,
                    			TablaRecetas.DESCRIPCION },
                    null, null, null);
    
    	    if (c != null) {
    	    	Log.d("test", "res="+c.getCount());
    	    } else {
    	    	Log.d("test", "error query");
    	    }
    	    // Every row is scanned. A duplicate means an exact title match; image and description
    	    // are not compared.
    	    if (c.moveToFirst()) {
    	        do {
    	            // Index 1 is TITLE because of the column order in the projection above.
    	            String ti = c.getString(1);
    	            if(receta.getTitle().equals(ti)){
    	            	repetido = true;
    	            }
    	        } while (c.moveToNext());
    	    }
    	    if (c != null && !c.isClosed()) {
    	        c.close();
    	    }
    	    
    	    // Both branches show a toast and then return to the home activity.
    	    if (repetido){
    	    	Intent principal= new Intent(RecetaActivity.this, RaqueloskitchenActivity.class);
    	    	
    	    	Toast toast = Toast.makeText(
    					getApplicationContext(),
    					"La receta ya está en tus favoritos",
    					Toast.LENGTH_SHORT
    					);

    					toast.show();
    			startActivity(principal);
    	    }
    	    else
    	    {
		        ContentValues values = new ContentValues();
		            values.put(TablaRecetas.TITLE, titulo.getText().toString());
		            values.put(TablaRecetas.IMAGEN, imagen);
		            values.put(TablaRecetas.DESCRIPCION, descripcion.getText().toString());
		     
		            /* Una vez que tenemos valores, los insertamos en la database */
		            Uri res = getContentResolver().insert(
		            		TablaRecetas.CONTENT_URI,
		            		values);
		            if (res != null) {
		            	Log.d("test", "res="+res);
		            } else {
		            	Log.d("test", "error insert");
		            }
		            
		            Intent principal= new Intent(RecetaActivity.this, RaqueloskitchenActivity.class);
		    	    	
		    	    Toast toast = Toast.makeText(
		    					getApplicationContext(),
		    					"Receta añadida a tus favoritos",
		    					Toast.LENGTH_SHORT
		    					);

		    		toast.show();
		    		startActivity(principal);
        	}
        }
    	});
    }
	    
	/**
	 * Fetches the image over HTTP and shows it in imageView; it runs off the main thread, so the
	 * view and the toast are set back on it. A malformed URL is an IOException
	 * too, so it only shows a toast with the URL. If the data can't be decoded, decodeStream
	 * returns null and the view is cleared.
	 */
	private void downloadFile(final String url) {
		HttpURLConnection conn = null;
		try {
			URL imageUrl = new URL(url);
			conn = (HttpURLConnection) imageUrl
					.openConnection();
			conn.connect();
			InputStream in = conn.getInputStream();
			loadedImage = BitmapFactory.decodeStream(in);
			in.close();
			runOnUiThread(new Runnable() {
				public void run() {
					imageView.setImageBitmap(loadedImage);
				}
			});
		} catch (IOException e) {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(), "Error : "+url, Toast.LENGTH_LONG)
							.show();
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
