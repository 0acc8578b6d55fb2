/*
 * Turns one IKSdkFirstAdDto into a row of ik_prod_first_config through Room's INSERT OR REPLACE.
 * createQuery lists fourteen columns, and bind fills the matching placeholders in that order: the
 * id, three nullable strings, then five timing values and five flags. No converter is needed
 * because each field binds directly as a string, number or 1/0 flag.
 */
package com.google.ik_sdk.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto;

public final class FirstAdInsertAdapter extends EntityInsertionAdapter<IKSdkFirstAdDto> {
  public FirstAdInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Some column names differ from the getters, such as adFormat from getAdsFormat and adNetwork
    // from getAdsNetwork, so the bind index, not the name, ties each field to its column.
    return "INSERT OR REPLACE INTO `ik_prod_first_config` (`idAuto`,`adFormat`,`adNetwork`,`backupAdFormat`,`backupAdEnable`,`timeOut`,`timeExtend`,`timeReload`,`timeOutSoon`,`timeOutWaitLoading`,`enableTimeOutWaitLoading`,`disableAd`,`disableDataLocal`,`enableBid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, IKSdkFirstAdDto entity) {
    // The id is bound without a null check; nullif turns 0 into NULL, so an entity with id 0 is
    // inserted without a fixed id, while id 3 replaces any row with id 3.
    statement.bindLong(1, entity.getIdAuto());
    if (entity.getAdsFormat() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getAdsFormat());
    }
    if (entity.getAdsNetwork() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getAdsNetwork());
    }
    if (entity.getBackupAdFormat() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getBackupAdFormat());
    }
    final Integer _tmp;
    // Each nullable Boolean maps to NULL, 1 or 0: null binds NULL, true binds 1 and false binds 0,
    // so unset stays distinct from false.
    if (entity.getBackupAdEnable() == null) {
      _tmp = null;
    } else {
      _tmp = entity.getBackupAdEnable() ? 1 : 0;
    }
    if (_tmp == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, _tmp);
    }
    // The five timing values are nullable numbers bound with bindLong, so an unset time is stored
    // as NULL rather than as 0.
    if (entity.getTimeOut() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, entity.getTimeOut());
    }
    if (entity.getTimeExtend() == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, entity.getTimeExtend());
    }
    if (entity.getTimeReload() == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, entity.getTimeReload());
    }
    if (entity.getTimeOutSoon() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, entity.getTimeOutSoon());
    }
    if (entity.getTimeOutWaitLoading() == null) {
      statement.bindNull(10);
    } else {
      statement.bindLong(10, entity.getTimeOutWaitLoading());
    }
    final Integer _tmp_1;
    // The four flags that follow use the same NULL, 1 or 0 mapping, filling columns 11 to 14 in
    // order.
    if (entity.getEnableTimeOutWaitLoading() == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = entity.getEnableTimeOutWaitLoading() ? 1 : 0;
    }
    if (_tmp_1 == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, _tmp_1);
    }
    final Integer _tmp_2;
    if (entity.getDisableAd() == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = entity.getDisableAd() ? 1 : 0;
    }
    if (_tmp_2 == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, _tmp_2);
    }
    final Integer _tmp_3;
    if (entity.getDisableDataLocal() == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = entity.getDisableDataLocal() ? 1 : 0;
    }
    if (_tmp_3 == null) {
      statement.bindNull(13);
    } else {
      statement.bindLong(13, _tmp_3);
    }
    final Integer _tmp_4;
    if (entity.getEnableBid() == null) {
      _tmp_4 = null;
    } else {
      _tmp_4 = entity.getEnableBid() ? 1 : 0;
    }
    if (_tmp_4 == null) {
      statement.bindNull(14);
    } else {
      statement.bindLong(14, _tmp_4);
    }
  }
}
