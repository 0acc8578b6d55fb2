/*
 * Implements the IKSdkDbDAO interface over one RoomDatabase. Read methods run a fixed SELECT, map
 * cursor columns by name into config DTOs, and turn stored text columns such as adapters,
 * mapScreen, adData and data back into objects through the converter fields. Writes pass DTOs to
 * one insertion helper per table, and deletes run one prebuilt statement per table, each inside a
 * transaction that commits only if setTransactionSuccessful runs before endTransaction. Most
 * inserters also receive this instance. Every method first asserts that the caller is not inside a
 * suspending transaction, so all calls here are blocking and belong off the main thread.
 */
package com.google.ik_sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dortalor.android.sdk.data.converter.IKAdUnitDtoConverter;
import com.dortalor.android.sdk.data.converter.IKAdapterDtoConverter;
import com.dortalor.android.sdk.data.converter.IKMapDtoConverter;
import com.dortalor.android.sdk.data.converter.IKSdkCustomNCLConverter;
import com.dortalor.android.sdk.data.converter.IKSdkProdInterDetailDtoConverter;
import com.dortalor.android.sdk.data.converter.IKSdkProdOpenDetailDtoConverter;
import com.dortalor.android.sdk.data.converter.IKSdkProdRewardDetailDtoConverter;
import com.dortalor.android.sdk.data.converter.IKSdkProdWidgetDetailDtoConverter;
import com.dortalor.android.sdk.data.db.IKSdkDbDAO;
import com.dortalor.android.sdk.data.dto.sdk.IKGkAdDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDetailDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkMRECDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDetailDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDetailDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDetailDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto;
import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no cached rows: every field is final and is set once in the constructor. Each read builds
 * its query from Room's pool on every call, while inserts and deletes reuse the helper objects
 * stored below, so repeated calls cost no new statement objects.
 */
public final class AdsTypeConverters implements IKSdkDbDAO {
    /**
     * The single database behind every query, transaction and helper. Each helper is built with
     * this same instance, so a transaction begun here on the calling thread also covers the
     * statement the helper runs.
     */
    public final RoomDatabase database;

    /**
     * Decodes adapter text in two shapes: toObject for the single-adapter columns read by
     * getIKGkAdDto and getOtherDto, and toList for the adapters column of the banner, inter, MREC,
     * native, open and reward reads.
     */
    public final IKAdapterDtoConverter adapterConverter = new IKAdapterDtoConverter();

    /**
     * Turns the adData column of ik_sdk_data_o_lc into a list; both getAllOpenDefault and
     * getOpenDefaultDto decode it with this converter.
     */
    public final IKAdUnitDtoConverter adUnitConverter = new IKAdUnitDtoConverter();

    /**
     * Decodes the mapScreen column shared by the banner, banner-collapse, banner-inline, inter,
     * MREC, native, open and reward reads.
     */
    public final IKMapDtoConverter mapConverter = new IKMapDtoConverter();

    /**
     * getConfigOpen decodes the data column of ik_prod_open_config with this converter before
     * building IKSdkProdOpenDto.
     */
    public final IKSdkProdOpenDetailDtoConverter prodOpenDetailConverter = new IKSdkProdOpenDetailDtoConverter();

    /**
     * getConfigReward decodes the data column of ik_prod_reward_config with this converter.
     */
    public final IKSdkProdRewardDetailDtoConverter prodRewardDetailConverter = new IKSdkProdRewardDetailDtoConverter();

    /**
     * getConfigInter decodes the data column of ik_prod_inter_config with this converter. That
     * table is distinct from ik_sdk_inter_config, which getSDKInter reads.
     */
    public final IKSdkProdInterDetailDtoConverter prodInterDetailConverter = new IKSdkProdInterDetailDtoConverter();

    /**
     * getConfigWidget decodes the data column of ik_prod_widget_config with this converter.
     */
    public final IKSdkProdWidgetDetailDtoConverter prodWidgetDetailConverter = new IKSdkProdWidgetDetailDtoConverter();

    /**
     * getConfigNCL decodes the data column of ik_sdk_custom_ncl_config with this converter.
     */
    public final IKSdkCustomNCLConverter customNclConverter = new IKSdkCustomNCLConverter();

    /**
     * Built from the database alone, unlike most inserters. insertAllUserBilling passes it a whole
     * list in one call.
     */
    public final UserBillingConfigInserter userBillingInserter;

    /**
     * Used by insertOther. The matching read is getOtherDto, which loads ik_sdk_backup_config.
     */
    public final BackupAdInsertAdapter backupAdInserter;

    /**
     * Used by insertIKGkAdDto. The matching read is getIKGkAdDto, which loads ik_sdk_gk.
     */
    public final GkAdInsertAdapter gkAdInserter;

    /**
     * Serves two callers: insertAllOpenDefault passes a List and insertOpenDefault passes one
     * IKSdkDataOpLocalDto. It therefore needs both the single-row and the collection form of
     * insert.
     */
    public final DataOpLocalInsertAdapter dataOpLocalInserter;

    /**
     * Used by insertSDKInter for the SDK inter config. Keep it separate from prodInterInserter,
     * which insertConfigInter uses for the prod inter config.
     */
    public final InterConfigInserter interConfigInserter;

    public final OpenConfigInserter openConfigInserter;

    public final NativeConfigInserter nativeConfigInserter;

    public final BannerConfigInserter bannerConfigInserter;

    public final RewardConfigInserter rewardConfigInserter;

    /**
     * Built from the database alone. insertSDKFirstAd uses it, and getSDKFirstAd reads the rows
     * back from ik_prod_first_config.
     */
    public final FirstAdInsertAdapter firstAdInserter;

    /**
     * Used by insertConfigOpen. The rows are read back by getConfigOpen.
     */
    public final ProdOpenInsertAdapter prodOpenInserter;

    public final ProdRewardInsertAdapter prodRewardInserter;

    /**
     * Used by insertConfigInter. The rows are read back by getConfigInter.
     */
    public final ProdInterInsertAdapter prodInterInserter;

    public final ProdWidgetInsertAdapter prodWidgetInserter;

    /**
     * Used by insertConfigNCL. The rows are read back by getConfigNCL.
     */
    public final CustomNclInsertAdapter customNclInserter;

    public final BannerInlineConfigInserter bannerInlineInserter;

    public final MrecConfigInserter mrecInserter;

    /**
     * Used by insertSDKBannerCollapse. getSDKBannerCollapse reads the rows back from
     * ik_sdk_banner_cl_config.
     */
    public final BannerCollapseConfigInserter bannerCollapseInserter;

    /**
     * deleteAllOther runs this statement. Like the other deleters below, it takes no bound
     * arguments at the call site.
     */
    public final BackupConfigDeleter backupConfigDeleter;

    /**
     * deleteIKGkAdDto runs this statement.
     */
    public final GkDeleter gkDeleter;

    /**
     * deleteAllUserBilling runs this statement. No method here deletes a single order by id.
     */
    public final UserBillingConfigDeleter userBillingDeleter;

    /**
     * deleteAllDefaultOpen runs this statement.
     */
    public final DataOlcDeleter dataOlcDeleter;

    /**
     * deleteAllSDKInter runs this statement. The prod inter config is cleared through
     * prodInterStatement instead.
     */
    public final InterConfigDeleter interDeleter;

    public final OpenConfigDeleter openDeleter;

    public final NativeConfigDeleter nativeDeleter;

    public final BannerConfigDeleter bannerDeleter;

    /**
     * Delete statements from here down are named Delete…Statement but are driven exactly like the
     * deleters above. This one belongs to deleteAllSDKReward. prodRewardStatement belongs to
     * deleteAllSDKConfigReward.
     */
    public final DeleteRewardConfigStatement rewardStatement;

    /**
     * deleteAllSDKFirstAd runs this statement.
     */
    public final DeleteFirstConfigStatement firstStatement;

    public final DeleteProdOpenConfigStatement prodOpenStatement;

    public final DeleteProdRewardConfigStatement prodRewardStatement;

    public final DeleteProdInterConfigStatement prodInterStatement;

    public final DeleteProdWidgetConfigStatement prodWidgetStatement;

    /**
     * deleteAllSDKConfigNCL runs this statement.
     */
    public final DeleteCustomNclConfigStatement customNclStatement;

    public final DeleteBannerInlineConfigStatement bannerInlineStatement;

    public final DeleteMrecConfigStatement mrecStatement;

    /**
     * deleteAllSDKBannerCollapse runs this statement.
     */
    public final DeleteBannerClConfigStatement bannerClStatement;

    /**
     * The converter fields are assigned by their initializers before this body starts. Inserters
     * that receive this therefore already find every converter non-null while they are
     * constructed. The deleter and statement fields are assigned later in this body, so they are
     * still null at the point the inserters receive this.
     */
    public AdsTypeConverters(final RoomDatabase database) {
        this.database = database;

        // Every helper is created eagerly with the same database, so a DAO method never builds a
        // helper lazily. Creating a helper prepares no SQL by itself; each statement is acquired
        // only when a method needs it.
        this.userBillingInserter = new UserBillingConfigInserter(database);
        this.backupAdInserter = new BackupAdInsertAdapter(this, database);
        this.gkAdInserter = new GkAdInsertAdapter(this, database);
        this.dataOpLocalInserter = new DataOpLocalInsertAdapter(this, database);
        this.interConfigInserter = new InterConfigInserter(this, database);
        this.openConfigInserter = new OpenConfigInserter(this, database);
        this.nativeConfigInserter = new NativeConfigInserter(this, database);
        this.bannerConfigInserter = new BannerConfigInserter(this, database);
        this.rewardConfigInserter = new RewardConfigInserter(this, database);
        // Like userBillingInserter, this inserter gets only the database and not this instance.
        this.firstAdInserter = new FirstAdInsertAdapter(database);
        this.prodOpenInserter = new ProdOpenInsertAdapter(this, database);
        this.prodRewardInserter = new ProdRewardInsertAdapter(this, database);
        this.prodInterInserter = new ProdInterInsertAdapter(this, database);
        this.prodWidgetInserter = new ProdWidgetInsertAdapter(this, database);
        this.customNclInserter = new CustomNclInsertAdapter(this, database);
        this.bannerInlineInserter = new BannerInlineConfigInserter(this, database);
        this.mrecInserter = new MrecConfigInserter(this, database);
        this.bannerCollapseInserter = new BannerCollapseConfigInserter(this, database);


        // Each deleter and delete statement takes only the database. Its methods acquire it,
        // execute it without binding any argument, and release it, so the statement text must need
        // no parameters.
        this.backupConfigDeleter  = new BackupConfigDeleter(database);
        this.gkDeleter  = new GkDeleter(database);
        this.userBillingDeleter  = new UserBillingConfigDeleter(database);
        this.dataOlcDeleter  = new DataOlcDeleter(database);
        this.interDeleter  = new InterConfigDeleter(database);
        this.openDeleter  = new OpenConfigDeleter(database);
        this.nativeDeleter  = new NativeConfigDeleter(database);
        this.bannerDeleter  = new BannerConfigDeleter(database);
        this.rewardStatement = new DeleteRewardConfigStatement(database);
        this.firstStatement = new DeleteFirstConfigStatement(database);
        this.prodOpenStatement = new DeleteProdOpenConfigStatement(database);
        this.prodRewardStatement = new DeleteProdRewardConfigStatement(database);
        this.prodInterStatement = new DeleteProdInterConfigStatement(database);
        this.prodWidgetStatement = new DeleteProdWidgetConfigStatement(database);
        this.customNclStatement = new DeleteCustomNclConfigStatement(database);
        this.bannerInlineStatement = new DeleteBannerInlineConfigStatement(database);
        this.mrecStatement = new DeleteMrecConfigStatement(database);
        this.bannerClStatement = new DeleteBannerClConfigStatement(database);
    }

    /**
     * Clears the table behind dataOlcDeleter. The statement is acquired outside the transaction
     * and released in the outer finally. Releasing there returns it for reuse even when
     * beginTransaction, the delete or endTransaction throws.
     */
    @Override
    public void deleteAllDefaultOpen() {
        // Room throws here if the current thread holds a suspending (coroutine) transaction, which
        // a blocking call like this cannot join. The check runs before the statement is acquired,
        // so a failure here leaves nothing to release.
        this.database.assertNotSuspendingTransaction();

        // acquire hands back a reusable compiled statement owned by dataOlcDeleter. It must be
        // given back through release exactly once, which the outer finally guarantees.
        final SupportSQLiteStatement _stmt = dataOlcDeleter.acquire();

        try {
            // The delete runs in its own transaction. If the caller already holds one on this
            // thread, this becomes a nested transaction and commits only when the outer one does.
            this.database.beginTransaction();

            try {
                // The affected-row count is discarded. Deleting from an already empty table
                // removes zero rows and is not an error.
                _stmt.executeUpdateDelete();

                // Marking success before endTransaction is what commits the delete. If
                // executeUpdateDelete throws, this line is skipped and endTransaction rolls the
                // delete back.
                this.database.setTransactionSuccessful();

            } finally {
                // Always ends the transaction, committing or rolling back depending on whether
                // setTransactionSuccessful ran.
                this.database.endTransaction();
            }

        } finally {
            // Giving the statement back lets the next deleteAllDefaultOpen call reuse it instead
            // of compiling a new one.
            this.dataOlcDeleter.release(_stmt);
        }
    }

    /**
     * Clears the table behind backupConfigDeleter using the same acquire, transaction, release
     * sequence as deleteAllDefaultOpen. After it commits, getOtherDto returns null until
     * insertOther stores a new row.
     */
    @Override
    public void deleteAllOther() {
        this.database.assertNotSuspendingTransaction();

        // The statement comes from backupConfigDeleter, the only helper tied to deleteAllOther.
        final SupportSQLiteStatement _stmt = backupConfigDeleter.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            // Released in the outer finally so a failed beginTransaction or a rolled-back delete
            // still returns the statement.
            this.backupConfigDeleter.release(_stmt);
        }
    }

    /**
     * Runs bannerDeleter's statement in a transaction. Once it commits, getSDKBanner returns null
     * until insertSDKBanner writes again.
     */
    @Override
    public void deleteAllSDKBanner() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = bannerDeleter.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            // Releases via the field without this., which refers to the same bannerDeleter field.
            bannerDeleter.release(_stmt);
        }
    }

    /**
     * Clears the collapse-banner config through bannerClStatement. A failure inside
     * executeUpdateDelete rolls back because setTransactionSuccessful is never reached.
     */
    @Override
    public void deleteAllSDKBannerCollapse() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = bannerClStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            this.bannerClStatement.release(_stmt);
        }
    }

    /**
     * Clears the inline-banner config through bannerInlineStatement. Afterwards getSDKBannerInline
     * has no first row and returns null.
     */
    @Override
    public void deleteAllSDKBannerInline() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = bannerInlineStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            this.bannerInlineStatement.release(_stmt);
        }
    }

    /**
     * Clears the prod inter config through prodInterStatement. The SDK inter config cleared by
     * deleteAllSDKInter is a different table and is left untouched.
     */
    @Override
    public void deleteAllSDKConfigInter() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = prodInterStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            this.prodInterStatement.release(_stmt);
        }
    }

    /**
     * Clears the table behind customNclStatement, after which getConfigNCL yields null.
     */
    @Override
    public void deleteAllSDKConfigNCL() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = customNclStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            this.customNclStatement.release(_stmt);
        }
    }

    /**
     * Clears the prod open config through prodOpenStatement. deleteAllSDKOpen, by contrast, clears
     * the SDK open config through openDeleter.
     */
    @Override
    public void deleteAllSDKConfigOpen() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = prodOpenStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            this.prodOpenStatement.release(_stmt);
        }
    }

    /**
     * Clears the prod reward config through prodRewardStatement. deleteAllSDKReward uses
     * rewardStatement for the SDK reward table.
     */
    @Override
    public void deleteAllSDKConfigReward() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = prodRewardStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            this.prodRewardStatement.release(_stmt);
        }
    }

    /**
     * Clears the prod widget config through prodWidgetStatement. Calling it twice in a row is
     * harmless, since the second run deletes zero rows.
     */
    @Override
    public void deleteAllSDKConfigWidget() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = prodWidgetStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            this.prodWidgetStatement.release(_stmt);
        }
    }

    /**
     * Clears the first-ad config through firstStatement. Afterwards getSDKFirstAd returns null
     * because moveToFirst finds no row.
     */
    @Override
    public void deleteAllSDKFirstAd() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = firstStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            this.firstStatement.release(_stmt);
        }
    }

    /**
     * Clears the SDK inter config through interDeleter, inside a transaction that rolls back if
     * the delete throws.
     */
    @Override
    public void deleteAllSDKInter() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = interDeleter.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            interDeleter.release(_stmt);
        }
    }

    /**
     * Clears the MREC config through mrecStatement. The statement goes back to its helper even if
     * the transaction fails.
     */
    @Override
    public void deleteAllSDKMREC() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = mrecStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            mrecStatement.release(_stmt);
        }
    }

    /**
     * Clears the native config through nativeDeleter. A caller that wants to replace the config
     * can call this and then insertSDKNative. Those are two separate transactions, so another
     * thread may read between them.
     */
    @Override
    public void deleteAllSDKNative() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = nativeDeleter.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            nativeDeleter.release(_stmt);
        }
    }

    /**
     * Clears the SDK open config through openDeleter.
     */
    @Override
    public void deleteAllSDKOpen() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = openDeleter.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            openDeleter.release(_stmt);
        }
    }

    /**
     * Clears the SDK reward config through rewardStatement.
     */
    @Override
    public void deleteAllSDKReward() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = rewardStatement.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            this.rewardStatement.release(_stmt);
        }
    }

    /**
     * Removes every billing row through userBillingDeleter. Afterwards getAllUserBilling returns
     * an empty list rather than null.
     */
    @Override
    public void deleteAllUserBilling() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = userBillingDeleter.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            this.userBillingDeleter.release(_stmt);
        }
    }

    /**
     * Clears the table behind gkDeleter. getIKGkAdDto then returns null until insertIKGkAdDto
     * stores a row.
     */
    @Override
    public void deleteIKGkAdDto() {
        this.database.assertNotSuspendingTransaction();

        final SupportSQLiteStatement _stmt = gkDeleter.acquire();

        try {
            this.database.beginTransaction();

            try {
                _stmt.executeUpdateDelete();

                this.database.setTransactionSuccessful();

            } finally {
                this.database.endTransaction();
            }

        } finally {
            this.gkDeleter.release(_stmt);
        }
    }

    /**
     * Returns every row of ik_sdk_data_o_lc as IKSdkDataOpLocalDto, in the order SQLite yields
     * them, since the query has no ORDER BY. An empty table gives an empty list, never null. The
     * return type is a raw List even though the elements are IKSdkDataOpLocalDto.
     */
    @Override
    public List getAllOpenDefault() {
        final String _sql = "SELECT * FROM ik_sdk_data_o_lc";
        // The 0 is the number of bind arguments. The pooled query object must be released after
        // the cursor closes, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Unlike the delete and insert methods, the check here comes after acquiring the query. If
        // it throws at this point, the acquired query is never released, because the try block has
        // not started yet.
        this.database.assertNotSuspendingTransaction();

        // false tells Room not to copy the result into memory first, so the cursor reads from the
        // live database. Null passes no cancellation signal. Closing the cursor in finally is
        // therefore required.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            // Columns are found by name, so the table's column order does not matter. A missing or
            // renamed column makes getColumnIndexOrThrow throw IllegalArgumentException before any
            // row is read.
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfValidDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validDate");
            final int _cursorIndexOfAdNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "adNetwork");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfShowPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "showPriority");
            final int _cursorIndexOfLoadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loadMode");
            final int _cursorIndexOfMaxQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxQueue");
            final int _cursorIndexOfAdData = CursorUtil.getColumnIndexOrThrow(_cursor, "adData");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfEnablePreload = CursorUtil.getColumnIndexOrThrow(_cursor, "enablePreload");
            final int _cursorIndexOfEnablePreloadManually = CursorUtil.getColumnIndexOrThrow(_cursor, "enablePreloadManually");
            final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
            final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");

            // Presizes the list to the row count: for 3 rows the ArrayList starts with capacity 3
            // and never grows in the loop.
            final List<IKSdkDataOpLocalDto> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                // idAuto is read as a primitive int without an isNull check, unlike the nullable
                // columns below.
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final String _tmpValidDate;

                if (_cursor.isNull(_cursorIndexOfValidDate)) {
                    _tmpValidDate = null;

                } else {
                    _tmpValidDate = _cursor.getString(_cursorIndexOfValidDate);
                }

                // Only idAuto and validDate go through the constructor. Every other column is
                // applied afterwards through setters, so the DTO is partly filled until the loop
                // body finishes.
                final IKSdkDataOpLocalDto _item = new IKSdkDataOpLocalDto(_tmpIdAuto, _tmpValidDate);

                final String _tmpAdNetwork;

                if (_cursor.isNull(_cursorIndexOfAdNetwork)) {
                    _tmpAdNetwork = null;

                } else {
                    _tmpAdNetwork = _cursor.getString(_cursorIndexOfAdNetwork);
                }

                _item.setAdNetwork(_tmpAdNetwork);

                final boolean _tmpEnable;

                // enable is stored as an integer and read without a null check. Any non-zero value
                // becomes true: a stored 1 or 5 gives true, and 0 gives false.
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable) != 0;

                _item.setEnable(_tmpEnable);

                final Integer _tmpShowPriority;

                if (_cursor.isNull(_cursorIndexOfShowPriority)) {
                    _tmpShowPriority = null;

                } else {
                    _tmpShowPriority = _cursor.getInt(_cursorIndexOfShowPriority);
                }

                _item.setShowPriority(_tmpShowPriority);

                final String _tmpLoadMode;

                if (_cursor.isNull(_cursorIndexOfLoadMode)) {
                    _tmpLoadMode = null;

                } else {
                    _tmpLoadMode = _cursor.getString(_cursorIndexOfLoadMode);
                }

                _item.setLoadMode(_tmpLoadMode);

                final Integer _tmpMaxQueue;

                if (_cursor.isNull(_cursorIndexOfMaxQueue)) {
                    _tmpMaxQueue = null;

                } else {
                    _tmpMaxQueue = _cursor.getInt(_cursorIndexOfMaxQueue);
                }

                _item.setMaxQueue(_tmpMaxQueue);

                final String _tmpAdData;

                if (_cursor.isNull(_cursorIndexOfAdData)) {
                    _tmpAdData = null;

                } else {
                    _tmpAdData = _cursor.getString(_cursorIndexOfAdData);
                }

                // adData text, which may be null, goes straight to adUnitConverter.toList.
                // Whatever that converter returns for null is what the DTO holds.
                _item.setAdData(adUnitConverter.toList(_tmpAdData));

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                _item.setLabel(_tmpLabel);

                // Nullable booleans are read in two steps: first an Integer that stays null for
                // SQL NULL, then a Boolean. So NULL stays null, 0 becomes false and 1 becomes
                // true, keeping "not set" distinct from false.
                final Boolean _tmpEnablePreload;
                final Integer _tmp;

                if (_cursor.isNull(_cursorIndexOfEnablePreload)) {
                    _tmp = null;

                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfEnablePreload);
                }

                if (_tmp == null) {
                    _tmpEnablePreload = null;

                } else {
                    _tmpEnablePreload = _tmp != 0;
                }

                _item.setEnablePreload(_tmpEnablePreload);

                // Same three-way decoding as enablePreload: NULL gives null, 0 gives false, and
                // any other integer gives true.
                final Boolean _tmpEnablePreloadManually;
                final Integer _tmp_1;

                if (_cursor.isNull(_cursorIndexOfEnablePreloadManually)) {
                    _tmp_1 = null;

                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfEnablePreloadManually);
                }

                if (_tmp_1 == null) {
                    _tmpEnablePreloadManually = null;

                } else {
                    _tmpEnablePreloadManually = _tmp_1 != 0;
                }

                _item.setEnablePreloadManually(_tmpEnablePreloadManually);

                final String _tmpAppKey;

                if (_cursor.isNull(_cursorIndexOfAppKey)) {
                    _tmpAppKey = null;

                } else {
                    _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                }

                _item.setAppKey(_tmpAppKey);

                final String _tmpDes;

                if (_cursor.isNull(_cursorIndexOfDes)) {
                    _tmpDes = null;

                } else {
                    _tmpDes = _cursor.getString(_cursorIndexOfDes);
                }

                _item.setDes(_tmpDes);

                // Each row gets its own new DTO, so entries in the returned list never share
                // state.
                _result.add(_item);
            }

            return _result;

        } finally {
            // Closing the cursor before releasing the query follows Room's order. Both run even if
            // a converter or getColumnIndexOrThrow throws mid-loop.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every stored billing row as UserBillingDetail built from orderId and endDate. An
     * empty table yields an empty list.
     */
    @Override
    public List getAllUserBilling() {
        final String _sql = "SELECT * FROM ik_sdk_user_billing_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");

            final List<UserBillingDetail> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                // _item holds orderId and _item_1 holds endDate. Both stay null when the column is
                // SQL NULL.
                final String _item;

                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _item = null;

                } else {
                    _item = _cursor.getString(_cursorIndexOfOrderId);
                }

                final String _item_1;

                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _item_1 = null;

                } else {
                    _item_1 = _cursor.getString(_cursorIndexOfEndDate);
                }

                // The constructor takes orderId first and endDate second, matching the order the
                // two columns were read.
                final UserBillingDetail _item_2 = new UserBillingDetail(_item, _item_1);
                _result.add(_item_2);
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads only the first row of ik_prod_inter_config. Any further rows are ignored, and an empty
     * table returns null instead of throwing.
     */
    @Override
    public IKSdkProdInterDto getConfigInter() {
        final String _sql = "SELECT * FROM ik_prod_inter_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");

            final IKSdkProdInterDto _result;

            // moveToFirst is false for an empty result, which sends the method to the null branch
            // without reading any column.
            if (_cursor.moveToFirst()) {
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                final String _tmpData;

                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;

                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }

                final List<IKSdkProdInterDetailDto> _tmpData_1;

                // The converter is called even when data is SQL NULL, so the DTO's list is
                // whatever prodInterDetailConverter.toList returns for null.
                _tmpData_1 = prodInterDetailConverter.toList(_tmpData);

                // All three values go through the constructor, so the result is fully built in one
                // step rather than through setters.
                _result = new IKSdkProdInterDto(_tmpIdAuto, _tmpLabel, _tmpData_1);

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same first-row-or-null pattern as getConfigInter, but for ik_sdk_custom_ncl_config, with the
     * data column decoded by customNclConverter.
     */
    @Override
    public IKSdkCustomNCLDto getConfigNCL() {
        final String _sql = "SELECT * FROM ik_sdk_custom_ncl_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");

            final IKSdkCustomNCLDto _result;

            if (_cursor.moveToFirst()) {
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                final String _tmpData;

                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;

                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }

                final List<IKSdkCustomNCLDetailDto> _tmpData_1;

                // A null data column is still passed to customNclConverter.toList. The list handed
                // to IKSdkCustomNCLDto comes from that converter alone.
                _tmpData_1 = customNclConverter.toList(_tmpData);

                _result = new IKSdkCustomNCLDto(_tmpIdAuto, _tmpLabel, _tmpData_1);

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first row of ik_prod_open_config into IKSdkProdOpenDto, or returns null when the
     * table is empty.
     */
    @Override
    public IKSdkProdOpenDto getConfigOpen() {
        final String _sql = "SELECT * FROM ik_prod_open_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");

            final IKSdkProdOpenDto _result;

            if (_cursor.moveToFirst()) {
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                final String _tmpData;

                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;

                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }

                final List<IKSdkProdOpenDetailDto> _tmpData_1;

                // prodOpenDetailConverter expands the single data text into a list of
                // IKSdkProdOpenDetailDto for the result.
                _tmpData_1 = prodOpenDetailConverter.toList(_tmpData);

                _result = new IKSdkProdOpenDto(_tmpIdAuto, _tmpLabel, _tmpData_1);

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first row of ik_prod_reward_config, or null when there is none. The data column is
     * decoded by prodRewardDetailConverter.
     */
    @Override
    public IKSdkProdRewardDto getConfigReward() {
        final String _sql = "SELECT * FROM ik_prod_reward_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");

            final IKSdkProdRewardDto _result;

            if (_cursor.moveToFirst()) {
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                final String _tmpData;

                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;

                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }

                final List<IKSdkProdRewardDetailDto> _tmpData_1;

                _tmpData_1 = prodRewardDetailConverter.toList(_tmpData);

                _result = new IKSdkProdRewardDto(_tmpIdAuto, _tmpLabel, _tmpData_1);

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first row of ik_prod_widget_config, or null when there is none. The data column is
     * decoded by prodWidgetDetailConverter.
     */
    @Override
    public IKSdkProdWidgetDto getConfigWidget() {
        final String _sql = "SELECT * FROM ik_prod_widget_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");

            final IKSdkProdWidgetDto _result;

            if (_cursor.moveToFirst()) {
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                final String _tmpData;

                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;

                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }

                final List<IKSdkProdWidgetDetailDto> _tmpData_1;

                _tmpData_1 = prodWidgetDetailConverter.toList(_tmpData);

                _result = new IKSdkProdWidgetDto(_tmpIdAuto, _tmpLabel, _tmpData_1);

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first row of ik_sdk_gk. Each of the five ad columns holds text that
     * adapterConverter.toObject turns into a single IKAdapterDto, not a list.
     */
    @Override
    public IKGkAdDto getIKGkAdDto() {
        final String _sql = "SELECT * FROM ik_sdk_gk";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfInter = CursorUtil.getColumnIndexOrThrow(_cursor, "inter");
            final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
            final int _cursorIndexOfNative = CursorUtil.getColumnIndexOrThrow(_cursor, "native");
            final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
            final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "reward");

            final IKGkAdDto _result;

            if (_cursor.moveToFirst()) {
                // Here idAuto is read as a nullable Integer with an isNull check, unlike the
                // primitive int used by the config reads. A NULL key reaches IKGkAdDto as null,
                // not 0.
                final Integer _tmpIdAuto;

                if (_cursor.isNull(_cursorIndexOfIdAuto)) {
                    _tmpIdAuto = null;

                } else {
                    _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);
                }

                final String _tmpInter;

                if (_cursor.isNull(_cursorIndexOfInter)) {
                    _tmpInter = null;

                } else {
                    _tmpInter = _cursor.getString(_cursorIndexOfInter);
                }

                IKAdapterDto _tmpInter_1;

                // toObject receives the raw text or null, and its result is passed to the
                // constructor as is.
                _tmpInter_1 = adapterConverter.toObject(_tmpInter);

                final String _tmpBanner;

                if (_cursor.isNull(_cursorIndexOfBanner)) {
                    _tmpBanner = null;

                } else {
                    _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
                }

                IKAdapterDto _tmpBanner_1;

                _tmpBanner_1 = adapterConverter.toObject(_tmpBanner);

                final String _tmpNative;

                if (_cursor.isNull(_cursorIndexOfNative)) {
                    _tmpNative = null;

                } else {
                    _tmpNative = _cursor.getString(_cursorIndexOfNative);
                }

                IKAdapterDto _tmpNative_1;

                _tmpNative_1 = adapterConverter.toObject(_tmpNative);

                final String _tmpOpen;

                if (_cursor.isNull(_cursorIndexOfOpen)) {
                    _tmpOpen = null;

                } else {
                    _tmpOpen = _cursor.getString(_cursorIndexOfOpen);
                }

                IKAdapterDto _tmpOpen_1;

                _tmpOpen_1 = adapterConverter.toObject(_tmpOpen);

                final String _tmpReward;

                if (_cursor.isNull(_cursorIndexOfReward)) {
                    _tmpReward = null;

                } else {
                    _tmpReward = _cursor.getString(_cursorIndexOfReward);
                }

                IKAdapterDto _tmpReward_1;

                _tmpReward_1 = adapterConverter.toObject(_tmpReward);

                // Constructor order is idAuto, inter, banner, native, open, reward. Swapping two
                // adapter arguments would compile but put the wrong config in each slot.
                _result = new IKGkAdDto(_tmpIdAuto, _tmpInter_1, _tmpBanner_1, _tmpNative_1, _tmpOpen_1, _tmpReward_1);

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Queries the same ik_sdk_data_o_lc table as getAllOpenDefault but keeps only the first row,
     * returning null for an empty table. The decoding of each column matches getAllOpenDefault.
     */
    @Override
    public IKSdkDataOpLocalDto getOpenDefaultDto() {
        final String _sql = "SELECT * FROM ik_sdk_data_o_lc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfValidDate = CursorUtil.getColumnIndexOrThrow(_cursor, "validDate");
            final int _cursorIndexOfAdNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "adNetwork");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfShowPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "showPriority");
            final int _cursorIndexOfLoadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loadMode");
            final int _cursorIndexOfMaxQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxQueue");
            final int _cursorIndexOfAdData = CursorUtil.getColumnIndexOrThrow(_cursor, "adData");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfEnablePreload = CursorUtil.getColumnIndexOrThrow(_cursor, "enablePreload");
            final int _cursorIndexOfEnablePreloadManually = CursorUtil.getColumnIndexOrThrow(_cursor, "enablePreloadManually");
            final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
            final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");

            final IKSdkDataOpLocalDto _result;

            if (_cursor.moveToFirst()) {
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final String _tmpValidDate;

                if (_cursor.isNull(_cursorIndexOfValidDate)) {
                    _tmpValidDate = null;

                } else {
                    _tmpValidDate = _cursor.getString(_cursorIndexOfValidDate);
                }

                // The constructor gets idAuto and validDate. The remaining columns are applied
                // with setters before the object is published as _result.
                final IKSdkDataOpLocalDto _tmpResult = new IKSdkDataOpLocalDto(_tmpIdAuto, _tmpValidDate);

                final String _tmpAdNetwork;

                if (_cursor.isNull(_cursorIndexOfAdNetwork)) {
                    _tmpAdNetwork = null;

                } else {
                    _tmpAdNetwork = _cursor.getString(_cursorIndexOfAdNetwork);
                }

                _tmpResult.setAdNetwork(_tmpAdNetwork);

                final boolean _tmpEnable;

                // No null check here: enable is read as a plain int, and only a non-zero value
                // gives true.
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable) != 0;

                _tmpResult.setEnable(_tmpEnable);

                final Integer _tmpShowPriority;

                if (_cursor.isNull(_cursorIndexOfShowPriority)) {
                    _tmpShowPriority = null;

                } else {
                    _tmpShowPriority = _cursor.getInt(_cursorIndexOfShowPriority);
                }

                _tmpResult.setShowPriority(_tmpShowPriority);

                final String _tmpLoadMode;

                if (_cursor.isNull(_cursorIndexOfLoadMode)) {
                    _tmpLoadMode = null;

                } else {
                    _tmpLoadMode = _cursor.getString(_cursorIndexOfLoadMode);
                }

                _tmpResult.setLoadMode(_tmpLoadMode);

                final Integer _tmpMaxQueue;

                if (_cursor.isNull(_cursorIndexOfMaxQueue)) {
                    _tmpMaxQueue = null;

                } else {
                    _tmpMaxQueue = _cursor.getInt(_cursorIndexOfMaxQueue);
                }

                _tmpResult.setMaxQueue(_tmpMaxQueue);

                final String _tmpAdData;

                if (_cursor.isNull(_cursorIndexOfAdData)) {
                    _tmpAdData = null;

                } else {
                    _tmpAdData = _cursor.getString(_cursorIndexOfAdData);
                }

                // adData is decoded with adUnitConverter, the same converter getAllOpenDefault
                // uses for this column.
                _tmpResult.setAdData(adUnitConverter.toList(_tmpAdData));

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                _tmpResult.setLabel(_tmpLabel);

                final Boolean _tmpEnablePreload;
                final Integer _tmp;

                if (_cursor.isNull(_cursorIndexOfEnablePreload)) {
                    _tmp = null;

                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfEnablePreload);
                }

                // A NULL enablePreload stays null on the DTO. A stored 0 becomes false and a
                // stored 1 becomes true.
                if (_tmp == null) {
                    _tmpEnablePreload = null;

                } else {
                    _tmpEnablePreload = _tmp != 0;
                }

                _tmpResult.setEnablePreload(_tmpEnablePreload);

                final Boolean _tmpEnablePreloadManually;
                final Integer _tmp_1;

                if (_cursor.isNull(_cursorIndexOfEnablePreloadManually)) {
                    _tmp_1 = null;

                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfEnablePreloadManually);
                }

                if (_tmp_1 == null) {
                    _tmpEnablePreloadManually = null;

                } else {
                    _tmpEnablePreloadManually = _tmp_1 != 0;
                }

                _tmpResult.setEnablePreloadManually(_tmpEnablePreloadManually);

                final String _tmpAppKey;

                if (_cursor.isNull(_cursorIndexOfAppKey)) {
                    _tmpAppKey = null;

                } else {
                    _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                }

                _tmpResult.setAppKey(_tmpAppKey);

                final String _tmpDes;

                if (_cursor.isNull(_cursorIndexOfDes)) {
                    _tmpDes = null;

                } else {
                    _tmpDes = _cursor.getString(_cursorIndexOfDes);
                }

                _tmpResult.setDes(_tmpDes);

                // The fully populated temporary is assigned only after every setter has run.
                _result = _tmpResult;

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first row of ik_sdk_backup_config. Unlike the gk read, it builds the DTO with a
     * no-argument constructor and sets idAuto and seven adapter columns through setters. The table
     * has no native column but adds bannerInline, mrec and bannerCollapse.
     */
    @Override
    public IKSdkBackupAdDto getOtherDto() {
        final String _sql = "SELECT * FROM ik_sdk_backup_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfInter = CursorUtil.getColumnIndexOrThrow(_cursor, "inter");
            final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
            final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
            final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "reward");
            final int _cursorIndexOfBannerInline = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerInline");
            final int _cursorIndexOfMrec = CursorUtil.getColumnIndexOrThrow(_cursor, "mrec");
            final int _cursorIndexOfBannerCollapse = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerCollapse");

            final IKSdkBackupAdDto _result;

            if (_cursor.moveToFirst()) {
                // The result object is created before any column is read. If a converter throws
                // partway, the method ends with the exception and this half-filled object is never
                // returned.
                _result = new IKSdkBackupAdDto();

                final Integer _tmpIdAuto;

                if (_cursor.isNull(_cursorIndexOfIdAuto)) {
                    _tmpIdAuto = null;

                } else {
                    _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);
                }

                // idAuto is nullable here as in getIKGkAdDto, so a NULL key is kept as null.
                _result.setIdAuto(_tmpIdAuto);

                final String _tmpInter;

                if (_cursor.isNull(_cursorIndexOfInter)) {
                    _tmpInter = null;

                } else {
                    _tmpInter = _cursor.getString(_cursorIndexOfInter);
                }

                IKAdapterDto _tmpInter_1;

                // Each adapter column goes through adapterConverter.toObject, giving one
                // IKAdapterDto per column and not a list.
                _tmpInter_1 = adapterConverter.toObject(_tmpInter);

                _result.setInter(_tmpInter_1);

                final String _tmpBanner;

                if (_cursor.isNull(_cursorIndexOfBanner)) {
                    _tmpBanner = null;

                } else {
                    _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
                }

                IKAdapterDto _tmpBanner_1;

                _tmpBanner_1 = adapterConverter.toObject(_tmpBanner);

                _result.setBanner(_tmpBanner_1);

                final String _tmpOpen;

                if (_cursor.isNull(_cursorIndexOfOpen)) {
                    _tmpOpen = null;

                } else {
                    _tmpOpen = _cursor.getString(_cursorIndexOfOpen);
                }

                IKAdapterDto _tmpOpen_1;

                _tmpOpen_1 = adapterConverter.toObject(_tmpOpen);

                _result.setOpen(_tmpOpen_1);

                final String _tmpReward;

                if (_cursor.isNull(_cursorIndexOfReward)) {
                    _tmpReward = null;

                } else {
                    _tmpReward = _cursor.getString(_cursorIndexOfReward);
                }

                IKAdapterDto _tmpReward_1;

                _tmpReward_1 = adapterConverter.toObject(_tmpReward);

                _result.setReward(_tmpReward_1);

                final String _tmpBannerInline;

                if (_cursor.isNull(_cursorIndexOfBannerInline)) {
                    _tmpBannerInline = null;

                } else {
                    _tmpBannerInline = _cursor.getString(_cursorIndexOfBannerInline);
                }

                IKAdapterDto _tmpBannerInline_1;

                _tmpBannerInline_1 = adapterConverter.toObject(_tmpBannerInline);

                _result.setBannerInline(_tmpBannerInline_1);

                final String _tmpMrec;

                if (_cursor.isNull(_cursorIndexOfMrec)) {
                    _tmpMrec = null;

                } else {
                    _tmpMrec = _cursor.getString(_cursorIndexOfMrec);
                }

                IKAdapterDto _tmpMrec_1;

                _tmpMrec_1 = adapterConverter.toObject(_tmpMrec);

                _result.setMrec(_tmpMrec_1);

                final String _tmpBannerCollapse;

                if (_cursor.isNull(_cursorIndexOfBannerCollapse)) {
                    _tmpBannerCollapse = null;

                } else {
                    _tmpBannerCollapse = _cursor.getString(_cursorIndexOfBannerCollapse);
                }

                IKAdapterDto _tmpBannerCollapse_1;

                // bannerCollapse is the last of the seven adapter columns decoded with toObject.
                _tmpBannerCollapse_1 = adapterConverter.toObject(_tmpBannerCollapse);

                _result.setBannerCollapse(_tmpBannerCollapse_1);

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first row of ik_sdk_banner_config. idAuto goes through the constructor, and
     * loadMode, maxQueue, label, adapters and mapScreen are applied with setters. The method
     * returns null when the table is empty.
     */
    @Override
    public IKSdkBannerDto getSDKBanner() {
        final String _sql = "SELECT * FROM ik_sdk_banner_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfLoadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loadMode");
            final int _cursorIndexOfMaxQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxQueue");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfAdapters = CursorUtil.getColumnIndexOrThrow(_cursor, "adapters");
            final int _cursorIndexOfMapScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "mapScreen");

            final IKSdkBannerDto _result;

            if (_cursor.moveToFirst()) {
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final IKSdkBannerDto _tmpResult = new IKSdkBannerDto(_tmpIdAuto);

                final String _tmpLoadMode;

                if (_cursor.isNull(_cursorIndexOfLoadMode)) {
                    _tmpLoadMode = null;

                } else {
                    _tmpLoadMode = _cursor.getString(_cursorIndexOfLoadMode);
                }

                _tmpResult.setLoadMode(_tmpLoadMode);

                final Integer _tmpMaxQueue;

                // maxQueue stays null for SQL NULL rather than defaulting to 0, so the DTO can
                // tell "unset" from a queue size of 0.
                if (_cursor.isNull(_cursorIndexOfMaxQueue)) {
                    _tmpMaxQueue = null;

                } else {
                    _tmpMaxQueue = _cursor.getInt(_cursorIndexOfMaxQueue);
                }

                _tmpResult.setMaxQueue(_tmpMaxQueue);

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                _tmpResult.setLabel(_tmpLabel);

                final String _tmpAdapters;

                if (_cursor.isNull(_cursorIndexOfAdapters)) {
                    _tmpAdapters = null;

                } else {
                    _tmpAdapters = _cursor.getString(_cursorIndexOfAdapters);
                }

                // adapters text becomes a list through adapterConverter.toList. The single-object
                // form is used only by the gk and backup reads.
                _tmpResult.setAdapters(adapterConverter.toList(_tmpAdapters));

                final String _tmpMapScreen;

                if (_cursor.isNull(_cursorIndexOfMapScreen)) {
                    _tmpMapScreen = null;

                } else {
                    _tmpMapScreen = _cursor.getString(_cursorIndexOfMapScreen);
                }

                // mapScreen text becomes a list through mapConverter. A NULL column still reaches
                // the converter.
                _tmpResult.setMapScreen(mapConverter.toList(_tmpMapScreen));

                _result = _tmpResult;

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same six-column layout and first-row-or-null rule as getSDKBanner, read from
     * ik_sdk_banner_cl_config into IKSdkBannerCollapseDto.
     */
    @Override
    public IKSdkBannerCollapseDto getSDKBannerCollapse() {
        final String _sql = "SELECT * FROM ik_sdk_banner_cl_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfLoadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loadMode");
            final int _cursorIndexOfMaxQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxQueue");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfAdapters = CursorUtil.getColumnIndexOrThrow(_cursor, "adapters");
            final int _cursorIndexOfMapScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "mapScreen");

            final IKSdkBannerCollapseDto _result;

            if (_cursor.moveToFirst()) {
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final IKSdkBannerCollapseDto _tmpResult = new IKSdkBannerCollapseDto(_tmpIdAuto);

                final String _tmpLoadMode;

                if (_cursor.isNull(_cursorIndexOfLoadMode)) {
                    _tmpLoadMode = null;

                } else {
                    _tmpLoadMode = _cursor.getString(_cursorIndexOfLoadMode);
                }

                _tmpResult.setLoadMode(_tmpLoadMode);

                final Integer _tmpMaxQueue;

                if (_cursor.isNull(_cursorIndexOfMaxQueue)) {
                    _tmpMaxQueue = null;

                } else {
                    _tmpMaxQueue = _cursor.getInt(_cursorIndexOfMaxQueue);
                }

                _tmpResult.setMaxQueue(_tmpMaxQueue);

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                _tmpResult.setLabel(_tmpLabel);

                final String _tmpAdapters;

                if (_cursor.isNull(_cursorIndexOfAdapters)) {
                    _tmpAdapters = null;

                } else {
                    _tmpAdapters = _cursor.getString(_cursorIndexOfAdapters);
                }

                _tmpResult.setAdapters(adapterConverter.toList(_tmpAdapters));

                final String _tmpMapScreen;

                if (_cursor.isNull(_cursorIndexOfMapScreen)) {
                    _tmpMapScreen = null;

                } else {
                    _tmpMapScreen = _cursor.getString(_cursorIndexOfMapScreen);
                }

                _tmpResult.setMapScreen(mapConverter.toList(_tmpMapScreen));

                _result = _tmpResult;

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same layout as getSDKBanner, read from ik_sdk_banner_inline_config into
     * IKSdkBannerInlineDto.
     */
    @Override
    public IKSdkBannerInlineDto getSDKBannerInline() {
        final String _sql = "SELECT * FROM ik_sdk_banner_inline_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfLoadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loadMode");
            final int _cursorIndexOfMaxQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxQueue");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfAdapters = CursorUtil.getColumnIndexOrThrow(_cursor, "adapters");
            final int _cursorIndexOfMapScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "mapScreen");

            final IKSdkBannerInlineDto _result;

            if (_cursor.moveToFirst()) {
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final IKSdkBannerInlineDto _tmpResult = new IKSdkBannerInlineDto(_tmpIdAuto);

                final String _tmpLoadMode;

                if (_cursor.isNull(_cursorIndexOfLoadMode)) {
                    _tmpLoadMode = null;

                } else {
                    _tmpLoadMode = _cursor.getString(_cursorIndexOfLoadMode);
                }

                _tmpResult.setLoadMode(_tmpLoadMode);

                final Integer _tmpMaxQueue;

                if (_cursor.isNull(_cursorIndexOfMaxQueue)) {
                    _tmpMaxQueue = null;

                } else {
                    _tmpMaxQueue = _cursor.getInt(_cursorIndexOfMaxQueue);
                }

                _tmpResult.setMaxQueue(_tmpMaxQueue);

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                _tmpResult.setLabel(_tmpLabel);

                final String _tmpAdapters;

                if (_cursor.isNull(_cursorIndexOfAdapters)) {
                    _tmpAdapters = null;

                } else {
                    _tmpAdapters = _cursor.getString(_cursorIndexOfAdapters);
                }

                _tmpResult.setAdapters(adapterConverter.toList(_tmpAdapters));

                final String _tmpMapScreen;

                if (_cursor.isNull(_cursorIndexOfMapScreen)) {
                    _tmpMapScreen = null;

                } else {
                    _tmpMapScreen = _cursor.getString(_cursorIndexOfMapScreen);
                }

                _tmpResult.setMapScreen(mapConverter.toList(_tmpMapScreen));

                _result = _tmpResult;

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first row of ik_prod_first_config into IKSdkFirstAdDto through one 14-argument
     * constructor. It returns null when the table is empty.
     */
    @Override
    public IKSdkFirstAdDto getSDKFirstAd() {
        final String _sql = "SELECT * FROM ik_prod_first_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfAdFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "adFormat");
            final int _cursorIndexOfAdNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "adNetwork");
            final int _cursorIndexOfBackupAdFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "backupAdFormat");
            final int _cursorIndexOfBackupAdEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "backupAdEnable");
            final int _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOut");
            final int _cursorIndexOfTimeExtend = CursorUtil.getColumnIndexOrThrow(_cursor, "timeExtend");
            final int _cursorIndexOfTimeReload = CursorUtil.getColumnIndexOrThrow(_cursor, "timeReload");
            final int _cursorIndexOfTimeOutSoon = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOutSoon");
            final int _cursorIndexOfTimeOutWaitLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOutWaitLoading");
            final int _cursorIndexOfEnableTimeOutWaitLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "enableTimeOutWaitLoading");
            final int _cursorIndexOfDisableAd = CursorUtil.getColumnIndexOrThrow(_cursor, "disableAd");
            final int _cursorIndexOfDisableDataLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "disableDataLocal");
            final int _cursorIndexOfEnableBid = CursorUtil.getColumnIndexOrThrow(_cursor, "enableBid");

            final IKSdkFirstAdDto _result;

            if (_cursor.moveToFirst()) {
                // idAuto is the only column read without a null check. The other thirteen may all
                // be null.
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final String _tmpAdFormat;

                if (_cursor.isNull(_cursorIndexOfAdFormat)) {
                    _tmpAdFormat = null;

                } else {
                    _tmpAdFormat = _cursor.getString(_cursorIndexOfAdFormat);
                }

                final String _tmpAdNetwork;

                if (_cursor.isNull(_cursorIndexOfAdNetwork)) {
                    _tmpAdNetwork = null;

                } else {
                    _tmpAdNetwork = _cursor.getString(_cursorIndexOfAdNetwork);
                }

                final String _tmpBackupAdFormat;

                if (_cursor.isNull(_cursorIndexOfBackupAdFormat)) {
                    _tmpBackupAdFormat = null;

                } else {
                    _tmpBackupAdFormat = _cursor.getString(_cursorIndexOfBackupAdFormat);
                }

                // backupAdEnable is decoded three ways: NULL gives null, 0 gives false and any
                // non-zero value gives true.
                final Boolean _tmpBackupAdEnable;
                final Integer _tmp;

                if (_cursor.isNull(_cursorIndexOfBackupAdEnable)) {
                    _tmp = null;

                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfBackupAdEnable);
                }

                if (_tmp == null) {
                    _tmpBackupAdEnable = null;

                } else {
                    _tmpBackupAdEnable = _tmp != 0;
                }

                // The five time columns are read with getLong into nullable Long. Values beyond
                // int range, such as 3000000000, are kept intact, and NULL stays null.
                final Long _tmpTimeOut;

                if (_cursor.isNull(_cursorIndexOfTimeOut)) {
                    _tmpTimeOut = null;

                } else {
                    _tmpTimeOut = _cursor.getLong(_cursorIndexOfTimeOut);
                }

                final Long _tmpTimeExtend;

                if (_cursor.isNull(_cursorIndexOfTimeExtend)) {
                    _tmpTimeExtend = null;

                } else {
                    _tmpTimeExtend = _cursor.getLong(_cursorIndexOfTimeExtend);
                }

                final Long _tmpTimeReload;

                if (_cursor.isNull(_cursorIndexOfTimeReload)) {
                    _tmpTimeReload = null;

                } else {
                    _tmpTimeReload = _cursor.getLong(_cursorIndexOfTimeReload);
                }

                final Long _tmpTimeOutSoon;

                if (_cursor.isNull(_cursorIndexOfTimeOutSoon)) {
                    _tmpTimeOutSoon = null;

                } else {
                    _tmpTimeOutSoon = _cursor.getLong(_cursorIndexOfTimeOutSoon);
                }

                final Long _tmpTimeOutWaitLoading;

                if (_cursor.isNull(_cursorIndexOfTimeOutWaitLoading)) {
                    _tmpTimeOutWaitLoading = null;

                } else {
                    _tmpTimeOutWaitLoading = _cursor.getLong(_cursorIndexOfTimeOutWaitLoading);
                }

                // enableTimeOutWaitLoading, disableAd, disableDataLocal and enableBid are all
                // decoded with the same NULL, 0, non-zero rule through their own _tmp Integer.
                final Boolean _tmpEnableTimeOutWaitLoading;
                final Integer _tmp_1;

                if (_cursor.isNull(_cursorIndexOfEnableTimeOutWaitLoading)) {
                    _tmp_1 = null;

                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfEnableTimeOutWaitLoading);
                }

                if (_tmp_1 == null) {
                    _tmpEnableTimeOutWaitLoading = null;

                } else {
                    _tmpEnableTimeOutWaitLoading = _tmp_1 != 0;
                }

                final Boolean _tmpDisableAd;
                final Integer _tmp_2;

                if (_cursor.isNull(_cursorIndexOfDisableAd)) {
                    _tmp_2 = null;

                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfDisableAd);
                }

                if (_tmp_2 == null) {
                    _tmpDisableAd = null;

                } else {
                    _tmpDisableAd = _tmp_2 != 0;
                }

                final Boolean _tmpDisableDataLocal;
                final Integer _tmp_3;

                if (_cursor.isNull(_cursorIndexOfDisableDataLocal)) {
                    _tmp_3 = null;

                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfDisableDataLocal);
                }

                if (_tmp_3 == null) {
                    _tmpDisableDataLocal = null;

                } else {
                    _tmpDisableDataLocal = _tmp_3 != 0;
                }

                final Boolean _tmpEnableBid;
                final Integer _tmp_4;

                if (_cursor.isNull(_cursorIndexOfEnableBid)) {
                    _tmp_4 = null;

                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfEnableBid);
                }

                if (_tmp_4 == null) {
                    _tmpEnableBid = null;

                } else {
                    _tmpEnableBid = _tmp_4 != 0;
                }

                // Arguments follow the cursor index order: id, adFormat, adNetwork,
                // backupAdFormat, backupAdEnable, then the five Long times, then the four Boolean
                // flags. Several neighbours share a type, so reordering them would still compile
                // but assign values to the wrong fields.
                _result = new IKSdkFirstAdDto(_tmpIdAuto, _tmpAdFormat, _tmpAdNetwork, _tmpBackupAdFormat, _tmpBackupAdEnable, _tmpTimeOut, _tmpTimeExtend, _tmpTimeReload, _tmpTimeOutSoon, _tmpTimeOutWaitLoading, _tmpEnableTimeOutWaitLoading, _tmpDisableAd, _tmpDisableDataLocal, _tmpEnableBid);

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first row of ik_sdk_inter_config into IKSdkInterDto, or null. The getConfigInter
     * method reads ik_prod_inter_config instead.
     */
    @Override
    public IKSdkInterDto getSDKInter() {
        final String _sql = "SELECT * FROM ik_sdk_inter_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfLoadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loadMode");
            final int _cursorIndexOfMaxQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxQueue");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfAdapters = CursorUtil.getColumnIndexOrThrow(_cursor, "adapters");
            final int _cursorIndexOfMapScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "mapScreen");

            final IKSdkInterDto _result;

            if (_cursor.moveToFirst()) {
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final IKSdkInterDto _tmpResult = new IKSdkInterDto(_tmpIdAuto);

                final String _tmpLoadMode;

                if (_cursor.isNull(_cursorIndexOfLoadMode)) {
                    _tmpLoadMode = null;

                } else {
                    _tmpLoadMode = _cursor.getString(_cursorIndexOfLoadMode);
                }

                _tmpResult.setLoadMode(_tmpLoadMode);

                final Integer _tmpMaxQueue;

                if (_cursor.isNull(_cursorIndexOfMaxQueue)) {
                    _tmpMaxQueue = null;

                } else {
                    _tmpMaxQueue = _cursor.getInt(_cursorIndexOfMaxQueue);
                }

                _tmpResult.setMaxQueue(_tmpMaxQueue);

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                _tmpResult.setLabel(_tmpLabel);

                final String _tmpAdapters;

                if (_cursor.isNull(_cursorIndexOfAdapters)) {
                    _tmpAdapters = null;

                } else {
                    _tmpAdapters = _cursor.getString(_cursorIndexOfAdapters);
                }

                _tmpResult.setAdapters(adapterConverter.toList(_tmpAdapters));

                final String _tmpMapScreen;

                if (_cursor.isNull(_cursorIndexOfMapScreen)) {
                    _tmpMapScreen = null;

                } else {
                    _tmpMapScreen = _cursor.getString(_cursorIndexOfMapScreen);
                }

                // mapScreen is decoded last, after adapters, and both lists come from converters
                // shared with the other ad-format reads.
                _tmpResult.setMapScreen(mapConverter.toList(_tmpMapScreen));

                _result = _tmpResult;

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first row of ik_sdk_mrec_config into IKSdkMRECDto with the same six columns as the
     * banner reads. It returns null when the table is empty.
     */
    @Override
    public IKSdkMRECDto getSDKMREC() {
        final String _sql = "SELECT * FROM ik_sdk_mrec_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfLoadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loadMode");
            final int _cursorIndexOfMaxQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxQueue");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfAdapters = CursorUtil.getColumnIndexOrThrow(_cursor, "adapters");
            final int _cursorIndexOfMapScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "mapScreen");

            final IKSdkMRECDto _result;

            if (_cursor.moveToFirst()) {
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final IKSdkMRECDto _tmpResult = new IKSdkMRECDto(_tmpIdAuto);

                final String _tmpLoadMode;

                if (_cursor.isNull(_cursorIndexOfLoadMode)) {
                    _tmpLoadMode = null;

                } else {
                    _tmpLoadMode = _cursor.getString(_cursorIndexOfLoadMode);
                }

                _tmpResult.setLoadMode(_tmpLoadMode);

                final Integer _tmpMaxQueue;

                if (_cursor.isNull(_cursorIndexOfMaxQueue)) {
                    _tmpMaxQueue = null;

                } else {
                    _tmpMaxQueue = _cursor.getInt(_cursorIndexOfMaxQueue);
                }

                _tmpResult.setMaxQueue(_tmpMaxQueue);

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                _tmpResult.setLabel(_tmpLabel);

                final String _tmpAdapters;

                if (_cursor.isNull(_cursorIndexOfAdapters)) {
                    _tmpAdapters = null;

                } else {
                    _tmpAdapters = _cursor.getString(_cursorIndexOfAdapters);
                }

                _tmpResult.setAdapters(adapterConverter.toList(_tmpAdapters));

                final String _tmpMapScreen;

                if (_cursor.isNull(_cursorIndexOfMapScreen)) {
                    _tmpMapScreen = null;

                } else {
                    _tmpMapScreen = _cursor.getString(_cursorIndexOfMapScreen);
                }

                _tmpResult.setMapScreen(mapConverter.toList(_tmpMapScreen));

                _result = _tmpResult;

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first row of ik_sdk_native_config into IKSdkNativeDto, or null for an empty table.
     */
    @Override
    public IKSdkNativeDto getSDKNative() {
        final String _sql = "SELECT * FROM ik_sdk_native_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfLoadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loadMode");
            final int _cursorIndexOfMaxQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxQueue");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfAdapters = CursorUtil.getColumnIndexOrThrow(_cursor, "adapters");
            final int _cursorIndexOfMapScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "mapScreen");

            final IKSdkNativeDto _result;

            if (_cursor.moveToFirst()) {
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final IKSdkNativeDto _tmpResult = new IKSdkNativeDto(_tmpIdAuto);

                final String _tmpLoadMode;

                if (_cursor.isNull(_cursorIndexOfLoadMode)) {
                    _tmpLoadMode = null;

                } else {
                    _tmpLoadMode = _cursor.getString(_cursorIndexOfLoadMode);
                }

                _tmpResult.setLoadMode(_tmpLoadMode);

                final Integer _tmpMaxQueue;

                if (_cursor.isNull(_cursorIndexOfMaxQueue)) {
                    _tmpMaxQueue = null;

                } else {
                    _tmpMaxQueue = _cursor.getInt(_cursorIndexOfMaxQueue);
                }

                _tmpResult.setMaxQueue(_tmpMaxQueue);

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                _tmpResult.setLabel(_tmpLabel);

                final String _tmpAdapters;

                if (_cursor.isNull(_cursorIndexOfAdapters)) {
                    _tmpAdapters = null;

                } else {
                    _tmpAdapters = _cursor.getString(_cursorIndexOfAdapters);
                }

                _tmpResult.setAdapters(adapterConverter.toList(_tmpAdapters));

                final String _tmpMapScreen;

                if (_cursor.isNull(_cursorIndexOfMapScreen)) {
                    _tmpMapScreen = null;

                } else {
                    _tmpMapScreen = _cursor.getString(_cursorIndexOfMapScreen);
                }

                _tmpResult.setMapScreen(mapConverter.toList(_tmpMapScreen));

                _result = _tmpResult;

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first row of ik_sdk_open_config into IKSdkOpenDto, or null. This is separate from
     * ik_prod_open_config, which getConfigOpen reads.
     */
    @Override
    public IKSdkOpenDto getSDKOpen() {
        final String _sql = "SELECT * FROM ik_sdk_open_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfLoadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loadMode");
            final int _cursorIndexOfMaxQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxQueue");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfAdapters = CursorUtil.getColumnIndexOrThrow(_cursor, "adapters");
            final int _cursorIndexOfMapScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "mapScreen");

            final IKSdkOpenDto _result;

            if (_cursor.moveToFirst()) {
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final IKSdkOpenDto _tmpResult = new IKSdkOpenDto(_tmpIdAuto);

                final String _tmpLoadMode;

                if (_cursor.isNull(_cursorIndexOfLoadMode)) {
                    _tmpLoadMode = null;

                } else {
                    _tmpLoadMode = _cursor.getString(_cursorIndexOfLoadMode);
                }

                _tmpResult.setLoadMode(_tmpLoadMode);

                final Integer _tmpMaxQueue;

                if (_cursor.isNull(_cursorIndexOfMaxQueue)) {
                    _tmpMaxQueue = null;

                } else {
                    _tmpMaxQueue = _cursor.getInt(_cursorIndexOfMaxQueue);
                }

                _tmpResult.setMaxQueue(_tmpMaxQueue);

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                _tmpResult.setLabel(_tmpLabel);

                final String _tmpAdapters;

                if (_cursor.isNull(_cursorIndexOfAdapters)) {
                    _tmpAdapters = null;

                } else {
                    _tmpAdapters = _cursor.getString(_cursorIndexOfAdapters);
                }

                _tmpResult.setAdapters(adapterConverter.toList(_tmpAdapters));

                final String _tmpMapScreen;

                if (_cursor.isNull(_cursorIndexOfMapScreen)) {
                    _tmpMapScreen = null;

                } else {
                    _tmpMapScreen = _cursor.getString(_cursorIndexOfMapScreen);
                }

                _tmpResult.setMapScreen(mapConverter.toList(_tmpMapScreen));

                _result = _tmpResult;

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the first row of ik_sdk_reward_config into IKSdkRewardDto, or null when the table is
     * empty.
     */
    @Override
    public IKSdkRewardDto getSDKReward() {
        final String _sql = "SELECT * FROM ik_sdk_reward_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            final int _cursorIndexOfLoadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "loadMode");
            final int _cursorIndexOfMaxQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "maxQueue");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfAdapters = CursorUtil.getColumnIndexOrThrow(_cursor, "adapters");
            final int _cursorIndexOfMapScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "mapScreen");

            final IKSdkRewardDto _result;

            if (_cursor.moveToFirst()) {
                final int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);

                final IKSdkRewardDto _tmpResult = new IKSdkRewardDto(_tmpIdAuto);

                final String _tmpLoadMode;

                if (_cursor.isNull(_cursorIndexOfLoadMode)) {
                    _tmpLoadMode = null;

                } else {
                    _tmpLoadMode = _cursor.getString(_cursorIndexOfLoadMode);
                }

                _tmpResult.setLoadMode(_tmpLoadMode);

                final Integer _tmpMaxQueue;

                if (_cursor.isNull(_cursorIndexOfMaxQueue)) {
                    _tmpMaxQueue = null;

                } else {
                    _tmpMaxQueue = _cursor.getInt(_cursorIndexOfMaxQueue);
                }

                _tmpResult.setMaxQueue(_tmpMaxQueue);

                final String _tmpLabel;

                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;

                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }

                _tmpResult.setLabel(_tmpLabel);

                final String _tmpAdapters;

                if (_cursor.isNull(_cursorIndexOfAdapters)) {
                    _tmpAdapters = null;

                } else {
                    _tmpAdapters = _cursor.getString(_cursorIndexOfAdapters);
                }

                _tmpResult.setAdapters(adapterConverter.toList(_tmpAdapters));

                final String _tmpMapScreen;

                if (_cursor.isNull(_cursorIndexOfMapScreen)) {
                    _tmpMapScreen = null;

                } else {
                    _tmpMapScreen = _cursor.getString(_cursorIndexOfMapScreen);
                }

                _tmpResult.setMapScreen(mapConverter.toList(_tmpMapScreen));

                _result = _tmpResult;

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one billing row by orderId and returns only the first match, or null when nothing
     * matches.
     */
    @Override
    public UserBillingDetail getUserBillingDto(String orderId) {
        final String _sql = "SELECT * FROM ik_sdk_user_billing_config WHERE orderId = ?";
        // One placeholder, so the query is acquired with an argument count of 1. Binding positions
        // start at 1, which is why _argIndex begins there.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;

        // A null orderId is bound as SQL NULL. Under SQL rules "orderId = NULL" is never true, so
        // a null argument finds no row and the method returns null.
        if (orderId == null) {
            _statement.bindNull(_argIndex);

        } else {
            // For an id such as "A1", the bound query reads SELECT * FROM
            // ik_sdk_user_billing_config WHERE orderId = 'A1'. The value is bound, not
            // concatenated into the SQL text.
            _statement.bindString(_argIndex, orderId);
        }

        // Placed after binding but before the query runs. If it throws, the acquired query is not
        // released, because the try block has not started.
        this.database.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");

            final UserBillingDetail _result;

            if (_cursor.moveToFirst()) {
                final String _tmpOrderId;

                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _tmpOrderId = null;

                } else {
                    _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
                }

                final String _tmpEndDate;

                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate = null;

                } else {
                    _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                }

                // Built from the row's own orderId and endDate, so the returned orderId is the
                // stored value.
                final UserBillingDetail _tmpResult = new UserBillingDetail(_tmpOrderId, _tmpEndDate);

                _result = _tmpResult;

            } else {
                _result = null;
            }

            return _result;

        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts a whole list of IKSdkDataOpLocalDto in one transaction. Either every row is written
     * or, if the inserter throws, none is. The parameter is a raw List, so element types are not
     * checked at compile time.
     */
    @Override
    public void insertAllOpenDefault(List data) {
        // The check comes before beginTransaction, so a failure here opens no transaction that
        // would need ending.
        this.database.assertNotSuspendingTransaction();
        // The transaction is opened before the try, so endTransaction runs only once one is
        // actually open.
        this.database.beginTransaction();

        try {
            // Passing the List selects the collection form of insert. How duplicate keys are
            // handled is decided by dataOpLocalInserter, not by this method.
            this.dataOpLocalInserter.insert(data);

            // Reached only if every insert succeeded. Any exception skips it and rolls back the
            // whole batch.
            this.database.setTransactionSuccessful();

        } finally {
            // Commits or rolls back depending on whether setTransactionSuccessful ran.
            this.database.endTransaction();
        }
    }

    /**
     * Writes the whole billing list atomically through userBillingInserter. An exception part way
     * through rolls back the rows already written in this call.
     */
    @Override
    public void insertAllUserBilling(List data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.userBillingInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one IKSdkProdInterDto inside its own transaction. insertConfigInter does not clear
     * old rows first, and getConfigInter returns only the first row.
     */
    @Override
    public void insertConfigInter(IKSdkProdInterDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.prodInterInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one IKSdkCustomNCLDto through customNclInserter, committing only if the insert does
     * not throw.
     */
    @Override
    public void insertConfigNCL(IKSdkCustomNCLDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.customNclInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one prod open config through prodOpenInserter. The matching read is getConfigOpen.
     */
    @Override
    public void insertConfigOpen(IKSdkProdOpenDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.prodOpenInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one prod reward config through prodRewardInserter in a transaction of its own.
     */
    @Override
    public void insertConfigReward(IKSdkProdRewardDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.prodRewardInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one prod widget config. A throw from prodWidgetInserter leaves the table as it was
     * before the call.
     */
    @Override
    public void insertConfigWidget(IKSdkProdWidgetDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.prodWidgetInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one IKGkAdDto through gkAdInserter. The inserter received this instance in the
     * constructor, so it can reach the converter fields.
     */
    @Override
    public void insertIKGkAdDto(IKGkAdDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.gkAdInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Single-row counterpart of insertAllOpenDefault. It uses the same dataOpLocalInserter with
     * one DTO.
     */
    @Override
    public void insertOpenDefault(IKSdkDataOpLocalDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // Passing one IKSdkDataOpLocalDto selects the single-entity form of insert rather than
            // the list form.
            this.dataOpLocalInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one IKSdkBackupAdDto through backupAdInserter. getOtherDto reads it back.
     */
    @Override
    public void insertOther(IKSdkBackupAdDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.backupAdInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one banner config through bannerConfigInserter. Clearing older rows is left to
     * deleteAllSDKBanner.
     */
    @Override
    public void insertSDKBanner(IKSdkBannerDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.bannerConfigInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one collapse-banner config, rolled back as a unit if bannerCollapseInserter throws.
     */
    @Override
    public void insertSDKBannerCollapse(IKSdkBannerCollapseDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.bannerCollapseInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one inline-banner config through bannerInlineInserter.
     */
    @Override
    public void insertSDKBannerInline(IKSdkBannerInlineDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.bannerInlineInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one IKSdkFirstAdDto through firstAdInserter, which was built from the database alone.
     */
    @Override
    public void insertSDKFirstAd(IKSdkFirstAdDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.firstAdInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one SDK inter config through interConfigInserter. The prod inter config goes through
     * insertConfigInter.
     */
    @Override
    public void insertSDKInter(IKSdkInterDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.interConfigInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one MREC config through mrecInserter in its own transaction.
     */
    @Override
    public void insertSDKMREC(IKSdkMRECDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.mrecInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one native config through nativeConfigInserter.
     */
    @Override
    public void insertSDKNative(IKSdkNativeDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.nativeConfigInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one SDK open config through openConfigInserter. The prod open config goes through
     * insertConfigOpen.
     */
    @Override
    public void insertSDKOpen(IKSdkOpenDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.openConfigInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one SDK reward config through rewardConfigInserter. getSDKReward returns only the
     * first row if several exist.
     */
    @Override
    public void insertSDKReward(IKSdkRewardDto data) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // Any exception from the inserter propagates after endTransaction rolls the write
            // back, so the caller sees the failure and the table keeps its previous contents.
            this.rewardConfigInserter.insert(data);

            this.database.setTransactionSuccessful();

        } finally {
            this.database.endTransaction();
        }
    }
}
