/*
 * Searches the recipes in four bundled XML resources for the text the user typed, and shows the
 * matches in a list. Pressing the search button hides the keyboard, parses all four files again
 * and keeps each recipe whose title or description contains the text. Tapping a match opens the
 * recipe screen with that recipe's title, image and description as intent extras. Nothing is kept
 * between searches: each press rebuilds the list and its click listener.
 */
package mimo.raqueloss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class BuscarActivity extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.buscar);
		
		Toast toast = Toast.makeText(getApplicationContext(), "Inserte una receta o ingrediente...", Toast.LENGTH_SHORT);
        toast.show();
        
        ImageButton boton = (ImageButton) findViewById(R.id.imageButton1);
        boton.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v) {	
        		EditText editBuscar = (EditText) findViewById(R.id.editText1);
        		
        		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        		imm.hideSoftInputFromWindow(editBuscar.getWindowToken(), 0);
        		
        		Toast toast = Toast.makeText(getApplicationContext(), "Buscando...", Toast.LENGTH_SHORT);
                toast.show();
                
                // Each press opens and parses all four files again; nothing is cached between
                // searches.
                InputStream ficheroEntrantes = getResources().openRawResource(R.raw.entrantes);
        		InputStream ficheroPrimeros = getResources().openRawResource(R.raw.primeros);
        		InputStream ficheroSegundos = getResources().openRawResource(R.raw.segundos);
        		InputStream ficheroPostres = getResources().openRawResource(R.raw.postres);
                
                RecetasParser parser = new RecetasParser();
                
                try {
					// If any parse throws, the catch blocks below only print the stack trace, and
					// the list keeps whatever it showed before.
					ArrayList<Receta> recetasEntrantes = parser.ReadXml(ficheroEntrantes);
					ArrayList<Receta> recetasPrimeros = parser.ReadXml(ficheroPrimeros);
					ArrayList<Receta> recetasSegundos = parser.ReadXml(ficheroSegundos);
					ArrayList<Receta> recetasPostres = parser.ReadXml(ficheroPostres);
					
					// Matches are appended in file order (entrantes, then primeros, segundos and
					// postres), so the list follows that order; a recipe present in two files is
					// listed twice.
					ArrayList<Receta> recetasBuscar = new ArrayList<Receta>();
					
					for (Receta receta : recetasEntrantes ){			
		        		// String.contains is case-sensitive, so typing 'pollo' misses a title
		        		// containing 'Pollo'. An empty field matches every recipe, because every
		        		// string contains the empty string. The single '|' evaluates both sides,
		        		// so the description is checked even when the title already matched.
		        		if( receta.getTitle().contains(editBuscar.getText() )
		        				|  receta.getDescripcion().contains(editBuscar.getText() )){
		        			recetasBuscar.add(receta);
		        		}
		        	}
		        	
		        	for (Receta receta : recetasPrimeros ){
		        		if( receta.getTitle().contains(editBuscar.getText() )
		        				|  receta.getDescripcion().contains(editBuscar.getText() )){
		        			recetasBuscar.add(receta);
		        		}  		
		        	}
		        	
		        	for (Receta receta : recetasSegundos ){
		        		if( receta.getTitle().contains(editBuscar.getText() )
		        				|  receta.getDescripcion().contains(editBuscar.getText() )){
		        			recetasBuscar.add(receta);
		        		}
		        	}
		        	
		        	for (Receta receta : recetasPostres ){
		        		if( receta.getTitle().contains(editBuscar.getText() )
		        				|  receta.getDescripcion().contains(editBuscar.getText() )){
		        			recetasBuscar.add(receta);
		        		}  		
		        	}
		        	
		        	// ArrayAdapter shows each Receta through its toString() in the built-in
		        	// single-line row layout.
		        	ArrayAdapter<Receta> adapter = new ArrayAdapter<Receta>(BuscarActivity.this, android.R.layout.simple_list_item_1, recetasBuscar);
		           
		            final ListView listaBuscar = (ListView) findViewById(R.id.listView1);
		            listaBuscar.setAdapter(adapter);
		            listaBuscar.setOnItemClickListener(new AdapterView.OnItemClickListener(){	
		            	@Override
		            	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		            		Intent receta = new Intent(BuscarActivity.this, RecetaActivity.class);
		            			
		            		// The item is read back from the adapter, so the position refers to
		            		// the current search's results.
		            		String title = ((Receta) parent.getAdapter().getItem(position)).getTitle();
		            		String imagen = ((Receta) parent.getAdapter().getItem(position)).getImagen();
		            		String descripcion = ((Receta) parent.getAdapter().getItem(position)).getDescripcion();
		            			
		            		// The values travel under the keys title, imagen and descripcion;
		            		// RecetaActivity must read those same names.
		            		receta.putExtra("title", title);
		            		receta.putExtra("imagen", imagen);
		            		receta.putExtra("descripcion", descripcion);
		            		
		            		startActivity(receta);
		            	}
		            });
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
        });
	}
}
