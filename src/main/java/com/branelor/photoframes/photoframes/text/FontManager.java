/*
 * Builds, once at construction, the list of usable font names. Each name in the fonts_array string
 * resource is kept only if an asset of that name opens under the fonts asset folder and the part
 * after its last dot is ttf or otf. The list keeps the resource order and is returned as the live
 * list.
 */
package com.branelor.photoframes.photoframes.text;

import android.content.Context;
import android.util.Log;

import com.branelor.photoframes.photoframes.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FontManager {

    public static String fontDir = "fonts";
    private ArrayList<String> fontFiles = new ArrayList<String>();
    Context context;


    public FontManager(Context context)
    {
        this.context = context;
        loadFontFiles();
    }

    public ArrayList<String> getFontFiles(){
        return this.fontFiles;
    }


    void loadFontFiles() {
        String[] fonts = context.getResources().getStringArray(R.array.fonts_array);
        if(fonts != null) {
            for(int k=0; k<fonts.length; k++) {
                if( assetExists(fonts[k], context) && isFontFile(fonts[k])) {
                    fontFiles.add(fonts[k]);
                }
            }
        }
    }
    public static boolean assetExists(String assetFile, Context context) {

        boolean exists = false;
        // Opening the stream is the existence test. Try-with-resources closes it at once, and any
        // IOException leaves the result false.
        try(InputStream is = context.getAssets().open(fontDir+"/" + assetFile)) {
            exists = true;
        } catch(FileNotFoundException e) {
            Log.d("IOUtilities","assetExists failed: "+e.toString());
        } catch(IOException e) {
            Log.d("IOUtilities","assetExists failed: "+e.toString());
        }
        return exists;
    }

    public static boolean isFontFile(String file) {
        boolean isFont = false;

        // split takes a regex, so the dot is escaped. The match is case-sensitive: "a.TTF" gives
        // "TTF" and fails. A name with no dot is its own extension.
        String extSplit[] = file.split("\\.");
        String ext = extSplit[extSplit.length-1];

        String ttf = "ttf";
        String otf = "otf";
        if(ttf.equals(ext)) isFont = true;
        else if(otf.equals(ext)) isFont = true;

        return isFont;
    }
}
