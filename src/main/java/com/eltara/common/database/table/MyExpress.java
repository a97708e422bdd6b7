/*
 * Holds one tracked parcel as a greenDAO row, plus view-only state that the all-values constructor
 * never fills: formatted time text, styled transit content, a refreshing flag and a list position.
 * The signed code drives isSigned and isProblem. companyNumber links the parcel to a Company,
 * which getCompany loads through an attached DaoSession. getCom loads it even when the object was
 * never attached, by borrowing the app-wide session from DbManager. delete, refresh and update
 * need that session too.
 */
package com.eltara.common.database.table;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.eltara.common.database.gen.CompanyDao;
import com.eltara.common.database.gen.DaoSession;
import com.eltara.common.database.gen.MyExpressDao;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * 我的快递
 */
public class MyExpress implements Serializable {

    /**
     *  + 0. 对象序列化ID
     */
    private static final long serialVersionUID = 536871008L;
    /**
     * Not part of either constructor, so it starts null on every object; as a non-transient
     * StringBuilder it is carried along by Java serialization, unlike transContent.
     */
    private StringBuilder timeText;

    /**
     * Transient, so Java serialization drops it, and a deserialized parcel returns null here until
     * it is set again.
     */
    private transient SpannableStringBuilder transContent;

    private Long id;

    /**
     * 公司编号
     */
    private String companyNumber;

    /**
     * 快递单号
     */
    private String number;

    /**
     *  + 3.最后一次json
     */
    private String lastestJson;

    /**
     * +  2.最近的内容
     */
    private String latestContent;

    private String remark;

    /**
     * 签收编号, 3签收; 2疑难, 4退签, 6退回, 13拒收 视为问题件
     */
    private int signed;

    private String transtatus;

    private String userId;

    private long addTime;

    private long updateTime;

    private int isDel;

    /**
     * Defaults to true for objects made with the no-argument constructor; the all-values
     * constructor replaces it with the value passed in.
     */
    private boolean isModified = true;

    private long modifiedTime;

    private boolean isRead;

    private boolean isOrdered;

    /**
     * Starts at 1 under the no-argument constructor; the all-values constructor overwrites it.
     */
    private int pushopen = 1;

    private String source;

    private String goodsPicUrl;

    private String goodsName;

    private String sendtime;

    private String sendtip;

    private long top;

    private int sync_from;

    private String recMobile;

    private String recName;

    private String recaddr;

    private String recXzqNumber;

    private String sendAddr;

    private String sendXzqNumber;

    private int isPredict;

    private long recTime;

    private String embraceTime;

    private String validCode;

    private String sendMobile;

    /**
     * Null until setExpressDirty marks the row with "1".
     */
    private String dirty;

    private long sort_index;

    /*是否正在刷新中*/
    private boolean refreshing = false;
    /**
     * Like phone, dataType, refreshing and dirty, this field is outside the all-values
     * constructor, so each object starts with its Java default here.
     */
    private int currentIndex;
    //手机号
    private String phone;
    private int dataType;

    public MyExpress() {
    }

    /**
     * Takes thirty-six values, with sort_index right after isOrdered rather than in field
     * declaration order, so arguments must follow this parameter order. The session and company
     * cache start empty.
     */
    public MyExpress(Long id, String companyNumber, String number, String lastestJson, String latestContent, String remark, int signed, String transtatus, String userId, long addTime, long updateTime, int isDel, boolean isModified, long modifiedTime, boolean isRead, boolean isOrdered, long sort_index, int pushopen, String source, String goodsPicUrl, String goodsName, String sendtime, String sendtip, long top, int sync_from, String recMobile, String recName, String recaddr, String recXzqNumber, String sendAddr, String sendXzqNumber, int isPredict, long recTime, String embraceTime, String validCode, String sendMobile) {
        this.id = id;
        this.companyNumber = companyNumber;
        this.number = number;
        this.lastestJson = lastestJson;
        this.latestContent = latestContent;
        this.remark = remark;
        this.signed = signed;
        this.transtatus = transtatus;
        this.userId = userId;
        this.addTime = addTime;
        this.updateTime = updateTime;
        this.isDel = isDel;
        this.isModified = isModified;
        this.modifiedTime = modifiedTime;
        this.isRead = isRead;
        this.isOrdered = isOrdered;
        this.sort_index = sort_index;
        this.pushopen = pushopen;
        this.source = source;
        this.goodsPicUrl = goodsPicUrl;
        this.goodsName = goodsName;
        this.sendtime = sendtime;
        this.sendtip = sendtip;
        this.top = top;
        this.sync_from = sync_from;
        this.recMobile = recMobile;
        this.recName = recName;
        this.recaddr = recaddr;
        this.recXzqNumber = recXzqNumber;
        this.sendAddr = sendAddr;
        this.sendXzqNumber = sendXzqNumber;
        this.isPredict = isPredict;
        this.recTime = recTime;
        this.embraceTime = embraceTime;
        this.validCode = validCode;
        this.sendMobile = sendMobile;
    }


    public SpannableStringBuilder getTransContent() {
        return transContent;
    }

    public void setTransContent(SpannableStringBuilder transContent) {
        this.transContent = transContent;
    }

    public StringBuilder getTimeText() {
        return timeText;
    }

    public void setTimeText(StringBuilder timeText) {
        this.timeText = timeText;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 公司编号
     */
    public String getCompanyNumber() {
        return companyNumber;
    }

    /**
     * 公司编号
     */
    public void setCompanyNumber(String companyNumber) {
        this.companyNumber = companyNumber;
    }

    /**
     * 快递单号
     */
    public String getNumber() {
        return number;
    }

    /**
     * 快递单号
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     *  + 3.最后一次json
     */
    public String getLastestJson() {
        return lastestJson;
    }

    public void setLastestJson(String lastestJson) {
        this.lastestJson = lastestJson;
    }

    /**
     * +  2.最近的内容
     */
    public String getLatestContent() {
        return latestContent;
    }

    public void setLatestContent(String latestContent) {
        this.latestContent = latestContent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 签收编号, 3签收; 2疑难, 4退签, 6退回, 13拒收 视为问题件
     */
    public int getSigned() {
        return signed;
    }

    /**
     * True only for code 3; for example, signed 13 gives false here and true from isProblem.
     */
    public boolean isSigned() {
        return signed == 3;
    }

    /**
     * Codes 2, 4, 6 and 13 count as problem parcels; since 3 is not among them, isSigned and
     * isProblem are never both true.
     */
    public boolean isProblem() {
        return signed == 2 || signed == 4 || signed == 6 || signed == 13;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }

    public String getTranstatus() {
        return transtatus;
    }

    public void setTranstatus(String transtatus) {
        this.transtatus = transtatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public boolean getIsModified() {
        return isModified;
    }

    public void setIsModified(boolean isModified) {
        this.isModified = isModified;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getIsOrdered() {
        return this.isOrdered;
    }

    public void setIsOrdered(boolean isOrdered) {
        this.isOrdered = isOrdered;
    }

    public int getPushopen() {
        return pushopen;
    }

    public void setPushopen(int pushopen) {
        this.pushopen = pushopen;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getSendtip() {
        return sendtip;
    }

    public void setSendtip(String sendtip) {
        this.sendtip = sendtip;
    }

    public long getTop() {
        return top;
    }

    public void setTop(long top) {
        this.top = top;
    }

    public int getSync_from() {
        return sync_from;
    }

    public void setSync_from(int sync_from) {
        this.sync_from = sync_from;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getRecaddr() {
        return recaddr;
    }

    public void setRecaddr(String recaddr) {
        this.recaddr = recaddr;
    }

    public String getRecXzqNumber() {
        return recXzqNumber;
    }

    public void setRecXzqNumber(String recXzqNumber) {
        this.recXzqNumber = recXzqNumber;
    }

    public String getSendAddr() {
        return sendAddr;
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public String getSendXzqNumber() {
        return sendXzqNumber;
    }

    public void setSendXzqNumber(String sendXzqNumber) {
        this.sendXzqNumber = sendXzqNumber;
    }

    public int getIsPredict() {
        return isPredict;
    }

    public void setIsPredict(int isPredict) {
        this.isPredict = isPredict;
    }

    public long getRecTime() {
        return recTime;
    }

    public void setRecTime(long recTime) {
        this.recTime = recTime;
    }

    public String getEmbraceTime() {
        return embraceTime;
    }

    public void setEmbraceTime(String embraceTime) {
        this.embraceTime = embraceTime;
    }

    public long getSort_index() {
        return sort_index;
    }

    public void setSort_index(long sort_index) {
        this.sort_index = sort_index;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }



    /**
     * Sets both the session used by getCompany and the myDao used by delete, refresh and update;
     * null detaches the parcel from both.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMyExpressDao() : null;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Company getCompany() {
        // Reloads when no key is cached, or when companyNumber is no longer the same String object
        // last resolved, as after setCompanyNumber("B"). The load runs outside the lock, and only
        // the paired assignment is synchronized.
        String __key = this.companyNumber;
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
     * To-one relationship, resolved on first access.
     */
    public Company getCom() {
        // Example: an empty or null companyNumber returns whatever setCompany last stored, with no
        // database access. A companyNumber of "A" on a detached parcel first attaches it to
        // DbManager's shared session and then resolves through getCompany.
        if (TextUtils.isEmpty(companyNumber)) {
            return company;
        } else {
            // Any failure during attachment or loading, including DaoException, becomes a null
            // result, so callers see null both when no Company matches and when the lookup throws.
            try {
                if (daoSession == null) {
                    // Attaching here also sets myDao, so after getCom, a parcel that was never
                    // loaded through a DAO can call delete, refresh or update.
                    __setDaoSession(DbManager.getInstance().getDaoSession());
                }
                return this.getCompany(); // 还是要映射
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Writing companyNumber and the resolved key together means a later getCompany or getCom
     * returns this object without querying. A company whose number is null leaves companyNumber
     * null, so getCom then returns the stored object directly.
     */
    public void setCompany(Company company) {
        synchronized (this) {
            this.company = company;
            companyNumber = company == null ? null : company.getNumber();
            company__resolvedKey = companyNumber;
        }
    }


    /**
     * Transient relation state, so a deserialized parcel comes back detached with no resolved key,
     * while the non-transient company field keeps its object.
     */
    private transient DaoSession daoSession;
    private transient MyExpressDao myDao;
    private transient String company__resolvedKey;
    private com.eltara.common.database.table.Company company;
    /**
     * delete, refresh and update pass this object to the MyExpressDao set by __setDaoSession and
     * throw DaoException while it is null.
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

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getSendMobile() {
        return sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    /**
     * Null for objects made by either constructor, since neither takes this value.
     */
    public String getDirty() {
        return dirty;
    }

    public void setDirty(String dirty) {
        this.dirty = dirty;
    }
}
