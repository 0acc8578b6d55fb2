/*
 * Defines and checks the SQLite schema of one Room database: eighteen app tables plus Room's
 * room_master_table. RoomOpenHelper drives it. On a new file it calls createAllTables and then
 * onCreate. On each open it calls onOpen, which attaches the connection to roomDb, sets up its
 * invalidation tracker and passes the event to the registered callbacks. Around migrations it
 * calls onPreMigrate, onValidateSchema and onPostMigrate, and on the destructive path it calls
 * dropAllTables and then createAllTables. onValidateSchema rebuilds each table's expected columns
 * in code and compares them with the file, so the DDL strings and those column descriptions must
 * be edited together.
 */
package com.google.ik_sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dortalor.android.sdk.data.db.IKSdkRoomDB_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Each override is a hook that RoomOpenHelper calls; none of them calls another, so their order
 * comes entirely from RoomOpenHelper.
 */
public final class IKSdkRoomDelegate extends RoomOpenHelper.Delegate {

    /**
     * The database whose callback lists and connection slot the hooks reach through static
     * accessors on its class; it is set once at construction, so one delegate serves one database
     * instance.
     */
    public final IKSdkRoomDB_Impl roomDb;

    /**
     * The version passed to super is what RoomOpenHelper compares with the file's stored version
     * to decide on migration or the destructive path. It has to rise whenever the DDL below or the
     * expected columns change, together with the identity_hash written in createAllTables.
     */
    public IKSdkRoomDelegate(IKSdkRoomDB_Impl roomDb) {
        // schema version
        super(310);
        this.roomDb = roomDb;
    }

    /**
     * Every statement uses IF NOT EXISTS, so on a file that already holds some tables only the
     * missing ones are added and existing tables keep their old shape; onValidateSchema is what
     * detects such a mismatch. No statement declares a foreign key, so the table order carries no
     * dependency.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Keyed by the text orderId rather than an auto id, so two rows with the same orderId
        // cannot coexist; validation gives orderId primary-key position 1 and endDate 0 to mirror
        // PRIMARY KEY(`orderId`).
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_sdk_user_billing_config` (`orderId` TEXT NOT NULL, `endDate` TEXT NOT NULL, PRIMARY KEY(`orderId`))");
        // Thirteen columns; apart from idAuto only validDate and enable are NOT NULL, and
        // onValidateSchema marks exactly those three with notNull true.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_sdk_data_o_lc` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `validDate` TEXT NOT NULL, `adNetwork` TEXT, `enable` INTEGER NOT NULL, `showPriority` INTEGER, `loadMode` TEXT, `maxQueue` INTEGER, `adData` TEXT, `label` TEXT, `enablePreload` INTEGER, `enablePreloadManually` INTEGER, `appKey` TEXT, `des` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_prod_first_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adFormat` TEXT, `adNetwork` TEXT, `backupAdFormat` TEXT, `backupAdEnable` INTEGER, `timeOut` INTEGER, `timeExtend` INTEGER, `timeReload` INTEGER, `timeOutSoon` INTEGER, `timeOutWaitLoading` INTEGER, `enableTimeOutWaitLoading` INTEGER, `disableAd` INTEGER, `disableDataLocal` INTEGER, `enableBid` INTEGER)");
        // The six-column layout idAuto, loadMode, maxQueue, label, adapters, mapScreen repeats for
        // the open, banner, native, reward, inter, mrec, banner_inline and banner_cl tables. Each
        // table has its own block in onValidateSchema, so a column change needs editing in that
        // table's block.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_sdk_open_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT, `mapScreen` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_sdk_banner_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT, `mapScreen` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_sdk_native_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT, `mapScreen` TEXT)");
        // Unlike most auto-id tables, idAuto here lacks NOT NULL, and its expected column is built
        // with notNull false; the two must agree or validation rejects the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_sdk_backup_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT, `inter` TEXT, `banner` TEXT, `open` TEXT, `reward` TEXT, `bannerInline` TEXT, `mrec` TEXT, `bannerCollapse` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_sdk_reward_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT, `mapScreen` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_sdk_inter_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT, `mapScreen` TEXT)");
        // The label/data layout is shared with the widget, inter, reward and custom_ncl tables
        // that follow.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_prod_open_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `data` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_prod_widget_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `data` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_prod_inter_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `data` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_prod_reward_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `data` TEXT)");
        // idAuto again lacks NOT NULL, matching notNull false in its validation block; this table
        // has a `native` column but no bannerInline, mrec or bannerCollapse.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_sdk_gk` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT, `inter` TEXT, `banner` TEXT, `native` TEXT, `open` TEXT, `reward` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_sdk_custom_ncl_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `data` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_sdk_mrec_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT, `mapScreen` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_sdk_banner_inline_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT, `mapScreen` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ik_sdk_banner_cl_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT, `mapScreen` TEXT)");
        // Room's bookkeeping table is not listed in dropAllTables, so a destructive reset keeps
        // it, and the insert below then overwrites its row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE means re-running leaves a single row for that id
        // instead of adding another. RoomOpenHelper compares the stored hash with the one it was
        // given when opening, so this literal must change together with the schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04f38bf92d4d82ca30ea35266733981d')");
    }

    /**
     * Removes the eighteen app tables and then notifies every drop callback of roomDb that a
     * destructive migration happened. RoomOpenHelper follows this with createAllTables, so both
     * methods must name the same set of tables.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS lets the drop succeed on a partly built file where some tables were never
        // created.
        db.execSQL("DROP TABLE IF EXISTS `ik_sdk_user_billing_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_sdk_data_o_lc`");
        db.execSQL("DROP TABLE IF EXISTS `ik_prod_first_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_sdk_open_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_sdk_banner_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_sdk_native_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_sdk_backup_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_sdk_reward_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_sdk_inter_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_prod_open_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_prod_widget_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_prod_inter_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_prod_reward_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_sdk_gk`");
        db.execSQL("DROP TABLE IF EXISTS `ik_sdk_custom_ncl_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_sdk_mrec_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_sdk_banner_inline_config`");
        db.execSQL("DROP TABLE IF EXISTS `ik_sdk_banner_cl_config`");
        // Callbacks are told only after all drops have run, so each sees the database with the app
        // tables gone; a null list from the accessor means there are no callbacks and the loop is
        // skipped.
        List list = IKSdkRoomDB_Impl.getCallbacksForDrop(roomDb);
        if (list != null) {
            Iterator iterator = list.iterator();
            // Callbacks run in list order with the same connection; an exception from one
            // propagates out of dropAllTables and the remaining callbacks do not run.
            while (iterator.hasNext()) {
                ((RoomDatabase.Callback) iterator.next()).onDestructiveMigration(db);
            }
        }
    }

    /**
     * Runs after createAllTables on a new file and only passes the event to the create callbacks
     * registered on roomDb; it touches no tables itself.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // A null list is treated as no callbacks; no catch surrounds the loop, so a throwing
        // callback stops the ones after it.
        List list = IKSdkRoomDB_Impl.getCallbacksForCreate(roomDb);
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((RoomDatabase.Callback) iterator.next()).onCreate(db);
            }
        }
    }

    /**
     * Called on every open. It stores the connection in roomDb, sets up the invalidation tracker
     * on that same connection, and only then runs the open callbacks, so any callback that works
     * through roomDb finds both already in place.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        IKSdkRoomDB_Impl.setDatabase(roomDb, db);
        // Runs after setDatabase, so by the time the tracker is set up roomDb already holds this
        // connection.
        IKSdkRoomDB_Impl.initInvalidationTracker(roomDb, db);
        // Open callbacks come last, after the connection and tracker are set up; a null list skips
        // them.
        List list = IKSdkRoomDB_Impl.getCallbacksForOpen(roomDb);
        if (list != null) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ((RoomDatabase.Callback) iterator.next()).onOpen(db);
            }
        }
    }

    /**
     * Called before migrations run. DBUtil.dropFtsSyncTriggers removes the FTS content-sync
     * triggers that Room names with its own prefix, so migrations can alter tables without those
     * triggers firing. createAllTables here declares no FTS table.
     */
    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Nothing is rebuilt after migrations, since the schema declares no FTS tables whose sync
     * triggers would need recreating.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * Checks the file against the expected shape table by table, in the same order as
     * createAllTables, and returns at the first mismatch. For each table it maps column names to
     * TableInfo.Column(name, SQL type, notNull, primary-key position, default value, created-from
     * marker), wraps the map in a TableInfo with empty foreign-key and index sets, reads the real
     * table with TableInfo.read and compares the two with equals.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity equals the column count, as with each map below (13, 14, 6, 8, 3), so no
        // map resizes; the keys are column names, which is also how TableInfo.read keys what it
        // finds.
        HashMap hashMap = new HashMap(2);
        // Worked case: notNull true and primary-key position 1 match `orderId` TEXT NOT NULL under
        // PRIMARY KEY(`orderId`), while endDate gets position 0, meaning it is not part of the
        // key. The default is null because the DDL declares no DEFAULT, and the last argument 1
        // marks the column as coming from the entity definition.
        hashMap.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        hashMap.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, 1));
        // The two empty sets state that the table has no foreign keys and no indices; adding
        // either to the DDL without adding it here makes the comparison fail.
        TableInfo tableInfo = new TableInfo("ik_sdk_user_billing_config", hashMap, new HashSet(0), new HashSet(0));
        // Reads the real columns, foreign keys and indices from the open file; if the table is
        // absent the column map comes back empty and the equals check below fails.
        TableInfo tableInfoRead = TableInfo.read(db, "ik_sdk_user_billing_config");
        // On a mismatch the message gives the table name, the entity class in parentheses, then
        // the expected and found descriptions; RoomOpenHelper includes this text in the error it
        // raises.
        if (!tableInfo.equals(tableInfoRead)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_sdk_user_billing_config(com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
        }
        // For example, if an older file lacks `des`, the read map holds 12 entries against these
        // 13, equals is false, and the method returns invalid below without checking any later
        // table.
        HashMap hashMap2 = new HashMap(13);
        hashMap2.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        // validDate here and enable two lines down are the only notNull true columns besides
        // idAuto, matching their NOT NULL in the DDL.
        hashMap2.put("validDate", new TableInfo.Column("validDate", "TEXT", true, 0, null, 1));
        hashMap2.put("adNetwork", new TableInfo.Column("adNetwork", "TEXT", false, 0, null, 1));
        hashMap2.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        hashMap2.put("showPriority", new TableInfo.Column("showPriority", "INTEGER", false, 0, null, 1));
        hashMap2.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, 1));
        hashMap2.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, 1));
        hashMap2.put("adData", new TableInfo.Column("adData", "TEXT", false, 0, null, 1));
        hashMap2.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap2.put("enablePreload", new TableInfo.Column("enablePreload", "INTEGER", false, 0, null, 1));
        hashMap2.put("enablePreloadManually", new TableInfo.Column("enablePreloadManually", "INTEGER", false, 0, null, 1));
        hashMap2.put("appKey", new TableInfo.Column("appKey", "TEXT", false, 0, null, 1));
        hashMap2.put("des", new TableInfo.Column("des", "TEXT", false, 0, null, 1));
        TableInfo tableInfo2 = new TableInfo("ik_sdk_data_o_lc", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead2 = TableInfo.read(db, "ik_sdk_data_o_lc");
        if (!tableInfo2.equals(tableInfoRead2)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_sdk_data_o_lc(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
        }
        // Fourteen columns, all nullable except idAuto; validation checks declared type,
        // nullability and key position, not the values stored in the flag and time columns.
        HashMap hashMap3 = new HashMap(14);
        hashMap3.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        hashMap3.put("adFormat", new TableInfo.Column("adFormat", "TEXT", false, 0, null, 1));
        hashMap3.put("adNetwork", new TableInfo.Column("adNetwork", "TEXT", false, 0, null, 1));
        hashMap3.put("backupAdFormat", new TableInfo.Column("backupAdFormat", "TEXT", false, 0, null, 1));
        hashMap3.put("backupAdEnable", new TableInfo.Column("backupAdEnable", "INTEGER", false, 0, null, 1));
        hashMap3.put("timeOut", new TableInfo.Column("timeOut", "INTEGER", false, 0, null, 1));
        hashMap3.put("timeExtend", new TableInfo.Column("timeExtend", "INTEGER", false, 0, null, 1));
        hashMap3.put("timeReload", new TableInfo.Column("timeReload", "INTEGER", false, 0, null, 1));
        hashMap3.put("timeOutSoon", new TableInfo.Column("timeOutSoon", "INTEGER", false, 0, null, 1));
        hashMap3.put("timeOutWaitLoading", new TableInfo.Column("timeOutWaitLoading", "INTEGER", false, 0, null, 1));
        hashMap3.put("enableTimeOutWaitLoading", new TableInfo.Column("enableTimeOutWaitLoading", "INTEGER", false, 0, null, 1));
        hashMap3.put("disableAd", new TableInfo.Column("disableAd", "INTEGER", false, 0, null, 1));
        hashMap3.put("disableDataLocal", new TableInfo.Column("disableDataLocal", "INTEGER", false, 0, null, 1));
        hashMap3.put("enableBid", new TableInfo.Column("enableBid", "INTEGER", false, 0, null, 1));
        TableInfo tableInfo3 = new TableInfo("ik_prod_first_config", hashMap3, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead3 = TableInfo.read(db, "ik_prod_first_config");
        if (!tableInfo3.equals(tableInfoRead3)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_prod_first_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
        }
        // This six-column block is repeated for the banner, native, reward, inter, mrec,
        // banner_inline and banner_cl tables. Each copy is checked on its own, so a change must go
        // into the block of every table it affects.
        HashMap hashMap4 = new HashMap(6);
        hashMap4.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        hashMap4.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, 1));
        hashMap4.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, 1));
        hashMap4.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap4.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, 1));
        hashMap4.put("mapScreen", new TableInfo.Column("mapScreen", "TEXT", false, 0, null, 1));
        TableInfo tableInfo4 = new TableInfo("ik_sdk_open_config", hashMap4, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead4 = TableInfo.read(db, "ik_sdk_open_config");
        if (!tableInfo4.equals(tableInfoRead4)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_sdk_open_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
        }
        HashMap hashMap5 = new HashMap(6);
        hashMap5.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        hashMap5.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, 1));
        hashMap5.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, 1));
        hashMap5.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap5.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, 1));
        hashMap5.put("mapScreen", new TableInfo.Column("mapScreen", "TEXT", false, 0, null, 1));
        TableInfo tableInfo5 = new TableInfo("ik_sdk_banner_config", hashMap5, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead5 = TableInfo.read(db, "ik_sdk_banner_config");
        if (!tableInfo5.equals(tableInfoRead5)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_sdk_banner_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto).\n Expected:\n" + tableInfo5 + "\n Found:\n" + tableInfoRead5);
        }
        HashMap hashMap6 = new HashMap(6);
        hashMap6.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        hashMap6.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, 1));
        hashMap6.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, 1));
        hashMap6.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap6.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, 1));
        hashMap6.put("mapScreen", new TableInfo.Column("mapScreen", "TEXT", false, 0, null, 1));
        TableInfo tableInfo6 = new TableInfo("ik_sdk_native_config", hashMap6, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead6 = TableInfo.read(db, "ik_sdk_native_config");
        if (!tableInfo6.equals(tableInfoRead6)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_sdk_native_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto).\n Expected:\n" + tableInfo6 + "\n Found:\n" + tableInfoRead6);
        }
        // Eight columns, with idAuto still at primary-key position 1 but notNull false, matching
        // the CREATE statement for this table that leaves out NOT NULL on idAuto.
        HashMap hashMap7 = new HashMap(8);
        hashMap7.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", false, 1, null, 1));
        hashMap7.put("inter", new TableInfo.Column("inter", "TEXT", false, 0, null, 1));
        hashMap7.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, 1));
        hashMap7.put("open", new TableInfo.Column("open", "TEXT", false, 0, null, 1));
        hashMap7.put("reward", new TableInfo.Column("reward", "TEXT", false, 0, null, 1));
        hashMap7.put("bannerInline", new TableInfo.Column("bannerInline", "TEXT", false, 0, null, 1));
        hashMap7.put("mrec", new TableInfo.Column("mrec", "TEXT", false, 0, null, 1));
        hashMap7.put("bannerCollapse", new TableInfo.Column("bannerCollapse", "TEXT", false, 0, null, 1));
        TableInfo tableInfo7 = new TableInfo("ik_sdk_backup_config", hashMap7, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead7 = TableInfo.read(db, "ik_sdk_backup_config");
        if (!tableInfo7.equals(tableInfoRead7)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_sdk_backup_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto).\n Expected:\n" + tableInfo7 + "\n Found:\n" + tableInfoRead7);
        }
        HashMap hashMap8 = new HashMap(6);
        hashMap8.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        hashMap8.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, 1));
        hashMap8.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, 1));
        hashMap8.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap8.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, 1));
        hashMap8.put("mapScreen", new TableInfo.Column("mapScreen", "TEXT", false, 0, null, 1));
        TableInfo tableInfo8 = new TableInfo("ik_sdk_reward_config", hashMap8, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead8 = TableInfo.read(db, "ik_sdk_reward_config");
        if (!tableInfo8.equals(tableInfoRead8)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_sdk_reward_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto).\n Expected:\n" + tableInfo8 + "\n Found:\n" + tableInfoRead8);
        }
        HashMap hashMap9 = new HashMap(6);
        hashMap9.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        hashMap9.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, 1));
        hashMap9.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, 1));
        hashMap9.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap9.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, 1));
        hashMap9.put("mapScreen", new TableInfo.Column("mapScreen", "TEXT", false, 0, null, 1));
        TableInfo tableInfo9 = new TableInfo("ik_sdk_inter_config", hashMap9, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead9 = TableInfo.read(db, "ik_sdk_inter_config");
        if (!tableInfo9.equals(tableInfoRead9)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_sdk_inter_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto).\n Expected:\n" + tableInfo9 + "\n Found:\n" + tableInfoRead9);
        }
        // The three-column label/data layout is repeated for the widget, inter, reward and
        // custom_ncl tables, each with its own block.
        HashMap hashMap10 = new HashMap(3);
        hashMap10.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        hashMap10.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap10.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        TableInfo tableInfo10 = new TableInfo("ik_prod_open_config", hashMap10, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead10 = TableInfo.read(db, "ik_prod_open_config");
        if (!tableInfo10.equals(tableInfoRead10)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_prod_open_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto).\n Expected:\n" + tableInfo10 + "\n Found:\n" + tableInfoRead10);
        }
        HashMap hashMap11 = new HashMap(3);
        hashMap11.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        hashMap11.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap11.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        TableInfo tableInfo11 = new TableInfo("ik_prod_widget_config", hashMap11, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead11 = TableInfo.read(db, "ik_prod_widget_config");
        if (!tableInfo11.equals(tableInfoRead11)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_prod_widget_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto).\n Expected:\n" + tableInfo11 + "\n Found:\n" + tableInfoRead11);
        }
        HashMap hashMap12 = new HashMap(3);
        hashMap12.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        hashMap12.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap12.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        TableInfo tableInfo12 = new TableInfo("ik_prod_inter_config", hashMap12, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead12 = TableInfo.read(db, "ik_prod_inter_config");
        if (!tableInfo12.equals(tableInfoRead12)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_prod_inter_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto).\n Expected:\n" + tableInfo12 + "\n Found:\n" + tableInfoRead12);
        }
        HashMap hashMap13 = new HashMap(3);
        hashMap13.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        hashMap13.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap13.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        TableInfo tableInfo13 = new TableInfo("ik_prod_reward_config", hashMap13, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead13 = TableInfo.read(db, "ik_prod_reward_config");
        if (!tableInfo13.equals(tableInfoRead13)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_prod_reward_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto).\n Expected:\n" + tableInfo13 + "\n Found:\n" + tableInfoRead13);
        }
        HashMap hashMap14 = new HashMap(6);
        // idAuto is notNull false here, as in the backup table, because its CREATE statement also
        // leaves out NOT NULL.
        hashMap14.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", false, 1, null, 1));
        hashMap14.put("inter", new TableInfo.Column("inter", "TEXT", false, 0, null, 1));
        hashMap14.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, 1));
        hashMap14.put("native", new TableInfo.Column("native", "TEXT", false, 0, null, 1));
        hashMap14.put("open", new TableInfo.Column("open", "TEXT", false, 0, null, 1));
        hashMap14.put("reward", new TableInfo.Column("reward", "TEXT", false, 0, null, 1));
        TableInfo tableInfo14 = new TableInfo("ik_sdk_gk", hashMap14, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead14 = TableInfo.read(db, "ik_sdk_gk");
        if (!tableInfo14.equals(tableInfoRead14)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_sdk_gk(com.dortalor.android.sdk.data.dto.sdk.IKGkAdDto).\n Expected:\n" + tableInfo14 + "\n Found:\n" + tableInfoRead14);
        }
        HashMap hashMap15 = new HashMap(3);
        hashMap15.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        hashMap15.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap15.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        TableInfo tableInfo15 = new TableInfo("ik_sdk_custom_ncl_config", hashMap15, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead15 = TableInfo.read(db, "ik_sdk_custom_ncl_config");
        if (!tableInfo15.equals(tableInfoRead15)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_sdk_custom_ncl_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto).\n Expected:\n" + tableInfo15 + "\n Found:\n" + tableInfoRead15);
        }
        HashMap hashMap16 = new HashMap(6);
        hashMap16.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        hashMap16.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, 1));
        hashMap16.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, 1));
        hashMap16.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap16.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, 1));
        hashMap16.put("mapScreen", new TableInfo.Column("mapScreen", "TEXT", false, 0, null, 1));
        TableInfo tableInfo16 = new TableInfo("ik_sdk_mrec_config", hashMap16, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead16 = TableInfo.read(db, "ik_sdk_mrec_config");
        if (!tableInfo16.equals(tableInfoRead16)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_sdk_mrec_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkMRECDto).\n Expected:\n" + tableInfo16 + "\n Found:\n" + tableInfoRead16);
        }
        HashMap hashMap17 = new HashMap(6);
        hashMap17.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        hashMap17.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, 1));
        hashMap17.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, 1));
        hashMap17.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap17.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, 1));
        hashMap17.put("mapScreen", new TableInfo.Column("mapScreen", "TEXT", false, 0, null, 1));
        TableInfo tableInfo17 = new TableInfo("ik_sdk_banner_inline_config", hashMap17, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead17 = TableInfo.read(db, "ik_sdk_banner_inline_config");
        if (!tableInfo17.equals(tableInfoRead17)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_sdk_banner_inline_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto).\n Expected:\n" + tableInfo17 + "\n Found:\n" + tableInfoRead17);
        }
        HashMap hashMap18 = new HashMap(6);
        hashMap18.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, 1));
        hashMap18.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, 1));
        hashMap18.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, 1));
        hashMap18.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        hashMap18.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, 1));
        hashMap18.put("mapScreen", new TableInfo.Column("mapScreen", "TEXT", false, 0, null, 1));
        TableInfo tableInfo18 = new TableInfo("ik_sdk_banner_cl_config", hashMap18, new HashSet(0), new HashSet(0));
        TableInfo tableInfoRead18 = TableInfo.read(db, "ik_sdk_banner_cl_config");
        if (!tableInfo18.equals(tableInfoRead18)) {
            return new RoomOpenHelper.ValidationResult(false, "ik_sdk_banner_cl_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto).\n Expected:\n" + tableInfo18 + "\n Found:\n" + tableInfoRead18);
        }
        // Reached only when all eighteen comparisons matched; the null message is never shown,
        // because RoomOpenHelper reads the message only for invalid results.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
