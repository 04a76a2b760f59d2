/*
 * Builds Receta objects while a SAX parser walks the recipe XML. Each start tag clears the shared
 * text buffer, and character data collects in it. Each end tag stores the trimmed text into the
 * current recipe, or, for receta, appends that recipe to the list, which keeps document order.
 */
package mimo.raqueloss;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the raw recipe files: each receta element holds title, imagen and descripcion.
 */
public class RecetasHandler extends DefaultHandler {
	private ArrayList<Receta> recetas = new ArrayList<Receta>();
	private Receta receta;
	private StringBuilder texto = new StringBuilder();

	public ArrayList<Receta> getRecetas() {
		return recetas;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		texto.setLength(0);
		if (qName.equals("receta")) {
			receta = new Receta();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The parser may split one text node over several calls, so the text is appended here and
		// is only cleared at the next start tag.
		texto.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("title")) {
			receta.setTitle(texto.toString().trim());
		} else if (qName.equals("imagen")) {
			receta.setImagen(texto.toString().trim());
		} else if (qName.equals("descripcion")) {
			receta.setDescripcion(texto.toString().trim());
		} else if (qName.equals("receta")) {
			recetas.add(receta);
		}
	}
}
