/*
 * Decodes an image file at reduced resolution. It first reads only the dimensions, then picks an
 * integer sample size from the requested height and width, and then decodes the pixels with that
 * size. A missing file, any exception or running out of memory gives null instead of a thrown
 * error.
 */
package ge.contele.contelege.models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

public class BitmapUtil {

 public static Bitmap decodeFile(File f, int HEIGHT, int WIDTH){
     try {
         //Decode image size
         BitmapFactory.Options o = new BitmapFactory.Options();
         // With inJustDecodeBounds set, the first pass fills outWidth and outHeight without
         // allocating pixels.
         o.inJustDecodeBounds = true;

         FileInputStream stream1 = new FileInputStream(f);
         BitmapFactory.decodeStream(stream1, null, o);
         stream1.close();

         //Find the scale value from the smaller of the two size ratios.
         final int REQUIRED_HEIGHT=HEIGHT;
         final int REQUIRED_WIDTH=WIDTH;

         int width_tmp=o.outWidth, height_tmp=o.outHeight;
         int scale=1;
         // The scale stays 1 unless a side exceeds its bound. For example, a 3000x1000 image with
         // WIDTH 800 and HEIGHT 600 gives heightRatio round(1.67)=2 and widthRatio round(3.75)=4,
         // so scale is 2.
         if(width_tmp > REQUIRED_WIDTH || height_tmp > REQUIRED_HEIGHT){
             int heightRatio = Math.round((float) height_tmp / (float) REQUIRED_HEIGHT);
             int widthRatio = Math.round((float) width_tmp / (float) REQUIRED_WIDTH);
             scale = heightRatio < widthRatio ? heightRatio : widthRatio;
         }

         //Decode with inSampleSize
         BitmapFactory.Options o2 = new BitmapFactory.Options();
         o2.inSampleSize = scale;
         // Turning off inScaled stops density scaling from being applied on top of the sample
         // size.
         o2.inScaled = false;

         try {
             if (f.exists()) {
                 return BitmapFactory.decodeFile(f.getAbsolutePath(), o2);
             } else {
                 Log.e("DevDebug", "Este arquivo não existe");
             }
         }catch (OutOfMemoryError e){
             Log.e("DevDebug", "OutOfMemoryError in BitmapUtil");
             e.printStackTrace();
         }
     }  catch (Exception e){
         Log.e("DevDebug", "Erro aqui véi: "+e.getMessage());
         e.printStackTrace();
     }
     return null;
 }

}
