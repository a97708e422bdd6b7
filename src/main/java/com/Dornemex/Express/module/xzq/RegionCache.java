/*
 * Parses the administrative-region table into three singleton-held lists: level 1 provinces, level
 * 2 cities and level 3 districts. It also records whether a full parse finished. load() reads a
 * non-empty file supplied by AppDataCache when one exists and otherwise falls back to the bundled
 * raw resource. isLoaded() becomes true only after the whole stream is read without an exception.
 * clear() resets everything, so the next isLoaded() check reports false and callers such as
 * RegionPicker load again.
 */
package com.Dornemex.Express.module.xzq;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.pojo.RegionItem;
import com.eltara.util.log.LogHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 行政区划本地持久化
 */
public class RegionCache {

    private List<RegionItem> provinces;// 省
    private List<RegionItem> cities;// 城市
    private List<RegionItem> districts;// 地区

    private static RegionCache instance;
    /**
     * Set true only as the last step of a successful load(), so true means all three lists are
     * complete. It is volatile because RegionPicker reads it on the caller's thread while load()
     * runs inside an Observable.
     */
    private volatile boolean loaded = false;

    private RegionCache() {
    }

    public List<RegionItem> getProvinces() {
        return provinces;
    }

    /**
     * The provinces of one scope (all, mainland, or Hong Kong / Macau / Taiwan); null before
     * loading.
     */
    public List<RegionItem> getProvinces(RegionScope scope) {
        // A null or ALL scope returns the shared list itself. Any other scope builds a new list
        // from the provinces whose name RegionScope.contains accepts, keeping file order.
        if (provinces == null || scope == null || scope == RegionScope.ALL) {
            return provinces;
        }
        List<RegionItem> result = new ArrayList<>();
        for (RegionItem item : provinces) {
            if (scope.contains(item.getName())) {
                result.add(item);
            }
        }
        return result;
    }

    public void clear(){
        provinces = null;
        cities = null;
        districts = null;
        loaded = false;
    }

    public List<RegionItem> getCities() {
        return cities;
    }

    public List<RegionItem> getDistricts() {
        return districts;
    }

    public static RegionCache getInstance() {
        if (instance == null) {
            synchronized (RegionCache.class) {
                if (instance == null) {
                    instance = new RegionCache();
                }
            }
        }
        return instance;
    }

    public void load() {
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        districts = new ArrayList<>();
        // Reset first, so a reload that fails leaves isLoaded() false even if an earlier load
        // succeeded.
        this.loaded = false;
        InputStream fileIn = null;
        try {
            File xzqFile = AppDataCache.getInstance().getRegionFile();
            // A missing or zero-length downloaded file falls back to the raw resource, and so does
            // an IOException raised while opening it.
            if (xzqFile.exists() && xzqFile.length() > 0) {
                fileIn = new FileInputStream(xzqFile);
            } else {
                fileIn = ExpressApplication.getInstance().getResources().openRawResource(R.raw.region);
                LogHelper.logError("xzqFile from raw");
            }
            LogHelper.logError("xzqFile from download:" + xzqFile.getAbsolutePath());
        } catch (IOException e2) {
            e2.printStackTrace();
            fileIn = ExpressApplication.getInstance().getResources().openRawResource(R.raw.region);
            LogHelper.logError("exception xzqFile from raw");
        }

        // 读取行政区划数据文件
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(fileIn, "UTF-8"));
            String tmp = reader.readLine();
            while (tmp != null) {
                // Columns are code, level, name and an optional index character, with level second
                // rather than third as in the foreign file. For example, "C\t2\tN\tK" adds a city
                // with code C, name N and idxChar K.
                String[] split = tmp.trim().split("\\t");
                if (split.length < 3) {
                    tmp = reader.readLine();
                    continue;
                }
                int level = Integer.parseInt(split[1].trim());

                RegionItem item = new RegionItem();

                item.setLevel(level);
                item.setName(split[2].trim());
                item.setXzqCode(split[0].trim());

                if (level == 1) {
                    provinces.add(item);
                } else if (level == 2) {
                    cities.add(item);
                } else if (level == 3) {
                    districts.add(item);
                }
                // The item is already in its list at this point, and the list holds the same
                // object, so setting idxChar here still reaches it.
                if (split.length >= 4) {
                    item.setIdxChar(split[3].trim());
                }
                tmp = reader.readLine();
            }

            reader.close();
            // The finally block closes fileIn again, which covers the exception path where this
            // line is never reached.
            fileIn.close();
            this.loaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fileIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否已经本地化
     */
    public boolean isLoaded(){
        return this.loaded;
    }

}
