/*
 * Reads the bundled foreign-region raw resource into three lists on a lazily created shared
 * instance, filed by the level number in the third column: 0, 1 or 2. Unlike LoadCityData, the
 * columns are ordered code, name, level, there is no downloaded-file source and no loaded flag is
 * kept. Each call to getCityDataFromRaw starts from empty lists, and the getters hand out those
 * lists directly.
 */
package com.Dornemex.Express.module.xzq;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.module.address.outer.OuterAddressBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载国外城市数据
 */
public class LoadForeignCityData {
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static LoadForeignCityData instance = null;

    private LoadForeignCityData() {

    }

    //等级:0
    private List<OuterAddressBean> mProvince;
    //等级:1
    private List<OuterAddressBean> mCity;
    //等级:2
    private List<OuterAddressBean> mRegion;

    public List<OuterAddressBean> getProvinceList() {
        return mProvince;
    }

    /**
     * Clears only the level-0 list; the city and region lists keep their contents.
     */
    public void setProvinceList(){
        mProvince = null;
    }

    public List<OuterAddressBean> getCityList() {
        return mCity;
    }

    public List<OuterAddressBean> getRegionList() {
        return mRegion;
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads from each creating an instance.
     */
    public static LoadForeignCityData getInstance() {

        if (instance == null) {
            synchronized (LoadForeignCityData.class) {
                if (instance == null) {
                    instance = new LoadForeignCityData();
                }
            }
        }
        return instance;
    }

    /**
     * 加载本地文件的国外地区数据，注意，该地区数据的行政等级是0,1,2
     */
    public void getCityDataFromRaw(){

        // New lists on every call, so a reload replaces the data rather than appending duplicates.
        mProvince = new ArrayList<>();
        mCity = new ArrayList<>();
        mRegion = new ArrayList<>();

        InputStream xzqFile = ExpressApplication.getInstance().getResources().openRawResource(R.raw.foreign_xzq);
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(xzqFile, "UTF-8"));
            String line = br.readLine();
            while (line != null) {
                // Lines with fewer than three tab-separated fields are skipped; for
                // "X1<TAB>Name<TAB>1" the code is "X1", the name "Name", and level 1 puts it in
                // mCity.
                String[] strings = line.trim().split("\\t");
                if (strings.length < 3) {
                    line = br.readLine();
                    continue;
                }
                //level
                int level = Integer.parseInt(strings[2].trim());
                // The level only picks the list and is not stored on the bean, and levels outside
                // 0 to 2 are dropped.
                OuterAddressBean addressBean = new OuterAddressBean();
                addressBean.setName(strings[1].trim());
                addressBean.setXzqCode(strings[0].trim());

                if (level == 0) {
                    //等级0的数据
                    this.mProvince.add(addressBean);
                } else if (level == 1) {
                    //等级1的数据
                    this.mCity.add(addressBean);
                } else if (level == 2) {
                    //等级2的数据
                    this.mRegion.add(addressBean);
                }

                line = br.readLine();
            }
            // Closing the reader also closes the underlying resource stream.
            br.close();
            xzqFile.close();

        } catch (Exception e) {
        }
    }

}
