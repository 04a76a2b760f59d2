/*
 * Robolectric tests of the favourites stored through the provider at TablaRecetas.CONTENT_URI, of
 * the own recipe form, and of the options and map screens. Helpers open a recipe whose image
 * download fails fast, press buttons, and read the provider back as one string. Each test compares
 * the whole stored contents before and after a second attempt, which shows that a duplicate is
 * refused. The static helpers from RaqueloskitchenActivityTest build the home screen and capture
 * the intents that clicks start.
 */
package mimo.raqueloss;

import static mimo.raqueloss.RaqueloskitchenActivityTest.click;
import static mimo.raqueloss.RaqueloskitchenActivityTest.home;
import static mimo.raqueloss.RaqueloskitchenActivityTest.open;
import static mimo.raqueloss.RaqueloskitchenActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Favourites in RecetasProvider as the manifest installs it, the own recipe form and options. */
@RunWith(RobolectricTestRunner.class)
public class FavoritosTest {

	/** The stored favourites as "title|imagen|descripcion" rows. */
	static String favoritos(Activity activity) {
		// Reads all rows, with no selection and no sort order, and reads the three columns by
		// index 0 to 2.
		Cursor c = activity.getContentResolver().query(TablaRecetas.CONTENT_URI,
				new String[] { TablaRecetas.TITLE, TablaRecetas.IMAGEN, TablaRecetas.DESCRIPCION }, null, null, null);
		StringBuilder rows = new StringBuilder();
		while (c.moveToNext()) {
			// Every row ends with ';', so one stored recipe gives "a|b|c;" and an empty store
			// gives the empty string, which the tests compare against.
			rows.append(c.getString(0)).append('|').append(c.getString(1)).append('|').append(c.getString(2)).append(';');
		}
		c.close();
		return rows.toString();
	}

	/** Opens the second recipe of entrantes, with an image address that refuses at once, and waits for its error. */
	static RecetaActivity receta() throws InterruptedException {
		Intent intent = RecetasTest.openRecipe(R.id.imageView1, 1);
		// Overrides the recipe's own image extra, so no outside host is contacted.
		intent.putExtra("imagen", "http://127.0.0.1:1/croquetas.jpg");
		RecetaActivity receta = Robolectric.buildActivity(RecetaActivity.class, intent).setup().get();
		// Waiting for the error toast first means a later download toast cannot replace the toast
		// that the next click shows.
		RecetasTest.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Error"));
		return receta;
	}

	static void assertGoesHomeWith(Activity activity, String toast) {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// started consumes the next recorded intent, so this checks the activity that the button
		// launched.
		assertEquals(RaqueloskitchenActivity.class.getName(), started(activity).getComponent().getClassName());
	}

	@Test
	public void favouriteButtonStoresTheRecipeOnce() throws Exception {
		RecetaActivity receta = receta();
		receta.findViewById(R.id.buttonFav).performClick();
		assertGoesHomeWith(receta, "Receta añadida a tus favoritos");
		String stored = favoritos(receta);
		// The stored image is the overridden address, which shows that the button stores the
		// values carried by the intent.
		assertEquals(true, stored.startsWith("Croquetas de jamón|http://127.0.0.1:1/croquetas.jpg|Ingredientes: 100 g de jamón"));

		// A fresh RecetaActivity for the same recipe is refused: the toast changes and the stored
		// string stays exactly the same, so no second row was added.
		RecetaActivity again = receta();
		again.findViewById(R.id.buttonFav).performClick();
		assertGoesHomeWith(again, "La receta ya está en tus favoritos");
		assertEquals(stored, favoritos(again));
	}

	@Test
	public void favouritesAreEmptyOrListedAndOpen() throws Exception {
		Activity home = home();
		// While the store is empty, the favourites view starts nothing, so click returns null and
		// a toast is shown instead.
		assertNull(click(home, R.id.imageView5));
		assertEquals("Su lista de favoritos está vacía", ShadowToast.getTextOfLatestToast());

		receta().findViewById(R.id.buttonFav).performClick();
		ListaRecetasActivity lista = open(home, R.id.imageView5, ListaRecetasActivity.class);
		assertEquals("favoritos", lista.getIntent().getStringExtra("tipo"));
		assertEquals("[Croquetas de jamón]", RecetasTest.titles(lista.getListView()).toString());
		ListView list = lista.getListView();
		// Position 0 with a null view is enough for the list's click listener. The started intent
		// carries the stored title and image address.
		list.performItemClick(null, 0, 0);
		Intent receta = started(lista);
		assertEquals(RecetaActivity.class.getName(), receta.getComponent().getClassName());
		assertEquals("Croquetas de jamón", receta.getStringExtra("title"));
		assertEquals("http://127.0.0.1:1/croquetas.jpg", receta.getStringExtra("imagen"));
	}

	@Test
	public void ownRecipeFormCancelsClearsAndAddsOnce() {
		// imageButton1 cancels back to home, imageButton2 clears both fields, and imageButton3
		// saves.
		Activity haz = open(home(), R.id.imageView6, HazRecetaActivity.class);
		haz.findViewById(R.id.imageButton1).performClick();
		assertEquals(RaqueloskitchenActivity.class.getName(), started(haz).getComponent().getClassName());

		EditText titulo = (EditText) haz.findViewById(R.id.editText1);
		EditText descripcion = (EditText) haz.findViewById(R.id.editText2);
		titulo.setText("Gachas");
		descripcion.setText("Harina, aceite y ajos.");
		haz.findViewById(R.id.imageButton2).performClick();
		// Joining both fields checks in one assert that both were cleared.
		assertEquals("", titulo.getText().toString() + descripcion.getText());

		titulo.setText("Gachas");
		descripcion.setText("Harina, aceite y ajos.");
		haz.findViewById(R.id.imageButton3).performClick();
		assertGoesHomeWith(haz, "Receta añadida a tus favoritos");
		// The form has no image field, so the stored row holds the form's own fixed image address.
		String stored = "Gachas|http://rlv.zcache.es/letra_r_del_monograma_alfombrilla_raton-p144271091859260454z8xsj_400.jpg|Harina, aceite y ajos.;";
		assertEquals(stored, favoritos(haz));

		// Only the description changes and the save is still refused, so a recipe with the same
		// title counts as already stored, and the first description is kept.
		descripcion.setText("Otra");
		haz.findViewById(R.id.imageButton3).performClick();
		assertGoesHomeWith(haz, "La receta ya está en tus favoritos");
		assertEquals(stored, favoritos(haz));
	}

	@Test
	public void optionsDeleteFavouritesAndOpenInfoAndCode() throws Exception {
		receta().findViewById(R.id.buttonFav).performClick();
		Activity opciones = open(home(), R.id.imageView10, OpcionesActivity.class);
		// Removes the favourite stored earlier in this test and returns home, after which
		// favoritos reads the empty string.
		opciones.findViewById(R.id.textEliminarFav).performClick();
		assertGoesHomeWith(opciones, "Su lista de favoritos ha sido eliminada");
		assertEquals("", favoritos(opciones));

		// The same options activity is reused. Each open consumes its own started intent, so the
		// info and code screens are checked in turn.
		assertNotNull(open(opciones, R.id.textInfo, InfoActivity.class).findViewById(R.id.linearLayout3));
		assertNotNull(open(opciones, R.id.textCodigo, CodigoActivity.class).findViewById(R.id.imageView1));
	}

	@Test
	public void mapSearchesViewTheirOwnAddress() {
		// Map entries start an ACTION_VIEW intent whose data holds a q= search term. Only that
		// substring is checked, and the accented term appears percent-encoded.
		Intent restaurantes = click(home(), R.id.imageView8);
		assertEquals(Intent.ACTION_VIEW, restaurantes.getAction());
		assertEquals(true, restaurantes.getDataString().contains("q=Restaurantes"));
		Activity opciones = open(home(), R.id.imageView9, OpcionesActivity.class);
		// The café, bank and bar entries are matched to their terms by array index.
		int[] views = { R.id.textCafe, R.id.textBanco, R.id.textCopa };
		String[] busquedas = { "q=Caf%C3%A9", "q=Bancos", "q=Bares" };
		for (int i = 0; i < views.length; i++) {
			Intent intent = click(opciones, views[i]);
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(true, intent.getDataString().contains(busquedas[i]));
		}
	}
}
