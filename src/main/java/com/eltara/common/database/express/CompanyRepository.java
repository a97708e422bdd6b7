/*
 * Serves company rows from greenDAO and keeps each user's favourite companies as a JSON array of
 * company numbers. The array sits in a SharedPreferences file named after the user, with
 * DEFAULT_USER used when the checker flags the user id. Queries filter on availability, topIdx or
 * number, and the methods that change favourites parse the stored array and write changes back
 * through storeValue, which also raises a dirty flag. listByPrefix seeds the favourites from the
 * sorted company list when the stored value is flagged. Single-row writes lock on companyDao, and
 * insertAll upserts a batch inside one transaction.
 */
package com.eltara.common.database.express;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.eltara.common.database.dao.CompanyDao2;
import com.eltara.common.database.gen.CompanyDao;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.DbManager;
import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;
import com.eltara.session.EmptyChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONException;

public class CompanyRepository implements CompanyDao2 {

    /**
     * Preferences file name used in place of a user id that the checker flags.
     */
    private static final String DEFAULT_USER = "default_user";
    private final CompanyDao companyDao;
    private EmptyChecker checker = new EmptyChecker();

    public static CompanyRepository getInstance() {
        return CompanyHolder.instance;
    }

    private CompanyRepository() {
        companyDao = DbManager.getInstance().getDaoSession().getCompanyDao();
    }

    private static class CompanyHolder {
        private static CompanyRepository instance = new CompanyRepository();
    }

    /**
     * Returns available companies that have a logo, in no fixed order.
     */
    @Override
    public List<Company> listAll() {
        QueryBuilder<Company> qb = companyDao.queryBuilder();
        qb.where(CompanyDao.Properties.available.eq(true)
                , new WhereCondition[]{CompanyDao.Properties.logo.isNotNull()});
        return qb.list();
    }

    /**
     * Returns available companies with topIdx above 0, ascending by topIdx; rows at 0 or below are
     * left out.
     */
    @Override
    public List<Company> listAllSorted() {
        QueryBuilder<Company> qb = companyDao.queryBuilder();
        qb.orderAsc(new Property[]{CompanyDao.Properties.topIdx})
                .where(CompanyDao.Properties.topIdx.gt(0),
                        CompanyDao.Properties.available.eq(true));
        return qb.list();
    }

    /**
     * Array form of findByNames.
     */
    @Override
    public List<Company> findByCodes(String[] numbers) {
        return findByNames(Arrays.asList(numbers));
    }

    /**
     * Returns companies whose number is in names; numbers that have no row are simply absent from
     * the result.
     */
    @Override
    public List<Company> findByNames(List<String> names) {
        QueryBuilder<Company> qb = companyDao.queryBuilder();
        qb.where(CompanyDao.Properties.number.in(names));
        return qb.list();
    }

    /**
     * Returns null for a flagged code, when nothing matches, or when the query throws.
     */
    @Override
    public Company findByCode(String code) {
        if (checker.check(code)) {
            return null;
        }
        QueryBuilder<Company> qb = companyDao.queryBuilder();
        qb.where(CompanyDao.Properties.number.eq((Object) code));
        try {
            return qb.limit(1).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Matches available companies whose name or shortName contains category, or whose number
     * matches it through LIKE with no added wildcards, so category must cover the whole number.
     * Returns null when the query throws.
     */
    @Override
    public List<Company> listByCategory(String category) {

        try {
            QueryBuilder qb = companyDao.queryBuilder();
            qb.where(CompanyDao.Properties.available.eq(true)
                    , new WhereCondition[0])
                    .whereOr( CompanyDao.Properties.name.like( "%" + category + "%"),
                            CompanyDao.Properties.number.like( category + ""),
                            CompanyDao.Properties.shortName.like( "%" + category + "%")
                    );
            return qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Counts available companies and returns 0 when counting throws.
     */
    @Override
    public long countAll() {

        QueryBuilder<Company> queryBuilder = companyDao.queryBuilder();
        queryBuilder.where(CompanyDao.Properties.available.eq(true)
                , new WhereCondition[0]);
        try {
            return queryBuilder.count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // Returns the largest update time stored for companies, or 0.
    @Override
    public long countCompanies() {
        // Reads under the DAO lock so it cannot interleave with this class's locked writers. The
        // single aggregate row is read here, and the cursor is closed in finally.
        synchronized (companyDao) {
            org.greenrobot.greendao.database.Database database = companyDao.getDatabase();
            Cursor cursor = null;

            try {
                cursor = database.rawQuery("select max(" +   CompanyDao.Properties.version.columnName + ") from companys"
                        , null);
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        // Reached when the query throws.
        return 0;
    }

    @Override
    public List<Company> listByPrefix(String userId) {
        if (checker.check(userId)) {
            userId = DEFAULT_USER;
        }
        // Mode 0 is Context.MODE_PRIVATE. When the key is missing, the default is the text of an
        // empty JSON array.
        SharedPreferences preferences = AppContext.getContext().getSharedPreferences(userId, 0);
        String favFromStore = preferences.getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
        // When the checker flags the stored text, the favourites are seeded from listAllSorted and
        // written directly, without the dirty flag that storeValue would set. For example, sorted
        // companies with numbers x and y store ["x","y"] and are returned as they are.
        if (checker.check(favFromStore)) {
            List<Company> shortList = listAllSorted();
            JSONArray drops = new JSONArray();
            for (Company company : shortList) {
                drops.put(company.getNumber());
            }
            preferences.edit().putString("ACCOUNT_KEY_FAV",
                    drops.toString()).apply();

            return shortList;
        }
        try {
            JSONArray values = new JSONArray(favFromStore);
            List<String> shortNames = new ArrayList<>(values.length());

            for (int i = 0; i < values.length(); i++) {
                shortNames.add(values.optString(i));
            }

            // The result follows topIdx order, not the stored order, and numbers without a row
            // drop out.
            QueryBuilder<Company> qb = companyDao.queryBuilder();
            qb.where(CompanyDao.Properties.number.in(shortNames));
            qb.orderAsc(new Property[]{CompanyDao.Properties.topIdx});

            return qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing or the query throws.
        return null;
    }

    /**
     * Returns the parsed favourites array, or a new empty array when the stored text is flagged or
     * is not valid JSON; the result is never null.
     */
    @Override
    public JSONArray exportJson(String userId) {

        try {
            if (checker.check(userId)) {
                userId = DEFAULT_USER;
            }
            String favFromStore = AppContext.getContext().getSharedPreferences(userId, 0)
                    .getString("ACCOUNT_KEY_FAV", new JSONArray().toString());

            if (!checker.check(favFromStore)) {
                return new JSONArray(favFromStore);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    /**
     * Writes the favourites text as given, without parsing it, and sets the dirty flag; a flagged
     * companies string writes nothing. apply updates the in-memory preferences at once and saves
     * to disk in the background.
     */
    @Override
    public void storeValue(String userId, String companies) {
        if (checker.check(companies)) {
            return;
        }

        if (checker.check(userId)) {
            userId = DEFAULT_USER;
        }

        AppContext.getContext()
                .getSharedPreferences(userId, 0)
                .edit()
                .putString("ACCOUNT_KEY_FAV", companies)
                .putBoolean("ACCOUNT_KEY_FAV_IS_DIRTY", true)
                .apply();
    }

    /**
     * Merges a number-to-company map into the stored favourites: a favourite not yet listed is
     * appended, a non-favourite is removed, and null values are skipped. From ["a","b"] with b not
     * a favourite and c a favourite, the result is ["a","c"]; appended numbers follow the map's
     * iteration order.
     */
    @Override
    public void storeCompanies(String userId, Map<String, Company> companies) {
        if (companies == null || companies.isEmpty()) {
            return;
        }
        if (checker.check(userId)) {
            userId = DEFAULT_USER;
        }
        String favFromStore = AppContext.getContext().getSharedPreferences(userId, 0)
                .getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
        try {
            JSONArray values = new JSONArray(favFromStore);
            List<String> shortNames = new ArrayList<>(values.length());

            for (int i = 0; i < values.length(); i++) {
                shortNames.add(values.optString(i));
            }
            for (String number : companies.keySet()) {
                Company company = companies.get(number);
                if (company == null) {
                    continue;
                }
                if (company.isFav() && shortNames.contains(number)) {
                    continue;
                }
                if (company.isFav() && !shortNames.contains(number)) {
                    shortNames.add(number);
                } else if (!company.isFav()) {
                    shortNames.remove(number);
                }
            }

            // Written back even when nothing changed, so every call that reaches here sets the
            // dirty flag.
            storeValue(userId, new JSONArray(shortNames).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends number to the favourites unless it is already present, in which case nothing is
     * written.
     */
    @Override
    public void storeLabel(String userId, String number) {

        if (checker.check(userId)) {
            userId = DEFAULT_USER;
        }
        String favFromStore = AppContext.getContext().getSharedPreferences(userId, 0)
                .getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
        try {
            JSONArray values = new JSONArray(favFromStore);
            List<String> shortNames = new ArrayList<>(values.length());

            for (int i = 0; i < values.length(); i++) {
                shortNames.add(values.optString(i));
            }
            if (shortNames.contains(number)) {
                return;
            }
            // Extends the parsed array rather than the list, so the stored elements keep their
            // original values.
            values.put(number);

            storeValue(userId, values.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every occurrence of number from the favourites; ["a","b","a"] without "a" becomes
     * ["b"].
     */
    @Override
    public void storeIcon(String userId, String number) {

        if (checker.check(userId)) {
            userId = DEFAULT_USER;
        }
        String favFromStore = AppContext.getContext().getSharedPreferences(userId, 0)
                .getString("ACCOUNT_KEY_FAV", new JSONArray().toString());
        try {
            JSONArray values = new JSONArray(favFromStore);
            List<String> shortNames = new ArrayList<>();

            for (int i = 0; i < values.length(); i++) {
                String value = values.optString(i);
                if (value != null && value.equals(number)) {
                    continue;
                }
                shortNames.add(value);
            }
            // A size change is the only sign that something was removed, so an absent number
            // causes no write.
            if (shortNames.size() != values.length()) {
                values = new JSONArray(shortNames);
                storeValue(userId, values.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when number appears in the user's stored favourites; false when it is absent or when
     * the stored text is not valid JSON.
     */
    @Override
    public boolean existsByCodeAndName(String userId, String number) {
        if (checker.check(userId)) {
            userId = DEFAULT_USER;
        }
        String favFromStore = AppContext.getContext().getSharedPreferences(userId, 0)
                .getString("ACCOUNT_KEY_FAV", new JSONArray().toString());

        try {
            JSONArray values = new JSONArray(favFromStore);
            for (int i = 0; i < values.length(); i++) {
                String value = values.optString(i);
                if (value != null && value.equals(number)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Locked insert that returns true for any row id other than -1, and false when insert throws.
     */
    @Override
    public boolean insertCompany(Company company) {
        try {
            synchronized (companyDao) {
                long rowId = companyDao.insert(company);
                return rowId != -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes the given entity under the DAO lock and returns false only when the delete throws.
     */
    @Override
    public boolean saveCompany(Company company) {
        try {
            synchronized (companyDao) {
                companyDao.delete(company);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Locked update that returns false only when it throws.
     */
    @Override
    public boolean updateCompany(Company company) {
        try {
            synchronized (companyDao) {
                companyDao.update(company);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Looks the company up by number, updating it when found and inserting it otherwise. The
     * lookup and the write share one lock, so another locked writer cannot add the same number in
     * between.
     */
    @Override
    public boolean upsertCompany(Company company) {
        try {
            synchronized (companyDao) {
                Company local = companyDao.queryBuilder()
                        .where(CompanyDao.Properties.number.eq((Object) company.getNumber()))
                        .limit(1)
                        .unique();
                if (local != null) {
                    company.setNumber(local.getNumber());
                    companyDao.update(company);
                    return true;
                } else {
                    return companyDao.insert(company) != -1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean insertAll(List<Company> list) {
        try {
            synchronized (companyDao) {
                // upsertCompany catches its own exceptions, so throwing on a false result is what
                // makes callInTx roll back. The failure is logged by its message only, and the
                // method returns false.
                return companyDao.getSession().callInTx(() -> {
                    for (Company company : list) {
                        if (!upsertCompany(company)) {
                            throw new IllegalStateException("upsertCompany returned false");
                        }
                    }
                    return true;
                });
            }
        } catch (Exception e) {
            LogHelper.logError(e.getMessage());
        }
        return false;
    }

    /**
     * Unlike the single-row writers, the bulk methods take no lock and let exceptions propagate;
     * they return true otherwise.
     */
    @Override
    public boolean updateAll(List<Company> list) {

        companyDao.updateInTx(list);

        return true;
    }

    @Override
    public boolean deleteList(List<Company> list) {
        companyDao.deleteInTx(list);

        return true;
    }

    @Override
    public boolean deleteAll() {
        companyDao.deleteAll();
        return true;
    }
}
