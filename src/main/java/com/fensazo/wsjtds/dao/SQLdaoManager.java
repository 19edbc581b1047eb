/*
 * Wraps one SQLite database with static methods over three tables, each keyed by an autoincrement
 * _id and always read back in _id order. init must run before any other call, because every method
 * reaches the database through the helper it creates, asking it for the writable database on each
 * call. Insert methods copy the new row key back into the passed bean, so callers can later update
 * or delete by it. Messages carry a fun_id column, so several functions share one table without
 * mixing their lists.
 */
package com.fensazo.wsjtds.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fensazo.wsjtds.bean.BankCardBean;
import com.fensazo.wsjtds.bean.MsgGroupBean;
import com.fensazo.wsjtds.bean.ShopUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库：角色(shop_user)、截图消息(msg_group，按功能id分开)和银行卡(bank_card)。
 * init 由 BaseApplication 在启动时调用。
 */
public class SQLdaoManager {

    /**
     * Null until init; shared by every method below.
     */
    private static SQLiteOpenHelper helper;

    public static void init(Context context) {
        // Closing the old helper first lets init run again without leaving a second open
        // connection.
        if (helper != null) {
            helper.close();
        }
        // The application context keeps the helper from holding on to an activity; with onUpgrade
        // empty, raising the version alone would not change existing tables.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "wsjt.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // onCreate runs only when the database file is first created, so these statements
                // never alter an existing database.
                db.execSQL("CREATE TABLE shop_user (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, image TEXT)");
                db.execSQL("CREATE TABLE msg_group (_id INTEGER PRIMARY KEY AUTOINCREMENT, fun_id INTEGER, uid INTEGER, mold TEXT, text TEXT)");
                db.execSQL("CREATE TABLE bank_card (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, name TEXT, icon TEXT, last4 TEXT, tip TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private static SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /**
     * Wraps one value as a selection argument; String.valueOf turns a null id into the text
     * "null", which matches no integer _id.
     */
    private static String[] args(Object id) {
        return new String[]{String.valueOf(id)};
    }

    // ---------- 角色 ----------

    public static long insertShopUser(ShopUserBean bean) {
        ContentValues values = new ContentValues();
        values.put("name", bean.getName());
        values.put("image", bean.getImage());
        // SQLiteDatabase.insert returns -1 on failure, and that value is then stored as the bean's
        // _id as well.
        long id = db().insert("shop_user", null, values);
        bean.set_id(id);
        return id;
    }

    public static void updateShopUserImage(Long id, String image) {
        ContentValues values = new ContentValues();
        values.put("image", image);
        db().update("shop_user", values, "_id = ?", args(id));
    }

    public static void deleteShopUser(Long id) {
        db().delete("shop_user", "_id = ?", args(id));
    }

    public static ShopUserBean queryShopUserById(Long id) {
        // Checked first, so a null id returns null without querying.
        if (id == null) {
            return null;
        }
        List<ShopUserBean> list = queryShopUsers("_id = ?", args(id));
        // _id is unique, so at most one row comes back; no row gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<ShopUserBean> queryAllShopUser() {
        return queryShopUsers(null, null);
    }

    private static List<ShopUserBean> queryShopUsers(String where, String[] whereArgs) {
        List<ShopUserBean> list = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws; column indexes 0 to 2
        // follow the projection order given here.
        try (Cursor c = db().query("shop_user", new String[]{"_id", "name", "image"}, where, whereArgs, null, null, "_id")) {
            while (c.moveToNext()) {
                list.add(new ShopUserBean(c.getLong(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    // ---------- 截图消息 ----------

    public static void insertMsg(long funId, MsgGroupBean bean) {
        ContentValues values = new ContentValues();
        // fun_id keeps each function's messages apart in the shared table; queryMsgByFunId filters
        // on the same value.
        values.put("fun_id", funId);
        // A null uid is stored as SQL NULL, which queryMsgByFunId maps back to null.
        values.put("uid", bean.getUid());
        values.put("mold", bean.getMold());
        values.put("text", bean.getText());
        bean.set_id(db().insert("msg_group", null, values));
    }

    public static List<MsgGroupBean> queryMsgByFunId(long funId) {
        List<MsgGroupBean> list = new ArrayList<>();
        try (Cursor c = db().query("msg_group", new String[]{"_id", "uid", "mold", "text"}, "fun_id = ?", args(funId), null, null, "_id")) {
            while (c.moveToNext()) {
                // The isNull check keeps a missing uid as null instead of letting getLong turn it
                // into a number.
                list.add(new MsgGroupBean(c.getLong(0), c.isNull(1) ? null : c.getLong(1), c.getString(2), c.getString(3)));
            }
        }
        return list;
    }

    public static void deleteMsgById(Long id) {
        db().delete("msg_group", "_id = ?", args(id));
    }

    // ---------- 银行卡 ----------

    private static ContentValues cardValues(BankCardBean bean) {
        ContentValues values = new ContentValues();
        values.put("uuid", bean.getUuid());
        values.put("name", bean.getName());
        values.put("icon", bean.getIcon());
        values.put("last4", bean.getLast4());
        values.put("tip", bean.getTip());
        return values;
    }

    public static void insertBankCard(BankCardBean bean) {
        // The new _id goes straight into the bean, so a later updateBankCard with the same bean
        // hits this row.
        bean.set_id(db().insert("bank_card", null, cardValues(bean)));
    }

    public static void updateBankCard(BankCardBean bean) {
        // Rewrites all five data columns from the bean, so fields left unset become NULL; the bean
        // must carry the _id from insert or query.
        db().update("bank_card", cardValues(bean), "_id = ?", args(bean.get_id()));
    }

    public static void deleteBankCardById(Long id) {
        db().delete("bank_card", "_id = ?", args(id));
    }

    /**
     * @param id 一张卡的_id；为 null 时查全部
     */
    public static List<BankCardBean> queryBankCards(Long id) {
        List<BankCardBean> list = new ArrayList<>();
        // A null id drops both the selection and its argument and returns every card; for example
        // queryBankCards(3L) gives a list of zero or one card.
        try (Cursor c = db().query("bank_card", new String[]{"_id", "uuid", "name", "icon", "last4", "tip"},
                id == null ? null : "_id = ?", id == null ? null : args(id), null, null, "_id")) {
            while (c.moveToNext()) {
                BankCardBean bean = new BankCardBean();
                bean.set_id(c.getLong(0));
                bean.setUuid(c.getString(1));
                bean.setName(c.getString(2));
                bean.setIcon(c.getString(3));
                bean.setLast4(c.getString(4));
                bean.setTip(c.getString(5));
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 清除本地保存的全部角色、消息和银行卡
     */
    public static void deleteAll() {
        // Deleting rows does not reset the AUTOINCREMENT counters, so rows added afterwards keep
        // counting up from the old highest _id.
        db().delete("shop_user", null, null);
        db().delete("msg_group", null, null);
        db().delete("bank_card", null, null);
    }
}
