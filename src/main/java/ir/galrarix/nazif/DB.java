/*
 * Holds one static SQLite database of saved addresses. createDB must run before any other method,
 * because the rest use the static database field. On first open it moves an older database file
 * from the external "Xapp" folder into the app's database path. Rows in tbl_address are keyed by a
 * caller-supplied id, and searchAddress copies every row into the index-aligned address lists in
 * GlobalData.
 */
package ir.galrarix.nazif;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DB {
    public static SQLiteDatabase database;
    /**
     * Resolved once, when the class loads.
     */
    public static final String DIR_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DIR_DATABASE = DIR_SDCARD + "/Xapp/";


    public static void createDB(){
        File dbFile = App.context.getDatabasePath("database.sqlite");
        File parent = dbFile.getParentFile();
        // The parent folder must exist before openOrCreateDatabase can create the file in it.
        if (parent != null) {
            parent.mkdirs();
        }
        moveLegacyDatabase(dbFile);
        database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
    }

    private static void moveLegacyDatabase(File target) {
        File legacy = new File(DIR_DATABASE, "database.sqlite");
        // The copy happens only when the app copy is missing and a legacy file exists, so it runs
        // at most once per successful copy.
        if (target.exists() || !legacy.exists()) {
            return;
        }
        try (InputStream in = new FileInputStream(legacy);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy deletes the partial target, so the next launch sees no target and
            // retries, with the legacy file still in place.
            target.delete();
            return;
        }
        // The legacy file is removed only after a complete copy.
        legacy.delete();
    }
    public static void createTables(){
        // id has no UNIQUE constraint, so a repeated id is stored again, and update or delete then
        // affect every row with that id.
        database.execSQL("CREATE  TABLE  IF NOT EXISTS tbl_address (id INTEGER, address_name TEXT, address_desc TEXT, address_phone TEXT, lat TEXT, lon TEXT )");
    }
    //#####################    Saved Address    #####################//
    public static void insetrToAddress(int id, String address_name, String address_desc,
                                       String address_phone, String lat, String lon){
        database.execSQL("INSERT INTO tbl_address " +
                "(id,address_name,address_desc,address_phone,lat,lon) " +
                "VALUES " +
                "(?,?,?,?,?,?)",
                new Object[]{id,
                        address_name,
                        address_desc,
                        address_phone,
                        lat,
                        lon}
        );
        // Advances the "address_id" preference counter: an unset counter becomes 2 after the first
        // insert. commit writes it synchronously.
        App.editor.putInt("address_id",App.preferences.getInt("address_id",1)+1);
        App.editor.commit();
    }
    public static void updateAddress(int id, String address_name, String address_desc,
                                       String address_phone, String lat, String lon){
        // The bound values follow the placeholder order, with id last for the WHERE clause.
        database.execSQL("UPDATE tbl_address " +
                "SET " +
                "address_name=?"
                + ",address_desc=?"
                + ",address_phone=?"
                + ",lat=?"
                + ",lon=?"
                 + " WHERE id=?",
                new Object[]{address_name,
                        address_desc,
                        address_phone,
                        lat,
                        lon,
                        id}
        );
    }
    /**
     * Clearing all five lists first keeps them aligned by index and stops repeated calls from
     * appending duplicates. lat and lon are stored as TEXT and parsed here, so a stored value that
     * is not a number throws NumberFormatException.
     */
    public static void searchAddress() {
        GlobalData.AddressID.clear();
        GlobalData.AddressName.clear();
        GlobalData.AddressDetial.clear();
        GlobalData.AddressPhone.clear();
        GlobalData.AddressLocation.clear();
        Cursor cursor = database.rawQuery("SELECT * FROM tbl_address",null);
        while (cursor.moveToNext()){
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String address_name = cursor.getString(cursor.getColumnIndex("address_name"));
            String address_desc = cursor.getString(cursor.getColumnIndex("address_desc"));
            String address_phone = cursor.getString(cursor.getColumnIndex("address_phone"));
            Double lat = Double.parseDouble(cursor.getString(cursor.getColumnIndex("lat")));
            Double lon = Double.parseDouble(cursor.getString(cursor.getColumnIndex("lon")));


            GlobalData.AddressID.add(id);
            GlobalData.AddressName.add(address_name);
            GlobalData.AddressDetial.add(address_desc);
            GlobalData.AddressPhone.add(address_phone);
            GlobalData.AddressLocation.add(new LatLng(lat,lon));
        }
        cursor.close();
    }
    public static void deleteFromAddress(int id){
        // id is an int, so the value is concatenated directly into the statement.
        database.execSQL("DELETE FROM tbl_address WHERE id="+id);
    }
}
