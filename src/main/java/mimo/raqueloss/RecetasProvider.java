/*
 * Exposes one SQLite table of favourite recipes through a ContentProvider. Every operation ignores
 * the URI path and runs on that single table, passing selection and arguments straight to SQLite.
 * onCreate only builds the helper; the file is opened, and the table created, on the first read or
 * write.
 */
package mimo.raqueloss;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class RecetasProvider extends ContentProvider {
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME= "raquelos.db";
	
	public static final String AUTHORITY = "mimo.raqueloss";
	
	private RecetasDatabaseHelper mDatabase;
	
	//Clase privada que hereda de SQLIteOpenHelper
	private static class RecetasDatabaseHelper extends SQLiteOpenHelper{
		public RecetasDatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs once, when the database file does not yet exist; _ID autoincrements, so deleted
			// ids are not handed out again.
			db.execSQL("CREATE TABLE " + TablaRecetas.TABLE_NAME + " ( "
			+ TablaRecetas._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ TablaRecetas.TITLE + " TEXT,"
			+ TablaRecetas.IMAGEN + " TEXT,"
			+ TablaRecetas.DESCRIPCION + " TEXT"
			+ ");");}
		/**
		 * Does nothing, so raising DATABASE_VERSION leaves the existing table unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}}
	
	@Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
            // A null selection deletes every row; the return value is the count removed.
            int res =mDatabase.getWritableDatabase().delete(TablaRecetas.TABLE_NAME,
            selection,selectionArgs);
            return res;
    }
 	@Override
    public String getType(Uri uri) {
            // Returning null means no MIME type is declared for any URI.
            return null;
    }
    @Override
    public Uri insert(Uri uri, ContentValues values) {
            //Se añade el registro a la BBDD
    		long insertarId= mDatabase.getWritableDatabase().insert(
            TablaRecetas.TABLE_NAME, null, values);
            //Si hay error se devuelve null
            if (insertarId == -1L)
                    return null;
            
            Uri uriInsertada = ContentUris.withAppendedId(
            TablaRecetas.CONTENT_URI,
            insertarId);
            getContext().getContentResolver().notifyChange(uriInsertada, null);
            return uriInsertada;
    }
    @Override
    public boolean onCreate() {
            mDatabase = new RecetasDatabaseHelper(getContext());
            return true;
    }
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,String sortOrder) {
            // A writable handle is opened even for reads, and the cursor is tied to the queried
            // URI so change notifications reach it.
            SQLiteDatabase db= mDatabase.getWritableDatabase();
            Cursor c = db.query(TablaRecetas.TABLE_NAME,projection,selection,selectionArgs,null, null,sortOrder);
            c.setNotificationUri(getContext().getContentResolver(), uri);
            return c;
    }
    @Override
    public int update(Uri uri, ContentValues values, String selection,String[] selectionArgs) {
            int res = mDatabase.getWritableDatabase().update(TablaRecetas.TABLE_NAME,values, selection, selectionArgs);
            return res;
    }

}
