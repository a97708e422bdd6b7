/*
 * Parses a bundled tab-separated raw resource into three singleton-held lists of RegionItem2,
 * sorting rows by their level column of 0, 1 or 2. Until load() has run, every getter returns
 * null. Each later call to load() replaces all three lists. clearRootRegions() drops only the
 * level-0 list, so the middle and leaf lists keep their data until the next load().
 */
package com.Dornemex.Express.module.xzq;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.outer.RegionItem2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 国际区划本地持久化
 */
public class ForeignRegionCache {

    /**
     * Level-0 rows. This is null before load() and again after clearRootRegions().
     */
    private List<RegionItem2> rootRegions;
    private List<RegionItem2> middleRegions;
    private List<RegionItem2> leafRegions;

    private static ForeignRegionCache instance;

    private ForeignRegionCache() {
    }

    public List<RegionItem2> getRootRegions() {
        return rootRegions;
    }

    public void clearRootRegions() {
        rootRegions = null;
    }

    public List<RegionItem2> getMiddleRegions() {
        return middleRegions;
    }

    public List<RegionItem2> getLeafRegions() {
        return leafRegions;
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both passed the first check from each constructing one.
     */
    public static ForeignRegionCache getInstance() {
        if (instance == null) {
            synchronized (ForeignRegionCache.class) {
                if (instance == null) {
                    instance = new ForeignRegionCache();
                }
            }
        }
        return instance;
    }

    public void load() {
        // New lists are assigned before reading starts. A read that stops early therefore leaves
        // partly filled lists rather than the data from an earlier load.
        rootRegions = new ArrayList<>();
        middleRegions = new ArrayList<>();
        leafRegions = new ArrayList<>();
        InputStream fileIn = ExpressApplication.getInstance().getResources().openRawResource(R.raw.foreign_xzq);
        // 读取内置的国际区划数据文件
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(fileIn, "UTF-8"));
            String tmp = reader.readLine();
            while (tmp != null) {
                // Columns are code, target and level. For example, "A\tB\t1" gives code A and
                // target B and goes into middleRegions. Lines with fewer than three fields are
                // skipped, and levels other than 0 to 2 are parsed and then dropped.
                String[] split = tmp.trim().split("\\t");
                if (split.length < 3) {
                    tmp = reader.readLine();
                    continue;
                }
                // A non-numeric level throws NumberFormatException, which the empty catch below
                // swallows. Reading then ends with only the rows before that line kept.
                int level = Integer.parseInt(split[2].trim());
                RegionItem2 item = new RegionItem2();
                item.setTarget(split[1].trim());
                item.setCode(split[0].trim());
                if (level == 0) {
                    rootRegions.add(item);
                } else if (level == 1) {
                    middleRegions.add(item);
                } else if (level == 2) {
                    leafRegions.add(item);
                }

                tmp = reader.readLine();
            }

            reader.close();
            fileIn.close();
        } catch (Exception e) {
        }

    }

}
