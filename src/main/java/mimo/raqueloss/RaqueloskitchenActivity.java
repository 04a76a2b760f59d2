/*
 * Builds the main screen: a two-tab TabHost whose image buttons each open another screen. The four
 * course images and the favourites image all start ListaRecetasActivity and differ only in the
 * "tipo" extra they pass. The favourites image first asks RecetasProvider for its rows and opens
 * the list only when at least one exists. The other images start the search, recipe-making and
 * options screens, or hand a fixed web address to the system.
 */
package mimo.raqueloss;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.Toast;

public class RaqueloskitchenActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Cargamos el fichero layout/main.xml como interfaz
        setContentView(R.layout.main);

        //Se recogen de los recursos las imagenes que se utilizaran para
        //crear las pestañas
        Resources res = getResources();

        //Referencia al control TabHost
        TabHost tabs=(TabHost)findViewById(android.R.id.tabhost);

        //Inicializar
        tabs.setup();

        //Crear las pestañas
        TabHost.TabSpec spec=tabs.newTabSpec("mitab1");
        // The tab content is a view id inside layout/main.xml, so that layout must hold tab1 and
        // tab2 under the TabHost; because the TabHost comes from findViewById rather than a
        // TabActivity, setup() has to run before any addTab.
        spec.setContent(R.id.tab1);
        spec.setIndicator("RAQUELOS",
        res.getDrawable(android.R.drawable.ic_btn_speak_now));
        tabs.addTab(spec);

        // addTab has already taken the first spec, so the variable is simply pointed at a fresh
        // one for the second tab.
        spec=tabs.newTabSpec("mitab2");
        spec.setContent(R.id.tab2);
        spec.setIndicator("FUNCIONES",
        res.getDrawable(android.R.drawable.ic_dialog_map));
        tabs.addTab(spec);

        //Poner la pestaña por defecto la primera
        tabs.setCurrentTab(0);

        //Pulsaciones sobre las pestañas
        tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener(){
               // Only logs the id ("mitab1" or "mitab2"); the TabHost itself swaps the visible
               // content.
               public void onTabChanged(String tabId) {
                      Log.i("AndroidTabsDemo","Pulsada pestaña: "+tabId);
               }
        });
        
        //ImageView entrantes
        ImageView imagenE = (ImageView) findViewById(R.id.imageView1);

        // Each course image passes a different "tipo" value ("entrantes", "primeros", "segundos",
        // "postres") to the same list screen.
        imagenE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent listaRecetas= new Intent(RaqueloskitchenActivity.this, ListaRecetasActivity.class);
            	listaRecetas.putExtra("tipo", "entrantes");
                startActivity(listaRecetas);
            }
        });
        
        //ImageView primeros
        ImageView imagenP = (ImageView) findViewById(R.id.imageView2);

        imagenP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent listaRecetas= new Intent(RaqueloskitchenActivity.this, ListaRecetasActivity.class);
            	listaRecetas.putExtra("tipo", "primeros");
                startActivity(listaRecetas);
            }
        });

        //ImageView segundos
        ImageView imagenS = (ImageView) findViewById(R.id.imageView3);

        imagenS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent listaRecetas = new Intent(RaqueloskitchenActivity.this, ListaRecetasActivity.class);
            	listaRecetas.putExtra("tipo", "segundos");
                startActivity(listaRecetas);
            }
        });

        //ImageView postres
        ImageView imagenZ = (ImageView) findViewById(R.id.imageView4);

        imagenZ.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            	Intent listaRecetas = new Intent(RaqueloskitchenActivity.this, ListaRecetasActivity.class);
            	listaRecetas.putExtra("tipo", "postres");
                startActivity(listaRecetas);
            }
        });
        
        //ImageView favoritos
        ImageView imagenF = (ImageView) findViewById(R.id.imageView5);

        imagenF.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// With a null selection the provider returns every favourite row; the rows serve
            	// only to test for emptiness, and none of the requested columns is read here.
            	Cursor c = getContentResolver().query(
                		TablaRecetas.CONTENT_URI,
	                    new String[] { TablaRecetas._ID,
	                					TablaRecetas.TITLE,
	                					TablaRecetas.IMAGEN,
	                					TablaRecetas.DESCRIPCION },
	                    		null, null, null);
            
                // moveToFirst is false on an empty cursor, so an empty table shows a toast and no
                // list is opened.
                if(!c.moveToFirst()){
                	Toast toast = Toast.makeText(
        					getApplicationContext(),
        					"Su lista de favoritos está vacía",
        					Toast.LENGTH_SHORT
        					);

        					toast.show();
                } else {		
	            	Intent listaRecetas = new Intent(RaqueloskitchenActivity.this, ListaRecetasActivity.class);
	            	listaRecetas.putExtra("tipo", "favoritos");
	                startActivity(listaRecetas);
                }
                // Closed in both branches so the database cursor is released whether or not the
                // list was started.
                c.close();
            }
        });
        
        //ImageView lupa
        ImageView androidlupa = (ImageView) findViewById(R.id.imageView7);

        androidlupa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent buscar= new Intent(RaqueloskitchenActivity.this, BuscarActivity.class);
                startActivity(buscar);
            }

        });
        
        //ImageView hazreceta
        ImageView androidhaz = (ImageView) findViewById(R.id.imageView6);

        androidhaz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent haz= new Intent(RaqueloskitchenActivity.this, HazRecetaActivity.class);
                startActivity(haz);
            }

        });
        
        //ImageView mapa
        ImageView androidmapa = (ImageView) findViewById(R.id.imageView8);

        androidmapa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
           		// An ACTION_VIEW intent on an http Uri lets the system choose an app that can show
           		// the page.
           		Uri uri = Uri.parse("http://www.google.es/m/places#ipd:icon=0&mode=search&q=Restaurantes&source=mlpp");
			     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            	startActivity(intent);
        	}	
        });
        
        //ImageView info
        ImageView info1 = (ImageView) findViewById(R.id.imageView9);

        info1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// imageView9 and imageView10 both open the same OpcionesActivity screen.
            	Intent info = new Intent(RaqueloskitchenActivity.this, OpcionesActivity.class);
            	startActivity(info);
            }
        });
        
      //ImageView info
        ImageView info2 = (ImageView) findViewById(R.id.imageView10);

        info2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	Intent info = new Intent(RaqueloskitchenActivity.this, OpcionesActivity.class);
            	startActivity(info);
            }
        });
    }
}
