/*
 * Lets the user type a recipe title and description and save them as a favorite through the
 * TablaRecetas content provider. The screen has three buttons: one returns to the main screen, one
 * clears both fields and one saves. Saving first scans every stored favorite for an identical
 * title, and inserts only when none is found. In either case it then shows a toast and opens the
 * main screen.
 */
package mimo.raqueloss;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class HazRecetaActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.hazreceta);
	
		ImageButton cancelar = (ImageButton) findViewById(R.id.imageButton1);
		cancelar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the main screen with a new intent instead of finishing this one, and the
				// typed text is discarded.
				Intent principal = new Intent(HazRecetaActivity.this, RaqueloskitchenActivity.class);
				startActivity(principal);		
			}		
		});
		
		ImageButton borrar = (ImageButton) findViewById(R.id.imageButton2);
		borrar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText titulo = (EditText) findViewById(R.id.editText1);
				titulo.setText("");
				EditText descripcion = (EditText) findViewById(R.id.editText2);
				descripcion.setText("");
			}		
		});
		
		ImageButton annadir = (ImageButton) findViewById(R.id.imageButton3);
		annadir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				Boolean repetido = false;
				
				TextView titulo = (TextView) findViewById(R.id.editText1);
				TextView descripcion = (TextView) findViewById(R.id.editText2);
	
				// This Receta only holds the title for the duplicate check; the insert below takes
				// its values from the text views again.
				Receta receta = new Receta();
	            receta.setTitle(titulo.getText().toString());
	            receta.setDescripcion( descripcion.getText().toString());
	            receta.setImagen("http://rlv.zcache.es/letra_r_del_monograma_alfombrilla_raton-p144271091859260454z8xsj_400.jpg");
				
	            // Reads every row, since there is no selection. The projection order makes column
	            // 1 anotacion_title, which the loop below relies on.
	            Cursor c = getContentResolver().query(
                        TablaRecetas.CONTENT_URI,
                        new String[] {
                                "_id",
                                "anotacion_title",
                                "anotacion_imagen",
                                "anotacion_descripcion" },
                                null,
                                null,
                                null);
                if (c != null) {
                    Log.d("test", "res=" + c.getCount());
                } else {
                    Log.d("test", "error query");
                }

               // The comparison is exact and case-sensitive, so 'Tarta' and 'tarta' can both be
               // saved. A null cursor or an empty table leaves repetido false, so the recipe is
               // inserted.
               if (c != null && c.moveToFirst()) {
                   do {
                	   if (receta.getTitle().equals(c.getString(1))){
                   			repetido = true;
                   	   }
                   } while (c.moveToNext());
                }
								
				// The cursor is closed before either branch, so it is released whether or not an
				// insert follows.
				if ((c != null) && (!c.isClosed()))
                c.close();     	
				
				if (repetido){
					Intent principal = new Intent(HazRecetaActivity.this, RaqueloskitchenActivity.class);
					
					Toast toast = Toast.makeText(getApplicationContext(), "La receta ya está en tus favoritos", Toast.LENGTH_SHORT);
					toast.show();
					
					startActivity(principal);	
				}
				else{
					ContentValues values = new ContentValues();
					values.put("anotacion_title", titulo.getText().toString());
					// Every hand-made recipe gets the same fixed image address, the one also set
					// on the Receta above.
					values.put("anotacion_imagen", "http://rlv.zcache.es/letra_r_del_monograma_alfombrilla_raton-p144271091859260454z8xsj_400.jpg");
					values.put("anotacion_descripcion", descripcion.getText().toString() );
							 
					// insert returns the new row's URI, or null if it fails. The result is only
					// logged, and the success toast below appears in both cases.
					Uri res = getContentResolver().insert(TablaRecetas.CONTENT_URI, values);
					if (res != null) {
					Log.d("test", "res=" + res);
					} else {
					Log.d("test", "error insert");
					} 
					
					Intent principal = new Intent(HazRecetaActivity.this, RaqueloskitchenActivity.class);
					
					Toast toast = Toast.makeText(getApplicationContext(), "Receta añadida a tus favoritos", Toast.LENGTH_SHORT);
					toast.show();
					
					startActivity(principal);		
				}
			}
		});	
	}
}
