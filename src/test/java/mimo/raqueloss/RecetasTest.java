/*
 * Robolectric tests of the category lists, the recipe XML parser, the recipe and full-size image
 * screens, and the search. Image downloads go to a local JDK HttpServer that holds each answer on
 * a CountDownLatch. A test can therefore check the screens while the download is still pending,
 * then release it and run the main looper through waitFor until the result appears. Recipes are
 * reached as a user would reach them: build home, click a category, click a row.
 */
package mimo.raqueloss;

import static mimo.raqueloss.RaqueloskitchenActivityTest.click;
import static mimo.raqueloss.RaqueloskitchenActivityTest.home;
import static mimo.raqueloss.RaqueloskitchenActivityTest.open;
import static mimo.raqueloss.RaqueloskitchenActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Recipe lists, the recipe screen, its full-size image and the search, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class RecetasTest {

	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		// Reads the adapter's items through toString, which for Receta is the title, so no row
		// views need to be laid out.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(list.getAdapter().getItem(i).toString());
		}
		return titles;
	}

	/** Opens a category from the home screen and clicks one row; returns the intent it started. */
	static Intent openRecipe(int categoryView, int row) {
		ListaRecetasActivity lista = open(home(), categoryView, ListaRecetasActivity.class);
		ListView list = lista.getListView();
		// getView builds the row view that is passed to the listener. The position and the id are
		// both the row index.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		return started(lista);
	}

	/** Serves the 64x64 placeholder PNG on a free port of 127.0.0.1, holding each answer until hold opens. */
	static HttpServer imageServer(CountDownLatch hold) throws Exception {
		// The path is relative to the working directory, so the tests must run from the module
		// root.
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/letrae.png"));
		// Port 0 lets the system pick a free port, and url reads it back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/foto.png", exchange -> {
			try {
				// The result of await is ignored, so after 5 s the image is sent even if the latch
				// never opened.
				hold.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			// Sends the exact byte count as the length, then writes the body and closes the
			// exchange so the client sees the end of the response.
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		return server;
	}

	static String url(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/foto.png";
	}

	/** Runs the main looper until the download's own thread has shown its result, 5 s at most. */
	static void waitFor(BooleanSupplier shown) throws InterruptedException {
		// Each round sleeps 50 ms so the download thread can post its result, then runs the tasks
		// queued on the main looper. 100 rounds give the 5 s limit. On timeout the method returns
		// quietly, and the assertion after it reports the failure.
		for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	static int imageWidth(Activity activity, int id) {
		// Assumes the view holds a BitmapDrawable. Its width is compared with the 64 px of the
		// served PNG.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void eachCategoryListsTheTitlesOfItsFile() {
		int[] views = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4 };
		String[] tipos = { "entrantes", "primeros", "segundos", "postres" };
		String[] firsts = { "Gazpacho andaluz", "Paella valenciana", "Tortilla de patatas", "Flan de huevo" };
		for (int i = 0; i < views.length; i++) {
			// Each category needs a fresh home screen, because click consumes the started intent.
			// Every raw file holds three recipes, and the first title shows that file order is
			// kept.
			Intent intent = click(home(), views[i]);
			assertEquals(tipos[i], intent.getStringExtra("tipo"));
			ListaRecetasActivity lista = Robolectric.buildActivity(ListaRecetasActivity.class, intent).setup().get();
			assertEquals(3, lista.getListView().getCount());
			assertEquals(firsts[i], titles(lista.getListView()).get(0));
		}
	}

	@Test
	public void parserReadsARawFileInOrder() throws Exception {
		// Parses the raw postres resource directly, without any list screen, so parser order and
		// field values are checked on their own.
		List<Receta> recetas = new RecetasParser().ReadXml(
				home().getResources().openRawResource(R.raw.postres));
		assertEquals("[Flan de huevo, Arroz con leche, Torrijas]", recetas.toString());
		assertEquals("https://commons.wikimedia.org/wiki/Special:FilePath/Torrijas.jpg", recetas.get(2).getImagen());
		assertEquals(true, recetas.get(2).getDescripcion().startsWith("Ingredientes: 1 barra de pan"));
	}

	@Test
	public void recipeShowsItsTextsAndDownloadedImageThenFullSize() throws Exception {
		Intent intent = openRecipe(R.id.imageView2, 1);
		assertEquals("Lentejas estofadas", intent.getStringExtra("title"));
		// A latch of 1 holds the server's reply until countDown, so both image views stay empty
		// while the screens are set up.
		CountDownLatch hold = new CountDownLatch(1);
		HttpServer server = imageServer(hold);
		try {
			intent.putExtra("imagen", url(server));
			RecetaActivity receta = Robolectric.buildActivity(RecetaActivity.class, intent).setup().get();
			assertEquals("Lentejas estofadas", ((TextView) receta.findViewById(R.id.textView1)).getText().toString());
			assertEquals(intent.getStringExtra("descripcion"), ((TextView) receta.findViewById(R.id.textView2)).getText().toString());
			// The loading toast names the category the recipe came from, which is primeros for
			// imageView2.
			assertEquals("Cargando primeros...", ShadowToast.getTextOfLatestToast());

			Intent imagen = click(receta, R.id.imagefoto);
			// Clicking the image passes the same address to ImagenActivity, which downloads it for
			// its own view.
			assertEquals(url(server), imagen.getStringExtra("imagen"));
			ImagenActivity grande = Robolectric.buildActivity(ImagenActivity.class, imagen).setup().get();
			// Both screens are up while the server still holds the image: no download blocks the main thread.
			assertNull(((ImageView) receta.findViewById(R.id.imagefoto)).getDrawable());
			assertNull(((ImageView) grande.findViewById(R.id.imageRecetaFoto)).getDrawable());
			// Releasing the latch lets both pending requests finish. waitFor then runs the looper
			// until both views have a drawable.
			hold.countDown();
			waitFor(() -> ((ImageView) receta.findViewById(R.id.imagefoto)).getDrawable() != null
					&& ((ImageView) grande.findViewById(R.id.imageRecetaFoto)).getDrawable() != null);
			assertEquals(64, imageWidth(receta, R.id.imagefoto));
			assertEquals(64, imageWidth(grande, R.id.imageRecetaFoto));
		} finally {
			// Stops the server without delay, including when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void unreachableImageGivesErrorToastOnly() throws Exception {
		Intent intent = openRecipe(R.id.imageView4, 0);
		// A latch of 0 never blocks. Stopping the server at once keeps its port in the URL but
		// leaves nothing to answer, so the download fails.
		HttpServer server = imageServer(new CountDownLatch(0));
		server.stop(0);
		intent.putExtra("imagen", url(server));
		RecetaActivity receta = Robolectric.buildActivity(RecetaActivity.class, intent).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Error"));
		// The error toast is "Error : " followed by the image address. The recipe text is still
		// shown while the image view stays empty.
		assertEquals("Error : " + url(server), ShadowToast.getTextOfLatestToast());
		assertEquals("Flan de huevo", ((TextView) receta.findViewById(R.id.textView1)).getText().toString());
		assertNull(((ImageView) receta.findViewById(R.id.imagefoto)).getDrawable());
	}

	@Test
	public void searchListsHitsOfAllFilesInFileOrder() {
		BuscarActivity buscar = open(home(), R.id.imageView7, BuscarActivity.class);
		ListView list = (ListView) buscar.findViewById(R.id.listView1);

		((EditText) buscar.findViewById(R.id.editText1)).setText("huevo");
		buscar.findViewById(R.id.imageButton1).performClick();
		// Hits come from all four files in file order, entrantes first. Row 2 is Tortilla de
		// patatas, and the started intent carries that title.
		assertEquals("[Croquetas de jamón, Salmorejo cordobés, Tortilla de patatas, Flan de huevo, Torrijas]",
				titles(list).toString());
		list.performItemClick(null, 2, 2);
		Intent receta = started(buscar);
		assertEquals(RecetaActivity.class.getName(), receta.getComponent().getClassName());
		assertEquals("Tortilla de patatas", receta.getStringExtra("title"));

		((EditText) buscar.findViewById(R.id.editText1)).setText("");
		buscar.findViewById(R.id.imageButton1).performClick();
		// An empty term lists all 12 recipes, three from each of the four files.
		assertEquals(12, list.getAdapter().getCount());
	}
}
