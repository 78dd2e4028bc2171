/*
 * Keeps one lazily opened SnappyDB handle in a static field and reopens it when it is null or
 * closed. Open failures are logged and return null, so callers must check the result.
 */
package ge.contele.contelege.utils;

import android.content.Context;
import android.util.Log;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

public class SnappyDBHelper {

    private static String TAG = "SnappyDBHelper";

    private static DB snappyDB;
    
    public static DB getInstance(Context context){

        try{
            if(snappyDB== null || !snappyDB.isOpen()){
                snappyDB = DBFactory.open(context);
            }
            return snappyDB;
        } catch(SnappydbException ex){
            Log.e(TAG, ex.toString() + " - " + ex.getMessage());
            ex.printStackTrace();
            return null;
        }
    }
}
