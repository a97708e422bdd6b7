/*
 * Reads a tab-separated region table into three in-memory lists held by one lazily created shared
 * instance, filed by the level number in the second column: 1 for province, 2 for city, 3 for
 * district. getCityDataFromRaw fills the lists and sets the volatile isLoadData flag only once the
 * whole stream has been read, and XzqEntry reads that flag to decide whether a load must run
 * first. The source is the downloaded region file from AppDataCache when it exists and is
 * non-empty, otherwise the bundled raw resource. clearData resets the lists and the flag so the
 * next caller loads again.
 */
package com.Dornemex.Express.module.xzq;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.pojo.RegionItem;
import com.eltara.utils.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载省市数据
 */
public class LoadCityData {
    /**
     * Created on the first getInstance call and then shared by every caller in the process.
     */
    private static LoadCityData instance = null;

    private LoadCityData() {

    }

    //省
    private List<RegionItem> mProvince;
    //市
    private List<RegionItem> mCity;
    //区
    private List<RegionItem> mRegion;

    public List<RegionItem> getProvinceList() {
        return mProvince;
    }

    /**
     * Afterwards the three getters return null and isLoadData returns false until
     * getCityDataFromRaw runs again.
     */
    public void clearData() {
        mProvince = null;
        mCity = null;
        mRegion = null;
        isLoadData = false;
    }

    public List<RegionItem> getCityList() {
        return mCity;
    }

    public List<RegionItem> getRegionList() {
        return mRegion;
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static LoadCityData getInstance() {

        if (instance == null) {
            synchronized (LoadCityData.class) {
                if (instance == null) {
                    instance = new LoadCityData();
                }
            }
        }
        return instance;
    }

    /**
     * 加载本地文件的省市地区数据，注意，该地区数据的行政等级是1,2,3的为省市区
     */
    public void getCityDataFromRaw() {

        // New lists replace the earlier ones, so reloading never appends duplicates to data from a
        // previous load.
        mProvince = new ArrayList<RegionItem>();
        mCity = new ArrayList<RegionItem>();
        mRegion = new ArrayList<RegionItem>();

        // Cleared before parsing so readers do not treat partly filled lists as complete.
        isLoadData = false;

        InputStream xzqFile;
        try {
            File file = AppDataCache.getInstance().getRegionFile();
            // A missing or zero-length downloaded file falls back to the bundled raw resource.
            if (file.exists() && file.length() > 0) {
                xzqFile = new FileInputStream(file);
            } else {
                xzqFile = ExpressApplication.getInstance().getResources().openRawResource(R.raw.region);
                LogUtils.e("xzqFile from raw");
            }
            LogUtils.e("xzqFile from download:" + file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
            // If opening the file throws, the raw resource is used, so xzqFile is always assigned
            // before parsing starts.
            xzqFile = ExpressApplication.getInstance().getResources().openRawResource(R.raw.region);
            LogUtils.e("exception xzqFile from raw");
        }
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(xzqFile, "UTF-8"));
            String line = br.readLine();
            while (line != null) {
                // Columns are code, level, name and an optional index character; lines with fewer
                // than three fields are skipped. For example, "110000<TAB>1<TAB>Name<TAB>B" gives
                // level 1, goes into mProvince and gets idxChar "B".
                String[] strings = line.trim().split("\\t");
                if (strings.length < 3) {
                    line = br.readLine();
                    continue;
                }
                // A non-numeric level throws here, which ends the whole parse in the outer catch,
                // leaving isLoadData false and the lists partly filled.
                int level = Integer.parseInt(strings[1].trim());
                RegionItem item = new RegionItem();
                item.setLevel(level);
                item.setName(strings[2].trim());
                item.setXzqCode(strings[0].trim());

                // An item with a level other than 1, 2 or 3 is built but stored in no list.
                if (level == 1) {
                    //是省一级的数据
                    this.mProvince.add(item);
                } else if (level == 2) {
                    //是市一级的数据
                    this.mCity.add(item);
                } else if (level == 3) {
                    //是区一级的数据
                    this.mRegion.add(item);
                }

                // The item is already in its list, so setting idxChar now still updates the stored
                // object.
                if (strings.length >= 4) {
                    //有第四列时为索引字段
                    String idxChar = strings[3].trim();
                    item.setIdxChar(idxChar);
                }
                line = br.readLine();

            }
            br.close();
            xzqFile.close();

            // Reached only when every line was read without an exception.
            isLoadData = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also closes the stream when parsing stopped on an exception.
            try {
                xzqFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isLoadData() {
        return isLoadData;
    }

    /**
     * Volatile so a value written by the loader thread is seen by the thread that calls
     * isLoadData.
     */
    private volatile boolean isLoadData = false;
}
