/*
 * Maps a courier row with greenDAO and adds a lazy to-one link to its Company through the com
 * column. Once __setDaoSession attaches the object to a DaoSession, getCompany loads the Company
 * through that session's CompanyDao and caches it. delete, refresh and update go through the
 * session's CourierDao. Before attachment, or after detaching with null, those calls throw
 * DaoException.
 */
package com.eltara.common.database.table;

import com.eltara.common.database.gen.CompanyDao;
import com.eltara.common.database.gen.CourierDao;
import com.eltara.common.database.gen.DaoSession;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

public class Courier implements Serializable {

    /**
     *  + 0. 对象序列化ID
     */
    private static final long serialVersionUID = 1723435693726930159L;
    private Long Id;
    private String courierId;

    /**
     *  + 1.用户ID
     */
    private String userId;
    private String name;

    private String phone;

    /**
     * Key into Company: getCompany loads by this value, and setCompany overwrites it with the
     * company's number.
     */
    private String com;

    /**
     *  + 5.备注
     */
    private String remark;

    /**
     *  + 6.是否删除
     */
    private boolean isDel;

    /**
     *  + 7.是否增删改
     */
    private boolean isModified;

    private boolean isOutDate;

    /**
     *  + 9.最后更新时间
     */
    private long updateTime;

    /**
     *  + 10.索引字母
     */
    private String idxChar;

    private String logo;

    private boolean isLogin;

    /**
     *  + 13.是否在上班
     */
    private boolean working;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CourierDao myDao;

    /**
     * Cached result of getCompany, valid while company__resolvedKey is the same String object as
     * com. The key and session fields are transient and so are skipped by Java serialization,
     * while this field is not. A deserialized Courier therefore keeps its company but has no
     * resolved key, and it must be attached again before getCompany, delete, refresh or update.
     */
    private com.eltara.common.database.table.Company company;
    private transient String company__resolvedKey;


    public Courier() {
    }

    /**
     * Sets only the fifteen column values; the session and the company cache start empty, so the
     * first getCompany call queries the database.
     */
    public Courier(Long Id, String courierId, String userId, String name, String phone, String com, String remark, boolean isDel, boolean isModified, boolean isOutDate, long updateTime, String idxChar, String logo, boolean isLogin, boolean working) {
        this.Id = Id;
        this.courierId = courierId;
        this.userId = userId;
        this.name = name;
        this.phone = phone;
        this.com = com;
        this.remark = remark;
        this.isDel = isDel;
        this.isModified = isModified;
        this.isOutDate = isOutDate;
        this.updateTime = updateTime;
        this.idxChar = idxChar;
        this.logo = logo;
        this.isLogin = isLogin;
        this.working = working;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getCourierId() {
        return courierId;
    }

    public void setCourierId(String courierId) {
        this.courierId = courierId;
    }

    /**
     *  + 1.用户ID
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     *  + 3.手机号
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    /**
     *  + 5.备注
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     *  + 6.是否删除
     */
    public boolean getIsDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    /**
     *  + 7.是否增删改
     */
    public boolean getIsModified() {
        return isModified;
    }

    public void setIsModified(boolean isModified) {
        this.isModified = isModified;
    }

    public boolean getIsOutDate() {
        return isOutDate;
    }

    public void setIsOutDate(boolean isOutDate) {
        this.isOutDate = isOutDate;
    }

    /**
     *  + 9.最后更新时间
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     *  + 10.索引字母
     */
    public String getIdxChar() {
        return idxChar;
    }

    public void setIdxChar(String idxChar) {
        this.idxChar = idxChar;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    /**
     *  + 13.是否在上班
     */
    public boolean getWorking() {
        return working;
    }

    public void setWorking(boolean working) {
        this.working = working;
    }

    /** To-one relationship, resolved on first access. */
    public Company getCompany() {
        // Example: com is "A1" and nothing is cached, so the branch runs, loads the Company keyed
        // "A1" and stores it with that key; a second call with com untouched skips the query and
        // returns the same object. The query runs outside the lock, and only the paired assignment
        // is synchronized, so company and its key never disagree.
        String __key = this.com;
        if (company__resolvedKey == null || company__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanyDao targetDao = daoSession.getCompanyDao();
            Company companyNew = targetDao.load(__key);
            synchronized (this) {
                company = companyNew;
            	company__resolvedKey = __key;
            }
        }
        return company;
    }

    /**
     * Keeps com, company and the resolved key in step, so a following getCompany returns this
     * object without a query; passing null clears com as well.
     */
    public void setCompany(Company company) {
        synchronized (this) {
            this.company = company;
            com = company == null ? null : company.getNumber();
            company__resolvedKey = com;
        }
    }

    /**
     * Each of delete, refresh and update needs the myDao set by __setDaoSession and fails with
     * DaoException while it is null.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Passing null detaches the entity: myDao and daoSession become null, so the active-entity
     * methods and getCompany's load path throw again.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCourierDao() : null;
    }

}
