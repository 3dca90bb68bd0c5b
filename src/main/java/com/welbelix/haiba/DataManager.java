/*
 * Holds the favorite pictures in memory as a lazily created singleton and mirrors them to
 * favor.json under UIApplication.mAppPath. sharedManager reads the file only when it creates the
 * instance; addFavor, removeFavor and clear change pics and then rewrite the whole file through
 * saveData, while isFavored only reads. Pictures match by origURL, compared ignoring case.
 */
package com.welbelix.haiba;

import com.welbelix.lib.FileHelper;
import com.welbelix.lib.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager {
    private static DataManager _instance = null;
    
    public ArrayList<PicInfo> pics = new ArrayList<PicInfo>();

    public static DataManager sharedManager() {
        if (_instance == null) {
            _instance = new DataManager();
            _instance.loadData();
        }
        return _instance;
    }

    /**
     * Expects a JSON array of objects such as [{"orig":"a.jpg","thumb":"a_s.jpg"}], which becomes
     * one PicInfo. Any exception silently ends loading, keeping the entries already read.
     */
    private void loadData() {
        try {
            String str = FileHelper.readFileAsString(UIApplication.mAppPath + "favor.json");
            if (str != null) {
                List<Object> list = JsonHelper.toList(str);
                for (int i = 0; i < list.size(); i++) {
                    Map<String, String> map = (Map<String, String>) list.get(i);
                    PicInfo pic = new PicInfo();
                    pic.origURL = map.get("orig");
                    pic.thumbURL = map.get("thumb");
                    pics.add(pic);
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Absent URLs are left out of the map and come back as null on the next load; write failures
     * are swallowed, so only the in-memory list reflects the change.
     */
    public void saveData() {
        ArrayList<Object> arr = new ArrayList<Object>();
        for (int i = 0; i < pics.size(); i++) {
            PicInfo pic = pics.get(i);
            HashMap<String, String> map = new HashMap<String, String>();
            if (pic.origURL != null) {
                map.put("orig", pic.origURL);
            }
            if (pic.thumbURL != null) {
                map.put("thumb", pic.thumbURL);
            }
            arr.add(map);
        }
        try {
            String str = JsonHelper.toJSON(arr).toString();
            FileHelper.writeFileAsString(UIApplication.mAppPath + "favor.json", str);
        } catch (Throwable e) {

        }
    }

    public void addFavor(PicInfo pic){
        // Newest first; there is no duplicate check here.
        pics.add(0, pic);
        saveData();
    }
    
    public void removeFavor(PicInfo pic) {
        // Removes only the first match; a null origURL on either side never matches.
        for (int i = 0; i < pics.size(); i++) {
            if (pics.get(i).origURL != null && pic.origURL != null
                    && pics.get(i).origURL.equalsIgnoreCase(pic.origURL) ) {
                pics.remove(i);
                break;
            }
        }
        saveData();
    }

    public boolean isFavored(PicInfo pic) {
        for (int i = 0; i < pics.size(); i++) {
            if (pics.get(i).origURL != null && pic.origURL != null
                    && pics.get(i).origURL.equalsIgnoreCase(pic.origURL) ) {
                return true;
            }
        }
        return false;
    }

    public void clear() {
        pics.clear();
        saveData();
    }
}
