/*
 * Names the favourites table, its three columns plus the _ID from BaseColumns, and the content URI
 * that routes resolver calls to RecetasProvider.
 */
package mimo.raqueloss;

import android.net.Uri;
import android.provider.BaseColumns;

public class TablaRecetas implements BaseColumns{
	public static final Uri CONTENT_URI = Uri.parse("content://"+ RecetasProvider.AUTHORITY+"/" + TablaRecetas.TABLE_NAME);
	public static final String TABLE_NAME="anotaciones_table";
	public static final String TITLE="anotacion_title";
	public static final String DESCRIPCION="anotacion_descripcion";
	public static final String IMAGEN="anotacion_imagen";
}
