/*
 * Serves the company catalogue from a greenDAO CompanyDao and keeps each account's favourite
 * companies in SharedPreferences. Catalogue reads filter on available, topIdx and number; writes
 * lock on the DAO, and the list form of createOrUpdate runs the single form inside one
 * transaction. Favourites live in a preferences file named after the account, under key
 * "ACCOUNT_KEY_FAV", as a JSON array of company number strings. The favourite helpers each read
 * that array, change a list of numbers and write it back through saveFavCompanyList, which also
 * sets "ACCOUNT_KEY_FAV_IS_DIRTY". getFavCompany then turns the stored numbers back into Company
 * rows.
 */
package com.eltara.common.database.interfaces.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.eltara.common.database.gen.CompanyDao;
import com.eltara.common.database.interfaces.CompanyService;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.DbManager;
import com.eltara.util.AppContext;
import com.eltara.utils.filter.EmptyCheck;
import com.eltara.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;

public class CompanyServiceImpl implements CompanyService {
    private final CompanyDao mCompanyDao;
    private EmptyCheck emptyCheck = new EmptyCheck();
    /**
     * Preferences file name used whenever emptyCheck.check accepts the account, so all such
     * callers share one favourites list.
     */
    private static final String defaultAccount = "default_user";

    /**
     * Lazily built once through the holder class; the DAO is read from DbManager at that moment,
     * so DbManager must already have a session.
     */
    public static CompanyService getInstance() {
        return CompanyServiceImplHolder.instance;
    }

    private static class CompanyServiceImplHolder {
        private static CompanyService instance = new CompanyServiceImpl();
    }

    /**
     * 构造方法
     */
    private CompanyServiceImpl() {
        mCompanyDao = DbManager.getInstance().getDaoSession().getCompanyDao();
    }

    @Override
    public List<Company> getAllAvailableCompanys() {
        QueryBuilder<Company> companyQueryBuilder = mCompanyDao.queryBuilder();
        // Both conditions are ANDed: only available companies that also have a non-null idxChar
        // are returned.
        companyQueryBuilder.where(CompanyDao.Properties.available.eq(true), CompanyDao.Properties.idxChar.isNotNull());
        return companyQueryBuilder.list();
    }

    @Override
    public List<Company> getTopIdxCompanys() {
        QueryBuilder<Company> companyQueryBuilder = mCompanyDao.queryBuilder();
        // topIdx above 0 marks a pinned company; results come in ascending topIdx order, e.g.
        // topIdx 3, 1, 0 yields the rows with 1 then 3.
        companyQueryBuilder.orderAsc(CompanyDao.Properties.topIdx).where(CompanyDao.Properties.topIdx.gt(0),
                CompanyDao.Properties.available.eq(true));
        return companyQueryBuilder.list();
    }

    @Override
    public List<Company> getCompanysByNumber(String[] companyNumbers) {
        // Converts the array to a list view and uses the list overload, so both forms build the
        // same IN query.
        return getCompanysByNumber(Arrays.asList(companyNumbers));
    }

    @Override
    public List<Company> getCompanysByNumber(List<String> number) {
        QueryBuilder<Company> companyQueryBuilder = mCompanyDao.queryBuilder();
        companyQueryBuilder.where(CompanyDao.Properties.number.in(number));
        return companyQueryBuilder.list();
    }

    @Override
    public Company getCompanyByNumber(String number) {
        // Returns null without touching the database when the number fails the emptyCheck test.
        if (emptyCheck.check(number)) {
            return null;
        }
        QueryBuilder<Company> companyQueryBuilder = mCompanyDao.queryBuilder();
        companyQueryBuilder.where(CompanyDao.Properties.number.eq(number));
        try {
            // limit(1) stops greenDAO's unique() from throwing when several rows share a number;
            // any other query exception also yields null.
            Company unique = companyQueryBuilder.limit(1).unique();
            return unique;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据关键字进行模糊搜索。
     *
     * @param marker
     * @return
     */
    @Override
    public List<Company> searchCompany(String marker) {
        List<Company> companies;
        try {
            QueryBuilder<Company> companyQueryBuilder = mCompanyDao.queryBuilder();
            companyQueryBuilder.where(CompanyDao.Properties.available.eq(true));
            // The OR group is ANDed with the available condition: the marker may appear anywhere
            // in name, number or shortName. Any % or _ inside marker acts as a LIKE wildcard.
            companyQueryBuilder.whereOr(
                    CompanyDao.Properties.name.like("%" + marker + "%"),
                    CompanyDao.Properties.number.like("%" + marker + "%"),
                    CompanyDao.Properties.shortName.like("%" + marker + "%")
            );
            companies = companyQueryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return companies;
    }

    @Override
    public long getAllAvailableCompanysCount() {
        QueryBuilder<Company> companyQueryBuilder = mCompanyDao.queryBuilder();
        companyQueryBuilder.where(CompanyDao.Properties.available.eq(true));
        try {
            // A query failure is reported as a count of 0.
            long count = companyQueryBuilder.count();
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public long getMaxVersion() {
        // Holds the same DAO lock as the write methods, so it does not read during a locked write
        // made through this service.
        synchronized (mCompanyDao) {
            Database db = mCompanyDao.getDatabase();
            Cursor cursor = null;
            try {
                // Takes the maximum over every row in the companys table, available or not.
                // Returns 0 when the query throws or the cursor has no first row.
                cursor = db.rawQuery("select max(" + CompanyDao.Properties.version.columnName + ") from companys", null);
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != cursor && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            return 0;
        }
    }

    /**
     * 获取帐号关注的公司列表
     *
     * @param account
     * @return
     */
    @Override
    public List<Company> getFavCompany(String account) {
        List<Company> companys = null;
        // An empty account falls back to the shared default file, the same rule as every other
        // favourites method.
        if (emptyCheck.check(account)) {
            account = defaultAccount;
        }
        Context context = AppContext.getContext();
        SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);

        String companyList = preferences.getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
        // When emptyCheck.check flags the stored string, the favourites are seeded from the pinned
        // topIdx companies, and their numbers are saved so later reads use the stored list.
        if (emptyCheck.check(companyList)) {
            companys = getTopIdxCompanys();
            JSONArray jsonArray = new JSONArray();
            for (Company c : companys) {
                jsonArray.put(c.getNumber());
            }
            // Written straight to preferences rather than through saveFavCompanyList, so the dirty
            // flag is not set by this seeding.
            preferences.edit().putString("ACCOUNT_KEY_FAV", jsonArray.toString()).apply();
            return companys;
        }

        try {
            JSONArray jsonArray = new JSONArray(companyList);
            List<String> numbers = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                numbers.add(jsonArray.optString(i));
            }

            // Stored numbers with no matching row are silently dropped; rows come back in topIdx
            // order, not in the stored order, and are not filtered on available.
            QueryBuilder<Company> companyQueryBuilder = mCompanyDao.queryBuilder();
            companyQueryBuilder.where(CompanyDao.Properties.number.in(numbers));
            companyQueryBuilder.orderAsc(CompanyDao.Properties.topIdx);
            companys = companyQueryBuilder.list();
            return companys;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only reached after a parse or query exception, in which case companys is still null.
        return companys;
    }

    @Override
    public JSONArray getFavComJSONArray(String account) {
        try {
            if (emptyCheck.check(account)) {
                account = defaultAccount;
            }
            Context context = AppContext.getContext();
            SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);

            String companyListStr = preferences.getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
            // A string the empty check rejects, or one that is not valid JSON, gives a new empty
            // array instead.
            if (!emptyCheck.check(companyListStr)) {
                return new JSONArray(companyListStr);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    @Override
    public void saveFavCompanyList(String account, String array) {
        // An empty array string is ignored, so this method never clears a stored list.
        if (emptyCheck.check(array)) {
            return;
        }
        if (emptyCheck.check(account)) {
            account = defaultAccount;
        }
        Context context = AppContext.getContext();
        SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);
        // Every save through this method also sets the dirty flag next to the list.
        preferences.edit().putString("ACCOUNT_KEY_FAV", array)
                .putBoolean("ACCOUNT_KEY_FAV_IS_DIRTY", true).apply();
    }

    @Override
    public void saveFavCompanyList(String account, Map<String, Company> dictionary) {
        // A null or empty map changes nothing.
        if (null == dictionary || dictionary.isEmpty()) {
            return;
        }

        if (emptyCheck.check(account)) {
            account = defaultAccount;
        }
        Context context = AppContext.getContext();
        SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);
        String companyListStr = preferences.getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
        try {
            JSONArray jsonArray = new JSONArray(companyListStr);
            List<String> numbers = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                numbers.add(jsonArray.optString(i));
            }

            //拿到新传值的Company的number将其添加到集合中
            for (String number : dictionary.keySet()) {
                Company company = dictionary.get(number);
                if (null == company) {
                    continue;
                }
                if (company.isFav() && numbers.contains(number)) {
                    continue;
                } else if (company.isFav() && !numbers.contains(number)) {
                    numbers.add(number);
                } else if (!company.isFav()) {
                    numbers.remove(number);
                }
            }
            // Saves through the string overload, so the dirty flag is set even when the merge left
            // the list unchanged.
            saveFavCompanyList(account, new JSONArray(numbers).toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void saveFavCom(String account, String number) {
        if (emptyCheck.check(account)) {
            account = defaultAccount;
        }
        Context context = AppContext.getContext();
        SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);
        String companyListStr = preferences.getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
        try {
            JSONArray jsonArray = new JSONArray(companyListStr);
            List<String> numbers = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                numbers.add(jsonArray.optString(i));
            }
            // Duplicates are never added; a number already present leaves the preferences
            // untouched, so the dirty flag is not set either.
            if (numbers.contains(number)) {
                return;
            } else {
                jsonArray.put(number);
            }
            saveFavCompanyList(account, jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeFavCom(String account, String number) {
        if (emptyCheck.check(account)) {
            account = defaultAccount;
        }
        Context context = AppContext.getContext();
        SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);
        String companyListStr = preferences.getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
        try {
            JSONArray jsonArray = new JSONArray(companyListStr);

            List<String> numbers = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                String favNumber = jsonArray.optString(i);
                // Drops every copy of the number, not just the first; e.g. ["A","B","A"] minus "A"
                // leaves ["B"].
                if (favNumber == null || !favNumber.equals(number)) {
                    numbers.add(favNumber);
                }
            }

            // Writes back, and sets the dirty flag, only if something was removed.
            if (numbers.size() != jsonArray.length()) {
                saveFavCompanyList(account, new JSONArray(numbers).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isFav(String account, String number) {
        if (emptyCheck.check(account)) {
            account = defaultAccount;
        }
        Context context = AppContext.getContext();
        SharedPreferences preferences = context.getSharedPreferences(account, Context.MODE_PRIVATE);
        String companyListStr = preferences.getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
        try {
            JSONArray jsonArray = new JSONArray(companyListStr);
            // Linear scan of the stored array; a parse failure reads as not favourite.
            for (int i = 0; i < jsonArray.length(); i++) {
                String fav = jsonArray.optString(i);
                if (fav != null && fav.equals(number)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public boolean insert(Company entity) {
        long result = -1;

        try {
            // All single-row writes in this class lock on the DAO instance.
            synchronized (mCompanyDao) {
                result = mCompanyDao.insert(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return (-1 != result);
    }

    @Override
    public boolean delete(Company entity) {
        try {
            synchronized (mCompanyDao) {
                mCompanyDao.delete(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean update(Company entity) {
        try {
            synchronized (mCompanyDao) {
                mCompanyDao.update(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * @param entity
     * @return 存在 则更新，不存在 则新增
     */
    @Override
    public boolean createOrUpdate(Company entity) {
        try {
            synchronized (mCompanyDao) {
                //检查是否存在 number 相同的公司
                QueryBuilder<Company> builder = mCompanyDao.queryBuilder();
                // Looks for an existing row by company number; limit(1) keeps unique() from
                // throwing on duplicate numbers. If none exists, the entity is inserted and the
                // result is true when the DAO returns a row id other than -1.
                Company otherCompany = builder.where(CompanyDao.Properties.number.eq(entity.getNumber())).limit(1).unique();

                if (null != otherCompany) {
                    //存在 则更新
                    entity.setNumber(otherCompany.getNumber());
                    mCompanyDao.update(entity);
                    return true;
                } else {
                    //不存在 则插入
                    return (-1 != mCompanyDao.insert(entity));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //批量插入
    @Override
    public boolean createOrUpdate(final List<Company> data) {
        try {
            // Re-entering the DAO monitor inside createOrUpdate(Company) works because callInTx
            // runs on this thread and Java monitors are reentrant.
            synchronized (mCompanyDao) {
                // The list runs in one transaction. Per-item failures are caught inside
                // createOrUpdate(Company), so a false result throws here to roll the batch back.
                return mCompanyDao.getSession().callInTx(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        for (Company company : data) {
                            if (!createOrUpdate(company)) {
                                throw new IllegalStateException("createOrUpdate returned false");
                            }
                        }
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            // Only the exception message is logged; the caller just sees false.
            LogUtils.e(e.getMessage());
        }
        return false;
    }

    @Override
    public boolean insertBatch(List<Company> list) {
        // No catch: exceptions from insertInTx reach the caller, and true is returned otherwise.
        mCompanyDao.insertInTx(list);
        return true;
    }

    @Override
    public boolean updateBatch(List<Company> list) {
        // Same as insertBatch: true unless updateInTx throws.
        mCompanyDao.updateInTx(list);
        return true;
    }

    @Override
    public boolean deleteAll() {
        // Empties the companys table; favourites kept in preferences are not touched.
        mCompanyDao.deleteAll();
        return true;
    }
}
