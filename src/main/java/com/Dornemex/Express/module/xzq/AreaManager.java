package com.Dornemex.Express.module.xzq;

import com.Dornemex.Express.module.address.outer.AreaItem;
import com.Dornemex.Express.module.address.outer.RegionItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * Countries, provinces and cities abroad for the outer-address pickers, read from the bundled
 * foreign region file through ForeignRegionCache (level 0 countries, 1 provinces, 2 cities).
 */
public class AreaManager {

    private static volatile AreaManager instance;

    private AreaManager() {
    }

    public static AreaManager getInstance() {
        if (instance == null) {
            synchronized (AreaManager.class) {
                if (instance == null) {
                    instance = new AreaManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the region file unless it is already in memory. Runs off the main thread.
     */
    public void init() {
        List<RegionItem2> roots = ForeignRegionCache.getInstance().getRootRegions();
        if (roots == null || roots.isEmpty()) {
            ForeignRegionCache.getInstance().load();
        }
    }

    public List<AreaItem> getCountries() {
        return toAreaItems(ForeignRegionCache.getInstance().getRootRegions());
    }

    public List<AreaItem> getProvinces() {
        return toAreaItems(ForeignRegionCache.getInstance().getMiddleRegions());
    }

    public List<AreaItem> getCities() {
        return toAreaItems(ForeignRegionCache.getInstance().getLeafRegions());
    }

    private static List<AreaItem> toAreaItems(List<RegionItem2> regions) {
        List<AreaItem> items = new ArrayList<>();
        if (regions == null) {
            return items;
        }
        for (RegionItem2 region : regions) {
            AreaItem item = new AreaItem();
            item.setName(region.getTarget());
            item.setXzqCode(region.getCode());
            items.add(item);
        }
        return items;
    }
}
