/*
 * Parses a recipe XML stream with SAX; each ReadXml call builds a new parser and RecetasHandler,
 * pushes the whole stream through it and returns the list the handler collected.
 */
package mimo.raqueloss;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

//Clase principal que sirve para lanzar el parser
public class RecetasParser {
	public ArrayList<Receta> ReadXml(InputStream fichero)throws ParserConfigurationException, SAXException, IOException{
		SAXParserFactory spf=SAXParserFactory.newInstance();
		SAXParser sp=spf.newSAXParser();
		RecetasHandler rh=new RecetasHandler();
		sp.parse(fichero,rh);
		return rh.getRecetas();
	}

}
