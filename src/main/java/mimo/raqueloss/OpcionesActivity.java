/*
 * Presents text labels that act as buttons. One deletes every saved favorite and returns to the
 * main screen, two open the info and code screens, and three open place searches in whatever app
 * handles web links.
 */
package mimo.raqueloss;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class OpcionesActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.opciones);
		
		TextView botonEliminarFav = (TextView) findViewById(R.id.textEliminarFav); // título que hace de botón
		botonEliminarFav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null selection and null arguments ask the provider to delete all rows. Nothing
				// asks for confirmation first.
				getContentResolver().delete(TablaRecetas.CONTENT_URI, null, null);
				
				Toast toast = Toast.makeText(getApplicationContext(), "Su lista de favoritos ha sido eliminada", Toast.LENGTH_SHORT);
		        toast.show();
				
				Intent principal = new Intent(OpcionesActivity.this, RaqueloskitchenActivity.class);		
				startActivity(principal);	
			}		
		});
		
		TextView botonInfo = (TextView) findViewById(R.id.textInfo); // título que hace de botón
		botonInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent info = new Intent(OpcionesActivity.this, InfoActivity.class);		
				startActivity(info);	
			}	
		});
		
		TextView botonCodigo = (TextView) findViewById(R.id.textCodigo); // título que hace de botón
		botonCodigo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent codigo = new Intent(OpcionesActivity.this, CodigoActivity.class);		
				startActivity(codigo);	
			}	
		});
		
		TextView botonCafe = (TextView) findViewById(R.id.textCafe); // título que hace de botón
		botonCafe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// ACTION_VIEW on an http URI goes to a browser or another link handler; if no app
				// can take it, startActivity throws ActivityNotFoundException.
				Uri uri = Uri.parse("http://www.google.es/m/places#ipd:icon=1&mode=search&q=Caf%C3%A9");
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					
				startActivity(intent);	
			}		
		});
		
		TextView botonBanco = (TextView) findViewById(R.id.textBanco); // título que hace de botón
		botonBanco.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// This follows the same pattern as the button above; only the search query in the
				// URI differs.
				Uri uri = Uri.parse("http://www.google.es/m/places#ipd:icon=6&mode=search&q=Bancos"); 		
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);		
				
				startActivity(intent);	
			}		
		});
		
		TextView botonCopa = (TextView) findViewById(R.id.textCopa); // título que hace de botón
		botonCopa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Uri uri = Uri.parse("http://www.google.es/m/places#ipd:icon=2&mode=search&q=Bares&source=mlpp"); 	       
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					
				startActivity(intent);	
			}		
		});
	}
}
