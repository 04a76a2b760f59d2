/*
 * Shows one category of recipes as a list, chosen by the 'tipo' extra of the launching intent. The
 * four course names each parse their matching raw XML resource, while 'favoritos' reads every row
 * from the TablaRecetas content provider instead. The resulting recipes feed an ArrayAdapter.
 * Tapping a row sends that recipe's title, image and description to the recipe screen.
 */
package mimo.raqueloss;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class ListaRecetasActivity extends ListActivity{
	
	/**
	 * Starts empty, so an unknown tipo or a failed parse leaves an empty list rather than no list.
	 */
	private ArrayList<Receta> recetas = new ArrayList<Receta>();
	private InputStream fichero;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	   
	    // There is no setContentView here because ListActivity supplies its own default layout
	    // containing the list.
	    super.onCreate(savedInstanceState);
	    
	    Bundle extras = getIntent().getExtras();
	    
	    // With no extras the toast reads 'Cargando ...', and no adapter is set further down.
	    Toast toast = Toast.makeText(getApplicationContext(), "Cargando "+ (extras != null ? extras.getString("tipo") : "")+"...", Toast.LENGTH_SHORT);
        toast.show();
	    
	    if(extras !=null)
        {
            String tipo = extras.getString("tipo");
            
            if (tipo.equals("entrantes")){
            	fichero = getResources().openRawResource(R.raw.entrantes);
				RecetasParser parser = new RecetasParser();
				try {
					// On an exception this assignment never runs, so recetas keeps its empty
					// initial list; the same holds in the three branches below.
					recetas = parser.ReadXml(fichero);
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}  
            }
            else if (tipo.equals("primeros")){
            	fichero = getResources().openRawResource(R.raw.primeros);
				RecetasParser parser = new RecetasParser();
				try {
					recetas = parser.ReadXml(fichero);
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
            else if (tipo.equals("segundos")){
            	fichero = getResources().openRawResource(R.raw.segundos);
				RecetasParser parser = new RecetasParser();
				try {
					recetas = parser.ReadXml(fichero);
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
            else if (tipo.equals("postres")){
            	fichero = getResources().openRawResource(R.raw.postres);
				RecetasParser parser = new RecetasParser();
				try {
					recetas = parser.ReadXml(fichero);
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
            else if (tipo.equals("favoritos")){
            	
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
            	
            	// Columns are read by index, so 1, 2 and 3 must stay in step with the projection
            	// order above: title, imagen, descripcion.
            	if (c != null && c.moveToFirst()) {
            		
                    do {                     	   
                    	Receta receta = new Receta();
						receta.setTitle(c.getString(1));
						receta.setImagen(c.getString(2));
						receta.setDescripcion(c.getString(3));
						recetas.add(receta);
                    } while (c.moveToNext());
                }
            	
            	if ((c != null) && (!c.isClosed()))
                    c.close();
            }
            
            // Each row inflates the listarecetas layout and writes the item's toString() into its
            // TextView with id label.
            ArrayAdapter<Receta> adapter = new ArrayAdapter<Receta>(this, R.layout.listarecetas, R.id.label, recetas);

            setListAdapter(adapter);            
        }      
	}
	
	@Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
		// The item is read back through the adapter, so the position maps into the recipe list
		// built in onCreate.
		String title = ((Receta) l.getAdapter().getItem(position)).getTitle();
		String imagen = ((Receta) l.getAdapter().getItem(position)).getImagen();
		String descripcion = ((Receta) l.getAdapter().getItem(position)).getDescripcion();
		
		Intent receta = new Intent(ListaRecetasActivity.this, RecetaActivity.class);
		
		// These are the same extra keys the search screen uses, so RecetaActivity gets the same
		// input from either path.
		receta.putExtra("title", title);
		receta.putExtra("imagen", imagen);
		receta.putExtra("descripcion", descripcion);
		
		startActivity(receta);	
	}
}
